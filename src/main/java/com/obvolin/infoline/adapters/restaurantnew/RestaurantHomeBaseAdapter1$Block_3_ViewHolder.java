/*
 * Holds one row layout's views: a header with a title and a "view all" label, and a nested list
 * bound under its own id. The fields stay null until the binding class fills them.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.views.FixedRecyclerView;

public class RestaurantHomeBaseAdapter1$Block_3_ViewHolder extends RestaurantHomeBaseAdapter1$AbstractViewHolder {

    @BindView(R.id.title_name_tv)
    public TextView title_name_tv;

    @BindView(R.id.header_view)
    public LinearLayout header_view;

    @BindView(R.id.view_all_tv)
    public TextView view_all_tv;

    /**
     * Bound under a different id from the other blocks' lists and typed as FixedRecyclerView. The
     * layout must therefore use that id and that class.
     */
    @BindView(R.id.banner3_recyclerview)
    public FixedRecyclerView banner3_recyclerview;

    public RestaurantHomeBaseAdapter1$Block_3_ViewHolder(View itemView) {
        super(itemView);
    }
}
