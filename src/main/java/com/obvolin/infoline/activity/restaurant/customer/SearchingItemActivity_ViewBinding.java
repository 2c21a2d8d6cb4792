/*
 * Assigns SearchingItemActivity's four bound view fields from a layout root and clears them again
 * on unbind. The activity's code can use these fields between those two calls.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class SearchingItemActivity_ViewBinding implements Unbinder {
  public SearchingItemActivity target;

  @UiThread
  public SearchingItemActivity_ViewBinding(SearchingItemActivity target, View source) {
    this.target = target;

    // Each view is required: a missing id, or a view of another class, makes the lookup fail with
    // a message naming the field.
    target.edtTextSearch = Utils.findRequiredViewAsType(source, R.id.edtTextSearch, "field 'edtTextSearch'", EditText.class);
    target.recyclerViewItems = Utils.findRequiredViewAsType(source, R.id.recyclerViewItems, "field 'recyclerViewItems'", RecyclerView.class);
    target.imgViewCross = Utils.findRequiredViewAsType(source, R.id.imgViewCross, "field 'imgViewCross'", ImageView.class);
    target.customize_dim_tv = Utils.findRequiredViewAsType(source, R.id.customize_dim_tv, "field 'customize_dim_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchingItemActivity target = this.target;
    // Guards against unbinding twice, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTextSearch = null;
    target.recyclerViewItems = null;
    target.imgViewCross = null;
    target.customize_dim_tv = null;
  }
}
