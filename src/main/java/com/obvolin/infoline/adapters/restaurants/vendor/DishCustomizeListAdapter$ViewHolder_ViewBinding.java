/*
 * Binds a customisation row holder's name, single-value and multi-value text views by id, and
 * nulls them on unbind. Each lookup is required and typed, so the row layout must contain all
 * three ids as TextViews. unbind works once, clearing the holder reference before the fields.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class DishCustomizeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DishCustomizeListAdapter.ViewHolder holder;

  @UiThread
  public DishCustomizeListAdapter$ViewHolder_ViewBinding(DishCustomizeListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.customNameTextView = Utils.findRequiredViewAsType(source, R.id.customNameTextView, "field 'customNameTextView'", TextView.class);
    holder.customSingleValueTextView = Utils.findRequiredViewAsType(source, R.id.customSingleValueTextView, "field 'customSingleValueTextView'", TextView.class);
    holder.customMultiValuesTextView = Utils.findRequiredViewAsType(source, R.id.customMultiValuesTextView, "field 'customMultiValuesTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishCustomizeListAdapter.ViewHolder holder = this.holder;
    // A null holder shows the bindings were already cleared, so calling unbind again throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.customNameTextView = null;
    holder.customSingleValueTextView = null;
    holder.customMultiValuesTextView = null;
  }
}
