/*
 * Shows the user's restaurant orders as a paged list and lets them open, cancel or repeat an
 * order. loadOrders posts a page number to the order web service through sendRequest. Replies
 * return by request tag to onJsonResponse, onResponse2 or onError2. List pages are appended
 * through showOrders, and a scroll listener increments page and sets isLoading to fetch the next
 * one. Repeating an order fetches it under the "reorder" tag, checks that the restaurant is open
 * and its dishes are available, writes the dishes into the local cart tables and opens the
 * checkout screen.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * The fragment passes itself to MyOrderAdapter as the PlaceReorderListener. Its public fields hold
 * state that lasts between requests: page, isLoading and repeatOrder are written by one callback
 * and read by another.
 */
public class MyOrderFragmentCopy extends BaseFragment implements PlaceReorderListener {

    @BindView(R.id.myOrderRecyclerView)
    public RecyclerView myOrderRecyclerView;
    /**
     * Set in onCreateView and released in onDestroyView. Binding has to happen before
     * onViewCreated touches myOrderRecyclerView.
     */
    public Unbinder unbinder;

    public MyOrderFragmentCopy() {
    }

    public MyOrderAdapter adapter;
    public LinearLayoutManager layoutManager;

    @Override
    public boolean checkInternet() {
        // When offline, shows a short toast and returns false, and loadOrders then sends nothing.
        // reorder and the cancel request are sent without this check.
        ConnectionDetector cd = new ConnectionDetector(activity);
        if (!cd.isConnectingToInternet()) {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1018 is the request code used when opening OrderDetailActivity, so the list reloads from
        // page 0 only after that screen reports RESULT_OK.
        if(requestCode==1018 && resultCode== Activity.RESULT_OK){
            page = 0;
            loadOrders();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_my_order_copy, container, false);

        // Fills myOrderRecyclerView and footerProgressBar through the generated binding; both stay
        // null until this runs.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. A second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lists are filled again on every onViewCreated; they are kept index-aligned, English
        // text at i matching the localized label at i.
        englishStatuses.clear();
        statusLabels.clear();
        englishStatuses.add("All");
        englishStatuses.add("Waiting for restaurant confirmation");
        englishStatuses.add("Order confirmed");
        englishStatuses.add("Out for delivery");
        englishStatuses.add("Delivered");
        englishStatuses.add("Order cancelled by me");
        englishStatuses.add("Order cancelled by merchant");

        statusLabels.add(getString(R.string.all));
        statusLabels.add(getString(R.string.Waiting_for_restaurant_confirmation));
        statusLabels.add(getString(R.string.Order_confirmed));
        statusLabels.add(getString(R.string.Out_for_Delivery));
        statusLabels.add(getString(R.string.delivered));
        statusLabels.add(getString(R.string.order_cancelled_by_me));
        statusLabels.add(getString(R.string.order_cancelled_by_merchant));

        // The adapter must exist before loadOrders runs, because showOrders writes into it.
        setupRecyclerView();

        loadOrders();
    }

    /**
     * Zero-based page sent to the server. It is reset to 0 for a full reload and incremented by
     * the scroll listener.
     */
    public int page = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list reloads from the first page; isAdded
        // skips this while the fragment is not attached.
        if (isVisibleToUser) {
            if (isAdded()) {
                page = 0;
                loadOrders();
            }
        }
    }

    public int pageOffset = 0;
    public MyOrdersBean orders;
    public List<MyOrdersBean.Data> orderList = new ArrayList<>();
    /**
     * Order id from the latest reorder call; addDishToCart copies it into the repeated order's
     * payment note.
     */
    public String orderId;

    /**
     * Requests one page. On page 0, showOrders(null) runs first, which also clears isLoading and
     * hides the footer before the request goes out.
     */
    public void loadOrders() {
        if (checkInternet()) {
            pageOffset = 0;
            if (page == 0) {
                showOrders(null);
            }
            HashMap<String, String> hMap = new HashMap<String, String>();
            hMap.put("language", language);
            hMap.put("user_id", userName);
            hMap.put("type", "rest");
            hMap.put("page", "" + page);

            // The empty third argument is the tag that onJsonResponse and onError2 use to tell a
            // list page apart from a reorder or cancel reply.
            sendRequest("https://www.food-orders.example/webservice/my_order", hMap, "");
        }

    }

    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        myOrderRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list; pages are added later through addOrders.
        adapter = new MyOrderAdapter(this, activity, new ArrayList<MyOrdersBean.Data>());
        adapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MyOrdersBean.Data item, String englishOrderStatus) {
                Intent in = new Intent(activity, OrderDetailActivity.class);
                in.putExtra("order_id", item.getOrderId());
                in.putExtra("order_status", englishOrderStatus.trim());
                // Started from the host activity rather than the fragment. The 1018 result goes to
                // the activity's onActivityResult and reaches this fragment only if the activity
                // passes it on.
                activity.startActivityForResult(in, 1018);
            }

            @Override
            public void onCancelOrder(int position) {

                showCancelOrderDialog(position);

            }

            @Override
            public void onRepeatOrder(int position, String orderId) {

                // The order id is handed to showCancelReasonDialog, which only displays the string
                // it receives.
                showCancelReasonDialog(orderId);

            }

        });

        myOrderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // With visibleThreshold 5 and 20 items loaded, the next page is requested once
                // item 15 is the last visible one, since 20 <= 15 + 5. isLoading then blocks
                // further requests until showOrders or onError2 clears it.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)
                        && new ConnectionDetector(activity).isConnectingToInternet()) {
                    // End has been reached: load the next page
                    page++;
                    if (footerProgressBar != null) {
                        footerProgressBar.setVisibility(View.VISIBLE);
                    }
                    isLoading = true;
                    loadOrders();

                    // isLoading is set before loadOrders runs; a failed page request rolls the
                    // page back and clears it in onError2.
                }
            }
        });
        myOrderRecyclerView.setAdapter(adapter);
    }

    /**
     * Appends a page through the adapter and redraws the whole list. It then ends the loading
     * state so the scroll listener may ask for the next page.
     */
    public final void showOrders(List<MyOrdersBean.Data> dataList) {
        adapter.addOrders(dataList);
        adapter.notifyDataSetChanged();
        isLoading = false;
        if (footerProgressBar != null) {
            footerProgressBar.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.progressBarOrderList)
    public ProgressBar footerProgressBar;

    public int visibleThreshold = 5;
    public int lastVisibleItem, totalItemCount;
    public boolean isLoading;
    public List<String> englishStatuses = new ArrayList<>();
    public List<String> statusLabels = new ArrayList<>();

    /**
     * Shows the given text in a dialog that ignores back presses, so only the cross closes it.
     */
    public final void showCancelReasonDialog(String reason) {

        Dialog cancelReasonDialog = new Dialog(activity);
        cancelReasonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (cancelReasonDialog.getWindow() != null) {
            cancelReasonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        cancelReasonDialog.setCancelable(false);
        cancelReasonDialog.setContentView(R.layout.cancel_reason_dialog);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // On a 1080 x 1920 display the dialog is 972 wide and 1344 high; the int casts drop any
        // fraction.
        int h = (int) (displayMetrics.heightPixels * 0.7);
        int w = (int) (displayMetrics.widthPixels * 0.90);
        cancelReasonDialog.getWindow().setLayout(w, h);

        cancelReasonDialog.show();

        TextView txtViewMessage = cancelReasonDialog.findViewById(R.id.txtViewCancelReason);
        FrameLayout imgViewCross = cancelReasonDialog.findViewById(R.id.imgViewCross);

        txtViewMessage.setText(reason);

        imgViewCross.setOnClickListener(v -> {
            hideKeyboard();
            if (cancelReasonDialog != null && cancelReasonDialog.isShowing()) {
                cancelReasonDialog.dismiss();
            }
        });
    }

    /**
     * Set by the "reorder" reply and read when a dialog button is pressed, by placeReorder and
     * addDishToCart, so the value at click time is the one used.
     */
    public RepeatOrderBean repeatOrder;

    @Override
    public void reorder(String orderId) {
        this.orderId = orderId;
        HashMap<String, String> hMap = new HashMap<>();
        hMap.put("language", language);
        hMap.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
        hMap.put("order_id", orderId);
        hMap.put("type", "rest");
        sendRequest("https://www.food-orders.example/webservice/reorder", hMap, "reorder");

    }

    /**
     * Asks for a reason to cancel the order at adapterPos, reusing the problem-report layout with
     * cancel texts. The dialog ignores back presses, so only a submitted reason or the cross
     * closes it.
     */
    public final void showCancelOrderDialog(int adapterPos) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_report_to_problem_popup);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int h = (int) (displayMetrics.heightPixels * 0.7);
        int w = (int) (displayMetrics.widthPixels * 0.90);
        dialog.getWindow().setLayout(w, h);

        dialog.show();
        TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
        EditText edtTextMessage = dialog.findViewById(R.id.edtTextMessage);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);

        txtViewTitle.setText(getString(R.string.cancel_reason));
        edtTextMessage.setHint(getString(R.string.enter_cancel_reason));
        btnSubmit.setOnClickListener(v -> {
            hideKeyboard();
            String issue = edtTextMessage.getText().toString().trim();
            // An empty or whitespace-only reason shows a toast and leaves the dialog open; nothing
            // is sent.
            if (issue.length() == 0) {
                Toast.makeText(getContext(), R.string.enter_cancel_reason, Toast.LENGTH_SHORT).show();
            } else {
                HashMap<String, String> hMap = new HashMap<String, String>();
                hMap.put("user_id", userName);
                // The position indexes the adapter's list, which holds all appended pages.
                hMap.put("order_id", adapter.orders.get(adapterPos).getOrderId());
                hMap.put("cancel_reason", edtTextMessage.getText().toString().trim());
                hMap.put("language", language);
                // The reply returns under the "cancel_reason" tag, where confirming the message
                // reloads from page 0. The dialog closes as soon as the request is sent, whatever
                // the outcome.
                sendRequest("https://www.food-orders.example/webservice/cancel_order", hMap, "cancel_reason");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        imgViewCross.setOnClickListener(v -> {
            hideKeyboard();
            if(dialog!=null && dialog.isShowing()) dialog.dismiss();
        });
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String isSuccess) {
        // Replies are dispatched on the tag given to sendRequest: "reorder", "cancel_reason", or
        // anything else, which is treated as a page of orders.
        if (isSuccess.equalsIgnoreCase("reorder")) {
            repeatOrder = new Gson().fromJson(response.toString(), RepeatOrderBean.class);
            if (repeatOrder == null) return;
            // An openNow of 2 or 0 shows the busy or closed message with the restaurant name and
            // stops there; any other value goes on to the dish check.
            if(repeatOrder.getOpenNow()==2){
                new SingleActionDialog(activity, activity.getString(R.string.daleel_1010), repeatOrder.getRestaurantName()+" "+activity.getString(R.string.restaurant_busy_message), true);
            }
            else if(repeatOrder.getOpenNow()==0){
                new SingleActionDialog(activity, activity.getString(R.string.daleel_1010), repeatOrder.getRestaurantName()+" "+activity.getString(R.string.restaurant_closed_message), true);

            }
            else {
                // Three outcomes follow. No dishes at all blocks the reorder. Some unavailable
                // dishes let the user repeat anyway after confirming. All dishes available goes on
                // to the cart check.
                CartDishesStatus cartDishesStatus = checkDishAvailability(repeatOrder.getDishes());
                if (cartDishesStatus.outOfStock) {
                    new SingleActionDialog(activity, activity.getString(R.string.daleel_1010), cartDishesStatus.statusText, true);
                } else if (!cartDishesStatus.selected) {
                    new SingleActionDialog(activity, activity.getString(R.string.daleel_1010), cartDishesStatus.statusText, activity.getString(R.string.repeat_order), activity.getString(R.string.cancel), false).setListener(new SingleActionDialog.onClickListener() {
                        @Override
                        public void onPositive() {
                            placeReorder(repeatOrder);

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                } else {

                    String restaurantId = repeatOrder.getRestaurantId();

                    AppUtils utils = new AppUtils();
                    // When AppUtils.hasCartItems reports true for this restaurant id, the user
                    // must first agree to clear the cart. The return keeps placeReorder from also
                    // running before that answer.
                    if (utils.hasCartItems(activity, restaurantId)) {



                        new SingleActionDialog(activity, activity.getResources().getString(R.string.daleel_1010),
                                activity.getResources().getString(R.string.clear_your_cart_repeat_order),
                                activity.getResources().getString(R.string.ok),
                                activity.getResources().getString(R.string.cancel), false).setListener(new SingleActionDialog.onClickListener() {
                            @Override
                            public void onPositive() {
                                utils.clearCart(activity);
                                placeReorder(repeatOrder);
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                        return;

                    }

                    placeReorder(repeatOrder);
                }
            }
        } else if (isSuccess.equalsIgnoreCase("cancel_reason")) {
            new SingleActionDialog(activity, message, true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    page = 0;
                    loadOrders();
                }

                @Override
                public void onNegative() {

                }
            });
        } else {
            // A non-empty page is appended. An empty or missing page only hides the footer and
            // leaves isLoading as it was. After a scroll-triggered request, no further pages are
            // fetched until a reload from page 0 clears it.
            orders = new Gson().fromJson(response.toString(), MyOrdersBean.class);
            List<MyOrdersBean.Data> orderList = orders.getData();

            if (orderList != null && orderList.size() > 0) {
                showOrders(orderList);

            } else {
                if (footerProgressBar != null) {
                    footerProgressBar.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Adds every dish of the repeated order to the local cart, then opens the checkout screen with
     * request code 120, a code this fragment's onActivityResult does not act on.
     */
    public final void placeReorder(RepeatOrderBean repeatOrder) {
        for (int i = 0; i < repeatOrder.getDishes().size(); i++) {
            addDishToCart(repeatOrder.getDishes().get(i), repeatOrder.getRestaurantId() + "");
        }
        Intent in = new Intent(activity, PreCheckoutActivity.class);
        startActivityForResult(in, 120);
    }

    /**
     * A null or empty list gives outOfStock. Otherwise selected stays true only if every non-null
     * dish has status "1". Example: with three dishes, two of them not "1", selected ends false.
     * statusText ends as the multi-dish message: the first unavailable dish sets the single-dish
     * message and the second replaces it.
     */
    public final CartDishesStatus checkDishAvailability(List<RestaurantDetailBean.Dish> dishList) {
        CartDishesStatus cartItem = new CartDishesStatus();
        if (dishList == null || dishList.size() == 0) {
            cartItem.outOfStock = true;
            cartItem.statusText = getString(R.string.dish_items_not_available);
            return cartItem;
        }
        cartItem.selected = true;
        cartItem.statusText = "";
        for (int i = 0; i < dishList.size(); i++) {
            RestaurantDetailBean.Dish item = dishList.get(i);
            if (item != null && !item.getDishStatus().equalsIgnoreCase("1")) {
                cartItem.selected = false;
                if (TextUtils.isEmpty(cartItem.statusText)) {
                    cartItem.statusText = getString(R.string.single_dish_item_not_avialable_msg);
                } else {
                    cartItem.statusText = getString(R.string.multi_dish_item_not_avialable_msg);
                }
            }
        }
        return cartItem;
    }


    @Override
    public void onResponse2(String response, String isSuccess) {
        if (footerProgressBar != null) {
            footerProgressBar.setVisibility(View.GONE);
        }

        switch (isSuccess) {
            case "reorder":
                switch (isSuccess) {
                    case "reorder":
                        if (!TextUtils.isEmpty(response)) {
                            new SingleActionDialog(activity, response, false);
                        }
                        break;
                    case "cancel_reason":
                        if (!TextUtils.isEmpty(response)) {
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
                        break;
                }
                return;

        }
    }

    @Override
    public void onError2(Throwable error, String isSuccess) {
        if (footerProgressBar != null) {
            footerProgressBar.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(isSuccess) && isLoading) {
            page--;
            isLoading = false;
        }
    }


    // Adds a dish of the repeated order, with its customisations, to the local cart
    public void addDishToCart(RestaurantDetailBean.Dish item, String restaurantId) {

        // Reads the repeatOrder and orderId fields, so it must run after reorder and its reply
        // have set them. The cart restaurant row stores the old order id as its payment note.
        repeatOrder.setPaymentNote(orderId);

        // With no cart row for this restaurant, the restaurant and its delivery fees and times are
        // inserted. Otherwise the row is updated, and fees and times are deleted and inserted
        // again, so each dish call rewrites them.
        if (databaseHandler.cartRestaurants.getCount(restaurantId) <= 0) {

            databaseHandler.cartRestaurants.insert(restaurantId, repeatOrder);
            databaseHandler.deliveryFees.insert(restaurantId, repeatOrder.getRestaurantDeliveryFees());
            databaseHandler.deliveryTimes.insert(restaurantId, repeatOrder.getRestaurantDeliveryTimes());

        } else {

            databaseHandler.cartRestaurants.update(restaurantId, repeatOrder);
            databaseHandler.deliveryFees.delete(restaurantId);
            databaseHandler.deliveryTimes.delete(restaurantId);
            databaseHandler.deliveryFees.insert(restaurantId, repeatOrder.getRestaurantDeliveryFees());
            databaseHandler.deliveryTimes.insert(restaurantId, repeatOrder.getRestaurantDeliveryTimes());

        }
        String dishId = "" + item.getItemId();
        // sortIndex carries the quantity to store. It starts as the ordered quantity and is raised
        // below when the dish is already in the cart.
        item.setSortIndex(item.getQty());
        if (item.getCustomiseStatus() == 1) {
            StringBuilder extras = new StringBuilder();
            for (int k = 0; k < item.getCustomisationDetails().size(); k++) {
                RestaurantDetailBean.CustomisationDetail cDetail = item.getCustomisationDetails().get(k);
                for (int j = 0; j < cDetail.getValues().size(); j++) {
                    RestaurantDetailBean.Value value = cDetail.getValues().get(j);
                    // A customisation value is stored once per restaurant, dish, value id and
                    // final id. Its final id is appended to extras in both branches, so extras
                    // lists every chosen value.
                    if (databaseHandler.cartCustomisations.getCount(restaurantId, dishId, "" + value.getValueId(), "" + value.getFinalId()) <= 0) {
                        extras.append(value.getFinalId()).append(",");
                        databaseHandler.cartCustomisations.insert(restaurantId, "" + cDetail.getCustomisationId(), dishId, "" + value.getValueId(), "" + value.getAddOnPrice(), value.getValueName(),
                                "" + cDetail.getMultiselect(), cDetail.getCustomisationName(), "" + value.getCount(), "" + cDetail.getLimit(), "" + value.getFinalId());
                    } else {
                        extras.append(value.getFinalId()).append(",");
                    }
                }
            }

            // Example: final ids 12 then 7 build "12,7,", which becomes "12,7". The one-element
            // list holds that whole string, so sorting and joining keep "12,7".
            String extraDetail = extras.toString().trim();
            if (extraDetail.endsWith(",")) {
                extraDetail = extraDetail.substring(0, extraDetail.length() - 1);
            }

            if (!TextUtils.isEmpty(extraDetail)) {
                List<String> list1 = Arrays.asList(extraDetail);
                Collections.sort(list1);
                String extraDtl = TextUtils.join(",", list1);
                item.setExtraDetail(extraDtl);
            } else {
                item.setExtraDetail(extraDetail);
            }

            // Customised dishes are matched by dish id and extra detail, so the same dish with
            // other extras gets its own row. A match adds the quantities: 2 already in the cart
            // plus 3 ordered stores 5.
            if (databaseHandler.cartDishes.getCount(restaurantId, dishId, extraDetail) > 0) {
                int pastDishQty = databaseHandler.cartDishes.getQuantity(restaurantId, dishId, extraDetail);
                int netQty = pastDishQty + item.getQty();
                item.setSortIndex(netQty);
                databaseHandler.cartDishes.update(restaurantId, item);
            } else {
                databaseHandler.cartDishes.insert(restaurantId, item);
            }
        } else {
            // Plain dishes are matched by dish id alone, and quantities are merged the same way.
            if (databaseHandler.cartDishes.getCount(restaurantId, dishId) > 0) {
                int pastDishQty = databaseHandler.cartDishes.getQuantity(restaurantId, dishId);
                int netQty = pastDishQty + item.getQty();
                item.setSortIndex(netQty);
                databaseHandler.cartDishes.update(restaurantId, item);
            } else {
                databaseHandler.cartDishes.insert(restaurantId, item);
            }
        }
    }
}
