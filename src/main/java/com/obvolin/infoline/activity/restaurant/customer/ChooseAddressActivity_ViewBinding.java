/*
 * ButterKnife view binding for ChooseAddressActivity. The constructor looks up each required view
 * by id in the given root and writes it into the activity's public fields; unbind clears them
 * again.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  public ChooseAddressActivity target;

  @UiThread
  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain both ids.
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.recyclerViewChooseAddress = Utils.findRequiredViewAsType(source, R.id.recyclerViewChooseAddress, "field 'recyclerViewChooseAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.imgViewBack = null;
    target.recyclerViewChooseAddress = null;
  }
}
