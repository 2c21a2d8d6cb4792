/*
 * Shows DateBean entries as day cells, each with its weekday and date, styled by the bean's
 * enabled and selected flags. Row clicks pass the index and the whole list to an
 * onItemClickListener. No code here changes a bean's flags, so a new selection appears only after
 * the listener updates the beans and the adapter is refreshed.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.concierge.customer.DateBean;

import java.util.List;

public class SelectDateAdapter extends RecyclerView.Adapter<SelectDateAdapter.ViewHolder> {

    public List<DateBean> dates;
    public onItemClickListener itemClickListener;
    public Activity activity;

    public SelectDateAdapter(Activity activity, List<DateBean> dates) {
        this.activity = activity;
        this.dates = dates;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_view_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtWeekDay.setText(dates.get(position).getWeekday());
        holder.txtWeekDate.setText(dates.get(position).getDate());
        // Every branch sets enabled, alpha, selected and both text colours, because a recycled
        // holder would otherwise keep the style of the date it showed before.
        if (dates.get(position).isEnabled()) {
            holder.itemView.setEnabled(true);
            holder.itemView.setAlpha(1f);
            holder.itemView.setSelected(dates.get(position).isSelected());
            // A selected enabled date gets blue text; an unselected one gets black_50.
            if (dates.get(position).isSelected()) {
                holder.txtWeekDate.setTextColor(activity.getResources().getColor(R.color.textColorBlue));
                holder.txtWeekDay.setTextColor(activity.getResources().getColor(R.color.textColorBlue));
            } else {

                holder.txtWeekDate.setTextColor(activity.getResources().getColor(R.color.black_50));
                holder.txtWeekDay.setTextColor(activity.getResources().getColor(R.color.black_50));
            }
        } else {
            // A disabled date never looks selected, even if its bean's selected flag is true. It
            // is drawn at 0.7 alpha with gray text.
            holder.itemView.setSelected(false);
            holder.itemView.setAlpha(0.7f);
            holder.itemView.setEnabled(false);
            holder.txtWeekDate.setTextColor(activity.getResources().getColor(R.color.gray_50));
            holder.txtWeekDay.setTextColor(activity.getResources().getColor(R.color.gray_50));
        }
    }

    public interface onItemClickListener {
        void onItemClick(int position, List<DateBean> dateBeans);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtWeekDay)
        public TextView txtWeekDay;
        @BindView(R.id.txtWeekDate)
        public TextView txtWeekDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Disabled rows do not fire this listener, since a disabled View does not deliver
            // clicks.
            itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(getAdapterPosition(), dates);
                }
            });
        }
    }
}
