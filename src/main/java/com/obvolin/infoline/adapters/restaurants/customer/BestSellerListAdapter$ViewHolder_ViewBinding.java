/*
 * Connects each view field of BestSellerListAdapter.ViewHolder to its view in a row layout, and
 * later releases them. The constructor looks up every view by id inside the given row and stores
 * it on the holder. unbind clears the same eleven fields and may run only once per instance.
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
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class BestSellerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which also marks the binding as already
   * cleared.
   */
  public BestSellerListAdapter.ViewHolder target;

  @UiThread
  public BestSellerListAdapter$ViewHolder_ViewBinding(BestSellerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source. A missing id, or a view of another class, fails
    // here with the quoted field name in the message, so the row layout must contain all eleven
    // ids.
    target.imgViewProduct = Utils.findRequiredViewAsType(source, R.id.imgViewProduct, "field 'imgViewProduct'", RoundedImageView.class);
    target.txtViewItemName = Utils.findRequiredViewAsType(source, R.id.txtViewItemName, "field 'txtViewItemName'", TextView.class);
    target.imgViewVeg = Utils.findRequiredViewAsType(source, R.id.imgViewVeg, "field 'imgViewVeg'", ImageView.class);
    target.txtViewVeg = Utils.findRequiredViewAsType(source, R.id.txtViewVeg, "field 'txtViewVeg'", TextView.class);
    target.txtViewCustomization = Utils.findRequiredViewAsType(source, R.id.txtViewCustomization, "field 'txtViewCustomization'", TextView.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    target.txtViewAdd = Utils.findRequiredViewAsType(source, R.id.txtViewAdd, "field 'txtViewAdd'", TextView.class);
    target.textViewPlus = Utils.findRequiredViewAsType(source, R.id.textViewPlus, "field 'textViewPlus'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.txtViewOfferPrice = Utils.findRequiredViewAsType(source, R.id.txtViewOfferPrice, "field 'txtViewOfferPrice'", TextView.class);
    target.textViewMinus = Utils.findRequiredViewAsType(source, R.id.textViewMinus, "field 'textViewMinus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestSellerListAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer keeps the row's views alive.
    target.imgViewProduct = null;
    target.txtViewItemName = null;
    target.imgViewVeg = null;
    target.txtViewVeg = null;
    target.txtViewCustomization = null;
    target.txtViewPrice = null;
    target.txtViewAdd = null;
    target.textViewPlus = null;
    target.mainLayout = null;
    target.txtViewOfferPrice = null;
    target.textViewMinus = null;
  }
}
