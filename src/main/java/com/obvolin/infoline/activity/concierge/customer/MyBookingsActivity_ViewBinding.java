/*
 * Butter Knife view binding for MyBookingsActivity. The constructor looks up the title text view
 * and the back image inside the given root view and assigns them to the activity's fields. unbind
 * later sets those fields to null again.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class MyBookingsActivity_ViewBinding implements Unbinder {

    public MyBookingsActivity activity;

    @UiThread
    public MyBookingsActivity_ViewBinding(MyBookingsActivity target, View source) {
        this.activity = target;
        target.txtView = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtView'", TextView.class);
        target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBookingsActivity target = this.activity;
        // A binding can be cleared only once, because the first call sets the stored activity to
        // null and any later call then throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.txtView = null;
        target.imgViewBack = null;
    }
}
