/*
 * Binds FragmentRated's six views from a root view and clears them on unbind(). Each constructor
 * line requires its id to exist with the stated class; unbind() may run once, first dropping the
 * target reference and then every field.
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

public class FragmentRated_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null here means the views were already released.
   */
  public FragmentRated target;

  @UiThread
  public FragmentRated_ViewBinding(FragmentRated target, View source) {
    this.target = target;

    target.near_to_btn = Utils.findRequiredViewAsType(source, R.id.near_to_btn, "field 'near_to_btn'", Button.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    // Both flippers are typed as ViewFlipper, so the header_flipper and footer_flipper ids must
    // hold that class or a subclass.
    target.headerFlipper = Utils.findRequiredViewAsType(source, R.id.header_flipper, "field 'headerFlipper'", ViewFlipper.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // Field footerProgressBar maps to id progressBarDetailList; the quoted description names the
    // field, not the id.
    target.footerProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBarDetailList, "field 'footerProgressBar'", ProgressBar.class);
    target.footerFlipper = Utils.findRequiredViewAsType(source, R.id.footer_flipper, "field 'footerFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRated target = this.target;
    // Guards against a double release: the first unbind() nulled target, so any later call ends
    // here with an exception.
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
