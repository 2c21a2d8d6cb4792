/*
 * Wires the title text, arrow image and header layout into RecipeViewHolder and clears them again;
 * ButterKnife.bind in the holder's constructor reaches this class through the holder's class name
 * plus _ViewBinding.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class RecipeViewHolder_ViewBinding implements Unbinder {
  public RecipeViewHolder target;

  @UiThread
  public RecipeViewHolder_ViewBinding(RecipeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view has another type, and the
    // quoted field name goes into the message.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.imageViewArrow, "field 'imageViewArrow'", ImageView.class);
    target.headerMainLayout = Utils.findRequiredViewAsType(source, R.id.headerMainLayout, "field 'headerMainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeViewHolder target = this.target;
    // Nulling target on the first call makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.imageViewArrow = null;
    target.headerMainLayout = null;
  }
}
