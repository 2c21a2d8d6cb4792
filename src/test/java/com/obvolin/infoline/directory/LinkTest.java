package com.obvolin.infoline.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.util.Xml;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.DeepLinkActivity;
import com.obvolin.infoline.activity.DynamicLinkGenarateActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.SplashActivity;
import com.obvolin.infoline.fcm.NotificationService;
import com.obvolin.infoline.fragments.HomeFragment;
import com.obvolin.infoline.fragments.LandingPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

/**
 * A business shared by link and the app opened from such a link, and the
 * home-screen shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class LinkTest extends ServerRun {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aBusinessSharedByLinkOpensInTheApp() throws Exception {
        AppRun.launch();
        DynamicLinkGenarateActivity generator = (DynamicLinkGenarateActivity) AppRun.start(new Intent(app, DynamicLinkGenarateActivity.class));
        // notification type 2 opens a business, by its code
        generator.typeEditText.setText("2");
        generator.valueEditText.setText("1001");
        generator.idEditText.setText("5");
        AppRun.tap(generator.getWindow().getDecorView(), "Generate");
        String link = generator.longLinkLabel.getText().toString();
        assertEquals("https://www.directory.example/app/?type=2&value=1001&id=5", Uri.parse(link).getQueryParameter("link"));

        // the link is shared, and opened later with the app no longer running
        AppRun.newProcess();
        Activity opened = open(link);
        assertTrue(AppRun.describe(opened), opened instanceof BusinessDetailsActivity);
        assertTrue(AppRun.describe(opened).contains("Speedy Car Rental"));
    }

    @Test
    public void aLinkWithoutATargetOpensTheAppAtItsStart() throws Exception {
        // the app has run before
        AppRun.launch();
        AppRun.newProcess();
        Activity opened = open("https://applinks.example/?apn=com.obvolin.infoline&link=https%3A%2F%2Fwww.directory.example%2Fapp%2F%3Ftype%3D2");
        assertTrue(AppRun.describe(opened), opened instanceof HomeActivity);
        assertTrue(((HomeActivity) opened).getCurrentFragment() instanceof LandingPageFragment);
    }

    @Test
    public void theHomeScreenShortcutOpensItsModule() throws Exception {
        // the app has run before
        AppRun.launch();
        AppRun.newProcess();
        Activity opened = AppRun.follow(AppRun.start(shortcut("business_directory")));
        assertTrue(AppRun.describe(opened), opened instanceof HomeActivity);
        assertTrue(((HomeActivity) opened).getCurrentFragment() instanceof HomeFragment);
    }

    /**
     * The user taps the link: the system opens the app's activity for it, and Play services,
     * having resolved the link, hands that activity the deep link the link carries (as the
     * Firebase Dynamic Links library reads it). The service the app then starts is run.
     */
    private Activity open(String link) throws Exception {
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        tap.setClassName(app, app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        DynamicLinkData resolved = new DynamicLinkData(link, Uri.parse(link).getQueryParameter("link"), 0, 0, null, null);
        SafeParcelableSerializer.serializeToIntentExtra(resolved, tap, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        shadowOf(app).clearStartedServices();
        Activity deepLink = AppRun.start(tap);
        assertTrue(deepLink instanceof DeepLinkActivity);
        // the app's service, if the link has a target (Play services' own are started meanwhile)
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !new ComponentName(app, NotificationService.class).equals(service.getComponent()))
            service = shadowOf(app).getNextStartedService();
        if (service == null)
            return AppRun.follow(deepLink);
        Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
        AppRun.settle();
        // the service starts the splash screen with its target above it: the system brings up
        // the target (started last), the splash screen waits below it until the user goes back
        Intent target = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        return AppRun.follow(AppRun.start(target));
    }

    /**
     * The intent of one of the shortcuts the app declares on its launcher activity, as the
     * launcher reads it.
     */
    private Intent shortcut(String id) throws Exception {
        int shortcuts = app.getPackageManager().getActivityInfo(new ComponentName(app, SplashActivity.class), PackageManager.GET_META_DATA)
                .metaData.getInt("android.app.shortcuts");
        XmlResourceParser xml = app.getResources().getXml(shortcuts);
        String current = null;
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next())
            if (event == XmlPullParser.START_TAG && xml.getName().equals("shortcut"))
                current = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "shortcutId");
            else if (event == XmlPullParser.START_TAG && xml.getName().equals("intent") && id.equals(current))
                return Intent.parseIntent(app.getResources(), xml, Xml.asAttributeSet(xml));
        throw new AssertionError("No shortcut " + id);
    }
}
