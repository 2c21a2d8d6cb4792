/*
 * Lists TimeSlot entries as time cells. Each cell reformats the slot's time text and is styled by
 * its availability and selection. Only slots whose available value is 1 are enabled and reported
 * on click, with the index and the whole list. setTimeSlots replaces the list and redraws every
 * row.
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
import com.obvolin.infoline.models.concierge.customer.TimeSlot;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SelectTimeAdapter extends RecyclerView.Adapter<SelectTimeAdapter.ViewHolder> {
    public onItemClickListener itemClickListener;
    public List<TimeSlot> timeSlots;
    public Activity activity;

    public SelectTimeAdapter(Activity activity, List<TimeSlot> timeSlots) {
        this.activity = activity;
        this.timeSlots = timeSlots;
    }

    @Override
    public int getItemCount() {
        return timeSlots.size();
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_view_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The slot time must match "hh:mm a", e.g. "09:30 AM". It is printed as "h.mm a" and
        // lowercased, giving "9.30 am". Text that does not match makes parseDateTime throw
        // IllegalArgumentException.
        DateTimeFormatter formatterInput = DateTimeFormat.forPattern("hh:mm a");
        DateTimeFormatter formatter = DateTimeFormat.forPattern("h.mm a");
        // A fixed English locale lets "AM" and "PM" parse and print the same whatever the device
        // language.
        DateTime dateTime = formatterInput.withLocale(new Locale("en")).parseDateTime(timeSlots.get(position).getTime());
        holder.txtWeekDay.setText(formatter.withLocale(new Locale("en")).print(dateTime).toLowerCase());
        // Only the value 1 marks a slot available; any other value draws it disabled. Every branch
        // sets enabled, alpha and selected, because holders are recycled.
        if (timeSlots.get(position).getAvailable() == 1) {
            holder.itemView.setEnabled(true);
            holder.itemView.setAlpha(1f);
            holder.itemView.setSelected(timeSlots.get(position).isSelected());
            if (timeSlots.get(position).isSelected()) {
                holder.txtWeekDay.setTextColor(activity.getResources().getColor(R.color.textColorBlue));
            } else {
                holder.txtWeekDay.setTextColor(activity.getResources().getColor(R.color.black_50));
            }


        } else {
            // An unavailable slot never looks selected. It is drawn at 0.7 alpha with gray text.
            holder.itemView.setSelected(false);
            holder.itemView.setAlpha(0.7f);
            holder.itemView.setEnabled(false);

            holder.txtWeekDay.setTextColor(activity.getResources().getColor(R.color.gray_50));

        }

    }


    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setTimeSlots(List<TimeSlot> timeSlots) {
        this.timeSlots = timeSlots;
        notifyDataSetChanged();
    }


    public interface onItemClickListener {
        void onItemClick(int position, List<TimeSlot> slots);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtWeekDay)
        public TextView txtWeekDay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // The position is read once, checked against NO_POSITION and then reused.
                // Availability is checked again at click time, so a slot that changed to
                // unavailable is not reported.
                int position = getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    if (timeSlots.get(position).getAvailable() == 1) {
                        itemClickListener.onItemClick(position, timeSlots);
                    }
                }
            });
        }
    }
}
