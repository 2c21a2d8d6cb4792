/*
 * Covers the two password flows end to end against the server. Forgot password is reached from a
 * login screen started directly and is judged by what comes back: an error dialog for an unknown
 * address, or a toast and a finished screen for a known one. Change password is reached through
 * the drawer and my profile. Its tests check both the on-screen match of the new password against
 * its confirmation and the server's check of the old password. They then sign in again to show
 * which password works.
 */
package com.obvolin.infoline.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.ChangePasswordActivity;
import com.obvolin.infoline.activity.ForgotPasswordActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.LoginActivity;
import com.obvolin.infoline.activity.MyProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Forgot password, from the login screen, and change password, from the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class PasswordTest extends ServerRun {

    @Test
    public void forgotPasswordSendsTheLinkToAKnownAddressOnly() throws Exception {
        // The login screen is started by an explicit intent, not through the launcher and home.
        LoginActivity login = (LoginActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppRun.click(login.txtForgotPassword);
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) AppRun.follow(login);

        forgot.edtTxtPhoneNumberEmail.setText("nobody@example.com");
        AppRun.click(forgot.forgotPasswordSubmit);
        // The dialog's text doubles as the assertion message, so a failure shows what the app
        // said.
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("No account is registered with this e-mail address."));

        forgot.edtTxtPhoneNumberEmail.setText("sara@example.com");
        AppRun.click(forgot.forgotPasswordSubmit);
        assertEquals("A link to reset your password was sent to sara@example.com.", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes itself.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void theChangedPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        ChangePasswordActivity change = openChangePassword((HomeActivity) AppRun.signIn("sara@example.com", "sara1234"));

        change.edtTxtOldPassword.setText("sara1234");
        change.edtTxtNewPassword.setText("new-secret");
        change.edtTxtConfirmPassword.setText("new-secret");
        AppRun.click(change.btnChangePassword);
        assertEquals("Your password was changed.", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        // signIn returns the screen it ends on. Staying on LoginActivity means the old password
        // was refused, and reaching HomeActivity means the new one was taken.
        assertTrue(AppRun.signIn("sara@example.com", "sara1234") instanceof LoginActivity);
        assertTrue(AppRun.signIn("sara@example.com", "new-secret") instanceof HomeActivity);
    }

    @Test
    public void aWrongOldPasswordOrAMismatchedConfirmationIsRefused() throws Exception {
        ChangePasswordActivity change = openChangePassword((HomeActivity) AppRun.signIn("sara@example.com", "sara1234"));

        change.edtTxtOldPassword.setText("sara1234");
        change.edtTxtNewPassword.setText("new-secret");
        // The confirmation differs from the new password only in the case of its last letter.
        change.edtTxtConfirmPassword.setText("new-secreT");
        AppRun.click(change.btnChangePassword);
        // The mismatch is flagged as an error on the confirmation field.
        assertNotNull(change.edtTxtConfirmPassword.getError());

        change.edtTxtOldPassword.setText("not-my-password");
        change.edtTxtConfirmPassword.setText("new-secret");
        AppRun.click(change.btnChangePassword);
        // With matching new passwords but a wrong old one, the refusal arrives as a dialog.
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("The old password is not correct."));
        // The account's password on the server is still the original after both refused attempts.
        assertEquals("sara1234", server.find("accounts", "user_id", "101").get("password").getAsString());
    }

    /**
     * The drawer's profile picture opens my profile; its change-password row the password screen.
     */
    static ChangePasswordActivity openChangePassword(HomeActivity home) throws Exception {
        // Reuses ProfileTest's opener, so both tests reach my profile the same way.
        MyProfileActivity profile = ProfileTest.openProfile(home);
        AppRun.click(profile.relChangePassword);
        return (ChangePasswordActivity) AppRun.follow(profile);
    }
}
