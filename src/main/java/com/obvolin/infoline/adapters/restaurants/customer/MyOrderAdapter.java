/*
 * Shows a customer's restaurant orders in a RecyclerView, one row per element of the orders list,
 * which the adapter reads and also mutates in place. onCreateViewHolder inflates a row, and its
 * ViewHolder binds the views and attaches tap handlers that look up the tapped order at click
 * time. onBindViewHolder then fills the row from its order and picks the status text, colours and
 * visible buttons by matching the status string. Taps leave through OnItemClickListener (row,
 * cancel, cancel reason) and PlaceReorderListener (reorder by order id). setOrders replaces the
 * list and addOrders appends to or clears it, and both redraw every row.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.obvolin.infoline.R;
import com.obvolin.infoline.fragments.restaurant.customer.PlaceReorderListener;
import com.obvolin.infoline.models.restaurant.resto_block.MyOrdersBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    /**
     * The list object is shared with the caller: addOrders adds to or clears this same object, so
     * it must be mutable. The tap handlers read it at the moment of the tap.
     */
    public List<MyOrdersBean.Data> orders;
    public Activity activity;
    /**
     * Optional. Every use checks for null, so row, cancel and repeat taps are ignored until
     * setOnItemClickListener is called.
     */
    public OnItemClickListener onItemClickListener;
    public LayoutInflater inflater;
    /**
     * Optional. While this is null, the repeat-order button does nothing when tapped.
     */
    public PlaceReorderListener reorderListener;

    /**
     * Receives taps forwarded by ViewHolder: onCancelOrder for an order waiting for confirmation,
     * onRepeatOrder with the cancel reason for a cancelled order, and onItemClick for the whole
     * row with its raw status.
     */
    public interface OnItemClickListener {

        void onCancelOrder(int position);

        void onRepeatOrder(int position, String reason);

        void onItemClick(int position, MyOrdersBean.Data data, String status);
    }

    public MyOrderAdapter(PlaceReorderListener reOrderListener, Activity activity, List<MyOrdersBean.Data> orders) {
        this.activity = activity;
        this.orders = orders;
        // Created once from the activity and reused for every row inflated in onCreateViewHolder.
        this.inflater = LayoutInflater.from(activity);
        this.reorderListener = reOrderListener;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MyOrdersBean.Data data = orders.get(position);
        // Reset first because holders are recycled. Without this, a row that showed the repeat
        // button for a delivered order would keep it when rebound to an order in another state.
        holder.repeat_order_tv.setVisibility(View.INVISIBLE);
        // Rows without a valid logo collapse the image view, so no logo from the row's previous
        // order stays visible.
        if (new ImageValidator().isValid(data.getLogoMobile())) {
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, holder.imgViewRestaurant, data.getLogoMobile());
            holder.imgViewRestaurant.setVisibility(View.VISIBLE);
        } else {
            holder.imgViewRestaurant.setVisibility(View.GONE);
        }

        holder.txtViewRestaurantName.setText(data.getName());
        holder.txtViewSubtitle.setText(data.getSubTitle());
        // The net amount passes through formatThreeDecimals and is inserted into the omr_price
        // format string.
        holder.txtViewPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(data.getNetAmount())));
        holder.txtViewNoOfItems.setText(String.valueOf(data.getNumberOfItems()));
        holder.txtViewOrderNo.setText(data.getOrderId());
        holder.txtViewOrderDateTime.setText(Utils.reformatDate(data.getCreatedAt()));
        // Tracking is shown only when delivery was opted (value 1). The Delivered and cancelled
        // branches below hide it again, so this step must come before them.
        if (data.getOptedDelivery() == 1) {
            holder.imgTracking.setVisibility(View.VISIBLE);
            holder.txtViewLiveTracking.setVisibility(View.VISIBLE);
        } else {
            holder.imgTracking.setVisibility(View.GONE);
            holder.txtViewLiveTracking.setVisibility(View.GONE);
        }
        // The status must be non-null and is matched case-insensitively against the server's
        // English text. Besides the label and its colour, the match decides tvOrderStringStatus: a
        // cancel action while the order is waiting, a know-more link when it is cancelled, and
        // hidden otherwise.
        if (data.getStatus().equalsIgnoreCase("Waiting for restaurant confirmation")) {
            holder.tvOrderStatus.setText(activity.getString(R.string.Waiting_for_restaurant_confirmation));
            holder.tvOrderStatus.setTextColor(Color.parseColor("#585858"));
            holder.tvOrderStringStatus.setTextColor(Color.parseColor("#fb0403"));
            holder.tvOrderStringStatus.setVisibility(View.VISIBLE);
            holder.tvOrderStringStatus.setText(activity.getString(R.string.cancel_order));
        } else if (data.getStatus().equalsIgnoreCase("Order Confirmed")) {
            holder.tvOrderStatus.setText(activity.getString(R.string.Order_confirmed));
            holder.tvOrderStatus.setTextColor(Color.parseColor("#16ae33"));
            holder.tvOrderStringStatus.setVisibility(View.GONE);
        } else if (data.getStatus().equalsIgnoreCase("Out for delivery")) {
            holder.tvOrderStatus.setText(activity.getString(R.string.Out_for_Delivery));
            // The getColor overload that takes a theme exists only from API 23 (M). Older devices
            // use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.restuarent_bg, null));
            } else {
                holder.tvOrderStatus.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
            }
            holder.tvOrderStringStatus.setVisibility(View.GONE);
        } else if (data.getStatus().equalsIgnoreCase("Delivered")) {
            holder.tvOrderStatus.setText(activity.getString(R.string.delivered));
            holder.tvOrderStatus.setTextColor(Color.parseColor("#d39046"));
            holder.tvOrderStringStatus.setVisibility(View.GONE);
            // A delivered order can be repeated, and its live tracking is hidden even when
            // delivery was opted.
            holder.repeat_order_tv.setVisibility(View.VISIBLE);
            holder.imgTracking.setVisibility(View.GONE);
            holder.txtViewLiveTracking.setVisibility(View.GONE);
        } else if (data.getStatus().equalsIgnoreCase("Order cancelled by Customer")|| data.getStatus().equalsIgnoreCase("Order cancelled by me")||data.getStatus().equalsIgnoreCase("Order cancelled by Customer")) {
            // Customer-side cancellations get the know-more link. Its tap handler in ViewHolder
            // sends onRepeatOrder with the order's cancel reason.
            holder.tvOrderStatus.setText(activity.getString(R.string.order_cancelled_by_me));
            holder.tvOrderStatus.setTextColor(Color.parseColor("#fb0403"));
            holder.tvOrderStringStatus.setVisibility(View.VISIBLE);
            holder.tvOrderStringStatus.setText(activity.getString(R.string.know_more));
            holder.repeat_order_tv.setVisibility(View.VISIBLE);
            holder.imgTracking.setVisibility(View.GONE);
            holder.txtViewLiveTracking.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.tvOrderStringStatus.setTextColor(activity.getResources().getColor(R.color.restuarent_bg, null));
            } else {
                holder.tvOrderStringStatus.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
            }
        } else if (data.getStatus().equalsIgnoreCase("Order cancelled by merchant")) {
            holder.tvOrderStatus.setText(activity.getString(R.string.order_cancelled_by_merchant));
            holder.tvOrderStatus.setTextColor(Color.parseColor("#fb0403"));
            holder.tvOrderStringStatus.setVisibility(View.VISIBLE);
            holder.tvOrderStringStatus.setText(activity.getString(R.string.know_more));
            holder.repeat_order_tv.setVisibility(View.VISIBLE);
            holder.imgTracking.setVisibility(View.GONE);
            holder.txtViewLiveTracking.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.tvOrderStringStatus.setTextColor(activity.getResources().getColor(R.color.restuarent_bg, null));
            } else {
                holder.tvOrderStringStatus.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
            }
        } else {
            // A status matching none of the cases above leaves the label empty and hides the
            // secondary action.
            holder.tvOrderStatus.setText("");
            holder.tvOrderStatus.setTextColor(Color.parseColor("#d39046"));
            holder.tvOrderStringStatus.setVisibility(View.GONE);
        }
        // Cleared on every bind so a recycled row keeps no child views from its previous order.
        holder.dish_items_linear.removeAllViews();

        //set reorder button
        if (data.getNumberOfItems() == null || data.getNumberOfItems() == 0) {
            // This runs after the status branches and overrides them: for example, a Delivered
            // order with 0 or null items keeps the button hidden. The null check comes first, so
            // the == 0 comparison never unboxes null.
            holder.repeat_order_tv.setVisibility(View.INVISIBLE);
        }

        // Set again on every bind so the listener captures this row's current data. A recycled row
        // therefore reorders its new order id, not the old one.
        holder.repeat_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reorderListener != null) {
                    reorderListener.reorder(data.getOrderId());
                }
            }
        });

    }

    /**
     * Swaps in a new list object, which later addOrders calls mutate, and redraws all rows.
     */
    public void setOrders(List<MyOrdersBean.Data> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_order_item_list_copy, parent, false);
        return new ViewHolder(view);
    }

    public void addOrders(List<MyOrdersBean.Data> orders) {
        // A null argument clears the current list instead of appending to it.
        if (orders == null) {
            this.orders.clear();
            notifyDataSetChanged();
            return;
        }
        // Both branches append at the end, because addAll at index size() inserts after the last
        // element. For example, 10 existing orders plus a page of 5 places the new orders at
        // positions 10 to 14.
        int position = this.orders.size();
        if (position == 0)
            this.orders.addAll(orders); // for first time
        else
            this.orders.addAll(position, orders);
        // Every row is redrawn, not only the inserted range.
        notifyDataSetChanged();
    }

    /**
     * An inner class, so its tap handlers can read the adapter's current orders and
     * onItemClickListener when the tap happens.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgViewRestaurant)
        public RoundedImageView imgViewRestaurant;
        @BindView(R.id.txtViewRestaurantName)
        public TextView txtViewRestaurantName;
        @BindView(R.id.txtViewSubtitle)
        public TextView txtViewSubtitle;
        @BindView(R.id.txtViewPrice)
        public TextView txtViewPrice;
        @BindView(R.id.txtViewNoOfItems)
        public TextView txtViewNoOfItems;
        @BindView(R.id.txtViewOrderNo)
        public TextView txtViewOrderNo;
        @BindView(R.id.txtViewOrderDateTime)
        public TextView txtViewOrderDateTime;
        @BindView(R.id.tv_order_status)
        public TextView tvOrderStatus;
        @BindView(R.id.tv_order_string_status)
        public TextView tvOrderStringStatus;
        @BindView(R.id.imgTracking)
        public ImageView imgTracking;
        @BindView(R.id.txtViewLiveTracking)
        public TextView txtViewLiveTracking;
        @BindView(R.id.dish_items_linear)
        public FlexboxLayout dish_items_linear;
        @BindView(R.id.repeat_order_tv)
        public TextView repeat_order_tv;
        @BindView(R.id.items_label_tv)
        public TextView items_label_tv;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching binding class. It must come before
            // the listener setup below, which uses tvOrderStringStatus.
            ButterKnife.bind(this, view);

            // getAdapterPosition is read at click time rather than captured when bound, so it
            // follows moves in the list. It is NO_POSITION (-1) while a change is pending, and
            // such taps are ignored.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (onItemClickListener != null) {
                        // Passes the raw server status, not the localized label shown in the row.
                        onItemClickListener.onItemClick(getAdapterPosition(), orders.get(getAdapterPosition()), orders.get(getAdapterPosition()).getStatus());
                    }
                }
            });
            // This link is visible only for waiting and cancelled orders. A tap on any other
            // status matches no branch and does nothing.
            tvOrderStringStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // As in onBindViewHolder, the raw status is compared with the server's English
                    // text.
                    if (orders.get(getAdapterPosition()).getStatus().equalsIgnoreCase("Waiting for restaurant confirmation")) {
                        if (onItemClickListener != null)
                            onItemClickListener.onCancelOrder(getAdapterPosition());
                    } else if (orders.get(getAdapterPosition()).getStatus().equalsIgnoreCase("Order cancelled by Customer") || orders.get(getAdapterPosition()).getStatus().equalsIgnoreCase("Order cancelled by me")) {
                        if (onItemClickListener != null)
                            onItemClickListener.onRepeatOrder(getAdapterPosition(), orders.get(getAdapterPosition()).getCancelReason());
                    } else if (orders.get(getAdapterPosition()).getStatus().equalsIgnoreCase("Order cancelled by merchant")) {
                        if (onItemClickListener != null)
                            onItemClickListener.onRepeatOrder(getAdapterPosition(), orders.get(getAdapterPosition()).getCancelReason());
                    }
                }
            });

        }
    }
}
