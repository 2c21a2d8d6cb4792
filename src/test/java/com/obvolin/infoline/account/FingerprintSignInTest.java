/*
 * Drives the fingerprint login through Robolectric's fingerprint shadow, which is given detected
 * hardware and one enrolled finger before each test. The test signs in once by password and logs
 * out. It then checks that the login screen offers the fingerprint, that a failed scan shows a
 * toast, and that a successful scan signs the same account back in.
 */
package com.obvolin.infoline.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.LoginActivityWithFingerPrint;
import com.obvolin.infoline.utils.ApiLocalStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

/**
 * Signing in again with a fingerprint, through Android's fingerprint service
 * (Robolectric's ShadowFingerprintManager on a device with one enrolled finger).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class FingerprintSignInTest extends ServerRun {

    /**
     * Shadow of the application's fingerprint service, through which the test decides how each
     * scan turns out.
     */
    private ShadowFingerprintManager sensor;

    @Before
    public void enrolFinger() throws Exception {
        // JUnit runs a superclass's @Before methods first, so this shadow is taken after ServerRun
        // has started the server and the new app process.
        sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    @Test
    public void afterOneSignInByPasswordAFingerSignsTheAccountInAgain() throws Exception {
        LoginActivityWithFingerPrint login = openLogin((HomeActivity) AppRun.launch());
        // On the first visit the fingerprint image is hidden, so no fingerprint login is offered
        // before any password sign-in.
        assertEquals(View.GONE, login.imgViewFingerPrint.getVisibility());
        login.edtTxtEmailAddress.setText("sara@example.com");
        login.edtTxtPassword.setText("sara1234");
        AppRun.click(login.btnSignIn);
        HomeActivity home = (HomeActivity) AppRun.follow(login);

        AppRun.tap(home.getWindow().getDecorView(), "Log out");
        AppRun.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        home = (HomeActivity) AppRun.follow(home);
        assertFalse(ApiLocalStore.getInstance(home).isUserLoggedIn());

        login = openLogin(home);
        // After one password sign-in and a log-out, the same login screen now shows the
        // fingerprint image.
        assertEquals(View.VISIBLE, login.imgViewFingerPrint.getVisibility());
        // A failed scan shows the not-recognized toast, and the login screen is still the one
        // followed afterwards.
        sensor.authenticationFails();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fingerprint_not_recognized), ShadowToast.getTextOfLatestToast());
        // A successful scan signs in without any field being filled, and the account it restores
        // is the one that used the password, user id 101.
        sensor.authenticationSucceeds();
        AppRun.settle();
        home = (HomeActivity) AppRun.follow(login);
        assertTrue(ApiLocalStore.getInstance(home).isUserLoggedIn());
        assertEquals("101", ApiLocalStore.getInstance(home).getUserId());
    }

    /**
     * The guest drawer's Login opens the fingerprint login screen.
     */
    static LoginActivityWithFingerPrint openLogin(HomeActivity home) throws Exception {
        // The Login entry exists only in a guest's drawer, so the home passed in must be signed
        // out, either freshly launched or after a log-out.
        AppRun.tap(home.getWindow().getDecorView(), "Login");
        return (LoginActivityWithFingerPrint) AppRun.follow(home);
    }
}
