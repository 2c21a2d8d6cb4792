/*
 * Holds one row layout's views: a header with a title and a "view all" label, and a nested list
 * under category_recylerview. The fields stay null until the binding class fills them.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.views.FixedRecyclerView;

public class RestaurantHomeBaseAdapter1$IconsViewHolder extends RestaurantHomeBaseAdapter1$AbstractViewHolder {

    @BindView(R.id.title_name_tv)
    public TextView title_name_tv;

    @BindView(R.id.header_view)
    public LinearLayout header_view;

    @BindView(R.id.view_all_tv)
    public TextView view_all_tv;

    /**
     * Typed as FixedRecyclerView, so the view found under this id must be of that class or binding
     * fails.
     */
    @BindView(R.id.category_recylerview)
    public FixedRecyclerView category_recylerview;

    public RestaurantHomeBaseAdapter1$IconsViewHolder(View itemView) {
        super(itemView);
    }
}
