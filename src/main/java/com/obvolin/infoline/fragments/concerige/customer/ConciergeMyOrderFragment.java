/*
 * Lists the customer's concierge bookings and lets them filter by status, open a booking, write a
 * review, or cancel with a chosen reason. onViewCreated fills two index-aligned lists of status
 * values and filter titles, then requests the bookings. onJsonResponse parses each list reply into
 * orderBean and builds a new adapter whose callbacks open screens or dialogs. The filter dialog
 * switches the adapter between the full data and filteredOrders, so item positions always refer to
 * the list currently shown. A cancel request carries the key "cancel_reason", and its reply shows
 * a dialog whose positive action reloads the list.
 */
package com.obvolin.infoline.fragments.concerige.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.customer.BookingDetailActivity;
import com.obvolin.infoline.activity.concierge.customer.WriteYourReviewActivity;
import com.obvolin.infoline.adapters.concierge.customer.ConciergeMyOrderAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.models.concierge.customer.ConciergeMyOrderBean;
import com.obvolin.infoline.utils.ConnectionDetector;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ConciergeMyOrderFragment extends BaseFragment {
    public static ConciergeMyOrderFragment newInstance(Activity activity) {
        return new ConciergeMyOrderFragment();
    }
    /**
     * Set in onCreateView and released in onDestroyView, which nulls myOrderRecyclerView, so list
     * code running after the view is gone would see null.
     */
    public Unbinder unbinder;
    @BindView(R.id.myOrderRecyclerView)
    public RecyclerView myOrderRecyclerView;

    /**
     * The last parsed booking reply; it stays null until the first list reply arrives, which the
     * filter click checks before filtering.
     */
    public ConciergeMyOrderBean orderBean;
    /**
     * Rebuilt on every list reply; its orders list is what the positions from item callbacks
     * index, whether that list is the full data or filteredOrders.
     */
    public ConciergeMyOrderAdapter adapter;
    // Order status values, indexed like the filter titles
    public List<String> statusKeys = new ArrayList<>();
    /**
     * Index i pairs with statusKeys index i, and index 0 means no filtering, so both lists must
     * keep the same order and length.
     */
    public List<String> filterTitles = new ArrayList<>();
    /**
     * Index into filterTitles of the ticked filter; it is reset to 0 whenever a new list reply
     * arrives.
     */
    public int selectedFilter = 0;
    /**
     * A reused buffer for the chosen status filter, cleared on each choice and then handed to the
     * adapter.
     */
    public List<ConciergeMyOrderBean.Data> filteredOrders = new ArrayList<>();
    /**
     * Counts onViewCreated calls, and setUserVisibleHint reloads only once this is above 0, so a
     * visibility change before the first view exists sends no request.
     */
    public int loadCount = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the tracking helper on each resume.
        Utils.trackScreen((DaleelApplication) activity.getApplication(), activity, "Customer - My Order");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myOrderRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Clearing first stops the lists from growing when the view is recreated, because the
        // fragment's fields outlive onDestroyView.
        statusKeys.clear();
        // Status "0" is never compared, since index 0 is the "all" filter. Entries 1 to 5 are
        // matched against each order's status text, so title index 2 (booking confirmed) keeps
        // orders whose status is "2".
        statusKeys.add("0");
        statusKeys.add("1");
        statusKeys.add("2");
        statusKeys.add("3");
        statusKeys.add("4");
        statusKeys.add("5");

        filterTitles.clear();
        // Only the first title picks a resource by language here; the others use a single string
        // id each.
        filterTitles.add(getString(language.equals("en") ? R.string.all : R.string.all_ar));
        filterTitles.add(getString(R.string.Waiting_for_booking_confirmation));
        filterTitles.add(getString(R.string.booking_confirmed));
        filterTitles.add(getString(R.string.started_service));
        filterTitles.add(getString(R.string.completed_service));
        filterTitles.add(getString(R.string.tab_Cancelled_by_service_provider_text));

        // The first load happens here; later loads come from visibility changes, a returned result
        // or a cancel confirmation.
        loadOrders();
        loadCount++;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && loadCount > 0) {
            loadOrders();
        }
    }

    /**
     * Offline, this only shows the toast from isConnected. The empty response key routes the reply
     * to the non-cancel branch of onJsonResponse, which parses it and rebuilds the adapter.
     */
    public void loadOrders() {
        if (isConnected()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("language", language);
            params.put("user_id", userId);
            params.put("type", "2");

            sendRequest("https://www.concierge-service.example/webservice/my_booking", params, "");
        }
    }

    /**
     * When offline, shows a short toast as a side effect before returning false.
     */
    public boolean isConnected() {
        if (!new ConnectionDetector(activity).isConnectingToInternet()) {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows filterTitles with a tick on selectedFilter; tapping a row changes the adapter's data
     * and closes the dialog, while the cross closes it with no change.
     */
    public void showFilterDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_keys_cat);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // Sizes the dialog to 90% of screen width and 70% of its height, with the int cast
        // truncating; a 1080 by 1920 display gives 972 by 1344 pixels.
        int dialogWidth = (int) (width * 0.9);
        int dialogHeight = (int) (height * 0.7);

        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        dialog.show();

        TextView txtTitle = dialog.findViewById(R.id.txtViewTitle);
        ListView listKeys = dialog.findViewById(R.id.listKeys);
        FrameLayout imgCross = dialog.findViewById(R.id.imgViewCross);
        txtTitle.setText(R.string.filter_by);

        ArrayAdapter<String> filterAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, filterTitles) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Recycled rows are reused, and only a missing row is inflated.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
                }

                TextView textView = convertView.findViewById(android.R.id.text1);
                textView.setText(filterTitles.get(position));

                // English rows get the tick on the right; any other language gets it on the left.
                if (position == selectedFilter) {
                    if (language.equalsIgnoreCase("en")) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tickblue, 0);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickblue, 0, 0, 0);
                    }
                } else {
                    // Clearing is needed because a recycled row may still carry the tick from
                    // another position.
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                return convertView;
            }
        };

        listKeys.setOnItemClickListener((parent, view, position, id) -> {
            // The index is stored even when no orders have loaded, so the tick moves but the list
            // stays unchanged until a reply arrives and resets it to 0.
            selectedFilter = position;
            if (orderBean != null && orderBean.getData() != null) {
                filteredOrders.clear();
                if (selectedFilter == 0) {
                    // Index 0 puts the full reply list back in the adapter.
                    adapter.setOrders(orderBean.getData());
                } else {
                    // Example: for orders with statuses 1, 2, 2 and 4 and filter 2, filteredOrders
                    // ends up holding the second and third orders; the comparison ignores case.
                    for (int i = 0; i < orderBean.getData().size(); i++) {
                        if (orderBean.getData().get(i).getStatus().equalsIgnoreCase(statusKeys.get(selectedFilter))) {
                            filteredOrders.add(orderBean.getData().get(i));
                        }
                    }
                    adapter.setOrders(filteredOrders);
                }
            }

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        listKeys.setAdapter(filterAdapter);

        imgCross.setOnClickListener(view -> {
            hideKeyboard();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the reason text passed from the adapter's know-more callback. The dialog is not
     * cancelable, so back presses and outside taps do nothing, and only the cross closes it.
     */
    public final void showCancelReasonDialog(String reason) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.cancel_reason_dialog);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        int dialogWidth = (int) (width * 0.9);
        int dialogHeight = (int) (height * 0.7);

        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        dialog.show();

        TextView txtReason = dialog.findViewById(R.id.txtViewCancelReason);
        FrameLayout imgCross = dialog.findViewById(R.id.imgViewCross);

        txtReason.setText(reason);

        imgCross.setOnClickListener(view -> {
            hideKeyboard();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1018 is the request code used when starting the booking detail and review screens, and
        // an OK result with it reloads the list.
        if (requestCode == 1018 && resultCode == Activity.RESULT_OK) {
            loadOrders();
        }
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String message, String responseKey) {
        // Replies tagged cancel_reason only show the server message, and the list refreshes when
        // the dialog's positive action runs.
        if (responseKey.equalsIgnoreCase("cancel_reason")) {
            new SingleActionDialog(activity, message, true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    loadOrders();
                }

                @Override
                public void onNegative() {
                }
            });
        } else {
            Gson gson = new Gson();
            // Every non-cancel reply is parsed as a booking list, and a fresh adapter replaces the
            // old one; this resets any active filter in the view, so selectedFilter returns to
            // "all" as well.
            orderBean = gson.fromJson(jsonObject.toString(), ConciergeMyOrderBean.class);
            selectedFilter = 0;
            // The new adapter starts with the full data, so positions from its callbacks index
            // that list until a filter replaces it.
            adapter = new ConciergeMyOrderAdapter(activity, orderBean.getData());
            adapter.setItemClickListener(new ConciergeMyOrderAdapter.OnItemClickListener() {
                @Override
                public void onOrderClick(int position, String orderId, String orderStatus) {
                    Intent intent = new Intent(activity, BookingDetailActivity.class);
                    intent.putExtra("order_id", orderId);
                    // Status is trimmed before it is passed, so surrounding spaces from the reply
                    // never reach the detail screen.
                    intent.putExtra("order_status", orderStatus.trim());
                    activity.startActivityForResult(intent, 1018);
                }

                @Override
                public void onCancelClick(int position) {
                    showCancelDialog(position);
                }

                @Override
                public void onKnowMoreClick(String reason) {
                    showCancelReasonDialog(reason);
                }

                @Override
                public void onWriteReviewClick(int position, String orderId) {
                    Intent intent = new Intent(activity, WriteYourReviewActivity.class);
                    intent.putExtra("order_id", orderId);
                    // Position indexes the list the adapter currently shows.
                    intent.putExtra("vendor_id", adapter.orders.get(position).getVendorVendorId());
                    intent.putExtra("vendor_name", adapter.orders.get(position).getVendorName());
                    intent.putExtra("vendor_image", adapter.orders.get(position).getVendorImage());
                    activity.startActivityForResult(intent, 1018);
                }
            });

            myOrderRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Position pos indexes the list the adapter currently shows, which is also where the order id
     * for cancellation is read.
     */
    public void showCancelDialog(final int pos) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.concierge_cancel_dialog);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        int dialogWidth = (int) (width * 0.9);
        int dialogHeight = (int) (height * 0.7);

        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        dialog.show();

        ListView listKeys = dialog.findViewById(R.id.listKeys);
        FrameLayout imgCross = dialog.findViewById(R.id.imgViewCross);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);

        // An AtomicInteger serves as a mutable holder shared by the lambdas and the anonymous
        // adapter, since captured locals must be effectively final. It starts at 0, so the first
        // reason is ticked and is sent if the user submits without choosing.
        final AtomicInteger selectedReason = new AtomicInteger();
        // Six fixed reasons, worded by language; the text of the chosen reason, not its index, is
        // sent to the server.
        final List<String> reasons = new ArrayList<>();
        reasons.add(language.equalsIgnoreCase("en") ? "Looking for services at different time." : "البحث عن خدمات في وقت مختلف.");
        reasons.add(language.equalsIgnoreCase("en") ? "Not Interested." : "غير ذلك.");
        reasons.add(language.equalsIgnoreCase("en") ? "Placed request by mistake." : "وضعت الطلب بالخطأ.");
        reasons.add(language.equalsIgnoreCase("en") ? "Vendor not assigned yet." : "لم يتم تعيين المورد بعد.");
        reasons.add(language.equalsIgnoreCase("en") ? "Vendor did not arrived." : "البائع لم يصل.");
        reasons.add(language.equalsIgnoreCase("en") ? "Booked service outside Citylink." : "حُجزت الخدمة خارج سيتي لينك.");

        ArrayAdapter<String> reasonAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, reasons) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
                }

                TextView textView = convertView.findViewById(android.R.id.text1);
                textView.setText(reasons.get(position));

                if (position == selectedReason.get()) {
                    if (language.equalsIgnoreCase("en")) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tickblue, 0);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickblue, 0, 0, 0);
                    }
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                return convertView;
            }
        };

        listKeys.setOnItemClickListener((parent, view, position, id) -> {
            selectedReason.set(position);
            // Redraws the rows so the tick moves to the tapped row.
            reasonAdapter.notifyDataSetChanged();
        });

        btnSubmit.setOnClickListener(view -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("type", "2");
            // pos is looked up in the list the adapter currently shows.
            params.put("order_id", adapter.orders.get(pos).getOrderId());
            params.put("cancel_reason", reasons.get(selectedReason.get()));
            params.put("language", language);
            // The cancel_reason key routes the reply to the dialog branches of onJsonResponse and
            // onResponse2 rather than to list parsing.
            sendRequest("https://www.concierge-service.example/webservice/cancel_booking", params, "cancel_reason");

            // The dialog closes right after sending, without waiting for the reply.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        listKeys.setAdapter(reasonAdapter);

        imgCross.setOnClickListener(view -> {
            hideKeyboard();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResponse2(String response, String responseKey) {
        // A plain-text reply is shown only for the cancel key and only when it is not empty; a
        // positive tap then reloads the bookings.
        if (responseKey.equalsIgnoreCase("cancel_reason") && !TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true).setListener(new SingleActionDialog.onClickListener() {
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

    @Override
    public void onError2(Throwable throwable, String responseKey) {
    }
}
