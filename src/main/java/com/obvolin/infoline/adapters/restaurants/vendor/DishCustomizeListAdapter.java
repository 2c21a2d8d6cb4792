/*
 * Renders the customisation choices of an ordered dish, one row per customisation detail: its
 * name, then its selected values. Each value shows as its name, with " x count" appended when the
 * count is above zero. Single-select details show only their first value in the single-line view.
 * Multi-select details join all their values with line breaks and use the single-line view for
 * exactly one value and the multi-line view otherwise. The list passed in is held as given and
 * read on each bind and count.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.restaurant.vendor.orderDetail.CustomisationDetail;
import com.obvolin.infoline.models.restaurant.vendor.orderDetail.Value;

import java.util.List;

public class DishCustomizeListAdapter  extends RecyclerView.Adapter<DishCustomizeListAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public List<CustomisationDetail> customisationDetails;


    /**
     * The context is used only to obtain the inflater; no reference to it is kept.
     */
    public DishCustomizeListAdapter(Context context, List<CustomisationDetail> customisationDetails) {
        this.inflater = LayoutInflater.from(context);
        this.customisationDetails = customisationDetails;
    }

    @NonNull
    @Override
    public DishCustomizeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_cutomize_detail_vendor, parent, false);
        return new DishCustomizeListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DishCustomizeListAdapter.ViewHolder holder, int position) {

        List<Value> values=customisationDetails.get(position).getValues();
        holder.customNameTextView.setText(customisationDetails.get(position).getCustomisationName());
        // Only a multiselect value of exactly 0 counts as single-select; any other number takes
        // the multi-select path.
        if (customisationDetails.get(position).getMultiselect() == 0) {
            // A single-select detail must carry at least one value, because the first is read
            // without a size check.
            int count=values.get(0).getCount();
            String title=values.get(0).getName();
            // For example, name Cheese with count 2 gives "Cheese x 2", and count 0 leaves just
            // "Cheese".
            if (count>0){
                title=title+" x "+count;
            }
            holder.customSingleValueTextView.setText(title);
            // Both visibilities are set because a recycled row may have shown the other view.
            holder.customSingleValueTextView.setVisibility(View.VISIBLE);
            holder.customMultiValuesTextView.setVisibility(View.GONE);
        } else {

            SpannableStringBuilder customMultiSelectValues=new SpannableStringBuilder();

            for (int i=0; i<values.size(); i++) {
                int count=values.get(i).getCount();
                String title=values.get(i).getName();
                if (count>0){
                    title=title+" x "+count;
                }
                // The first title goes in bare and later ones after a newline, so there is no
                // leading or trailing break. Cheese x 2 and Olives give two lines.
                if (i == 0){
                    customMultiSelectValues.append(title);
                }
                else {
                    customMultiSelectValues.append("\n").append(title);
                }
            }

            // A single value goes to the single-line view, like a single-select row. An empty
            // value list falls to the else branch and shows empty multi-line text.
            if (values.size() == 1) {
                holder.customSingleValueTextView.setVisibility(View.VISIBLE);
                holder.customMultiValuesTextView.setVisibility(View.GONE);
                holder.customSingleValueTextView.setText(customMultiSelectValues.toString());
            } else {
                holder.customMultiValuesTextView.setText(customMultiSelectValues.toString());
                holder.customSingleValueTextView.setVisibility(View.GONE);
                holder.customMultiValuesTextView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor, so a null list throws
        // here.
        return customisationDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.customNameTextView)
        public TextView customNameTextView;
        @BindView(R.id.customSingleValueTextView)
        public TextView customSingleValueTextView;
        @BindView(R.id.customMultiValuesTextView)
        public TextView customMultiValuesTextView;

        public ViewHolder(View view) {
            super(view);
            // All three annotated ids must be TextViews in row_cutomize_detail_vendor, or binding
            // throws.
            ButterKnife.bind(this, view);

        }


    }
}
