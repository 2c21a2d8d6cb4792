/*
 * Fills and later clears the single RecyclerView field of MainIngredientViewHolder. The view must
 * exist under source with that id and be a RecyclerView, or the constructor throws.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class MainIngredientViewHolder_ViewBinding implements Unbinder {
  public MainIngredientViewHolder target;

  @UiThread
  public MainIngredientViewHolder_ViewBinding(MainIngredientViewHolder target, View source) {
    this.target = target;

    target.mRecyclerViewSubMainCat = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewSubMainCat, "field 'mRecyclerViewSubMainCat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainIngredientViewHolder target = this.target;
    // Calling unbind twice throws; the first call drops both the holder reference and its field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSubMainCat = null;
  }
}
