/*
 * Holds one row layout's views: a header with a title and a "view all" label, and a nested list.
 * The fields stay null until the matching binding class fills them.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvolin.infoline.R;

public class RestaurantHomeBaseAdapter1$Block_2_ViewHolder extends RestaurantHomeBaseAdapter1$AbstractViewHolder {

    @BindView(R.id.title_name_tv)
    public TextView title_name_tv;

    @BindView(R.id.header_view)
    public LinearLayout header_view;

    @BindView(R.id.view_all_tv)
    public TextView view_all_tv;

    /**
     * Typed as a plain RecyclerView, so any RecyclerView subclass in the layout under this id
     * satisfies the binding's type check.
     */
    @BindView(R.id.blockRecyclerView)
    public RecyclerView blockRecyclerView;

    public RestaurantHomeBaseAdapter1$Block_2_ViewHolder(View itemView) {
        super(itemView);
    }
}
