/*
 * Shows a restaurant's dishes as grid rows with an image, a veg marker, prices and an Add/quantity
 * control, and turns taps into cart changes. onBindViewHolder fills a row and wires its listeners.
 * Add and plus go through tryAddToCart, which checks login state, host readiness, order mode,
 * delivery range and the cart's restaurant before addToCart opens customization or raises the
 * count. Minus lowers the count in place. Counts live in each dish's sortIndex and reach the host
 * RestaurantDetailActivity, to which the activity is cast, through addDishToCart.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.MobileNumberActivity;
import com.obvolin.infoline.activity.restaurant.customer.CustomizedFoodActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class BestSellerListAdapter extends
        RecyclerView.Adapter<BestSellerListAdapter.ViewHolder> {

    public Activity activity;
    public LayoutInflater inflater;
    public List<RestaurantDetailBean.Dish> dishes;
    /**
     * A value of 1 allows ordering. A value of 2 shows the restaurant-busy dialog, and any other
     * value shows the closed dialog, for both adding and removing.
     */
    public int orderMode;
    /**
     * The veg/non-veg icon is shown only when this is "1" in any case; null, empty or any other
     * value hides it.
     */
    public String vegFilter;
    /**
     * Put in front of the busy, closed and out-of-range messages.
     */
    public String restaurantName;

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    /**
     * Passed on to the customization screen as the "menuPosition" extra.
     */
    public int menuPosition;

    // data is passed into the constructor
    public BestSellerListAdapter(Activity activity, List<RestaurantDetailBean.Dish> dish, int menuPosition, int orderMode, String vegStatus) {
        this.activity = activity;
        // The list is stored as given, so the counts written into its dishes are shared with the
        // caller.
        this.dishes = dish;
        this.vegFilter = vegStatus;
        this.inflater = LayoutInflater.from(activity);
        this.menuPosition = menuPosition;
        this.orderMode = orderMode;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public BestSellerListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached here (false) because RecyclerView adds it itself. Passing the
        // parent gives the root RecyclerView.LayoutParams, which the margin code and ViewHolder
        // cast to.
        View view = inflater.inflate(R.layout.layout_row_item_grid, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(@NonNull final BestSellerListAdapter.ViewHolder holder, final int position) {
        final RestaurantDetailBean.Dish dish = dishes.get(position);
        DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, holder.imgViewProduct, dish.getImage());
        holder.imgViewProduct.setOnClickListener(view -> {
            new AppUtils().showImageDialog(activity, dish.getImage());
        });

        // Each check below sets the view in both of its branches, because the holder may be
        // recycled from another dish.
        if (dish.getCustomiseStatus() == 1) { // 0 -> No Customization 1 -> Customization
            holder.txtViewCustomization.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space reserved, so the row layout does not shift between
            // customizable and plain dishes.
            holder.txtViewCustomization.setVisibility(View.INVISIBLE);
        }


        // When the icon is shown, a vegStatus of 1 picks the veg drawable and any other value
        // picks the non-veg one.
        if (TextUtils.isEmpty(vegFilter) || !vegFilter.equalsIgnoreCase("1")) {
            holder.imgViewVeg.setVisibility(View.GONE);
        } else {
            if (dish.getVegStatus() == 1) { // 1 -> VEG 0 -> NON-VEG
                holder.imgViewVeg.setImageResource(R.drawable.veg);
            } else {
                holder.imgViewVeg.setImageResource(R.drawable.nonveg);
            }
            holder.imgViewVeg.setVisibility(View.VISIBLE);
        }

        holder.txtViewItemName.setText(dish.getName());

        holder.txtViewVeg.setText(dish.getSubtitle());
        // With a discount, the regular price is struck through and the offer price is shown beside
        // it. A base price of 0 switches both to the minimum prices. For example, basePrice 0,
        // minPrice 3 and minPriceDiscount 2.5 show 3 struck through and 2.5 as the offer.
        if (dish.getDiscountStatus() == 1) { // 0 -> No_discount, 1 -> Discount
            holder.txtViewPrice.setPaintFlags(holder.txtViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtViewOfferPrice.setVisibility(View.VISIBLE);
            if (dish.getBasePrice() == 0) {
                holder.txtViewPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getMinPrice())));
                holder.txtViewOfferPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getMinPriceDiscount())));
            } else {
                holder.txtViewPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getBasePrice())));
                holder.txtViewOfferPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getDiscountedPrice())));
            }

        } else {
            // Clears the strike-through a recycled holder may carry from a discounted dish; other
            // paint flags are kept.
            holder.txtViewPrice.setPaintFlags(holder.txtViewPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtViewOfferPrice.setVisibility(View.GONE);
            if(dish.getBasePrice() == 0){
                holder.txtViewPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getMinPrice())));
            }else{
                holder.txtViewPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getBasePrice())));
            }
        }

        // sortIndex holds the dish's count in the cart. A count of 3 shows minus and "3" on the
        // Add button; 0 or less hides minus and shows the Add label.
        if (dish.getSortIndex() > 0) {
            holder.textViewMinus.setVisibility(View.VISIBLE);
            holder.txtViewAdd.setText("" + dish.getSortIndex());
        } else {
            holder.textViewMinus.setVisibility(View.GONE);
            holder.txtViewAdd.setText(activity.getString(R.string.add));
        }

        // Add and plus do the same thing, using the position captured at bind time.
        holder.txtViewAdd.setOnClickListener(view -> {
            tryAddToCart(holder,position,dish);
        });

        holder.textViewPlus.setOnClickListener(view -> {
            tryAddToCart(holder,position,dish);
        });

        // Minus skips the login and layoutReady checks of tryAddToCart and goes straight to
        // orderMode.
        holder.textViewMinus.setOnClickListener(view -> {
            int calculatedValue;
            String itemId = dish.getItemId() + "";
            if (orderMode == 1) {
                // For a customizable dish with several cart entries under the same item id, the
                // count is not lowered here. The customization screen is shown instead, with the
                // same extras addToCart uses.
                boolean hasMultipleCartItemsWithSameDishId = ((RestaurantDetailActivity) activity).hasMultipleOfDish(itemId);
                if (dish.getCustomiseStatus() == 1 && hasMultipleCartItemsWithSameDishId) {

                    if (activity != null && activity instanceof RestaurantDetailActivity) {
                        Intent intent = new Intent(activity, CustomizedFoodActivity.class);
                        intent.putExtra("customizationList", dish);
                        intent.putExtra("childPosition", position);
                        intent.putExtra("parentPosition", 0);
                        intent.putExtra("menuPosition", menuPosition);
                        ((RestaurantDetailActivity) activity).showCustomization(intent, dish);
                    } else {
                        String message = activity.getString(R.string.multi_customise_remove_cart_item_msg);
                        new SingleActionDialog(activity, message, true);
                    }
                } else {
                    // Otherwise the count drops by one. For example, going from 1 to 0 hides minus
                    // and restores the Add label. The updated dish, even at 0, is handed to
                    // addDishToCart.
                    calculatedValue = dish.getSortIndex() - 1;
                    dish.setSortIndex(calculatedValue);
                    if (calculatedValue == 0) {
                        holder.textViewMinus.setVisibility(View.GONE);
                        holder.txtViewAdd.setText(activity.getString(R.string.add));
                    } else
                        holder.txtViewAdd.setText(calculatedValue + "");
                    ((RestaurantDetailActivity) activity).addDishToCart(dish);
                }
            } else if (orderMode == 2) {
                new SingleActionDialog(activity, activity.getString(R.string.app_name), restaurantName + " " + activity.getString(R.string.restaurant_busy_message), true);
            } else {
                new SingleActionDialog(activity, activity.getString(R.string.app_name), restaurantName + " " + activity.getString(R.string.restaurant_closed_message), true);
            }

        });

        // Only the last item gets a 50 px end margin. Other positions get the layout's original
        // end margin back.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mainLayout.getLayoutParams();
        layoutParams.setMarginEnd(position == dishes.size() - 1 ? 50 : holder.defaultMarginEnd);
        holder.mainLayout.setLayoutParams(layoutParams);
    }

    /**
     * The checks run in order, and the first failure ends the attempt. A logged-in user who
     * skipped OTP is sent to MobileNumberActivity. If the host is not layoutReady,
     * getRibbonMessages is called instead. Then orderMode, delivery range and the cart's
     * restaurant are checked.
     */
    public final void tryAddToCart(@NonNull ViewHolder holder,int position,RestaurantDetailBean.Dish dish) {
        if (!ApiLocalStore.getInstance(activity).getUserId().isEmpty() && ApiLocalStore.getInstance(activity).getSkippedOtp().equals("1")) {
            Intent intent = new Intent(activity, MobileNumberActivity.class);
            intent.putExtra("number", ApiLocalStore.getInstance(activity).getMobileNumber());
            intent.putExtra("user_id", ApiLocalStore.getInstance(activity).getUserId());
            intent.putExtra("isShowSkipBtn", true);
            intent.putExtra("isShowBackBtn", false);
            intent.putExtra("isAlreadyLogin", !ApiLocalStore.getInstance(activity).getUserId().isEmpty());
            activity.startActivity(intent);
            return;
        }
        if (((RestaurantDetailActivity) activity).layoutReady) {

            if (orderMode == 1) {
                if (((RestaurantDetailActivity) activity).isDeliverable()) {
                    String restaurantId = ((RestaurantDetailActivity) activity).restaurantId;
                    AppUtils appUtils = new AppUtils();
                    // A cart holding another restaurant's dishes must be cleared first. The
                    // positive button clears it and then adds; the negative button leaves the cart
                    // and the count unchanged.
                    if (!appUtils.isSameRestaurantInCart(activity, restaurantId)) {
                        new SingleActionDialog(activity, activity.getResources().getString(R.string.daleel_1010),
                                activity.getResources().getString(R.string.clear_your_cart_new),
                                activity.getResources().getString(R.string.new_order),
                                activity.getResources().getString(R.string.cancel), false).setListener(new SingleActionDialog.onClickListener() {
                            @Override
                            public void onPositive() {
                                appUtils.clearCart(activity);
                                addToCart(holder,position,dish);

                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                    } else {
                        addToCart(holder,position,dish);
                    }
                } else {
                    new SingleActionDialog(activity, activity.getString(R.string.out_of_range), restaurantName + " " + activity.getString(R.string.restaurant_not_in_range_msg), true);
                }
            } else if (orderMode == 2) {
                new SingleActionDialog(activity, activity.getString(R.string.app_name), restaurantName + " " + activity.getString(R.string.restaurant_busy_message), true);
            } else {
                new SingleActionDialog(activity, activity.getString(R.string.app_name), restaurantName + " " + activity.getString(R.string.restaurant_closed_message), true);
            }
        } else {
            ((RestaurantDetailActivity) activity).getRibbonMessages();
        }


    }

    public final void addToCart(@NonNull ViewHolder holder, int position, RestaurantDetailBean.Dish dish) {
        // Customizable dishes go to CustomizedFoodActivity, either through the host's
        // showCustomization or, for other activities, as a result request with code 110. Their
        // count is not changed here.
        if (dish.getCustomiseStatus() == 1) {// 0 -> No Customization 1 -> Customization
            Intent intent = new Intent(activity, CustomizedFoodActivity.class);
            intent.putExtra("customizationList", dish);
            intent.putExtra("childPosition", position);
            intent.putExtra("parentPosition", 0);
            intent.putExtra("menuPosition", menuPosition);
            if (activity != null && activity instanceof RestaurantDetailActivity) {
                ((RestaurantDetailActivity) activity).showCustomization(intent, dish);
            } else {
                activity.startActivityForResult(intent, 110);
            }
        } else {
            // A plain dish gains one, so 0 becomes 1, showing minus and "1". If the sum is still 0
            // or below, nothing is shown and addDishToCart is not called.
            int calculatedValue = dish.getSortIndex() + 1;
            dish.setSortIndex(calculatedValue);
            if (calculatedValue > 0) {
                holder.textViewMinus.setVisibility(View.VISIBLE);
                holder.txtViewAdd.setText(calculatedValue + "");
                ((RestaurantDetailActivity) activity).addDishToCart(dish);
            }
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return dishes != null ? dishes.size() : 0;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgViewProduct)
        public RoundedImageView imgViewProduct;
        @BindView(R.id.txtViewItemName)
        public TextView txtViewItemName;
        @BindView(R.id.imgViewVeg)
        public ImageView imgViewVeg;
        @BindView(R.id.txtViewVeg)
        public TextView txtViewVeg;
        @BindView(R.id.txtViewCustomization)
        public TextView txtViewCustomization;
        @BindView(R.id.txtViewPrice)
        public TextView txtViewPrice;
        @BindView(R.id.txtViewAdd)
        public TextView txtViewAdd;
        @BindView(R.id.textViewPlus)
        public TextView textViewPlus;
        @BindView(R.id.mainLayout)
        public LinearLayout mainLayout;
        @BindView(R.id.txtViewOfferPrice)
        public TextView txtViewOfferPrice;
        @BindView(R.id.textViewMinus)
        public TextView textViewMinus;
        private final int defaultMarginEnd;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This must be read after ButterKnife.bind, because mainLayout is null before it.
            // Reading it at construction captures the layout's own value before any bind changes
            // the margin.
            defaultMarginEnd = ((RecyclerView.LayoutParams) mainLayout.getLayoutParams()).getMarginEnd();
        }
    }

    /**
     * Rows already bound keep their icon state until they are bound again.
     */
    public void setVegFilter(String vegFilter) {
        this.vegFilter = vegFilter;
    }

}
