/*
 * The login screen for API 23 and later (BaseActivity, CartBaseActivity and BaseFragment open it
 * there): LoginActivity's email and social login, plus a fingerprint login. After an email login
 * the account is remembered in its own preferences file, which the logout's ApiLocalStore.clearAll
 * leaves alone; on a device with enrolled fingerprints the screen then listens for a finger and,
 * once FingerprintManager accepts it, signs that account in again.
 */
package com.obvolin.infoline.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.obvolin.infoline.R;
import com.obvolin.infoline.interfaces.OnFingerPrintAuthentication;

import org.json.JSONObject;

@RequiresApi(api = Build.VERSION_CODES.M)
public class LoginActivityWithFingerPrint extends LoginActivity implements OnFingerPrintAuthentication {

    public static final String PREFS_FINGERPRINT_LOGIN = "fingerprint_login";

    public ImageView imgViewFingerPrint;
    public FingerprintManager fingerprintManager;
    public CancellationSignal cancellationSignal;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgViewFingerPrint = findViewById(R.id.imgViewFingerPrint);
        fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        imgViewFingerPrint.setVisibility(canUseFingerprint() ? View.VISIBLE : View.GONE);
    }

    public final SharedPreferences rememberedAccount() {
        return getSharedPreferences(PREFS_FINGERPRINT_LOGIN, Context.MODE_PRIVATE);
    }

    /**
     * Needs fingerprint hardware, at least one enrolled finger and an account remembered from an
     * earlier email login.
     */
    @SuppressLint("MissingPermission")
    public final boolean canUseFingerprint() {
        return fingerprintManager != null
                && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints()
                && !TextUtils.isEmpty(rememberedAccount().getString("email", ""));
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        if (canUseFingerprint()) {
            cancellationSignal = new CancellationSignal();
            fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    onFingerprintSucceeded();
                }

                @Override
                public void onAuthenticationFailed() {
                    onFingerprintFailed();
                }
            }, null);
        }
    }

    @Override
    public void onPause() {
        // Stops listening, so the sensor is free while this screen is not in front.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        super.onPause();
    }

    @Override
    public void onFingerprintSucceeded() {
        SharedPreferences account = rememberedAccount();
        edtTxtEmailAddress.setText(account.getString("email", ""));
        edtTxtPassword.setText(account.getString("password", ""));
        signIn();
    }

    @Override
    public void onFingerprintFailed() {
        Toast.makeText(this, getString(R.string.fingerprint_not_recognized), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void saveUser(JSONObject user, boolean social) {
        super.saveUser(user, social);
        if (!social) {
            rememberedAccount().edit()
                    .putString("email", signInEmail)
                    .putString("password", signInPassword)
                    .apply();
        }
    }
}
