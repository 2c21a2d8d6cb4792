/*
 * Connects a ConciergeCatServiceListAdapter.ViewHolder to one inflated service row by looking up
 * nine ids under the source view and storing each cast view in the matching public holder field;
 * unbind sets the same nine fields back to null. The adapter's bind code and its button click
 * listener rely on these fields being set before use.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class ConciergeCatServiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ConciergeCatServiceListAdapter.ViewHolder target;

  @UiThread
  public ConciergeCatServiceListAdapter$ViewHolder_ViewBinding(
      ConciergeCatServiceListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Any missing id or wrong view type makes the lookup throw an exception naming the field.
    target.separateView =
        Utils.findRequiredViewAsType(source, R.id.separateView, "field 'separateView'", LinearLayout.class);
    // The layout must hold a RoundedImageView under this id, or the lookup throws.
    target.listImageView =
        Utils.findRequiredViewAsType(source, R.id.listImageView, "field 'listImageView'", RoundedImageView.class);
    target.firstTextView =
        Utils.findRequiredViewAsType(source, R.id.firstTextView, "field 'firstTextView'", TextView.class);
    target.secondTextView =
        Utils.findRequiredViewAsType(source, R.id.secondTextView, "field 'secondTextView'", TextView.class);
    target.thirdTextView =
        Utils.findRequiredViewAsType(source, R.id.thirdTextView, "field 'thirdTextView'", TextView.class);
    target.fourthTextView =
        Utils.findRequiredViewAsType(source, R.id.fourthTextView, "field 'fourthTextView'", TextView.class);
    // The price field is bound from the textViewOffer id, so the field name and the id differ.
    target.priceTextView =
        Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'priceTextView'", TextView.class);
    target.btnBookNow =
        Utils.findRequiredViewAsType(source, R.id.btnBookNow, "field 'btnBookNow'", Button.class);
    target.priceLayout =
        Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeCatServiceListAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields lets a repeated unbind call throw here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.separateView = null;
    target.listImageView = null;
    target.firstTextView = null;
    target.secondTextView = null;
    target.thirdTextView = null;
    target.fourthTextView = null;
    target.priceTextView = null;
    target.btnBookNow = null;
    target.priceLayout = null;
  }
}
