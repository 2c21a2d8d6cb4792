/*
 * Shows one tab of a vendor's current restaurant orders, filtered by an order type from 0 to 5
 * given through newInstance, and lets the vendor change an order's status from the list. When the
 * tab becomes visible, loadOrders waits for the Firebase instance id, builds the request and calls
 * submitOrderRequest. That method's RxJava pipeline parses the JSON envelope and hands the result
 * to onJsonResponse or onResponse2 on the main thread. Row buttons reach onOrderAction, which
 * stores the order id and posts an order_status request; a successful reply removes that order
 * from the shared orders list. The orders list, adapter and progress dialog are fields that these
 * callbacks replace or update.
 */
package com.obvolin.infoline.fragments.restaurant.vendor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.adapters.restaurants.vendor.CurrentOrderListAdapter;
import com.obvolin.infoline.api.ApiClient;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.interfaces.ApiInterface;
import com.obvolin.infoline.models.restaurant.vendor.currentOrder.CurrentOrderItems;
import com.obvolin.infoline.models.restaurant.vendor.currentOrder.Datum;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Acts as the adapter's button listener, so row actions in CurrentOrderListAdapter call back into
 * onOrderAction on this fragment.
 */
public class AllCurrentOrderFragment extends BaseFragment implements CurrentOrderListAdapter.OnButtonClickListener{
    /**
     * Holds the binding created in onCreateView, which sets recyclerViewCurrentOrders.
     */
    public Unbinder unbinder;

    @BindView(R.id.recyclerViewCurrentOrders)
    public RecyclerView recyclerViewCurrentOrders;

    /**
     * Set by newInstance. Serves as the context for the local store, adapters, layout manager and
     * dialogs, and is cast to HomeActivity when the unread count arrives.
     */
    public Activity hostActivity;
    /**
     * Drives both the server filter in loadOrders and the adapter mode in setupAdapter. Per
     * loadOrders, 0 is new, 1 confirmed, 2 out for delivery, 3 delivered, 4 cancelled by customer
     * and 5 cancelled by merchant.
     */
    public int orderType=0;
    public CurrentOrderListAdapter adapter;
    /**
     * The list the adapter is built on. A my_order reply replaces it as a whole, while an
     * order_status reply edits it in place.
     */
    public ArrayList<Datum> orders=new ArrayList<>();
    public android.app.ProgressDialog orderProgressDialog;
    /**
     * setUserVisibleHint starts a load only while both of these are true.
     */
    public Boolean shouldLoad = true, userVisible = false;
    /**
     * Id of the order last acted on, matched against the list when the order_status reply arrives.
     */
    public String selectedOrderId;
    /**
     * Clears the local store's send-to-server flag before asking AppUtils to send the device token
     * for the host activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApiLocalStore.getInstance(getActivity()).setSendToServer(false);
        new AppUtils().sendDeviceToken(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container. ButterKnife.bind then fills
        // recyclerViewCurrentOrders from this view, so the layout must contain that id.
        View view = inflater.inflate(R.layout.layout_fragment_all_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Tints the action bar and, from Lollipop on where Window.setStatusBarColor exists, the
        // status bar. The cast assumes the host is an AppCompatActivity.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(
                    new ColorDrawable(Color.parseColor("#08388B")));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }
        return view;
    }

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     * newInstance is the way hostActivity and orderType get set.
     */
    public AllCurrentOrderFragment() {
    }

    /**
     * Reapplies the same action bar and status bar colors before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(
                    new ColorDrawable(Color.parseColor("#08388B")));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Checks the host type before casting, then applies the same colors as onCreateView
        // straight away.
        if (getActivity()!=null && getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(
                        new ColorDrawable(Color.parseColor("#08388B")));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getActivity().getWindow();
                    window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
                }
            }
        }

        // Applies the colors a second time 300 ms later on the current thread's Handler. It
        // rechecks getActivity because the fragment may be detached by the time the runnable runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity()!=null && getActivity() instanceof AppCompatActivity) {
                    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setBackgroundDrawable(
                                new ColorDrawable(Color.parseColor("#08388B")));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getActivity().getWindow();
                            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
                        }
                    }
                }

            }
        },300);
    }

    /**
     * Records visibility and starts a fresh load each time the tab becomes visible while
     * shouldLoad is true. Hiding the tab only updates userVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible=isVisibleToUser;
        if(userVisible && shouldLoad)
            loadOrders();
    }

    /**
     * Sets hostActivity and orderType directly on the new instance rather than through arguments.
     * The type should be 0 to 5 for setupAdapter to build an adapter.
     */
    public static AllCurrentOrderFragment newInstance(Activity activity,int type){
        AllCurrentOrderFragment fragment=new AllCurrentOrderFragment();
        fragment.hostActivity=activity;
        fragment.orderType=type;
        return fragment;
    }

    /**
     * Receives success envelopes from submitOrderRequest. object is the inner response or data
     * object, or the msg object in the http_code format, and tag picks the branch.
     */
    @Override
    public void onJsonResponse(JSONObject object, String msg, String tag) {
        Gson gson=new Gson();

        String objResponseString = object.toString();

        if(tag.equalsIgnoreCase("my_order")){
            // Parses the whole reply into CurrentOrderItems. If getData returns null, addAll below
            // throws, and the catch in onNext then calls onResponse2 with an empty message, which
            // shows an empty list.
            CurrentOrderItems orderItems = gson.fromJson(objResponseString,CurrentOrderItems.class);

            List<Datum> items= orderItems.getData();
            // Replaces orders with a new list holding this reply's items, so results from
            // separate loads are not merged.
            orders=new ArrayList<>();
            orders.addAll(items);
            // Builds a new adapter rather than notifying the old one, because the old adapter
            // still holds the previous list object.
            setupAdapter(orderType);
            if(!TextUtils.isEmpty(orderItems.getUnreadCount())) {
                // Assumes hostActivity is a HomeActivity; the drawer is refreshed so it shows the
                // new unread count.
                ApiLocalStore.getInstance(hostActivity).setNotificationsCount(orderItems.getUnreadCount());
                ((HomeActivity)hostActivity).drawerAdapter.notifyDataSetChanged();
            }
        }
        else if(tag.equalsIgnoreCase("order_status")){
            // Removes the order picked in onOrderAction, found by its id, once the server accepts
            // the status change; a reload in between may have moved it.
            for (int i = 0; i < orders.size(); i++)
                if (orders.get(i).getOrderId().equals(selectedOrderId)) {
                    orders.remove(i);
                    break;
                }
            // Notifies the current adapter, which shares this orders list. If no adapter exists
            // yet this throws, and the catch in onNext turns that into onResponse2 with an empty
            // message, which does nothing for order_status.
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds a new adapter in the given mode over the current orders list and installs it with a
     * new LinearLayoutManager. The six cases differ only in the mode passed. A value outside 0 to
     * 5 creates nothing and leaves the previous adapter on screen.
     */
    public void setupAdapter(int orderType){

        switch (orderType){

            case 0:
                adapter = new CurrentOrderListAdapter(hostActivity,0,orders,AllCurrentOrderFragment.this,getActivity());
                recyclerViewCurrentOrders.setLayoutManager(new LinearLayoutManager(hostActivity));
                recyclerViewCurrentOrders.setAdapter(adapter);
                break;

            case 1:
                adapter = new CurrentOrderListAdapter(hostActivity,1,orders,AllCurrentOrderFragment.this,getActivity());
                recyclerViewCurrentOrders.setLayoutManager(new LinearLayoutManager(hostActivity));
                recyclerViewCurrentOrders.setAdapter(adapter);
                break;

            case 2:
                adapter = new CurrentOrderListAdapter(hostActivity,2,orders,AllCurrentOrderFragment.this,getActivity());
                recyclerViewCurrentOrders.setLayoutManager(new LinearLayoutManager(hostActivity));
                recyclerViewCurrentOrders.setAdapter(adapter);
                break;

            case 3:
                adapter = new CurrentOrderListAdapter(hostActivity,3,orders,AllCurrentOrderFragment.this,getActivity());
                recyclerViewCurrentOrders.setLayoutManager(new LinearLayoutManager(hostActivity));
                recyclerViewCurrentOrders.setAdapter(adapter);
                break;

            case 4:
                adapter = new CurrentOrderListAdapter(hostActivity,4,orders,AllCurrentOrderFragment.this, getActivity());
                recyclerViewCurrentOrders.setLayoutManager(new LinearLayoutManager(hostActivity));
                recyclerViewCurrentOrders.setAdapter(adapter);
                break;

            case 5:
                adapter = new CurrentOrderListAdapter(hostActivity,5,orders,AllCurrentOrderFragment.this, getActivity());
                recyclerViewCurrentOrders.setLayoutManager(new LinearLayoutManager(hostActivity));
                recyclerViewCurrentOrders.setAdapter(adapter);
                break;
        }



    }


    public void loadOrders(){
        // The old list is kept during the fetch and replaced on the response, so the adapter
        // keeps showing the previous list until setupAdapter runs on the response.
        // The request is only sent after the Firebase instance id is available, because the token
        // is part of the parameters. If that lookup fails, nothing is sent.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener( new OnSuccessListener<InstanceIdResult>() {
            // Runs only after the instance id lookup succeeds. The parameter map is built here so
            // the token can be included.
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                HashMap<String, String> param=new HashMap<>();
                // Language, vendor id and user id are read from the local store for hostActivity
                // at request time, not cached.
                param.put("language",ApiLocalStore.getInstance(hostActivity).getLanguage());
                param.put("vendor_id", ApiLocalStore.getInstance(hostActivity).getVenderId());
                param.put("user_id", ApiLocalStore.getInstance(hostActivity).getUserId());
                param.put("flag","current");
                param.put("type","rest");
                param.put("device_token ", instanceIdResult.getToken());

                // Maps orderType to the server's order_type filter. Any value outside 1 to 5 asks
                // for new orders; for example, orderType 7 sends "new".
                switch (orderType){

                    case 1:
                        param.put("order_type","confirmed");
                        break;

                    case 2:
                        param.put("order_type","out for delivery");
                        break;

                    case 3:
                        param.put("order_type","delivered");
                        break;

                    case 4:
                        param.put("order_type","cancelled by customer");
                        break;

                    case 5:
                        param.put("order_type","cancelled by merchant");
                        break;

                    case 0:
                        param.put("order_type","new");
                        break;

                        default:
                            param.put("order_type","new");
                            break;
                }

                // The my_order tag routes the reply back to the my_order branches of
                // onJsonResponse and onResponse2.
                submitOrderRequest("https://www.orders.example/vendorapp/my_order", param, "my_order");

            }
        });


    }

    /**
     * Handles error codes and replies that failed to parse. For my_order it shows an empty list by
     * installing a new adapter over a new empty list.
     */
    @Override
    public void onResponse2(String msg, String tag) {
        if(tag.equalsIgnoreCase("my_order")) {
            orders = new ArrayList<>();
            setupAdapter(orderType);
        }
        // For order_status with a message, shows a one-button dialog whose positive action reloads
        // the list. With an empty message nothing is shown, and the order stays listed.
        if(tag.equalsIgnoreCase("order_status")){
             if(!TextUtils.isEmpty(msg)) {
                 new SingleActionDialog(hostActivity,msg, true).setListener(new SingleActionDialog.onClickListener() {
                     @Override
                     public void onPositive() {
                         loadOrders();
                     }

                     @Override
                     public void onNegative() {

                     }


                 });
             }
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so it can run after every reply.
     */
    public final void dismissProgressDialog2() {
        if (orderProgressDialog != null && orderProgressDialog.isShowing()) {
            orderProgressDialog.dismiss();
        }
    }

    /**
     * Does nothing once the fragment is detached. Each call that passes the checks replaces
     * orderProgressDialog with a new, non-cancelable dialog.
     */
    public final void showProgressDialog2() {
        // hostActivity must be non-null for a dialog to be created here.
        if (isAdded()) {
            if (hostActivity != null) {
                orderProgressDialog = android.app.ProgressDialog.show(hostActivity, "",
                        getString(R.string.loading), false);
                orderProgressDialog.setCancelable(false);
                orderProgressDialog.setCanceledOnTouchOutside(false);
                // From Lollipop on, tints a mutated copy of the default spinner drawable with
                // colorAccent. Calling mutate keeps the tint from spreading to other progress bars
                // that share the drawable's state.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final Drawable indeterminateDrawable = new ProgressBar(hostActivity).getIndeterminateDrawable().mutate();
                    indeterminateDrawable.setColorFilter(ContextCompat.getColor(hostActivity,R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    orderProgressDialog.setIndeterminateDrawable(indeterminateDrawable);
                }
            }
        }
    }

    /**
     * Shows the loading dialog unless one is already showing, then posts params to url on an IO
     * thread and handles the reply on the main thread. tag is passed unchanged to every callback,
     * so one pipeline serves both my_order and order_status.
     */
    public final void submitOrderRequest(String url, HashMap<String, String> params, final String tag) {
        if (orderProgressDialog == null) {
            showProgressDialog2();
        } else if (!orderProgressDialog.isShowing()) {
            showProgressDialog2();
        }
        // Adds the key to the caller's map itself, so the map passed in is changed.
        params.put("apikey", "YOUR_API_KEY");
        /** Api Is Being Called **/

        ApiClient.getClient(getActivity()).create(ApiInterface.class)
                .submitUserRequest(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseBody) {

                        try {
                            // Reads the body once as a string. Whether it has response_code or
                            // http_code decides which envelope format is parsed.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.has("response_code")) {
                                int responseCode = jsonObject.getInt("response_code");
                                // A 200 reply is passed on from its response object, or from data
                                // when response is absent. The message is the inner msg when
                                // non-empty, otherwise the top-level message.
                                if (responseCode == 200) {
                                    if ((jsonObject.has("response"))) {
                                        JSONObject response = jsonObject.optJSONObject("response");
                                        if (!response.optString("msg").isEmpty() && response.optString("msg") != null) {
                                            AllCurrentOrderFragment.this.onJsonResponse(response, response.optString("msg") != null ? response.optString("msg") : "", tag);
                                        } else {
                                            if (jsonObject.optString("message") != null)
                                                AllCurrentOrderFragment.this.onJsonResponse(response, jsonObject.optString("message") != null ? jsonObject.optString("message") : "", tag);

                                        }
                                    } else {

                                        if ((jsonObject.has("data"))) {
                                            JSONObject data = jsonObject.optJSONObject("data");
                                            if (!data.optString("msg").isEmpty() && data.optString("msg") != null) {
                                                AllCurrentOrderFragment.this.onJsonResponse(data, data.optString("msg") != null ? data.optString("msg") : "", tag);
                                            } else {
                                                if (jsonObject.optString("message") != null)
                                                    AllCurrentOrderFragment.this.onJsonResponse(data, jsonObject.optString("message") != null ? jsonObject.optString("message") : "", tag);

                                            }
                                        }
                                    }
                                } else if (responseCode == 201 ||
                                        responseCode == 400 ||
                                        responseCode == 500) {
                                    // Codes 201, 400 and 500 go to onResponse2 with the first
                                    // non-empty of response.msg and the top-level message, else
                                    // with an empty string. Any other response_code calls neither
                                    // callback.
                                    JSONObject response = jsonObject.optJSONObject("response");

                                    if (response.optString("msg") != null && !response.optString("msg").equalsIgnoreCase(""))
                                        AllCurrentOrderFragment.this.onResponse2(response.optString("msg"), tag);
                                    else if (jsonObject.optString("message") != null && !jsonObject.optString("message").equalsIgnoreCase(""))
                                        AllCurrentOrderFragment.this.onResponse2(jsonObject.optString("message"), tag);
                                    else
                                        AllCurrentOrderFragment.this.onResponse2("", tag);

                                }
                            } else {
                                // Alternate response format keyed by "http_code"
                                int responseCode = jsonObject.getInt("http_code");

                                // In this format, 200 passes the status_message.msg object to
                                // onJsonResponse. Codes 201, 300, 400 and 500 pass
                                // status_message.msg as text to onResponse2, and any other code
                                // gives onResponse2 an empty message.
                                if (responseCode == 200) {
                                    JSONObject statusMessageObject = jsonObject.optJSONObject("status_message");
                                    JSONObject msg = statusMessageObject.optJSONObject("msg");
                                    AllCurrentOrderFragment.this.onJsonResponse(msg, msg.optString("message"), tag);
                                } else if (responseCode == 201 ||
                                        responseCode == 300 ||
                                        responseCode == 400 ||
                                        responseCode == 500) {

                                    JSONObject msg = jsonObject.optJSONObject("status_message");
                                    AllCurrentOrderFragment.this.onResponse2(msg.optString("msg"), tag);
                                } else
                                    AllCurrentOrderFragment.this.onResponse2("", tag);
                            }
                        } catch (Exception ex) {
                            // Any exception here, including one thrown inside onJsonResponse, ends
                            // as onResponse2 with an empty message for the same tag.
                            ex.printStackTrace();
                            AllCurrentOrderFragment.this.onResponse2("", tag);
                        }
                        // Placed after the try block, so the dialog is closed after parsed and
                        // failed replies alike.
                        dismissProgress(AllCurrentOrderFragment.this);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Transport failures close the dialog, pass the error and tag to onError2,
                        // and are logged.
                        dismissProgress(AllCurrentOrderFragment.this);
                        AllCurrentOrderFragment.this.onError2(e, tag);
                        Log.v("OnError", "" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.v("OnComplete", "Completed");
                    }
                });


    }

    /**
     * Static helper that the anonymous observer uses to close this fragment's dialog.
     */
    public static void dismissProgress(AllCurrentOrderFragment allCurrentOrderFragment) {
        allCurrentOrderFragment.dismissProgressDialog2();
    }

    /**
     * Sends nothing when checkInternet fails. Maps the row's currentStatus label to the status the
     * order holds now; for example, "Out for delivery" sends current_status "accept", and an
     * unmatched label sends no current_status.
     */
    public final void updateOrderStatus(String action, String orderId, String cancelReason, String currentStatus) {
        if (checkInternet()) {

            HashMap<String, String> params = new HashMap<>();
            params.put("language", language);
            params.put("vendor_id", ApiLocalStore.getInstance(hostActivity).getVenderId());
            params.put("type", "rest");
            params.put("action", action);
            params.put("order_id", orderId);
            // A reason that Utils.isEmptyOrNull rejects is sent as an empty string, so
            // cancel_reason is always present.
            if (!com.obvolin.infoline.utils.Utils.isEmptyOrNull((Context) hostActivity,cancelReason))
                params.put("cancel_reason", cancelReason);
            else
                params.put("cancel_reason", "");
            if(currentStatus.equalsIgnoreCase("Accept")) {
                params.put("current_status", "new");
            }else if(currentStatus.equalsIgnoreCase("Out for delivery")){
                params.put("current_status", "accept");
            }else if(currentStatus.equalsIgnoreCase("Delivered")){
                params.put("current_status", "out for delivery");
            }
            submitOrderRequest("https://www.orders.example/vendorapp/order_status", params, "order_status");
        }
    }

    /**
     * position and adapterPosition are not used; the order is found later by id instead.
     */
    @Override
    public void onOrderAction(String action, String orderId, int position, String cancelReason, int adapterPosition, String currentStatus) {
        // The order id is stored so the "order_status" reply can remove that order.
        selectedOrderId = orderId;
        // A "Cancel" action is sent to the server as "Decline". Any other action, such as
        // "Accept", is passed on unchanged.
        if(action.equalsIgnoreCase("Cancel")){
            updateOrderStatus("Decline",orderId, cancelReason, currentStatus);
        } else
            updateOrderStatus(action,orderId, cancelReason,currentStatus);
    }
}
