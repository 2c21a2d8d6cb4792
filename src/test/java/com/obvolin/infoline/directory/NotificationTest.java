/*
 * Covers two paths from a notification to a business page: the in-app notification list, started
 * directly after a launch, and a push message handed to the messaging service. In the push path,
 * the intent saved in the posted notification's tap action is replayed through
 * NotificationService. Both tests end by checking the server's own records as well as the screen:
 * the read_by list of notification 1 in one case, and the notification_log in the other.
 * AppRun.settle is called after each step that returns before its work is done, and only then are
 * results checked.
 */
package com.obvolin.infoline.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.NotificationActivity;
import com.obvolin.infoline.fcm.MyFirebaseMessagingService;
import com.obvolin.infoline.fcm.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The notification list, and a push message that opens the app at its target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class NotificationTest extends ServerRun {

    @Test
    public void theListShowsTheServersNotificationsAndATapOpensItsBusiness() throws Exception {
        // nothing in the app opens the list (only the manifest names NotificationActivity): this,
        // its only test, starts it directly
        AppRun.launch();
        NotificationActivity list = (NotificationActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        String texts = AppRun.describe(list);
        assertTrue(texts, texts.contains("Weekend offer: 20% off all rentals"));
        assertTrue(texts, texts.contains("New hotels were listed near you"));

        // The tap goes by the offer's visible text, so it must match the list entry exactly. After
        // it, the server's record of notification 1 must hold exactly one entry in read_by.
        AppRun.tap(list.getWindow().getDecorView(), "Weekend offer: 20% off all rentals");
        Activity business = AppRun.follow(list);
        assertTrue(AppRun.describe(business), business instanceof BusinessDetailsActivity);
        assertTrue(AppRun.describe(business).contains("Speedy Car Rental"));
        assertEquals(1, server.find("notifications", "id", "1").getAsJsonArray("read_by").size());
    }

    @Test
    public void aPushMessageIsShownAndOpensTheAppAtItsBusiness() throws Exception {
        HomeActivity home = (HomeActivity) AppRun.launch();
        MyFirebaseMessagingService messaging = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The data holds one JSON string under "message". Type 2 with link_value 1001 is the same
        // business-by-code target the link test opens, so Speedy Car Rental is expected.
        messaging.onMessageReceived(new RemoteMessage.Builder("100000000000@gcm.googleapis.com")
                .addData("message", "{\"title\":\"Speedy Car Rental\",\"message\":\"Weekend offer\",\"notification_type\":2,"
                        + "\"link_value\":\"1001\",\"notification_id\":\"1\"}")
                .build());
        AppRun.settle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is read. The intent saved in its content
        // PendingIntent is what a tap would send, and it is replayed by building
        // NotificationService with it and running startCommand.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildService(NotificationService.class, tapped).create().startCommand(0, 1);
        AppRun.settle();

        // The business page must follow the home activity, and the notification_log must hold a
        // request to the notificationtrack path, which shows that the tap was reported.
        Activity business = AppRun.follow(home);
        assertTrue(AppRun.describe(business), business instanceof BusinessDetailsActivity);
        assertTrue(AppRun.describe(business).contains("Speedy Car Rental"));
        assertTrue(server.list("notification_log").toString().contains("\"path\":\"notificationtrack\""));
    }
}
