/*
 * Shows link beans as image-only tiles, each inflated from its own layout and bound through
 * ButterKnife to one rounded image. Unlike the other banner adapters, it accepts a null list in
 * getItemCount and offers setItems to replace the data and redraw. Tapping a tile passes the
 * activity and that tile's bean to the listener when one is set.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.models.restaurantnew.block.LinkItemBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.DaleelApplication;

import java.util.List;

public class RestaurantHomeBanner3Adapter extends RecyclerView.Adapter<RestaurantHomeBanner3Adapter.ViewHolder> {

    public List<LinkItemBean> items;
    public BlockItemListener listener;
    public Activity activity;


    public RestaurantHomeBanner3Adapter(BlockItemListener listener, Activity activity, List<LinkItemBean> items) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no binding is requested while the list is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // For any position below items.size(), the remainder equals the position itself: position
        // 3 of 10 gives id 3.
        return position % items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.restaurant_banner3_item, viewGroup, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.bind(items.get(position));
    }



    public void setItems(List<LinkItemBean> items) {
        // A null argument keeps the current list object but empties it in place, so any other
        // holder of that same list also sees it empty. A null current list simply stays null and
        // reports zero items.
        if (items == null) {
            if (this.items != null) {
                this.items.clear();
            }
            notifyDataSetChanged();
            return;
        }
        // A non-null list is taken by reference, and the whole list is redrawn, since no
        // finer-grained change is reported.
        this.items = items;
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.subCategoryImage)
        public RoundedImageView subCategoryImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Expects a non-null bean; the click listener set here replaces any earlier one on the
         * recycled view.
         */
        public void bind(final LinkItemBean bean){
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge,subCategoryImage,bean.getImage()
                    , 300, 400);
            itemView.setOnClickListener(view -> {
                if(listener!=null){
                    listener.onLinkItemClicked(activity,bean);
                }
            });
        }
    }

}
