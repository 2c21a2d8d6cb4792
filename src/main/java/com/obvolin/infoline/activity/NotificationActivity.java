/*
 * Lists the user's notifications and opens the screen each one links to. onCreate waits for an
 * InstanceIdResult from FirebaseInstanceId, and only in that success callback stores deviceToken
 * and posts the "notification" request; onJsonResponse then builds the adapter from the
 * Gson-parsed NotificationBean. Tapping an unread item lowers the unread count kept in
 * ApiLocalStore, posts "mark_read" and marks the row, then switches on notification type to start
 * another activity. The Clear button posts "clear_notification" after confirmation, and the list
 * is emptied only when the reply dialog's positive action runs. All replies share onJsonResponse,
 * which dismisses the progress indicator and then branches on the request type.
 */
package com.obvolin.infoline.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.customer.BookingDetailActivity;
import com.obvolin.infoline.activity.concierge.vendor.ConciergeVendorDetailActivity;
import com.obvolin.infoline.activity.restaurant.customer.OrderDetailActivity;
import com.obvolin.infoline.activity.restaurant.vendor.VendorOrderDetailsActivity;
import com.obvolin.infoline.adapters.NotificationList_RecyclerAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.NotificationBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NotificationActivity extends BaseActivity implements View.OnClickListener, NotificationList_RecyclerAdapter.ItemClickListener {
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtClear)
    public TextView txtClear;
    @BindView(R.id.notificationRecyclerView)
    public RecyclerView notificationRecyclerView;

    /**
     * Replaced as a whole by each "notification" reply and by the clear dialog's positive action;
     * each new adapter is built from the list current at that moment.
     */
    public List<NotificationBean.Data> notifications = new ArrayList<>();

    /**
     * Null until the first "notification" reply. onItemClick relies on it being set, which holds
     * because rows can only be clicked once an adapter is attached.
     */
    public NotificationList_RecyclerAdapter adapter;
    /**
     * Written in each InstanceIdResult callback and sent as device_token; the clear request reads
     * whatever value it holds when confirmed.
     */
    public String deviceToken;

    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context with Utils.applyLanguage here, before onCreate, makes the
        // layout and getString calls resolve resources through the context that helper returns.
        super.attachBaseContext(Utils.applyLanguage(newBase));
    }
    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
       
        ButterKnife.bind(this);
        notificationRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Shown before the asynchronous token lookup; onJsonResponse dismisses it for every
        // request type.
        showProgress();
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        deviceToken = instanceIdResult.getToken();
                        HashMap<String, String> params = new HashMap<>();
                        // An empty userId is sent as "0" for this list request, while the clear
                        // and mark_read requests send userId unchanged.
                        params.put("user_id", userId.isEmpty() ? "0" : userId);
                        params.put("language", language);
                        params.put("device_token", deviceToken);
                        // user_type is "V" when ApiLocalStore reports isVenderSwitch and "C"
                        // otherwise; the clear request uses the same rule.
                        params.put("user_type", ApiLocalStore.getInstance(activity).isVenderSwitch() ? "V" : "C");
                        sendRequestDismissingOnError("https://www.service.example/webservice/get_all_notifications", params, "notification");
                    }
                });
        imgViewBack.setOnClickListener(this);
        txtClear.setOnClickListener(v -> {
            // The clear request is posted only from onPositive of this dialog; onNegative does
            // nothing, so declining leaves the list and stored count as they are.
            new SingleActionDialog(activity, getString(R.string.clear_notification_msg), false)
                    .setListener(new SingleActionDialog.onClickListener() {
                        @Override
                        public void onPositive() {
                            HashMap<String, String> param = new HashMap<>();
                            param.put("user_id", userId);
                            param.put("language", language);
                            param.put("device_token", deviceToken);
                            param.put("user_type", ApiLocalStore.getInstance(activity).isVenderSwitch() ? "V" : "C");
                            sendRequestDismissingOnError("https://www.service.example/webservice/clear_push_notification", param, "clear_notification");
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this  , "NotificationList Page");
    }

    @Override
    public void onResponse2(String msg, String requestType) {
        if (!TextUtils.isEmpty(msg)) {
            new SingleActionDialog(activity, msg, true);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        NotificationBean.Data notification = adapter.getNotification(position);

        // Only unread items (isRead 0) touch the stored count and the server. If the stored count
        // cannot be parsed, for example an empty string, count becomes -1 and the method returns
        // here, so the tap neither marks the row nor opens anything; a stored "-1" behaves the
        // same.
        if (notification.getIsRead() == 0) {
            int count;
            try {
                count = Integer.parseInt(ApiLocalStore.getInstance(activity).getNotificationsCount());
            } catch (Exception e) {
                e.printStackTrace();
                count = -1;
            }
            if (count == -1) {
                return;
            }

            // The stored count is decremented before the server is told; for example, a stored "3"
            // becomes "2".
            ApiLocalStore.getInstance(activity).setNotificationsCount(String.valueOf(Math.max(0, count - 1)));
            // A fresh InstanceIdResult is awaited before mark_read is posted, so the request goes
            // out asynchronously, after the navigation below has already started.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                        deviceToken = instanceIdResult.getToken();
                        HashMap<String, String> param = new HashMap<>();
                        param.put("user_id", userId);
                        param.put("language", language);
                        param.put("device_token", deviceToken);
                        param.put("notification_id", "" + notification.getId());
                        sendRequestDismissingOnError("https://www.service.example/webservice/mark_read", param, "mark_read");
                        }
                    });
        }
        // Runs for every tap that gets past the count check, read or unread, and always before the
        // new activity is started.
        adapter.markAsRead(position);

        int notificationType = notification.getNotificationType();

        String devLat = "";
        String devLong = "";
        String locName = "";

        // Coordinates come from the stored RestLocLat/RestLocLng pair when both are non-empty.
        // Otherwise they come from Utils.getUserLat and Utils.getUserLng, with a stored
        // "0.0" turned into an empty string.
        if (!ApiLocalStore.getInstance(activity).getRestLocLat().equals("") && !ApiLocalStore.getInstance(activity).getRestLocLng().equals("")) {
            devLat = ApiLocalStore.getInstance(activity).getRestLocLat();
            devLong = ApiLocalStore.getInstance(activity).getRestLocLng();
        } else {
            devLat = Utils.getUserLat(activity).equals("0.0") ? "" : Utils.getUserLat(activity);
            devLong = Utils.getUserLng(activity).equals("0.0") ? "" : Utils.getUserLng(activity);
        }

        // locName decides the location extras for types 2 and 4. A non-empty value goes into
        // "location" and both coordinate extras are empty; an empty value sends "" as location and
        // devLat/devLong as the coordinates.
        locName = Utils.getLocId(activity);
        Intent intent;
        // Types 2 and 4 build identical intents. Types 3 and 5 with no link reopen HomeActivity
        // with FLAG_ACTIVITY_CLEAR_TOP and a "type" extra. A type not listed, such as 8, opens
        // nothing, although the row has already been marked read.
        switch (notificationType) {
            case 1:
                intent = new Intent(this, DetailListActivity.class);
                // The same link value goes into both CategoryKey and CategoryKeyAr.
                intent.putExtra("CategoryKey", notification.getLinkValue());
                intent.putExtra("CategoryKeyAr", notification.getLinkValue());
                intent.putExtra("save", false);
                intent.putExtra("isFromNearMe", "");
                intent.putExtra("isViewBranches", "");
                intent.putExtra("NotifType", "No");
                intent.putExtra("isFromRiyada", "NO");
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(activity, BusinessDetailsActivity.class);
                intent.putExtra("bussinesName", "");
                intent.putExtra("bussinessCode", notification.getLinkValue());
                intent.putExtra("location", locName.equals("") ? "" : locName);
                intent.putExtra("devLat", (locName.equals("") && devLat != null && devLong != null) ? devLat : "");
                intent.putExtra("devLong", (locName.equals("") && devLat != null && devLong != null) ? devLong : "");
                intent.putExtra("NotifType", "Yes");
                intent.putExtra("fromNotification", true);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("type", "myOrder");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(activity, BusinessDetailsActivity.class);
                intent.putExtra("bussinesName", "");
                intent.putExtra("bussinessCode", notification.getLinkValue());
                intent.putExtra("location", locName.equals("") ? "" : locName);
                intent.putExtra("devLat", (locName.equals("") && devLat != null && devLong != null) ? devLat : "");
                intent.putExtra("devLong", (locName.equals("") && devLat != null && devLong != null) ? devLong : "");
                intent.putExtra("NotifType", "Yes");
                intent.putExtra("fromNotification", true);
                startActivity(intent);
                break;
            case 5:
                // A null or empty link sends type 5 to the home screen; otherwise the link is
                // passed as order_id and OrderDetailActivity is opened for a result with request
                // code 1018.
                if (notification.getLinkValue() == null || notification.getLinkValue().isEmpty()) {
                    intent = new Intent(activity, HomeActivity.class);
                    intent.putExtra("type", "home");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("order_id", notification.getLinkValue());
                    intent.putExtra("order_status", "");
                    startActivityForResult(intent, 1018);
                }
                break;
            case 6:
                intent = new Intent(activity, VendorOrderDetailsActivity.class);
                // Types 6 and 7 open the same screen and differ only in the SCREEN_TYPE_KEY value,
                // 4 versus 0.
                intent.putExtra(VendorOrderDetailsActivity.SCREEN_TYPE_KEY, 4);
                intent.putExtra(VendorOrderDetailsActivity.ORDER_ID_KEY, notification.getLinkValue());
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(activity, VendorOrderDetailsActivity.class);
                intent.putExtra(VendorOrderDetailsActivity.SCREEN_TYPE_KEY, 0);
                intent.putExtra(VendorOrderDetailsActivity.ORDER_ID_KEY, notification.getLinkValue());
                startActivity(intent);
                break;
            case 9:
                intent = new Intent(activity, BookingDetailActivity.class);
                intent.putExtra("order_id", notification.getLinkValue());
                intent.putExtra("order_status", "");
                startActivity(intent);
                break;
            case 10:
                intent = new Intent(activity, ConciergeVendorDetailActivity.class);
                intent.putExtra(ConciergeVendorDetailActivity.orderIdExtraKey, notification.getLinkValue());
                startActivity(intent);
                break;
        }
    }

    /**
     * Errors are not handled here, so a failed request shows no dialog from this activity.
     */
    @Override
    public void onError2(Throwable error, String requestType) {
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String requestType) {
        // Dismissed before branching, so every reply type clears the progress indicator, including
        // mark_read, which has no branch of its own.
        dismissProgress();
        if (requestType.equals("notification")) {
            Gson gson = new Gson();
            // The response is turned back into a string and parsed by Gson into NotificationBean.
            // The adapter and its click listener are rebuilt from scratch on each reply rather
            // than updated.
            NotificationBean bean = gson.fromJson(response.toString(), NotificationBean.class);
            notifications = bean.getData();
            adapter = new NotificationList_RecyclerAdapter(activity, notifications);
            adapter.setItemClickListener(this);
            notificationRecyclerView.setAdapter(adapter);
            // Clear is shown only when at least one notification came back; a reply with 0 items
            // hides it.
            txtClear.setVisibility(notifications.size() > 0 ? View.VISIBLE : View.GONE);

            //cancel pending notifications
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The null check guards the result of getSystemService. cancelAll removes all of this
            // app's posted notifications, not only those in the list.
            if (manager != null) {
                manager.cancelAll();
            }
        } else if (requestType.equalsIgnoreCase("clear_notification")) {
            // The stored unread count is reset to "0" as soon as the server replies, before the
            // user answers the dialog, while the visible list is emptied only in onPositive.
            ApiLocalStore.getInstance(activity).setNotificationsCount("0");
            new SingleActionDialog(activity, message, true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    // A new empty list and adapter replace the old ones, so later onItemClick
                    // calls cannot reach the removed items.
                    NotificationActivity.this.notifications = new ArrayList<>();
                    NotificationActivity.this.adapter = new NotificationList_RecyclerAdapter(activity, notifications);
                    notificationRecyclerView.setAdapter(adapter);
                }

                @Override
                public void onNegative() {
                }
            });
        } else if (requestType.equalsIgnoreCase("order_assign")) {

        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener; the Clear button has its own
        // lambda.
        if (v.getId() == R.id.imgViewBack) {
            finish();
        }
    }
}
