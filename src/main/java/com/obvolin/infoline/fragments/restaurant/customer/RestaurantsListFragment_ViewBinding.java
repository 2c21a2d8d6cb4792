/*
 * Looks up twenty views of a restaurants list screen in an inflated layout by resource id and
 * assigns each one to a field of the fragment. On unbind it clears those same fields again. All
 * lookups happen at once in the constructor, so every id must be present in the layout. Each
 * binding can be unbound only once, and afterwards the fragment holds no references to these
 * views.
 */
package com.obvolin.infoline.fragments.restaurant.customer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.customview.AutoScrollViewPager;
import com.obvolin.infoline.utils.CirclePageIndicator;

/**
 * Implements the ButterKnife Unbinder contract so the owner can release the view references set
 * here. One instance covers one inflation of the layout.
 */
public class RestaurantsListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. It also serves as the cleared flag: null means the
   * bindings were already released.
   */
  public RestaurantsListFragment fragment;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing from source or the view is
   * not of the stated class, so a layout that drops or retypes one of these views fails here
   * instead of leaving a null field. The quoted string names the field in that failure message.
   */
  @UiThread
  public RestaurantsListFragment_ViewBinding(RestaurantsListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    fragment.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    fragment.edtTextSearch = Utils.findRequiredViewAsType(source, R.id.edtTextSearch, "field 'edtTextSearch'", TextView.class);
    fragment.imgViewMike = Utils.findRequiredViewAsType(source, R.id.imgViewMike, "field 'imgViewMike'", ImageView.class);
    fragment.txtViewFilter = Utils.findRequiredViewAsType(source, R.id.txtViewFilter, "field 'txtViewFilter'", TextView.class);
    // This lookup has no class check, so any view type with this id is accepted and stored as a
    // plain View.
    fragment.lightGrey_line = Utils.findRequiredView(source, R.id.lightGrey_line, "field 'lightGrey_line'");
    fragment.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", FrameLayout.class);
    fragment.rest_tab_layout = Utils.findRequiredViewAsType(source, R.id.rest_tab_layout, "field 'rest_tab_layout'", LinearLayout.class);
    fragment.txtAll = Utils.findRequiredViewAsType(source, R.id.txtAll, "field 'txtAll'", TextView.class);
    fragment.txtDaleelDelivery = Utils.findRequiredViewAsType(source, R.id.txtDaleelDelivery, "field 'txtDaleelDelivery'", TextView.class);
    fragment.restaurantBlockList = Utils.findRequiredViewAsType(source, R.id.restaurantBlockList, "field 'restaurantBlockList'", RecyclerView.class);
    fragment.restaurantDaleelDeliveryList = Utils.findRequiredViewAsType(source, R.id.restaurantDaleelDeliveryList, "field 'restaurantDaleelDeliveryList'", RecyclerView.class);
    fragment.vp_banner_items = Utils.findRequiredViewAsType(source, R.id.vp_banner_items, "field 'vp_banner_items'", AutoScrollViewPager.class);
    fragment.view_pager_indicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'view_pager_indicator'", CirclePageIndicator.class);
    fragment.no_restaurants_found = Utils.findRequiredViewAsType(source, R.id.no_restaurants_found, "field 'no_restaurants_found'", TextView.class);
    fragment.txtViewItem = Utils.findRequiredViewAsType(source, R.id.txtViewItem, "field 'txtViewItem'", TextView.class);
    fragment.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    fragment.txtViewChargeLine = Utils.findRequiredViewAsType(source, R.id.txtViewChargeLine, "field 'txtViewChargeLine'", TextView.class);
    fragment.txtViewCart = Utils.findRequiredViewAsType(source, R.id.txtViewCart, "field 'txtViewCart'", TextView.class);
    fragment.cartLayout = Utils.findRequiredViewAsType(source, R.id.cartLayout, "field 'cartLayout'", LinearLayout.class);
  }

  /**
   * Releases every view reference set in the constructor. A second call throws instead of doing
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it, so the null check and the clearing below
    // work on the same fragment.
    RestaurantsListFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulls each field set in the constructor, so the fragment stops referring to the discarded
    // view tree. When a view is added to or removed from the constructor, this list must change
    // with it.
    fragment.nestedScroll = null;
    fragment.spinner = null;
    fragment.edtTextSearch = null;
    fragment.imgViewMike = null;
    fragment.txtViewFilter = null;
    fragment.lightGrey_line = null;
    fragment.bannerLayout = null;
    fragment.rest_tab_layout = null;
    fragment.txtAll = null;
    fragment.txtDaleelDelivery = null;
    fragment.restaurantBlockList = null;
    fragment.restaurantDaleelDeliveryList = null;
    fragment.vp_banner_items = null;
    fragment.view_pager_indicator = null;
    fragment.no_restaurants_found = null;
    fragment.txtViewItem = null;
    fragment.txtViewPrice = null;
    fragment.txtViewChargeLine = null;
    fragment.txtViewCart = null;
    fragment.cartLayout = null;
  }
}
