/*
 * Shows one concierge booking to the vendor and lets them move it forward. onResume fetches the
 * order by orderId, and onJsonResponse turns the reply into a Booking. bindBooking then fills the
 * views, and updateStatusView picks the status colour and buttons. The start button goes through
 * startServiceRequest, which either posts started_service or opens the invoice screen. Either way
 * the screen fetches the order again and sets bookingUpdated, and onBackPressed turns that flag
 * into RESULT_OK. A call button opens a number picker, and CallPermissionListener places the call
 * once CALL_PHONE is granted.
 */
package com.obvolin.infoline.activity.concierge.vendor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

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
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fcm.MyFirebaseMessagingService;
import com.obvolin.infoline.models.concierge.customer.ConciergeMyOrderDetailBean;
import com.obvolin.infoline.models.concierge.vendor.ConciergeCurrentBookingBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

public class ConciergeVendorDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the intent extra under orderIdExtraKey and sent as id_order. It stays null when
     * the extra is absent.
     */
    public String orderId;
    public static String orderIdExtraKey = "KEY_ORDER_ID";@BindView(R.id.imageViewBack)
    public ImageView imageViewBack;
    /**
     * Set whenever the status shown differs from the one the screen was opened with, or after a
     * start_service reply. onBackPressed reads it.
     */
    public boolean bookingUpdated = false;
    @BindView(R.id.refNumTextViewTop)
    public TextView refNumTextViewTop;
    @BindView(R.id.orderIdTextView)
    public TextView orderIdTextView;
    @BindView(R.id.textViewAmount)
    public TextView textViewAmount;
    @BindView(R.id.bookedDateTimeTextView)
    public TextView bookedDateTimeTextView;
    @BindView(R.id.scheduledDateTimeTextView)
    public TextView scheduledDateTimeTextView;
    @BindView(R.id.textViewStatus)
    public TextView textViewStatus;
    @BindView(R.id.addressTextView)
    public TextView addressTextView;
    @BindView(R.id.orderLocationImageView)
    public ImageView orderLocationImageView;
    @BindView(R.id.specialInstructLayout)
    public LinearLayout specialInstructLayout;
    @BindView(R.id.specialInstructionTextView)
    public TextView specialInstructionTextView;
    @BindView(R.id.customerNameTextView)
    public TextView customerNameTextView;
    @BindView(R.id.callImageView)
    public ImageView callImageView;
    @BindView(R.id.viewBtn)
    public View viewBtn;
    @BindView(R.id.linearBtnLayout)
    public LinearLayout linearBtnLayout;
    @BindView(R.id.BtnStartedService)
    public Button BtnStartedService;
    @BindView(R.id.BtnUpdateStatus)
    public Button BtnUpdateStatus;
    @BindView(R.id.imgViewService)
    public RoundedImageView imgViewService;
    @BindView(R.id.txtCategoryType)
    public TextView txtCategoryType;
    @BindView(R.id.txtServiceName)
    public TextView txtServiceName;

    /**
     * Null until the first order_detail response arrives. onClick dereferences it, so the start
     * button relies on that response having been bound.
     */
    public ConciergeCurrentBookingBean.Booking booking;

    @BindView(R.id.cancelReasonTextView)
    public TextView cancelReasonTextView;
    @BindView(R.id.cancelReasonLayout)
    public LinearLayout cancelReasonLayout;
    @BindView(R.id.txtQty)
    public TextView txtQty;
    /**
     * The status passed in by the opener, defaulting to empty. updateStatusView compares each
     * server status against it to decide whether the booking changed.
     */
    public String bookingStatus="";
    @BindView(R.id.bookingQuestionnaireRow)
    public LinearLayout bookingQuestionnaireRow;

    /**
     * Held statically so other code can reach the live screen through getInstance(). It is
     * assigned in onCreate and cleared in onDestroy.
     */
    @SuppressLint("StaticFieldLeak")
    public static ConciergeVendorDetailActivity instance = null;


    /**
     * Parses the server text with the pattern under an English locale, then prints it with the
     * same pattern under the default locale. Only the AM/PM marker can therefore change language.
     * Text that does not match the pattern makes Joda throw IllegalArgumentException, which
     * escapes through bindBooking.
     */
    public String formatDisplayDate(String date) {
        String pattern = "dd/MM/yyyy hh:mm a";
        DateTimeFormatter dateStringFormat = DateTimeFormat.forPattern(pattern);
        DateTime dt = dateStringFormat.withLocale(new Locale("en")).parseDateTime(date);

        return DateTimeFormat.forPattern(pattern).print(dt);
    }

    public void updateStatusView(String status) {
        // The cast needs the status label's background to be a GradientDrawable; any other
        // drawable throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) textViewStatus.getBackground();
        // Hidden for every status, so of the two buttons only BtnStartedService is ever shown
        // here.
        BtnUpdateStatus.setVisibility(View.GONE);
        // For example, opened with "2" and refreshed to "3": the statuses differ, so going back
        // reports RESULT_OK.
        if(!bookingStatus.equalsIgnoreCase(status)){
            bookingUpdated = true;
        }
        // An unrecognised status leaves the label and buttons as the previous bind set them.
        switch (status) {
            case "2": {//Confirm Booking
                textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorConfirmed));
                drawable.setStroke(1, ContextCompat.getColor(activity, R.color.colorConfirmed));
                textViewStatus.setText(getString(R.string.booking_confirmed));
                BtnUpdateStatus.setText(getString(R.string.concierge_update_status));
                // In status "2" the button starts the service. In status "3" it is relabelled to
                // complete, and startServiceRequest sends that status to the invoice screen
                // instead of the server.
                BtnStartedService.setText(getString(R.string.service_start));
                BtnStartedService.setVisibility(View.VISIBLE);
                callImageView.setVisibility(View.VISIBLE);
                break;
            }
            case "3": {//Service started
                textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorDelivered));
                drawable.setStroke(1, ContextCompat.getColor(activity, R.color.colorDelivered));
                textViewStatus.setText(getString(R.string.started_service));
                BtnStartedService.setText(getString(R.string.service_complete));
                BtnUpdateStatus.setText(getString(R.string.concierge_update_status));
                BtnStartedService.setVisibility(View.VISIBLE);
                callImageView.setVisibility(View.VISIBLE);

                break;
            }
            case "4": {//Delivered
                textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorDelivered));
                drawable.setStroke(1, ContextCompat.getColor(activity, R.color.colorDelivered));
                textViewStatus.setText(getString(R.string.completed_service));
                // Finished and cancelled bookings hide the whole button row and the call icon, so
                // no further action can be taken.
                linearBtnLayout.setVisibility(View.GONE);
                callImageView.setVisibility(View.GONE);
                break;
            }
            case "5": {//Cancel
                textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorCancelledByMerchant));
                drawable.setStroke(1, ContextCompat.getColor(activity, R.color.colorCancelledByMerchant));
                textViewStatus.setText(getString(R.string.tab_Cancelled_by_service_provider_text));
                linearBtnLayout.setVisibility(View.GONE);
                callImageView.setVisibility(View.GONE);
                break;
            }
        }


    }


    /**
     * Must run after ButterKnife.bind, because setClickListeners at its end dereferences the bound
     * views.
     */
    public final void readIntent() {
        activity = this;
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(orderIdExtraKey)) {
                orderId = intent.getStringExtra(orderIdExtraKey);
                // The status extra is only read when the order id extra is present.
                if(intent.getStringExtra("booking_status")!=null) {
                    bookingStatus = intent.getStringExtra("booking_status");
                }

            }
        }
        setClickListeners();
    }

    public static ConciergeVendorDetailActivity getInstance() {
        return instance;
    }

    /**
     * The "language" parameter is filled from language, and the same field is compared with "en"
     * when formatting rows. Nothing is sent without a connection, and no message is shown either.
     */
    public void fetchOrderDetail() {
        if (hasInternet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("language", language);
            map.put("id_order", orderId);
            sendRequestWithProgress("https://www.service-portal.example/webservice/concierge_vendor/order_detail", map, "order_detail");
        }
    }

    public final void setClickListeners() {
        imageViewBack.setOnClickListener(this);
        BtnStartedService.setOnClickListener(this);
        BtnUpdateStatus.setOnClickListener(this);
    }
    /**
     * Sets the same flag as a status change would, so the next back press reports RESULT_OK.
     */
    public void markBookingUpdated() {
        bookingUpdated = true;
    }
    /**
     * Reports RESULT_OK when the booking changed. The toolbar back button in onClick goes through
     * here as well.
     */
    @Override
    public void onBackPressed() {
        if(bookingUpdated){
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        // BtnUpdateStatus also routes here but matches no case, so its clicks have no effect.
        switch (view.getId()) {
            case R.id.BtnStartedService: {
                // Passes the current booking status so startServiceRequest can choose between the
                // server call and the invoice screen.
                startServiceRequest(booking.getCustomerId(), booking.getBookingId(),booking.getBookingStatus());
                break;
            }
            case R.id.imageViewBack: {
                onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.concierge_vendor_detail_layout);
        // Binding must come before readIntent, whose setClickListeners uses the bound views.
        ButterKnife.bind(this);
        instance = this;

        // Stops the alert sound held by the messaging service when the screen opens. The field is
        // cleared so nothing tries to stop that ringtone again.
        if (MyFirebaseMessagingService.ringtone != null) {
            MyFirebaseMessagingService.ringtone.stop();
            MyFirebaseMessagingService.ringtone = null;
        }
        readIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the screen after returning from the invoice screen
        // or from settings.
        fetchOrderDetail();
    }

    @Override
    public void onDestroy() {
        // The check keeps a newer instance, already created, from being wiped when an older one is
        // destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Status "3" (service started) opens the invoice screen with request code 1018 instead of
     * calling the server. Any other status posts started_service, with user_id taken from
     * userId. The internet check also gates the invoice path.
     */
    public final void startServiceRequest(String cust_id, String order_id,String bookingStatus) {
        if (hasInternet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("language", language);
            map.put("user_id", userId);
            map.put("cust_id", cust_id);
            map.put("orderid", order_id);
           // The request map is built before this branch, but only the started_service path sends
           // it.
           if(bookingStatus.equalsIgnoreCase("3")){
               Intent invoiceIntent = new Intent(activity, ConciergeInvoiceActivity.class);
               invoiceIntent.putExtra("order_id", order_id);
               // Request code 1018 identifies the invoice screen's result.
               startActivityForResult(invoiceIntent, 1018);
           }else {
               sendRequestWithProgress("https://www.service-portal.example/webservice/concierge_vendor/started_service", map, "start_service");
           }
        }
    }


    @Override
    public void onJsonResponse(JSONObject jsonObject, final String flag, final String reqCode) {
        Gson gson = new Gson();
        String responseData = jsonObject.toString();
        // Request codes other than these two are ignored.
        if (reqCode.equalsIgnoreCase("order_detail")) {
            // The whole response object is mapped onto Booking by Gson, so field names must match
            // the bean's serialized names.
            booking = gson.fromJson(responseData, ConciergeCurrentBookingBean.Booking.class);
            bindBooking(booking);
        } else if (reqCode.equalsIgnoreCase("start_service")) {
            // A successful start updates the booking, so the flag is set and the detail fetched
            // again to show the new status.
            bookingUpdated = true;
            fetchOrderDetail();
        }
    }

    /**
     * Runs on every order_detail response, so each view is set or hidden explicitly rather than
     * relying on its previous state.
     */
    public final void bindBooking(ConciergeCurrentBookingBean.Booking order) {

        String id_order = String.valueOf(order.getOrderId());
        refNumTextViewTop.setText(getString(R.string.ref_num) + " " + id_order);

        orderIdTextView.setText(id_order);
        // A non-numeric net amount throws NumberFormatException here, before any later views are
        // filled.
        double netAmount = Double.parseDouble(order.getNetAmount());
        textViewAmount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(netAmount)));
        bookedDateTimeTextView.setText(formatDisplayDate(order.getBookingDate()));
        scheduledDateTimeTextView.setText(formatDisplayDate(order.getScheduleDateTime()));
        addressTextView.setText(order.getCustomerAddress());
        String specialInstruction = order.getSpecialInstruction();
        // The server may send the literal text "null", so it is treated the same as empty. The
        // special-instruction layout is shown again whenever instructions are present.
        if (TextUtils.isEmpty(specialInstruction) || specialInstruction.equalsIgnoreCase("null")) {
            specialInstructLayout.setVisibility(View.GONE);
        } else {
            specialInstructLayout.setVisibility(View.VISIBLE);
            specialInstructionTextView.setText(specialInstruction);
        }
        // The cancel reason gets the same "null"-or-empty handling as the special instructions.
        if (TextUtils.isEmpty(order.getCancelReason()) || order.getCancelReason().equalsIgnoreCase("null")) {
            cancelReasonLayout.setVisibility(View.GONE);
        } else {
            cancelReasonLayout.setVisibility(View.VISIBLE);
            cancelReasonTextView.setText(order.getCancelReason());
        }
        txtServiceName.setText(order.getServiceName());
        txtQty.setText(getString(R.string.qty) + " : " + order.getOrderQuantity());
        txtCategoryType.setText(order.getCategoryName());
        ImageLoader.getInstance().displayImage(order.getServiceImage(), imgViewService );

        customerNameTextView.setText(order.getCustomerName());
        final String customerPhone = order.getCustomerPhone();
        // A quantity that is missing or not an integer is logged and left at 0. It then takes the
        // questionnaire branch, the same as a real quantity of 0.
        int orderQty = 0;
        try {
            orderQty = Integer.parseInt(order.getOrderQuantity());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Quantity-based orders show the quantity line. Zero-quantity orders list their
        // questionnaire answers instead.
        if(orderQty==0) {
            txtQty.setVisibility(View.GONE);
            bookingQuestionnaireRow.setVisibility(View.VISIBLE);
            // Clearing first stops rows from piling up when the booking is bound again after each
            // refresh.
            bookingQuestionnaireRow.removeAllViews();
            for (int index = 0; index < order.getQuestionnaires().size(); index++) {
                View rowView = LayoutInflater.from(activity).inflate(R.layout.booking_item_row, null);
                TextView txtViewQuestionTitle = rowView.findViewById(R.id.txtViewQuestionTitle);
                TextView txtViewAnsText = rowView.findViewById(R.id.txtViewAnsText);
                TextView txtViewQuantityPrice = rowView.findViewById(R.id.txtViewQuantityPrice);
                TextView txtViewPrice = rowView.findViewById(R.id.txtViewPrice);
                // The list elements are cast to the customer-side Questionnaire type, and a null
                // entry still adds an empty row.
                ConciergeMyOrderDetailBean.Questionnaire questionnaire = (ConciergeMyOrderDetailBean.Questionnaire) order.getQuestionnaires().get(index);
                if (questionnaire != null) {
                    txtViewQuestionTitle.setText(questionnaire.getQuestion());
                    txtViewAnsText.setText(questionnaire.getAnswer());

                    String itemPrice = questionnaire.getPrice();
                    String quantityValue = "";
                    // Free answers (price 0 or less) hide both price fields. Priced answers show
                    // the unit line and a line total.
                    if (Double.parseDouble(itemPrice) > 0) {
                        // English puts the price before the quantity; other languages put the
                        // quantity first.
                        if (language.equals("en")) {
                            quantityValue = String.format(getString(R.string.omr_price), Utils.formatThreeDecimals((Object) itemPrice)) + " x " + questionnaire.getQty();
                        } else {
                            quantityValue = questionnaire.getQty() + " x " + String.format(getString(R.string.omr_price), Utils.formatThreeDecimals((Object) itemPrice));
                        }
                        txtViewQuantityPrice.setText(quantityValue);
                        // For example, a price of "1.5" with qty "2" gives 1.5 × 2 = 3.0, which is
                        // then run through Utils.formatThreeDecimals.
                        double itemTotal = Double.parseDouble(itemPrice) * Integer.parseInt(questionnaire.getQty());
                        String itemTotalStr = String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(itemTotal));
                        txtViewPrice.setText(itemTotalStr);
                        txtViewQuantityPrice.setVisibility(View.VISIBLE);
                        txtViewPrice.setVisibility(View.VISIBLE);
                    }else{
                        txtViewQuantityPrice.setVisibility(View.GONE);
                        txtViewPrice.setVisibility(View.GONE);
                    }
                }
                bookingQuestionnaireRow.addView(rowView);
            }
        }else{
            txtQty.setVisibility(View.VISIBLE);
            bookingQuestionnaireRow.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind, so it always uses the latest coordinates.
        orderLocationImageView.setOnClickListener(v -> {
            try {
                String latitude = order.getCustomerLat();
                String longitude = order.getCustomerLong();
                // Builds a maps query centred on the customer's coordinates at zoom 17, with the
                // same pair used for both the pin and the view centre.
                String uri =
                        "http://maps.google.com/maps?q=" + latitude + "," +
                                longitude + "&ll=" + latitude + "," +
                                longitude + "&z=17";
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(uri));
                intent.setPackage("com.google.android.apps.maps");
                // Without the maps app the tap does nothing. Only an exception shows the error
                // toast.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } catch (Exception ee) {
                Toast.makeText(activity, R.string.googleMapError, Toast.LENGTH_SHORT).show();
            }

        });
        callImageView.setOnClickListener(view -> {
            ArrayList<String> keysString = new ArrayList<>();
            // The picker always holds exactly one entry, the customer's phone number.
            keysString.add(customerPhone);
            showCallDialog(keysString);
        });

        // Runs last so the status can override the call icon and button visibility set up above.
        updateStatusView(order.getBookingStatus());
    }


    public final void showCallDialog(final ArrayList<String> keysList) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_keys_cat);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is sized to 90% of the display width and 70% of its height. For example, a
        // 1080×1920 display gives 972×1344.
        int width = (int) (dm.widthPixels * 0.90);
        int height = (int) (dm.heightPixels * 0.70);
        dialog.getWindow().setLayout(width, height);
        dialog.show();
        final TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
        final ListView listKeys = dialog.findViewById(R.id.listKeys);
        final FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);
        txtViewTitle.setText(activity.getResources().getString(R.string.select_any_number));

        final ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, keysList);
        listKeys.setAdapter(arrayAdapter);
        // Each tap asks for CALL_PHONE through Dexter. The tapped position travels in the
        // listener, which reads the number back from the list.
        listKeys.setOnItemClickListener((parent, itemView, position, itemId) -> {

            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.CALL_PHONE)
                    .withListener(new CallPermissionListener(this, dialog, listKeys, position)).check();

        });
        // The close control hides the keyboard before dismissing the dialog.
        imgViewCross.setOnClickListener(view -> {
            hideKeyboard();
            dialog.dismiss();
        });

    }

    @Override
    public void onError2(Throwable error, String reqCode) {

    }

    @Override
    public void onResponse2(String response, String reqCode) {
        // Only a non-empty start_service reply gets a dialog with an OK action. Its positive
        // button marks the booking updated and refetches it.
        if (!TextUtils.isEmpty(response) && reqCode.equalsIgnoreCase("start_service")) {
            new SingleActionDialog(activity, response, true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    bookingUpdated = true;

                    fetchOrderDetail();
                }

                @Override
                public void onNegative() {

                }
            });
        } else {
            if (!TextUtils.isEmpty(response)) {
                // Any other non-empty reply builds a SingleActionDialog from the response text,
                // with no listener attached.
                SingleActionDialog dialog = new SingleActionDialog(activity, response, true);
            }
        }
    }


    /**
     * Carries the picker dialog, its list and the tapped position into Dexter's callback, so the
     * number can be read back once the permission result arrives.
     */
    public static class CallPermissionListener implements PermissionListener {
        /**
         * The detail screen; its inherited activity field is the context used for dialogs and for
         * starting the call.
         */
        public final ConciergeVendorDetailActivity activity;
        public final Dialog dialog;
        public final ListView listView;

        public final int position;

        public CallPermissionListener(ConciergeVendorDetailActivity activity, Dialog dialog, ListView listView, int position) {
            this.activity = activity;
            this.dialog = dialog;
            this.listView = listView;
            this.position = position;
        }

        @Override
        public void onPermissionDenied(PermissionDeniedResponse response) {
            // A one-time denial does nothing. A permanent denial offers a prompt whose OK hands off to
            // Utils.openAppSettings, the only route left, since the system will not ask again.
            if (response.isPermanentlyDenied()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activity);
                builder.setTitle(this.activity.getResources().getString(R.string.need_permission));
                builder.setMessage(this.activity.getResources().getString(R.string.call_permission));
                builder.setPositiveButton(this.activity.getResources().getString(R.string.ok_btn), (dialogInterface, which) -> {
                    dialogInterface.cancel();
                    Utils.openAppSettings(this.activity.activity);
                });
                builder.setNegativeButton(this.activity.getResources().getString(R.string.cancel), (dialogInterface, which) -> dialogInterface.cancel());
                builder.show();
            }

        }

        @Override
        @SuppressLint({"MissingPermission"})
        public void onPermissionGranted(PermissionGrantedResponse response) {
            // Closes the picker before dialling. The number is taken from the list item at the
            // stored position, for example "12345" becomes the URI "tel:12345".
            this.dialog.dismiss();
            String phoneNumber = (String)this.listView.getItemAtPosition(this.position);
            // ACTION_CALL dials straight away rather than opening the dialer, which is why
            // CALL_PHONE was requested.
            Intent callIntent = new Intent("android.intent.action.CALL");
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append("tel:");
            uriBuilder.append(phoneNumber);
            callIntent.setData(Uri.parse(uriBuilder.toString()));
            this.activity.activity.startActivity(callIntent);
        }

        @Override
        public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
            // Continues to the system prompt without showing any custom rationale first.
            token.continuePermissionRequest();
        }
    }
}
