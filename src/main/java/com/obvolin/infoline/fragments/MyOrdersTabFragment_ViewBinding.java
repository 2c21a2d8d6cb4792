/*
 * Binds the pager and tab layout of an inflated layout into a MyOrdersTabFragment, failing with an
 * exception naming the field if either id is absent or mistyped, and unbind resets both fields
 * once.
 */
package com.obvolin.infoline.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obvolin.infoline.R;

public class MyOrdersTabFragment_ViewBinding implements Unbinder {
  public MyOrdersTabFragment target;

  @UiThread
  public MyOrdersTabFragment_ViewBinding(MyOrdersTabFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersTabFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabLayout = null;
  }
}
