/*
 * Connects the weekday and date text views of a SelectDateAdapter row to its holder, and clears
 * them on unbind. The constructor and unbind must name the same fields.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class SelectDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelectDateAdapter.ViewHolder target;

  @UiThread
  public SelectDateAdapter$ViewHolder_ViewBinding(SelectDateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtWeekDay = Utils.findRequiredViewAsType(source, R.id.txtWeekDay, "field 'txtWeekDay'", TextView.class);
    target.txtWeekDate = Utils.findRequiredViewAsType(source, R.id.txtWeekDate, "field 'txtWeekDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDateAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWeekDay = null;
    target.txtWeekDate = null;
  }
}
