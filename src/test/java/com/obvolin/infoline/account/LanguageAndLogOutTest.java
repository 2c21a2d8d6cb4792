/*
 * Signs in and checks that the language toggle on the home screen switches between Arabic and
 * English, storing the choice both on the device and in the server's account record. Also checks
 * that logging out clears the local session and the server's device token, and that the guest
 * drawer comes back.
 */
package com.obvolin.infoline.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.utils.ApiLocalStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Switching the language between English and Arabic, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class LanguageAndLogOutTest extends ServerRun {

    @Test
    public void aSignedInUsersLanguageIsKeptByTheServerAndTheScreensFollowIt() throws Exception {
        HomeActivity home = (HomeActivity) AppRun.signIn("sara@example.com", "sara1234");
        AppRun.click(home.findViewById(R.id.txtViewLanguage));
        // The toggle brings up a home screen of its own, so home is replaced by what follow
        // returns before anything is read from it.
        home = (HomeActivity) AppRun.follow(home);

        assertEquals("ar", ApiLocalStore.getInstance(home).getLanguage());
        // The server's account row for user 101 holds the same code, so the choice is kept beyond
        // the device.
        assertEquals("ar", server.find("accounts", "user_id", "101").get("language").getAsString());
        String texts = AppRun.describe(home);
        // The landing page's module titles now appear in Arabic.
        assertTrue(texts, texts.contains("دليل الأعمال"));

        // A second click switches back, from ar to en.
        AppRun.click(home.findViewById(R.id.txtViewLanguage));
        home = (HomeActivity) AppRun.follow(home);
        assertEquals("en", ApiLocalStore.getInstance(home).getLanguage());
        assertTrue(AppRun.describe(home).contains("Business Directory"));
    }

    @Test
    public void loggingOutLeadsBackToTheGuestsHome() throws Exception {
        HomeActivity home = (HomeActivity) AppRun.signIn("sara@example.com", "sara1234");
        AppRun.tap(home.getWindow().getDecorView(), "Log out");
        // Log out first shows a confirmation dialog, and its positive button is pressed here.
        AppRun.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        home = (HomeActivity) AppRun.follow(home);

        assertFalse(ApiLocalStore.getInstance(home).isUserLoggedIn());
        // The stored user id is emptied and the server account has no device_token left, so both
        // sides forget this device.
        assertEquals("", ApiLocalStore.getInstance(home).getUserId());
        assertFalse(server.find("accounts", "user_id", "101").has("device_token"));
        // the guest's drawer
        String texts = AppRun.describe(AppRun.openMenu(home));
        // A guest's drawer offers Login and no longer shows the signed-in user's name.
        assertTrue(texts, texts.contains("Login"));
        assertFalse(texts, texts.contains("Sara Al Balushi"));
    }
}
