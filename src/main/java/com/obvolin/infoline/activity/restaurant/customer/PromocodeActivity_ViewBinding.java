/*
 * Connects PromocodeActivity's view fields to the views of a layout and clears them again later.
 * The constructor finds each view by id under the given root and casts it to the field's type,
 * failing with an error that names the field if a view is missing. unbind drops its own reference
 * first and then nulls every field, so a second unbind call throws instead of clearing twice.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class PromocodeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks the bindings as already
     * cleared.
     */
    public PromocodeActivity target;

    @UiThread
    public PromocodeActivity_ViewBinding(PromocodeActivity target, View source) {
        this.target = target;

        target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
        target.txtViewApplyCode = Utils.findRequiredViewAsType(source, R.id.txtViewApplyCode, "field 'txtViewApplyCode'", TextView.class);
        target.edtTextPromocode = Utils.findRequiredViewAsType(source, R.id.edtTextPromocode, "field 'edtTextPromocode'", EditText.class);
        target.promocode_recylerview = Utils.findRequiredViewAsType(source, R.id.promocode_recylerview, "field 'promocode_recylerview'", RecyclerView.class);
        target.promocode_title_lbl_tv = Utils.findRequiredViewAsType(source, R.id.promocode_title_lbl_tv, "field 'promocode_title_lbl_tv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PromocodeActivity target = this.target;
        // The reference is checked and cleared before the fields are touched, so only the first
        // unbind reaches the field assignments.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgViewBack = null;
        target.txtViewApplyCode = null;
        target.edtTextPromocode = null;
        target.promocode_recylerview = null;
        target.promocode_title_lbl_tv = null;
    }
}
