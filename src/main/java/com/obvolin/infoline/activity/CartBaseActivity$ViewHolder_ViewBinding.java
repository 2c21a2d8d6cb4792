/*
 * Binds the views of a CartBaseActivity.ViewHolder from a root view and clears them again. The
 * constructor looks up each id in source and assigns it to the matching field, failing with an
 * exception when a view is missing or has the wrong type; unbind nulls every field.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class CartBaseActivity$ViewHolder_ViewBinding implements Unbinder {
  public CartBaseActivity.ViewHolder target;

  @UiThread
  public CartBaseActivity$ViewHolder_ViewBinding(CartBaseActivity.ViewHolder target, View source) {
    this.target = target;

    // Each description string names its target field in the error raised when that lookup fails.
    target.baseFrameLayout = Utils.findRequiredViewAsType(source, R.id.baseFrameLayout, "field 'baseFrameLayout'", FrameLayout.class);
    target.txtViewItem = Utils.findRequiredViewAsType(source, R.id.txtViewItem, "field 'txtViewItem'", TextView.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    target.txtViewChargeLine = Utils.findRequiredViewAsType(source, R.id.txtViewChargeLine, "field 'txtViewChargeLine'", TextView.class);
    target.txtViewCart = Utils.findRequiredViewAsType(source, R.id.txtViewCart, "field 'txtViewCart'", TextView.class);
    target.cartLayout = Utils.findRequiredViewAsType(source, R.id.cartLayout, "field 'cartLayout'", LinearLayout.class);
    target.minAmount_tv = Utils.findRequiredViewAsType(source, R.id.minAmount_tv, "field 'minAmount_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartBaseActivity.ViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseFrameLayout = null;
    target.txtViewItem = null;
    target.txtViewPrice = null;
    target.txtViewChargeLine = null;
    target.txtViewCart = null;
    target.cartLayout = null;
    target.minAmount_tv = null;
  }
}
