/*
 * Shows main categories in a grid, each cell with a name and an image, and reports taps to an
 * optional listener by adapter position. The display language stored in ApiLocalStore selects the
 * English or Arabic name at bind time. All images share one set of display options built in the
 * constructor.
 */
package com.obvolin.infoline.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.MainCategory;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommonGridAdapter extends RecyclerView.Adapter<CommonGridAdapter.ViewHolder> {

    public Activity activity;
    public List<MainCategory> categories;
    public DisplayImageOptions displayOptions;
    public onItemClickListener itemClickListener;

    public CommonGridAdapter(Activity activity, List<MainCategory> categories) {
        this.activity = activity;
        this.categories = categories;

        // Every cell shows the category drawable while loading, for an empty image URL and on
        // failure. Loaded images are cached in memory and on disk, and EXIF orientation is
        // respected.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.category).showImageForEmptyUri(R.drawable.category)
                .showImageOnFail(R.drawable.category).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Set through setItemClickListener; until then, taps are ignored.
     */
    public interface onItemClickListener{
        public void onItemClick(int position);
    }

    public void setItemClickListener(onItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View promoView = inflater.inflate(R.layout.common_grid_row, parent, false);
        return new ViewHolder(promoView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ImageView imageView = holder.imageView;
        TextView textView = holder.textView;

        MainCategory categoryBean = categories.get(position);


        // Only a language of "en", in any letter case, shows the English name parsed as HTML;
        // every other value shows the Arabic name as plain text.
        if(ApiLocalStore.getInstance(activity).getLanguage().equalsIgnoreCase("en"))
            textView.setText(Html.fromHtml(categoryBean.getName()));
        else
            textView.setText(categoryBean.getNameAr());

        ImageLoader.getInstance().displayImage(categoryBean.getImage(), imageView, displayOptions);

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textView;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            imageView = itemView.findViewById(R.id.imgViewCategory);
            textView = itemView.findViewById(R.id.txtCategoryName);

            itemView.setOnClickListener(v -> {

                if(itemClickListener != null) {

                    // The position is passed unchecked, so the listener can receive
                    // RecyclerView.NO_POSITION (-1) for a row that is being removed.
                    itemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
