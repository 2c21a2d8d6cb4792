/*
 * Stores the app's session, location, address, payment and feature-flag settings in one private
 * SharedPreferences file, reached through a shared instance that getInstance creates on first use.
 * Screens write values with the typed setters or putValue and read them back with getters whose
 * defaults stand in for missing keys, so both sides must use the same key string. The static
 * appContext is replaced on every getInstance call and is needed only by the two getters whose
 * defaults come from string resources. Whole objects round-trip as JSON through saveObject and
 * getObject, and clearAll wipes every key in the file at once.
 */
package com.obvolin.infoline.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obvolin.infoline.R;

/**
 * Key-value store over the private "com.obvolin.infoline" preferences file. Each setter writes one
 * key and applies asynchronously; each getter supplies its own default when the key is absent.
 */
public class ApiLocalStore {
    /**
     * Opened once in the constructor and shared by every getter and setter, including getValue and
     * putValue, so a key written through one method is seen by any other method that uses the same
     * key string.
     */
    public final SharedPreferences prefs;
    /**
     * Set by the first getInstance call and reused after that; an object built directly with new
     * opens the same named file, so it sees the same stored values.
     */
    public static ApiLocalStore instance;
    /**
     * Default for most string getters when a key was never written or was removed by clearAll, so
     * callers test for emptiness rather than null; a few getters use "0", "1", "60" or "en"
     * instead.
     */
    public final String emptyString = "";
    /**
     * Static, so the context passed to the latest constructor or getInstance call replaces the
     * earlier one for every user of the class; it is read only to resolve resource-backed
     * defaults.
     */
    public static Context appContext;

    /**
     * Sets appContext before opening prefs, so getPaymentGatewayTitle and getPayByCardMessage can
     * resolve their resource defaults as soon as any instance exists.
     */
    public ApiLocalStore(Context appContext) {
        ApiLocalStore.appContext = appContext;
        // Context.MODE_PRIVATE limits the file to this app's own user id.
        prefs = appContext.getSharedPreferences("com.obvolin.infoline", Context.MODE_PRIVATE);
    }


    /**
     * Builds the instance only when none exists yet. Later calls keep the existing prefs but still
     * overwrite appContext, so passing an activity after the application context makes resource
     * defaults resolve through that activity and its current locale.
     */
    public static ApiLocalStore getInstance(Context appContext) {
        if (instance == null)
            instance = new ApiLocalStore(appContext);

        ApiLocalStore.appContext = appContext;

        return instance;
    }

    /**
     * Removes every key in this file in one edit, so afterwards each getter returns its default:
     * isUserLoggedIn gives false, getLanguage gives "en" and getCartNotifyTriggerTime gives "60".
     * The separate social_preferences file that InstagramSession uses is left as it is.
     */
    public void clearAll() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Stored as a string, and getNotificationsCount returns "0" until a value is stored. Like
     * every setter here, apply updates the in-memory map at once, so a getter called straight
     * afterwards sees the new value before the disk write ends.
     */
    public void setNotificationsCount(String notificationsCount) {
        prefs.edit().putString("notificationsCount", notificationsCount).apply();
    }

    public String getShowConciergeSwitch() {
        return prefs.getString("is_show_concierge_switch", "1");
    }

    /**
     * Integer key: returns 35 until setLocationYOrigin stores another value.
     */
    public int getLocationYOrigin() {
        return prefs.getInt("key_location_y_origin", 35);
    }

    public boolean isShowDebitcardPayment() {
        return prefs.getBoolean("is_show_debitcard_payment", false);
    }

    public String getMobileNumber() {
        return prefs.getString("KEY_MOBILE_NUMBER", emptyString);
    }

    public boolean isVenderSwitch() {
        return prefs.getBoolean("keyvenderswitch", false);
    }

    public String getNotificationsCount() {
        return prefs.getString("notificationsCount", "0");
    }

    /**
     * Only ever stores true, because no method here writes false for this key; the flag reads
     * false again only after clearAll removes it.
     */
    public void markUserLoggedIn() {
        prefs.edit().putBoolean("KEY_USER_IS_LOGIN", true).apply();
    }

    public void setShowPromocodeAlertTitle(String arg) {
        prefs.edit().putString("SHOW_PROMOCODE_ALERT_TITLE", arg).apply();
    }

    public String getPaymentGatewayTitle() {
        // Returns null when appContext is null. Otherwise the R.string.card text is resolved on
        // every call, even when a title is stored, because it is passed as the getString default.
        return appContext == null ? null : prefs.getString("payment_gateway_title", appContext.getResources().getString(R.string.card));
    }

    public void setRestAreaId(String arg) {
        prefs.edit().putString("REST_AREA_ID", arg).apply();
    }

    public void setRestAreaName(String arg) {
        prefs.edit().putString("REST_AREA_NAME", arg).apply();
    }

    public void setRestAreaNameAr(String arg) {
        prefs.edit().putString("REST_AREA_NAME_AR", arg).apply();
    }

    public void setRestLocIdName(String arg) {
        prefs.edit().putString("REST_LOCID_NAME", arg).apply();
    }

    public void setRestLocIdNameAr(String arg) {
        prefs.edit().putString("REST_LOCID_NAME_AR", arg).apply();
    }

    public String getRestLocId() {
        return prefs.getString("REST_LOC_ID", emptyString);
    }

    public String getRestLocLat() {
        return prefs.getString("REST_LOC_LAT", emptyString);
    }

    public String getRestLocLng() {
        return prefs.getString("REST_LOC_LNG", emptyString);
    }

    /**
     * Falls back to "Select Location" only when the key is absent; a stored empty string is
     * returned unchanged. getRestLocNameAr behaves the same with its fixed Arabic default.
     */
    public String getRestLocName() {
        return prefs.getString("REST_LOC_NAME", "Select Location");
    }

    public String getRestLocNameAr() {
        return prefs.getString("REST_LOC_NAME_AR", "حدد الموقع");
    }

    public String getDaleelDelivery() {
        return prefs.getString("SHOW_DALEEL_DELIVERY", emptyString);
    }

    public void setShowDaleelDelivery(String arg) {
        prefs.edit().putString("SHOW_DALEEL_DELIVERY", arg).apply();
    }

    /**
     * The open restaurant's payment options, charges and currency, stored by its detail screen.
     */
    public void setPaymentOptions(String arg) {
        prefs.edit().putString("PAYMENT_OPTIONS", arg).apply();
    }

    /**
     * PACKAGING_CHARGE, SERVICE_CHARGE, CURRENCY_CODE and PAYMENT_OPTIONS have no typed getter in
     * this class; getValue with the same key reads them back and returns "" when a key is absent.
     */
    public void setPackagingCharge(String arg) {
        prefs.edit().putString("PACKAGING_CHARGE", arg).apply();
    }

    public void setServiceCharge(String arg) {
        prefs.edit().putString("SERVICE_CHARGE", arg).apply();
    }

    public void setCurrencyCode(String arg) {
        prefs.edit().putString("CURRENCY_CODE", arg).apply();
    }

    public String getShowFilter() {
        return prefs.getString("SHOW_FILTER", emptyString);
    }

    public void setShowFilter(String arg) {
        prefs.edit().putString("SHOW_FILTER", arg).apply();
    }

    public String getShowInstagramLogin() {
        return prefs.getString("SHOW_INSTAGRAM_LOGIIN", "0");
    }

    public String getShowLocDialog() {
        return prefs.getString("SHOW_LOC_DIALOG", emptyString);
    }

    public void setShowLocDialog(String arg) {
        prefs.edit().putString("SHOW_LOC_DIALOG", arg).apply();
    }

    public void setShowOtpLogin(String arg) {
        prefs.edit().putString("SHOW_OTP_LOGIIN", arg).apply();
    }

    public void setShowPaymentGateway(String arg) {
        prefs.edit().putString("SHOW_PAYMENT_GATEWAY", arg).apply();
    }

    public String getShowPromocodeAlert() {
        return prefs.getString("SHOW_PROMOCODE_ALERT", emptyString);
    }

    public String getShowTwitterLogin() {
        return prefs.getString("SHOW_TWITTER_LOGIIN", emptyString);
    }

    public String getAreaName() {
        return prefs.getString("AREA_NAME", emptyString);
    }

    public void setShowRecommended(String arg) {
        prefs.edit().putString("SHOW_RECOMMENDED", arg).apply();
    }

    public String getAreaNameAr() {
        return prefs.getString("AREA_NAME_AR", emptyString);
    }

    /**
     * The TEMP_ keys are a set of their own, apart from the REST_ and DELIVERY_ADDRESS_ keys;
     * writing one set never changes the values of the others.
     */
    public String getTempArea() {
        return prefs.getString("TEMP_AREA", emptyString);
    }

    /**
     * Boolean key is_show_alert_in_module_list, apart from the string key showalert_in_module_list
     * that getShowAlertInModuleList reads; each is written only by its own setter.
     */
    public boolean isAlertInModuleList() {
        return prefs.getBoolean("is_show_alert_in_module_list", false);
    }

    public void setAlertInModuleList(boolean arg) {
        prefs.edit().putBoolean("is_show_alert_in_module_list", arg).apply();
    }

    public String getTempAreaAr() {
        return prefs.getString("TEMP_AREA_AR", emptyString);
    }

    public boolean isAppLock() {
        return prefs.getBoolean("app_lock", false);// default value is false
    }

    public void setAppLock(boolean arg) {
        prefs.edit().putBoolean("app_lock", arg).apply();
    }

    public void setTempArea(String arg) {
        prefs.edit().putString("TEMP_AREA", arg).apply();
    }

    /**
     * getClearCart returns "" until a value is stored here.
     */
    public void setClearCart(String arg) {
        prefs.edit().putString("key_clear_cart", arg).apply();
    }

    public void setTempAreaAr(String arg) {
        prefs.edit().putString("TEMP_AREA_AR", arg).apply();
    }

    public void setDeliveryAddress(String arg) {
        prefs.edit().putString("DELIVERY_ADDRESS", arg).apply();
    }

    public void setTempLocId(String arg) {
        prefs.edit().putString("TEMP_LOC_ID", arg).apply();
    }

    public void setDeliveryAddressAr(String arg) {
        prefs.edit().putString("DELIVERY_ADDRESS_AR", arg).apply();
    }

    public void setAddressTitle(String arg) {
        prefs.edit().putString("DELIVERY_ADDRESS_TITLE", arg).apply();
    }

    public void setAddressTitleAr(String arg) {
        prefs.edit().putString("DELIVERY_ADDRESS_TITLE_AR", arg).apply();
    }

    public String getTempLocName() {
        return prefs.getString("TEMP_LOCNAME", emptyString);
    }

    public void setDeliveryAddressId(String arg) {
        prefs.edit().putString("DELIVERY_ADDRESS_ID", arg).apply();
    }

    public String getTempLocNameAr() {
        return prefs.getString("TEMP_LOCNAME_AR", emptyString);
    }

    public void setDeliveryAddressLat(String arg) {
        prefs.edit().putString("DELIVERY_ADDRESS_LAT", arg).apply();
    }

    public String getEmail() {
        return prefs.getString("KEY_EMAIL", emptyString);
    }

    /**
     * isVenderSwitch reads this flag back and gives false until it is first set.
     */
    public void setVenderSwitch(boolean arg) {
        prefs.edit().putBoolean("keyvenderswitch", arg).apply();
    }

    public String getUserId() {
        return prefs.getString("KEY_USER_ID", emptyString);
    }

    public void setDeliveryAddressLocName(String arg) {
        prefs.edit().putString("DELIVERY_ADDRESS_LOCNAME", arg).apply();
    }

    public void setEmail(String arg) {
        prefs.edit().putString("KEY_EMAIL", arg).apply();
    }

    public void setDeliveryAddressLocNameAr(String arg) {
        prefs.edit().putString("DELIVERY_ADDRESS_LOCNAME_AR", arg).apply();
    }

    public void setUserId(String arg) {
        prefs.edit().putString("KEY_USER_ID", arg).apply();
    }

    public void setFirstName(String arg) {
        prefs.edit().putString("KEY_FIRST_NAME", arg).apply();
    }

    public void setUserImage(String arg) {
        prefs.edit().putString("KEY_USER_IMAGE", arg).apply();
    }

    public String getFirstName() {
        return prefs.getString("KEY_FIRST_NAME", emptyString);
    }

    public void setUserLat(String arg) {
        prefs.edit().putString("user_lat", arg).apply();
    }

    /**
     * "YES" when another screen asks the restaurant screens to reload on their next start.
     */
    public String getRefreshFlag() {
        return prefs.getString("refresh_flag", emptyString);
    }

    public void setRefreshFlag(String arg) {
        prefs.edit().putString("refresh_flag", arg).apply();
    }

    public String getGoogleKey() {
        return prefs.getString("G_KEY", emptyString);
    }

    public void setUserLng(String arg) {
        prefs.edit().putString("user_lng", arg).apply();
    }

    public void setShowConciergeSwitch(String arg) {
        prefs.edit().putString("is_show_concierge_switch", arg).apply();
    }

    public void setVenderId(String arg) {
        prefs.edit().putString("key_vender_id", arg).apply();
    }

    public void setSkippedOtp(String arg) {
        prefs.edit().putString("IS_SKIPPED_OTP", arg).apply();

    }

    public void setVenderType(String arg) {
        prefs.edit().putString("key_vender_type", arg).apply();
    }

    public void setKeyboardLanguage(String arg) {
        prefs.edit().putString("keyboardLanguage", arg).apply();
    }

    public void setAlertTextInModuleList(String arg) {
        prefs.edit().putString("alerttext_in_module_list", arg).apply();
    }

    public void setLanguage(String arg) {
        prefs.edit().putString("language", arg).apply();
    }

    public String getShowEmailVerification() {
        return prefs.getString("key_showemailverification", emptyString);
    }

    public void setLastName(String arg) {
        prefs.edit().putString("KEY_LAST_NAME", arg).apply();
    }

    public boolean isBusinessLandPage() {
        return prefs.getBoolean("business_land_page", false);
    }

    public void setLocAddAddressChanged(String arg) {
        prefs.edit().putString("key_loc_add_address_changed", arg).apply();
    }

    public boolean isSendToServer() {
        return prefs.getBoolean("is_send_to_server", false);
    }

    public String getLastName() {
        return prefs.getString("KEY_LAST_NAME", emptyString);
    }

    public String getLocAddAddressChanged() {
        return prefs.getString("key_loc_add_address_changed", emptyString);
    }

    public void setLocChanged(String arg) {
        prefs.edit().putString("LOC_CHANGED", arg).apply();
    }

    public String getLocChanged() {
        return prefs.getString("LOC_CHANGED", emptyString);
    }

    public void setMobileNumber(String arg) {
        prefs.edit().putString("KEY_MOBILE_NUMBER", arg).apply();
    }

    public String getLocNameAr() {
        // LOC_NAME_AR, LOC_NAME and LOC_ID are written by no setter in this class: the chosen
        // location's name is stored as REST_LOC_NAME and REST_LOC_NAME_AR, which the headers read.
        return prefs.getString("LOC_NAME_AR", "حدد الموقع");
    }

    /**
     * True only after markUserLoggedIn; false on a fresh install and again after clearAll.
     */
    public boolean isUserLoggedIn() {
        return prefs.getBoolean("KEY_USER_IS_LOGIN", false);
    }

    public String getLocBgImg() {
        return prefs.getString("key_location_bg_img_str", emptyString);
    }

    public void setPayByCardMessage(String arg) {
        prefs.edit().putString("key_pay_by_card_message", arg).apply();
    }

    public void setPaymentGatewayTitle(String title) {
        prefs.edit().putString("payment_gateway_title", title).apply();
    }

    public void setPaymentGatewayVersion(String arg) {
        prefs.edit().putString("PAYMENT_GATEWAY_VERSION", arg).apply();
    }

    public String getPayByCardMessage() {
        // The R.string.pay_by_card_message default is resolved through appContext on every call,
        // even when a message is stored, so an instance must have been created first to set
        // appContext.
        return prefs.getString("key_pay_by_card_message", appContext.getResources().getString(R.string.pay_by_card_message));
    }

    public String getPaymentGatewayVersion() {
        return prefs.getString("PAYMENT_GATEWAY_VERSION", "0");
    }

    public String getShowPromocodeAlertTitle() {
        return prefs.getString("SHOW_PROMOCODE_ALERT_TITLE", emptyString);
    }

    public String getPromocodeAlertTitle() {
        return prefs.getString("PROMOCODE_ALERT_TITLE", emptyString);
    }

    public String getRestAreaName() {
        return prefs.getString("REST_AREA_NAME", emptyString);
    }

    public String getRestAreaNameAr() {
        return prefs.getString("REST_AREA_NAME_AR", emptyString);
    }

    public void setRestLocId(String arg) {
        prefs.edit().putString("REST_LOC_ID", arg).apply();
    }

    public void setRestLocLat(String arg) {
        prefs.edit().putString("REST_LOC_LAT", arg).apply();
    }

    public void setRestLocLng(String arg) {
        prefs.edit().putString("REST_LOC_LNG", arg).apply();
    }

    public void setRestLocName(String arg) {
        prefs.edit().putString("REST_LOC_NAME", arg).apply();
    }

    public void setRestLocNameAr(String arg) {
        prefs.edit().putString("REST_LOC_NAME_AR", arg).apply();
    }

    public void setRoadDistanceCalculation(String arg) {
        prefs.edit().putString("road_distance_calculation", arg).apply();
    }

    /**
     * Defaults to "", as the Google and Twitter getters do, while getShowInstagramLogin and
     * getShowOtpLogin default to "0". When unset, equals("1") is false for all five, but
     * equals("0") is true only for those two.
     */
    public String getShowFacebookLogin() {
        return prefs.getString("SHOW_FACEBOOK_LOGIIN", "");
    }

    public void setShowFacebookLogin(String arg) {
        prefs.edit().putString("SHOW_FACEBOOK_LOGIIN", arg).apply();
    }

    public String getShowGoogleLogin() {
        return prefs.getString("key_show_google_logiin", "");
    }

    public void setShowGoogleLogin(String arg) {
        prefs.edit().putString("key_show_google_logiin", arg).apply();
    }

    public void setShowInstagramLogin(String arg) {
        prefs.edit().putString("SHOW_INSTAGRAM_LOGIIN", arg).apply();
    }

    public String getShowOtpLogin() {
        return prefs.getString("SHOW_OTP_LOGIIN", "0");
    }

    public String getShowPaymentGateway() {
        return prefs.getString("SHOW_PAYMENT_GATEWAY", "0");
    }

    public String getShowPaymentTypes() {
        // A stored empty string is treated like a missing key: both give "1", while any other
        // stored value such as "0" comes back unchanged.
        String showPaymentTypes = prefs.getString("is_show_paymenttypes", "1");
        return TextUtils.isEmpty(showPaymentTypes) ? "1" : showPaymentTypes;
    }

    public void setShowPaymentTypes(String arg) {
        prefs.edit().putString("is_show_paymenttypes", arg).apply();
    }

    public void setShowPromocodeAlert(String arg) {
        prefs.edit().putString("SHOW_PROMOCODE_ALERT", arg).apply();
    }

    public void setSendToServer(boolean arg) {
        prefs.edit().putBoolean("is_send_to_server", arg).apply();
    }

    public String getTempAreaId() {
        return prefs.getString("TEMP_AREA_ID", emptyString);
    }

    public void setCartNotifyTitle(String arg) {
        prefs.edit().putString("cartnotifytitle", arg).apply();
    }

    public void setShowTwitterLogin(String arg) {
        prefs.edit().putString("SHOW_TWITTER_LOGIIN", arg).apply();
    }

    public void setCartNotifyTrigger(String arg) {
        prefs.edit().putString("cartnotifytrigger", arg).apply();
    }

    public void setTempAreaId(String arg) {
        prefs.edit().putString("TEMP_AREA_ID", arg).apply();
    }

    public void setCartNotifyTriggerTime(String arg) {
        prefs.edit().putString("cartnotifytriggertime", arg).apply();
    }

    public String getTempLocId() {
        return prefs.getString("TEMP_LOC_ID", emptyString);
    }

    /**
     * Neither this flag nor restaurant_checkout1 has a getter in this class; prefs.getBoolean with
     * the same key reads them back.
     */
    public void setRestaurantCheckout(boolean arg) {
        prefs.edit().putBoolean("restaurant_checkout", arg).apply();
    }

    public String getTempLat() {
        return prefs.getString("TEMP_LAT", emptyString);
    }

    public void setRestaurantCheckout1(boolean arg) {
        prefs.edit().putBoolean("restaurant_checkout1", arg).apply();
    }

    public String getTempLng() {
        return prefs.getString("TEMP_LNG", emptyString);
    }

    public String getClearCart() {
        return prefs.getString("key_clear_cart", "");
    }

    public void setTempLat(String arg) {
        prefs.edit().putString("TEMP_LAT", arg).apply();
    }

    public String getDeliveryAddress() {
        return prefs.getString("DELIVERY_ADDRESS", emptyString);
    }

    public void setTempLng(String arg) {
        prefs.edit().putString("TEMP_LNG", arg).apply();
    }

    public String getDeliveryAddressAr() {
        return prefs.getString("DELIVERY_ADDRESS_AR", emptyString);
    }

    public void setTempLocName(String arg) {
        prefs.edit().putString("TEMP_LOCNAME", arg).apply();
    }

    public String getDeliveryAddressId() {
        return prefs.getString("DELIVERY_ADDRESS_ID", emptyString);
    }

    public void setTempLocNameAr(String arg) {
        prefs.edit().putString("TEMP_LOCNAME_AR", arg).apply();
    }

    public String getDeliveryAddressLat() {
        return prefs.getString("DELIVERY_ADDRESS_LAT", emptyString);
    }

    public String getUserImage() {
        return prefs.getString("KEY_USER_IMAGE", emptyString);
    }

    public String getDeliveryAddressLng() {
        return prefs.getString("DELIVERY_ADDRESS_LNG", emptyString);
    }

    public String getUserLat() {
        return prefs.getString("user_lat", emptyString);
    }

    public String getFirebaseTokenId() {
        return prefs.getString("fire_base_token_id", emptyString);
    }

    public String getUserLng() {
        return prefs.getString("user_lng", emptyString);
    }

    public void setGoogleKey(String arg) {
        prefs.edit().putString("G_KEY", arg).apply();
    }

    public String getVenderId() {
        return prefs.getString("key_vender_id", emptyString);
    }

    public void setLoggedInDetailsActivity(String arg) {
        prefs.edit().putString("IS_LOGGEDIN_IN_DETAILS_ACTIVITY", arg).apply();
    }

    public String getVenderType() {
        return prefs.getString("key_vender_type", emptyString);
    }

    public boolean isAskPermission() {
        // The one permission flag here that defaults to true, so it reads true on a fresh install
        // or after clearAll until setAskPermission(false) is stored.
        return prefs.getBoolean("is_ask_permission_key", true);// default value is true
    }

    public String getAlertTextInModuleList() {
        return prefs.getString("alerttext_in_module_list", emptyString);
    }

    public String getLoggedInDetailsActivity() {
        return prefs.getString("IS_LOGGEDIN_IN_DETAILS_ACTIVITY", "0");
    }

    public String getAlertTitleInModuleList() {
        return prefs.getString("alerttitle_in_module_list", emptyString);
    }

    public String getShowAlertInModuleList() {
        return prefs.getString("showalert_in_module_list", emptyString);
    }

    /**
     * Returns "0" until setSkippedOtp stores a value; getLoggedInDetailsActivity uses the same "0"
     * default.
     */
    public String getSkippedOtp() {
        return prefs.getString("IS_SKIPPED_OTP", "0");
    }

    public void setAlertTitleInModuleList(String arg) {
        prefs.edit().putString("alerttitle_in_module_list", arg).apply();
    }

    public String getKeyboardLanguage() {
        return prefs.getString("keyboardLanguage", emptyString);
    }

    public void setShowAlertInModuleList(String arg) {
        prefs.edit().putString("showalert_in_module_list", arg).apply();
    }

    public String getLanguage() {
        // Falls back to "en" when no language is stored, while getKeyboardLanguage falls back to
        // "".
        return prefs.getString("language", "en");
    }

    public void setShowEmailVerification(String arg) {
        prefs.edit().putString("key_showemailverification", arg).apply();
    }

    public void setLocBgImg(String arg) {
        prefs.edit().putString("key_location_bg_img_str", arg).apply();
    }

    public String getLocId() {
        return prefs.getString("LOC_ID", emptyString);
    }

    public String getLocName() {
        return prefs.getString("LOC_NAME", "Select Location");
    }

    public void setFirebaseTokenId(String arg) {
        prefs.edit().putString("fire_base_token_id", arg).apply();
    }

    public void setPromocodeAlertTitle(String arg) {
        prefs.edit().putString("PROMOCODE_ALERT_TITLE", arg).apply();
    }

    public void setCartNotifyMessage(String arg) {
        prefs.edit().putString("cartnotifymessage", arg).apply();
    }

    public void setAskPermission(boolean arg) {
        prefs.edit().putBoolean("is_ask_permission_key", arg).apply();
    }

    public String getCartNotifyMessage() {
        return prefs.getString("cartnotifymessage", emptyString);
    }

    public String getCartNotifyTitle() {
        return prefs.getString("cartnotifytitle", emptyString);
    }

    public String getCartNotifyTrigger() {
        String cartNotifyTrigger = prefs.getString("cartnotifytrigger", "0");
        // A missing key and a stored empty string both give "0"; for example, after
        // setCartNotifyTrigger("") this still returns "0".
        return TextUtils.isEmpty(cartNotifyTrigger) ? "0" : cartNotifyTrigger;
    }

    public String getCartNotifyTriggerTime() {
        String cartNotifyTriggerTime = prefs.getString("cartnotifytriggertime", "60");
        // Same rule with "60": no value or setCartNotifyTriggerTime("") gives "60", while "30"
        // comes back as "30". The text is not parsed here, so a non-numeric value is passed on
        // unchanged.
        return TextUtils.isEmpty(cartNotifyTriggerTime) ? "60" : cartNotifyTriggerTime;
    }

    /**
     * restaurant_detail_page and restaurant_land_page have setters but no getters in this class;
     * prefs.getBoolean with the same key reads them.
     */
    public void setRestaurantDetailPage(boolean arg) {
        prefs.edit().putBoolean("restaurant_detail_page", arg).apply();
    }

    public void setRestaurantLandPage(boolean arg) {
        prefs.edit().putBoolean("restaurant_land_page", arg).apply();
    }

    public void setDebitCardPayment(boolean arg) {
        prefs.edit().putBoolean("is_show_debitcard_payment", arg).apply();
    }

    public String getValue(String key) {
        // Reads any string key with "" as default and shares keys with the typed methods:
        // getValue("REST_LOC_ID") gives the same result as getRestLocId(). A key written with
        // putBoolean or putInt makes SharedPreferences throw ClassCastException here.
        return prefs.getString(key, "");
    }

    public void putValue(String key, String value) {
        // Can write over a key that a typed setter uses; a null value removes the key, after which
        // the getters return their defaults.
        prefs.edit().putString(key, value).apply();
    }

    public void setDeliveryAddressLng(String arg) {
        prefs.edit().putString("DELIVERY_ADDRESS_LNG", arg).apply();
    }

    public void setBusinessLandPage(boolean arg) {
        prefs.edit().putBoolean("business_land_page", arg).apply();
    }

    public void setLocationYOrigin(int arg) {
        prefs.edit().putInt("key_location_y_origin", arg).apply();
    }

    /**
     * Stores any object as its Gson JSON under key, for getObject to read back with the matching
     * class.
     */
    public <T> void saveObject(final T object, final String key) {
        try {
            final SharedPreferences.Editor prefsEditor = prefs.edit();
            // An empty or null key returns without writing; the editor made above is simply
            // dropped.
            if (TextUtils.isEmpty(key)) return;
            // A null object removes the key, since putString with null acts as remove, and
            // getObject then returns null for it.
            if (object == null) {
                prefsEditor.putString(key, null);
                prefsEditor.commit();
                return;
            }
            // Gson converts the object to a JSON string for storage
            final Gson gson = new Gson();
            final String json = gson.toJson(object);
            prefsEditor.putString(key, json);
            // Unlike the setters' apply, commit blocks the calling thread until the disk write
            // ends, and its boolean result is ignored. Exceptions, for example from serialising,
            // are caught below, so callers never learn of a failure.
            prefsEditor.commit();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses saveObject. Returns null for an empty key, a null type, a missing or empty entry,
     * or JSON that Gson cannot map to type; otherwise it returns a new instance built from the
     * stored JSON.
     */
    public <T> T getObject(final Class<T> type, final String key) {

        if (TextUtils.isEmpty(key) || type == null) return null;
        final Gson gson = new Gson();
        // The null default sends an absent key to the isEmpty check below instead of the parser.
        final String json = prefs.getString(key, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            // Parse failures are printed and end in the null return below instead of reaching the
            // caller.
            return gson.fromJson(json, type);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
