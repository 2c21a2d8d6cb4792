/*
 * Copies views out of an inflated item layout into the public fields of an IngredientViewHolder,
 * and later clears them. The constructor looks up each view by its id under source and casts it to
 * the field's widget type. A missing id or a wrong type fails at once, with an error that quotes
 * the field name passed as the third argument. unbind may be called only once, and after it every
 * bound field of the holder is null.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class IngredientViewHolder_ViewBinding implements Unbinder {
    public IngredientViewHolder target;

    @UiThread
    public IngredientViewHolder_ViewBinding(IngredientViewHolder target, View source) {
        this.target = target;

        // Lookups run in field order, so the first missing view stops the constructor and leaves
        // the later fields unset.
        target.imgViewProduct = Utils.findRequiredViewAsType(source, R.id.imgViewProduct, "field 'imgViewProduct'", ImageView.class);
        target.txtViewProductName = Utils.findRequiredViewAsType(source, R.id.txtViewProductName, "field 'txtViewProductName'", TextView.class);
        target.imgViewVeg = Utils.findRequiredViewAsType(source, R.id.imgViewVeg, "field 'imgViewVeg'", ImageView.class);
        target.txtViewVeg = Utils.findRequiredViewAsType(source, R.id.txtViewVeg, "field 'txtViewVeg'", TextView.class);
        target.txtViewAdd = Utils.findRequiredViewAsType(source, R.id.txtViewAdd, "field 'txtViewAdd'", TextView.class);
        target.textViewPlus = Utils.findRequiredViewAsType(source, R.id.textViewPlus, "field 'textViewPlus'", TextView.class);
        target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
        target.txtViewCustomization = Utils.findRequiredViewAsType(source, R.id.txtViewCustomization, "field 'txtViewCustomization'", TextView.class);
        target.txtViewOfferPrice = Utils.findRequiredViewAsType(source, R.id.txtViewOfferPrice, "field 'txtViewOfferPrice'", TextView.class);
        target.textViewMinus = Utils.findRequiredViewAsType(source, R.id.textViewMinus, "field 'textViewMinus'", TextView.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IngredientViewHolder target = this.target;
        // A second call throws instead of nulling the fields again. target is cleared before the
        // fields, so the binding no longer holds the holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgViewProduct = null;
        target.txtViewProductName = null;
        target.imgViewVeg = null;
        target.txtViewVeg = null;
        target.txtViewAdd = null;
        target.textViewPlus = null;
        target.txtViewPrice = null;
        target.txtViewCustomization = null;
        target.txtViewOfferPrice = null;
        target.textViewMinus = null;
        target.addLayout = null;
    }
}
