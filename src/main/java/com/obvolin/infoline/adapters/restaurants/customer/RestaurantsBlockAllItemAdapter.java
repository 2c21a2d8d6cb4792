/*
 * Shows a list of restaurant entries in a RecyclerView, one row per item, and lets the list be
 * narrowed by name through its Filter. The constructor's list is kept as allItems, while items is
 * the list rows are drawn from; RecordFilter builds a new list from allItems and swaps it into
 * items before a full redraw. onBindViewHolder picks which status labels, order button, offer
 * banner and tracking badge to show from the item's numeric flags. The holder's click handler uses
 * the same onBoard flag to open either a restaurant screen or a business details screen.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Filter;
import android.widget.Filterable;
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
import com.obvolin.infoline.models.restaurant.resto_block.BlockListAllItem;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RestaurantsBlockAllItemAdapter extends RecyclerView.Adapter<RestaurantsBlockAllItemAdapter.ViewHolder> implements Filterable {

    /**
     * Used for string resources and stored location lookups, and as the context that starts every
     * activity from a row click.
     */
    private Activity activity;
    private List<BlockListAllItem.Item> items;
    /**
     * Set once to the constructor's list and never changed; the filter always starts from this
     * full set, so clearing the search text brings every item back.
     */
    private final List<BlockListAllItem.Item> allItems;
    /**
     * Passed on to the detail screen together with the row's item id, but only when non-empty;
     * rows opened outside a block carry no block extras.
     */
    private String blockId;
    private ImageValidator imageValidator;
    /**
     * Created on the first getFilter call and then reused, so every search goes through the same
     * RecordFilter.
     */
    private Filter filter;


    public RestaurantsBlockAllItemAdapter(Activity activity, List<BlockListAllItem.Item> items, String blockId) {
        this.activity = activity;
        this.items = items;
        allItems = items;
        this.blockId = blockId;
        imageValidator = new ImageValidator();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new RecordFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        // Counts the current, possibly filtered, list rather than allItems.
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes parent with attachToRoot false, so the row gets layout params from the
        // RecyclerView while the RecyclerView itself adds the view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_block_all_item_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // items may be the filtered list, so position indexes into what is shown, not into
        // allItems.
        BlockListAllItem.Item restaurantItem = items.get(position);

        holder.txtViewRestaurantName.setText(restaurantItem.getName());
        holder.txtReview.setText(null);
        // Concatenating with the empty string turns the formatted rating into a String for
        // setText.
        holder.txtRating.setText("" + Utils.formatOneDecimal(restaurantItem.getRating()));
        holder.txtViewSubtitle.setText(restaurantItem.getRestaurantTagline());
        holder.txtViewTagLine.setText(restaurantItem.getRestaurantSubtitle());
        holder.txtViewCity.setText(restaurantItem.getSubtitle());
        // For example, a delivery time of 30 shows as 30, a space, and the localized min string.
        holder.txtViewOrderTime.setText(restaurantItem.getDeliveryTime() + " " +
                activity.getResources().getString(R.string.min));
        // Joins the min_order string, a colon, the omr string and the raw minimum order value, so
        // a minimum of 5 ends in the omr text followed by 5.
        holder.txtViewMinOrder.setText(activity.getResources().getString(R.string.min_order) + ": " + activity.getResources().getString(R.string.omr)+" " + restaurantItem.getMinOrder());

        // Image Load

        if (imageValidator.isValid(restaurantItem.getImageMob())) {
            // The image load runs 100 ms later on this thread's looper and is skipped if the row
            // has since been rebound to another restaurant. The view's visibility is set straight
            // away below.
            holder.imgViewRestaurant.setTag(R.id.imgViewRestaurant, restaurantItem);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Identity check: a recycled holder that is rebound stores the new item as the
                    // tag, or null when that item has no image, so a stale load exits here. For
                    // example, a row shows item A and is rebound to item B within 100 ms; A's
                    // runnable then sees tag B and skips.
                    if (holder.imgViewRestaurant.getTag(R.id.imgViewRestaurant) != restaurantItem) {
                        return;
                    }
                    DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, holder.imgViewRestaurant, restaurantItem.getImageMob());
                }
            }, 100);

            holder.imgViewRestaurant.setVisibility(View.VISIBLE);
        } else {
            // Clearing the tag cancels any pending delayed load from an earlier bind of this
            // holder.
            holder.imgViewRestaurant.setTag(R.id.imgViewRestaurant, null);
            holder.imgViewRestaurant.setVisibility(View.GONE);
        }
        // Hides the divider under the last row only: with 5 items, only position 4 gets INVISIBLE,
        // which keeps the space the divider takes, unlike GONE.
        if (position == items.size() - 1) {
            holder.separateView.setVisibility(View.INVISIBLE);
        } else {
            holder.separateView.setVisibility(View.VISIBLE);
        }

        // Only rows with onBoard equal to 1 show the delivery fee, the order area and the open or
        // closed text; any other value hides that block.
        if (restaurantItem.getOnBoard() == 1) { // on board

            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.separator.setVisibility(View.VISIBLE);

            holder.txtViewDelFee.setVisibility(View.VISIBLE);
            holder.txtViewDelFee.setText(activity.getResources().getString(R.string.delivery) + ": " + restaurantItem.getDeliveryFee());

            // Order controls appear only when the item is open (openNow 1) and both distance and
            // delivery radius are non-empty strings; otherwise the closed or busy label is shown
            // instead.
            if (restaurantItem != null && restaurantItem.getOpenNow() == 1 &&
                    !TextUtils.isEmpty(restaurantItem.getDistance()) && !TextUtils.isEmpty(restaurantItem.getDeliveryRadius())) {
                // if location not in between of delivery radius then don't show Order now button
                if (Double.valueOf(restaurantItem.getDistance()) < Double.valueOf(restaurantItem.getDeliveryRadius())) {
                    holder.btnOrderNow.setVisibility(View.VISIBLE);
                } else {
                    holder.btnOrderNow.setVisibility(View.GONE);
                }
                holder.txtCloseForOrdering.setVisibility(View.GONE);
                holder.txtViewOpenNow.setVisibility(View.VISIBLE);
            } else {
                holder.btnOrderNow.setVisibility(View.GONE);
                holder.txtCloseForOrdering.setVisibility(View.VISIBLE);
                holder.txtViewOpenNow.setVisibility(View.GONE);
                // The closed text is set first and is overwritten with busy when openNow is 2, so
                // any value other than 1 or 2 reads as closed.
                holder.txtCloseForOrdering.setText( activity.getResources().getString(R.string.closed));
                if(restaurantItem!=null && restaurantItem.getOpenNow()==2){
                    holder.txtCloseForOrdering.setText(activity.getResources().getString(R.string.busy));
                }
            }
        } else {
            holder.txtViewOpenNow.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);
            holder.separator.setVisibility(View.GONE);
            holder.txtViewDelFee.setVisibility(View.GONE);
        }

        ///// Outlet Status
        holder.shine.clearAnimation();
        holder.textViewOffer.setVisibility(View.GONE);
        // openNow 0 shows closed and 2 shows busy over the image; any other value, including 1,
        // hides the label and allows the offer banner.
        if (items.get(position).getOpenNow() ==0) {  // status id closed
            holder.textViewOpenClosed.setText(activity.getResources().getString(R.string.closed));
            holder.textViewOpenClosed.setVisibility(View.VISIBLE);
        } else if(items.get(position).getOpenNow() ==2){
            holder.textViewOpenClosed.setText(activity.getResources().getString(R.string.busy));
            holder.textViewOpenClosed.setVisibility(View.VISIBLE);
        } else {
            holder.textViewOpenClosed.setText("");
            holder.textViewOpenClosed.setVisibility(View.GONE);
            if (items.get(position).getOffer() != null && items.get(position).getOffer().length() > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Widths are read when the runnable runs, 200 ms after binding, not at
                        // bind time, when a freshly inflated row can still report 0. With an offer
                        // view 300 px wide and a shine 40 px wide, the shine slides 340 px to the
                        // right over 2 seconds and repeats until clearAnimation on the next bind.
                        Animation animation = new TranslateAnimation(0.0f,
                                holder.textViewOffer.getWidth() + holder.shine.getWidth(), 0.0f, 0.0f);
                        animation.setDuration(2000);
                        animation.setFillAfter(false);
                        animation.setRepeatCount(Animation.INFINITE);
                        animation.setInterpolator(new AccelerateDecelerateInterpolator());
                        holder.shine.startAnimation(animation);
                    }
                }, 200);   //shine
                holder.textViewOffer.setVisibility(View.VISIBLE);
                holder.textViewOffer.setText(items.get(position).getOffer());
            } else {
                holder.textViewOffer.setVisibility(View.GONE);
                holder.textViewOffer.setText("");
            }
        }
        // The tracking icon and its label appear only when optedDelivery is exactly 1.
        if(items.get(position).getOptedDelivery()==1){
            holder.imgTracking.setVisibility(View.VISIBLE);
            holder.txtViewLiveTracking.setVisibility(View.VISIBLE);
        } else {
            holder.imgTracking.setVisibility(View.GONE);
            holder.txtViewLiveTracking.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's views, bound by ButterKnife in the constructor, and handles clicks by
     * reading the item at the holder's current adapter position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgViewRestaurant)
        RoundedImageView imgViewRestaurant;
        @BindView(R.id.textViewOpenClosed)
        TextView textViewOpenClosed;
        @BindView(R.id.txtViewRestaurantName)
        TextView txtViewRestaurantName;
        @BindView(R.id.txtViewOpenNow)
        TextView txtViewOpenNow;
        @BindView(R.id.txtRating)
        TextView txtRating;
        @BindView(R.id.txtReview)
        TextView txtReview;
        @BindView(R.id.txtViewCity)
        TextView txtViewCity;
        @BindView(R.id.txtViewSubtitle)
        TextView txtViewSubtitle;
        @BindView(R.id.txtViewTagLine)
        TextView txtViewTagLine;
        @BindView(R.id.txtViewOrderTime)
        TextView txtViewOrderTime;
        @BindView(R.id.txtViewMinOrder)
        TextView txtViewMinOrder;
        @BindView(R.id.btnOrderNow)
        TextView btnOrderNow;
        @BindView(R.id.txtCloseForOrdering)
        TextView txtCloseForOrdering;
        @BindView(R.id.separateView)
        LinearLayout separateView;
        @BindView(R.id.bottomLayout)
        LinearLayout bottomLayout;
        @BindView(R.id.separator)
        View separator;
        @BindView(R.id.txtViewDelFee)
        TextView txtViewDelFee;
        @BindView(R.id.textViewOffer)
        TextView textViewOffer;
        @BindView(R.id.shine)
        ImageView shine;
        @BindView(R.id.imgTracking)
        ImageView imgTracking;
        @BindView(R.id.txtViewLiveTracking)
        TextView txtViewLiveTracking;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // A holder that is being removed or is not yet laid out has no position, and
                // indexing items with it would fail, so the click is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Disables the row for 400 ms so that a quick second tap cannot start the same
                // screen twice.
                itemView.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(itemView != null)
                        itemView.setEnabled(true);
                    }
                }, 400);
                Intent intent;
                // onBoard 1 goes to the ordering screens: multiBranch 1 opens the branch list and
                // any other value opens restaurant detail; both get the restaurant id as a string.
                if (items.get(getAdapterPosition()).getOnBoard() == 1) {
                    if (items.get(getAdapterPosition()).getMultiBranch() == 1) {
                        intent = new Intent(activity, MultiBranchListActivity.class);
                    } else {
                        intent = new Intent(activity, RestaurantDetailActivity.class);
                    }
                    if (!TextUtils.isEmpty(blockId)) {
                        intent.putExtra("block_item_id", "" + items.get(getAdapterPosition()).getItemId());
                        intent.putExtra("block_id", "" + blockId);
                    }
                    intent.putExtra("restaurant_id", String.valueOf(items.get(getAdapterPosition()).getRestaurantId()));
                } else {
                    // Location for the business screen: the stored restaurant location when both
                    // its latitude and longitude are non-empty, otherwise the user's coordinates,
                    // with "0.0" turned into an empty string.
                    String latitude = "";
                    String longitude = "";
                    if (!ApiLocalStore.getInstance(activity).getRestLocLat().equals("") &&
                            !ApiLocalStore.getInstance(activity).getRestLocLng().equals("")) {
                        latitude = ApiLocalStore.getInstance(activity).getRestLocLat();
                        longitude = ApiLocalStore.getInstance(activity).getRestLocLng();
                    } else {
                        latitude = Utils.getUserLat(activity).equals("0.0") ? "" : Utils.getUserLat(activity);
                        longitude = Utils.getUserLng(activity).equals("0.0") ? "" : Utils.getUserLng(activity);
                    }
                    // When a location id is stored, it is sent as location and devLat and devLong
                    // are sent empty; the coordinates are sent only when the location id is empty.
                    // For example, location id "12" gives location "12", devLat "" and devLong "".
                    String cityNameSelected = Utils.getLocId(activity);
                    intent = new Intent(activity, BusinessDetailsActivity.class);
                    intent.putExtra("bussinesName", items.get(getAdapterPosition()).getName());
                    intent.putExtra("bussinessCode", items.get(getAdapterPosition()).getCrmBusinessId());
                    intent.putExtra("location", cityNameSelected.equals("") ? "" : cityNameSelected);
                    intent.putExtra("devLat", cityNameSelected.equals("") && latitude!=null && longitude!=null?latitude:"");
                    intent.putExtra("devLong", cityNameSelected.equals("") && latitude!=null &&longitude!=null  ? longitude : "");
                    intent.putExtra("NotifType", "No");
                }
                activity.startActivity(intent);
            });

        }
    }

    /**
     * Filters allItems by name. performFiltering runs on the Filter's worker thread and
     * publishResults on the UI thread, so items is only replaced on the UI thread.
     */
    private class RecordFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // Null or empty search text returns allItems itself, restoring the full list.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();

            } else {
                ArrayList<BlockListAllItem.Item> filterList = new ArrayList<>();
                for (BlockListAllItem.Item p : allItems) {
                    // Both sides are upper-cased and trimmed, so the match ignores case and
                    // surrounding spaces: "  piz " matches the name "Pizza Corner".
                    if (p.getName().toUpperCase().trim()
                            .contains(constraint.toString().toUpperCase().trim())) {
                        filterList.add(p);
                    }
                }
                results.values = filterList;
                results.count = filterList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the list that rows are read from and redraws every row, since no per-item
            // change information is kept.
            items = (ArrayList<BlockListAllItem.Item>) results.values;
            notifyDataSetChanged();
        }
    }

}
