package com.obvolin.infoline.views;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.interfaces.MyScrollViewListener;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantBlockGenericBean;

/**
 * Base of the restaurant home block views, which build one block's view outside a RecyclerView
 * (the first block of the home screen). Not an Android View: a subclass inflates and fills its
 * layout in createView. Item taps go to blockItemListener; scrollViewListener, set by initContext
 * when the activity listens for scroll toggles, is told when a block is touched.
 */
public abstract class AbstractRestaurantView {
    public final BlockItemListener blockItemListener;
    public MyScrollViewListener scrollViewListener;

    public AbstractRestaurantView(BlockItemListener blockItemListener) {
        this.blockItemListener = blockItemListener;
    }

    public abstract View createView();

    public void initContext(Activity activity) {
        if (activity instanceof MyScrollViewListener) {
            this.scrollViewListener = (MyScrollViewListener) activity;
        }
    }

    /**
     * Fills the block header of view, as the home list's rows do: the header row shows when the
     * title or the "view all" link is on (flag 1), the title gets the block's title, and "view
     * all" opens the block's screen.
     */
    public void bindHeader(final Activity activity, View view, final RestaurantBlockGenericBean<?> bean) {
        LinearLayout header_view = view.findViewById(R.id.header_view);
        TextView title_name_tv = view.findViewById(R.id.title_name_tv);
        TextView view_all_tv = view.findViewById(R.id.view_all_tv);
        if (view_all_tv != null) {
            view_all_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (blockItemListener != null) {
                        blockItemListener.onActivityRequested(activity, RestaurantBlockActivity.class, bean.getTitle(), bean.getBlockId(), false);
                    }
                }
            });
            if (header_view != null) {
                if (bean.getShowViewAll() == 1 || bean.getShowTitle() == 1) {
                    header_view.setVisibility(View.VISIBLE);
                } else {
                    header_view.setVisibility(View.GONE);
                    return;
                }
            }
        }
        bindText(title_name_tv, bean.getTitle(), bean.getShowTitle());
        bindText(view_all_tv, null, bean.getShowViewAll());
    }

    /**
     * A flag of 1 shows the view (with text, when not null); any other flag makes it INVISIBLE.
     */
    private void bindText(TextView textView, String text, int apiFlag) {
        if (textView == null) {
            return;
        }
        if (apiFlag == 1) {
            textView.setVisibility(View.VISIBLE);
            if (text != null) {
                textView.setText(text);
            }
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }
}
