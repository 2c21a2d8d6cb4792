/*
 * Fills a RecyclerView with one restaurant row per RestaurantItemBean in the list it is given.
 * onCreateViewHolder inflates restaurant_home_vertical_row, and the holder binds its view fields
 * when it is built. onBindViewHolder then passes the item at that position to bindItem, which sets
 * the texts and visibilities and schedules a delayed image load and, for open restaurants with an
 * offer, a shine sweep, both through the holder's own Handler. Each bind first cancels that
 * handler's pending work and stops the shine, so a recycled row gets nothing left over from its
 * earlier item.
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
 * Shows restaurant rows in a vertical list; a tap on a row goes to the listener together with the
 * blockId this adapter was built with.
 */
public class RestaurantHomeBlockVerticalAdapter extends RecyclerView.Adapter<RestaurantHomeBlockVerticalAdapter.VerticalViewHolder> {


    /**
     * Used to read string resources while binding and passed to the listener on a click.
     */
    private Activity activity;
    /**
     * The list is stored by reference, so the caller's later changes to it are what the adapter
     * reads.
     */
    private List<RestaurantItemBean> items;
    private BlockItemListener listener;
    private String blockId;

    public RestaurantHomeBlockVerticalAdapter(BlockItemListener listener, Activity activity, List<RestaurantItemBean> items, String blockId) {
        this.activity = activity;
        this.items = items;
        this.blockId = blockId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, or this throws.
        return items.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is the item's int hashCode widened to long, so two items with the same hash share
        // an id.
        return items.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurantHomeBlockVerticalAdapter.VerticalViewHolder holder, int position) {
        holder.bindItem(items.get(position));
    }


    @NonNull
    @Override
    public RestaurantHomeBlockVerticalAdapter.VerticalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_home_vertical_row, parent, false);
        return new VerticalViewHolder(view);
    }

    /**
     * An inner, non-static class, so bindItem can read the adapter's activity, listener and
     * blockId.
     */
    class VerticalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgView_verical_Restaurant)
        RoundedImageView imgViewRestaurant;
        @BindView(R.id.textViewOpenClosed)
        TextView textViewOpenClosed;
        @BindView(R.id.txtViewRestaurantName)
        TextView txtViewRestaurantName;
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
        @BindView(R.id.bottomLayout)
        LinearLayout bottomLayout;
        @BindView(R.id.separator)
        View separator;
        @BindView(R.id.txtViewDelFee)
        TextView txtViewDelFee;
        @BindView(R.id.textViewOffer)
        TextView textViewOffer;
        @BindView(R.id.vertical_shine)
        ImageView shine;
        @BindView(R.id.txtViewLiveTracking)
        TextView txtViewLiveTracking;
        @BindView(R.id.imgTracking)
        ImageView imgTracking;

        // A Handler with no Looper argument binds to the current thread's Looper, so the holder
        // must be created on the main thread.
        private final Handler handler = new Handler();

        public VerticalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindItem(final RestaurantItemBean item) {

            // Runnables still pending from the previous bind are dropped so they can't touch this row.
            handler.removeCallbacksAndMessages(null);
            // The shine animation repeats without end, so it has to be stopped here or it would
            // keep running on a row reused for another item.
            shine.clearAnimation();
            // The image loads 200 ms after binding.
            handler.postDelayed(new Runnable() {
                public void run() {

                    // The item is captured as final, so the delayed load uses the image of the
                    // item bound at that time.
                    DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, imgViewRestaurant, item.getImage(), 120, 120);

                }
            }, 200);
            txtViewRestaurantName.setText(item.getRestaurantName());
            // The review text is cleared on every bind and never set.
            txtReview.setText(null);
            // Concatenating with "" turns the formatted rating into a String for setText.
            txtRating.setText("" + Utils.formatOneDecimal(item.getRating()));
            txtViewSubtitle.setText(item.getSubtitle());
            txtViewTagLine.setText(item.getTagLine());
            txtViewCity.setText(item.getCity());
            // An order time of 30 is shown as "30 " followed by the min string.
            txtViewOrderTime.setText(item.getOrderTime() + " " + activity.getResources().getString(R.string.min));
            // The text is built as min_order, ": ", the omr string, a space, then the raw min
            // order value.
            txtViewMinOrder.setText(activity.getResources().getString(R.string.min_order) + ": " + activity.getResources().getString(R.string.omr) + " " + item.getMinOrder());


            // getDeliveryStatus() and getOpenStatus() are called on null-unsafe Strings, so a
            // null value throws here.
            if (item.getDeliveryStatus().equalsIgnoreCase("1")) {
                bottomLayout.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
                txtViewDelFee.setVisibility(View.VISIBLE);
                // The fee line is built only when the delivery status is "1"; in every other case
                // the whole bottom area is hidden.
                txtViewDelFee.setText(activity.getResources().getString(R.string.delivery) + ": " + item.getDeliveryFee());
            } else {
                bottomLayout.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
                txtViewDelFee.setVisibility(View.GONE);
            }


            // The offer is reset to hidden and empty first, so only the open branch below can show
            // it.
            textViewOffer.setVisibility(View.GONE);
            textViewOffer.setText("");

            //availability
            if (item.getOpenStatus().equalsIgnoreCase("0")) {
                // Status "0" means closed and "2" means busy; any other value, such as "1", falls
                // into the open branch.
                textViewOpenClosed.setText(activity.getResources().getString(R.string.closed));
                textViewOpenClosed.setVisibility(View.VISIBLE);
            } else if (item.getOpenStatus().equalsIgnoreCase("2")) {
                textViewOpenClosed.setText(activity.getResources().getString(R.string.busy));
                textViewOpenClosed.setVisibility(View.VISIBLE);
            } else {
                // The open label is hidden, and only this branch looks at the offer.
                textViewOpenClosed.setText("");
                textViewOpenClosed.setVisibility(View.GONE);


                // When the restaurant is closed or busy, the offer stays hidden and the shine still.
                if (item.getOffer() != null && item.getOffer().length() > 0) {

                    // sweep the shine image across the offer text once it has been laid out
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            // The width is read when the runnable runs, 200 ms after binding, so
                            // the text has had time to be laid out; a width of 0 would make the
                            // sweep only as long as the shine.
                            int finalWidth = textViewOffer.getWidth(); // width of your textview after it lay outed in your layout
                            // Moving by the text width plus the shine width carries the shine
                            // fully past the end of the text, for example 300 + 40 = 340 px.
                            int endOffset = finalWidth + shine.getWidth();
                            Animation animation = new TranslateAnimation(0, endOffset, 0, 0);
                            // Each sweep takes 2000 ms, and because fillAfter is false the shine
                            // jumps back to its start after the animation ends.
                            animation.setDuration(2000);
                            animation.setFillAfter(false);
                            // Repeats forever until the row is bound again.
                            animation.setRepeatCount(Animation.INFINITE);
                            animation.setInterpolator(new AccelerateDecelerateInterpolator());
                            shine.startAnimation(animation);


                        }
                    }, 200);


                    // The offer text appears at once, and the shine starts about 200 ms later.
                    textViewOffer.setVisibility(View.VISIBLE);
                    textViewOffer.setText(item.getOffer());
                }


            }


            // Live tracking is shown only when the value is exactly 1; any other number hides both
            // the icon and the label.
            if (item.getLiveTracking() == 1) {
                imgTracking.setVisibility(View.VISIBLE);
                txtViewLiveTracking.setVisibility(View.VISIBLE);
            } else {
                imgTracking.setVisibility(View.GONE);
                txtViewLiveTracking.setVisibility(View.GONE);
            }

            // The listener is set again on every bind, so a click reports the item currently shown
            // in the row and not an earlier one.
            itemView.setOnClickListener(v -> {

                if (listener != null) {
                    listener.onRestaurantItemClicked(activity, item, blockId);
                }
            });

        }

    }
}
