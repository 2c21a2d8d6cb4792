/*
 * Turns FCM data pushes into system notifications and reports refreshed tokens. onMessageReceived
 * parses the "message" data entry as JSON and hands it to processNotificationData. That method
 * shows the notification at once, or, when "large_icon" is set, first downloads the image on the
 * main looper with a one-off Picasso instance and shows the notification once the load succeeds or
 * fails. showNotification reads the type, sound, title, text and link fields, can raise the
 * notification volume and play a bundled alert, and builds a notification whose tap starts
 * NotificationService. The static pendingTargets set holds each Picasso target strongly while its
 * load runs, since Picasso keeps only weak references to targets.
 */
package com.obvolin.infoline.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obvolin.infoline.R;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Holds the last alert started by playRingtone and is replaced on each call.
     */
    public static Ringtone ringtone;
    /**
     * A target is added in onPrepareLoad and removed in both result callbacks.
     */
    private static final Set<Target> pendingTargets = new HashSet<>();
    /**
     * Overwritten by every showNotification call. A soundType of 1 selects the bundled alert and
     * maximum volume.
     */
    public int notificationType, soundType;
    public boolean isRingtonePlaying = false;

    /**
     * Stores the new token and clears the sent flag before asking AppUtils to send it, so the
     * stored token counts as not yet reported.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        ApiLocalStore.getInstance(this).setFirebaseTokenId(token);
        ApiLocalStore.getInstance(this).setSendToServer(false);
        AppUtils appUtils = new AppUtils();
        appUtils.sendDeviceToken(MyFirebaseMessagingService.this);
    }

    /**
     * Uses the channel-id constructor on Android O and above. Below O there are no channels, so
     * the older constructor is used.
     */
    public final NotificationCompat.Builder createNotificationBuilder(String channelId) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ? new NotificationCompat.Builder(this, channelId)
                : new NotificationCompat.Builder(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("MyFirebaseMsgService", "FCM onMessageReceived()");
        if (remoteMessage == null) return;

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Only data payloads are handled. If the "message" entry is missing or not valid JSON, the
        // constructor throws, the catch logs it and no notification is shown.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            try {
                JSONObject object = new JSONObject(remoteMessage.getData().get("message"));
                Log.d("MyFirebaseMsgService", "Notification Data : " + object.toString());
                processNotificationData(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Uri playRingtone() {
        // Points to the raw order_alert resource by package name and resource id. The same Uri is
        // returned so it also becomes the notification sound.
        Uri uri = Uri.parse("android.resource://com.obvolin.infoline/" + R.raw.order_alert);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
        ringtone.play();
        return uri;
    }

    public final void showNotification(JSONObject object, Bitmap bitmap) {
        // optInt yields 0 when a key is missing or not numeric, so soundType is 1 only when the
        // push says so.
        notificationType = object.optInt("notification_type");
        soundType = object.optInt("soundType");
        // notificationId serves as both the PendingIntent request code and the notification id, so separate
        // pushes do not replace each other. The random factor is a whole number from 1 to 100, and
        // the long product is cut to int and may wrap.
        int notificationId = (int) ((new Date().getTime()) *
                ((int) (Math.random() * 100) + 1));
        // A tap on the notification starts a service rather than an activity.
        Intent intent = new Intent(this, NotificationService.class);

        // Numbers are stored as strings. A missing or non-numeric link_value becomes "0", while a
        // numeric string such as "12" becomes "12".
        intent.putExtra("link_value", "" + object.optInt("link_value"));
        intent.putExtra("notification_type", "" + object.optInt("notification_type"));
        try {
            if (object.has("notification_id")) {
                intent.putExtra("notification_id", "" + object.optString("notification_id"));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // notificationId is also the request code, so each push gets its own PendingIntent.
        // FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent pendingIntent = PendingIntent.getService(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

        String NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // For the alert sound, the notification stream is set to its maximum. This is a
        // device-wide setting that stays after the notification; failures are only logged.
        if (soundType == 1) {
            try {
                AudioManager am = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                am.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
                        maxVolume,
                        0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Setting message manually and calling notify
        String notiMsg = "";
        try {
            notiMsg = object.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Text is passed through Html.fromHtml so markup in the push is rendered. The "%s" format
        // leaves the string unchanged, and a missing message gives an empty body.
        Spanned messageBody = Html.fromHtml(String.format(Locale.getDefault(), "%s", notiMsg));

        Spanned titleBody = null;
        try {
            String title = object.optString("title");
            // An empty or missing title falls back to the daleel_1010 string. titleBody stays null
            // only if this block throws, and the builder then uses app_name.
            title = TextUtils.isEmpty(title) ? getResources().getString(R.string.daleel_1010) : title;
            titleBody = Html.fromHtml(String.format(Locale.getDefault(), "%s", title));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setSound is evaluated while this chain is built, so with soundType 1 playRingtone starts
        // the alert right here. Auto-cancel is false on the builder, but the built notification
        // gets FLAG_AUTO_CANCEL below, so a tap still dismisses it.
        NotificationCompat.Builder notificationBuilder = createNotificationBuilder(NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon_new)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(titleBody == null ? getString(R.string.app_name) : titleBody)
                .setContentText(messageBody)
                .setAutoCancel(false)
                .setTicker(getString(R.string.app_name))
                .setSound(soundType == 1 ? playRingtone() : defaultSoundUri)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        // With an image, Android M and above get a decorated custom expanded layout, and older
        // versions get a big-picture style with the message as summary. Without an image, big-text
        // style lets long messages expand.
        if (bitmap != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                RemoteViews notificationLayout = createCustomView(titleBody, messageBody, bitmap);
                notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                notificationBuilder.setCustomBigContentView(notificationLayout);
            } else {
                notificationBuilder
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .setSummaryText(messageBody));
            }
        } else {
            //If notificationImage is not set, add big text style
            notificationBuilder
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(messageBody));
        }


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Called on every push. Creating a channel with an existing id does not change its
        // importance, so only the first call sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "Daleel1010",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getApplicationContext().getString(R.string.default_notification_channel_desc));
            channel.setLightColor(Color.CYAN);
            channel.setShowBadge(true);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
        }
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The time-based id keeps separate pushes from replacing each other.
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Fills the image, title and message views of notification_layout for the expanded view.
     */
    public final RemoteViews createCustomView(Spanned titleBody, Spanned messageBody, Bitmap bitmap) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
        remoteViews.setImageViewBitmap(R.id.noti_imageview, bitmap);
        remoteViews.setTextViewText(R.id.noti_title_tv, titleBody);
        remoteViews.setTextViewText(R.id.noti_message_tv, messageBody);
        return remoteViews;
    }

    public final void processNotificationData(JSONObject object) {
        try {
            String imageUrl = "";
            try {
                // getString throws when large_icon is absent. imageUrl then stays empty and the
                // notification is shown without an image.
                imageUrl = object.getString("large_icon");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(imageUrl)) {
                showNotification(object, null);
            } else {
                final String finalImageUrl = imageUrl;
                // Posted to the main looper because Picasso's into must be called on the main
                // thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 10-second connect and read timeouts, no HTTP cache, and both modern TLS
                        // and cleartext connections are allowed, so http image URLs load too.
                        OkHttpClient client = new OkHttpClient.Builder()
                                .readTimeout(10, TimeUnit.SECONDS)
                                .connectTimeout(10, TimeUnit.SECONDS)
                                .cache(null)
                                .connectionSpecs(CollectionsKt.listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
                                .build();

                        // A new Picasso instance is built per push and shut down in both
                        // callbacks. Load failures are logged through the listener.
                        Picasso picassoInstance = new Picasso.Builder(getApplicationContext())
                                .downloader(new OkHttp3Downloader(client))
                                .loggingEnabled(true)
                                .listener((picasso, uri, exception) -> Log.wtf("Picasso", "Url: " + uri, exception))
                                .indicatorsEnabled(true)
                                .build();

                        picassoInstance.load(finalImageUrl).into(new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // Removing the target and shutting down happen before the
                                // notification is posted, in both outcomes.
                                pendingTargets.remove(this);
                                picassoInstance.shutdown();
                                showNotification(object, bitmap);
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                pendingTargets.remove(this);
                                picassoInstance.shutdown();
                                // A failed image load still shows the notification, just without
                                // the picture.
                                showNotification(object, null);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                pendingTargets.add(this);
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
