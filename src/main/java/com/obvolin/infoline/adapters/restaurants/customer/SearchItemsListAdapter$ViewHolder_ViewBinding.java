/*
 * Copies each view of a search-result row into the matching public field of
 * SearchItemsListAdapter.ViewHolder, and sets those fields back to null on unbind.
 * ButterKnife.bind, called from the ViewHolder constructor, finds this class by its name and runs
 * the constructor once per inflated row. unbind may then be called at most once. The lookups here
 * mirror the @BindView fields in the holder, so a field added or renamed there needs the same
 * change here.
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

public class SearchItemsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so that a second unbind call can be detected.
   */
  public SearchItemsListAdapter.ViewHolder target;

  @UiThread
  public SearchItemsListAdapter$ViewHolder_ViewBinding(SearchItemsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception whose message names the field when the id is
    // absent from the row layout or the view has another type, so a layout mismatch shows up when
    // the row is bound rather than on a later tap.
    target.imgViewRestaurant = Utils.findRequiredViewAsType(source, R.id.imgViewRestaurant, "field 'imgViewRestaurant'", RoundedImageView.class);
    target.txtViewName = Utils.findRequiredViewAsType(source, R.id.txtViewName, "field 'txtViewName'", TextView.class);
    target.imgViewVegNonVeg = Utils.findRequiredViewAsType(source, R.id.imgViewVegNonVeg, "field 'imgViewVegNonVeg'", ImageView.class);
    target.textViewMinus = Utils.findRequiredViewAsType(source, R.id.textViewMinus, "field 'textViewMinus'", TextView.class);
    target.txtViewAdd = Utils.findRequiredViewAsType(source, R.id.txtViewAdd, "field 'txtViewAdd'", TextView.class);
    target.textViewPlus = Utils.findRequiredViewAsType(source, R.id.textViewPlus, "field 'textViewPlus'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
    target.textViewActualPrice = Utils.findRequiredViewAsType(source, R.id.textViewActualPrice, "field 'textViewActualPrice'", TextView.class);
    target.textViewOfferPrice = Utils.findRequiredViewAsType(source, R.id.textViewOfferPrice, "field 'textViewOfferPrice'", TextView.class);
    target.txtViewCustomized = Utils.findRequiredViewAsType(source, R.id.txtViewCustomized, "field 'txtViewCustomized'", TextView.class);
    target.txtViewSubTitle = Utils.findRequiredViewAsType(source, R.id.txtViewSubTitle, "field 'txtViewSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItemsListAdapter.ViewHolder target = this.target;
    // The first call clears target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer keeps the row's views reachable, and its view fields read as
    // null.
    target.imgViewRestaurant = null;
    target.txtViewName = null;
    target.imgViewVegNonVeg = null;
    target.textViewMinus = null;
    target.txtViewAdd = null;
    target.textViewPlus = null;
    target.addLayout = null;
    target.textViewActualPrice = null;
    target.textViewOfferPrice = null;
    target.txtViewCustomized = null;
    target.txtViewSubTitle = null;
  }
}
