/*
 * Links FaqHeaderViewHolder's title TextView and arrow ImageView to the views in its row when
 * ButterKnife.bind runs in the holder's constructor, and releases them on unbind, which may run
 * only once.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class FaqHeaderViewHolder_ViewBinding implements Unbinder {
  public FaqHeaderViewHolder target;

  @UiThread
  public FaqHeaderViewHolder_ViewBinding(FaqHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row has no view with that id or the view
    // has the wrong type.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.imageViewArrow, "field 'imageViewArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqHeaderViewHolder target = this.target;
    // A repeated unbind finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.imageViewArrow = null;
  }
}
