/*
 * Binds SearchResultActivity's view fields to the views in its inflated layout by id, and clears
 * them again on unbind. The constructor must run after the layout is in source. Each lookup fails
 * when its view is missing or has the wrong type, and the failure names the field. unbind nulls
 * every field so the activity stops holding its views, and it may run only once.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the failure raised when the id is absent or the view
    // type does not match.
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.imgViewHome = Utils.findRequiredViewAsType(source, R.id.imgViewHome, "field 'imgViewHome'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    target.edtTxtSearch = Utils.findRequiredViewAsType(source, R.id.edtTxtSearch, "field 'edtTxtSearch'", AppCompatEditText.class);
    target.imgViewMike = Utils.findRequiredViewAsType(source, R.id.imgViewMike, "field 'imgViewMike'", ImageView.class);
    target.listViewSearch = Utils.findRequiredViewAsType(source, R.id.listViewSearch, "field 'listViewSearch'", ListView.class);
    target.txtViewLocation = Utils.findRequiredViewAsType(source, R.id.txtViewLocation, "field 'txtViewLocation'", TextView.class);
    target.txtViewArea = Utils.findRequiredViewAsType(source, R.id.txtViewArea, "field 'txtViewArea'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBack = null;
    target.imgViewHome = null;
    target.toolbar = null;
    target.spinner = null;
    target.edtTxtSearch = null;
    target.imgViewMike = null;
    target.listViewSearch = null;
    target.txtViewLocation = null;
    target.txtViewArea = null;
    target.locationLayout = null;
  }
}
