/*
 * Lets the user pick the location and optional delivery address that other screens read from
 * ApiLocalStore, either from a grouped, searchable list or from the device's current position. On
 * creation it first requests the user's saved delivery addresses. Whether that request returns
 * JSON, a plain string or an error, it then requests the full delivery-location list, so the
 * saved-address group is added to areas first and appears at the top. Tapping a list child, or
 * resolving the GPS position through a reverse lookup, writes the chosen location into
 * ApiLocalStore, fills or clears the delivery-address fields, sets the changed flag to "YES" and
 * finishes. Network results come back through the inherited onJsonResponse, onResponse2 and
 * onError2 callbacks, routed by the tag passed to sendRequestWithProgress.
 */
package com.obvolin.infoline.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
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
import com.obvolin.infoline.activity.restaurant.customer.ChooseAddressActivity;
import com.obvolin.infoline.adapters.MyListAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.AllLocationVO;
import com.obvolin.infoline.models.AreaVO;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the back and home icons. Everything else reacts to
 * list, text, scroll and location callbacks registered in onCreate.
 */
public class ChangeLocationActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @BindView(R.id.imgViewHome)
    public ImageView imgViewHome;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.txtCurrentLocation)
    public TextView txtCurrentLocation;

    @BindView(R.id.txtAddOrEditLocation)
    public TextView txtAddOrEditLocation;

    @BindView(R.id.edtTextLocation)
    public AppCompatEditText edtTextLocation;

    @BindView(R.id.expandListLocation)
    public ExpandableListView expandListLocation;

    /**
     * Null until the first showAreas call, so the text watcher checks it before filtering.
     * Replaced by a new instance on every showAreas call.
     */
    public MyListAdapter listAdapter;
    /**
     * Holds this activity, used as the Context for ApiLocalStore, dialogs and the location
     * clients.
     */
    public Activity activity;

    /**
     * Filled once in onCreate from the account id and account type settings, with "0" used
     * whenever the stored value is empty.
     */
    public String savedLatitude;
    public String savedLongitude;

    /**
     * Created only after location permission is granted. The location callback uses it to
     * unregister itself after the first fix.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public SettingsClient settingsClient;

    /**
     * Built on each permission grant and shared by the settings check and the later
     * requestLocationUpdates call, so both use the same request.
     */
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationCallback locationCallback;
    /**
     * Last fix delivered to locationCallback. The address_get_location branch reads it, which
     * works because that request is only sent after this field has been set.
     */
    public Location currentLocation;

    /**
     * Set true only by tapping the current-location text. The location callback sends the
     * reverse-lookup request only while it is true, and nothing shown resets it.
     */
    public boolean currentLocationRequested = false;

    /**
     * Groups shown in the list. It is never cleared, so each parsed response appends groups, with
     * saved addresses first because that response is handled first.
     */
    public ArrayList<AreaVO> areas = new ArrayList<>();
    /**
     * Saved addresses whose latitude is empty or zero. Each one becomes a delete request once
     * parsing ends.
     */
    public ArrayList<AllLocationVO> deliveryAddresses = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView because the @BindView fields are looked
        // up in the inflated layout; any use of them before this line would hit null.
        setContentView(R.layout.activity_location_change);
        ButterKnife.bind(this);

        activity = ChangeLocationActivity.this;

        imgViewBack.setOnClickListener(this);
        imgViewHome.setOnClickListener(this);

        // Index 0 of the relative compound drawables is the start drawable. When present, it is
        // tinted with the accent colour using MULTIPLY.
        Drawable[] drawables = txtAddOrEditLocation.getCompoundDrawablesRelative();
        if (drawables[0] != null) {
            drawables[0]
                    .setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        }

        // Both fields start null on a new instance, so this always runs here. An empty stored
        // value becomes "0", e.g. "" gives "0" while "42" stays "42".
        if (savedLatitude == null && savedLongitude == null) {
            savedLatitude = Utils.getUserLat(ChangeLocationActivity.this).equals("") ? "0" : Utils.getUserLat(ChangeLocationActivity.this);
            savedLongitude = (Utils.getUserLng(ChangeLocationActivity.this).equals("") ? "0" : Utils.getUserLng(ChangeLocationActivity.this));
        }

        edtTextLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Every edit refilters. An empty field still calls filter with "" rather than skipping
            // the call, and both branches re-expand all groups so matching children stay visible
            // after filtering.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    if (listAdapter != null) {
                        listAdapter.filter(editable.toString());
                        expandAllGroups();
                    }
                } else {
                    if (listAdapter != null) {
                        listAdapter.filter("");
                        expandAllGroups();
                    }
                }
            }
        });

        // Any change of scroll state, such as the start of a drag or fling, hides the keyboard and
        // drops focus from the search field.
        expandListLocation.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                hideKeyboard();
                edtTextLocation.clearFocus();
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Looks up the tapped child and its group's English area name. That name is how the
        // saved-address group built in onJsonResponse is recognised below.
        expandListLocation.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, id) -> {
            hideKeyboard();
            AllLocationVO child = listAdapter.getLocation(groupPosition, childPosition);
            String parent = ((AreaVO) listAdapter.getGroup(groupPosition)).getAreaName();
            // Sets the changed flag unless both comparisons match, ignoring case: the stored
            // restaurant latitude against the child's latitude string, and the value from
            // Utils.getRestLocLng against the child's longitude string.
            if (!ApiLocalStore.getInstance(activity).getRestLocLat().equalsIgnoreCase(String.valueOf(child.getLatitude())) ||
                    !Utils.getRestLocLng(activity).equalsIgnoreCase(String.valueOf(child.getLongitude()))) {

                ApiLocalStore.getInstance(activity).setLocChanged("YES");
            }

            // Only a caller that passed isFrom "Restaurants" gets the selection stored and the
            // screen closed. From any other caller, a tap changes nothing beyond the flag above
            // and the list stays open.
            if (getIntent().getStringExtra("isFrom") != null && getIntent().getStringExtra("isFrom").equals("Restaurants")) {
                ApiLocalStore.getInstance(activity).setRestLocName(child.getLocationName());
                ApiLocalStore.getInstance(activity).setRestLocNameAr(child.getLocationNameAr());
                ApiLocalStore.getInstance(activity).setRestLocIdName(child.getLocationIdName());
                ApiLocalStore.getInstance(activity).setRestLocIdNameAr(child.getLocationIdNameAr());
                ApiLocalStore.getInstance(activity).setRestAreaName(child.getAreaName());
                ApiLocalStore.getInstance(activity).setRestAreaNameAr(child.getAreaNameAr());
                // Coordinates and ids are stored as strings via String.valueOf, the same form
                // compared against on the next tap.
                ApiLocalStore.getInstance(activity).setRestLocLat(String.valueOf(child.getLatitude()));
                ApiLocalStore.getInstance(activity).setRestLocLng(String.valueOf(child.getLongitude()));

                ApiLocalStore.getInstance(activity).setRestLocId(String.valueOf(child.getLocationId()));
                ApiLocalStore.getInstance(activity).setRestAreaId(String.valueOf(child.getAreaId()));

                // The field shows the English name when language is "en" and the Arabic name for any
                // other value.
                edtTextLocation.setText(language.equals("en") ? child.getLocationName() : child.getLocationNameAr());
                edtTextLocation.clearFocus();
                ApiLocalStore.getInstance(activity).setLocChanged("YES");

                // A tap in the "Saved Addresses" group also becomes the delivery address. A tap in
                // any other group clears every delivery-address field, so a saved address from
                // before is not kept alongside the new location.
                if (parent != null && parent.equals("Saved Addresses")) {
                    ApiLocalStore.getInstance(activity).setDeliveryAddressId(String.valueOf(child.getId()));
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLat(String.valueOf(child.getLatitude()));
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLng(String.valueOf(child.getLongitude()));
                    ApiLocalStore.getInstance(activity).setDeliveryAddress(child.getLocationName());
                    ApiLocalStore.getInstance(activity).setDeliveryAddressAr(child.getLocationNameAr());
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLocName(child.getLocationIdName());
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr(child.getLocationIdNameAr());
                } else {
                    ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddress("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLocName("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr("");
                }

                finish();
            }

            // Returning false reports the click as not consumed to ExpandableListView.
            return false;
        });

        // Derives a language from the keyboardLanguage setting: "en" or "ar" as stored, "en-US"
        // for anything else. The value is only logged. The handler then sets the flag and starts
        // the permission and location flow.
        txtCurrentLocation.setOnClickListener(view -> {
            try {
                String language = "";

                if (Utils.getSettingString(ChangeLocationActivity.this, "keyboardLanguage").equals("en")
                        || Utils.getSettingString(ChangeLocationActivity.this, "keyboardLanguage").equals("ar")) {
                    language = Utils.getSettingString(ChangeLocationActivity.this, "keyboardLanguage");
                } else {
                    language = "en-US";
                }


                Log.e(" keyboard Language", "========" + language);

                currentLocationRequested = true;
                requestLocationPermission();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Editing addresses needs a logged-in user. An empty user id shows the login dialog
        // instead of opening ChooseAddressActivity.
        txtAddOrEditLocation.setOnClickListener(view -> {
            try {
                if (!ApiLocalStore.getInstance(activity).getUserId().isEmpty()) {
                    Intent intent = new Intent(activity, ChooseAddressActivity.class);
                    intent.putExtra("isFrom", "ChangeLocationActivity");
                    startActivity(intent);
                } else {
                    showLoginDialog();
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        });

        // The hint shows the currently stored location name before any list data arrives.
        updateLocationHint();

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", ApiLocalStore.getInstance(this).getUserId());
        map.put("language", ApiLocalStore.getInstance(this).getLanguage());
        // First request of the load chain. Its tag, get_delivery_address1, is what all three
        // response handlers branch on before they request alldeliveryloc.
        sendRequestWithProgress("https://www.app-service.example/webservice/get_delivery_addresses", map, "get_delivery_address1");
        txtAddOrEditLocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRestart() {
        // Coming back to this screen, e.g. from ChooseAddressActivity, finishes it and relaunches
        // it with the same intent. onCreate then reloads saved addresses and areas into a fresh,
        // empty list rather than appending to the old one.
        super.onRestart();
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen view on every resume, including after the relaunch in onRestart.
        Utils.trackScreen((DaleelApplication) getApplication(), ChangeLocationActivity.this, "Location Activity");
    }

    @Override
    public void onDestroy() {
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    /**
     * Picks the stored English or Arabic location name according to language. Any value other than
     * "en" or "ar" leaves the hint unchanged.
     */
    public final void updateLocationHint() {
        if (language.equalsIgnoreCase("en"))
            edtTextLocation.setHint(ApiLocalStore.getInstance(activity).getRestLocName());
        else if (language.equalsIgnoreCase("ar"))
            edtTextLocation.setHint(ApiLocalStore.getInstance(activity).getRestLocNameAr());
    }

    /**
     * Requires listAdapter to be set, which both callers ensure. Expands every group so children
     * are visible without tapping the headers.
     */
    public final void expandAllGroups() {
        int groupCount = listAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandListLocation.expandGroup(i);
        }
    }

    /**
     * Creates a new adapter over the given list each time, so earlier filter text is not reapplied
     * until the search field is edited again.
     */
    public final void showAreas(ArrayList<AreaVO> areaList) {
        listAdapter = new MyListAdapter(this, areaList);
        expandListLocation.setAdapter(listAdapter);
        expandAllGroups();
    }

    /**
     * Entry point of the current-location flow: permission check, then location settings check,
     * then a single location update, then the reverse-lookup request. It is also rerun from
     * onActivityResult after the user accepts the settings dialog.
     */
    public final void requestLocationPermission() {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The progress shown here is dismissed either by the settings failure
                        // listener or when a fix arrives with currentLocationRequested true.
                        hideKeyboard();
                        showProgress();

                        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                        settingsClient = LocationServices.getSettingsClient(activity);

                        // The callback is one-shot. It takes the last location in the result and
                        // unregisters itself at once, so later updates never reach it.
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);
                                currentLocation = locationResult.getLastLocation();
                                fusedLocationClient.removeLocationUpdates(this);

                                // The fix is always stored as the user lat and lng. Only a flagged
                                // request goes on to the server lookup, whose response finishes
                                // the screen.
                                if (currentLocation != null) {
                                    double latitude = currentLocation.getLatitude();
                                    double longitude = currentLocation.getLongitude();

                                    ApiLocalStore.getInstance(activity).setUserLat(String.valueOf(latitude));
                                    ApiLocalStore.getInstance(activity).setUserLng(String.valueOf(longitude));

                                    if(currentLocationRequested) {
                                        dismissProgress();
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("latitude", latitude + "");
                                        params.put("longitude", longitude + "");
                                        // Coordinates go out in Java's default double-to-string
                                        // form, e.g. 29.37 is sent as "29.37".
                                        sendRequestWithProgress("https://www.app-service.example/webservice/getlocation", params, "address_get_location");
                                    }
                                }
                            }
                        };

                        // 100: high accuracy priority
                        locationRequest = LocationRequest.create()
                                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                .setInterval(30 * 1000)
                                .setFastestInterval(5 * 1000);

                        // The settings request wraps the same locationRequest, so the check covers
                        // exactly what requestLocationUpdates will later ask for.
                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                                .addLocationRequest(locationRequest)
                                .setAlwaysShow(true);

                        locationSettingsRequest = builder.build();

                        // On success, updates are delivered on the calling thread's looper. That
                        // is the main thread here, because the listener is registered with the
                        // activity.
                        settingsClient
                                .checkLocationSettings(locationSettingsRequest)
                                .addOnSuccessListener(activity, (OnSuccessListener<LocationSettingsResponse>) locationSettingsResponse -> {
                                    fusedLocationClient.requestLocationUpdates(locationRequest,
                                            locationCallback,
                                            Looper.myLooper());
                                })
                                .addOnFailureListener(activity, (OnFailureListener) e -> {
                                    // Progress is dismissed before the status check, so every
                                    // failure path leaves the screen usable. The cast assumes the
                                    // failure is an ApiException.
                                    dismissProgress();
                                    int statusCode = ((ApiException) e).getStatusCode();
                                    switch (statusCode) {
                                        // resolution required
                                        case 6:

                                            Log.i("ChangeLocationActivity", "Location settings are not satisfied. Attempting to upgrade location settings ");
                                            try {
                                                // Show the dialog by calling startResolutionForResult(), and check the
                                                // result in onActivityResult().
                                                ResolvableApiException rae = (ResolvableApiException) e;
                                                // Request code 1000 must match the check in
                                                // onActivityResult, which restarts the flow once the
                                                // user accepts the change.
                                                rae.startResolutionForResult(activity, 1000);
                                            } catch (IntentSender.SendIntentException sie) {
                                                Log.i("ChangeLocationActivity", "PendingIntent unable to execute request.");
                                            }
                                            break;
                                        // settings change unavailable
                                        case 8502:
                                            // This is the last case, so no break is needed. Any
                                            // other status code is ignored once progress has been
                                            // dismissed.
                                            String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                            Log.e("ChangeLocationActivity", errorMessage);
                                            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                                    }
                                });
                    }

                    // Denial is silent. No progress was shown on this path, so there is nothing to
                    // undo.
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                        // Continuing lets the system permission prompt appear again without a
                        // custom rationale screen.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful resolution of request 1000 restarts the flow. Cancelling leaves the
        // screen as it is, with currentLocationRequested still true.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            requestLocationPermission();
        }
    }

    @Override
    public void onClick(View v) {
        // Back clears focus first so the keyboard is released before the activity finishes.
        if (v == imgViewBack) {
            edtTextLocation.clearFocus();
            finish();
        } else if (v == imgViewHome) {
            goHome();
        }
    }

    @Override
    public void onJsonResponse(JSONObject object, String message, String requestTag) {
        // Saved-address response: entries with coordinates go into one "Saved Addresses" group,
        // and entries without coordinates go to deliveryAddresses for deletion.
        if (requestTag.equalsIgnoreCase("get_delivery_address1")) {

            try {
                JSONArray jsonArray = object.getJSONArray("data");

                ArrayList<AllLocationVO> childList = new ArrayList<AllLocationVO>();
                AllLocationVO deliveryLoc = new AllLocationVO();
                AreaVO areaVO = new AreaVO();
                // Reset on each response so a repeated response does not resend deletes for
                // entries already handled.
                deliveryAddresses = new ArrayList<>();

                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject innerObj = jsonArray.getJSONObject(k);

                    // An entry counts as located only if address_lat is non-empty and parses to a
                    // non-zero number; e.g. "0" or "0.0" goes to the delete list. A non-numeric
                    // value throws NumberFormatException, which the JSONException catch below does
                    // not handle.
                    if (!innerObj.getString("address_lat").equals("")
                            && Double.valueOf(innerObj.getString("address_lat")) != 0) {
                        // The group name and the header location are taken from the first array
                        // entry that has coordinates.
                        if (childList.isEmpty()) {
                            areaVO.setAreaName("Saved Addresses");
                            areaVO.setAreaNameAr("العناوين المحفوظة");

                            deliveryLoc.setAreaId(innerObj.getInt("areaid"));
                            deliveryLoc.setAreaName(innerObj.getString("area_name"));
                            deliveryLoc.setAreaNameAr(innerObj.getString("area_name"));
                            deliveryLoc.setCreatedDate("");
                            deliveryLoc.setId(innerObj.getInt("id"));
                            deliveryLoc.setIsDefault(innerObj.getInt("is_default"));
                            deliveryLoc.setLocationId(innerObj.getInt("locationid"));
                            deliveryLoc.setLatitude(innerObj.getString("address_lat"));
                            deliveryLoc.setLongitude(innerObj.getString("address_long"));
                            deliveryLoc.setLocationName(innerObj.getString("full_address"));
                            deliveryLoc.setLocationNameAr(innerObj.getString("full_address_ar"));
                            deliveryLoc.setLocationIdName(innerObj.getString("location_id_name"));
                            deliveryLoc.setLocationIdNameAr(innerObj.getString("location_id_name"));
                            // search_count defaults to 0 when the key is absent or JSON null, so
                            // the sort below always has a number to compare.
                            deliveryLoc.setSearchCount(innerObj.has("search_count") && !innerObj.isNull("search_count") ? innerObj.getInt("search_count") : 0);
                            deliveryLoc.setStatus("");
                        }

                        AllLocationVO child = new AllLocationVO();

                        child.setAreaId(innerObj.getInt("areaid"));
                        child.setAreaName(innerObj.getString("area_name"));
                        child.setAreaNameAr(innerObj.getString("area_name"));
                        child.setCreatedDate("");
                        child.setId(innerObj.getInt("id"));
                        child.setIsDefault(innerObj.getInt("is_default"));
                        child.setLocationId(innerObj.getInt("locationid"));
                        child.setLatitude(innerObj.getString("address_lat"));
                        child.setLongitude(innerObj.getString("address_long"));
                        // The display name puts the label before the address when a label exists:
                        // location_name "Home" with full_address "Street 5" gives "Home: Street
                        // 5", while an empty label gives just "Street 5". The Arabic form uses the
                        // same label with full_address_ar.
                        String add_address = "";
                        if (innerObj.getString("location_name").length() > 0) {
                            add_address = innerObj.getString("location_name") + ": " + innerObj.getString("full_address");
                        } else {
                            add_address = innerObj.getString("full_address");
                        }
                        String add_address_ar = "";
                        if (innerObj.getString("location_name").length() > 0) {
                            add_address_ar = innerObj.getString("location_name") + ": " + innerObj.getString("full_address_ar");
                        } else {
                            add_address_ar = innerObj.getString("full_address_ar");
                        }
                        child.setLocationName(add_address);
                        child.setLocationNameAr(add_address_ar);
                        child.setLocationIdName(innerObj.getString("location_id_name"));
                        // The Arabic id-name and area-name fields are read from the same keys as
                        // the English ones.
                        child.setLocationIdNameAr(innerObj.getString("location_id_name"));
                        child.setSearchCount(innerObj.has("search_count") && !innerObj.isNull("search_count") ? innerObj.getInt("search_count") : 0);
                        child.setStatus("");

                        childList.add(child);
                    } else {
                        AllLocationVO child = new AllLocationVO();

                        child.setAreaId(innerObj.getInt("areaid"));
                        child.setAreaName(innerObj.getString("area_name"));
                        child.setAreaNameAr(innerObj.getString("area_name"));
                        child.setCreatedDate("");
                        child.setId(innerObj.getInt("id"));
                        child.setIsDefault(innerObj.getInt("is_default"));
                        child.setLocationId(innerObj.getInt("locationid"));
                        child.setLatitude(innerObj.getString("address_lat"));
                        child.setLongitude(innerObj.getString("address_long"));

                        String add_address = "";
                        if (innerObj.getString("location_name").length() > 0) {
                            add_address = innerObj.getString("location_name") + ": " + innerObj.getString("full_address");
                        } else {
                            add_address = innerObj.getString("full_address");
                        }
                        String add_address_ar = "";
                        if (innerObj.getString("location_name").length() > 0) {
                            add_address_ar = innerObj.getString("location_name") + ": " + innerObj.getString("full_address_ar");
                        } else {
                            add_address_ar = innerObj.getString("full_address_ar");
                        }
                        child.setLocationName(add_address);
                        child.setLocationNameAr(add_address_ar);
                        child.setLocationIdName(innerObj.getString("location_id_name"));
                        child.setLocationIdNameAr(innerObj.getString("location_id_name"));
                        child.setSearchCount(innerObj.has("search_count") && !innerObj.isNull("search_count") ? innerObj.getInt("search_count") : 0);
                        child.setStatus("");

                        // addresses without coordinates are deleted on the server below
                        deliveryAddresses.add(child);
                    }

                }

                // Sorts children by search count, highest first, e.g. counts 3, 7, 1 become 7, 3,
                // 1, and copies the top count to the header as its maximum. A single child is its
                // own maximum, and an empty list leaves the maximum unset.
                if (childList.size() > 1) {
                    // highest search count first
                    Collections.sort(childList, (s1, s2) -> Integer.valueOf(s2.getSearchCount()).compareTo(s1.getSearchCount()));
                    deliveryLoc.setTopSearchCount(childList.get(0).getSearchCount());
                } else if (childList.size() > 0) {
                    deliveryLoc.setTopSearchCount(childList.get(0).getSearchCount());
                }
                areaVO.setAreaLocation(deliveryLoc);
                areaVO.setLocations(childList);
                // The group is appended even when it has no children, unless a JSONException
                // stopped parsing first.
                areas.add(areaVO);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // One delete request is sent per address without coordinates, built from userId and
            // language. All of them are sent before the alldeliveryloc request below.
            for (int j = 0; j < deliveryAddresses.size(); j++) {

                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", userId);
                map.put("language", language);
                map.put("address_id", String.valueOf(deliveryAddresses.get(j).getId()));
                sendRequestWithProgress("https://www.app-service.example/webservice/delete_delivery_address", map, "delete_delivery_address");
            }

            // Sends the stored restaurant lat and lng, or "" when unset, to fetch the server's
            // location groups. The final else branch handles the response.
            HashMap<String, String> map = new HashMap<>();
            map.put("devLoctnLongtd", ApiLocalStore.getInstance(ChangeLocationActivity.this).getRestLocLng() != null ? ApiLocalStore.getInstance(ChangeLocationActivity.this).getRestLocLng() : "");
            map.put("devLoctnLatd", ApiLocalStore.getInstance(ChangeLocationActivity.this).getRestLocLat() != null ? ApiLocalStore.getInstance(ChangeLocationActivity.this).getRestLocLat() : "");
            sendRequestWithProgress("https://www.app-service.example/webservice/alldeliveryloc", map, "alldeliveryloc");

        } else if (requestTag.equalsIgnoreCase("address_get_location")) {
            // The reverse-lookup result becomes the chosen location. The stored coordinates are
            // the device fix from currentLocation, not values from the response, and optString
            // yields "" for any absent key.
            ApiLocalStore.getInstance(activity).setRestLocName(object.optString("loc_name"));
            ApiLocalStore.getInstance(activity).setRestLocNameAr(object.optString("loc_ar_name"));
            ApiLocalStore.getInstance(activity).setRestLocIdName(object.optString("loc_name"));
            ApiLocalStore.getInstance(activity).setRestLocIdNameAr(object.optString("loc_ar_name"));
            ApiLocalStore.getInstance(activity).setRestAreaName(object.optString("area_name"));
            ApiLocalStore.getInstance(activity).setRestAreaNameAr(object.optString("area_ar_name"));
            ApiLocalStore.getInstance(activity).setRestLocLat(String.valueOf(currentLocation.getLatitude()));
            ApiLocalStore.getInstance(activity).setRestLocLng(String.valueOf(currentLocation.getLongitude()));
            ApiLocalStore.getInstance(activity).setRestLocId(object.optString("loc_id"));
            ApiLocalStore.getInstance(activity).setRestAreaId(object.optString("area_id"));
            ApiLocalStore.getInstance(activity).setLocChanged("YES");
            // Choosing the current position replaces any saved delivery address, so every delivery
            // field is cleared before finishing.
            ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
            ApiLocalStore.getInstance(activity).setDeliveryAddress("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLocName("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr("");
            finish();
        } else {
            // Handles every other tag, including alldeliveryloc. "location" is an array of arrays,
            // one inner array per area group. A response without that key throws JSONException,
            // which is caught, and the existing groups are then shown again.
            try {
                JSONArray jsonArray = object.getJSONArray("location");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray innerArray = jsonArray.getJSONArray(i);

                    ArrayList<AllLocationVO> childList = new ArrayList<AllLocationVO>();
                    AllLocationVO deliveryLoc = new AllLocationVO();
                    AreaVO areaVO = new AreaVO();

                    for (int k = 0; k < innerArray.length(); k++) {
                        JSONObject innerObj = innerArray.getJSONObject(k);

                        // As in the saved-address branch, the group name and header location come
                        // from the first entry of each inner array, here without any coordinate
                        // check.
                        if (k == 0) {
                            areaVO.setAreaName(innerObj.getString("areaNm"));
                            areaVO.setAreaNameAr(innerObj.getString("areaNmAr"));

                            deliveryLoc.setAreaId(innerObj.getInt("areaId"));
                            deliveryLoc.setAreaName(innerObj.getString("areaNm"));
                            deliveryLoc.setAreaNameAr(innerObj.getString("areaNmAr"));
                            deliveryLoc.setCreatedDate(innerObj.getString("createddate"));
                            deliveryLoc.setId(innerObj.getInt("id"));
                            deliveryLoc.setIsDefault(innerObj.getInt("is_default"));
                            deliveryLoc.setLocationId(innerObj.getInt("loctnId"));
                            deliveryLoc.setLatitude(innerObj.getString("loctnLatd"));
                            deliveryLoc.setLongitude(innerObj.getString("loctnLongtd"));
                            deliveryLoc.setLocationName(innerObj.getString("loctnNm"));
                            deliveryLoc.setLocationNameAr(innerObj.getString("loctnNmBl"));
                            deliveryLoc.setLocationIdName(innerObj.getString("loctnNm"));
                            deliveryLoc.setLocationIdNameAr(innerObj.getString("loctnNmBl"));
                            deliveryLoc.setSearchCount(innerObj.has("search_count") && !innerObj.isNull("search_count") ? innerObj.getInt("search_count") : 0);
                            deliveryLoc.setStatus(innerObj.getString("status"));
                        }

                        AllLocationVO child = new AllLocationVO();

                        child.setAreaId(innerObj.getInt("areaId"));
                        child.setAreaName(innerObj.getString("areaNm"));
                        child.setAreaNameAr(innerObj.getString("areaNmAr"));
                        child.setCreatedDate(innerObj.getString("createddate"));
                        child.setId(innerObj.getInt("id"));
                        child.setIsDefault(innerObj.getInt("is_default"));
                        child.setLocationId(innerObj.getInt("loctnId"));
                        child.setLatitude(innerObj.getString("loctnLatd"));
                        child.setLongitude(innerObj.getString("loctnLongtd"));
                        child.setLocationName(innerObj.getString("loctnNm"));
                        child.setLocationNameAr(innerObj.getString("loctnNmBl"));
                        child.setLocationIdName(innerObj.getString("loctnNm"));
                        child.setLocationIdNameAr(innerObj.getString("loctnNmBl"));
                        child.setSearchCount(innerObj.has("search_count") && !innerObj.isNull("search_count") ? innerObj.getInt("search_count") : 0);
                        child.setStatus(innerObj.getString("status"));

                        childList.add(child);
                    }

                    // The same highest-first sort and maximum search count as above, applied to
                    // each group.
                    if (childList.size() > 1) {
                        // highest search count first
                        Collections.sort(childList, (s1, s2) -> Integer.valueOf(s2.getSearchCount()).compareTo(s1.getSearchCount()));
                        deliveryLoc.setTopSearchCount(childList.get(0).getSearchCount());
                    } else if (childList.size() > 0) {
                        deliveryLoc.setTopSearchCount(childList.get(0).getSearchCount());
                    }
                    areaVO.setAreaLocation(deliveryLoc);
                    areaVO.setLocations(childList);
                    areas.add(areaVO);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Skipping an empty list leaves listAdapter null, so the search watcher keeps doing
            // nothing.
            if (!areas.isEmpty()) {
                showAreas(areas);
            }
        }
    }

    @Override
    public void onResponse2(String message, String requestTag) {
        // Empty string responses are dropped before any tag check.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // A string instead of JSON for the saved-address request clears every delivery field and
        // continues the chain to alldeliveryloc, so the area list still appears.
        if (requestTag.equalsIgnoreCase("get_delivery_address1")) {
            ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
            ApiLocalStore.getInstance(activity).setDeliveryAddress("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLocName("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr("");

            HashMap<String, String> map = new HashMap<>();
            map.put("devLoctnLongtd", ApiLocalStore.getInstance(ChangeLocationActivity.this).getRestLocLng() != null ? ApiLocalStore.getInstance(ChangeLocationActivity.this).getRestLocLng() : "");
            map.put("devLoctnLatd", ApiLocalStore.getInstance(ChangeLocationActivity.this).getRestLocLat() != null ? ApiLocalStore.getInstance(ChangeLocationActivity.this).getRestLocLat() : "");
            sendRequestWithProgress("https://www.app-service.example/webservice/alldeliveryloc", map, "alldeliveryloc");
        } else if (!TextUtils.isEmpty(message)) {
            // For any other tag, the string is shown to the user in a single-action dialog.
            new SingleActionDialog(activity, message, true);
        }
    }

    @Override
    public void onError2(Throwable error, String requestTag) {
        // Only the saved-address request recovers from an error, with the same clearing and
        // follow-up request as in onResponse2. Errors for other tags get no handling here.
        if (requestTag.equalsIgnoreCase("get_delivery_address1")) {
            ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
            ApiLocalStore.getInstance(activity).setDeliveryAddress("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLocName("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr("");

            HashMap<String, String> map = new HashMap<>();
            map.put("devLoctnLongtd", ApiLocalStore.getInstance(ChangeLocationActivity.this).getRestLocLng() != null ? ApiLocalStore.getInstance(ChangeLocationActivity.this).getRestLocLng() : "");
            map.put("devLoctnLatd", ApiLocalStore.getInstance(ChangeLocationActivity.this).getRestLocLat() != null ? ApiLocalStore.getInstance(ChangeLocationActivity.this).getRestLocLat() : "");
            sendRequestWithProgress("https://www.app-service.example/webservice/alldeliveryloc", map, "alldeliveryloc");
        }
    }
}
