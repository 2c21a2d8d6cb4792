/*
 * Connects the activity's annotated view fields to views found inside a source view, and later
 * clears them. The constructor looks up each id and casts the view to the field's type, failing
 * when a view is missing or is of the wrong class. unbind sets the same fields to null so the
 * activity stops holding the views, and it can run only once for each binding.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already released.
 */
public class RestaurantBlockActivity_ViewBinding implements Unbinder {
    public RestaurantBlockActivity target;

    /**
     * Must run on the UI thread. The text passed with each id names the field in the error raised
     * when that view is absent or of another class, so a layout without search_filter_et fails
     * here rather than later in onCreate.
     */
    @UiThread
    public RestaurantBlockActivity_ViewBinding(RestaurantBlockActivity target, View source) {
        this.target = target;

        target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
        target.empty_list_imageview = Utils.findRequiredViewAsType(source, R.id.empty_list_imageview, "field 'empty_list_imageview'", ImageView.class);
        target.empty_list_title_tv = Utils.findRequiredViewAsType(source, R.id.empty_list_title_tv, "field 'empty_list_title_tv'", TextView.class);
        target.empty_list_message_tv = Utils.findRequiredViewAsType(source, R.id.empty_list_message_tv, "field 'empty_list_message_tv'", TextView.class);
        target.empty_list_linear = Utils.findRequiredViewAsType(source, R.id.empty_list_linear, "field 'empty_list_linear'", LinearLayout.class);
        target.imageViewRightLogo = Utils.findRequiredViewAsType(source, R.id.imageViewRightLogo, "field 'imageViewRightLogo'", ImageView.class);
        target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtViewHeader = Utils.findRequiredViewAsType(source, R.id.txtViewHeader, "field 'txtViewHeader'", TextView.class);
        target.blockRecyclerView = Utils.findRequiredViewAsType(source, R.id.blockRecyclerView, "field 'blockRecyclerView'", RecyclerView.class);
        target.txtViewFilter = Utils.findRequiredViewAsType(source, R.id.txtViewFilter, "field 'txtViewFilter'", TextView.class);
        target.rest_block_tab_layout = Utils.findRequiredViewAsType(source, R.id.rest_block_tab_layout, "field 'rest_block_tab_layout'", LinearLayout.class);
        target.txtAll = Utils.findRequiredViewAsType(source, R.id.txtAll, "field 'txtAll'", TextView.class);
        target.txtDaleelDelivery = Utils.findRequiredViewAsType(source, R.id.txtDaleelDelivery, "field 'txtDaleelDelivery'", TextView.class);
        target.restaurantDaleelDeliveryList = Utils.findRequiredViewAsType(source, R.id.restaurantDaleelDeliveryList, "field 'restaurantDaleelDeliveryList'", RecyclerView.class);
        target.search_linear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'search_linear'", LinearLayout.class);
        target.search_filter_et = Utils.findRequiredViewAsType(source, R.id.search_filter_et, "field 'search_filter_et'", EditText.class);
    }

    /**
     * Subclasses that override unbind must call this method. The target is cleared before the
     * fields, so a second call throws instead of repeating the work.
     */
    @Override
    @CallSuper
    public void unbind() {
        RestaurantBlockActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is set to null here, so a field added to one list
        // must be added to the other too.
        target.imgViewBack = null;
        target.empty_list_imageview = null;
        target.empty_list_title_tv = null;
        target.empty_list_message_tv = null;
        target.empty_list_linear = null;
        target.imageViewRightLogo = null;
        target.locationLayout = null;
        target.toolbar = null;
        target.txtViewHeader = null;
        target.blockRecyclerView = null;
        target.txtViewFilter = null;
        target.rest_block_tab_layout = null;
        target.txtAll = null;
        target.txtDaleelDelivery = null;
        target.restaurantDaleelDeliveryList = null;
        target.search_linear = null;
        target.search_filter_et = null;
    }
}
