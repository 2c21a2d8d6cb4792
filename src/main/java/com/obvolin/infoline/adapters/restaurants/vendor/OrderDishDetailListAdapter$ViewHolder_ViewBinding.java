/*
 * Attaches the thirteen views of an OrderDishDetailListAdapter row to the fields of its
 * ViewHolder, and clears them again. The constructor runs when the holder calls ButterKnife.bind.
 * It finds each id in the given row view and stores the result in the matching field. unbind
 * reverses this for the same thirteen fields and leaves this object unusable.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class OrderDishDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Refers to the holder only until unbind, and a null value afterwards marks the bindings as
   * cleared.
   */
  public OrderDishDetailListAdapter.ViewHolder target;

  @UiThread
  public OrderDishDetailListAdapter$ViewHolder_ViewBinding(
      OrderDishDetailListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming its field when the id is missing or the view has
    // another type. The row layout must therefore define all of these ids with these widget types.
    target.dishImageView = Utils.findRequiredViewAsType(source, R.id.dishImageView, "field 'dishImageView'", RoundedImageView.class);
    target.dishNameTextView = Utils.findRequiredViewAsType(source, R.id.dishNameTextView, "field 'dishNameTextView'", TextView.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
    target.vegStatusImageView = Utils.findRequiredViewAsType(source, R.id.vegStatusImageView, "field 'vegStatusImageView'", ImageView.class);
    target.customizedTextView = Utils.findRequiredViewAsType(source, R.id.customizedTextView, "field 'customizedTextView'", TextView.class);
    // viewBottom is fetched as a plain View, so a widget of any type with that id is accepted.
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    target.recyclerViewCustomizeDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewCustomizeDetails, "field 'recyclerViewCustomizeDetails'", RecyclerView.class);
    target.sku_proID_Table = Utils.findRequiredViewAsType(source, R.id.sku_proID_Table, "field 'sku_proID_Table'", TableLayout.class);
    target.txtViewSkuCode = Utils.findRequiredViewAsType(source, R.id.txtViewSkuCode, "field 'txtViewSkuCode'", TextView.class);
    target.txtViewProID = Utils.findRequiredViewAsType(source, R.id.txtViewProID, "field 'txtViewProID'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
    target.txtViewFinalPrice = Utils.findRequiredViewAsType(source, R.id.txtViewFinalPrice, "field 'txtViewFinalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDishDetailListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above rather than
    // reach the holder again, while the local copy still lets the lines below clear the fields.
    this.target = null;

    target.dishImageView = null;
    target.dishNameTextView = null;
    target.textViewCount = null;
    target.vegStatusImageView = null;
    target.customizedTextView = null;
    target.viewBottom = null;
    target.recyclerViewCustomizeDetails = null;
    target.sku_proID_Table = null;
    target.txtViewSkuCode = null;
    target.txtViewProID = null;
    target.textViewPrice = null;
    target.textViewOffer = null;
    target.txtViewFinalPrice = null;
  }
}
