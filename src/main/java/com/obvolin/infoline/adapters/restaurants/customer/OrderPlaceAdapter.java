/*
 * Lists a customer's placed orders as RecyclerView rows, each with text fields, a date, delivery
 * minutes, a total and a status badge. onCreateViewHolder inflates order_place_adapter, and the
 * ViewHolder binds its views through ButterKnife. onBindViewHolder copies fields of the
 * OrderDetailBean at that position into those views. The timestamp is reformatted through
 * formatDateTime. The badge switches between a green outline and the waiting background depending
 * on one text field of the bean.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.restaurant.resto_block.OrderDetailBean;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class OrderPlaceAdapter extends RecyclerView.Adapter<OrderPlaceAdapter.ViewHolder> {

    public Context context;
    public List<OrderDetailBean> orders;
    public LayoutInflater inflater;

    public OrderPlaceAdapter(Context context, List<OrderDetailBean> orders) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.orders = orders;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderDetailBean bean = orders.get(position);

        holder.restaurantName.setText(bean.getDeliveryAddress());
        // The text from getPaymentMethod is parsed as a timestamp. It must match yyyy-MM-dd
        // HH:mm:ss, or formatDateTime throws.
        holder.txtViewOrderDateTime.setText(formatDateTime(bean.getPaymentMethod()));
        // An empty value fills the delivery_mins text with "0". Otherwise the value is inserted
        // unchanged.
        if(bean.getOrderStatus().isEmpty())
            holder.txtViewDeliveryTime.setText(String.format(context.getString(R.string.delivery_mins),"0"));
        else
            holder.txtViewDeliveryTime.setText(String.format(context.getString(R.string.delivery_mins),bean.getOrderStatus()));
        holder.txtViewOrderNumber.setText(bean.getRestaurantName());
        holder.txtViewOrderPrice.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) bean.getTotalAmount())));

        // Only a case-insensitive match of "Order confirmed" gives the green confirmed badge.
        // Every other value shows the waiting text.
        if (bean.getCouponCode().equalsIgnoreCase("Order confirmed")) {
            holder.txtViewOrderStatus.setText(context.getString(R.string.Order_confirmed));
            // mutate() gives this row its own drawable state, so setting the stroke does not
            // recolour other rows that share the background resource. The cast requires the
            // background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable)holder.txtViewOrderStatus.getBackground().mutate();
            gradientDrawable.setStroke((int)context.getResources().getDimension(R.dimen._1sdp), Color.parseColor("#0cac28"));
            holder.txtViewOrderStatus.setBackground(gradientDrawable);
            holder.txtViewOrderStatus.setTextColor(Color.parseColor("#0cac28"));
        } else {
            holder.txtViewOrderStatus.setText(context.getString(R.string.Waiting_for_restaurant_confirmation));
            // Setting the background resource again replaces any green outline left on a recycled
            // confirmed row.
            holder.txtViewOrderStatus.setBackgroundResource(R.drawable.waiting_btn);
            holder.txtViewOrderStatus.setTextColor(Color.parseColor("#969696"));
        }
    }

    @Override
    public int getItemCount()
    {
        return orders.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.order_place_adapter,parent,false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.restaurantName)
        public TextView restaurantName;

        @BindView(R.id.txtViewOrderStatus)
        public TextView txtViewOrderStatus;

        @BindView(R.id.txtViewOrderDateTime)
        public TextView txtViewOrderDateTime;

        @BindView(R.id.txtViewDeliveyTime)
        public TextView txtViewDeliveryTime;

        @BindView(R.id.txtViewOrderNumber)
        public TextView txtViewOrderNumber;

        @BindView(R.id.txtViewOrderPrice)
        public TextView txtViewOrderPrice;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this,view);
        }
    }

    /**
     * Parses in the default time zone and prints in 12-hour form, so a time of 18:05:00 prints as
     * 06:05 followed by the PM marker. The marker's text follows the default locale, and input in
     * any other shape throws.
     */
    public final String formatDateTime(String orderDateTime) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        DateTime dateTime = formatter.parseDateTime((orderDateTime));

        DateTimeFormatter displayFormatter = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a");
        return displayFormatter.print(dateTime);
    }
}
