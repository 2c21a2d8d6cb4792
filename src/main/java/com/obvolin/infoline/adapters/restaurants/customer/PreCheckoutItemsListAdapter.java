/*
 * Shows one cart row per restaurant in a RecyclerView and works out that restaurant's subtotal,
 * discount, delivery fee, municipality tax and total from the cart table in DatabaseHandler. Each
 * bind writes those computed values back into the shared RestaurantCartBean list, and the bind can
 * also store the row total in the public totals array and report the whole array to the hosting
 * PreCheckoutActivity. Each row holds a nested list of dishes driven by a
 * PreCheckoutSubItemListAdapter kept per position in subAdapters. That list must be resized
 * through setCartItems whenever the cart list changes. The Activity passed in must be a
 * PreCheckoutActivity, because binds cast it to call back.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.customer.PreCheckoutActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.models.restaurant.customer.RestaurantCartBean;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishBean;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PreCheckoutItemsListAdapter extends RecyclerView.Adapter<PreCheckoutItemsListAdapter.ViewHolder> {

    private List<RestaurantCartBean> cartItems;
    private onItemClickListener itemClickListener;
    private Activity activity;
    /**
     * Holds one sub-adapter per row and is filled with nulls by resetSubAdapters so that get and
     * set by position work, so its size has to keep matching cartItems.
     */
    private List<PreCheckoutSubItemListAdapter> subAdapters;
    private LayoutInflater inflater;
    private DatabaseHandler databaseHandler;
    /**
     * Passed unchanged to PreCheckoutActivity.updateTotal on every bind that reports totals. It
     * stays false until setCheckoutEnabled is called.
     */
    private boolean checkoutEnabled = false;

    public PreCheckoutItemsListAdapter(Activity activity, List<RestaurantCartBean> cartItems) {
        this.activity = activity;
        this.cartItems = cartItems;
        this.databaseHandler = DatabaseHandler.getInstance(activity);
        subAdapters = new ArrayList<PreCheckoutSubItemListAdapter>();
        inflater = LayoutInflater.from(activity);
        resetSubAdapters();
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    public List<RestaurantCartBean> getCartItems() {
        return cartItems;
    }



    @Override
    public void onBindViewHolder(@NonNull PreCheckoutItemsListAdapter.ViewHolder holder, int position) {
        RestaurantCartBean restaurantCartBean = cartItems.get(position);
        holder.txtViewRestaurantName.setText(restaurantCartBean.getMenuCode());
        holder.textViewMinOrderAmount.setText(String.format(activity.getString(R.string.minimum_order_amount), Utils.formatThreeDecimals((Object) restaurantCartBean.getDishName())));

        //calculate subtotal
        double subTotal, mTax, discountAmount=0.0, total, resDelFee=0.0;

        // The database total is formatted to three decimals and parsed back, so the later sums use
        // the rounded subtotal and not the raw double.
        subTotal = Double.valueOf(Utils.formatThreeDecimals(databaseHandler.cartDishTable.getTotalPrice(restaurantCartBean.getItemId())));

        holder.txtViewSubTotal.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(subTotal)));
        // The computed figures are written into the bean itself, so callers reading getCartItems
        // see the same values the row shows.
        restaurantCartBean.setExtraFee(Utils.formatThreeDecimals(subTotal));
        // getDishName, getCategory and getSku are parsed as numbers with no emptiness check, so
        // they must hold numeric strings. Once the subtotal reaches the getDishName value, the
        // minimum-order line is hidden.
        if (subTotal >= Double.parseDouble(restaurantCartBean.getDishName())){
            holder.textViewMinOrderAmount.setVisibility(View.GONE);
        }else {
            holder.textViewMinOrderAmount.setVisibility(View.VISIBLE);
        }
        holder.excludeAmount_tv.setVisibility(View.GONE);
        // Holders are recycled, so any shine animation started by an earlier bind is stopped
        // before this row decides whether to run one.
        holder.checkout_shine.clearAnimation();
        if(restaurantCartBean.getAvailable()) {
            if(subTotal < Double.parseDouble(restaurantCartBean.getCategory())){
                // The amount shown is the getCategory threshold minus the subtotal, e.g. threshold
                // 8.000 and subtotal 5.000 gives 3.000.
                String deliveryPriceValue = String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals((Double.parseDouble(restaurantCartBean.getCategory())) - subTotal));
                holder.excludeAmount_tv.setText(String.format(activity.getString(R.string.add_more_to_avoid_del_fee),deliveryPriceValue+""));
                holder.excludeAmount_tv.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // By the time this runs 200 ms later, a newer bind of this holder may have
                        // hidden the label. In that case no animation is started.
                        if (holder.excludeAmount_tv.getVisibility() != View.VISIBLE) return;
                        // The shine moves horizontally by the label width plus its own width, read
                        // when the runnable runs. It repeats forever until clearAnimation stops it
                        // on the next bind.
                        Animation translate = new TranslateAnimation(0,holder.excludeAmount_tv.getWidth()+ holder.checkout_shine.getWidth(),0,0);
                        translate.setDuration(4000);
                        translate.setFillAfter(false);
                        translate.setRepeatCount(Animation.INFINITE);
                        translate.setInterpolator(new AccelerateDecelerateInterpolator());
                        holder.checkout_shine.startAnimation(translate);
                    }
                }, 200);
            }
        }
        // When getSelected is true, getTax is a percentage of the subtotal capped at getUnit.
        // Otherwise getTax is a fixed amount. Example: subtotal 10, getTax 20 and getUnit 1.5 give
        // 2.0, capped to 1.5.
        if (!TextUtils.isEmpty(restaurantCartBean.getDiscount())) {
            if (restaurantCartBean.getSelected()) {
                discountAmount = subTotal * Double.parseDouble(restaurantCartBean.getTax()) / 100;
                if (discountAmount > Double.parseDouble(restaurantCartBean.getUnit()))
                    discountAmount = Double.parseDouble(restaurantCartBean.getUnit());
            } else {
                discountAmount = Double.parseDouble(restaurantCartBean.getTax());
            }
        }
        // The getDescription fee applies only when it is non-empty. It drops to zero when
        // getAvailable is true and the subtotal has reached the getCategory threshold.
        if (!TextUtils.isEmpty(restaurantCartBean.getDescription())) {
            resDelFee = Double.parseDouble(restaurantCartBean.getDescription());
            if(restaurantCartBean.getAvailable()) {
                if(subTotal >= Double.parseDouble(restaurantCartBean.getCategory())){
                    resDelFee =0;
                }
            }
        }

        // Municipality tax is getSku percent of the subtotal, e.g. 10 × 5 / 100 = 0.5.
        mTax = subTotal * Double.parseDouble(restaurantCartBean.getSku()) / 100;
        cartItems.get(position).setExtraLabel(Utils.formatThreeDecimals(mTax));

        holder.txtViewDiscount.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(discountAmount)));
        holder.txtViewDeliveryFee.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(resDelFee)));

        holder.txtViewMunicipalityTax.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(mTax)));

        // Example: subtotal 10, fee 0, tax 0.5 and discount 1.5 give a total of 9.0.
        total = subTotal + resDelFee + mTax - discountAmount;
        cartItems.get(position).setImageUrl(Utils.formatThreeDecimals(total));
        cartItems.get(position).setOptions(Utils.formatThreeDecimals(discountAmount));
        holder.textViewTotalAmount.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(total)));

        // Totals are reported only when the caller has supplied an array sized to the current
        // list. Otherwise the row total is shown but not stored or sent.
        if(totals!=null && totals.length == cartItems.size()) {
            totals[position] = total;
            ((PreCheckoutActivity) activity).updateTotal(totals, checkoutEnabled);
        }

        // Load List View
        holder.recyclerViewSubItems.setLayoutManager(new LinearLayoutManager(activity));
        // The row position is passed along with the item id to the dish query.
        List<CartDishBean> cartDishes = databaseHandler.cartDishTable.getDishesWithType(restaurantCartBean.getItemId(),position);

        // A sub-adapter is created only the first time a position is bound. On later binds it
        // gets the new dishes and is attached to the recycled holder's RecyclerView.
        if (subAdapters.get(position) == null) {
            subAdapters.set(position, new PreCheckoutSubItemListAdapter(activity, cartDishes,restaurantCartBean.getQuantity(),restaurantCartBean.getMenuCode(),restaurantCartBean.getServiceType()));
        } else {
            subAdapters.get(position).setCartDishes(cartDishes);
        }
        holder.recyclerViewSubItems.setAdapter(subAdapters.get(position));

        // Any row with no dishes makes the activity show its empty-cart state. Rows that do have
        // dishes never switch it back.
        if (cartDishes.size() == 0) {
            ( (PreCheckoutActivity) activity).showEmptyCart(true);
        }

    }

    @NonNull
    @Override
    public PreCheckoutItemsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // attachToRoot is false because RecyclerView adds the row view to the parent itself.
       View v = inflater.inflate(R.layout.layout_row_precheckout_items, parent, false);
       return new ViewHolder(v);
    }


    /**
     * Non-static, so its click handlers can reach the adapter's activity and current cartItems.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txtViewRestaurantName)
        TextView txtViewRestaurantName;
        @BindView(R.id.recyclerViewSubItems)
        RecyclerView recyclerViewSubItems;
        @BindView(R.id.txtViewSubTotal)
        TextView txtViewSubTotal;
        @BindView(R.id.txtViewDiscount)
        TextView txtViewDiscount;
        @BindView(R.id.txtViewDeliveryFee)
        TextView txtViewDeliveryFee;
        @BindView(R.id.txtViewMunicipalityTax)
        TextView txtViewMunicipalityTax;
        @BindView(R.id.textViewTotalAmount)
        TextView textViewTotalAmount;
        @BindView(R.id.textViewMinOrderAmount)
        TextView textViewMinOrderAmount;
        @BindView(R.id.btnAddMoreItems)
        Button btnAddMoreItems;

        @BindView(R.id.excludeAmount_tv)
        TextView excludeAmount_tv;

        @BindView(R.id.checkout_shine)
        ImageView checkout_shine;

        @BindView(R.id.tax_info_iv)
        ImageView tax_info_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the listeners below, since it fills the fields they are set on.
            ButterKnife.bind(this, itemView);

            tax_info_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.getInstance().showMessageDialog(activity, activity.getResources().getString(R.string.municipality_taxes_info));
                }
            });

            btnAddMoreItems.setOnClickListener(v -> {

                // Ignores taps while the holder has no adapter position, such as after its row was
                // removed, so cartItems is not indexed with -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(activity, RestaurantDetailActivity.class);
                // Clears activities above an existing RestaurantDetailActivity, and this screen
                // finishes itself, so the user returns to the restaurant page instead of stacking
                // another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restaurant_id", String.valueOf(cartItems.get(getAdapterPosition()).getItemId()));
                activity.startActivity(intent);
                activity.finish();

            });




        }
    }

    public void setCheckoutEnabled(boolean checkoutEnabled) {
        this.checkoutEnabled = checkoutEnabled;
    }

    public interface onItemClickListener {

    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Set from outside. A null value or a length other than the item count turns off per-row total
     * reporting.
     */
    public double[] totals;

    /**
     * The subAdapters list is refilled with nulls here so that its size matches the new list.
     */
    public void setCartItems(List<RestaurantCartBean> cartItems) {
        this.cartItems = cartItems;
        resetSubAdapters();
        notifyDataSetChanged();
    }

    /**
     * Must run after cartItems is assigned, since the list is filled to that size.
     */
    private void resetSubAdapters() {
        subAdapters.clear();
        for (int i = 0; i < cartItems.size(); i++) {
            subAdapters.add(null);
        }
    }
}
