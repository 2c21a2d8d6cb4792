/*
 * Lets the user change a saved delivery address. The form is filled from the address object passed
 * in the launching intent, and the server is then asked to resolve the location and area for the
 * saved coordinates. Saving posts the edited fields back to the server. The lookup response
 * overwrites locationId, areaId and the address's location and area names, so a save sends
 * whatever the last lookup returned, or the intent's values if no lookup has answered yet.
 * Responses are told apart by the method-name string given with each request, and a successful
 * edit returns to ChooseAddressActivity.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.resto_block.ChooseAddressItem;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edtTxtHomeOffice)
    public TextInputEditText edtTxtHomeOffice;
    @BindView(R.id.edtTxtMobileNumber)
    public TextInputEditText edtTxtMobileNumber;
    @BindView(R.id.edtTxtFloorNumber)
    public TextInputEditText edtTxtFloorNumber;
    @BindView(R.id.edtTxtWayNumber)
    public TextInputEditText edtTxtWayNumber;
    @BindView(R.id.edtTxtBuildingNumber)
    public TextInputEditText edtTxtBuildingNumber;
    @BindView(R.id.edtTxtFlatNumber)
    public TextInputEditText edtTxtFlatNumber;
    @BindView(R.id.textViewLocation)
    public TextView textViewLocation;
    @BindView(R.id.textInputLayout9)
    public LinearLayout textInputLayout9;
    @BindView(R.id.edtTxtLandmark)
    public TextInputEditText edtTxtLandmark;
    @BindView(R.id.btnSave)
    public Button btnSave;

    @BindView(R.id.imgViewAddress)
    public ImageView imgViewAddress;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    /**
     * Coordinates stay as the strings read from the address and are sent unchanged with both
     * requests.
     */
    public String addressLatitude = "", addressLongitude = "";
    /**
     * Starts empty; the save check treats both "" and the text "null" as missing, so a value that
     * became the text "null" also blocks saving.
     */
    public String locationId = "";
    public String areaId = "";
    /**
     * Address being edited. It is read from the intent, then updated with the names from the
     * location lookup, and it supplies the address id and the names used in the full address
     * string.
     */
    public ChooseAddressItem.Datum address;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.layout_new_address);
        // Binding must follow setContentView so that the annotated views exist in the inflated
        // layout; every view field used below depends on it.
        ButterKnife.bind(this);

        frameLayout.setVisibility(View.GONE);
        imgViewAddress.setVisibility(View.GONE);
        txtCategoryTitle.setText(R.string.edit_address);

        if (getIntent() != null) {
            // getSerializableExtra yields null when the intent has no "address_array" extra, which
            // falls into the check below.
            address = (ChooseAddressItem.Datum) getIntent().getSerializableExtra("address_array");
        }

        // With no address there is nothing to fill in, so either dialog button finishes the
        // screen. Returning early also skips the listener wiring and the location request.
        if (address == null) {
            SingleActionDialog dialog = new SingleActionDialog(this, getResources().getString(R.string.daleel_1010), getResources().getString(R.string.unable_to_edit_address), true);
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
            return;
        }

        // Until the lookup answers, the location row shows only the area name; the response
        // replaces it with "location (area)".
        textViewLocation.setText(address.getAreaName());
        addressLatitude = address.getAddressLat();
        addressLongitude = address.getAddressLong();
        locationId = String.valueOf(address.getLocationId());
        areaId = String.valueOf(address.getAreaId());

        edtTxtHomeOffice.setText(address.getLocationName());
        edtTxtMobileNumber.setText(address.getMobile());
        edtTxtFloorNumber.setText(address.getFloor());
        edtTxtWayNumber.setText(address.getWay());
        edtTxtBuildingNumber.setText(address.getBuilding());
        edtTxtFlatNumber.setText(address.getFlat());
        edtTxtLandmark.setText(address.getLandmark());

        imgViewBack.setOnClickListener(view -> finish());
        btnSave.setOnClickListener(this);
        textInputLayout9.setOnClickListener(this);

        // Resolve the location and area for the saved coordinates
        HashMap<String, String> params = new HashMap<>();
        // Appending "" turns a null coordinate into the text "null" instead of putting null into
        // the parameter map.
        params.put("latitude", addressLatitude + "");
        params.put("longitude", addressLongitude + "");
        // The answer comes back through onJsonResponse under the method name
        // "address_get_location".
        sendRequestWithProgress("https://www.directory-app.example/webservice/getlocation", params, "address_get_location");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBackPress:
                finish();
                break;
            case R.id.textInputLayout9:
                SingleActionDialog dialog = new SingleActionDialog(activity, getString(R.string.change_location_from_map), true);
                break;
            case R.id.btnSave:
                // The resolved location id, the home/office name and the mobile number are
                // required: each must be non-empty after trimming and must not be the text "null"
                // in any case. Floor, way, building, flat and landmark may be left empty.
                if (locationId.equalsIgnoreCase("") || locationId.equalsIgnoreCase("null") || edtTxtHomeOffice.getText().toString().trim().equalsIgnoreCase("") || edtTxtHomeOffice.getText().toString().trim().equalsIgnoreCase("null")
                        || edtTxtMobileNumber.getText().toString().trim().equalsIgnoreCase("") || edtTxtMobileNumber.getText().toString().trim().equalsIgnoreCase("null")) {
                    Toast.makeText(EditAddressActivity.this, R.string.please_enttt, Toast.LENGTH_SHORT).show();
                } else {
                    // Builds the full address from the way, the location name, the area name and
                    // two fixed string resources. For example, way "12", location "A" and area "B"
                    // give "12, A, B, " followed by the muscat and oman strings. After a lookup,
                    // the names are the ones in the current language.
                    String fullAddress = edtTxtWayNumber.getText().toString().trim() + ", " + address.getLocationIdName() + ", " + address.getAreaName() + ", " + activity.getResources().getString(R.string.muscat) + ", " + activity.getResources().getString(R.string.oman);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", userId);
                    params.put("lang", language);
                    params.put("location_name", edtTxtHomeOffice.getText().toString().trim());
                    params.put("mobile", edtTxtMobileNumber.getText().toString().trim());
                    params.put("floor", edtTxtFloorNumber.getText().toString().trim());
                    params.put("way", edtTxtWayNumber.getText().toString().trim());
                    params.put("building", edtTxtBuildingNumber.getText().toString().trim());
                    params.put("flat", edtTxtFlatNumber.getText().toString().trim());
                    params.put("full_address", fullAddress);
                    params.put("address_lat", addressLatitude);
                    params.put("address_long", addressLongitude);
                    params.put("locationid", locationId);
                    params.put("areaid", areaId);
                    params.put("landmark", edtTxtLandmark.getText().toString().trim());
                    params.put("address_id", address.getAddressId().toString());
                    sendRequestWithProgress("https://www.directory-app.example/webservice/edit_delivery_address", params, "edit_delivery_address");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name through Utils every time the screen returns to the foreground.
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Edit Address Page");
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String url, String methodname) {
        // After a successful save, CLEAR_TOP brings back an existing ChooseAddressActivity and
        // drops the activities above it. This screen finishes before the start, so it is not left
        // in the back stack.
        if (methodname.equalsIgnoreCase("edit_delivery_address")) {
            Intent intent = new Intent(activity, ChooseAddressActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isFrom", "ChangeLocationActivity");
            finish();
            startActivity(intent);

        } else if (methodname.equalsIgnoreCase("address_get_location")) {
            // optString returns "" for a missing key, so a response without "loc_id" leaves
            // locationId empty and the save check will then refuse to send.
            locationId = jsonObject.optString("loc_id");
            String locationName = jsonObject.optString("loc_name"), locationNameAr = jsonObject.optString("loc_ar_name");
            areaId = jsonObject.optString("area_id");
            String areaName = jsonObject.optString("area_name"), areaNameAr = jsonObject.optString("area_ar_name");
            StringBuilder builder = new StringBuilder();
            // When the language is "en", the label and stored names use the English fields; for
            // any other language they use the Arabic ones. Storing the same names into address
            // keeps the full address string in the language that is shown.
            if (language.equalsIgnoreCase("en")) {
                builder.append(locationName);
                builder.append(" (");
                builder.append(areaName);
                builder.append(")");
                address.setLocationIdName(locationName);
                address.setAreaName(areaName);
            } else {
                builder.append(locationNameAr);
                builder.append(" (");
                builder.append(areaNameAr);
                builder.append(')');
                address.setLocationIdName(locationNameAr);
                address.setAreaName(areaNameAr);
            }
            textViewLocation.setText(builder.toString());
            // The accent colour marks the location as resolved from the server.
            textViewLocation.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void onResponse2(String response, String methodName) {
        // Plain-string responses for any method are shown in a dialog; empty ones are ignored.
        if (TextUtils.isEmpty(response)) return;
        new SingleActionDialog(activity, response, true);
    }

    @Override
    public void onError2(Throwable throwable, String methodName) {

    }
}
