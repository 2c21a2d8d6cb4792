/*
 * Shows one icon tile per LinkItemBean in a RecyclerView. The constructor wraps each bean in a
 * MyCategory with type 1, so every tile built here gets view type 1. That type passes from
 * getItemViewType into onCreateViewHolder and is kept in CategoryHolder. bindItem shows the title
 * and icon when a link is present, and a "View All" label when there is no link and the type is 2.
 * Clicks on link tiles go to BlockItemListener.onLinkItemClicked together with the activity.
 */
package com.obvolin.infoline.adapters.restaurantnew;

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
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.models.restaurantnew.block.LinkItemBean;
import com.obvolin.infoline.utils.DaleelApplication;

import java.util.ArrayList;
import java.util.List;

public class RestaurantHomeIconsAdapter extends RecyclerView.Adapter<RestaurantHomeIconsAdapter.CategoryHolder> {


    private Activity activity;
    /**
     * Starts empty and gets one entry per bean, in the order the constructor receives them.
     */
    private ArrayList<MyCategory> categories = new ArrayList<>();

    private BlockItemListener listener;
    private IconViewListener iconListener;

    public RestaurantHomeIconsAdapter(IconViewListener iconViewListener, BlockItemListener listener, Activity activity, List<LinkItemBean> list) {
        this.activity = activity;
        this.listener = listener;
        // The list must be non-null or this loop throws, and each bean is stored with view type 1.
        for (LinkItemBean bean : list) {
            categories.add(new MyCategory(bean, 1));
        }

    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public long getItemId(int position) {
        // MyCategory does not override hashCode, so the id comes from the wrapper object's
        // identity.
        return categories.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // This value becomes the viewType given to onCreateViewHolder and is stored in the holder.
        return categories.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        holder.bindItem(categories.get(position));
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same layout, inflated with the activity as context.
        View view = LayoutInflater.from(activity).inflate(R.layout.category_single_item, parent, false);
        return new CategoryHolder(view, viewType);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_name_tv)
        TextView category_name_tv;
        @BindView(R.id.icon_iv)
        ImageView icon_iv;

        /**
         * Read in bindItem only when the category has no link.
         */
        private final int viewType;

        public CategoryHolder(@NonNull View itemView, int type) {
            super(itemView);
            this.viewType = type;
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(MyCategory myCategory) {

            // A null category returns early and leaves the row's earlier text, icon and click
            // listener as they were.
            if (myCategory == null) return;

            if (myCategory.link != null) {
                this.category_name_tv.setText(myCategory.link.getTitle());
                DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, this.icon_iv, myCategory.link.getIcon(), 150, 150);

                itemView.setOnClickListener(view -> {
                    if (listener != null) {
                        // The lambda captures this bind's category, so the click reports the link
                        // shown in the tile.
                        listener.onLinkItemClicked(activity, myCategory.link);
                    }
                });
            } else if (this.viewType == 2) {
                // The label is a fixed English string and not a string resource.
                this.category_name_tv.setText("View All");

                itemView.setOnClickListener(view -> {
                    if (listener != null) {
                        iconListener.onViewAllClicked();
                    }
                });
            }
        }
    }

    /**
     * Pairs an optional link with the view type that decides how its tile is bound.
     */
    private class MyCategory {

        final LinkItemBean link;
        final int type;

        public MyCategory(LinkItemBean link, int type) {
            this.link = link;
            this.type = type;
        }
    }

    /**
     * Callback for a tap on the "View All" tile.
     */
    public interface IconViewListener {
        void onViewAllClicked();
    }


}
