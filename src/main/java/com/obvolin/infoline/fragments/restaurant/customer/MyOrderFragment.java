/*
 * Shows the customer's restaurant orders in a paged list, lets them filter the list by status,
 * cancel an order with a reason, and repeat a past order into the local cart. Loading runs from
 * loadOrders to a request with an empty tag, whose JSON reply is parsed in onJsonResponse and
 * appended through displayOrders. The scroll listener advances pageNo, and isLoading stops
 * overlapping requests. Repeating runs from reorder through the "reorder" reply to the open and
 * dish-availability checks, then to confirmCartAndRepeat, addDishToCart for each dish, and the
 * checkout screen. setupRecyclerView must run before any load, because displayOrders uses
 * orderAdapter.
 */
package com.obvolin.infoline.fragments.restaurant.customer;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.obvolin.infoline.activity.restaurant.customer.OrderDetailActivity;
import com.obvolin.infoline.activity.restaurant.customer.PreCheckoutActivity;
import com.obvolin.infoline.adapters.restaurants.customer.MyOrderAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.models.restaurant.customer.CartDishesStatus;
import com.obvolin.infoline.models.restaurant.customer.RepeatOrderBean;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;
import com.obvolin.infoline.models.restaurant.resto_block.MyOrdersBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.ConnectionDetector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Passes itself to MyOrderAdapter as that adapter's first constructor argument, and provides
 * reorder for the PlaceReorderListener role.
 */
public class MyOrderFragment extends BaseFragment implements PlaceReorderListener {

    @BindView(R.id.progressBarOrderList)
    public ProgressBar footerProgressBar;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    public MyOrderAdapter orderAdapter;
    /**
     * Set by reorder and later written into repeatOrderBean by addDishToCart, so reorder must run
     * before any dish is added.
     */
    public String orderId;
    @BindView(R.id.myOrderRecyclerView)
    public RecyclerView myOrderRecyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * True while a list page request started by scrolling is outstanding. It keeps the scroll
     * listener from sending another request.
     */
    public boolean isLoading;
    /**
     * Zero-based page index sent as page_no. Page 0 replaces the list, and later pages are
     * appended.
     */
    public int pageNo = 0;
    public int totalItemCount;
    public int lastVisiblePosition;
    /**
     * Rows left below the last visible one before the next page is requested.
     */
    public int visibleThreshold = 5;
    /**
     * Holds the most recently parsed list reply. The status filter reads its data rather than the
     * adapter's rows.
     */
    public MyOrdersBean ordersBean;
    /**
     * Parallel to statusLabels: index i holds the raw status compared with each order, and
     * statusLabels[i] holds the text shown for it.
     */
    public List<String> statusKeys = new ArrayList<>();
    public List<String> statusLabels = new ArrayList<>();
    /**
     * Index into statusKeys and statusLabels, where 0 means all orders. loadOrders resets it to 0
     * because freshly loaded rows are unfiltered.
     */
    public int selectedFilter = 0;
    /**
     * Reused buffer for the rows that match the chosen status. It is cleared before each filter
     * pass.
     */
    public List<MyOrdersBean.Data> filteredOrders = new ArrayList<>();
    /**
     * Set from the reorder reply. addDishToCart reads it and writes to it.
     */
    public RepeatOrderBean repeatOrderBean;

    public MyOrderFragment() {
        // Required empty public constructor
    }

    /**
     * The activity argument is not used, so the result is the same as calling the constructor.
     */
    public static MyOrderFragment newInstance(Activity activity) {
        return new MyOrderFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated without attaching; ButterKnife then fills the @BindView fields from this root.
        View rootView = inflater.inflate(R.layout.fragment_my_order_copy, container, false);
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
    }

    /**
     * Opens a list of statusLabels with a tick on the current filter. Picking a row filters the
     * adapter and closes the dialog, and the cross closes it unchanged.
     */
    public void showFilterDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null)
            dialog.getWindow().
                    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_keys_cat);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().
                getMetrics(displaymetrics);
        // The dialog is sized to 90% of the display width and 70% of its height; for example, a
        // 1080x1920 display gives 972x1344 pixels.
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialog.getWindow().setLayout((int) (width * 0.9),
                (int) (height * 0.7));
        dialog.show();

        TextView textViewTitle = dialog.findViewById(R.id.txtViewTitle);
        ListView listView = dialog.findViewById(R.id.listKeys);
        FrameLayout crossFrameLayout = dialog.findViewById(R.id.imgViewCross);
        textViewTitle.setText(R.string.filter_by);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, statusLabels) {
            @NonNull
            @Override
            public View getView(int position,
                                @Nullable View convertView,
                                @NonNull ViewGroup parent) {

                View view = convertView;
                // Recycled rows are reused, so every branch below must set or clear the tick.
                if (view == null) {
                    view = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);

                }

                TextView textView = view.findViewById(android.R.id.text1);
                textView.setText(statusLabels.get(position));

                //Got Selected Position from Filter by
                if (position == selectedFilter) {
                    // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom. With
                    // language "en" the tick is drawn on the right, and with any other value on
                    // the left.
                    if (language.equalsIgnoreCase("en")) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tickblue, 0);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickblue, 0, 0, 0);
                    }

                } else {
                    // Clears any tick left on a recycled row that previously showed the selected
                    // item.
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                return view;
            }
        };

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Stored so that the next opening of the dialog ticks this row.
            selectedFilter = position;

            if ((ordersBean != null) && (ordersBean.getData() != null)) {
                filteredOrders.clear();
                // Row 0 restores every order from the last parsed reply.
                if (selectedFilter == 0) {
                    orderAdapter.setOrders(ordersBean.getData());
                } else {
                    for (int i = 0; i < ordersBean.getData().size(); i++
                            ) {
                        // Case-insensitive match against the key at the same index. For example,
                        // row 4 compares each status with "Delivered".
                        if (ordersBean.getData().get(i).getStatus().
                                equalsIgnoreCase(statusKeys.get(selectedFilter))) {
                            filteredOrders.add(ordersBean.getData().get(i));
                        }
                    }
                    orderAdapter.setOrders(filteredOrders);
                }

            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        listView.setAdapter(arrayAdapter);

        crossFrameLayout.setOnClickListener(v -> {
            // hideKeyboard is called before closing; this dialog has no input field of its own.
            hideKeyboard();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clearing first keeps a re-created view from adding the seven entries twice.
        statusKeys.clear();
        statusLabels.clear();
        // The order of keys must match the order of labels below, or a row would filter by the
        // wrong status.
        statusKeys.add("All");
        statusKeys.add("Waiting for restaurant confirmation");
        statusKeys.add("Order confirmed");
        statusKeys.add("Out for delivery");
        statusKeys.add("Delivered");
        statusKeys.add("Order cancelled by me");
        statusKeys.add("Order cancelled by merchant");

        statusLabels.add(getString(R.string.all));
        statusLabels.add(getString(R.string.Waiting_for_restaurant_confirmation));
        statusLabels.add(getString(R.string.Order_confirmed));
        statusLabels.add(getString(R.string.Out_for_Delivery));
        statusLabels.add(getString(R.string.delivered));
        statusLabels.add(getString(R.string.order_cancelled_by_me));
        statusLabels.add(getString(R.string.order_cancelled_by_merchant));

        // The adapter must exist before loadOrders, because page 0 calls displayOrders right away.
        setupRecyclerView();
        pageNo = 0;
        loadOrders();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1018 is the request code used when an order's detail screen is opened. A successful
        // result reloads from page 0.
        if (requestCode == 1018) {
            if (resultCode == Activity.RESULT_OK) {
                reload();
            }
        }
    }

    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        myOrderRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts empty. Rows arrive through setOrders and addOrders when replies come
        // in.
        orderAdapter = new MyOrderAdapter(this, activity, new ArrayList<>());
        orderAdapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MyOrdersBean.Data order, String orderStatus) {

                Intent detailIntent = new Intent(activity, OrderDetailActivity.class);
                detailIntent.putExtra("order_id", order.getOrderId());
                // The status is trimmed before it is passed to the detail screen.
                detailIntent.putExtra("order_status", orderStatus.trim());

                // Request code 1018 is the one onActivityResult checks. The request is started on
                // the host activity, not on this fragment.
                activity.startActivityForResult(detailIntent, 1018
                );
            }

            @Override
            public void onCancelOrder(int position) {
                showCancelOrderDialog(position);
            }

            @Override
            public void onRepeatOrder(int position, String message) {
                // Shows the given message in the read-only reason dialog; no request is sent here.
                showCancelReasonDialog(message);
            }
        });

        myOrderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 20 rows loaded and row 15 the last visible one, 20 <= 15 + 5
                // holds, so the next page is requested.
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (!isLoading) {
                    if (totalItemCount <= (lastVisiblePosition + visibleThreshold)
                            && connectionDetector.isConnectingToInternet()) {
                        isLoading = true;
                        // The page number is raised before the request. onError2 lowers it again
                        // if this page fails.
                        pageNo++;

                        if (null != footerProgressBar)
                            footerProgressBar.setVisibility(View.VISIBLE);

                        loadOrders();
                        // isLoading is set before the request. displayOrders() clears it, and
                        // onError2() clears it and steps pageNo back. An empty page leaves it
                        // true, and that stops further paging.
                    }
                }
            }
        });
        myOrderRecyclerView.setAdapter(orderAdapter);
    }

    /**
     * Non-cancelable dialog that reuses the report-problem layout to collect a cancel reason for
     * the row at position. The reason is then sent with the "cancel_reason" tag.
     */
    public final void showCancelOrderDialog(int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_report_to_problem_popup);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        dialog.getWindow().setLayout((int) (width * 0.9), (int) (height * 0.7));

        dialog.show();

        TextView titleTextView = dialog.findViewById(R.id.txtViewTitle);
        EditText messageEditText = dialog.findViewById(R.id.edtTextMessage);
        Button buttonSubmit = dialog.findViewById(R.id.btnSubmit);
        FrameLayout crossFrameLayout = dialog.findViewById(R.id.imgViewCross);
        titleTextView.setText(getString(R.string.cancel_reason));
        messageEditText.setHint(getString(R.string.enter_cancel_reason));

        buttonSubmit.setOnClickListener(v -> {
            hideKeyboard();
            // A reason made only of spaces counts as empty after trim, so it only shows the hint
            // as a toast.
            if (messageEditText.getText().toString().trim().length() == 0) {
                Toast.makeText(getContext(), R.string.enter_cancel_reason, Toast.LENGTH_SHORT).show();
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                // position indexes the adapter's list, which holds every shown row.
                params.put("order_id", orderAdapter.orders.get(position).getOrderId());
                params.put("cancel_reason", messageEditText.getText().toString().trim());
                params.put("language", language);

                // The "cancel_reason" tag routes the reply to the matching branches of onResponse2
                // and onJsonResponse.
                sendRequest("https://www.orders-portal.example/webservice/cancel_order", params, "cancel_reason");

                // The dialog closes as soon as the request is sent, without waiting for the reply.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        crossFrameLayout.setOnClickListener(v -> {
            hideKeyboard();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Non-cancelable dialog that shows message as plain text; only the cross closes it.
     */
    public final void showCancelReasonDialog(String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.cancel_reason_dialog);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        dialog.getWindow().setLayout((int) (width * 0.9), (int) (height * 0.7));

        dialog.show();

        TextView reasonTextView = dialog.findViewById(R.id.txtViewCancelReason);
        FrameLayout crossFrameLayout = dialog.findViewById(R.id.imgViewCross);

        reasonTextView.setText(message);

        crossFrameLayout.setOnClickListener(v -> {
            hideKeyboard();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a toast and returns false when offline. loadOrders then sends nothing, and pageNo
     * keeps its value.
     */
    @Override
    public boolean checkInternet() {
        ConnectionDetector detector = new ConnectionDetector(activity);
        if (!detector.isConnectingToInternet()) {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Restarts from the first page; the current rows stay until the first page's reply replaces
     * them.
     */
    public void reload() {
        pageNo = 0;
        loadOrders();
    }

    public void loadOrders() {

        if (checkInternet()) {
            // Any status filter is dropped because the rows being added are unfiltered.
            selectedFilter = 0;
            if (pageNo == 0) {
                // At page 0 this clears isLoading and hides the footer before the request. The
                // rows are replaced only when the reply arrives.
                displayOrders(null);
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("language", language);
            params.put("user_id", userId);
            params.put("type", "rest");
            params.put("page_no", pageNo + "");
            // The empty tag marks this as a list request. onJsonResponse treats it as an order
            // page, and onError2 rolls back pageNo for it.
            sendRequestSilently("https://www.orders-portal.example/webservice/my_order", params, "");
        }
    }

    /**
     * Appends orders to the adapter, refreshes it, and ends the loading state. This is the only
     * place that clears isLoading after a page loads.
     */
    public final void displayOrders(List<MyOrdersBean.Data> orders) {

        orderAdapter.addOrders(orders);
        orderAdapter.notifyDataSetChanged();
        isLoading = false;
        if (null != footerProgressBar)
            footerProgressBar.setVisibility(View.GONE);
    }

    /**
     * Handles plain-text replies: for "cancel_reason" the OK button reloads page 0, and for
     * "reorder" the text is only shown. The footer is hidden for every tag.
     */
    @Override
    public void onResponse2(String response, String tag) {
        if (null != footerProgressBar)
            footerProgressBar.setVisibility(View.GONE);
        switch (tag) {

            case "cancel_reason":
                if (!TextUtils.isEmpty(response)) {
                    new SingleActionDialog(activity, response,
                            true).setListener(new SingleActionDialog.onClickListener() {
                        @Override
                        public void onPositive() {
                            reload();
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }
                break;
            case "reorder":
                if (!TextUtils.isEmpty(response)) {
                    new SingleActionDialog(activity, response, false);
                }
                break;
        }
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        if (tag.equalsIgnoreCase("reorder")) {
            // The whole JSON reply is parsed into the bean; a null result stops the repeat flow.
            repeatOrderBean = new Gson().fromJson(response.toString(), RepeatOrderBean.class);
            if (repeatOrderBean == null)
                return;

            // 2 shows the busy message and 0 the closed message. Any other value goes on to check
            // dish availability.
            if (repeatOrderBean.getOpenNow() == 2) {
                new SingleActionDialog(activity, activity.
                        getString(R.string.daleel_1010), repeatOrderBean.getRestaurantName() + " " +
                        activity.getString(R.string.restaurant_busy_message), true
                );
            } else if (repeatOrderBean.getOpenNow() == 0) {
                new SingleActionDialog(activity, activity.
                        getString(R.string.daleel_1010), repeatOrderBean.getRestaurantName() + " " +
                        activity.getString(R.string.restaurant_closed_message), true
                );
            } else {
                // Decides whether the order can be repeated as it is, only with confirmation, or
                // not at all.
                CartDishesStatus cartDishesStatus = getDishesStatus(repeatOrderBean.getDish());

                // Set only when the dish list is null or empty, so nothing can be added.
                if (cartDishesStatus.outOfStock) {
                    new SingleActionDialog(activity, activity.getString(
                            R.string.daleel_1010),
                            cartDishesStatus.statusText, true
                    );
                } else if (!cartDishesStatus.selected) {
                    new SingleActionDialog(activity, activity.
                            getString(R.string.daleel_1010),
                            cartDishesStatus.statusText, activity.getString(R.string.repeat_order),
                            activity.getString(R.string.cancel), false).setListener(new SingleActionDialog.
                            onClickListener() {
                        @Override
                        public void onPositive() {
                            confirmCartAndRepeat(repeatOrderBean);
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                } else {
                    // Every dish is available, so the cart check starts without asking.
                    confirmCartAndRepeat(repeatOrderBean);
                }
            }

        } else if (tag.equalsIgnoreCase("cancel_reason")) {
            // After a successful cancel, the OK button ends the loading state and reloads from
            // page 0.
            new SingleActionDialog(activity, message, true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    displayOrders(null);
                    pageNo = 0;
                    loadOrders();
                }

                @Override
                public void onNegative() {

                }
            });
        } else {
            // Every other tag, including the empty one from loadOrders, is treated as a page of
            // orders.
            ordersBean = new Gson().fromJson(response.toString(), MyOrdersBean.class);

            List<MyOrdersBean.Data> orders = ordersBean.getData();
            if (orders != null && orders.size() > 0) {
                // The first page replaces whatever the adapter held; later pages are appended.
                if (pageNo == 0)
                    orderAdapter.setOrders(new ArrayList<>());
                displayOrders(orders);
            } else {

                // An empty page only hides the footer; it does not clear isLoading.
                if (null != footerProgressBar)
                    footerProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * If the cart already has items, the user must agree to clear it before the repeated order is
     * added. Cancelling leaves the cart untouched.
     */
    private void confirmCartAndRepeat(RepeatOrderBean repeatOrderBean) {
        String newResto = repeatOrderBean.getRestaurentId();
        AppUtils appUtils = new AppUtils();
        if (appUtils.hasCartItems(activity, newResto)) {
            SingleActionDialog singleActionDialog = new SingleActionDialog(activity,
                    activity.getResources().getString(R.string.daleel_1010),
                    activity.getResources().getString(R.string.clear_your_cart_repeat_order),
                    activity.getResources().getString(R.string.ok),
                    activity.getResources().getString(R.string.cancel), false);
            singleActionDialog.setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    appUtils.clearCart(activity);
                    addRepeatOrderToCart(repeatOrderBean);
                }

                @Override
                public void onNegative() {

                }
            });
        } else {
            addRepeatOrderToCart(repeatOrderBean);
        }
    }

    /**
     * Adds each dish under the restaurant id as a string, then opens checkout with request code
     * 120. onActivityResult here acts only on 1018, so that result is not handled in this class.
     */
    public final void addRepeatOrderToCart(RepeatOrderBean repeatOrderBean) {
        for (int i = 0; i < repeatOrderBean.getDish().size(); i++) {
            addDishToCart(repeatOrderBean.getDish().get(i), "" + repeatOrderBean.getRestaurentId());
        }

        Intent checkoutIntent = new Intent(activity, PreCheckoutActivity.class);
        startActivityForResult(checkoutIntent, 120);
    }

    @Override
    public void onError2(Throwable error, String tag) {
        if (null != footerProgressBar)
            footerProgressBar.setVisibility(View.GONE);
        // A page-0 load never sets isLoading, because displayOrders(null) clears it, so a failed
        // first load cannot drive pageNo to -1.
        if (TextUtils.isEmpty(tag) && isLoading) {
            isLoading = false;
            pageNo--;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads again each time the page becomes visible, as long as the fragment is attached.
        // This load starts again from page 0.
        if (isVisibleToUser) {
            if (isAdded()) {
                reload();
            }
        }
    }

    /**
     * The user id comes from ApiLocalStore here rather than from the userId field. The reply
     * arrives under the "reorder" tag.
     */
    @Override
    public void reorder(String orderId) {
        this.orderId = orderId;
        HashMap<String, String> params = new HashMap<>();
        params.put("language", language);
        params.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
        params.put("order_id", orderId);
        params.put("type", "rest");

        sendRequest("https://www.orders-portal.example/webservice/reorder", params, "reorder");

    }

    /**
     * Writes one dish of repeatOrderBean into the local cart tables, merging its quantity with a
     * matching row. The restaurant, delivery fee and delivery time rows are rewritten on every
     * call, so they are rewritten once per dish.
     */
    public void addDishToCart(RestaurantDetailBean.Dish dish, String restaurantId) {
        repeatOrderBean.setDecriptionPayMent(orderId);
        // If the restaurant is already in the cart, its row is updated and its fee and time rows
        // are deleted before being inserted again, so they are not duplicated.
        if (databaseHandler.restaurantCartTable.countByRestId(restaurantId) > 0) {
            databaseHandler.restaurantCartTable.updateRepeatOrder(restaurantId, repeatOrderBean);
            databaseHandler.restaurantDeliveryFeeTable.deleteByRestId(restaurantId);
            databaseHandler.restaurantDeliveryTimeTable.deleteByRestId(restaurantId);
            databaseHandler.restaurantDeliveryFeeTable.insertDeliveryFees(restaurantId, repeatOrderBean.getRestaurantDeliveryFees());

            databaseHandler.restaurantDeliveryTimeTable.insertDeliveryTimes(restaurantId, repeatOrderBean.getRestaurantDeliveryTimes());
        } else {
            databaseHandler.restaurantCartTable.insertRepeatOrder(restaurantId, repeatOrderBean);
            databaseHandler.restaurantDeliveryFeeTable.insertDeliveryFees(restaurantId, repeatOrderBean.getRestaurantDeliveryFees());

            databaseHandler.restaurantDeliveryTimeTable.insertDeliveryTimes(restaurantId, repeatOrderBean.getRestaurantDeliveryTimes());
        }
        String dishId = dish.getItemId() + "";
        // The dish's qty is copied into its sort index, and that value is the one raised when it
        // merges with existing rows below.
        dish.setSortIndex(dish.getQty());
        // A customised dish is matched by dish id together with its chosen value ids, so different
        // selections stay on separate rows.
        if (dish.getCustomiseStatus() == 1) {
            StringBuilder finalId = new StringBuilder();
            for (int j = 0; j < dish.getCustomisationDetails().size(); j++) {
                RestaurantDetailBean.CustomisationDetail customisationDetail = dish.getCustomisationDetails().get(j);
                for (int z = 0; z < customisationDetail.getValues().size(); z++) {
                    RestaurantDetailBean.Value value = customisationDetail.getValues().get(z);
                    // A value row is inserted only if it is not already stored. Its final id is
                    // appended in both cases, so the key lists every chosen value.
                    if (databaseHandler.cartCustomizationValueTable.countValue(restaurantId, dishId, value.getValueId() + "", value.getFinalId() + "") <= 0) {
                        finalId.append(value.getFinalId()).append(",");

                        databaseHandler.cartCustomizationValueTable.insertValue(restaurantId,
                                customisationDetail.getCustomisationId() + "", dishId,
                                value.getValueId() + "", value.getAddOnPrice() + "",
                                value.getValueName(), customisationDetail.getMultiselect() + "",
                                customisationDetail.getCustomisationName(), value.getCount() + "", customisationDetail.getLimit() + "",
                                value.getFinalId() + "");
                    } else {
                        finalId.append(value.getFinalId()).append(",");
                    }
                }
            }
            String extraIds = finalId.toString().trim();
            // Drops the trailing separator; for example, "12,7," becomes "12,7".
            if (extraIds.endsWith(",")) {
                extraIds = extraIds.substring(0, extraIds.length() - 1);
            }

            if (!TextUtils.isEmpty(extraIds)) {
                List<String> items = Arrays.asList(extraIds);
                Collections.sort(items);
                dish.setExtraDetail(TextUtils.join(",", items));
            } else {
                dish.setExtraDetail(extraIds);
            }


            // A matching row already in the cart gets the sum of both quantities. For example, 2
            // in the cart plus 3 repeated stores 5.
            if (databaseHandler.cartDishTable.countCustomised(restaurantId, dishId, extraIds) > 0) {
                int quantity = databaseHandler.cartDishTable.sumQuantityCustomised(restaurantId, dishId, extraIds);
                dish.setSortIndex(dish.getQty() + quantity);
                databaseHandler.cartDishTable.replaceDish(restaurantId, dish);
            } else {
                databaseHandler.cartDishTable.insertDish(restaurantId, dish);
            }
        } else {
            // A plain dish is matched by dish id alone and merged the same way.
            if (databaseHandler.cartDishTable.countByDish(restaurantId, dishId) > 0) {
                int quantity = databaseHandler.cartDishTable.sumQuantityByDish(restaurantId, dishId);
                dish.setSortIndex(dish.getQty() + quantity);
                databaseHandler.cartDishTable.replaceDish(restaurantId, dish);
            } else {
                databaseHandler.cartDishTable.insertDish(restaurantId, dish);
            }
        }
    }

    /**
     * Returns outOfStock for a null or empty list. Otherwise selected stays true unless some
     * non-null dish has a status other than "1". The first such dish sets the single-item message,
     * and any later one switches it to the multi-item message; for example, three dishes with two
     * unavailable give the multi-item text.
     */
    public final CartDishesStatus getDishesStatus(List<RestaurantDetailBean.Dish> dishes) {
        CartDishesStatus cartDishesStatus = new CartDishesStatus();
        if (dishes == null || dishes.size() == 0) {
            cartDishesStatus.outOfStock = true;
            cartDishesStatus.statusText = getString(R.string.dish_items_not_available);
            return cartDishesStatus;
        }

        cartDishesStatus.selected = true;
        cartDishesStatus.statusText = "";
        for (int i = 0; i < dishes.size(); i++) {
            RestaurantDetailBean.Dish dish = dishes.get(i);
            // Null entries are skipped and do not affect selected.
            if (dish == null)
                continue;
            if (!dish.getDishStatus().equalsIgnoreCase("1")) {
                cartDishesStatus.selected = false;
                if (TextUtils.isEmpty(cartDishesStatus.statusText))
                    cartDishesStatus.statusText = getString(R.string.single_dish_item_not_avialable_msg);
                else
                    cartDishesStatus.statusText = getString(R.string.multi_dish_item_not_avialable_msg);
            }
        }
        return cartDishesStatus;
    }

}
