/*
 * Binds a HomeIconsAdapter.ViewHolder's image and name fields to views found by id in the row
 * view, and clears them on unbind. findRequiredViewAsType fails if a view is missing or has the
 * wrong type.
 */
package com.obvolin.infoline.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class HomeIconsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeIconsAdapter.ViewHolder target;

  @UiThread
  public HomeIconsAdapter$ViewHolder_ViewBinding(HomeIconsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.subCategoryImage = Utils.findRequiredViewAsType(source, R.id.subCategoryImage, "field 'subCategoryImage'", ImageView.class);
    target.subCategoryName = Utils.findRequiredViewAsType(source, R.id.subCategoryName, "field 'subCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIconsAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first lets the fields be cleared through the local copy.
    this.target = null;

    target.subCategoryImage = null;
    target.subCategoryName = null;
  }
}
