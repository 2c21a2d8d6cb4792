/*
 * Holds one row layout's views: a header with a title and a "view all" label, and a nested list.
 * The fields stay null until the matching binding class fills them.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.views.FixedRecyclerView;

public class RestaurantHomeBaseAdapter1$Block_1_ViewHolder extends RestaurantHomeBaseAdapter1$AbstractViewHolder {


    @BindView(R.id.title_name_tv)
    public TextView title_name_tv;

    @BindView(R.id.header_view)
    public LinearLayout header_view;

    @BindView(R.id.view_all_tv)
    public TextView view_all_tv;

    /**
     * The field is typed as FixedRecyclerView, so the binding casts the found view to that class.
     * Binding fails if the layout uses a different list type.
     */
    @BindView(R.id.blockRecyclerView)
    public FixedRecyclerView blockRecyclerView;

    public RestaurantHomeBaseAdapter1$Block_1_ViewHolder(View itemView) {
        super(itemView);
    }
}
