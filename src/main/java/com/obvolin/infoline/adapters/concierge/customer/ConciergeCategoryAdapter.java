/*
 * Shows concierge categories as a RecyclerView of image and name cells, capped at eight entries.
 * Binding fills each cell from the category at that position, and a click on a cell starts
 * ConciergeCategoryListActivity with that category's id, its getName2 text and an isCategory flag
 * set to true.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.customer.ConciergeCategoryListActivity;
import com.obvolin.infoline.models.concierge.customer.RestaurantBlockItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ConciergeCategoryAdapter extends RecyclerView.Adapter<ConciergeCategoryAdapter.ViewHolder> {
    public Activity activity;
    public List<RestaurantBlockItem.Category> categories;

    public ConciergeCategoryAdapter(Activity activity, List<RestaurantBlockItem.Category> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @NonNull
    @Override
    public ConciergeCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_concierge_category, parent, false);
        return new ConciergeCategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConciergeCategoryAdapter.ViewHolder holder, int position) {
        // The cell shows getName2, the same value later sent as the name extra on click.
        holder.subCategoryName.setText(categories.get(position).getName2());
        ImageLoader.getInstance().displayImage(categories.get(position).getImage(), holder.subCategoryImage);
    }

    @Override
    public int getItemCount() {
        // At most eight rows: with 12 categories only positions 0 to 7 are bound, with 5
        // categories all five are.
        return categories.size() <= 8 ? categories.size() : 8;
    }

    /**
     * An inner class, so the listener reads the adapter's current categories and activity when
     * clicked.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.subCategoryImage)
        public ImageView subCategoryImage;
        @BindView(R.id.subCategoryName)
        public TextView subCategoryName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(v -> {
                Intent intent = new Intent(activity, ConciergeCategoryListActivity.class);
                // The category id is converted to a String and sent under the block_id key,
                // alongside isCategory set to true.
                intent.putExtra("block_id", categories.get(getAdapterPosition()).getCategoryId() + "");
                intent.putExtra("name", categories.get(getAdapterPosition()).getName2());
                intent.putExtra("isCategory", true);
                activity.startActivity(intent);
            });
        }
    }
}
