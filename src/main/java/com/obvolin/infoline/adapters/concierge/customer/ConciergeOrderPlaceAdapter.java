/*
 * Shows a customer's concierge orders as RecyclerView rows. onCreateViewHolder inflates
 * concierge_order_place_adapter, and the ViewHolder's TextViews are filled through ButterKnife.
 * onBindViewHolder then copies one ConciergeOrderDetailBean per position into them and styles a
 * status badge. The list given to the constructor is kept by reference, so getItemCount and
 * binding read its current contents.
 */
package com.obvolin.infoline.adapters.concierge.customer;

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
import com.obvolin.infoline.models.concierge.customer.ConciergeOrderDetailBean;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class ConciergeOrderPlaceAdapter extends RecyclerView.Adapter<ConciergeOrderPlaceAdapter.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Backing list, used as given; adapter positions index straight into it.
     */
    public List<ConciergeOrderDetailBean> orderDetails;

    public ConciergeOrderPlaceAdapter(Context context, List<ConciergeOrderDetailBean> conciergeOrderDetail) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.orderDetails = conciergeOrderDetail;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ConciergeOrderDetailBean bean = orderDetails.get(position);


        // Joins category and service with a spaced arrow, e.g. "Cleaning" and "Sofa" give
        // "Cleaning  >  Sofa".
        holder.serviceName.setText(bean.getCategoryName() + "  >  " + bean.getServiceName());
        holder.txtViewOrderDateTime.setText(Utils.reformatDate(bean.getOrderDate()));
        holder.txtViewOrderNumber.setText(bean.getOrderNumber());
        // The price is first formatted to three decimals by Utils and then placed into the
        // omr_price format string.
        holder.txtViewOrderPrice.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) bean.getPrice())));

        // Status is compared as text: "2" gives the confirmed badge and "1" the waiting badge. Any
        // other value sets nothing, so the badge keeps whatever an earlier binding of this
        // recycled holder left.
        if (bean.getStatus().equalsIgnoreCase("2")) {
            holder.txtViewOrderStatus.setText(context.getString(R.string.booking_confirmed));
            // A waiting row swaps in the waiting_btn image, so the shape background is put back
            // first; mutate keeps the stroke change off other badges sharing the resource.
            holder.txtViewOrderStatus.setBackgroundResource(R.drawable.bg_order_status);
            GradientDrawable bgShape = (GradientDrawable) holder.txtViewOrderStatus.getBackground().mutate();
            // getDimension returns pixels as a float and the cast truncates, e.g. 2.6 becomes a
            // 2px stroke. The stroke and the text use the same color.
            bgShape.setStroke((int) context.getResources().getDimension(R.dimen._1sdp), Color.parseColor("#0cac28"));
            holder.txtViewOrderStatus.setBackground(bgShape);
            holder.txtViewOrderStatus.setTextColor(Color.parseColor("#0cac28"));
        } else if (bean.getStatus().equalsIgnoreCase("1")) {
            holder.txtViewOrderStatus.setText(context.getString(R.string.Waiting_for_booking_confirmation));
            // The waiting style comes entirely from its own drawable plus grey text, with no
            // stroke changes.
            holder.txtViewOrderStatus.setBackgroundResource(R.drawable.waiting_btn);
            holder.txtViewOrderStatus.setTextColor(Color.parseColor("#969696"));
        }
    }

    @Override
    public int getItemCount() {
        return orderDetails.size();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params, while leaving it to the RecyclerView to attach the row.
        View view = inflater.inflate(R.layout.concierge_order_place_adapter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter; its fields are
     * filled by the matching _ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.serviceName)
        public TextView serviceName;
        @BindView(R.id.txtViewOrderStatus)
        public TextView txtViewOrderStatus;
        @BindView(R.id.txtViewOrderNumber)
        public TextView txtViewOrderNumber;
        @BindView(R.id.txtViewOrderDateTime)
        public TextView txtViewOrderDateTime;
        @BindView(R.id.txtViewOrderPrice)
        public TextView txtViewOrderPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Locates the _ViewBinding class for this holder and runs it against the row view,
            // filling every @BindView field.
            ButterKnife.bind(this, itemView);
        }
    }
}
