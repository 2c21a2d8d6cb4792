/*
 * Binds the single RecyclerView that DishDiscountFragment declares with @BindView and sets it back
 * to null on unbind.
 */
package com.obvolin.infoline.fragments.restaurant.vendor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class DishDiscountFragment_ViewBinding implements Unbinder {

    public DishDiscountFragment target;

    @UiThread
    public DishDiscountFragment_ViewBinding(DishDiscountFragment target, View view) {
        this.target = target;

        // Throws if the view has no rv_dislist or it is not a RecyclerView; the quoted text names
        // the field in that error.
        target.rv_dislist = Utils.findRequiredViewAsType(view, R.id.rv_dislist, "field 'rv_dislist'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DishDiscountFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind fails the check above.
        this.target = null;

        target.rv_dislist = null;
    }
}
