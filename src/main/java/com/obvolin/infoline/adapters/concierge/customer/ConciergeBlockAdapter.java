/*
 * Shows each concierge block as a titled row that holds a horizontal list of its items. Every bind
 * builds a new ConciergeBlockItemsAdapter for that list. A tap on a row's header opens
 * ConciergeCategoryListActivity with that block's id and name. Rows with no items keep their title
 * but hide the nested list.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.customer.ConciergeCategoryListActivity;
import com.obvolin.infoline.models.concierge.customer.RestaurantBlockItem;

import java.util.List;

public class ConciergeBlockAdapter extends RecyclerView.Adapter<ConciergeBlockAdapter.ViewHolder> {
    public List<RestaurantBlockItem.Block> blocks;
    public Activity activity;

    public ConciergeBlockAdapter(Activity activity, List<RestaurantBlockItem.Block> blocks) {
        this.activity = activity;
        this.blocks = blocks;
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new horizontal layout manager and a new child adapter are created on every bind,
        // replacing whatever a recycled holder held before.
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        holder.rv_recommonded.setLayoutManager(horizontalLayoutManager);

        holder.txtBlockName.setText(blocks.get(position).getName());

        List<RestaurantBlockItem.Block.Item> items = blocks.get(position).getItems();

        // The divider is hidden for every block.
        holder.viewLine.setVisibility(View.INVISIBLE);

        // A null or empty item list hides the nested list with GONE, so it takes no space in the
        // row.
        if (items != null && items.size() > 0) {
            holder.rv_recommonded.setVisibility(View.VISIBLE);
            ConciergeBlockItemsAdapter adapter = new ConciergeBlockItemsAdapter(activity, false, items);
            holder.rv_recommonded.setAdapter(adapter);
        } else {
            holder.rv_recommonded.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_search_restaurant_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_recommonded)
        public RecyclerView rv_recommonded;
        @BindView(R.id.txtBlockName)
        public TextView txtBlockName;
        @BindView(R.id.headerLayout)
        public LinearLayout headerLayout;
        @BindView(R.id.viewLine)
        public View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            headerLayout.setOnClickListener(view -> {
                // Returns early when the holder is no longer bound to a position, so blocks is
                // never indexed with -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(activity, ConciergeCategoryListActivity.class);
                // Concatenating the block id with "" always makes this extra a String; a null id
                // becomes "null".
                intent.putExtra("block_id", "" + blocks.get(getAdapterPosition()).getBlockId());
                intent.putExtra("name", blocks.get(getAdapterPosition()).getName());
                activity.startActivity(intent);
            });
        }
    }
}
