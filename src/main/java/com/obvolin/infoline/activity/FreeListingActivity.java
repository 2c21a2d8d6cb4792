/*
 * Shows a business-listing form, validates what the user typed, and sends it with a business type
 * and the stored language to a web service. onCreate binds the views and routes both the submit
 * button and the back arrow to onClick. On submit, onClick turns the checked radio button into
 * businessType, writes trimmed text back into every field, checks the six required fields and the
 * mobile length, and only then calls sendRequestWithProgress. The onJsonResponse and onResponse2
 * overrides react only to a non-empty message string: the first shows it as a toast and closes the
 * screen, the second shows it in a SingleActionDialog and leaves the screen open.
 */
package com.obvolin.infoline.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.obvolin.infoline.R;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class FreeListingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgViewBack) public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle) public TextView txtCategoryTitle;
    @BindView(R.id.edtTxtBusinessName) public TextInputEditText edtTxtBusinessName;
    @BindView(R.id.edtTxtFullName) public TextInputEditText edtTxtFullName;
    @BindView(R.id.edtTxtLocation) public TextInputEditText edtTxtLocation;
    @BindView(R.id.edtTxtMobileNumber) public TextInputEditText edtTxtMobileNumber;
    @BindView(R.id.edtTxtEmailId) public TextInputEditText edtTxtEmailId;
    @BindView(R.id.edtTxtCnfBusinessActivity) public TextInputEditText edtTxtCnfBusinessActivity;
    @BindView(R.id.edtTxtGroupName) public TextInputEditText edtTxtGroupName;
    @BindView(R.id.edtTxtAddress) public TextInputEditText edtTxtAddress;
    @BindView(R.id.edtTxtLandmark) public TextInputEditText edtTxtLandmark;
    @BindView(R.id.edtTxtLandlineNo) public TextInputEditText edtTxtLandlineNo;
    @BindView(R.id.edtTxtWebsite) public TextInputEditText edtTxtWebsite;
    @BindView(R.id.radioGroup) public RadioGroup radioGroup;
    @BindView(R.id.btnSubmit) public Button btnSubmit;

    /**
     * Sent as the "type" parameter; it becomes "1" only when the checked button's trimmed label
     * equals "New Business" ignoring case, and "0" for any other label.
     */
    public String businessType = "0";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_free_listing);
        // Must run after setContentView, since the views are looked up in the inflated layout; the
        // two listener calls below need btnSubmit and imgViewBack to be non-null.
        ButterKnife.bind(this);
        btnSubmit.setOnClickListener(this);
        imgViewBack.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast needs the application object to be a DaleelApplication; otherwise every resume
        // throws ClassCastException.
        Utils.trackScreen((DaleelApplication) getApplication(),FreeListingActivity.this,"FreeListing Page");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnSubmit : {
                try {
                    // With no button checked, getCheckedRadioButtonId returns -1, findViewById
                    // returns null and getText throws; the catch below swallows it, so
                    // businessType keeps its last value, which is "0" on the first submit.
                    RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
                    if(radioButton.getText().toString().trim().equalsIgnoreCase("New Business")){
                        businessType = "1";
                    }else {
                        businessType = "0";
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The trimmed text is written back into each field so the length checks below
                // treat whitespace-only input as empty, and the user sees what will be sent.
                edtTxtBusinessName.setText(edtTxtBusinessName.getText().toString().trim());
                edtTxtFullName.setText(edtTxtFullName.getText().toString().trim());
                edtTxtLocation.setText(edtTxtLocation.getText().toString().trim());
                edtTxtMobileNumber.setText(edtTxtMobileNumber.getText().toString().trim());
                edtTxtEmailId.setText(edtTxtEmailId.getText().toString().trim());
                edtTxtCnfBusinessActivity.setText(edtTxtCnfBusinessActivity.getText().toString().trim());
                edtTxtGroupName.setText(edtTxtGroupName.getText().toString().trim());
                edtTxtAddress.setText(edtTxtAddress.getText().toString().trim());
                edtTxtLandmark.setText(edtTxtLandmark.getText().toString().trim());
                edtTxtLandlineNo.setText(edtTxtLandlineNo.getText().toString().trim());
                edtTxtWebsite.setText(edtTxtWebsite.getText().toString().trim());
                // Only these six fields are mandatory; group name, address, landmark, landline and
                // website may be sent as empty strings.
                if (edtTxtBusinessName.getText().toString().length()>0 && edtTxtFullName.getText().toString().length()>0
                        && edtTxtLocation.getText().toString().length()>0 && edtTxtMobileNumber.getText().toString().length()>0
                        && edtTxtEmailId.getText().toString().length()>0 &&
                        edtTxtCnfBusinessActivity.getText().toString().length()>0) {
                    // This is only a length check on the trimmed text, with no digit check: "123"
                    // is rejected and "12a4" passes.
                    if(edtTxtMobileNumber.getText().toString().length()<=3){
                        Toast.makeText(getApplication(), R.string.biz_valid_mobile, Toast.LENGTH_LONG).show();
                    }else {
                        // When hasInternet returns false, this branch sends nothing and shows no
                        // message of its own.
                        if (hasInternet()) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("business_name", edtTxtBusinessName.getText().toString().trim());
                            params.put("full_name", edtTxtFullName.getText().toString().trim());
                            params.put("location", edtTxtLocation.getText().toString().trim());
                            params.put("mobile", edtTxtMobileNumber.getText().toString().trim());
                            params.put("email_address", edtTxtEmailId.getText().toString().trim());
                            params.put("business_activity", edtTxtCnfBusinessActivity.getText().toString().trim());
                            params.put("business_group_name", edtTxtGroupName.getText().toString().trim());
                            params.put("address", edtTxtAddress.getText().toString().trim());
                            params.put("landmark", edtTxtLandmark.getText().toString().trim());
                            params.put("landline_contact", edtTxtLandlineNo.getText().toString().trim());
                            params.put("website", edtTxtWebsite.getText().toString().trim());
                            params.put("type", businessType);
                            ApiLocalStore apiHandler = ApiLocalStore.getInstance(this);
                            String language = apiHandler.getLanguage();
                            params.put("lang", language);
                            String url = "https://www.directory.example/webservice/newbusiness";
                            // The request carries every field, even the empty optional ones, plus
                            // the "type" and "lang" entries.
                            sendRequestWithProgress(url, params, "notification");
                        }
                    }
                }else{
                    Toast.makeText(getApplication(), R.string.enter_mandatory_fields, Toast.LENGTH_LONG).show();
                }
                // Without this break, a submit would fall through into the back case and call
                // finish.
                break;
            }
            case R.id.imgViewBack : {
                finish();
                break;
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        // An empty message leaves the form open with nothing shown; a non-empty one is shown briefly
        // and the activity finishes.
        if(!TextUtils.isEmpty(message)) {
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
            FreeListingActivity.this.finish();
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {

    }

    @Override
    public void onResponse2(String message, String tag) {
            if(!TextUtils.isEmpty(message)) {
                // Unlike onJsonResponse, this keeps the form open and shows the message in a
                // dialog built on the inherited activity reference.
                new SingleActionDialog(activity, message, true);
            }
    }
}
