/*
 * Lists the branches of one restaurant, one row per MultiBranchBean.Branch. Each row shows name,
 * location, address, distance in km, open or closed state, opening time and an order button.
 * onBindViewHolder fills each row from its branch and shows the button only when the branch is
 * open and within its delivery radius. A tap on a row runs the holder's click lambda. The lambda
 * briefly disables the row and reports the position and rest id to the OnItemClickListener set by
 * setListener.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.utils.ApiLocalStore;

import java.util.List;

public class MultiBranchListAdapter extends RecyclerView.Adapter<MultiBranchListAdapter.ViewHolder> {

    /**
     * Kept by reference; it must be non-null, since getItemCount and the click handler read it
     * directly.
     */
    public List<MultiBranchBean.Branch> branches;
    public Activity activity;
    public String language;
    /**
     * Stays null until setListener is called, and until then taps are ignored.
     */
    public OnItemClickListener listener;

    public MultiBranchListAdapter(Activity activity, List<MultiBranchBean.Branch> branches) {
        this.branches = branches;
        this.activity = activity;
        // Read from the stored language setting.
        language = ApiLocalStore.getInstance(activity).getLanguage();
    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpter_select_restro_distance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MultiBranchBean.Branch branch = branches.get(position);
        holder.txtViewName.setText(branch.getName());
        holder.txtViewLocation.setText(branch.getLocationName());
        holder.txtViewShortAddress.setText(branch.getShortAddress());
        // Distance is parsed as a number and printed with two decimals, so "3.456" becomes "3.46"
        // followed by the km string. Text that is not a number, or null, throws here.
        holder.txtViewDistance.setText(String.format("%.2f", Double.valueOf(branch.getDistance())) + " " + activity.getString(R.string.km));

        // Throws if the short address is null. The view is hidden for an empty address and shown
        // otherwise, so a recycled row is reset for each branch.
        if (branch.getShortAddress().equals("")) {
            holder.txtViewShortAddress.setVisibility(View.GONE);
        } else {
            holder.txtViewShortAddress.setVisibility(View.VISIBLE);
        }

        if (branch.getOpenNow() == 1) {
            holder.txtViewOpenNow.setText(activity.getString(R.string.open_now));
            holder.txtViewTime.setVisibility(View.VISIBLE);
            // Both strings are parsed as numbers, and the button shows only when the distance is
            // strictly smaller. A distance of 2.5 against a radius of 5 shows it, while 5 against
            // 5 hides it.
            if (Double.valueOf(branch.getDistance()) < Double.valueOf(branch.getDeliveryRadius())) {
                holder.btnOrderNow.setVisibility(View.VISIBLE);
            } else {
                holder.btnOrderNow.setVisibility(View.GONE);
            }
        } else {
            holder.txtViewOpenNow.setText(activity.getString(R.string.closed_restaurant));
            // Closed branches still show the time row but never the order button.
            holder.txtViewTime.setVisibility(View.VISIBLE);
            holder.btnOrderNow.setVisibility(View.GONE);
        }
        holder.txtViewTime.setText(branch.getOpenTime());
    }

    /**
     * Receives the adapter position and the branch's rest id for a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String id);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtViewName)
        public TextView txtViewName;
        @BindView(R.id.txtViewLocation)
        public TextView txtViewLocation;
        @BindView(R.id.txtViewShortAddress)
        public TextView txtViewShortAddress;
        @BindView(R.id.txtViewOpenNow)
        public TextView txtViewOpenNow;
        @BindView(R.id.txtViewTime)
        public TextView txtViewTime;
        @BindView(R.id.btnOrderNow)
        public TextView btnOrderNow;
        @BindView(R.id.txtViewDistance)
        public TextView txtViewDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // ViewHolder is an inner class, so the lambda reaches the adapter's listener and
            // branches list directly.
            itemView.setOnClickListener(v -> {
                // Block repeated taps until the view is re-enabled after a short delay
                itemView.setEnabled(false);
                // The Handler posts to the thread that built it, here the UI thread handling the
                // tap, and re-enables the row after 400 ms.
                new Handler().postDelayed(new EnableViewTask(this, itemView), 400);
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    // getAdapterPosition can be NO_POSITION (-1) during a layout change; such
                    // taps are ignored.
                    listener.onItemClick(position, branches.get(position).getRestId());
                }
            });
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Holds the row view and re-enables it when run.
         */
        public class EnableViewTask implements Runnable {
            public final MultiBranchListAdapter.ViewHolder holder;
            public final View view;

            public EnableViewTask(MultiBranchListAdapter.ViewHolder holder, View view) {
                this.holder = holder;
                this.view = view;
            }

            @Override
            public void run() {
                if (this.view != null) {
                    this.view.setEnabled(true);
                }
            }
        }
    }
}
