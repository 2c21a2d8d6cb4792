/*
 * Copies views from an inflated layout into the public view fields of
 * SelectServiceAddressActivity, and unbind later clears them. The constructor runs on the UI
 * thread once the layout is in place. Unbind is the matching teardown and can succeed only once
 * per instance.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class SelectServiceAddressActivity_ViewBinding implements Unbinder {
  public SelectServiceAddressActivity target;

  @UiThread
  public SelectServiceAddressActivity_ViewBinding(SelectServiceAddressActivity target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's findRequiredViewAsType, which throws if source has no view
    // with that id or the view is not of the given class, so a layout that drops one of these ids
    // fails here.
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtServiceName = Utils.findRequiredViewAsType(source, R.id.txtServiceName, "field 'txtServiceName'", TextView.class);
    target.recyclerViewChooseAddress = Utils.findRequiredViewAsType(source, R.id.recyclerViewChooseAddress, "field 'recyclerViewChooseAddress'", RecyclerView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", TextView.class);
    target.imgViewConcierge = Utils.findRequiredViewAsType(source, R.id.imgViewConcierge, "field 'imgViewConcierge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceAddressActivity target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBack = null;
    target.txtServiceName = null;
    target.recyclerViewChooseAddress = null;
    target.btnContinue = null;
    target.imgViewConcierge = null;
  }
}
