/*
 * Builds a home-screen block of restaurant items in a horizontal list. createView inflates the
 * shared block layout and calls bindContent, which hides the block when it has no items. Otherwise
 * it binds the header and sets a horizontal layout manager that sizes each item to 85% of the list
 * width. It then adds equal spacing tagged with the stored language, caches item views and
 * installs touch listeners that notify the inherited scrollViewListener and keep ancestors from
 * intercepting. The adapter is attached last and receives the block id rather than a block type.
 */
package com.obvolin.infoline.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.adapters.restaurantnew.PreloadLinearLayoutManager;
import com.obvolin.infoline.adapters.restaurantnew.RestaurantsBlockHorizontalAdapter;
import com.obvolin.infoline.customview.EqualSpacingItemDecoration;
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.interfaces.MyScrollViewListener;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantBlockGenericBean;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantItemBean;
import com.obvolin.infoline.utils.ApiLocalStore;

public class RestaurantHomeBlockHorizontalView extends AbstractRestaurantView {

    public final Activity activity;
    public RestaurantBlockGenericBean<RestaurantItemBean> blockBean;

    public RestaurantHomeBlockHorizontalView(BlockItemListener listener, Activity activity, RestaurantBlockGenericBean<RestaurantItemBean> blockBean) {
        super(listener);
        this.activity = activity;
        this.blockBean = blockBean;
    }

    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.restaurant_home_view4, null, false);
        bindContent(view);
        return view;
    }

    public final void bindContent(View view) {
        // A null bean, a null list or an empty list leaves the block GONE and skips all further
        // binding.
        if (blockBean == null || blockBean.getItems() == null || blockBean.getItems().size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }

        bindHeader(activity, view, blockBean);

        // Looked up as a plain RecyclerView, so the nested scrolling setting below is applied as
        // given.
        RecyclerView recyclerView = view.findViewById(R.id.blockRecyclerView);

        PreloadLinearLayoutManager layoutManager = new PreloadLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {
            // Width is recomputed on every params check; a 1000 px list gives 850 px items,
            // leaving room for part of the next one.
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                // Each item takes 85% of the list width
                lp.width = (int) (0.85f * getWidth());
                return true;
            }

            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setNestedScrollingEnabled(true);
        layoutManager.setInitialPrefetchItemCount(2);
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setAdjacentPrefetchItemCount(3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        EqualSpacingItemDecoration equalSpacingItemDecoration = new EqualSpacingItemDecoration(16, 0);
        equalSpacingItemDecoration.setLanguageCode(ApiLocalStore.getInstance(activity).getLanguage());
        recyclerView.addItemDecoration(equalSpacingItemDecoration);
        // Fixed size skips re-measuring on item changes, and up to 30 off-screen views stay
        // cached, so scrolling back doesn't rebind them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read from the inherited field on each touch event; null means no notification is
                // sent.
                MyScrollViewListener listener = RestaurantHomeBlockHorizontalView.this.scrollViewListener;
                if (listener != null) {
                    listener.onScrollToggled(true);
                }
                // Blocking interception for the rest of the gesture keeps a scrolling ancestor
                // from stealing the sideways drag, and false lets the list still consume it.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyScrollViewListener listener = RestaurantHomeBlockHorizontalView.this.scrollViewListener;
                if (listener != null) {
                    listener.onScrollToggled(true);
                }
                // The root view repeats the same steps, so touches on the header area behave the
                // same way.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Items go to the adapter together with the block id and the inherited blockItemListener.
        recyclerView.setAdapter(new RestaurantsBlockHorizontalAdapter(blockItemListener, activity, blockBean.getItems(), blockBean.getBlockId()));
    }

}
