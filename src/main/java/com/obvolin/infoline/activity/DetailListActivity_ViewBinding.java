/*
 * Binds DetailListActivity's views from a root view into the activity's public fields, and later
 * clears them. The constructor looks up each id in source, checks its type and assigns it. unbind
 * nulls every field and drops the target reference, so it may run only once per binding.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.customview.CustomViewPager;

public class DetailListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. Null marks the binding as released.
   */
  public DetailListActivity target;

  @UiThread
  public DetailListActivity_ViewBinding(DetailListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the given class.
    // The quoted field name goes into that error message.
    target.txtPopular = Utils.findRequiredViewAsType(source, R.id.txtPopular, "field 'txtPopular'", TextView.class);
    target.txtRecommended = Utils.findRequiredViewAsType(source, R.id.txtRecommended, "field 'txtRecommended'", TextView.class);
    target.txtNearMe = Utils.findRequiredViewAsType(source, R.id.txtNearMe, "field 'txtNearMe'", TextView.class);
    target.txtRated = Utils.findRequiredViewAsType(source, R.id.txtRated, "field 'txtRated'", TextView.class);
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.imgViewSearch = Utils.findRequiredViewAsType(source, R.id.imgViewSearch, "field 'imgViewSearch'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.pagerListBanner = Utils.findRequiredViewAsType(source, R.id.pagerListBanner, "field 'pagerListBanner'", ViewPager.class);
    // viewGradient is taken as a plain View, so no type check applies to it.
    target.viewGradient = Utils.findRequiredView(source, R.id.viewGradient, "field 'viewGradient'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailListActivity target = this.target;
    // A second call fails here with a clear message instead of going on to touch fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the activity even
    // though the fields are reset one by one.
    this.target = null;

    target.txtPopular = null;
    target.txtRecommended = null;
    target.txtNearMe = null;
    target.txtRated = null;
    target.imgViewBack = null;
    target.txtCategoryTitle = null;
    target.imgViewSearch = null;
    target.toolbar = null;
    target.viewpager = null;
    target.pagerListBanner = null;
    target.viewGradient = null;
  }
}
