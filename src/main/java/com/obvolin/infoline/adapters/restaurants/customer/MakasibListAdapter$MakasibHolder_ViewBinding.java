/*
 * Fills the points and amount TextViews of a MakasibHolder from its row view and nulls them on
 * unbind.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class MakasibListAdapter$MakasibHolder_ViewBinding implements Unbinder {
  public MakasibListAdapter.MakasibHolder target;

  @UiThread
  public MakasibListAdapter$MakasibHolder_ViewBinding(MakasibListAdapter.MakasibHolder target, View source) {
    this.target = target;

    // Both ids must resolve to TextViews under source, or construction throws with the quoted
    // field name.
    target.points_tv = Utils.findRequiredViewAsType(source, R.id.points_tv, "field 'points_tv'", TextView.class);
    target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakasibListAdapter.MakasibHolder target = this.target;
    // unbind may run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points_tv = null;
    target.amount_tv = null;
  }
}
