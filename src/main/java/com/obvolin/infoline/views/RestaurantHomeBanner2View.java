/*
 * Builds a home-screen block that shows link items in a sideways-scrolling list. createView
 * inflates the block layout and passes it to bindContent, which hides the block if there are no
 * items. Otherwise it binds the header and gives a FixedRecyclerView a horizontal layout manager
 * that sizes each item to 60% of the list width. It then adds equal spacing tagged with the stored
 * language and installs touch listeners that notify the inherited scrollViewListener and stop
 * ancestors intercepting, before attaching the adapter.
 */
package com.obvolin.infoline.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.adapters.restaurantnew.PreloadLinearLayoutManager;
import com.obvolin.infoline.adapters.restaurantnew.RestaurantHomeBanner2Adapter;
import com.obvolin.infoline.customview.EqualSpacingItemDecoration;
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.interfaces.MyScrollViewListener;
import com.obvolin.infoline.models.restaurantnew.block.LinkItemBean;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantBlockGenericBean;
import com.obvolin.infoline.utils.ApiLocalStore;

public class RestaurantHomeBanner2View extends AbstractRestaurantView {

    public final Activity activity;
    public RestaurantBlockGenericBean<LinkItemBean> blockBean;

    public RestaurantHomeBanner2View(BlockItemListener listener, Activity activity, RestaurantBlockGenericBean<LinkItemBean> blockBean) {
        super(listener);
        this.activity = activity;
        initContext(activity);
        this.blockBean = blockBean;
    }

    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.restaurant_home_view4, null, false);
        bindContent(view);
        return view;
    }

    public final void bindContent(View view) {
        // A null bean, a null list or an empty list hides the block and returns before the header
        // or list is touched.
        if (blockBean == null || blockBean.getItems() == null || blockBean.getItems().size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }

        bindHeader(activity, view, blockBean);

        FixedRecyclerView recyclerView = view.findViewById(R.id.blockRecyclerView);
        PreloadLinearLayoutManager layoutManager = new PreloadLinearLayoutManager(activity, PreloadLinearLayoutManager.HORIZONTAL, false) {
            // Width is reset to 60% of the list each time params are checked; a 1000 px list gives
            // 600 px items, so part of the next item shows.
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                // Each item takes 60% of the list width
                lp.width = (int) (0.6f * getWidth());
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

        // FixedRecyclerView's override passes false whatever is requested here.
        recyclerView.setNestedScrollingEnabled(true);
        layoutManager.setInitialPrefetchItemCount(3);
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setAdjacentPrefetchItemCount(3);
        layoutManager.setStackFromEnd(false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        EqualSpacingItemDecoration equalSpacingItemDecoration = new EqualSpacingItemDecoration(16, 0);
        equalSpacingItemDecoration.setLanguageCode(ApiLocalStore.getInstance(activity).getLanguage());
        recyclerView.addItemDecoration(equalSpacingItemDecoration);
        // Fixed size lets adapter changes skip re-measuring the list, and up to 30 off-screen item
        // views stay cached for reuse without rebinding.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(30);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The inherited listener is read on every touch event, so one set after binding is
                // used; when it is null no notification is sent.
                MyScrollViewListener listener = RestaurantHomeBanner2View.this.scrollViewListener;
                if (listener != null) {
                    listener.onScrollToggled(true);
                }
                // Returning false after blocking interception lets the list handle the drag while
                // a scrolling ancestor stands back.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyScrollViewListener listener = RestaurantHomeBanner2View.this.scrollViewListener;
                if (listener != null) {
                    listener.onScrollToggled(true);
                }
                // The root view repeats these steps, so touches on the header area behave like
                // touches on the list.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // The adapter is built with the block type, the items and the inherited blockItemListener.
        recyclerView.setAdapter(new RestaurantHomeBanner2Adapter(blockItemListener, activity, blockBean.getItems(), blockBean.getBlockType()));
    }
}
