/*
 * Binds one RestaurantDetailBean.Dish into a child row of an expandable list and handles the row's
 * add, plus and minus taps. bindDish sets the image, veg icon, labels and prices, then installs
 * listeners that capture this dish and its three positions, so each rebind replaces them for the
 * recycled row. The quantity shown is the dish's sortIndex, which the taps change on the dish
 * object itself, so a later bind of the same object shows the new count. Adding goes through
 * checkCartAndAdd and then addDish; these and the minus path cast the activity to
 * RestaurantDetailActivity for login state, restaurant id, delivery range and cart updates.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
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

public class IngredientViewHolder extends ChildViewHolder {

    @BindView(R.id.imgViewProduct)
    public ImageView imgViewProduct;

    @BindView(R.id.txtViewProductName)
    public TextView txtViewProductName;

    @BindView(R.id.txtViewVeg)
    public TextView txtViewVeg;

    @BindView(R.id.txtViewPrice)
    public TextView txtViewPrice;

    @BindView(R.id.txtViewOfferPrice)
    public TextView txtViewOfferPrice;

    @BindView(R.id.txtViewAdd)
    public TextView txtViewAdd;

    @BindView(R.id.txtViewCustomization)
    public TextView txtViewCustomization;

    @BindView(R.id.imgViewVeg)
    public ImageView imgViewVeg;

    @BindView(R.id.addLayout)
    public LinearLayout addLayout;

    @BindView(R.id.textViewMinus)
    public TextView textViewMinus;

    @BindView(R.id.textViewPlus)
    public TextView textViewPlus;

    public IngredientViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindDish(final Activity activity, final int mode, @NonNull final RestaurantDetailBean.Dish dish
            , final int childPosition, final int parentPosition, final int menuPosition, final String restaurantName, String vegFlag) {
        // The product image is shown only when ImageValidator accepts it; otherwise the view is
        // hidden, which also hides any image a recycled row still holds. Loading uses
        // resturant_square as placeholder at 150 by 150.
        if (new ImageValidator().isValid(dish.getImage())) {
            imgViewProduct.setVisibility(View.VISIBLE);
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_square, imgViewProduct, dish.getImage(), 150, 150);
        } else {
            imgViewProduct.setVisibility(View.GONE);
        }

        // The tap opens the image in a dialog; the listener is set even when the view is hidden,
        // but a hidden view receives no taps.
        imgViewProduct.setOnClickListener(v -> new AppUtils().showImageDialog(activity, dish.getImage()));

        // The customization label appears only for customiseStatus 1; any other value hides it.
        txtViewCustomization.setVisibility(dish.getCustomiseStatus() == 1 ? View.VISIBLE : View.GONE);
        // Unless the vegFlag argument equals "1" in any letter case, the icon is hidden whatever
        // the dish's vegStatus; when it does, vegStatus 1 picks the veg image and any other value
        // picks the non-veg one.
        if (!TextUtils.isEmpty(vegFlag) && vegFlag.equalsIgnoreCase("1")) {
            if (dish.getVegStatus() == 1)
                imgViewVeg.setImageResource(R.drawable.veg);
            else
                imgViewVeg.setImageResource(R.drawable.nonveg);
            imgViewVeg.setVisibility(View.VISIBLE);
        } else {
            imgViewVeg.setVisibility(View.GONE);
        }

        txtViewProductName.setText(dish.getName());
        txtViewVeg.setText(dish.getSubtitle());

        // A basePrice of 0 makes the row use the minimum-price fields instead. With a discount,
        // the first price is struck through and the offer label shows the matching discounted
        // field; for example, basePrice 0 shows getMinPrice struck and getMinPriceDiscount as the
        // offer.
        if (dish.getDiscountStatus() == 1) {
            // The strike-through is added by OR-ing flags here and removed by clearing only that
            // flag in the else branch.
            txtViewPrice.setPaintFlags(txtViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtViewOfferPrice.setVisibility(View.VISIBLE);
            if (dish.getBasePrice() == 0) {
                txtViewPrice.setText(String.format(activity.getString(R.string.omr_price),
                        Utils.formatThreeDecimals(dish.getMinPrice())));
                txtViewOfferPrice.setText(String.format(activity.getString(R.string.omr_price),
                        Utils.formatThreeDecimals(dish.getMinPriceDiscount())));
            } else {
                txtViewPrice.setText(String.format(activity.getString(R.string.omr_price),
                        Utils.formatThreeDecimals(dish.getBasePrice())));
                txtViewOfferPrice.setText(String.format(activity.getString(R.string.omr_price),
                        Utils.formatThreeDecimals(dish.getDiscountedPrice())));
            }
        } else {
            // Without a discount, the offer label is hidden and only one price is shown, again
            // taken from minPrice when basePrice is 0.
            txtViewPrice.setPaintFlags(txtViewPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            txtViewOfferPrice.setVisibility(View.GONE);
            if (dish.getBasePrice() == 0) {
                txtViewPrice.setText(String.format(activity.getString(R.string.omr_price),
                        Utils.formatThreeDecimals(dish.getMinPrice())));
            } else {
                txtViewPrice.setText(String.format(activity.getString(R.string.omr_price),
                        Utils.formatThreeDecimals(dish.getBasePrice())));
            }
        }

        // Plus tap: a user with a stored user id whose skippedOtp is "1" is sent to
        // MobileNumberActivity instead of adding; everyone else, including a user with no id, goes
        // to checkCartAndAdd, which decides about login from the activity's loggedIn field.
        textViewPlus.setOnClickListener(view -> {
            if (!(ApiLocalStore.getInstance(activity).getUserId().isEmpty())) {
                if (ApiLocalStore.getInstance(activity).getSkippedOtp().equals("1")) {
                    Intent intent = new Intent(activity, MobileNumberActivity.class);
                    intent.putExtra("number", ApiLocalStore.getInstance(activity).getMobileNumber());
                    intent.putExtra("user_id", ApiLocalStore.getInstance(activity).getUserId());
                    intent.putExtra("isShowSkipBtn", true);
                    intent.putExtra("isShowBackBtn", false);
                    intent.putExtra("isAlreadyLogin", !(ApiLocalStore.getInstance(activity).getUserId().isEmpty()));
                    activity.startActivity(intent);
                } else {
                    checkCartAndAdd(activity, mode, dish, childPosition, parentPosition, menuPosition, restaurantName);
                }
            } else {
                checkCartAndAdd(activity, mode, dish, childPosition, parentPosition, menuPosition, restaurantName);
            }
        });

        // The add label skips the OTP check that the plus tap makes and goes straight to
        // checkCartAndAdd.
        txtViewAdd.setOnClickListener(view -> {
            checkCartAndAdd(activity, mode, dish, childPosition, parentPosition, menuPosition, restaurantName);

        });

        // sortIndex serves as the cart quantity: above zero, the minus button shows and the label
        // shows the count (for example, 3 gives "3"); at zero, the label reads the add string.
        if (dish.getSortIndex() > 0) {
            textViewMinus.setVisibility(View.VISIBLE);
            txtViewAdd.setText("" + dish.getSortIndex());
        } else {
            textViewMinus.setVisibility(View.GONE);
            txtViewAdd.setText(activity.getString(R.string.add));
        }

        // The minus tap changes the cart only in mode 1; mode 2 shows the busy message and any
        // other mode the closed message, each prefixed with the restaurant name.
        textViewMinus.setOnClickListener(view -> {
            if (mode == 1) {
                boolean hasMultipleOfDish = ((RestaurantDetailActivity) activity).hasMultipleOfDish("" + dish.getItemId());
                // A customizable dish with more than one entry in the cart is not decremented
                // here; instead, the customization screen is opened with the dish and its three
                // positions.
                if (dish.getCustomiseStatus() == 1 && hasMultipleOfDish) {
                    if (activity != null && activity instanceof RestaurantDetailActivity) {
                        Intent intent = new Intent(activity, CustomizedFoodActivity.class);
                        intent.putExtra("customizationList", dish);
                        intent.putExtra("restaurant_id", ((RestaurantDetailActivity) activity).restaurantId);
                        intent.putExtra("childPosition", childPosition);
                        intent.putExtra("parentPosition", parentPosition);
                        intent.putExtra("menuPosition", menuPosition);
                        ((RestaurantDetailActivity) activity).showCustomization(intent, dish);
                    } else {
                        String msg = activity.getString(R.string.multi_customise_remove_cart_item_msg);
                        SingleActionDialog dialog = new SingleActionDialog(activity, msg, true);
                    }
                } else {
                    // Otherwise, the quantity drops by one and the activity receives the updated
                    // dish; from 1 it becomes 0, the minus button hides and the label returns to
                    // the add string. addDishToCart is called at 0 as well.
                    int quantity = dish.getSortIndex();
                    quantity--;
                    dish.setSortIndex(quantity);
                    if (quantity == 0) {
                        textViewMinus.setVisibility(View.GONE);
                        txtViewAdd.setText(activity.getString(R.string.add));
                    } else {
                        txtViewAdd.setText("" + quantity);
                    }
                    ((RestaurantDetailActivity) activity).addDishToCart(dish);
                }
            } else if (mode == 2) {
                SingleActionDialog dialog = new SingleActionDialog(activity, activity.getString(R.string.app_name),
                        restaurantName + " " + activity.getString(R.string.restaurant_busy_message), true);
            } else {
                SingleActionDialog dialog = new SingleActionDialog(activity, activity.getString(R.string.app_name),
                        restaurantName + " " + activity.getString(R.string.restaurant_closed_message), true);
            }
        });
    }

    public final void checkCartAndAdd(Activity activity, int mode, RestaurantDetailBean.Dish dish
            , int childPosition, int parentPosition, int menuPosition, String restaurantName) {
        // Only a logged-in user in mode 1 can add; other logged-in users see the busy or closed
        // message, depending on mode, and a logged-out user gets the activity's login dialog.
        boolean loggedIn = ((RestaurantDetailActivity) activity).loggedIn;
        if (loggedIn) {
            if (mode == 1) {
                String restaurantId = ((RestaurantDetailActivity) activity).restaurantId;
                AppUtils appUtils = new AppUtils();
                // If the cart holds items from another restaurant, the dish is added only after
                // the user confirms a new order, which clears the cart first; cancelling leaves
                // both the cart and the dish unchanged.
                if (!appUtils.isSameRestaurantInCart(activity, restaurantId)) {
                    SingleActionDialog singleActionDialog = new SingleActionDialog(activity,
                            activity.getResources().getString(R.string.daleel_1010),
                            activity.getResources().getString(R.string.clear_your_cart_new),
                            activity.getResources().getString(R.string.new_order),
                            activity.getResources().getString(R.string.cancel),
                            false);
                    singleActionDialog.setListener(new SingleActionDialog.onClickListener() {
                        @Override
                        public void onPositive() {
                            appUtils.clearCart(activity);
                            addDish(activity, dish, childPosition, parentPosition, menuPosition, restaurantName);
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                } else {
                    addDish(activity, dish, childPosition, parentPosition, menuPosition, restaurantName);
                }
            } else if (mode == 2) {
                SingleActionDialog dialog = new SingleActionDialog(activity, activity.getString(R.string.app_name),
                        restaurantName + " " + activity.getString(R.string.restaurant_busy_message), true);
            } else {
                SingleActionDialog dialog = new SingleActionDialog(activity, activity.getString(R.string.app_name),
                        restaurantName + " " + activity.getString(R.string.restaurant_closed_message), true);
            }
        } else {
            ((RestaurantDetailActivity) activity).showLoginDialog();
        }
    }

    public final void addDish(Activity activity, final RestaurantDetailBean.Dish dish
            , int childPosition, int parentPosition, int menuPosition, String restaurantName) {
        // Dishes are added only when the activity reports the restaurant as deliverable; otherwise
        // an out-of-range dialog names the restaurant.
        boolean isDeliverable = ((RestaurantDetailActivity) activity).isDeliverable();
        if (isDeliverable) {
            // A customizable dish is not counted here: it goes to the customization screen with
            // its restaurant id and positions, through showCustomization when the host is a
            // RestaurantDetailActivity.
            if (dish.getCustomiseStatus() == 1) {
                Intent intent = new Intent(activity, CustomizedFoodActivity.class);
                intent.putExtra("customizationList", dish);
                intent.putExtra("restaurant_id", ((RestaurantDetailActivity) activity).restaurantId);
                intent.putExtra("childPosition", childPosition);
                intent.putExtra("parentPosition", parentPosition);
                intent.putExtra("menuPosition", menuPosition);
                if (activity != null && activity instanceof RestaurantDetailActivity) {
                    ((RestaurantDetailActivity) activity).showCustomization(intent, dish);
                } else {
                    activity.startActivityForResult(intent, 110);
                }
            } else {
                // A plain dish goes up by one, for example from 0 to 1, which shows the minus
                // button and the count before the activity adds the updated dish to the cart.
                int quantity = dish.getSortIndex();
                quantity++;
                dish.setSortIndex(quantity);
                if (quantity > 0) {
                    textViewMinus.setVisibility(View.VISIBLE);
                    txtViewAdd.setText("" + quantity);
                    ((RestaurantDetailActivity) activity).addDishToCart(dish);
                }
            }
        } else {
            SingleActionDialog dialog = new SingleActionDialog(activity, activity.getString(R.string.out_of_range),
                    restaurantName + " " + activity.getString(R.string.restaurant_not_in_range_msg), true);
        }
    }
}
