/*
 * Shows a two-column grid of service modules fetched from a server for a stored location, and
 * keeps that location up to date. A location comes from the selector dialog (confirmLocation) or
 * from a one-shot GPS fix (onLocationChanged). Either path ends in loadModules, whose
 * "module_list" reply onJsonResponse turns into ModulesBean items, HomeActivity's static filter
 * lists and a fresh adapter. Fragment and activity share state through the ApiLocalStore
 * singleton, notably the "YES"/"NO" location-changed flag and the "TRUE"/"FALSE" show-dialog flag.
 * initViews must run before any module reply arrives, because setupModuleAdapter uses recyclerView
 * without a null check.
 */
package com.obvolin.infoline.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.MobileNumberActivity;
import com.obvolin.infoline.adapters.LandingPageAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.interfaces.LocationDialogListener;
import com.obvolin.infoline.location.LocationLatLong;
import com.obvolin.infoline.models.ModulesBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.views.GridSpacingItemDecoration;
import com.nshmura.snappysmoothscroller.SnappyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LandingPageFragment extends BaseFragment {

    /**
     * Takes no arguments, so every instance starts from the same state; the header logo click in
     * onResume swaps in a new one to rebuild the page.
     */
    public static LandingPageFragment newInstance() {
        return new LandingPageFragment();
    }


    public RecyclerView recyclerView;

    public TextView landingLocationText;
    public View rootView;

    /**
     * One list object is reused: it is cleared and refilled on each module reply, then handed both
     * to populateModuleLists and to a new LandingPageAdapter.
     */
    public List<ModulesBean> modules = new ArrayList<>();

    public FusedLocationProviderClient fusedLocationClient;
    public SettingsClient settingsClient;
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;
    /**
     * Holds the most recent fix passed to locationCallback; it is overwritten on every result.
     */
    public Location lastLocation;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationLatLong locationHelper;

    /**
     * String forms of the last GPS fix, set in the location callback just before the
     * "address_get_location_land" request goes out, and stored again when that reply arrives.
     */
    public String latitude, longitude;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built from the host activity before any view exists; onDestroyView stops its updates.
        locationHelper = new LocationLatLong(activity);

        // Not attached here; views are looked up and wired in onViewCreated through initViews.
        rootView = inflater.inflate(R.layout.activity_home_new, container, false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Both location sources are stopped when the view goes away, so no location callback runs
        // against a destroyed view.
        if (locationHelper != null) {
            locationHelper.stopLocationUpdates();
        }
        // fusedLocationClient and locationCallback stay null until permission is granted in
        // onLocationChanged, so both are checked before removal.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // landingLocationText is only set in initViews, so it is null before onViewCreated has run.
        if (landingLocationText != null) {
            // Chooses the English stored name when language is "en" and the Arabic name for any
            // other value.
            landingLocationText.setText(language.equals("en") ? ApiLocalStore.getInstance(activity).getRestLocName() :
                    ApiLocalStore.getInstance(activity).getRestLocNameAr());
        }
        ((HomeActivity) activity).showLogoHeader();
        ((HomeActivity) activity).lockMenu(true);
        ((HomeActivity) activity).layLeft.setOnClickListener(view -> {
            // The header's left area opens the selector on every resume; a confirmed choice goes
            // through confirmLocation, which reloads modules.
            showLocationSelector(new LocationDialogListener() {
                @Override
                public void onLocationDialogConfirmed() {
                    confirmLocation();
                }
            });
        });
        ((HomeActivity) activity).imageViewRightLogo.setOnClickListener(view -> {
            // Setting "YES" before the new instance is shown makes that instance's initViews and
            // onResume run the location-changed checks once.
            ApiLocalStore.getInstance(activity).setLocChanged("YES");
            LandingPageFragment newLanding = LandingPageFragment.newInstance();
            ((HomeActivity) activity).showFragment(newLanding, false, null);
        });
        ((HomeActivity) activity).updateLocationText();
        // Runs only right after a location change (flag "YES") when the show-dialog flag is not
        // "TRUE"; any open dialog is dismissed first.
        if (!ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE") &&
                ApiLocalStore.getInstance(activity).getLocChanged().equals("YES")) {
            dismissDialog();
            // Reopens the selector when either stored name is null, empty, or still equals the
            // "select location" placeholder string.
            if ((ApiLocalStore.getInstance(activity).getShowLocDialog() != null &&
                    ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE")) ||
                    ApiLocalStore.getInstance(activity).getRestLocName() == null ||
                    ApiLocalStore.getInstance(activity).getRestLocNameAr() == null ||
                    TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocName()) ||
                    TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocNameAr()) ||
                    ApiLocalStore.getInstance(activity).getRestLocName().equals(activity.getResources().getString(R.string.select_location)) ||
                    ApiLocalStore.getInstance(activity).getRestLocNameAr().equals(activity.getResources().getString(R.string.select_location))) {
                showLocationSelector(new LocationDialogListener() {
                    @Override
                    public void onLocationDialogConfirmed() {
                        confirmLocation();
                    }
                });
            }
        }
        // Reset so that the location-changed branch runs only once per change, even across later
        // resumes.
        ApiLocalStore.getInstance(activity).setLocChanged("NO");
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        // With both stored coordinates present, updateLocationText refreshes the labels and also
        // reloads modules; otherwise the selector opens unless a dialog is already up.
        if (!TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLat()) &&
                !TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLng())) {
            updateLocationText();
        } else if (!isDialogShowing()) {
            showLocationSelector(new LocationDialogListener() {
                @Override
                public void onLocationDialogConfirmed() {
                    confirmLocation();
                }
            });
        }
        // The cast assumes the host is an AppCompatActivity; getSupportActionBar may still return
        // null, which the next check handles.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
            // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
            // status bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }
        // Cleared on each resume; the "set_device_token" reply sets it back to true after
        // registerDevice's request succeeds.
        ApiLocalStore.getInstance(activity).setSendToServer(false);
        registerDevice();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment becomes visible the grid returns to its first item.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

    }

    /**
     * Wires the location and language rows, may open the selector, and configures the grid; it
     * must run before recyclerView is used anywhere else.
     */
    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.home_recyclerview);
        landingLocationText = view.findViewById(R.id.selectLocationTitle1);
        LinearLayout locationLiner = view.findViewById(R.id.location_liner);
        locationLiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLocationSelector(new LocationDialogListener() {
                    @Override
                    public void onLocationDialogConfirmed() {
                        confirmLocation();
                    }
                });
            }
        });

        // A missing latitude or longitude means no usable location has been stored, so the
        // selector is offered straight away.
        if (TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLat()) ||
                TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLng())) {
            showLocationSelector(new LocationDialogListener() {
                @Override
                public void onLocationDialogConfirmed() {
                    confirmLocation();
                }
            });
        }
        LinearLayout langLiner = view.findViewById(R.id.language_liner);

        // setup recycler view.
        int spanCount = 2;
        // SnappyGridLayoutManager is assigned to a LinearLayoutManager variable, which compiles
        // because a grid layout manager is a linear one; spanCount 2 gives two columns.
        LinearLayoutManager layoutManager = new SnappyGridLayoutManager(getActivity(), spanCount);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Turned off so the list does not take part in nested scrolling with any scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen._5sdp);
        // The decoration's span count must match the layout manager's spanCount of 2, or the
        // spacing would not line up with the columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacingInPixels, false));

        // The language row is optional in the layout, so it is null-checked before a listener is
        // set.
        if (langLiner != null) {
            langLiner.setOnClickListener(v -> ((HomeActivity) activity).changeLanguage());
        }
        // A true "is_from_splash_key" extra opens the selector once; the extra is set to false in
        // the activity's own intent, so later calls to initViews on the same activity skip this
        // branch.
        if (activity.getIntent() != null && activity.getIntent().hasExtra("is_from_splash_key") &&
                activity.getIntent().getBooleanExtra("is_from_splash_key", false)) {
            activity.getIntent().putExtra("is_from_splash_key", false);
            showLocationSelector(new LocationDialogListener() {
                @Override
                public void onLocationDialogConfirmed() {
                    confirmLocation();
                }
            });
        } else if (!ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE") &&
                ApiLocalStore.getInstance(activity).getLocChanged().equals("YES")) {
            dismissDialog();
            if ((ApiLocalStore.getInstance(activity).getShowLocDialog() != null &&
                    ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE")) ||
                    ApiLocalStore.getInstance(activity).getRestLocName() == null ||
                    ApiLocalStore.getInstance(activity).getRestLocNameAr() == null ||
                    TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocName()) ||
                    TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocNameAr()) ||
                    ApiLocalStore.getInstance(activity).getRestLocName().equals(activity.getResources().getString(R.string.select_location)) ||
                    ApiLocalStore.getInstance(activity).getRestLocNameAr().equals(activity.getResources().getString(R.string.select_location))) {


                showLocationSelector(new LocationDialogListener() {
                    @Override
                    public void onLocationDialogConfirmed() {
                        confirmLocation();
                    }
                });
            } else if (TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLat()) ||
                    TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocLng())) {
                showLocationSelector(new LocationDialogListener() {
                    @Override
                    public void onLocationDialogConfirmed() {
                        confirmLocation();
                    }
                });
            }

        }
        // Cleared here as well, so the onResume that follows a fresh view does not repeat the
        // location-changed handling.
        ApiLocalStore.getInstance(activity).setLocChanged("NO");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 is the one passed to startResolutionForResult below; on RESULT_OK the settings
        // are now satisfied and the whole location flow restarts.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            onLocationChanged();
        } else if (requestCode == 1222) {
            ApiLocalStore.getInstance(activity).setShowLocDialog("FALSE");
            onResume();
        }
    }

    @Override
    public void onLocationChanged() {

        // Asks for fine location through Dexter, then check runs the listener; only the granted
        // branch starts a location request.
        Dexter.withActivity(activity).withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                        // The clients are created only after permission is granted, so they stay
                        // null until this path has run.
                        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                        settingsClient = LocationServices.getSettingsClient(activity);

                        // Handles the first non-null fix: it stores the coordinates, stops updates
                        // and asks the server to resolve the point into a named location.
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);
                                lastLocation = locationResult.getLastLocation();
                                if (lastLocation != null) {
                                    double locationLatitude = lastLocation.getLatitude();
                                    double locationLongitude = lastLocation.getLongitude();
                                    latitude = String.valueOf(locationLatitude);
                                    longitude = String.valueOf(locationLongitude);
                                    ApiLocalStore.getInstance(activity).setUserLat(latitude);
                                    ApiLocalStore.getInstance(activity).setUserLng(longitude);
                                    // Removing updates from inside the callback makes the request
                                    // one-shot, so at most one non-null fix triggers a lookup
                                    // request.
                                    fusedLocationClient.removeLocationUpdates(this);
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("latitude", "" + locationLatitude);
                                    params.put("longitude", "" + locationLongitude);
                                    // Its reply comes back to onJsonResponse with tag
                                    // "address_get_location_land", which stores the resolved
                                    // location.
                                    sendRequest("https://www.directory-service.example/webservice/getlocation", params, "address_get_location_land");

                                }
                            }
                        };
                        // High-accuracy request with intervals of 30000 ms and 5000 ms (30 s and 5
                        // s) set through the library's setters.
                        locationRequest = LocationRequest.create();
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationRequest.setInterval(30000);

                        locationRequest.setFastestInterval(5000);

                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                        // setAlwaysShow(true) asks the settings check to offer the
                        // location-settings dialog to the user when settings do not fit the
                        // request.
                        builder.setAlwaysShow(true);
                        locationSettingsRequest = builder.build();

                        settingsClient
                                .checkLocationSettings(locationSettingsRequest)
                                .addOnSuccessListener(activity, (OnSuccessListener<LocationSettingsResponse>) locationSettingsResponse -> {
                                    // If the view was destroyed while the settings check ran, no
                                    // updates are requested. The listener is bound to the
                                    // activity, so it runs on the main thread and
                                    // Looper.myLooper() returns the main looper.
                                    if (getView() != null) {
                                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                                    }
                                })
                                .addOnFailureListener(activity, (OnFailureListener) e -> {
                                    // Failures that are not ApiException instances are ignored,
                                    // and other status codes fall out of the switch silently.
                                    if (e instanceof ApiException) {
                                        int statusCode = ((ApiException) e).getStatusCode();
                                        switch (statusCode) {
                                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                                Log.i("ChangeLocationActivity", "Location settings are not satisfied. Attempting to upgrade "
                                                        + "location settings ");
                                                try {

                                                    ResolvableApiException resolvable = (ResolvableApiException) e;
                                                    // Shows the system dialog for changing location
                                                    // settings; request code 1000 is the one
                                                    // onActivityResult checks for.
                                                    resolvable.startResolutionForResult(activity, 1000);
                                                } catch (IntentSender.SendIntentException sie) {
                                                    Log.i("ChangeLocationActivity", "PendingIntent unable to execute request.");
                                                }
                                                break;
                                            // This status cannot be resolved in-app, so the user
                                            // only gets a long toast and no location request is
                                            // made.
                                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                                        "fixed here. Fix in Settings.";
                                                Log.e("ChangeLocationActivity", errorMessage);

                                                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Falls back only when both stored coordinates are empty strings and the
                        // show-dialog flag is "TRUE" or either stored name is null, empty or the
                        // placeholder; a stored location is never overwritten here.
                        if (ApiLocalStore.getInstance(activity).getRestLocLat().equals("") &&
                                ApiLocalStore.getInstance(activity).getRestLocLng().equals("") &&
                                ((ApiLocalStore.getInstance(activity).getShowLocDialog() != null &&
                                        ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE")) ||
                                        ApiLocalStore.getInstance(activity).getRestLocName() == null ||
                                        ApiLocalStore.getInstance(activity).getRestLocNameAr() == null ||
                                        TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocName()) ||
                                        TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocNameAr()) ||
                                        ApiLocalStore.getInstance(activity).getRestLocName().equals(activity.getResources().getString(R.string.select_location)) ||
                                        ApiLocalStore.getInstance(activity).getRestLocNameAr().equals(activity.getResources().getString(R.string.select_location)))) {

                            // Writes a fixed default place with English and Arabic names, clears
                            // the area and ID fields, and sets fixed coordinates.
                            ApiLocalStore.getInstance(activity).setRestLocName("Muscat");
                            ApiLocalStore.getInstance(activity).setRestLocNameAr("مسقط");
                            ApiLocalStore.getInstance(activity).setRestLocIdName("Muscat");
                            ApiLocalStore.getInstance(activity).setRestLocIdNameAr("مسقط");
                            ApiLocalStore.getInstance(activity).setRestAreaName("");
                            ApiLocalStore.getInstance(activity).setRestAreaNameAr("");
                            // String.valueOf(23.6146) stores "23.6146"; loadModules' fallback
                            // "23.61460000" is the same point with trailing zeros.
                            ApiLocalStore.getInstance(activity).setRestLocLat(String.valueOf(23.6146));
                            ApiLocalStore.getInstance(activity).setRestLocLng(String.valueOf(58.5910));
                            ApiLocalStore.getInstance(activity).setRestLocId("");
                            ApiLocalStore.getInstance(activity).setRestAreaId("");
                            ((HomeActivity) activity).txtViewLocation.setText(language.equals("en") ? ApiLocalStore.getInstance(activity).getRestLocName() :
                                    ApiLocalStore.getInstance(activity).getRestLocNameAr());
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system permission dialog without showing any
                        // rationale UI.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        // Every server reply cancels all of this app's notifications before anything else,
        // whatever its tag.
        NotificationManager manager = ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        if (manager != null) {
            manager.cancelAll();
        }
        // A reply with no tag cannot be routed, so nothing more is done after the notifications
        // are cleared.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        try {
            // Checked before the tag switch, so a reply with any tag that carries an "otp" object
            // sends a logged-in user who has not skipped OTP ("0") to MobileNumberActivity.
            if (!TextUtils.isEmpty(userId) && response.optJSONObject("otp") != null &&
                    ApiLocalStore.getInstance(activity).getSkippedOtp().equals("0")) {
                Intent intent = new Intent(activity, MobileNumberActivity.class);
                intent.putExtra("number", response.optJSONObject("otp").optString("mobile"));
                intent.putExtra("user_id", userId);
                intent.putExtra("isShowSkipBtn", true);
                intent.putExtra("isShowBackBtn", false);
                // True when a user ID is stored. CLEAR_TOP with SINGLE_TOP reuses an existing
                // MobileNumberActivity on the stack instead of stacking a new one.
                intent.putExtra("isAlreadyLogin",!ApiLocalStore.getInstance(activity).getUserId().isEmpty());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            switch (tag) {

                // The email-verification reply only shows the server's "message" text, and only
                // when it is non-empty.
                case "verify_email1":
                    String success = optStringSafe(response, "message");
                    if (!TextUtils.isEmpty(success)) {
                        Toast.makeText(activity, success, Toast.LENGTH_LONG).show();
                    }
                    break;
                case "set_device_token":
                    ApiLocalStore.getInstance(activity).setSendToServer(true);
                    break;
                // Stores the resolved location names and IDs with the GPS coordinates, and clears
                // every delivery-address field so an old address is not paired with the new
                // location.
                case "address_get_location_land":

                    ApiLocalStore.getInstance(activity).setRestLocName(response.optString("loc_name"));
                    ApiLocalStore.getInstance(activity).setRestLocNameAr(response.optString("loc_ar_name"));
                    ApiLocalStore.getInstance(activity).setRestLocIdName(response.optString("loc_name"));
                    ApiLocalStore.getInstance(activity).setRestLocIdNameAr(response.optString("loc_ar_name"));
                    ApiLocalStore.getInstance(activity).setRestAreaName(response.optString("area_name"));
                    ApiLocalStore.getInstance(activity).setRestAreaNameAr(response.optString("area_ar_name"));
                    ApiLocalStore.getInstance(activity).setRestLocLat(String.valueOf(latitude));
                    ApiLocalStore.getInstance(activity).setRestLocLng(String.valueOf(longitude));
                    ApiLocalStore.getInstance(activity).setRestLocId(response.optString("loc_id"));
                    ApiLocalStore.getInstance(activity).setRestAreaId(response.optString("area_id"));
                    ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddress("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLocName("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr("");

                    // Refreshes the labels and triggers loadModules for the new location; the
                    // second removal of updates covers a callback that was still registered.
                    updateLocationText();
                    if (fusedLocationClient != null && locationCallback != null) {
                        fusedLocationClient.removeLocationUpdates(locationCallback);
                    }
                    break;
                case "location_bg_img":

                    if (response != null) {
                        // getString throws when the key is missing; the outer catch then ends the
                        // handler, so neither the background nor the module list is processed.
                        String bgImg = response.getString("main_landing_page_url");
                        // 35 is kept when "location_y_origin" is missing or not an integer; in
                        // that case only the stack trace is printed.
                        int locationYOrigin = 35;
                        try {
                            locationYOrigin = response.getInt("location_y_origin");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ApiLocalStore.getInstance(activity).setLocBgImg(bgImg);
                        ApiLocalStore.getInstance(activity).setLocationYOrigin(locationYOrigin);
                        loadBackgroundImage();
                    }
                    // falls through: the settings and modules are read for both tags
                case "module_list":
                    // A JSONException inside this block skips the remaining module parsing and
                    // populateModuleLists, but setupModuleAdapter below still runs on whatever was
                    // added.
                    try {
                        ApiLocalStore.getInstance(activity).setGoogleKey(optStringSafe(response, "gm_key"));
                        // Always stored as "1" whatever the reply holds.
                        ApiLocalStore.getInstance(activity).setShowOtpLogin("1");
                        ApiLocalStore.getInstance(activity).setShowFilter(optStringSafe(response, "showFilter"));
                        ApiLocalStore.getInstance(activity).setShowRecommended(optStringSafe(response, "showRecommended"));
                        ApiLocalStore.getInstance(activity).setShowTwitterLogin(optStringSafe(response, "showTwitterLogin"));
                        ApiLocalStore.getInstance(activity).setShowInstagramLogin(optStringSafe(response, "showinstagramlogin"));
                        ApiLocalStore.getInstance(activity).setShowFacebookLogin(optStringSafe(response, "showfacebooklogin2"));
                        // Only overwritten when the key is present; the other flags become ""
                        // through optStringSafe when their key is missing.
                        if (response.has("showpaymenttypes")) {
                            ApiLocalStore.getInstance(activity).setShowPaymentTypes(response.optString("showpaymenttypes"));
                        }
                        ApiLocalStore.getInstance(activity).setShowGoogleLogin(optStringSafe(response, "showgmaillogin"));
                        ApiLocalStore.getInstance(activity).setShowPromocodeAlert(optStringSafe(response, "showPromocodeAlert"));
                        ApiLocalStore.getInstance(activity).setShowPromocodeAlertTitle(optStringSafe(response, "promocodeAlertText"));
                        ApiLocalStore.getInstance(activity).setPromocodeAlertTitle(optStringSafe(response, "promocodeAlertTitle"));
                        ApiLocalStore.getInstance(activity).setPaymentGatewayVersion(optStringSafe(response, "payment_gateway_ver"));
                        ApiLocalStore.getInstance(activity).setShowPaymentGateway(optStringSafe(response, "show_payment_gateway"));
                        ApiLocalStore.getInstance(activity).setShowConciergeSwitch(optStringSafe(response, "allow_concierge_vendor_switch"));
                        ApiLocalStore.getInstance(activity).setShowAlertInModuleList(optStringSafe(response, "showAlert"));
                        ApiLocalStore.getInstance(activity).setAlertTitleInModuleList(optStringSafe(response, "alertTitle"));
                        ApiLocalStore.getInstance(activity).setAlertTextInModuleList(optStringSafe(response, "alertText"));
                        ApiLocalStore.getInstance(activity).setShowEmailVerification(optStringSafe(response, "showEmailVerification"));

                        // Runs after the alert flags above are stored, because it reads them back
                        // from ApiLocalStore.
                        showVerificationAlert();


                        try {
                            ApiLocalStore.getInstance(activity).setRoadDistanceCalculation(optStringSafe(response, "road_distance_calculation"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        JSONArray modulesArray = null;
                        try {
                            modulesArray = response.optJSONArray("module");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cleared before rebuilding so a repeated reply replaces the list instead
                        // of appending duplicates.
                        modules.clear();
                        if (modulesArray != null) {
                            for (int i = 0; i < modulesArray.length(); i++) {
                                JSONObject moduleObj = modulesArray.optJSONObject(i);
                                ModulesBean modulesBean = new ModulesBean();
                                // The five required keys use getString, so a module missing one
                                // throws. Example: if the third of five modules lacks
                                // "module_key", two are added, populateModuleLists is skipped and
                                // the grid shows those two.
                                modulesBean.setCode(moduleObj.getString("module_id"));
                                modulesBean.setTitle(moduleObj.getString("module_name_en"));
                                // populateModuleLists reads these back as getTitle for the English
                                // name, getIcon for the Arabic name, getType for the search flag
                                // and getLink for the module key.
                                modulesBean.setIcon(moduleObj.getString("module_name_ar"));
                                modulesBean.setDescription(moduleObj.getString("module_image"));
                                modulesBean.setLink(moduleObj.getString("module_key"));
                                // Optional keys default to "0" for showinsearch, "module" for
                                // module_type, and "" for the message and search texts.
                                modulesBean.setType(moduleObj.has("showinsearch") ? moduleObj.getString("showinsearch") : "0");
                                modulesBean.setStatus(moduleObj.has("module_type") ? moduleObj.getString("module_type") : "module");
                                modulesBean.setColor(moduleObj.has("module_message_ar") ? moduleObj.getString("module_message_ar") : "");
                                modulesBean.setLabel(moduleObj.has("module_message_en") ? moduleObj.getString("module_message_en") : "");
                                modulesBean.setSubtitle(moduleObj.has("search_text_en") ? moduleObj.getString("search_text_en") : "");
                                modulesBean.setBadge(moduleObj.has("search_text_ar") ? moduleObj.getString("search_text_ar") : "");
                                modules.add(modulesBean);
                            }
                        }
                        // Runs before the adapter is set, so HomeActivity's filter lists reflect
                        // the same modules the grid shows.
                        populateModuleLists(modules);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A new adapter is built on every reply; registerDevice is called again once
                    // module data has arrived.
                    setupModuleAdapter();
                    registerDevice();
                    break;
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * The reply comes back under tag "verify_email1", which only shows the server's message as a
     * toast.
     */
    public final void verifyEmail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("language", language);
        params.put("email", ApiLocalStore.getInstance(activity).getEmail());
        sendRequest("https://www.directory-service.example/webservice/verifyuser", params, "verify_email1");
    }

    public final void loadModules() {
        // Without connectivity no request is sent; the no-internet dialog's retry action calls
        // this method again.
        if (!checkInternet()) {
            showNoInternetDialog();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("apikey", "YOUR_API_KEY");
            params.put("device_type", "1");
            params.put("language", language);
            params.put("lang", language);
            params.put("version", "" + new AppUtils().getAppVersionName(getActivity()));
            params.put("is_latest", "1");
            // user_id and device_token are sent only for a logged-in user, and the token only when
            // one is stored.
            if (!TextUtils.isEmpty(userId)) {
                // userId is already known to be non-empty here, so the ternary always yields
                // userId.
                params.put("user_id", userId.isEmpty() ? "" : userId);
                String device_token = ApiLocalStore.getInstance(activity).getFirebaseTokenId();
                Log.i("device_token", "" + device_token);
                if (!TextUtils.isEmpty(device_token)) {
                    params.put("device_token", device_token);
                }
            }

            params.put("device_type", "1");
            // Falls back to "23.61460000" and "58.59100000" when no stored coordinate exists, the
            // same point onPermissionDenied writes as its default.
            params.put("devLoctnLatd", ApiLocalStore.getInstance(activity).getRestLocLat() != null &&
                    !ApiLocalStore.getInstance(activity).getRestLocLat().equals("") ?
                    ApiLocalStore.getInstance(activity).getRestLocLat() : "23.61460000");
            params.put("devLoctnLongtd", ApiLocalStore.getInstance(activity).getRestLocLng() != null &&
                    !ApiLocalStore.getInstance(activity).getRestLocLng().equals("") ?
                    ApiLocalStore.getInstance(activity).getRestLocLng() : "58.59100000");
            params.put("app_version", new AppUtils().getAppVersionName(getActivity()));
            // The reply arrives in onJsonResponse under tag "module_list", which rebuilds the
            // grid.
            sendRequest("https://www.directory-service.example/webservice/module_list", params, "module_list");
        }
    }

    /**
     * Every label refresh also reloads modules, so confirmLocation, the address reply and onResume
     * each send a module request through here.
     */
    @Override
    public void updateLocationText() {
        super.updateLocationText();
        if (landingLocationText != null) {
            landingLocationText.setText(language.equals("en") ? ApiLocalStore.getInstance(activity).getRestLocName() :
                    ApiLocalStore.getInstance(activity).getRestLocNameAr());
        }
        loadModules();
    }

    public final void confirmLocation() {
        // Modules reload before any check, so a request is sent even when the location has not yet
        // been chosen.
        loadModules();
        // locationText is checked rather than landingLocationText. Returning here also leaves the "show
        // dialog" flag untouched.
        if (locationText == null) {
            return;
        }
        // The show-dialog flag is set to "FALSE" before validation, so it stays off even when the
        // user is asked to pick a location again.
        ApiLocalStore.getInstance(activity).setShowLocDialog("FALSE");
        // A label still showing the placeholder or empty text means nothing was picked; the dialog
        // stays open with a short toast.
        if (locationText.getText().toString().equals(activity.getResources().getString(R.string.select_location)) ||
                locationText.getText().toString().equals("")) {
            Toast.makeText(activity, R.string.please_select_your_location, Toast.LENGTH_SHORT).show();
        } else {

            if (landingLocationText != null) {
                landingLocationText.setText(language.equals("en") ? ApiLocalStore.getInstance(activity).getRestLocName() :
                        ApiLocalStore.getInstance(activity).getRestLocNameAr());

            }
            ((HomeActivity) activity).updateLocationText();
            // The dialog is dismissed only after a valid choice and only if it is still showing.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    public final void showNoInternetDialog() {
        // A finishing or missing activity cannot host a dialog, so nothing is built in that case.
        if (activity != null && !activity.isFinishing()) {
            SingleActionDialog actionDialog = new SingleActionDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.no_internet_msg), activity.getString(R.string.retry), activity.getString(R.string.call_1010), false);

            actionDialog.setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    // Retry calls loadModules again, which reaches this method again if there is
                    // still no connection.
                    loadModules();
                }

                @Override
                public void onNegative() {
                    callPhone("5550100");
                }
            });
        }
    }

    /**
     * Acts only while the one-time alert flag is true and the server sent showAlert "1"; setting
     * the flag to false before building the dialog makes the alert one-shot.
     */
    public final void showVerificationAlert() {
        if (ApiLocalStore.getInstance(activity).isAlertInModuleList() &&
                ApiLocalStore.getInstance(activity).getShowAlertInModuleList().equalsIgnoreCase("1")) {

            if (ApiLocalStore.getInstance(activity).getShowEmailVerification().equalsIgnoreCase("1")) {

                // The verification variant needs both a user ID and a stored email; without them
                // the flag stays true and a later module reply can try again.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getEmail())) {
                    ApiLocalStore.getInstance(activity).setAlertInModuleList(false);
                    SingleActionDialog actionDialog = new SingleActionDialog(activity, ApiLocalStore.getInstance(activity).getAlertTitleInModuleList(), ApiLocalStore.getInstance(activity).getAlertTextInModuleList(), activity.getResources().getString(R.string.verify), activity.getResources().getString(R.string.close), false);

                    actionDialog.setListener(new SingleActionDialog.onClickListener() {
                        @Override
                        public void onPositive() {
                            // A positive answer sends the email-verification request; the negative
                            // answer does nothing.
                            verifyEmail();
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }
            } else {

                // Without email verification, an alert is built from the stored title and text,
                // and the one-time flag is cleared first.
                ApiLocalStore.getInstance(activity).setAlertInModuleList(false);
                SingleActionDialog actionDialog = new SingleActionDialog(activity, ApiLocalStore.getInstance(activity).getAlertTitleInModuleList(), ApiLocalStore.getInstance(activity).getAlertTextInModuleList(), true);
            }

        }

    }

    /**
     * org.json's optString returns "" for a missing key; a null jsonObject throws
     * NullPointerException, which is caught here, so the result is "" as well.
     */
    public final String optStringSafe(JSONObject jsonObject, String key) {
        try {
            return jsonObject.optString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onResponse2(String response, String tag) {
        // The progress dialog is closed for every plain-text reply; a dialog is built from the
        // text only when it is non-empty.
        dismissProgressDialog();
        if (!TextUtils.isEmpty(response)) {
            SingleActionDialog actionDialog = new SingleActionDialog(activity, response, true);
        }
    }

    @Override
    public void onError2(Throwable e, String tag) {
        dismissProgressDialog();
        // Only a failed "module_list" request while the network is unavailable leads to the
        // no-internet dialog; other errors just close the progress dialog.
        if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("module_list") &&
                !new AppUtils().isNetworkAvailable(getActivity())) {
            showNoInternetDialog();
        }
    }

    public final void setupModuleAdapter() {
        // Each call builds a new adapter over the shared modules list; recyclerView must already
        // be set by initViews.
        LandingPageAdapter adapter = new LandingPageAdapter(getActivity(), modules);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds HomeActivity's static filter lists from modules whose type is "1". Example: modules
     * A (type "1", key "restaurant_module"), B (type "0") and C (type "1", other key) give pairs
     * [all, A, C] and pendingStrings ["all", "rest"].
     */
    public final void populateModuleLists(List<ModulesBean> list) {
        List<String[]> stringList = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        // Index 0 always holds the "all" entry as an English/Arabic pair, matching "all" at index
        // 0 of pendingStrings.
        String[] pair = new String[]{getString(R.string.all), getString(R.string.all_ar)};
        stringList.add(0, pair);
        // Only "ar" picks the Arabic display text; any other language gets the English text.
        if (language.equalsIgnoreCase("ar")) {
            strings.add(getString(R.string.all_ar));
        } else {
            strings.add(getString(R.string.all));
        }
        // These are static fields on HomeActivity, so they are cleared and rebuilt on every module
        // reply instead of being kept per fragment.
        HomeActivity.pendingStrings.clear();
        HomeActivity.pendingStrings.add("all");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equals("1")) {
                String[] modulePair = new String[]{list.get(i).getTitle(), list.get(i).getIcon()};
                stringList.add(modulePair);
                if (language.equalsIgnoreCase("ar")) {
                    strings.add(list.get(i).getIcon());
                } else {
                    strings.add(list.get(i).getTitle());
                }
                // Only the two matched keys add a pendingStrings entry, so pendingStrings can be
                // shorter than pendingStringPairs and their indexes need not line up past "all".
                if (list.get(i).getLink().equalsIgnoreCase("restaurant_module")) {
                    HomeActivity.pendingStrings.add("rest");
                } else if (list.get(i).getLink().equalsIgnoreCase("concierge_module1")) {
                    HomeActivity.pendingStrings.add("concierge");
                }
            }
        }
        // The static pair list is replaced only after the loop, so it changes in a single step.
        HomeActivity.pendingStringPairs.clear();
        HomeActivity.pendingStringPairs.addAll(stringList);

    }
}
