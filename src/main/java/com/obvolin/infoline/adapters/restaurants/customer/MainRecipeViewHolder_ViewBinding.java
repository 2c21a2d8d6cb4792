/*
 * Fills the title, arrow and header layout fields of MainRecipeViewHolder from its item view and
 * clears them on unbind. If any of the three is missing or is another widget type, the constructor
 * throws and names the field.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class MainRecipeViewHolder_ViewBinding implements Unbinder {
  public MainRecipeViewHolder target;

  @UiThread
  public MainRecipeViewHolder_ViewBinding(MainRecipeViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.imageViewArrow, "field 'imageViewArrow'", ImageView.class);
    target.headerMainLayout = Utils.findRequiredViewAsType(source, R.id.headerMainLayout, "field 'headerMainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRecipeViewHolder target = this.target;
    // A second unbind throws; the holder reference is dropped before its three fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.imageViewArrow = null;
    target.headerMainLayout = null;
  }
}
