/*
 * Static helpers shared across screens: reading and saving settings through ApiLocalStore,
 * checking connectivity, applying the stored language to a context, formatting numbers and dates,
 * caching response text in the database, and a few date-picker, string and analytics helpers. The
 * class holds no fields, so each helper works only from its arguments and the stores it reaches.
 */
package com.obvolin.infoline.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.database.ResponseTable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;

public class Utils {

    /**
     * This and the six getters below each read one stored value from the ApiLocalStore instance
     * for the context.
     */
    public static String getKeyboardLanguage(Context context) {
        return ApiLocalStore.getInstance(context).getKeyboardLanguage();
    }

    public static String getLanguageCode(Context context) {
        return ApiLocalStore.getInstance(context).getLanguage();
    }

    public static String getLocId(Context context) {
        return ApiLocalStore.getInstance(context).getLocId();
    }

    public static String getRestLocLat(Context context) {
        return ApiLocalStore.getInstance(context).getRestLocLat();
    }

    public static String getRestLocLng(Context context) {
        return ApiLocalStore.getInstance(context).getRestLocLng();
    }

    public static String getUserLat(Context context) {
        return ApiLocalStore.getInstance(context).getUserLat();
    }

    public static String getUserLng(Context context) {
        return ApiLocalStore.getInstance(context).getUserLng();
    }

    /**
     * A null context returns false without touching the system service; otherwise there must be an
     * active network that reports itself connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Sets the JVM default locale to the stored language, then returns a context configured for
     * it: a new configuration context from API 24 on, and before that the same context with its
     * resources updated.
     */
    public static Context applyLanguage(Context context) {
        String language = ApiLocalStore.getInstance(context).getLanguage();
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return updateLocale(context, myLocale);
        else
            return updateLocaleLegacy(context, myLocale);
    }

    public static void saveSetting(Context context, String key, String value) {
        ApiLocalStore.getInstance(context).putValue(key, value);
    }

    /**
     * Uses English symbols so the separator stays a dot even after applyLanguage changes the
     * default locale. Doubles, numeric strings, ints and floats print with one decimal, rounding
     * half-even as DecimalFormat does by default (2.25 gives 2.2); any other type, null included,
     * gives "0.0", and a non-numeric or empty string throws NumberFormatException.
     */
    public static String formatOneDecimal(Object object){
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        final DecimalFormat df = new DecimalFormat("0.0", otherSymbols);
        if(object instanceof Double){
            return df.format(object);
        }else
            if(object instanceof String){
                return  df.format(Double.parseDouble((String)object));
            }else
            if(object instanceof Integer){
                return  df.format(Double.parseDouble((String.valueOf(object))));
            }else
            if(object instanceof Float){
                return  df.format(Double.parseDouble((String.valueOf(object))));
            }
        return "0.0";
    }

    public static String getSettingString(Activity activity, String key) {
        return ApiLocalStore.getInstance(activity).getValue(key);
    }

    /**
     * Prints at least one integer digit and exactly three decimals, so 5 gives "5.000" and an
     * empty string is read as 0. Unlike formatOneDecimal, unsupported types give "0" with no
     * decimals.
     */
    public static String formatThreeDecimals(Object object){
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        final DecimalFormat df = new DecimalFormat("#0.000", otherSymbols);
        if(object instanceof Float){
            return df.format(object);
        }else
        if(object instanceof Double){
            return df.format(object);
        }else
        if(object instanceof String){
            if(((String)object).isEmpty()){
                return  df.format(Double.parseDouble("0"));
            }
            return  df.format(Double.parseDouble((String)object));
        }else
        if(object instanceof Integer){
            return  df.format(Double.parseDouble((String.valueOf(object))));
        }
        return "0";
    }

    /**
     * Changes the configuration of the context's own Resources in place and returns the same
     * context; the layout direction call is guarded because Configuration.setLayoutDirection
     * arrived in API 17.
     */
    public static Context updateLocaleLegacy(Context myContext, Locale locale) {
        Resources res = myContext.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){

            configuration.setLayoutDirection(locale);

        }
        res.updateConfiguration(configuration, res.getDisplayMetrics());

        return myContext;
    }

    public static Long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The response cached under key by saveCachedResponse, or "" when there is none.
     */
    public static String getCachedResponse(Activity activity, String key) {
        String response = DatabaseHandler.getInstance(activity).responseTable.getResponse(key);
        return response == null ? "" : response;
    }

    /**
     * Replaces the response cached under key.
     */
    public static void saveCachedResponse(Activity activity, String key, String response) {
        ResponseTable responseTable = DatabaseHandler.getInstance(activity).responseTable;
        responseTable.deleteResponse(key);
        responseTable.saveResponse(response, key, currentTimeMillis());
    }

    /**
     * Keeps array order; an element that getString rejects is logged and skipped, so the list can
     * be shorter than the array.
     */
    public static ArrayList<String> jsonArrayToList(JSONArray jsonArray){
        ArrayList<String> list = new ArrayList<>();
        for(int i = 0; jsonArray.length() > i; i++){
            try {
                list.add(jsonArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Opens the system app-details screen for the package name given in the Uri; NEW_TASK starts
     * it as its own task.
     */
    public static void openAppSettings(final Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", "com.obvolin.infoline", null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Sets locale and layout direction on the resources' configuration and returns a new context
     * built from it.
     */
    @TargetApi(android.os.Build.VERSION_CODES.N)
    public static Context updateLocale(Context myContext, Locale locale) {
        Configuration configuration = myContext.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return myContext.createConfigurationContext(configuration);
    }

    public static boolean isEmptyOrNull(Context context, String string) {
        // Treats null, "" and the literal text "null" in any case, such as "NULL", as empty;
        // whitespace-only text is not empty.
        return string == null || string.equalsIgnoreCase("") || string.equalsIgnoreCase("null");
    }

    public static void trackScreen(DaleelApplication daleelApplication, Activity activity, String screenName) {
        // Records screenName in Firebase Analytics as the current screen of activity.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    public static String reformatDate(String date) {
        // Converts 24-hour text to day-first 12-hour text, so a time of 14:30:00 prints as 02:30
        // with a PM marker; parseDateTime throws IllegalArgumentException when the text does not
        // fit the input pattern.
        DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        DateTime dateTime = DATE_FORMAT.parseDateTime(date);
        DateTimeFormatter dtf = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a");
        return dtf.print(dateTime);
    }

    /**
     * The earliest time an end-date picker may offer: earliest, or the day of startDate
     * (yyyy-MM-dd) when that is later. Any other start text leaves earliest as it is.
     */
    public static long endDateMin(Calendar earliest, String startDate) {
        // Cloned so the caller's calendar is untouched; set changes only year, month and day,
        // keeping earliest's time of day, and the month is reduced by one because Calendar months
        // start at 0. The regex checks only shape, and a lenient calendar rolls an out-of-range
        // month such as 13 into the next year.
        Calendar start = (Calendar) earliest.clone();
        if (startDate.matches("\\d{4}-\\d{2}-\\d{2}")) {
            start.set(Integer.parseInt(startDate.substring(0, 4)), Integer.parseInt(startDate.substring(5, 7)) - 1, Integer.parseInt(startDate.substring(8, 10)));
        }
        // Returns whichever is later, so a start day in the past still yields earliest.
        return Math.max(earliest.getTimeInMillis(), start.getTimeInMillis());
    }

    /**
     * Clears endDate when it holds a yyyy-MM-dd day before startDate.
     */
    public static void clearEndDateBefore(TextView endDate, String startDate) {
        String endText = endDate.getText().toString().trim();
        // Zero-padded yyyy-MM-dd text sorts in date order, so a plain string compare finds an
        // earlier end day; this holds when startDate has the same form.
        if (endText.matches("\\d{4}-\\d{2}-\\d{2}") && endText.compareTo(startDate) < 0) {
            endDate.setText("");
        }
    }

    /**
     * Folds case as equalsIgnoreCase does, so strings equal ignoring case share a hash code.
     */
    public static int ignoreCaseHashCode(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            // Same 31-based formula as String.hashCode, overflowing the same way: "ab" and "AB"
            // both give 31*97 + 98 = 3105, and an empty string gives 0.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }
}
