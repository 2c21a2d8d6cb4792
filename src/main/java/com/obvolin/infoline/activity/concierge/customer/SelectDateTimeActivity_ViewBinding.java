/*
 * Connects SelectDateTimeActivity's public view fields to views in an inflated layout, and later
 * clears them. The constructor looks up each view by id under the given root and casts it to the
 * field's type. unbind nulls every field and drops the target, so a binding can be undone only
 * once.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class SelectDateTimeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  public SelectDateTimeActivity target;

  @UiThread
  public SelectDateTimeActivity_ViewBinding(SelectDateTimeActivity target, View source) {
    this.target = target;

    // Utils here is ButterKnife's internal helper, not the app's Utils; the quoted text names the
    // field in the error raised when a required view is missing.
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtServiceName = Utils.findRequiredViewAsType(source, R.id.txtServiceName, "field 'txtServiceName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", TextView.class);
    target.recyclerViewDate = Utils.findRequiredViewAsType(source, R.id.recyclerViewDate, "field 'recyclerViewDate'", RecyclerView.class);
    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerViewTime, "field 'recyclerViewTime'", RecyclerView.class);
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    target.txtViewMonth = Utils.findRequiredViewAsType(source, R.id.txtViewMonth, "field 'txtViewMonth'", TextView.class);
    target.imgViewConcierge = Utils.findRequiredViewAsType(source, R.id.imgViewConcierge, "field 'imgViewConcierge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDateTimeActivity target = this.target;
    // A second call to unbind throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBack = null;
    target.txtServiceName = null;
    target.toolbar = null;
    target.btnContinue = null;
    target.recyclerViewDate = null;
    target.recyclerViewTime = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.txtViewMonth = null;
    target.imgViewConcierge = null;
  }
}
