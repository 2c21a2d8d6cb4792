/*
 * Looks up each required view of a ConciergeMyEarningAdapter.ViewHolder in the source view by
 * resource id and stores it in the holder's matching field. unbind later sets those fields back to
 * null. Each lookup is checked against the given class and fails with the field name in its
 * message if the view is missing.
 */
package com.obvolin.infoline.adapters.concierge.vendor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ConciergeMyEarningAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ConciergeMyEarningAdapter.ViewHolder target;

  @UiThread
  public ConciergeMyEarningAdapter$ViewHolder_ViewBinding(
      ConciergeMyEarningAdapter.ViewHolder target, View source) {
    this.target = target;

    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.orderIdTextView, "field 'orderIdTextView'", TextView.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    target.txtViewName = Utils.findRequiredViewAsType(source, R.id.txtViewName, "field 'txtViewName'", TextView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txtDateTime, "field 'txtDateTime'", TextView.class);
    target.separateView = Utils.findRequiredViewAsType(source, R.id.separateView, "field 'separateView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeMyEarningAdapter.ViewHolder target = this.target;
    // unbind may succeed only once per binding. A second call finds target already null and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the holder's fields, so this binding drops its reference to the
    // holder as well as the views.
    this.target = null;

    target.orderIdTextView = null;
    target.textViewAmount = null;
    target.txtViewName = null;
    target.txtDateTime = null;
    target.separateView = null;
  }
}
