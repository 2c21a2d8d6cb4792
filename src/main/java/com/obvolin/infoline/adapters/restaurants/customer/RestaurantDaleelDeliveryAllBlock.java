/*
 * Lists the restaurants of one block in a RecyclerView and opens a detail screen when a row is
 * tapped. onBindViewHolder fills each row from a BlockListAllItem.Item. It uses the Activity for
 * string resources, uses ImageValidator to decide whether DaleelApplication loads the picture, and
 * uses the item's onBoard and openNow flags to choose which parts show. Each holder gets one click
 * handler, which reads the item at the holder's current adapter position. On-board restaurants
 * open a branch list or a restaurant detail screen. Other restaurants open a business details
 * screen, which receives either a location id or stored or device coordinates.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obvolin.infoline.models.restaurant.resto_block.BlockListAllItem;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class RestaurantDaleelDeliveryAllBlock extends RecyclerView.Adapter<RestaurantDaleelDeliveryAllBlock.ViewHolder>{

    /**
     * Rows to show. The list must be non-null, because getItemCount reads its size directly.
     */
    public List<BlockListAllItem.Item> items;

    public Activity activity;

    public ImageValidator imageValidator;

    /**
     * Sent along with clicks on on-board rows, together with the tapped item's id, but only when
     * it is non-empty.
     */
    public String blockId;

    public RestaurantDaleelDeliveryAllBlock(Activity activity, List<BlockListAllItem.Item> items, String blockId) {
        this.activity= activity;
        this.items=items;
        this.blockId=blockId;
        imageValidator = new ImageValidator();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BlockListAllItem.Item item = items.get(position);
        holder.txtViewRestaurantName.setText(item.getName());
        holder.txtViewSubtitle.setText(item.getRestaurantTagline());
        holder.txtViewTagLine.setText(item.getRestaurantSubtitle());

        holder.txtViewCity.setText(item.getSubtitle());

        // For example, a delivery time of 25 gives "<average>: 25 <min>", built from the localized
        // strings.
        holder.txtViewOrderTime.setText(String.format("%s: %s %s",activity.getResources().getString(R.string.average),item.getDeliveryTime(), activity.getResources().getString(R.string.min)));

        // The currency string comes before the amount, so a minimum of 5 gives "<min_order>: <omr>
        // 5".
        holder.txtViewMinOrder.setText(String.format("%s: %s %s",activity.getResources().getString(R.string.min_order),
                activity.getResources().getString(R.string.omr),item.getMinOrder()));



        // Rows without a usable mobile image hide the image view entirely. Both branches set the
        // visibility because holders are recycled between rows.
        if (imageValidator.isValid(item.getImageMob())) {
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, holder.imgViewRestaurant,
                    item.getImageMob());
            holder.imgViewRestaurant.setVisibility(View.VISIBLE);
        }else{
            holder.imgViewRestaurant.setVisibility(View.GONE);
        }



        // The last row's separator is INVISIBLE rather than GONE, so the line is hidden but the
        // row keeps its height.
        if(position==items.size()-1){
            holder.separateView.setVisibility(View.INVISIBLE);
        }else{
            holder.separateView.setVisibility(View.VISIBLE);
        }

        // Only on-board restaurants (onBoard equal to 1) show the bottom bar. The same flag
        // decides the click target in ViewHolder.
        if (item.getOnBoard() == 1) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }

        // An openNow of 0 shows the closed label and 2 shows the busy label, and both hide the
        // offer. Any other value hides the label and shows the offer text instead.
        if (item.getOpenNow() ==0){
            holder.textViewOpenClosed.setText(activity.getResources().getString(R.string.closed));
            holder.textViewOpenClosed.setVisibility(View.VISIBLE);
            holder.textViewOffer.setVisibility(View.GONE);
        }else if (item.getOpenNow() ==2){
            holder.textViewOpenClosed.setText(activity.getResources().getString(R.string.busy));
            holder.textViewOpenClosed.setVisibility(View.VISIBLE);
            holder.textViewOffer.setVisibility(View.GONE);
        }else{
            holder.textViewOpenClosed.setText("");
            holder.textViewOpenClosed.setVisibility(View.GONE);
            holder.textViewOffer.setText("30% off");
            holder.textViewOffer.setVisibility(View.VISIBLE);
        }

        holder.txtViewDelFee.setText("Del Fee: OMR 0.300");

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_daleel_delivery_blockall_item,parent,false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgViewRestaurant)
        public RoundedImageView imgViewRestaurant;

        @BindView(R.id.textViewOpenClosed)
        public TextView textViewOpenClosed;

        @BindView(R.id.txtViewRestaurantName)
        public TextView txtViewRestaurantName;

        @BindView(R.id.textViewOffer)
        public TextView textViewOffer;

        @BindView(R.id.txtViewLiveTracking)
        public TextView txtViewLiveTracking;

        @BindView(R.id.txtViewCity)
        public TextView txtViewCity;

        @BindView(R.id.txtViewSubtitle)
        public TextView txtViewSubtitle;

        @BindView(R.id.txtViewTagLine)
        public TextView txtViewTagLine;

        @BindView(R.id.txtViewOrderTime)
        public TextView txtViewOrderTime;

        @BindView(R.id.txtViewMinOrder)
        public TextView txtViewMinOrder;

        @BindView(R.id.txtViewDelFee)
        public TextView txtViewDelFee;

        @BindView(R.id.separateView)
        public LinearLayout separateView;

        @BindView(R.id.bottomLayout)
        public LinearLayout bottomLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap during removal or before layout has no position. Returning early
                    // avoids calling items.get with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent;
                    // onBoard 1 together with multiBranch 1 opens the branch list, and onBoard 1
                    // otherwise opens restaurant detail. Ids are sent as strings by appending an
                    // empty string.
                    if (items.get(getAdapterPosition()).getOnBoard() == 1) {
                        if (items.get(getAdapterPosition()).getMultiBranch() == 1) {
                            intent = new Intent(activity, MultiBranchListActivity.class);
                        } else {
                            intent = new Intent(activity, RestaurantDetailActivity.class);
                        }

                        // The block and item ids travel only when this adapter was given a
                        // non-empty blockId.
                        if (!TextUtils.isEmpty(blockId)) {
                            intent.putExtra("block_item_id", items.get(getAdapterPosition()).getItemId() + "");
                            intent.putExtra("block_id", blockId + "");
                        }

                        intent.putExtra("restaurant_id", items.get(getAdapterPosition()).getRestaurantId() + "");
                    } else {

                        // Both values are compared with equals right below, so these getters must
                        // return non-null strings here.
                        String str_lat = ApiLocalStore.getInstance(activity).getRestLocLat();
                        String str_long = ApiLocalStore.getInstance(activity).getRestLocLng();

                        // Fall back to the device position when no stored location exists
                        if (str_lat.equals("") || str_long.equals("")) {
                            // A device coordinate of exactly "0.0" counts as unknown and becomes
                            // empty. For example, a latitude of "0.0" with a longitude of "58.4"
                            // gives an empty latitude and a longitude of "58.4".
                            if (Utils.getUserLat(activity).equals("0.0")) {
                                str_lat = "";
                            } else {
                                str_lat = Utils.getUserLat(activity);
                            }
                            if (Utils.getUserLng(activity).equals("0.0")) {
                                str_long = "";
                            } else {
                                str_long = Utils.getUserLng(activity);
                            }
                        }

                        // A non-empty location id takes priority. In that case devLat and devLong
                        // are sent empty, and only location carries a value.
                        String currentLoc = Utils.getLocId(activity);

                        intent = new Intent(activity, BusinessDetailsActivity.class);
                        intent.putExtra("bussinesName", items.get(getAdapterPosition()).getName());
                        intent.putExtra("bussinessCode", items.get(getAdapterPosition()).getCrmBusinessId());
                        intent.putExtra("location",currentLoc.equals("")?"":currentLoc);
                        // Without a location id, each coordinate is sent only when both strings
                        // are non-null; otherwise it is sent empty.
                        intent.putExtra("devLat", (currentLoc.equals("")) ? str_lat != null && str_long != null ? str_lat : "" : "");
                        intent.putExtra("devLong", (currentLoc.equals("")) ? str_lat != null && str_long != null ? str_long : "" : "");
                        intent.putExtra("NotifType", "No");
                    }

                    // Every branch above assigns intent, so this single startActivity serves all
                    // three target screens.
                    activity.startActivity(intent);
                }
            });
        }
    }
}
