/*
 * Follows the guest drawer's Login entry to LoginActivity and taps Sign up. It then checks the
 * last intent sent out of the app, which must be a VIEW of the site's register page over https.
 */
package com.obvolin.infoline.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.LoginActivity;
import com.obvolin.infoline.directory.BusinessContactTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sign-up from the login screen. Accounts are made on the web site: Sign up opens its
 * register page in the device's browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SignUpTest extends ServerRun {

    @Test
    public void signUpOpensTheSitesRegisterPage() throws Exception {
        // Readies an app for ACTION_VIEW with http and https before the tap, through
        // BusinessContactTest.installApp, because the sign-up tap sends that kind of intent.
        BusinessContactTest.installApp(Intent.ACTION_VIEW, "http", "https");
        HomeActivity home = (HomeActivity) AppRun.launch();
        // the guest drawer's Login
        AppRun.tap(home.getWindow().getDecorView(), home.getResources().getStringArray(R.array.ld_activityScreenTitles)[6]);
        LoginActivity login = (LoginActivity) AppRun.follow(home);
        assertTrue(login.txtSignUp.isShown());
        AppRun.click(login.txtSignUp);
        // follow lets the app finish handling the tap; the intent itself is read from
        // AppRun.outside, whose last entry is the latest one sent outside the app.
        AppRun.follow(login);

        Intent browser = AppRun.outside.get(AppRun.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.directory.example/register", browser.getDataString());
    }
}
