/*
 * Lists restaurant blocks as rows, each with a name header and a horizontal list of the block's
 * items. The constructor keeps only blocks that have items; each bind gives the row's inner
 * RecyclerView a horizontal layout manager, a single spacing decoration and a fresh
 * RestaurantsBlockItemsAdapter. Tapping a row's header opens RestaurantBlockActivity for that
 * block.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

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
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.customview.EqualSpacingItemDecoration;
import com.obvolin.infoline.models.restaurant.resto_block.RestaurantBlockItem;
import com.obvolin.infoline.utils.ApiLocalStore;

import java.util.ArrayList;
import java.util.List;

public class RestaurantsBlockAdapter extends RecyclerView.Adapter<RestaurantsBlockAdapter.ViewHolder> {
    public Activity activity;
    /**
     * Filtered list owned by the adapter; the caller's list is not kept, so later changes to it
     * are not seen.
     */
    public List<RestaurantBlockItem.Block> blocks = new ArrayList<>();

    public RestaurantsBlockAdapter(Activity activity, List<RestaurantBlockItem.Block> blocks) {
        this.activity = activity;
        // A null list yields no rows, and blocks whose items are null or empty are skipped, e.g.
        // five blocks with two empty give three rows.
        if (blocks != null) {
            for (int i = 0; i < blocks.size(); i++) {
                if (blocks.get(i).getItems() != null && blocks.get(i).getItems().size() > 0) {
                    this.blocks.add(blocks.get(i));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurantsBlockAdapter.ViewHolder holder, int position) {
        // A new layout manager is set on every bind; the decoration is added only once per row
        // view, so spacing is applied once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        holder.rv_recommended.setLayoutManager(linearLayoutManager);
        if (holder.rv_recommended.getItemDecorationCount() == 0) {
            EqualSpacingItemDecoration slHorizontalDecoration = new EqualSpacingItemDecoration(16, 0);
            slHorizontalDecoration.setLanguageCode(ApiLocalStore.getInstance(activity).getLanguage());
            holder.rv_recommended.addItemDecoration(slHorizontalDecoration);
        }

        holder.txtBlockName.setText(blocks.get(position).getName());
        if (blocks.get(position).getItems() != null && blocks.get(position).getItems().size() > 0) {
            // A new inner adapter is created on every bind, given the block's items, false and the
            // block id.
            RestaurantsBlockItemsAdapter restaurantsBlockItemsAdapter = new RestaurantsBlockItemsAdapter(activity, blocks.get(position).getItems(), false,blocks.get(position).getBlockId());
            holder.rv_recommended.setAdapter(restaurantsBlockItemsAdapter);
        } else {
            holder.rv_recommended.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RestaurantsBlockAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_restaurant_item, parent, false);
        return new RestaurantsBlockAdapter.ViewHolder(view);
    }

    /**
     * An inner class rather than a static one, so the header click can read the adapter's blocks
     * and activity.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtShowMore)
        public TextView txtShowMore;
        @BindView(R.id.txtBlockName)
        public TextView txtBlockName;
        @BindView(R.id.rv_recommonded)
        public RecyclerView rv_recommended;
        @BindView(R.id.headerLayout)
        public LinearLayout headerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read at click time with getAdapterPosition; concatenating with ""
            // turns the name and id into strings, so a null is sent as "null". The result comes
            // back under request code 200.
            headerLayout.setOnClickListener(view -> {
                Intent intent = new Intent(activity, RestaurantBlockActivity.class);
                intent.putExtra("block_name", "" + blocks.get(getAdapterPosition()).getName());
                intent.putExtra("block_id", "" + blocks.get(getAdapterPosition()).getBlockId());
                intent.putExtra("is_logic", false);
                activity.startActivityForResult(intent, 200);
            });
        }
    }
}
