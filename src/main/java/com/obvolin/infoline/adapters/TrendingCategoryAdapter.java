/*
 * Shows up to eight main categories, each an image with its English or Arabic name, and reports
 * row taps by position to an optional OnItemClickListener. Images load through ImageLoader with
 * one set of placeholder and cache options built in the constructor. The language is read again
 * from ApiLocalStore on every bind.
 */
package com.obvolin.infoline.adapters;

import android.app.Activity;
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
import com.obvolin.infoline.models.MainCategory;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TrendingCategoryAdapter extends RecyclerView.Adapter<TrendingCategoryAdapter.ViewHolder> {

    public List<MainCategory> categories;
    public OnItemClickListener clickListener;
    public DisplayImageOptions imageOptions;
    public Activity activity;

    public TrendingCategoryAdapter(Activity activity, List<MainCategory> categories) {
        this.activity = activity;
        this.categories = categories;
        // The same category drawable shows while loading, for an empty URL and on failure. Images
        // are cached in memory and on disk, and EXIF orientation is applied.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.category).showImageForEmptyUri(R.drawable.category).showImageOnFail(R.drawable.category)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    @Override
    public int getItemCount() {
        // Caps the row count at 8, e.g. 12 categories show only the first 8 and 5 show all 5.
        return categories.size() <= 8 ? categories.size() : 8;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_recommended_category_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MainCategory mainCategory = categories.get(position);

        // Only "en" gets getName(); any other language gets getNameAr().
        if (ApiLocalStore.getInstance(activity).getLanguage().equalsIgnoreCase("en")) {
            holder.subCategoryName.setText(mainCategory.getName());
        } else {
            holder.subCategoryName.setText(mainCategory.getNameAr());
        }

        ImageLoader.getInstance().displayImage(mainCategory.getImage(), holder.subCategoryImage, imageOptions);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.subCategoryImage)
        public ImageView subCategoryImage;
        @BindView(R.id.subCategoryName)
        public TextView subCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The whole row takes taps. A NO_POSITION during a pending layout update is dropped,
            // so the listener never receives -1.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onItemClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * position is an adapter position below 8 that indexes categories directly.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
