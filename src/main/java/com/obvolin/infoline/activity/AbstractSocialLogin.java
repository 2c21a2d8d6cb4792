/*
 * Runs Google and Facebook sign-in for login screens and sends the resulting profile to the
 * server's social signup. setupLoginButtons shows the provider icons according to stored flags and
 * wires each one to its provider. Facebook results return through callbackManager, and Google
 * results through onActivityResult with request code 5467. Both paths fill the shared socialParams
 * map, then either call social signup at once when an email is present or run a user check first.
 * onJsonResponse handles that check and may ask for email and mobile in a dialog before signup.
 */
package com.obvolin.infoline.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.obvolin.infoline.R;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Concrete login screens extend this class; sendRequest, sendRequestWithProgress, deviceId and
 * activity are not declared here, so they come from BaseActivity.
 */
public abstract class AbstractSocialLogin extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fb_login_button)
    public LoginButton fb_login_button;
    @BindView(R.id.imgViewFb)
    public ImageView imgViewFb;
    @BindView(R.id.imgView_gplus)
    public ImageView imgView_gplus;

    /**
     * Holds the latest login's fields. Each successful provider callback replaces it with a fresh
     * map, and onJsonResponse reads and extends that same map, so a newer login overwrites what a
     * pending user check will send.
     */
    public HashMap socialParams = new HashMap();
    public GoogleSignInClient googleSignInClient;
    public CallbackManager callbackManager;
    public SignInButton googleSignInButton;
    /**
     * Nothing in this class assigns it beyond the empty default; whatever value it holds at login
     * time goes out as device_token in both payloads.
     */
    public String deviceToken = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Android ID is read once on create and reused as device_id for both the Google and
        // the Facebook payload.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void setupLoginButtons() {
        googleSignInButton = findViewById(R.id.sign_in_button);
        googleSignInButton.setSize(SignInButton.SIZE_STANDARD);
        googleSignInButton.setOnClickListener(this);

        // Each provider icon shows only when its stored flag equals "1". The stock Facebook and
        // Google buttons stay hidden in both branches and are driven from the icons instead.
        if (ApiLocalStore.getInstance(activity).getShowFacebookLogin().equals("1")) {
            imgViewFb.setVisibility(View.VISIBLE);
            fb_login_button.setVisibility(View.GONE); // Keep hidden
        } else {
            imgViewFb.setVisibility(View.GONE);
            fb_login_button.setVisibility(View.GONE); // Keep hidden
        }

        if (ApiLocalStore.getInstance(activity).getShowGoogleLogin().equals("1")) {
            imgView_gplus.setVisibility(View.VISIBLE);
            googleSignInButton.setVisibility(View.GONE); // Keep hidden
        } else {
            imgView_gplus.setVisibility(View.GONE);
            googleSignInButton.setVisibility(View.GONE); // Keep hidden
        }

        // Set click listener for the Google icon
        imgView_gplus.setOnClickListener(v -> startGoogleSignIn());

        // Configure Google Sign-In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The client asks for email on top of the default sign-in and is only created here, so
        // startGoogleSignIn must not run before setupLoginButtons.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // onActivityResult forwards every result to this manager, so setupLoginButtons has to run
        // before any activity result arrives.
        callbackManager = CallbackManager.Factory.create();

        // Handle Facebook Login
        imgViewFb.setOnClickListener(v -> {
            // If a Facebook session exists, its permissions are revoked, and the session is logged
            // out once that request returns. The login click below fires right away and does not
            // wait for that request.
            if (AccessToken.getCurrentAccessToken() != null) {
                GraphRequest delPermRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null,
                        HttpMethod.DELETE, callback -> LoginManager.getInstance().logOut());
                delPermRequest.executeAsync();
            }
            // Clicking the hidden LoginButton starts the Facebook flow with the email permission
            // set below. Its result reaches the callback registered with callbackManager.
            fb_login_button.performClick();
        });

        fb_login_button.setPermissions("email");
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.v("MainActivity", "" + loginResult);
                AccessToken token = AccessToken.getCurrentAccessToken();
                Log.i("accessToken", String.valueOf(token));
                // The me request asks for the fields listed below. Its callback turns the user
                // JSON into a Bundle and builds socialParams from it.
                GraphRequest request = GraphRequest.newMeRequest(token, (user, response) -> {
                    Log.i("LoginActivity", response.toString());
                    Bundle data = parseFacebookUser(user);
                    // A null bundle ends the flow with no message. That happens on missing JSON, a
                    // missing id, or a nested parse error.
                    if (data != null) {
                        // Without an email key the user sees the unable-to-login toast; with one,
                        // the payload is built and sent.
                        if (null != data.getString("email")) {
                            socialParams = new HashMap();
                            socialParams.put("social_id", data.getString("idFacebook"));
                            // First and last name are joined with a space. A missing part prints
                            // as "null": with only first_name "Ana", the username becomes "Ana
                            // null".
                            socialParams.put("username", "" + data.getString("first_name") + " " + data.getString("last_name"));
                            socialParams.put("first_name", data.getString("first_name"));
                            socialParams.put("last_name", data.getString("last_name"));
                            socialParams.put("email", data.getString("email"));
                            socialParams.put("phone_number", "");
                            socialParams.put("device_id", deviceId);
                            socialParams.put("device_token", deviceToken);
                            socialParams.put("device_type", "1");
                            socialParams.put("city", "");
                            socialParams.put("type", "facebook");
                            socialParams.put("otp_login", ApiLocalStore.getInstance(activity).getShowOtpLogin());
                            // A non-empty email goes straight to social signup. An empty one asks
                            // the server to check the user first, and onJsonResponse continues
                            // from the "socialusercheck" reply.
                            if (!TextUtils.isEmpty(data.getString("email"))) {
                                sendRequest("https://www.directory.example/webservice/socialsignup", socialParams, "social");
                            } else {
                                HashMap<String, String> checkParams = new HashMap<>();
                                checkParams.put("social_id", data.getString("idFacebook"));
                                checkParams.put("type", "facebook");
                                checkParams.put("device_type", "1");
                                checkParams.put("email", data.getString("email"));
                                sendRequestWithProgress("https://www.directory.example/webservice/socialusercheck", checkParams, "socialusercheck");
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), getBaseContext().getResources().getString(R.string.unable_To_Login), Toast.LENGTH_LONG).show();
                        }
                    }
                });

                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,first_name,last_name,picture");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.v("MainActivity", "Cancelled");
            }

            @Override
            public void onError(FacebookException e) {
                Log.v("MainActivity", "" + e.toString());
            }
        });
    }

    public final void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // onActivityResult matches this same request code to route the result to
        // handleSignInResult.
        startActivityForResult(signInIntent, 5467);
    }

    /**
     * Copies the Facebook user JSON into a Bundle: a profile picture link, the id under
     * idFacebook, and whichever optional fields exist. It returns null for null input, for a
     * missing id, or for any JSON error, for example a location object without a name.
     */
    public final Bundle parseFacebookUser(JSONObject object) {
        if (object == null) {
            return null;
        }

        try {
            Bundle bundle = new Bundle();
            String idFacebook = object.getString("id");

            try {
                URL profile_pic = new URL(
                        "https://graph.facebook.com/" + idFacebook + "/picture?width=200&height=150");
                Log.i("profile_pic", profile_pic + "");
                bundle.putString("profile_pic", profile_pic.toString());

            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }

            bundle.putString("idFacebook", idFacebook);

            // Optional fields are copied only when present, so later getString calls on the Bundle
            // return null for absent ones.
            if (object.has("first_name"))
                bundle.putString("first_name", object.getString("first_name"));
            if (object.has("last_name"))
                bundle.putString("last_name", object.getString("last_name"));
            if (object.has("email"))
                bundle.putString("email", object.getString("email"));
            if (object.has("gender"))
                bundle.putString("gender", object.getString("gender"));
            if (object.has("birthday"))
                bundle.putString("birthday", object.getString("birthday"));
            if (object.has("location"))
                bundle.putString("location", object.getJSONObject("location").getString("name"));

            return bundle;
        } catch (Exception e) {
            /**
             * Exception Ignore
             */
        }
        return null;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook results are forwarded first, for every request and result code, so the Facebook
        // callback fires even when the Google branch below does not.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // A Google result other than RESULT_OK, such as a cancelled chooser, is dropped here
        // without any message.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5467:
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    handleSignInResult(task);
                    break;

            }
        }
    }

    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws when sign-in failed; the catch below only logs it.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // The account is handed on to processGoogleAccount on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    processGoogleAccount(account);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.w("AbstractSocialLogin", "signInResult:failed code=" + e.toString());
        }
    }

    /**
     * Builds socialParams from the Google account with type "gmail" and signs the client out. It
     * then sends social signup when the email is non-empty, or the user check otherwise; a null
     * account does nothing.
     */
    public final void processGoogleAccount(GoogleSignInAccount account) {
        if (account != null) {
            Log.i("AbstractSocialLogin", "Google account details :" + account);

            socialParams = new HashMap<>();
            socialParams.put("social_id", account.getId());
            socialParams.put("username", account.getDisplayName());
            socialParams.put("first_name", account.getGivenName());
            socialParams.put("last_name", account.getFamilyName());
            socialParams.put("email", account.getEmail());
            socialParams.put("phone_number", "");
            socialParams.put("device_id", deviceId);
            socialParams.put("device_token", deviceToken);
            socialParams.put("device_type", "1");
            socialParams.put("city", "");
            socialParams.put("type", "gmail");
            socialParams.put("otp_login", ApiLocalStore.getInstance(activity).getShowOtpLogin());

            // Sign out so the next login shows the account chooser again
            if (googleSignInClient != null) {
                googleSignInClient.signOut();
            }
            if (!TextUtils.isEmpty(account.getEmail())) {
                sendRequest("https://www.directory.example/webservice/socialsignup", socialParams, "social");
            } else {
                HashMap<String, String> checkParams = new HashMap<>();
                checkParams.put("social_id", account.getId());
                checkParams.put("type", "gmail");
                checkParams.put("device_type", "1");
                checkParams.put("email", account.getEmail());
                sendRequestWithProgress("https://www.directory.example/webservice/socialusercheck", checkParams, "socialusercheck");
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String responseType) {
        // A missing type or body ends handling here. Only "socialusercheck" replies are acted on,
        // and any other type falls through the switch.
        if (TextUtils.isEmpty(responseType) || response == null) {
            return;
        }

        switch (responseType) {
            case "socialusercheck":
                if (response.has("isUserExist")) {
                    try {
                        // The email is read from the map built at login, not from this reply.
                        String email = (String) socialParams.get("email");
                        // With isUserExist "1", signup is sent at once. With any other value and a
                        // stored email, signup is also sent. With an empty email, the details
                        // dialog opens, and signup goes out only after the entered email and
                        // mobile pass validation.
                        if (response.getString("isUserExist").equalsIgnoreCase("1")) {
                            sendRequest("https://www.directory.example/webservice/socialsignup", socialParams, "social");
                        } else {
                            if (!TextUtils.isEmpty(email)) {
                                sendRequest("https://www.directory.example/webservice/socialsignup", socialParams, "social");
                            } else {
                                showMissingDetailsDialog(email, new MyDialogInterface() {
                                    @Override
                                    public void onDetailsEntered(String email, String number) {
                                        socialParams.put("email", email);
                                        socialParams.put("phone_number", number);
                                        sendRequest("https://www.directory.example/webservice/socialsignup", socialParams, "social");
                                    }
                                });
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A JSON or cast failure passes the exception's message to
                        // SingleActionDialog with the daleel_1010 title.
                        new SingleActionDialog(this, getResources().getString(R.string.daleel_1010), e.getMessage(), true);
                    }
                } else {
                    // Without isUserExist the dialog shows that message.
                    new SingleActionDialog(
                            this,
                            getResources().getString(R.string.daleel_1010),
                            message,
                            true);
                }
                break;
        }

    }

    /**
     * Receives the email and mobile from the details dialog, and is called only after
     * validateFields passes.
     */
    private interface MyDialogInterface {
        public void onDetailsEntered(String email, String number);
    }

    /**
     * SHOW DIALOG TO GET USERS MOBILE NUMBER AND EMAIL DETAILS
     *
     * @param email
     */
    public final void showMissingDetailsDialog(String email, MyDialogInterface listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.social_login_missing_details_layout);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The dialog takes 90% of the screen width and 70% of its height. On a 1080 by 1920
        // screen, that is 972 by 1344 pixels after the int cast.
        double width = (displayMetrics.widthPixels * 0.90);
        double height = (displayMetrics.heightPixels * 0.70);

        dialog.getWindow().setLayout((int) width, (int) height);
        dialog.show();

        EditText emailET = dialog.findViewById(R.id.textEmailId);
        EditText mobileET = dialog.findViewById(R.id.textMobileNumber);
        Button submit_btn = dialog.findViewById(R.id.submit_btn);
        FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);
        imgViewCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A known email is shown and locked, so only the mobile number can be typed; an empty one
        // leaves the field editable.
        if (!TextUtils.isEmpty(email)) {
            emailET.setEnabled(false);
            emailET.setText("" + email);
        }

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailET.getText().toString();
                String mobile = mobileET.getText().toString();

                // The listener runs only when both fields pass validation.
                if (validateFields(email, mobile)) {
                    if (listener != null) {
                        listener.onDetailsEntered(email, mobile);
                    }
                }
            }
        });
        dialog.show();
    }

    private boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before the pattern check.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    /**
     * The checks run in this order: mobile empty, mobile shorter than 8 characters, the AppUtils
     * mobile check, email empty, email format. The first failure shows its toast and returns
     * false; "1234567" fails on length even with a valid email.
     */
    public final boolean validateFields(String email, String mobileNo) {
        if (TextUtils.isEmpty(mobileNo)) {
            Toast.makeText(this, getResources().getString(R.string.valid_mobile_num_empty_msg), Toast.LENGTH_LONG).show();
            return false;
        } else if (mobileNo.length() < 8) {
            Toast.makeText(this, getResources().getString(R.string.valid_mobile_num_length_msg), Toast.LENGTH_LONG).show();
            return false;
        } else if (new AppUtils().isValidMobileNumber(mobileNo) == false) {
            Toast.makeText(this, getResources().getString(R.string.valid_mobile_num_msg), Toast.LENGTH_LONG).show();
            return false;
        } else if (TextUtils.isEmpty(mobileNo)) {
            Toast.makeText(this, getResources().getString(R.string.valid_mobile_num_empty_msg), Toast.LENGTH_LONG).show();
            return false;
        } else if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, getResources().getString(R.string.valid_email), Toast.LENGTH_LONG).show();
            return false;
        } else if (!isValidEmail(email)) {
            Toast.makeText(this, getResources().getString(R.string.valid_email), Toast.LENGTH_LONG).show();
            return false;
        } else
            return true;
    }

    @Override
    public void onClick(View v) {
        // Only the stock Google button is routed here; the two icons use their own listeners set
        // in setupLoginButtons.
        if (v.getId() == R.id.sign_in_button) {
            startGoogleSignIn();
        }
    }

}
