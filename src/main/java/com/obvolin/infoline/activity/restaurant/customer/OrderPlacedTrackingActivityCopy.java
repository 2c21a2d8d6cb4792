/*
 * Shows an order-placed confirmation screen for orders passed in as a JSON string extra, lists
 * them in a RecyclerView, and links back to the home screen. onCreate parses the "order" array
 * into OrderDetailBean objects, then picks the first order whose delivery flag is "1" and requests
 * its tracking data. onJsonResponse handles that response: it decides whether to embed the
 * tracking page in the WebView and whether the adapter gets rider data. onError2 retries the
 * request every fifteen seconds while the handler field is non-null; onResume sets that field and
 * onStop clears it. selectedIndex ties each retry to the order chosen in onCreate.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.adapters.restaurants.customer.OrderPlaceTrackingAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.OrderDeliveryLocationVO;
import com.obvolin.infoline.models.restaurant.customer.OrderPickupLocationVO;
import com.obvolin.infoline.models.restaurant.customer.OrderTrackingVO;
import com.obvolin.infoline.models.restaurant.resto_block.OrderDetailBean;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPlacedTrackingActivityCopy extends BaseActivity {

    @BindView(R.id.screenTitle)
    public TextView screenTitle;

    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;

    @BindView(R.id.orderSummaryRecyclerView)
    public RecyclerView orderSummaryRecyclerView;

    @BindView(R.id.btnMyOrder)
    public Button btnMyOrder;
    @BindView(R.id.imgViewCross)
    public ImageView imgViewCross;
    @BindView(R.id.topLayoutID)
    public LinearLayout topLayoutID;
    @BindView(R.id.thankyou_id)
    public LinearLayout thankyou_id;

    @BindView(R.id.txtViewOrderMsg)
    public TextView txtViewOrderMsg;

    @BindView(R.id.imgViewTick)
    public ImageView imgViewTick;

    @BindView(R.id.mapWebView)
    public WebView mapWebView;

    /**
     * Index into orderList of the order being tracked, or -1 when no order has delivery flag "1";
     * the retry in onError2 reads it when it fires.
     */
    public int selectedIndex = -1;

    /**
     * Filled only in onCreate from the intent extra; both the adapters and the tracking request
     * parameters read from it.
     */
    public List<OrderDetailBean> orderList = new ArrayList();
    public Boolean isTrackingEnabled = false;
    public Boolean isTrackingStarted = false;

    /**
     * onError2 schedules retries only while this is non-null, so onResume and onStop use it to
     * limit retries to when the screen is visible.
     */
    public Handler handler = new Handler();
    private boolean trackingRetryPending = false;
    public List<Polyline> polylines = new ArrayList<>();
    public Marker mapMarker = null;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setScreenState(1);
        setContentView(R.layout.fragment_order_place_tracking_copy);
        // Must run after setContentView so the @BindView fields are populated; every view access
        // below depends on it.
        ButterKnife.bind(this);

        // Retrieving the OrderObject
        boolean isBundled = getIntent().hasExtra("orderDetail");
        String orderObj = getIntent().getStringExtra("orderDetail");
        // Requires a non-empty "orderDetail" extra; otherwise the else branch builds a dialog
        // whose buttons both finish the activity.
        if (getIntent() != null && isBundled && !TextUtils.isEmpty(orderObj)) {
            try {
                JSONObject jsonObj = new JSONObject(orderObj);
                // getJSONArray throws if "order" is absent, which jumps to the catch with
                // orderList empty or partly filled. The button, title and back-arrow setup is then
                // skipped, but the adapter and listener setup below still run.
                JSONArray jsonArray = jsonObj.getJSONArray("order");


                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject rec = jsonArray.getJSONObject(i);
                    // Parsed keys go into differently named setters: restaurantName holds
                    // order_id, specialInstructions holds opted_delivery, couponCode holds
                    // order_status, and so on. Later code relies on this mapping:
                    // getRestaurantName supplies the order id and getSpecialInstructions is the
                    // delivery flag.
                    OrderDetailBean orderDetailBean = new OrderDetailBean();
                    orderDetailBean.setRestaurantName(rec.optString("order_id"));
                    orderDetailBean.setDeliveryAddress(rec.optString("rest_name"));
                    orderDetailBean.setPaymentMethod(rec.optString("order_datetime"));
                    orderDetailBean.setTotalAmount(rec.optString("order_price"));
                    orderDetailBean.setOrderStatus(rec.optString("delivery_time"));
                    orderDetailBean.setCouponCode(rec.optString("order_status"));
                    orderDetailBean.setSpecialInstructions(rec.optString("opted_delivery"));

                    orderList.add(orderDetailBean);
                }
                // Reached only if the whole array parsed, so the my-orders button replaces the
                // back arrow only for valid data.
                btnMyOrder.setVisibility(View.VISIBLE);
                imageViewBack.setVisibility(View.GONE);
                screenTitle.setText(activity.getString(R.string.order_placed));


            } catch (JSONException e) {
                e.printStackTrace();
            }

            LinearLayoutManager orderSummaryLinearLayout = new LinearLayoutManager(this);
            orderSummaryRecyclerView.setLayoutManager(orderSummaryLinearLayout);
            // The first adapter gets null tracking data; onJsonResponse swaps in a new adapter
            // once tracking details arrive.
            OrderPlaceTrackingAdapter orderPlaceTrackingAdapter = new OrderPlaceTrackingAdapter(this, activity, orderList, null);
            orderSummaryRecyclerView.setAdapter(orderPlaceTrackingAdapter);

            imageViewBack.setOnClickListener(v -> finish());

            btnMyOrder.setOnClickListener(v -> {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("type", "myOrder");
                // CLEAR_TOP removes activities above an existing HomeActivity, this one included;
                // the "type" extra tells it "myOrder" versus "home".
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });
            imgViewCross.setOnClickListener(v -> {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("type", "home");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            });
            thankyou_id.setVisibility(View.VISIBLE);

            // Only the first order with flag "1" is tracked. With flags "0","1","1", selectedIndex
            // becomes 1 and one request is sent. optString yields "" for a missing key, so equals
            // never sees null. If nothing matches, selectedIndex stays -1 and no request is made.
            if (orderList.size() > 0) {
                for (int i = 0; i < orderList.size(); i++) {
                    if (orderList.get(i).getSpecialInstructions().equals("1")) {
                        selectedIndex = i;

                        HashMap<String, String> params = new HashMap<>();
                        // The "language" key carries userId, and "order_id" takes
                        // getRestaurantName, which holds the parsed order_id.
                        params.put("language", userId);
                        params.put("order_id", orderList.get(i).getRestaurantName());

                        // The tag must equal the one onJsonResponse tests, or the response is
                        // ignored.
                        sendRequestParsingArray("https://www.delivery-service.example/deliveryapp/orderTracking", params, "order_tracking");

                        break;
                    } else {
                        selectedIndex = -1;
                    }
                }
            }
            thankyou_id.setVisibility(View.VISIBLE);


        } else {
            SingleActionDialog dialog = new SingleActionDialog(this, getResources().getString(R.string.daleel_1010),
                    getResources().getString(R.string.invalid_order_details), true);
            dialog.setListener(new SingleActionDialog.onClickListener() {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh Handler on every resume turns retries back on after onStop cleared the field.
        handler = new Handler();
        if (trackingRetryPending) {
            trackingRetryPending = false;
            HashMap<String, String> params = new HashMap<>();
            params.put("language", userId);
            params.put("order_id", orderList.get(selectedIndex).getRestaurantName());
            sendRequestParsingArray("https://www.delivery-service.example/deliveryapp/orderTracking", params, "order_tracking");
        }
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Order Placed Page");
    }

    @Override
    public void onStop() {
        super.onStop();
        // With the field null, onError2 schedules no new retries while the screen is stopped.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onJsonResponse(JSONObject jsonObj, String error, String tag) {
        // Only tracking responses are handled; other tags fall through untouched.
        if (tag.equalsIgnoreCase("order_tracking")) {
            Gson gson = new Gson();
            OrderTrackingVO orderTrackingVO = new OrderTrackingVO();
            try {
                // Each missing key gets a default: the two flags "0", the coordinates "0.0", and
                // the rest "". Absent keys therefore never leave a null for the checks below. If
                // pickup_location or delivery_location is missing, getJSONObject throws after the
                // plain fields are copied, and the visibility logic still runs.
                orderTrackingVO.setShowTookanMap(jsonObj.has("showTookanMap") ? jsonObj.getString("showTookanMap") : "0");
                orderTrackingVO.setOrderStatus(jsonObj.has("order_status") ? jsonObj.getString("order_status") : "");
                orderTrackingVO.setOrderText(jsonObj.has("order_text") ? jsonObj.getString("order_text") : "");
                orderTrackingVO.setTookanStatus(jsonObj.has("tookan_status") ? jsonObj.getString("tookan_status") : "");
                orderTrackingVO.setTrackingLink(jsonObj.has("tracking_link") ? jsonObj.getString("tracking_link") : "");
                orderTrackingVO.setAgentName(jsonObj.has("agent_name") ? jsonObj.getString("agent_name") : "");
                orderTrackingVO.setAgentPhone(jsonObj.has("agent_phone") ? jsonObj.getString("agent_phone") : "");
                orderTrackingVO.setAgentLatitude(jsonObj.has("agent_latitude") ? jsonObj.getString("agent_latitude") : "0.0");
                orderTrackingVO.setAgentLongitude(jsonObj.has("agent_longitude") ? jsonObj.getString("agent_longitude") : "0.0");
                orderTrackingVO.setOrderImage(jsonObj.has("order_image") ? jsonObj.getString("order_image") : "");
                orderTrackingVO.setRiderImage(jsonObj.has("rider_image") ? jsonObj.getString("rider_image") : "");
                orderTrackingVO.setRiderCar(jsonObj.has("rider_car") ? jsonObj.getString("rider_car") : "");
                orderTrackingVO.setCustomerLocation(jsonObj.has("customer_location") ? jsonObj.getString("customer_location") : "");
                orderTrackingVO.setRestaurantLocation(jsonObj.has("restaurant_location") ? jsonObj.getString("restaurant_location") : "");
                orderTrackingVO.setShowRiderStatus(jsonObj.has("showRiderStatus") ? jsonObj.getString("showRiderStatus") : "0");

                JSONObject pickupLocationObj = jsonObj.getJSONObject("pickup_location");
                orderTrackingVO.setPickupLocation(gson.fromJson(pickupLocationObj.toString(), OrderPickupLocationVO.class));

                JSONObject deliverLocationObj = jsonObj.getJSONObject("delivery_location");
                orderTrackingVO.setDeliveryLocation(gson.fromJson(deliverLocationObj.toString(), OrderDeliveryLocationVO.class));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Now controlling visibility and TrackingStatus
            if (Integer.valueOf(orderTrackingVO.getShowTookanMap()) == 1) {
                // The map is embedded only when the flag is 1 and the status equals one of four
                // localized strings, ignoring case. Any other status keeps the thank-you panel
                // visible.
                if (orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Waiting_for_restaurant_confirmation)) ||
                        orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.order_placed)) ||
                        orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Order_confirmed)) ||
                        orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Out_for_Delivery))) {

                    loadTrackingMap(orderTrackingVO.getTrackingLink());

                    thankyou_id.setVisibility(View.GONE);
                } else {
                    thankyou_id.setVisibility(View.VISIBLE);
                }
            } else {
                thankyou_id.setVisibility(View.VISIBLE);
            }

            // Each response builds a new adapter. A rider-status flag of 1 passes the tracking
            // data, and anything else passes null, so a later response can add or drop rider
            // details.
            if (Integer.valueOf(orderTrackingVO.getShowRiderStatus()) == 1) {
                OrderPlaceTrackingAdapter orderPlaceTrackingAdapter = new OrderPlaceTrackingAdapter(this, activity, orderList, orderTrackingVO);
                orderSummaryRecyclerView.setAdapter(orderPlaceTrackingAdapter);
            } else {
                OrderPlaceTrackingAdapter orderPlaceTrackingAdapter = new OrderPlaceTrackingAdapter(this, activity, orderList, null);
                orderSummaryRecyclerView.setAdapter(orderPlaceTrackingAdapter);
            }
        }
    }

    /**
     * A null WebView or an empty URL shows the thank-you panel and hides the WebView. Otherwise
     * the panel stays visible while loading and is hidden once a page finishes.
     */
    public final void loadTrackingMap(String url) {
        if (mapWebView != null && !TextUtils.isEmpty(url)) {
            thankyou_id.setVisibility(View.GONE);
            mapWebView.setVisibility(View.VISIBLE);
            mapWebView.clearCache(true);
            mapWebView.getSettings().setJavaScriptEnabled(true);
            mapWebView.setHorizontalScrollBarEnabled(false);
            mapWebView.setWebViewClient(new MyWebViewClient());
            mapWebView.setWebChromeClient(new MyWebChromeClient());
            thankyou_id.setVisibility(View.VISIBLE);
            // A WebView keeps a single client, so this one supersedes the MyWebViewClient set
            // above, and its callbacks are the ones that run.
            mapWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // After every finished page, the script from buildTrackingScript runs in the
                    // page as a javascript: URL, then the thank-you panel is hidden so the map
                    // fills the screen.
                    view.loadUrl(buildTrackingScript());
                    thankyou_id.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation loads inside this same WebView; returning true reports that
                    // the app handled it.
                    view.loadUrl(url);
                    return true;
                }
            });
            // Loading starts only after the clients are attached, so the first page's callbacks
            // reach them.
            mapWebView.loadUrl(url);

        } else {
            thankyou_id.setVisibility(View.VISIBLE);
            mapWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Attached to the tracking WebView; its progress callback defers to the default behaviour.
     */
    private class MyWebChromeClient extends WebChromeClient {

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            System.out.println("PAGE STARTED:" + url);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }

    /**
     * Logs page start and finish to standard output and asks the user how to handle SSL errors.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            System.out.println("PAGE FINISHED:" + url);  // Use to show page finished in console
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            System.out.println("PAGE STARTED:" + url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(OrderPlacedTrackingActivityCopy.this);
            builder.setMessage("Invalid SSL");
            builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers to the default decision, so navigation stays inside the WebView.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public void onResponse2(String res, String tag) {
        // Empty responses are ignored; otherwise res becomes the message of a SingleActionDialog.
        if (!TextUtils.isEmpty(res)) {
            SingleActionDialog dialog = new SingleActionDialog(activity, res, true);
        }
    }

    @Override
    public void onError2(Throwable throwable, String tag) {
        // Logs under the request's tag, so the log shows which request failed.
        Log.e(tag, String.valueOf(throwable.getLocalizedMessage()));
        if (handler != null) {
            trackingRetryPending = true;
            // Retry the tracking request after a delay
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    trackingRetryPending = false;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("language", userId);
                    params.put("order_id", orderList.get(selectedIndex).getRestaurantName());

                    sendRequestParsingArray("https://www.delivery-service.example/deliveryapp/orderTracking", params, "order_tracking");

                }
            }, 15000L);
        }
    }

    /**
     * Returns a javascript: URL wrapping a function that runs immediately. It sets the display
     * style of page elements found by id or class name, leaving the live-map container and hiding
     * the rest. Each lookup assumes the element exists; if one is missing, the function stops at
     * that statement and the elements after it stay visible.
     */
    public final String buildTrackingScript() {
        String trackingScriptJs = "javascript:(function() { " +
                "var head = document.getElementById('livemap-track').style.display='visible'; " +
                "var head = document.getElementsByClassName('details')[0].style.display='none'; " +
                "var head = document.getElementsByClassName('nav1 display-navbar-tracking')[0].style.display='none'; " +
                "var head = document.getElementsByClassName('leaflet-control-container')[0].style.display='none'; " +
                "var head = document.getElementsByClassName('gmnoprint')[0].style.display='none'; " +
                "var head = document.getElementsByClassName('gmnoprint gm-style-cc')[0].style.display='none'; " +
                "var head = document.getElementById('gm-style').style.display='none'; " +
                "var head = document.getElementById('_MutantContainer_22').style.display='none'; " +
                "})()";
        return trackingScriptJs;

    }
}
