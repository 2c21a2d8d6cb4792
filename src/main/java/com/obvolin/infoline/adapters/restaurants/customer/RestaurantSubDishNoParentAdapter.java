/*
 * Shows one row per dish of a restaurant menu and lets the customer change how many of each dish
 * is in the cart. onBindViewHolder fills image, name, subtitle, veg icon and prices from the dish,
 * and wires the add, plus, customization and minus controls. Add-side clicks go through
 * handleOrderClick, which debounces with the shared clicking flag and checks login, phone
 * verification, restaurant status, delivery range and the cart's restaurant before calling
 * addDish. A dish's sortIndex serves as its in-cart count, is changed in place and is handed to
 * the host RestaurantDetailActivity; customisable dishes go to its showCustomization instead.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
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
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class RestaurantSubDishNoParentAdapter extends RecyclerView.Adapter<RestaurantSubDishNoParentAdapter.ViewHolder> {

    /**
     * Host screen; besides supplying strings and dialog context it is cast to
     * RestaurantDetailActivity by the click paths, so another activity type fails there.
     */
    public Activity activity;
    /**
     * Rows are bound by index into this list, and dish objects are mutated in place when counts
     * change, so a later rebind shows the updated count.
     */
    public List<RestaurantDetailBean.Dish> dishes;
    public LayoutInflater inflater;
    /**
     * Passed unchanged into the customization intents as menuPosition.
     */
    public int menuPosition;
    /**
     * Fixed at construction and read by both the minus handler and handleOrderClick to choose
     * between ordering and a busy or closed dialog.
     */
    public int restaurantStatus;
    /**
     * Prefixed to the busy, closed and out-of-range dialog messages.
     */
    public String restaurantName;
    /**
     * Veg and non-veg icons appear only when this equals "1", ignoring case; null or empty hides
     * them.
     */
    public final String vegFilter;
    /**
     * Debounce flag shared by every row: set by an accepted add-side click and cleared by the
     * Runnable that resetClicking posts.
     */
    public boolean clicking = false;

    public RestaurantSubDishNoParentAdapter(Activity activity, @NonNull List<RestaurantDetailBean.Dish> dishes, int menuPosition, int restaurantStatus, String restaurantName, String vegFilter) {
        this.activity = activity;
        this.menuPosition = menuPosition;
        this.restaurantStatus = restaurantStatus;
        this.dishes = dishes;
        this.vegFilter = vegFilter;
        inflater = LayoutInflater.from(activity);
        this.restaurantName = restaurantName;
    }

    @Override
    public int getItemCount() {
        return dishes.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent because RecyclerView adds the row itself; the
        // ViewHolder constructor then binds its fields to this view.
        View view = inflater.inflate(R.layout.layout_row_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RestaurantDetailBean.Dish dish = dishes.get(position);
        // The image is loaded only when ImageValidator accepts the URL; otherwise the view is
        // hidden, which also resets a recycled row that earlier showed an image.
        if (new ImageValidator().isValid(dish.getImage())) {
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_square, holder.imgViewProduct,
                    dish.getImage(), 150, 150);
            holder.imgViewProduct.setVisibility(View.VISIBLE);
        } else {
            holder.imgViewProduct.setVisibility(View.GONE);
        }
        holder.imgViewProduct.setOnClickListener(v -> {
            new AppUtils().showImageDialog(activity, dish.getImage());
        });
        // The customization label shows only for customiseStatus 1, and its click enters the same
        // add flow as the add label.
        holder.txtViewCustomization.setVisibility(dish.getCustomiseStatus() == 1 ? View.VISIBLE : View.GONE);

        // for veg and non veg icon
        if (!TextUtils.isEmpty(vegFilter) && vegFilter.equalsIgnoreCase("1")) {
            // vegStatus 1 picks the veg drawable; any other value picks non-veg.
            if (dish.getVegStatus() == 1) {
                holder.imgViewVeg.setImageResource(R.drawable.veg);
            } else {
                holder.imgViewVeg.setImageResource(R.drawable.nonveg);
            }
            holder.imgViewVeg.setVisibility(View.VISIBLE);
        } else {
            holder.imgViewVeg.setVisibility(View.GONE);
        }

        holder.txtViewProductName.setText(dish.getName());
        holder.txtViewVeg.setText(dish.getSubtitle());
        // With discountStatus 1 the regular price is struck through and the offer price is shown.
        // A basePrice of 0 switches both figures to the minimum-price pair, minPrice and
        // minPriceDiscount; otherwise basePrice and discountedPrice are used. Each amount goes
        // through Utils.formatThreeDecimals into the omr_price string.
        if (dish.getDiscountStatus() == 1) {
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
            // Clearing the strike-through flag undoes a strike-through left by a recycled offer row.
            holder.txtViewPrice.setPaintFlags(holder.txtViewPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtViewOfferPrice.setVisibility(View.GONE);
            // Without a discount only one price shows, again falling back to minPrice when
            // basePrice is 0.
            if (dish.getBasePrice() == 0) {
                holder.txtViewPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getMinPrice())));
            } else {
                holder.txtViewPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getBasePrice())));
            }

        }

        // sortIndex is read as the dish's quantity in the cart: 3 shows the minus button and the
        // label "3", while 0 hides minus and shows the Add text.
        if (dish.getSortIndex() > 0) {
            holder.textViewMinus.setVisibility(View.VISIBLE);
            holder.txtViewAdd.setText("" + dish.getSortIndex());
        } else {
            holder.textViewMinus.setVisibility(View.GONE);
            holder.txtViewAdd.setText(activity.getString(R.string.add));
        }
        // Unlike the add paths, the minus button has no debounce, login or phone check and goes
        // straight to the restaurant status; dish and position are the ones captured at bind time.
        holder.textViewMinus.setOnClickListener(v -> {
            if (restaurantStatus == 1) {
                // The item id is turned into a string for hasMultipleOfDish. A customisable dish
                // with several cart entries is not decremented here; the customization screen is
                // opened instead so the entry to remove can be chosen.
                boolean isMulti = ((RestaurantDetailActivity) activity).hasMultipleOfDish(dish.getItemId() + "");
                if (dish.getCustomiseStatus() == 1 && isMulti) {
                    if (activity != null && activity instanceof RestaurantDetailActivity) {
                        Intent intent = new Intent(activity, CustomizedFoodActivity.class);
                        intent.putExtra("customizationList", dish);
                        intent.putExtra("restaurant_id", ((RestaurantDetailActivity) activity).restaurantId);
                        intent.putExtra("childPosition", position);
                        intent.putExtra("parentPosition", 0);
                        intent.putExtra("menuPosition", menuPosition);
                        ((RestaurantDetailActivity) activity).showCustomization(intent, dish);
                    } else {
                        String message = activity.getString(R.string.multi_customise_remove_cart_item_msg);
                        new SingleActionDialog(activity, message, true);
                    }
                } else {
                    // Worked case: sortIndex 2 becomes 1 and the label reads 1; sortIndex 1
                    // becomes 0, hiding the minus button and restoring the Add label. The dish,
                    // now carrying the lower count, is passed to addDishToCart.
                    int count = dish.getSortIndex() - 1;

                    dish.setSortIndex(count);
                    if (count == 0) {
                        holder.textViewMinus.setVisibility(View.GONE);
                        holder.txtViewAdd.setText(activity.getString(R.string.add));
                    } else {
                        holder.txtViewAdd.setText("" + count);
                    }
                    ((RestaurantDetailActivity) activity).addDishToCart(dish);
                }
            } else if (restaurantStatus == 2) {
                new SingleActionDialog(activity, activity.getString(R.string.app_name),
                        restaurantName + " " + activity.getString(R.string.restaurant_busy_message), true);
            } else {
                new SingleActionDialog(activity, activity.getString(R.string.app_name),
                        restaurantName + " " + activity.getString(R.string.restaurant_closed_message), true);
            }

        });
        // The customization and add labels both pass the dish at the bind-time position together
        // with this row's minus and add views, so addDish can update the row directly.
        holder.txtViewCustomization.setOnClickListener(v -> {
            handleOrderClick(activity, restaurantStatus, dishes.get(position), position, menuPosition, holder.textViewMinus, holder.txtViewAdd);
        });
        holder.textViewPlus.setOnClickListener(v -> {
            // A logged-in user who skipped OTP is sent to MobileNumberActivity with skip shown and
            // back hidden, started without a result; the same check in handleOrderClick hides
            // skip, shows back and waits for request code 110.
            if (!ApiLocalStore.getInstance(activity).getUserId().isEmpty()
                    && ApiLocalStore.getInstance(activity).getSkippedOtp().equals("1")) {
                Intent intent = new Intent(activity, MobileNumberActivity.class);
                intent.putExtra("number", ApiLocalStore.getInstance(activity).getMobileNumber());
                intent.putExtra("user_id", ApiLocalStore.getInstance(activity).getUserId());
                intent.putExtra("isShowSkipBtn", true);
                intent.putExtra("isShowBackBtn", false);
                intent.putExtra("isAlreadyLogin", !ApiLocalStore.getInstance(activity).getUserId().isEmpty());
                activity.startActivity(intent);
            } else {
                handleOrderClick(activity, restaurantStatus, dishes.get(position), position, menuPosition, holder.textViewMinus, holder.txtViewAdd);
            }
        });
        holder.txtViewAdd.setOnClickListener(v -> {
            handleOrderClick(activity, restaurantStatus, dishes.get(position), position, menuPosition, holder.textViewMinus, holder.txtViewAdd);
        });
    }

    /**
     * Each call posts its own Runnable on the calling thread's Looper, here the UI thread running
     * the click listeners, and none is cancelled; an accepted click at 0 ms and an ignored one at
     * 100 ms still leave clicking false from 150 ms.
     */
    public final void resetClicking() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clicking = false;
            }
        }, 150);
    }

    /**
     * restaurantStatus carries the restaurant status: 1 open, 2 busy, else closed. Requires the
     * activity to be a RestaurantDetailActivity.
     */
    public final void handleOrderClick(Activity activity, int restaurantStatus, RestaurantDetailBean.Dish dish, int position, int menuPosition, TextView textViewMinus, TextView txtViewAdd) {
        // A click while the flag is set is dropped; it only posts another reset.
        if (clicking) {
            resetClicking();
            return;
        }
        clicking = true;
        resetClicking();
        RestaurantDetailActivity detailActivity = (RestaurantDetailActivity) activity;
        // Checks run in this order: login, then a skipped OTP step, then restaurant status, then
        // delivery range, then whether the cart belongs to this restaurant.
        if (detailActivity.loggedIn) {
            if (!ApiLocalStore.getInstance(detailActivity).getUserId().isEmpty()
                    && ApiLocalStore.getInstance(detailActivity).getSkippedOtp().equals("1")) {
                Intent intent = new Intent(detailActivity, MobileNumberActivity.class);
                intent.putExtra("number", ApiLocalStore.getInstance(detailActivity).getMobileNumber());
                intent.putExtra("user_id", ApiLocalStore.getInstance(detailActivity).getUserId());
                intent.putExtra("isShowSkipBtn", false);
                intent.putExtra("isShowBackBtn", true);
                intent.putExtra("isAlreadyLogin", !ApiLocalStore.getInstance(detailActivity).getUserId().isEmpty());
                // Request code 110 is also the one addDish uses when it starts
                // CustomizedFoodActivity itself.
                activity.startActivityForResult(intent, 110);
            } else {
                if (restaurantStatus == 1) {
                    if (detailActivity.isDeliverable()) {
                        String restaurantId = detailActivity.restaurantId;
                        AppUtils appUtils = new AppUtils();
                        // When the cart holds another restaurant's items, the positive action
                        // clears the cart and then adds the dish; the negative action does
                        // nothing, so the dish is not added.
                        if (!appUtils.isSameRestaurantInCart(activity, restaurantId)) {
                            new SingleActionDialog(activity,
                                    activity.getResources().getString(R.string.daleel_1010),
                                    activity.getResources().getString(R.string.clear_your_cart_new),
                                    activity.getResources().getString(R.string.new_order),
                                    activity.getResources().getString(R.string.cancel),
                                    false)
                                    .setListener(new SingleActionDialog.onClickListener() {
                                        @Override
                                        public void onPositive() {
                                            appUtils.clearCart(activity);
                                            addDish(activity, dish, position, menuPosition, textViewMinus, txtViewAdd);
                                        }

                                        @Override
                                        public void onNegative() {

                                        }
                                    });
                        } else {
                            addDish(activity, dish, position, menuPosition, textViewMinus, txtViewAdd);
                        }
                    } else {
                        new SingleActionDialog(activity, activity.getString(R.string.out_of_range),
                                restaurantName + " " + activity.getString(R.string.restaurant_not_in_range_msg), true);
                    }
                } else if (restaurantStatus == 2) {
                    new SingleActionDialog(activity, activity.getString(R.string.app_name),
                            restaurantName + " " + activity.getString(R.string.restaurant_busy_message), true);
                } else {
                    new SingleActionDialog(activity, activity.getString(R.string.app_name),
                            restaurantName + " " + activity.getString(R.string.restaurant_closed_message), true);
                }
            }
        } else {
            detailActivity.showLoginDialog();
        }
    }


    public final void addDish(Activity context, RestaurantDetailBean.Dish dish, int position, int menuPosition, TextView textViewMinus, TextView txtViewAdd) {
        // A customisable dish is handed to showCustomization with the dish, restaurant id, this
        // row's position as childPosition, 0 as parentPosition and menuPosition; its count is not
        // changed here.
        if (dish.getCustomiseStatus() == 1) {
            Intent intent = new Intent(context, CustomizedFoodActivity.class);
            intent.putExtra("customizationList", dish);
            RestaurantDetailActivity detailActivity = (RestaurantDetailActivity) context;
            intent.putExtra("restaurant_id", detailActivity.restaurantId);
            intent.putExtra("childPosition", position);
            intent.putExtra("parentPosition", 0);
            intent.putExtra("menuPosition", menuPosition);
            if (context != null && context instanceof RestaurantDetailActivity) {
                detailActivity.showCustomization(intent, dish);
            } else {
                context.startActivityForResult(intent, 110);
            }
        } else {
            // Otherwise the count rises by one, e.g. 0 to 1, which shows the minus button, sets
            // the label to 1 and passes the dish to addDishToCart.
            int count = dish.getSortIndex();
            count++;
            dish.setSortIndex(count);

            if (count > 0) {
                textViewMinus.setVisibility(View.VISIBLE);
                txtViewAdd.setText("" + count);
                ((RestaurantDetailActivity) context).addDishToCart(dish);
            }
        }
    }

    /**
     * Row views are filled by ButterKnife.bind in the constructor through
     * RestaurantSubDishNoParentAdapter$ViewHolder_ViewBinding, so all eleven ids must exist in the
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // for   row item list
        @BindView(R.id.imgViewProduct)
        public ImageView imgViewProduct;
        @BindView(R.id.txtViewProductName)
        public TextView txtViewProductName;
        @BindView(R.id.imgViewVeg)
        public ImageView imgViewVeg;
        @BindView(R.id.txtViewVeg)
        public TextView txtViewVeg;
        @BindView(R.id.txtViewAdd)
        public TextView txtViewAdd;
        @BindView(R.id.textViewPlus)
        public TextView textViewPlus;
        @BindView(R.id.txtViewPrice)
        public TextView txtViewPrice;
        @BindView(R.id.txtViewCustomization)
        public TextView txtViewCustomization;
        @BindView(R.id.txtViewOfferPrice)
        public TextView txtViewOfferPrice;
        @BindView(R.id.textViewMinus)
        public TextView textViewMinus;
        @BindView(R.id.addLayout)
        public LinearLayout addLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
