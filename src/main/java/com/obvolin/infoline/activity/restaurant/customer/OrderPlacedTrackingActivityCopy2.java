/*
 * Shows a placed or tracked food order and, while a tracked delivery is active, polls the server
 * for its status and draws it on a Google Map. onCreate turns the order JSON from the intent into
 * OrderDetailBean rows for the list, then sends the first tracking request for the first order
 * marked for delivery. Each order_tracking reply goes to onJsonResponse, which places the
 * restaurant, delivery and rider markers, fits the camera and starts DownloadTask. DownloadTask
 * then hands off to ParserTask, which fetches and draws a driving route. Each reply, or each
 * error, schedules the next poll on handler. onStop and onResume stop and restart that loop
 * through handler and trackingPollMissed.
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
import android.os.Handler;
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

/**
 * Listens for the map through OnMapReadyCallback and GoogleMap.OnMapClickListener; server replies
 * arrive through the onJsonResponse, onResponse2 and onError2 overrides from BaseActivity.
 */
public class OrderPlacedTrackingActivityCopy2 extends BaseActivity implements  OnMapReadyCallback, GoogleMap.OnMapClickListener {

    /**
     * When this is non-null, a poll can be scheduled; onStop sets it to null and onResume makes a
     * new one, so a reply that arrives while the screen is stopped sets trackingPollMissed instead
     * of posting the next poll.
     */
    public Handler handler = new Handler();
    @BindView(R.id.btnMyOrder)
    public Button btnMyOrder;
    @BindView(R.id.screenTitle)
    public TextView screenTitle;
    @BindView(R.id.txtViewOrderMsg)
    public TextView txtViewOrderMsg;
    @BindView(R.id.imgViewTick)
    public ImageView imgViewTick;
    @BindView(R.id.orderSummaryRecyclerView)
    public RecyclerView orderSummaryRecyclerView;
    @BindView(R.id.thankyou_id)
    public LinearLayout thankyou_id;
    @BindView(R.id.topLayoutID)
    public LinearLayout topLayoutID;
    @BindView(R.id.imgViewCross)
    public ImageView imgViewCross;
    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;
    /**
     * Index into orderDetails of the order being tracked; it stays -1 when no order has
     * opted_delivery "1", and then no tracking request is ever sent.
     */
    public int selectedOrderIndex=-1;
    /**
     * Rows for the summary list; each bean holds the raw server fields in the slots that onCreate
     * assigns, so getRestaurantName() returns the order id.
     */
    public List<OrderDetailBean> orderDetails = new ArrayList<>();

    /*MAPS*/
    public SupportMapFragment mapFragment;
    public GoogleMap googleMap;
    public Marker deliveryMarker;
    public Marker riderMarker = null;
    public Marker restaurantMarker;
    /**
     * initialized is set by the first reply with a trackable status, and deliveryStarted by the
     * first "out for delivery" reply; together they decide whether onJsonResponse rebuilds the map
     * or only moves markers.
     */
    public Boolean initialized = false;
    public Boolean deliveryStarted = false;
    /**
     * Set only when the rider marker is animated to a new point; the camera follows it on replies
     * that do not rebuild the map.
     */
    public LatLng lastRiderPosition;
    public LatLng riderPosition;
    /**
     * Created once, from the rider's first reported position, and reused to re-add the rider
     * marker after the map is cleared for the delivery phase.
     */
    public MarkerOptions riderMarkerOptions;
    /**
     * Holds the route lines drawn by ParserTask, so the next route can remove them first.
     */
    public List<Polyline> routePolylines = new ArrayList<>();
    public LatLng agentPosition;
    /**
     * End point of the route request: the pickup point before delivery starts and the delivery
     * point once the order is out for delivery.
     */
    public LatLng destinationPosition;
    public LatLng restaurantPosition;
    public LatLng deliveryPosition;
    /**
     * Records that a poll was due while handler was null, so that onResume can send it.
     */
    private boolean trackingPollMissed = false;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setMode(1);
        setContentView(R.layout.fragment_order_place_tracking);
        ButterKnife.bind(this);
        // orderDetail is a JSON string; isFrom picks its shape: an object with an "order" array
        // after checkout, or a single order object otherwise.
        String data= getIntent().getStringExtra("orderDetail");
        String isFrom= getIntent().getStringExtra("isFrom");

        try {
            JSONObject jsonObject = new JSONObject(data);
            // Checkout flow: one bean per array entry, the My Order button is shown and the back
            // arrow hidden, because onBackPressed does nothing.
            if (isFrom.equals("Checkout")) {
                JSONArray jsonArray = jsonObject.getJSONArray("order");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject j = jsonArray.getJSONObject(i);
                    OrderDetailBean bean = new OrderDetailBean();

                    // Each JSON field goes into the setter at the same position, for example
                    // order_id into restaurantName and opted_delivery into specialInstructions;
                    // every later read depends on this mapping.
                    bean.setRestaurantName(j.optString("order_id"));
                    bean.setDeliveryAddress(j.optString("rest_name"));
                    bean.setPaymentMethod(j.optString("order_datetime"));
                    bean.setTotalAmount(j.optString("order_price"));
                    bean.setOrderStatus(j.optString("delivery_time"));
                    bean.setCouponCode(j.optString("order_status"));
                    bean.setSpecialInstructions(j.optString("opted_delivery"));
                    orderDetails.add(bean);
                }
                btnMyOrder.setVisibility(View.VISIBLE);
                imageViewBack.setVisibility(View.GONE);
                screenTitle.setText(activity.getString(R.string.order_placed));
            }
            else
            {
                // Tracking opened from elsewhere: the whole payload is one order, and the back
                // arrow replaces the My Order button.
                JSONObject jsonObject1 = new JSONObject(data);
                OrderDetailBean bean = new OrderDetailBean();
                bean.setRestaurantName(jsonObject1.optString("order_id"));
                bean.setDeliveryAddress(jsonObject1.optString("rest_name"));
                bean.setPaymentMethod(jsonObject1.optString("order_datetime"));
                bean.setTotalAmount(jsonObject1.optString("order_price"));
                bean.setOrderStatus(jsonObject1.optString("delivery_time"));
                bean.setCouponCode(jsonObject1.optString("order_status"));
                bean.setSpecialInstructions(jsonObject1.optString("opted_delivery"));
                orderDetails.add(bean);
                btnMyOrder.setVisibility(View.GONE);
                imageViewBack.setVisibility(View.VISIBLE);
                screenTitle.setText(activity.getString(R.string.order_tracking));
            }
        }
        catch (JSONException e) {
            // A parse failure leaves orderDetails empty or partly filled; the screen still shows
            // and no tracking request is sent for an empty list.
            e.printStackTrace();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderPlacedTrackingActivityCopy2.this);
        orderSummaryRecyclerView.setLayoutManager(linearLayoutManager);
        // The last argument is null at first, so the rows show no tracking details until a reply
        // with showRiderStatus 1 swaps the adapter.
        OrderPlaceTrackingAdapter orderSummaryAdapter = new OrderPlaceTrackingAdapter(OrderPlacedTrackingActivityCopy2.this, activity, orderDetails,null);
        orderSummaryRecyclerView.setAdapter(orderSummaryAdapter);
        imageViewBack.setOnClickListener(v -> finish());
        // Both buttons open HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in
        // the back stack is brought to the top and the activities above it are closed; the type
        // extra chooses the orders tab or home.
        btnMyOrder.setOnClickListener(v -> {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("type", "myOrder");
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
        if(orderDetails.size()>0)
        {
            for (int i=0;i<orderDetails.size();i++)
            {
                // Picks the first order whose opted_delivery is "1"; for example, with orders
                // flagged "0", "1", "1", index 1 is tracked and the loop stops there.
                if(orderDetails.get(i).getSpecialInstructions().equals("1"))
                {
                    selectedOrderIndex=i;
                    HashMap<String, String> params = new HashMap<>();
                    // The language parameter is given userId from BaseActivity, and order_id comes
                    // from the slot that holds the order id.
                    params.put("language", userId);
                    params.put("order_id", orderDetails.get(i).getRestaurantName());
                    sendRequestParsingArray("https://www.orders.example/deliveryapp/orderTracking", params, "order_tracking");
                    break;
                }
                else
                {
                    selectedOrderIndex=-1;
                }
            }
        }

        // The map stays hidden and the thank-you block stays shown until a tracking reply asks for
        // the map; getMapAsync calls onMapReady later, so early replies see googleMap as null and
        // keep the map hidden.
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

    /**
     * Empty on purpose: the system back press is ignored, so the back arrow, My Order and the
     * close icon are the only ways out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh handler re-enables polling after onStop cleared it.
        handler = new Handler();
        // Sends the poll that was skipped while stopped; selectedOrderIndex is valid here because
        // the flag is only set after a tracking request was sent.
        if (trackingPollMissed) {
            trackingPollMissed = false;
            HashMap<String, String> params = new HashMap<>();
            params.put("language", userId);
            params.put("order_id", orderDetails.get(selectedOrderIndex).getRestaurantName());
            sendRequestParsingArray("https://www.orders.example/deliveryapp/orderTracking", params, "order_tracking");
        }
        Utils.trackScreenView((DaleelApplication) getApplication(), this, "Order Placed Page");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the handler stops the next poll from being scheduled; a poll already posted on
        // the old handler can still run.
        handler = null;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Only stores the map and sets it up; markers wait for the next tracking reply that finds
        // googleMap non-null.
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        googleMap.setOnMapClickListener(this);
        // The my-location layer is off in every case: before API 23 it is switched off directly,
        // and from API 23 it is switched off when the permission is granted and otherwise keeps
        // its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(false);
            }
        } else {
            googleMap.setMyLocationEnabled(false);
        }
    }
    @Override
    public void onMapClick(LatLng latLng) {
    }

    /* Downloads the body of the given URL as a string */

    public final String readUrl(String urlString) throws IOException {
        // Returns "" when connecting or reading fails, since the exception is only logged; only a
        // failing close in finally reaches the caller as an IOException.
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();
            // readLine drops line breaks, so the body is joined into one string; a JSON payload is
            // unaffected by this.
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
            Log.d("Exception", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }
    /*DIRECTION CALL*/

    private class DownloadTask extends AsyncTask<String, Void, String> {

        // Downloading data in non-ui thread
        @Override
        public String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            // Runs off the main thread; any failure gives an empty string, which ParserTask fails
            // to parse, giving no new route.
            try {
                // Fetching the data from web service
                data = readUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Drops the result when the activity is closing, so no parser or map work starts for a
            // screen that is going away.
            if (OrderPlacedTrackingActivityCopy2.this.isFinishing())
                return;
            synchronized (this) {
                // Parsing is a second AsyncTask, so both the download and the parse run off the
                // main thread, and only the drawing in ParserTask.onPostExecute touches the map.
                ParserTask parserTask = new ParserTask();
                parserTask.execute(result);
            }
        }
    }

    /**
     * A class to parse the Google Directions response in JSON format
     * In Background Thread
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        // Parsing the data in non-ui thread
        @Override
        public List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            // Stays null when the body is empty or not valid JSON; onPostExecute then draws
            // nothing new but still removes the old route.
            List<List<HashMap<String, String>>> routes = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();

                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        // Executes in UI thread, after the parsing process
        @Override
        public void onPostExecute(List<List<HashMap<String, String>>> result) {

            if (OrderPlacedTrackingActivityCopy2.this.isFinishing())
                return;

            ArrayList<LatLng> points;
            // Each route replaces lineOptions, so after the loop it holds the last route only; it
            // stays null when result is null or empty.
            PolylineOptions lineOptions = null;

            // Traversing through all the routes
            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<LatLng>();
                    lineOptions = new PolylineOptions();

                    // Fetching i-th route
                    List<HashMap<String, String>> path = result.get(i);

                    // A null path still leaves an empty PolylineOptions for that route, so an
                    // empty line may be drawn when the last path is null.
                    if (path != null) {
                        // Fetching all the points in i-th route
                        for (int j = 0; j < path.size(); j++) {
                            HashMap<String, String> point = path.get(j);

                            // DirectionsJSONParser is expected to give every point "lat" and "lng"
                            // as decimal strings.
                            double lat = Double.parseDouble(point.get("lat"));
                            double lng = Double.parseDouble(point.get("lng"));
                            LatLng position = new LatLng(lat, lng);

                            points.add(position);
                        }

                        // Adding all the points in the route to LineOptions
                        lineOptions.addAll(points);
                        lineOptions.a(15.0F);
                        lineOptions.color(Color.rgb(43, 97, 205));
                        lineOptions.a(true);
                    }
                }
            }

            // Drawing the polyline of the last route on the map, replacing earlier ones

            for (Polyline polyline : routePolylines) {
                // Old route lines are removed before the new one is added, so at most one route
                // from this task stays on screen.
                polyline.remove();
            }
            routePolylines.clear();
            if (lineOptions != null) {
                Polyline polyline = googleMap.addPolyline(lineOptions);
                routePolylines.add(polyline);
            }
        }
    }

    /* Builds the Google Directions request URL for a driving route */

    public final String buildDirectionsUrl(LatLng origin, LatLng dest) {
        // The Directions key comes from ApiLocalStore at call time rather than being stored in the
        // activity.
        String apiKey = ApiLocalStore.getInstance(activity).getGoogleKey();
        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;

        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;

        // Sensor enabled
        String sensor = "sensor=true" + "&" + "mode=driving";

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters + "&key=" + apiKey;

        // Example: origin (25.1, 55.2) and destination (25.3, 55.4) give
        // origin=25.1,55.2&destination=25.3,55.4&sensor=true&mode=driving&key=... on the
        // directions json endpoint.
        return url;
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String apiName, String msg) {
        // Only replies tagged order_tracking are handled; other tags are ignored.
        if (msg.equalsIgnoreCase("order_tracking")) {
            Gson gson = new Gson();
            OrderTrackingVO orderTrackingVO = new OrderTrackingVO();
            try {
                // Missing keys get defaults: "0" for the two flags, "0.0" for the agent
                // coordinates and "" for text, so the later Integer.valueOf and Double.valueOf
                // calls have a value to parse.
                orderTrackingVO.setShowTookanMap(jsonObject.has("showTookanMap") ? jsonObject.getString("showTookanMap") : "0");
                orderTrackingVO.setOrderStatus(jsonObject.has("order_status") ? jsonObject.getString("order_status") : "");
                orderTrackingVO.setOrderText(jsonObject.has("order_text") ? jsonObject.getString("order_text") : "");
                orderTrackingVO.setTookanStatus(jsonObject.has("tookan_status") ? jsonObject.getString("tookan_status") : "");
                orderTrackingVO.setTrackingLink(jsonObject.has("tracking_link") ? jsonObject.getString("tracking_link") : "");
                orderTrackingVO.setAgentName(jsonObject.has("agent_name") ? jsonObject.getString("agent_name") : "");
                orderTrackingVO.setAgentPhone(jsonObject.has("agent_phone") ? jsonObject.getString("agent_phone") : "");
                orderTrackingVO.setAgentLatitude(jsonObject.has("agent_latitude") ? jsonObject.getString("agent_latitude") : "0.0");
                orderTrackingVO.setAgentLongitude(jsonObject.has("agent_longitude") ? jsonObject.getString("agent_longitude") : "0.0");
                orderTrackingVO.setOrderImage(jsonObject.has("order_image") ? jsonObject.getString("order_image") : "");
                orderTrackingVO.setRiderImage(jsonObject.has("rider_image") ? jsonObject.getString("rider_image") : "");
                orderTrackingVO.setRiderCar(jsonObject.has("rider_car") ? jsonObject.getString("rider_car") : "");
                orderTrackingVO.setCustomerLocation(jsonObject.has("customer_location") ? jsonObject.getString("customer_location") : "");
                orderTrackingVO.setRestaurantLocation(jsonObject.has("restaurant_location") ? jsonObject.getString("restaurant_location") : "");
                orderTrackingVO.setShowRiderStatus(jsonObject.has("showRiderStatus") ? jsonObject.getString("showRiderStatus") : "0");
                // getJSONObject throws when pickup_location or delivery_location is missing; the
                // catch then leaves every field set before that point and the location objects
                // that were not reached as null.
                JSONObject pickupLocationJsonObject = jsonObject.getJSONObject("pickup_location");
                OrderPickupLocationVO orderPickupLocationVO = gson.fromJson(pickupLocationJsonObject.toString(), OrderPickupLocationVO.class);
                orderTrackingVO.setPickupLocation(orderPickupLocationVO);
                JSONObject deliveryLocationJsonObject = jsonObject.getJSONObject("delivery_location");
                OrderDeliveryLocationVO orderDeliveryLocationVO = gson.fromJson(deliveryLocationJsonObject.toString(), OrderDeliveryLocationVO.class);
                orderTrackingVO.setDeliveryLocation(orderDeliveryLocationVO);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The map is used only when the flag is 1, the map is ready, and the status matches
            // one of the four trackable strings from resources; any other status hides the map and
            // shows the thank-you block.
            if (Integer.valueOf(orderTrackingVO.getShowTookanMap()) == 1 && googleMap != null) {
                if (orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Waiting_for_restaurant_confirmation))
                        || orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.order_placed))
                        || orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Order_confirmed))
                        || orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Out_for_Delivery))

                        ) {
                    LatLngBounds.Builder builder = null;
                    // First trackable reply: the map is cleared and the restaurant and delivery
                    // markers are added, and the bounds builder is started, so the camera fits all
                    // points this time.
                    if (!initialized) {
                        googleMap.clear();
                        builder = new LatLngBounds.Builder();
                        restaurantPosition = new LatLng(Double.valueOf(orderTrackingVO.getPickupLocation().getLatitude()), Double.valueOf(orderTrackingVO.getPickupLocation().getLongitude()));
                        // The restaurant marker is titled with getDeliveryAddress() of the first
                        // order, which holds rest_name under the onCreate mapping.
                        MarkerOptions fromMarkerOptions = new MarkerOptions().position(restaurantPosition).b(orderDetails.get(0).getDeliveryAddress())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.restaurant_marker));
                        restaurantMarker = googleMap.addMarker(fromMarkerOptions);
                        deliveryPosition = new LatLng(Double.valueOf(orderTrackingVO.getDeliveryLocation().getLatitude()), Double.valueOf(orderTrackingVO.getDeliveryLocation().getLongitude()));
                        MarkerOptions toMarkerOptions = new MarkerOptions().position(deliveryPosition).b(activity.getString(R.string.delivery))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_marker));
                        deliveryMarker = googleMap.addMarker(toMarkerOptions);
                        builder.include(restaurantPosition);
                        builder.include(deliveryPosition);

                        agentPosition = new LatLng(Double.valueOf(orderTrackingVO.getAgentLatitude()), Double.valueOf(orderTrackingVO.getAgentLongitude()));
                        // Before delivery starts, the route is drawn from the rider to the
                        // restaurant.
                        destinationPosition = new LatLng(Double.valueOf(orderTrackingVO.getPickupLocation().getLatitude()), Double.valueOf(orderTrackingVO.getPickupLocation().getLongitude()));

                        if (mapFragment != null) {
                            mapFragment.getView().setVisibility(View.VISIBLE);
                        }
                        thankyou_id.setVisibility(View.GONE);
                    } else if (!deliveryStarted && orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Out_for_Delivery))) {
                        // Entering the delivery phase rebuilds the map once: markers are re-added,
                        // the route target becomes the delivery point, and the stored rider
                        // options restore the rider marker removed by clear().
                        googleMap.clear();

                        builder = new LatLngBounds.Builder();
                        restaurantPosition = new LatLng(Double.valueOf(orderTrackingVO.getPickupLocation().getLatitude()), Double.valueOf(orderTrackingVO.getPickupLocation().getLongitude()));
                        MarkerOptions fromMarkerOptions = new MarkerOptions().position(restaurantPosition).b(orderDetails.get(0).getDeliveryAddress())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.restaurant_marker));
                        restaurantMarker = googleMap.addMarker(fromMarkerOptions);
                        deliveryPosition = new LatLng(Double.valueOf(orderTrackingVO.getDeliveryLocation().getLatitude()), Double.valueOf(orderTrackingVO.getDeliveryLocation().getLongitude()));
                        MarkerOptions toMarkerOptions = new MarkerOptions().position(deliveryPosition).b(activity.getString(R.string.delivery))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_marker));
                        deliveryMarker = googleMap.addMarker(toMarkerOptions);
                        builder.include(restaurantPosition);
                        builder.include(deliveryPosition);

                        agentPosition = new LatLng(Double.valueOf(orderTrackingVO.getAgentLatitude()), Double.valueOf(orderTrackingVO.getAgentLongitude()));
                        destinationPosition = new LatLng(Double.valueOf(orderTrackingVO.getDeliveryLocation().getLatitude()), Double.valueOf(orderTrackingVO.getDeliveryLocation().getLongitude()));

                        if (riderMarkerOptions != null)
                            riderMarker = googleMap.addMarker(riderMarkerOptions);
                        if (mapFragment != null) {
                            mapFragment.getView().setVisibility(View.VISIBLE);
                        }
                        thankyou_id.setVisibility(View.GONE);
                    }

                    // Pre-delivery statuses mark the map as built but keep deliveryStarted false,
                    // so a later "out for delivery" reply triggers the rebuild above.
                    if (orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Waiting_for_restaurant_confirmation))
                            || orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.order_placed))
                            || orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Order_confirmed))) {
                        initialized = true;
                        deliveryStarted = false;
                    }

                    // If the first trackable reply is already "out for delivery", both flags are
                    // set at once and the rebuild branch is skipped, which leaves the markers from
                    // the first-time branch in place.
                    if (orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Out_for_Delivery))) {
                        if (!deliveryStarted) {
                            initialized = true;
                            deliveryStarted = true;
                        }
                    }
                    // The rider position from this reply drives the marker, the route origin and
                    // the camera.
                    LatLng latLng = new LatLng(Double.valueOf(orderTrackingVO.getAgentLatitude()), Double.valueOf(orderTrackingVO.getAgentLongitude()));
                    // The first reply creates the rider marker; later replies move the existing
                    // rider and delivery markers, so no duplicates are added.
                    if (riderMarkerOptions == null) {
                        riderMarkerOptions = new MarkerOptions().position(latLng).b(orderTrackingVO.getAgentName())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ridercar));
                        riderMarker = googleMap.addMarker(riderMarkerOptions);
                        riderPosition = riderMarkerOptions.getPosition();
                    } else {
                        animateMarker(deliveryMarker, new LatLng(
                                Double.valueOf(orderTrackingVO.getDeliveryLocation().getLatitude()),
                                Double.valueOf(orderTrackingVO.getDeliveryLocation().getLongitude())), false);
                        animateMarker(riderMarker, latLng, false);
                        lastRiderPosition = latLng;
                    }
                    if (destinationPosition != null) {
                        if (orderTrackingVO.getOrderStatus().equalsIgnoreCase(activity.getString(R.string.Out_for_Delivery))) {
                            // During delivery the target is refreshed to the latest delivery
                            // point, so the route ends at the customer; for example, a first reply
                            // already out for delivery overrides the pickup target set above.
                            destinationPosition = new LatLng(Double.valueOf(orderTrackingVO.getDeliveryLocation().getLatitude()), Double.valueOf(orderTrackingVO.getDeliveryLocation().getLongitude()));
                        }
                        // Each poll requests a new route from the rider's current point, so the
                        // drawn route is refreshed about every 10 seconds.
                        String url = buildDirectionsUrl(latLng, destinationPosition);
                        synchronized (this) {
                            try {
                                new DownloadTask().execute(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    // builder is non-null only on replies that rebuilt the map; the bounds then
                    // cover restaurant, delivery and rider.
                    if (builder != null) {
                        builder.include(latLng);
                        LatLngBounds bounds = builder.build();
                        int width = getResources().getDisplayMetrics().widthPixels;
                        int height = getResources().getDisplayMetrics().heightPixels;
                        // Padding is 20% of the screen width, for example 216 px on a 1080 px wide
                        // screen.
                        double offset = width * 0.2;

                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, (int) offset);
                        googleMap.a(cu);
                    } else {
                        // On replies that only moved markers, the camera is centred on the rider's
                        // newest position.
                        googleMap.a(CameraUpdateFactory.newLatLng(new LatLng(lastRiderPosition.latitude, lastRiderPosition.longitude)));
                    }
                } else {
                    // Map not requested by the server, or status not trackable: the map is hidden
                    // and the thank-you block is shown instead.
                    if (mapFragment != null) {
                        mapFragment.getView().setVisibility(View.GONE);
                    }
                    thankyou_id.setVisibility(View.VISIBLE);
                }
            } else {
                if (mapFragment != null) {
                    mapFragment.getView().setVisibility(View.GONE);
                }
                thankyou_id.setVisibility(View.VISIBLE);
            }

            // A new adapter is set on every reply; with showRiderStatus 1 it gets the tracking
            // data, otherwise null.
            if (Integer.valueOf(orderTrackingVO.getShowRiderStatus()) == 1) {
                OrderPlaceTrackingAdapter orderSummaryAdapter = new OrderPlaceTrackingAdapter(OrderPlacedTrackingActivityCopy2.this, activity, orderDetails,orderTrackingVO);
                orderSummaryRecyclerView.setAdapter(orderSummaryAdapter);
            }
            else
            {
                OrderPlaceTrackingAdapter orderSummaryAdapter = new OrderPlaceTrackingAdapter(OrderPlacedTrackingActivityCopy2.this, activity, orderDetails,null);
                orderSummaryRecyclerView.setAdapter(orderSummaryAdapter);
            }

            // Schedules the next poll 10 seconds after each handled reply, so the loop keeps
            // running while the screen is started.
            if (handler != null) {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("language", userId);
                        params.put("order_id", orderDetails.get(selectedOrderIndex).getRestaurantName());
                        sendRequestParsingArray("https://www.orders.example/deliveryapp/orderTracking", params, "order_tracking");
                    }
                }, 10000);
            } else {
                // The screen is stopped, so the poll is deferred to onResume instead of being
                // posted.
                trackingPollMissed = true;
            }
        }
    }

    /**
     * Runs a 4-second linear ValueAnimator whose every frame puts the marker at toPosition, so the
     * marker is placed at its target on the first frame; exceptions from setPosition are printed
     * and do not stop the animation.
     */
    public void animateMarker(Marker marker, final LatLng toPosition, final boolean hideMarker) {

        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(4000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                try {
                    marker.setPosition(new LatLng(toPosition.latitude, toPosition.longitude));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onResponse2(String response, String method) {

        // Raw string replies are only logged and do not drive any tracking logic.
        Log.e(method, response);


    }

    @Override
    public void onError2(Throwable throwable, String method) {
        // On any request error, the tracking request for the selected order is retried after 15
        // seconds, or deferred to onResume while stopped, so errors do not end the polling loop.
        Log.e(method, throwable.getLocalizedMessage());
        if (handler != null) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("language", userId);
                    params.put("order_id", orderDetails.get(selectedOrderIndex).getRestaurantName());
                    sendRequestParsingArray("https://www.orders.example/deliveryapp/orderTracking", params, "order_tracking");
                }
            }, 15000);
        } else {
            trackingPollMissed = true;
        }
    }

}
