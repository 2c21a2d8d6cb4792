/*
 * Feeds a RecyclerView with restaurant cards from a list of RestaurantBlockItem.Item. Each
 * inflated row holds two alternative card layouts, and the useSecondLayout flag decides which one
 * is shown. onCreateViewHolder inflates the row and the ViewHolder binds its views through
 * ButterKnife. onBindViewHolder fills in the name, subtitle, image, open status, an offer label
 * with a moving shine, and a veg marker from the item at that position. The holder is an inner
 * class, so its click listener reads the adapter's items, activity and blockId directly and starts
 * one of three activities.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.restaurant.customer.MultiBranchListActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.models.restaurant.resto_block.RestaurantBlockItem;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class RestaurantsBlockItemsAdapter extends RecyclerView.Adapter<RestaurantsBlockItemsAdapter.ViewHolder> {

    /**
     * Supplies string resources, serves as the Intent context and starts the detail screens.
     */
    public Activity activity;
    /**
     * Backing list, read by position both when binding and on clicks. Its size is the item count.
     */
    public List<RestaurantBlockItem.Item> items;
    /**
     * When true, onBindViewHolder shows the linearLayTwo card; otherwise it shows the linearLayOne
     * card.
     */
    public boolean useSecondLayout;
    /**
     * Sent as a string extra when an onboard restaurant is clicked.
     */
    public int blockId;
    /**
     * Decides whether an item's mobile image URL is loaded or the square drawable is shown
     * instead.
     */
    public ImageValidator imageValidator;

    public RestaurantsBlockItemsAdapter(Activity activity, List<RestaurantBlockItem.Item> items,  boolean useSecondLayout, int blockId) {
        this.activity = activity;
        this.items = items;
        this.useSecondLayout = false;
        this.blockId = blockId;
        imageValidator=new ImageValidator();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the first item shows the leading spacers. Both visibility states are set on every
        // bind so a recycled holder never keeps a spacer from position 0.
        holder.viewSpace.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewSpaceTwo.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if(useSecondLayout){
            holder.linearLayOne.setVisibility(View.GONE);
            holder.linearLayTwo.setVisibility(View.VISIBLE);
            holder.textViewRestaurantNameTwo.setText(items.get(position).getName());
            holder.textViewRestaurantSubNameTwo.setText(items.get(position).getSubtitle());
            // A valid URL is loaded through the application-wide loader, with the rectangle
            // drawable as its placeholder. Otherwise the square drawable is set directly, so a
            // recycled view does not keep the previous item's picture.
            if (imageValidator.isValid(items.get(position).getImageMob())){
                DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge,holder.imageViewRestaurantTwo,items.get(position).getImageMob());

            }else{
                holder.imageViewRestaurantTwo.setImageResource(R.drawable.resturant_square);
            }
            holder.isVegImageView.setVisibility(View.GONE);
            holder.textViewOffer.setVisibility(View.GONE);
            // openNow is matched as a string. "0" shows the closed label and "2" the busy label,
            // and both leave the offer and veg views hidden by the lines above. Any other value
            // hides the label and lets the offer and veg markers show.
            switch (items.get(position).getOpenNow()){
                case "0" :
                    holder.textViewOpenClosed.setText(activity.getResources().getString(R.string.closed));
                    holder.textViewOpenClosed.setVisibility(View.VISIBLE);
                    break;
                case "2" :
                    holder.textViewOpenClosed.setText(activity.getResources().getString(R.string.busy));
                    holder.textViewOpenClosed.setVisibility(View.VISIBLE);
                    break;

                default :
                    holder.textViewOpenClosed.setText("");
                    holder.textViewOpenClosed.setVisibility(View.GONE);
                    if(items.get(position).getOffer().length() > 0) {
                        // Handle moving image view
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Animation animation = new TranslateAnimation(0.0f, holder.textViewOffer.getWidth() + holder.shine.getWidth(), 0.0f, 0.0f);
                                animation.setDuration(2000);
                                animation.setFillAfter(false);
                                animation.setRepeatCount(Animation.INFINITE);
                                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                                holder.shine.startAnimation(animation);
                            }
                        }, 200);
                        holder.textViewOffer.setVisibility(View.VISIBLE);
                        holder.textViewOffer.setText(items.get(position).getOffer());
                    }
                    else {
                        holder.textViewOffer.setVisibility(View.GONE);
                        holder.textViewOffer.setText("");
                    }
                    // isVeg arrives as a string and Integer.valueOf parses it. "1" shows the veg
                    // icon, any other number hides it, and non-numeric text throws
                    // NumberFormatException.
                    if(Integer.valueOf(items.get(position).getIsVeg()) == 1)
                        holder.isVegImageView.setVisibility(View.VISIBLE);
                    else
                        holder.isVegImageView.setVisibility(View.GONE);
                    break;
            }
        }else {
            holder.linearLayTwo.setVisibility(View.GONE);
            holder.linearLayOne.setVisibility(View.VISIBLE);
            holder.textViewRestaurantName.setText(items.get(position).getName());
            holder.textViewRestaurantSubName.setText(items.get(position).getSubtitle());
            if (imageValidator.isValid(items.get(position).getImageMob())){
                DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge,holder.imageViewRestaurant,items.get(position).getImageMob());
            }else{
                holder.imageViewRestaurant.setImageResource(R.drawable.resturant_square);
            }
            // Stops any shine animation a recycled holder still runs from an earlier item with an
            // offer. A new animation starts below only if this item has an offer.
            holder.shine.clearAnimation();
            holder.isVegImageView.setVisibility(View.GONE);
            holder.textViewOffer.setVisibility(View.GONE);
            switch (items.get(position).getOpenNow()){
                case "0" :
                    holder.textViewOpenClosed.setText(activity.getResources().getString(R.string.closed));
                    holder.textViewOpenClosed.setVisibility(View.VISIBLE);
                    break;
                case "2" :
                    holder.textViewOpenClosed.setText(activity.getResources().getString(R.string.busy));
                    holder.textViewOpenClosed.setVisibility(View.VISIBLE);
                    break;

                default :
                    holder.textViewOpenClosed.setText("");
                    holder.textViewOpenClosed.setVisibility(View.GONE);
                    // A null or empty offer hides the label and blanks its text.
                    if(items.get(position).getOffer() != null && items.get(position).getOffer().length() > 0) {
                        // Handle moving image view
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Animation animation = new TranslateAnimation(0.0f, holder.textViewOffer.getWidth() + holder.shine.getWidth(), 0.0f, 0.0f);
                                animation.setDuration(2000);
                                animation.setFillAfter(false);
                                animation.setRepeatCount(Animation.INFINITE);
                                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                                holder.shine.startAnimation(animation);
                            }
                        }, 200);
                        holder.textViewOffer.setVisibility(View.VISIBLE);
                        holder.textViewOffer.setText(items.get(position).getOffer());
                    }
                    else {
                        holder.textViewOffer.setVisibility(View.GONE);
                        holder.textViewOffer.setText("");
                    }
                    // A null isVeg counts as not vegetarian. The null check comes first, so
                    // Integer.valueOf never receives null.
                    if(items.get(position).getIsVeg() != null && Integer.valueOf(items.get(position).getIsVeg()) == 1)
                        holder.isVegImageView.setVisibility(View.VISIBLE);
                    else
                        holder.isVegImageView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RestaurantsBlockItemsAdapter.ViewHolder onCreateViewHolder(
        @NonNull
        ViewGroup parent, int viewType) {
        // Every position uses the same row layout because no view type is distinguished.
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restro_block_item_adapter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Non-static so the click listener can reach the adapter's items, activity and blockId.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewRestaurentName)
        public TextView textViewRestaurantName;
        @BindView(R.id.textViewRestaurentSubName)
        public TextView textViewRestaurantSubName;
        @BindView(R.id.imageViewRestaurent)
        public RoundedImageView imageViewRestaurant;

        @BindView(R.id.textViewRestaurentNameTwo)
        public TextView textViewRestaurantNameTwo;
        @BindView(R.id.textViewRestaurentSubNameTwo)
        public TextView textViewRestaurantSubNameTwo;
        @BindView(R.id.imageViewRestaurentTwo)
        public RoundedImageView imageViewRestaurantTwo;

        @BindView(R.id.linearLayOne)
        public LinearLayout linearLayOne;
        @BindView(R.id.linearLayTwo)
        public LinearLayout linearLayTwo;

        @BindView(R.id.viewSpace)
        public View viewSpace;
        @BindView(R.id.viewSpaceTwo)
        public View viewSpaceTwo;
        @BindView(R.id.textViewOpenClosed)
        public TextView textViewOpenClosed;
        @BindView(R.id.textViewOffer)
        public TextView textViewOffer;
        @BindView(R.id.isVegImageView)
        public ImageView isVegImageView;
        @BindView(R.id.shine)
        public ImageView shine;


        /**
         * Binds the annotated fields and attaches a single click listener per holder. The listener
         * resolves the item from the adapter position at click time, so it stays correct after the
         * holder is rebound to another position.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(v -> {
                // NO_POSITION is reported while the item is being removed or the adapter is
                // updating. Returning early avoids indexing the list with -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = null;
                // An onBoard value of "1" opens the in-app restaurant screens. A multiBranch of 1
                // opens the multi-branch list, and anything else opens the restaurant detail page.
                // Either screen receives the item id, block id and restaurant id as strings.
                if(items.get(getAdapterPosition()).getOnBoard().equals("1")) {
                    if (items.get(getAdapterPosition()).getMultiBranch() == 1) {
                        intent = new Intent(activity, MultiBranchListActivity.class);
                    } else {
                        intent = new Intent(activity, RestaurantDetailActivity.class);
                    }
                    intent.putExtra("block_item_id", items.get(getAdapterPosition()).getItemId() + "");
                    intent.putExtra("block_id", blockId + "");
                    intent.putExtra("restaurant_id", String.valueOf(items.get(getAdapterPosition()).getRestaurantId()));
                }
                else{
                    String loc = "";
                    String deviceLat = "";
                    String deviceLong = "";
                    // Coordinates come from the stored restaurant location when both its latitude
                    // and longitude are non-empty. Otherwise they come from the user's location,
                    // where "0.0" is mapped to an empty string.
                    if(!ApiLocalStore.getInstance(activity).getRestLocLat().equals("") && !ApiLocalStore.getInstance(activity).getRestLocLng().equals("")){
                        deviceLat = ApiLocalStore.getInstance(activity).getRestLocLat();
                        deviceLong = ApiLocalStore.getInstance(activity).getRestLocLng();
                    }
                    else{
                        if(Utils.getUserLat(activity).equals("0.0"))
                            deviceLat = "";
                        else
                            deviceLat = Utils.getUserLat(activity);

                        if(Utils.getUserLng(activity).equals("0.0"))
                            deviceLong = "";
                        else
                            deviceLong = Utils.getUserLng(activity);

                    }
                    loc = Utils.getLocId(activity);

                    intent = new Intent(activity, BusinessDetailsActivity.class);
                    intent.putExtra("bussinesName", items.get(getAdapterPosition()).getName());
                    intent.putExtra("bussinessCode", items.get(getAdapterPosition()).getCrmBusinessId());
                    intent.putExtra("location",loc.equals("") ? "" : loc);
                    // Coordinates are sent only when the location id is empty, so at most one of
                    // the location id or the coordinate pair is non-empty.
                    intent.putExtra("devLat",loc.equals("") && deviceLat != null && deviceLong != null ? deviceLat : "");
                    intent.putExtra("devLong",loc.equals("") && deviceLat != null && deviceLong != null ? deviceLong : "");
                    intent.putExtra("NotifType","No");
                }
                // Both branches above assign intent, so it is non-null here.
                activity.startActivity(intent);
            });
        }
    }
}
