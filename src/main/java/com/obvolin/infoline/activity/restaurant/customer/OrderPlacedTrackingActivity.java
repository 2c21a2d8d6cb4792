/*
 * Shows live tracking for a food order. onCreate builds the order list from the "orderDetail"
 * intent JSON, fills a summary list and posts the first tracking request. Responses reach
 * onJsonResponse, and applyTrackingResponse turns them into an OrderTrackingVO. When the rider
 * status is on and delivery was opted, showOrderTracking draws restaurant, delivery and rider
 * markers on the map and starts a DownloadTask, then a ParserTask, to draw the route. Delayed
 * polls run through refreshHandler while a label counts down to each one. The last tracking object
 * is cached per order id so onMapReady can draw it before a fresh response arrives.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.adapters.restaurants.customer.OrderPlaceTrackingAdapter;
import com.obvolin.infoline.api.ApiClient;
import com.obvolin.infoline.models.restaurant.customer.OrderDeliveryLocationVO;
import com.obvolin.infoline.models.restaurant.customer.OrderPickupLocationVO;
import com.obvolin.infoline.models.restaurant.customer.OrderTrackingVO;
import com.obvolin.infoline.models.restaurant.resto_block.OrderDetailBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.DirectionsJSONParser;
import com.obvolin.infoline.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPlacedTrackingActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener {

    @BindView(R.id.mTextField)
    public TextView mTextField;
    @BindView(R.id.topLayoutID)
    public LinearLayout topLayoutID;
    @BindView(R.id.btnMyOrder)
    public Button btnMyOrder;
    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;
    @BindView(R.id.screenTitle)
    public TextView screenTitle;
    @BindView(R.id.imgViewCross)
    public ImageView imgViewCross;
    @BindView(R.id.imgViewTick)
    public ImageView imgViewTick;
    @BindView(R.id.txtViewOrderMsg)
    public TextView txtViewOrderMsg;
    @BindView(R.id.orderSummaryRecyclerView)
    public RecyclerView orderSummaryRecyclerView;
    @BindView(R.id.thankyou_id)
    public LinearLayout thankyou_id;
    /**
     * Marker at the delivery location; moved by animateMarker on later rider updates.
     */
    public Marker deliveryMarker;
    /**
     * Index into orderList used by scheduleRefresh; -1 means nothing selected yet, and
     * scheduleRefresh then falls back to 0.
     */
    public int selectedIndex = -1;
    /**
     * Filled once in onCreate; element 0 supplies the order id for requests and the cache key.
     */
    public List<OrderDetailBean> orderList = new ArrayList<>();
    /**
     * Becomes true once an in-progress status has placed the static markers, so later updates only
     * move the rider.
     */
    public Boolean isStatusInitialized = false;
    /**
     * True once the map has been rebuilt for the out-for-delivery stage, so that rebuild happens
     * once; reset when an earlier status arrives.
     */
    public Boolean isOutForDeliveryShown = false;
    /**
     * Null between onStop and onResume; scheduleRefresh posts nothing while it is null, but
     * applyTrackingResponse creates a new one instead.
     */
    public Handler refreshHandler = new Handler();
    /**
     * Route lines currently on the map; ParserTask removes them all before adding the new one, so
     * at most one route shows.
     */
    public List<Polyline> routePolylines = new ArrayList<>();
    public Marker restaurantMarker;
    /**
     * Route end: the pickup location after the first draw, switched to the delivery location once
     * the order is out for delivery.
     */
    public LatLng destinationPosition;
    /**
     * Set by showOrderTracking; onMapReady draws the cached tracking only while this is false, so
     * cached data never replaces a fresh response.
     */
    public boolean hasTrackingData;
    public Marker riderMarker = null;
    public GoogleMap googleMap;
    /**
     * Created on the first valid agent coordinates. Its presence decides between adding the rider
     * marker and animating it, and it is reused to add the marker again when the map is rebuilt.
     */
    public MarkerOptions riderMarkerOptions;
    public LatLng riderPosition;
    /**
     * Last rider coordinates from an update; the camera centres here when no bounds were built.
     */
    public LatLng lastRiderPosition;
    public LatLng restaurantPosition;
    public LatLng deliveryPosition;
    public LatLng agentPosition;
    /**
     * Found in onCreate; kept so the map view can be shown or hidden as the order status changes.
     */
    public SupportMapFragment mapFragment;

    /**
     * Re-requests tracking for the first order under the "order_tracking" tag, so the reply is
     * handled as an opted order and polling continues. Its restaurant-name field holds the
     * order_id, as filled in onCreate.
     */
    public final void requestOrderTracking() {
        // Skips the request while the activity is closing, so no response arrives for a finished
        // screen.
        if (isFinishing()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();

        params.put("language", language);
        params.put("order_id", orderList.get(0).getRestaurantName());
        sendRequestParsingArray("https://www.orders.example/deliveryapp/orderTracking", params, "order_tracking");

    }

    /**
     * Called after onResponse2 and onError2. Posts one poll 15 s later plus a 16 s countdown, so
     * the label runs one second past the poll.
     */
    public final void scheduleRefresh() {
        if (refreshHandler != null) {
            refreshHandler.postDelayed(new Runnable() {
                public void run() {
                    if (isFinishing()) return;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("language", language);
                    // -1 means no order chosen; use the first one.
                    if (selectedIndex == -1) {
                        selectedIndex = 0;
                    }
                    OrderDetailBean order = null;
                    // get throws when the index is past the list end; the catch leaves order null
                    // and this poll is skipped.
                    try {
                        order = orderList.get(selectedIndex);
                    } catch (Exception e) {
                        // no order at the selected index; skip this refresh
                    }
                    // Polls only when the order has a non-empty id field.
                    if (order != null && !TextUtils.isEmpty(order.getRestaurantName())) {

                        params.put("order_id", order.getRestaurantName());
                        sendRequestParsingArray("https://www.orders.example/deliveryapp/orderTracking", params, "order_tracking");

                    }
                }
            }, 1000 * 15);
            // Ticks every second; integer division drops the remainder, so 15400 ms left shows
            // "Wait 15".
            startCountdown(1000 * 16, 1000 * 1);
        }
    }

    /**
     * Turns the label into a one-shot refresh button. The listener removes itself before
     * requesting, so repeated taps send a single request until the next prompt.
     */
    public final void showRefreshPrompt() {
        mTextField.setText("Click Refresh Map");
        mTextField.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mTextField.setText("Wait..");
                mTextField.setOnClickListener(null);
                requestOrderTracking();
            }
        });
    }

    /**
     * While My Order is visible (opened from checkout or the payment gateway), Back is ignored, so
     * the user leaves only through the buttons.
     */
    @Override
    public void onBackPressed() {
        if (btnMyOrder != null && btnMyOrder.getVisibility() == View.VISIBLE) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.fragment_order_place_tracking);
        ButterKnife.bind(this);
        // JSON text: from checkout or the payment gateway it holds an "order" array with one
        // object per order; otherwise it is a single order object.
        String orderInfo = getIntent().getStringExtra("orderDetail");
        String isFrom = getIntent().getStringExtra("isFrom");
        // Nothing is drawn yet, so a cached tracking object may be shown once the map is ready.
        hasTrackingData = false;
        try {
            // TextUtils.isEmpty guards against a missing extra before the case-insensitive
            // comparisons.
            if (!TextUtils.isEmpty(isFrom) && (isFrom.equalsIgnoreCase("Checkout") || isFrom.equalsIgnoreCase("payment_gateway"))) {
                JSONObject orderInfoObject = new JSONObject(orderInfo);
                JSONArray dataArray = orderInfoObject.getJSONArray("order");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataObject = dataArray.getJSONObject(i);
                    OrderDetailBean bean = new OrderDetailBean();
                    // The setters do not match the keys: order_id goes into the restaurant-name
                    // field, rest_name into delivery address, order_datetime into payment method,
                    // delivery_time into order status, order_status into coupon code and
                    // opted_delivery into special instructions. The rest of this class reads them
                    // through those setter names.
                    bean.setRestaurantName(dataObject.optString("order_id"));
                    bean.setDeliveryAddress(dataObject.optString("rest_name"));
                    bean.setPaymentMethod(dataObject.optString("order_datetime"));
                    bean.setTotalAmount(dataObject.optString("order_price"));
                    bean.setOrderStatus(dataObject.optString("delivery_time"));
                    bean.setCouponCode(dataObject.optString("order_status"));
                    bean.setSpecialInstructions(dataObject.optString("opted_delivery"));
                    orderList.add(bean);
                }
                // A new order hides Back and shows My Order, which also blocks onBackPressed.
                btnMyOrder.setVisibility(View.VISIBLE);
                imageViewBack.setVisibility(View.GONE);
                screenTitle.setText(activity.getString(R.string.order_placed));
            } else {
                JSONObject orderInfoObject = new JSONObject(orderInfo);
                OrderDetailBean bean = new OrderDetailBean();
                bean.setRestaurantName(orderInfoObject.optString("order_id"));
                bean.setDeliveryAddress(orderInfoObject.optString("rest_name"));
                bean.setPaymentMethod(orderInfoObject.optString("order_datetime"));
                bean.setTotalAmount(orderInfoObject.optString("order_price"));
                bean.setOrderStatus(orderInfoObject.optString("delivery_time"));
                bean.setCouponCode(orderInfoObject.optString("order_status"));
                bean.setSpecialInstructions(orderInfoObject.optString("opted_delivery"));
                orderList.add(bean);
                btnMyOrder.setVisibility(View.GONE);
                imageViewBack.setVisibility(View.VISIBLE);
                screenTitle.setText(activity.getString(R.string.order_tracking));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*
         * Here we set adapter for recycler view to show
         * order list information.
         * */
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        orderSummaryRecyclerView.setLayoutManager(layoutManager);

        // Starts with no tracking data; applyTrackingResponse replaces the adapter after each
        // response.
        OrderPlaceTrackingAdapter adapter = new OrderPlaceTrackingAdapter(this, activity, orderList, null);
        orderSummaryRecyclerView.setAdapter(adapter);
        imageViewBack.setOnClickListener(view -> {
            finish();
        });
        btnMyOrder.setOnClickListener(view -> {
            Intent homeIntent = new Intent(activity, HomeActivity.class);
            homeIntent.putExtra("type", "myOrder");
            // CLEAR_TOP removes activities above an existing HomeActivity so the order screen is
            // not left on the back stack.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();
        });
        // Unlike My Order, this goes home without calling finish on this activity.
        imgViewCross.setOnClickListener(view -> {
            Intent homeIntent = new Intent(activity, HomeActivity.class);
            homeIntent.putExtra("type", "home");
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        });
        thankyou_id.setVisibility(View.VISIBLE);

        if (orderList != null && orderList.size() > 0) {

            if (orderList != null && orderList.size() > 0) {
                HashMap<String, String> params = new HashMap<>();

                params.put("language", language);
                params.put("order_id", orderList.get(0).getRestaurantName());
                // An opted_delivery of "1" keeps polling through the "order_tracking" tag. Any
                // other value, including the empty string optString returns for a missing key,
                // gets one "order_tracking_not_opted" reply that ends with "Done".
                if (orderList.get(0).getSpecialInstructions().equals("1")) {
                    selectedIndex = 0;
                    sendRequestParsingArray("https://www.orders.example/deliveryapp/orderTracking", params, "order_tracking");
                } else {
                    sendRequestParsingArray("https://www.orders.example/deliveryapp/orderTracking", params, "order_tracking_not_opted");
                    selectedIndex = -1;
                }

            }
        }


        // The map stays hidden until showOrderTracking reveals it; getMapAsync later calls
        // onMapReady on this activity.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        if (mapFragment != null) {

            mapFragment.getMapAsync(this);
            mapFragment.getView().setVisibility(View.GONE);
        }
        thankyou_id.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh Handler each resume lets scheduleRefresh post polls again after onStop cleared
        // it.
        refreshHandler = new Handler();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Order Placed Page");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runnables already posted to the old handler still run on the main looper, but send no
        // poll once the activity is finishing; only new posts through scheduleRefresh stop.
        refreshHandler = null;
    }

    @Override
    public void onMapClick(LatLng location) {

    }

    /**
     * Stores the map for the drawing code, sets the normal map type (1), and draws cached tracking
     * if no response has drawn yet.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setOnMapClickListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The location-permission check is needed only from API 23, where permissions are
            // granted at runtime.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(false);
            }
        } else {
            googleMap.setMyLocationEnabled(false);
        }

        // Falls back to the tracking saved by showOrderTracking under the first order's id, so the
        // map shows the last known state at once.
        if (!hasTrackingData) {
            OrderTrackingVO tracking = ApiLocalStore.getInstance(this).getObject(OrderTrackingVO.class, orderList.get(0).getRestaurantName());
            if (tracking != null) showOrderTracking(tracking);
        }

    }

    /**
     * Fetches a URL, sent where ApiClient sends the app's requests, and returns the whole body with
     * the line breaks dropped; any exception in the try yields an empty string.
     */
    public final String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(ApiClient.route(strUrl));
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            // readLine strips line terminators, so lines are joined directly; JSON parsing is
            // unaffected.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();

        } catch (Exception e) {
            // the message may contain the request URL with its API key
            Log.d("Exception", e.getClass().getName());
        } finally {
            if (iStream != null) iStream.close();
            if (urlConnection != null) urlConnection.disconnect();
        }
        return data;
    }

    /**
     * Builds a Google Directions API request for driving. For example, origin (25.2, 55.3) gives
     * "origin=25.2,55.3&destination=...&sensor=true&mode=driving&key=..." with the key read from
     * ApiLocalStore.
     */
    public final String buildDirectionsUrl(LatLng origin, LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + "sensor=true" + "&mode=driving";
        // Output format
        String output = "json";
        String key = ApiLocalStore.getInstance(activity).getGoogleKey();
        return "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters + "&key=" + key;
    }

    /**
     * Restores the refresh prompt before dispatching by tag, so the label is usable again even for
     * tags not handled below.
     */
    @Override
    public void onJsonResponse(JSONObject response, String url, String responseTag) {
        showRefreshPrompt();
        switch (responseTag) {
            case "order_tracking_not_opted":
                applyTrackingResponse(response, false);
                break;
            case "order_tracking":
                applyTrackingResponse(response, true);
                break;
        }
    }

    /**
     * Treats a coordinate of exactly 0 on either axis as missing; for example (0.0, 55.3) is
     * rejected. Missing agent coordinates default to "0.0" and are caught here.
     */
    public final boolean isValidLocation(LatLng location) {
        if (location == null) return false;
        return location.latitude != 0D && location.longitude != 0D;
    }

    /**
     * Copies response fields into an OrderTrackingVO, then either draws the map or shows the
     * thank-you view. Opted orders get the next poll scheduled.
     */
    public final void applyTrackingResponse(JSONObject response, boolean isOpted) {
        Gson gson = new Gson();
        OrderTrackingVO tracking = new OrderTrackingVO();
        try {
            // Missing optional keys get defaults: "0" for flags, "0.0" for agent coordinates and
            // "" for text, so the Double and Integer parsing below receives numbers.
            tracking.setShowTookanMap(response.has("showTookanMap") ? response.getString("showTookanMap") : "0");
            tracking.setShowTookanMap_v1(response.has("showTookanMap_v1") ? response.getString("showTookanMap_v1") : "0");
            tracking.setOrderStatus(response.has("order_status") ? response.getString("order_status") : "");
            tracking.setOrderText(response.has("order_text") ? response.getString("order_text") : "");
            tracking.setTookanStatus(response.has("tookan_status") ? response.getString("tookan_status") : "");
            tracking.setTrackingLink(response.has("tracking_link") ? response.getString("tracking_link") : "");
            tracking.setAgentName(response.has("agent_name") ? response.getString("agent_name") : "");
            tracking.setAgentPhone(response.has("agent_phone") ? response.getString("agent_phone") : "");
            tracking.setAgentLatitude(response.has("agent_latitude") ? response.getString("agent_latitude") : "0.0");
            tracking.setAgentLongitude(response.has("agent_longitude") ? response.getString("agent_longitude") : "0.0");
            tracking.setOrderImage(response.has("order_image") ? response.getString("order_image") : "");
            tracking.setRiderImage(response.has("rider_image") ? response.getString("rider_image") : "");
            tracking.setRiderCar(response.has("rider_car") ? response.getString("rider_car") : "");
            tracking.setCustomerLocation(response.has("customer_location") ? response.getString("customer_location") : "");
            tracking.setRestaurantLocation(response.has("restaurant_location") ? response.getString("restaurant_location") : "");
            tracking.setShowRiderStatus(response.has("showRiderStatus") ? response.getString("showRiderStatus") : "0");
            // pickup_location and delivery_location are required: getJSONObject throws when one is
            // absent, and the catch leaves the remaining locations unset.
            tracking.setPickupLocation(gson.fromJson(response.getJSONObject("pickup_location").toString(), OrderPickupLocationVO.class));
            tracking.setDeliveryLocation(gson.fromJson(response.getJSONObject("delivery_location").toString(), OrderDeliveryLocationVO.class));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With default "0.0" coordinates the location is invalid, so neither branch runs and the
        // map and thank-you view keep their current state.
        LatLng location = (TextUtils.isEmpty(tracking.getAgentLatitude()) || TextUtils.isEmpty(tracking.getAgentLongitude())) ? null : new LatLng(Double.valueOf(tracking.getAgentLatitude()), Double.valueOf(tracking.getAgentLongitude()));
        if (isValidLocation(location)) {
            // The map is used only when showRiderStatus is 1 and delivery was opted. Otherwise the
            // thank-you view returns and hasTrackingData is reset, so cached data may draw again
            // later.
            if (Integer.valueOf(tracking.getShowRiderStatus()) == 1 && isOpted) {
                showOrderTracking(tracking);
            } else {
                if (mapFragment != null) {
                    mapFragment.getView().setVisibility(View.GONE);
                }
                thankyou_id.setVisibility(View.VISIBLE);
                hasTrackingData = false;
            }
        }
        // A new adapter is built each time so the summary list shows the latest tracking fields.
        OrderPlaceTrackingAdapter adapter = new OrderPlaceTrackingAdapter(this, activity, orderList, tracking);
        orderSummaryRecyclerView.setAdapter(adapter);
        // Opted orders poll again after 10 s with an 11 s countdown. Non-opted orders stop here
        // and the label reads "Done".
        if (isOpted) {
            mTextField.setText("Wait..");
            if (refreshHandler == null) refreshHandler = new Handler();
            if (refreshHandler != null) {
                refreshHandler.postDelayed(new Runnable() {
                    public void run() {
                        requestOrderTracking();
                    }
                }, 1000 * 10);
                startCountdown(1000 * 11, 1000 * 1);
            }
        } else
            mTextField.setText("Done");

    }

    /**
     * Draws or updates the map for four in-progress statuses, compared case-insensitively with
     * localized strings. Any other status hides the map. Each call caches the tracking object for
     * onMapReady.
     */
    public final void showOrderTracking(OrderTrackingVO tracking) {
        if (tracking == null) return;
        if (this.googleMap == null) {
            // onMapReady draws it from the cache once the map is there
            ApiLocalStore.getInstance(this).saveObject(tracking, orderList.get(0).getRestaurantName());
            return;
        }
        hasTrackingData = true;
        LatLngBounds.Builder builder = null;
        if (tracking.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Waiting_for_restaurant_confirmation)) ||
                tracking.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.order_placed)) ||
                tracking.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Order_confirmed)) ||
                tracking.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Out_for_Delivery))) {

            // On the first in-progress update, adds the restaurant and delivery markers, seeds
            // camera bounds with them and sets the route end to the pickup point.
            if (!isStatusInitialized) {
                this.googleMap.clear();
                builder = new LatLngBounds.Builder();
                restaurantPosition = new LatLng(Double.valueOf(tracking.getPickupLocation().getLattitude()), Double.valueOf(tracking.getPickupLocation().getLongitude()));
                if (isValidLocation(restaurantPosition)) {
                    MarkerOptions options = new MarkerOptions().position(restaurantPosition).title(orderList.get(0).getDeliveryAddress()).icon(BitmapDescriptorFactory.fromResource(R.drawable.restaurant_marker));
                    restaurantMarker = this.googleMap.addMarker(options);
                }
                deliveryPosition = new LatLng(Double.valueOf(tracking.getDeliveryLocation().getLattitude()), Double.valueOf(tracking.getDeliveryLocation().getLongitude()));
                if (isValidLocation(deliveryPosition)) {
                    MarkerOptions options = new MarkerOptions().position(deliveryPosition).title(activity.getString(R.string.delivery)).icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_marker));
                    deliveryMarker = this.googleMap.addMarker(options);
                }

                if (isValidLocation(restaurantPosition)) builder.include(restaurantPosition);
                if (isValidLocation(deliveryPosition)) builder.include(deliveryPosition);
                agentPosition = new LatLng(Double.valueOf(tracking.getAgentLatitude()), Double.valueOf(tracking.getAgentLongitude()));
                destinationPosition = new LatLng(Double.valueOf(tracking.getPickupLocation().getLattitude()), Double.valueOf(tracking.getPickupLocation().getLongitude()));
                if (mapFragment != null) {
                    mapFragment.getView().setVisibility(View.VISIBLE);
                }
                thankyou_id.setVisibility(View.GONE);
            } else {
                // The first out-for-delivery update after earlier stages rebuilds the markers,
                // points the route at the delivery location and adds the rider marker again from
                // its saved options.
                if (!isOutForDeliveryShown && tracking.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Out_for_Delivery))) {
                    googleMap.clear();
                    builder = new LatLngBounds.Builder();
                    restaurantPosition = new LatLng(Double.valueOf(tracking.getPickupLocation().getLattitude()), Double.valueOf(tracking.getPickupLocation().getLongitude()));
                    if (isValidLocation(restaurantPosition)) {
                        MarkerOptions options = new MarkerOptions().position(restaurantPosition).title(orderList.get(0).getDeliveryAddress()).icon(BitmapDescriptorFactory.fromResource(R.drawable.restaurant_marker));
                        restaurantMarker = googleMap.addMarker(options);
                    }
                    deliveryPosition = new LatLng(Double.valueOf(tracking.getDeliveryLocation().getLattitude()), Double.valueOf(tracking.getDeliveryLocation().getLongitude()));
                    if (isValidLocation(deliveryPosition)) {
                        MarkerOptions options = new MarkerOptions().position(deliveryPosition).title(activity.getString(R.string.delivery)).icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_marker));
                        deliveryMarker = googleMap.addMarker(options);
                    }
                    if (isValidLocation(restaurantPosition)) builder.include(restaurantPosition);
                    if (isValidLocation(deliveryPosition)) builder.include(deliveryPosition);
                    agentPosition = new LatLng(Double.valueOf(tracking.getAgentLatitude()), Double.valueOf(tracking.getAgentLongitude()));
                    destinationPosition = new LatLng(Double.valueOf(tracking.getDeliveryLocation().getLattitude()), Double.valueOf(tracking.getDeliveryLocation().getLongitude()));
                    if (riderMarkerOptions != null) {
                        riderMarker = googleMap.addMarker(riderMarkerOptions);
                    }
                    if (mapFragment != null) {
                        mapFragment.getView().setVisibility(View.VISIBLE);
                    }
                    thankyou_id.setVisibility(View.GONE);
                }
            }
            // Earlier stages mark the map as initialized and clear the out-for-delivery flag, so a
            // later out-for-delivery triggers the rebuild exactly once.
            if (tracking.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Waiting_for_restaurant_confirmation)) ||
                    tracking.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.order_placed)) ||
                    tracking.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Order_confirmed))) {
                isStatusInitialized = true;
                isOutForDeliveryShown = false;
            }
            if (tracking.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Out_for_Delivery)) && !isOutForDeliveryShown) {
                isStatusInitialized = true;
                isOutForDeliveryShown = true;
            }
            // This local shadows the riderPosition field; the field is set only when the rider
            // marker is first created.
            LatLng riderPosition = null;
            // Rejects empty agent coordinates and the literal "0.0" default before parsing.
            if (!TextUtils.isEmpty(tracking.getAgentLatitude()) && !TextUtils.isEmpty(tracking.getAgentLongitude()) && !tracking.getAgentLatitude().equalsIgnoreCase("0.0") && !tracking.getAgentLongitude().equalsIgnoreCase("0.0")) {
                riderPosition = new LatLng(Double.valueOf(tracking.getAgentLatitude()), Double.valueOf(tracking.getAgentLongitude()));
                // The first valid coordinates create the rider marker; later ones move both the
                // delivery marker and the rider marker.
                if (riderMarkerOptions == null) {
                    riderMarkerOptions = new MarkerOptions().position(riderPosition)
                            .title(tracking.getAgentName()).icon(BitmapDescriptorFactory.fromResource(R.drawable.ridercar));
                    riderMarker = googleMap.addMarker(riderMarkerOptions);
                    this.riderPosition = riderMarkerOptions.getPosition();
                } else {
                    animateMarker(deliveryMarker, new LatLng(Double.valueOf(tracking.getDeliveryLocation().getLattitude()), Double.valueOf(tracking.getDeliveryLocation().getLongitude())), false);
                    animateMarker(riderMarker, riderPosition, false);
                    lastRiderPosition = riderPosition;
                }
            }
            // A route is requested only when both the rider and the destination are known. Each
            // update starts a new DownloadTask, and each DownloadTask starts a ParserTask.
            if (riderPosition != null) {
                if (destinationPosition != null) {
                    if (tracking.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Out_for_Delivery))) {
                        destinationPosition = new LatLng(Double.valueOf(tracking.getDeliveryLocation().getLattitude()), Double.valueOf(tracking.getDeliveryLocation().getLongitude()));
                    }
                    // Getting URL to the Google Directions API
                    String url = buildDirectionsUrl(riderPosition, destinationPosition);

                    DownloadTask downloadTask = null;
                    synchronized (this) {
                        try {
                            downloadTask = new DownloadTask();
                            downloadTask.execute(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // builder is non-null only on the two redraw paths, where the camera fits all known
            // points. Otherwise it follows the last rider position.
            if (builder != null) {
                if (riderPosition != null) {
                    builder.include(riderPosition);
                }
                LatLngBounds bounds = builder.build(); //LatLngBounds.builder class
                int width = getResources().getDisplayMetrics().widthPixels;
                // Fits the bounds into the screen width and a 200 dp height with 10% padding; for
                // example, 1080 px wide gives 108 px padding.
                int height = (int) dpToPx(200);
                int padding = (int) (width * 0.10);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                this.googleMap.animateCamera(cameraUpdate);
            } else {
                LatLng location = this.lastRiderPosition;
                if (location != null)
                    this.googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.latitude, location.longitude)));
            }
        } else {
            if (mapFragment != null) {
                mapFragment.getView().setVisibility(View.GONE);
            }
            thankyou_id.setVisibility(View.VISIBLE);
        }
        // Saves the tracking under the first order's id 100 ms later; onMapReady reads it back
        // with the same key. Save errors are only printed.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiLocalStore.getInstance(OrderPlacedTrackingActivity.this).saveObject(tracking, orderList.get(0).getRestaurantName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Converts dp to pixels with the 160 dpi baseline; for example, 200 dp at 480 dpi gives 600
     * px.
     */
    public final float dpToPx(float dp) {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        return dp * (displayMetrics.densityDpi / 160f);
    }

    /**
     * Runs a 4 s linear animator, but every frame sets the same target, so the marker lands on
     * toPosition at the first frame. A null marker throws inside the listener and is caught and
     * printed.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition, final boolean hideMarker) {
        ValueAnimator markerAnimator = ValueAnimator.ofFloat(0, 1);
        markerAnimator.setDuration(4000);
        markerAnimator.setInterpolator(new LinearInterpolator());
        markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    marker.setPosition(new LatLng(toPosition.latitude, toPosition.longitude));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        markerAnimator.start();
    }

    /**
     * A string response also leads to the next poll through scheduleRefresh.
     */
    @Override
    public void onResponse2(String response, String responseTag) {
        scheduleRefresh();
    }

    /**
     * Failures schedule the next poll as well, so tracking continues after a network error.
     */
    @Override
    public void onError2(Throwable error, String responseTag) {
        Log.e(responseTag, String.valueOf(error.getLocalizedMessage()));
        scheduleRefresh();
    }

    /**
     * Each tick disables the label's click and shows the whole seconds left; the finish turns the
     * label back into the refresh prompt. Timers are never cancelled, so the isFinishing checks
     * keep them off views after finish.
     */
    public final void startCountdown(long millisInFuture, long countDownInterval) {
        if (this.isFinishing()) {
            return;
        }
        new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (OrderPlacedTrackingActivity.this.isFinishing()) {
                    return;
                }
                mTextField.setOnClickListener(null);
                mTextField.setText("Wait " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (OrderPlacedTrackingActivity.this.isFinishing()) {
                    return;
                }
                showRefreshPrompt();
            }
        }.start();
    }

    /**
     * Downloads the directions JSON off the main thread, then passes the body to a ParserTask from
     * the main thread.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... url) {
            String data = "";
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Skips parsing when the screen is closing, so no route is drawn on a finished
            // activity.
            if (OrderPlacedTrackingActivity.this.isFinishing()) {
                return;
            }
            synchronized (this) {
                ParserTask parserTask = new ParserTask();
                parserTask.execute(result);
            }

        }
    }

    /**
     * Parses the directions body with DirectionsJSONParser into routes of points keyed "lat" and
     * "lng". An empty or invalid body yields null routes.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        @Override
        public List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        public void onPostExecute(List<List<HashMap<String, String>>> result) {
            if (OrderPlacedTrackingActivity.this.isFinishing()) {
                return;
            }
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            if (result != null) {
                // Each route builds fresh options and only the last ones survive the loop, so only
                // the final route in the result is drawn.
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<>();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);
                    if (path != null) {
                        for (int j = 0; j < path.size(); j++) {
                            HashMap<String, String> point = path.get(j);
                            double lat = Double.parseDouble(point.get("lat"));
                            double lng = Double.parseDouble(point.get("lng"));
                            LatLng position = new LatLng(lat, lng);
                            points.add(position);
                        }
                        lineOptions.addAll(points);
                        lineOptions.width(15.0F);
                        lineOptions.color(Color.rgb(43, 97, 205));
                        lineOptions.geodesic(true);
                    }
                }
            }
            // Old lines are removed even when no new route was parsed, so a failed download also
            // clears the previous route.
            for (Polyline line : routePolylines)
                line.remove();
            routePolylines.clear();
            if (lineOptions != null) {
                Polyline polyline = googleMap.addPolyline(lineOptions);
                routePolylines.add(polyline);
            }
        }
    }
}
