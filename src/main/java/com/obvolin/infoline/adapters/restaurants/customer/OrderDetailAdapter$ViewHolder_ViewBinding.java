/*
 * Fills the @BindView fields of OrderDetailAdapter.ViewHolder from an inflated row, and later
 * clears them. ButterKnife.bind in the holder's constructor creates this class. Its constructor
 * looks up each id under the source view and assigns the view to the matching holder field, and
 * unbind nulls the same fields. Both methods must stay in step with the holder's annotated fields,
 * and unbind can run only once for each instance.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderDetailAdapter.ViewHolder target;

  @UiThread
  public OrderDetailAdapter$ViewHolder_ViewBinding(
      OrderDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type. The message names the quoted field, so a layout change fails at bind time.
    target.imgViewProduct = Utils.findRequiredViewAsType(source, R.id.imgViewProduct, "field 'imgViewProduct'", RoundedImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.imgViewVeg = Utils.findRequiredViewAsType(source, R.id.imgViewVeg, "field 'imgViewVeg'", ImageView.class);
    target.txtViewVeg = Utils.findRequiredViewAsType(source, R.id.txtViewVeg, "field 'txtViewVeg'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
    target.txtViewFinalPrice = Utils.findRequiredViewAsType(source, R.id.txtViewFinalPrice, "field 'txtViewFinalPrice'", TextView.class);
    // viewLine is taken as a plain View, so no type cast is checked for it.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.txtViewCustomiseName = Utils.findRequiredViewAsType(source, R.id.txtViewCustomiseName, "field 'txtViewCustomiseName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call finds it null and throws
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewProduct = null;
    target.txtViewTitle = null;
    target.imgViewVeg = null;
    target.txtViewVeg = null;
    target.textViewPrice = null;
    target.textViewOffer = null;
    target.txtViewFinalPrice = null;
    target.viewLine = null;
    target.txtViewCustomiseName = null;
  }
}
