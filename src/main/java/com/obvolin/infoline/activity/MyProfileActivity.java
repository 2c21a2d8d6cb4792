/*
 * Shows the user's profile, reloading it from the server on every onResume and again after a
 * successful phone verification result. fetchUserInfo posts a "userinfo" request through the
 * inherited sendRequestWithProgress. onJsonResponse copies the returned data object into the
 * profile field, into ApiLocalStore, and onto the bound TextViews and image. The phone and email
 * verify buttons start hidden and are only shown after a profile has been parsed, so their click
 * handlers can read profile. Tapping email verify posts a "verify_email" request; its reply is
 * shown and followed by another profile fetch, while phone verify opens OTPActivity for a result.
 */
package com.obvolin.infoline.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.MyProfileVO;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.textFirstName)
    public TextView textFirstName;
    @BindView(R.id.textLastName)
    public TextView textLastName;
    @BindView(R.id.textMobileNumber)
    public TextView textMobileNumber;

    @BindView(R.id.textEmailId)
    public TextView textEmailId;
    @BindView(R.id.textCity)
    public TextView textCity;
    @BindView(R.id.textPostCode)
    public TextView textPostCode;
    @BindView(R.id.textAddress1)
    public TextView textAddress1;
    @BindView(R.id.textAddress2)
    public TextView textAddress2;
    @BindView(R.id.textBirthday)
    public TextView textBirthday;
    @BindView(R.id.imgViewEdit)
    public ImageView imgViewEdit;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;



    @BindView(R.id.relChangePassword)
    public RelativeLayout relChangePassword;

    @BindView(R.id.imageUserProfile)
    public CircleImageView imageUserProfile;

    @BindView(R.id.mobile_num_verify_btn)
    public TextView mobile_num_verify_btn;
    @BindView(R.id.email_verify_btn)
    public TextView email_verify_btn;


    /**
     * Null until the first profile response is parsed; each response replaces it with a new
     * MyProfileVO rather than updating the old one.
     */
    public MyProfileVO profile;

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_);
        // Binding must run before setupViews, which dereferences the bound fields; they stay null
        // until ButterKnife assigns them.
        ButterKnife.bind(MyProfileActivity.this);
        setupViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this  , "MyProfile Page");
        // Fetching here rather than in onCreate means that returning from EditProfileActivity or
        // ChangePasswordActivity redraws the screen with the server's current values.
        fetchUserInfo();
    }

    public final void fetchUserInfo() {
        HashMap<String, String> param = new HashMap<>();
        // The request type "userinfo" is what onJsonResponse later receives; any type other than
        // "verify_email" is parsed there as profile data.
        param.put("user_id", userId);
        param.put("language", language);
        sendRequestWithProgress("https://www.service.example/webservice/userinfo", param, "userinfo");
    }

    @Override
    public void onResponse2(String msg, String requestType) {
        email_verify_btn.setEnabled(true);
        email_verify_btn.setClickable(true);
        // Null or empty messages are skipped, so no blank dialog appears.
        if (!TextUtils.isEmpty(msg)) {
            new SingleActionDialog(MyProfileActivity.this, msg, true);
        }
    }

    @Override
    public void onError2(Throwable error, String requestType) {
        email_verify_btn.setEnabled(true);
        email_verify_btn.setClickable(true);
        // Only the throwable's message is shown; a null error or one with no message shows
        // nothing.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            new SingleActionDialog(MyProfileActivity.this, error.getMessage(), true);
        }
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String requestType) {
        try {
         // The verify_email reply carries no profile data, so this branch returns before the
         // data-object parsing below. It first shows the reply's message, then asks for the
         // profile again so the verify buttons reflect the new state.
         if (requestType.equalsIgnoreCase("verify_email")) {
         String msg = response.optString("message");
         if (!TextUtils.isEmpty(msg)) {
                   new SingleActionDialog(MyProfileActivity.this, msg, true);
                 }
         fetchUserInfo();
         return;
         }

            // getJSONObject throws when "data" is missing or not an object; the catch at the end
            // then leaves every view showing its previous values.
            JSONObject dataObj = response.getJSONObject("data");


            // Setter names do not match the keys they receive: first_name goes into name,
            // last_name into email, phone_number into mobile, email_id into gender, city into
            // address, postal_code into nationality, address1 into firstName, address2 into
            // lastName, email_verified into status and mobile_verified into points. The getters
            // below and in onClick read back the same slots, so any change must keep both sides
            // paired.
            profile = new MyProfileVO();
            profile.setName(dataObj.optString("first_name"));
            profile.setEmail(dataObj.optString("last_name"));
            profile.setMobile(dataObj.optString("phone_number"));
            profile.setGender(dataObj.optString("email_id"));
            profile.setAddress(dataObj.optString("city"));
            profile.setNationality(dataObj.optString("postal_code"));
            profile.setFirstName(dataObj.optString("address1"));
            profile.setLastName(dataObj.optString("address2"));
            profile.setDateOfBirth(dataObj.optString("dob"));
            profile.setImage(dataObj.optString("profileimg_url"));

            profile.setStatus(dataObj.optString("email_verified"));
            profile.setPoints(dataObj.optString("mobile_verified"));



            // These four values are stored straight from dataObj, not through profile, each
            // through its own getInstance call.
            ApiLocalStore.getInstance(activity).setEmail(dataObj.optString("email_id"));
            ApiLocalStore.getInstance(activity).setMobileNumber(dataObj.optString("phone_number"));
            ApiLocalStore.getInstance(activity).setFirstName(dataObj.optString("first_name"));
            ApiLocalStore.getInstance(activity).setUserImage(dataObj.optString("profileimg_url"));



            textFirstName.setText(profile.getName());
            textLastName.setText(profile.getEmail());
            textMobileNumber.setText(profile.getMobile());
            textEmailId.setText(profile.getGender());
            textCity.setText(profile.getAddress());
            textPostCode.setText(profile.getNationality());
            textAddress1.setText(profile.getFirstName());
            textAddress2.setText(profile.getLastName());
          // Both buttons are hidden first, so a later fetch, for example after verification
          // succeeds, hides a button that an earlier response had shown.
          mobile_num_verify_btn.setVisibility(View.GONE);
          email_verify_btn.setVisibility(View.GONE);

          // The phone button appears only when mobile_verified is "0" and the phone value is not
          // "-". For example, "0" with any number shows it, while "1", or a phone value of "-",
          // keeps it hidden.
          if(profile.getPoints().equalsIgnoreCase("0")&& !profile.getMobile().equalsIgnoreCase("-")) {
              mobile_num_verify_btn.setVisibility(View.VISIBLE);
          }
          // Same rule for email: email_verified must be "0" and email_id must be something other
          // than "-".
          if(profile.getStatus().equalsIgnoreCase("0")&& !profile.getGender().equalsIgnoreCase("-")) {
              email_verify_btn.setVisibility(View.VISIBLE);
              email_verify_btn.setEnabled(true);
              email_verify_btn.setClickable(true);
          }

            try {
                // For example, "1990-05-12" splits into three parts and is rejoined as
                // "1990-05-12", while an empty string splits into one part and takes the hint
                // branch. Setting the text to null clears an earlier birthday so the "-" hint
                // shows.
                String[] strSpl = profile.getDateOfBirth().split("-");
                if (strSpl.length == 3) {
                    String year = strSpl[0];
                    String month = strSpl[1];
                    String date = strSpl[2];
                    textBirthday.setText(year + "-" + month + "-" + date);
                } else {
                    textBirthday.setText(null);
                    textBirthday.setHint("-");
                }
            } catch (Exception e) {
                // Any exception while reading or splitting the date falls back to the same empty
                // text with the "-" hint.
                e.printStackTrace();
                textBirthday.setText(null);
                textBirthday.setHint("-");
            }

            String url = dataObj.optString("profileimg_url");
            // optString returns an empty string rather than null for a missing key, so an empty
            // url leaves the currently shown image untouched.
            if (url != null && !url.isEmpty()) {
                // drop cached copies so an updated profile image is reloaded
                DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
                MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
                ImageLoader.getInstance().displayImage(url, imageUserProfile);
            }


        } catch (JSONException e) {
            // Parsing failures are only logged; no dialog is shown and the views keep their
            // earlier values.
            e.printStackTrace();
        }
    }

    public final void setupViews() {
        // Hidden until onJsonResponse decides from the verification flags; this also keeps them
        // untappable while profile is still null.
        mobile_num_verify_btn.setVisibility(View.GONE);
        email_verify_btn.setVisibility(View.GONE);

        // The activity handles every click itself and dispatches in onClick by view id.
        imgViewEdit.setOnClickListener(MyProfileActivity.this);
        imgViewBack.setOnClickListener(MyProfileActivity.this);
        relChangePassword.setOnClickListener(MyProfileActivity.this);
        mobile_num_verify_btn.setOnClickListener(MyProfileActivity.this);
        email_verify_btn.setOnClickListener(MyProfileActivity.this);
        email_verify_btn.setEnabled(true);
        email_verify_btn.setClickable(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return carrying request code 7345, the code used when opening the OTP
        // screen, shows status_message and refetches; other results are ignored. data is
        // dereferenced without a null check, so the returning screen must set a result intent.
        if (RESULT_OK == resultCode) {
            if (7345 == requestCode) {
                String msg = data.getStringExtra("status_message");
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(MyProfileActivity.this, msg, Toast.LENGTH_LONG).show();
                }
                fetchUserInfo();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgViewBack:
                finish();
                break;
            case R.id.imgViewEdit:
                Intent openEditProfile = new Intent(MyProfileActivity.this,EditProfileActivity.class);
                startActivity(openEditProfile);
                break;
            case R.id.relChangePassword:
                // When the stored FBLogin setting equals "Yes" exactly, the password screen is not
                // opened and the R.string.fbchange_pswd toast is shown instead.
                if(Utils.getSettingString(MyProfileActivity.this,"FBLogin").equals("Yes")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.fbchange_pswd), Toast.LENGTH_LONG).show();
                }else{
                    Intent changePassWordIntent = new Intent(MyProfileActivity.this, ChangePasswordActivity.class);
                    startActivity(changePassWordIntent);
                }

                break;
            case R.id.mobile_num_verify_btn: {
                // Started for a result with 7345, the code onActivityResult checks. resend_time
                // and resend_key_delay go as the strings "0" and "1", otp_code as an empty string,
                // and userId as user_id, as in fetchUserInfo.
                Intent intent = new Intent(activity, OTPActivity.class);
                intent.putExtra("resend_time", "0");
                intent.putExtra("resend_key_delay", "1");
                intent.putExtra("otp_code", "");
                intent.putExtra("user_id", userId);
                intent.putExtra("phone_number", profile.getMobile());
                intent.putExtra("isFromMyProfile", true);
                intent.putExtra("isShowSkipBtn", true);
                intent.putExtra("isShowBackBtn", true);
                startActivityForResult(intent, 7345);
                break;
            }
            case R.id.email_verify_btn: {
                // Disabled and made unclickable before sending, so repeated taps cannot post
                // several verify_email requests at once.
                email_verify_btn.setEnabled(false);
                email_verify_btn.setClickable(false);
                HashMap<String, String> param = new HashMap<>();
                param.put("user_id", userId);
                param.put("language", language);
                // getGender holds email_id under the mapping in onJsonResponse, so this sends the
                // email address.
                param.put("email", profile.getGender());
                sendRequestWithProgress("https://www.service.example/webservice/verifyuser", param, "verify_email");
            }
                break;


        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
