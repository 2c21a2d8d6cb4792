/*
 * Turns one notification's extras into an activity launch and reports the tap to a tracking web
 * service. onStartCommand reads notification_type, link_value and notification_id, picks stored
 * restaurant coordinates or the user's own, and asks buildIntent for the destination intent.
 * buildIntent maps the numeric type to a screen; for status-change types it also posts a runnable
 * to the main thread that refreshes any matching order, booking or earnings screens already open.
 * The launch goes either from the current activity or through SplashActivity with the target
 * stacked on top. The service then stays alive until a trackNotification callback calls stopSelf,
 * or stops at once when there is no id.
 */
package com.obvolin.infoline.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.SplashActivity;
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
import com.obvolin.infoline.interfaces.OnResponseListener;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A started service: each start intent carries one notification's extras, and the instance lives
 * only until the tracking request for that start finishes, or until routing is done when no id is
 * present.
 */
public class NotificationService extends Service {

    /**
     * Tag for the Log calls in onStartCommand; the tracking callbacks log under the request tag
     * instead.
     */
    public final String logTag = "NotificationService";

    /**
     * Returning null from onBind means clients cannot bind, so onStartCommand is the only way in.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on the main thread for each start intent: read extras, resolve coordinates, build the
     * target, launch it, then track or stop. For example, notification_type "15", link_value "88"
     * and notification_id " 12 " open RestaurantDetailActivity with restaurant_id "88" and send
     * notification_id "12" for tracking.
     */
    @Override
    public int onStartCommand(Intent originalIntent, int flags, int startId) {
        Log.i(logTag, "NotificationService called");
        // A null intent carries no notification, so nothing is launched or tracked and the default
        // start result is returned.
        if (originalIntent == null)
            return super.onStartCommand(originalIntent, flags, startId);
        if (originalIntent != null) {
            // A missing type becomes "-1", which buildIntent sends to its default branch, the home
            // screen with an empty type.
            final String notificationTypeStr =
                    (originalIntent.hasExtra("notification_type")) ? originalIntent.getStringExtra("notification_type") : "-1";
            // A missing link value becomes "", so buildIntent treats it as absent and the branches
            // that need an id fall back to the home screen.
            String linkValue =
                    (originalIntent.hasExtra("link_value")) ? originalIntent.getStringExtra("link_value") : "";
            Log.i(logTag, "notificationType :" + notificationTypeStr);
            Log.i(logTag, "linkValue :" + linkValue);
            // The id may be absent; trimming turns a whitespace-only id such as "  " into "",
            // which skips tracking so the service stops straight away.
            String notificationId = originalIntent.getStringExtra("notification_id");
            if (notificationId != null)
                notificationId = notificationId.trim();
            String devLat = null;
            String devLng = null;

            // Stored restaurant coordinates are used only when both latitude and longitude are
            // non-empty; if either is "", both come from the user's location instead.
            if (!ApiLocalStore.getInstance(this).getRestLocLat().equals("") && !ApiLocalStore.getInstance(this).getRestLocLng().equals("")) {
                devLat = ApiLocalStore.getInstance(this).getRestLocLat();
                devLng = ApiLocalStore.getInstance(this).getRestLocLng();
            } else {

                // A user coordinate of exactly "0.0" is treated as unknown and replaced by "", so
                // buildIntent never receives a zero position; any other string, such as "25.2",
                // passes through unchanged.
                devLat = Utils.getUserLat(this).equals("0.0") ? "" : Utils.getUserLat(this);
                devLng = Utils.getUserLng(this).equals("0.0") ? "" : Utils.getUserLng(this);
            }

            // The handler is bound to the main looper, so the refresh runnables posted by
            // buildIntent run on the UI thread, and only after onStartCommand returns, that is
            // after the launch below has been issued.
            Intent launchIntent = buildIntent(
                    notificationTypeStr,
                    linkValue,
                    devLat,
                    devLng,
                    Utils.getLocId(this),
                    new Handler(Looper.getMainLooper()));

            // Start from the running activity if there is one, otherwise go through the splash screen
            final boolean isFromDL = originalIntent.getBooleanExtra("is_from_deeplink_key", false);
            // A deep-link start always takes the splash path, even when an activity is current. On
            // the direct path the target is started from that activity; on the other path a
            // two-entry stack is started from the application, SplashActivity first and the target
            // on top, so backing out of the target lands on the splash screen.
            if (!isFromDL && DaleelApplication.getInstance() != null && DaleelApplication.getInstance().getCurrentActivity() != null) {
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DaleelApplication.getInstance().getCurrentActivity().startActivity(launchIntent);
            } else {
                // CLEAR_TOP makes an instance of the target already in the task come forward with
                // the activities above it removed, instead of adding a second copy.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Intent intent = new Intent(this, SplashActivity.class);
                intent.putExtra("type", "");
                // Starting from the application context needs NEW_TASK on the first intent of the
                // array; the target then goes into that same task above the splash.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivities(new Intent[]{intent, launchIntent});
            }
            // Tracking runs only with a non-empty id. Each tracking callback calls stopSelf once
            // the request finishes; without an id the service stops at once.
            if (!TextUtils.isEmpty(notificationId)) {
                trackNotification(notificationTypeStr, linkValue, notificationId);
            } else {
                stopSelf();
            }
        }
        // Also reached after tracking has begun; the service keeps running until one of the
        // tracking callbacks calls stopSelf.
        return super.onStartCommand(originalIntent, flags, startId);
    }

    /**
     * Posts the tap to the tracking endpoint under the request tag "Track_Notification". The map
     * holds only notification_id, user_id and device_type "1". Each of the three listener
     * callbacks ends with stopSelf, so the service stops on a JSON reply, a plain-text reply or an
     * error alike.
     */
    public final void trackNotification(String notificationType,
                                        String linkValue,
                                        String notificationId) {
        final HashMap<String, String> parms = new HashMap<>();
        parms.put("notification_id", notificationId);
        String userId = ApiLocalStore.getInstance(this).getUserId();
        // A missing or empty stored user id is sent as "", so a tap made while no user is stored
        // is still tracked, with a blank user.
        parms.put("user_id", TextUtils.isEmpty(userId) ? "" : userId);
        parms.put("device_type", "1");
        new AppUtils()
                .submitRequest(this,
                        "https://www.directory.example/webservice/notificationtrack",
                        parms,
                        "Track_Notification",
                        new OnResponseListener() {
                            @Override
                            public void onJsonResponse(JSONObject response, String message,String tag) {
                                // A null JSON response only skips the log line; stopSelf still
                                // runs.
                                if(response!=null) {
                                    Log.i(tag, response.toString());
                                }
                                stopSelf();
                            }

                            @Override
                            public void onResponse2(String response, String tag) {
                                // The plain-text reply is logged under the request tag, then the
                                // service stops as on the JSON path.
                                Log.i(tag, response);
                                stopSelf();
                            }

                            @Override
                            public void onError2(Throwable error, String tag) {
                                // Errors are only logged and never retried, so a failed request
                                // still ends the service.
                                Log.i(tag, error.toString());
                                stopSelf();
                            }
                        });
    }

    /**
     * Maps the numeric notification type to the intent to launch; types 3, 4, 5, 6, 7, 9, 10 and
     * 13 also post to mainUiHandler a runnable that refreshes matching list or detail screens
     * already open. Every branch returns a new non-null intent, and unknown types open
     * HomeActivity with an empty type. location is used only by the business branches, where it
     * decides whether the coordinates are passed.
     */
    public final Intent buildIntent(String notificationTypeStr,
                                    String linkValue,
                                    String devLat,
                                    String devLng,
                                    String location,
                                    Handler mainUiHandler) {
        // hasLinkValue is taken before the null-to-empty step, so later checks see whether a link
        // was really given; a null link becomes "" so the extras below never hold null.
        final boolean hasLinkValue = !TextUtils.isEmpty(linkValue);
        if (!hasLinkValue)
            linkValue = "";
        int notificationType = -1;
        try {
            // Null or empty becomes "-1". A non-numeric value such as "abc" throws
            // NumberFormatException, which is caught and ignored, leaving notificationType at -1;
            // both cases reach the default branch.
            notificationTypeStr = !TextUtils.isEmpty(notificationTypeStr) ? notificationTypeStr : "-1";
            notificationType = Integer.parseInt(notificationTypeStr);
        } catch (Exception e) {
        }
        Intent intent = null;
        switch (notificationType) {
            // Type 1 opens DetailListActivity with the link value as the category key, put in both
            // CategoryKey and CategoryKeyAr; it posts no refresh.
            case 1: {
                // List
                intent = new Intent(this, DetailListActivity.class);
                intent.putExtra("CategoryKey", linkValue);
                intent.putExtra("CategoryKeyAr", linkValue);
                intent.putExtra("save", false);
                intent.putExtra("isFromNearMe", "");
                intent.putExtra("isViewBranches", "");
                intent.putExtra("NotifType", "No");
                intent.putExtra("isFromRiyada", "NO");
                return intent;
            }
            // Type 2 opens BusinessDetailsActivity with the link value as the business code and an
            // empty name; it posts no refresh.
            case 2: {
                // Business
                intent = new Intent(this, BusinessDetailsActivity.class);
                intent.putExtra("bussinesName", "");
                intent.putExtra("bussinessCode", linkValue);
                // Coordinates go along only when location is empty and both devLat and devLng are
                // non-null; otherwise devLat and devLong are "". For example, location "" with
                // "25.1" and "55.2" passes both, while location "7" passes "7" and two empty
                // coordinates.
                intent.putExtra("location", location.equals("") ? "" : location);
                intent.putExtra("devLat", (location.equals("") && devLat != null && devLng != null) ? devLat : "");
                intent.putExtra("devLong", (location.equals("") && devLat != null && devLng != null) ? devLng : "");
                intent.putExtra("NotifType", "Yes");
                intent.putExtra("fromNotification", true);
                return intent;
            }
            // Type 3 reloads the customer order list if HomeActivity shows a visible
            // MyOrderFragment, refetches any open OrderDetailActivity, then opens HomeActivity
            // with type "myOrder".
            case 3: {
                // Order status
                mainUiHandler.post(
                        () -> {
                            // HomeActivity.getInstance() can be null when the home screen is not
                            // alive; then only the detail refetch below can run.
                            final HomeActivity homeActivity = HomeActivity.getInstance();
                            if (homeActivity != null) {
                                {
                                    Fragment currentFragment = homeActivity.getCurrentFragment();
                                    if (currentFragment instanceof MyOrderFragment) {
                                        if (currentFragment.isVisible())
                                            ((MyOrderFragment) currentFragment).loadOrders();
                                    }
                                }
                            }
                            // The refetch runs only when an OrderDetailActivity instance is
                            // registered, so an already-open detail screen reloads its order
                            // without being reopened.
                            if (OrderDetailActivity.getInstance() != null) {
                                OrderDetailActivity.getInstance().fetchOrderDetail();
                            }
                        }
                );
                intent = new Intent(this, HomeActivity.class);
                intent.putExtra("type", "myOrder");
                return intent;
            }
            // Type 4 runs the same refresh as type 3 but opens BusinessDetailsActivity with the
            // same extras as type 2.
            case 4: {
                // Business
                mainUiHandler.post(
                        () -> {
                            final HomeActivity homeActivity = HomeActivity.getInstance();
                            if (homeActivity != null) {
                                {
                                    Fragment currentFragment = homeActivity.getCurrentFragment();
                                    if (currentFragment instanceof MyOrderFragment) {
                                        if (currentFragment.isVisible())
                                            ((MyOrderFragment) currentFragment).loadOrders();
                                    }
                                }
                            }
                            if (OrderDetailActivity.getInstance() != null) {
                                OrderDetailActivity.getInstance().fetchOrderDetail();
                            }
                        }
                );
                intent = new Intent(this, BusinessDetailsActivity.class);
                intent.putExtra("bussinesName", "");
                intent.putExtra("bussinessCode", linkValue);
                intent.putExtra("location", location.equals("") ? "" : location);
                intent.putExtra("devLat", (location.equals("") && devLat != null && devLng != null) ? devLat : "");
                intent.putExtra("devLong", (location.equals("") && devLat != null && devLng != null) ? devLng : "");
                intent.putExtra("NotifType", "Yes");
                intent.putExtra("fromNotification", true);
                return intent;
            }
            // Type 5 extends the type 3 refresh to MyOrdersTabFragment and an open
            // BookingDetailActivity, then opens OrderDetailActivity for the linked order, or
            // HomeActivity when there is no link.
            case 5: {
                // Order status
                mainUiHandler.post(
                        () -> {
                            final HomeActivity homeActivity = HomeActivity.getInstance();
                            if (homeActivity != null) {
                                {
                                    Fragment currentFragment = homeActivity.getCurrentFragment();
                                    if (currentFragment instanceof MyOrderFragment) {
                                        if (currentFragment.isVisible())
                                            ((MyOrderFragment) currentFragment).loadOrders();
                                    } else if (currentFragment instanceof MyOrdersTabFragment) {
                                        if (currentFragment.isVisible()) {
                                            // The pager's current page picks the target: page 0 is
                                            // cast to MyOrderFragment and page 1 to
                                            // ConciergeMyOrderFragment, and any other page is left
                                            // alone. instantiateItem asks the adapter for the
                                            // fragment at that position, so the casts depend on
                                            // the adapter keeping that page order.
                                            final MyOrdersTabFragment tabFragment =
                                                    (MyOrdersTabFragment) currentFragment;
                                            if(tabFragment.pager!=null) {
                                                if (tabFragment.pager.getCurrentItem() == 0) {
                                                    if(tabFragment.pager.getAdapter()!=null) {
                                                        ((MyOrderFragment) tabFragment.pager.getAdapter().
                                                                instantiateItem(tabFragment.pager,
                                                                        tabFragment.pager.getCurrentItem()))
                                                                .loadOrders();
                                                    }
                                                } else if (tabFragment.pager.getCurrentItem() == 1) {
                                                    if(tabFragment.pager.getAdapter()!=null) {
                                                        ((ConciergeMyOrderFragment) tabFragment.pager.getAdapter()
                                                                .instantiateItem(tabFragment.pager,
                                                                        tabFragment.pager.getCurrentItem()))
                                                                .loadOrders();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (OrderDetailActivity.getInstance() != null) {
                                OrderDetailActivity.getInstance().fetchOrderDetail();
                            }
                            // An open booking detail screen reloads too, since this type covers
                            // both restaurant orders and concierge bookings on the customer side.
                            if(BookingDetailActivity.getActiveInstance()!=null){
                                BookingDetailActivity.getActiveInstance().loadBookingDetails();
                            }
                        }
                );
                // With link "42" the order detail opens with order_id "42" and an empty
                // order_status; with no link the user lands on home with an empty type.
                if (hasLinkValue) {
                    intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("order_id", linkValue);
                    intent.putExtra("order_status", "");
                } else {
                    intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("type", "");
                }
                return intent;
            }
            // Type 6 refreshes vendor-side screens: a visible AllCurrentOrderFragment reloads, a
            // visible FragmentCurrentOrders has setupPager called, a visible ConciergeTabsFragment
            // reloads current bookings, and open vendor order or concierge vendor detail screens
            // refetch.
            case 6: {
                // Order status
                mainUiHandler.post(
                        () -> {
                            final HomeActivity homeActivity = HomeActivity.getInstance();
                            if (homeActivity != null) {
                                {
                                    final Fragment currentFragment = homeActivity.getCurrentFragment();
                                    if (currentFragment instanceof AllCurrentOrderFragment) {
                                        if (currentFragment.isVisible())
                                            ((AllCurrentOrderFragment) currentFragment).loadOrders();
                                    } else if (currentFragment instanceof FragmentCurrentOrders) {
                                        if (currentFragment.isVisible()) {
                                            final FragmentCurrentOrders ordersFragment =
                                                    (FragmentCurrentOrders) HomeActivity.getInstance().getCurrentFragment();
                                            // setupPager receives the pager's current item, so the
                                            // page the user is on is handed back in.
                                            ordersFragment.setupPager(ordersFragment.pager.getCurrentItem());
                                        }
                                    } else if (currentFragment instanceof ConciergeTabsFragment) {
                                        if (currentFragment.isVisible()) {
                                            final ConciergeTabsFragment tabsFragment =
                                                    (ConciergeTabsFragment) HomeActivity.getInstance().getCurrentFragment();
                                            tabsFragment.loadCurrentBookings();
                                        }
                                    }
                                }
                            }
                            if (VendorOrderDetailsActivity.getInstance() != null) {
                                VendorOrderDetailsActivity.getInstance().fetchOrderDetail();
                            }
                            if(ConciergeVendorDetailActivity.getInstance()!=null){
                                ConciergeVendorDetailActivity.getInstance().fetchOrderDetail();
                            }
                        }
                );
                // Opens VendorOrderDetailsActivity with screen type 4 and the link value as the
                // order id; there is no home fallback here, so an empty link is passed on as "".
                intent = new Intent(this, VendorOrderDetailsActivity.class);
                intent.putExtra(VendorOrderDetailsActivity.SCREEN_TYPE_KEY, 4);
                intent.putExtra(VendorOrderDetailsActivity.ORDER_ID_KEY, linkValue);
                return intent;
            }
            // Type 7 runs the same refresh as type 6 and differs only in passing screen type 0 to
            // VendorOrderDetailsActivity.
            case 7: {
                // Order status
                mainUiHandler.post(
                        () -> {
                            final HomeActivity homeActivity = HomeActivity.getInstance();
                            if (homeActivity != null) {
                                {
                                    final Fragment currentFragment = homeActivity.getCurrentFragment();
                                    if (currentFragment instanceof AllCurrentOrderFragment) {
                                        if (currentFragment.isVisible())
                                            ((AllCurrentOrderFragment) currentFragment).loadOrders();
                                    } else if (currentFragment instanceof FragmentCurrentOrders) {
                                        if (currentFragment.isVisible()) {
                                            final FragmentCurrentOrders ordersFragment =
                                                    (FragmentCurrentOrders) HomeActivity.getInstance().getCurrentFragment();
                                            ordersFragment.setupPager(ordersFragment.pager.getCurrentItem());
                                        }
                                    } else if (currentFragment instanceof ConciergeTabsFragment) {
                                        if (currentFragment.isVisible()) {
                                            final ConciergeTabsFragment tabsFragment =
                                                    (ConciergeTabsFragment) HomeActivity.getInstance().getCurrentFragment();
                                            tabsFragment.loadCurrentBookings();
                                        }
                                    }
                                }
                            }
                            if (VendorOrderDetailsActivity.getInstance() != null) {
                                VendorOrderDetailsActivity.getInstance().fetchOrderDetail();
                            }
                            if(ConciergeVendorDetailActivity.getInstance()!=null){
                                ConciergeVendorDetailActivity.getInstance().fetchOrderDetail();
                            }
                        }
                );
                intent = new Intent(this, VendorOrderDetailsActivity.class);
                intent.putExtra(VendorOrderDetailsActivity.SCREEN_TYPE_KEY, 0);
                intent.putExtra(VendorOrderDetailsActivity.ORDER_ID_KEY, linkValue);
                return intent;
            }
            // Type 8 opens ConciergeDetailsActivity with the link value as service_id, or home
            // when there is none; it posts no refresh.
            case 8: {
                // Concierge
                if (!TextUtils.isEmpty(linkValue)) {
                    intent = new Intent(this, ConciergeDetailsActivity.class);
                    intent.putExtra("service_id", linkValue);
                } else {
                    intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("type", "");
                }
                return intent;
            }
            // Type 9 refreshes like type 5, also reloads a visible MyEarningFragment, and after
            // reloading an open BookingDetailActivity marks its status as changed.
            case 9: {
                // Booking status
                mainUiHandler.post(
                        () -> {
                            final HomeActivity homeActivity = HomeActivity.getInstance();
                            if (homeActivity != null) {
                                {
                                    final Fragment currentFragment = homeActivity.getCurrentFragment();
                                    if (currentFragment instanceof MyOrderFragment) {
                                        if (currentFragment.isVisible())
                                            ((MyOrderFragment) currentFragment).loadOrders();
                                    } else if (currentFragment instanceof MyOrdersTabFragment) {
                                        if (currentFragment.isVisible()) {
                                            final MyOrdersTabFragment tabFragment =
                                                    (MyOrdersTabFragment) currentFragment;
                                            if(tabFragment.pager!=null) {
                                                if (tabFragment.pager.getCurrentItem() == 0) {
                                                    if (tabFragment.pager.getAdapter() != null) {
                                                        ((MyOrderFragment) tabFragment.pager.getAdapter().
                                                                instantiateItem(tabFragment.pager,
                                                                        tabFragment.pager.getCurrentItem()))
                                                                .loadOrders();
                                                    }
                                                } else if (tabFragment.pager.getCurrentItem() == 1) {
                                                    if (tabFragment.pager.getAdapter() != null) {
                                                        ((ConciergeMyOrderFragment) tabFragment.pager.getAdapter()
                                                                .instantiateItem(tabFragment.pager,
                                                                        tabFragment.pager.getCurrentItem()))
                                                                .loadOrders();
                                                    }
                                                }
                                            }
                                        }
                                    } else if (currentFragment instanceof MyEarningFragment) {
                                        if (currentFragment.isVisible()) {
                                            ((MyEarningFragment) currentFragment).loadEarnings();
                                        }
                                    }
                                }
                            }
                            if (BookingDetailActivity.getActiveInstance() != null) {
                                BookingDetailActivity.getActiveInstance().loadBookingDetails();
                                BookingDetailActivity.getActiveInstance().markStatusChanged();
                            }
                        }
                );
                // Opens BookingDetailActivity for the linked order with an empty order_status, or
                // home when no link was given.
                if (hasLinkValue) {
                    intent = new Intent(this, BookingDetailActivity.class);
                    intent.putExtra("order_id", linkValue);
                    intent.putExtra("order_status", "");
                } else {
                    intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("type", "");
                }
                return intent;
            }
            // Type 10 reloads visible vendor concierge lists (AllCurrentOrderFragment,
            // ConciergeTabsFragment, MyEarningFragment), refetches an open
            // ConciergeVendorDetailActivity and marks it updated, then opens that detail screen
            // for the linked order, or home without a link.
            case 10: {
                // Concierge booking
                mainUiHandler.post(
                        () -> {
                            final HomeActivity homeActivity = HomeActivity.getInstance();
                            if (homeActivity != null) {
                                {
                                    final Fragment currentFragment = homeActivity.getCurrentFragment();
                                    if (currentFragment instanceof AllCurrentOrderFragment) {
                                        if (currentFragment.isVisible())
                                            ((AllCurrentOrderFragment) currentFragment).loadOrders();
                                    } else if (currentFragment instanceof ConciergeTabsFragment) {
                                        if (currentFragment.isVisible()) {
                                            final ConciergeTabsFragment tabsFragment =
                                                    (ConciergeTabsFragment) HomeActivity.getInstance().getCurrentFragment();
                                            tabsFragment.loadCurrentBookings();
                                        }
                                    } else if (currentFragment instanceof MyEarningFragment) {
                                        if (currentFragment.isVisible()) {
                                            ((MyEarningFragment) currentFragment).loadEarnings();
                                        }
                                    }
                                }
                            }
                            if (ConciergeVendorDetailActivity.getInstance() != null) {
                                ConciergeVendorDetailActivity.getInstance().fetchOrderDetail();
                                ConciergeVendorDetailActivity.getInstance().markBookingUpdated();
                            }
                        }
                );
                if (hasLinkValue) {
                    intent = new Intent(this, ConciergeVendorDetailActivity.class);
                    // The extra key is the activity's own constant, so sender and receiver share
                    // one name.
                    intent.putExtra(ConciergeVendorDetailActivity.orderIdExtraKey, linkValue);
                } else {
                    intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("type", "");
                }
                return intent;
            }
            // Types 11, 12 and 14 only choose the HomeActivity type extra: "home", "concierge" and
            // "business_directory" respectively, with no refresh.
            case 11: {
                //Home
                intent = new Intent(this, HomeActivity.class);
                intent.putExtra("type", "home");
                return intent;
            }
            case 12: {
                // Concierge List
                intent = new Intent(this, HomeActivity.class);
                intent.putExtra("type", "concierge");
                return intent;
            }
            // Type 13 has the same body as type 10, refresh and target alike.
            case 13:{
                // Concierge booking
                mainUiHandler.post(
                        () -> {
                            final HomeActivity homeActivity = HomeActivity.getInstance();
                            if (homeActivity != null) {
                                {
                                    final Fragment currentFragment = homeActivity.getCurrentFragment();
                                    if (currentFragment instanceof AllCurrentOrderFragment) {
                                        if (currentFragment.isVisible())
                                            ((AllCurrentOrderFragment) currentFragment).loadOrders();
                                    } else if (currentFragment instanceof ConciergeTabsFragment) {
                                        if (currentFragment.isVisible()) {
                                            final ConciergeTabsFragment tabsFragment =
                                                    (ConciergeTabsFragment) HomeActivity.getInstance().getCurrentFragment();
                                            tabsFragment.loadCurrentBookings();
                                        }
                                    } else if (currentFragment instanceof MyEarningFragment) {
                                        if (currentFragment.isVisible()) {
                                            ((MyEarningFragment) currentFragment).loadEarnings();
                                        }
                                    }
                                }
                            }
                            if (ConciergeVendorDetailActivity.getInstance() != null) {
                                ConciergeVendorDetailActivity.getInstance().fetchOrderDetail();
                                ConciergeVendorDetailActivity.getInstance().markBookingUpdated();
                            }
                        }
                );
                if (hasLinkValue) {
                    intent = new Intent(this, ConciergeVendorDetailActivity.class);
                    intent.putExtra(ConciergeVendorDetailActivity.orderIdExtraKey, linkValue);
                } else {
                    intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("type", "");
                }
                return intent;
            }
            case 14:{
                // Business
                intent = new Intent(this, HomeActivity.class);
                intent.putExtra("type", "business_directory");
                return intent;
            }
            // Type 15 opens RestaurantDetailActivity with the link value as restaurant_id, or home
            // without a link.
            case 15:{
                //Restaurant details
                if(hasLinkValue){
                    intent =  new Intent(this, RestaurantDetailActivity.class);
                    intent.putExtra("restaurant_id", linkValue);
                }else{
                    intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("type", "");
                }
                return intent;
            }
            // Type 16 opens MultiBranchListActivity with the same restaurant_id extra; appending
            // "" leaves the string as it is.
            case 16:{
                //Multibranch list
                if(hasLinkValue){
                    intent =  new Intent(this, com.obvolin.infoline.activity.restaurant.customer.MultiBranchListActivity.class);
                    intent.putExtra("restaurant_id", linkValue+"");
                }else{
                    intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("type", "");
                }
                return intent;
            }
            // Reached for -1, an unparsable type, and any number other than 1 through 16.
            default: {
                intent = new Intent(this, HomeActivity.class);
                intent.putExtra("type", "");
                return intent;
            }
        }
    }
}
