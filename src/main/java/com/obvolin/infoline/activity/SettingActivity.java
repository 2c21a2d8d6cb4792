/*
 * Settings screen that sends taps on its rows to the about, contact, business-rating and privacy
 * screens, and manages a fingerprint app-lock switch. ButterKnife fills the view fields in
 * onCreate. Every row then uses this activity as its click listener, and onClick dispatches on the
 * view id. The lock state lives in ApiLocalStore: onCreate seeds the switch from it, and both the
 * passcode row and the switch listener turn it on only after isFingerprintSupported and
 * hasFingerprintEnrolled both pass. onResume refreshes myBusinessRatingEnabled from the login
 * state, so the rating row follows a login done on another screen.
 */
package com.obvolin.infoline.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txtViewAboutUS)
    public LinearLayout txtViewAboutUS;
    @BindView(R.id.txtViewContactUS)
    public LinearLayout txtViewContactUS;
    @BindView(R.id.txtViewMyBusinessRating)
    public LinearLayout txtViewMyBusinessRating;
    @BindView(R.id.txtViewAppTutorial)
    public LinearLayout txtViewAppTutorial;
    @BindView(R.id.txtViewPrivacyPolicy)
    public LinearLayout txtViewPrivacyPolicy;
    @BindView(R.id.mSwitch)
    public SwitchCompat mSwitch;
    @BindView(R.id.layoutPassCode)
    public LinearLayout layoutPassCode;
    @BindView(R.id.passcodeView)
    public View passcodeView;
    /**
     * The login state read in onResume; a logged-out user gets the login dialog instead of the
     * rating screen.
     */
    public boolean myBusinessRatingEnabled;

    /**
     * Returns false when the fingerprint service is absent. Callers here reach it only after
     * isFingerprintSupported has confirmed API level M or later, where FingerprintManager exists.
     */
    public final boolean hasFingerprintEnrolled() {
        FingerprintManager fingerprintManager = (FingerprintManager)
                getSystemService(Context.FINGERPRINT_SERVICE);
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Supported means API 23 or later with fingerprint hardware detected. Below that level
     * FingerprintManager does not exist, so false is returned without asking for the service.
     */
    public final boolean isFingerprintSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager)
                    getSystemService(Context.FINGERPRINT_SERVICE);
            return fingerprintManager != null && fingerprintManager.isHardwareDetected();
        } else {
            return false;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgViewBack:
                finish();
                break;
            case R.id.txtViewAboutUS:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.txtViewContactUS:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.txtViewMyBusinessRating:
                // myBusinessRatingEnabled is set from the login state in onResume, so a logged-out
                // user gets the login dialog instead of the rating screen.
                if (myBusinessRatingEnabled)
                    startActivity(new Intent(this, MyBusinessRatingActivity.class));
                else
                    showLoginDialog();
                break;
            case R.id.txtViewPrivacyPolicy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.layoutPassCode:
                if (isFingerprintSupported()) {
                    if (hasFingerprintEnrolled()) {
                        // Tapping the row flips the switch. setChecked(true) also fires the
                        // checked-change listener, which stores the same lock value, so the store
                        // write that follows repeats it.
                        if (!mSwitch.isChecked()) {
                            mSwitch.setChecked(true);
                            ApiLocalStore.getInstance(activity).setAppLock(true);
                        } else {
                            mSwitch.setChecked(false);
                            ApiLocalStore.getInstance(activity).setAppLock(false);

                        }
                    } else {
                        new SingleActionDialog(activity, "Please enroll for fingerprint before using this feature.", true);
                    }
                } else {
                    new SingleActionDialog(activity, "Your Device Doesn't support fingerPrint.", true);

                }
                break;
        }
    }


    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_settings);
        ButterKnife.bind(this);
        txtViewAboutUS.setOnClickListener(this);
        imgViewBack.setOnClickListener(this);
        txtViewContactUS.setOnClickListener(this);
        txtViewMyBusinessRating.setOnClickListener(this);
        txtViewAppTutorial.setOnClickListener(this);
        txtViewPrivacyPolicy.setOnClickListener(this);
        layoutPassCode.setOnClickListener(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            layoutPassCode.setVisibility(View.GONE);
            passcodeView.setVisibility(View.GONE);
        } else {
            layoutPassCode.setVisibility(View.GONE);
            passcodeView.setVisibility(View.GONE);
        }
        // The switch is seeded before the listener is attached, so restoring the saved state
        // neither runs the fingerprint checks nor shows a dialog.
        mSwitch.setChecked(ApiLocalStore.getInstance(activity).isAppLock());
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (isFingerprintSupported()) {
                    if (hasFingerprintEnrolled()) {
                        ApiLocalStore.getInstance(activity).setAppLock(true);
                    } else {
                        // Reverting to unchecked calls this listener again with isChecked false,
                        // which only stores false, so the revert cannot loop.
                        mSwitch.setChecked(false);
                        new SingleActionDialog(activity, "Please enroll for fingerprint before using this feature.", true);
                    }
                } else {
                    mSwitch.setChecked(false);
                    new SingleActionDialog(activity, "Your Device Doesn't support fingerPrint.", true);

                }
            } else {
                ApiLocalStore.getInstance(activity).setAppLock(false);
            }
        });
    }


    @Override
    public void onResponse2(String response, String TAG) {
        // Only a non-empty response is shown, in a dialog.
        if (!TextUtils.isEmpty(response))
            new SingleActionDialog(activity, response, true);
    }

    @Override
    public void onError2(Throwable anError, String TAG) {

    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String response, String TAG) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), SettingActivity.this, "Setting Page");
        // Read on every resume rather than once in onCreate, so the flag follows logins or logouts
        // made while this screen was in the background.
        myBusinessRatingEnabled = ApiLocalStore.getInstance(this).isUserLoggedIn();
    }
}
