/*
 * Fills the pager and tab layout of FragmentCurrentOrders from its inflated root. ButterKnife.bind
 * in the fragment's onCreateView creates this binding, and onDestroyView calls unbind. Both views
 * must exist before setupPager runs, since setupPager uses them at once.
 */
package com.obvolin.infoline.fragments.restaurant.vendor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obvolin.infoline.R;

/**
 * Binds the pager and tab layout of FragmentCurrentOrders and clears them on unbind.
 */
public class FragmentCurrentOrders_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public FragmentCurrentOrders target;

  @UiThread
  public FragmentCurrentOrders_ViewBinding(FragmentCurrentOrders target, View source) {
    this.target = target;

    // Both views are required. A missing id or wrong view type fails construction, so onCreateView
    // never reaches setupPager with a null pager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCurrentOrders target = this.target;
    // Calling unbind twice throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields stops the fragment from keeping destroyed views between onDestroyView
    // and the next onCreateView.
    target.pager = null;
    target.tabLayout = null;
  }
}
