/*
 * Binds the rating screen's title, back button and list to the activity's fields, and nulls them
 * again on unbind, which can happen only once.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class MyBusinessRatingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind then throws IllegalStateException.
   */
  public MyBusinessRatingActivity target;

  @UiThread
  public MyBusinessRatingActivity_ViewBinding(MyBusinessRatingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // layout must define all three ids.
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.myBusinessRatingRecycler = Utils.findRequiredViewAsType(source, R.id.myBusinessRatingRecycler, "field 'myBusinessRatingRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBusinessRatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCategoryTitle = null;
    target.imgViewBack = null;
    target.myBusinessRatingRecycler = null;
  }
}
