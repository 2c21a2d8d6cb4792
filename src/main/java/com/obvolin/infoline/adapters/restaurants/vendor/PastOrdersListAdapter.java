/*
 * Fills each past-order row from a list of Datum records: a status badge colored by its status
 * text, the order number, net amount, reformatted creation time, item count and remarks. Each row
 * also gets a nested dish list and two tap targets. onBindViewHolder does all the work, building a
 * fresh OrderMenuListAdapter with type 10 so taps inside the dish list also open
 * PastOrderDetailsActivity. The location icon opens a geo URI built from the delivery address
 * coordinates, and the row itself opens the same details screen. Holders are recycled, so every
 * bind must set each view again.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.vendor.PastOrderDetailsActivity;
import com.obvolin.infoline.models.restaurant.vendor.currentOrder.Datum;
import com.obvolin.infoline.models.restaurant.vendor.currentOrder.DeliveryAddres;
import com.obvolin.infoline.models.restaurant.vendor.currentOrder.Dish;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PastOrdersListAdapter extends RecyclerView.Adapter<PastOrdersListAdapter.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Datum> orders;
    /**
     * Used for the package manager lookup and handed to each nested OrderMenuListAdapter.
     */
    private Activity activity;

    public PastOrdersListAdapter(Context context, ArrayList<Datum> pastOrders, Activity activity) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.orders = pastOrders;
        this.activity = activity;
    }


    @NonNull
    @Override
    public PastOrdersListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_row_past_orders_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PastOrdersListAdapter.ViewHolder holder, int position) {
        String msg = null;
        String status = orders.get(position).getStatus();

        // mutate() gives this row its own drawable state, so changing the stroke here does not
        // recolor badges on other rows that share the drawable. The cast requires the badge
        // background in the layout to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) holder.textViewStatus.getBackground().mutate();
        // Status matching ignores case but needs the exact wording. A null or unknown status
        // is shown as received, in grey.
        holder.textViewStatus.setText(status);
        // The grey default is applied before the branches, so a recycled holder never keeps the
        // color of the row it showed before.
        holder.textViewStatus.setTextColor(Color.parseColor("#585858"));
        drawable.setStroke(1, Color.parseColor("#585858"));
        if (status != null) {
            if (status.equalsIgnoreCase("Waiting for restaurant confirmation")) {
                // This status keeps the grey default; only its text is replaced by the localized
                // string.
                msg = context.getString(R.string.Waiting_for_restaurant_confirmation);
                holder.textViewStatus.setText(msg);
            } else if (status.equalsIgnoreCase("Order confirmed")) {
                msg = context.getString(R.string.Order_confirmed);
                holder.textViewStatus.setText(msg);
                holder.textViewStatus.setTextColor(Color.parseColor("#16ae33"));
                drawable.setStroke(1, Color.parseColor("#16ae33"));
            } else if (status.equalsIgnoreCase("Out for delivery")) {
                msg = context.getString(R.string.Out_for_Delivery);
                holder.textViewStatus.setText(msg);
                holder.textViewStatus.setTextColor(Color.parseColor("#1d5cbc"));
                drawable.setStroke(1, Color.parseColor("#1d5cbc"));
            } else if (status.equalsIgnoreCase("Delivered")) {
                msg = context.getString(R.string.delivered);
                holder.textViewStatus.setText(msg);
                holder.textViewStatus.setTextColor(Color.parseColor("#d39046"));
                drawable.setStroke(1, Color.parseColor("#d39046"));
            } else if (status.equalsIgnoreCase("Order cancelled by me")) {
                // A cancellation by the customer shows the customer-cancel string. Both
                // cancellation kinds share one color.
                msg = context.getString(R.string.tab_Cancelled_by_Customer);
                holder.textViewStatus.setText(msg);
                holder.textViewStatus.setTextColor(Color.parseColor("#fb0403"));
                drawable.setStroke(1, Color.parseColor("#fb0403"));
            } else if (status.equalsIgnoreCase("Order cancelled by merchant")) {
                msg = context.getString(R.string.order_cancelled_by_merchant);
                holder.textViewStatus.setText(msg);
                holder.textViewStatus.setTextColor(Color.parseColor("#fb0403"));
                drawable.setStroke(1, Color.parseColor("#fb0403"));
            }
        }

        String cancelReason = "";
        // The cancel reason is an untyped Object. It becomes its toString() text, or stays empty
        // when null, and is passed to the nested adapter.
        Object canceReason = orders.get(position).getCancelReason();
        String orderId = String.valueOf(orders.get(position).getOrderId());
        holder.orderIdTextView.setText("#" + orderId);
        double netAmount = orders.get(position).getNetAmount();
        // omr_price is a format string that receives the text from Utils.formatThreeDecimals.
        holder.textViewAmount.setText(String.format(context.getResources().getString(R.string.omr_price), Utils.formatThreeDecimals(Double.valueOf(netAmount))));
        holder.orderDateTimeTextView.setText(formatOrderDate(orders.get(position).getCreatedAt()));
        holder.numOfItemTextView.setText(String.valueOf(orders.get(position).getNumberOfItems()));

        List<Dish> dishList = orders.get(position).getDishes();
        DeliveryAddres deliveryAddress = orders.get(position).getDeliveryAddress();
        // The delivery address must be present here. Its latitude and longitude are read as
        // strings and captured by the map click listener below.
        String orderCurrentLat = deliveryAddress.getAddressLat();
        String orderCurrentLng = deliveryAddress.getAddressLong();
        holder.addressTextView.setText(orders.get(position).getRemarks());

        if (canceReason != null) {
            cancelReason = canceReason.toString();
        }

        // A new layout manager and adapter replace whatever the recycled nested list held. Type 10
        // makes its row taps open PastOrderDetailsActivity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        OrderMenuListAdapter orderMenuListAdapter = new OrderMenuListAdapter(context, dishList, 10, orderId, cancelReason, activity);
        holder.recyclerViewOrderMenu.setLayoutManager(layoutManager);
        holder.recyclerViewOrderMenu.setAdapter(orderMenuListAdapter);

        holder.orderLocationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coordinates appear both as the position and as the q query. With lat 23.5
                // and lng 58.4 the URI reads geo:23.5,58.4?q=23.5,58.4.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("geo:" + orderCurrentLat + "," + orderCurrentLng + "?q=" + orderCurrentLat + "," + orderCurrentLng));
                // resolveActivity returns null when no installed app handles the URI. The tap then
                // does nothing, instead of startActivity throwing ActivityNotFoundException.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This passes getOrderId() as it is returned rather than as a string, and it adds
                // cancelReason only when one exists.
                Intent intent = new Intent(context, PastOrderDetailsActivity.class);
                intent.putExtra("order_id", orders.get(position).getOrderId());
                Object canceReason = orders.get(position).getCancelReason();
                if (canceReason != null) {
                    intent.putExtra("cancelReason", canceReason.toString());
                }

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.orderIdTextView)
        TextView orderIdTextView;
        @BindView(R.id.textViewAmount)
        TextView textViewAmount;
        @BindView(R.id.orderDateTimeTextView)
        TextView orderDateTimeTextView;
        @BindView(R.id.numOfItemTextView)
        TextView numOfItemTextView;
        @BindView(R.id.textViewStatus)
        TextView textViewStatus;
        @BindView(R.id.recyclerViewOrderMenu)
        RecyclerView recyclerViewOrderMenu;
        @BindView(R.id.addressTextView)
        TextView addressTextView;
        @BindView(R.id.orderLocationImageView)
        ImageView orderLocationImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

    public final String formatOrderDate(String date) {
        DateTimeFormatter inputFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        // Converts a 24-hour timestamp to day-first order with a 12-hour clock and an AM/PM
        // marker. For example, a time of 14:05:00 prints as 02:05 PM after the dd-MM-yyyy date.
        DateTimeFormatter outputFormat = DateTimeFormat.forPattern("dd-MM-yyyy hh:mm a");
        // parseDateTime throws IllegalArgumentException when the text does not match the input
        // pattern, which aborts the bind of that row.
        DateTime parsedDate = inputFormat.parseDateTime(date);

        return outputFormat.print(parsedDate);
    }
}
