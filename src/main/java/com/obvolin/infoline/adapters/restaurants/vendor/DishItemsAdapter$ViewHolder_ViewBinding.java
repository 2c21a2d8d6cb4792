/*
 * Wires the views of a DishItemsAdapter.ViewHolder row by id into the holder's public fields and
 * releases them again. ButterKnife.bind locates this class by the holder's class name and calls
 * the constructor with the row view. Each of the eleven ids is required, and unbind may succeed
 * only once.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

/**
 * The target field serves as the marker: non-null while bound, null after unbind.
 */
public class DishItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DishItemsAdapter.ViewHolder target;

    @UiThread
    public DishItemsAdapter$ViewHolder_ViewBinding(DishItemsAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the stated class; the quoted field name appears in that error.
        target.imageViewDishImage = Utils.findRequiredViewAsType(source, R.id.imageViewDishImage, "field 'imageViewDishImage'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewCustomizeYesNo = Utils.findRequiredViewAsType(source, R.id.textViewCustomizeYesNo, "field 'textViewCustomizeYesNo'", TextView.class);
        target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
        target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
        target.catName = Utils.findRequiredViewAsType(source, R.id.catName, "field 'catName'", TextView.class);
        target.catNameTitle = Utils.findRequiredViewAsType(source, R.id.catNameTitle, "field 'catNameTitle'", TextView.class);
        target.imageEdit = Utils.findRequiredViewAsType(source, R.id.imageEdit, "field 'imageEdit'", ImageView.class);
        target.imageDelete = Utils.findRequiredViewAsType(source, R.id.imageDelete, "field 'imageDelete'", ImageView.class);
        target.imageViewCustomizeStatus = Utils.findRequiredViewAsType(source, R.id.imageViewCustomizeStatus, "field 'imageViewCustomizeStatus'", ImageView.class);
        // viewLine is looked up without a type check because the holder declares it as a plain
        // View.
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is taken into a local before clearing. A repeated call sees the null target
        // and throws instead of clearing twice.
        DishItemsAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is dropped before the fields, so the binding counts as released from this
            // point on.
            this.target = null;
            target.imageViewDishImage = null;
            target.textViewTitle = null;
            target.textViewCustomizeYesNo = null;
            target.textViewOffer = null;
            target.textViewPrice = null;
            target.catName = null;
            target.catNameTitle = null;
            target.imageEdit = null;
            target.imageDelete = null;
            target.imageViewCustomizeStatus = null;
            target.viewLine = null;
        }
    }
}
