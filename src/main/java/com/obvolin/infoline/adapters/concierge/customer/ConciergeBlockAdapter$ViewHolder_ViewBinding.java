/*
 * Connects a block row's holder to four views by id through ButterKnife: its nested RecyclerView,
 * title text, header layout and divider. unbind nulls those four fields. A second unbind throws
 * IllegalStateException because the first one clears the target reference.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ConciergeBlockAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ConciergeBlockAdapter.ViewHolder target;

  @UiThread
  public ConciergeBlockAdapter$ViewHolder_ViewBinding(ConciergeBlockAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rv_recommonded = Utils.findRequiredViewAsType(source, R.id.rv_recommonded, "field 'rv_recommonded'", RecyclerView.class);
    target.txtBlockName = Utils.findRequiredViewAsType(source, R.id.txtBlockName, "field 'txtBlockName'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", LinearLayout.class);
    // The divider is looked up as a plain View with findRequiredView, so it gets no type check,
    // unlike the three typed lookups above it.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeBlockAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recommonded = null;
    target.txtBlockName = null;
    target.headerLayout = null;
    target.viewLine = null;
  }
}
