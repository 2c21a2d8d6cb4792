/*
 * Connects the one text view of a SelectTimeAdapter row, which shows the slot time, to its holder,
 * and clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class SelectTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelectTimeAdapter.ViewHolder target;

  @UiThread
  public SelectTimeAdapter$ViewHolder_ViewBinding(SelectTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtWeekDay = Utils.findRequiredViewAsType(source, R.id.txtWeekDay, "field 'txtWeekDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWeekDay = null;
  }
}
