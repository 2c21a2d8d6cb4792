/*
 * Connects each view field of an EditDishCustomizeItemsAdapter.ViewHolder to its view in an
 * inflated row, and later releases them. ButterKnife.bind in the holder's constructor creates this
 * object. unbind then empties the same four fields and may be called only once.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class EditDishCustomizeItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EditDishCustomizeItemsAdapter.ViewHolder target;

  @UiThread
  public EditDishCustomizeItemsAdapter$ViewHolder_ViewBinding(
      EditDishCustomizeItemsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming its field if the id is missing or the view has
    // another type, so the row layout must keep all four ids.
    target.et_dishname = Utils.findRequiredViewAsType(source, R.id.et_dishname, "field 'et_dishname'", TextView.class);
    target.et_dishSubTitle = Utils.findRequiredViewAsType(source, R.id.et_dishSubTitle, "field 'et_dishSubTitle'", TextView.class);
    target.imageEdit = Utils.findRequiredViewAsType(source, R.id.imageEdit, "field 'imageEdit'", ImageView.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.imageDelete, "field 'imageDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDishCustomizeItemsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_dishname = null;
    target.et_dishSubTitle = null;
    target.imageEdit = null;
    target.imageDelete = null;
  }
}
