/*
 * Runs the restaurant checkout screen: it loads the stored carts, shows them through a list
 * adapter and works out each restaurant's total from dish prices, a distance-based delivery fee
 * and a percentage surcharge. On load it sends a pre-order request for the first cart and a
 * checkout request listing every cart's dishes. Replies return to onJsonResponse keyed by a type
 * string, and the checkout reply rewrites the fee, time and minimum-amount tables before a new
 * distance pass runs. Placing an order is gated by minimum amounts, the pre-order disable flag,
 * open status and delivery range, then needs a confirmation dialog. cartItems, distances and the
 * adapter's totals share one index order, and placeOrderForced and orderInProgress steer the
 * button and taps.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.PaymentGateway;
import com.obvolin.infoline.adapters.restaurants.customer.CheckoutItemsListAdapter;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.PreOrderBean;
import com.obvolin.infoline.models.restaurant.customer.RestaurantCartBean;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishBean;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishCustomizationBean;
import com.obvolin.infoline.models.restaurant.resto_block.CheckOutUpdatedBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click listener itself so that updatePlaceOrderButton can attach this activity to
 * the place-order button only while ordering is allowed, and detach it otherwise.
 */
public class CheckoutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cartLayout)
    public RelativeLayout cartLayout;
    @BindView(R.id.parentTopLayout)
    public LinearLayout parentTopLayout;
    @BindView(R.id.emptyCartLayout)
    public LinearLayout emptyCartLayout;
    @BindView(R.id.btnAddItems)
    public Button btnAddItems;

    /**
     * Carts loaded from the restaurant cart table. Its positions are shared with distances,
     * adapter.itemTotals and the adapter's cart list, so every loop here pairs entries by index.
     */
    public List<RestaurantCartBean> cartItems;
    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;
    @BindView(R.id.recyclerViewItemsToCheckOut)
    public RecyclerView recyclerViewItemsToCheckOut;
    @BindView(R.id.btnPlaceOrder)
    public Button btnPlaceOrder;
    @BindView(R.id.textViewTotalAmount)
    public TextView textViewTotalAmount;
    @BindView(R.id.txtViewChange)
    public TextView txtViewChange;
    @BindView(R.id.txtViewAddress)
    public TextView txtViewAddress;
    @BindView(R.id.deliveryAddressLayout)
    public LinearLayout deliveryAddressLayout;
    public CheckoutItemsListAdapter adapter;
    /**
     * When true, going back reports RESULT_OK to the caller with an empty intent.
     */
    public boolean orderChanged = false;
    /**
     * Index into cartItems that the next promoCode reply writes its discount fields into. The
     * adapter callback or onActivityResult sets it before calling applyPromoCode, and it starts at
     * 0.
     */
    public int selectedPromoPosition;
    /**
     * Parsed reply of the last pre_place_order request. It stays null until that reply arrives,
     * and applyPreOrderPromoCode returns early while it is null.
     */
    public PreOrderBean.PreOrderResponse preOrderResponse;

    // Checks if Distance lies between restaurant and delivery address
    public List<Double> distances = new ArrayList<>();
    /**
     * Position in cartItems that the next calculateDistances call handles. resetDistances sets it
     * back to 0.
     */
    public int distanceIndex;
    /**
     * Result of the last checkAllItemsInRange pass: true when each cart's dish total reaches its
     * minimum order amount, and also true for an empty list.
     */
    public boolean allItemsInRange = true;
    /**
     * Menu code of the last cart that isAllRestaurantsOpen looked at. When that check fails, it
     * names the first cart whose status is not 1.
     */
    public String restaurantStatusName = "";


    /**
     * Status of that same cart. A value of 1 passes, 2 picks the busy message in onClick, and any
     * other value picks the closed message.
     */
    public int restaurantStatus = 1;

    public String outOfRangeRestaurantName = "";
    public boolean placeOrderForced = false;
    /**
     * Tap guard for onClick. Each accepted tap sets it, and it is cleared 300 ms later by
     * resetOrderGuardDelayed or at once in onRestart.
     */
    public boolean orderInProgress = false;

    /**
     * Blocking descendant focus on the top layout keeps its children, such as text fields, from
     * taking focus. The scroll listener calls this with true on every scroll.
     */
    public void setListFocusBlocked(boolean blocked)
    {
        if (blocked)
        {
            parentTopLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        else
        {
            parentTopLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }
    /**
     * calculateDistances appends to distances, so the list must be cleared and the index reset
     * first. Otherwise old and new entries would mix, and the size check in
     * isAllRestaurantsInRange would fail.
     */
    public void resetDistances()
    {
        distances.clear();
        distanceIndex = 0;
        calculateDistances();
    }

    public final void resetOrderGuardDelayed() {
        // The Handler is created on the calling thread, which is the UI thread from onClick. After
        // 300 ms the runnable clears the guard, so a second tap inside that window is turned away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                orderInProgress = false;
            }
        }, 300);
    }

    /**
     * Handles one cart per call and recurses until distanceIndex reaches cartItems.size(), so
     * three carts give three nested calls that each append one distance in kilometres. For each
     * cart it looks up the fee row, the delivery time and, for editable carts, the minimum order
     * amount, all by restaurant id and distance.
     */
    public void calculateDistances()
    {
        /*
        Calculating distance between restaurant and delivery address
         */
        Location deliveryLocation = new Location("");

        // Both stored delivery coordinates must be present. Otherwise no distance or fee can be
        // computed, so a dialog is shown and either of its buttons finishes the activity.
        if(!TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getDeliveryAddressLat()) && !TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getDeliveryAddressLng()))
        {
            deliveryLocation.setLatitude(Double.valueOf(ApiLocalStore.getInstance(activity).getDeliveryAddressLat()));
            deliveryLocation.setLongitude(Double.valueOf(ApiLocalStore.getInstance(activity).getDeliveryAddressLng()));

            Location restaurantLocation = new Location("");
            // The cart's remark and note strings are parsed as the restaurant latitude and
            // longitude. Double.valueOf throws NumberFormatException when either is empty or not
            // numeric.
            restaurantLocation.setLatitude(Double.valueOf(cartItems.get(distanceIndex).getRemark()));
            restaurantLocation.setLongitude(Double.valueOf(cartItems.get(distanceIndex).getNote()));

            double distance = deliveryLocation.distanceTo(restaurantLocation);
            // Location.distanceTo returns metres, and dividing by 1000 gives kilometres, so 2500 m
            // becomes 2.5. Kilometres are the unit used for the table lookups and for the range
            // check.
            distance = distance / 1000;
            distances.add(distance);

            /*
            Fetch delivery fee details for each restaurant
             */
            RestaurantCartBean restaurantCartBean = databaseHandler.restaurantDeliveryFeeTable.findDeliveryFee(cartItems.get(distanceIndex).getItemId(), distance);

            /*
            Fetch delivery time for each restaurant and set comment
             */
            String deliveryTime = databaseHandler.restaurantDeliveryTimeTable.getDeliveryTime(cartItems.get(distanceIndex).getItemId(), distance);

            // Copies the fee row into the cart. calculateItemTotals then reads available as the
            // waiver flag, category as the order amount at which the fee is waived, and
            // description as the fee itself.
            cartItems.get(distanceIndex).setAvailable(restaurantCartBean.getAvailable());
            cartItems.get(distanceIndex).setCategory(restaurantCartBean.getCategory());
            cartItems.get(distanceIndex).setDescription(restaurantCartBean.getDescription());

            // The delivery time text is kept in comment and is sent as delivery_time when the
            // order is placed.
            cartItems.get(distanceIndex).setComment(deliveryTime);

            /*
            Fetch minimum order amount for each restaurant if multi MOA enabled
            */
            if(cartItems.get(distanceIndex).getEditable())
            {
                String minOrderAmount = databaseHandler.restaurantMinOrderAmountTable.getMinOrderAmount(cartItems.get(distanceIndex).getItemId(), distance);
                // An editable cart stores its distance-based minimum order amount in dishName.
                // checkAllItemsInRange still recomputes the amount for editable carts through
                // getDeliveryFeeText and reads dishName only for carts that are not editable.
                cartItems.get(distanceIndex).setDishName(minOrderAmount);
            }


            // The index moves forward before recursing, so the nested call handles the next cart.
            distanceIndex++;

            if (distanceIndex != cartItems.size()) {
                calculateDistances();
            }

            // distanceIndex is a field, so it already equals cartItems.size() when each nested
            // call returns. This block therefore runs in the innermost call and again in each
            // outer one: with three carts, the totals are recomputed three times.
            if (distanceIndex == cartItems.size()) {
                checkAllItemsInRange();
                calculateItemTotals();
                dismissProgress();
            }

            // Runs after the table values were copied in above. This way the fee override from the
            // pre-order reply is written back into description, the field calculateItemTotals
            // treats as the delivery fee.
            if(preOrderResponse != null && !TextUtils.isEmpty(preOrderResponse.getUpdateDeliveryFee()) && preOrderResponse.getUpdateDeliveryFee().equalsIgnoreCase("1"))
            {
                String newDeliveryFee = preOrderResponse.getNewDeliveryFee();
                if(cartItems == null) {
                    cartItems = databaseHandler.restaurantCartTable.getAllCarts();
                }

                if(cartItems != null && cartItems.size() > 0) {

                    // Only the first cart is updated
                    cartItems.get(0).setDescription(newDeliveryFee);
                    adapter.notifyDataSetChanged();
                }
            }

        }
        else
        {
            new SingleActionDialog(activity, "Delivery address location empty", true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    finish();
                }

                @Override
                public void onNegative() {
                    finish();
                }
            });
        }
    }

    /**
     * Sends each cart's restaurant id with each dish's id, formatted price and customisation names
     * under type checkout. The server then replies with current status, fees and prices, which
     * onJsonResponse stores. Nothing is sent when offline.
     */
    public final void sendCheckoutRequest() {

        if(hasInternet()) {
            JSONArray orderArray = new JSONArray();

            try {
                // Carts are read from the adapter's list, but the loop runs to cartItems.size(),
                // so both lists must have the same length and order.
                List<RestaurantCartBean> cartArray = adapter.getCartBeans();

                for (int i = 0; i < cartItems.size(); i++) {
                    RestaurantCartBean cartBean = cartArray.get(i);
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("restaurant_id", cartBean.getItemId());
                    JSONArray dishArray = new JSONArray();

                    // Dishes come from the cart dish table per restaurant id. A dish's name field
                    // carries its dish id, and together with remarks it selects the dish's
                    // customisation rows.
                    List<CartDishBean> cartDishBeanList = databaseHandler.cartDishTable.getDishes(cartBean.getItemId());

                    for (int l = 0; l < cartDishBeanList.size(); l++) {
                        CartDishBean cartDish = cartDishBeanList.get(l);
                        JSONObject dishObject = new JSONObject();
                        dishObject.put("dish_id", cartDish.getName());
                        dishObject.put("price", Utils.formatThreeDecimals(cartDish.getPrice()));
                        dishArray.put(l, dishObject);

                        JSONArray customisArray = new JSONArray();

                        List<CartDishCustomizationBean> cartDishCustomizationBeanList = databaseHandler.cartCustomizationValueTable.getCustomizations(cartBean.getItemId(), cartDish.getName(), cartDish.getRemarks());

                        for (int k = 0; k < cartDishCustomizationBeanList.size(); k++) {
                            customisArray.put(k, cartDishCustomizationBeanList.get(k).getCustomisationName());
                        }

                        dishObject.put("customise", customisArray);

                    }

                    jsonObj.put("dishes", dishArray);
                    orderArray.put(i, jsonObj);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A JSONException leaves only the carts added so far. An empty array, as with an empty
            // cart, ends the call and dismisses the progress that loadCheckoutData showed.
            if(orderArray.length() == 0) {
                dismissProgress();
                return;
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("language", language);
            map.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
            map.put("orders", orderArray.toString());

            sendRequestDismissingOnError("https://www.orders.example/webservice/checkout", map, "checkout");
        }

    }

    /**
     * Per cart: total = rounded dish total + delivery fee, where the fee drops to 0 when the
     * waiver flag is set and the dish total reaches the threshold. The sku percentage is then
     * added on top. Example: dishes 4.000, fee 0.500, threshold 5, sku 5 gives 4.5 + 4.5*5/100 =
     * 4.725. With dishes 6.000 the fee is waived, giving 6.300.
     */
    public final void calculateItemTotals() {
        adapter.itemTotals = new double[cartItems.size()];
        for (int i = 0; i < cartItems.size(); i++) {
            // The dish total goes through formatThreeDecimals and back to a double, so the
            // threshold comparison uses the value rounded to three decimals.
            double totalAmount = Double.valueOf(Utils.formatThreeDecimals(Double.valueOf(databaseHandler.cartDishTable.getTotalPrice(cartItems.get(i).getItemId()))));
            Double deliveryValue = (double) 0;
            if (!TextUtils.isEmpty(cartItems.get(i).getDescription()))
            {
                deliveryValue = Double.parseDouble(cartItems.get(i).getDescription());
                if(cartItems.get(i).getAvailable())
                {
                    if (totalAmount >= Double.parseDouble(cartItems.get(i).getCategory())) {
                        deliveryValue = (double) 0;
                    }
                }
            }

            totalAmount = totalAmount + deliveryValue;
            totalAmount = totalAmount + (totalAmount * Double.parseDouble(cartItems.get(i).getSku())) / 100;
            adapter.itemTotals[i] = totalAmount;
        }
        // itemTotals must be filled before this call, because updateTotalAmount sums the array and
        // then reruns checkAllItemsInRange.
        updateTotalAmount(adapter.itemTotals, false);
        adapter.setCartBeans(cartItems);
    }

    /**
     * Order matters: setupRecyclerView fetches the DatabaseHandler instance, and loadCheckoutData
     * needs it to read the carts.
     */
    public final void setupViews() {
        imageViewBack.setOnClickListener(view -> {
            onBackPressed();
        });

        setupRecyclerView();

        loadCheckoutData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK with request code 369 and a data intent. A promo position extra
        // of -1 (the default) leaves selectedPromoPosition unchanged, and a promo is applied only
        // when both the restaurant id and the code are non-empty.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == 369) {
                if (null != data) {
                    int promoPosition = data.getIntExtra("promoselectedposition_key", -1);
                    String restOrStoreId = data.getStringExtra("restaurant_id_key");
                    String code = data.getStringExtra("promo_code_key");
                    if (promoPosition != -1) {
                        this.selectedPromoPosition = promoPosition;
                    }
                    if (!TextUtils.isEmpty(restOrStoreId) && !TextUtils.isEmpty(code)) {
                        applyPromoCode(restOrStoreId, code);
                    }
                }
            }
    }

    @Override
    public void onBackPressed() {
        // Without orderChanged the caller gets the default result, since only this branch sets
        // RESULT_OK.
        if (orderChanged) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onClick(View view) {

        /**
         * Ignore taps while a previous tap is still being handled
         */
        if (orderInProgress) {
            // A rejected tap also schedules a reset, so the guard is cleared again 300 ms later.
            resetOrderGuardDelayed();
            Toast.makeText(this, "Please wait", Toast.LENGTH_SHORT).show();
            return;
        }

        orderInProgress = true;
        resetOrderGuardDelayed();

        if (view == btnPlaceOrder) {
            hideKeyboard();
            if (hasInternet()) {
                if (!ApiLocalStore.getInstance(activity).getUserId().isEmpty()) {
                    // for validating the business status
                    if (isAllRestaurantsOpen()) {
                        //for validating the Delivery range
                        if (isAllRestaurantsInRange()) {
                            JSONArray jsonArray = new JSONArray();
                            // Collects each cart's menu code joined by commas, so carts A and B
                            // give "A,B". The result fills the confirmation message.
                            String restaurantNames = "";
                            try {
                                List<RestaurantCartBean> cartBeans = adapter.getCartBeans();
                                for (int i = 0; i < cartItems.size(); i++) {
                                    RestaurantCartBean cartBean = cartBeans.get(i);

                                    if (TextUtils.isEmpty(restaurantNames)) {
                                        restaurantNames = cartBean.getMenuCode();
                                    }
                                    else {
                                        restaurantNames = restaurantNames + "," + cartBean.getMenuCode();
                                    }

                                    JSONObject jsonObj = new JSONObject();
                                    jsonObj.put("rest_id", cartBean.getItemId());

                                    // The subtitle is sent as Base64 of its UTF-8 bytes, with
                                    // encoded set to 1 to mark it. With DEFAULT flags, the encoded
                                    // text includes line breaks.
                                    byte[] data = new byte[0];
                                    // Both branches encode as UTF-8. StandardCharsets needs KITKAT
                                    // or later, and the charset-name form declares a checked
                                    // exception; if that exception were thrown, data would stay
                                    // empty and an empty instruction would be sent.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        data = cartBean.getSubtitle().getBytes(StandardCharsets.UTF_8);
                                    }
                                    else {
                                        try {
                                            data = cartBean.getSubtitle().getBytes("UTF-8");
                                        }
                                        catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    String specialInstruction = Base64.encodeToString(data, Base64.DEFAULT);
                                    jsonObj.put("special_instruction", specialInstruction);
                                    jsonObj.put("encoded", "1");
                                    jsonObj.put("payment_mode", cartBean.getUnitCount());
                                    jsonObj.put("card_on_delivery", cartBean.getRating());
                                    jsonObj.put("promocode_id", cartBean.getTime());
                                    jsonObj.put("promocode", cartBean.getDiscount());
                                    jsonObj.put("promocode_discount", TextUtils.isEmpty(cartBean.getOptions()) ? "0.00" : Utils.formatThreeDecimals(cartBean.getOptions()));
                                    jsonObj.put("subtotal", cartBean.getExtraFee());
                                    jsonObj.put("repeat_order_id", cartBean.getSessionKeyValue());
                                    if (cartBean.getInstruction() != null && !cartBean.getInstruction().equals(""))
                                        jsonObj.put("opted_delivery", cartBean.getInstruction());
                                    // The delivery fee is worked out as in calculateItemTotals,
                                    // but against extraFee, the value sent as subtotal, which
                                    // counts as 0 when empty. Example: subtotal 5.000 with
                                    // threshold 5 and the waiver set sends delivery_fee 0.000;
                                    // without the waiver it sends the fee text from description.
                                    double orderTotalWithExtraFee = Double.parseDouble(cartBean.getExtraFee().equals("") ? "0" : cartBean.getExtraFee());
                                    orderTotalWithExtraFee = Double.valueOf(Utils.formatThreeDecimals(orderTotalWithExtraFee));
                                    Double deliveryValue = (double) 0;
                                    if (!TextUtils.isEmpty(cartBean.getDescription())) {
                                        deliveryValue = Double.parseDouble(cartBean.getDescription());
                                        if (cartBean.getAvailable()) {
                                            if (orderTotalWithExtraFee >= Double.parseDouble(cartBean.getCategory())) {
                                                deliveryValue = (double) 0;
                                            }
                                        }
                                    }
                                    jsonObj.put("delivery_fee", Utils.formatThreeDecimals(deliveryValue));
                                    jsonObj.put("tax_amount", cartBean.getExtraLabel());
                                    jsonObj.put("net_amount", cartBean.getImageUrl());
                                    jsonObj.put("delivery_time", cartBean.getComment());

                                    JSONArray dishArray = new JSONArray();

                                    List<CartDishBean> cartDishBeanList = databaseHandler.cartDishTable.getDishes(cartBean.getItemId());

                                    // number_of_items counts distinct dish rows for the
                                    // restaurant, not the sum of their quantities.
                                    jsonObj.put("number_of_items", cartDishBeanList.size());

                                    // dishIterating
                                    for (int l = 0; l < cartDishBeanList.size(); l++) {

                                        CartDishBean cartDish = cartDishBeanList.get(l);
                                        JSONObject dishObject = new JSONObject();

                                        List<CartDishCustomizationBean> cartDishCustomizationBeanList = databaseHandler.cartCustomizationValueTable.getCustomizations(cartBean.getItemId(), cartDish.getName(), cartDish.getRemarks());

                                        // Generate ref id only if it has customisation
                                        String refId = "";
                                        if (cartDishCustomizationBeanList != null && cartDishCustomizationBeanList.size() > 0) {
                                            // The ref id is the current time in milliseconds
                                            // followed by the cart index as text, so for cart 2 it
                                            // ends in 2. The dish and each of its
                                            // customisation_values entries carry the same ref_id.
                                            refId = refId + System.currentTimeMillis() + i;
                                        }

                                        dishObject.put("ref_id", refId);
                                        dishObject.put("dish_id", cartDish.getName());
                                        // When isChecked is set, the discounted price is taken
                                        // from price; otherwise the note value is sent as the
                                        // discounted price.
                                        dishObject.put("discount_available", cartDish.isChecked() ? "1" : "0");
                                        if (cartDish.isChecked()) {
                                            dishObject.put("discounted_price", Utils.formatThreeDecimals(cartDish.getPrice()));
                                        }
                                        else {
                                            dishObject.put("discounted_price", Utils.formatThreeDecimals(cartDish.getNote()));
                                        }

                                        dishObject.put("qty", cartDish.getPosition());
                                        dishObject.put("customisation", cartDish.isEnabled() ? "1" : "0");
                                        // For customised dishes, price is the base variant plus
                                        // the summed customisation value prices, so variant 2.000
                                        // with customisations totalling 0.500 sends 2.500.
                                        // Uncustomised dishes send variant as is.
                                        dishObject.put("updated_price", Utils.formatThreeDecimals(cartDish.getPrice()));
                                        if (cartDish.isEnabled()) {
                                            dishObject.put("price", Utils.formatThreeDecimals(Double.parseDouble(cartDish.getVariant()) + databaseHandler.cartCustomizationValueTable.getTotalPrice(cartDish.getCustomisationId(), cartDish.getName(), cartDish.getRemarks())));
                                        }
                                        else {
                                            dishObject.put("price", cartDish.getVariant());
                                        }
                                        // total_price multiplies the dish's price field by its
                                        // quantity, held in position: 2.500 with quantity 3 gives
                                        // 7.500.
                                        dishObject.put("total_price", Utils.formatThreeDecimals(Double.parseDouble(cartDish.getPrice()) * cartDish.getPosition()));
                                        dishArray.put(l, dishObject);

                                        JSONArray customisArray = new JSONArray();

                                        for (int k = 0; k < cartDishCustomizationBeanList.size(); k++) {
                                            CartDishCustomizationBean cartDishCustomizationBean = cartDishCustomizationBeanList.get(k);
                                            JSONObject customisationObject = new JSONObject();
                                            customisationObject.put("ref_id", refId);
                                            customisationObject.put("customisation_id", cartDishCustomizationBean.getCustomisationId());
                                            customisationObject.put("value_id", cartDishCustomizationBean.getValueId());
                                            customisationObject.put("value_price", Utils.formatThreeDecimals(cartDishCustomizationBean.getValuePrice()));
                                            customisationObject.put("multi_select", cartDishCustomizationBean.getMultiselect());
                                            customisationObject.put("cust_val_count", cartDishCustomizationBean.getCustValueCount());
                                            customisArray.put(k, customisationObject);
                                        }
                                        dishObject.put("customisation_values", customisArray);
                                    }
                                    jsonObj.put("dishes", dishArray);
                                    jsonArray.put(i, jsonObj);
                                }
                            }
                            catch (Exception e) {
                                // Any exception, including a number parse failure, ends the tap
                                // here after logging. No request is sent and the button state is
                                // unchanged.
                                e.printStackTrace();
                                return;
                            }


                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("language", language);
                            map.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
                            map.put("address_id", ApiLocalStore.getInstance(activity).getDeliveryAddressId());
                            map.put("orders", jsonArray.toString());
                            map.put("device_type", "1");

                            // Current coordinates are sent only when a latitude is stored and it
                            // is not the string "0.0".
                            if (ApiLocalStore.getInstance(activity).getUserLat() != null && !ApiLocalStore.getInstance(activity).getUserLat().equals("0.0")) {
                                map.put("current_lat", ApiLocalStore.getInstance(activity).getUserLat());
                                map.put("current_lon", ApiLocalStore.getInstance(activity).getUserLng());
                            }

                            map.put("app_version", new AppUtils().getAppVersionName(this));


                            // The request is sent only from the dialog's confirm button; the
                            // review button just closes the dialog. After sending, the button is
                            // dimmed until onResponse2 or onError2 re-enables it, or the success
                            // path finishes the activity.
                            showPlaceOrderDialog(restaurantNames, new PlaceOrderDialogListener() {
                                @Override
                                public void onConfirm() {
                                    sendRequestWithProgress("https://www.orders.example/webservice/place_order", map, "");
                                    Utils.trackScreen((DaleelApplication) getApplication(), CheckoutActivity.this, "Place Order Button");

                                    updatePlaceOrderButton(false);

                                }
                            });


                        }
                        else {
                            // outOfRangeRestaurantName was filled by isAllRestaurantsInRange with
                            // the first cart that failed.
                            new SingleActionDialog(activity,getString(R.string.out_of_range) , outOfRangeRestaurantName + " " + getString(R.string.restaurant_not_in_range_msg) , true);
                        }
                    }
                    else {

                        // Status 2 shows the busy message for the failing cart, and any other
                        // status other than 1 shows the closed message. A second, general dialog
                        // is then created as well.
                        if (restaurantStatus == 2) {
                            new SingleActionDialog(activity, activity.getString(R.string.app_name), restaurantStatusName + " " + activity.getString(R.string.restaurant_busy_message), true);
                        }
                        else {
                            new SingleActionDialog(activity, activity.getString(R.string.app_name), restaurantStatusName + " " + activity.getString(R.string.restaurant_closed_message), true);
                        }


                        new SingleActionDialog(activity, getString(R.string.one_of_ur_restaurant_not_accepting_order), true);
                    }
                }
                else {
                    showDialogLayout(R.layout.logindialog_rest);
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the current module to 1 before inflating. ButterKnife binding must come before
        // setupViews, because the listeners and adapter use the bound views.
        super.onCreate(savedInstanceState);

        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.layout_activity_checkout);
        ButterKnife.bind(this);
        setupViews();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears the tap guard when the activity comes back, so the first tap after returning is
        // accepted at once.
        orderInProgress = false;
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Checkout Page");
    }

    /**
     * Returns false until every cart has a distance, so a pass still running, or one stopped by a
     * missing address, blocks ordering. A distance of -1 or above the cart's variant value fails
     * and records that cart's name: 4.2 against 5 passes, 6.1 fails. An empty cart list returns
     * false.
     */
    public boolean isAllRestaurantsInRange() {

        if (distances.size() != cartItems.size()) {
            return false;
        }
        for (int i = 0; i < distances.size(); i++) {
            if (distances.get(i) == -1) {
                outOfRangeRestaurantName = cartItems.get(i).getMenuCode();
                return false;
            }
            else {
                if (distances.get(i) <= Double.parseDouble(cartItems.get(i).getVariant())) {
                    continue;
                }
                else {
                    outOfRangeRestaurantName = cartItems.get(i).getMenuCode();
                    return false;
                }
            }
        }

        return distances.size() > 0;
    }

    /**
     * Stops at the first cart whose quantity field (its status) is not 1, leaving that cart's name
     * and status for the dialog in onClick. When all carts are open, the fields hold the last
     * cart's values.
     */
    public boolean isAllRestaurantsOpen() {
        restaurantStatus = 1;
        for (int i = 0; i < cartItems.size(); i++) {
            restaurantStatusName = cartItems.get(i).getMenuCode();
            restaurantStatus = cartItems.get(i).getQuantity();
            if(cartItems.get(i).getQuantity() != 1) {
                return false;
            }
        }

        return true;
    }

    /**
     * Loads the carts, builds the adapter, then starts two requests: pre_place_order for the first
     * cart, or the promo fallback when there are no carts, and checkout for all carts. The
     * progress shown here is dismissed when the order array is empty, when the distance pass ends,
     * or in the reply handlers.
     */
    public final void loadCheckoutData() {
        super.onResume();

        Utils.trackScreen((DaleelApplication) getApplication(), this, "Checkout Page");

        // loggedIn and userId are inherited fields. applyPromoCode sends userId, and loggedIn
        // decides whether the checkout reply starts a distance pass.
        loggedIn = ApiLocalStore.getInstance(this).isUserLoggedIn();
        userId = ApiLocalStore.getInstance(this).getUserId();

        cartItems = databaseHandler.restaurantCartTable.getAllCarts();
        adapter = new CheckoutItemsListAdapter(activity, cartItems);
        // A promo tap in a row records that row's position before sending, so the promoCode reply
        // updates the matching cart.
        adapter.setItemClickListener((position, restaurantId, promoCode) -> {

            hideKeyboard();
            selectedPromoPosition = position;
            applyPromoCode(restaurantId, promoCode);

        });
        recyclerViewItemsToCheckOut.setAdapter(adapter);

        // Runs the minimum-amount check on local data before any reply arrives, so the button
        // starts enabled or dimmed from the stored totals.
        checkAllItemsInRange();

        // In the empty-list branch, handlePreOrderFallback runs while preOrderResponse is still
        // null, so applyPreOrderPromoCode returns without applying anything.
        if(cartItems.size() > 0 && cartItems.get(0) != null) {
            requestPreOrder(cartItems.get(0).getItemId());
        }
        else
        {
            handlePreOrderFallback();
        }

        showProgress();

        sendCheckoutRequest();

        // Shows the Arabic address when the language is ar and one is stored, otherwise the
        // default address. Without a login or an address id, the label switches to select and the
        // address is cleared.
        if (loggedIn && !ApiLocalStore.getInstance(activity).getDeliveryAddressId().isEmpty()) {
            txtViewChange.setText(getString(R.string.Change));
            if (language.equalsIgnoreCase("ar") && !TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getDeliveryAddressAr())) {
                txtViewAddress.setText(ApiLocalStore.getInstance(activity).getDeliveryAddressAr());
            }
            else {
                txtViewAddress.setText(ApiLocalStore.getInstance(activity).getDeliveryAddress());
            }

        }
        else {
            txtViewChange.setText(getString(R.string.select));
            txtViewAddress.setText("");
        }
    }

    /**
     * Besides the list layout, this wires a scroll listener that blocks focus on every scroll,
     * fetches the database handler, and shows the cart layout rather than the empty state.
     */
    public final void setupRecyclerView() {
        recyclerViewItemsToCheckOut.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewItemsToCheckOut.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setListFocusBlocked(true);
            }
        });
        databaseHandler = DatabaseHandler.getInstance(this);
        showEmptyCartState(false);
    }

    /**
     * When the stored promo alert flag is 1, the auto-apply waits for the dialog's positive
     * button, and the negative button skips it. Otherwise it runs at once. In both cases
     * applyPreOrderPromoCode does nothing while preOrderResponse is null.
     */
    public final void handlePreOrderFallback() {
        if(ApiLocalStore.getInstance(activity).getShowPromocodeAlert().equalsIgnoreCase("1"))
        {
            new SingleActionDialog(activity, ApiLocalStore.getInstance(activity).getPromocodeAlertTitle(), ApiLocalStore.getInstance(activity).getShowPromocodeAlertTitle(), true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    applyPreOrderPromoCode(preOrderResponse);
                }

                @Override
                public void onNegative() {

                }
            });
        }
        else
        {
            applyPreOrderPromoCode(preOrderResponse);
        }
    }

    /**
     * Compares each cart's rounded dish total with a minimum order amount. For editable carts the
     * amount is recomputed from distance; for others it is read from dishName. The first cart
     * below its minimum sets the flag false and stops the loop, so a total of 3.500 against a
     * minimum of 4 dims the button. A null list leaves the button untouched.
     */
    public void checkAllItemsInRange() {
        allItemsInRange = true;
        if (cartItems != null) {
            for (int i = 0; i < cartItems.size(); i++) {
                double totalAmount = Double.valueOf(Utils.formatThreeDecimals(Double.valueOf(databaseHandler.cartDishTable.getTotalPrice(cartItems.get(i).getItemId()))));
                if (totalAmount >= Double.parseDouble( cartItems.get(i).getEditable()? getDeliveryFeeText(cartItems.get(i)) : cartItems.get(i).getDishName())) {
                    allItemsInRange = true;
                } else {
                    allItemsInRange = false;
                    break;
                }
            }
            updatePlaceOrderButton(allItemsInRange);
        }
    }

    /**
     * Asks the server about one restaurant for the stored delivery address. The reply comes back
     * as type pre_place_order, either in onJsonResponse or through onResponse2 and onError2.
     */
    public final void requestPreOrder(String restaurant_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("language", language);
        params.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
        params.put("delivery_address_id", ApiLocalStore.getInstance(activity).getDeliveryAddressId());
        params.put("restaurant_id", restaurant_id);
        params.put("device_type", "1");

        sendRequestDismissingOnError("https://www.orders.example/webservice/pre_place_order", params, "pre_place_order");
    }

    public final void updatePlaceOrderButton(boolean canPlaceOrder) {
        // While placeOrderForced is set, the button stays disabled whatever canPlaceOrder says. It
        // is set when the pre-order response disables place order, and cleared on a pre-order
        // error or message.
        boolean allowOrder = !placeOrderForced && canPlaceOrder;
        if (allowOrder) {
            btnPlaceOrder.setAlpha(1f);
            btnPlaceOrder.setOnClickListener(this);
        }
        else {
            // Dimming also removes this activity as the listener, so taps on the dimmed button do
            // nothing.
            btnPlaceOrder.setAlpha(0.5f);
            btnPlaceOrder.setOnClickListener(null);
        }
    }

    /**
     * The reply arrives as type promoCode and is written into cartItems at selectedPromoPosition,
     * so callers must set that position first. Calls made while offline send nothing.
     */
    public final void applyPromoCode(String restOrStoreId, String code) {
        hideKeyboard();
        if (hasInternet()) {
            HashMap<String, String> subParams = new HashMap<>();
            // userId is filled with the user id in loadCheckoutData, so it is sent as user_id.
            subParams.put("user_id", userId);
            subParams.put("restaurant_id", restOrStoreId);
            subParams.put("promocode", code);
            subParams.put("language", language);
            sendRequestWithProgress("https://www.orders.example/webservice/apply_promocode", subParams, "promoCode");
        }
    }

    /**
     * Returns the minimum order amount for the cart at its current distance. It measures from the
     * stored delivery coordinates, or from the stored restaurant-location coordinates when no
     * delivery latitude is stored. If neither is stored, the delivery Location keeps its default
     * coordinates of 0,0.
     */
    public final String getDeliveryFeeText(RestaurantCartBean restaurantCartBean) {

        Location deliveryLocation = new Location("");

        if(!TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getDeliveryAddressLat()))
        {
            deliveryLocation.setLatitude(Double.valueOf(ApiLocalStore.getInstance(activity).getDeliveryAddressLat()));
            deliveryLocation.setLongitude(Double.valueOf(ApiLocalStore.getInstance(activity).getDeliveryAddressLng()));
        }
        else if(!TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLat()))
        {
            deliveryLocation.setLatitude(Double.valueOf(ApiLocalStore.getInstance(activity).getRestLocLat()));
            deliveryLocation.setLongitude(Double.valueOf(ApiLocalStore.getInstance(activity).getRestLocLng()));
        }


        Location restaurantLocation = new Location("");
        restaurantLocation.setLatitude(Double.valueOf(restaurantCartBean.getRemark()));
        restaurantLocation.setLongitude(Double.valueOf(restaurantCartBean.getNote()));

        double distance = deliveryLocation.distanceTo(restaurantLocation);
        distance = distance / 1000;
        return databaseHandler.restaurantMinOrderAmountTable.getMinOrderAmount(restaurantCartBean.getItemId(), distance);
    }

    public void showEmptyCartState(boolean isEmpty) {
        if (isEmpty) {
            emptyCartLayout.setVisibility(View.VISIBLE);
            cartLayout.setVisibility(View.GONE);
        }
        else {
            cartLayout.setVisibility(View.VISIBLE);
            emptyCartLayout.setVisibility(View.GONE);

        }
        // Also wires the add-items button to the back action, which returns the orderChanged
        // result.
        btnAddItems.setOnClickListener((view) -> onBackPressed());
    }

    /**
     * Does nothing while the activity is finishing. The amount parameter receives the joined
     * restaurant names and is formatted into the confirmation text.
     */
    public final void showPlaceOrderDialog(String amount, final PlaceOrderDialogListener listener) {
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.RestaurantDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.place_order_dialog, null);

        // The minimum width is 85% of the visible window frame, so a 1000 px frame gives 850 px.
        view.setMinimumWidth((int) (displayRectangle.width() * 0.85f));
        dialog.setContentView(view);

        TextView dialogMessage = dialog.findViewById(R.id.dialog_message_tv);
        String msg = String.format(getString(R.string.place_order_conform_msg), amount);
        if (dialogMessage != null) {
            dialogMessage.setText(msg);
        }

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        // The buttons are looked up after show, on the content view set above. Confirm dismisses
        // the dialog and then calls the listener on the UI thread.
        Button reviewBtn = dialog.findViewById(R.id.review_btn);
        reviewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button confirmBtn = dialog.findViewById(R.id.continue_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sums the per-cart totals into the footer, but leaves the text unchanged when any total is
     * zero or less, unless confirmButtonToggle is set; that flag also hides the adapter summary.
     * So [4.725, 6.300] shows 11.025, while [4.725, 0] keeps the old text. It always ends with the
     * minimum-amount check.
     */
    public void updateTotalAmount(double[] amounts, boolean confirmButtonToggle) {
        Boolean isClosed = false;
        double totalAmount = 0d;

        for (double amount : amounts) {
            totalAmount += amount;

            if (amount <= 0)
                isClosed = true;
        }

        if(!isClosed) {
            textViewTotalAmount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(totalAmount)));
        }

        if (confirmButtonToggle) {
            adapter.setShowSummary(false);
            textViewTotalAmount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(totalAmount)));
        }

        checkAllItemsInRange();

    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String result, String type) {
        if(type.equalsIgnoreCase("pre_place_order"))
        {
            String alertMsg = "";

            // Gson maps the JSON onto the response bean. It is kept in the field so that later
            // distance passes and the promo fallback can read it.
            preOrderResponse = new Gson().fromJson(jsonObject.toString(), PreOrderBean.PreOrderResponse.class);

            if(preOrderResponse == null) {
                handlePreOrderFallback();
                return;
            }

            // Joins every alert line with a blank line between them. The positive button finishes
            // the activity when place order is disabled; otherwise it tries the auto-applied
            // promo. With no alert, the fallback path runs instead.
            if(!TextUtils.isEmpty(preOrderResponse.getShowAlert()) && preOrderResponse.getShowAlert().equalsIgnoreCase("1"))
            {
                for(String msg : preOrderResponse.getAlertText())
                    alertMsg = alertMsg + msg + "\n\n";

                new SingleActionDialog(this, preOrderResponse.getAlertTitle(), alertMsg, true).setListener(new SingleActionDialog.onClickListener() {
                    @Override
                    public void onPositive() {

                        if(!TextUtils.isEmpty(preOrderResponse.getDisablePlaceOrder()) && preOrderResponse.getDisablePlaceOrder().equalsIgnoreCase("1")) {
                            finish();
                        }
                        else {
                            applyPreOrderPromoCode(preOrderResponse);
                        }

                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }
            else
            {
                handlePreOrderFallback();
            }

            // Sets the first cart's delivery fee text now. calculateDistances writes the same
            // override again at the end of its pass, so the table fee does not replace it.
            if(!TextUtils.isEmpty(preOrderResponse.getUpdateDeliveryFee()) && preOrderResponse.getUpdateDeliveryFee().equalsIgnoreCase("1"))
            {
                String newDeliveryFee = preOrderResponse.getNewDeliveryFee();
                if(cartItems == null) {
                    cartItems = databaseHandler.restaurantCartTable.getAllCarts();
                }
                if(cartItems != null && cartItems.size() > 0) {

                    // Only the first cart is updated
                    cartItems.get(0).setDescription(newDeliveryFee);
                    adapter.notifyDataSetChanged();
                }
            }

            if(!TextUtils.isEmpty(preOrderResponse.getDisablePlaceOrder()) && preOrderResponse.getDisablePlaceOrder().equalsIgnoreCase("1"))
            {
                // The flag is set before the update, so the button is disabled whatever value is
                // passed.
                placeOrderForced = true;
                updatePlaceOrderButton(placeOrderForced);
            }

        }
        else if (type.equalsIgnoreCase("promoCode")) {
            // optString returns an empty string for missing keys, so absent promo fields clear the
            // cart's values. tax and unit receive the discount value and its cap, and selected
            // marks a percentage discount.
            cartItems.get(selectedPromoPosition).setTime(jsonObject.optString("promocode_id"));
            cartItems.get(selectedPromoPosition).setDiscount(jsonObject.optString("promocode"));
            cartItems.get(selectedPromoPosition).setTax(jsonObject.optString("discount_value"));
            cartItems.get(selectedPromoPosition).setUnit(jsonObject.optString("maxamount_value"));
            cartItems.get(selectedPromoPosition).setSelected(jsonObject.optString("discount_type").equalsIgnoreCase("percentage"));
            adapter.setShowSummary(true);
            adapter.notifyDataSetChanged();
        } else if (type.equalsIgnoreCase("checkout")) {
            // For each restaurant in the reply: it updates the open status and multi-MOA flag, and
            // replaces the fee and time rows. Minimum-amount rows are always deleted but inserted
            // again only when multi MOA is 1. Then each dish and its customisation prices are
            // updated.
            CheckOutUpdatedBean bean = new Gson().fromJson(jsonObject.toString(), CheckOutUpdatedBean.class);
            for (int i = 0; i < bean.getData().size(); i++) {
                CheckOutUpdatedBean.Data data = bean.getData().get(i);
                databaseHandler.restaurantCartTable.updateOpenStatus(data.getRestaurantId(), data.getOpenNow() + "", data.getMultiMoa() + "");
                databaseHandler.restaurantDeliveryFeeTable.deleteByRestId(data.getRestaurantId());
                databaseHandler.restaurantDeliveryTimeTable.deleteByRestId(data.getRestaurantId());
                databaseHandler.restaurantMinOrderAmountTable.deleteByRestId(data.getRestaurantId());

                databaseHandler.restaurantDeliveryFeeTable.insertDeliveryFees(data.getRestaurantId(), data.getDeliveryFees());
                databaseHandler.restaurantDeliveryTimeTable.insertDeliveryTimes(data.getRestaurantId(), data.getDeliveryTimes());

                if(data.getMultiMoa() == 1) {
                    databaseHandler.restaurantMinOrderAmountTable.insertMinOrderAmounts(data.getRestaurantId(), data.getMinOrderAmounts());
                }

                for (int j = 0; j < data.getDishes().size(); j++) {
                    CheckOutUpdatedBean.Dish dish = data.getDishes().get(j);
                    // Collects the value ids as a comma list and trims the trailing comma, so
                    // "12,15," becomes "12,15". The list holds that whole string as a single
                    // element, so sorting and joining return it unchanged.
                    StringBuilder customParam = new StringBuilder();
                    for (int k = 0; k < dish.getCustomisedItems().size(); k++) {
                        CheckOutUpdatedBean.Customised customised = dish.getCustomisedItems().get(k);
                        customParam.append(customised.getValueId()).append(",");
                        databaseHandler.cartCustomizationValueTable.updateValuePrice(data.getRestaurantId(), dish.getDishId(), customised);
                    }

                    String stringParam = customParam.toString().trim();
                    if (stringParam.endsWith(",")) {
                        stringParam = stringParam.substring(0, stringParam.length() - 1);
                    }
                    if (!TextUtils.isEmpty(stringParam)) {
                        List<String> itemsList = Arrays.asList(new String[]{stringParam});
                        Collections.sort(itemsList);
                        dish.setExtraNote(TextUtils.join(",", itemsList));
                    }
                    else {
                        dish.setExtraNote(stringParam);
                    }
                    databaseHandler.cartDishTable.updateDishFromCheckout(data.getRestaurantId(), dish);
                }

            }

            // Posted so it runs after this handler returns. Logged-in users get a fresh distance
            // pass over the updated tables; then the carts are refilled from the table and
            // rechecked.
            new Handler().post(() -> {
                if(loggedIn)
                    resetDistances();
                cartItems = databaseHandler.restaurantCartTable.fillCarts(cartItems);
                adapter.setCartBeans(cartItems);
                checkAllItemsInRange();
            });

        } else {
            // Looks for any order entry with payment_type 2. Such a reply goes to the payment
            // gateway with the full JSON. Any other reply clears every local cart, dish,
            // customisation, fee, time and minimum-amount row, then opens order tracking. The
            // activity finishes in both cases.
            boolean can_redirect_to_payment = false;
            JSONArray orderJSONArray = jsonObject.optJSONArray("order");

            if (orderJSONArray != null) {
                for (int index = 0; index < orderJSONArray.length(); index++) {
                    JSONObject object = orderJSONArray.optJSONObject(index);
                    if (object.optString("payment_type") != null && object.optString("payment_type").equalsIgnoreCase("2")) {
                        can_redirect_to_payment = true;
                        break;
                    }
                }
            }

            if (can_redirect_to_payment) {
                Intent paymentIntent = new Intent(activity, PaymentGateway.class);
                paymentIntent.putExtra("orderDetail", jsonObject.toString());
                paymentIntent.putExtra("from", "restaurant");
                startActivity(paymentIntent);
            }
            else {
                List<RestaurantCartBean> restaurantCartBeanList = databaseHandler.restaurantCartTable.getAllCarts();
                for (int i = 0; i < restaurantCartBeanList.size(); i++) {
                    databaseHandler.restaurantCartTable.deleteByRestId(restaurantCartBeanList.get(i).getItemId());
                    databaseHandler.cartDishTable.deleteByRestaurant(restaurantCartBeanList.get(i).getItemId());
                    databaseHandler.cartCustomizationValueTable.deleteForRestaurant(restaurantCartBeanList.get(i).getItemId());

                    databaseHandler.restaurantDeliveryFeeTable.deleteByRestId(restaurantCartBeanList.get(i).getItemId());
                    databaseHandler.restaurantDeliveryTimeTable.deleteByRestId(restaurantCartBeanList.get(i).getItemId());
                    databaseHandler.restaurantMinOrderAmountTable.deleteByRestId(restaurantCartBeanList.get(i).getItemId());

                }
                Intent orderTrackingIntent = new Intent(activity, OrderPlacedTrackingActivity.class);
                orderTrackingIntent.putExtra("isFrom", "Checkout");
                orderTrackingIntent.putExtra("orderDetail", jsonObject.toString());
                startActivity(orderTrackingIntent);
            }
            finish();
        }
    }

    /**
     * Applies the server's promo to the first cart only when auto-apply is 1, a code is given and
     * a cart exists. The reply is still written at selectedPromoPosition, which starts at 0.
     */
    public final void applyPreOrderPromoCode(PreOrderBean.PreOrderResponse orderResponse) {

        if(orderResponse == null)
            return;

        if(!TextUtils.isEmpty(orderResponse.getAutoApplyPromocode()) && orderResponse.getAutoApplyPromocode().equalsIgnoreCase("1") && !TextUtils.isEmpty(orderResponse.getPromocode()) && cartItems.size() > 0 && cartItems.get(0) != null)
        {
            applyPromoCode(cartItems.get(0).getItemId(), orderResponse.getPromocode());
        }
    }

    @Override
    public void onResponse2(String response, String type) {
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }

        // The button is re-enabled after any message response. For pre-order messages the
        // minimum-amount check below then has the final say.
        updatePlaceOrderButton(true);

        if(type.equalsIgnoreCase("pre_place_order"))
        {
            placeOrderForced = false;
            checkAllItemsInRange();
        }
        dismissProgress();
    }

    @Override
    public void onError2(Throwable e, String type) {
        dismissProgress();
        if (e != null)
            new SingleActionDialog(activity, e.getMessage(), true);

        updatePlaceOrderButton(true);

        if(type.equalsIgnoreCase("pre_place_order"))
        {
            placeOrderForced = false;
            checkAllItemsInRange();
        }
    }

    /**
     * Callback for the confirm button of showPlaceOrderDialog.
     */
    private interface PlaceOrderDialogListener {
        void onConfirm();
    }
}
