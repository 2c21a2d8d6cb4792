/*
 * Links seven views in the RestaurantsListFragmentNew layout to the fragment's matching fields and
 * releases them again. Each lookup in the constructor requires a view with that id and type under
 * the root passed in, and stores it directly in the fragment. unbind clears its own target
 * reference before nulling the seven fields, which makes the binding single-use.
 */
package com.obvolin.infoline.fragments.restaurantnew.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.views.FixedRecyclerView;
import com.obvolin.infoline.views.MyNestedScrollView;

public class RestaurantsListFragmentNew_ViewBinding implements Unbinder {

    public RestaurantsListFragmentNew target;

    @UiThread
    public RestaurantsListFragmentNew_ViewBinding(RestaurantsListFragmentNew target, View view) {
        this.target = target;

        // Each lookup fails with an exception that names the quoted field if the id is absent or
        // the view has the wrong class.
        target.no_restaurants_found = Utils.findRequiredViewAsType(view, R.id.no_restaurants_found, "field 'no_restaurants_found'", TextView.class);
        target.txtViewItem = Utils.findRequiredViewAsType(view, R.id.txtViewItem, "field 'txtViewItem'", TextView.class);
        target.txtViewPrice = Utils.findRequiredViewAsType(view, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
        target.restaurant_recyclerview = Utils.findRequiredViewAsType(view, R.id.restaurant_recyclerview, "field 'restaurant_recyclerview'", FixedRecyclerView.class);
        target.cartLayout = Utils.findRequiredViewAsType(view, R.id.cartLayout, "field 'cartLayout'", LinearLayout.class);
        target.home_linear = Utils.findRequiredViewAsType(view, R.id.home_linear, "field 'home_linear'", LinearLayout.class);
        target.nestedScroll = Utils.findRequiredViewAsType(view, R.id.nestedScroll, "field 'nestedScroll'", MyNestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RestaurantsListFragmentNew target = this.target;
        // Once target is null the binding is spent, and any further unbind call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.no_restaurants_found = null;
        target.txtViewItem = null;
        target.txtViewPrice = null;
        target.restaurant_recyclerview = null;
        target.cartLayout = null;
        target.home_linear = null;
        target.nestedScroll = null;
    }
}
