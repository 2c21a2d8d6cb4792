/*
 * Drives the restaurant home screen: it settles on a restaurant location, asks the server for a
 * block layout for that location and renders the reply. The location comes from ApiLocalStore when
 * both stored coordinates are set; otherwise onLocationChanged asks for the fine-location
 * permission, takes one GPS fix, and sends a reverse-lookup request whose reply fills the store
 * and calls loadRestaurants again. If permission is denied, a fixed default is stored. The layout
 * reply is parsed into RestaurantBlockGenericBean objects: the first goes into home_linear as a
 * header with a search bar, and the rest go to RestaurantHomeBaseAdapter behind a skeleton screen.
 * The latitude and longitude fields are shared between the location callback and the lookup reply.
 * A skip-advert dialog, the cart bar and the BlockItemListener callbacks route clicks to other
 * screens and modules.
 */
package com.obvolin.infoline.fragments.restaurantnew.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.customer.MultiBranchListActivity;
import com.obvolin.infoline.activity.restaurant.customer.PreCheckoutActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.activity.restaurant.customer.SearchRestaurantResultActivity;
import com.obvolin.infoline.adapters.restaurantnew.PreloadLinearLayoutManager;
import com.obvolin.infoline.adapters.restaurantnew.RestaurantHomeBaseAdapter;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.fragments.HomeFragment;
import com.obvolin.infoline.fragments.LandingPageFragment;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeHomeListFragment;
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.interfaces.MyScrollViewListener;
import com.obvolin.infoline.models.restaurant.SkipAdvtVO;
import com.obvolin.infoline.models.restaurantnew.block.LinkItemBean;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantBlockGenericBean;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantItemBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;
import com.obvolin.infoline.views.FixedRecyclerView;
import com.obvolin.infoline.views.MyNestedScrollView;
import com.obvolin.infoline.views.RestaurantHomeBanner1View;
import com.obvolin.infoline.views.RestaurantHomeBanner2View;
import com.obvolin.infoline.views.RestaurantHomeBanner3View;
import com.obvolin.infoline.views.RestaurantHomeBlockHorizontalView;
import com.obvolin.infoline.views.RestaurantHomeBlockVerticalView;
import com.obvolin.infoline.views.RestaurantHomeIconsView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as both the MyScrollViewListener and the BlockItemListener for the views it builds, because
 * it passes itself to the adapter and to every header view. Those views call back into
 * onScrollToggled, onLinkItemClicked, onRestaurantItemClicked and onActivityRequested.
 */
public class RestaurantsListFragmentNewCopy extends BaseFragment implements MyScrollViewListener, BlockItemListener {
    /**
     * Cart bar, shown only while the cart table has at least one item; updateCartSummary fills the
     * two text views below it.
     */
    @BindView(R.id.cartLayout) public LinearLayout cartLayout;
    @BindView(R.id.txtViewItem) public TextView txtViewItem;
    @BindView(R.id.txtViewPrice) public TextView txtViewPrice;
    /**
     * Written as strings by the location callback and by requestRestaurantLayout. The address
     * lookup reply reads them, so they must still hold the GPS values when that reply arrives.
     */
    public String latitude, longitude;
    /**
     * Location objects are created on each permission grant in onLocationChanged. The callback is
     * removed before it is replaced and again in onDestroyView, so two callbacks never stay
     * registered.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationCallback locationCallback;
    public Location lastLocation;
    /**
     * Kept across view destruction so the layout is inflated only once; later onCreateView calls
     * detach it from its old parent and bind it again.
     */
    public View rootView;
    public Unbinder unbinder;
    /**
     * Queue of adverts of which only element 0 is ever read; an image click, a skip, a back press
     * or the timeout each remove the head. When it is null or empty, no advert is shown.
     */
    public List<SkipAdvtVO> skipAdvtList;
    @BindView(R.id.restaurant_recyclerview) public FixedRecyclerView restaurant_recyclerview;
    /**
     * Stays null until the first non-empty layout reply reaches showBlockList; setupRecyclerView
     * configures the list only while it is still null.
     */
    public RestaurantHomeBaseAdapter adapter;
    @BindView(R.id.no_restaurants_found) public TextView no_restaurants_found;
    @BindView(R.id.home_linear) public LinearLayout home_linear;
    @BindView(R.id.nestedScroll) public MyNestedScrollView nestedScroll;

    /**
     * Marks module 1 as current before the fragment exists. Module numbers used in this file are 1
     * for restaurants, 2 for concierge and 0 for the business directory.
     */
    public static RestaurantsListFragmentNewCopy newInstance() {
        DaleelApplication.getInstance().setCurrentModule(1);
        return new RestaurantsListFragmentNewCopy();
    }

    /**
     * Reads the cart table from the shared DatabaseHandler. getCartSummary is read as a pair:
     * index 0 holds the item count as text and index 1 holds the total price. The count must be
     * numeric, because parseInt throws on anything else.
     */
    public final void updateCartSummary() {
        DatabaseHandler dbHandler = DatabaseHandler.getInstance(activity);
        if (dbHandler.cartDishTable.getItemCount() > 0) {
            cartLayout.setVisibility(View.VISIBLE);
            String[] cartData = dbHandler.cartDishTable.getCartSummary();
            // Only counts above two take the plural format: "3" uses multi_item_count, while "1"
            // or "2" use item_count.
            if (Integer.parseInt(cartData[0]) > 2)
                txtViewItem.setText(String.format(getString(R.string.multi_item_count), cartData[0]));
            else
                txtViewItem.setText(String.format(getString(R.string.item_count), cartData[0]));

            // The raw price text goes through Utils.formatPrice before it is put into the
            // omr_price format.
            txtViewPrice.setText(String.format(getString(R.string.omr_price), Utils.formatPrice((Object) cartData[1])));
        } else {
            // An empty cart hides the bar completely, so it takes no space in the layout.
            cartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from onCreateView and again from showBlockList. The adapter guard means the list is
     * configured before the first adapter exists; once showBlockList assigns the adapter, later
     * calls change nothing.
     */
    public final void setupRecyclerView() {
        if (adapter == null) {
            PreloadLinearLayoutManager layoutManager =
                    new PreloadLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

            // Vertical, not reversed, smooth scrollbar, item prefetch turned off, auto-measure on;
            // auto-measure lets the list size itself to its content inside the scroll view.
            layoutManager.setInitialPrefetchItemCount(2);
            layoutManager.setItemPrefetchEnabled(false);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setStackFromEnd(false);
            layoutManager.setAdjacentPrefetchItemCount(2);
            layoutManager.setAutoMeasureEnabled(true);

            restaurant_recyclerview.setLayoutManager(layoutManager);
            restaurant_recyclerview.setHasFixedSize(true);
            // Up to 20 off-screen rows are kept bound, so scrolling back over block rows does not
            // rebind them.
            restaurant_recyclerview.setItemViewCacheSize(20);
            restaurant_recyclerview.setDrawingCacheEnabled(true);
            // With its own nested scrolling off, the list does not scroll by itself; the outer
            // MyNestedScrollView moves the whole page, header included.
            restaurant_recyclerview.setNestedScrollingEnabled(false);
            restaurant_recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            // Every action except ACTION_UP (down, move and also cancel) stops the parents from
            // intercepting touches and disables nested scrolling through onScrollToggled(true).
            // Only ACTION_UP releases both again.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        onScrollToggled(true);

                        // Disallow the touch request for parent scroll on touch of child view
                        restaurant_recyclerview.getParent().requestDisallowInterceptTouchEvent(true);
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        onScrollToggled(false);

                        // Allow the touch request for parent scroll on touch of child view
                        restaurant_recyclerview.getParent().requestDisallowInterceptTouchEvent(false);
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false leaves the event unconsumed, so the root view's normal
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    /**
     * Passed as the confirm callback to showLocationSelector. It accepts the choice only when
     * locationText is neither empty nor the select_location placeholder; otherwise it shows a
     * toast and keeps the selector open.
     */
    public final void confirmSelectedLocation() {
        if (!locationText.getText().toString().equals(activity.getResources().getString(R.string.select_location)) && !locationText.getText().toString().equals("")) {
            ((HomeActivity) activity).updateLocationText();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Reloads with the loader shown. Because the selector has stored a location,
            // loadRestaurants takes the direct layout path.
            loadRestaurants(true);
        } else {
            Toast.makeText(activity, R.string.please_select_your_location, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on every onResume and after request code 1222. It re-points HomeActivity's shared
     * header (logo, lock, click listeners) at this fragment, because other fragments install their
     * own listeners on the same views. It then reconciles the location label and prompts for a
     * location when none is valid.
     */
    public final void refreshScreen() {
        DaleelApplication.getInstance().setCurrentModule(1);
        ((HomeActivity) activity).showLogoHeader();
        ((HomeActivity) activity).lockMenu(false);
        // Refreshed here so the cart bar click in onCreateView decides between checkout and login
        // using the current state.
        isLoggedIn = ApiLocalStore.getInstance(activity).isUserLoggedIn();
        updateCartSummary();
        ((HomeActivity) activity).layLeft.setOnClickListener(view -> showLocationSelector(RestaurantsListFragmentNewCopy.this::confirmSelectedLocation));

        ((HomeActivity) activity).imageViewRightLogo.setOnClickListener(view -> {
            Fragment fragment = ((HomeActivity) activity).getCurrentFragment();
            // When this fragment is the root screen with an empty back stack, the logo opens the
            // landing page; from any deeper screen it pops back to the root instead.
            if (((HomeActivity) activity).fragmentManager.getBackStackEntryCount() == 0 && fragment instanceof RestaurantsListFragmentNewCopy) {
                LandingPageFragment landingPageFragment = LandingPageFragment.newInstance();
                ((HomeActivity) activity).showFragment(landingPageFragment, false, null);
            } else {
                ((HomeActivity) activity).popToRoot();
            }
        });

        if (locationText != null) {
            // A language value of "ar" in any case selects the Arabic location name; every other
            // language uses the English one.
            if (language.equalsIgnoreCase("ar"))
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocNameAr());
            else
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocName());
        }

        ((HomeActivity) activity).updateLocationText();

        // A location change made elsewhere is reported through the "YES" flag. This block closes
        // any open dialog, shows the English name and re-checks whether a usable location exists.
        if (ApiLocalStore.getInstance(activity).getLocChanged().equals("YES")) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            if (locationText != null) {
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocName());
            }

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }


            // Reopens the selector when the show-dialog flag is "TRUE", when either stored name is
            // null or empty, or when either name equals the select_location placeholder. A single
            // failing test is enough.
            if ((ApiLocalStore.getInstance(activity).getShowLocDialog() != null && ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE")) || ApiLocalStore.getInstance(activity).getRestLocName() == null || ApiLocalStore.getInstance(activity).getRestLocNameAr() == null
                    || TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocName()) ||
                    TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocNameAr()) ||
                    ApiLocalStore.getInstance(activity).getRestLocName().equals(activity.getResources().getString(R.string.select_location)) ||
                    ApiLocalStore.getInstance(activity).getRestLocNameAr().equals(activity.getResources().getString(R.string.select_location))) {
                showLocationSelector(RestaurantsListFragmentNewCopy.this::confirmSelectedLocation);
            }
        }
        // Reset on every refresh, so the checks above run at most once per reported change.
        ApiLocalStore.getInstance(activity).setLocChanged("NO");
        Utils.trackScreen((DaleelApplication) activity.getApplication(), activity, "Restaurant Landing Page");

        // Missing stored coordinates start a device location lookup. The lookup reply stores
        // coordinates and then loads the layout.
        if (TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLat()) || TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLng())) {
            onLocationChanged();
        }

        // Repeats the header label update 500 ms later. The checks skip the update if the fragment
        // no longer has a HomeActivity by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && activity instanceof HomeActivity)
                    ((HomeActivity) activity).updateLocationText();
            }
        }, 500);
    }

    /**
     * Code 1000 is the settings-resolution request started in onLocationChanged; only RESULT_OK
     * retries the location lookup, and a cancelled result does nothing. Code 1222 is handled
     * whatever the result code. Codes 120 and 200, which this file also starts, are not handled
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            onLocationChanged();
        } else if (requestCode == 1222) {
            // The flag is set to "FALSE" before refreshScreen runs, so the flag test there cannot
            // reopen the selector for this result.
            ApiLocalStore.getInstance(activity).setShowLocDialog("FALSE");
            refreshScreen();
            loadRestaurants(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DaleelApplication.getInstance().setCurrentModule(1);

        // The first call inflates and binds the view and wires the one-time pieces: the advert and
        // the cart click.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_restaurant_new, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            // The advert dialog is built only on first inflation and only when the queue has an
            // entry.
            if (skipAdvtList != null && skipAdvtList.size() > 0) {
                showSkipAdvert(skipAdvtList.get(0).getSkipImage());
            }

            // A logged-in user goes to pre-checkout with request code 120; any other user sees the
            // login dialog.
            cartLayout.setOnClickListener(v -> {
                if (isLoggedIn)
                    startActivityForResult(new Intent(activity, PreCheckoutActivity.class), 120);
                else
                    showLoginDialog();
            });
        } else {
            // Remove the parent, if already exists
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A view that still has a parent cannot be added again; the container's addView would
            // throw IllegalStateException.
            if (parent != null)
                parent.removeView(rootView);
            // Binding again is needed because onDestroyView unbinds, which clears the bound view
            // fields.
            unbinder = ButterKnife.bind(this, rootView);
        }

        // The list gets its layout manager before the layout request goes out, so the reply always
        // finds a configured list.
        setupRecyclerView();
        loadRestaurants(true);

        return rootView;
    }

    /**
     * With both stored coordinates present, it updates the label and requests the layout.
     * Otherwise it starts a location lookup; the lookup reply stores coordinates and calls back in
     * here, and this time the first branch is taken.
     */
    public final void loadRestaurants(boolean isShowLoading) {
        if (!TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLat()) && !TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLng())) {
            updateLocationText();
            requestRestaurantLayout(isShowLoading);
        } else {
            onLocationChanged();
        }
    }



    @Override
    public void onStart() {
        // Module 1 is set again on start, because other screens may have changed it while this
        // fragment was stopped.
        DaleelApplication.getInstance().setCurrentModule(1);
        super.onStart();
    }

    /**
     * Copies the stored restaurant coordinates into the shared latitude and longitude fields. It
     * then sends them with the language and device type; the flag picks a request with a visible
     * loader or a silent one.
     */
    public final void requestRestaurantLayout(boolean progressVisible) {
        Log.e("RestarentListAPI", "Called");
        // This overwrites any GPS values still held in the fields, so a layout request sent before
        // an address lookup reply arrives changes which coordinates that reply stores.
        latitude = ApiLocalStore.getInstance(activity).getRestLocLat();
        longitude = ApiLocalStore.getInstance(activity).getRestLocLng();

        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("apikey", "YOUR_API_KEY");
        jsonParams.put("devLoctnLatd", latitude);
        jsonParams.put("devLoctnLongtd", longitude);
        jsonParams.put("language", language);
        jsonParams.put("device_type", "1");

        if (progressVisible) {
            // The "restaurant_layout" tag matches the branch in onJsonResponse that parses the
            // blocks.
            sendRequest("https://www.directory.example/webservice/restaurant_layout", jsonParams, "restaurant_layout");
        } else {
            sendRequestSilently("https://www.directory.example/webservice/restaurant_layout", jsonParams, "restaurant_layout");
        }
    }

    /**
     * Runs the whole device-location path. It asks for fine location through Dexter; on grant it
     * checks location settings and, once they pass, asks for updates. The first non-null fix
     * triggers an address lookup. A denial falls back to a fixed default location.
     */
    @Override
    public void onLocationChanged() {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Drops any callback from an earlier grant before it is replaced, so an
                        // old callback cannot deliver a second fix.
                        if (fusedLocationClient != null && locationCallback != null)
                            fusedLocationClient.removeLocationUpdates(locationCallback);
                        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                        settingsClient = LocationServices.getSettingsClient(activity);
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);
                                // The result can carry a null last location; in that case nothing
                                // happens and updates continue until a usable fix arrives.
                                lastLocation = locationResult.getLastLocation();
                                if (lastLocation != null) {

                                    double latitude0 = lastLocation.getLatitude();
                                    double longitude0 = lastLocation.getLongitude();
                                    // String.valueOf keeps the double's full text, for example
                                    // 23.61 becomes "23.61"; the address lookup reply later stores
                                    // these same strings as the restaurant location.
                                    latitude = String.valueOf(latitude0);
                                    longitude = String.valueOf(longitude0);

                                    // Stored as the user's position. The restaurant location
                                    // itself changes only when the address lookup reply arrives.
                                    ApiLocalStore.getInstance(activity).setUserLat(latitude);
                                    ApiLocalStore.getInstance(activity).setUserLng(longitude);

                                    // Only one location fix is needed
                                    fusedLocationClient.removeLocationUpdates(this);

                                    // The "address_get_location" reply is handled in
                                    // onJsonResponse, which turns these coordinates into the
                                    // stored restaurant location.
                                    HashMap<String, String> jsonParams = new HashMap<>();
                                    jsonParams.put("latitude", latitude + "");
                                    jsonParams.put("longitude", longitude + "");
                                    sendRequest("https://www.directory.example/webservice/getlocation", jsonParams, "address_get_location");
                                }
                            }
                        };
                        locationRequest = LocationRequest.create();
                        locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationRequest.i(30000);
                        locationRequest.h(5000);
                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                        builder.a(true);
                        locationSettingsRequest = builder.build();

                        // Updates start only after the settings check succeeds. Task listeners
                        // bound to the activity run on the main thread, so Looper.myLooper() here
                        // gives the main looper for the callbacks.
                        settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(activity, locationSettingsResponse -> fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper()))
                                .addOnFailureListener(activity, e -> {
                                    // The failure is read as an ApiException, and only two status
                                    // codes lead to any action; any other status is ignored
                                    // silently.
                                    int statusCode = ((ApiException) e).getStatusCode();
                                    switch (statusCode) {
                                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                            Log.i("ChangeLocationActivity", "Location settings are not satisfied. Attempting to upgrade " + "location settings ");
                                            try {
                                                ResolvableApiException rae = (ResolvableApiException) e;
                                                // The 1000 request code brings the user's answer
                                                // back to onActivityResult, which retries
                                                // onLocationChanged on RESULT_OK.
                                                rae.startResolutionForResult(activity, 1000);
                                            } catch (IntentSender.SendIntentException sie) {
                                                Log.i("ChangeLocationActivity", "PendingIntent unable to execute request.");
                                            }
                                            break;
                                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                            // Settings that cannot be resolved in-app stop the
                                            // lookup; the user is told to change them in system
                                            // settings.
                                            String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                            Log.e("ChangeLocationActivity", errorMessage);
                                            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                                            break;
                                    }
                                });

                    }

                    // The fallback runs only when both stored coordinates are empty and, in
                    // addition, the show-dialog flag is "TRUE" or a stored name is missing, empty
                    // or the placeholder. A user who already picked a location keeps it. The
                    // fallback does not request the layout itself.
                    @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Fall back to a default location when none has been chosen yet
                        if ((ApiLocalStore.getInstance(activity).getRestLocLat().equals("") && ApiLocalStore.getInstance(activity).getRestLocLng().equals(""))&&((ApiLocalStore.getInstance(activity).getShowLocDialog() != null && ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE")) || ApiLocalStore.getInstance(activity).getRestLocName() == null || ApiLocalStore.getInstance(activity).getRestLocNameAr() == null || TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocName()) ||
                                TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocNameAr()) ||
                                ApiLocalStore.getInstance(activity).getRestLocName().equals(activity.getResources().getString(R.string.select_location)) ||
                                ApiLocalStore.getInstance(activity).getRestLocNameAr().equals(activity.getResources().getString(R.string.select_location)))) {
                            ApiLocalStore.getInstance(activity).setRestLocName("Muscat");
                            ApiLocalStore.getInstance(activity).setRestLocNameAr("مسقط");
                            ApiLocalStore.getInstance(activity).setRestLocIdName("Muscat");
                            ApiLocalStore.getInstance(activity).setRestLocIdNameAr("مسقط");
                            // Area and id fields are cleared, so the default carries only city
                            // names and coordinates.
                            ApiLocalStore.getInstance(activity).setRestAreaName("");
                            ApiLocalStore.getInstance(activity).setRestAreaNameAr("");
                            // Concatenating with an empty string gives the text "23.6146", the
                            // same string form loadRestaurants checks for emptiness.
                            ApiLocalStore.getInstance(activity).setRestLocLat(23.6146 + "");
                            ApiLocalStore.getInstance(activity).setRestLocLng(58.591 + "");
                            ApiLocalStore.getInstance(activity).setRestLocId("");
                            ApiLocalStore.getInstance(activity).setRestAreaId("");

                            ((HomeActivity) activity).txtViewLocation.setText(language.equals("en") ? ApiLocalStore.getInstance(activity).getRestLocName() : ApiLocalStore.getInstance(activity).getRestLocNameAr());
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system prompt without showing a custom
                        // rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Gives the action bar the restaurant gradient. The status bar color is set only on API 21 and
     * above, where Window.setStatusBarColor exists.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_header_background));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.restuarent_bg));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshScreen();
    }

    /**
     * Puts back a fixed action bar color and colorAccent on the status bar when the fragment is
     * destroyed, undoing onViewCreated.
     */
    @Override
    public void onDestroy() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops location updates with the view, because the callback writes to views and the store
        // through this fragment.
        if (fusedLocationClient != null && locationCallback != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDetach() {
        DaleelApplication.getInstance().setCurrentModule(1);
        super.onDetach();
    }

    /**
     * true stops the nested scroll view's parent from taking over touch events; false hands them
     * back.
     */
    @Override
    public void onScrollToggled(boolean isNestedScrollDisabled) {
        nestedScroll.getParent().requestDisallowInterceptTouchEvent(isNestedScrollDisabled);
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String url, String methodName) {
        // The empty message is hidden on every response and is shown again only when the layout
        // reply turns out to be empty or cannot be read.
        if (no_restaurants_found != null)
            no_restaurants_found.setVisibility(View.GONE);
        // Replies that are null or carry an empty tag are ignored, and only the two tags below are
        // acted on.
        try {
            if (jsonObject != null && !TextUtils.isEmpty(methodName)) {
                // Copies the looked-up location and area names and ids into the restaurant
                // location. The coordinates come from the shared fields set by the location
                // callback, not from the reply.
                if (methodName.equalsIgnoreCase("address_get_location")) {

                    ApiLocalStore.getInstance(activity).setRestLocName(jsonObject.optString("loc_name"));
                    ApiLocalStore.getInstance(activity).setRestLocNameAr(jsonObject.optString("loc_ar_name"));
                    ApiLocalStore.getInstance(activity).setRestLocIdName(jsonObject.optString("loc_name"));
                    ApiLocalStore.getInstance(activity).setRestLocIdNameAr(jsonObject.optString("loc_ar_name"));
                    ApiLocalStore.getInstance(activity).setRestAreaName(jsonObject.optString("area_name"));
                    ApiLocalStore.getInstance(activity).setRestAreaNameAr(jsonObject.optString("area_ar_name"));
                    ApiLocalStore.getInstance(activity).setRestLocLat(String.valueOf(latitude));
                    ApiLocalStore.getInstance(activity).setRestLocLng(String.valueOf(longitude));
                    ApiLocalStore.getInstance(activity).setRestLocId(jsonObject.optString("loc_id"));
                    ApiLocalStore.getInstance(activity).setRestAreaId(jsonObject.optString("area_id"));

                    // Every delivery address field is emptied, so an address tied to the previous
                    // location is not reused with the new one.
                    ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddress("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLocName("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr("");

                    if (locationText != null) {
                        if (language.equalsIgnoreCase("ar"))
                            locationText.setText(ApiLocalStore.getInstance(activity).getRestLocNameAr());
                        else
                            locationText.setText(ApiLocalStore.getInstance(activity).getRestLocName());
                    }

                    // The coordinates are stored now, so loadRestaurants goes straight to the
                    // layout request.
                    loadRestaurants(true);
                } else if (methodName.equalsIgnoreCase("restaurant_layout")) {
                    Log.i("restaurant_layout", "-----------Start---------------");
                    ArrayList<RestaurantBlockGenericBean> blockGenericBeans = new ArrayList<>();
                    // A reply without "blocks" throws here; the outer catch then shows the empty
                    // message.
                    JSONArray innerarray = jsonObject.getJSONArray("blocks");
                    for (int i = 0; i < innerarray.length(); i++) {
                        // Each block is parsed in its own try, so one malformed block is skipped
                        // and the rest still load.
                        try {
                            JSONObject block = innerarray.optJSONObject(i);
                            String block_type = block.getString("block_type");
                            Gson gson = new Gson();

                            // Maps block_type to a view type: the three banners are 0 to 2, "Icon"
                            // is 3, and the horizontal and vertical blocks are 4 and 5. Any other
                            // type keeps -1 and matches no case below, so it is dropped.
                            // addHeaderBlock uses the same mapping, so both must change together.
                            int viewType = -1;
                            RestaurantBlockGenericBean blockGenericBean = null;

                            switch (block_type) {
                                case "Banner_1":
                                    viewType = 0;
                                    break;
                                case "Banner_2":
                                    viewType = 1;
                                    break;
                                case "Banner_3":
                                    viewType = 2;
                                    break;
                                case "Icon":
                                    viewType = 3;
                                    break;
                                case "Block_Horizontal":
                                    viewType = 4;
                                    break;
                                case "Block_Vertical":
                                    viewType = 5;
                                    break;
                            }

                            switch (viewType) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    // The anonymous TypeToken subclass keeps the generic argument,
                                    // so Gson builds the items as LinkItemBean rather than plain
                                    // maps.
                                    Type block_generic_link_type = new TypeToken<RestaurantBlockGenericBean<LinkItemBean>>() {
                                    }.getType();
                                    blockGenericBean = gson.fromJson(block.toString(), block_generic_link_type);
                                    // Blocks with no items are left out. For example, an "Icon"
                                    // block with an empty items array never reaches the screen.
                                    if (blockGenericBean != null && blockGenericBean.getItems() != null && blockGenericBean.getItems().size() > 0)
                                        blockGenericBeans.add(blockGenericBean);
                                    break;
                                case 4:
                                case 5:
                                    // Horizontal and vertical blocks hold restaurant entries, so
                                    // their items are parsed as RestaurantItemBean.
                                    Type block_generic_link_type1 = new TypeToken<RestaurantBlockGenericBean<RestaurantItemBean>>() {
                                    }.getType();
                                    blockGenericBean = gson.fromJson(block.toString(), block_generic_link_type1);
                                    if (blockGenericBean != null && blockGenericBean.getItems() != null && blockGenericBean.getItems().size() > 0)
                                        blockGenericBeans.add(blockGenericBean);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }

                    // Dismissed once after the loop, whether or not any block failed.
                    dismissProgressDialog();

                    // When no block survives parsing, the header and list are hidden and only the
                    // empty message stays visible.
                    if (blockGenericBeans.size() == 0) {
                        if (no_restaurants_found != null)
                            no_restaurants_found.setVisibility(View.VISIBLE);
                        home_linear.setVisibility(View.GONE);
                        restaurant_recyclerview.setVisibility(View.GONE);
                        return;
                    }

                    // The first block is shown as the header, the rest in the list
                    addHeaderBlock(blockGenericBeans.remove(0));
                    // remove(0) shrinks the same list, so the adapter gets only the remaining
                    // blocks. With 3 blocks, 1 goes to the header and 2 to the list; with 1 block
                    // the list is empty and showBlockList hides it.
                    showBlockList(blockGenericBeans);

                    Log.i("restaurant_layout", "-----------End--------------");
                }
            }
        } catch (Exception e) {
            // Any other parse failure ends here. The empty message appears only for the layout
            // tag, so a failed address lookup does not claim there are no restaurants.
            e.printStackTrace();
            dismissProgressDialog();
            if ("restaurant_layout".equalsIgnoreCase(methodName) && no_restaurants_found != null)
                no_restaurants_found.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the header, shows the list and builds a new adapter with this fragment as its
     * listener. The adapter is bound through a skeleton screen that uses the
     * item_restaurant_skeleton_new layout. The header stays hidden for 2000 ms and then returns,
     * together with the call on the skeleton screen.
     */
    public final void showBlockList(ArrayList<RestaurantBlockGenericBean> blockGenericBeans) {
        Log.i("setBlockListToView", "Called");

        // Empty or null input only hides the list; the header set by addHeaderBlock stays as it
        // is.
        if (blockGenericBeans == null || blockGenericBeans.size() == 0) {
            restaurant_recyclerview.setVisibility(View.GONE);
            return;
        }

        if (home_linear != null)
            home_linear.setVisibility(View.GONE);

        if (restaurant_recyclerview != null)
            restaurant_recyclerview.setVisibility(View.VISIBLE);

        setupRecyclerView();

        // A new adapter is made on every load instead of reusing the old one; the adapter field
        // then makes setupRecyclerView skip its setup.
        adapter = new RestaurantHomeBaseAdapter(this, activity, blockGenericBeans);
        adapter.setHasStableIds(true);

        final RecyclerViewSkeletonScreen.Builder builder = Skeleton.bind(restaurant_recyclerview);
        builder.adapter(adapter);
        builder.b(true);
        builder.a(0);
        builder.c(500);
        builder.a(false);
        builder.b(1);
        builder.d(R.layout.item_restaurant_skeleton_new);

        // show() returns the screen object that the delayed task below needs.
        final RecyclerViewSkeletonScreen skeletonScreen = builder.show();

        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                // The view field may be null after onDestroyView unbinds, so the delayed task
                // checks it before use.
                if (home_linear != null)
                    home_linear.setVisibility(View.VISIBLE);

                if (skeletonScreen != null) {
                    skeletonScreen.a();
                }
            }
        }, 2000);
    }

    /**
     * Clears home_linear and fills it with the view for one block. Banner and icon blocks are
     * wrapped in the banner background and followed by the search bar. Horizontal and vertical
     * blocks go through addViewToLayout. Invalid input or an unknown type leaves the container
     * cleared.
     */
    public final void addHeaderBlock(RestaurantBlockGenericBean restaurantBlockGenericBean) {
        Log.i("restaurant_layout", "-----------HomeHeader Start--------------");

        if (home_linear == null)
            return;

        // Cleared first so a reload replaces the old header instead of stacking a second one under
        // it.
        home_linear.removeAllViews();

        // Returns with the container cleared, and without making it visible, when the bean, its
        // type or its items are missing.
        if (restaurantBlockGenericBean == null || TextUtils.isEmpty(restaurantBlockGenericBean.getBlockType()) || restaurantBlockGenericBean.getItems() == null || restaurantBlockGenericBean.getItems().size() == 0) {
            return;
        }

        home_linear.setVisibility(View.VISIBLE);

        int type = 0;
        switch (restaurantBlockGenericBean.getBlockType()) {
            case "Banner_1":
                type = 0;
                break;
            case "Banner_2":
                type = 1;
                break;
            case "Banner_3":
                type = 2;
                break;
            case "Icon":
                type = 3;
                break;
            case "Block_Horizontal":
                type = 4;
                break;
            case "Block_Vertical":
                type = 5;
                break;
            default:
                type = -1;
                break;
        }

        switch (type) {
            case 0:
                // Every header view gets this fragment as its listener, so taps inside it come
                // back to the BlockItemListener methods here.
                RestaurantHomeBanner1View banner1View = new RestaurantHomeBanner1View(this, getActivity(), restaurantBlockGenericBean);

                home_linear.addView(wrapInBannerLayout(banner1View.getView()));

                // The search bar sits directly under the wrapped banner, inside the same
                // container.
                addSearchView(home_linear);
                break;

            case 1:
                RestaurantHomeBanner2View banner2View = new RestaurantHomeBanner2View(this, getActivity(), restaurantBlockGenericBean);

                home_linear.addView(wrapInBannerLayout(banner2View.getView()));

                addSearchView(home_linear);
                break;

            case 2:
                RestaurantHomeBanner3View banner3View = new RestaurantHomeBanner3View(this, getActivity(), restaurantBlockGenericBean);

                home_linear.addView(wrapInBannerLayout(banner3View.getView()));

                addSearchView(home_linear);
                break;

            case 3:
                RestaurantHomeIconsView iconsView = new RestaurantHomeIconsView(this, getActivity(), restaurantBlockGenericBean);

                home_linear.addView(wrapInBannerLayout(iconsView.getView()));

                addSearchView(home_linear);
                break;

            case 4:
                RestaurantHomeBlockHorizontalView blockHorizontalView = new RestaurantHomeBlockHorizontalView(this, getActivity(), restaurantBlockGenericBean);

                // home_linear was just cleared, so addViewToLayout sees zero children and adds the
                // wrapped view plus the search bar, exactly as the banner cases do.
                addViewToLayout(home_linear, blockHorizontalView.getView());

                break;

            case 5:
                RestaurantHomeBlockVerticalView blockVerticalView = new RestaurantHomeBlockVerticalView(this, getActivity(), restaurantBlockGenericBean);

                addViewToLayout(home_linear, blockVerticalView.getView());

                break;
        }

        dismissProgressDialog();
        Log.i("restaurant_layout", "-----------HomeHeader End--------------");
    }

    /**
     * Views added after the first one go in bare, so only the top of the layout gets the banner
     * background.
     */
    public final void addViewToLayout(LinearLayout linearLayout, View view) {
        // The first view gets the banner background and the search bar below it
        if (linearLayout.getChildCount() == 0) {
            linearLayout.addView(wrapInBannerLayout(view));
            addSearchView(linearLayout);
        } else {
            linearLayout.addView(view);
        }
    }

    /**
     * Inflated with a null root, so the XML root's layout params are dropped and the LinearLayout
     * gives it default params. A tap opens the restaurant search with selectedType 1.
     */
    public final void addSearchView(LinearLayout linearLayout) {
        View searchView = LayoutInflater.from(getActivity()).inflate(R.layout.restaurant_home_searchview, null, false);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(activity, SearchRestaurantResultActivity.class);
                intent.putExtra("selectedType", 1);
                startActivity(intent);
            }
        });
        linearLayout.addView(searchView);
    }

    /**
     * The caller must add the returned view, not targetView. On API 19 and lower the target is
     * styled in place and returned; on newer versions the target is placed inside an inflated
     * banner wrapper and that wrapper is returned.
     */
    public final View wrapInBannerLayout(View targetView) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Without a wrapper, no parent background is set here, so the gradient goes on the
            // target itself on the next line.
            applyBannerStyle(targetView, null, R.drawable.gradient_header_kitkat_background);
            if (targetView != null)
                targetView.setBackground(getResources().getDrawable(R.drawable.gradient_header_kitkat_background));

            return targetView;
        } else {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.top_banner_bg_layout, null, false);
            LinearLayout parentLinearLayout = (LinearLayout) view.findViewById(R.id.parent_banner_linear);
            applyBannerStyle(targetView, view.findViewById(R.id.parent_relative1), R.drawable.gradient_header_background);

            // targetView must not already have a parent, or this addView throws.
            parentLinearLayout.addView(targetView);

            return view;
        }
    }

    /**
     * targetView must not be null, because both lookups run on it. parent may be null, in which
     * case only the target's texts are styled.
     */
    public final void applyBannerStyle(View targetView, View parent, int gradientResId) {
        TextView titleText = (TextView) targetView.findViewById(R.id.title_name_tv);
        TextView viewAllText = (TextView) targetView.findViewById(R.id.view_all_tv);

        // The getDrawable overload with a theme exists from API 21; older versions use the
        // deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (parent != null)
                parent.setBackground(getResources().getDrawable(gradientResId, null));

            if (viewAllText != null)
                viewAllText.setBackground(getResources().getDrawable(R.drawable.background_shape_light_border, null));
        } else {
            if (parent != null)
                parent.setBackground(getResources().getDrawable(gradientResId));

            if (viewAllText != null)
                viewAllText.setBackground(getResources().getDrawable(R.drawable.background_shape_light_border));
        }

        // Only when both the title and the view-all texts exist are the colors changed and the
        // target made transparent, so the gradient behind it shows through.
        if (titleText != null && viewAllText != null) {
            // The getColor overload with a theme exists from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                titleText.setTextColor(getResources().getColor(R.color.white, null));
                viewAllText.setTextColor(getResources().getColor(R.color.black, null));
                targetView.setBackgroundColor(getResources().getColor(R.color.transparent, null));
            } else {
                //noinspection deprecation
                titleText.setTextColor(getResources().getColor(R.color.white));
                //noinspection deprecation
                viewAllText.setTextColor(getResources().getColor(R.color.black));
                //noinspection deprecation
                targetView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
    }


    /**
     * Raw string replies and errors are ignored by this fragment.
     */
    @Override
    public void onResponse(String response, String methodName) {}

    @Override
    public void onError(Throwable error, String methodName) {}

    /**
     * Shows the head advert in a full-screen dialog with a transparent window. A tap on the image
     * closes the dialog, removes the head and routes by its subtitle. The skip button fades in
     * over the display time and clicks itself when that time ends. The dialog is stored in the
     * shared dialog field.
     */
    public final void showSkipAdvert(String image_advt) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.transparent)));

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.skip_advt_layout);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The size is set after setContentView so the window fills the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        ImageView imageView = (ImageView) dialog.findViewById(R.id.imgViewProduct);
        Button skip_btn = (Button) dialog.findViewById(R.id.skip_advt_btn);
        DaleelApplication.getInstance().loadImage(R.drawable.splash, imageView, image_advt);
        imageView.setOnClickListener(v -> {
            hideKeyboard();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // The head is removed before routing, so the same advert is never acted on twice.
            if (skipAdvtList != null && skipAdvtList.size() > 0) {

                SkipAdvtVO bean = skipAdvtList.get(0);
                skipAdvtList.remove(0);
                if (bean == null) {
                    return;
                }
                // The subtitle selects the action and the message holds its value, such as a
                // module key, link, block id or restaurant id.
                switch (bean.getSkipSubtitle()) {
                    case "module":
                        // Module keys switch the current module before pushing the screen:
                        // restaurant_module sets 1, concierge_module1 sets 2 and
                        // business_directory sets 0.
                        if (bean.getSkipMessage().equalsIgnoreCase("restaurant_module")) {
                            DaleelApplication.getInstance().setCurrentModule(1);

                            RestaurantsListFragmentNewCopy fragment = RestaurantsListFragmentNewCopy.newInstance();
                            ((HomeActivity) activity).showFragment(fragment, true, null);
                        } else if (bean.getSkipMessage().equalsIgnoreCase("concierge_module1")) {
                            DaleelApplication.getInstance().setCurrentModule(2);

                            ConciergeHomeListFragment fragment = ConciergeHomeListFragment.newInstance();
                            ((HomeActivity) activity).showFragment(fragment, true, null);
                        } else if (bean.getSkipMessage().equalsIgnoreCase("business_directory")) {
                            DaleelApplication.getInstance().setCurrentModule(0);

                            HomeFragment fragment = HomeFragment.newInstance();
                            ((HomeActivity) activity).showFragment(fragment, true, null);
                        }
                        break;
                    case "link":
                        if (language.equalsIgnoreCase("ar"))
                            openUrl(bean.getSkipMessage());
                        else
                            openUrl(bean.getSkipMessage());
                        break;
                    case "block":
                        Intent intent0 = new Intent(activity, RestaurantBlockActivity.class);
                        // For Arabic the block name comes from the title field; otherwise it comes
                        // from the id field. The block id is always the message.
                        if (language.equalsIgnoreCase("ar"))
                            intent0.putExtra("block_name", "" + bean.getSkipTitle());
                        else
                            intent0.putExtra("block_name", "" + bean.getSkipId());
                        intent0.putExtra("block_id", "" + bean.getSkipMessage());
                        intent0.putExtra("is_logic", false);
                        activity.startActivityForResult(intent0, 200);
                        break;
                    case "message":
                        if (language.equalsIgnoreCase("ar")) {
                            new SingleActionDialog(activity, bean.getSkipMessage(), true);
                        } else {
                            new SingleActionDialog(activity, bean.getSkipMessage(), true);
                        }

                        break;
                    case "confirm":
                        // The message must contain at least one '#'. Part 0 is the dialog text and
                        // part 1 is the number dialled on confirm; for example "Call us#123" shows
                        // "Call us" and calls 123.
                        String[] str;
                        if (language.equalsIgnoreCase("ar")) {
                            str = bean.getSkipMessage().split("#");
                        } else {
                            str = bean.getSkipMessage().split("#");
                        }
                        new SingleActionDialog(activity, activity.getResources().getString(R.string.app_name), str[0], str[1], activity.getResources().getString(R.string.cancel), false).setListener(new SingleActionDialog.onClickListener() {
                            @Override public void onPositive() {
                                callPhone(str[1]);
                            }

                            @Override public void onNegative() {

                            }
                        });
                        break;
                    case "url":
                        // Only this case trims the value before opening it.
                        openUrl(bean.getSkipMessage().trim());
                        break;
                    case "module_detail":
                        if (bean.getSkipMessage().equalsIgnoreCase("restaurant_module")) {
                            DaleelApplication.getInstance().setCurrentModule(1);

                            RestaurantsListFragmentNewCopy fragment = RestaurantsListFragmentNewCopy.newInstance();
                            ((HomeActivity) activity).showFragment(fragment, true, null);
                        } else if (bean.getSkipMessage().equalsIgnoreCase("concierge_module1")) {
                            DaleelApplication.getInstance().setCurrentModule(2);

                            ConciergeHomeListFragment fragment = ConciergeHomeListFragment.newInstance();
                            ((HomeActivity) activity).showFragment(fragment, true, null);
                        } else if (bean.getSkipMessage().equalsIgnoreCase("business_directory")) {
                            DaleelApplication.getInstance().setCurrentModule(0);

                            HomeFragment fragment = HomeFragment.newInstance();
                            ((HomeActivity) activity).showFragment(fragment, true, null);
                        }
                        break;
                    case "block_detail":
                        Intent intent1 = new Intent(activity, RestaurantBlockActivity.class);

                        if (language.equalsIgnoreCase("ar"))
                            intent1.putExtra("block_name", "" + bean.getSkipTitle());
                        else
                            intent1.putExtra("block_name", "" + bean.getSkipId());

                        intent1.putExtra("block_id", "" + bean.getSkipMessage());
                        intent1.putExtra("is_logic", false);
                        activity.startActivityForResult(intent1, 200);
                        break;
                    case "branch_detail":
                        Intent intent2 = new Intent(activity, MultiBranchListActivity.class);
                        intent2.putExtra("restaurant_id", "" + bean.getSkipMessage());
                        activity.startActivity(intent2);
                        break;
                    case "category":
                        Intent intent3_1 = new Intent(activity, DetailListActivity.class);
                        intent3_1.putExtra("keyboardsearch", bean.getSkipMessage().trim());
                        intent3_1.putExtra("isViewBranches", "N");
                        intent3_1.putExtra("NotifType", "No");
                        intent3_1.putExtra("isFromRiyada", "NO");
                        intent3_1.putExtra("title", bean.getSkipMessage());
                        activity.startActivity(intent3_1);
                        break;
                    case "no_link":
                        break;
                    case "restaurant_detail":
                        Intent intent4 = new Intent(activity, RestaurantDetailActivity.class);
                        intent4.putExtra("restaurant_id", bean.getSkipMessage());
                        activity.startActivity(intent4);
                        break;
                    case "business_detail":
                        String latt, longg;
                        // Delivery coordinates are used when both are non-empty. Otherwise the
                        // current position is used, with "0.0" treated as unknown: a current
                        // latitude "0.0" gives an empty latitude.
                        String lat = Utils.getDeliveryLatitude(activity), lng = Utils.getDeliveryLongitude(activity);
                        if (lat.equals("") || lng.equals("")) {
                            if (Utils.getCurrentLatitude(activity).equals("0.0"))
                                latt = "";
                            else latt = Utils.getCurrentLatitude(activity);
                            if (Utils.getCurrentLongitude(activity).equals("0.0"))
                                longg = "";
                            else
                                longg = Utils.getCurrentLongitude(activity);
                        } else {
                            latt = Utils.getDeliveryLatitude(activity);
                            longg = Utils.getDeliveryLongitude(activity);
                        }
                        String deliveryAddress = "";
                        deliveryAddress = Utils.getDeliveryAddress(activity);


                        Intent intent5 = new Intent(activity, BusinessDetailsActivity.class);
                        if (language.equalsIgnoreCase("ar"))
                            intent5.putExtra("bussinesName", "" + bean.getSkipTitle());
                        else
                            intent5.putExtra("bussinesName", "" + bean.getSkipId());
                        intent5.putExtra("bussinessCode", bean.getSkipMessage());
                        // When a delivery address exists it is passed alone with empty
                        // coordinates; coordinates are sent only when there is no address.
                        intent5.putExtra("location", deliveryAddress.equals("") ? "" : deliveryAddress);
                        intent5.putExtra("devLat", deliveryAddress.equals("") && latt != null && longg != null ? latt : "");
                        intent5.putExtra("devLong", deliveryAddress.equals("") && latt != null && longg != null ? longg : "");
                        intent5.putExtra("NotifType", "No");
                        activity.startActivity(intent5);
                        break;
                    case "logic_detail":
                        Intent intent6 = new Intent(activity, RestaurantBlockActivity.class);
                        if (language.equalsIgnoreCase("ar"))
                            intent6.putExtra("block_name", "" + bean.getSkipTitle());
                        else
                            intent6.putExtra("block_name", "" + bean.getSkipId());
                        // Logic blocks reuse the block screen with is_logic true and are started
                        // without a request code.
                        intent6.putExtra("is_logic", true);
                        intent6.putExtra("block_id", "" + bean.getSkipMessage());
                        activity.startActivity(intent6);
                        break;
                    default:
                        break;
                }
            }
        });
        // Display time in seconds follows the '_' in the value; default is 2 seconds
        int firstTime;
        // The list still holds this advert here, because the click handlers above only remove it
        // later.
        if (skipAdvtList != null && skipAdvtList.size() > 0 && skipAdvtList.get(0) != null) {
            SkipAdvtVO bean = skipAdvtList.get(0);
            if (!TextUtils.isEmpty(bean.getSkipUrl())) {
                // A value with exactly one '_' supplies seconds: "ad_5" gives 5000 ms. "a_b_3" has
                // three parts and a non-numeric tail fails to parse, so both fall back to 2000 ms.
                String[] separator = bean.getSkipUrl().split("_");
                if (separator != null && separator.length == 2) {
                    try {
                        firstTime = Integer.parseInt(separator[1]) * 1000;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        firstTime = 2000;
                    }
                } else {
                    firstTime = 2000;
                }
            } else {
                firstTime = 2000;
            }
        } else {
            firstTime = 2000;
        }


        // Anything under two seconds becomes three: "ad_1" gives 1000 and then 3000, while "ad_2"
        // stays 2000.
        if (firstTime < 2000)
            firstTime = 3000;
        final ColorDrawable[] gradients = {new ColorDrawable(getResources().getColor(R.color.transparent)), new ColorDrawable(getResources().getColor(R.color.black))};
        TransitionDrawable crossfader = new TransitionDrawable(gradients);
        skip_btn.setBackground(crossfader);
        // The fade ends 1500 ms before the auto-skip, for example 3500 ms for a 5000 ms advert, or
        // 500 ms for 2000 ms.
        int twoSecond = firstTime - 1500;
        crossfader.startTransition(twoSecond);
        int four = firstTime;
        // After the display time the skip button is clicked on its own, which drops the head of
        // the list and closes the dialog through the listener set below, unless the user has
        // already closed it.
        final Dialog advtDialog = dialog;
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                // After an image tap the dialog is already closed, so the auto-skip does nothing
                // and does not remove a second entry.
                if (advtDialog.isShowing())
                    skip_btn.callOnClick();
            }
        }, four);
        // dismiss() does not fire the cancel listener, so a skip removes the head only once. A
        // back press cancels, and that click then finds the dialog already closed.
        skip_btn.setOnClickListener(v -> {
            if (skipAdvtList != null && skipAdvtList.size() > 0) {
                skipAdvtList.remove(0);
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        // Back closes the advert as skip does.
        advtDialog.setOnCancelListener(d -> skip_btn.callOnClick());

    }

    /**
     * Called by header and list views for link items. The language is read from the store for the
     * passed activity rather than from the fragment. Routing matches the advert handler, except
     * that names come from the item title, "block" and "block_detail" share one case, and types
     * not listed do nothing.
     */
    @Override
    public void onLinkItemClicked(Activity activity, LinkItemBean linkItemBean) {
        if (linkItemBean == null || activity == null)
            return;

        String language = ApiLocalStore.getInstance(activity).getLanguage();

        switch (linkItemBean.getLinkType()) {
            case "module":
                // The restaurant key pushes a new instance of this fragment, and the module is
                // marked 1 both before and after the push.
                if (linkItemBean.getLinkValue().equalsIgnoreCase("restaurant_module")) {
                    DaleelApplication.getInstance().setCurrentModule(1);

                    RestaurantsListFragmentNewCopy fragment = RestaurantsListFragmentNewCopy.newInstance();
                    ((HomeActivity) activity).showFragment(fragment, true, null);
                    DaleelApplication.getInstance().setCurrentModule(1);
                } else if (linkItemBean.getLinkValue().equalsIgnoreCase("concierge_module1")) {
                    DaleelApplication.getInstance().setCurrentModule(2);

                    ConciergeHomeListFragment fragment = ConciergeHomeListFragment.newInstance();
                    ((HomeActivity) activity).showFragment(fragment, true, null);
                } else if (linkItemBean.getLinkValue().equalsIgnoreCase("business_directory")) {
                    DaleelApplication.getInstance().setCurrentModule(0);

                    HomeFragment fragment = HomeFragment.newInstance();
                    ((HomeActivity) activity).showFragment(fragment, true, null);
                }
                break;

            case "link":
                if (language.equalsIgnoreCase("ar"))
                    openUrl(linkItemBean.getLinkValue());
                else
                    openUrl(linkItemBean.getLinkValue());
                break;

            case "message":
                if (language.equalsIgnoreCase("ar")) {
                    new SingleActionDialog(activity, linkItemBean.getLinkValue(), true);
                } else {
                    new SingleActionDialog(activity, linkItemBean.getLinkValue(), true);
                }

                break;

            case "confirm":
                String[] str;
                if (language.equalsIgnoreCase("ar")) {
                    str = linkItemBean.getLinkValue().split("#");
                } else {
                    str = linkItemBean.getLinkValue().split("#");
                }

                // The value must contain at least one '#': part 0 is the text and part 1 is the
                // number dialled on confirm. The dialog title here is daleel_1010, not app_name.
                new SingleActionDialog(activity, activity.getResources().getString(R.string.daleel_1010), str[0], str[1], activity.getResources().getString(R.string.cancel), false).setListener(new SingleActionDialog.onClickListener() {
                    @Override public void onPositive() {
                        callPhone(str[1]);
                    }

                    @Override public void onNegative() {

                    }
                });

                break;

            case "url":
                openUrl(linkItemBean.getLinkValue().trim());
                break;

            case "module_detail":
                if (linkItemBean.getLinkValue().equalsIgnoreCase("restaurant_module")) {
                    DaleelApplication.getInstance().setCurrentModule(1);

                    RestaurantsListFragmentNewCopy fragment = RestaurantsListFragmentNewCopy.newInstance();
                    ((HomeActivity) activity).showFragment(fragment, true, null);
                } else if (linkItemBean.getLinkValue().equalsIgnoreCase("concierge_module1")) {
                    DaleelApplication.getInstance().setCurrentModule(2);

                    ConciergeHomeListFragment fragment = ConciergeHomeListFragment.newInstance();
                    ((HomeActivity) activity).showFragment(fragment, true, null);
                } else if (linkItemBean.getLinkValue().equalsIgnoreCase("business_directory")) {
                    DaleelApplication.getInstance().setCurrentModule(0);

                    HomeFragment fragment = HomeFragment.newInstance();
                    ((HomeActivity) activity).showFragment(fragment, true, null);
                }
                break;

            case "block_detail":
            case "block":
                // Both block link types mark module 1 and open the block screen with request code
                // 200 on the passed activity.
                DaleelApplication.getInstance().setCurrentModule(1);
                Intent intent1 = new Intent(activity, RestaurantBlockActivity.class);

                intent1.putExtra("block_name", "" + linkItemBean.getTitle());

                intent1.putExtra("block_id", "" + linkItemBean.getLinkValue());
                intent1.putExtra("is_logic", false);
                activity.startActivityForResult(intent1, 200);
                break;

            case "branch_detail":
                DaleelApplication.getInstance().setCurrentModule(1);
                Intent intent2 = new Intent(activity, MultiBranchListActivity.class);
                intent2.putExtra("restaurant_id", "" + linkItemBean.getLinkValue());
                activity.startActivity(intent2);
                break;

            case "category":
                Intent intent3_1 = new Intent(activity, DetailListActivity.class);
                intent3_1.putExtra("keyboardsearch", linkItemBean.getLinkValue().trim());
                intent3_1.putExtra("isViewBranches", "N");
                intent3_1.putExtra("NotifType", "No");
                intent3_1.putExtra("isFromRiyada", "NO");
                intent3_1.putExtra("title", linkItemBean.getLinkValue());
                activity.startActivity(intent3_1);
                break;

            case "restaurant_detail":
                Intent intent4 = new Intent(activity, RestaurantDetailActivity.class);
                intent4.putExtra("restaurant_id", linkItemBean.getLinkValue());
                activity.startActivity(intent4);
                break;

            case "business_detail":
                String latt, longg;
                // Delivery coordinates are used when both are set; otherwise the current position
                // is used, with "0.0" read as unknown. These coordinates are sent only when no
                // delivery address is stored.
                String lat = Utils.getDeliveryLatitude(activity), lng = Utils.getDeliveryLongitude(activity);
                if (lat.equals("") || lng.equals("")) {
                    if (Utils.getCurrentLatitude(activity).equals("0.0"))
                        latt = "";
                    else latt = Utils.getCurrentLatitude(activity);
                    if (Utils.getCurrentLongitude(activity).equals("0.0"))
                        longg = "";
                    else
                        longg = Utils.getCurrentLongitude(activity);
                } else {
                    latt = Utils.getDeliveryLatitude(activity);
                    longg = Utils.getDeliveryLongitude(activity);
                }
                String deliveryAddress = "";
                deliveryAddress = Utils.getDeliveryAddress(activity);


                Intent intent5 = new Intent(activity, BusinessDetailsActivity.class);
                intent5.putExtra("bussinesName", "" + linkItemBean.getTitle());
                intent5.putExtra("bussinessCode", linkItemBean.getLinkValue());
                intent5.putExtra("location", deliveryAddress.equals("") ? "" : deliveryAddress);
                intent5.putExtra("devLat", deliveryAddress.equals("") && latt != null && longg != null ? latt : "");
                intent5.putExtra("devLong", deliveryAddress.equals("") && latt != null && longg != null ? longg : "");
                intent5.putExtra("NotifType", "No");
                activity.startActivity(intent5);
                break;

            case "logic_detail":
                Intent intent6 = new Intent(activity, RestaurantBlockActivity.class);

                intent6.putExtra("block_name", "" + linkItemBean.getTitle());

                intent6.putExtra("is_logic", true);
                intent6.putExtra("block_id", "" + linkItemBean.getLinkValue());
                activity.startActivity(intent6);
                break;
        }
    }

    /**
     * Needs a non-empty related block id. A restaurant item ("1") goes to the branch list when its
     * multi-branch flag is "1" and to the restaurant detail otherwise, carrying the block, item
     * and restaurant ids. Any other item opens the business page.
     */
    @Override
    public void onRestaurantItemClicked(Activity activity, RestaurantItemBean restaurantItemBean, String relatedBlockId) {
        if (activity == null || restaurantItemBean == null || TextUtils.isEmpty(relatedBlockId))
            return;

        Intent intent;

        if (restaurantItemBean.getIsRestaurant().equals("1")) {
            if (restaurantItemBean.getIsMultiBranch().equalsIgnoreCase("1"))
                intent = new Intent(activity, MultiBranchListActivity.class);
            else
                intent = new Intent(activity, RestaurantDetailActivity.class);

            intent.putExtra("block_item_id", "" + restaurantItemBean.getBlockItemId());
            intent.putExtra("block_id", "" + relatedBlockId);
            intent.putExtra("restaurant_id", String.valueOf(restaurantItemBean.getRestaurantId()));
        } else {

            String latt, longg;
            // Unlike the link handlers, this path starts from the stored restaurant location
            // rather than the delivery coordinates, and falls back to the current position, with
            // "0.0" read as unknown.
            String lat = ApiLocalStore.getInstance(activity).getRestLocLat(), lng = ApiLocalStore.getInstance(activity).getRestLocLng();
            if (lat.equals("") || lng.equals("")) {
                if (Utils.getCurrentLatitude(activity).equals("0.0"))
                    latt = "";
                else latt = Utils.getCurrentLatitude(activity);
                if (Utils.getCurrentLongitude(activity).equals("0.0"))
                    longg = "";
                else
                    longg = Utils.getCurrentLongitude(activity);
            } else {
                latt = ApiLocalStore.getInstance(activity).getRestLocLat();
                longg = ApiLocalStore.getInstance(activity).getRestLocLng();
            }
            String deliveryAddress = "";
            deliveryAddress = Utils.getDeliveryAddress(activity);

            intent = new Intent(activity, BusinessDetailsActivity.class);
            intent.putExtra("bussinesName", restaurantItemBean.getBusinessName());
            intent.putExtra("bussinessCode", restaurantItemBean.getBusinessCode());
            // With a delivery address stored, only the address is sent and both coordinates are
            // left empty.
            intent.putExtra("location", deliveryAddress.equals("") ? "" : deliveryAddress);
            intent.putExtra("devLat", deliveryAddress.equals("") && latt != null && longg != null ? latt : "");
            intent.putExtra("devLong", deliveryAddress.equals("") && latt != null && longg != null ? longg : "");
            intent.putExtra("NotifType", "No");
        }

        activity.startActivity(intent);
    }

    /**
     * Opens any block-style screen the views ask for, with request code 200. It does nothing
     * unless the activity and target are set and both the name and id are non-empty.
     */
    @Override
    public void onActivityRequested(Activity activity, Class<? extends Activity> targetActivity, String blockName, String blockId, boolean isLogic) {
        if (activity == null || targetActivity == null || TextUtils.isEmpty(blockName) || TextUtils.isEmpty(blockId))
            return;

        Intent intent0 = new Intent(activity, targetActivity);
        intent0.putExtra("block_name", blockName);
        intent0.putExtra("block_id", blockId);
        intent0.putExtra("is_logic", isLogic);
        activity.startActivityForResult(intent0, 200);
    }
}
