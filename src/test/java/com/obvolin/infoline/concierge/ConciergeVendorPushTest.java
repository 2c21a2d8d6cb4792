/*
 * One Robolectric test runs a customer's cancellation and then feeds the resulting push straight
 * into MyFirebaseMessagingService. It checks the notification shown and the ringtone held in the
 * service's static ringtone field. It then fires the notification's intent and runs the
 * NotificationService that intent starts. The test checks that the vendor lands on the booking's
 * current details and that the same static ringtone has been stopped and cleared.
 */
package com.obvolin.infoline.concierge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.concierge.vendor.ConciergeVendorDetailActivity;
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
 * The concierge vendor's push message about a booking rings the order sound, and
 * opening it opens the booking as it now stands, silencing the sound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ConciergeVendorPushTest extends ServerRun {

    @Test
    public void aBookingPushRingsAndOpensTheBooking() throws Exception {
        // This class has no @Before method, so the test launches the app itself.
        AppRun.launch();
        // the customer cancels booking CB9002 while the vendor has the bookings open
        Activity customer = AppRun.tap(Screens.conciergeHome("sara@example.com", "sara1234"), "My bookings");
        Activity vendor = Screens.vendorHome("laila@concierge.example", "care1234");
        // On the customer's row, tapping the status view opens the cancel dialog, which is then
        // submitted with whatever reason it defaults to.
        AppRun.tap(customer, Screens.row(customer, "CB9002").findViewById(R.id.tv_order_string_status));
        AppRun.tap(customer, Screens.inDialog(R.id.btnSubmit));
        Screens.ok();

        // the device can play the app's order sound, its ringer not silenced
        Application app = RuntimeEnvironment.getApplication();
        // The URI is built from the package and the raw resource id, and it must match the source
        // the app plays, or ShadowMediaPlayer has no info for it.
        Uri sound = Uri.parse("android.resource://com.obvolin.infoline/" + R.raw.order_alert);
        // MediaInfo gives the sound a duration of 1500 ms and no preparation delay, so it can play
        // at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(1500, 0));
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Ring volume is set to half of the maximum, so the ringer is not at zero.
        audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING) / 2, 0);

        // Firebase hands the app the server's message about the booking
        JSONObject message = new JSONObject().put("notification_type", 13).put("link_value", 9002).put("soundType", 1)
                .put("notification_id", "4402").put("title", "Booking cancelled").put("message", "Booking <b>CB9002</b> was cancelled");
        MyFirebaseMessagingService messaging = Robolectric.setupService(MyFirebaseMessagingService.class);
        // onMessageReceived is called directly with a built RemoteMessage, with no Firebase
        // delivery involved.
        messaging.onMessageReceived(new RemoteMessage.Builder("vendor@fcm.googleapis.com").addData("message", message.toString()).build());

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification alert = shown.get(0);
        assertEquals("Booking cancelled", String.valueOf(shadowOf(alert).getContentTitle()));
        // The <b> tags in the message are gone from the shown text.
        assertEquals("Booking CB9002 was cancelled", String.valueOf(shadowOf(alert).getContentText()));
        Ringtone ringing = MyFirebaseMessagingService.ringtone;
        assertTrue(ringing != null && ringing.isPlaying());

        // opened: the booking's details, with the app's own service in between
        alert.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedService();
        // Services started earlier are skipped until the intent aimed at NotificationService comes
        // up, and null means none was found.
        while (opened != null && (opened.getComponent() == null || !opened.getComponent().getClassName().equals(NotificationService.class.getName())))
            opened = shadowOf(app).getNextStartedService();
        assertNotNull(opened);
        // The service is built around the recorded intent and sent one start command with flags 0
        // and start id 1, just as a real start would do.
        Robolectric.buildService(NotificationService.class, opened).create().startCommand(0, 1);
        // settle lets queued work run so the started activity can be followed.
        AppRun.settle();
        ConciergeVendorDetailActivity booking = (ConciergeVendorDetailActivity) AppRun.follow(vendor);
        // orderId holds link_value as a string.
        assertEquals("9002", booking.orderId);
        assertTrue(AppRun.describe(booking), AppRun.describe(booking).contains("CB9002"));
        assertEquals(booking.getString(R.string.tab_Cancelled_by_service_provider_text), booking.textViewStatus.getText().toString());
        // Opening the notification both clears the static field and stops the ringtone that was
        // playing.
        assertNull(MyFirebaseMessagingService.ringtone);
        assertTrue(!ringing.isPlaying());
    }
}
