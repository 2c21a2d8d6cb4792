/*
 * Checks the one-time code sent to a phone number. MobileNumberActivity (after sending a code),
 * LoginActivity, EditProfileActivity (request 3256) and MyProfileActivity (request 7345, before any
 * code was sent) open it with the number, the user id and the resend rules of the send-otp-number
 * reply: resend_time seconds before the code may be sent again (resend_key_delay when that is 0),
 * and resend_count sends left. A verified number is stored and the screen returns RESULT_OK with
 * the server's status_message; skipping (isShowSkipBtn) marks the OTP as skipped and returns
 * RESULT_OK without it; back returns RESULT_CANCELED.
 */
package com.obvolin.infoline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

public class OTPActivity extends BaseActivity {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.txtPhoneNumber)
    public TextView txtPhoneNumber;
    @BindView(R.id.edtTxtOTP)
    public TextInputEditText edtTxtOTP;
    @BindView(R.id.btnVerifyOTP)
    public Button btnVerifyOTP;
    @BindView(R.id.btnResendOTP)
    public Button btnResendOTP;
    @BindView(R.id.txtResendTimer)
    public TextView txtResendTimer;
    @BindView(R.id.btnSkipOTP)
    public Button btnSkipOTP;

    /**
     * Both are sent with every verify and resend request; phoneNumber becomes "" and otpUserId
     * falls back to the inherited userId when the caller passes no such extra.
     */
    public String phoneNumber = "", otpUserId = "";
    /**
     * Sends left; -1 when the caller gave no count, which puts no limit on resending.
     */
    public int resendCount = -1;
    /**
     * The one countdown that is running, kept so that new resend rules or the end of the screen
     * can cancel it before anything else touches the views.
     */
    public CountDownTimer resendTimer;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utils.applyLanguage(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone_number") != null ? intent.getStringExtra("phone_number") : "";
        otpUserId = intent.getStringExtra("user_id") != null ? intent.getStringExtra("user_id") : userId;
        txtCategoryTitle.setText(getString(R.string.verify));
        txtPhoneNumber.setText(phoneNumber);
        // Both buttons stay hidden unless the caller asks for them, so with neither extra set only
        // a verified code closes the screen from its own buttons.
        imgViewBack.setVisibility(intent.getBooleanExtra("isShowBackBtn", false) ? View.VISIBLE : View.GONE);
        btnSkipOTP.setVisibility(intent.getBooleanExtra("isShowSkipBtn", false) ? View.VISIBLE : View.GONE);

        imgViewBack.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        btnSkipOTP.setOnClickListener(v -> {
            // The result intent is empty, so a skip reaches the caller as RESULT_OK with no
            // is_verified or status_message extras; callers tell the two cases apart by those
            // extras.
            ApiLocalStore.getInstance(activity).setSkippedOtp("1");
            setResult(RESULT_OK, new Intent());
            finish();
        });
        btnVerifyOTP.setOnClickListener(v -> verifyCode());
        btnResendOTP.setOnClickListener(v -> resendCode());

        // The first rules come from the caller's extras; each later resend reply replaces them
        // through onJsonResponse.
        applyResendRules(intent.getStringExtra("resend_time"), intent.getStringExtra("resend_key_delay"),
                intent.getStringExtra("resend_count"));
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "OTP Page");
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps onTick and onFinish from updating views after the activity has
        // been destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Also used for resend_count. Null, empty or non-numeric text gives 0 and surrounding spaces
     * are trimmed, so " 30 " gives 30 and "abc" gives 0, while a negative value such as "-5"
     * passes through unchanged.
     */
    public static int parseSeconds(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Keeps the resend button off until the wait is over, counting the seconds down on screen,
     * and hides it once no sends are left.
     */
    public final void applyResendRules(String resendTime, String resendKeyDelay, String count) {
        // An empty or missing count keeps the previous resendCount, so a reply without
        // resend_count leaves the limit as it was. A count that does not parse becomes 0 and hides
        // the resend controls.
        if (!TextUtils.isEmpty(count)) {
            resendCount = parseSeconds(count);
        }
        // Cancelling the old countdown first stops two timers from both writing the seconds and
        // enabling the button.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        // Only exactly 0 hides resending; -1, meaning no count was ever given, or any negative
        // value leaves the button in place.
        if (resendCount == 0) {
            btnResendOTP.setVisibility(View.GONE);
            txtResendTimer.setVisibility(View.GONE);
            return;
        }
        btnResendOTP.setVisibility(View.VISIBLE);
        // resend_time wins, and resend_key_delay is used only when resend_time parses to 0. For
        // example resend_time "0" with resend_key_delay "45" gives a 45-second wait, but
        // resend_time "-1" is not 0, so the delay is never read and the button is enabled at once.
        int wait = parseSeconds(resendTime);
        if (wait == 0) {
            wait = parseSeconds(resendKeyDelay);
        }
        if (wait <= 0) {
            btnResendOTP.setEnabled(true);
            txtResendTimer.setVisibility(View.GONE);
            return;
        }
        btnResendOTP.setEnabled(false);
        txtResendTimer.setVisibility(View.VISIBLE);
        // The long multiplication keeps a large number of seconds from overflowing int when it is
        // turned into milliseconds.
        resendTimer = new CountDownTimer(wait * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up to whole seconds, so 29,400 ms shows 30 and
                // 600 ms shows 1; the label never shows 0 while counting.
                txtResendTimer.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                txtResendTimer.setVisibility(View.GONE);
                btnResendOTP.setEnabled(true);
            }
        }.start();
    }

    public final void verifyCode() {
        // TextInputEditText may return null text, and input made only of spaces counts as blank.
        String code = edtTxtOTP.getText() == null ? "" : edtTxtOTP.getText().toString().trim();
        if (code.isEmpty()) {
            edtTxtOTP.setError(getString(R.string.cannotbe_blank));
            return;
        }
        hideKeyboard();
        HashMap<String, String> param = new HashMap<>();
        param.put("userid", otpUserId);
        param.put("mobile", phoneNumber);
        param.put("otp", code);
        param.put("language", language);
        // The "verify_otp" tag is handed back with the reply and chooses the branch in
        // onJsonResponse.
        sendRequestWithProgress("https://www.directory.example/webservice/verify-otp-number", param, "verify_otp");
    }

    public final void resendCode() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userid", otpUserId);
        param.put("mobile", phoneNumber);
        param.put("language", language);
        // Nothing here checks resendCount or the timer; the button's visibility and enabled state
        // set by applyResendRules are what limit how often this runs.
        sendRequestWithProgress("https://www.directory.example/webservice/send-otp-number", param, "resend_otp");
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        if ("resend_otp".equals(tag)) {
            // optString gives "" for a missing key, so a reply without resend_count keeps the
            // previous count, and one without either wait field enables the button at once. The
            // count is only ever taken from the server and never lowered here.
            applyResendRules(response.optString("resend_time"), response.optString("resend_key_delay"),
                    response.optString("resend_count"));
            if (!TextUtils.isEmpty(message)) {
                new SingleActionDialog(activity, message, true);
            }
        } else if ("verify_otp".equals(tag)) {
            // The number is stored before the result is set, so the caller finds it already saved
            // when it handles RESULT_OK.
            ApiLocalStore.getInstance(activity).setMobileNumber(phoneNumber);
            Intent result = new Intent();
            result.putExtra("status_message", message);
            result.putExtra("is_verified", true);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onResponse2(String message, String tag) {
        // A wrong or expired code comes back as a message only; the screen stays for another try.
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true);
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {
        // An error with no message shows nothing, and the screen stays open for another try.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            new SingleActionDialog(activity, error.getMessage(), true);
        }
    }
}
