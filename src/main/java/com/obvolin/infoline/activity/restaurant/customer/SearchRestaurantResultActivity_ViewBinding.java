/*
 * Connects SearchRestaurantResultActivity's view fields to the views under a given layout root,
 * and later releases them. The constructor must run on the UI thread after the layout exists,
 * because every lookup needs its view to be present. unbind is the matching teardown and may be
 * called only once.
 */
package com.obvolin.infoline.activity.restaurant.customer;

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

public class SearchRestaurantResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  public SearchRestaurantResultActivity target;

  @UiThread
  public SearchRestaurantResultActivity_ViewBinding(SearchRestaurantResultActivity target, View source) {
    this.target = target;

    // Each lookup takes the view with that id under source and casts it to the named class. The
    // quoted text names the field in the error raised when the view is absent or has another type.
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
    SearchRestaurantResultActivity target = this.target;
    // A second call finds target already null and fails here rather than silently clearing
    // nothing.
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
