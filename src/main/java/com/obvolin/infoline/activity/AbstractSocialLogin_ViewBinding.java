/*
 * Binds AbstractSocialLogin's hidden Facebook login button and its two provider icons from a
 * source view by id, and clears those fields on unbind. unbind throws if the bindings were already
 * cleared, so it can succeed only once per binding.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.obvolin.infoline.R;

public class AbstractSocialLogin_ViewBinding implements Unbinder {
    public AbstractSocialLogin target;

    @UiThread
    public AbstractSocialLogin_ViewBinding(AbstractSocialLogin target, View source) {
        this.target = target;
        target.fb_login_button = Utils.findRequiredViewAsType(source, R.id.fb_login_button, "field 'fb_login_button'", LoginButton.class);
        target.imgViewFb = Utils.findRequiredViewAsType(source, R.id.imgViewFb, "field 'imgViewFb'", ImageView.class);
        target.imgView_gplus = Utils.findRequiredViewAsType(source, R.id.imgView_gplus, "field 'imgView_gplus'",ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbstractSocialLogin target = this.target;
        // The stored target serves as the "still bound" flag: it is non-null only between
        // construction and the first unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.fb_login_button = null;
            target.imgViewFb = null;
            target.imgView_gplus = null;
        }
    }

}
