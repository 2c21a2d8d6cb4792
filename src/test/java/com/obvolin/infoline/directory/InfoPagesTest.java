/*
 * Opens the about us, privacy policy and contact us pages from the settings screen and checks the
 * URL each WebView last loaded. After the home's language switch to Arabic, the contact page loads
 * its Arabic version. openSettings taps drawer row 3 by its title and returns the settings
 * activity. The settings screen is opened again after the switch, because the switch gives the
 * home a new activity.
 */
package com.obvolin.infoline.directory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.AboutUsActivity;
import com.obvolin.infoline.activity.ContactUsActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.PrivacyPolicyActivity;
import com.obvolin.infoline.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The about us, privacy policy and contact us pages, from the settings, in the
 * app's language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class InfoPagesTest extends ServerRun {

    @Test
    public void eachPageLoadsTheSitesPageInTheAppsLanguage() throws Exception {
        HomeActivity home = (HomeActivity) AppRun.launch();
        SettingActivity settings = openSettings(home);
        // The label is resolved from the settings screen's own resources, so it matches the
        // language the screen shows.
        AppRun.tap(settings.txtViewAboutUS, settings.getString(R.string.about_us));
        AboutUsActivity about = (AboutUsActivity) AppRun.follow(settings);
        // The shadow WebView records the last URL loaded, and that URL is compared in full.
        assertEquals("https://www.directory.example/html-page/about-us-mobile.html", shadowOf(about.webView).getLastLoadedUrl());

        // The settings reference is still usable here because following the about page did not
        // recreate it.
        AppRun.tap(settings.txtViewPrivacyPolicy, settings.getString(R.string.privacy_policy));
        PrivacyPolicyActivity privacy = (PrivacyPolicyActivity) AppRun.follow(settings);
        assertEquals("https://www.citydirectory.example/html-page/privacy-policy-mobile.html", shadowOf(privacy.webView).getLastLoadedUrl());

        // in Arabic, chosen on the home's language switch
        AppRun.click(home.findViewById(R.id.txtViewLanguage));
        // The switch gives a new home, which replaces the old reference before settings are
        // reopened.
        home = (HomeActivity) AppRun.follow(home);
        settings = openSettings(home);
        AppRun.tap(settings.txtViewContactUS, settings.getString(R.string.contact_us));
        ContactUsActivity contact = (ContactUsActivity) AppRun.follow(settings);
        // In Arabic the page name ends in -ar.
        assertEquals("https://www.directory.example/html-page/contact-us-mobile-ar.html", shadowOf(contact.webView).getLastLoadedUrl());
    }

    /**
     * The drawer's Settings.
     */
    static SettingActivity openSettings(HomeActivity home) throws Exception {
        AppRun.tap(home.getWindow().getDecorView(), home.getResources().getStringArray(R.array.ld_activityScreenTitles)[3]);
        // The cast assumes row 3 leads to the settings screen.
        return (SettingActivity) AppRun.follow(home);
    }
}
