/*
 * Shows a searchable list of a restaurant's dishes and lets the user change each dish's cart
 * quantity from its row. Two lists are kept: dishes, the caller's list shown on screen and
 * rewritten by filter, and allDishes, a copy made at construction that filter reads from.
 * Quantities are stored in each dish's sortIndex, and updateQuantityById keeps them in step across
 * both lists. Taps on plus, the add label or the customized label go through checkAndAddItem,
 * which checks login, distance, order type and the cart's restaurant before addItemToCart; minus
 * is handled inside the ViewHolder. Cart changes go to the host SearchingItemActivity, which
 * activity is cast to.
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
import com.obvolin.infoline.activity.restaurant.customer.SearchingItemActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchItemsListAdapter extends RecyclerView.Adapter<SearchItemsListAdapter.ViewHolder> {
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * dishes is the same list object the constructor received, so filter's clear and add change
     * the caller's list too; allDishes holds the same Dish objects in a separate list.
     */
    public List<RestaurantDetailBean.Dish> dishes, allDishes;
    public String restaurantId, restaurantName, vegFilter;
    /**
     * Set by the first tap and cleared 150 ms later by unlockClick; a tap arriving while it is set
     * is dropped.
     */
    public boolean clickLocked = false;
    public int orderType;  // 1=open, 2=busy, else closed

    // initialization of list adapter parameters
    public SearchItemsListAdapter(Activity activity, List<RestaurantDetailBean.Dish> dishes, int orderType,
                                  String restaurantName, String vegFilter, String restaurantId) {
        this.activity = activity;
        this.orderType = orderType;
        this.dishes = dishes;
        this.restaurantName = restaurantName;
        this.vegFilter = vegFilter;
        this.inflater = LayoutInflater.from(activity);
        // A shallow copy taken once, so filter can rebuild dishes from it after clearing it.
        allDishes = new ArrayList<>();
        allDishes.addAll(dishes);
        this.restaurantId = restaurantId;
    }

    @Override
    public int getItemCount() {
        // Counts only the dishes that match the current filter.
        return dishes.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.layout_row_search_item_list, parent, false);
        return new ViewHolder(v);
    }

    // checks login, range, restaurant status and the cart's restaurant before adding the item
    public final void checkAndAddItem(int pos, TextView txtViewMinus, TextView txtViewAdd) {
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        // Double-tap guard: with taps at 0 ms and 100 ms, only the first one proceeds. The second
        // returns here after scheduling another unlock, and the flag clears at 150 ms.
        if (clickLocked) {
            unlockClick();
            return;
        }
        clickLocked = true;
        unlockClick();
        // The casts require the host to be a SearchingItemActivity; any other Activity makes them
        // throw ClassCastException. A user who is not logged in gets the login dialog instead of
        // an added item.
        if (((SearchingItemActivity) activity).loggedIn) {
            if (((SearchingItemActivity) activity).isWithinDistance()) {
                if (orderType == 1) {
                    AppUtils appUtils = new AppUtils();
                    // When the cart holds another restaurant's dishes, the dialog asks first. Only
                    // its positive button clears the cart and adds the item, so cancelling leaves
                    // both the cart and the row unchanged.
                    if (!appUtils.isSameRestaurantInCart(activity, restaurantId)) {
                        new SingleActionDialog(activity, activity.getResources().getString(R.string.daleel_1010),
                                activity.getResources().getString(R.string.clear_your_cart_new),
                                activity.getResources().getString(R.string.new_order), activity.getResources().getString(R.string.cancel), false)
                                .setListener(new SingleActionDialog.onClickListener() {
                                    @Override
                                    public void onPositive() {
                                        appUtils.clearCart(activity);       // clearing the previous cart
                                        addItemToCart(pos, txtViewMinus, txtViewAdd);
                                    }

                                    @Override
                                    public void onNegative() {
                                    }
                                });
                    } else {        // if ordering from the same restaurant
                        addItemToCart(pos, txtViewMinus, txtViewAdd);
                    }
                } else if (orderType == 2) {
                    new SingleActionDialog(activity, activity.getString(R.string.app_name),
                            restaurantName + " " + activity.getString(R.string.restaurant_busy_message), true);
                } else {
                    new SingleActionDialog(activity, activity.getString(R.string.app_name),
                            restaurantName + " " + activity.getString(R.string.restaurant_closed_message), true);
                }
            } else {
                new SingleActionDialog(activity, activity.getString(R.string.out_of_range),
                        restaurantName + " " + activity.getString(R.string.restaurant_not_in_range_msg), true);
            }
        } else {
            ((SearchingItemActivity) activity).showDialogLayout(R.layout.logindialog_rest);
        }
    }

    // releases the click lock after a short delay
    public final void unlockClick() {
        // Handler() binds to the calling thread's Looper, here the main thread because this runs
        // from a click, so the flag is reset on the same thread that reads it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        }, 150);
    }

    // opens customization for customizable food, otherwise increases the quantity
    public final void addItemToCart(int position, TextView txtViewMinus, TextView txtViewAdd) {
        // Customizable dishes (customiseStatus 1) never change quantity here. The customization
        // screen receives the dish, its position in the filtered list and a flag marking the
        // search screen as the caller.
        if (dishes.get(position).getCustomiseStatus() == 1) {
            Intent intent = new Intent(activity, CustomizedFoodActivity.class);
            intent.putExtra("customizationList", dishes.get(position));
            intent.putExtra("searchPosition", position);
            intent.putExtra("screenTypeSearch", true);
            if (activity != null && activity instanceof SearchingItemActivity) {
                ((SearchingItemActivity) activity).showCustomization(intent, dishes.get(position), position);
            } else {
                // Path for a host that is not the search screen; request code 110 identifies the
                // result.
                activity.startActivityForResult(intent, 110);
            }
        } else {
            // sortIndex holds the row's quantity. For example, 2 becomes 3, the minus button shows
            // and the label reads "3".
            int qty = dishes.get(position).getSortIndex() + 1;
            dishes.get(position).setSortIndex(qty);
            // After replaceDish the two lists can hold different objects for one item id, so the
            // master copy is updated by id rather than through the shared object.
            updateQuantityById(dishes.get(position).getItemId(), qty);
            if (qty > 0) {
                txtViewMinus.setVisibility(View.VISIBLE);
                txtViewAdd.setText("" + qty);
                ((SearchingItemActivity) activity).addDishToCart(dishes.get(position));
            }
        }
    }

    // for updating the dish
    public void replaceDish(int position, RestaurantDetailBean.Dish dish) {
        // position is an index in the filtered list; the master copy is updated by item id below.
        dishes.set(position, dish);

        // Keeps allDishes in step, so a later filter that rebuilds dishes from it shows the new
        // quantity.
        updateQuantityById(dish.getItemId(), dish.getSortIndex());

        // Rebinds every row, so the replaced dish's quantity and prices appear.
        notifyDataSetChanged();
    }

    // updating the quantity for the given item id
    public final void updateQuantityById(int id, int qty) {
        // Every dish with the id is updated, not only the first, so duplicate ids stay in step; an
        // unknown id changes nothing.
        for (int i = 0; i < allDishes.size(); i++) {
            if (allDishes.get(i).getItemId() == id) {
                allDishes.get(i).setSortIndex(qty);
            }
        }
    }

    // filter item
    public void filter(String text) {
        // Case-insensitive substring match on name or subtitle, lowercased with the device locale
        // on both sides. For example, "CHI" matches a dish named "Chilli Paneer" or one whose
        // subtitle contains "chi".
        text = text.toLowerCase(Locale.getDefault());
        dishes.clear();
        // An empty query restores every dish in its original order.
        if (text.length() == 0) {
            dishes.addAll(allDishes);
        } else {
            for (RestaurantDetailBean.Dish dish : allDishes) {
                if (dish.getName().toLowerCase(Locale.getDefault())
                        .contains(text) || dish.getSubtitle().toLowerCase(Locale.getDefault()).contains(text)) {
                    dishes.add(dish);
                }
            }
        }
        // Rows are rebound from the rebuilt list, so positions now refer to the filtered order.
        notifyDataSetChanged();
    }

    // binding the details
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RestaurantDetailBean.Dish dish = dishes.get(position);
        ImageValidator validator = new ImageValidator();
        // Rows without a valid image hide the image view. Valid ones load it through the
        // application's image loader, and a tap opens it in an image dialog.
        if (validator.isValid(dish.getImage())) {
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, holder.imgViewRestaurant, dish.getImage());
            holder.imgViewRestaurant.setVisibility(View.VISIBLE);
            holder.imgViewRestaurant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils appUtils = new AppUtils();
                    appUtils.showImageDialog(activity, dish.getImage());
                }
            });
        } else {
            holder.imgViewRestaurant.setVisibility(View.GONE);
        }
        holder.txtViewName.setText(dish.getName());
        holder.txtViewSubTitle.setText(dish.getSubtitle());
        if (dish.getDiscountStatus() == 1) {
            // Discounted dishes show the regular price struck through, next to the visible offer
            // price.
            holder.textViewActualPrice.setPaintFlags(holder.textViewActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.textViewOfferPrice.setVisibility(View.VISIBLE);
            // A basePrice of 0 switches to the minimum price fields. For example, basePrice 0 with
            // minPrice 2.5 shows minPrice, and minPriceDiscount becomes the offer price.
            if (dish.getBasePrice() == 0) {
                holder.textViewActualPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getMinPrice())));
                holder.textViewOfferPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getMinPriceDiscount())));
            } else {
                holder.textViewActualPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getBasePrice())));
                holder.textViewOfferPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getDiscountedPrice())));
            }
        } else {
            // The strike-through flag is cleared because recycled rows may still carry it from
            // a discounted dish.
            holder.textViewActualPrice.setPaintFlags(holder.textViewActualPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.textViewOfferPrice.setVisibility(View.GONE);
            // The same basePrice-of-0 rule applies to dishes without a discount, which show only
            // minPrice or basePrice.
            if (dish.getBasePrice() == 0) {
                holder.textViewActualPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getMinPrice())));
            } else {
                holder.textViewActualPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(dish.getBasePrice())));
            }
        }

        // The customized label appears only for customizable dishes, and tapping it runs the same
        // add path.
        holder.txtViewCustomized.setVisibility(dish.getCustomiseStatus() == 1 ? View.VISIBLE : View.GONE);
        // The veg or non-veg icon appears only when vegFilter is "1", compared ignoring case; a
        // null or empty vegFilter hides it.
        if (!TextUtils.isEmpty(vegFilter) && vegFilter.equalsIgnoreCase("1")) {
            if (dish.getVegStatus() == 1) {
                holder.imgViewVegNonVeg.setImageResource(R.drawable.veg);
            } else {
                holder.imgViewVegNonVeg.setImageResource(R.drawable.nonveg);
            }
            holder.imgViewVegNonVeg.setVisibility(View.VISIBLE);
        } else {
            holder.imgViewVegNonVeg.setVisibility(View.GONE);
        }
        // A quantity above 0 shows minus and puts the number in the add label. Otherwise the label
        // returns to the add text, which a recycled row that showed a quantity needs.
        if (dish.getSortIndex() > 0) {
            holder.textViewMinus.setVisibility(View.VISIBLE);
            holder.txtViewAdd.setText("" + dish.getSortIndex());
        } else {
            holder.textViewMinus.setVisibility(View.GONE);
            holder.txtViewAdd.setText(activity.getString(R.string.add));
        }

    }

    /**
     * ButterKnife.bind fills these fields through the generated binding. The listeners set up here
     * read getAdapterPosition at tap time instead of keeping the bind position, so they follow
     * rows that move or are filtered.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgViewRestaurant)
        public RoundedImageView imgViewRestaurant;
        @BindView(R.id.txtViewName)
        public TextView txtViewName;
        @BindView(R.id.imgViewVegNonVeg)
        public ImageView imgViewVegNonVeg;
        @BindView(R.id.textViewMinus)
        public TextView textViewMinus;
        @BindView(R.id.txtViewAdd)
        public TextView txtViewAdd;
        @BindView(R.id.textViewPlus)
        public TextView textViewPlus;
        @BindView(R.id.addLayout)
        public LinearLayout addLayout;
        @BindView(R.id.textViewActualPrice)
        public TextView textViewActualPrice;
        @BindView(R.id.textViewOfferPrice)
        public TextView textViewOfferPrice;
        @BindView(R.id.txtViewCustomized)
        public TextView txtViewCustomized;
        @BindView(R.id.txtViewSubTitle)
        public TextView txtViewSubTitle;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            textViewPlus.setOnClickListener(view -> {

                // A user with a stored id whose skippedOtp flag is "1" is sent to the mobile
                // number screen instead of adding. The extras carry the stored number and id, show
                // the skip button and hide the back button.
                if (!ApiLocalStore.getInstance(activity).getUserId().isEmpty() && ApiLocalStore.getInstance(activity).getSkippedOtp().equals("1")) {
                    Intent intent = new Intent(activity, MobileNumberActivity.class);
                    intent.putExtra("number", ApiLocalStore.getInstance(activity).getMobileNumber());
                    intent.putExtra("user_id", ApiLocalStore.getInstance(activity).getUserId());
                    intent.putExtra("isShowSkipBtn", true);
                    intent.putExtra("isShowBackBtn", false);
                    intent.putExtra("isAlreadyLogin", !ApiLocalStore.getInstance(activity).getUserId().isEmpty());
                    activity.startActivity(intent);
                } else {
                    // getAdapterPosition can be NO_POSITION (-1) while the layout is updating;
                    // checkAndAddItem then ignores the tap.
                    checkAndAddItem(getAdapterPosition(), textViewMinus, txtViewAdd);
                }
            });
            // The add label and the customized label follow the same path as plus, but without the
            // skippedOtp check.
            txtViewAdd.setOnClickListener(view -> checkAndAddItem(getAdapterPosition(), textViewMinus, txtViewAdd));
            txtViewCustomized.setOnClickListener(view -> checkAndAddItem(getAdapterPosition(), textViewMinus, txtViewAdd));
            textViewMinus.setOnClickListener(view -> {
                // Minus skips the login and distance checks that adding performs; only the order
                // type is checked.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (orderType == 1) {
                    // A customizable dish that isDishInCartMultiple reports as in the cart is not
                    // reduced from the row; the customization screen opens instead.
                    boolean isItemAddedToCart = ((SearchingItemActivity) activity).isDishInCartMultiple("" + dishes.get(getAdapterPosition()).getItemId());

                    if (dishes.get(getAdapterPosition()).getCustomiseStatus() == 1 && isItemAddedToCart) {
                        if (activity != null && activity instanceof SearchingItemActivity) {
                            Intent intent = new Intent(activity, CustomizedFoodActivity.class);
                            intent.putExtra("customizationList", (Serializable) dishes.get(getAdapterPosition()));
                            intent.putExtra("searchPosition", getAdapterPosition());
                            intent.putExtra("screenTypeSearch", true);
                            ((SearchingItemActivity) activity).showCustomization(intent, dishes.get(getAdapterPosition()), getAdapterPosition());
                        } else {
                            String message = activity.getString(R.string.multi_customise_remove_cart_item_msg);
                            new SingleActionDialog(activity, message, true);
                        }
                    } else {
                        // For example, a quantity of 1 becomes 0: minus hides, the label returns
                        // to the add text, and the updated dish is still passed to addDishToCart.
                        int qty = dishes.get(getAdapterPosition()).getSortIndex() - 1;
                        dishes.get(getAdapterPosition()).setSortIndex(qty);
                        updateQuantityById(dishes.get(getAdapterPosition()).getItemId(), qty);
                        if (qty == 0) {
                            textViewMinus.setVisibility(View.GONE);
                            txtViewAdd.setText(activity.getString(R.string.add));
                        } else {
                            txtViewAdd.setText("" + qty);
                        }
                        ((SearchingItemActivity) activity).addDishToCart(dishes.get(getAdapterPosition()));
                    }

                } else if (orderType == 2) {
                    new SingleActionDialog(activity, activity.getString(R.string.app_name),
                            restaurantName + " " + activity.getString(R.string.restaurant_busy_message), true);
                } else {
                    new SingleActionDialog(activity, activity.getString(R.string.app_name),
                            restaurantName + " " + activity.getString(R.string.restaurant_closed_message), true);
                }
            });
        }
    }
}
