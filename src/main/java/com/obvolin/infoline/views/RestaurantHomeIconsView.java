/*
 * Builds the icon grid block of the restaurant home screen. createView inflates the layout and
 * calls populateView, which collapses the view when the block has no items. Otherwise populateView
 * fills the header through the inherited bindHeader and fills a grid FixedRecyclerView with
 * RestaurantHomeIconsAdapter. The adapter gets an IconViewListener whose view-all callback asks
 * the inherited blockItemListener to open RestaurantBlockActivity for this block's title and id.
 */
package com.obvolin.infoline.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.adapters.restaurantnew.RestaurantHomeIconsAdapter;
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.models.restaurantnew.block.LinkItemBean;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantBlockGenericBean;

public class RestaurantHomeIconsView extends AbstractRestaurantView {

    public final Activity activity;
    public RestaurantBlockGenericBean<LinkItemBean> block;

    public RestaurantHomeIconsView(BlockItemListener listener, final Activity activity, RestaurantBlockGenericBean<LinkItemBean> block) {
        super(listener);
        this.activity = activity;
        this.block = block;
    }

    /**
     * Static accessors that the anonymous IconViewListener uses to read this instance's fields.
     */
    public static RestaurantBlockGenericBean getBlock(RestaurantHomeIconsView view) {
        return view.block;
    }

    public static Activity getActivity(RestaurantHomeIconsView view) {
        return view.activity;
    }

    @Override
    public View createView() {
        View v = LayoutInflater.from(activity).inflate(R.layout.restaurant_home_view3, null, false);
        populateView(v);
        return v;
    }

    public final void populateView(View view) {
        // Returning early on an empty block also keeps the span computed below at one or more,
        // which GridLayoutManager requires.
        if(block == null || block.getItems() == null || block.getItems().size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }

        bindHeader(activity, view, block);

        final FixedRecyclerView recyclerView = view.findViewById(R.id.category_recylerview);

        // At most four columns, fewer when there are fewer items
        int span = 4;
        // For example, 2 items give span 2, so both icons share the full width, while 7 items keep
        // span 4 and wrap onto a second row.
        if(block != null && block.getItems() != null && block.getItems().size() < 4)
            span = block.getItems().size();

        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, span) {});
        // Nested scrolling stays on here, so scrolls inside the grid are passed on to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(new RestaurantHomeIconsAdapter(new RestaurantHomeIconsAdapter.IconViewListener() {
            @Override
            public void onViewAllClicked() {
                // The callback does nothing when the block or the activity is missing or when no
                // listener is set. Otherwise it forwards the activity, RestaurantBlockActivity,
                // the block title and id, and false.
                if(block == null || activity == null)
                    return;
                if(blockItemListener != null)
                blockItemListener.onActivityRequested(getActivity(RestaurantHomeIconsView.this), RestaurantBlockActivity.class, getBlock(RestaurantHomeIconsView.this).getTitle(), getBlock(RestaurantHomeIconsView.this).getBlockId(), false);
            }
        }, blockItemListener, activity, block.getItems()));
    }
}
