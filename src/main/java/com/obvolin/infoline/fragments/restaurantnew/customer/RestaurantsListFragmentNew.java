/*
 * Builds the restaurant home screen: it finds where to search, loads a layout of content blocks
 * from the server and shows them, keeps a cart summary bar in step with the local cart table, and
 * opens the screen that a tapped block or advert points to. On resume, setupHomeScreen sets up the
 * header and decides whether to ask for a location. refreshData then loads the layout if a
 * restaurant location is stored, or first runs onLocationChanged to get a device fix. That fix is
 * turned into a place name through a tagged request, and its response calls refreshData again. The
 * layout response is split so the first block goes into a fixed header area (home_linear) and the
 * rest into the recycler adapter, and pending skip adverts are shown in a dialog after timed
 * delays. Many values pass through the ApiLocalStore preferences shared with other screens, among
 * them the restaurant location, the location-changed flag and the user's coordinates.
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
import android.view.Display;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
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
import com.obvolin.infoline.adapters.restaurantnew.RestaurantHomeBaseAdapter;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.fragments.HomeFragment;
import com.obvolin.infoline.fragments.LandingPageFragment;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeHomeListFragment;
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.interfaces.LocationDialogListener;
import com.obvolin.infoline.interfaces.MyScrollViewListener;
import com.obvolin.infoline.models.restaurant.SkipAdvtVO;
import com.obvolin.infoline.models.restaurantnew.block.LinkItemBean;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantBlockGenericBean;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantItemBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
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
import com.obvolin.infoline.views.SpeedyLinearLayoutManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself as the MyScrollViewListener and BlockItemListener to the block views and to the
 * adapter, so every tap inside a block comes back to onLinkItemClicked, onRestaurantItemClicked or
 * onActivityRequested here.
 */
public class RestaurantsListFragmentNew extends BaseFragment implements MyScrollViewListener, BlockItemListener {
    /**
     * Holds every block of the layout after the first; the first goes into home_linear instead.
     */
    @BindView(R.id.restaurant_recyclerview)
    public FixedRecyclerView restaurant_recyclerview;
    /**
     * Summary bar shown only while the cart table has rows; tapping it opens checkout or the login
     * prompt.
     */
    @BindView(R.id.cartLayout)
    public LinearLayout cartLayout;
    @BindView(R.id.txtViewItem)
    public TextView txtViewItem;
    @BindView(R.id.txtViewPrice)
    public TextView txtViewPrice;
    /**
     * Shown when a layout response has no usable block or fails to parse, and hidden again at the
     * start of every response.
     */
    @BindView(R.id.no_restaurants_found)
    public TextView no_restaurants_found;
    /**
     * Holds the first block, styled as a header, with the search bar added after it.
     */
    @BindView(R.id.home_linear)
    public LinearLayout home_linear;
    /**
     * Outer scroller whose parent is told to stop or resume intercepting touches through
     * onScrollToggled.
     */
    @BindView(R.id.nestedScroll)
    public MyNestedScrollView nestedScroll;
    /**
     * Released in onDestroyView and bound again in onCreateView, because the inflated view is kept
     * across view recreation.
     */
    public Unbinder unbinder;
    /**
     * Inflated once and reused; onCreateView detaches it from any old parent before returning it.
     */
    public View rootView;
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Single-fix callback; it is removed after the first non-null location and again in
     * onDestroyView, so no stream of updates outlives the view.
     */
    public LocationCallback locationCallback;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    /**
     * Last device fix received; the callback only uses it when it is non-null.
     */
    public Location lastLocation;
    /**
     * Set from the device fix before the reverse-location request, and from the stored restaurant
     * location when the layout is loaded; the address response stores this value back as the
     * restaurant latitude.
     */
    public String latitude;
    public String longitude;
    public RestaurantHomeBaseAdapter adapter;
    /**
     * Queue of skip adverts; index 0 is always the one on screen or next to show, and it is
     * removed on skip, on auto-close or when tapped.
     */
    public List<SkipAdvtVO> skipAdverts;
    /**
     * Milliseconds the skeleton stays before the real blocks show; adjustDelayByRam tunes it, and
     * setBlockList also derives the shimmer length from it.
     */
    public int delayTime = 2000;

    /**
     * Sets the current module to 1 before creating the fragment, the same value the module links
     * below pair with restaurant_module.
     */
    public static RestaurantsListFragmentNew newInstance() {
        DaleelApplication.getInstance().setCurrentModule(1);
        return new RestaurantsListFragmentNew();
    }

    /**
     * Reads the cart summary each time: element 0 is the item count and element 1 the total,
     * formatted to three decimals inside the omr_price string. With no rows the bar is hidden.
     */
    public final void updateCartView() {
        DatabaseHandler databaseHandler = DatabaseHandler.getInstance(activity);
        if (databaseHandler.cartDishTable.countAll() > 0) {
            if (cartLayout != null)
                cartLayout.setVisibility(View.VISIBLE);
            String[] cartValues = databaseHandler.cartDishTable.getCartSummary();
            String itemCount = cartValues[0];
            // Only counts above two use the multi-item string: a count of 3 takes
            // multi_item_count, while 1 or 2 take item_count. A count that is not an integer
            // throws NumberFormatException here.
            if (Integer.parseInt(itemCount) > 2) {
                String countFormat = getString(R.string.multi_item_count);
                txtViewItem.setText(String.format(countFormat, itemCount));
            } else {
                String countFormat = getString(R.string.item_count);
                txtViewItem.setText(String.format(countFormat, itemCount));
            }
            String price;
            price = Utils.formatThreeDecimals(cartValues[1]);

            txtViewPrice.setText(String.format(getString(R.string.omr_price), price));
        } else {
            if (cartLayout != null)
                cartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the shared dialog field. An exception from dismiss is swallowed, and the finally
     * block clears the field anyway, so later isShowing checks see null rather than a stale
     * dialog.
     */
    public final void dismissDialog2() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        } finally {
            dialog = null;
        }
    }

    /**
     * Chooses the skeleton delay from total memory in steps: up to 2 GB gives 2000 ms, up to 3
     * gives 1500, up to 3.5 gives 1000, up to 4 gives 800, up to 5 gives 600, and above 5 gives
     * 400. For example, 3.2 GB fails the first two tests and lands on 1000 ms.
     */
    public final void adjustDelayByRam() {
        double ramGb = new AppUtils().getTotalMemoryGb();
        if (ramGb <= 2) {
            delayTime = 2000;
        } else if (ramGb <= 3) {
            delayTime = 1500;
        } else if (ramGb <= 3.5) {
            delayTime = 1000;
        } else if (ramGb <= 4) {
            delayTime = 800;
        } else if (ramGb <= 5) {
            delayTime = 600;
        } else if (ramGb > 5) {
            delayTime = 400;
        }
        Log.i("RAM", "Ram :" + new AppUtils().getTotalMemoryGb());
    }

    /**
     * Configures the recycler only while no adapter exists. setBlockList calls this before it
     * assigns a new adapter, so the setup runs on the first load and later calls leave the layout
     * manager and touch listener as they are.
     */
    public final void setupRecyclerView() {
        if (adapter == null) {
            SpeedyLinearLayoutManager layoutManager = new SpeedyLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            layoutManager.setInitialPrefetchItemCount(2);
            layoutManager.setItemPrefetchEnabled(false);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setStackFromEnd(false);
            layoutManager.setAutoMeasureEnabled(true);
            restaurant_recyclerview.setLayoutManager(layoutManager);
            restaurant_recyclerview.setHasFixedSize(true);
            restaurant_recyclerview.setItemViewCacheSize(20);
            restaurant_recyclerview.setDrawingCacheEnabled(true);
            // With nested scrolling off, the recycler does not scroll by itself inside the outer
            // nested scroll view, so that view drives the scrolling.
            restaurant_recyclerview.setNestedScrollingEnabled(false);
            restaurant_recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // While a touch is under way (any action other than ACTION_UP), the parents are told
            // not to intercept it, and ACTION_UP lets them intercept again. Returning false leaves
            // the event unconsumed, so child views still get it.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        onScrollToggled(true);
                        restaurant_recyclerview.getParent().requestDisallowInterceptTouchEvent(true);
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        onScrollToggled(false);
                        restaurant_recyclerview.getParent().requestDisallowInterceptTouchEvent(false);
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The view is inflated and bound only the first time. Later calls reuse rootView, first
     * removing it from its previous parent, since Android rejects adding a view that already has a
     * parent. Every call then retunes the delay and reloads the data.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DaleelApplication.getInstance().setCurrentModule(1);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_restaurant_new, container, false);
            // The cart click listener is attached only here, on first inflation, and stays on the
            // reused view afterwards.
            unbinder = ButterKnife.bind(this, rootView);
            cartLayout.setOnClickListener(view -> {
                if (isLoggedIn) {
                    // Checkout opens for a logged-in user under request code 120; anyone else gets
                    // the login dialog.
                    startActivityForResult(new Intent(activity, PreCheckoutActivity.class), 120);
                } else showLoginDialog();
            });
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binding again is needed because onDestroyView unbinds the views even though rootView
            // is kept.
            unbinder = ButterKnife.bind(this, rootView);
        }
        adjustDelayByRam();
        setupRecyclerView();
        refreshData(true);
        return rootView;
    }

    /**
     * Puts back the fixed action bar color and the accent status bar color, in place of the
     * restaurant gradient that onViewCreated applied, and closes any open dialog before the
     * fragment goes away.
     */
    @Override
    public void onDestroy() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
        dismissDialog2();
        super.onDestroy();
    }

    /**
     * Stops location updates before the view is gone, so a pending fix cannot write into unbound
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fusedLocationClient != null && locationCallback != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
        if (unbinder != null)
            unbinder.unbind();
    }
    /**
     * Runs setupHomeScreen on every resume, so the header, login state, cart bar and location
     * prompt are refreshed each time the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupHomeScreen();
        Log.i("RAM", "Delay Time :" + delayTime);
    }

    /**
     * Like onStart and newInstance, this sets the current module to 1 again.
     */
    @Override
    public void onDetach() {
        DaleelApplication.getInstance().setCurrentModule(1);
        super.onDetach();
    }

    @Override
    public void onStart() {
        DaleelApplication.getInstance().setCurrentModule(1);
        super.onStart();
    }

    /**
     * Swaps the action bar to the restaurant gradient and the status bar to the restaurant color;
     * onDestroy reverses this.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_header_background));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.restuarent_bg));

        }
    }

    /**
     * Accepts the chosen location only when the location text is neither empty nor the
     * select_location placeholder; it then updates the host header, closes the picker dialog and
     * reloads with a progress indicator. Otherwise it only shows a toast.
     */
    public final void confirmLocation() {
        if (!locationText.getText().toString().equals(activity.getResources().getString(R.string.select_location)) && !locationText.getText().toString().equals("")) {
            ((HomeActivity) activity).updateLocationText();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            refreshData(true);
        } else Toast.makeText(activity, R.string.please_select_your_location, Toast.LENGTH_SHORT).show();

    }

    /**
     * Called from onResume and after request 1222. It sets up the host header, reads the login
     * state, refreshes the cart bar, wires the location and logo taps, and then decides whether
     * the location picker must open.
     */
    public final void setupHomeScreen() {
        DaleelApplication.getInstance().setCurrentModule(1);
        ((HomeActivity) activity).showLogoHeader();
        ((HomeActivity) activity).lockMenu(false);
        isLoggedIn = ApiLocalStore.getInstance(activity).isUserLoggedIn();
        updateCartView();
        ((HomeActivity) activity).layLeft.setOnClickListener(view -> {
            showLocationSelector(new LocationDialogListener() {
                @Override
                public void onLocationDialogConfirmed() {
                    confirmLocation();
                }
            });
        });
        ((HomeActivity) activity).imageViewRightLogo.setOnClickListener(view -> {
            Fragment fragment = ((HomeActivity) activity).getCurrentFragment();
            // A logo tap with an empty back stack while this fragment is current opens the landing
            // page; from anywhere deeper, it pops back to the root.
            if (((HomeActivity) activity).fragmentManager.getBackStackEntryCount() == 0 && fragment instanceof RestaurantsListFragmentNew) {
                LandingPageFragment landingPageFragment = LandingPageFragment.newInstance();
                ((HomeActivity) activity).showFragment(landingPageFragment, false, null);
            } else {
                ((HomeActivity) activity).popToRoot();
            }
        });
        // The stored name is picked by language: "ar" (ignoring case) uses the Arabic name, and
        // any other language uses the English one.
        if (locationText != null) {
            if (language.equalsIgnoreCase("ar")) {
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocNameAr());
            } else {
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocName());
            }
        }
        ((HomeActivity) activity).updateLocationText();
        // The picker is considered only when another screen has set the location-changed flag to
        // "YES". It then opens if the show-dialog flag is "TRUE", or if either stored name is
        // null, empty or still the select_location placeholder.
        if (ApiLocalStore.getInstance(activity).getLocChanged().equals("YES")) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if ((ApiLocalStore.getInstance(activity).getShowLocDialog() != null && ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE")) || (ApiLocalStore.getInstance(activity).getRestLocName() == null) || (ApiLocalStore.getInstance(activity).getRestLocNameAr() == null) || (TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocName()) || (TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocNameAr()) || (ApiLocalStore.getInstance(activity).getRestLocName().equals(activity.getResources().getString(R.string.select_location)) || (ApiLocalStore.getInstance(activity).getRestLocNameAr().equals(activity.getResources().getString(R.string.select_location))))))) {
                showLocationSelector(new LocationDialogListener() {
                    @Override
                    public void onLocationDialogConfirmed() {
                        confirmLocation();
                    }
                });
            }
        }
        // Resetting the flag to "NO" means one change triggers the picker check only once, not on
        // every later resume.
        ApiLocalStore.getInstance(activity).setLocChanged("NO");
        Utils.trackScreen((DaleelApplication) activity.getApplication(), activity, "Restaurant Landing Page");
        // With no stored restaurant coordinates, a device fix is requested, and its chain ends in
        // refreshData.
        if (TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLat()) || TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLng())) {
            onLocationChanged();
        }
        // Updates the header text again half a second later, as long as the activity is still a
        // HomeActivity by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && activity instanceof HomeActivity) {
                    ((HomeActivity) activity).updateLocationText();
                }
            }
        }, 500);
    }

    /**
     * Request 1000 is the one passed to startResolutionForResult below, so a positive result from
     * the settings dialog retries the lookup. Request 1222 turns the show-dialog flag off,
     * rebuilds the header and reloads the layout, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            onLocationChanged();
        } else if (requestCode == 1222) {
            ApiLocalStore.getInstance(activity).setShowLocDialog("FALSE");
            setupHomeScreen();
            refreshData(true);
        }
    }

    /**
     * Asks for the fine-location permission through Dexter. Once it is granted, one device fix is
     * taken, saved as the user's coordinates and sent for a reverse lookup, whose response is
     * handled in onJsonResponse under the address_get_location tag.
     */
    @Override
    public void onLocationChanged() {
        Dexter.withActivity(activity).withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Removing the old callback first keeps repeated calls from stacking
                        // several active update requests on the same client.
                        if (fusedLocationClient != null && locationCallback != null)
                            fusedLocationClient.removeLocationUpdates(locationCallback);
                        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                        settingsClient = LocationServices.getSettingsClient(activity);
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);
                                lastLocation = locationResult.getLastLocation();

                                if (lastLocation != null) {
                                    double latitude = lastLocation.getLatitude();
                                    double longitude = lastLocation.getLongitude();
                                    RestaurantsListFragmentNew.this.latitude = String.valueOf(latitude);
                                    RestaurantsListFragmentNew.this.longitude = String.valueOf(longitude);
                                    ApiLocalStore.getInstance(activity).setUserLat(RestaurantsListFragmentNew.this.latitude);
                                    ApiLocalStore.getInstance(activity).setUserLng(RestaurantsListFragmentNew.this.longitude);
                                    // Taking only the first usable fix makes this a one-shot
                                    // lookup rather than a continuous tracker.
                                    fusedLocationClient.removeLocationUpdates(this);

                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("latitude", "" + latitude);
                                    params.put("longitude", "" + longitude);
                                    sendRequest("https://www.listings-app.example/webservice/getlocation", params, "address_get_location");
                                }
                            }
                        };

                        locationRequest = LocationRequest.create();
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        // High accuracy with a 30 s interval and a 5 s fastest interval. Updates
                        // stop after the first fix, so in practice these values mostly bound how
                        // soon that fix can arrive.
                        locationRequest.setInterval(30 * 1000);
                        locationRequest.setFastestInterval(5000);

                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                        // Requests that Play services show the settings resolution dialog every
                        // time the settings check fails.
                        builder.setAlwaysShow(true);
                        locationSettingsRequest = builder.build();

                        settingsClient
                                .checkLocationSettings(locationSettingsRequest)
                                .addOnSuccessListener(activity, locationSettingsResponse -> {
                                    // The callback is delivered on the looper of the thread
                                    // running this listener. Because the listener is bound to the
                                    // activity, that is the main thread, so the view updates
                                    // further down this chain are allowed.
                                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());

                                })
                                .addOnFailureListener(activity, e -> {
                                    // The failure is cast to ApiException to read its status. Only
                                    // two statuses are acted on, and any other failure is dropped
                                    // without a message.
                                    int statusCode = ((ApiException) e).getStatusCode();
                                    switch (statusCode) {
                                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                                            Log.i("ChangeLocationActivity", "Location settings are not satisfied. Attempting to upgrade location settings ");
                                            try {
                                                ResolvableApiException resolvable = (ResolvableApiException) e;
                                                // Shows the system dialog for turning location on;
                                                // its result comes back as request code 1000 and
                                                // restarts onLocationChanged.
                                                resolvable.startResolutionForResult(activity, 1000);
                                            } catch (IntentSender.SendIntentException sie) {
                                                Log.i("ChangeLocationActivity", "PendingIntent unable to execute request.");
                                            }
                                            break;
                                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                            Log.e("ChangeLocationActivity", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                                            Toast.makeText(activity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
                                    }
                                });
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // The default location is written only when no restaurant coordinates are
                        // stored (both empty) and the same picker condition as in setupHomeScreen
                        // holds, so a location the user chose earlier is never replaced.
                        if (ApiLocalStore.getInstance(activity).getRestLocLat().equals("") && ApiLocalStore.getInstance(activity).getRestLocLng().equals("")) {
                            if ((ApiLocalStore.getInstance(activity).getShowLocDialog() != null && ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE")) || (ApiLocalStore.getInstance(activity).getRestLocName() == null) || (ApiLocalStore.getInstance(activity).getRestLocNameAr() == null) || (TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocName()) || (TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocNameAr()) || (ApiLocalStore.getInstance(activity).getRestLocName().equals(activity.getResources().getString(R.string.select_location)) || (ApiLocalStore.getInstance(activity).getRestLocNameAr().equals(activity.getResources().getString(R.string.select_location))))))) {
                                // Writes a fixed default city with its names, ids and coordinates,
                                // clears area and location ids, and sets the header text from the
                                // English name when the language is exactly "en" and from the
                                // Arabic name otherwise.
                                ApiLocalStore.getInstance(activity).setRestLocName("Muscat");
                                (ApiLocalStore.getInstance(activity)).setRestLocNameAr("مسقط");
                                (ApiLocalStore.getInstance(activity)).setRestLocIdName("Muscat");
                                (ApiLocalStore.getInstance(activity)).setRestLocIdNameAr("مسقط");
                                (ApiLocalStore.getInstance(activity)).setRestAreaName("");
                                (ApiLocalStore.getInstance(activity)).setRestAreaNameAr("");
                                (ApiLocalStore.getInstance(activity)).setRestLocLat(String.valueOf(23.6146));
                                (ApiLocalStore.getInstance(activity)).setRestLocLng(String.valueOf(58.5910));
                                (ApiLocalStore.getInstance(activity)).setRestLocId("");
                                (ApiLocalStore.getInstance(activity)).setRestAreaId("");

                                ((HomeActivity) activity).txtViewLocation.setText(language.equals("en") ? ApiLocalStore.getInstance(activity).getRestLocName() : ApiLocalStore.getInstance(activity).getRestLocNameAr());
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues the request without showing a rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Clears the header area so a reload never keeps the old first block, copies the stored
     * restaurant coordinates into the fields and sends them with the language and device type 1.
     * The response arrives under the restaurant_layout tag.
     */
    public final void loadRestaurantLayout(boolean showProgress) {
        Log.e("RestarentListAPI", "Called");
        if (home_linear != null)
            home_linear.removeAllViews();
        latitude = ApiLocalStore.getInstance(activity).getRestLocLat();
        this.longitude = ApiLocalStore.getInstance(activity).getRestLocLng();
        HashMap<String, String> params = new HashMap<>();
        params.put("apikey", "YOUR_API_KEY");
        params.put("devLoctnLatd", latitude);
        params.put("devLoctnLongtd", longitude);
        params.put("language", language);
        params.put("device_type", "1");
        // The flag decides only whether the request runs with the visible progress UI or silently.
        if (showProgress) {
            sendRequest("https://www.listings-app.example/webservice/restaurant_layout", params, "restaurant_layout");
        } else {
            sendRequestSilently("https://www.listings-app.example/webservice/restaurant_layout", params, "restaurant_layout");
        }
    }
    /**
     * Loads the layout when both stored coordinates are present; otherwise it starts a device
     * lookup, whose address response calls this method again with stored coordinates. A permission
     * denial that writes the default location does not call it back.
     */
    public final void refreshData(boolean showProgress) {
        if (!TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLat()) && !TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLng())) {
            showProgressDialog();
            loadRestaurantLayout(showProgress);
        } else {
            onLocationChanged();
        }
    }
    /**
     * Shows skipAdverts[0] as a full-screen dialog that closes after a timed delay. Tapping the
     * image routes by the advert's subtitle, and the skip button, auto-close and back all remove
     * that advert from the queue.
     */
    public final void showSkipAdvtDialog(String image) {
        Activity activity = getActivity();
        // Gives up when the fragment is leaving or its activity is gone or finishing, since a
        // dialog cannot be shown over a dead window.
        if (isRemoving() || activity == null || activity.isFinishing()) {
            return; // not attached to current activity; we're done here
        }
        if (this.isDetached() || this.isHidden()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.transparent)));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.skip_advt_layout);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        // The layout is set after setContentView so the dialog fills the whole screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        ImageView imgViewProduct = dialog.findViewById(R.id.imgViewProduct);
        Button skip_advt_btn = dialog.findViewById(R.id.skip_advt_btn);
        // Loads the advert image with the splash drawable as placeholder and 1080 by 1920 as the
        // target size.
        DaleelApplication.getInstance().loadImage(R.drawable.splash, imgViewProduct, image, 1080, 1920);

        imgViewProduct.setOnClickListener(view -> {
            hideKeyboard();

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The tapped advert is taken off the queue before acting on it, so it is not shown
            // again; a null entry is removed and then ignored.
            if (skipAdverts != null && skipAdverts.size() > 0) {
                SkipAdvtVO skip = skipAdverts.get(0);
                skipAdverts.remove(0);
                if(skip == null ) return;

                // The subtitle chooses the action and getMsg supplies its value: a link, block id,
                // module key, message text, phone details, category, or restaurant or business
                // code.
                switch (skip.getSubtitle()) {
                    case "link":
                        if (language.equalsIgnoreCase("ar")) {
                            openUrl(skip.getMsg());
                        } else {
                            openUrl(skip.getMsg());
                        }
                        break;
                    case "block":

                        Intent skipAdvtIntent = new Intent(activity, RestaurantBlockActivity.class);
                        if (language.equalsIgnoreCase("ar")) {
                            // For block links, Arabic passes the advert title as block_name and
                            // other languages pass its id; the block id itself comes from the
                            // message value.
                            skipAdvtIntent.putExtra("block_name", "" + skip.title);
                        } else
                            skipAdvtIntent.putExtra("block_name", "" + skip.getId());
                        skipAdvtIntent.putExtra("block_id", "" + skip.getMsg());
                        skipAdvtIntent.putExtra("is_logic", false);
                        activity.startActivityForResult(skipAdvtIntent, 200);
                        break;
                    case "module":

                        // Module keys decide both the current-module number and the fragment
                        // shown: restaurant_module gives 1, concierge_module1 gives 2 and
                        // business_directory gives 0. Any other key does nothing.
                        if (skip.getMsg().equalsIgnoreCase("restaurant_module")) {
                            DaleelApplication.getInstance().setCurrentModule(1);
                            Fragment fragment = RestaurantsListFragmentNew.newInstance();
                            ((HomeActivity) activity).showFragment(fragment, true, null);
                        } else {
                            if (skip.getMsg().equalsIgnoreCase("concierge_module1")) {
                                DaleelApplication.getInstance().setCurrentModule(2);
                                Fragment fragment = ConciergeHomeListFragment.newInstance();
                                ((HomeActivity) activity).showFragment(fragment, true, null);
                            } else if (skip.getMsg().equalsIgnoreCase("business_directory")) {
                                DaleelApplication.getInstance().setCurrentModule(0);
                                Fragment fragment = HomeFragment.newInstance();
                                ((HomeActivity) activity).showFragment(fragment, true, null);
                            }
                        }
                        break;
                    case "message":
                        if (language.equalsIgnoreCase("ar")) {
                            new SingleActionDialog(activity, skip.getMsg(), true);
                        } else {
                            new SingleActionDialog(activity, skip.getMsg(), true);
                        }
                        break;
                    case "confirm":
                        String[] confirmDetails;
                        if (language.equalsIgnoreCase("ar")) {
                            confirmDetails = skip.getMsg().split("#");
                        } else {
                            confirmDetails = skip.getMsg().split("#");
                        }

                        // The confirm value is split on "#" and needs at least two parts, a
                        // message and a phone number; with no "#" nothing is shown.
                        if (confirmDetails.length < 2) break;
                        new SingleActionDialog(activity, activity.getResources().getString(R.string.app_name), confirmDetails[0], confirmDetails[1], activity.getResources().getString(R.string.cancel), false)
                                .setListener(new SingleActionDialog.onClickListener() {
                                    @Override
                                    public void onPositive() {
                                        // The positive button calls the number from the part after
                                        // "#"; for example, "Call us?#123" shows "Call us?" and
                                        // dials 123.
                                        callPhone(confirmDetails[1]);
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                });
                        break;
                    case "url":
                        openUrl(skip.getMsg().trim());
                        break;
                    case "no_link":
                        break;
                    case "category":
                        Intent intent = new Intent(activity, DetailListActivity.class);
                        intent.putExtra("keyboardsearch", skip.getMsg().trim());
                        intent.putExtra("isViewBranches", "N");
                        intent.putExtra("NotifType", "No");
                        intent.putExtra("isFromRiyada", "NO");
                        intent.putExtra("title", skip.getMsg());
                        activity.startActivity(intent);
                        break;
                    case "restaurant_detail":
                        intent = new Intent(activity, RestaurantDetailActivity.class);
                        intent.putExtra("restaurant_id", skip.getMsg());
                        activity.startActivity(intent);
                        break;
                    case "business_detail":
                        String devLat;
                        String devLong;

                        // Coordinates come from the stored restaurant location when both are set;
                        // otherwise the user's coordinates are used, with "0.0" turned into an
                        // empty string.
                        if (!Utils.getRestLocLat(activity).equals("") && !Utils.getRestLocLng(activity).equals("")) {
                            devLat = Utils.getRestLocLat(activity);
                            devLong = Utils.getRestLocLng(activity);
                        } else {
                            if (Utils.getUserLat(activity).equals("0.0"))
                                devLat = "";
                            else devLat = Utils.getUserLat(activity);
                            if (Utils.getUserLng(activity).equals("0.0"))
                                devLong = "";
                            else devLong = Utils.getUserLng(activity);
                        }

                        String location = Utils.getLocId(activity);
                        intent = new Intent(activity, BusinessDetailsActivity.class);
                        if (language.equalsIgnoreCase("ar")) {
                            intent.putExtra("bussinesName", "" + skip.title);
                        } else
                            intent.putExtra("bussinesName", "" + skip.getId());
                        intent.putExtra("bussinessCode", skip.getMsg());
                        intent.putExtra("location", location.equals("") ? "" : location);
                        // Coordinates are sent only when there is no location id. With a location
                        // id, both devLat and devLong go out empty and the location id is used
                        // instead.
                        intent.putExtra("devLat", location.equals("") ? (devLat == null || devLong == null ? "" : devLat) : "");
                        intent.putExtra("devLong", location.equals("") ? (devLat == null || devLong == null ? "" : devLong) : "");
                        intent.putExtra("NotifType", "No");
                        activity.startActivity(intent);
                        break;
                    case "block_detail":
                        Intent intentDetail = new Intent(activity, RestaurantBlockActivity.class);
                        if (language.equalsIgnoreCase("ar")) {
                            intentDetail.putExtra("block_name", "" + skip.title);
                        } else
                            intentDetail.putExtra("block_name", "" + skip.getId());
                        intentDetail.putExtra("block_id", "" + skip.getMsg());
                        intentDetail.putExtra("is_logic", false);
                        activity.startActivityForResult(intentDetail, 200);
                        break;
                    case "module_detail":
                        if (skip.getMsg().equalsIgnoreCase("restaurant_module")) {
                            DaleelApplication.getInstance().setCurrentModule(1);
                            Fragment fragment = RestaurantsListFragmentNew.newInstance();
                            ((HomeActivity) activity).showFragment(fragment, true, null);
                        } else {
                            if (skip.getMsg().equalsIgnoreCase("concierge_module1")) {
                                DaleelApplication.getInstance().setCurrentModule(2);
                                Fragment fragment = ConciergeHomeListFragment.newInstance();
                                ((HomeActivity) activity).showFragment(fragment, true, null);
                            } else if (skip.getMsg().equalsIgnoreCase("business_directory")) {
                                DaleelApplication.getInstance().setCurrentModule(0);
                                Fragment fragment = HomeFragment.newInstance();
                                ((HomeActivity) activity).showFragment(fragment, true, null);
                            }
                        }
                        break;
                    case "logic_detail":

                        intentDetail = new Intent(activity, RestaurantBlockActivity.class);
                        if (language.equalsIgnoreCase("ar")) {
                            intentDetail.putExtra("block_name", "" + skip.title);
                        } else
                            intentDetail.putExtra("block_name", "" + skip.getId());
                        intentDetail.putExtra("is_logic", true);
                        intentDetail.putExtra("block_id", "" + skip.getMsg());
                        activity.startActivity(intentDetail);
                        break;
                    case "branch_detail":
                        Intent multiBranchIntent = new Intent(activity, MultiBranchListActivity.class);
                        multiBranchIntent.putExtra("restaurant_id", "" + skip.getMsg());
                        activity.startActivity(multiBranchIntent);
                        break;
                }
            }
        });
        // The display time comes from the "_<seconds>" suffix of the advert's url value
        int duration = 2000;
        // Only the head of the queue is read, because that is the advert now on screen.
        if (skipAdverts != null && skipAdverts.size() > 0 && skipAdverts.get(0) != null) {
            SkipAdvtVO skip = skipAdverts.get(0);
            if (!TextUtils.isEmpty(skip.linkType)) {
                String[] linkParts = skip.linkType.split("_");
                // The value must split on "_" into exactly two parts. For example "link_5" gives
                // 5000 ms, while "a_b_5" has three parts and keeps 2000; a non-numeric suffix is
                // logged and also keeps 2000.
                if (linkParts != null && linkParts.length == 2) {
                    try {
                        duration = Integer.parseInt(linkParts[1]) * 1000;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Durations below 2000 ms are raised to 3000, so "link_1" gives 3000 ms while the default
        // 2000 stays as it is.
        if (duration < 2000) {
            duration = 3000;
        }
        final int transit = duration;
        ColorDrawable[] color = {new ColorDrawable(getResources().getColor(R.color.transparent)), new ColorDrawable(getResources().getColor(R.color.black))};
        TransitionDrawable trans = new TransitionDrawable(color);
        skip_advt_btn.setBackground(trans);
        // The skip button fades from transparent to black over the display time minus 1.5 s, so a
        // 3000 ms advert fades in 1500 ms.
        trans.startTransition(transit - 1500);
        // Auto-close works by clicking the skip button, so it removes the current advert and
        // dismisses exactly as a manual skip would. It does nothing once the dialog has already
        // been closed by the user.
        final Dialog advtDialog = dialog;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (advtDialog.isShowing()) {
                    skip_advt_btn.callOnClick();
                }
            }
        }, transit);

        // This listener is attached before the delayed auto-close can run, so its callOnClick
        // reaches it and removes the advert before dismissing.
        skip_advt_btn.setOnClickListener(view -> {
            if (skipAdverts != null && skipAdverts.size() > 0) {
                skipAdverts.remove(0);
            }
            dismissDialog2();
        });
        // Back closes the advert as skip does.
        advtDialog.setOnCancelListener(d -> skip_advt_btn.callOnClick());

    }

    /**
     * Handles the two tagged responses. An address lookup stores the resolved place and reloads. A
     * layout response stores the cart reminder settings (defaults "0", "60", "" and ""), turns the
     * blocks into beans, puts the first in the header and the rest in the recycler.
     */
    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        if (no_restaurants_found != null) {
            no_restaurants_found.setVisibility(View.GONE);
        }
        try {
            if (response != null && !TextUtils.isEmpty(tag)) {
                // A new device location replaces the whole restaurant location and clears every
                // stored delivery address field, so an address picked for the old place is not
                // reused. The coordinates saved are the fields set by the location callback.
                if (tag.equalsIgnoreCase("address_get_location")) {
                    (ApiLocalStore.getInstance(activity)).setRestLocName(response.optString("loc_name"));
                    (ApiLocalStore.getInstance(activity)).setRestLocNameAr(response.optString("loc_ar_name"));
                    (ApiLocalStore.getInstance(activity)).setRestLocIdName(response.optString("loc_name"));
                    (ApiLocalStore.getInstance(activity)).setRestLocIdNameAr(response.optString("loc_ar_name"));
                    (ApiLocalStore.getInstance(activity)).setRestAreaName(response.optString("area_name"));
                    (ApiLocalStore.getInstance(activity)).setRestAreaNameAr(response.optString("area_ar_name"));
                    (ApiLocalStore.getInstance(activity)).setRestLocLat(String.valueOf(latitude));
                    (ApiLocalStore.getInstance(activity)).setRestLocLng(String.valueOf(longitude));
                    (ApiLocalStore.getInstance(activity)).setRestLocId(response.optString("loc_id"));
                    (ApiLocalStore.getInstance(activity)).setRestAreaId(response.optString("area_id"));

                    (ApiLocalStore.getInstance(activity)).setDeliveryAddressId("");
                    (ApiLocalStore.getInstance(activity)).setDeliveryAddressLat("");
                    (ApiLocalStore.getInstance(activity)).setDeliveryAddressLng("");
                    (ApiLocalStore.getInstance(activity)).setDeliveryAddress("");
                    (ApiLocalStore.getInstance(activity)).setDeliveryAddressAr("");
                    (ApiLocalStore.getInstance(activity)).setDeliveryAddressLocName("");
                    (ApiLocalStore.getInstance(activity)).setDeliveryAddressLocNameAr("");

                    if (locationText != null) {

                        if (language.equalsIgnoreCase("ar")) {
                            locationText.setText(ApiLocalStore.getInstance(activity).getRestLocNameAr());
                        } else locationText.setText(ApiLocalStore.getInstance(activity).getRestLocName());
                    }
                    // With coordinates now stored, this reload goes on to fetch the layout instead
                    // of looking up the location again.
                    refreshData(true);
                } else if (tag.equalsIgnoreCase("restaurant_layout")) {
                    (ApiLocalStore.getInstance(activity)).setCartNotifyTrigger(getStringOrDefault(response, "cartnotifytrigger", "0"));
                    (ApiLocalStore.getInstance(activity)).setCartNotifyTriggerTime(getStringOrDefault(response, "cartnotifytriggertime", "60"));
                    (ApiLocalStore.getInstance(activity)).setCartNotifyTitle(getStringOrDefault(response, "cartnotifytitle", ""));
                    (ApiLocalStore.getInstance(activity)).setCartNotifyMessage(getStringOrDefault(response, "cartnotifymessage", ""));
                    Log.i("restaurant_layout", "-----------Start---------------");
                    RestaurantBlockGenericBean bean = null;
                    ArrayList<RestaurantBlockGenericBean> blockBeans = new ArrayList<>();
                    // A missing "blocks" array throws, and the outer catch hides the progress UI
                    // and shows the empty-state text.
                    JSONArray jsonArray = response.getJSONArray("blocks");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each block has its own try, so one malformed block is skipped and the
                        // rest still load.
                        try {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            int blockType = -1;
                            // Block type strings map to 0 to 5; an unknown type gives -1, which
                            // matches no case below, so that block is dropped.
                            switch (jsonObject.getString("block_type")) {
                                default:
                                    blockType = -1;
                                    break;
                                case "Banner_1":
                                    blockType = 0;
                                    break;
                                case "Banner_2":
                                    blockType = 1;
                                    break;
                                case "Banner_3":
                                    blockType = 2;
                                    break;
                                case "Icon":
                                    blockType = 3;
                                    break;
                                case "Block_Horizontal":
                                    blockType = 4;
                                    break;
                                case "Block_Vertical":
                                    blockType = 5;
                                    break;
                            }
                            Gson gson = new Gson();
                            switch (blockType) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    // Banner and icon blocks (0 to 3) carry link items, while
                                    // horizontal and vertical blocks (4 and 5) carry restaurant
                                    // items. Only blocks with at least one item are kept.
                                    Type linkType = new TypeToken<RestaurantBlockGenericBean<LinkItemBean>>() {
                                    }.getType();
                                    bean = gson.fromJson(jsonObject.toString(), linkType);
                                    if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                                        blockBeans.add(bean);
                                    }
                                    break;
                                case 4:
                                case 5:
                                    Type itemType = new TypeToken<RestaurantBlockGenericBean<RestaurantItemBean>>() {
                                    }.getType();
                                    bean = gson.fromJson(jsonObject.toString(), itemType);
                                    if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
                                        blockBeans.add(bean);
                                    }
                                    break;
                            }
                        } catch (Exception jse) {
                            jse.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                    dismissProgressDialog();
                    // With no usable block, the empty-state text is shown and both content areas
                    // are hidden.
                    if (blockBeans.size() == 0) {
                        if (no_restaurants_found != null) {
                            no_restaurants_found.setVisibility(View.VISIBLE);
                        }
                        if (home_linear != null) {
                            home_linear.setVisibility(View.GONE);
                        }
                        if (restaurant_recyclerview != null) {
                            restaurant_recyclerview.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // The first usable block is removed from the list and becomes the header, so
                    // the recycler gets only the blocks after it.
                    addHomeBlock(blockBeans.remove(0));
                    setBlockList(blockBeans);
                    Log.i("restaurant_layout", "-----------End--------------");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            if ("restaurant_layout".equalsIgnoreCase(tag) && no_restaurants_found != null)
                no_restaurants_found.setVisibility(View.VISIBLE);
        }
    }

    /**
     * optString already returns the default for a missing key; the catch also returns it for any
     * other failure.
     */
    public final String getStringOrDefault(JSONObject obj, String key, String def) {
        try {
            return obj.optString(key, def);
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
    }

    /**
     * An empty list hides the recycler. Otherwise the header is hidden while a one-row skeleton
     * shimmers, the real content appears after delayTime, and the first pending advert opens 3 s
     * after that.
     */
    public final void setBlockList(ArrayList<RestaurantBlockGenericBean> blockBeans) {
        Log.i("setBlockListToView", "Called");
        if (blockBeans == null || blockBeans.size() == 0) {
            if (restaurant_recyclerview != null) {
                restaurant_recyclerview.setVisibility(View.GONE);
            }
        } else {
            if (home_linear != null) {
                home_linear.setVisibility(View.GONE);
            }
            if (restaurant_recyclerview != null) {
                restaurant_recyclerview.setVisibility(View.VISIBLE);
            }
            setupRecyclerView();
            // A new adapter is built on every load; setupRecyclerView runs just before, while the
            // old adapter may still be set.
            adapter = new RestaurantHomeBaseAdapter(this, activity, blockBeans);
            adapter.setHasStableIds(true);
            // The shimmer lasts half of delayTime, capped at 500 ms: 2000 gives 500, 800 gives 400
            // and 400 gives 200.
            int delay = 0;
            if ((delayTime / 2) > 500) {
                delay = 500;
            } else delay = (delayTime / 2);
            RecyclerViewSkeletonScreen skeletonScreen = Skeleton.bind(restaurant_recyclerview)
                    .adapter(adapter)
                    .shimmer(true)
                    .angle(0)
                    .duration(delay)
                    .frozen(false)
                    .count(1)
                    .load(R.layout.item_restaurant_skeleton_new)
                    .show();
            // For example, with delayTime 1000 the header and real rows appear after 1 s and the
            // advert check runs 4 s after the load.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (home_linear != null)
                        home_linear.setVisibility(View.VISIBLE);
                    if (skeletonScreen != null) {
                        skeletonScreen.hide();
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The advert check is skipped if the fragment has been removed or
                            // detached in the meantime.
                            Activity activity = getActivity();
                            if (isRemoving() || activity == null) {
                                return; // not attached to current activity; we're done here
                            }
                            if (skipAdverts != null && skipAdverts.size() > 0) {
                                showSkipAdvtDialog(skipAdverts.get(0).getImage());
                            }
                        }
                    }, 3000);
                }
            }, (delayTime));
        }
    }

    /**
     * Builds the header from one block. It does nothing without home_linear, a block type or at
     * least one item, and an unknown type clears the area without adding a view.
     */
    public final void addHomeBlock(RestaurantBlockGenericBean bean) {
        Log.i("restaurant_layout", "-----------HomeHeader Start--------------");
        if (home_linear == null) return;
        if (home_linear != null)
            home_linear.removeAllViews();
        if (bean != null && !TextUtils.isEmpty(bean.getBlockType())) {
            if (bean.getItems() != null && bean.getItems().size() != 0) {
                if (home_linear != null) {
                    home_linear.setVisibility(View.VISIBLE);
                }
                int blockType = -1;
                // This uses the same string-to-number mapping as the layout parser, so header and
                // list agree on types.
                switch (bean.getBlockType()) {
                    default:
                        blockType = -1;
                        break;
                    case "Banner_1":
                        blockType = 0;
                        break;
                    case "Banner_2":
                        blockType = 1;
                        break;
                    case "Banner_3":
                        blockType = 2;
                        break;
                    case "Icon":
                        blockType = 3;
                        break;
                    case "Block_Horizontal":
                        blockType = 4;
                        break;
                    case "Block_Vertical":
                        blockType = 5;
                        break;
                }
                // Each block type has its own view class, given this fragment as listener, and the
                // result always goes through addViewToLayout.
                View itemView = null;
                switch (blockType) {
                    case 0:
                        RestaurantHomeBanner1View banner1View = new RestaurantHomeBanner1View(this, getActivity(), bean);
                        itemView = banner1View.createView();
                        addViewToLayout(home_linear, itemView);
                        break;
                    case 1:
                        RestaurantHomeBanner2View banner2View = new RestaurantHomeBanner2View(this, getActivity(), bean);
                        itemView = banner2View.createView();
                        addViewToLayout(home_linear, itemView);
                        break;
                    case 2:
                        RestaurantHomeBanner3View banner3View = new RestaurantHomeBanner3View(this, getActivity(), bean);
                        itemView = banner3View.createView();
                        addViewToLayout(home_linear, itemView);
                        break;
                    case 3:
                        RestaurantHomeIconsView iconsView = new RestaurantHomeIconsView(this, getActivity(), bean);
                        itemView = iconsView.createView();
                        addViewToLayout(home_linear, itemView);
                        break;
                    case 4:
                        RestaurantHomeBlockHorizontalView blockHorizontalView = new RestaurantHomeBlockHorizontalView(this, getActivity(), bean);
                        itemView = blockHorizontalView.createView();
                        addViewToLayout(home_linear, itemView);
                        break;
                    case 5:
                        RestaurantHomeBlockVerticalView blockVerticalView = new RestaurantHomeBlockVerticalView(this, getActivity(), bean);
                        itemView = blockVerticalView.createView();
                        addViewToLayout(home_linear, itemView);
                        break;
                }
                dismissProgressDialog();
                Log.i("restaurant_layout", "-----------HomeHeader End--------------");
            }
        }
    }

    /**
     * The first view added to an empty parent is wrapped as the styled header and followed by the
     * search bar; any later view is added as it is.
     */
    public final void addViewToLayout(LinearLayout parent, View view) {
        if (parent.getChildCount() == 0) {
            parent.addView(addHeaderBanner(view));
            addSearchView(parent);
        } else {
            parent.addView(view);
        }
    }

    /**
     * Inflates the search bar with no parent; a tap opens restaurant search with selectedType 1.
     */
    public final void addSearchView(LinearLayout parent) {
        View searchView = LayoutInflater.from(getActivity()).inflate(R.layout.restaurant_home_searchview, null, false);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchRestaurantResultActivity.class);
                intent.putExtra("selectedType", 1);
                startActivity(intent);
            }
        });
        parent.addView(searchView);
    }

    /**
     * On KitKat or older the block view itself gets the gradient and is returned. Newer versions
     * wrap it inside the banner background layout, whose inner container receives the view, and
     * the wrapper is returned.
     */
    public final View addHeaderBanner(View view) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            applyHeaderStyle(view, null, R.drawable.gradient_header_kitkat_background);
            if (view != null)
                view.setBackground(getResources().getDrawable(R.drawable.gradient_header_kitkat_background));
            return view;
        } else {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View child = inflater.inflate(R.layout.top_banner_bg_layout, null, false);
            LinearLayout lin = child.findViewById(R.id.parent_banner_linear);
            applyHeaderStyle(view, child.findViewById(R.id.parent_relative1), R.drawable.gradient_header_background);
            lin.addView(view);
            return child;
        }
    }

    /**
     * view must be non-null. The gradient and the light border are set on whichever of the two
     * targets exist, but the text colors and transparent background are applied only when both the
     * title and view-all labels exist.
     */
    public final void applyHeaderStyle(View view, View homeBlockHeader, int gradient_header_background) {
        TextView title_name_tv = view.findViewById(R.id.title_name_tv);
        TextView view_all_tv = view.findViewById(R.id.view_all_tv);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (homeBlockHeader != null)
                homeBlockHeader.setBackground(getResources().getDrawable(gradient_header_background, null));
            if (view_all_tv != null)
                view_all_tv.setBackground(getResources().getDrawable(R.drawable.background_shape_light_border, null));
        } else {
            if (homeBlockHeader != null) {
                homeBlockHeader.setBackground(getResources().getDrawable(gradient_header_background));
            }
            if (view_all_tv != null)
                view_all_tv.setBackground(getResources().getDrawable(R.drawable.background_shape_light_border));
        }
        if (title_name_tv == null || view_all_tv == null)
            return;
        // From M on, the theme-aware getColor overload is used; older versions use the deprecated
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            title_name_tv.setTextColor(getResources().getColor(R.color.white, null));
            view_all_tv.setTextColor(getResources().getColor(R.color.black, null));
            view.setBackgroundColor(getResources().getColor(R.color.transparent, null));
        } else {
            title_name_tv.setTextColor(getResources().getColor(R.color.white));
            view_all_tv.setTextColor(getResources().getColor(R.color.black));
            view.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onResponse2(String message, String tag) {

    }

    @Override
    public void onError2(Throwable t, String tag) {

    }

    /**
     * The list is kept by reference, so the removals done by the advert dialog shrink the same
     * list the caller passed in.
     */
    public void setSkipAdverts(List<SkipAdvtVO> skipAdvtVOList) {
        this.skipAdverts = skipAdvtVOList;
    }

    /**
     * Handles taps on link items in banner and icon blocks. It matches on the link type and reads
     * its target from getLinkValue, in the same way as the advert dialog, but takes block and
     * business names from the item title.
     */
    @Override
    public void onLinkItemClicked(Activity context, LinkItemBean bean) {
        if (bean == null || context == null) return;
        String language = ApiLocalStore.getInstance(context).getLanguage();
        switch (bean.getLinkType()) {
            case "no_link":
                return;
            case "url":
                openUrl(bean.getLinkValue());
                break;
            case "link":
                if (language.equalsIgnoreCase("ar")) {
                    openUrl(bean.getLinkValue());
                } else {
                    openUrl(bean.getLinkValue());
                }
                break;
            case "block":
            // Both link types open a block screen that is not a logic block, with request code
            // 200.
            case "block_detail":
                DaleelApplication.getInstance().setCurrentModule(1);
                Intent skipAdvtIntent = new Intent(context, RestaurantBlockActivity.class);
                skipAdvtIntent.putExtra("block_name", "" + bean.getTitle());
                skipAdvtIntent.putExtra("block_id", "" + bean.getLinkValue());
                skipAdvtIntent.putExtra("is_logic", false);
                context.startActivityForResult(skipAdvtIntent, 200);
                break;
            case "logic_detail":
                skipAdvtIntent = new Intent(context, RestaurantBlockActivity.class);
                skipAdvtIntent.putExtra("block_name", "" + bean.getTitle());
                skipAdvtIntent.putExtra("is_logic", true);
                skipAdvtIntent.putExtra("block_id", "" + bean.getLinkValue());
                context.startActivity(skipAdvtIntent);
                break;
            case "module":
                if (bean.getLinkValue().equalsIgnoreCase("restaurant_module")) {
                    DaleelApplication.getInstance().setCurrentModule(1);
                    Fragment fragment = RestaurantsListFragmentNew.newInstance();
                    ((HomeActivity) context).showFragment(fragment, true, null);
                    // Only the "module" restaurant link sets module 1 again after showing the
                    // fragment; "module_detail" sets it only before.
                    DaleelApplication.getInstance().setCurrentModule(1);
                } else {
                    if (bean.getLinkValue().equalsIgnoreCase("concierge_module1")) {
                        DaleelApplication.getInstance().setCurrentModule(2);
                        Fragment fragment = ConciergeHomeListFragment.newInstance();
                        ((HomeActivity) context).showFragment(fragment, true, null);
                    } else if (bean.getLinkValue().equalsIgnoreCase("business_directory")) {
                        DaleelApplication.getInstance().setCurrentModule(0);
                        Fragment fragment = HomeFragment.newInstance();
                        ((HomeActivity) context).showFragment(fragment, true, null);
                    }
                }
                break;
            case "module_detail":
                if (bean.getLinkValue().equalsIgnoreCase("restaurant_module")) {
                    DaleelApplication.getInstance().setCurrentModule(1);
                    Fragment fragment = RestaurantsListFragmentNew.newInstance();
                    ((HomeActivity) context).showFragment(fragment, true, null);
                } else {
                    if (bean.getLinkValue().equalsIgnoreCase("concierge_module1")) {
                        DaleelApplication.getInstance().setCurrentModule(2);
                        Fragment fragment = ConciergeHomeListFragment.newInstance();
                        ((HomeActivity) context).showFragment(fragment, true, null);
                    } else if (bean.getLinkValue().equalsIgnoreCase("business_directory")) {
                        DaleelApplication.getInstance().setCurrentModule(0);
                        Fragment fragment = HomeFragment.newInstance();
                        ((HomeActivity) context).showFragment(fragment, true, null);
                    }
                }
                break;
            case "confirm":
                String[] confirmDetails;
                if (language.equalsIgnoreCase("ar")) {
                    confirmDetails = bean.getLinkValue().split("#");
                } else {
                    confirmDetails = bean.getLinkValue().split("#");
                }

                // At least one "#" is needed: the first part is the message and the second the
                // number dialed on confirm. The dialog title is daleel_1010 here, while the advert
                // path uses app_name.
                if (confirmDetails.length < 2) break;
                new SingleActionDialog(context, context.getResources().getString(R.string.daleel_1010), confirmDetails[0], confirmDetails[1], context.getResources().getString(R.string.cancel), false)
                        .setListener(new SingleActionDialog.onClickListener() {
                            @Override
                            public void onPositive() {
                                callPhone(confirmDetails[1]);
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                break;
            case "message":
                if (language.equalsIgnoreCase("ar")) {
                    new SingleActionDialog(context, bean.getLinkValue(), true);
                } else {
                    new SingleActionDialog(context, bean.getLinkValue(), true);
                }
                break;
            case "branch_detail":
                DaleelApplication.getInstance().setCurrentModule(1);

                Intent multiBranchIntent = new Intent(context, MultiBranchListActivity.class);
                multiBranchIntent.putExtra("restaurant_id", "" + bean.getLinkValue());
                context.startActivity(multiBranchIntent);
                break;
            case "category":
                Intent intent = new Intent(context, DetailListActivity.class);
                intent.putExtra("keyboardsearch", bean.getLinkValue().trim());
                intent.putExtra("isViewBranches", "N");
                intent.putExtra("NotifType", "No");
                intent.putExtra("isFromRiyada", "NO");
                intent.putExtra("title", bean.getLinkValue());
                context.startActivity(intent);
                break;
            case "restaurant_detail":
                intent = new Intent(context, RestaurantDetailActivity.class);
                intent.putExtra("restaurant_id", bean.getLinkValue());
                context.startActivity(intent);
                break;
            case "business_detail":
                String devLat;
                String devLong;
                // Same coordinate fallback as in the advert path: the restaurant location first,
                // then user coordinates with "0.0" treated as empty.
                if (!Utils.getRestLocLat(context).equals("") && !Utils.getRestLocLng(context).equals("")) {
                    devLat = Utils.getRestLocLat(context);
                    devLong = Utils.getRestLocLng(context);
                } else {
                    if (Utils.getUserLat(context).equals("0.0"))
                        devLat = "";
                    else devLat = Utils.getUserLat(context);
                    if (Utils.getUserLng(context).equals("0.0"))
                        devLong = "";
                    else devLong = Utils.getUserLng(context);
                }

                String location = Utils.getLocId(context);
                intent = new Intent(context, BusinessDetailsActivity.class);
                intent.putExtra("bussinesName", "" + bean.getTitle());
                intent.putExtra("bussinessCode", bean.getLinkValue());
                intent.putExtra("location", location.equals("") ? "" : location);
                intent.putExtra("devLat", location.equals("") ? (devLat == null || devLong == null ? "" : devLat) : "");
                intent.putExtra("devLong", location.equals("") ? (devLat == null || devLong == null ? "" : devLong) : "");
                intent.putExtra("NotifType", "No");
                context.startActivity(intent);
                break;
            default:
                break;

        }

    }

    /**
     * Handles taps on restaurant items; all three arguments are required. Items flagged "1" open
     * the restaurant, or its branch list when the multi-branch flag is "1" (ignoring case). Any
     * other item opens business details.
     */
    @Override
    public void onRestaurantItemClicked(Activity context, RestaurantItemBean restaurantItemBean, String blockId) {
        if (context == null||restaurantItemBean==null||TextUtils.isEmpty(blockId)) return;
        Intent intentSkip;
        if (restaurantItemBean.getIsRestaurant().equals("1")) {
            if (restaurantItemBean.getIsMultiBranch().equalsIgnoreCase("1")) {
                intentSkip = new Intent(context, MultiBranchListActivity.class);
            } else {
                intentSkip = new Intent(context, RestaurantDetailActivity.class);
            }
            // Restaurant screens get the block item id, the block id and the restaurant id as
            // strings.
            intentSkip.putExtra("block_item_id", "" + restaurantItemBean.getBlockItemId());
            intentSkip.putExtra("block_id", "" + blockId);
            intentSkip.putExtra("restaurant_id", String.valueOf(restaurantItemBean.getRestaurantId()));
        } else {
            String devLat;
            String devLong;
            // The restaurant coordinates are read from ApiLocalStore directly, not through Utils
            // as the link path does, with the same "0.0" fallback.
            if (!ApiLocalStore.getInstance(context).getRestLocLat().equals("") && !ApiLocalStore.getInstance(context).getRestLocLng().equals("")) {
                devLat = ApiLocalStore.getInstance(context).getRestLocLat();
                devLong = ApiLocalStore.getInstance(context).getRestLocLng();
            } else {
                if (Utils.getUserLat(context).equals("0.0"))
                    devLat = "";
                else devLat = Utils.getUserLat(context);
                if (Utils.getUserLng(context).equals("0.0"))
                    devLong = "";
                else devLong = Utils.getUserLng(context);
            }

            String location = Utils.getLocId(context);
            intentSkip = new Intent(context, BusinessDetailsActivity.class);
            intentSkip.putExtra("bussinesName", restaurantItemBean.getBusinessName());
            intentSkip.putExtra("bussinessCode", restaurantItemBean.getBusinessCode());
            intentSkip.putExtra("location", location.equals("") ? "" : location);
            intentSkip.putExtra("devLat", location.equals("") ? (devLat == null || devLong == null ? "" : devLat) : "");
            intentSkip.putExtra("devLong", location.equals("") ? (devLat == null || devLong == null ? "" : devLong) : "");
            intentSkip.putExtra("NotifType", "No");
        }
        context.startActivity(intentSkip);
    }

    /**
     * Opens any activity class a block asks for, passing block name, id and the logic flag, with
     * request code 200. Nothing happens if the context, class, name or code is missing.
     */
    @Override
    public void onActivityRequested(Activity context, Class<? extends Activity> claz, String blockName, String blockCode, boolean isLogic) {
        if(context==null||claz==null||TextUtils.isEmpty(blockCode)||TextUtils.isEmpty(blockName))return;
        Intent intentSkip = new Intent(context, claz);
        intentSkip.putExtra("block_name", blockName);
        intentSkip.putExtra("block_id", blockCode);
        intentSkip.putExtra("is_logic", isLogic);
        context.startActivityForResult(intentSkip, 200);
    }

    /**
     * While enabled, the outer scroll view's parent stops intercepting touches; the recycler touch
     * listener sends true during a touch and false on release.
     */
    @Override
    public void onScrollToggled(boolean enabled) {
        nestedScroll.getParent().requestDisallowInterceptTouchEvent(enabled);
    }
}
