/*
 * Feeds Firebase push data straight into the app's messaging service, then inspects what
 * Robolectric's shadows recorded. That covers the notifications posted, the stream volumes and the
 * service's static ringtone. The open helper fires a notification's content intent, finds the
 * NotificationService start it caused, runs that service by hand and follows the activity it opens
 * from the home screen. One test checks the sound, texts and details of a new-order push; the
 * other accepts the order first and checks that the details opened from the push offer the next
 * step.
 */
package com.obvolin.infoline.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.vendor.VendorOrderDetailsActivity;
import com.obvolin.infoline.fcm.MyFirebaseMessagingService;
import com.obvolin.infoline.fcm.NotificationService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/**
 * The push message of a new order alerts the vendor with the order sound, and
 * opening it opens the order, ready to be accepted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class RestVendorPushTest extends VendorRun {

    @Test
    public void aNewOrderPushRingsAndOpensTheOrder() throws Exception {
        HomeActivity home = vendorHome();
        Application app = RuntimeEnvironment.getApplication();

        // the device can play the app's order sound, its ringer not silenced
        Uri sound = Uri.parse("android.resource://com.obvolin.infoline/" + R.raw.order_alert);
        // Registering the sound's data source lets the shadow media player prepare it, with a 1500
        // ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(1500, 0));
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Ring volume at half is audible but below its maximum, so a stream at maximum afterwards
        // is the service's doing.
        audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING) / 2, 0);

        // Firebase hands the app the server's message about the new order 9101
        JSONObject message = new JSONObject().put("notification_type", 7).put("link_value", 9101).put("soundType", 1)
                .put("notification_id", "4401").put("title", "New order").put("message", "Order <b>#9101</b> is waiting for you");
        MyFirebaseMessagingService messaging = Robolectric.setupService(MyFirebaseMessagingService.class);
        messaging.onMessageReceived(new RemoteMessage.Builder("vendor@fcm.googleapis.com").addData("message", message.toString()).build());

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification alert = shown.get(0);
        // rung at full volume: the order sound plays
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        assertNotNull(MyFirebaseMessagingService.ringtone);
        assertTrue(MyFirebaseMessagingService.ringtone.isPlaying());
        assertEquals("New order", String.valueOf(shadowOf(alert).getContentTitle()));
        // The bold markup in the message is expected to be gone from the shown text.
        assertEquals("Order #9101 is waiting for you", String.valueOf(shadowOf(alert).getContentText()));

        // opened: the order's details
        VendorOrderDetailsActivity order = open(alert, home);
        assertEquals("9101", order.orderId);
        // A new order's details offer acceptance first.
        assertEquals(order.getString(R.string.accept), order.BtnUpdateStatus.getText().toString());
        String texts = AppRun.describe(order);
        assertTrue(texts, texts.contains("Khalid Al Rawahi") && texts.contains("Extra napkins please"));
    }

    @Test
    public void anOrderAcceptedBeforeItsPushIsOpenedIsSentOutFromIt() throws Exception {
        HomeActivity home = vendorHome();
        Application app = RuntimeEnvironment.getApplication();
        // This message has no soundType, unlike the one in the other test.
        JSONObject message = new JSONObject().put("notification_type", 7).put("link_value", 9101)
                .put("notification_id", "4402").put("title", "New order").put("message", "Order <b>#9101</b> is waiting for you");
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("vendor@fcm.googleapis.com").addData("message", message.toString()).build());
        // accepted from the list first, then the push opened
        AppRun.tap(home, row(page(home), "#9101").findViewById(R.id.BtnUpdateStatus));
        VendorOrderDetailsActivity order = open(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0), home);
        // Since the order was accepted before the push was opened, the details read its current
        // state and offer sending it out.
        assertEquals(order.getString(R.string.tab_Out_for_Delivery), order.BtnUpdateStatus.getText().toString());

        // its next step is sending it out, not accepting it again
        assertEquals(home, AppRun.tap(order, order.BtnUpdateStatus));
        assertEquals("Out for Delivery", server.find("restaurant_orders", "order_id", "9101").get("status").getAsString());
    }

    /** Opens the notification: the app's own service in between, then the order's details. */
    private static VendorOrderDetailsActivity open(Notification alert, HomeActivity home) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the services a pending intent starts but does not run them, so the
        // helper takes them off the queue itself.
        alert.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedService();
        // Other services may have been started along the way, and only the NotificationService
        // start is kept.
        while (opened != null && (opened.getComponent() == null || !opened.getComponent().getClassName().equals(NotificationService.class.getName())))
            opened = shadowOf(app).getNextStartedService();
        assertNotNull(opened);
        // The service is created and handed one start command, as the system would on receiving
        // the intent.
        Robolectric.buildService(NotificationService.class, opened).create().startCommand(0, 1);
        AppRun.settle();
        // follow yields the activity started from home, and the cast checks that it is the order
        // details.
        return (VendorOrderDetailsActivity) AppRun.follow(home);
    }
}
