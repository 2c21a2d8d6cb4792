/*
 * Shows the dishes of a cart as RecyclerView rows and lets the user change each dish's count with
 * plus and minus buttons, writing every change to the local cart tables through DatabaseHandler.
 * Each call to the row's bind reads a CartDishBean from the shared cartDishes list, fills in
 * prices, customization text and availability, and attaches click handlers that close over that
 * bean. The adapter runs in two modes. In cart mode, changes are reported through
 * RepeatCustomizationListener. Otherwise the host must be a PreCheckoutActivity, which is told
 * about changes through removeRestaurant or restartActivity. The plus button is gated by OTP
 * state, login, the orderStatus value and, outside cart mode, delivery range; the minus button has
 * none of these checks.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.CartBaseActivity;
import com.obvolin.infoline.activity.MobileNumberActivity;
import com.obvolin.infoline.activity.restaurant.customer.PreCheckoutActivity;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class PreCheckoutSubItemListAdapter extends RecyclerView.Adapter<PreCheckoutSubItemListAdapter.ViewHolder> {
    /**
     * A value of 1 lets the plus button add items, 2 shows the busy dialog, and any other value
     * shows the closed dialog.
     */
    public int orderStatus;
    /**
     * The bind method reads beans from this list by position, and in cart mode the minus handler
     * removes beans from it.
     */
    public List<CartDishBean> cartDishes;
    public DatabaseHandler databaseHandler;
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * restaurantName prefixes every dialog message. A vegFilter of "1" (compared ignoring case)
     * turns on the veg icon.
     */
    public String restaurantName, vegFilter;
    /**
     * Chooses between reporting through listener (true) and calling PreCheckoutActivity methods
     * (false).
     */
    public boolean cartMode = false;
    /**
     * Only used in cart mode. When it is null, the handlers skip the callback, and the minus
     * handler also skips the list removal and the refresh.
     */
    public RepeatCustomizationListener listener;


    /**
     * Leaves cartMode false and listener null, so any click handler that casts the host requires a
     * PreCheckoutActivity.
     */
    public PreCheckoutSubItemListAdapter(Activity activity, List<CartDishBean> cartDishes, int orderStatus, String name, String vegFilter) {
        this.activity = activity;
        this.cartDishes = cartDishes;
        this.orderStatus = orderStatus;
        this.restaurantName = name;
        this.vegFilter = vegFilter;
        this.databaseHandler = DatabaseHandler.getInstance(this.activity);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // Throws if cartDishes is null, so callers must pass a list, even an empty one.
        return this.cartDishes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PreCheckoutSubItemListAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public PreCheckoutSubItemListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_row_sub_item_precheckout_list, null);
        return new PreCheckoutSubItemListAdapter.ViewHolder(view);
    }

    /**
     * Keeps the given list by reference and redraws every row from it.
     */
    public void setCartDishes(List<CartDishBean> cartDishes) {
        this.cartDishes = cartDishes;
        notifyDataSetChanged();
    }

    /**
     * Cart-mode constructor. It is the same as the first one but also sets cartMode and the
     * listener.
     */
    public PreCheckoutSubItemListAdapter(Activity activity, List<CartDishBean> cartDishes, int orderStatus, String name, String vegFilter, boolean cartMode, RepeatCustomizationListener listener) {
        this.activity = activity;
        this.cartDishes = cartDishes;
        this.orderStatus = orderStatus;
        this.restaurantName = name;
        this.vegFilter = vegFilter;
        this.databaseHandler = DatabaseHandler.getInstance(this.activity);
        inflater = LayoutInflater.from(activity);
        this.cartMode = cartMode;
        this.listener = listener;
    }

    /**
     * onQuantityChanged receives the new count and the bean after the table has been updated. When
     * a dish reaches zero, it is called with 0 before onItemRemoved.
     */
    public interface RepeatCustomizationListener {

        public void onItemRemoved();

        public void onQuantityChanged(int quantity, CartDishBean dishBean);
    }


    /**
     * The fields are filled by ButterKnife through the generated binding class when the holder is
     * built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgViewProduct)
        public ImageView imgViewProduct;
        @BindView(R.id.txtViewTitle)
        public TextView txtViewTitle;
        @BindView(R.id.txtViewChange)
        public TextView txtViewChange;
        @BindView(R.id.imgViewVeg)
        public ImageView imgViewVeg;
        @BindView(R.id.txtViewVeg)
        public TextView txtViewVeg;
        @BindView(R.id.textViewMinus)
        public TextView textViewMinus;
        @BindView(R.id.txtViewAdd)
        public TextView txtViewAdd;
        @BindView(R.id.textViewPlus)
        public TextView textViewPlus;
        @BindView(R.id.addLayout)
        public LinearLayout addLayout;
        @BindView(R.id.textViewPrice)
        public TextView textViewPrice;
        @BindView(R.id.textViewOffer)
        public TextView textViewOffer;
        @BindView(R.id.txtViewFinalPrice)
        public TextView txtViewFinalPrice;
        @BindView(R.id.viewLine)
        public View viewLine;
        @BindView(R.id.txtViewCustomiseName)
        public TextView txtViewCustomiseName;
        @BindView(R.id.txtViewCustomization)
        public TextView txtViewCustomization;

        @BindView(R.id.dish_status_tv)
        public TextView dish_status_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called for every bind and rebind, so every view that can be shown or hidden is set
         * explicitly on each path. This stops a recycled row from keeping another dish's state.
         */
        @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
        public void bind(final int position) {
            // Format the data before showing it in the Views
            final CartDishBean bean = cartDishes.get(position);
            // The product image is shown only when getDescription passes ImageValidator, with
            // resturant_square as the placeholder. Otherwise the image view is hidden.
            final ImageValidator imageValidator = new ImageValidator();
            if (imageValidator.isValid(bean.getDescription())) {
                DaleelApplication.getInstance().loadImage(R.drawable.resturant_square, imgViewProduct, bean.getDescription());
                imgViewProduct.setVisibility(View.VISIBLE);
            } else {
                imgViewProduct.setVisibility(View.GONE);
            }
            txtViewTitle.setText(bean.getDishId());
            // A getQuantity of "1" marks the dish as available. It hides the status label and,
            // further down, enables the plus button.
            if (bean.getQuantity().equalsIgnoreCase("1")) {
                dish_status_tv.setVisibility(View.GONE);
            } else {
                dish_status_tv.setVisibility(View.VISIBLE);
            }
            // The veg icon appears only when vegFilter is "1". isSelected then picks the veg or
            // the nonveg drawable.
            if (!TextUtils.isEmpty(vegFilter) && vegFilter.equalsIgnoreCase("1")) {
                if (bean.isSelected()) {
                    imgViewVeg.setImageResource(R.drawable.veg);
                } else {
                    imgViewVeg.setImageResource(R.drawable.nonveg);
                }
                imgViewVeg.setVisibility(View.VISIBLE);
            } else {
                imgViewVeg.setVisibility(View.GONE);
            }

            txtViewVeg.setText(bean.getImageUrl());
            // getPosition holds the row's count. It is shown here, multiplied into the final
            // price, and changed by the plus and minus buttons.
            txtViewAdd.setText("" + bean.getPosition());
            // Outside cart mode, binding a row whose count is zero makes a PreCheckoutActivity
            // host restart itself.
            if (bean.getPosition() == 0) {
                if (!cartMode) {
                    if (activity instanceof PreCheckoutActivity) {
                        ((PreCheckoutActivity) activity).restartActivity();
                    }
                }
            }
            // For an enabled bean, the unit price is the parsed variant plus the total of its
            // chosen customization values for this dish and these remarks. For example, a variant
            // of "1.200" plus a total of 0.300 shows 1.5 through formatThreeDecimals. A
            // non-numeric variant makes parseDouble throw.
            if (bean.isEnabled()) {
                double newVariantPrice = Double.parseDouble(bean.getVariant())
                        + databaseHandler.cartCustomizationValueTable.getTotalPrice(bean.getCustomisationId(), bean.getName(), bean.getRemarks());
                textViewPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(newVariantPrice)));
                // isChecked marks an offer. The base price is struck through and the offer price
                // is shown next to it. The strike-through flag is cleared otherwise, because recycled
                // rows keep the strike flag.
                if (bean.isChecked()) {
                    textViewPrice.setPaintFlags(textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textViewOffer.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(bean.getPrice())));
                    textViewOffer.setVisibility(View.VISIBLE);
                } else {
                    textViewOffer.setVisibility(View.GONE);
                    textViewPrice.setPaintFlags(textViewPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                // A bean that is not enabled shows its variant as is, and getNote supplies its
                // offer price instead of getPrice.
                textViewPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(bean.getVariant())));
                if (bean.isChecked()) {
                    textViewPrice.setPaintFlags(textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textViewOffer.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(bean.getNote())));
                    textViewOffer.setVisibility(View.VISIBLE);
                } else {
                    textViewOffer.setVisibility(View.GONE);
                    textViewPrice.setPaintFlags(textViewPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
            // Builds the customization text from the comma-separated ids in remarks, joining
            // consecutive values that share a group name. For example, ids resolving to (Size,
            // Large), (Size, Small) and (Sauce, Mild) give "Size - Large, Small" on one line and
            // "Sauce - Mild" on the next.
            if (bean.isEnabled()) {
                StringBuilder stringBuilder = new StringBuilder();
                String customizeString = bean.getRemarks();
                if (!TextUtils.isEmpty(customizeString)) {
                    txtViewCustomiseName.setVisibility(View.VISIBLE);
                    String customName = "";
                    String[] remarkSplit = customizeString.split(",");
                    for (String remarkId : remarkSplit) {
                        // Returns a name at index 0 and a value at index 1. Ids for which either
                        // one is null are skipped. The grouping only compares with the previous
                        // name, so a name that comes back later starts a new line.
                        String[] nameValueSplit = databaseHandler.cartCustomizationValueTable.getCustomisationInfo(bean.getCustomisationId(), bean.getName(), remarkId);
                        if (nameValueSplit[0] != null && nameValueSplit[1] != null) {
                            if (customName.equals(nameValueSplit[0])) {
                                stringBuilder.append(", ").append(nameValueSplit[1]);
                            } else {
                                if (!customName.isEmpty()) {
                                    stringBuilder.append("\n");
                                }
                                stringBuilder.append(nameValueSplit[0]).append(" - ").append(nameValueSplit[1]);
                                customName = nameValueSplit[0];
                            }
                        }
                    }
                    txtViewCustomiseName.setText(stringBuilder.toString());
                    txtViewCustomization.setVisibility(View.VISIBLE);
                } else {
                    txtViewCustomiseName.setVisibility(View.GONE);
                    txtViewCustomization.setVisibility(View.GONE);
                }
            } else {
                txtViewCustomiseName.setVisibility(View.GONE);
                txtViewCustomization.setVisibility(View.GONE);
            }
            txtViewCustomization.setVisibility(View.GONE);
            // Line total is the parsed getPrice times the count. For example, "2.500" times 3
            // gives 7.5 before formatting.
            txtViewFinalPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(Double.parseDouble(bean.getPrice()) * bean.getPosition())));
            // The divider is hidden under the last row only. INVISIBLE keeps its space in the
            // layout.
            if (position == cartDishes.size() - 1) {
                viewLine.setVisibility(View.INVISIBLE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            // Only available dishes get a working plus button.
            if (bean.getQuantity().equalsIgnoreCase("1")) {
                textViewPlus.setBackground(activity.getResources().getDrawable(R.drawable.cart_plus_bg_banner));
                textViewPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user with a non-empty user id who skipped OTP is sent to
                        // MobileNumberActivity with their number, and the add is dropped.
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
                        // Adding requires a logged-in user. Otherwise the else branch below asks
                        // the user to log in.
                        if (ApiLocalStore.getInstance(activity).isUserLoggedIn()) {
                            if (cartMode) {
                                // When orderStatus is 1, the count goes up by one, is saved with
                                // updateQuantity, and is reported to the listener if one is set.
                                if (orderStatus == 1) {
                                    int total = bean.getPosition() + 1;
                                    bean.setPosition(total);
                                    if (total > 0) {
                                        txtViewAdd.setText("" + total);
                                        databaseHandler.cartDishTable.updateQuantity(bean);
                                        if (listener != null) {
                                            listener.onQuantityChanged(total, bean);
                                        }
                                    }
                                } else if (orderStatus == 2) {
                                    // orderStatus 2 builds the busy dialog, passing the restaurant
                                    // name and the busy message.
                                    SingleActionDialog singleActionDialog = new SingleActionDialog(activity, activity.getString(R.string.app_name), restaurantName + " " + activity.getString(R.string.restaurant_busy_message), true);
                                } else {
                                    new SingleActionDialog(activity, activity.getString(R.string.app_name), restaurantName + " " + activity.getString(R.string.restaurant_closed_message), true);
                                }
                                // Every cart-mode outcome redraws all rows, so the views are
                                // rebuilt from the beans rather than only from the count text set
                                // above.
                                notifyDataSetChanged();
                            } else {
                                // Outside cart mode, the delivery range for getCount is checked
                                // before orderStatus. Each successful add is followed by
                                // removeRestaurant with the same ids.
                                if (((PreCheckoutActivity) activity).isInDeliveryRange(bean.getCount())) {
                                    if (orderStatus == 1) {
                                        int total = bean.getPosition() + 1;
                                        bean.setPosition(total);
                                        if (total > 0) {
                                            txtViewAdd.setText("" + total);
                                            databaseHandler.cartDishTable.updateQuantity(bean);
                                            ((PreCheckoutActivity) activity).removeRestaurant(bean.getCustomisationId(), bean.getCount());
                                        }
                                    } else if (orderStatus == 2) {
                                        SingleActionDialog singleActionDialog = new SingleActionDialog(activity, activity.getString(R.string.app_name), restaurantName + " " + activity.getString(R.string.restaurant_busy_message), true);
                                    } else {
                                        new SingleActionDialog(activity, activity.getString(R.string.app_name), restaurantName + " " + activity.getString(R.string.restaurant_closed_message), true);
                                    }
                                } else {
                                    // Out of range builds this dialog instead, and the count is
                                    // left unchanged.
                                    new SingleActionDialog(activity, activity.getString(R.string.out_of_range), restaurantName + " " + activity.getString(R.string.restaurant_not_in_range_msg), true);
                                }
                            }
                        } else {
                            // Picks the login prompt by the host's base class. A host that extends
                            // neither class gets no prompt.
                            if (activity instanceof BaseActivity) {
                                ((BaseActivity) activity).showDialogLayout(R.layout.logindialog_rest);
                            } else if (activity instanceof CartBaseActivity) {
                                ((CartBaseActivity) activity).showLoginDialog();
                            }
                        }
                    }
                });
                textViewPlus.setBackground(activity.getResources().getDrawable(R.drawable.cart_plus_bg_banner));
            } else {
                // An unavailable dish gets the disabled background, and tapping plus only shows a
                // toast.
                textViewPlus.setBackground(activity.getResources().getDrawable(R.drawable.cart_plus_bg_banner_disable));
                textViewPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(activity, "Dish item not available",
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
            // Decrements the count and either saves it or deletes the dish. There is no login,
            // status or range check here.
            textViewMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int total = bean.getPosition() - 1;
                    bean.setPosition(total);
                    // At zero the dish leaves the database. For an enabled bean, the shared
                    // customization values are deleted only when this is the last entry for this
                    // customisation id and name; then only the entry with these remarks is
                    // deleted. Otherwise, all values and entries for the dish go.
                    if (total == 0) {
                        if (bean.isEnabled()) {
                            if (databaseHandler.cartDishTable.countDishEntries(bean.getCustomisationId(), bean.getName()) == 1) {
                                databaseHandler.cartCustomizationValueTable.deleteForDish(bean.getCustomisationId(), bean.getName());
                            }
                            databaseHandler.cartDishTable.deleteCustomisedDish(bean.getCustomisationId(), bean.getName(), bean.getRemarks());
                        } else {
                            databaseHandler.cartCustomizationValueTable.deleteForDish(bean.getCustomisationId(), bean.getName());
                            databaseHandler.cartDishTable.deleteDish(bean.getCustomisationId(), bean.getName());
                        }
                        // In cart mode, the listener hears the zero count first, then the bean is
                        // removed from the list, the rows are redrawn, and onItemRemoved follows.
                        // Both size branches do the same thing.
                        if (cartMode) {
                            if (listener != null) {
                                listener.onQuantityChanged(total, bean);
                                cartDishes.remove(bean);
                                if (cartDishes.size() == 0) {
                                    notifyDataSetChanged();
                                    listener.onItemRemoved();
                                } else {
                                    notifyDataSetChanged();
                                    listener.onItemRemoved();
                                }
                            }
                        } else {
                            ((PreCheckoutActivity) activity).removeRestaurant(bean.getCustomisationId(), bean.getCount());
                        }

                    } else {
                        // A non-zero count updates the shown count and the table. In cart mode it
                        // then reports the change and redraws the rows; otherwise it calls
                        // removeRestaurant.
                        txtViewAdd.setText("" + total);
                        databaseHandler.cartDishTable.updateQuantity(bean);
                        if (cartMode) {
                            if (listener != null) {
                                listener.onQuantityChanged(total, bean);
                                notifyDataSetChanged();
                            }
                        } else {
                            ((PreCheckoutActivity) activity).removeRestaurant(bean.getCustomisationId(), bean.getCount());
                        }
                    }
                }
            });
        }
    }

}
