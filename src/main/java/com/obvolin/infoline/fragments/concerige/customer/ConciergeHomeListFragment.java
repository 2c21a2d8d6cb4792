/*
 * Shows a concierge home screen with a banner carousel, a four-column category grid and a list of
 * blocks, all built from one JSON response. That response is cached under a fixed key, so
 * loadHomeData can render the stored copy at once, even offline, and still request a fresh one.
 * onJsonResponse saves and re-renders only when the fresh copy differs. onLocationChanged requests
 * fine-location permission, checks location settings, takes a single device fix and sends it off
 * to be resolved to a named location. When that answer arrives it is stored, the location is
 * marked as changed and onResume is called, which either reloads the home data or opens the
 * landing page. The inflated view is kept in rootView and reused when the fragment's view is
 * recreated.
 */
package com.obvolin.infoline.fragments.concerige.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridBottomOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridTopOffsetItemDecoration;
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
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.SearchResultActivity;
import com.obvolin.infoline.activity.concierge.customer.ConciergeServiceListActivity;
import com.obvolin.infoline.adapters.concierge.customer.BannerConciergePagerAdapter;
import com.obvolin.infoline.adapters.concierge.customer.ConciergeBlockAdapter;
import com.obvolin.infoline.adapters.concierge.customer.ConciergeCategoryAdapter;
import com.obvolin.infoline.customview.AutoScrollViewPager;
import com.obvolin.infoline.customview.GridDividerDecoration;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.fragments.LandingPageFragment;
import com.obvolin.infoline.interfaces.LocationDialogListener;
import com.obvolin.infoline.models.concierge.customer.RestaurantBlockItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.CirclePageIndicator;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ConciergeHomeListFragment extends BaseFragment {
    /**
     * onActivityResult acts only when the returned request code equals this value, and then only
     * on RESULT_OK.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1000;
    @BindView(R.id.conciergeBlockList)
    public RecyclerView conciergeBlockList;
    @BindView(R.id.categoryRecyclerView)
    public RecyclerView categoryRecyclerView;
    @BindView(R.id.headerCategory)
    public LinearLayout headerCategory;
    @BindView(R.id.vp_banner_items)
    public AutoScrollViewPager viewPagerBanner;
    @BindView(R.id.view_pager_indicator)
    public CirclePageIndicator viewPagerIndicator;
    @BindView(R.id.edtTextSearch)
    public TextView edtTextSearch;
    @BindView(R.id.NoServiceLayout)
    public LinearLayout NoServiceLayout;
    @BindView(R.id.spinner)
    public AppCompatSpinner spinner;
    /**
     * Starts as the stored restaurant location in onCreateView and is replaced by the device fix
     * in the location callback. loadHomeData sends whatever is held at call time, and the location
     * answer stores it back.
     */
    public String latitude, longitude;
    public Drawable dividerTransparent;
    /**
     * onDestroyView unbinds only this binder. It is reassigned whenever the reused view is bound
     * again.
     */
    public Unbinder unbinder;
    public Unbinder viewUnbinder;
    /**
     * Kept after onDestroyView so a later onCreateView reuses the same hierarchy, bindings and
     * rendered content instead of inflating again.
     */
    public View rootView;
    /**
     * Cache slot read by loadHomeData and written by onJsonResponse. Both must use the same key
     * for the cached copy to be shown.
     */
    public String cacheKey = "concierge_home_key";
    /*for Get Location*/
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    /**
     * Held as a field so onDestroyView can stop updates when no fix has arrived yet.
     */
    public LocationCallback locationCallback;
    public Location lastLocation;
    /**
     * Set to false by the header location tap and to true by the right logo tap. The location
     * dialog's confirm and the location-changed branch of onResume both read it to choose between
     * opening the landing page and reloading this screen.
     */
    public boolean openLandingOnConfirm = false;
    public static ConciergeHomeListFragment newInstance() {
        return new ConciergeHomeListFragment();
    }

    @Override
    public void onStart() {
        // Sets module 2 as current before super.onStart(). onViewCreated, onResume and onDetach
        // make the same call.
        DaleelApplication.getInstance().setCurrentModule(2);
        super.onStart();
    }

    /*loads the home data, showing the cached copy first when there is one*/
    public final void loadHomeData() {
        // Three cases. Online with a cached copy: it renders at once and the request runs with no
        // progress dialog. Online with no cache: only the progress dialog shows until a response
        // callback dismisses it. Offline: the cached copy renders if one exists, otherwise nothing
        // changes and no request is sent.
        if (checkInternet()) {
            if (!Utils.getCachedResponse(activity, cacheKey).isEmpty()) {
                renderHomeData(Utils.getCachedResponse(activity, cacheKey));
            } else {
                showProgressDialog();
            }
            HashMap<String, String> homeMap = new HashMap<>();
            // The coordinates are either the stored restaurant location or the last device fix,
            // whichever was assigned last.
            homeMap.put("language", this.language);
            homeMap.put("devLoctnLatd", latitude);
            homeMap.put("devLoctnLongtd", longitude);
            // loc_id comes from the store, and the location answer in onJsonResponse updates it,
            // so a reload after a location change sends the new id.
            homeMap.put("loc_id", ApiLocalStore.getInstance(activity).getRestLocId());
            // The answer comes back through onJsonResponse. The tag "concierge_home" must match
            // the type checked there.
            sendRequestSilently("https://www.listings.example/webservice/concierge-home", homeMap, "concierge_home");
        } else {
            if (!Utils.getCachedResponse(activity, cacheKey).isEmpty())
                renderHomeData(Utils.getCachedResponse(activity, cacheKey));
        }
    }

    /**
     * Gives the block list a vertical linear manager and sets the category grid to four columns
     * with a divider and top and bottom offset decorations. onCreateView calls it after adding its
     * own decorations, so each call adds more to the grid.
     */
    public final void setupRecyclerViews() {
        //block
        RecyclerView.LayoutManager blockLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        conciergeBlockList.setLayoutManager(blockLayoutManager);
        Drawable divider = ContextCompat.getDrawable(activity, R.drawable.divider);
        // The second argument matches the grid's four columns, letting the offset decorations tell
        // which items are in the first and last rows.
        GridTopOffsetItemDecoration dividerTop = new GridTopOffsetItemDecoration(divider, 4);
        Drawable dividerBottom = ContextCompat.getDrawable(activity, R.drawable.divider_transprent);
        GridBottomOffsetItemDecoration dividerBottommm = new GridBottomOffsetItemDecoration(dividerBottom, 4);

        //list all categories
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        categoryRecyclerView.addItemDecoration(new GridDividerDecoration(activity));
        categoryRecyclerView.addItemDecoration(dividerTop);
        categoryRecyclerView.addItemDecoration(dividerBottommm);
        categoryRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the grid scrolls with the page around it rather than on its
        // own.
        categoryRecyclerView.setNestedScrollingEnabled(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is null only the first time a view is created. Later calls take the else branch
        // and keep the existing content.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_concierge_home_list, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // Initial coordinates come from the stored restaurant location. Device coordinates
            // replace them only after onLocationChanged gets a fix.
            latitude = ApiLocalStore.getInstance(activity).getRestLocLat();
            longitude = ApiLocalStore.getInstance(activity).getRestLocLng();
            // Each pair is a String array: index 1 is shown when the language is "ar", index 0
            // otherwise. For example, a pair {"Mall", "مول"} with language "ar" adds "مول" to the
            // spinner.
            if (HomeActivity.pendingStringPairs != null) {
                List<String> restaurantLocations = new ArrayList<String>();
                for (int i = 0; i < HomeActivity.pendingStringPairs.size(); i++) {
                    if (language.equalsIgnoreCase("ar"))
                        restaurantLocations.add(HomeActivity.pendingStringPairs.get(i)[1]);
                    else
                        restaurantLocations.add(HomeActivity.pendingStringPairs.get(i)[0]);
                }
                ArrayAdapter<String> dataAdapterBranch = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, restaurantLocations);
                dataAdapterBranch.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(dataAdapterBranch);
                // With exactly one entry the spinner is made unclickable. With more than one, the
                // first entry is selected. An empty list leaves an empty adapter and neither
                // branch runs.
                if (restaurantLocations.size() == 1) {
                    spinner.setClickable(false);
                } else if (restaurantLocations.size() > 1) {
                    spinner.setSelection(0);
                }

            }
            edtTextSearch.setOnClickListener(v -> {
                // Opens search with selectedType 2. The header search field sets the same extra
                // again further down.
                startActivity(new Intent(activity, SearchResultActivity.class).putExtra("selectedType", 2));

            });
            Drawable divider = ContextCompat.getDrawable(activity, R.drawable.divider_light_blue);
            // Kept as a field. It supplies the bottom offset decoration added to the grid after
            // setupRecyclerViews.
            dividerTransparent = ContextCompat.getDrawable(activity, R.drawable.divider_transprent);
            GridTopOffsetItemDecoration dividerTop = new GridTopOffsetItemDecoration(divider, 4);
            categoryRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            categoryRecyclerView.addItemDecoration(new GridDividerDecoration(activity));
            categoryRecyclerView.addItemDecoration(dividerTop);
            categoryRecyclerView.setHasFixedSize(true);
            categoryRecyclerView.setNestedScrollingEnabled(false);
            setupRecyclerViews();
            categoryRecyclerView.addItemDecoration(new GridBottomOffsetItemDecoration(dividerTransparent, 4));
            edtTextSearch.setOnClickListener(v -> {
                startActivity(new Intent(activity, SearchResultActivity.class).putExtra("selectedType", 2));
            });
            headerCategory.setOnClickListener(v -> {
                startActivity(new Intent(activity, ConciergeServiceListActivity.class));
            });
            // Loads only on first creation. A reused view keeps what it last rendered until
            // onResume or a response triggers another load.
            loadHomeData();
        } else {
            // A view can have only one parent, and adding one that is still attached throws
            // IllegalStateException. So the reused root is detached from the old container before
            // it is returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
            unbinder = ButterKnife.bind(this, rootView);
        }
        // Binds the same root a second time on every call. This binder is kept separately from
        // unbinder, which is the one onDestroyView releases.
        viewUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Callers pass only non-empty JSON: the cached copy after an isEmpty check, or a fresh
     * response. Gson maps it onto RestaurantBlockItem, and each section is shown only when its
     * list is non-null and non-empty, otherwise hidden.
     */
    public final void renderHomeData(String json) {
        RestaurantBlockItem blockItemses = new Gson().fromJson(json, RestaurantBlockItem.class);
        List<RestaurantBlockItem.Block> blockList = blockItemses.getBlocks();
        List<RestaurantBlockItem.Banner> homeBannerList = blockItemses.getBanners();
        List<RestaurantBlockItem.Category> restaurantCategoryList = blockItemses.getCategories();
        blockItemses.getBottomBanner();
        if (homeBannerList != null && homeBannerList.size() > 0) {
            viewPagerBanner.setVisibility(View.VISIBLE);
            // For "ar" the pager is rotated 180 degrees so the banner order and swipe direction
            // run right to left. The indicator gets the same rotation below so its dots move in
            // step.
            if (language.equalsIgnoreCase("ar"))
                viewPagerBanner.setRotation(180);
            else
                viewPagerBanner.setRotation(0);
            // The carousel advances every 2000 ms, wraps from the last page back to the first, and
            // keeps scrolling while touched.
            viewPagerBanner.startAutoScroll();
            viewPagerBanner.setInterval(2000);
            viewPagerBanner.setCycle(true);
            viewPagerBanner.setStopScrollWhenTouch(false);
            BannerConciergePagerAdapter adapter = new BannerConciergePagerAdapter(activity, homeBannerList);
            viewPagerBanner.setAdapter(adapter);
            // The indicator is attached after setAdapter, so it is bound to a pager that already
            // holds the banner pages.
            viewPagerIndicator.setViewPager(viewPagerBanner);
            if (language.equalsIgnoreCase("ar"))
                viewPagerIndicator.setRotation(180);
            else
                viewPagerIndicator.setRotation(0);
        } else {
            viewPagerBanner.setVisibility(View.GONE);
        }

        if (restaurantCategoryList != null && restaurantCategoryList.size() > 0) {
            headerCategory.setVisibility(View.VISIBLE);
            categoryRecyclerView.setVisibility(View.VISIBLE);
            ConciergeCategoryAdapter categoryAdapter = new ConciergeCategoryAdapter(activity, restaurantCategoryList);
            categoryRecyclerView.setAdapter(categoryAdapter);
        } else {
            headerCategory.setVisibility(View.GONE);
            categoryRecyclerView.setVisibility(View.GONE);
        }

        if (blockList != null && blockList.size() > 0) {
            conciergeBlockList.setVisibility(View.VISIBLE);
            ConciergeBlockAdapter blockAdapter = new ConciergeBlockAdapter(activity, blockList);
            conciergeBlockList.setAdapter(blockAdapter);
        } else {
            conciergeBlockList.setVisibility(View.GONE);
        }
        // The empty-state layout depends only on categories and blocks, not banners. For example,
        // a response with two banners, no categories and no blocks shows the carousel and the
        // no-service layout together.
        if ((restaurantCategoryList != null && restaurantCategoryList.size() > 0) || (blockList != null && blockList.size() > 0)) {
            NoServiceLayout.setVisibility(View.GONE);
        } else {
            NoServiceLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Check for the integer request code originally supplied to startResolutionForResult().
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            // Only acceptance in the settings dialog restarts onLocationChanged, which checks
            // permission and settings again. A cancelled dialog leaves the location unchanged.
            if (resultCode == Activity.RESULT_OK) {
                onLocationChanged();
            }
        }
    }


    /*for change location*/
    @Override
    @SuppressLint("MissingPermission")
    public void onLocationChanged() {
        // Dexter asks for fine location only if it is not yet granted. Denial does nothing, so the
        // location stays as it was.
        Dexter.withActivity(activity).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                // Both clients are created anew on each grant and replace any held from an earlier
                // call.
                locationClient = LocationServices.getFusedLocationProviderClient(activity);
                settingsClient = LocationServices.getSettingsClient(activity);
                // On success the progress dialog stays up until the location answer reaches
                // onJsonResponse. A settings failure dismisses it right away.
                showProgressDialog();
                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        super.onLocationResult(locationResult);
                        // A null fix is skipped and updates keep running until a usable one
                        // arrives.
                        lastLocation = locationResult.getLastLocation();
                        if (lastLocation != null) {
                            latitude = String.valueOf(lastLocation.getLatitude());
                            longitude = String.valueOf(lastLocation.getLongitude());
                            ApiLocalStore.getInstance(activity).setUserLat(latitude);
                            ApiLocalStore.getInstance(activity).setUserLng(longitude);
                            updateLocationText();
                            // Updates are removed after the first non-null fix, so each call
                            // yields one location, one store update and one request.
                            locationClient.removeLocationUpdates(this);
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("latitude", "" + latitude);
                            params.put("longitude", "" + longitude);
                            // The answer arrives in onJsonResponse under the type
                            // "address_get_location".
                            sendRequest("https://www.listings.example/webservice/getlocation", params, "address_get_location");
                        }
                    }
                };
                /*for location detection*/
                locationRequest = LocationRequest.create();
                // High accuracy, with a 30000 ms interval and a 5000 ms fastest interval. Only the
                // first usable fix is used, because the callback removes itself.
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setInterval(30000);
                locationRequest.setFastestInterval(5000);
                // setAlwaysShow(true) asks Play services to always offer the settings dialog when
                // a resolution is needed.
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true);
                locationSettingsRequest = builder.build();
                // The listeners are tied to the activity, so updates are delivered on the looper
                // of the thread running the success listener.
                settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(activity, response -> locationClient.requestLocationUpdates(locationRequest,
                        locationCallback, Looper.myLooper())).addOnFailureListener(activity, e -> {
                    dismissProgressDialog();
                    // Any other status code falls through the switch, so the failure ends with
                    // only the dialog dismissed.
                    int statusCode = ((ApiException) e).getStatusCode();
                    switch (statusCode) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            Log.i("ChangeLocationActivity",
                                    "Location settings are not satisfied. Attempting to upgrade location settings ");
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) e;
                                // Show the dialog by calling startResolutionForResult(), and check the
                                // result in onActivityResult().
                                resolvable.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException sie) {
                                Log.i("ChangeLocationActivity", "PendingIntent unable to execute request.");
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // This case cannot be fixed in-app, so the user is only told through a
                            // log entry and a long toast.
                            String errorMessage = "Location settings are inadequate, and cannot be " +
                                    "fixed here. Fix in Settings.";
                            Log.e("ChangeLocationActivity", errorMessage);
                            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                // Lets the system permission dialog show without any custom rationale.
                permissionToken.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    public void onResume() {
        DaleelApplication.getInstance().setCurrentModule(2);
        super.onResume();
        ((HomeActivity) activity).lockMenu(false);
        this.isLoggedIn = ApiLocalStore.getInstance(activity).isUserLoggedIn();
        ((HomeActivity) activity).showLogoHeader();
        ((HomeActivity) activity).layLeft.setOnClickListener(v -> {
            openLandingOnConfirm = false;
            showLocationSelector(new LocationDialogListener() {
                @Override
                public void onLocationDialogConfirmed() {
                    // Confirm is refused, with a toast, while the location text is empty or still
                    // shows the select-location placeholder.
                    if ((locationText != null && locationText.getText().toString().equals(activity.getResources().getString(R.string.select_location)))
                            || locationText.getText().toString().equals("")) {
                        Toast.makeText(activity, R.string.please_select_your_location, Toast.LENGTH_SHORT).show();
                    } else {
                        ((HomeActivity) activity).updateLocationText();
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        if (openLandingOnConfirm) {
                            // Before opening the landing page, the stored flags record that the
                            // location changed and that the location dialog should be shown.
                            ApiLocalStore.getInstance(activity).setLocChanged("YES");
                            ApiLocalStore.getInstance(activity).setShowLocDialog("TRUE");
                            LandingPageFragment landingPageFragment = LandingPageFragment.newInstance();
                            ((HomeActivity) activity).showFragment(landingPageFragment, false, null);
                        } else {
                            loadHomeData();
                        }
                    }
                }
            });
        });

        // to open landing page
        ((HomeActivity) activity).imageViewRightLogo.setOnClickListener(view -> {
            // The flag stays true after the landing page opens. Later location-change handling
            // here therefore goes to the landing page again until the header tap clears it.
            openLandingOnConfirm = true;
            LandingPageFragment landingPageFragment = LandingPageFragment.newInstance();
            ((HomeActivity) activity).showFragment(landingPageFragment, false, null);
        });
        // Shows the stored restaurant location name, in Arabic when the language is "ar".
        if (locationText != null) {
            if (this.language.equalsIgnoreCase("ar"))
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocNameAr());
            else
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocName());
        }
        ((HomeActivity) activity).updateLocationText();
        // "YES" is written by onJsonResponse after a location answer and by the landing path. It
        // is reset to "NO" first so the reload runs once. The landing branch then writes "YES"
        // back so the landing page sees the change.
        if (ApiLocalStore.getInstance(activity).getLocChanged().equals("YES")) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            ApiLocalStore.getInstance(activity).setLocChanged("NO");
            if (openLandingOnConfirm) {
                ApiLocalStore.getInstance(activity).setLocChanged("YES");
                ApiLocalStore.getInstance(activity).setShowLocDialog("TRUE");
                LandingPageFragment landingPageFragment = LandingPageFragment.newInstance();
                ((HomeActivity) activity).showFragment(landingPageFragment, false, null);
            } else {
                // Reloads with the coordinates and loc_id just stored, so the home data matches
                // the new location.
                loadHomeData();
            }
        }
        Utils.trackScreen(((DaleelApplication) activity.getApplication()), activity, "Restaurant Landing Page");
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // The action bar gets a fixed color. The status bar color is set only on API 21 and
            // above, where Window.setStatusBarColor exists.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        DaleelApplication.getInstance().setCurrentModule(2);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Updates are removed here too, in case the view goes away before the callback received a
        // fix and removed itself.
        unbinder.unbind();
        if (locationClient != null && locationCallback != null)
            locationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public void onDetach() {
        DaleelApplication.getInstance().setCurrentModule(2);
        super.onDetach();
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String message, String type) {
        // Every response type dismisses the progress dialog, and onResponse2 and onError2 do the
        // same, so it never stays up after a reply.
        dismissProgressDialog();
        if (type.equalsIgnoreCase("concierge_home")) {
            String jsonData = jsonObject.toString();
            // Compared case-insensitively with the cached copy. An equal response is neither saved
            // nor rendered again, because loadHomeData already rendered that copy. With no cache
            // the stored value is empty, so the first response is always saved and shown.
            if (!jsonData.equalsIgnoreCase(Utils.getCachedResponse(activity, cacheKey))) {
                Utils.saveCachedResponse(activity, cacheKey, jsonData);
                renderHomeData(jsonData);
            }

        } else if (type.equalsIgnoreCase("address_get_location")) {
            // optString returns "" for a missing key, so an absent name or id is stored as an
            // empty string.
            ApiLocalStore.getInstance(activity).setRestLocName(jsonObject.optString("loc_name"));
            ApiLocalStore.getInstance(activity).setRestLocNameAr(jsonObject.optString("loc_ar_name"));
            ApiLocalStore.getInstance(activity).setRestLocIdName(jsonObject.optString("loc_name"));
            ApiLocalStore.getInstance(activity).setRestLocIdNameAr(jsonObject.optString("loc_ar_name"));
            ApiLocalStore.getInstance(activity).setRestAreaName(jsonObject.optString("area_name"));
            ApiLocalStore.getInstance(activity).setRestAreaNameAr(jsonObject.optString("area_ar_name"));
            // The coordinates are the device fix taken in the location callback, now stored as the
            // restaurant location.
            ApiLocalStore.getInstance(activity).setRestLocLat(String.valueOf(latitude));
            ApiLocalStore.getInstance(activity).setRestLocLng(String.valueOf(longitude));
            ApiLocalStore.getInstance(activity).setRestLocId(jsonObject.optString("loc_id"));
            ApiLocalStore.getInstance(activity).setRestAreaId(jsonObject.optString("area_id"));
            if (this.language.equalsIgnoreCase("ar"))
                locationText.setText(jsonObject.optString("loc_ar_name"));
            else
                locationText.setText(jsonObject.optString("loc_name"));
            updateLocationText();
            // All stored delivery-address fields are cleared, so none set before the location
            // change remain.
            ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
            ApiLocalStore.getInstance(activity).setDeliveryAddress("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLocName("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr("");
            // Writing "YES" and then calling onResume runs its location-changed branch, which
            // reloads the home data or opens the landing page. The call also re-registers the
            // header listeners and tracks the screen again.
            ApiLocalStore.getInstance(activity).setLocChanged("YES");
            onResume();
        }
    }

    @Override
    public void onResponse2(String responseString, String type) {
        // Only dismisses the progress dialog. Nothing is rendered, and any cached copy already
        // shown stays on screen.
        dismissProgressDialog();
    }

    @Override
    public void onError2(Throwable error, String type) {
        // A failed request only dismisses the progress dialog, leaving whatever was rendered, or
        // the empty layout, as it is.
        dismissProgressDialog();
    }

}
