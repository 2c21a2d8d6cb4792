/*
 * Collects a mobile number, checks it locally and asks the server to send an OTP to it. It then
 * either opens the OTP screen or hands the OTP data back to its caller. onCreate copies the launch
 * extras into the flag fields, which decide which buttons show and which of three exits
 * onJsonResponse takes. JSON replies arrive in onJsonResponse and plain-text replies in
 * onResponse2. Back and skip both close the screen, and report RESULT_OK only when it was opened
 * from login.
 */
package com.obvolin.infoline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.obvolin.infoline.R;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class MobileNumberActivity extends BaseActivity {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.edtTxtPhoneNumber)
    public TextInputEditText edtTxtPhoneNumber;
    @BindView(R.id.btnSendOTP)
    public Button btnSendOTP;
    @BindView(R.id.btnSkipOTP)
    public Button btnSkipOTP;
    /**
     * Sent as userid and forwarded onward; it becomes null when the intent has no user_id extra.
     */
    public String extraUserId = "";
    /**
     * The true defaults of the two visibility flags count only when there is no intent; otherwise
     * extras defaulting to false replace them.
     */
    public boolean showSkipButton = true, showBackButton = true, fromEmptyPhone, social, alreadyLoggedIn, fromLogin;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utils.applyLanguage(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_number);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            if (getIntent().getStringExtra("number") != null) {
                edtTxtPhoneNumber.setText(getIntent().getStringExtra("number"));
            }
            fromEmptyPhone = getIntent().getBooleanExtra("is_from_empty_phone_num", false);
            extraUserId = getIntent().getStringExtra("user_id");
            showSkipButton = getIntent().getBooleanExtra("isShowSkipBtn", false);
            showBackButton = getIntent().getBooleanExtra("isShowBackBtn", false);
            alreadyLoggedIn = ApiLocalStore.getInstance(MobileNumberActivity.this).isUserLoggedIn();
            social = getIntent().getBooleanExtra("isSocial", false);
            fromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        }
        imgViewBack.setOnClickListener(view -> {
            // Only a caller that came from login gets RESULT_OK; others receive the activity's
            // default cancelled result.
            if (fromLogin) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        });
        if (showSkipButton) {
            btnSkipOTP.setVisibility(View.VISIBLE);
        } else {
            btnSkipOTP.setVisibility(View.GONE);
        }
        if (showBackButton) {
            imgViewBack.setVisibility(View.VISIBLE);
        } else {
            imgViewBack.setVisibility(View.GONE);
        }
        btnSendOTP.setOnClickListener(view -> {
            // The checks run in order on the trimmed text: empty, shorter than 8 characters, then
            // a first digit other than 9 or 7. Each failure shows a dialog and sends nothing. For
            // example, "81234567" fails the third check and "91234567" is sent.
            if (edtTxtPhoneNumber.getText().toString().trim().isEmpty()) {
                new SingleActionDialog(activity, getString(R.string.enter_phone_num_msg), true);
            } else if (edtTxtPhoneNumber.getText().toString().trim().length() < 8) {
                new SingleActionDialog(activity, getString(R.string.enter_valid_phone_num_msg), true);
            // Mobile numbers have to start with 9 or 7
            } else if (!edtTxtPhoneNumber.getText().toString().trim().substring(0, 1).equals("9") && !edtTxtPhoneNumber.getText().toString().trim().substring(0, 1).equals("7")) {
                new SingleActionDialog(activity, getString(R.string.biz_valid_mobile), true);
            } else {
                HashMap<String, String> param = new HashMap<>();
                param.put("userid", extraUserId);
                // The number is sent as typed, without the trim the checks used.
                param.put("mobile", edtTxtPhoneNumber.getText().toString());
                param.put("language", language);
                // The reply reaches onJsonResponse or onResponse2; neither handler reads the tag
                // o.
                sendRequestWithProgress("https://www.directory.example/webservice/send-otp-number", param, "o");
            }
        });
        btnSkipOTP.setOnClickListener(view -> {
            // The skip flag is stored as the string 1 whichever caller opened the screen.
            ApiLocalStore.getInstance(MobileNumberActivity.this).setSkippedOtp("1");
            if (fromLogin) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        });
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String request_type) {
        // social wins over alreadyLoggedIn. Both launch the OTP screen with the server's resend
        // timings and code, and they differ only in passing isSocial or isAlreadyLogin.
        if (social) {
            Intent intent = new Intent(activity, OTPActivity.class);
            intent.putExtra("resend_time", response.optString("resend_time"));
            intent.putExtra("resend_count", response.optString("resend_count"));
            intent.putExtra("resend_key_delay", response.optString("resend_key_delay"));
            intent.putExtra("otp_code", response.optString("otp_code"));
            intent.putExtra("phone_number", edtTxtPhoneNumber.getText().toString());
            intent.putExtra("user_id", extraUserId);
            intent.putExtra("isShowSkipBtn", showSkipButton);
            intent.putExtra("isShowBackBtn", showBackButton);
            intent.putExtra("isSocial", social);
            // With SINGLE_TOP, an OTP screen already on top receives this intent instead of being
            // created again.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (alreadyLoggedIn) {
            Intent intent = new Intent(activity, OTPActivity.class);
            intent.putExtra("resend_time", response.optString("resend_time"));
            intent.putExtra("resend_count", response.optString("resend_count"));
            intent.putExtra("resend_key_delay", response.optString("resend_key_delay"));
            intent.putExtra("otp_code", response.optString("otp_code"));
            intent.putExtra("phone_number", edtTxtPhoneNumber.getText().toString());
            intent.putExtra("user_id", extraUserId);
            intent.putExtra("isShowSkipBtn", showSkipButton);
            intent.putExtra("isShowBackBtn", showBackButton);
            intent.putExtra("isAlreadyLogin", alreadyLoggedIn);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            // With neither flag set, nothing is launched. The OTP data goes back as the result,
            // without resend_count, and isFromOtherScreen is echoed from the launch intent.
            Intent intent = new Intent();
            intent.putExtra("resend_time", response.optString("resend_time"));
            intent.putExtra("resend_key_delay", response.optString("resend_key_delay"));
            intent.putExtra("otp_code", response.optString("otp_code"));
            intent.putExtra("phone_number", edtTxtPhoneNumber.getText().toString());
            intent.putExtra("user_id", extraUserId);
            intent.putExtra("isShowSkipBtn", showSkipButton);
            intent.putExtra("isShowBackBtn", showBackButton);
            intent.putExtra("isFromOtherScreen", getIntent().getBooleanExtra("isFromOtherScreen", false));
            setResult(RESULT_OK, intent);
        }
        // Every branch closes this screen, so it does not remain behind the OTP screen.
        finish();
    }

    @Override
    public void onResponse2(String response, String tag) {
        // A null or empty reply is ignored; any other text is shown in a dialog.
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {

    }
}
