/*
 * On each alarm it counts the cart's dishes through DatabaseHandler and stops if there are none.
 * Otherwise it reads the stored title and message from ApiLocalStore and builds a one-shot pending
 * intent to PreCheckoutActivity. It then creates the notification channel on newer Android and
 * posts a high-priority notification with id 0.
 */
package com.obvolin.infoline.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.customer.PreCheckoutActivity;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.utils.ApiLocalStore;

/**
 * Fires when the cart reminder alarm set by AppUtils.scheduleCartAlarm goes off. If the cart
 * still holds dishes, it posts the reminder with the title and message the server configured;
 * tapping it opens the cart. An empty cart posts nothing.
 */
public class CartAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checked first, so nothing else is read when the cart is empty. The <= test also covers
        // any negative count.
        if (DatabaseHandler.getInstance(context).cartDishTable.countAll() <= 0) {
            return;
        }
        String title = ApiLocalStore.getInstance(context).getCartNotifyTitle();
        String message = ApiLocalStore.getInstance(context).getCartNotifyMessage();
        // Only the title falls back to the app name; an empty message is posted as empty text.
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.app_name);
        }

        Intent cartIntent = new Intent(context, PreCheckoutActivity.class);
        // A receiver's context has no activity task, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        cartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT lets the intent be sent only once. Android 12 and later require the
        // mutability flag, here FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, cartIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = context.getString(R.string.default_notification_channel_id);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the service cannot be obtained, nothing is posted.
        if (notificationManager == null) {
            return;
        }
        // From Android 8 a notification needs a channel. Creating a channel whose id already
        // exists does not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    "Daleel1010", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notification_icon_new)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        // Fixed id 0 with no tag, so this replaces any earlier notification from the app posted
        // the same way, including an earlier reminder.
        notificationManager.notify(0, builder.build());
    }
}
