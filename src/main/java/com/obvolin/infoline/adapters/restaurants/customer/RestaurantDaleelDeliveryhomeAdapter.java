/*
 * Feeds a vertical list of rows, each holding a horizontal RecyclerView of restaurant block items.
 * The constructor flattens the incoming blocks. A block named "Daleel Delivery" (any case) is
 * split into one single-item block per item. Any other block is inserted at its own position when
 * enough rows are already built, and appended otherwise. onBindViewHolder gives each row's inner
 * list a horizontal layout manager, a one-time spacing decoration and a new
 * RestaurantsDaleelDeliveryBlockItemAdapter1 over that row's items.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.customview.EqualSpacingItemDecoration;
import com.obvolin.infoline.models.restaurant.resto_block.RestaurantBlockItem;
import com.obvolin.infoline.utils.ApiLocalStore;

import java.util.ArrayList;
import java.util.List;

public class RestaurantDaleelDeliveryhomeAdapter extends RecyclerView.Adapter<RestaurantDaleelDeliveryhomeAdapter.ViewHolder>{

    public Activity activity;

    /**
     * Flattened rows built by the constructor, one entry per list row.
     */
    public List<RestaurantBlockItem.Block> blocks = new ArrayList<>();
    public List<Integer> positions = new ArrayList<>();

    public RestaurantDaleelDeliveryhomeAdapter(Activity activity, List<RestaurantBlockItem.Block> blocks){
        if (this.activity == null) {
            this.activity = activity;
        }

        // A null list leaves the adapter empty. Blocks whose items are null or empty are dropped.
        if (blocks != null){
            for (int i = 0; i < blocks.size(); i++) {
                if (blocks.get(i).getItems() != null && blocks.get(i).getItems().size() > 0) {

                    // Example: a "Daleel Delivery" block with 3 items becomes 3 blocks. Each
                    // copies the name, id, item count and position but holds one item, so
                    // getItemCount grows by 3.
                    if(blocks.get(i).getName() != null && blocks.get(i).getName().equalsIgnoreCase("Daleel Delivery")){
                        new ArrayList<>(blocks);
                        // One block per item of the delivery block
                        for (RestaurantBlockItem.Item item : blocks.get(i).getItems()){
                            List<RestaurantBlockItem.Item> singleItems = new ArrayList<>();
                            singleItems.add(item);

                            RestaurantBlockItem.Block block = new RestaurantBlockItem.Block();
                            block.setName(blocks.get(i).getName());
                            block.setBlockId(blocks.get(i).getBlockId());
                            block.setItemCount(blocks.get(i).getItemCount());
                            block.setPosition(blocks.get(i).getPosition());
                            block.setItems(singleItems);

                            this.blocks.add(block);
                        }

                    }else {
                        // Example: with 4 rows built so far, position 2 inserts at index 2 and
                        // shifts later rows down, while position 4 or more appends. The test uses
                        // only rows built so far, so input order changes the result.
                        if(this.blocks.size() > Integer.valueOf(blocks.get(i).getPosition()))
                            this.blocks.add(Integer.valueOf(blocks.get(i).getPosition()), blocks.get(i));
                        else
                            this.blocks.add(blocks.get(i));
                    }
                }
            }
        }

    }

    @Override
    @NonNull
    public RestaurantDaleelDeliveryhomeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_daleel_delivery_home_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurantDaleelDeliveryhomeAdapter.ViewHolder viewHolder, int position) {
        // A new layout manager is set on every bind; the spacing decoration is added only once per
        // row view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        viewHolder.rv_recommended.setLayoutManager(linearLayoutManager);
        if (viewHolder.rv_recommended.getItemDecorationCount() == 0) {
            EqualSpacingItemDecoration itemDecoration = new EqualSpacingItemDecoration(0, 0);
            // The language code is read only when the decoration is first added, and a recycled
            // row keeps that decoration.
            itemDecoration.setLanguageCode(ApiLocalStore.getInstance(activity).getLanguage());
            viewHolder.rv_recommended.addItemDecoration(itemDecoration);
        }
        // Rows without items are hidden.
        if (blocks.get(position).getItems() != null && blocks.get(position).getItems().size() > 0){
            viewHolder.rv_recommended.setVisibility(View.VISIBLE);
            // The third argument is true for even 1-based rows. For example, position 1 gives
            // (1+1)%2==0, true, and position 0 gives false. Nothing is cached, so each bind builds
            // a fresh inner adapter.
            RestaurantsDaleelDeliveryBlockItemAdapter1 recommendedAdapter = new RestaurantsDaleelDeliveryBlockItemAdapter1(activity,
                    blocks.get(position).getItems(), (position + 1) % 2 == 0, blocks.get(position).getBlockId());
            viewHolder.rv_recommended.setAdapter(recommendedAdapter);
        }else{
            viewHolder.rv_recommended.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rv_recommonded)
        public RecyclerView rv_recommended;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills rv_recommended through
            // RestaurantDaleelDeliveryhomeAdapter$ViewHolder_ViewBinding, so the inflated row must
            // contain the rv_recommonded view.
            ButterKnife.bind(this, itemView);

        }
    }
}
