/*
 * Binds seven views of ChangeLocationActivity, among them the toolbar, the location edit text and
 * the expandable location list, by their resource ids under source, and sets them back to null in
 * unbind. The activity's fields hold views only between these two calls.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ChangeLocationActivity_ViewBinding implements Unbinder {
  public ChangeLocationActivity target;

  @UiThread
  public ChangeLocationActivity_ViewBinding(ChangeLocationActivity target, View source) {
    this.target = target;

    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.imgViewHome = Utils.findRequiredViewAsType(source, R.id.imgViewHome, "field 'imgViewHome'", ImageView.class);
    // This is the appcompat Toolbar, so the layout's toolbar must be of that class or the lookup
    // throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtCurrentLocation = Utils.findRequiredViewAsType(source, R.id.txtCurrentLocation, "field 'txtCurrentLocation'", TextView.class);
    target.txtAddOrEditLocation = Utils.findRequiredViewAsType(source, R.id.txtAddOrEditLocation, "field 'txtAddOrEditLocation'", TextView.class);
    target.edtTextLocation = Utils.findRequiredViewAsType(source, R.id.edtTextLocation, "field 'edtTextLocation'", AppCompatEditText.class);
    target.expandListLocation = Utils.findRequiredViewAsType(source, R.id.expandListLocation, "field 'expandListLocation'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLocationActivity target = this.target;
    // Only the first unbind gets past this check; target is copied to a local first so the fields
    // can still be cleared after this.target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBack = null;
    target.imgViewHome = null;
    target.toolbar = null;
    target.txtCurrentLocation = null;
    target.txtAddOrEditLocation = null;
    target.edtTextLocation = null;
    target.expandListLocation = null;
  }
}
