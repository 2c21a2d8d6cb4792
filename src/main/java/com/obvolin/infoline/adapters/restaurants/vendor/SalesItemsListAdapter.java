/*
 * Lists one sales earning per row: the order number, a discount caption with its promo code, and
 * six money amounts that all go through the same omr_price pattern. onBindViewHolder reads every
 * value from the Earning at the row's position and sets each view on every bind, because recycled
 * holders otherwise keep old text. The list is held by reference, so a caller's changes need a
 * notify call before they show.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.restaurant.vendor.MySalesModels.Earning;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class SalesItemsListAdapter extends RecyclerView.Adapter<SalesItemsListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<Earning> earnings;


    public SalesItemsListAdapter(Context context, List<Earning> earnings) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.earnings = earnings;
    }

    @NonNull
    @Override
    public SalesItemsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_row_sales_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesItemsListAdapter.ViewHolder holder, int position) {
        // The order id gets a leading # sign; order 1203 reads #1203.
        holder.orderIdTextView.setText(String.format("#" + earnings.get(position).getOrderId()));
        // Any exception while building the caption is printed and swallowed. The label then keeps
        // whatever text the recycled holder showed before.
        try {
            if (!Utils.isEmptyOrNull(context, earnings.get(position).getPromocode())) {
                // When Utils.isEmptyOrNull reports a promo code, the caption is the discount
                // string followed by the code in parentheses. For example, it reads
                // Discount(SAVE10) when the resource reads Discount.
                String cpnText = context.getResources().getString(R.string.discount) + "(" + earnings.get(position).getPromocode() + ")";
                holder.discountCopun.setText(cpnText);
            } else {
                holder.discountCopun.setText(context.getResources().getString(R.string.discount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each amount is boxed with Double.valueOf, formatted by Utils.formatThreeDecimals and
        // placed into omr_price. The six lines differ only in the getter and the target view.
        holder.myEarningsTextView.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals(Double.valueOf(earnings.get(position).getRestaurantEarnings()))));
        holder.textViewAmount.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals(Double.valueOf(earnings.get(position).getNetAmount()))));
        holder.discountTextView.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals(Double.valueOf(earnings.get(position).getPromocodeDiscount()))));
        holder.daleelCommissionTextView.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals(Double.valueOf(earnings.get(position).getAdminCommission()))));
        holder.deliveryFeeTextView.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals(Double.valueOf(earnings.get(position).getDeliveryFee()))));
        holder.taxesTextView.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals(Double.valueOf(earnings.get(position).getTaxes()))));


    }

    @Override
    public int getItemCount() {
        return earnings.size();
    }

    /**
     * Holds the row's eight labels, which ButterKnife.bind fills from the ids in the annotations.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.orderIdTextView)
        TextView orderIdTextView;
        @BindView(R.id.textViewAmount)
        TextView textViewAmount;
        @BindView(R.id.myEarningsTextView)
        TextView myEarningsTextView;
        @BindView(R.id.discountTextView)
        TextView discountTextView;
        @BindView(R.id.daleelCommissionTextView)
        TextView daleelCommissionTextView;
        @BindView(R.id.deliveryFeeTextView)
        TextView deliveryFeeTextView;
        @BindView(R.id.taxesTextView)
        TextView taxesTextView;
        @BindView(R.id.discountCopun)
        TextView discountCopun;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
