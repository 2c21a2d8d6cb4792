/*
 * Connects ConciergeTabsFragment's pager and tabLayout fields to their views and clears them
 * again. The constructor looks up both views by id; unbind nulls the target reference and both
 * fields.
 */
package com.obvolin.infoline.fragments.concerige.vendor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obvolin.infoline.R;

public class ConciergeTabsFragment_ViewBinding implements Unbinder {
  public ConciergeTabsFragment target;

  @UiThread
  public ConciergeTabsFragment_ViewBinding(ConciergeTabsFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has the wrong type, so the layout must
    // contain both.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeTabsFragment target = this.target;
    // Clearing target first means a second unbind call throws IllegalStateException instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabLayout = null;
  }
}
