/*
 * Connects the restaurant-list row holder's image, name and subtitle fields to views in its
 * inflated row by ID, and releases them when unbind is called.
 */
package com.obvolin.infoline.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CategoryCustomeViewRestorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CategoryCustomeViewRestorListAdapter.ViewHolder target;

  @UiThread
  public CategoryCustomeViewRestorListAdapter$ViewHolder_ViewBinding(
      CategoryCustomeViewRestorListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the row or the view is not of the given class,
    // so the row layout must define all three views.
    target.dishImageView = Utils.findRequiredViewAsType(source, R.id.dishImageView, "field 'dishImageView'", CircleImageView.class);
    target.txtViewName = Utils.findRequiredViewAsType(source, R.id.txtViewName, "field 'txtViewName'", AppCompatTextView.class);
    target.txtViewSubtitle = Utils.findRequiredViewAsType(source, R.id.txtViewSubtitle, "field 'txtViewSubtitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryCustomeViewRestorListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw "Bindings already cleared.".
    this.target = null;

    target.dishImageView = null;
    target.txtViewName = null;
    target.txtViewSubtitle = null;
  }
}
