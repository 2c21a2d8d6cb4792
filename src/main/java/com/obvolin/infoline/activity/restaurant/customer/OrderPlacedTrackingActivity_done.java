/*
 * Shows a placed or tracked restaurant order, and can replace the thank-you panel with a live
 * tracking page. onCreate parses the order JSON from the intent into OrderDetailBean rows for the
 * summary list. If one of those orders opted for delivery tracking, onCreate requests the tracking
 * endpoint. onJsonResponse turns the reply into an OrderTrackingVO, decides whether
 * loadTrackingMap shows the page in the WebView, and rebuilds the adapter with or without rider
 * details. onError2 schedules a retry of the same request through the shared handler, which exists
 * only between onResume and onStop, using the order remembered in trackingIndex.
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
import android.webkit.WebSettings;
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

public class OrderPlacedTrackingActivity_done extends BaseActivity {

    @BindView(R.id.screenTitle)
    public TextView screenTitle;
    @BindView(R.id.imgViewTick)
    public ImageView imgViewTick;
    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;
    @BindView(R.id.txtViewOrderMsg)
    public TextView txtViewOrderMsg;
    @BindView(R.id.orderSummaryRecyclerView)
    public RecyclerView orderSummaryRecyclerView;

    @BindView(R.id.btnMyOrder)
    public Button btnMyOrder;
    @BindView(R.id.imgViewCross)
    public ImageView imgViewCross;
    @BindView(R.id.thankyou_id)
    public LinearLayout thankyou_id;

    @BindView(R.id.topLayoutID)
    public LinearLayout topLayoutID;


    public Boolean isCheckoutFlow, isPolling;
    public List<OrderDetailBean> orderDetails = new ArrayList<>();
    /**
     * Position in orderDetails of the order being tracked, or -1 when no order opted for tracking;
     * onError2 reads it to rebuild the retry request for the same order.
     */
    public int trackingIndex = -1;

    /**
     * Schedules tracking retries; it is recreated in onResume and set to null in onStop, which is
     * how onError2 knows not to schedule more while the screen is stopped.
     */
    public Handler handler;

    /**
     * Tracking retry waiting on the handler; onStop removes it and onResume posts it again.
     */
    private Runnable pendingRetry;

    @BindView(R.id.mapWebView)
    public WebView mapWebView;
    public List<Polyline> routePolylines = new ArrayList<>();
    public Marker agentMarker = null;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setAppMode(1);
        setContentView(R.layout.fragment_order_place_tracking_copy);

        ButterKnife.bind(this);
        isCheckoutFlow = isPolling = false;
        boolean gotOrderData = getIntent().hasExtra("orderDetail");
        String orderData = getIntent().getStringExtra("orderDetail");
        handler = new Handler();
        // Only a non-empty orderDetail extra leads into the screen; anything else falls through to
        // the error dialog below, where both buttons close the activity.
        if (getIntent() != null && gotOrderData && !TextUtils.isEmpty(orderData)) {
            String from = getIntent().getStringExtra("isFrom");
            try {
                JSONObject jsonObject = new JSONObject(orderData);
                // Checkout sends an object holding an order array with one entry per placed order;
                // any other source sends a single order object, which is parsed directly.
                if (from.equals("Checkout")) {

                    JSONArray jsonArray = jsonObject.getJSONArray("order");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        OrderDetailBean orderDetailBean = new OrderDetailBean();

                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                        // The bean fields act as carriers: restaurantName holds order_id,
                        // deliveryAddress holds rest_name, and so on down to specialInstructions
                        // holding opted_delivery. The tracking code below relies on restaurantName
                        // and specialInstructions carrying exactly these values. optString returns
                        // an empty string for a missing key, so no entry is skipped.
                        orderDetailBean.setRestaurantName(jsonObject2.optString("order_id"));
                        orderDetailBean.setDeliveryAddress(jsonObject2.optString("rest_name"));
                        orderDetailBean.setPaymentMethod(jsonObject2.optString("order_datetime"));
                        orderDetailBean.setTotalAmount(jsonObject2.optString("order_price"));
                        orderDetailBean.setOrderStatus(jsonObject2.optString("delivery_time"));
                        orderDetailBean.setCouponCode(jsonObject2.optString("order_status"));
                        orderDetailBean.setSpecialInstructions(jsonObject2.optString("opted_delivery"));

                        orderDetails.add(orderDetailBean);
                    }
                    // After checkout the back icon is hidden and back presses are ignored, so the
                    // user leaves only through My Orders or the cross.
                    btnMyOrder.setVisibility(View.VISIBLE);
                    imageViewBack.setVisibility(View.GONE);
                    screenTitle.setText(activity.getString(R.string.order_placed));
                } else {
                    JSONObject jsonObject2 = new JSONObject(orderData);
                    OrderDetailBean orderDetailBean = new OrderDetailBean();
                    orderDetailBean.setRestaurantName(jsonObject2.optString("order_id"));
                    orderDetailBean.setDeliveryAddress(jsonObject2.optString("rest_name"));
                    orderDetailBean.setPaymentMethod(jsonObject2.optString("order_datetime"));
                    orderDetailBean.setTotalAmount(jsonObject2.optString("order_price"));
                    orderDetailBean.setOrderStatus(jsonObject2.optString("delivery_time"));
                    orderDetailBean.setCouponCode(jsonObject2.optString("order_status"));
                    orderDetailBean.setSpecialInstructions(jsonObject2.optString("opted_delivery"));

                    orderDetails.add(orderDetailBean);
                    btnMyOrder.setVisibility(View.GONE);
                    imageViewBack.setVisibility(View.VISIBLE);
                    screenTitle.setText(activity.getString(R.string.order_tracking));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            orderSummaryRecyclerView.setLayoutManager(layoutManager);
            // A null tracking object makes the adapter render the plain order summary;
            // onJsonResponse swaps in a new adapter once tracking data arrives.
            OrderPlaceTrackingAdapter orderPlaceTrackingAdapter = new OrderPlaceTrackingAdapter(this, activity, orderDetails, null);
            orderSummaryRecyclerView.setAdapter(orderPlaceTrackingAdapter);
            imageViewBack.setOnClickListener(view -> finish());

            btnMyOrder.setOnClickListener(view -> {
                // CLEAR_TOP brings an existing HomeActivity forward and closes the screens above
                // it, this one included; the type extra tells it which section to open.
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("type", "myOrder");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            });

            imgViewCross.setOnClickListener(view -> {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("type", "home");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            });
            thankyou_id.setVisibility(View.VISIBLE);
            //show tracking if 1
            if (orderDetails.size() > 0) {
                // Only the first order whose opted_delivery is "1" is tracked. Example: values
                // "0","1","1" set trackingIndex to 1, send one request for the second order's id
                // and end the loop. All "0" leaves trackingIndex at -1 and sends nothing.
                for (int i = 0; i < orderDetails.size(); i++) {
                    String specialInstructions = orderDetails.get(i).getSpecialInstructions();

                    if (specialInstructions.equals("1")) {
                        trackingIndex = i;
                        HashMap<String, String> paramsTrack = new HashMap<>();
                        paramsTrack.put("language", userId);
                        paramsTrack.put("order_id", orderDetails.get(i).getRestaurantName()
                        );
                        // The third argument is the tag that onJsonResponse checks before handling
                        // the reply.
                        sendRequestParsingArray("https://www.delivery.example/deliveryapp/orderTracking", paramsTrack, "order_tracking");
                        break;
                    } else {
                        trackingIndex = -1;
                    }
                }
            }

            thankyou_id.setVisibility(View.VISIBLE);

        } else {
            // Shown when the intent carries no usable order data; either button finishes the
            // activity, because there is nothing to display.
            new SingleActionDialog(this, getResources().getString(R.string.daleel_1010),
                    getResources().getString(R.string.invalid_order_details),
                    true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onNegative() {

                    finish();
                }

                @Override
                public void onPositive() {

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
        // A fresh Handler re-enables retry scheduling after onStop cleared the field.
        handler = new Handler();
        if (pendingRetry != null) {
            handler.postDelayed(pendingRetry, 15000);
        }
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Order Placed Page");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the field stops onError2 from scheduling new retries while stopped; a retry
        // already posted is removed here and posted again in onResume.
        if (handler != null && pendingRetry != null) {
            handler.removeCallbacks(pendingRetry);
        }
        handler = null;
    }

    @Override
    public void onJsonResponse(JSONObject iResponse, String jsonTag, String className) {

        // Only replies tagged order_tracking are handled; other tags are ignored.
        if (className.equalsIgnoreCase("order_tracking")) {
            Gson gson = new Gson();
            OrderTrackingVO orderTrackingVO = new OrderTrackingVO();
            try {
                // Each field falls back to a default when its key is absent. The two flags get
                // "0", so the Integer.valueOf checks below always have a number to parse.
                // Coordinates get "0.0", and text fields get an empty string.
                orderTrackingVO.setShowTookanMap(iResponse.has("showTookanMap") ? iResponse.getString("showTookanMap") : "0");
                orderTrackingVO.setOrderStatus(iResponse.has("order_status") ? iResponse.getString("order_status") : "");
                orderTrackingVO.setOrderText(iResponse.has("order_text") ? iResponse.getString("order_text") : "");
                orderTrackingVO.setTookanStatus(iResponse.has("tookan_status") ? iResponse.getString("tookan_status") : "");
                orderTrackingVO.setTrackingLink(iResponse.has("tracking_link") ? iResponse.getString("tracking_link") : "");
                orderTrackingVO.setAgentName(iResponse.has("agent_name") ? iResponse.getString("agent_name") : "");
                orderTrackingVO.setAgentPhone(iResponse.has("agent_phone") ? iResponse.getString("agent_phone") : "");
                orderTrackingVO.setAgentLatitude(iResponse.has("agent_latitude") ? iResponse.getString("agent_latitude") : "0.0");
                orderTrackingVO.setAgentLongitude(iResponse.has("agent_longitude") ? iResponse.getString("agent_longitude") : "0.0");
                orderTrackingVO.setOrderImage(iResponse.has("order_image") ? iResponse.getString("order_image") : "");
                orderTrackingVO.setRiderImage(iResponse.has("rider_image") ? iResponse.getString("rider_image") : "");
                orderTrackingVO.setRiderCar(iResponse.has("rider_car") ? iResponse.getString("rider_car") : "");
                orderTrackingVO.setCustomerLocation(iResponse.has("customer_location") ? iResponse.getString("customer_location") : "");
                orderTrackingVO.setRestaurantLocation(iResponse.has("restaurant_location") ? iResponse.getString("restaurant_location") : "");
                orderTrackingVO.setShowRiderStatus(iResponse.has("showRiderStatus") ? iResponse.getString("showRiderStatus") : "0");


                // getJSONObject throws when pickup_location or delivery_location is missing. The
                // catch then keeps the string fields already set above, so the map and rider
                // decisions still run on them.
                orderTrackingVO.setPickupLocation(gson.fromJson(iResponse.getJSONObject("pickup_location").toString(), OrderPickupLocationVO.class));


                orderTrackingVO.setDeliveryLocation(gson.fromJson(iResponse.getJSONObject("delivery_location").toString(), OrderDeliveryLocationVO.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A flag of 1 enables the map, but only for the four in-progress statuses. These are
            // compared case-insensitively with the app's own localized strings, so the server text
            // must match the current language's wording. Example: showTookanMap "1" with the Out
            // for Delivery text loads the tracking link and hides the thank-you panel. Any other
            // status, or a flag of "0", keeps the panel.
            if (Integer.valueOf(orderTrackingVO.getShowTookanMap()) == 1) {
                /*
                 * show the tracking map while the order is still in progress
                 * */
                if (orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Waiting_for_restaurant_confirmation))
                        || orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.order_placed))
                        || orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Order_confirmed))
                        || orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Out_for_Delivery))) {

                    loadTrackingMap(orderTrackingVO.getTrackingLink());
                    // Runs after loadTrackingMap, whose last step before loading leaves the panel
                    // visible, so the map screen starts without it.
                    thankyou_id.setVisibility(View.GONE);

                } else {

                    thankyou_id.setVisibility(View.VISIBLE);
                }
            } else {
                thankyou_id.setVisibility(View.VISIBLE);
            }

            // Rider details appear only when showRiderStatus is 1; a new adapter rebinds the whole
            // summary, with or without the tracking object.
            if (Integer.valueOf(orderTrackingVO.getShowRiderStatus()) == 1) {
                //Show Rider Details
                OrderPlaceTrackingAdapter orderPlaceTrackingAdapter = new OrderPlaceTrackingAdapter(this, activity, orderDetails, orderTrackingVO);
                orderSummaryRecyclerView.setAdapter(orderPlaceTrackingAdapter);
            } else {

                OrderPlaceTrackingAdapter orderPlaceTrackingAdapter = new OrderPlaceTrackingAdapter(this, activity, orderDetails, null);
                orderSummaryRecyclerView.setAdapter(orderPlaceTrackingAdapter);
            }

        }

    }

    /**
     * Loads the page only when the WebView is bound and the link is non-empty; otherwise the
     * thank-you panel is shown and the map hidden.
     */
    public final void loadTrackingMap(String trackingLink) {
        if (mapWebView != null && !TextUtils.isEmpty(trackingLink)) {
            thankyou_id.setVisibility(View.GONE);
            mapWebView.setVisibility(View.VISIBLE);

            // Clearing the cache forces a fresh copy of the page. JavaScript is needed both by the
            // page's own map and by the script injected once loading finishes.
            mapWebView.clearCache(true);
            WebSettings webSettings = mapWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            mapWebView.setHorizontalScrollBarEnabled(false);
            mapWebView.setWebViewClient(new MyWebViewClient());
            mapWebView.setWebChromeClient(new MyWebChromeClient());

            thankyou_id.setVisibility(View.VISIBLE);

            mapWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Loading a javascript: URL runs buildTrackingScript inside the current page
                    // without navigating away, so it must wait until the page has finished.
                    view.loadUrl(buildTrackingScript());
                    thankyou_id.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the URL here and returning true keeps every in-page navigation
                    // inside this WebView.
                    view.loadUrl(url);
                    return true;
                }
            });

            mapWebView.loadUrl(trackingLink);

        } else {
            thankyou_id.setVisibility(View.VISIBLE);
            mapWebView.setVisibility(View.GONE);

        }

    }

    @Override
    public void onResponse2(String dataResponse, String volleyRequest) {
        // Successful raw responses are only logged; the tracking data is handled in
        // onJsonResponse.
        Log.e(volleyRequest, dataResponse);

    }

    @Override
    public void onError2(Throwable dataResponse, String volleyRequest) {
        Log.e(volleyRequest, String.valueOf(dataResponse.getLocalizedMessage()));
        // Each failure schedules exactly one new attempt 15 seconds later. Repeated failures
        // therefore keep retrying until a request succeeds or onStop clears the handler.
        if (handler != null) {
            // retry the tracking request after a delay
            pendingRetry = new Runnable() {
                @Override
                public void run() {
                    pendingRetry = null;
                    HashMap<String, String> paramsTrack = new HashMap<>();
                    paramsTrack.put("language", userId);
                    // Reuses the order chosen in onCreate through trackingIndex, so retries always
                    // ask for the same order.
                    paramsTrack.put("order_id", orderDetails.get(trackingIndex).getRestaurantName()
                    );
                    sendRequestParsingArray("https://www.delivery.example/deliveryapp/orderTracking", paramsTrack, "order_tracking");

                }
            };
            handler.postDelayed(pendingRetry, 15000);
        }
    }


    /**
     * Back presses are swallowed, so exits go through the back icon, My Orders or the cross.
     */
    @Override
    public void onBackPressed() {
    }

    private class MyWebChromeClient extends WebChromeClient {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            System.out.println("PAGE STARTED:" + url);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }


    }

    // hides the page's surrounding elements so only the live map remains
    public final String buildTrackingScript() {
        // Every statement assumes its element exists. If one lookup fails, the exception ends the
        // function and the statements after it do not run, so the order of these lines matters.
        return "javascript:(function() { " +
                "var head = document.getElementById('livemap-track').style.display='visible'; " +
                "var head = document.getElementsByClassName('details')[0].style.display='none'; " +
                "var head = document.getElementsByClassName('nav1 display-navbar-tracking')[0].style.display='none'; " +
                "var head = document.getElementsByClassName('leaflet-control-container')[0].style.display='none'; " +
                "var head = document.getElementsByClassName('gmnoprint')[0].style.display='none'; " +
                "var head = document.getElementsByClassName('gmnoprint gm-style-cc')[0].style.display='none'; " +
                "var head = document.getElementById('gm-style').style.display='none'; " +
                "var head = document.getElementById('_MutantContainer_22').style.display='none'; " +

                "})()";
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            System.out.println("PAGE FINISHED:" + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            System.out.println("PAGE STARTED:" + url);


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public void onReceivedSslError(WebView view,
                                       final SslErrorHandler handler, SslError error) {

            AlertDialog.Builder builder = new AlertDialog.Builder(OrderPlacedTrackingActivity_done.this);
            builder.setMessage("Invalid SSL");

            builder.setPositiveButton("Continue",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            handler.proceed();
                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            handler.cancel();
                        }
                    });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }


    }
}
