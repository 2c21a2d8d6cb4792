/*
 * Attaches seven views from the RestaurantsListFragmentNewCopy layout to the fragment's fields and
 * detaches them on unbind. The constructor resolves each id against the given root view, which
 * must contain a view of the stated type for every id, and assigns the result. unbind first drops
 * the binding's own target reference and then sets the same seven fields to null, so the fragment
 * keeps no views once its view is gone.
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

public class RestaurantsListFragmentNewCopy_ViewBinding implements Unbinder {

    public RestaurantsListFragmentNewCopy target;

    @UiThread
    public RestaurantsListFragmentNewCopy_ViewBinding(RestaurantsListFragmentNewCopy target, View view) {
        this.target = target;

        // The quoted field name appears in the exception thrown when a view is missing or has
        // another type.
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
        RestaurantsListFragmentNewCopy target = this.target;
        // A null target means unbind already ran; a repeated call throws instead of clearing
        // twice.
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
