/*
 * Fills and later clears the four view fields of a restaurant block row's ViewHolder. Each view is
 * found in source by id and cast by Utils.findRequiredViewAsType, which throws naming the field
 * when a view is missing; unbind drops the target and nulls the fields, throwing if called a
 * second time.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class RestaurantsBlockAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RestaurantsBlockAdapter.ViewHolder target;

  @UiThread
  public RestaurantsBlockAdapter$ViewHolder_ViewBinding(RestaurantsBlockAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtBlockName = Utils.findRequiredViewAsType(source, R.id.txtBlockName, "field 'txtBlockName'", TextView.class);
    // The field rv_recommended is read from the id rv_recommonded, the same id its @BindView
    // names.
    target.rv_recommended = Utils.findRequiredViewAsType(source, R.id.rv_recommonded, "field 'rv_recommended'", RecyclerView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", LinearLayout.class);
    target.txtShowMore = Utils.findRequiredViewAsType(source, R.id.txtShowMore, "field 'txtShowMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target into a local before clearing it lets the fields be nulled while a second
    // call still sees null and throws.
    RestaurantsBlockAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBlockName = null;
    target.rv_recommended = null;
    target.headerLayout = null;
    target.txtShowMore = null;
  }
}
