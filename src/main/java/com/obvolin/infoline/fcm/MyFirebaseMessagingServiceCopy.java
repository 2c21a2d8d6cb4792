/*
 * Receives Firebase data messages, shows each as a system notification that opens a screen chosen
 * by the payload, and refreshes any open order or booking screen the message concerns.
 * onMessageReceived parses the "message" data entry as JSON and passes it to processNotification,
 * which calls showNotification when the payload has no large_icon. showNotification stores
 * notification_type and soundType in instance fields and then calls buildTargetIntent, which reads
 * notificationType, so the fields must be set first. The target is stacked behind HomeActivity and
 * posted on the app's default channel. onNewToken stores a refreshed token and asks for it to be
 * sent.
 */
package com.obvolin.infoline.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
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
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.concierge.customer.BookingDetailActivity;
import com.obvolin.infoline.activity.concierge.customer.ConciergeDetailsActivity;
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

import java.util.Locale;

import org.json.JSONObject;

/**
 * The instance fields notificationType and soundType are rewritten by each showNotification call
 * and read later in that same call, so they carry nothing from one message to the next.
 */
public class MyFirebaseMessagingServiceCopy extends FirebaseMessagingService {

    /**
     * Holds the ringtone most recently started by playRingtone; each call replaces it, and being
     * public and static it can be reached from outside this class.
     */
    public static Ringtone ringtone;

    public boolean notificationEnabled = false;

    /**
     * Copied from the payload's notification_type by showNotification; optInt gives 0 for a
     * missing key, and 0 or any value outside the constants below reaches the default case in
     * buildTargetIntent.
     */
    public int notificationType;
    /**
     * Only the value 1 turns on the custom ringtone and maximum notification volume; a missing key
     * reads as 0 and keeps the default notification sound.
     */
    public int soundType;
    //-- sound 1 is the custom ringtone
    private static final int soundOBDirectoryListingWave = 1;
    //-- declare some constants
    private static final int NOTIFICATION_DETAIL_LIST = 1;
    /**
     * Each constant in this group, from 1 to 16, is a notification_type value from the payload,
     * and each selects one case in buildTargetIntent.
     */
    private static final int NOTIFICATION_BUSINESS_DETAIL_SCREEN = 2;
    private static final int NOTIFICATION_MY_ORDER_SCREEN = 3;
    private static final int NOTIFICATION_ORDER_DETAIL_SCREEN_WITHINRESTADN = 4;
    private static final int NOTIFICATION_ORDER_DETAIL_SCREEN_WITHOUTCUSTOMER = 5;
    private static final int NOTIFICATION_OB_CUSTOMER_WITHOUTCUSTOMER = 6;
    private static final int NOTIFICATION_OB_VENDOR_WITHOUTVENDOR = 7;
    private static final int NOTIFICATION_CONCIERGE_BUNDLE_CODE = 8;
    private static final int NOTIFICATION_BOOKING_DETAIL_SCREEN_WITHOUTCUSTOMER = 9;
    private static final int NOTIFICATION_UPDATE_BOOKING_WITHOUTVENDOR = 10;
    private static final int NOTIFICATION_SHOW_OB_LISTING = 11;
    private static final int NOTIFICATION_SHOW_CONCIERGE_LISTING = 12;
    private static final int NOTIFICATION_ADD_OB_VENDOR_WITHOUTVENDOR = 13;
    private static final int NOTIFICATION_RIYADA_BUNDLE_CODE = 14;
    private static final int NOTIFICATION_QH_Store_DETAIL = 15;
    private static final int NOTIFICATION_MULTIBRANCH_BUNDLE_CODE = 16;

    /**
     * Only data payloads are handled, and the JSON text must sit under the key "message". If that
     * key is absent, get returns null and the JSONObject constructor throws; that and any parse or
     * display error are caught and logged, so the message is dropped without a notification.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i("MyFirebaseMsgService","FCM onMessageReceived()");
        if (message == null) {
            return;
        }
        Log.d("MyFirebaseMsgService", "From: " + message.getFrom());
        // An empty data map means there is nothing to parse, so such a message produces no
        // notification here.
        if (message.getData() != null && message.getData().size() > 0) {
            try {
                JSONObject json = new JSONObject(message.getData().get("message"));
                Log.d("MyFirebaseMsgService", "Notification Data : " + json);
                processNotification(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The token is saved and the sent flag set to false before sendDeviceToken runs, so the stored
     * flag already reads false when that call starts.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        ApiLocalStore.getInstance(this).setFirebaseTokenId(s);
        ApiLocalStore.getInstance(this).setSendToServer(false);
        AppUtils appUtils = new AppUtils();
        appUtils.sendDeviceToken(this);
    }

    /*
     * Create a notification builder for the given channel
     */
    public final NotificationCompat.Builder createBuilder(String channelId) {
        // From Android 8.0 a notification must name a channel; below that the channel-less
        // constructor is used and channelId is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationCompat.Builder(this, channelId);

        } else {
            //noinspection deprecation
            return new NotificationCompat.Builder(this);
        }
    }

    /**
     * Starts the order alert at once through a Ringtone and returns the same resource URI, so the
     * caller can also set it as the notification sound.
     */
    public Uri playRingtone() {
        // The order alert's resource URI inside this package, passed both to the ringtone and to
        // the notification.
        Uri soundUri = Uri.parse("android.resource://com.obvolin.infoline/" + R.raw.order_alert);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), soundUri);
        ringtone.play();
        return soundUri;
    }

    /**
     * Builds and posts one notification for a parsed payload. A null imageBitmap selects the
     * big-text style instead of an image layout.
     */
    public final void showNotification(JSONObject json, Bitmap imageBitmap) {
        // These two fields must be set before buildTargetIntent is called below, because it
        // switches on notificationType instead of reading the JSON itself.
        notificationType = json.optInt("notification_type");
        soundType = json.optInt("soundType"); // 1: custom ringtone
        String devLat = "";
        String devLong = "";
        //-- already selected location
        if (!ApiLocalStore.getInstance(this).getRestLocLat().equals("") && !ApiLocalStore.getInstance(this).getRestLocLng().equals("")) {
            devLat = ApiLocalStore.getInstance(this).getRestLocLat();
            devLong = ApiLocalStore.getInstance(this).getRestLocLng();

        } else {
            // current location
            devLat = Utils.getLatitude(this).equals("0.0") ? "" : Utils.getLatitude(this);
            devLong = Utils.getLongitude(this).equals("0.0") ? "" : Utils.getLongitude(this);
        }

        // A handler on the main looper lets buildTargetIntent queue screen refreshes onto the UI
        // thread, since FCM delivers messages on a background thread; those refreshes run whether
        // or not the notification is ever tapped.
        Intent targetIntent = buildTargetIntent(json, devLat, devLong, Utils.getLocation(this), new Handler(Looper.getMainLooper()));
        // With CLEAR_TOP, if the target activity already exists in the task, the activities above
        // it are finished and it is brought to the top.
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The id serves as both the notification id and the PendingIntent request code, so each
        // notification gets its own tap target rather than replacing an earlier one. The product
        // is taken before the cast to int, which keeps only the low 32 bits of the long. The random
        // factor is at least 1.
        int id = (int) (System.currentTimeMillis() * ((int) (Math.random() * 100) + 1)); // generate random notification ID
        // HomeActivity with an empty type is placed under the target in the back stack, so going
        // back from the target lands on the home screen.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("type", "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(HomeActivity.class); //add parent activity
        taskStackBuilder.addNextIntentWithParentStack(intent);
        // Intents are stacked in the order added: any manifest parents of HomeActivity, then home,
        // then the target, which is the screen the tap shows.
        taskStackBuilder.addNextIntentWithParentStack(targetIntent);
        // The request code is id; e.g. if Math.random() returns 0.357, the factor is (int) 35.7 +
        // 1 = 36 and the code is the low 32 bits of the current time in milliseconds times 36.
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(id, PendingIntent.FLAG_ONE_SHOT);

        //-- create default channel notification id
        String channelId = getString(R.string.default_notification_channel_id);

        // Used as the sound only when soundType is not 1.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (soundType == soundOBDirectoryListingWave) { //-- raise the notification volume to maximum for the custom sound
            AudioManager audio;
            // A failure to get the audio service or change the volume is logged, and the
            // notification is still built and shown.
            try {
                audio = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
                audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, audio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String body = "";
        // optString returns an empty string for a missing key, so body is "" rather than null when
        // the payload has no message.
        try {
            body = json.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The text is parsed as HTML, so tags in the payload become styling and entities are
        // decoded; formatting with "%s" leaves the string itself unchanged.
        Spanned message = Html.fromHtml(String.format(Locale.getDefault(), "%s", body));
        Spanned titleValue = null;
        try {
            String title = json.optString("title");
            // A missing or empty title falls back to the daleel_1010 string resource.
            if (TextUtils.isEmpty(title)) {
                title = getResources().getString(R.string.daleel_1010);
            }
            titleValue = Html.fromHtml(String.format(Locale.getDefault(), "%s", title));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Auto-cancel is off, so the notification stays in the shade after it is tapped.
        NotificationCompat.Builder notificationBuilder = createBuilder(channelId)
                .setSmallIcon(R.drawable.notification_icon_new)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(titleValue == null ? getString(R.string.app_name) : titleValue)
                .setContentText(message)
                .setAutoCancel(false)
                .setTicker(getString(R.string.app_name))
                .setSound(soundType == soundOBDirectoryListingWave ? playRingtone() : defaultSoundUri)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        // An image gets a custom expanded layout on API 23 and above and the platform big-picture
        // style below that; with no image the full message is shown as expandable big text.
        if (imageBitmap != null) {
            //Show expanded notification with the image; custom layout on API 23 and above
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                RemoteViews remoteView = buildCustomView(titleValue, message, imageBitmap);

                // DecoratedCustomViewStyle keeps the system header around the custom expanded
                // layout set on the next line.
                notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                notificationBuilder.setCustomBigContentView(remoteView);

            } else {
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(imageBitmap).setSummaryText(message));
            }
        } else {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is registered again on every call. Registering an id that already exists
        // does not change its importance, so IMPORTANCE_HIGH takes effect only when the channel is
        // first created.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Daleel1010", importance);
            notificationChannel.setDescription(getApplicationContext().getString(R.string.default_notification_channel_desc));
            notificationChannel.setLightColor(Color.CYAN);
            notificationChannel.setShowBadge(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        Notification notification = notificationBuilder.build();
        // Each call posts under its own id, so earlier notifications stay in place; a new one
        // replaces an old one only if their ids happen to match.
        notificationManager.notify(id, notification); // notification ID
    }

    /**
     * Fills the image, title and message views of notification_layout; titleValue is passed as it
     * is, including null when title parsing failed.
     */
    public final RemoteViews buildCustomView(Spanned titleValue, Spanned message, Bitmap imageBitmap) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);

        remoteViews.setImageViewBitmap(R.id.noti_imageview, imageBitmap);
        remoteViews.setTextViewText(R.id.noti_title_tv, titleValue);
        remoteViews.setTextViewText(R.id.noti_message_tv, message);

        return remoteViews;
    }

    /**
     * large_icon is read with getString, which throws for a missing key; that is caught and leaves
     * the URL empty, so a payload without large_icon is shown directly with no image.
     */
    public final void processNotification(JSONObject json) {
        try {
            String largeIconUrl = "";
            try {
                largeIconUrl = json.getString("large_icon");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If there is no image, show the notification directly
            if (TextUtils.isEmpty(largeIconUrl)) {
                showNotification(json, null);
            } else {
                // Create new Handler to post new Runnable to it
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses the activity a tap opens from the notificationType field and, for order and booking
     * types, queues a refresh of whichever related screen is open. link_value from the payload
     * carries the id for the chosen screen. location must not be null, since equals is called on
     * it in the business detail cases.
     */
    public final Intent buildTargetIntent(JSONObject json, String devLat, String devLong, String location, Handler handler) {
        Intent targetIntent;
        switch (notificationType) {
            // Category listing: link_value fills both CategoryKey and CategoryKeyAr.
            case NOTIFICATION_DETAIL_LIST: {

                targetIntent = new Intent(this, DetailListActivity.class);
                targetIntent.putExtra("CategoryKey", json.optString("link_value"));
                targetIntent.putExtra("CategoryKeyAr", json.optString("link_value"));
                targetIntent.putExtra("save", false);
                targetIntent.putExtra("isFromNearMe", "");
                targetIntent.putExtra("isViewBranches", "");
                targetIntent.putExtra("NotifType", "No");
                targetIntent.putExtra("isFromRiyada", "NO");
            }
            break;
            // Coordinates are sent only when location is empty and both are non-null, e.g.
            // location "" with devLat "24.7" sends devLat "24.7", while any non-empty location
            // sends "" for both.
            case NOTIFICATION_BUSINESS_DETAIL_SCREEN: {
                targetIntent = new Intent(this, BusinessDetailsActivity.class);
                targetIntent.putExtra("bussinesName", "");
                targetIntent.putExtra("bussinessCode", json.optString("link_value"));
                targetIntent.putExtra("location", location.equals("") ? "" : location);
                targetIntent.putExtra("devLat", location.equals("") && devLat != null && devLong != null ? devLat : "");
                targetIntent.putExtra("devLong", location.equals("") && devLat != null && devLong != null ? devLong : "");
                targetIntent.putExtra("NotifType", "Yes");
                targetIntent.putExtra("fromNotification", true);

            }
            break;
            // Customer order update: reloads the order list when MyOrderFragment is the visible
            // current fragment and reloads any open OrderDetailActivity, then opens HomeActivity
            // with type myOrder.
            case NOTIFICATION_MY_ORDER_SCREEN: {

                // The lambda runs later on the main thread, after this method has already returned
                // the intent.
                handler.post(() -> {
                    if (HomeActivity.getInstance() != null) {
                        Fragment fragment = HomeActivity.getInstance().getCurrentFragment();
                        if (fragment instanceof MyOrderFragment) {
                            if (fragment.isVisible()) {
                                ((MyOrderFragment) fragment).loadOrders();
                            }
                        }
                    }

                    if (OrderDetailActivity.getInstance() != null) {
                        OrderDetailActivity.getInstance().fetchOrderDetail();
                    }
                });

                targetIntent = new Intent(this, HomeActivity.class);
                targetIntent.putExtra("type", "myOrder");
            }
            break;
            // Same refresh as the case above, but the tap opens the business details for
            // link_value, built exactly as in the business detail case.
            case NOTIFICATION_ORDER_DETAIL_SCREEN_WITHINRESTADN: {

                handler.post(() -> {
                    if (HomeActivity.getInstance() != null) {
                        Fragment fragment = HomeActivity.getInstance().getCurrentFragment();
                        if (fragment instanceof MyOrderFragment) {
                            if (fragment.isVisible()) {
                                ((MyOrderFragment) fragment).loadOrders();
                            }
                        }
                    }

                    if (OrderDetailActivity.getInstance() != null) {
                        OrderDetailActivity.getInstance().fetchOrderDetail();
                    }
                });


                targetIntent = new Intent(this, BusinessDetailsActivity.class);
                targetIntent.putExtra("bussinesName", "");
                targetIntent.putExtra("bussinessCode", json.optString("link_value"));
                targetIntent.putExtra("location", location.equals("") ? "" : location);
                targetIntent.putExtra("devLat", location.equals("") && devLat != null && devLong != null ? devLat : "");
                targetIntent.putExtra("devLong", location.equals("") && devLat != null && devLong != null ? devLong : "");
                targetIntent.putExtra("NotifType", "Yes");
                targetIntent.putExtra("fromNotification", true);
            }
            break;
            // Also refreshes the tabbed order view and any open booking detail; the tap opens the
            // order for link_value, or HomeActivity when it is missing or empty.
            case NOTIFICATION_ORDER_DETAIL_SCREEN_WITHOUTCUSTOMER: {
                handler.post(() -> {
                    if (HomeActivity.getInstance() != null) {
                        Fragment fragment = HomeActivity.getInstance().getCurrentFragment();
                        if (fragment instanceof MyOrderFragment) {
                            if (fragment.isVisible()) {
                                ((MyOrderFragment) fragment).loadOrders();
                            }
                        } else if (fragment instanceof MyOrdersTabFragment) {
                            if (fragment.isVisible()) {
                                MyOrdersTabFragment currentFrag = (MyOrdersTabFragment) fragment;
                                // The fragment for the current page is taken from the adapter and
                                // cast by position, so page 0 must hold a MyOrderFragment and page
                                // 1 a ConciergeMyOrderFragment or the cast throws; any other page
                                // is left alone.
                                if (currentFrag.pager != null) {
                                    if (currentFrag.pager.getCurrentItem() == 0) {
                                        if (currentFrag.pager.getAdapter() != null) {
                                            ((MyOrderFragment) currentFrag.pager.getAdapter().instantiateItem(currentFrag.pager, currentFrag.pager.getCurrentItem())).loadOrders();
                                        }
                                    } else if (currentFrag.pager.getCurrentItem() == 1) {
                                        if (currentFrag.pager.getAdapter() != null) {
                                            ((ConciergeMyOrderFragment) currentFrag.pager.getAdapter().instantiateItem(currentFrag.pager, currentFrag.pager.getCurrentItem())).loadOrders();
                                        }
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

                // optString yields "" for a missing key, so the emptiness test is what chooses
                // between the detail screen and home.
                if (json.optString("link_value") != null && !json.optString("link_value").isEmpty()) {
                    targetIntent = new Intent(this, OrderDetailActivity.class);
                    targetIntent.putExtra("order_id", json.optString("link_value"));
                    targetIntent.putExtra("order_status", "");
                } else {
                    targetIntent = new Intent(this, HomeActivity.class);
                    targetIntent.putExtra("type", "");
                }
            }
            break;

            // Vendor-side refresh: the current orders list, the current orders pager, the
            // concierge bookings tab, and any open vendor order or concierge vendor detail screen.
            case NOTIFICATION_OB_CUSTOMER_WITHOUTCUSTOMER: {
                handler.post(() -> {
                    if (HomeActivity.getInstance() != null) {
                        Fragment fragment = HomeActivity.getInstance().getCurrentFragment();
                        if (fragment instanceof AllCurrentOrderFragment) {
                            if (fragment.isVisible()) {
                                ((AllCurrentOrderFragment) fragment).loadOrders();
                            }
                        } else if (fragment instanceof FragmentCurrentOrders) {
                            if (fragment.isVisible()) {
                                // setupPager is called with the page index now shown in that
                                // fragment's pager.
                                FragmentCurrentOrders fragmentCurrentOrders = (FragmentCurrentOrders) HomeActivity.getInstance().getCurrentFragment();
                                fragmentCurrentOrders.setupPager(fragmentCurrentOrders.pager.getCurrentItem());
                            }
                        } else if (fragment instanceof ConciergeTabsFragment) {
                            if (fragment.isVisible()) {
                                ConciergeTabsFragment conciergeFragment = (ConciergeTabsFragment) HomeActivity.getInstance().getCurrentFragment();
                                conciergeFragment.loadCurrentBookings();
                            }
                        }
                    }
                    if (VendorOrderDetailsActivity.getInstance() != null) {
                        VendorOrderDetailsActivity.getInstance().fetchOrderDetail();
                    }
                    if (ConciergeVendorDetailActivity.getInstance() != null) {
                        ConciergeVendorDetailActivity.getInstance().fetchOrderDetail();
                    }
                });
                // Opens vendor order details for link_value with screen type 4; the next case
                // differs only in passing 0.
                targetIntent = new Intent(this, VendorOrderDetailsActivity.class);
                targetIntent.putExtra(VendorOrderDetailsActivity.SCREEN_TYPE_KEY, 4);
                targetIntent.putExtra(VendorOrderDetailsActivity.ORDER_ID_KEY, json.optString("link_value"));
            }
            break;
            // The refresh here is the same as in the case above.
            case NOTIFICATION_OB_VENDOR_WITHOUTVENDOR: {

                handler.post(() -> {
                    if (HomeActivity.getInstance() != null) {
                        Fragment fragment = HomeActivity.getInstance().getCurrentFragment();
                        if (fragment instanceof AllCurrentOrderFragment) {
                            if (fragment.isVisible()) {
                                ((AllCurrentOrderFragment) fragment).loadOrders();
                            }
                        } else if (fragment instanceof FragmentCurrentOrders) {
                            if (fragment.isVisible()) {
                                FragmentCurrentOrders fragmentCurrentOrders = (FragmentCurrentOrders) HomeActivity.getInstance().getCurrentFragment();
                                fragmentCurrentOrders.setupPager(fragmentCurrentOrders.pager.getCurrentItem());
                            }
                        } else if (fragment instanceof ConciergeTabsFragment) {
                            if (fragment.isVisible()) {
                                ConciergeTabsFragment conciergeFragment = (ConciergeTabsFragment) HomeActivity.getInstance().getCurrentFragment();
                                conciergeFragment.loadCurrentBookings();
                            }
                        }
                    }
                    if (VendorOrderDetailsActivity.getInstance() != null) {
                        VendorOrderDetailsActivity.getInstance().fetchOrderDetail();
                    }
                    if (ConciergeVendorDetailActivity.getInstance() != null) {
                        ConciergeVendorDetailActivity.getInstance().fetchOrderDetail();
                    }
                });

                targetIntent = new Intent(this, VendorOrderDetailsActivity.class);
                targetIntent.putExtra(VendorOrderDetailsActivity.SCREEN_TYPE_KEY, 0);
                targetIntent.putExtra(VendorOrderDetailsActivity.ORDER_ID_KEY, json.optString("link_value"));
            }
            break;
            // Concierge service: opens ConciergeDetailsActivity for link_value with no refresh
            // queued, or HomeActivity when link_value is empty.
            case NOTIFICATION_CONCIERGE_BUNDLE_CODE: {
                if (!TextUtils.isEmpty(json.optString("link_value"))) {
                    targetIntent = new Intent(this, ConciergeDetailsActivity.class);
                    targetIntent.putExtra("service_id", json.optString("link_value"));
                } else {
                    targetIntent = new Intent(this, HomeActivity.class);
                    targetIntent.putExtra("type", "");
                }
            }
            break;
            // Customer booking update: besides the order lists it reloads a visible earnings view,
            // and an open booking detail is reloaded and then marked as changed.
            case NOTIFICATION_BOOKING_DETAIL_SCREEN_WITHOUTCUSTOMER: {

                handler.post(() -> {
                    if (HomeActivity.getInstance() != null) {
                        Fragment fragment = HomeActivity.getInstance().getCurrentFragment();
                        if (fragment instanceof MyOrderFragment) {
                            if (fragment.isVisible()) {
                                ((MyOrderFragment) fragment).loadOrders();
                            }
                        } else if (fragment instanceof MyOrdersTabFragment) {
                            if (fragment.isVisible()) {
                                MyOrdersTabFragment currentFrag = (MyOrdersTabFragment) fragment;
                                if (currentFrag.pager != null) {
                                    if (currentFrag.pager.getCurrentItem() == 0) {
                                        if (currentFrag.pager.getAdapter() != null) {
                                            ((MyOrderFragment) currentFrag.pager.getAdapter().instantiateItem(currentFrag.pager, currentFrag.pager.getCurrentItem())).loadOrders();
                                        }
                                    } else if (currentFrag.pager.getCurrentItem() == 1) {
                                        if (currentFrag.pager.getAdapter() != null) {
                                            ((ConciergeMyOrderFragment) currentFrag.pager.getAdapter().instantiateItem(currentFrag.pager, currentFrag.pager.getCurrentItem())).loadOrders();
                                        }
                                    }
                                }
                            }
                        } else if (fragment instanceof MyEarningFragment) {
                            if (fragment.isVisible()) {
                                MyEarningFragment myEarningFragment = (MyEarningFragment) fragment;
                                myEarningFragment.loadEarnings();
                            }
                        }
                    }
                    // getActiveInstance is read again for each call, so both calls reach whichever
                    // instance is active at that moment.
                    if (BookingDetailActivity.getActiveInstance() != null) {
                        BookingDetailActivity.getActiveInstance().loadBookingDetails();
                        BookingDetailActivity.getActiveInstance().markStatusChanged();
                    }

                });

                if (json.optString("link_value") != null && !json.optString("link_value").isEmpty()) {
                    targetIntent = new Intent(this, BookingDetailActivity.class);
                    targetIntent.putExtra("order_id", json.optString("link_value"));
                    targetIntent.putExtra("order_status", "");
                } else {
                    targetIntent = new Intent(this, HomeActivity.class);
                    targetIntent.putExtra("type", "");
                }
            }
            break;
            // Vendor booking update: refresh and target are the same as in the
            // NOTIFICATION_ADD_OB_VENDOR_WITHOUTVENDOR case below.
            case NOTIFICATION_UPDATE_BOOKING_WITHOUTVENDOR: {
                handler.post(() -> {
                    if (HomeActivity.getInstance() != null) {
                        Fragment fragment = HomeActivity.getInstance().getCurrentFragment();
                        if (fragment instanceof AllCurrentOrderFragment) {
                            if (fragment.isVisible()) {
                                ((AllCurrentOrderFragment) fragment).loadOrders();
                            }
                        } else if (fragment instanceof ConciergeTabsFragment) {
                            if (fragment.isVisible()) {
                                ((ConciergeTabsFragment) HomeActivity.getInstance().getCurrentFragment()).loadCurrentBookings();
                            }
                        } else if (fragment instanceof MyEarningFragment) {
                            if (fragment.isVisible()) {
                                MyEarningFragment myEarningFragment = (MyEarningFragment) fragment;
                                myEarningFragment.loadEarnings();
                            }
                        }
                    }
                    // The open concierge vendor detail is reloaded first and then marked as
                    // updated.
                    if (ConciergeVendorDetailActivity.getInstance() != null) {
                        ConciergeVendorDetailActivity.getInstance().fetchOrderDetail();
                        ConciergeVendorDetailActivity.getInstance().markBookingUpdated();
                    }
                });
                if (json.optString("link_value") != null && !json.optString("link_value").isEmpty()) {
                    targetIntent = new Intent(this, ConciergeVendorDetailActivity.class);
                    targetIntent.putExtra(ConciergeVendorDetailActivity.orderIdExtraKey, json.optString("link_value"));
                } else {
                    targetIntent = new Intent(this, HomeActivity.class);
                    targetIntent.putExtra("type", "");
                }
            }
            break;
            // Listing types open HomeActivity with a type string naming the section and queue no
            // refresh.
            case NOTIFICATION_SHOW_OB_LISTING:
                targetIntent = new Intent(this, HomeActivity.class);
                targetIntent.putExtra("type", "home");
                break;

            case NOTIFICATION_SHOW_CONCIERGE_LISTING:
                targetIntent = new Intent(this, HomeActivity.class);
                targetIntent.putExtra("type", "concierge");
                break;

            // Same refresh and same target as the vendor booking update case above.
            case NOTIFICATION_ADD_OB_VENDOR_WITHOUTVENDOR: {

                handler.post(() -> {
                    if (HomeActivity.getInstance() != null) {
                        Fragment fragment = HomeActivity.getInstance().getCurrentFragment();
                        if (fragment instanceof AllCurrentOrderFragment) {
                            if (fragment.isVisible()) {
                                ((AllCurrentOrderFragment) fragment).loadOrders();
                            }
                        } else if (fragment instanceof ConciergeTabsFragment) {
                            if (fragment.isVisible()) {
                                ((ConciergeTabsFragment) HomeActivity.getInstance().getCurrentFragment()).loadCurrentBookings();
                            }
                        } else if (fragment instanceof MyEarningFragment) {
                            if (fragment.isVisible()) {
                                MyEarningFragment myEarningFragment = (MyEarningFragment) fragment;
                                myEarningFragment.loadEarnings();
                            }
                        }
                    }
                    if (ConciergeVendorDetailActivity.getInstance() != null) {
                        ConciergeVendorDetailActivity.getInstance().fetchOrderDetail();
                        ConciergeVendorDetailActivity.getInstance().markBookingUpdated();
                    }
                });

                if (json.optString("link_value") != null && !json.optString("link_value").isEmpty()) {
                    targetIntent = new Intent(this, ConciergeVendorDetailActivity.class);
                    targetIntent.putExtra(ConciergeVendorDetailActivity.orderIdExtraKey, json.optString("link_value"));
                } else {
                    targetIntent = new Intent(this, HomeActivity.class);
                    targetIntent.putExtra("type", "");
                }
            }
            break;

            // Opens HomeActivity on the business_directory section, with no refresh queued.
            case NOTIFICATION_RIYADA_BUNDLE_CODE:
                targetIntent = new Intent(this, HomeActivity.class);
                targetIntent.putExtra("type", "business_directory");
                break;

            // Store detail opened with restaurant_id from link_value; this and the next case check
            // json for null, while the earlier cases use it directly.
            case NOTIFICATION_QH_Store_DETAIL: {
                if (json != null && !TextUtils.isEmpty(json.optString("link_value"))) {
                    targetIntent = new Intent(this, RestaurantDetailActivity.class);
                    targetIntent.putExtra("restaurant_id", json.optString("link_value"));
                } else {
                    targetIntent = new Intent(this, HomeActivity.class);
                    targetIntent.putExtra("type", "");
                }
            }
            break;

            // Branch list for the restaurant id in link_value, or home when it is missing or
            // empty.
            case NOTIFICATION_MULTIBRANCH_BUNDLE_CODE: {
                if (json != null && !TextUtils.isEmpty(json.optString("link_value"))) {
                    targetIntent = new Intent(this, MultiBranchListActivity.class);
                    targetIntent.putExtra("restaurant_id", "" + json.optString("link_value"));
                } else {
                    targetIntent = new Intent(this, HomeActivity.class);
                    targetIntent.putExtra("type", "");
                }
            }
            break;

            // Any other notification_type, including 0 from a missing key, opens HomeActivity with
            // an empty type.
            default: {
                targetIntent = new Intent(this, HomeActivity.class);
                targetIntent.putExtra("type", "");
            }
        }
        // Never null here, because each case and the default assign targetIntent before leaving
        // the switch.
        return targetIntent;
    }
}
