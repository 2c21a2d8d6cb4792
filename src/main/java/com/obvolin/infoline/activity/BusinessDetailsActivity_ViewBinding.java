/*
 * Butter Knife binder that fills BusinessDetailsActivity's viewpager and tabLayout fields from the
 * given root view and clears them again in unbind.
 */
package com.obvolin.infoline.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obvolin.infoline.R;
import com.obvolin.infoline.customview.CustomViewPager;

public class BusinessDetailsActivity_ViewBinding implements Unbinder {
    public BusinessDetailsActivity target;

    @UiThread
    public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessDetailsActivity target = this.target;
        // A second unbind throws, because the first clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tabLayout = null;
    }
}
