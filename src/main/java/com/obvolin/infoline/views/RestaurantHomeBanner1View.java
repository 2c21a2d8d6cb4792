/*
 * Builds one home-screen block as a sideways-scrolling list of link items. createView inflates the
 * block layout and passes it to bindContent, which hides the block when there are no items.
 * Otherwise it fills the header through the inherited bindHeader and gives a FixedRecyclerView a
 * horizontal layout manager that sizes each item to 90% of the list width. It then adds spacing
 * tagged with the stored language, installs touch listeners that keep ancestors from intercepting,
 * and attaches the adapter last.
 */
package com.obvolin.infoline.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.adapters.restaurantnew.PreloadLinearLayoutManager;
import com.obvolin.infoline.adapters.restaurantnew.RestaurantHomeBanner1Adapter;
import com.obvolin.infoline.customview.HorizentalSpacingItemDecoration;
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.interfaces.MyScrollViewListener;
import com.obvolin.infoline.models.restaurantnew.block.LinkItemBean;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantBlockGenericBean;
import com.obvolin.infoline.utils.ApiLocalStore;

public class RestaurantHomeBanner1View extends AbstractRestaurantView {
    public final Activity activity;
    public RestaurantBlockGenericBean<LinkItemBean> blockBean;
    /**
     * Read through getScrollListener on every touch, so a listener assigned after binding is still
     * used; null means no notification.
     */
    public MyScrollViewListener scrollListener;

    public RestaurantHomeBanner1View(BlockItemListener listener, Activity activity, RestaurantBlockGenericBean<LinkItemBean> blockBean) {
        super(listener);
        this.activity = activity;
        initContext(activity);
        this.blockBean = blockBean;
    }

    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.restaurant_home_view1, null, false);
        bindContent(view);
        return view;
    }

    public final void bindContent(View view) {
        // A null bean, a null list or an empty list leaves the view GONE, and no header, list or
        // listeners are bound.
        if (blockBean == null || blockBean.getItems() == null || blockBean.getItems().size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }

        bindHeader(activity, view, blockBean);

        FixedRecyclerView recyclerView = view.findViewById(R.id.blockRecyclerView);
        PreloadLinearLayoutManager layoutManager = new PreloadLinearLayoutManager(activity, PreloadLinearLayoutManager.HORIZONTAL, false) {
            // Sets the width as a side effect each time params are checked and then accepts them;
            // a 1000 px list gives 900 px items, the cast dropping fractions.
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                // Each item takes 90% of the list width
                lp.width = (int) (0.90f * getWidth());
                return true;
            }

            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            // The list scrolls only along its horizontal axis.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // On FixedRecyclerView this call still ends with nested scrolling off, because its
        // override always passes false.
        recyclerView.setNestedScrollingEnabled(true);
        layoutManager.setInitialPrefetchItemCount(2);
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setStackFromEnd(false);
        layoutManager.setAdjacentPrefetchItemCount(2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        HorizentalSpacingItemDecoration horizentalSpacingItemDecoration = new HorizentalSpacingItemDecoration(16, 0);
        horizentalSpacingItemDecoration.setLanguageCode(ApiLocalStore.getInstance(activity).getLanguage());
        recyclerView.addItemDecoration(horizentalSpacingItemDecoration);
        // The list's own size doesn't depend on adapter contents, so item changes skip
        // re-measuring it; up to 20 off-screen item views are kept for reuse without rebinding.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs for every event of the gesture, so the listener is told true repeatedly,
                // not just on the first touch.
                if (getScrollListener(RestaurantHomeBanner1View.this) != null) {
                    getScrollListener(RestaurantHomeBanner1View.this).onScrollToggled(true);
                }
                // Ancestors are told not to intercept for the rest of this gesture, and returning
                // false lets the RecyclerView still process the event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getScrollListener(RestaurantHomeBanner1View.this) != null) {
                    getScrollListener(RestaurantHomeBanner1View.this).onScrollToggled(true);
                }
                // The block's root repeats the same steps, so a drag that starts outside the list
                // also keeps ancestors from taking over.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // The adapter receives the block type along with the items and the inherited
        // blockItemListener.
        recyclerView.setAdapter(new RestaurantHomeBanner1Adapter(blockItemListener, activity, blockBean.getItems(), blockBean.getBlockType()));
    }

    public static MyScrollViewListener getScrollListener(RestaurantHomeBanner1View restaurantHomeBanner1View) {
        return restaurantHomeBanner1View.scrollListener;
    }
}
