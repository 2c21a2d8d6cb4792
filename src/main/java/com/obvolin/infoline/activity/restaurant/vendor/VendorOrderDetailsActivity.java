package com.obvolin.infoline.activity.restaurant.vendor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.restaurants.vendor.OrderDishDetailListAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.vendor.orderDetail.Customer;
import com.obvolin.infoline.models.restaurant.vendor.orderDetail.DeliveryAddres;
import com.obvolin.infoline.models.restaurant.vendor.orderDetail.Dish;
import com.obvolin.infoline.models.restaurant.vendor.orderDetail.OrderDetailBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

/**
 * Screen showing one vendor restaurant order. It loads the order from the server, styles the
 * status, and lets the vendor advance, decline or cancel the order. Lifecycle: onCreate binds
 * views, reads the intent, then requests the order and styles the UI from screenType. The server
 * reply later restyles the UI through bindOrderDetail.
 */
public class VendorOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the int screen type (0 to 5) that picks the initial status styling and
     * the next action.
     */
    public static String SCREEN_TYPE_KEY = "KEY_SCREEN_TYPE";
    public static String ORDER_ID_KEY = "KEY_ORDER_ID";

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null once this screen is
     * destroyed. With several copies open, it holds whichever was created last.
     */
    @SuppressLint("StaticFieldLeak")
    public static VendorOrderDetailsActivity instance;

    @BindView(R.id.recyclerViewOrderMenu) public RecyclerView recyclerViewOrderMenu;
    @BindView(R.id.textViewStatus) public TextView textViewStatus;
    @BindView(R.id.orderIdTextViewTop) public TextView orderIdTextViewTop;
    @BindView(R.id.orderIdTextView) public TextView orderIdTextView;
    @BindView(R.id.textViewAmount) public TextView textViewAmount;
    @BindView(R.id.orderDateTimeTextView) public TextView orderDateTimeTextView;
    @BindView(R.id.numOfItemTextView) public TextView numOfItemTextView;
    @BindView(R.id.addressTextView) public TextView addressTextView;
    @BindView(R.id.specialInstructionTextView) public TextView specialInstructionTextView;
    @BindView(R.id.specialInstructLayout) public LinearLayout specialInstructLayout;
    @BindView(R.id.customerNameTextView) public TextView customerNameTextView;
    @BindView(R.id.cancelReasonTextView) public TextView cancelReasonTextView;
    @BindView(R.id.cancelReasonLayout) public LinearLayout cancelReasonLayout;
    @BindView(R.id.customerPhoneTextView) public TextView customerPhoneTextView;

    @BindView(R.id.orderLocationImageView) public ImageView orderLocationImageView;
    @BindView(R.id.callImageView) public ImageView callImageView;

    @BindView(R.id.BtnUpdateStatus) public Button BtnUpdateStatus;
    @BindView(R.id.BtnUpdateCancel) public Button BtnUpdateCancel;

    @BindView(R.id.linearBtnLayout) public LinearLayout linearBtnLayout;
    @BindView(R.id.viewBtn) public View viewBtn;
    @BindView(R.id.imageViewBack) public ImageView imageViewBack;
    @BindView(R.id.txtViewPromoCode) public TextView txtViewPromoCode;
    @BindView(R.id.txtViewSubTotal) public TextView txtViewSubTotal;
    @BindView(R.id.txtViewDeliveryFee) public TextView txtViewDeliveryFee;
    @BindView(R.id.textViewTotalAmount) public TextView textViewTotalAmount;

    @BindView(R.id.txtViewMunicipalityTax) public TextView txtViewMunicipalityTax;
    @BindView(R.id.txtViewDiscount) public TextView txtViewDiscount;
    @BindView(R.id.txtViewPaymentMode) public TextView txtViewPaymentMode;

    @BindView(R.id.discountLayout) public LinearLayout discountLayout;
    @BindView(R.id.viewPromoCode) public View viewPromoCode;

    public Activity activity;

    /**
     * Stays 1 (confirmed) when the intent has no SCREEN_TYPE_KEY extra. If the extra is present
     * but not an int, getIntExtra returns 0 (new order).
     */
    public int screenType = 1;
    public String orderId;
    /**
     * Action sent when the update-status button is tapped. Screen types 0 to 2 set it, and the
     * matching server status in bindOrderDetail sets it again. For types 3 to 5 it stays null,
     * and updateOrderStatus then sends "action" as null with no current_status.
     */
    public String currentAction;
    /**
     * Comes only from the "cancelReason" intent extra. It is shown by bindOrderDetail and sent
     * with every status update. Text typed in the cancel dialog does not change it.
     */
    public String cancel_reason;

    /**
     * Returns null when no instance is alive, so callers must check the result.
     */
    public static VendorOrderDetailsActivity getInstance(){
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_vendor_order_details);
        ButterKnife.bind(this);
        // Set before readIntentExtras, whose request may call back into this screen through the
        // static handle.
        instance = this;
        readIntentExtras();
        setClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(),this,"Vendor - Order Detail Page");
    }

    /**
     * The "language" parameter is filled from language as written. The reply comes back to
     * onJsonResponse tagged "order_deail", and that spelling must match the check there. Without
     * internet nothing is sent, and the screen keeps only the intent-based styling.
     */
    public void fetchOrderDetail() {
        if (hasInternet()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("language",language);
            params.put("vendor_id", ApiLocalStore.getInstance(activity).getVenderId());
            params.put("type", "rest");
            params.put("order_id", orderId);
            // The third argument is the tag that onJsonResponse uses to route the reply.
            sendRequestWithProgress("https://www.vendor-hub.example/vendorapp/order_detail",
                    params, "order_deail");
        }
    }

    /**
     * Sends a status change. current_status is the state the order is assumed to be leaving.
     * "Accept" leaves "new", "Out for Delivery" leaves "accept", and "Delivered" leaves "out for
     * delivery". Any other action, such as "Decline", sends no current_status. An empty or blank
     * reason is sent as "" so the key is always present.
     */
    public final void updateOrderStatus(String action,String cancel_reason) {
        if (hasInternet()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("language",language);
            params.put("vendor_id", ApiLocalStore.getInstance(activity).getVenderId());
            params.put("type", "rest");
            params.put("action", action);
            params.put("order_id", orderId);
            if (!Utils.isEmptyOrNull(activity,cancel_reason)){
                params.put("cancel_reason", cancel_reason);
            }else{
                params.put("cancel_reason", "");
            }
            // A null or empty action skips the current_status mapping, which avoids a
            // NullPointerException on equalsIgnoreCase.
            if (!TextUtils.isEmpty(action)) {
                if (action.equalsIgnoreCase("Accept")) {
                    params.put("current_status", "new");
                } else if (action.equalsIgnoreCase("Out for Delivery")) {
                    params.put("current_status", "accept");
                } else if (action.equalsIgnoreCase("Delivered")) {
                    params.put("current_status", "out for delivery");
                }
            }
            sendRequestWithProgress("https://www.vendor-hub.example/vendorapp/order_status",
                    params, "order_status");
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public final void setClickListeners(){
        imageViewBack.setOnClickListener(this);
        BtnUpdateStatus.setOnClickListener(this);
        BtnUpdateCancel.setOnClickListener(this);
    }

    /**
     * Also assigns the activity field. Every later ContextCompat or getString call through
     * "activity" depends on that, so this must run before updateStatusUi and before any reply
     * handler.
     */
    public final void readIntentExtras() {
        activity = this;
        Intent intent = getIntent();
        if (intent != null){
            if (intent.hasExtra(SCREEN_TYPE_KEY)){
                screenType = intent.getIntExtra(SCREEN_TYPE_KEY,0);
            }
            if (intent.hasExtra(ORDER_ID_KEY)){
                orderId = intent.getStringExtra(ORDER_ID_KEY);
            }
            if (intent.hasExtra("cancelReason")){
                cancel_reason = intent.getStringExtra("cancelReason");
            }
        }
        // The request is started before the local styling. The reply arrives asynchronously, so
        // updateStatusUi runs first and bindOrderDetail later overwrites the styling with the
        // server status.
        fetchOrderDetail();
        updateStatusUi();
    }

    // Styles the status and action buttons from the screen type passed in the intent.
    public void updateStatusUi() {
        // Assumes the status label's background is a GradientDrawable. Any other drawable makes
        // this cast throw.
        final GradientDrawable statusBackground = (GradientDrawable) textViewStatus.getBackground();
        switch (screenType) {
            // Leaves linearBtnLayout at its layout default, unlike cases 1 and 2, which force it
            // visible.
            case 0: // new order
                currentAction = "Accept";
                textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorNew));
                statusBackground.setStroke(1, ContextCompat.getColor(activity, R.color.colorNew));
                textViewStatus.setText(activity.getString(R.string.Waiting_for_restaurant_confirmation));
                cancelReasonLayout.setVisibility(View.GONE);
                BtnUpdateCancel.setText(activity.getString(R.string.Decline));
                BtnUpdateStatus.setText(activity.getString(R.string.accept));

                // The stroke width 1 passed to setStroke is in pixels, not dp.
                break;
            case 1: // confirmed
                currentAction = "Out for Delivery";
                textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorConfirmed));
                statusBackground.setStroke(1, ContextCompat.getColor(activity, R.color.colorConfirmed));
                textViewStatus.setText(activity.getString(R.string.Order_confirmed));
                cancelReasonLayout.setVisibility(View.GONE);
                BtnUpdateCancel.setText(activity.getString(R.string.cancel_btn));
                BtnUpdateStatus.setText(activity.getString(R.string.tab_Out_for_Delivery));
                linearBtnLayout.setVisibility(View.VISIBLE);
                break;
            case 2: // out for delivery
                currentAction = "Delivered";
                textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorOutForDelivery));
                statusBackground.setStroke(1, ContextCompat.getColor(activity, R.color.colorOutForDelivery));
                textViewStatus.setText(activity.getString(R.string.Out_for_Delivery));
                cancelReasonLayout.setVisibility(View.GONE);
                linearBtnLayout.setVisibility(View.VISIBLE);
                BtnUpdateCancel.setText(activity.getString(R.string.cancel_btn));
                BtnUpdateStatus.setText(activity.getString(R.string.tab_Delivered));
                break;
            case 3: // delivered
                textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorDelivered));
                statusBackground.setStroke(1, ContextCompat.getColor(activity, R.color.colorDelivered));
                textViewStatus.setText(activity.getString(R.string.tab_Delivered));
                cancelReasonLayout.setVisibility(View.GONE);
                linearBtnLayout.setVisibility(View.GONE);
                break;
            case 4: // cancelled by customer
                textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorCancelledByCustomer));
                statusBackground.setStroke(1, ContextCompat.getColor(activity, R.color.colorCancelledByCustomer));
                textViewStatus.setText(activity.getString(R.string.tab_Cancelled_by_Customer));
                cancelReasonLayout.setVisibility(View.VISIBLE);
                linearBtnLayout.setVisibility(View.GONE);
                break;
            case 5: // cancelled by merchant
                textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorCancelledByMerchant));
                statusBackground.setStroke(1, ContextCompat.getColor(activity, R.color.colorCancelledByMerchant));
                textViewStatus.setText(activity.getString(R.string.tab_Cancelled_by_Merchant));
                cancelReasonLayout.setVisibility(View.VISIBLE);
                linearBtnLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageViewBack:
                finish();
                break;
            // Sends the stored intent reason with every forward status change, not just with
            // cancels.
            case R.id.BtnUpdateStatus:
                updateOrderStatus(currentAction,cancel_reason);
                break;
            // Both "Decline" and "Cancel" labels open the same dialog, which always sends the
            // action "Decline".
            case R.id.BtnUpdateCancel:
                showCancelReasonDialog();
                break;
        }
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        Gson gson = new Gson();
        String data = response.toString();
        if (tag.equalsIgnoreCase("order_deail")){
            OrderDetailBean orderDetailBean = gson.fromJson(data, OrderDetailBean.class);
            bindOrderDetail(orderDetailBean);
        }else{
            Intent intent = new Intent();
            intent.putExtra("screen_type", screenType);
            setResult(RESULT_CANCELED,intent);
            finish();
        }
    }

    /**
     * Assumes the delivery address and customer are non-null. Either being null throws partway
     * through, leaving the view half filled.
     */
    public final void bindOrderDetail(OrderDetailBean orderDetailBean) {
        String idNum = String.valueOf(orderDetailBean.getOrderId());
        orderIdTextViewTop.setText(getString(R.string.order_id)+" #"+idNum);
        orderIdTextView.setText("#"+idNum);

        double netAmount = orderDetailBean.getNetAmount();
        textViewAmount.setText(String.format(getResources().getString(R.string.omr_price),Utils.formatThreeDecimals(netAmount)));

        final GradientDrawable statusBackground = (GradientDrawable) textViewStatus.getBackground();
        // The match is case-insensitive on fixed English status strings from the server. An
        // unknown status leaves the styling from updateStatusUi in place. The colours here are
        // hard-coded and separate from the R.color values used in updateStatusUi.
        if (orderDetailBean.getStatus()!=null){
            if (orderDetailBean.getStatus().equalsIgnoreCase("Waiting for restaurant confirmation")){
                currentAction = "Accept";
                textViewStatus.setText(getString(R.string.Waiting_for_restaurant_confirmation));
                textViewStatus.setTextColor(Color.parseColor("#585858"));
                statusBackground.setStroke(1, Color.parseColor("#585858"));
                // The cancel-reason visibility set in any branch here is overridden further down,
                // based solely on cancel_reason.
                cancelReasonLayout.setVisibility(View.GONE);
                BtnUpdateCancel.setText(activity.getString(R.string.Decline));
                BtnUpdateStatus.setText(activity.getString(R.string.accept));
            }else if (orderDetailBean.getStatus().equalsIgnoreCase("Order confirmed")){
                currentAction = "Out for Delivery";
                textViewStatus.setText(getString(R.string.Order_confirmed));
                textViewStatus.setTextColor(Color.parseColor("#16ae33"));
                statusBackground.setStroke(1, Color.parseColor("#16ae33"));
                cancelReasonLayout.setVisibility(View.GONE);
                linearBtnLayout.setVisibility(View.VISIBLE);
                BtnUpdateCancel.setText(activity.getString(R.string.cancel_btn));
                BtnUpdateStatus.setText(activity.getString(R.string.tab_Out_for_Delivery));
            }else if (orderDetailBean.getStatus().equalsIgnoreCase("Out for delivery")){
                currentAction = "Delivered";
                textViewStatus.setText(getString(R.string.Out_for_Delivery));
                textViewStatus.setTextColor(Color.parseColor("#1d5cbc"));
                statusBackground.setStroke(1, Color.parseColor("#1d5cbc"));
                linearBtnLayout.setVisibility(View.VISIBLE);
                cancelReasonLayout.setVisibility(View.GONE);
                BtnUpdateCancel.setText(activity.getString(R.string.cancel_btn));
                BtnUpdateStatus.setText(activity.getString(R.string.tab_Delivered));
            }else if (orderDetailBean.getStatus().equalsIgnoreCase("Delivered")){
                textViewStatus.setText(getString(R.string.delivered));
                textViewStatus.setTextColor(Color.parseColor("#d39046"));
                statusBackground.setStroke(1, Color.parseColor("#d39046"));
                cancelReasonLayout.setVisibility(View.GONE);
                linearBtnLayout.setVisibility(View.GONE);
            }else if (orderDetailBean.getStatus().equalsIgnoreCase("Order cancelled by me")){
                textViewStatus.setText(getString(R.string.tab_Cancelled_by_Customer));
                textViewStatus.setTextColor(Color.parseColor("#fb0403"));
                statusBackground.setStroke(1, Color.parseColor("#fb0403"));
                cancelReasonLayout.setVisibility(View.VISIBLE);
                linearBtnLayout.setVisibility(View.GONE);
            }else if (orderDetailBean.getStatus().equalsIgnoreCase("Order cancelled by merchant")){
                textViewStatus.setText(getString(R.string.order_cancelled_by_merchant));
                textViewStatus.setTextColor(Color.parseColor("#fb0403"));
                statusBackground.setStroke(1, Color.parseColor("#fb0403"));
                cancelReasonLayout.setVisibility(View.VISIBLE);
                linearBtnLayout.setVisibility(View.GONE);
            }
        }

        String formattedDateTime;
        try {
            // A createdAt of length 0 or 1 hides the date but keeps its space (INVISIBLE). A null
            // createdAt or a parse failure is caught by the surrounding try, and the date view
            // keeps its previous state.
            if (orderDetailBean.getCreatedAt().length() > 1){
                orderDateTimeTextView.setVisibility(View.VISIBLE);
                formattedDateTime = formatOrderDate(orderDetailBean.getCreatedAt());
                orderDateTimeTextView.setText(formattedDateTime);
            }else{
                orderDateTimeTextView.setVisibility(View.INVISIBLE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        int numOfItems = orderDetailBean.getNumberOfItems();
        numOfItemTextView.setText(String.valueOf(numOfItems));
        List<Dish> dishList = orderDetailBean.getDish();
        DeliveryAddres deliveryAddress = orderDetailBean.getDeliveryAddress();

        final String latitude = deliveryAddress.getLatitude();
        final String longitude = deliveryAddress.getLongitude();
        final String fullAddress = orderDetailBean.getDeliveryAddressFull();
        addressTextView.setText(fullAddress);

        String specialNote = orderDetailBean.getSpecialInstructions();
        // The server may send the literal text "null", so it is treated like an empty note.
        if (TextUtils.isEmpty(specialNote) || specialNote.equalsIgnoreCase("null")){
            specialInstructLayout.setVisibility(View.GONE);
        }else {
            specialInstructionTextView.setText(specialNote);
        }

        //cancel reason.
        if (TextUtils.isEmpty(cancel_reason) || cancel_reason.equalsIgnoreCase("null")){
            cancelReasonLayout.setVisibility(View.GONE);
        }else {
            cancelReasonLayout.setVisibility(View.VISIBLE);
            cancelReasonTextView.setText(cancel_reason);
        }

        Customer customer = orderDetailBean.getCustomer();

        customerNameTextView.setText(customer.getName());
        final String customerNumber = customer.getPhoneNumber();
        customerPhoneTextView.setText(customerNumber);

        OrderDishDetailListAdapter orderDishDetailListAdapter = new OrderDishDetailListAdapter(activity,dishList);
        recyclerViewOrderMenu.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewOrderMenu.setAdapter(orderDishDetailListAdapter);

        // The geo: URI both centres the map and drops a pin at the same coordinates. For example,
        // lat 23.5 and lon 58.4 give "geo:23.5,58.4?q=23.5,58.4". If no app can handle it, the tap
        // does nothing.
        orderLocationImageView.setOnClickListener((v)->{
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(intent);
            }
        });

        callImageView.setOnClickListener((view)->{
            ArrayList<String> numberList = new ArrayList<>();
            numberList.add(customerNumber);
            showCallNumbersDialog(numberList);
        });

        if (orderDetailBean.getPaymentMode() != null) {
            txtViewPaymentMode.setText(orderDetailBean.getPaymentMode());
        }

        // Only the value 1 counts as applied. In the other case the discount and promo views keep
        // their layout defaults.
        if (orderDetailBean.getPromocodeApplied() == 1){
            txtViewPromoCode.setVisibility(View.VISIBLE);
            txtViewPromoCode.setText(String.format("%s - %s", getString(R.string.promo_code_applied), orderDetailBean.getPromocode()));
            viewPromoCode.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
        }else{
            txtViewPromoCode.setText(getString(R.string.no_promo_applied));
        }

        // Every amount uses the same omr_price format string. The total field and textViewAmount
        // both show the net amount, formatted by different helpers.
        txtViewSubTotal.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(orderDetailBean.getSubtotal())));
        txtViewDeliveryFee.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(orderDetailBean.getDeliveryFee())));
        textViewTotalAmount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(orderDetailBean.getNetAmount())));
        txtViewMunicipalityTax.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(orderDetailBean.getTaxes())));
        txtViewDiscount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(orderDetailBean.getPromocodeDiscount())));
    }

    /**
     * Turns server time "yyyy-MM-dd HH:mm:ss" into a 12-hour display. For example, "2020-03-05
     * 14:07:00" becomes "05/03/2020 02:07 PM". The AM/PM text follows the default locale. Any
     * other input format throws, and the caller catches it.
     */
    public final String formatOrderDate(String orderTime){
        DateTimeFormatter formatterOld = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        DateTimeFormatter formatterNew = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a");
        return formatterNew.print(formatterOld.parseDateTime(orderTime));
    }

    @Override
    public void onResponse2(String responseMsg, String tag) {
        if (!TextUtils.isEmpty(responseMsg))
            new SingleActionDialog(activity, responseMsg, true);
    }

    @Override
    public void onError2(Throwable e, String tag) {
        // Shows tag, not the throwable. An error with an empty tag is silent.
        if (!TextUtils.isEmpty(tag))
            new SingleActionDialog(activity, tag, true);
    }

    /**
     * The dialog takes 90% of the screen width and 70% of its height. For example, 1080x1920
     * pixels gives 972x1344. The dialog must be shown before findViewById on it returns its views.
     */
    public final void showCallNumbersDialog(ArrayList<String> numbersList) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_keys_cat);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double widthPercent = 0.9;
        int width = (int) (widthPercent  * metrics.widthPixels);
        double heightPercent = 0.7;
        int height = (int) (heightPercent * metrics.heightPixels);
        dialog.getWindow().setLayout(width, height);
        dialog.show();

        TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
        ListView listViewKeys = dialog.findViewById(R.id.listKeys);
        FrameLayout frameLayoutCross = dialog.findViewById(R.id.imgViewCross);

        txtViewTitle.setText(activity.getResources().getString(R.string.select_any_number));

        ArrayAdapter adapter = new ArrayAdapter(activity,
                android.R.layout.simple_list_item_1, numbersList);

        listViewKeys.setAdapter(adapter);

        listViewKeys.setOnItemClickListener((adapterView, view, position, id) -> {

            // CALL_PHONE is checked each time a number is tapped. ACTION_CALL dials directly, so
            // it needs the permission to be granted.
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.CALL_PHONE)
                    .withListener(new PermissionListener() {
                        @Override
                        @SuppressLint("MissingPermission")
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            final String number = (String) listViewKeys.getItemAtPosition(position);
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + number));
                            getActivity(VendorOrderDetailsActivity.this).startActivity(callIntent);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // A one-time denial does nothing. Only a permanent denial offers a
                            // path to the app settings.
                            if (response.isPermanentlyDenied()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(VendorOrderDetailsActivity.this));
                                builder.setTitle(getResources().getString(R.string.need_permission));
                                builder.setMessage(getResources().getString(R.string.call_permission));
                                builder.setPositiveButton(getResources().getString(R.string.ok_btn), (dialogInterface, which) -> {
                                    dialogInterface.cancel();
                                    Utils.openAppSettings(getActivity(VendorOrderDetailsActivity.this));
                                });
                                builder.setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, which) -> {
                                    dialogInterface.cancel();
                                });
                                builder.show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // The request continues without showing a custom rationale.
                            token.continuePermissionRequest();
                        }
                    }).check();

        });

        frameLayoutCross.setOnClickListener(view -> {
            hideKeyboard();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns the context field set in readIntentExtras. It is null if called before onCreate has
     * run.
     */
    public static Activity getActivity(VendorOrderDetailsActivity activity){
        return activity.activity;
    }

    @Override
    public void hideKeyboard() {
        if (activity == null)
            return;
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            if (activity.getWindow() != null)
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, only by the cross or a valid
     * submit. An empty or blank reason shows a toast and keeps the dialog open.
     */
    public final void showCancelReasonDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_report_to_problem_popup);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double widthPercentage = 0.9;
        int width = (int) (widthPercentage * metrics.widthPixels);
        double heightPercentage = 0.7;
        int height = (int) (heightPercentage * metrics.heightPixels);
        dialog.getWindow().setLayout(width, height);
        dialog.show();

        TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
        EditText edtTextMessage = dialog.findViewById(R.id.edtTextMessage);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);

        txtViewTitle.setText(activity.getString(R.string.cancel_reason));
        edtTextMessage.setHint(activity.getString(R.string.enter_cancel_reason));

        btnSubmit.setOnClickListener(v -> {
            hideKeyboard();
            String textFeedback = edtTextMessage.getText().toString().trim();
            boolean isValid = textFeedback.length() != 0;
            if (isValid){
                // The reason is trimmed again here. The Decline request is sent before the dialog
                // closes, and its reply will finish this screen.
                updateOrderStatus("Decline", edtTextMessage.getText().toString().trim());
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }else{
                Toast.makeText(activity, R.string.enter_cancel_reason, Toast.LENGTH_SHORT).show();
            }
        });

        imgViewCross.setOnClickListener(v -> {
            hideKeyboard();
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        });
    }
}
