/*
 * Email and password login, beside the social sign-in (Facebook and Google in AbstractSocialLogin,
 * Twitter and Instagram here). Both replies ("login" from this screen, "social" from the base)
 * carry the user in a "data" object, which is stored in ApiLocalStore. A user without a phone
 * number is first sent to MobileNumberActivity when the OTP login is switched on: after an email
 * login this screen waits for the number and the OTP check (isFromLogin) before it stores the
 * user; a social user is stored at once and verifies the number on the screens that follow
 * (isSocial). Opened with isFromOtherScreen, the screen returns RESULT_OK to its caller (request
 * 120 in BaseActivity, CartBaseActivity and BaseFragment); otherwise it goes home.
 */
package com.obvolin.infoline.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.obvolin.infoline.social.InstagramSession;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends AbstractSocialLogin {

    public static final int REQUEST_MOBILE_NUMBER = 1101;
    public static final int REQUEST_OTP = 1102;
    public static final int REQUEST_INSTAGRAM = 1103;

    @BindView(R.id.txtSignUp)
    public TextView txtSignUp;
    @BindView(R.id.edtTxtEmailAddress)
    public TextInputEditText edtTxtEmailAddress;
    @BindView(R.id.edtTxtPassword)
    public TextInputEditText edtTxtPassword;
    @BindView(R.id.btnSignIn)
    public Button btnSignIn;
    @BindView(R.id.txtSignIn)
    public TextView txtSignIn;
    @BindView(R.id.imgViewTwitter)
    public ImageView imgViewTwitter;
    @BindView(R.id.imgViewInstagram)
    public ImageView imgViewInstagram;
    @BindView(R.id.txtForgotPassword)
    public TextView txtForgotPassword;
    @BindView(R.id.imgViewTwitterButton)
    public TwitterLoginButton imgViewTwitterButton;
    @BindView(R.id.imgViewBack1)
    public ImageView imgViewBack;

    public boolean fromOtherScreen;
    /**
     * The user of an email login whose phone number is still being asked for or verified; stored
     * only once that ends.
     */
    public JSONObject pendingUser;
    /**
     * The number the OTP screen is checking for pendingUser.
     */
    public String pendingPhone;
    /**
     * What the last email login sent, kept for the fingerprint screen.
     */
    public String signInEmail = "", signInPassword = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        fromOtherScreen = getIntent().getBooleanExtra("isFromOtherScreen", false);
        deviceToken = ApiLocalStore.getInstance(this).getFirebaseTokenId();
        setupLoginButtons();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Login Page");
    }

    public void setupViews() {
        txtSignIn.setText(getString(R.string.sign_in));
        imgViewBack.setOnClickListener(v -> finish());
        btnSignIn.setOnClickListener(v -> signIn());
        txtForgotPassword.setOnClickListener(v -> startActivity(new Intent(activity, ForgotPasswordActivity.class)));
        // Accounts are made on the web site.
        txtSignUp.setOnClickListener(v -> {
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.directory.example/register"));
            if (browser.resolveActivity(getPackageManager()) != null) {
                startActivity(browser);
            }
        });

        // Same rule as the Facebook and Google icons: a flag of exactly "1" shows the icon, and
        // the SDK button stays hidden behind it.
        imgViewTwitterButton.setVisibility(View.GONE);
        imgViewTwitter.setVisibility(ApiLocalStore.getInstance(activity).getShowTwitterLogin().equals("1") ? View.VISIBLE : View.GONE);
        imgViewTwitter.setOnClickListener(v -> imgViewTwitterButton.performClick());
        imgViewTwitterButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                processSocialAccount(String.valueOf(result.data.getUserId()), result.data.getUserName(), "twitter");
            }

            @Override
            public void failure(TwitterException exception) {
                Log.v("LoginActivity", "" + exception);
            }
        });
        imgViewInstagram.setVisibility(ApiLocalStore.getInstance(activity).getShowInstagramLogin().equals("1") ? View.VISIBLE : View.GONE);
        // Instagram's sign-in (its authorize page) answers with the account's token, id, username
        // and name, which InstagramSession keeps.
        imgViewInstagram.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.instagram.com/oauth/authorize?response_type=token")), REQUEST_INSTAGRAM));
    }

    /**
     * Twitter and Instagram give no email: as for a Facebook or Google account without one, the
     * server is asked first whether the account is known, and a new one is asked for its email and
     * number before it signs up.
     */
    public final void processSocialAccount(String socialId, String name, String type) {
        socialParams = new HashMap();
        socialParams.put("social_id", socialId);
        socialParams.put("username", name);
        socialParams.put("first_name", name);
        socialParams.put("last_name", "");
        socialParams.put("email", "");
        socialParams.put("phone_number", "");
        socialParams.put("device_id", deviceId);
        socialParams.put("device_token", deviceToken);
        socialParams.put("device_type", "1");
        socialParams.put("city", "");
        socialParams.put("type", type);
        socialParams.put("otp_login", ApiLocalStore.getInstance(activity).getShowOtpLogin());
        HashMap<String, String> checkParams = new HashMap<>();
        checkParams.put("social_id", socialId);
        checkParams.put("type", type);
        checkParams.put("device_type", "1");
        checkParams.put("email", "");
        sendRequestWithProgress("https://www.directory.example/webservice/socialusercheck", checkParams, "socialusercheck");
    }

    public void signIn() {
        String email = edtTxtEmailAddress.getText() == null ? "" : edtTxtEmailAddress.getText().toString().trim();
        String password = edtTxtPassword.getText() == null ? "" : edtTxtPassword.getText().toString();
        if (email.isEmpty()) {
            edtTxtEmailAddress.setError(getString(R.string.cannotbe_blank));
            return;
        }
        if (password.isEmpty()) {
            edtTxtPassword.setError(getString(R.string.cannotbe_blank));
            return;
        }
        hideKeyboard();
        signInEmail = email;
        signInPassword = password;
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("device_id", deviceId);
        params.put("device_token", deviceToken);
        params.put("device_type", "1");
        params.put("language", language);
        params.put("otp_login", ApiLocalStore.getInstance(activity).getShowOtpLogin());
        sendRequestWithProgress("https://www.directory.example/webservice/login", params, "login");
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        if ("login".equals(tag) || "social".equals(tag)) {
            handleLoginReply(response, "social".equals(tag));
        } else {
            super.onJsonResponse(response, message, tag);
        }
    }

    public final void handleLoginReply(JSONObject response, boolean social) {
        JSONObject user = response == null ? null : response.optJSONObject("data");
        if (user == null || TextUtils.isEmpty(user.optString("user_id"))) {
            new SingleActionDialog(activity, getString(R.string.unable_To_Login), true);
            return;
        }
        boolean askNumber = TextUtils.isEmpty(user.optString("phone_number"))
                && ApiLocalStore.getInstance(activity).getShowOtpLogin().equals("1");
        if (!askNumber) {
            saveUser(user, social);
            completeLogin(null);
        } else if (social) {
            saveUser(user, true);
            Intent intent = new Intent(activity, MobileNumberActivity.class);
            intent.putExtra("user_id", user.optString("user_id"));
            intent.putExtra("is_from_empty_phone_num", true);
            intent.putExtra("isSocial", true);
            intent.putExtra("isShowSkipBtn", true);
            intent.putExtra("isShowBackBtn", false);
            completeLogin(intent);
        } else {
            pendingUser = user;
            Intent intent = new Intent(activity, MobileNumberActivity.class);
            intent.putExtra("user_id", user.optString("user_id"));
            intent.putExtra("is_from_empty_phone_num", true);
            intent.putExtra("isFromLogin", true);
            intent.putExtra("isShowSkipBtn", true);
            intent.putExtra("isShowBackBtn", true);
            intent.putExtra("isFromOtherScreen", fromOtherScreen);
            startActivityForResult(intent, REQUEST_MOBILE_NUMBER);
        }
    }

    /**
     * Stores the signed-in user. MyProfileActivity reads the FBLogin setting to refuse a password
     * change to users who signed in through a social account.
     */
    public void saveUser(JSONObject user, boolean social) {
        ApiLocalStore store = ApiLocalStore.getInstance(activity);
        store.setUserId(user.optString("user_id"));
        store.setFirstName(user.optString("first_name"));
        store.setLastName(user.optString("last_name"));
        store.setEmail(user.optString("email_id"));
        store.setMobileNumber(user.optString("phone_number"));
        store.setUserImage(user.optString("profileimg_url"));
        store.setVenderId(user.optString("vendor_id"));
        store.setVenderType(user.optString("vendor_type"));
        store.markUserLoggedIn();
        Utils.saveSetting(activity, "FBLogin", social ? "Yes" : "No");
    }

    /**
     * Back to the screen that asked for the login, or home; next (may be null) opens after that.
     */
    public final void completeLogin(Intent next) {
        hideKeyboard();
        if (fromOtherScreen) {
            setResult(RESULT_OK, new Intent());
        } else {
            goHome();
        }
        if (next != null) {
            startActivity(next);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imgViewTwitterButton.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INSTAGRAM && resultCode == RESULT_OK && data != null) {
            InstagramSession session = new InstagramSession(activity);
            session.saveSession(data.getStringExtra("access_token"), data.getStringExtra("id"), data.getStringExtra("username"), data.getStringExtra("name"));
            processSocialAccount(session.getUserId(), data.getStringExtra("name"), "instagram");
        }
        if (pendingUser == null) {
            return;
        }
        if (requestCode == REQUEST_MOBILE_NUMBER) {
            if (resultCode != RESULT_OK) {
                pendingUser = null;
            } else if (data != null && data.hasExtra("otp_code")) {
                // The code was sent: the OTP screen gets the same extras and checks it.
                pendingPhone = data.getStringExtra("phone_number");
                Intent otp = new Intent(activity, OTPActivity.class);
                otp.putExtras(data);
                otp.putExtra("isFromLogin", true);
                startActivityForResult(otp, REQUEST_OTP);
            } else {
                // Skipped, or left with back: the login goes on without a number.
                saveUser(pendingUser, false);
                completeLogin(null);
            }
        } else if (requestCode == REQUEST_OTP) {
            if (resultCode == RESULT_OK) {
                saveUser(pendingUser, false);
                if (data != null && data.getBooleanExtra("is_verified", false)) {
                    ApiLocalStore.getInstance(activity).setMobileNumber(pendingPhone);
                }
                completeLogin(null);
            } else {
                pendingUser = null;
            }
        }
    }

    @Override
    public void onResponse2(String message, String tag) {
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true);
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            new SingleActionDialog(activity, error.getMessage(), true);
        }
    }
}
