/*
 * Displays link beans as banner cards in a RecyclerView, each showing the bean's image and name.
 * Every view holder is inflated from the banner card layout and has its fields bound through
 * ButterKnife. It is then filled per position from the items list, which is held by reference. A
 * tap on a card passes the stored activity and that card's bean to the block item listener, if one
 * is set.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class RestaurantHomeBanner1Adapter extends RecyclerView.Adapter<RestaurantHomeBanner1Adapter.ViewHolder> {

    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must be non-null, and changes to it show only after an adapter notification.
     */
    public List<LinkItemBean> items;
    public BlockItemListener listener;
    public Activity activity;
    public String title;


    public RestaurantHomeBanner1Adapter(BlockItemListener listener, Activity activity, List<LinkItemBean> items,
                                        String title) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the bean's hashCode, so equal beans share an id; this matters only when
        // stable ids are enabled on the adapter.
        return items.get(position).hashCode();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.restaurant_banner_card, viewGroup, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.bind(items.get(position));
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_imageView)
        public RoundedImageView imgViewRestaurant;
        @BindView(R.id.name_tv)
        public TextView name_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; bind relies on them being set.
            ButterKnife.bind(this, itemView);
        }

        public void bind(final LinkItemBean bean){
            // A null entry leaves the views as a previous bind left them, including that bind's
            // click listener.
            if (bean == null){
                return;
            }
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge,imgViewRestaurant,bean.getImage()
                    , 750, 500);
            name_tv.setText(bean.getName());
            // Replaced on every non-null bind, so a recycled holder reports the bean last bound to
            // it.
            itemView.setOnClickListener(view -> {
                // The adapter field is read at click time, so a listener assigned after binding is
                // still used.
                if(listener!=null){
                    listener.onLinkItemClicked(activity,bean);
                }
            });
        }
    }

}
