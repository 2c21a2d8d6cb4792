/*
 * Taps three rows of a guest's drawer and checks the intents they hand to other apps. tapRow finds
 * a row by its title in the ld_activityScreenTitles array, so the taps follow the app's language,
 * and last reads the newest intent in AppRun.outside. Calling goes through a number dialog once
 * CALL_PHONE is granted, and rating goes through a dialog's rate button.
 */
package com.obvolin.infoline.directory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drawer's Call 1010, Share the app and Rate the app, as a guest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class DrawerTest extends ServerRun {

    @Test
    public void call1010DialsItOnceThePhonePermissionIsGranted() throws Exception {
        // The app is launched without a location or sign-in, so the drawer shows its guest rows.
        HomeActivity home = (HomeActivity) AppRun.launch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Row 1 opens a dialog offering the number, and tapping the number places the call.
        tapRow(home, 1);
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1010");
        AppRun.follow(home);

        Intent call = last();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1010", call.getDataString());
    }

    @Test
    public void shareTheAppSendsItsStorePage() throws Exception {
        HomeActivity home = (HomeActivity) AppRun.launch();
        // Row 5 hands on a plain ACTION_SEND, not a chooser, so the text can be read straight from
        // the intent.
        tapRow(home, 5);

        Intent share = last();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.directory", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateTheAppOpensItsStorePage() throws Exception {
        HomeActivity home = (HomeActivity) AppRun.launch();
        tapRow(home, 4);
        // Row 4 opens a dialog, and only its rate-now button hands on the store page.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.ratenow_dia));
        AppRun.follow(home);

        Intent store = last();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.directory", store.getDataString());
    }

    /**
     * Taps the guest drawer's row at index, by the title it shows.
     */
    private static void tapRow(HomeActivity home, int index) throws Exception {
        // An index outside the array's bounds throws before any tap is made.
        AppRun.tap(home.getWindow().getDecorView(), home.getResources().getStringArray(R.array.ld_activityScreenTitles)[index]);
        AppRun.follow(home);
    }

    private static Intent last() {
        // If no intent has been handed on, get(-1) throws IndexOutOfBoundsException.
        return AppRun.outside.get(AppRun.outside.size() - 1);
    }
}
