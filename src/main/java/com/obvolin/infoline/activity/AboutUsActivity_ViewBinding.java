/*
 * Binds AboutUsActivity's three view fields from a source view by id and clears them again on
 * unbind. The constructor fills webView, txtCategoryTitle and imgViewBack; unbind nulls them along
 * with the stored activity reference.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    public AboutUsActivity activity;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity activity, View source) {
        this.activity = activity;
        activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        activity.txtCategoryTitle = Utils.findRequiredViewAsType(source,
                R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
        activity.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity activity = this.activity;
        // A null activity means unbind already ran, so a second call throws instead of quietly
        // doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is dropped first, so any later unbind hits the check above.
            this.activity = null;
            activity.webView = null;
            activity.txtCategoryTitle = null;
            activity.imgViewBack = null;
        }
    }
}
