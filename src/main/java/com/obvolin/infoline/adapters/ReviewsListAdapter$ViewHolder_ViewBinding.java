/*
 * Connects the views of one review row to the ViewHolder's fields. The constructor finds each view
 * in the row by id, checks its type and assigns it, and unbind() sets those same fields back to
 * null. An instance is created with the holder as target when the holder calls ButterKnife.bind,
 * and it holds that target only until unbind.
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

public class ReviewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ReviewsListAdapter.ViewHolder target;

  @UiThread
  public ReviewsListAdapter$ViewHolder_ViewBinding(ReviewsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.listIcon = Utils.findRequiredViewAsType(source, R.id.list_icon, "field 'listIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", TextView.class);
    target.txtDateComment = Utils.findRequiredViewAsType(source, R.id.txtDateComment, "field 'txtDateComment'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewsListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are nulled, so this binding no longer keeps the holder referenced.
    this.target = null;

    target.listIcon = null;
    target.userName = null;
    target.txtRating = null;
    target.txtDateComment = null;
    target.comments = null;
  }
}
