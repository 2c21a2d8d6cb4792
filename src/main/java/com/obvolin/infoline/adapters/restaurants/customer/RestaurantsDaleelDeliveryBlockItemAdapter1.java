/*
 * Shows a list of restaurant block items as RecyclerView rows and opens a detail screen when a row
 * is tapped. Each row layout has two parallel containers, linearLayOne and linearLayTwo, with
 * matching views. onBindViewHolder shows one container depending on useAltLayout and fills in the
 * name, subtitle, image, open state, offer, veg marker and fixed delivery texts. It then sizes
 * both containers to a fraction of the screen width. The ViewHolder's click listener reads the
 * adapter's items, activity and blockId at tap time. It starts the multi-branch list or the
 * restaurant detail for onboarded items, and the business details screen with location extras for
 * all others.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Each row is bound from items by adapter position; the same Activity supplies resources, the
 * window size and the context for starting screens.
 */
public class RestaurantsDaleelDeliveryBlockItemAdapter1 extends RecyclerView.Adapter<RestaurantsDaleelDeliveryBlockItemAdapter1.ViewHolder> {

    /**
     * Used for string resources, the display size, ApiLocalStore and Utils lookups, and as the
     * context of every Intent started from a row.
     */
    public Activity activity;
    /**
     * Held by reference; getItemCount and the click handler both read it live, so the click uses
     * whatever the list holds at tap time.
     */
    public List<RestaurantBlockItem.Item> items;
    /**
     * When true, rows show the linearLayTwo views and hide linearLayOne; when false the reverse.
     */
    public boolean useAltLayout = false;
    /**
     * Sent as the "block_id" string extra to the restaurant screens.
     */
    public int blockId;
    /**
     * Decides whether an item's mobile image is loaded remotely or replaced with the square
     * fallback drawable.
     */
    public ImageValidator imageValidator;

    /**
     * An inner class, not static, so its click listener can reach the adapter's items, activity
     * and blockId.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewRestaurentName)
        public TextView textViewRestaurantName;

        @BindView(R.id.txtViewLiveTracking)
        public TextView txtViewLiveTracking;

        @BindView(R.id.textViewRestaurentSubName)
        public TextView textViewRestaurantSubName;

        @BindView(R.id.imageViewRestaurent)
        public RoundedImageView imageViewRestaurant;

        @BindView(R.id.textViewRestaurentNameTwo)
        public TextView textViewRestaurantNameTwo;

        @BindView(R.id.textViewRestaurentSubNameTwo)
        public TextView textViewRestaurantSubNameTwo;

        @BindView(R.id.txtViewLiveTrackingTwo)
        public TextView txtViewLiveTrackingTwo;

        @BindView(R.id.imageViewRestaurentTwo)
        public RoundedImageView imageViewRestaurantTwo;

        @BindView(R.id.linearLayOne)
        public LinearLayout linearLayOne;

        @BindView(R.id.linearLayTwo)
        public LinearLayout linearLayTwo;

        @BindView(R.id.viewSpaceTwo)
        public View viewSpaceTwo;

        @BindView(R.id.textViewOpenClosed)
        public TextView textViewOpenClosed;

        @BindView(R.id.textViewOpenClosedtwo)
        public TextView textViewOpenClosedtwo;

        @BindView(R.id.textViewOffer)
        public TextView textViewOffer;
        @BindView(R.id.isVegImageView)
        public ImageView isVegImageView;

        @BindView(R.id.textViewOfferTwo)
        public TextView textViewOfferTwo;

        @BindView(R.id.isVegImageViewTwo)
        public ImageView isVegImageViewTwo;

        @BindView(R.id.txtDelTime)
        public TextView txtDelTime;
        @BindView(R.id.txtMinOrdr)
        public TextView txtMinOrdr;
        @BindView(R.id.txtDelFee)
        public TextView txtDelFee;
        @BindView(R.id.separateView)
        public LinearLayout separateView;

        @BindView(R.id.txtDelTimeTwo)
        public TextView txtDelTimeTwo;
        @BindView(R.id.txtMinOrdrTwo)
        public TextView txtMinOrdrTwo;
        @BindView(R.id.txtDelFeeTwo)
        public TextView txtDelFeeTwo;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields; this has to happen before onBindViewHolder touches any
            // of them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                // NO_POSITION means the holder is no longer tied to an item, and items.get(-1)
                // would throw, so the tap is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                String devLng = "";
                Intent mIntent = null;
                // Onboarded restaurants open the restaurant screens, others the business details
                if (items.get(getAdapterPosition()).getOnBoard().equals("1")) {
                    // A multiBranch value of 1 opens the branch list; any other value opens the
                    // single restaurant detail.
                    if (items.get(getAdapterPosition()).getMultiBranch() == 1) {
                        mIntent = new Intent(activity, MultiBranchListActivity.class);
                    } else {
                        mIntent = new Intent(activity, RestaurantDetailActivity.class);
                    }
                    // The ids are sent as strings; for example itemId 42 becomes "42" through the
                    // + "" concatenation.
                    mIntent.putExtra("block_item_id", items.get(getAdapterPosition()).getItemId() + "");
                    mIntent.putExtra("block_id", blockId + "");
                    mIntent.putExtra("restaurant_id", String.valueOf(items.get(getAdapterPosition()).getRestaurantId()));
                } else {
                    String MapLoc = "";
                    // The stored restaurant location is used only when both latitude and longitude
                    // are non-empty; otherwise the user's location is used.
                    if (!ApiLocalStore.getInstance(activity).getRestLocLat().equals("")
                            && !ApiLocalStore.getInstance(activity).getRestLocLng().equals("")) {
                        MapLoc = ApiLocalStore.getInstance(activity).getRestLocLat();
                        devLng = ApiLocalStore.getInstance(activity).getRestLocLng();
                    } else {
                        MapLoc = Utils.getUserLat(activity);
                        // A "0.0" coordinate is treated as unknown and becomes an empty string, so
                        // it is never sent as a real position.
                        if (MapLoc.equals("0.0")) MapLoc = "";
                        devLng = Utils.getUserLng(activity);
                        if (devLng.equals("0.0")) devLng = "";
                    }
                    String bsLoc = Utils.getLocId(activity);
                    mIntent = new Intent(activity, BusinessDetailsActivity.class);
                    mIntent.putExtra("bussinesName", items.get(getAdapterPosition()).getName());
                    mIntent.putExtra("bussinessCode", items.get(getAdapterPosition()).getCrmBusinessId());
                    mIntent.putExtra("location", bsLoc.equals("") ? "" : bsLoc);
                    // Coordinates are sent only when there is no location id. For example, bsLoc
                    // "" with MapLoc "23.5" gives devLat "23.5", while bsLoc "7" gives devLat "".
                    mIntent.putExtra("devLat", bsLoc.equals("") && MapLoc != null && devLng != null ? MapLoc : "");
                    mIntent.putExtra("devLong", bsLoc.equals("") && MapLoc != null && devLng != null ? devLng : "");
                    mIntent.putExtra("NotifType", "No");
                }
                // Both branches assign mIntent, so the started Intent always matches the item's
                // onboard flag.
                activity.startActivity(mIntent);
            });
        }
    }

    /**
     * The list is kept by reference, not copied, and the blockId is stored for later use in click
     * extras.
     */
    public RestaurantsDaleelDeliveryBlockItemAdapter1(Activity activity, List<RestaurantBlockItem.Item> moviesList, boolean useAltLayout, int blockId) {
        this.activity = activity;
        this.items = moviesList;
        this.useAltLayout = false;
        this.blockId = blockId;
        imageValidator = new ImageValidator();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rest_daleel_delivery_item_adapter1, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The spacer appears only above the first row. Both visibility states are set because rows
        // are recycled between positions.
        holder.viewSpaceTwo.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (useAltLayout) {
            holder.linearLayOne.setVisibility(View.GONE);
            holder.linearLayTwo.setVisibility(View.VISIBLE);
            holder.textViewRestaurantNameTwo.setText(items.get(position).getName());
            holder.textViewRestaurantSubNameTwo.setText(items.get(position).getSubtitle());

            // An invalid image sets the square drawable directly, so a recycled row never keeps
            // the previous item's picture.
            if (imageValidator.isValidImage(items.get(position).getImageMob())) {
                DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, holder.imageViewRestaurantTwo, items.get(position).getImageMob());
            } else holder.imageViewRestaurantTwo.setImageResource(R.drawable.resturant_square);
            // The offer and veg views are hidden before the switch, so closed and busy rows never
            // show values left from an earlier binding.
            holder.isVegImageViewTwo.setVisibility(View.GONE);
            holder.textViewOfferTwo.setVisibility(View.GONE);
            // An open state of "0" shows the closed label and "2" shows the busy label. Any other
            // value hides the label and then decides the offer and veg marker.
            switch (items.get(position).getOpenNow()) {
                case "0":
                    holder.textViewOpenClosedtwo.setText(activity.getResources().getString(R.string.closed));
                    holder.textViewOpenClosedtwo.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    holder.textViewOpenClosedtwo.setText(activity.getResources().getString(R.string.busy));
                    holder.textViewOpenClosedtwo.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.textViewOpenClosedtwo.setText("");
                    holder.textViewOpenClosedtwo.setVisibility(View.GONE);
                    if (items.get(position).getOffer().length() > 0) {
                        holder.textViewOfferTwo.setVisibility(View.VISIBLE);
                        holder.textViewOfferTwo.setText(items.get(position).getOffer());
                    } else {
                        holder.textViewOfferTwo.setVisibility(View.GONE);
                        holder.textViewOfferTwo.setText("");
                    }
                    // The veg flag is parsed as an integer; "1" shows the marker and "0" hides it.
                    if (Integer.valueOf(items.get(position).getIsVeg()) == 1) {
                        holder.isVegImageViewTwo.setVisibility(View.VISIBLE);
                    } else {
                        holder.isVegImageViewTwo.setVisibility(View.GONE);
                    }
            }

            // These three texts do not depend on the item; each joins a localized label with a
            // fixed suffix.
            holder.txtDelTimeTwo.setText(activity.getResources().getString(R.string.average) + ": 30 mins");
            holder.txtMinOrdrTwo.setText(activity.getResources().getString(R.string.min) + ": OMR 2");
            holder.txtDelFeeTwo.setText(activity.getResources().getString(R.string.delivery) + ": OMR 0.300");

        } else {
            // This mirrors the alternate branch, using the linearLayOne views.
            holder.linearLayTwo.setVisibility(View.GONE);
            holder.linearLayOne.setVisibility(View.VISIBLE);
            holder.textViewRestaurantName.setText(items.get(position).getName());
            holder.textViewRestaurantSubName.setText(items.get(position).getSubtitle());

            if (imageValidator.isValidImage(items.get(position).getImageMob())) {
                DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, holder.imageViewRestaurant, items.get(position).getImageMob());
            } else holder.imageViewRestaurant.setImageResource(R.drawable.resturant_square);
            holder.isVegImageView.setVisibility(View.GONE);
            holder.textViewOffer.setVisibility(View.GONE);
            switch (items.get(position).getOpenNow()) {
                case "0":
                    holder.textViewOpenClosed.setText(activity.getResources().getString(R.string.closed));
                    holder.textViewOpenClosed.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    holder.textViewOpenClosed.setText(activity.getResources().getString(R.string.busy));
                    holder.textViewOpenClosed.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.textViewOpenClosed.setText("");
                    holder.textViewOpenClosed.setVisibility(View.GONE);
                    // A null or empty offer hides the offer view and clears its text.
                    if (items.get(position).getOffer() != null && items.get(position).getOffer().length() > 0) {
                        holder.textViewOffer.setVisibility(View.VISIBLE);
                        holder.textViewOffer.setText(items.get(position).getOffer());
                    } else {
                        holder.textViewOffer.setVisibility(View.GONE);
                        holder.textViewOffer.setText("");
                    }
                    // A null flag hides the marker; a non-numeric value makes Integer.valueOf
                    // throw NumberFormatException.
                    if (items.get(position).getIsVeg() != null && Integer.valueOf(items.get(position).getIsVeg()) == 1) {
                        holder.isVegImageView.setVisibility(View.VISIBLE);
                    } else {
                        holder.isVegImageView.setVisibility(View.GONE);
                    }
            }

            holder.txtDelTime.setText(activity.getResources().getString(R.string.average) + ": 30 mins");
            holder.txtMinOrdr.setText(activity.getResources().getString(R.string.min) + ": OMR 2");
            holder.txtDelFee.setText(activity.getResources().getString(R.string.delivery) + ": OMR 0.300");
        }
        // The full display size is read so the container widths follow the screen, not the
        // RecyclerView's own width.
        Display display = activity.getWindowManager()
                .getDefaultDisplay();
        Point size = new Point();
        // getRealSize is tried first; where the method does not exist, the NoSuchMethodError falls
        // back to getSize.
        try {
            display.getRealSize(size);
        } catch (NoSuchMethodError err) {
            display.getSize(size);
        }
        int width = size.x;
        int height = size.y;

        // With several items each container gets 88% of the screen width, for example 1080 px ×
        // 0.88 = 950.4, truncated to 950. A single item gets 98%, which is 1058 px.
        if (items.size() > 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) (width * .88), LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.linearLayOne.setLayoutParams(params);
            // The same params object is set on both containers, so the hidden one is sized the
            // same as the visible one.
            holder.linearLayTwo.setLayoutParams(params);
            holder.linearLayOne.setPadding(0, 0, 0, 0);
            // Only the alternate container gets 5 px side padding, and only when there is more
            // than one item.
            holder.linearLayTwo.setPadding(5, 0, 5, 0);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) (width * .98), LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.linearLayOne.setLayoutParams(params);
            holder.linearLayTwo.setLayoutParams(params);
            holder.linearLayOne.setPadding(0, 0, 0, 0);
            holder.linearLayTwo.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it changes as soon as the list
        // changes.
        return items.size();
    }

}
