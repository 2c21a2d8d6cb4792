/*
 * Shared helpers for the app's screens: device identity and FCM token registration, image and
 * message dialogs, a connectivity check, mobile number validation, Base64 image encoding, memory
 * reading, and restaurant-cart queries, clearing and reminder alarms. Server calls go through
 * submitRequest, which adds the API key, runs the request on an IO thread and delivers the parsed
 * JSON to an OnResponseListener on the main thread. The cart methods read and delete through the
 * DatabaseHandler tables. scheduleCartAlarm and cancelCartAlarm build the same PendingIntent, so a
 * cancel removes the alarm that a schedule set.
 */
package com.obvolin.infoline.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvolin.infoline.R;
import com.obvolin.infoline.api.ApiClient;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.interfaces.ApiInterface;
import com.obvolin.infoline.interfaces.OnResponseListener;
import com.obvolin.infoline.models.restaurant.customer.RestaurantCartBean;
import com.obvolin.infoline.receiver.CartAlarmReceiver;
import com.obvolin.infoline.views.TouchImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AppUtils {
    /**
     * Lazily created shared instance; the constructor is public, so other instances can still be
     * made, as isValidMobileNumber does.
     */
    public static AppUtils instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppUtils getInstance() {
        if (null == instance) {
            instance = new AppUtils();
        }
        return instance;
    }

    public AppUtils() {
    }

    /**
     * Uses the application context when the caller passes null, and returns "" when no context is
     * available or the settings lookup throws.
     */
    public String getAndroidId(Context context) {
        if (context == null) {
            context = DaleelApplication.getInstance().getAppContext();
        }
        if (context == null) {
            return "";
        }
        String androidID = "";
        try {
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
        return androidID;

    }


    /**
     * Shows the image at imageUrl in a cancelable, untitled dialog with a close button; it does
     * nothing when offline, when the activity is null or when the URL is empty.
     */
    public void showImageDialog(Activity activity, String imageUrl) {

        // isNetworkAvailable returns false for a null activity, so a null activity already returns
        // here, before the explicit null check below.
        if (!isNetworkAvailable(activity)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.show_dish_image);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // The dialog takes 90% of the screen width and 70% of its height; on a 1080 x 1920 display
        // that is 972 x 1344 pixels, truncated to ints.
        double width = displaymetrics.widthPixels * 0.9;
        double height = displaymetrics.heightPixels * 0.7;

        dialog.getWindow().setLayout(((int) width), ((int) height));
        dialog.show();

        TouchImageView imageView = dialog.findViewById(R.id.imgViewProduct);
        FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);

        // The placeholder drawable is shown until the image at imageUrl is loaded into the
        // zoomable view.
        DaleelApplication.getInstance().loadImage(R.drawable.resturant_square, imageView, imageUrl);

        imgViewCross.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Registers the stored FCM token with the backend, together with the user id and the Android
     * id, and records in ApiLocalStore whether the server accepted it.
     */
    public void sendDeviceToken(Context context) {
        if (context == null) {
            return;
        }
        String firebaseTokenId = ApiLocalStore.getInstance(context).getFirebaseTokenId();
        String userId = ApiLocalStore.getInstance(context).getUserId();


        // Without a token there is nothing to register, so no request is sent and the
        // sent-to-server flag is left unchanged.
        if (TextUtils.isEmpty(firebaseTokenId)) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }

        if (Utils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<>();
            // A user who is not logged in is still registered, with an empty user_id.
            params.put("user_id", userId.isEmpty() ? "" : userId);
            Log.i("device_token", firebaseTokenId);
            params.put("device_token", firebaseTokenId);
            params.put("device_id", getAndroidId(context));
            params.put("device_type", "1");
            // The "device_token" tag comes back in every callback, and each callback checks it
            // before it changes the flag.
            submitRequest(context, "https://www.appbackend.example/webservice/device_details", params, "device_token", new OnResponseListener() {
                @Override
                public void onJsonResponse(JSONObject jsonObject, String msg, String tag) {
                    if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("device_token")) {
                        // Only a JSON response body counts as success; a message-only response or
                        // an error sets the flag to false, so the registration can be tried again.
                        ApiLocalStore.getInstance(context).setSendToServer(true);
                    }

                }

                @Override
                public void onResponse2(String msg, String tag) {
                    if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("device_token")) {
                        ApiLocalStore.getInstance(context).setSendToServer(false);
                    }
                }

                @Override
                public void onError2(Throwable error, String tag) {
                    if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("device_token")) {
                        ApiLocalStore.getInstance(context).setSendToServer(false);
                    }
                }
            });
        }

        Log.v("FCM ID :", "FCM :" + ApiLocalStore.getInstance(context).getFirebaseTokenId());
    }

    /**
     * Returns the device's total RAM in gigabytes, or 0.0 when /proc/meminfo cannot be read or
     * parsed.
     */
    public double getTotalMemoryGb() {
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        double totMemory = 0.0D;
        RandomAccessFile reader = null;

        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            // The first line of /proc/meminfo is the MemTotal entry, given in kB.
            String load = reader.readLine();
            // Get the Number value from the string
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            // Keeps the last run of digits in the line; for "MemTotal: 3900000 kB" the value is
            // "3900000".
            while (m.find()) {
                value = m.group(1);
            }
            reader.close();

            totMemory = Double.parseDouble(value);

        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
        // kB divided by 1048576 (1024 * 1024) gives GB; for example, 3900000 kB gives about 3.72.
        return totMemory / 1048576.0;
    }

    /**
     * Decides whether an item from the restaurant itemId may be added to the cart, where the cart
     * is allowed to hold one restaurant at a time.
     */
    public boolean isSameRestaurantInCart(Activity activity, String itemId) {

        if (activity == null) {
            return false;
        }
        if (TextUtils.isEmpty(itemId)) {
            return false;
        }

        List<RestaurantCartBean> list = DatabaseHandler.getInstance(activity).restaurantCartTable.getAllCarts();
        // An empty or null cart list falls through to the final return true, because any
        // restaurant can start a new cart.
        if (list != null && list.size() > 0) {

            // More than one cart row means several restaurants are already present, so no
            // restaurant counts as the same one.
            if (list.size() > 1) {
                return false;
            }
            RestaurantCartBean restaurantCartBean = list.get(0);

            if (restaurantCartBean == null) {
                return true;
            } else {
                if (TextUtils.isEmpty(restaurantCartBean.getItemId())) {
                    return false;
                }
                // The match ignores case, so the ids "R12" and "r12" count as the same restaurant.
                if (restaurantCartBean.getItemId().equalsIgnoreCase(itemId)) {
                    return true;
                } else {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Compresses at JPEG quality 70; NO_WRAP gives a single Base64 line with no line breaks, ready
     * to be sent as a request parameter.
     */
    public String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] byteArrayImage = baos.toByteArray();

        return Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);

    }

    public boolean isNetworkAvailable(Activity activity) {
        if (activity == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Accepts exactly eight digits whose first digit is 7 or 9.
     */
    public final String mobilePattern = "^[79]\\d{7}";

    public boolean isValidMobileNumber(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        boolean isMobileNumberValid = false;
        AppUtils appUtils = new AppUtils();
        Pattern p = Pattern.compile(appUtils.mobilePattern);
        Matcher m = p.matcher(mobile);
        // find only needs a match at the start of the string, so the input must also equal the
        // matched text: "91234567" passes, but "912345678" matches only its first eight digits and
        // fails.
        if (m.find() && m.group().equals(mobile)) {
            isMobileNumberValid = true;
        }
        return isMobileNumberValid;
    }


    /**
     * Posts params to url and passes the parsed result to onResponseListener on the main thread,
     * with TAG so that one listener can tell requests apart; a null context sends nothing and
     * calls no callback.
     */
    public void submitRequest(Context context, String url, HashMap<String, String> params,
                              final String TAG, final OnResponseListener onResponseListener) {


        if (context == null) {
            return;
        }

        // Writes the API key into the caller's own map, so the caller's params also contain it
        // after the call.
        params.put("apikey", "YOUR_API_KEY");
        io.reactivex.Observable<ResponseBody> api =
                ApiClient.getClient(context).create(ApiInterface.class).
                        submitUserRequest(url, params);

        // The request runs on an IO thread and the callbacks run on the main thread;
        // onTerminateDetach drops the references to the observer once the stream ends.
        api
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {

                            JSONObject jsonObject =
                                    new JSONObject(responseBody.string());

                            // Two response shapes are handled: one with a top-level response_code,
                            // and one with an http_code and a status_message object.
                            if (jsonObject.has("response_code")) {

                                int responseCode = jsonObject.getInt("response_code");

                                // On 200 the payload comes from "response" or, if that key is
                                // missing, from "data"; a 200 that has neither key calls no
                                // callback.
                                if (responseCode == 200) {
                                    if (jsonObject.has("response")) {
                                        JSONObject responseObj = jsonObject.optJSONObject("response");

                                        if (responseObj != null) {
                                            // The message shown to the user is response.msg when
                                            // it is non-empty, and otherwise the top-level
                                            // "message".
                                            if (responseObj.optString("msg") == null || responseObj.optString("msg").isEmpty()) {
                                                if (jsonObject.optString("message") != null) {
                                                    onResponseListener.onJsonResponse(responseObj,
                                                            jsonObject.optString("message") != null ? jsonObject.optString("message") : "",
                                                            TAG);
                                                }
                                            } else {
                                                onResponseListener.onJsonResponse(responseObj,
                                                        responseObj.optString("msg") != null ? responseObj.optString("msg") : "",
                                                        TAG);
                                            }
                                        } else {

                                            // When "response" is present but is not an object, the
                                            // call is treated as a message-only result and goes to
                                            // onResponse2.
                                            if (jsonObject.optString("message") != null) {
                                                onResponseListener.onResponse2(jsonObject.optString("message") != null ? jsonObject.optString("message") : "", TAG);
                                            }
                                        }

                                    } else if (jsonObject.has("data")) {
                                        // Unlike the "response" branch, this branch calls the
                                        // listener only when some message text is non-empty.
                                        JSONObject responseObj = jsonObject.optJSONObject("data");

                                        // optJSONObject returns null when data is not an object,
                                        // so this line throws. The exception is caught below and
                                        // passed to onError2.
                                        if (responseObj.optString("msg") == null || responseObj.optString("msg").equalsIgnoreCase("")) {
                                            if (jsonObject.optString("message") != null && !jsonObject.optString("message").equalsIgnoreCase("")) {
                                                onResponseListener.onJsonResponse(responseObj, jsonObject.optString("message") != null ? jsonObject.optString("message") : "", TAG);
                                            }
                                        } else {
                                            onResponseListener.onJsonResponse(responseObj, responseObj.optString("msg") != null ? responseObj.optString("msg") : "", TAG);
                                        }


                                    }
                                } else if (responseCode == 201 || responseCode == 400 ||
                                        responseCode == 500) {

                                    // Codes 201, 400 and 500 are reported through onResponse2 with
                                    // the same msg-then-message order; any other response_code
                                    // calls no callback.
                                    JSONObject responseObj = jsonObject.optJSONObject("response");
                                    if (responseObj != null) {

                                        if (responseObj.optString("msg") == null || responseObj.optString("msg").equalsIgnoreCase("")) {
                                            if (jsonObject.optString("message") != null && !jsonObject.optString("message").equalsIgnoreCase("")) {
                                                onResponseListener.onResponse2(jsonObject.optString("message"), TAG);
                                            }
                                        } else {
                                            onResponseListener.onResponse2(responseObj.optString("msg"), TAG);
                                        }
                                    } else {
                                        if (jsonObject.optString("message") != null && !jsonObject.optString("message").equalsIgnoreCase("")) {
                                            onResponseListener.onResponse2(jsonObject.optString("message"), TAG);
                                        }
                                    }
                                }
                            } else {

                                // getInt throws if http_code is missing. The exception is caught
                                // below and passed to onError2.
                                int http_code = jsonObject.getInt("http_code");

                                // On success the payload is status_message.msg, and its "message"
                                // field becomes the text passed to the listener.
                                if (http_code == 200) {
                                    JSONObject statusJsonObject = jsonObject.
                                            getJSONObject("status_message")
                                            .getJSONObject("msg");
                                    onResponseListener.onJsonResponse(statusJsonObject,
                                            statusJsonObject.optString("message"), TAG);
                                } else if (http_code == 300 || http_code == 400 || http_code ==
                                        500) {
                                    JSONObject statusJsonObject = jsonObject.
                                            getJSONObject("status_message");
                                    // Codes 300, 400 and 500 pass status_message.msg to
                                    // onResponse2; a missing status_message throws and ends up in
                                    // onError2.
                                    onResponseListener.onResponse2(statusJsonObject.optString("msg"), TAG);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Every parse failure, including a missing key read with getInt or
                            // getJSONObject, is reported as an error for this TAG.
                            onResponseListener.onError2(e, TAG);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // Network and HTTP failures from the Observable arrive here instead of in
                        // onNext.
                        onResponseListener.onError2(e, TAG);
                        Log.v("OnError", "" + e);
                    }

                    @Override
                    public void onComplete() {

                        Log.v("OnComplete", "Completed");
                    }

                });

    }

    /**
     * Returns the installed versionName, or the hard-coded fallback when there is no context or
     * the package lookup throws.
     */
    public String getAppVersionName(Context context) {
        if (context == null) {
            return "4.9.1";
        }
        String versionName = "4.9.1";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Deletes every cart and all data linked to it, using each cart row's item id as the
     * restaurant id for the dish, customization, delivery fee, delivery time and minimum order
     * tables.
     */
    public void clearCart(Activity activity) {
        if (activity == null) {
            return;
        }
        DatabaseHandler databaseHandler =
                DatabaseHandler.getInstance(activity);
        if (databaseHandler == null) {
            return;
        }
        List<RestaurantCartBean> restaurantCartBeanList = databaseHandler.restaurantCartTable.getAllCarts();
        if (restaurantCartBeanList == null) {
            return;
        }
        for (int i = 0; i < restaurantCartBeanList.size(); i++) {

            // Each row has its own try block, so a failed delete for one restaurant does not stop
            // the rows after it.
            try {
                databaseHandler.restaurantCartTable.deleteByRestId(restaurantCartBeanList.get(i).getItemId());
                databaseHandler.cartDishTable.deleteByRestaurant(restaurantCartBeanList.get(i).getItemId());
                databaseHandler.cartCustomizationValueTable.deleteForRestaurant(restaurantCartBeanList.get(i).getItemId());
                databaseHandler.restaurantDeliveryFeeTable.deleteByRestId(restaurantCartBeanList.get(i).getItemId());
                databaseHandler.restaurantDeliveryTimeTable.deleteByRestId(restaurantCartBeanList.get(i).getItemId());
                databaseHandler.restaurantMinOrderAmountTable.deleteByRestId(restaurantCartBeanList.get(i).getItemId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Schedules the cart reminder broadcast for CartAlarmReceiver a configured number of minutes
     * from now; a trigger setting of "0" turns the reminder off and cancels any pending alarm.
     */
    public void scheduleCartAlarm(Context context) {

        if (ApiLocalStore.getInstance(context).getCartNotifyTrigger().equalsIgnoreCase("0")) {
            cancelCartAlarm(context);
            return;
        }


        String triggerTimeMins = ApiLocalStore.getInstance(context).getCartNotifyTriggerTime();
        if (TextUtils.isEmpty(triggerTimeMins)) {
            triggerTimeMins = "60";
        }


        // Default of 60 minutes (3,600,000 ms); it stays in use if the stored value is not an
        // integer.
        int triggerTimeInMilli = 60 * 60 * 1000;

        try {
            // Minutes to milliseconds: "30" gives 30 * 60 * 1000 = 1,800,000 ms.
            triggerTimeInMilli = Integer.parseInt(triggerTimeMins) * 60 * 1000;
        } catch (Exception e) {

        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, CartAlarmReceiver.class);
        // Request code 0 with the same intent gives the same PendingIntent each time, so a new
        // alarm replaces the pending one and cancelCartAlarm can find it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, 0);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + triggerTimeInMilli, pendingIntent);
    }

    /**
     * Builds a PendingIntent equal to the one in scheduleCartAlarm so that AlarmManager cancels
     * that alarm.
     */
    public void cancelCartAlarm(Context context) {
        Intent myIntent = new Intent(context, CartAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Shows message in a cancelable, untitled dialog that takes 90% of the screen width and 70% of
     * its height, closed by its cross button; the activity must be non-null.
     */
    public void showMessageDialog(Activity activity, String message) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_layout);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        double width = displaymetrics.widthPixels * 0.9;
        double height = displaymetrics.heightPixels * 0.7;

        dialog.getWindow().setLayout(((int) width), ((int) height));
        dialog.show();

        TextView tv_message = dialog.findViewById(R.id.message_tv);
        FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);

        tv_message.setText(message);

        imgViewCross.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true when the cart table holds at least one cart; itemId is only checked for being
     * non-empty and is not compared with the rows.
     */
    public boolean hasCartItems(Activity activity, String itemId) {

        if (activity == null) {
            return false;
        }
        if (TextUtils.isEmpty(itemId)) {
            return false;
        }

        List<RestaurantCartBean> list = DatabaseHandler.getInstance(activity).restaurantCartTable.getAllCarts();
        if (list != null && list.size() > 0) {
            if (list.size() >= 1) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
