/*
 * Binds the views of an inflated home layout into the public fields of a HomeFragment, and later
 * clears them. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType, which fails with an exception naming the quoted field if the id is
 * absent or the view is of another type. unbind resets the same fields and detaches the target,
 * and a second call throws. Each instance is meant to be built once for a view and unbound once
 * before that view is discarded.
 */
package com.obvolin.infoline.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.customview.AutoScrollViewPager;
import com.obvolin.infoline.utils.CirclePageIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null here is how unbind detects that it
   * already ran.
   */
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Lookups run in this order, so the first missing or mistyped id stops construction and leaves
    // the fields before it already set on the fragment.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    target.imgViewMike = Utils.findRequiredViewAsType(source, R.id.imgViewMike, "field 'imgViewMike'", ImageView.class);
    target.topCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.topCategoryRecyclerView, "field 'topCategoryRecyclerView'", RecyclerView.class);
    target.homeMiddleBannerList = Utils.findRequiredViewAsType(source, R.id.homeMiddleBannerList, "field 'homeMiddleBannerList'", RecyclerView.class);
    target.homeiconList = Utils.findRequiredViewAsType(source, R.id.homeiconList, "field 'homeiconList'", RecyclerView.class);
    target.module_Heading = Utils.findRequiredViewAsType(source, R.id.module_Heading, "field 'module_Heading'", TextView.class);
    target.recommendedRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendedRecyclerView, "field 'recommendedRecyclerView'", RecyclerView.class);
    target.trendingRecyclerView = Utils.findRequiredViewAsType(source, R.id.trendingRecyclerView, "field 'trendingRecyclerView'", RecyclerView.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    // The layout must declare this id as an AutoScrollViewPager (or a subclass), otherwise the
    // typed lookup fails.
    target.viewPagerBanner = Utils.findRequiredViewAsType(source, R.id.viewPagerBanner, "field 'viewPagerBanner'", AutoScrollViewPager.class);
    target.txtViewRecommendHeader = Utils.findRequiredViewAsType(source, R.id.txtViewRecommendHeader, "field 'txtViewRecommendHeader'", TextView.class);
    target.txtViewTrendingHeader = Utils.findRequiredViewAsType(source, R.id.txtViewTrendingHeader, "field 'txtViewTrendingHeader'", TextView.class);
    target.txtPopular = Utils.findRequiredViewAsType(source, R.id.txtPopular, "field 'txtPopular'", TextView.class);
    target.txtRiyada = Utils.findRequiredViewAsType(source, R.id.txtRiyada, "field 'txtRiyada'", TextView.class);
    target.txtB2B = Utils.findRequiredViewAsType(source, R.id.txtB2B, "field 'txtB2B'", TextView.class);
    // Typed as TextView, so any TextView subclass such as an EditText satisfies this lookup.
    target.edtTextSearch = Utils.findRequiredViewAsType(source, R.id.edtTextSearch, "field 'edtTextSearch'", TextView.class);
    target.imgArrowRecommended = Utils.findRequiredViewAsType(source, R.id.imgArrowRecommended, "field 'imgArrowRecommended'", ImageView.class);
    target.layoutRecommendHeader = Utils.findRequiredViewAsType(source, R.id.layoutRecommendHeader, "field 'layoutRecommendHeader'", LinearLayout.class);
    target.imgArrowTrending = Utils.findRequiredViewAsType(source, R.id.imgArrowTrending, "field 'imgArrowTrending'", ImageView.class);
    target.layoutTrendingHeader = Utils.findRequiredViewAsType(source, R.id.layoutTrendingHeader, "field 'layoutTrendingHeader'", LinearLayout.class);
    target.category_relative = Utils.findRequiredViewAsType(source, R.id.category_relative, "field 'category_relative'", RelativeLayout.class);
    // The layout id (view_pager_indicator) differs from the field name, and the error text quotes
    // the field name, not the id.
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'viewPagerIndicator'", CirclePageIndicator.class);
    target.txtViewCategories = Utils.findRequiredViewAsType(source, R.id.txtViewCategories, "field 'txtViewCategories'", TextView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", FrameLayout.class);
    target.category_Heading = Utils.findRequiredViewAsType(source, R.id.category_Heading, "field 'category_Heading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after the binding's own reference
    // is dropped.
    HomeFragment target = this.target;
    // Guards against unbinding twice; the second call finds the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the fragment even while the resets
    // below run.
    this.target = null;

    // Every field set in the constructor is reset here, so the fragment does not keep views from a
    // destroyed hierarchy.
    target.spinner = null;
    target.imgViewMike = null;
    target.topCategoryRecyclerView = null;
    target.homeMiddleBannerList = null;
    target.homeiconList = null;
    target.module_Heading = null;
    target.recommendedRecyclerView = null;
    target.trendingRecyclerView = null;
    target.categoryRecyclerView = null;
    target.viewPagerBanner = null;
    target.txtViewRecommendHeader = null;
    target.txtViewTrendingHeader = null;
    target.txtPopular = null;
    target.txtRiyada = null;
    target.txtB2B = null;
    target.edtTextSearch = null;
    target.imgArrowRecommended = null;
    target.layoutRecommendHeader = null;
    target.imgArrowTrending = null;
    target.layoutTrendingHeader = null;
    target.category_relative = null;
    target.viewPagerIndicator = null;
    target.txtViewCategories = null;
    target.bannerLayout = null;
    target.category_Heading = null;
  }
}
