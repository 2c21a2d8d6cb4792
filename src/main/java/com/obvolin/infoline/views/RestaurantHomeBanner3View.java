/*
 * Builds a home-screen block that shows link items in a horizontal list found under
 * banner3_recyclerview. createView inflates the layout and calls bindContent, which hides the
 * block when there are no items. Otherwise it binds the header, configures a layout manager that
 * only scrolls sideways and sets list caching. It installs touch listeners that notify the
 * inherited scrollViewListener and block ancestor interception, and finally attaches an adapter
 * given only the listener, activity and items. No width override is applied, so items keep the
 * widths their own layout params give them.
 */
package com.obvolin.infoline.views;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.obvolin.infoline.R;
import com.obvolin.infoline.adapters.restaurantnew.PreloadLinearLayoutManager;
import com.obvolin.infoline.adapters.restaurantnew.RestaurantHomeBanner3Adapter;
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.interfaces.MyScrollViewListener;
import com.obvolin.infoline.models.restaurantnew.block.LinkItemBean;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantBlockGenericBean;

public class RestaurantHomeBanner3View extends AbstractRestaurantView {

    public final Activity activity;
    public RestaurantBlockGenericBean<LinkItemBean> blockBean;

    public RestaurantHomeBanner3View(BlockItemListener listener, Activity activity, RestaurantBlockGenericBean<LinkItemBean> blockBean) {
        super(listener);
        this.activity = activity;
        initContext(activity);
        this.blockBean = blockBean;
    }

    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.restaurant_home_view5, null, false);
        bindContent(view);
        return view;
    }

    public final void bindContent(View view) {
        // An empty or missing item list leaves the block GONE, with no header, list or listeners
        // bound.
        if (blockBean == null || blockBean.getItems() == null || blockBean.getItems().size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }

        bindHeader(activity, view, blockBean);

        FixedRecyclerView recyclerView = view.findViewById(R.id.banner3_recyclerview);
        PreloadLinearLayoutManager layoutManager = new PreloadLinearLayoutManager(activity, PreloadLinearLayoutManager.HORIZONTAL, false) {
            // Sideways scrolling only; this layout manager never scrolls vertically.
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Since recyclerView is a FixedRecyclerView, this ends with nested scrolling off.
        recyclerView.setNestedScrollingEnabled(true);
        layoutManager.setInitialPrefetchItemCount(3);
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setAdjacentPrefetchItemCount(3);
        layoutManager.setStackFromEnd(false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                recyclerView.getContext(), layoutManager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(activity,
                R.drawable.divider);
        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
        }
        // Fixed size skips re-measuring the list on item changes, and up to 30 off-screen item
        // views stay cached for reuse without rebinding.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener comes from the inherited field at touch time, so a null value
                // simply skips the notification.
                MyScrollViewListener listener = RestaurantHomeBanner3View.this.scrollViewListener;
                if (listener != null) {
                    listener.onScrollToggled(true);
                }
                // Ancestors are told not to intercept for the rest of this gesture; returning
                // false keeps the event flowing to the list's own handling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyScrollViewListener listener = RestaurantHomeBanner3View.this.scrollViewListener;
                if (listener != null) {
                    listener.onScrollToggled(true);
                }
                // The root block view repeats this, so a drag that starts outside the list also
                // keeps ancestors from stealing it.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Unlike the other blocks here, the adapter gets no block type or id, only the listener,
        // activity and items.
        recyclerView.setAdapter(new RestaurantHomeBanner3Adapter(blockItemListener, activity, blockBean.getItems()));
    }
}
