/*
 * Shows one restaurant order that the server returns for the order id passed in the intent, and
 * lets the customer cancel it, read the cancel reason, track it live or repeat it. Each request is
 * sent with a tag, and that tag picks the branch in onJsonResponse: "reorder", "cancel_reason", or
 * any other tag, which is handled as the order detail. The detail branch stores orderDetail, fills
 * orderDetailJson for the tracking screen, may open the rating screen, and sets the views by order
 * status. A repeat goes from requestReorder through the open-status and dish checks to
 * confirmCartAndRepeat, then writes each dish into the local cart tables and opens
 * PreCheckoutActivity. statusChanged decides whether going back returns RESULT_OK.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.restaurants.customer.OrderDetailAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.AbstractRatingBlock;
import com.obvolin.infoline.models.restaurant.customer.CartDishesStatus;
import com.obvolin.infoline.models.restaurant.customer.MyOrderDetailBean;
import com.obvolin.infoline.models.restaurant.customer.Rating;
import com.obvolin.infoline.models.restaurant.customer.RepeatOrderBean;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Current instance of the screen, set in onCreate and cleared in onDestroy.
     */
    @SuppressLint("StaticFieldLeak")
    public static OrderDetailActivity instance;

    /**
     * Binding the views with butterknife.
     */
    @BindView(R.id.rv_orderlist)
    public RecyclerView orderListRecyclerView;

    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;

    @BindView(R.id.discountLayout)
    public LinearLayout discountLayout;

    @BindView(R.id.txtViewOrderTitle)
    public TextView txtViewOrderTitle;

    @BindView(R.id.txtViewOrderDateTime)
    public TextView txtViewOrderDateTime;

    @BindView(R.id.txtViewSubtitle)
    public TextView txtViewSubtitle;

    @BindView(R.id.txtViewOrderNo)
    public TextView txtViewOrderNo;

    @BindView(R.id.txtViewAddress)
    public TextView txtViewAddress;

    @BindView(R.id.txtViewNoOfItems)
    public TextView txtViewNoOfItems;

    @BindView(R.id.txtViewPaymentMode)
    public TextView txtViewPaymentMode;

    @BindView(R.id.txtViewSubTotal)
    public TextView txtViewSubTotal;

    @BindView(R.id.txtViewRestaurantName)
    public TextView txtViewRestaurantName;

    @BindView(R.id.txtViewDeliveryFee)
    public TextView txtViewDeliveryFee;

    @BindView(R.id.textViewTotalAmount)
    public TextView textViewTotalAmount;

    @BindView(R.id.btnRepeatOrder)
    public Button btnRepeatOrder;

    @BindView(R.id.tv_order_string_status)
    public TextView tvOrderStringStatus;

    @BindView(R.id.imgViewRestaurant)
    public RoundedImageView imgViewRestaurant;

    @BindView(R.id.txtViewOrderStatus)
    public TextView txtViewOrderStatus;

    @BindView(R.id.txtViewMunicipalityTax)
    public TextView txtViewMunicipalityTax;

    @BindView(R.id.tv_your_order)
    public TextView tvYourOrder;

    @BindView(R.id.repeat_order_tv)
    public TextView repeat_order_tv;

    @BindView(R.id.linearBottomLayout)
    public LinearLayout linearBottomLayout;

    @BindView(R.id.txtViewLiveTracking)
    public TextView txtViewLiveTracking;

    @BindView(R.id.imgTracking)
    public ImageView imgTracking;

    @BindView(R.id.txtViewDiscount)
    public TextView txtViewDiscount;

    @BindView(R.id.txtViewPromoCode)
    public TextView txtViewPromoCode;

    @BindView(R.id.layoutInstruction)
    public LinearLayout layoutInstruction;

    @BindView(R.id.txtViewInstruction)
    public TextView txtViewInstruction;

    @BindView(R.id.viewInstruction)
    public View viewInstruction;

    @BindView(R.id.viewPromoCode)
    public View viewPromoCode;

    @BindView(R.id.tax_info_iv)
    public ImageView tax_info_iv;

    /**
     * Restaurant key for every cart table write in saveDishToCart; it is set from the reorder
     * response, so it is only meaningful after a "reorder" reply.
     */
    public String restaurantId;

    /**
     * Order id read from the "order_id" intent extra; it is sent with the detail, reorder and
     * cancel requests and stored as the repeat order's payment description.
     */
    public String orderId;

    /**
     * Parsed order detail; null until the first detail response arrives, which is why the repeat
     * button and openRatingScreen check it first.
     */
    public MyOrderDetailBean orderDetail;

    /**
     * Parsed reorder response; confirmCartAndRepeat and saveDishToCart read it, so they run only
     * after a "reorder" reply has set it.
     */
    public RepeatOrderBean repeatOrder;
    /**
     * Set when the server status differs from the "order_status" extra or after a cancel reply;
     * onBackPressed then returns RESULT_OK to the caller.
     */
    public boolean statusChanged = false;

    /**
     * Subset of the order detail sent as a string to the tracking screen; it has no keys until a
     * detail response is handled, and later responses overwrite the same keys.
     */
    public JSONObject orderDetailJson = new JSONObject();

    /**
     * Static method to access an instance of the class.
     */
    public static OrderDetailActivity getInstance() {
        // Null before the first onCreate and after onDestroy, so callers must check the result.
        return instance;
    }

    @Override
    public void
    onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.particular_hash_order_layout);
        ButterKnife.bind(this);
        // Publishes this screen through getInstance until onDestroy clears it.
        instance = this;
        orderId = getIntent().getStringExtra("order_id");
        // The title prefix follows the language: "ar" gets the Arabic prefix, and
        // every other value gets "Order#".
        txtViewOrderTitle.setText(String.format("%s%s", language.equals("ar") ? "طلب#" : "Order#", orderId));
        imageViewBack.setOnClickListener(this);
        repeat_order_tv.setOnClickListener(this);
        // The order detail fills the screen asynchronously; until it arrives orderDetail stays
        // null.
        fetchOrderDetail();
        tax_info_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().showMessageDialog(activity,
                        activity.getResources().getString(R.string.municipality_taxes_info));
            }
        });

        btnRepeatOrder.setOnClickListener(v -> {
            // A tap before the detail has loaded does nothing, because the reorder checks read
            // orderDetail.getName().
            if (orderDetail == null) {
                return;
            }
            requestReorder();
        });
        // The tracking icon and the live tracking text open the same screen with the same extras.
        imgTracking.setOnClickListener(v -> {
            hideKeyboard();
            Intent intent = new Intent(activity, OrderPlacedTrackingActivity.class);
            intent.putExtra("isFrom", "OrderDetail");
            intent.putExtra("orderDetail", orderDetailJson.toString());
            startActivity(intent);
        });
        txtViewLiveTracking.setOnClickListener(v -> {
            hideKeyboard();
            Intent intent = new Intent(activity, OrderPlacedTrackingActivity.class);
            intent.putExtra("isFrom", "OrderDetail");
            intent.putExtra("orderDetail", orderDetailJson.toString());
            startActivity(intent);
        });
    }

    /**
     * Method for requesting a repeat of this order.
     */
    public final void requestReorder() {
        // Sends the same user, order and type parameters as fetchOrderDetail, tagged "reorder" so
        // the reply reaches the repeat branch of onJsonResponse.
        HashMap<String, String> params = new HashMap<>();
        params.put("language", language);
        params.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
        params.put("order_id", orderId);
        params.put("type", "rest");
        sendRequestWithProgress("https://www.orders.example/webservice/reorder",
                params, "reorder");
    }

    /**
     * Method for fetching the order detail.
     */
    public void fetchOrderDetail() {
        // When hasInternet is false no request is made, so the screen keeps whatever it last
        // showed.
        if (hasInternet()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("language", language);
            params.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
            params.put("order_id", orderId);
            params.put("type", "rest");
            // The reply comes back under the "order_detail" tag, which onJsonResponse handles in
            // its final else branch.
            sendRequestWithProgress("https://www.orders.example/webservice/order_detail", params, "order_detail");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference so getInstance does not hand out a destroyed screen.
        instance = null;
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // Only the back arrow is handled here; repeat_order_tv is registered with this listener
        // too, but a tap on it matches no branch and does nothing.
        if (view.getId() == R.id.imageViewBack) {
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Customer Order Detail Page");
    }

    @Override
    public void onResponse2(String response, String tag) {
        // Handles a cancel reply that arrives as a plain string; an empty string shows nothing,
        // and OK on the dialog reloads the order.
        if (tag.equalsIgnoreCase("cancel_reason")) {
            if (!TextUtils.isEmpty(response)) {
                new SingleActionDialog(OrderDetailActivity.this, response, true)
                        .setListener(new SingleActionDialog.onClickListener() {
                            @Override
                            public void onPositive() {
                                fetchOrderDetail();
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
            }
        }
    }

    /**
     * Method to format the order date.
     *
     * @param createdAt date to be formatted.
     * @return formatted date.
     */
    public final String formatOrderDateTime(String createdAt) {
        // Reads a 24-hour "yyyy-MM-dd HH:mm:ss" timestamp and prints it day-first with a 12-hour
        // clock, so a time of 14:05:00 prints as "02:05 PM" in an English locale; Joda throws
        // IllegalArgumentException when the text does not match the pattern.
        DateTimeFormatter inputFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        DateTime dateTime = inputFormatter.parseDateTime(createdAt);
        DateTimeFormatter outputFormatter = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a");
        return outputFormatter.print(dateTime);
    }

    @Override
    public void onJsonResponse(JSONObject apiResponse, String responseObject, String tag) {
        // Repeat checks run in a fixed order: busy, closed, no dishes, some dishes unavailable;
        // only when all pass does the cart step run without asking first.
        if (tag.equalsIgnoreCase("reorder")) {
            repeatOrder = new Gson().fromJson(apiResponse.toString(), RepeatOrderBean.class);
            if (repeatOrder == null) {
                return;
            }

            // Appending "" turns the restaurant id into the String key used by the cart tables.
            restaurantId = repeatOrder.getRestaurentId() + "";
            // busy status
            if (repeatOrder.getOpenNow() == 2) {
                new SingleActionDialog(this, getString(R.string.daleel_1010),
                        orderDetail.getName() + " " + getString(R.string.restaurant_busy_message), true);
                return;
            }

            // closed status
            if (repeatOrder.getOpenNow() == 0) {
                new SingleActionDialog(this, getString(R.string.daleel_1010),
                        orderDetail.getName() + " " + getString(R.string.restaurant_closed_message), true);
                return;
            }

            // An empty or missing dish list counts as out of stock and stops the repeat;
            // unavailable dishes only clear selected, which leads to the confirm dialog below.
            CartDishesStatus dishStatus = checkDishesAvailability(repeatOrder.getDish());
            if (dishStatus.outOfStock) {
                new SingleActionDialog(this, getString(R.string.daleel_1010),
                        dishStatus.statusText, true);
                return;
            }

            // Some dishes are unavailable, so the customer must confirm before the repeat goes
            // ahead; Cancel leaves the cart untouched.
            if (!dishStatus.selected) {
                new SingleActionDialog(this, getString(R.string.daleel_1010), dishStatus.statusText,
                        getString(R.string.repeat_order), getString(R.string.cancel), false)
                        .setListener(new SingleActionDialog.onClickListener() {
                            @Override
                            public void onPositive() {
                                confirmCartAndRepeat();
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
                return;
            }

            confirmCartAndRepeat();
        } else if (tag.equalsIgnoreCase("cancel_reason")) {
            // A cancel reply means the status the caller showed is stale, so the flag is set
            // before the dialog; OK then reloads the detail to show the new status.
            statusChanged = true;
            new SingleActionDialog(OrderDetailActivity.this, responseObject, true)
                    .setListener(new SingleActionDialog.onClickListener() {
                        @Override
                        public void onPositive() {
                            fetchOrderDetail();
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        } else {
            // Any tag that is neither "reorder" nor "cancel_reason" is treated as the order detail
            // reply.
            Gson gson = new Gson();
            // Puts the string "35" into delivery_time when the response lacks that key, so the
            // parsed bean and the tracking JSON always carry a value.
            if (!apiResponse.has("delivery_time")) {
                try {
                    apiResponse.put("delivery_time", "35");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            orderDetail = gson.fromJson(apiResponse.toString(), MyOrderDetailBean.class);

            try {
                // put replaces existing keys, so each reload keeps this shared object in line with
                // the newest detail.
                orderDetailJson.put("order_id", orderDetail.getOrderId());
                orderDetailJson.put("rest_name", orderDetail.getName());
                orderDetailJson.put("order_datetime", orderDetail.getCreatedAt());
                orderDetailJson.put("order_price", orderDetail.getNetamount());
                orderDetailJson.put("delivery_time", orderDetail.getDeliveryTime());
                orderDetailJson.put("order_status", orderDetail.getStatus());
                orderDetailJson.put("opted_delivery", orderDetail.getOptedDelivery());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs before the views are filled; when the reply has "ratings", RatingActivity opens
            // on top while this screen still fills in underneath.
            openRatingScreen(apiResponse);
            txtViewOrderNo.setText(orderDetail.getOrderId());
            // The restaurant image is shown only for a logo that ImageValidator accepts; otherwise
            // the view is removed from the layout.
            if (new ImageValidator().isValid(orderDetail.getLogoMobile())) {
                DaleelApplication.getInstance().loadImage(R.drawable.resturant_square, imgViewRestaurant, orderDetail.getLogoMobile());
                imgViewRestaurant.setVisibility(View.VISIBLE);
            } else {
                imgViewRestaurant.setVisibility(View.GONE);
            }

            txtViewOrderDateTime.setText(formatOrderDateTime(orderDetail.getCreatedAt()));
            txtViewNoOfItems.setText(String.valueOf(orderDetail.getNumberOfItems()));

            // A null payment mode leaves the text view as it already was.
            if (orderDetail.getPaymentMode() != null) {
                txtViewPaymentMode.setText(orderDetail.getPaymentMode());
            }
            String status = orderDetail.getStatus();
            // Compares against the status the opening screen passed in, so the caller learns
            // through onBackPressed that its list is out of date.
            if (!getIntent().getStringExtra("order_status").equalsIgnoreCase(status)) {
                statusChanged = true;
            }
            // Hidden first; only the delivered and both cancelled branches show it again, and the
            // empty-dish check below can hide it once more.
            btnRepeatOrder.setVisibility(View.GONE);
            // Statuses are matched case-insensitively against localized string resources; a status
            // that matches none leaves the status views unchanged.
            if (status.equalsIgnoreCase(getString(R.string.Waiting_for_restaurant_confirmation))) {
                txtViewOrderStatus.setText(getString(R.string.Waiting_for_restaurant_confirmation));
                txtViewOrderStatus.setTextColor(Color.parseColor("#585858"));
                tvOrderStringStatus.setTextColor(Color.parseColor("#fb0403"));
                tvOrderStringStatus.setVisibility(View.VISIBLE);
                tvOrderStringStatus.setText(getString(R.string.cancel_order));
                // Only while the order waits for restaurant confirmation does the status link
                // offer cancelling, which opens the cancel-reason form.
                tvOrderStringStatus.setOnClickListener(v -> showCancelOrderDialog(orderId));
            } else if (status.equalsIgnoreCase(getString(R.string.Order_confirmed))) {
                txtViewOrderStatus.setText(getString(R.string.Order_confirmed));
                txtViewOrderStatus.setTextColor(Color.parseColor("#16ae33"));
                tvOrderStringStatus.setVisibility(View.GONE);
            } else if (status.equalsIgnoreCase(getString(R.string.Out_for_Delivery))) {
                txtViewOrderStatus.setText(getString(R.string.Out_for_Delivery));
                txtViewOrderStatus.setTextColor(Color.parseColor("#1d5cbc"));
                tvOrderStringStatus.setVisibility(View.GONE);
            } else if (status.equalsIgnoreCase(getString(R.string.delivered))) {
                txtViewOrderStatus.setText(getString(R.string.delivered));
                txtViewOrderStatus.setTextColor(Color.parseColor("#d39046"));
                tvOrderStringStatus.setVisibility(View.GONE);
                btnRepeatOrder.setVisibility(View.VISIBLE);
            } else if (status.equalsIgnoreCase(getString(R.string.order_cancelled_by_me)) || status.equalsIgnoreCase("Order Cancelled by Customer")) {
                txtViewOrderStatus.setText(getString(R.string.order_cancelled_by_me));
                txtViewOrderStatus.setTextColor(Color.parseColor("#fb0403"));
                tvOrderStringStatus.setVisibility(View.VISIBLE);
                tvOrderStringStatus.setText(getString(R.string.know_more));
                tvOrderStringStatus.setTextColor(Color.parseColor("#1d5cbc"));
                // The cancel reason comes back untyped and is cast to String here, so another JSON
                // type would throw ClassCastException on tap.
                tvOrderStringStatus.setOnClickListener(v -> showCancelReasonDialog((String) orderDetail.getCancelReason()));
                btnRepeatOrder.setVisibility(View.VISIBLE);
            } else if (status.equalsIgnoreCase(getString(R.string.order_cancelled_by_merchant))) {
                txtViewOrderStatus.setText(getString(R.string.order_cancelled_by_merchant));
                txtViewOrderStatus.setTextColor(Color.parseColor("#fb0403"));
                tvOrderStringStatus.setVisibility(View.VISIBLE);
                tvOrderStringStatus.setText(getString(R.string.know_more));
                tvOrderStringStatus.setTextColor(Color.parseColor("#1d5cbc"));
                tvOrderStringStatus.setOnClickListener(v -> showCancelReasonDialog((String) orderDetail.getCancelReason()));
                btnRepeatOrder.setVisibility(View.VISIBLE);
            }
            // Same set of final statuses as the branches above: delivered or cancelled either way;
            // these hide tracking and store null under the order id in the local store.
            if (status.equalsIgnoreCase(getString(R.string.delivered)) || status.equalsIgnoreCase(getString(R.string.order_cancelled_by_me)) || status.equalsIgnoreCase("Order Cancelled by Customer") || status.equalsIgnoreCase(getString(R.string.order_cancelled_by_merchant))) {
                imgTracking.setVisibility(View.GONE);
                txtViewLiveTracking.setVisibility(View.GONE);
                ApiLocalStore.getInstance(OrderDetailActivity.this).saveObject(null, orderDetail.getOrderId());
            } else {
                // For orders still in progress, tracking shows only when getOptedDelivery()
                // returns 1; any other value hides it.
                if (orderDetail.getOptedDelivery() == 1) {
                    imgTracking.setVisibility(View.VISIBLE);
                    txtViewLiveTracking.setVisibility(View.VISIBLE);
                } else {
                    imgTracking.setVisibility(View.GONE);
                    txtViewLiveTracking.setVisibility(View.GONE);
                }
            }
            // The server can send the text "null", so both an empty value and that literal keep
            // the instruction block hidden.
            if (!TextUtils.isEmpty(orderDetail.getSpecialInstructions()) && !orderDetail.getSpecialInstructions().equalsIgnoreCase("null")) {
                txtViewInstruction.setText(orderDetail.getSpecialInstructions());
                layoutInstruction.setVisibility(View.VISIBLE);
                viewInstruction.setVisibility(View.VISIBLE);
            }
            // The promo line, divider and discount row appear only when getPromocodeApplied()
            // returns 1; otherwise only the label text changes.
            if (orderDetail.getPromocodeApplied() == 1) {
                txtViewPromoCode.setVisibility(View.VISIBLE);
                txtViewPromoCode.setText(String.format("%s - %s", getString(R.string.promo_code_applied), orderDetail.getPromocode()));
                viewPromoCode.setVisibility(View.VISIBLE);
                discountLayout.setVisibility(View.VISIBLE);
            } else {
                txtViewPromoCode.setText(getString(R.string.no_promo_applied));
            }

            // With no dishes there is nothing to repeat, so the button stays hidden even for
            // delivered or cancelled orders.
            if (orderDetail.getDish() == null || orderDetail.getDish().size() == 0) {
                btnRepeatOrder.setVisibility(View.GONE);
            }
            // Each amount goes through Utils.formatThreeDecimals and then into the omr_price
            // format string, so every money row uses the same format.
            txtViewSubTotal.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals((Object) orderDetail.getSubTotal())));
            txtViewDeliveryFee.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals((Object) orderDetail.getDeliveryFee())));
            textViewTotalAmount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals((Object) orderDetail.getNetamount())));
            txtViewMunicipalityTax.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals((Object) orderDetail.getTaxes())));
            txtViewRestaurantName.setText(orderDetail.getName());
            txtViewSubtitle.setText(orderDetail.getSubTitle());
            txtViewDiscount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals((Object) orderDetail.getPromocodeDiscount())));
            txtViewAddress.setText(orderDetail.getDeliveryAddressFull());
            // Nested scrolling is off so the list scrolls with the page; a new adapter is set on
            // each reload, replacing the old rows.
            orderListRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            orderListRecyclerView.setNestedScrollingEnabled(false);
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(activity, orderDetail.getDish(), orderDetail.getBusinessTypeId());
            orderListRecyclerView.setAdapter(orderDetailAdapter);
        }
    }

    @Override
    public void onError2(Throwable throwable, String tag) {
    }

    @Override
    public void onBackPressed() {
        // The result is set only when the status changed; otherwise finish returns the default
        // result.
        if (statusChanged) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    /**
     * Dialog for cancel the order
     *
     * @param orderID order which is to be cancelled.
     */
    public final void showCancelOrderDialog(String orderID) {
        // Not cancelable, so only the cross or a valid submit closes the form; it is sized to 90%
        // of the screen width and 70% of its height, so a 1080x1920 display gives 972x1344 pixels.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_report_to_problem_popup);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = (int) (displayMetrics.widthPixels * 0.90);
        int deviceHeight = (int) (displayMetrics.heightPixels * 0.70);
        dialog.getWindow().setLayout(deviceWidth, deviceHeight);
        dialog.show();

        TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
        EditText edtTextMessage = dialog.findViewById(R.id.edtTextMessage);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);

        txtViewTitle.setText(getString(R.string.cancel_reason));
        edtTextMessage.setHint(getString(R.string.enter_cancel_reason));

        btnSubmit.setOnClickListener(v -> {
            hideKeyboard();
            // A blank or whitespace-only reason shows a toast and keeps the dialog open; the
            // reason is trimmed before it is sent.
            if (edtTextMessage.getText().toString().trim().length() == 0) {
                Toast.makeText(activity, R.string.enter_cancel_reason, Toast.LENGTH_SHORT).show();
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("order_id", orderID);
                params.put("cancel_reason", edtTextMessage.getText().toString().trim());
                params.put("language", language);
                // Tagged "cancel_reason", so the reply sets statusChanged and offers a reload; the
                // dialog closes right after the request is sent, without waiting for the reply.
                sendRequestWithProgress("https://www.orders.example/webservice/cancel_order",
                        params, "cancel_reason");

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        imgViewCross.setOnClickListener(view -> {
            hideKeyboard();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Dialog for show cancellation reason.
     *
     * @param cancelReason reason to be shown.
     */
    public final void showCancelReasonDialog(String cancelReason) {
        // Same 90% by 70% sizing as the cancel form; the reason is read-only and only the cross
        // closes the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.cancel_reason_dialog);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = (int) (displayMetrics.widthPixels * 0.90);
        int deviceHeight = (int) (displayMetrics.heightPixels * 0.70);
        dialog.getWindow().setLayout(deviceWidth, deviceHeight);

        dialog.show();

        TextView txtViewCancelReason = dialog.findViewById(R.id.txtViewCancelReason);
        FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);
        txtViewCancelReason.setText(cancelReason);

        imgViewCross.setOnClickListener(view -> {
            hideKeyboard();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Before adding dishes, asks AppUtils whether the cart holds items for this restaurant id; if
     * it does, OK clears the cart and then adds, while Cancel leaves both cart and order alone.
     */
    private void confirmCartAndRepeat() {
        String restaurantID = repeatOrder.getRestaurentId();
        AppUtils appUtils = new AppUtils();
        boolean hasCartData = appUtils.hasCartItems(activity, restaurantID);
        if (hasCartData) {
            new SingleActionDialog(activity,
                    activity.getResources().getString(R.string.daleel_1010),
                    activity.getResources().getString(R.string.clear_your_cart_repeat_order),
                    activity.getResources().getString(R.string.ok),
                    activity.getResources().getString(R.string.cancel), false)
                    .setListener(new SingleActionDialog.onClickListener() {
                        @Override
                        public void onPositive() {
                            appUtils.clearCart(activity);
                            proceedRepeatOrder(OrderDetailActivity.this);
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
        } else {
            addRepeatOrderToCart();
        }
    }

    /**
     * Static route to addRepeatOrderToCart, used from the clear-cart dialog callback.
     */
    public static void proceedRepeatOrder(OrderDetailActivity orderDetailActivity) {
        orderDetailActivity.addRepeatOrderToCart();
    }

    /**
     * Stores all dishes of the repeated order in the cart and opens the checkout.
     */
    public final void addRepeatOrderToCart() {
        // Each dish of the reorder reply is written in list order, then the checkout screen opens
        // with request code 120.
        for (int i = 0; i < repeatOrder.getDish().size(); i++) {
            RestaurantDetailBean.Dish dish = repeatOrder.getDish().get(i);
            saveDishToCart(dish);
        }
        startActivityForResult(new Intent(activity, PreCheckoutActivity.class), 120);
    }

    /**
     * For each dish, first refreshes the restaurant row: if the restaurant is already stored it is
     * updated and its fee and time rows are deleted before insert, so repeated calls do not stack
     * duplicates; otherwise all three are inserted.
     */
    public void saveDishToCart(RestaurantDetailBean.Dish dish) {
        repeatOrder.setDecriptionPayMent(orderId);
        if (databaseHandler.restaurantCartTable.countByRestId(restaurantId) > 0) {
            databaseHandler.restaurantCartTable.updateRepeatOrder(restaurantId, repeatOrder);
            databaseHandler.restaurantDeliveryFeeTable.deleteByRestId(restaurantId);
            databaseHandler.restaurantDeliveryTimeTable.deleteByRestId(restaurantId);
            databaseHandler.restaurantDeliveryFeeTable.insertDeliveryFees(restaurantId, repeatOrder.getRestaurantDeliveryFees());
            databaseHandler.restaurantDeliveryTimeTable.insertDeliveryTimes(restaurantId, repeatOrder.getRestaurantDeliveryTimes());
        } else {
            databaseHandler.restaurantCartTable.insertRepeatOrder(restaurantId, repeatOrder);
            databaseHandler.restaurantDeliveryFeeTable.insertDeliveryFees(restaurantId, repeatOrder.getRestaurantDeliveryFees());
            databaseHandler.restaurantDeliveryTimeTable.insertDeliveryTimes(restaurantId, repeatOrder.getRestaurantDeliveryTimes());
        }
        String dishId = dish.getItemId() + "";
        // The sort index field holds the dish quantity here and is raised below when the same dish
        // is already in the cart.
        dish.setSortIndex(dish.getQty());
        // Customised dishes are matched by dish id plus their chosen options; plain dishes by dish
        // id alone.
        if (dish.getCustomiseStatus() == 1) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < dish.getCustomisationDetails().size(); j++) {
                RestaurantDetailBean.CustomisationDetail customisationDetails =
                        dish.getCustomisationDetails().get(j);
                for (int k = 0; k < customisationDetails.getValues().size(); k++) {
                    RestaurantDetailBean.Value value = customisationDetails.getValues().get(k);

                    // A value already stored for this restaurant, dish, value id and final id is
                    // not inserted again, but both branches still add its final id to the option
                    // key.
                    int valuesCount = databaseHandler.cartCustomizationValueTable.countValue(restaurantId,
                            dishId,
                            value.getValueId() + "", value.getFinalId() + "");

                    if (valuesCount <= 0) {
                        stringBuilder.append(value.getFinalId()).append(",");
                        databaseHandler.cartCustomizationValueTable.insertValue(restaurantId, customisationDetails.getCustomisationId() + "",
                                dishId, value.getValueId() + "", value.getAddOnPrice() + "", value.getValueName(),
                                customisationDetails.getMultiselect() + "", customisationDetails.getCustomisationName(),
                                value.getCount() + "",
                                customisationDetails.getLimit() + "", value.getFinalId() + "");
                    } else {
                        stringBuilder.append(value.getFinalId()).append(",");
                    }
                }
            }
            // Final ids joined as "7,9," lose the trailing comma and become "7,9", the key used to
            // find the same customised dish.
            String extraId = stringBuilder.toString().trim();
            if (extraId.endsWith(",")) {
                extraId = extraId.substring(0, extraId.length() - 1);
            }
            if (!TextUtils.isEmpty(extraId)) {
                List<String> stringList = Arrays.asList(extraId);
                Collections.sort(stringList);
                dish.setExtraDetail(TextUtils.join(",", stringList));
            } else {
                dish.setExtraDetail(extraId);
            }
            // When a matching customised dish exists, the stored quantity sum is added, so 2 in
            // the cart plus 3 reordered gives 5, and the row is replaced instead of duplicated.
            if (databaseHandler.cartDishTable.countCustomised(restaurantId, dishId, extraId) > 0) {
                int qty = databaseHandler.cartDishTable.sumQuantityCustomised(restaurantId, dishId, extraId);
                dish.setSortIndex(qty + dish.getQty());
                databaseHandler.cartDishTable.replaceDish(restaurantId, dish);
            } else {
                databaseHandler.cartDishTable.insertDish(restaurantId, dish);
            }
        } else {
            int qty;
            // Plain dishes merge the same way by dish id: the stored quantity plus the new one
            // replaces the existing row, otherwise a new row is inserted.
            if (databaseHandler.cartDishTable.countByDish(restaurantId, dishId) > 0) {
                qty = databaseHandler.cartDishTable.sumQuantityByDish(restaurantId, dishId);
                dish.setSortIndex(qty + dish.getQty());
                databaseHandler.cartDishTable.replaceDish(restaurantId, dish);
            } else {
                databaseHandler.cartDishTable.insertDish(restaurantId, dish);
            }
        }
    }

    /**
     * A null or empty list yields outOfStock with a not-available message; otherwise selected
     * starts true, and each dish whose status is not "1" clears it.
     */
    public final CartDishesStatus checkDishesAvailability(List<RestaurantDetailBean.Dish> itemList) {
        CartDishesStatus cartDishesStatus = new CartDishesStatus();
        if (itemList == null || itemList.size() == 0) {
            cartDishesStatus.outOfStock = true;
            cartDishesStatus.statusText = getString(R.string.dish_items_not_available);
            return cartDishesStatus;
        }
        cartDishesStatus.selected = true;
        cartDishesStatus.statusText = "";
        for (int i = 0; i < itemList.size(); i++) {
            RestaurantDetailBean.Dish dish = itemList.get(i);
            // Null entries are skipped; the first unavailable dish sets the single-item message
            // and any later one switches it to the multi-item message, so statuses "1","0","0"
            // give selected false with the multi message.
            if (dish != null && !dish.getDishStatus().equalsIgnoreCase("1")) {
                cartDishesStatus.selected = false;
                if (TextUtils.isEmpty(cartDishesStatus.statusText)) {
                    cartDishesStatus.statusText = getString(R.string.single_dish_item_not_avialable_msg);
                } else {
                    cartDishesStatus.statusText = getString(R.string.multi_dish_item_not_avialable_msg);
                }
            }
        }
        return cartDishesStatus;
    }

    /**
     * Opens the rating screen only when the detail reply has a "ratings" array; entries with
     * rating_block 1, 2 or 4 become restaurant, rider or app blocks, and any other value is
     * skipped.
     */
    public final void openRatingScreen(JSONObject data) {
        if (orderDetail == null) {
            return;
        }
        Gson gson = new Gson();
        try {
            if (data.has("ratings")) {
                Rating rating = new Rating();
                rating.setTitle(orderDetail.getName());
                rating.setSubTitle(orderDetail.getSubTitle());
                ArrayList<AbstractRatingBlock> ratingList = new ArrayList<>();
                JSONArray jsonArray = data.getJSONArray("ratings");
                // Any exception, such as an entry without rating_block, ends the loop in the catch
                // below, so no rating screen opens for that reply.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    int ratingType = jsonObject.getInt("rating_block");

                    switch (ratingType) {
                        case 1:
                            AbstractRatingBlock abstractRatingBlock = gson.fromJson(jsonObject.toString(), Rating.RestaurantRating.class);
                            // Restaurant and rider blocks carry the order's restaurant id; the app
                            // block is added without it.
                            abstractRatingBlock.setRestaurant_id(orderDetail.getRestaurantId());
                            if (abstractRatingBlock != null) {
                                ratingList.add(abstractRatingBlock);
                            }
                            break;
                        case 2:
                            AbstractRatingBlock riderRatingBlock = gson.fromJson(jsonObject.toString(), Rating.RiderRating.class);
                            riderRatingBlock.setRestaurant_id(orderDetail.getRestaurantId());
                            if (riderRatingBlock != null) {
                                ratingList.add(riderRatingBlock);
                            }
                            break;
                        case 4:
                            Rating.AppRating appRatings = gson.fromJson(jsonObject.toString(), Rating.AppRating.class);
                            if (appRatings != null) {
                                ratingList.add(appRatings);
                            }
                            break;
                    }
                }
                rating.setAbstractRatingBlockList(ratingList);
                // The built Rating travels in the "rating_obj_key" extra together with the order
                // id.
                Intent intent = new Intent(this, RatingActivity.class);
                intent.putExtra("order_id", orderDetail.getOrderId());
                intent.putExtra("rating_obj_key", rating);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
