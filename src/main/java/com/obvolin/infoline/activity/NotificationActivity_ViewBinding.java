/*
 * Looks up four views of a NotificationActivity inside a given root view and stores them in its
 * fields, then sets those fields back to null on unbind. The constructor has to run before the
 * activity reads the fields, and unbind works once only.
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

public class NotificationActivity_ViewBinding implements Unbinder {
  public NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtClear = Utils.findRequiredViewAsType(source, R.id.txtClear, "field 'txtClear'", TextView.class);
    target.notificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.notificationRecyclerView, "field 'notificationRecyclerView'", RecyclerView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // Reading target into a local and nulling the binding's own reference before clearing the
    // fields makes a second unbind stop here with an exception instead of writing into the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBack = null;
    target.txtClear = null;
    target.notificationRecyclerView = null;
    target.txtCategoryTitle = null;
  }
}
