/*
 * Shows the promo codes of a DefaultPromoCode as RecyclerView rows, each with the code, its
 * description and an apply link. The list is read once in the constructor. Tapping apply passes
 * that row's code string to the hosting Context, but only if the Context implements
 * PromocodeListner; otherwise the tap does nothing. Holders are inflated from
 * layout_promocode_item, and their views are bound through ButterKnife.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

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
import com.obvolin.infoline.interfaces.PromocodeListner;
import com.obvolin.infoline.models.restaurant.customer.DefaultPromoCode;

import java.util.List;

public class PromocodeAdapter extends RecyclerView.Adapter<PromocodeAdapter.PromocodeHolder> {
    public PromocodeListner listener;

    public List<DefaultPromoCode.PromoCodes> promoCodes;

    /**
     * The Context is kept only as the listener. defaultPromoCode must be non-null because
     * getPromoCodes is called on it directly.
     */
    public PromocodeAdapter(Context context,DefaultPromoCode defaultPromoCode) {
        this.promoCodes = defaultPromoCode.getPromoCodes();
        if (context!=null && context instanceof PromocodeListner){
            this.listener = (PromocodeListner) context;
        }
    }

    @Override
    public int getItemCount() {
        // A null list from the model counts as empty, so no row is ever bound.
        return promoCodes == null ? 0 : promoCodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PromocodeHolder holder, int position) {
        holder.bind(promoCodes.get(position));
    }

    @NonNull
    @Override
    public PromocodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_promocode_item,parent,false);
        return new PromocodeHolder(itemView);
    }

    class PromocodeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.applycode_tv)
        public TextView applycode_tv;
        @BindView(R.id.promocode_tv)
        public TextView promocode_tv;
        @BindView(R.id.promocode_desc)
        public TextView promocode_desc;

        public PromocodeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(final DefaultPromoCode.PromoCodes promoCode){
         promocode_tv.setText(promoCode.getPromocode());

            // The click listener is replaced on every bind, so a recycled holder always applies
            // the code of the row it currently shows rather than an earlier one.
            applycode_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onPromocodeApplied(promoCode.getPromocode());
                    }
                }
            });
         promocode_desc.setText(promoCode.getPromoDesc());
        }
    }
}
