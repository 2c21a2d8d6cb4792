/*
 * Finds each view that a DishDiscountAdapter.ViewHolder row uses by id in the row view and stores
 * it in the holder's public fields, then clears them again on unbind. ButterKnife.bind finds this
 * class by the holder's class name and calls the constructor. That row view must contain all
 * eleven ids. unbind releases the references and may run only once per binding.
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
 * Keeps the bound holder so that unbind clears exactly the fields the constructor filled; a null
 * target means the binding is already released.
 */
public class DishDiscountAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DishDiscountAdapter.ViewHolder target;

    @UiThread
    public DishDiscountAdapter$ViewHolder_ViewBinding(DishDiscountAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup searches source's view tree by id and throws if the id is absent or the view
        // has another type, naming the quoted field in the message.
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
        // viewLine is fetched as a plain View with no type check, so any view class may carry this
        // id.
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local so the null check and the clearing act on the same
        // holder; a second call finds null and throws IllegalStateException.
        DishDiscountAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this.target first makes any later unbind fail at once, even though the
            // holder's own fields are nulled only afterwards.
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
