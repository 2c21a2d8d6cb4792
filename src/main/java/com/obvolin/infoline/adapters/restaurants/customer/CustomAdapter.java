/*
 * Fills a filter list from FilterBean items, reusing row views through a holder kept in each row's
 * tag. Each row shows the item's id and label and colours both in the highlight colour when the
 * item is marked as clicked, otherwise black. Tapping a row highlights it and asks the hosting
 * RestaurantDetailActivity to scroll to the section at that index, so the list order must match
 * the section order.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.models.restaurant.customer.FilterBean;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<FilterBean> {

    /**
     * Cache of one row's child views, so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        public TextView categoryNameView;
        public TextView categoryCountView;
        public LinearLayout filterLayout;
    }

    public Activity activity;
    public List<FilterBean> filters;
    public LayoutInflater inflater;

    public CustomAdapter(List<FilterBean> data, Activity context) {
        super(context, R.layout.filter_list_item, data);
        this.filters = data;
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.filter_list_item, parent, false);
            viewHolder.categoryNameView = convertView.findViewById(R.id.categoryName);
            viewHolder.categoryCountView = convertView.findViewById(R.id.categoryCount);
            viewHolder.filterLayout = convertView.findViewById(R.id.filterLayout);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row brings its holder back from the tag set when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FilterBean item = filters.get(position);

        // The name view shows the filter id and the count view shows the label.
        viewHolder.categoryNameView.setText(item.getFilterId());
        viewHolder.categoryCountView.setText(item.getFilterLabel());

        // Both colours are set on every bind, so a recycled row does not keep the previous item's
        // highlight.
        if (item.isClick()) {
            viewHolder.categoryNameView.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
            viewHolder.categoryCountView.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
        }
        else {
            viewHolder.categoryNameView.setTextColor(activity.getResources().getColor(R.color.black));
            viewHolder.categoryCountView.setTextColor(activity.getResources().getColor(R.color.black));
        }

        // The position is stored on the layout each time the row is bound, so after recycling a
        // tap reads the row's current index, not the one from inflation.
        viewHolder.filterLayout.setTag(position);
        viewHolder.filterLayout.setOnClickListener(view -> {
            int tappedPosition = (int) view.getTag();
            // Only the tapped row's colour changes here; the previously highlighted row keeps its
            // colour until it is bound again.
            viewHolder.categoryNameView.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
            viewHolder.categoryCountView.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
            ((RestaurantDetailActivity) activity).scrollToSection(tappedPosition);
        });

        return convertView;
    }
}
