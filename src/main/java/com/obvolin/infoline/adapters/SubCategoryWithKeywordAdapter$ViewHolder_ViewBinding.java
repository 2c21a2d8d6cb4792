/*
 * Wires the views of one SubCategoryWithKeywordAdapter row into its ViewHolder fields by id, and
 * sets them back to null on unbind. The constructor runs on the UI thread with the inflated row as
 * source. unbind may be called once, after which target is null.
 */
package com.obvolin.infoline.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class SubCategoryWithKeywordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubCategoryWithKeywordAdapter.ViewHolder target;

  @UiThread
  public SubCategoryWithKeywordAdapter$ViewHolder_ViewBinding(
      SubCategoryWithKeywordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks the id or the view has
    // another type, so a finished constructor leaves all four fields set.
    target.txtViewCategoryHeader = Utils.findRequiredViewAsType(source, R.id.txtViewCategoryHeader, "field 'txtViewCategoryHeader'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.subCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.subCategoryRecyclerView, "field 'subCategoryRecyclerView'", RecyclerView.class);
    target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.imgRightArrow, "field 'imgRightArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryWithKeywordAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtViewCategoryHeader = null;
    target.viewLine = null;
    target.subCategoryRecyclerView = null;
    target.imgRightArrow = null;
  }
}
