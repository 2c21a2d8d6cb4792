/*
 * Lets the user pick an address position on a map before the address form. The map starts on the
 * address being edited, else on the device's last known position, else on the stored restaurant
 * location; a tap or a place search moves it, and the map's centre is the picked position.
 * Confirm hands the position on: a new address goes to AddAddressActivity with a picture of the
 * map ("file") and "latitude"/"longitude"; an edited one goes back into its "address_array" and on
 * to EditAddressActivity. Skip opens AddAddressActivity on the stored restaurant location
 * ("isSKip"). The caller's extras ("isFrom" and the rest) are passed on unchanged.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.models.restaurant.resto_block.ChooseAddressItem;
import com.obvolin.infoline.utils.ApiLocalStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;

public class AddMapAddressActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, GoogleMap.OnMapClickListener {

    @BindView(R.id.imgViewCross)
    public ImageView imgViewCross;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.btnConfirm)
    public Button btnConfirm;
    @BindView(R.id.btnSkip)
    public Button btnSkip;
    @BindView(R.id.edtTextSearch)
    public AutoCompleteTextView edtTextSearch;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;

    public GoogleMap googleMap;
    /**
     * From the "isNew" extra: true adds an address, false edits the "address_array" one.
     */
    public boolean isNew = true;
    public ChooseAddressItem.Datum address;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_map_address);
        ButterKnife.bind(this);

        isNew = getIntent().getBooleanExtra("isNew", true);
        address = (ChooseAddressItem.Datum) getIntent().getSerializableExtra("address_array");
        txtCategoryTitle.setText(isNew ? R.string.new_address : R.string.edit_address);
        // Skip stands for the stored restaurant location, which only a new address can take.
        btnSkip.setVisibility(isNew ? View.VISIBLE : View.GONE);

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, mapFragment).commit();
        mapFragment.getMapAsync(this);

        imgViewBack.setOnClickListener(this);
        imgViewCross.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        edtTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPlace(edtTextSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnMapClickListener(this);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getStartPosition(), 16.0F));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * The edited address's own position, else the device's last known fix (GPS before network),
     * else the stored restaurant location; (0, 0) when none is known.
     */
    public final LatLng getStartPosition() {
        if (!isNew && address != null) {
            LatLng position = parsePosition(address.getAddressLat(), address.getAddressLong());
            if (position != null) return position;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) return new LatLng(location.getLatitude(), location.getLongitude());
                }
            }
        }
        LatLng stored = parsePosition(ApiLocalStore.getInstance(this).getRestLocLat(), ApiLocalStore.getInstance(this).getRestLocLng());
        return stored != null ? stored : new LatLng(0, 0);
    }

    public final LatLng parsePosition(String latitude, String longitude) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) return null;
        try {
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Moves the map to the first place the device's geocoder finds for the text.
     */
    public final void searchPlace(String query) {
        if (TextUtils.isEmpty(query) || googleMap == null) return;
        hideKeyboard();
        List<Address> places = null;
        try {
            places = new Geocoder(this).getFromLocationName(query, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (places == null || places.isEmpty()) {
            Toast.makeText(this, R.string.location_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(places.get(0).getLatitude(), places.get(0).getLongitude()), 16.0F));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgViewBack:
                finish();
                break;
            case R.id.imgViewCross:
                edtTextSearch.setText("");
                break;
            case R.id.btnConfirm:
                if (googleMap != null) openAddressForm(googleMap.getCameraPosition().target, false);
                break;
            case R.id.btnSkip:
                if (googleMap != null) openAddressForm(googleMap.getCameraPosition().target, true);
                break;
        }
    }

    /**
     * An edited address takes the position and goes on to EditAddressActivity. A new one goes to
     * AddAddressActivity with the map's picture saved in the app's files (the cache is cleared
     * whenever a screen closes).
     */
    public final void openAddressForm(final LatLng position, final boolean skip) {
        if (!isNew && address != null) {
            address.setAddressLat(String.valueOf(position.latitude));
            address.setAddressLong(String.valueOf(position.longitude));
            Intent intent = new Intent(this, EditAddressActivity.class);
            intent.putExtras(getIntent());
            intent.putExtra("address_array", address);
            startActivity(intent);
            return;
        }
        googleMap.snapshot(bitmap -> {
            File file = new File(getFilesDir(), "map_address.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(AddMapAddressActivity.this, AddAddressActivity.class);
            intent.putExtras(getIntent());
            intent.putExtra("file", file.getAbsolutePath());
            intent.putExtra("latitude", String.valueOf(position.latitude));
            intent.putExtra("longitude", String.valueOf(position.longitude));
            intent.putExtra("isSKip", skip);
            startActivity(intent);
        });
    }

    @Override
    public void onJsonResponse(JSONObject responseObj, String Jresponse, String apiCall) {
    }

    @Override
    public void onResponse2(String response, String apiCall) {
    }

    @Override
    public void onError2(Throwable error, String apiCall) {
    }
}
