/*
 * Looks up each widget of a restaurant detail screen in a source view and stores it in a matching
 * field of the RestaurantDetailActivity passed in, then clears those fields again when unbind is
 * called. The constructor does all the lookups at once, in a fixed order, so it must run after the
 * layout holding these ids exists. unbind drops the activity reference and nulls the same fields,
 * and it may be called only once per instance.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.obvolin.infoline.R;
import com.obvolin.infoline.views.StickyScrollView;

/**
 * Implements ButterKnife's Unbinder, so callers can keep this object and release the view
 * references through the Unbinder type alone.
 */
public class RestaurantDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null; that null is how
   * unbind detects a second call.
   */
  public RestaurantDetailActivity target;

  /**
   * Must run on the UI thread because it reads the view hierarchy; every target field written
   * below must be visible to this package.
   */
  @UiThread
  public RestaurantDetailActivity_ViewBinding(RestaurantDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted field text goes into that error message. A failure stops the constructor, so
    // fields bound on earlier lines stay set and later ones stay unset.
    target.cardViewLogo = Utils.findRequiredViewAsType(source, R.id.cardViewLogo, "field 'cardViewLogo'", LinearLayout.class);
    target.veg_only_id = Utils.findRequiredViewAsType(source, R.id.veg_only_id,"field 'veg_only_id'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'",
        AppBarLayout.class);
    // The field name and the id differ here (recyclerViewItemsAdd is bound to
    // recyclerViewItemsCat), so renaming either one means editing this line by hand.
    target.recyclerViewItemsAdd = Utils.findRequiredViewAsType(source, R.id.recyclerViewItemsCat, "field 'recyclerViewItemsAdd'",
            RecyclerView.class);
    target.imageViewSearch = Utils.findRequiredViewAsType(source, R.id.imageViewSearch, "field 'imageViewSearch'",
            ImageView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'",
            ImageView.class);
    target.imageViewRestaurant = Utils.findRequiredViewAsType(source, R.id.imageViewRestaurant, "field 'imageViewRestaurant'",
            ImageView.class);
    target.txtViewRestName = Utils.findRequiredViewAsType(source, R.id.txtViewRestName, "field 'txtViewRestName'",
            TextView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'",
            TextView.class);
    target.txtOpenTime = Utils.findRequiredViewAsType(source, R.id.txtOpenTime, "field 'txtOpenTime'",
            TextView.class);
    target.txtViewTagLine = Utils.findRequiredViewAsType(source, R.id.txtViewTagLine, "field 'txtViewTagLine'",
            TextView.class);
    target.txtViewMinOrder = Utils.findRequiredViewAsType(source, R.id.txtViewMinOrder, "field 'txtViewMinOrder'",
            TextView.class);
    target.txtViewAddress = Utils.findRequiredViewAsType(source, R.id.txtViewAddress, "field 'txtViewAddress'",
         TextView.class);
      target.txtViewDeliveryTime = Utils.findRequiredViewAsType(source, R.id.txtViewDeliveryTime, "field 'txtViewDeliveryTime'",
              TextView.class);
      target.txtViewSubTitle = Utils.findRequiredViewAsType(source, R.id.txtViewSubTitle, "field 'txtViewSubTitle'",
              TextView.class);
      target.txtViewChange = Utils.findRequiredViewAsType(source, R.id.txtViewChange, "field 'txtViewChange'",
              TextView.class);
      target.layoutDeliveryAddress= Utils.findRequiredViewAsType(source, R.id.layoutDeliveryAddress, "field 'layoutDeliveryAddress'",
              LinearLayout.class);
      target.linearLayoutFilter=Utils.findRequiredViewAsType(source,R.id.linearLayoutFilter,"field 'linearLayoutFilter'",
              LinearLayout.class);
      target.switchVeg=Utils.findRequiredViewAsType(source,R.id.switchVeg,"field 'switchVeg'",
              SwitchCompat.class);
      target.switchShowAll=Utils.findRequiredViewAsType(source,R.id.switchShowAll,"field 'switchShowAll'",
              SwitchCompat.class);
      // Another binding whose id differs from its field name: imgViewLogo reads the view with id
      // imageViewCard.
      target.imgViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewCard, "field 'imgViewLogo'",
              ImageView.class);
      target.textViewOpenClosed = Utils.findRequiredViewAsType(source, R.id.textViewOpenClosed, "field 'textViewOpenClosed'",
              TextView.class);
      target.imgViewHeader = Utils.findRequiredViewAsType(source, R.id.imgViewHeader, "field 'imgViewHeader'",
              ImageView.class);
      target.txtViewLocation = Utils.findRequiredViewAsType(source, R.id.txtViewLocation, "field 'txtViewLocation'",
              TextView.class);
      target.txtViewArea = Utils.findRequiredViewAsType(source, R.id.txtViewArea, "field 'txtViewArea'",
              TextView.class);
      target.txtViewDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txtViewDeliveryAddress, "field 'txtViewDeliveryAddress'",
              TextView.class);
      target.deliveryAddressLayout = Utils.findRequiredViewAsType(source, R.id.deliveryAddressLayout, "field 'deliveryAddressLayout'",
              LinearLayout.class);
      target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'",
              LinearLayout.class);
      target.imgViewAddressCheck = Utils.findRequiredViewAsType(source, R.id.imgViewAddressCheck, "field 'imgViewAddressCheck'",
              ImageView.class);
      // Bound as the custom StickyScrollView class, so the layout must declare that exact class
      // (or a subclass) for this id, or the type check fails.
      target.nestedScrollView= Utils.findRequiredViewAsType(source, R.id.nestedScrollView,"field 'nestedScrollView'",
              StickyScrollView.class);
      target.nestedLinearLayout=Utils.findRequiredViewAsType(source, R.id.nestedLinearLayout,"field 'nestedLinearLayout'",
              LinearLayout.class);
      target.txtViewLiveTracking= Utils.findRequiredViewAsType(source,R.id.txtViewLiveTracking,"field 'txtViewLiveTracking'",
              TextView.class);
      target.imgTracking= Utils.findRequiredViewAsType(source,R.id.imgTracking,"field 'imgTracking'",
              ImageView.class);
      // The only Button in the set; if its type changes in the layout, the class argument here
      // must change with it.
      target.my_btn_filter=Utils.findRequiredViewAsType(source,R.id.my_btn_filter,"field 'my_btn_filter'", Button.class);
      target.customize_dim_tv= Utils.findRequiredViewAsType(source,R.id.customize_dim_tv,"field 'customize_dim_tv'" , TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still has the activity
    // to work on.
    RestaurantDetailActivity target = this.target;
    // A second call finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that, once this method has started, a repeat call is rejected
    // by the check above.
    this.target = null;

    // Each assignment mirrors one lookup in the constructor; a field added there without a
    // matching line here keeps holding its view after unbind.
    target.cardViewLogo = null;
    target.veg_only_id = null;
    target.appBarLayout = null;
    target.recyclerViewItemsAdd = null;
    target.imageViewSearch = null;
    target.imageViewBack = null;
    target.imageViewRestaurant = null;
    target.txtViewRestName = null;
    target.txtRating = null;
    target.txtOpenTime = null;
    target.txtViewTagLine = null;
    target.txtViewMinOrder = null;
    target.txtViewAddress = null;
    target.txtViewDeliveryTime = null;
    target.txtViewSubTitle = null;
    target.txtViewChange = null;
    target.layoutDeliveryAddress = null;
    target.linearLayoutFilter = null;
    target.switchVeg = null;
    target.switchShowAll = null;
    target.imgViewLogo = null;
    target.textViewOpenClosed = null;
    target.imgViewHeader = null;
    target.txtViewLocation = null;
    target.txtViewArea = null;
    target.txtViewDeliveryAddress = null;
    target.deliveryAddressLayout = null;
    target.locationLayout = null;
    target.imgViewAddressCheck = null;
      target.nestedScrollView = null;
    target.nestedLinearLayout = null;
    target.txtViewLiveTracking = null;
    target.imgTracking = null;
    target.my_btn_filter=null;
      // Last of the releases; after this the activity holds none of the views bound in the
      // constructor and this binder holds no activity.
      target.customize_dim_tv=null;
  }
}
