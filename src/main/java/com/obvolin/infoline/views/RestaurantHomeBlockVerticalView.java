/*
 * Builds the vertical list block of the restaurant home screen. createView inflates the layout and
 * hands it to populateView. When the block has no items, populateView hides the view; otherwise it
 * wires an optional bottom view-all link, lets the inherited bindHeader fill the header, and fills
 * a vertical FixedRecyclerView through RestaurantHomeBlockVerticalAdapter. The activity and block
 * fields are the state these steps share, and populateView reads block. Clicks go out through the
 * inherited blockItemListener, and touches notify the inherited scrollViewListener.
 */
package com.obvolin.infoline.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.adapters.restaurantnew.PreloadLinearLayoutManager;
import com.obvolin.infoline.adapters.restaurantnew.RestaurantHomeBlockVerticalAdapter;
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantBlockGenericBean;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantItemBean;

public class RestaurantHomeBlockVerticalView extends AbstractRestaurantView {

    public final Activity activity;
    public RestaurantBlockGenericBean<RestaurantItemBean> block;

    public RestaurantHomeBlockVerticalView(BlockItemListener listener, final Activity activity, RestaurantBlockGenericBean<RestaurantItemBean> block) {
        super(listener);
        this.activity = activity;
        // initContext runs before block is assigned, so it must not read block; it sees null here.
        initContext(activity);
        this.block = block;
    }

    /**
     * Static accessors let the anonymous click listener read the enclosing instance's fields
     * through RestaurantHomeBlockVerticalView.this.
     */
    public static Activity getActivity(RestaurantHomeBlockVerticalView view) {
        return view.activity;
    }

    public static RestaurantBlockGenericBean getBlock(RestaurantHomeBlockVerticalView view) {
        return view.block;
    }

    @Override
    public View createView() {
        // Inflated with no parent, so the layout root's own layout params are not applied at this
        // point.
        View v = LayoutInflater.from(activity).inflate(R.layout.restaurant_home_block_vertical, null, false);
        populateView(v);
        return v;
    }

    public final void populateView(View view) {
        // A missing block, a null item list or an empty one all collapse the view with GONE and
        // skip the rest, so the code below can count on at least one item.
        if(block == null || block.getItems() == null || block.getItems().size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }

        final TextView bottomViewAll = view.findViewById(R.id.view_all_bottom_tv);

        if(bottomViewAll != null && block != null){
            // Only a showViewAll value of exactly 1 shows the link, and any other value hides it.
            // A click passes the activity, RestaurantBlockActivity, the block title and id, and
            // false to the listener, and does nothing when no listener is set.
            if(block.getShowViewAll() == 1){
                bottomViewAll.setVisibility(View.VISIBLE);
                bottomViewAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(blockItemListener != null)
                            blockItemListener.onActivityRequested(getActivity(RestaurantHomeBlockVerticalView.this), RestaurantBlockActivity.class, getBlock(RestaurantHomeBlockVerticalView.this).getTitle(), getBlock(RestaurantHomeBlockVerticalView.this).getBlockId(), false);
                    }
                });
            }else
                bottomViewAll.setVisibility(View.GONE);
        }

        bindHeader(activity, view, block);

        final FixedRecyclerView recyclerView = view.findViewById(R.id.category_recylerview);

        // A vertical, non-reversed list whose anonymous subclass always reports vertical scrolling
        // as possible and horizontal scrolling as not possible.
        PreloadLinearLayoutManager layoutManager = new PreloadLinearLayoutManager(activity,
                RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
            @Override
            public boolean canScrollHorizontally() {
                // I dont scroll horizontally on the recycler view
                return false;
            }
        };
        // With nested scrolling off, the list does not pass its scroll deltas on to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager.setInitialPrefetchItemCount(3);
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setAdjacentPrefetchItemCount(3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter changes do not change the list's own size,
        // and up to 30 off-screen item views stay bound before they go to the recycled pool.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Any touch on the list reports scrolling as toggled on and lets the parent intercept
        // again. Returning true consumes the event in this listener, so the RecyclerView's own
        // onTouchEvent does not receive it.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(scrollViewListener != null)
                    scrollViewListener.onScrollToggled(true);
                recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        });
        // The same notice for touches on the block's root view, but returning false leaves the
        // event to the view's normal handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(scrollViewListener != null)
                    scrollViewListener.onScrollToggled(true);
                recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        // The adapter receives the listener, the item list (non-empty because of the check above)
        // and the block id.
        recyclerView.setAdapter(new RestaurantHomeBlockVerticalAdapter(blockItemListener, activity, block.getItems(), block.getBlockId()));
    }

}
