/*
 * Lists restaurant block items in a RecyclerView, drawing each row from one layout that holds two
 * alternative blocks of image, name and subtitle. The useSecondLayout flag given at construction
 * picks which block every row shows, and onBindViewHolder hides the other block and fills the
 * chosen one from the item at that position. Rows are wired in the ViewHolder constructor, where
 * Butter Knife fills the view fields and a click on the row starts ConciergeDetailsActivity with
 * that item's service id and name.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.customer.ConciergeDetailsActivity;
import com.obvolin.infoline.models.concierge.customer.RestaurantBlockItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ConciergeBlockItemsAdapter extends RecyclerView.Adapter<ConciergeBlockItemsAdapter.ViewHolder> {

    public Activity activity;
    public List<RestaurantBlockItem.Block.Item> items;
    /**
     * Applies to every row alike and is read on each bind, so changing it affects only rows bound
     * afterwards.
     */
    public boolean useSecondLayout;

    public ConciergeBlockItemsAdapter(Activity activity, boolean useSecondLayout, List<RestaurantBlockItem.Block.Item> items) {
        this.useSecondLayout = useSecondLayout;
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ConciergeBlockItemsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.concierge_block_item_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConciergeBlockItemsAdapter.ViewHolder holder, int position) {

        // Both branches set the visibility of both blocks because a recycled holder keeps whatever
        // was set last, so exactly one block ends up shown.
        if (useSecondLayout) {
            holder.linearLayOne.setVisibility(View.GONE);
            holder.linearLayTwo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(items.get(position).getImageMob(), holder.imageViewRestaurantTwo);
            holder.textViewRestaurantNameTwo.setText(items.get(position).getName());
            holder.textViewRestaurantSubNameTwo.setText(items.get(position).getSubtitle());
        } else {
            holder.linearLayTwo.setVisibility(View.GONE);
            holder.linearLayOne.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(items.get(position).getImageMob(), holder.imageViewRestaurant);
            holder.textViewRestaurantName.setText(items.get(position).getName());
            holder.textViewRestaurantSubName.setText(items.get(position).getSubtitle());
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the list's current size, read on every call, so changes to items appear
        // only after the adapter is notified of them.
        return items.size();
    }

    /**
     * An inner, not static, class, so its click listener reads the adapter's activity and items at
     * click time; the item opened is the one at the current adapter position, not necessarily the
     * one bound earlier.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewRestaurent)
        public ImageView imageViewRestaurant;
        @BindView(R.id.textViewRestaurentName)
        public TextView textViewRestaurantName;
        @BindView(R.id.textViewRestaurentSubName)
        public TextView textViewRestaurantSubName;
        @BindView(R.id.linearLayOne)
        public LinearLayout linearLayOne;

        @BindView(R.id.imageViewRestaurentTwo)
        public ImageView imageViewRestaurantTwo;
        @BindView(R.id.textViewRestaurentNameTwo)
        public TextView textViewRestaurantNameTwo;
        @BindView(R.id.textViewRestaurentSubNameTwo)
        public TextView textViewRestaurantSubNameTwo;
        @BindView(R.id.linearLayTwo)
        public LinearLayout linearLayTwo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                // getAdapterPosition() can be NO_POSITION (-1) while the row is being removed or
                // rebound, so such clicks are ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Passes the item's service id under service_id and its name under service_name as
                // extras of the started details screen.
                Intent intent = new Intent(activity, ConciergeDetailsActivity.class);
                intent.putExtra("service_id", items.get(position).getServiceId());
                intent.putExtra("service_name", items.get(position).getName());
                activity.startActivity(intent);
            });
        }
    }
}
