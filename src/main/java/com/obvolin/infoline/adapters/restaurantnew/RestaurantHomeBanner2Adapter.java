/*
 * Displays link beans as hot-deal cards in a RecyclerView, showing each bean's image and name. It
 * follows the same flow as RestaurantHomeBanner1Adapter but inflates the hot deals card layout.
 * View holders get their fields bound through ButterKnife and are filled per position from the
 * items list, which is held by reference. Tapping a card hands the activity and that card's bean
 * to the listener when one is set.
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

public class RestaurantHomeBanner2Adapter extends RecyclerView.Adapter<RestaurantHomeBanner2Adapter.ViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null, and changes to
     * it need an adapter notification.
     */
    public List<LinkItemBean> items;
    public BlockItemListener listener;
    public Activity activity;
    public String title;


    public RestaurantHomeBanner2Adapter(BlockItemListener listener, Activity activity, List<LinkItemBean> items,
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
        // The id follows the bean's hashCode, so equal beans share an id when stable ids are
        // enabled.
        return items.get(position).hashCode();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_deals_card, viewGroup, false);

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
            ButterKnife.bind(this, itemView);
        }

        /**
         * There is no null check here, so every entry in items must be a non-null bean.
         */
        public void bind(final LinkItemBean bean){
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge,imgViewRestaurant,bean.getImage()
                    , 450, 297);
            name_tv.setText(bean.getName());
            // Set again on each bind, so a recycled card reports the bean it currently shows.
            itemView.setOnClickListener(view -> {
                // The listener is read when the tap happens, not when the card is bound.
                if(listener!=null){
                    listener.onLinkItemClicked(activity,bean);
                }
            });
        }
    }

}
