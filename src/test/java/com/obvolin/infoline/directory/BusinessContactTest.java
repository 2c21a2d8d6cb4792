/*
 * Checks, under Robolectric, where each contact control on Speedy Car Rental's details leads.
 * Every test opens the business with BusinessDetailsTest.openBusiness and gets its DetailFragment.
 * It then taps a control and reads the intent that handedOn takes from AppRun.outside, or follows
 * the activity the tap started. installApp registers an outside activity in the shadow package
 * manager whose filter matches an action and its schemes. It runs before the business is opened,
 * so that the tapped intents find an app to resolve to. The server field from ServerRun lets a
 * test change a seeded business record before the screen loads it.
 */
package com.obvolin.infoline.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.google.gson.JsonArray;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.ContactUsActivity;
import com.obvolin.infoline.activity.FreeListingActivity;
import com.obvolin.infoline.fragments.DetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A business's contact actions on its details: SMS/e-mail, e-mail and enquiry, website,
 * map, WhatsApp, its social pages, edit business and report. The device has a browser, a mail app
 * and a maps app to take what the details hand on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class BusinessContactTest extends ServerRun {

    @Test
    public void theBusinessIsMailedAndSentByMessage() throws Exception {
        // Registers a mailto handler for ACTION_SENDTO; the message control is not given an app of
        // its own here.
        installApp(Intent.ACTION_SENDTO, "mailto");
        BusinessDetailsActivity details = BusinessDetailsTest.openBusiness();
        DetailFragment detail = BusinessDetailsTest.detailFragment(details);

        // The SMS/e-mail control hands on a wrapper whose EXTRA_INTENT holds the real ACTION_SEND,
        // so the send intent is unpacked before its action and text are checked.
        Intent message = ((Intent) handedOn(details, detail.txtSmsEmail).getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_SEND, message.getAction());
        // The full text is the assertion's message, so a failure shows what was shared instead of
        // just false.
        assertTrue(message.getStringExtra(Intent.EXTRA_TEXT), message.getStringExtra(Intent.EXTRA_TEXT).contains("Speedy Car Rental"));

        // Unlike the message control, the e-mail row hands on the ACTION_SENDTO directly, with the
        // business's address as data and its name as subject.
        Intent sent = handedOn(details, detail.emailLayout);
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto:info@speedy.example", sent.getDataString());
        assertEquals("Speedy Car Rental", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void theWebsiteMapWhatsAppAndSocialPageOpenOutside() throws Exception {
        // The Facebook link is written into the seeded record's Image object before the business
        // is opened, because the details read the record only when they load.
        JsonArray facebook = new JsonArray();
        facebook.add("www.facebook.com/speedy.example");
        server.find("businesses", "businessCode", "1001").getAsJsonObject("Image").add("Facebook", facebook);
        // One filter covers http, https and geo, so the website, WhatsApp, Facebook and map
        // intents can all resolve to it.
        installApp(Intent.ACTION_VIEW, "http", "https", "geo");
        BusinessDetailsActivity details = BusinessDetailsTest.openBusiness();
        DetailFragment detail = BusinessDetailsTest.detailFragment(details);

        assertEquals("https://www.speedy.example", handedOn(details, detail.linkLayout).getDataString());
        // Only the prefix is compared, so the query text after q= is left free; the coordinates
        // appear with eight decimals.
        assertTrue(handedOn(details, detail.imgViewMap).getDataString().startsWith("geo:23.61460000,58.59100000?q="));
        assertEquals("https://wa.me/99500001", handedOn(details, detail.whatsAppCallLayout).getDataString());
        assertEquals("http://www.facebook.com/speedy.example", handedOn(details, detail.facebook).getDataString());
    }

    @Test
    public void editBusinessOpensAFreeListingAndReportContactUs() throws Exception {
        BusinessDetailsActivity details = BusinessDetailsTest.openBusiness();
        DetailFragment detail = BusinessDetailsTest.detailFragment(details);

        // Checks that the control is actually visible before clicking it, not merely present in
        // the layout.
        assertTrue(detail.txtEditBusiness.isShown());
        AppRun.click(detail.txtEditBusiness);
        Activity edit = AppRun.follow(details);
        assertTrue(AppRun.describe(edit), edit instanceof FreeListingActivity);
        // Finishing the edit screen and following from it returns to the details, so the same
        // detail fragment can be used for the report tap.
        edit.finish();
        AppRun.follow(edit);

        assertTrue(detail.txtReport.isShown());
        AppRun.click(detail.txtReport);
        Activity report = AppRun.follow(details);
        assertTrue(AppRun.describe(report), report instanceof ContactUsActivity);
    }

    /**
     * Taps what shows on the details and returns the intent it handed to another app.
     */
    private static Intent handedOn(BusinessDetailsActivity details, View view) throws Exception {
        // The description of the details screen is the failure message, so a hidden control
        // reports what the screen showed.
        assertTrue(AppRun.describe(details), view.isShown());
        // The count taken before the tap is also the index at which the tap's intent lands. The
        // later check for exactly one more intent rules out both a silent tap and a double
        // hand-off.
        int before = AppRun.outside.size();
        AppRun.click(view);
        AppRun.follow(details);
        assertEquals(before + 1, AppRun.outside.size());
        return AppRun.outside.get(before);
    }

    /**
     * Installs another app on the device that takes the action for the schemes (a browser, a mail
     * app, maps), so that the app finds one to hand the intent to.
     */
    public static void installApp(String action, String... schemes) {
        // The package and class names only have to be consistent between the two package-manager
        // calls. addActivityIfNotPresent lets several installApp calls in one test share the
        // activity, and each call adds another filter.
        ComponentName app = new ComponentName("com.example.outside", "com.example.outside.Main");
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents sent through startActivity carry CATEGORY_DEFAULT, so a filter without
        // it would not match them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With no schemes given, the filter has no data scheme and matches only intents that carry
        // no data URI.
        for (String scheme : schemes)
            filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }
}
