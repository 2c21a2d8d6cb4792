/*
 * Receives Firebase Cloud Messaging pushes, turns each data payload into a system notification,
 * and refreshes whichever app screens are open. onMessageReceived parses the JSON held in the data
 * entry "message" and hands it to handleNotificationData, which calls showNotification only when
 * the payload has no large_icon. showNotification stores notification_type and soundType in
 * instance fields, works out location values, and asks buildTargetIntent for the screen to open.
 * That switch reads the notificationType field, so showNotification must set it first. Several
 * builders also post a refresh of live activities or fragments to the main thread, and the chosen
 * intent is placed on a back stack under HomeActivity before the notification is posted.
 */
package com.obvolin.infoline.fcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.concierge.customer.BookingDetailActivity;
import com.obvolin.infoline.activity.concierge.vendor.ConciergeVendorDetailActivity;
import com.obvolin.infoline.activity.restaurant.customer.MultiBranchListActivity;
import com.obvolin.infoline.activity.restaurant.customer.OrderDetailActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.activity.restaurant.vendor.VendorOrderDetailsActivity;
import com.obvolin.infoline.fragments.MyOrdersTabFragment;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeMyOrderFragment;
import com.obvolin.infoline.fragments.concerige.vendor.ConciergeTabsFragment;
import com.obvolin.infoline.fragments.concerige.vendor.MyEarningFragment;
import com.obvolin.infoline.fragments.restaurant.customer.MyOrderFragment;
import com.obvolin.infoline.fragments.restaurant.vendor.AllCurrentOrderFragment;
import com.obvolin.infoline.fragments.restaurant.vendor.FragmentCurrentOrders;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.Utils;

import org.json.JSONObject;

/**
 * Per-message state sits in instance fields that showNotification overwrites on every push. The
 * ringtone field is static, so it belongs to the class rather than to any one service instance.
 */
public class MyFirebaseMessagingService1 extends FirebaseMessagingService {
    /**
     * Holds notification_type from the latest payload. optInt yields 0 when the key is absent or
     * not numeric, and buildTargetIntent sends 0 to its default HomeActivity branch.
     */
    public int notificationType;

    /**
     * Each playCustomRingtone call replaces this with the newly started Ringtone, so it always
     * refers to the most recent alert sound.
     */
    public static Ringtone currentRingtone;
    public boolean isAlertEnabled = false;
    /**
     * A value of 1 selects the alert path: maximum notification volume, the order_alert ringtone,
     * the "_alert" channel and low channel importance. Any other value, including a missing key
     * (0), gets the default sound and high importance.
     */
    public int soundType;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        logDebug("onMessageReceived");
        if (remoteMessage == null) {
            logDebug("No remoteMessage");
            return;
        }
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        // Only the "message" entry of the data map is read. A missing or malformed entry makes the
        // JSONObject constructor throw, and the catch below logs the error instead of letting it
        // propagate.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            try {
                JSONObject json = new JSONObject(remoteMessage.getData().get("message"));
                Log.d("MyFirebaseMsgService", "Notification Data : " + json);
                handleNotificationData(json);
                logDebug("Notification Data :\n" + json);
            } catch (Exception e) {
                e.printStackTrace();
                logDebug(e.toString());
            }
        } else {
            logDebug("No data");
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The send flag is cleared before sendDeviceToken runs, so the stored state marks the new
        // token as not yet delivered to the server.
        ApiLocalStore.getInstance(this).setFirebaseTokenId(s);
        ApiLocalStore.getInstance(this).setSendToServer(false);
        new AppUtils().sendDeviceToken(this);
    }

    /**
     * Every debug line goes under the same tag with a "From: " prefix, whatever the message is.
     */
    public final void logDebug(String message) {
        Log.d("MyFirebaseMsgService", "From: " + message);
    }

    @SuppressLint("NewApi")
    public final NotificationCompat.Builder createNotificationBuilder(String channelId) {
        // From API 26 a notification must name a channel. Below that, channels do not exist, so
        // the channel-less constructor is used and channelId is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationCompat.Builder(this, channelId);
        } else {
            return new NotificationCompat.Builder(this);
        }
    }

    public Uri playCustomRingtone() {
        // Builds an android.resource URI for the raw order_alert sound, starts playing it at once,
        // and returns the same URI so showNotification can also pass it to setSound. Playback
        // therefore begins while the notification is still being built, before notify is called.
        Uri ringSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + "com.obvolin.infoline" + "/"
                + R.raw.order_alert);
        currentRingtone = RingtoneManager.getRingtone(this.getApplicationContext(), ringSound);
        currentRingtone.play();
        return ringSound;
    }


    public final void handleNotificationData(JSONObject jsonBody) {
        try {
            String imagePath = "";
            try {
                // getString throws when large_icon is absent. imagePath then stays empty and the
                // notification is shown without a picture, so only a present, non-empty value
                // takes the other branch.
                imagePath = jsonBody.getString("large_icon");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(imagePath)) {
                // This is the only call to showNotification in this class, and it passes a null
                // icon, so the notification keeps its BigTextStyle.
                showNotification(jsonBody, null);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Notifications with a large icon are not shown.
                    }
                });
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    public final void showNotification(JSONObject jsonBody, Bitmap icon) {

        Intent intent;
        // Both values go into fields rather than locals because buildTargetIntent and the channel
        // setup below read notificationType and soundType from the instance.
        notificationType = jsonBody.optInt("notification_type");
        soundType = jsonBody.optInt("soundType");
        if (soundType == 1) {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Raises the notification stream to its maximum for alert pushes. Flag 0 changes the
            // volume silently, with no volume panel and no feedback sound.
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, maxVolume, 0);
        }
        //message will contain the Push Message
        logDebug(jsonBody.optString("message"));
        String restLat, restLong;
        // The stored restaurant coordinates win when both are non-empty. Otherwise Utils' latitude
        // and longitude are used, with the literal "0.0" turned into an empty string. For example,
        // a stored latitude of "" with device values "0.0" and "0.0" gives restLat = restLong =
        // "".
        if (!ApiLocalStore.getInstance(this).getRestLocLat().equals("") && !ApiLocalStore.getInstance(this).getRestLocLng().equals("")) {
            restLat = ApiLocalStore.getInstance(this).getRestLocLat();
            restLong = ApiLocalStore.getInstance(this).getRestLocLng();
        } else {
            restLat = Utils.getLatitude(this).equals("0.0") ? "" : Utils.getLatitude(this);
            restLong = Utils.getLongitude(this).equals("0.0") ? "" : Utils.getLongitude(this);
        }
        // location and the coordinates reach only the business intents built for types 2 and 4.
        String location = Utils.getLocation(this);

        // One main-looper handler is shared by every builder that refreshes open screens. FCM
        // calls onMessageReceived off the main thread, and activities and fragments must be
        // touched on it. The posted refreshes run asynchronously, apart from the notification
        // itself.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        intent = buildTargetIntent(jsonBody, restLat, restLong, location, mainThreadHandler);
        // CLEAR_TOP reuses an instance of the target activity already in the task and finishes the
        // activities above it, rather than stacking a duplicate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // requestID is the low 32 bits of the current time in milliseconds, so pushes received at
        // different times get different notification IDs and PendingIntent request codes.
        int requestID = (int) System.currentTimeMillis();


        // HomeActivity goes beneath the target so that Back from the target lands on it. The
        // is_from_push_notification extra marks that launch route, and the type extra is left
        // empty here.
        Intent startIntent = new Intent(this, HomeActivity.class);
        startIntent.putExtra("type", "");
        startIntent.putExtra("is_from_push_notification", true);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // addParentStack pulls in any parents declared for HomeActivity, then home and the target
        // are appended. The PendingIntent therefore launches the whole stack with the target on
        // top.
        stackBuilder.addParentStack(HomeActivity.class);
        stackBuilder.addNextIntentWithParentStack(startIntent);
        stackBuilder.addNextIntentWithParentStack(intent);
        // FLAG_ONE_SHOT lets the PendingIntent fire once only; a second tap on the same
        // notification will not relaunch. FLAG_IMMUTABLE is passed, which newer Android versions
        // require when the PendingIntent is created.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestID, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


        // Example: with a default channel id of "id", soundType 1 gives "id_alert" and every other
        // value gives "id". Alert and normal pushes thus live on separate channels.
        String notificationChannelId = getString(R.string.default_notification_channel_id) + (this.soundType == 1 ? "_alert" : "");

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26 and later the channel decides the sound, so the URI given to setSound mostly
        // matters on older devices. Alert pushes are heard either way, because playCustomRingtone
        // plays the ringtone directly while this chain is evaluated. The full message is both the
        // collapsed content text and the expanded BigTextStyle body.
        NotificationCompat.Builder notificationBuilder =
                createNotificationBuilder(notificationChannelId)
                        .setSmallIcon(R.drawable.notification_icon_new)/*Notification icon image*/
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(jsonBody.optString("message")))
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(jsonBody.optString("message"))
                        .setAutoCancel(true)
                        .setTicker(getString(R.string.app_name))
                        .setSound(this.soundType == 1 ? playCustomRingtone() : defaultSoundUri)
                        .setContentIntent(pendingIntent);
        if (icon != null) {
            // A builder keeps only its last style, so this replaces the BigTextStyle set above.
            // bigLargeIcon(null) hides the launcher large icon while the picture is expanded.
            notificationBuilder.setStyle(
                    new NotificationCompat.BigPictureStyle()

                            .bigPicture(icon)
                            .bigLargeIcon(null)
            );
        }

        // The channel is rebuilt and registered on every push. Registering an id that already
        // exists does not reset its importance or sound, so the first registration for each id
        // fixes those.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            int importance;

            if (this.soundType == 1) {
                importance = NotificationManager.IMPORTANCE_LOW;//Set the importance level
            } else {
                importance = NotificationManager.IMPORTANCE_HIGH;//Set the importance level
            }

            // A channel's importance is fixed once the channel exists. soundType 1 uses its own
            // channel ID, so each channel keeps the importance that matches its sound type.
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId,
                    "com.obvolin.infoline",
                    importance);
            // The description, light colour, badge, bubbles (API 29 and up only) and DND bypass
            // are all requested on this channel object before it is registered.
            notificationChannel.setDescription(
                    getApplicationContext().getString(R.string.default_notification_channel_desc));
            notificationChannel.setLightColor(Color.CYAN);
            notificationChannel.setShowBadge(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                notificationChannel.setAllowBubbles(true);
            }
            notificationChannel.setBypassDnd(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }

        }

        Notification notification = notificationBuilder.build();
        // Sets auto-cancel on the built Notification as well as through setAutoCancel(true), so
        // tapping the notification dismisses it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The time-derived requestID also serves as the notification id. Each push therefore adds
        // a new entry rather than replacing an earlier one, unless two pushes fall in the same
        // millisecond.
        notificationManager.notify(requestID, notification);

    }

    /**
     * Maps notificationType to a target. Types 1 (DetailListActivity), 2 and 4
     * (BusinessDetailsActivity), and 15 and 16 open detail screens without any refresh. Types 3,
     * 5, 6, 7, 9, 10 and 13 also post screen refreshes. Types 11, 12 and 14 open HomeActivity with
     * a fixed type. Type 8, 0 and every other unlisted code fall to HomeActivity with an empty
     * type.
     */
    public final Intent buildTargetIntent(JSONObject jsonBody, String restLat, String restLong, String location, Handler mainThreadHandler) {
        switch (notificationType) {
            case 1:
                return buildCategoryIntent(jsonBody);
            case 2:
                return buildBusinessIntent(jsonBody, restLat, restLong, location);
            case 3:
                return buildOrderCompletedIntent(mainThreadHandler);
            case 4:
                return buildOrderAcceptedIntent(jsonBody, restLat, restLong, location, mainThreadHandler);
            case 5:
                return buildOrderStatusChangeIntent(mainThreadHandler, jsonBody);
            case 6:
                return buildMyOrderIntent(mainThreadHandler, jsonBody, 4);
            case 7:
                return buildMyOrderIntent(mainThreadHandler, jsonBody, 0);
            case 9:
                return buildBookingUpdatedIntent(mainThreadHandler, jsonBody);
            case 10:
                return buildBookingCanceledIntent(mainThreadHandler, jsonBody);
            case 11:
                return buildHomeIntent();
            case 12:
                return buildConciergeHomeIntent();
            case 13:
                return buildBookingCreatedIntent(mainThreadHandler, jsonBody);
            case 14:
                return buildBusinessDirectoryIntent();
            case 15:
                return buildBusinessDirectoryDetailIntent(jsonBody);
            case 16:
                return buildMultiBranchIntent(jsonBody);
            default: {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("type", "");
                return intent;
            }
        }
    }
    private Intent buildCategoryIntent(JSONObject jsonBody) {
        Intent intent = new Intent(MyFirebaseMessagingService1.this, DetailListActivity.class);
        // The same link_value goes under both CategoryKey and CategoryKeyAr. NotifType is "No"
        // here, while the business intents send "Yes".
        intent.putExtra("CategoryKey", jsonBody.optString("link_value"));
        intent.putExtra("CategoryKeyAr", jsonBody.optString("link_value"));
        intent.putExtra("save", false);
        intent.putExtra("isFromNearMe", "");
        intent.putExtra("isViewBranches", "");
        intent.putExtra("NotifType", "No");
        intent.putExtra("isFromRiyada", "NO");
        return intent;
    }
    /**
     * devLat and devLong carry the coordinates only when location is empty. With a non-empty
     * location both are "", so the target gets either a location or coordinates, never both.
     */
    private Intent buildBusinessIntent(JSONObject jsonBody, String restLat, String restLong, String location) {
        Intent intent = new Intent(MyFirebaseMessagingService1.this, BusinessDetailsActivity.class);
        intent.putExtra("bussinesName", "");
        intent.putExtra("bussinessCode", jsonBody.optString("link_value"));
        intent.putExtra("location", location.equals("") ? "" : location);
        intent.putExtra("devLat", location.equals("") && restLat != null && restLong != null ? restLat : "");
        intent.putExtra("devLong", location.equals("") && restLat != null && restLong != null ? restLong : "");
        intent.putExtra("NotifType", "Yes");
        intent.putExtra("fromNotification", true);
        return intent;
    }
    /**
     * Refreshes a visible MyOrderFragment and an open OrderDetailActivity on the main thread, then
     * returns the same BusinessDetailsActivity intent that type 2 builds.
     */
    private Intent buildOrderAcceptedIntent(JSONObject jsonBody, String restLat, String restLong, String location, Handler mainThreadHandler) {
        mainThreadHandler.post(() -> {
            // Each getInstance result is checked inside the posted block. The check therefore
            // reflects which screens are alive when the task runs, not when the push arrived.
            if (HomeActivity.getInstance() != null) {
                Fragment obj = HomeActivity.getInstance().getCurrentFragment();
                if (obj instanceof MyOrderFragment) {
                    if (obj.isVisible())
                        ((MyOrderFragment) obj).loadOrders();
                }
            }
            if (OrderDetailActivity.getInstance() != null) {
                OrderDetailActivity.getInstance().fetchOrderDetail();
            }
        });
        Intent intent = new Intent(MyFirebaseMessagingService1.this, BusinessDetailsActivity.class);
        intent.putExtra("bussinesName", "");
        intent.putExtra("bussinessCode", jsonBody.optString("link_value"));
        intent.putExtra("location", location.equals("") ? "" : location);
        intent.putExtra("devLat", location.equals("") && restLat != null && restLong != null ? restLat : "");
        intent.putExtra("devLong", location.equals("") && restLat != null && restLong != null ? restLong : "");
        intent.putExtra("NotifType", "Yes");
        intent.putExtra("fromNotification", true);
        return intent;
    }

    /**
     * Does the same refresh as type 4, but a tap opens HomeActivity with type "myOrder" rather
     * than a detail screen.
     */
    private Intent buildOrderCompletedIntent(Handler mainThreadHandler) {
        mainThreadHandler.post(() -> {
            if (HomeActivity.getInstance() != null) {
                Fragment obj = HomeActivity.getInstance().getCurrentFragment();
                if (obj instanceof MyOrderFragment) {
                    if (obj.isVisible())
                        ((MyOrderFragment) obj).loadOrders();
                }
            }
            if (OrderDetailActivity.getInstance() != null) {
                OrderDetailActivity.getInstance().fetchOrderDetail();
            }
        });
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("type", "myOrder");
        return intent;
    }
    /**
     * Type 5 refreshes customer order screens, both the restaurant and concierge order tabs, plus
     * an open OrderDetailActivity and BookingDetailActivity.
     */
    private Intent buildOrderStatusChangeIntent(Handler mainThreadHandler, JSONObject jsonBody) {
        mainThreadHandler.post(() -> {
            if (HomeActivity.getInstance() != null) {
                Fragment obj = HomeActivity.getInstance().getCurrentFragment();
                if (obj instanceof MyOrderFragment) {
                    if (obj.isVisible())
                        ((MyOrderFragment) obj).loadOrders();
                } else if (obj instanceof MyOrdersTabFragment) {
                    // The adapter is asked for the page at the current index, and the page is cast
                    // by position: index 0 is treated as MyOrderFragment and index 1 as
                    // ConciergeMyOrderFragment. Any other index refreshes nothing.
                    if (obj.isVisible() && ((MyOrdersTabFragment) obj).pager != null) {
                        if (((MyOrdersTabFragment) obj).pager.getCurrentItem() == 0) {
                            if (((MyOrdersTabFragment) obj).pager.getAdapter() != null) {
                                MyOrderFragment myObject = (MyOrderFragment) ((MyOrdersTabFragment) obj).pager.getAdapter().instantiateItem(((MyOrdersTabFragment) obj).pager, ((MyOrdersTabFragment) obj).pager.getCurrentItem());
                                myObject.loadOrders();
                            }
                        } else if (((MyOrdersTabFragment) obj).pager.getCurrentItem() == 1) {
                            if (((MyOrdersTabFragment) obj).pager.getAdapter() != null) {
                                ConciergeMyOrderFragment myObject = (ConciergeMyOrderFragment) ((MyOrdersTabFragment) obj).pager.getAdapter().instantiateItem(((MyOrdersTabFragment) obj).pager, ((MyOrdersTabFragment) obj).pager.getCurrentItem());
                                myObject.loadOrders();
                            }
                        }
                    }
                }
            }
            if (OrderDetailActivity.getInstance() != null) {
                OrderDetailActivity.getInstance().fetchOrderDetail();
            }

            if (BookingDetailActivity.getActiveInstance() != null) {
                BookingDetailActivity.getActiveInstance().loadBookingDetails();
            }
        });
        // optString returns "" for a missing key, so an absent link_value falls back to
        // HomeActivity with an empty type. Otherwise the value becomes order_id for
        // OrderDetailActivity, with an empty order_status.
        if (jsonBody.optString("link_value") != null && !jsonBody.optString("link_value").isEmpty()) {
            Intent intent = new Intent(MyFirebaseMessagingService1.this, OrderDetailActivity.class);
            intent.putExtra("order_id", jsonBody.optString("link_value"));
            intent.putExtra("order_status", "");
            return intent;
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("type", "");
            return intent;
        }

    }
    /**
     * Serves types 6 and 7, which differ only in the screenType passed on: 4 for type 6 and 0 for
     * type 7. Unlike the customer builders, this one builds the detail intent even when link_value
     * is empty.
     */
    private Intent buildMyOrderIntent(Handler mainThreadHandler, JSONObject jsonBody, int screenType) {
        mainThreadHandler.post(() -> {
            if (HomeActivity.getInstance() != null) {
                Fragment obj = HomeActivity.getInstance().getCurrentFragment();
                if (obj instanceof AllCurrentOrderFragment) {
                    if (obj.isVisible())
                        ((AllCurrentOrderFragment) obj).loadOrders();
                } else if (obj instanceof FragmentCurrentOrders) {
                    // FragmentCurrentOrders is refreshed by rebuilding its pager at the current
                    // page index, which keeps the user on the tab they were viewing.
                    if (obj.isVisible()) {
                        FragmentCurrentOrders currentOrders = (FragmentCurrentOrders) HomeActivity.getInstance().getCurrentFragment();
                        currentOrders.setupPager(currentOrders.pager.getCurrentItem());
                    }
                } else if (obj instanceof ConciergeTabsFragment) {
                    if (obj.isVisible()) {
                        ((ConciergeTabsFragment) HomeActivity.getInstance().getCurrentFragment()).loadCurrentBookings();
                    }
                }
            }
            // Both vendor detail activities reload when open, whichever kind of order the push
            // concerns.
            if (VendorOrderDetailsActivity.getInstance() != null) {
                VendorOrderDetailsActivity.getInstance().fetchOrderDetail();
            }
            if (ConciergeVendorDetailActivity.getInstance() != null) {
                ConciergeVendorDetailActivity.getInstance().fetchOrderDetail();
            }
        });
        Intent intent = new Intent(MyFirebaseMessagingService1.this, VendorOrderDetailsActivity.class);
        intent.putExtra(VendorOrderDetailsActivity.SCREEN_TYPE_KEY, screenType);
        intent.putExtra(VendorOrderDetailsActivity.ORDER_ID_KEY, jsonBody.optString("link_value"));
        return intent;
    }
    /**
     * Types 10 and 13 run the same logic. They refresh the vendor concierge lists, earnings and an
     * open ConciergeVendorDetailActivity, then open that activity for a non-empty link_value, or
     * home otherwise.
     */
    private Intent buildBookingCanceledIntent(Handler mainThreadHandler, JSONObject jsonBody) {
        mainThreadHandler.post(() -> {
            if (HomeActivity.getInstance() != null) {
                Fragment obj = HomeActivity.getInstance().getCurrentFragment();
                if (obj instanceof AllCurrentOrderFragment) {
                    if (obj.isVisible())
                        ((AllCurrentOrderFragment) obj).loadOrders();
                } else if (obj instanceof ConciergeTabsFragment) {
                    if (obj.isVisible())
                        ((ConciergeTabsFragment) HomeActivity.getInstance().getCurrentFragment()).loadCurrentBookings();
                } else if (obj instanceof MyEarningFragment) {
                    if (obj.isVisible())
                        ((MyEarningFragment) obj).loadEarnings();
                }
            }
            // An open vendor detail screen reloads and then gets markBookingUpdated, both within
            // the same main-thread task.
            if (ConciergeVendorDetailActivity.getInstance() != null) {
                ConciergeVendorDetailActivity.getInstance().fetchOrderDetail();
                ConciergeVendorDetailActivity.getInstance().markBookingUpdated();
            }
        });
        if (jsonBody.optString("link_value") != null && !jsonBody.optString("link_value").isEmpty()) {
            Intent intent = new Intent(MyFirebaseMessagingService1.this, ConciergeVendorDetailActivity.class);
            intent.putExtra(ConciergeVendorDetailActivity.orderIdExtraKey, jsonBody.optString("link_value"));
            return intent;
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("type", "");
            return intent;
        }
    }
    /**
     * Matches buildBookingCanceledIntent step for step, so changing one usually means changing
     * both.
     */
    private Intent buildBookingCreatedIntent(Handler mainThreadHandler, JSONObject jsonBody) {
        mainThreadHandler.post(() -> {
            if (HomeActivity.getInstance() != null) {
                Fragment obj = HomeActivity.getInstance().getCurrentFragment();
                if (obj instanceof AllCurrentOrderFragment) {
                    if (obj.isVisible())
                        ((AllCurrentOrderFragment) obj).loadOrders();
                } else if (obj instanceof ConciergeTabsFragment) {
                    if (obj.isVisible())
                        ((ConciergeTabsFragment) HomeActivity.getInstance().getCurrentFragment()).loadCurrentBookings();
                } else if (obj instanceof MyEarningFragment) {
                    if (obj.isVisible())
                        ((MyEarningFragment) obj).loadEarnings();
                }
            }
            if (ConciergeVendorDetailActivity.getInstance() != null) {
                ConciergeVendorDetailActivity.getInstance().fetchOrderDetail();
                ConciergeVendorDetailActivity.getInstance().markBookingUpdated();
            }
        });
        if (jsonBody.optString("link_value") != null && !jsonBody.optString("link_value").isEmpty()) {
            Intent intent = new Intent(MyFirebaseMessagingService1.this, ConciergeVendorDetailActivity.class);
            intent.putExtra(ConciergeVendorDetailActivity.orderIdExtraKey, jsonBody.optString("link_value"));
            return intent;
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("type", "");
            return intent;
        }
    }

    /**
     * Type 9 covers customer screens for restaurant and concierge orders plus MyEarningFragment.
     * An open BookingDetailActivity reloads and is flagged through markStatusChanged. A non-empty
     * link_value opens BookingDetailActivity with that value as order_id.
     */
    private Intent buildBookingUpdatedIntent(Handler mainThreadHandler, JSONObject jsonBody) {
        mainThreadHandler.post(() -> {
            if (HomeActivity.getInstance() != null) {
                Fragment obj = HomeActivity.getInstance().getCurrentFragment();
                if (obj instanceof MyOrderFragment) {
                    if (obj.isVisible())
                        ((MyOrderFragment) obj).loadOrders();
                } else if (obj instanceof MyOrdersTabFragment) {
                    if (obj.isVisible() && ((MyOrdersTabFragment) obj).pager != null) {
                        if (((MyOrdersTabFragment) obj).pager.getCurrentItem() == 0) {
                            if (((MyOrdersTabFragment) obj).pager.getAdapter() != null) {
                                MyOrderFragment myObject = (MyOrderFragment) ((MyOrdersTabFragment) obj).pager.getAdapter().instantiateItem(((MyOrdersTabFragment) obj).pager, ((MyOrdersTabFragment) obj).pager.getCurrentItem());
                                myObject.loadOrders();
                            }
                        } else if (((MyOrdersTabFragment) obj).pager.getCurrentItem() == 1) {
                            if (((MyOrdersTabFragment) obj).pager.getAdapter() != null) {
                                ConciergeMyOrderFragment myObject = (ConciergeMyOrderFragment) ((MyOrdersTabFragment) obj).pager.getAdapter().instantiateItem(((MyOrdersTabFragment) obj).pager, ((MyOrdersTabFragment) obj).pager.getCurrentItem());
                                myObject.loadOrders();
                            }
                        }
                    }
                } else if (obj instanceof MyEarningFragment) {
                    if (obj.isVisible())
                        ((MyEarningFragment) obj).loadEarnings();
                }
            }
            if (BookingDetailActivity.getActiveInstance() != null) {
                BookingDetailActivity.getActiveInstance().loadBookingDetails();
                BookingDetailActivity.getActiveInstance().markStatusChanged();
            }
        });
        if (jsonBody.optString("link_value") != null && !jsonBody.optString("link_value").isEmpty()) {
            Intent intent = new Intent(MyFirebaseMessagingService1.this, BookingDetailActivity.class);
            intent.putExtra("order_id", jsonBody.optString("link_value"));
            intent.putExtra("order_status", "");
            return intent;
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("type", "");
            return intent;
        }

    }

    /**
     * Type 12 reads nothing from the payload and only sets the "type" extra to "concierge". Types
     * 11 and 14 below work the same way with "home" and "business_directory".
     */
    private Intent buildConciergeHomeIntent() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("type", "concierge");
        return intent;
    }

    private Intent buildHomeIntent() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("type", "home");
        return intent;
    }

    private Intent buildBusinessDirectoryIntent() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("type", "business_directory");
        return intent;
    }

    /**
     * Type 15 opens RestaurantDetailActivity with a non-empty link_value as restaurant_id, and
     * falls back to home otherwise. The null check matters only to other callers, since
     * showNotification has already read jsonBody by this point.
     */
    private Intent buildBusinessDirectoryDetailIntent(JSONObject jsonBody) {
        if(jsonBody!=null && !TextUtils.isEmpty(jsonBody.optString("link_value"))) {
            Intent intent = new Intent(this, RestaurantDetailActivity.class);
            intent.putExtra("restaurant_id", jsonBody.optString("link_value"));
            return intent;
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("type", "");
            return intent;
        }
    }

    /**
     * Type 16 mirrors type 15 but targets MultiBranchListActivity. Concatenating with "" leaves
     * the link_value string unchanged.
     */
    private Intent buildMultiBranchIntent(JSONObject jsonBody) {
        if(jsonBody!=null && !TextUtils.isEmpty(jsonBody.optString("link_value"))) {
            Intent intent = new Intent(this, MultiBranchListActivity.class);
            intent.putExtra("restaurant_id", "" + jsonBody.optString("link_value"));
            return intent;
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("type", "");
            return intent;
        }
    }
}
