/*
 * Binds eight view fields of the home-list fragment to views found in an inflated root, then
 * clears them again on unbind. The constructor has to run after the layout exists, because every
 * lookup is required. Unbind may run only once per binding.
 */
package com.obvolin.infoline.fragments.concerige.customer;

import android.view.View;
import android.widget.LinearLayout;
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

public class ConciergeHomeListFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind call is detected.
   */
  public ConciergeHomeListFragment target;

  @UiThread
  public ConciergeHomeListFragment_ViewBinding(ConciergeHomeListFragment target, View source) {
    this.target = target;

    // Each lookup finds the view in source by id and casts it to the given class, and the quoted
    // field name goes into the error raised when the view is missing or of another type.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    target.edtTextSearch = Utils.findRequiredViewAsType(source, R.id.edtTextSearch, "field 'edtTextSearch'", TextView.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'viewPagerIndicator'", CirclePageIndicator.class);
    target.conciergeBlockList = Utils.findRequiredViewAsType(source, R.id.conciergeBlockList, "field 'conciergeBlockList'", RecyclerView.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    target.viewPagerBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner_items, "field 'viewPagerBanner'", AutoScrollViewPager.class);
    target.headerCategory = Utils.findRequiredViewAsType(source, R.id.headerCategory, "field 'headerCategory'", LinearLayout.class);
    target.NoServiceLayout = Utils.findRequiredViewAsType(source, R.id.NoServiceLayout, "field 'NoServiceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeHomeListFragment target = this.target;
    // A repeated call throws rather than passing silently, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the view hierarchy that was torn
    // down.
    target.spinner = null;
    target.edtTextSearch = null;
    target.viewPagerIndicator = null;
    target.conciergeBlockList = null;
    target.categoryRecyclerView = null;
    target.viewPagerBanner = null;
    target.headerCategory = null;
    target.NoServiceLayout = null;
  }
}
