/*
 * Shows the customer's restaurant carts from the local database and works out, per restaurant, the
 * distance-based delivery fee, delivery time, minimum order amount and final total. onResume
 * reloads the carts, rebuilds the adapter, runs computeDistances through resetDistances and sends
 * the cart to the checkout service, whose reply rewrites the stored fees and dish prices. The
 * Place Order click checks dish availability, delivery range and phone verification, then requests
 * every restaurant's open status. Once all status replies have arrived it shows a closed/busy
 * dialog or moves on to address selection or checkout. cartItems, distances and adapter.totals are
 * parallel lists indexed by cart position, and onJsonResponse picks its branch by request tag.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.restaurant.customer.checkout.cart.PreCheckoutItemListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.MobileNumberActivity;
import com.obvolin.infoline.adapters.restaurants.customer.PreCheckoutItemsListAdapter;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.DefaultPromoCode;
import com.obvolin.infoline.models.restaurant.customer.RestaurantCartBean;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishBean;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishCustomizationBean;
import com.obvolin.infoline.models.restaurant.resto_block.CheckOutUpdatedBean;
import com.obvolin.infoline.models.restaurant.resto_block.ChooseAddressItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for orders checkout page
 */
public class PreCheckoutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One row per restaurant cart. The layout manager and scroll listener are set in
     * setupRecyclerView.
     */
    @BindView(R.id.recyclerViewItemsToCheckOut)
    public RecyclerView recyclerViewItemsToCheckOut;

    /**
     * Written by updateTotal, only when every per-restaurant total is positive or a promo code is
     * valid.
     */
    @BindView(R.id.textViewTotalAmount)
    public TextView textViewTotalAmount;

    /**
     * Shown in place of cartLayout by showEmptyCart(true).
     */
    @BindView(R.id.emptyCartLayout)
    public LinearLayout emptyCartLayout;

    @BindView(R.id.cartLayout)
    public RelativeLayout cartLayout;

    @BindView(R.id.btnAddItems)
    public Button btnAddItems;

    /**
     * Its click listener is attached or removed by updatePlaceOrderButton, and onClick compares
     * the clicked view against it.
     */
    @BindView(R.id.btnPlaceOrder)
    public Button btnPlaceOrder;

    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;

    /**
     * Its children lose focus as soon as the list scrolls, through setDescendantFocusBlocked.
     */
    @BindView(R.id.parentTopLayout)
    public LinearLayout parentTopLayout;

    /**
     * Rebuilt on every onResume. Its totals array is written by refreshPrices and shrunk by
     * removeRestaurant, and must stay the same length as cartItems.
     */
    public PreCheckoutItemsListAdapter adapter;
    /**
     * Reloaded from restaurantCartTable. The code reads getRemark/getNote as restaurant
     * latitude/longitude, getVariant as the maximum delivery distance in km, getDescription as the
     * fee, getCategory as the free-delivery threshold, getDishName as the minimum order and getSku
     * as a percentage surcharge.
     */
    public List<RestaurantCartBean> cartItems;
    /**
     * Parsed from the get_delivery_address_on_loc reply.
     */
    public ChooseAddressItem addressItem;
    /**
     * Cart position that a promoCode reply is written into.
     */
    public int promoItemIndex;
    /**
     * Cursor through cartItems while computeDistances recurses. It is reset to 0 by
     * resetDistances.
     */
    public int distanceIndex;
    /**
     * When true, onBackPressed returns RESULT_OK so the caller can reload the cart.
     */
    public boolean orderChanged = false;
    /**
     * Distance in km per cart position, in the same order as cartItems. A value of -1.0 is treated
     * as out of range.
     */
    public List<Double> distances = new ArrayList<>();
    /**
     * Result of the last updatePlaceOrderButton run.
     */
    public boolean allAvailable = true;
    public String pendingMessage = "";
    public int orderType = 1;
    /**
     * Menu code of the first cart found beyond range, used in the onClick dialog.
     */
    public String outOfRangeRestaurantName = "";
    /**
     * Menu code of the first cart holding an unavailable dish, used in the onClick dialog.
     */
    public String unavailableRestaurantName = "";
    /**
     * Collects one parsed status reply per restaurant, then is shared app-wide through
     * DaleelApplication.
     */
    public List<DefaultPromoCode> promoCodes = new ArrayList<>();
    /**
     * Counts status replies. It is -1 before any request and 0 once the first request is sent.
     */
    public int statusIndex = -1;
    public String busyMessage = "";
    /**
     * Set on every click and cleared 300 ms later, so rapid repeat clicks only show a toast.
     */
    public boolean clickLocked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before setupClickListeners, because that method touches the
        // bound views and also creates databaseHandler, which onResume needs.
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.layout_activity_precheckout);
        ButterKnife.bind(this);
        setupClickListeners();

        // A logged-in user who skipped OTP is sent to the mobile number screen at once. This
        // activity stays underneath and still loads in onResume.
        if (!ApiLocalStore.getInstance(activity).getUserId().isEmpty() && ApiLocalStore
                .getInstance(activity).getSkippedOtp().equals("1")) {
            Intent mobileNumberIntent = new Intent(activity, MobileNumberActivity.class);
            mobileNumberIntent.putExtra("number", ApiLocalStore.getInstance(activity)
                    .getMobileNumber());
            mobileNumberIntent.putExtra("user_id", ApiLocalStore.getInstance(activity)
                    .getUserId());
            mobileNumberIntent.putExtra("isShowSkipBtn", true);
            mobileNumberIntent.putExtra("isShowBackBtn", false);
            mobileNumberIntent.putExtra("isAlreadyLogin", !ApiLocalStore.getInstance(
                    activity).getUserId().isEmpty());
            startActivity(mobileNumberIntent);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears any click lock left from before the activity was stopped.
        clickLocked = false;
        // Relaunches its own intent with SINGLE_TOP. Because this activity is already on top,
        // Android hands the intent to onNewIntent instead of creating a second instance.
        restartActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "PreCheckout Page");

        // The inherited loggedIn/userId fields are refreshed here because the request params in
        // fetchRestaurantStatuses and the address lookup read them.
        loggedIn = ApiLocalStore.getInstance(this).isUserLoggedIn();
        userId = ApiLocalStore.getInstance(this).getUserId();

        // The cart is reloaded on every resume, so edits made on other screens show up here.
        cartItems = databaseHandler.restaurantCartTable.getAllCarts();
        // An empty cart only swaps the layout. The rest still runs, but resetDistances skips its
        // work and sendCheckoutRequest stops at its empty-array check.
        if (cartItems.size() <= 0) {
            showEmptyCart(true);
        }
        adapter = new PreCheckoutItemsListAdapter(activity, cartItems);
        adapter.setItemClickListener(new PreCheckoutItemListener(this));
        recyclerViewItemsToCheckOut.setAdapter(adapter);
        // Runs before the distances are known, using the minimum order amount already stored in
        // each cart bean. computeDistances runs it again with fresh values.
        updatePlaceOrderButton();
        showProgress();
        // Computes synchronously, so progress is normally dismissed by the end of computeDistances
        // before the checkout request is sent.
        resetDistances();
        sendCheckoutRequest();
    }

    /**
     * Setup click listeners
     */
    public final void setupClickListeners() {
        imageViewBack.setOnClickListener(v -> onBackPressed());
        setupRecyclerView();
    }

    /**
     * Check if all dishes are available
     */
    public final boolean areAllDishesAvailable() {
        // Cleared first so a stale name is never shown after a passing check.
        unavailableRestaurantName = "";
        List<RestaurantCartBean> totalCart = databaseHandler.restaurantCartTable.getAllCarts();
        // An empty or missing cart counts as not available, which also keeps Place Order disabled
        // when the cart is empty.
        if (totalCart == null || totalCart.size() == 0) {
            return false;
        }
        for (RestaurantCartBean currentRestaurant : totalCart) {
            if (currentRestaurant == null) {
                continue;
            }

            // Only dishes of type 0 are checked. A restaurant with none of them is skipped.
            List<CartDishBean> list = databaseHandler.cartDishTable
                    .getDishesWithType(currentRestaurant.getItemId(), 0);
            if (list == null || list.size() == 0) {
                continue;
            }

            for (CartDishBean currentDish : list) {
                // Any dish whose quantity string is not "1" fails the check. For example, "0"
                // stops the loop and records that restaurant's menu code.
                if (!currentDish.getQuantity().equalsIgnoreCase("1")) {
                    unavailableRestaurantName = currentRestaurant.getMenuCode();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Check if all distances are within range
     */
    public boolean isAllWithinRange() {
        // Starts false, so a size mismatch between distances and cartItems, or two empty lists,
        // reports not within range.
        boolean returnValue = false;
        if (distances.size() == cartItems.size()) {
            for (int i = 0; i < distances.size(); i++) {
                if (distances.get(i) == -1.0) {
                    outOfRangeRestaurantName = cartItems.get(i).getMenuCode();
                    return false;
                }
                // Example: distances [2.5, 7.0] with variants "5" and "6". The first passes (2.5 ≤
                // 5), the second fails (7.0 > 6), so the second cart's menu code is recorded and
                // false is returned.
                returnValue = distances.get(i) <= Double.parseDouble(cartItems.get(i).getVariant());
                if (!returnValue) {
                    outOfRangeRestaurantName = cartItems.get(i).getMenuCode();
                    return returnValue;
                }
            }
        }
        return returnValue;
    }

    /**
     * Check if particular restaurant is within range
     */
    public boolean isInDeliveryRange(int index) {
        // index must be valid in both distances and cartItems. An unparseable variant throws
        // NumberFormatException.
        return distances.get(index) != -1.0 && distances.get(index) <=
                Double.parseDouble(cartItems.get(index).getVariant());
    }

    /**
     * Reset distances and compute them again
     */
    public void resetDistances() {
        distances.clear();
        distanceIndex = 0;
        // Runs only when the cart is non-empty and the first cart has both latitude and longitude
        // strings. Later carts are parsed in computeDistances without this check.
        if (!(cartItems.size() <= 0 || cartItems.get(distanceIndex).getRemark()
                .equals("")) && !(cartItems.get(distanceIndex).getNote().equals(""))) {
            startDistanceCalculation();
        }
    }

    public final void unlockClicksDelayed() {
        // A Handler created on the main thread posts back to it, so clickLocked is cleared on the
        // UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        }, 300);
    }

    /**
     * Computes the distance to each restaurant in the cart, one per call, and
     * applies the matching delivery fee, time and minimum order amount
     */
    public final void computeDistances() {
        // The delivery point is the saved delivery address if it has a latitude, otherwise the
        // saved restaurant location. With neither, the Location keeps its default coordinates.
        Location delLoc = new Location("");
        if (!TextUtils.isEmpty(ApiLocalStore.getInstance(activity)
                .getDeliveryAddressLat())) {
            delLoc.setLatitude(Double.valueOf(ApiLocalStore.getInstance(activity)
                    .getDeliveryAddressLat()));
            delLoc.setLongitude(Double.valueOf(ApiLocalStore.getInstance(activity)
                    .getDeliveryAddressLng()));
        } else if (!TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLat())) {
            delLoc.setLatitude(Double.valueOf(ApiLocalStore.getInstance(activity)
                    .getRestLocLat()));
            delLoc.setLongitude(Double.valueOf(ApiLocalStore.getInstance(activity)
                    .getRestLocLng()));
        }
        Location restLoc = new Location("");
        restLoc.setLatitude(Double.valueOf(cartItems.get(distanceIndex).getRemark()));
        restLoc.setLongitude(Double.valueOf(cartItems.get(distanceIndex).getNote()));
        // distanceTo returns metres. For example, 2350 m becomes 2.35 km, which is what the fee,
        // time and minimum-order tables are searched with.
        double distance = delLoc.distanceTo(restLoc) / 1000.0;
        distances.add(distance);
        // The returned bean carries the availability flag, the free-delivery threshold (category)
        // and the fee (description), which refreshPrices reads. A null result would throw on the
        // next line.
        RestaurantCartBean restaurantCartBean = databaseHandler
                .restaurantDeliveryFeeTable.findDeliveryFee(cartItems.get(distanceIndex).getItemId(), distance);
        String deliveryTime = databaseHandler.restaurantDeliveryTimeTable
                .getDeliveryTime(cartItems.get(distanceIndex).getItemId(), distance);

        cartItems.get(distanceIndex).setAvailable(
                restaurantCartBean.getAvailable());
        cartItems.get(distanceIndex).setCategory(
                restaurantCartBean.getCategory());
        cartItems.get(distanceIndex).setDescription(
                restaurantCartBean.getDescription());
        // The delivery time is kept in the comment field of the cart bean.
        cartItems.get(distanceIndex).setComment(
                deliveryTime);
        // Only editable carts get a distance-based minimum order amount. Others keep the value
        // already stored in dishName.
        if (cartItems.get(distanceIndex).getEditable()) {
            // Minimum order amount for this distance
            String minOrderAmount = databaseHandler
                    .restaurantMinOrderAmountTable.getMinOrderAmount(cartItems.get(
                            distanceIndex).getItemId(), distance);
            cartItems.get(distanceIndex).setDishName(
                    minOrderAmount);
        }

        // Recurses once per cart, so each call handles exactly one cart position and appends
        // exactly one distance, keeping distances aligned with cartItems.
        distanceIndex++;
        if (distanceIndex != cartItems.size()) {
            computeDistances();
        }
        // distanceIndex is a shared field, so after the deepest call it equals the size in every
        // frame. This block therefore runs once per frame as the recursion unwinds, three times
        // for three carts.
        if (distanceIndex == cartItems.size()) {
            updatePlaceOrderButton();
            refreshPrices();
            dismissProgress();
        }
    }

    /**
     * Only entry point used by resetDistances. It expects distances cleared and distanceIndex at
     * 0.
     */
    public final void startDistanceCalculation() {
        computeDistances();
    }

    /**
     * On back pressed
     */
    @Override
    public void onBackPressed() {
        // orderChanged is set by removeRestaurant. Without it the caller gets no result.
        if (orderChanged) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    /**
     * Refresh the prices of carts
     */
    public final void refreshPrices() {
        // The array is recreated at the current cart size, so it always matches cartItems after
        // this call.
        adapter.totals = new double[cartItems.size()];
        for (int i = 0; i < cartItems.size(); i++) {
            double totalPriceForRes = databaseHandler.cartDishTable
                    .getTotalPrice(cartItems.get(i).getItemId());
            double deliveryFees = 0;
            // An empty fee string means no delivery fee.
            if (!TextUtils.isEmpty(cartItems.get(i).getDescription())) {
                deliveryFees = Double.parseDouble(cartItems.get(i)
                        .getDescription());
                // When the fee bean is flagged available and the dish total reaches the threshold
                // in category, delivery is free. For example, a total of 4.0 with threshold "3"
                // drops the fee to 0.
                if (cartItems.get(i).getAvailable()) {
                    deliveryFees = totalPriceForRes >= Double
                            .parseDouble(cartItems.get(i).getCategory()) ? 0
                            : deliveryFees;
                }
            }
            totalPriceForRes += deliveryFees;
            // The sku percentage is applied to the dish total plus fee. For example, 4.0 + fee 0.5
            // with sku "5" gives 4.5 + 5 × 4.5 / 100 = 4.725.
            totalPriceForRes += Double.parseDouble(cartItems.get(i).getSku())
                    * totalPriceForRes / 100;
            adapter.totals[i] = totalPriceForRes;
        }
        // Passing false keeps adapter checkout state unchanged and lets updateTotal hide the total
        // if any restaurant total is zero or less.
        updateTotal(adapter.totals, false);
        adapter.setCartItems(cartItems);
    }

    /**
     * Click listener
     */
    @Override
    public void onClick(View v) {
        // A click while locked re-locks and schedules another unlock, so each extra click extends
        // the wait by up to 300 ms.
        if (clickLocked) {
            clickLocked = true;
            unlockClicksDelayed();
            Toast.makeText(this, "Please wait", Toast.LENGTH_SHORT).show();
        } else {
            clickLocked = true;
            unlockClicksDelayed();
            // The checks run in a fixed order: dish availability, then delivery range, then OTP
            // verification. Only a click that passes all three requests restaurant statuses.
            if (v == btnPlaceOrder) {
                if (!areAllDishesAvailable()) {
                    new SingleActionDialog(activity, getString(R.string.daleel_1010), unavailableRestaurantName +
                            " " + getString(R.string.precheckout_dish_not_available_msg), true);
                    return;
                }
                if (!isAllWithinRange()) {
                    new SingleActionDialog(activity, getString(R.string.out_of_range), outOfRangeRestaurantName +
                            " " + getString(R.string.restaurant_not_in_range_msg), true);
                    return;
                }
                // The same OTP redirect as in onCreate. It stops the order here, and the user must
                // click again after verifying.
                if (!ApiLocalStore.getInstance(activity).getUserId().isEmpty() && ApiLocalStore
                        .getInstance(activity).getSkippedOtp().equals("1")) {
                    Intent mobileNumberIntent = new Intent(activity, MobileNumberActivity.class);
                    mobileNumberIntent.putExtra("number", ApiLocalStore.getInstance(activity)
                            .getMobileNumber());
                    mobileNumberIntent.putExtra("user_id", ApiLocalStore.getInstance(activity)
                            .getUserId());
                    mobileNumberIntent.putExtra("isShowSkipBtn", true);
                    mobileNumberIntent.putExtra("isShowBackBtn", false);
                    mobileNumberIntent.putExtra("isAlreadyLogin", !ApiLocalStore.getInstance(
                            activity).getUserId().isEmpty());
                    startActivity(mobileNumberIntent);
                    return;
                }
                // The reply handling and navigation continue in onJsonResponse under the
                // get_restaurant_status tag.
                fetchRestaurantStatuses();
            }
        }
    }

    /**
     * Recyclerview setup
     */
    public final void setupRecyclerView() {
        recyclerViewItemsToCheckOut.setLayoutManager(new LinearLayoutManager(
                activity));
        // Any scroll blocks focus for parentTopLayout's descendants. The scroll-state override
        // only calls super.
        recyclerViewItemsToCheckOut.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setDescendantFocusBlocked(true);
            }
        });
        // databaseHandler is created here, so setupClickListeners must run before anything reads
        // the database, as onCreate arranges.
        databaseHandler = DatabaseHandler.getInstance(this);
        // Starts by showing the cart. onResume switches to the empty layout if no carts load.
        showEmptyCart(false);
    }

    /**
     * Toggles between blocking children's focus and letting them take focus before the parent.
     */
    public void setDescendantFocusBlocked(boolean shouldBlockDescendantFocus) {
        if (shouldBlockDescendantFocus) {
            parentTopLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else {
            parentTopLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    /**
     * Update place order button
     */
    public void updatePlaceOrderButton() {
        // The button is enabled only when every restaurant's formatted dish total reaches its
        // minimum order amount (held in dishName) and every dish passes areAllDishesAvailable. When it is disabled, the
        // click listener is removed, not just dimmed.
        if (cartItems != null) {
            // Example: a dish total of 3.25 against a stored minimum of "3.000" passes. A minimum
            // of "5" fails and stops the loop. An empty cart skips the loop, and
            // areAllDishesAvailable then returns false.
            for (int i = 0; i < cartItems.size(); i++) {
                if (Double.valueOf(Utils.formatThreeDecimals(databaseHandler.cartDishTable.getTotalPrice(
                        cartItems.get(i).getItemId()))) >= Double.parseDouble(cartItems
                        .get(i).getDishName())) {
                    allAvailable = true;
                } else {
                    allAvailable = false;
                    break;
                }
            }
            if (allAvailable && !areAllDishesAvailable()) {
                allAvailable = false;
            }
            if (allAvailable) {
                btnPlaceOrder.setAlpha(1f);
                btnPlaceOrder.setOnClickListener(this);
            } else {
                btnPlaceOrder.setAlpha(0.3f);
                btnPlaceOrder.setOnClickListener(null);
            }
        }
    }

    /**
     * Empty cart
     */
    public void showEmptyCart(boolean shouldEmpty) {
        // The two layouts are always set opposite each other.
        if (shouldEmpty) {
            emptyCartLayout.setVisibility(View.VISIBLE);
            cartLayout.setVisibility(View.GONE);
        } else {
            cartLayout.setVisibility(View.VISIBLE);
            emptyCartLayout.setVisibility(View.GONE);
        }

        // Reassigned on every call. Add Items simply goes back.
        btnAddItems.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Remove a restaurant from the cart once it has no dishes left
     */
    public void removeRestaurant(String id, int position) {
        try {
            // Nothing happens unless the restaurant has no dishes left, so this is safe to call
            // after every dish removal.
            if (databaseHandler.cartDishTable.countByRestaurant(id) <= 0) {
                try {
                    databaseHandler.restaurantCartTable.deleteByRestId(id);
                    databaseHandler.restaurantDeliveryFeeTable.deleteByRestId(id);
                    databaseHandler.restaurantDeliveryTimeTable.deleteByRestId(id);
                    // distances and cartItems are shortened at the same position to stay parallel.
                    // A failure here is only logged, and the method carries on with the totals.
                    distances.remove(position);
                    cartItems.remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty totals array cannot be shrunk, so a dialog is shown that closes the
                // screen whichever button is pressed.
                if (adapter.totals.length - 1 < 0) {
                    new SingleActionDialog(this, getResources().getString(R.string
                            .daleel_1010), getResources().getString(R.string
                            .something_went_to_wrong), true)
                            .setListener(new SingleActionDialog.onClickListener() {
                                @Override
                                public void onNegative() {
                                    finish();
                                }

                                @Override
                                public void onPositive() {
                                    finish();
                                }
                            });
                    return;
                }
                // Copies every total except the removed position. For example, [3.0, 4.5, 2.0]
                // with position 1 becomes [3.0, 2.0].
                double[] temp = new double[adapter.totals.length - 1];
                int k = 0;
                for (int i = 0; i < adapter.totals.length; i++) {
                    if (position != i) {
                        temp[k] = adapter.totals[i];
                        k++;
                    }
                }
                adapter.totals = temp;
                if (cartItems.size() <= 0) {
                    showEmptyCart(true);
                }
            }
        } catch (Exception e) {
            // Any failure outside the inner block ends at a dialog that finishes the activity. The
            // adapter refresh below is skipped.
            new SingleActionDialog(this, getResources().getString(R.string.daleel_1010),
                    getResources().getString(R.string.something_went_to_wrong), true)
                    .setListener(new SingleActionDialog.onClickListener() {
                        @Override
                        public void onNegative() {
                            finish();
                        }

                        @Override
                        public void onPositive() {
                            finish();
                        }
                    });
            return;
        }
        // Redraws with the shortened list before the button state is recomputed.
        adapter.notifyDataSetChanged();

        // Reported to the caller on back press
        orderChanged = true;

        updatePlaceOrderButton();
    }

    /**
     * Update the price total
     */
    public void updateTotal(double[] totals, boolean isPromoCodeValid) {
        // Sums every restaurant total and notes whether any is zero or negative.
        double totalAmount = 0;
        boolean hasNonPositiveTotal = false;
        for (double total : totals) {
            totalAmount += total;
            if (total <= 0.0) {
                hasNonPositiveTotal = true;
            }
        }
        // For example, totals [2.0, 0.0] leave the previously shown total in place, while [2.0,
        // 1.5] show 3.5 formatted to three decimals.
        if (!hasNonPositiveTotal) {
            textViewTotalAmount.setText(String
                    .format(getString(R.string.omr_price),
                            Utils.formatThreeDecimals(totalAmount)));
        }
        // A valid promo code always writes the total and turns off the adapter's checkout state.
        if (isPromoCodeValid) {
            adapter.setCheckoutEnabled(false);
            textViewTotalAmount.setText(String
                    .format(getString(R.string.omr_price),
                            Utils.formatThreeDecimals(totalAmount)));
        }
        updatePlaceOrderButton();
    }

    /**
     * Handle response object
     */
    @Override
    public void onJsonResponse(JSONObject response, String URL, String tag) {
        // One reply arrives per restaurant requested in fetchRestaurantStatuses. They are matched
        // by count, not by restaurant id.
        if (tag.equalsIgnoreCase("get_restaurant_status")) {
            Gson gson = new Gson();
            try {
                // If the reply has no promocode key, get throws, and the two alert texts below are
                // skipped along with it.
                Object promoCodeObject = response.get("promocode");
                ApiLocalStore.getInstance(activity).setShowPromocodeAlertTitle
                        (response.optString("promocodeAlertText"));
                ApiLocalStore.getInstance(activity).setPromocodeAlertTitle
                        (response.optString("promocodeAlertTitle"));
                // A string in place of a promo list is replaced by an empty array so Gson can fill
                // the list field of DefaultPromoCode.
                if (promoCodeObject instanceof String) {
                    System.out.println(promoCodeObject);
                    response.remove("promocode");
                    response.put("promocode", new JSONArray());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DefaultPromoCode defaultPromoCode = gson.fromJson(response.toString(),
                    DefaultPromoCode.class);

            if (defaultPromoCode != null) {
                // Debit card payment is enabled only when the flag is "1".
                ApiLocalStore.getInstance(this).setDebitCardPayment(defaultPromoCode
                        .getIsShowDebitCardStatus().equalsIgnoreCase("1") ? true : false);
            }
            // The promo alert is switched on only for a reply with a restaurant id and at least
            // one promo code. Its texts then override the ones saved above.
            if (defaultPromoCode != null && !TextUtils.isEmpty(defaultPromoCode.getRestaurantId()) &&
                    defaultPromoCode.getPromoCodes() != null && defaultPromoCode.getPromoCodes()
                    .size() > 0) {
                ApiLocalStore.getInstance(activity).setShowPromocodeAlert("1");
                ApiLocalStore.getInstance(activity)
                        .setShowPromocodeAlertTitle(defaultPromoCode
                                .getPromoAlertText());
                ApiLocalStore.getInstance(activity).setPromocodeAlertTitle(defaultPromoCode
                        .getPromoAlertTitle());
            }
            // Each payment setting is saved only when its key is present. The gateway title falls
            // back to the card string resource.
            if (response != null) {
                if (response.has("payment_gateway_ver")) {
                    ApiLocalStore.getInstance(activity).setPaymentGatewayVersion(response
                            .optString("payment_gateway_ver"));
                }
                if (response.has("show_payment_gateway")) {
                    ApiLocalStore.getInstance(activity).setShowPaymentGateway(response
                            .optString("show_payment_gateway"));
                }
                if (response.has("showpaymenttypes")) {
                    ApiLocalStore.getInstance(activity).setShowPaymentTypes(response
                            .optString("showpaymenttypes"));
                }
                if (response.has("payment_gateway_title_new")) {
                    ApiLocalStore.getInstance(activity).setPaymentGatewayTitle(response
                            .optString("payment_gateway_title_new"));
                } else {
                    ApiLocalStore.getInstance(activity).setPaymentGatewayTitle(getResources().
                            getString(R.string.card));
                }
            }

            if (defaultPromoCode != null) {
                promoCodes.add(defaultPromoCode);
            }

            // Example with three carts: statusIndex starts at 0, the first two replies move it to
            // 1 and 2, and the third reply sees 2 == size − 1 and runs the final check.
            if (statusIndex < cartItems.size() - 1) {
                statusIndex++;
                return;
            } else if (statusIndex == cartItems.size() - 1) {
                // Finished calling
                DaleelApplication.getInstance().setPromoCodes(promoCodes);

                busyMessage = "";

                // Check response status
                for (DefaultPromoCode defPromoCode : promoCodes) {
                    // A null entry stops the whole check, with no dialog and no navigation.
                    if (defPromoCode == null) {
                        return;
                    }
                    // Status 0 means closed and 2 means busy. Any other value adds nothing.
                    // Messages for several restaurants are joined by a blank line.
                    switch (defPromoCode.getOpenStatus()) {
                        case 0:
                            String restaurantName = findRestaurantName(cartItems,
                                    defPromoCode.getRestaurantId());
                            if (!TextUtils.isEmpty(busyMessage)) {
                                busyMessage += "\n\n" + restaurantName + " " + String
                                        .format(getString(R.string.closed_for_ordering));
                            } else {
                                busyMessage += restaurantName + " " + String
                                        .format(getString(R.string.closed_for_ordering));
                            }
                            break;
                        case 2:
                            restaurantName = findRestaurantName(cartItems,
                                    defPromoCode.getRestaurantId());
                            if (!TextUtils.isEmpty(busyMessage)) {
                                busyMessage += "\n\n" + restaurantName + " " + String
                                        .format(getString(R.string.busy_for_ordering));
                            } else {
                                busyMessage += restaurantName + " " + String
                                        .format(getString(R.string.busy_for_ordering));
                            }
                    }
                }
                // Any closed or busy restaurant stops the order with a single combined dialog.
                if (busyMessage.length() > 0) {
                    new SingleActionDialog(activity, busyMessage, true);
                    return;
                }
                // With no saved delivery address, the addresses for the saved location are fetched
                // first. The reply is handled in the get_delivery_address_on_loc branch.
                if (TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getDeliveryAddressId())) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", userId);
                    params.put("language", language);
                    params.put("locationid", ApiLocalStore
                            .getInstance(activity).getRestLocId());
                    sendRequestWithProgress("https://www.orders.example/webservice/get_delivery_addresses_on_location",
                            params, "get_delivery_address_on_loc");
                    return;
                }

                // Reached only when every restaurant is open and a delivery address is already
                // saved.
                Intent intent = new Intent(activity, CheckoutActivity.class);
                intent.putExtra("isFrom", "PreCheckout");
                startActivity(intent);
            }
        } else if (tag.equalsIgnoreCase("get_delivery_address_on_loc")) {
            Intent intent;
            Gson gson = new Gson();
            addressItem = gson.fromJson(response.toString(), ChooseAddressItem.class);
            String restaurantId = null;
            // The restaurant id passed to the address screens is taken from the first cart only.
            if (cartItems != null && cartItems.get(0) != null && !TextUtils.isEmpty(cartItems
                    .get(0).getItemId())) {
                restaurantId = cartItems.get(0).getItemId();
            }
            if (TextUtils.isEmpty(restaurantId)) {
                new SingleActionDialog(this, getResources().getString(R.string.daleel_1010),
                        getResources().getString(R.string.inavlid_restaurant_cart_message), true);
                return;
            }
            // No saved address opens the map screen to add one. Exactly one is stored as the
            // current delivery address before the chooser opens. More than one opens the chooser
            // directly.
            switch (addressItem.getData().size()) {
                case 0:
                    intent = new Intent(activity, AddMapAddressActivity.class);
                    intent.putExtra("isFrom", "PreCheckout");
                    intent.putExtra("pre_restaurant_id_key", restaurantId);
                    startActivity(intent);
                    break;
                case 1:
                    // Prefers the location name and falls back to the location id name. The same
                    // value is stored in both language fields.
                    if (addressItem.getData().get(0).getLocationName() != null && !addressItem
                            .getData().get(0).getLocationName().equals("")) {
                        ApiLocalStore.getInstance(activity).setRestLocName(addressItem.getData()
                                .get(0).getLocationName());
                        ApiLocalStore.getInstance(activity).setRestLocNameAr(addressItem.getData()
                                .get(0).getLocationName());
                    } else {
                        ApiLocalStore.getInstance(activity).setRestLocName(addressItem
                                .getData().get(0).getLocationIdName());
                        ApiLocalStore.getInstance(activity).setRestLocNameAr(addressItem
                                .getData().get(0).getLocationIdName());
                    }
                    ApiLocalStore.getInstance(activity).setRestLocIdName(addressItem
                            .getData().get(0).getLocationIdName());
                    ApiLocalStore.getInstance(activity).setRestLocIdNameAr(addressItem
                            .getData().get(0).getLocationIdName());
                    ApiLocalStore.getInstance(getApplicationContext())
                            .setRestAreaName(addressItem.getData()
                                    .get(0).getAreaName());
                    ApiLocalStore.getInstance(getApplicationContext())
                            .setRestAreaNameAr(addressItem.getData()
                                    .get(0).getAreaName());
                    ApiLocalStore.getInstance(activity).setRestLocLat(String.valueOf(addressItem
                            .getData().get(0).getAddressLat()));
                    ApiLocalStore.getInstance(activity).setRestLocLng(String.valueOf(addressItem
                            .getData().get(0).getAddressLong()));
                    ApiLocalStore.getInstance(activity).setRestLocId(String.valueOf(addressItem
                            .getData().get(0).getLocationId()));
                    ApiLocalStore.getInstance(activity).setRestAreaId(String.valueOf(addressItem
                            .getData().get(0).getAreaId()));
                    ApiLocalStore.getInstance(activity).setDeliveryAddressId(String.valueOf
                            (addressItem.getData().get(0).getAddressId()));
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLat(String.valueOf
                            (addressItem.getData().get(0).getAddressLat()));
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLng(String.valueOf
                            (addressItem.getData().get(0).getAddressLong()));
                    ApiLocalStore.getInstance(activity).setDeliveryAddress(addressItem
                            .getData().get(0).getFullAddress());
                    ApiLocalStore.getInstance(activity).setDeliveryAddressAr(addressItem
                            .getData().get(0).getFullAddressAr());
                    if (addressItem.getData().get(0).getLocationName() != null && !addressItem
                            .getData().get(0).getLocationName().equals("")) {
                        ApiLocalStore.getInstance(activity).setDeliveryAddressLocName(addressItem
                                .getData().get(0).getLocationName());
                        ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr(addressItem
                                .getData().get(0).getLocationName());
                    } else {
                        ApiLocalStore.getInstance(activity).setDeliveryAddressLocName(addressItem
                                .getData().get(0).getLocationIdName());
                        ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr(addressItem
                                .getData().get(0).getLocationIdName());
                    }
                    intent = new Intent(activity, ChooseAddressActivity.class);
                    intent.putExtra("isFrom", "PreCheckout");
                    intent.putExtra("pre_restaurant_id_key", restaurantId);
                    startActivity(intent);
                    break;
                default:
                    intent = new Intent(activity, ChooseAddressActivity.class);
                    intent.putExtra("isFrom", "PreCheckout");
                    intent.putExtra("pre_restaurant_id_key", restaurantId);
                    startActivity(intent);
            }
        } else if (tag.equalsIgnoreCase("promoCode")) {
            // The promo reply is written into the cart chosen by promoItemIndex. The selected flag
            // marks a percentage discount.
            cartItems.get(promoItemIndex).setTime(response
                    .optString("promocode_id"));
            cartItems.get(promoItemIndex).setDiscount(response
                    .optString("promocode"));
            cartItems.get(promoItemIndex).setTax(response
                    .optString("discount_value"));
            cartItems.get(promoItemIndex).setUnit(response
                    .optString("maxamount_value"));
            cartItems.get(promoItemIndex).setSelected(response
                    .optString("discount_type")
                    .equalsIgnoreCase("percentage"));

            // Re-enables checkout in the adapter and redraws so the promo shows.
            adapter.setCheckoutEnabled(true);
            adapter.notifyDataSetChanged();
        } else if (tag.equalsIgnoreCase("checkout")) {
            // Per restaurant, the stored open status and fee/time/minimum-order rows are replaced
            // by the server's values. The old rows are deleted first so no stale distance bands
            // remain.
            CheckOutUpdatedBean checkOutUpdatedBean = new Gson().fromJson(response.toString(),
                    CheckOutUpdatedBean.class);
            int i = 0, j = 0;
            for (i = 0; i < checkOutUpdatedBean.getData().size(); i++) {
                CheckOutUpdatedBean.Data restuarantData = checkOutUpdatedBean.getData().get(i);
                databaseHandler.restaurantCartTable.updateOpenStatus(restuarantData.getRestaurantId(),
                        "" + restuarantData.getOpenNow(), "" + restuarantData.getMultiMoa());
                databaseHandler.restaurantDeliveryFeeTable.deleteByRestId(restuarantData.getRestaurantId());
                databaseHandler.restaurantDeliveryTimeTable.deleteByRestId(restuarantData.getRestaurantId());
                databaseHandler.restaurantMinOrderAmountTable.deleteByRestId(restuarantData.getRestaurantId());
                databaseHandler.restaurantDeliveryFeeTable.insertDeliveryFees(restuarantData.getRestaurantId(),
                        restuarantData.getDeliveryFees());
                databaseHandler.restaurantDeliveryTimeTable.insertDeliveryTimes(restuarantData.getRestaurantId(),
                        restuarantData.getDeliveryTimes());
                // Minimum-order rows are inserted only when multiMoa is 1. Otherwise that
                // restaurant's table stays empty after the delete above.
                if (restuarantData.getMultiMoa() == 1) {
                    databaseHandler.restaurantMinOrderAmountTable.insertMinOrderAmounts(restuarantData
                            .getRestaurantId(), restuarantData.getMinOrderAmounts());
                }
                for (j = 0; j < restuarantData.getDishes().size(); j++) {
                    CheckOutUpdatedBean.Dish dish = restuarantData.getDishes().get(j);
                    StringBuilder sb = new StringBuilder();
                    // Builds a comma-separated list of customisation value ids and updates each
                    // stored value price. For example, ids 12 and 7 give "12,7," before trimming.
                    for (int k = 0; k < dish.getCustomisedItems().size(); k++) {
                        CheckOutUpdatedBean.Customised cust = dish.getCustomisedItems()
                                .get(k);
                        sb.append(cust.getValueId());
                        sb.append(",");
                        databaseHandler.cartCustomizationValueTable.updateValuePrice(restuarantData
                                .getRestaurantId(), dish.getDishId(), cust);
                    }
                    String custString = sb.toString().trim();
                    // Drops the trailing comma, so "12,7," becomes "12,7".
                    if (custString.endsWith(",")) {
                        custString = custString.substring(0, custString.length() - 1);
                    }
                    if (!TextUtils.isEmpty(custString)) {
                        // The list holds the whole joined string as its single element, so sorting
                        // and joining return it unchanged. For example, "12,7" stays "12,7".
                        List<String> list = Arrays.asList(custString);
                        Collections.sort(list);
                        dish.setExtraNote(TextUtils.join(",", list));
                    } else {
                        dish.setExtraNote(custString);
                    }
                    databaseHandler.cartDishTable.updateDishFromCheckout(restuarantData.getRestaurantId(), dish);
                }
            }

        } else {
            // Any tag not matched above clears every cart table for every restaurant, opens the
            // tracking screen with the raw reply and closes this screen.
            List<RestaurantCartBean> listItems = databaseHandler.restaurantCartTable
                    .getAllCarts();
            for (int i = 0; i < listItems.size(); i++) {
                databaseHandler.restaurantCartTable
                        .deleteByRestId(listItems.get(i).getItemId());
                databaseHandler.cartDishTable
                        .deleteByRestaurant(listItems.get(i).getItemId());
                databaseHandler.cartCustomizationValueTable.deleteForRestaurant(listItems
                        .get(i).getItemId());
                databaseHandler.restaurantDeliveryFeeTable
                        .deleteByRestId(listItems.get(i).getItemId());
                databaseHandler.restaurantDeliveryTimeTable
                        .deleteByRestId(listItems.get(i).getItemId());
                databaseHandler.restaurantMinOrderAmountTable.deleteByRestId(listItems
                        .get(i).getItemId());
            }
            startActivity(new Intent(activity,
                    OrderPlacedTrackingActivity.class).putExtra("orderDetail",
                    response.toString()));
            finish();
        }
    }

    /**
     * Returns "" for empty input, a missing id or no match. indexOf relies on
     * RestaurantCartBean.equals, so the lookup only works if equals compares the id set through
     * setItemIdValue.
     */
    public final String findRestaurantName(List<RestaurantCartBean> beans, String restaurantId) {
        if (beans == null || beans.size() == 0 || TextUtils.isEmpty(restaurantId)) {
            return "";
        }
        RestaurantCartBean tempBean = new RestaurantCartBean();
        tempBean.setItemIdValue(restaurantId);
        int index = beans.indexOf(tempBean);
        if (index == -1) {
            return "";
        }
        RestaurantCartBean currentBean = beans.get(index);
        if (currentBean == null) {
            return "";
        }
        return currentBean.getMenuCode();
    }

    @Override
    public void onResponse2(String response, String tag) {
        // String replies for promoCode and most other tags show the text in a dialog. A failed
        // address lookup goes straight to adding a map address, without a restaurant id extra.
        if (tag.equalsIgnoreCase("promoCode")) {
            new SingleActionDialog(activity, response, true);
        } else if (tag.equalsIgnoreCase("get_delivery_address_on_loc")) {
            Intent intent = new Intent(activity, AddMapAddressActivity.class);
            intent.putExtra("isFrom", "PreCheckout");
            startActivity(intent);
        } else if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }

        // Progress is dismissed for every tag.
        dismissProgress();
    }

    @Override
    public void onError2(Throwable error, String tag) {
        // Only a failed address lookup navigates. Other errors just dismiss progress.
        if (tag.equalsIgnoreCase("get_delivery_address_on_loc")) {
            Intent intent = new Intent(activity, AddMapAddressActivity.class);
            intent.putExtra("isFrom", "PreCheckout");
            startActivity(intent);
        }
        dismissProgress();
    }

    /**
     * Sends the cart to the checkout service; the reply updates the stored fees and dishes
     */
    public final void sendCheckoutRequest() {
        // Without internet, nothing is sent and only progress is dismissed.
        if (hasInternet()) {
            JSONArray groupArray = new JSONArray();
            try {
                // Rows are read from the adapter but counted by cartItems. The two hold the same
                // list after onResume.
                List<RestaurantCartBean> groupOrders = adapter.getCartItems();

                for (int i = 0; i < cartItems.size(); i++) {
                    RestaurantCartBean restaurantCart = groupOrders.get(i);

                    JSONObject groupObject = new JSONObject();
                    groupObject.put("restaurant_id", restaurantCart.getItemId());

                    JSONArray dishes = new JSONArray();
                    List<CartDishBean> cartDishes = databaseHandler.cartDishTable
                            .getDishes(restaurantCart.getItemId());
                    for (int j = 0; j < cartDishes.size(); j++) {
                        CartDishBean cartDish = cartDishes.get(j);
                        JSONObject dishObject = new JSONObject();
                        dishObject.put("dish_id", cartDish.getName());
                        dishObject.put("price", Utils.formatThreeDecimals(cartDish.getPrice()));
                        // The dish object is added to the array before its customise key is set.
                        // JSONArray keeps the object reference, so the key still appears in the
                        // sent JSON.
                        dishes.put(j, dishObject);

                        JSONArray customArray = new JSONArray();
                        // Customisations are looked up by restaurant, dish and the dish's remarks,
                        // so two lines of the same dish with different remarks are sent with their
                        // own lists.
                        List<CartDishCustomizationBean> customizations = databaseHandler
                                .cartCustomizationValueTable.getCustomizations(restaurantCart.getItemId(),
                                        cartDish.getName(), cartDish.getRemarks());
                        for (int k = 0; k < customizations.size(); k++) {
                            customArray.put(k, customizations.get(k).getCustomisationName());
                        }
                        dishObject.put("customise", customArray);
                    }
                    groupObject.put("dishes", dishes);
                    groupArray.put(i, groupObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty cart, or a JSONException before the first group, leaves nothing to send.
            if (groupArray.length() == 0) {
                dismissProgress();
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("language", language);
            params.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
            // Shape sent: a JSON array of {restaurant_id, dishes: [{dish_id, price, customise:
            // [names]}]}. The reply is handled in the checkout branch of onJsonResponse.
            params.put("orders", groupArray.toString());
            sendRequestDismissingOnError("https://www.orders.example/webservice/checkout", params,
                    "checkout");
        }
        dismissProgress();
    }

    public void restartActivity() {
        // Reuses the launching intent, so the original extras come back with it.
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void fetchRestaurantStatuses() {
        // Resetting the counter and the collected replies ensures an earlier attempt cannot
        // trigger the final check.
        statusIndex = -1;
        ApiLocalStore.getInstance(activity).setShowPromocodeAlert("0");
        promoCodes.clear();
        // The same list object is shared app-wide. Later adds in onJsonResponse go into it
        // directly.
        DaleelApplication.getInstance().setPromoCodes(promoCodes);

        // Reloaded so the request count matches the carts that actually remain in the database.
        cartItems = databaseHandler.restaurantCartTable
                .getAllCarts();
        if (cartItems != null) {
            // Call /restaurant_status/
            for (int i = 0; i < cartItems.size(); i++) {
                // statusIndex is set to 0 only when there is at least one cart. An empty cart
                // sends no requests and leaves it at -1.
                if (i == 0) {
                    statusIndex = 0;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("restaurant_id", cartItems.get(i).getItemId());
                params.put("language", language);
                params.put("user_id", userId);
                sendRequestWithProgress("https://www.orders.example/webservice/restaurant_status", params,
                        "get_restaurant_status");
            }
        }
    }
}
