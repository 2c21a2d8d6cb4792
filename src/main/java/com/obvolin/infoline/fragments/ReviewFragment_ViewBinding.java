/*
 * Links the six view fields of ReviewFragment to views in its inflated layout. The constructor
 * finds each required view by id in the given root and casts it to the field's type. unbind sets
 * those fields back to null and drops its link to the fragment.
 */
package com.obvolin.infoline.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ReviewFragment_ViewBinding implements Unbinder {
  public ReviewFragment target;

  @UiThread
  public ReviewFragment_ViewBinding(ReviewFragment target, View source) {
    this.target = target;

    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.commentsTitle = Utils.findRequiredViewAsType(source, R.id.comments_title, "field 'commentsTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.reviewsList = Utils.findRequiredViewAsType(source, R.id.reviewsList, "field 'reviewsList'", RecyclerView.class);
    target.no_review_tv = Utils.findRequiredViewAsType(source, R.id.no_review_tv, "field 'no_review_tv'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewFragment target = this.target;
    // A second unbind is rejected, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    target.imgViewBack = null;
    target.commentsTitle = null;
    target.toolbar = null;
    target.reviewsList = null;
    target.no_review_tv = null;
    target.fab = null;
  }
}
