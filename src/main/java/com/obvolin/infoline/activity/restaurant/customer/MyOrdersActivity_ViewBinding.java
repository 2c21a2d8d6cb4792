/*
 * Connects MyOrdersActivity's title text and back button to views under a root view, and clears
 * them in unbind. The title view has id txtCategoryTitle but fills the field named txtView. A
 * lookup that fails throws an exception naming the field. A second unbind throws
 * IllegalStateException.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class MyOrdersActivity_ViewBinding implements Unbinder
{
    public MyOrdersActivity target;

    @UiThread
    public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
        this.target = target;

        target.txtView =
                Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtView'", TextView.class);
        target.imgViewBack =
                Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrdersActivity target = this.target;
        // The target is nulled once, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtView = null;
        target.imgViewBack = null;
    }
}
