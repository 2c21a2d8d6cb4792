/*
 * Binds FragmentNearMe's six list-screen fields to an inflated layout and releases them. The
 * constructor looks up each id under the root view with a class check and assigns the fragment
 * field. unbind() clears this binding's target, then nulls the same fields.
 */
package com.obvolin.infoline.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class FragmentNearMe_ViewBinding implements Unbinder {
  /**
   * The bound fragment until unbind() sets it to null, which marks the binding as released.
   */
  public FragmentNearMe target;

  @UiThread
  public FragmentNearMe_ViewBinding(FragmentNearMe target, View source) {
    this.target = target;

    // Lookups fail with an IllegalStateException if the id is absent or the view's class does not
    // match the requested one.
    target.near_to_btn = Utils.findRequiredViewAsType(source, R.id.near_to_btn, "field 'near_to_btn'", Button.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    target.headerFlipper = Utils.findRequiredViewAsType(source, R.id.header_flipper, "field 'headerFlipper'", ViewFlipper.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // footerProgressBar is read from id progressBarDetailList, so the field and id names do not
    // match.
    target.footerProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBarDetailList, "field 'footerProgressBar'", ProgressBar.class);
    target.footerFlipper = Utils.findRequiredViewAsType(source, R.id.footer_flipper, "field 'footerFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNearMe target = this.target;
    // A second unbind() throws here, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.near_to_btn = null;
    target.totalCount = null;
    target.headerFlipper = null;
    target.recycler_view = null;
    target.footerProgressBar = null;
    target.footerFlipper = null;
  }
}
