/*
 * Wires the three TextViews of a promo-code row into PromocodeAdapter.PromocodeHolder and clears
 * them again; ButterKnife.bind in the holder's constructor reaches this class through the holder's
 * class name plus _ViewBinding.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class PromocodeAdapter$PromocodeHolder_ViewBinding implements Unbinder {
  public PromocodeAdapter.PromocodeHolder target;

  @UiThread
  public PromocodeAdapter$PromocodeHolder_ViewBinding(PromocodeAdapter.PromocodeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view has another type, and the
    // quoted field name goes into that error message.
    target.promocode_tv = Utils.findRequiredViewAsType(source, R.id.promocode_tv, "field 'promocode_tv'", TextView.class);
    target.applycode_tv = Utils.findRequiredViewAsType(source, R.id.applycode_tv, "field 'applycode_tv'", TextView.class);
    target.promocode_desc = Utils.findRequiredViewAsType(source, R.id.promocode_desc, "field 'promocode_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromocodeAdapter.PromocodeHolder target = this.target;
    // Because the first unbind nulls target, a second call fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promocode_tv = null;
    target.applycode_tv = null;
    target.promocode_desc = null;
  }
}
