/*
 * Shows a list of restaurants as rows in a RecyclerView and reports taps on them.
 * onCreateViewHolder inflates the restaurant_home_horizetal_row layout, and the ViewHolder
 * constructor has ButterKnife fill its view fields. onBindViewHolder hands the item at each
 * position to bindItem, which sets the texts and shows or hides the closed/busy label, delivery
 * fee, offer shine and live-tracking parts. Each row's click listener passes the activity, the
 * bean and blockId to the shared BlockItemListener. The items list is read directly on every call,
 * so it must be non-null before the RecyclerView queries the adapter.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.app.Activity;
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
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantItemBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

/**
 * Adapter used for the listing of the restaurants in the home page block
 */
public class RestaurantsBlockHorizontalAdapter extends RecyclerView.Adapter<RestaurantsBlockHorizontalAdapter.ViewHolder> {




    /**
     * Backing list read directly by getItemCount, getItemId and onBindViewHolder.
     */
    public List<RestaurantItemBean> items = null;

    /**
     * Supplies the string resources used in row labels and is passed on to the listener with each
     * click.
     */
    public Activity activity;

    /**
     * Passed unchanged with every click, so the listener can tell which block the row came from.
     */
    public String blockId;

    /**
     * May be null, in which case row taps do nothing.
     */
    public BlockItemListener listener;

    //constructor
    public RestaurantsBlockHorizontalAdapter(BlockItemListener listener, Activity activity, List<RestaurantItemBean> items, String blockId) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
        this.blockId = blockId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * The id is the bean's hashCode widened to long, so beans whose hashCodes are equal get the
     * same id.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.bindItem(items.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be applied.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_home_horizetal_row, parent, false);
        return new ViewHolder(convertView);
    }


    /**
     * Class used as holder and to bind the item in the view
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgViewRestaurant)
        public RoundedImageView imgViewRestaurant;

        @BindView(R.id.textViewOpenClosed)
        public TextView textViewOpenClosed;

        @BindView(R.id.txtViewRestaurantName)
        public TextView txtViewRestaurantName;

        @BindView(R.id.txtRating)
        public TextView txtRating;

        @BindView(R.id.txtReview)
        public TextView txtReview;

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

        @BindView(R.id.separateView)
        public LinearLayout separateView;

        @BindView(R.id.bottomLayout)
        public LinearLayout bottomLayout;

        @BindView(R.id.separator)
        public View separator;

        @BindView(R.id.txtViewDelFee)
        public TextView txtViewDelFee;

        @BindView(R.id.textViewOffer)
        public TextView textViewOffer;

        @BindView(R.id.horizental_shine)
        public ImageView shine;

        @BindView(R.id.txtViewLiveTracking)
        public TextView txtViewLiveTracking;

        @BindView(R.id.imgTracking)
        public ImageView imgTracking;

        /**
         * Created per holder on the thread that builds it and used only for the delayed shine
         * start, so a rebind can cancel a start that is still pending.
         */
        private final Handler shineHandler = new Handler();

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }



        /**
         * Every view it changes is set again on each call, because a recycled holder still shows
         * the previous item's state.
         */
        public void bindItem(final RestaurantItemBean restaurantItemBean) {

            DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, imgViewRestaurant, restaurantItemBean.getImage(), 150, 150);


            txtViewRestaurantName.setText(restaurantItemBean.getRestaurantName());

            // Cleared on every bind, so a recycled row never shows text left over from an earlier
            // item.
            txtReview.setText(null);

            // Concatenating with an empty string turns the formatted rating into a String for
            // setText.
            txtRating.setText("" + Utils.formatOneDecimal(restaurantItemBean.getRating()));

            txtViewSubtitle.setText(restaurantItemBean.getSubtitle());
            txtViewTagLine.setText(restaurantItemBean.getTagLine());

            txtViewCity.setText(restaurantItemBean.getCity());

            // Shows the order time, then a space, then the R.string.min text.
            txtViewOrderTime.setText(restaurantItemBean.getOrderTime() + " " + activity.getResources().getString(R.string.min));

            // Shows the min_order label, a colon, the omr label and then the minimum order value.
            txtViewMinOrder.setText(activity.getResources().getString(R.string.min_order) + ": " + activity.getResources().getString(R.string.omr) + " " + restaurantItemBean.getMinOrder());


            // getDeliveryStatus must not return null here; "1" shows the bottom bar, the separator
            // and the fee, and any other value hides all three.
            if (restaurantItemBean.getDeliveryStatus().equalsIgnoreCase("1")) {
                bottomLayout.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
                txtViewDelFee.setVisibility(View.VISIBLE);
                txtViewDelFee.setText(activity.getResources().getString(R.string.delivery) + ": " + restaurantItemBean.getDeliveryFee());
            } else {
                bottomLayout.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
                txtViewDelFee.setVisibility(View.GONE);
            }





            // "0" shows closed and "2" shows busy; the offer label and shine from the last bind are
            // cleared first so a recycled row does not keep them.
            shineHandler.removeCallbacksAndMessages(null);
            // removeCallbacksAndMessages only cancels a start that has not run yet; clearAnimation
            // also stops a sweep that is already repeating.
            shine.clearAnimation();
            textViewOffer.setVisibility(View.GONE);
            textViewOffer.setText("");
            // getOpenStatus must not return null; any value other than "0" or "2" is handled as
            // open.
            if (restaurantItemBean.getOpenStatus().equalsIgnoreCase("0")) {
                textViewOpenClosed.setText(activity.getResources().getString(R.string.closed));
                textViewOpenClosed.setVisibility(View.VISIBLE);

            }else if(restaurantItemBean.getOpenStatus().equalsIgnoreCase("2"))
            {
                textViewOpenClosed.setText(activity.getResources().getString(R.string.busy));
                textViewOpenClosed.setVisibility(View.VISIBLE);

            } else {
                textViewOpenClosed.setText("");
                textViewOpenClosed.setVisibility(View.GONE);

                // The shine is only started for open restaurants with a non-empty offer, and any
                // animation from an earlier bind has been cleared above.
                if (restaurantItemBean.getOffer() != null && restaurantItemBean.getOffer().length() > 0) {

                    // sweep the shine image across the offer label once it has been laid out
                    shineHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The shine moves from its place by the label width plus its own
                            // width, so it ends fully past the label. For example, a 200 px label
                            // and a 40 px shine give a 240 px move. Both widths are read when the
                            // delayed run fires, not at bind time.
                            TranslateAnimation animation = new TranslateAnimation(0.0f, textViewOffer.getWidth() + shine.getWidth(),
                                    0.0f, 0.0f);

                            animation.setDuration(2000);
                            // With fillAfter false, the shine jumps back to its laid-out position
                            // at the end of each pass.
                            animation.setFillAfter(false);
                            // A repeat count of -1 is Animation.INFINITE, so the sweep restarts
                            // every 2000 ms until the holder is rebound.
                            animation.setRepeatCount(Animation.INFINITE);
                            animation.setInterpolator(new AccelerateDecelerateInterpolator());
                            shine.startAnimation(animation);
                        }
                    }, 250 );


                    // The offer label becomes visible only in this branch; in every other case it
                    // keeps the GONE state set above.
                    textViewOffer.setVisibility(View.VISIBLE);
                    textViewOffer.setText(restaurantItemBean.getOffer());
                }
            }

            // Only the value 1 shows the tracking icon and label; any other value hides both.
            if (restaurantItemBean.getLiveTracking() == 1) {
                imgTracking.setVisibility(View.VISIBLE);
                txtViewLiveTracking.setVisibility(View.VISIBLE);
            } else {
                imgTracking.setVisibility(View.GONE);
                txtViewLiveTracking.setVisibility(View.GONE);
            }



            // A new listener is set on every bind and holds the bean just bound, so a recycled row
            // reports its current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null)
                        listener.onRestaurantItemClicked(activity, restaurantItemBean, blockId);

                }
            });



        }

    }
}
