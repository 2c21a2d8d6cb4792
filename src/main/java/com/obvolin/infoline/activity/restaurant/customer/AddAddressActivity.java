/*
 * Builds the screen where a customer saves a new delivery address. It starts from coordinates
 * passed in the intent, or from the stored restaurant location, asks the server to resolve them
 * into a location and area, lets the user fill in floor, way, building and flat details, and posts
 * them as a new address. Server replies come back through onJsonResponse, onResponse2 and
 * onError2, which branch on the request tag given to sendRequestWithProgress
 * ("address_get_location" or "add_address"). latitude, longitude, locationId, areaId and the area
 * names are shared state: the location reply or onResume fills them, and Save and the add_address
 * reply read them.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.textInputLayout9)
    public LinearLayout textInputLayout9;
    @BindView(R.id.btnSave)
    public Button btnSave;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.edtTxtMobileNumber)
    public TextInputEditText edtTxtMobileNumber;
    @BindView(R.id.edtTxtLandmark)
    public TextInputEditText edtTxtLandmark;
    @BindView(R.id.edtTxtFlatNumber)
    public TextInputEditText edtTxtFlatNumber;
    @BindView(R.id.edtTxtBuildingNumber)
    public TextInputEditText edtTxtBuildingNumber;
    @BindView(R.id.edtTxtWayNumber)
    public TextInputEditText edtTxtWayNumber;
    @BindView(R.id.edtTxtFloorNumber)
    public TextInputEditText edtTxtFloorNumber;
    @BindView(R.id.edtTxtHomeOffice)
    public TextInputEditText edtTxtHomeOffice;
    @BindView(R.id.imgViewAddress)
    public ImageView imgViewAddress;
    /**
     * Coordinates kept as text. onCreate rejects a pair where either is empty or equal to the
     * exact string "0.0". They are sent unchanged, both as the lookup query and as the saved
     * address position.
     */
    public String latitude="", longitude="";
    @BindView(R.id.textViewLocation)
    public TextView textViewLocation;
    /**
     * Empty until the location lookup succeeds or onResume takes a changed location. Save refuses
     * to run while locationId is empty or the literal "null".
     */
    public String locationId="", areaId="";
    /**
     * Set from the "isSKip" extra. When true, onCreate uses the stored restaurant coordinates
     * instead of the intent's.
     */
    public Boolean isSkip = false;

    /**
     * Area names come from the location reply or from the temp area entries. Only the PreCheckout
     * save writes them back to ApiLocalStore.
     */
    public String areaName = "",areaArName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.layout_new_address);
        // Binding must come before any bound view is touched below; every @BindView field is null
        // until this call.
        ButterKnife.bind(this);

        String fileUri;
        // Without a network the location cannot be resolved, so a dialog closes the activity on
        // either button and setup stops here.
        if (!new AppUtils().isNetworkAvailable(this)) {
            new SingleActionDialog(this, getResources().getString(R.string.no_internet), true).setListener(new SingleActionDialog.onClickListener() {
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

        if (getIntent() != null) {
            fileUri = getIntent().getStringExtra("file");
            latitude = getIntent().getStringExtra("latitude");
            longitude = getIntent().getStringExtra("longitude");
            isSkip = getIntent().getBooleanExtra("isSKip", false);

            // With isSkip, the intent's coordinates are discarded and the restaurant location
            // stored in ApiLocalStore is used instead.
            if (isSkip) {
                latitude = ApiLocalStore.getInstance(activity).getRestLocLat();
                longitude = ApiLocalStore.getInstance(activity).getRestLocLng();
            }

            if(!TextUtils.isEmpty(ApiLocalStore.getInstance(this).getMobileNumber())){
                edtTxtMobileNumber.setText(ApiLocalStore.getInstance(this).getMobileNumber());
            }
            // fileUri is the "file" extra, a path to an image. decodeFile returns null when the
            // file can't be decoded, which leaves the view without a picture.
            File imgFile = new File(fileUri);
            Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(imgFile));
            imgViewAddress.setImageBitmap(bitmap);
        }

        txtCategoryTitle.setText(R.string.new_address);

        // Coordinates count as valid only when both are non-empty and neither is the exact string
        // "0.0". Otherwise a dialog closes the screen and no lookup is sent.
        if((!TextUtils.isEmpty(latitude)) && (!TextUtils.isEmpty(longitude)) && (!latitude.equals("0.0")) && (!longitude.equals("0.0"))){
        }else {
            new SingleActionDialog(activity, getResources().getString(R.string.selected_address_not_having_valid_location), true).setListener(new SingleActionDialog.onClickListener() {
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

        // The reply arrives in onJsonResponse under "address_get_location" and fills locationId,
        // areaId, the area names and the location label.
        requestLocation();


            // Listeners are attached only after every check above passes, so an early return
            // leaves Save and the location row without click handling.
            imgViewBack.setOnClickListener(v->{
                finish();
            });
            btnSave.setOnClickListener(this);
            textInputLayout9.setOnClickListener(this);

    }

    /**
     * Sends the current latitude and longitude, tagged "address_get_location". onCreate calls it
     * once, and retryLocationRequest calls it again whenever a failure dialog's retry button is
     * pressed.
     */
    public final void requestLocation() {

        HashMap<String, String> map = new HashMap();
        map.put("latitude","" + latitude);
        map.put("longitude", ""+ longitude);
        sendRequestWithProgress("https://www.app-service.example/webservice/getlocation", map, "address_get_location");
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Add Address Page");

        // Runs on every resume but acts only when both change flags read "YES". Resetting both to
        // "NO" first means a changed location is applied once. The label uses the English name
        // when language is "en", otherwise the Arabic one.
        if (ApiLocalStore.getInstance(activity).getLocChanged().equalsIgnoreCase("YES") && ApiLocalStore.getInstance(activity).getLocAddAddressChanged().equalsIgnoreCase("YES")) {

            ApiLocalStore.getInstance(activity).setLocChanged("NO");
            ApiLocalStore.getInstance(activity).setLocAddAddressChanged("NO");
            if (language.equalsIgnoreCase("en")) {
                textViewLocation.setText(ApiLocalStore.getInstance(activity).getTempLocName());
            } else {
                textViewLocation.setText(ApiLocalStore.getInstance(activity).getTempLocNameAr());
            }

            String lat = ApiLocalStore.getInstance(activity).getTempLat();
            String lng = ApiLocalStore.getInstance(activity).getTempLng();

            // The temp coordinates replace the current ones only if they pass the same non-empty
            // and not "0.0" test as onCreate. Otherwise the previous location fields stay and only
            // a dialog is shown, although the label above has already changed.
            if((!TextUtils.isEmpty(lat)) && (!TextUtils.isEmpty(lng)) && (!lat.equals("0.0")) && (!lng.equals("0.0"))){
                areaName = ApiLocalStore.getInstance(activity).getTempArea();
                areaArName = ApiLocalStore.getInstance(activity).getTempAreaAr();
                latitude = lat;
                longitude = lng;
                locationId = ApiLocalStore.getInstance(activity).getTempLocId();
                areaId = ApiLocalStore.getInstance(activity).getTempAreaId();
            }else {
                new SingleActionDialog(activity, getResources().getString(R.string.selected_address_not_having_valid_location), true);
            }

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.imgBackPress:
                finish();
                break;
            case R.id.textInputLayout9:

                // Coming from PreCheckout, the location cannot be changed here and a dialog says
                // so. In this class, a new location picked elsewhere is applied only through the
                // flags checked in onResume.
                if (getIntent().getStringExtra("isFrom") != null && getIntent().getStringExtra("isFrom").equalsIgnoreCase("PreCheckout")) {
                    new SingleActionDialog(activity, getString(R.string.change_location_from_map), true);

                } else {
                    Intent intent = new Intent(activity, ChangeLocationInAddAddressActivity.class);
                    intent.putExtra("isFrom", "Restaurants");
                    startActivity(intent);
                }
                break;
            case R.id.btnSave:

                // Save needs a resolved location first. A blank mobile number, or one typed as
                // "null", is refused next.
                if (TextUtils.isEmpty(locationId) || locationId.equalsIgnoreCase("null")) {
                    Toast.makeText(this, R.string.please_select_location, Toast.LENGTH_SHORT).show();
                    return;
                } else if (locationId.equalsIgnoreCase("") || locationId.equalsIgnoreCase("null") ||
                        edtTxtMobileNumber.getText().toString().trim().equalsIgnoreCase("") || edtTxtMobileNumber.getText().toString().trim().equalsIgnoreCase("null")){
                    Toast.makeText(this, R.string.please_enttt, Toast.LENGTH_SHORT).show();
                    return;
                }


                // Non-blank parts are joined in the fixed order floor, way, building, flat, using
                // prefixes FL:, w:, B:, F: and commas, and the location label is appended. For
                // example, floor "2", way blank, building "14", flat "3" and label "Central" give
                // "FL:2,B:14,F:3,Central". Blankness is tested on trimmed text, but the untrimmed
                // text is appended.
                String fullAddress ="";

                if (edtTxtFloorNumber.getText().toString().trim().length()>0){
                    fullAddress = "FL:"+edtTxtFloorNumber.getText();
                }

                if (edtTxtWayNumber.getText().toString().trim().length()>0){
                    if (fullAddress.isEmpty()){
                        fullAddress =  "w:" + edtTxtWayNumber.getText();
                    }else {
                        fullAddress =   fullAddress + ",w:"+edtTxtWayNumber.getText();
                    }
                }

                if (edtTxtBuildingNumber.getText().toString().trim().length()>0){
                    if (fullAddress.isEmpty()){
                        fullAddress =  "B:" + edtTxtBuildingNumber.getText();
                    }else {
                        fullAddress =  fullAddress + ",B:"+edtTxtBuildingNumber.getText();
                    }
                }

                if (edtTxtFlatNumber.getText().toString().trim().length()>0){
                    if (fullAddress.isEmpty()){
                        fullAddress =  "F:" + edtTxtFlatNumber.getText();
                    }else {
                        fullAddress =  fullAddress + ",F:"+edtTxtFlatNumber.getText();
                    }
                }


                // With no parts filled, the full address is just the location label.
                if (fullAddress.length() > 0){
                    fullAddress = fullAddress + ","+ textViewLocation.getText().toString().trim();
                }else {
                    fullAddress = textViewLocation.getText().toString().trim();
                }


                HashMap<String, String> map = new HashMap();

                // The userId value goes out as "userid" and language as "lang"; the same language is
                // compared with "en" elsewhere in this class to pick English text.
                map.put("userid", userId);
                map.put("lang", language);
                map.put("location_name", edtTxtHomeOffice.getText().toString().trim());
                map.put("mobile", edtTxtMobileNumber.getText().toString().trim());
                map.put("floor", edtTxtFloorNumber.getText().toString().trim());
                map.put("way", edtTxtWayNumber.getText().toString().trim());
                map.put("building", edtTxtBuildingNumber.getText().toString().trim());
                map.put("flat", edtTxtFlatNumber.getText().toString().trim());
                map.put("full_address", fullAddress);
                map.put("address_lat", latitude);
                map.put("address_long", longitude);
                map.put("locationid", locationId);
                map.put("areaid", areaId);
                map.put("landmark", edtTxtLandmark.getText().toString().trim());


                // The reply comes back to onJsonResponse tagged "add_address".
                sendRequestWithProgress("https://www.app-service.example/webservice/add_address", map, "add_address");
                break;
        }
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String message, String requestCode) {

        // An "add_address" reply is handled without reading any status from jsonObject. Only the
        // "address_id" field is used, and only on the PreCheckout path.
        if (requestCode.equalsIgnoreCase("add_address")) {

            if (getIntent().getStringExtra("isFrom") != null && getIntent().getStringExtra("isFrom").equalsIgnoreCase("PreCheckout")) {


                // Rebuilds the same full address as onClick from the current field contents, so
                // the two builders must stay in step for the stored delivery address to match what
                // was sent.
                String fullAddress ="";

                if (edtTxtFloorNumber.getText().toString().trim().length()>0){
                    fullAddress = "FL:"+edtTxtFloorNumber.getText();
                }

                if (edtTxtWayNumber.getText().toString().trim().length()>0){
                    if (fullAddress.isEmpty()){
                        fullAddress =  "w:" + edtTxtWayNumber.getText();
                    }else {
                        fullAddress =   fullAddress + ",w:"+edtTxtWayNumber.getText();
                    }
                }

                if (edtTxtBuildingNumber.getText().toString().trim().length()>0){
                    if (fullAddress.isEmpty()){
                        fullAddress =  "B:" + edtTxtBuildingNumber.getText();
                    }else {
                        fullAddress =  fullAddress + ",B:"+edtTxtBuildingNumber.getText();
                    }
                }

                if (edtTxtFlatNumber.getText().toString().trim().length()>0){
                    if (fullAddress.isEmpty()){
                        fullAddress =  "F:" + edtTxtFlatNumber.getText();
                    }else {
                        fullAddress =  fullAddress + ",F:"+edtTxtFlatNumber.getText();
                    }
                }


                if (fullAddress.length() > 0){
                    fullAddress = fullAddress + ","+ textViewLocation.getText().toString().trim();
                }else {
                    fullAddress = textViewLocation.getText().toString().trim();
                }


                // The displayed label is written to both the English and Arabic keys. These
                // restaurant location values are stored before the coordinate check below, so they
                // persist even when that check stops the flow.
                ApiLocalStore.getInstance(activity).setRestLocName(textViewLocation.getText().toString().trim());
                ApiLocalStore.getInstance(activity).setRestLocNameAr(textViewLocation.getText().toString().trim());
                ApiLocalStore.getInstance(activity).setRestLocIdName(textViewLocation.getText().toString().trim());
                ApiLocalStore.getInstance(activity).setRestLocIdNameAr(textViewLocation.getText().toString().trim());
                ApiLocalStore.getInstance(getApplicationContext()).setRestAreaName(areaName);
                ApiLocalStore.getInstance(getApplicationContext()).setRestAreaNameAr(areaArName);
                ApiLocalStore.getInstance(activity).setRestLocLat(String.valueOf(latitude));
                ApiLocalStore.getInstance(activity).setRestLocLng(String.valueOf(longitude));
                ApiLocalStore.getInstance(activity).setRestLocId(String.valueOf(locationId));
                ApiLocalStore.getInstance(activity).setRestAreaId(String.valueOf(areaId));

                // Same empty and "0.0" test as onCreate. A failing pair shows a dialog and leaves
                // the delivery address keys untouched.
                if((TextUtils.isEmpty(latitude)) || (TextUtils.isEmpty(longitude)) || (latitude.equals("0.0")) || (longitude.equals("0.0"))){
                    new SingleActionDialog(activity, getResources().getString(R.string.check_your_network), true);
                    return;
                }

                // optString returns an empty string when "address_id" is absent, so the stored id
                // can be empty.
                ApiLocalStore.getInstance(activity).setDeliveryAddressId(String.valueOf(jsonObject.optString("address_id")));
                ApiLocalStore.getInstance(activity).setDeliveryAddressLat(String.valueOf(latitude));
                ApiLocalStore.getInstance(activity).setDeliveryAddressLng(String.valueOf(longitude));
                ApiLocalStore.getInstance(activity).setDeliveryAddress(fullAddress);
                ApiLocalStore.getInstance(activity).setDeliveryAddressAr(fullAddress);
                ApiLocalStore.getInstance(activity).setDeliveryAddressLocName(textViewLocation.getText().toString().trim());
                ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr(textViewLocation.getText().toString().trim());

                Intent intent = new Intent(activity, CheckoutActivity.class);
                intent.putExtra("isFrom", "PreCheckout");
                finish();
                startActivity(intent);
            } else {

                // Other callers return to ChooseAddressActivity. FLAG_ACTIVITY_CLEAR_TOP brings an
                // existing instance forward and closes the screens above it. Only an isFrom of
                // "ChangeLocationActivity" is passed on.
                Intent intent = new Intent(getApplicationContext(), ChooseAddressActivity.class);
                if(getIntent().getStringExtra("isFrom") != null &&  getIntent().getStringExtra("isFrom").equals("ChangeLocationActivity")){
                    intent.putExtra("isFrom","ChangeLocationActivity");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }else if (requestCode.equalsIgnoreCase("address_get_location")) {


            // An empty id or the text "null" counts as no location and leads to the retry dialog;
            // any other value is accepted along with the names and area id beside it.
            String replyLocationId = jsonObject.optString("loc_id");
            if (!TextUtils.isEmpty(replyLocationId) && (!replyLocationId.equalsIgnoreCase("null"))) {

                locationId = replyLocationId;
                String location = jsonObject.optString("loc_name");
                String arLocation= jsonObject.optString("loc_ar_name");
                areaId = jsonObject.optString("area_id");
                areaName = jsonObject.optString("area_name");
                areaArName = jsonObject.optString("area_ar_name");

                if (language.equalsIgnoreCase("en")){
                    textViewLocation.setText(location);
                }else {
                    textViewLocation.setText(arLocation);
                }

                textViewLocation.setTextColor(getResources().getColor(R.color.colorAccent));

                // The mobile field is refilled from the stored number, overwriting anything typed
                // before the reply arrived.
                edtTxtMobileNumber.setText(ApiLocalStore.getInstance(this).getMobileNumber());

            } else {
                new SingleActionDialog(activity, getResources().getString(R.string.invalid_location_details_from_server), true).setListener(new SingleActionDialog.onClickListener() {

                    @Override
                    public void onPositive() {
                        // Retry sends the same lookup again through retryLocationRequest; closing
                        // the dialog finishes the screen.
                        AddAddressActivity.retryLocationRequest(AddAddressActivity.this);
                    }

                    @Override
                    public void onNegative() {
                        finish();
                    }
                });
                return;
            }

        }
    }

    @Override
    public void onResponse2(String response, String requestCode) {

        // An empty response text is ignored. For the location lookup it offers retry or close,
        // since the screen cannot save without a location; for other codes it only shows the text.
        if (!TextUtils.isEmpty(response)) {
            if((!TextUtils.isEmpty(requestCode)) && (requestCode.equalsIgnoreCase("address_get_location"))){
                new SingleActionDialog(this, getResources().getString(R.string.daleel_1010), response,
                        getResources().getString(R.string.retry),
                        getResources().getString(R.string.close), true).setListener(new SingleActionDialog.onClickListener() {
                    @Override
                    public void onPositive() {
                        AddAddressActivity.retryLocationRequest(AddAddressActivity.this);
                    }

                    @Override
                    public void onNegative() {
                        finish();
                    }
                });
                return;
            }else {
                new SingleActionDialog(this, response, true);
            }
        }
    }

    @Override
    public void onError2(Throwable error, String requestCode) {

        // A failed location lookup offers retry or close with a no-network message. Failures of
        // other requests show the throwable's message, and a null throwable is ignored.
        if (error != null) {
            if((!TextUtils.isEmpty(requestCode)) && (requestCode.equalsIgnoreCase("address_get_location"))){
                new SingleActionDialog(this, getResources().getString(R.string.daleel_1010), getResources().getString(R.string.no_network_access),
                        getResources().getString(R.string.retry),
                        getResources().getString(R.string.close), true).setListener(new SingleActionDialog.onClickListener() {
                    @Override
                    public void onPositive() {
                        AddAddressActivity.retryLocationRequest(AddAddressActivity.this);
                    }

                    @Override
                    public void onNegative() {
                        finish();
                    }
                });
                return;
            }else {
                new SingleActionDialog(this, error.getMessage(), true);
            }
        }
    }


    /**
     * Static entry that runs requestLocation on the given activity; the dialog listeners in this
     * class call it with AddAddressActivity.this.
     */
    public static void retryLocationRequest(AddAddressActivity target) {
        target.requestLocation();
    }

}
