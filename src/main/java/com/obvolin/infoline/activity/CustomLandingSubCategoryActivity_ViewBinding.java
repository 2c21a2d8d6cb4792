/*
 * Binds the back image, title and subtitle list of CustomLandingSubCategoryActivity by resource id
 * for its onCreate to use, and clears them in unbind.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class CustomLandingSubCategoryActivity_ViewBinding implements Unbinder {
  public CustomLandingSubCategoryActivity target;

  @UiThread
  public CustomLandingSubCategoryActivity_ViewBinding(CustomLandingSubCategoryActivity target, View source) {
    this.target = target;

    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    // Must be a RecyclerView in activity_custom_landing_sub_category; onCreate sets its layout
    // manager and divider right after binding, so a missing view fails here first.
    target.subtitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.subtitleRecyclerView, "field 'subtitleRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomLandingSubCategoryActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBack = null;
    target.txtCategoryTitle = null;
    target.subtitleRecyclerView = null;
  }
}
