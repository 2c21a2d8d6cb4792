/*
 * Shows one booking's detail screen. On create it reads the order id from the launching intent,
 * posts a details request, and fills the views from the parsed JSON in onJsonResponse. The booking
 * status decides which actions appear: cancelling opens a reason picker that posts a cancel
 * request, and a completed booking can open the review screen. Reloads follow a review result or a
 * confirmed cancellation. A statusChanged flag, set on those events, decides whether back returns
 * RESULT_OK so the caller can refresh.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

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
import com.obvolin.infoline.activity.concierge.vendor.ConciergeProfileActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.concierge.customer.ConciergeMyOrderDetailBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Every field is bound by ButterKnife in onCreate, so none may be touched before the bind call
 * there. The network helpers, the language and user values and the shared activity reference come
 * from BaseActivity.
 */
public class BookingDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.btnWriteReview)
    public TextView btnWriteReview;
    @BindView(R.id.txtViewBookingName)
    public TextView txtViewBookingName;
    @BindView(R.id.txtViewBookingType)
    public TextView txtViewBookingType;
    @BindView(R.id.txtViewBookingNum)
    public TextView txtViewBookingNum;
    /**
     * Bound to the txtViewNoOfItems view, but onJsonResponse writes the booking's reference number
     * into it.
     */
    @BindView(R.id.txtViewNoOfItems)
    public TextView txtViewRefNo;
    @BindView(R.id.txtViewScheduledOn)
    public TextView txtViewScheduledOn;
    @BindView(R.id.txtViewBookedOn)
    public TextView txtViewBookedOn;
    @BindView(R.id.txtViewSubTotal)
    public TextView txtViewSubTotal;
    @BindView(R.id.txtViewDiscount)
    public TextView txtViewDiscount;
    @BindView(R.id.txtViewDeliveryFee)
    public TextView txtViewDeliveryFee;
    @BindView(R.id.txtViewMunicipalityTax)
    public TextView txtViewMunicipalityTax;
    @BindView(R.id.textViewTotalAmount)
    public TextView textViewTotalAmount;
    @BindView(R.id.txtViewAddress)
    public TextView txtViewAddress;
    @BindView(R.id.txtViewProviderName)
    public TextView txtViewProviderName;
    @BindView(R.id.imgViewCall)
    public ImageView imgViewCall;
    @BindView(R.id.txtViewReviews)
    public TextView txtViewReviews;
    @BindView(R.id.imgViewRestaurant)
    public RoundedImageView imgViewRestaurant;
    @BindView(R.id.layoutServiceProvider)
    public LinearLayout layoutServiceProvider;
    @BindView(R.id.layoutInstruction)
    public LinearLayout layoutInstruction;
    @BindView(R.id.txtViewInstruction)
    public TextView txtViewInstruction;
    @BindView(R.id.txtViewBookingStatus)
    public TextView txtViewBookingStatus;
    @BindView(R.id.txtViewCancelBooking)
    public TextView txtViewCancelBooking;
    @BindView(R.id.linearBottomLayout)
    public LinearLayout linearBottomLayout;
    @BindView(R.id.btnRepeatOrder)
    public Button btnRepeatOrder;
    @BindView(R.id.instructionsViewMe)
    public View instructionsViewMe;
    @BindView(R.id.orderLocationImageView)
    public ImageView orderLocationImageView;
    @BindView(R.id.txtViewQuantityPrice)
    public TextView txtViewQuantityPrice;
    @BindView(R.id.txtViewPrice)
    public TextView txtViewPrice;

    @BindView(R.id.txtViewDateTime)
    public TextView txtViewDateTime;
    @BindView(R.id.txtViewServiceName)
    public TextView txtViewServiceName;
    @BindView(R.id.txtViewServiceType)
    public TextView txtViewServiceType;
    @BindView(R.id.txtViewPaymentMode)
    public TextView txtViewPaymentMode;
    @BindView(R.id.txtViewPromoCode)
    public TextView txtViewPromoCode;
    @BindView(R.id.viewPromoCode)
    public View viewPromoCode;

    @BindView(R.id.bookingQuestionnaireRow)
    public LinearLayout bookingQuestionnaireRow;
    @BindView(R.id.bookingSimpleRow)
    public LinearLayout bookingSimpleRow;

    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;

    @BindView(R.id.layoutAddOnDetail)
    public LinearLayout layoutAddOnDetail;

    @BindView(R.id.txtViewAddOnComment)
    public TextView txtViewAddOnComment;


    @BindView(R.id.tv_your_order)
    public TextView tvYourOrder;
    @BindView(R.id.txtRating)
    public TextView txtRating;

    @BindView(R.id.discountLayout)
    public LinearLayout discountLayout;

    /**
     * Replaced on every details response. Click listeners set in onJsonResponse read this field
     * when clicked, so they always see the most recent load.
     */
    public ConciergeMyOrderDetailBean orderDetail;
    public String orderId;
    /**
     * Starts false. Set when the review screen returns OK, or when the loaded status differs from
     * the order_status extra. onBackPressed reads it to choose the result code.
     */
    public boolean statusChanged;

    /**
     * Points at the most recently created instance and is cleared in onDestroy. Holding an
     * activity in a static field is why the lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static BookingDetailActivity activeInstance;

    /**
     * Returns null once onDestroy has run, so callers must check for null before use.
     */
    public static BookingDetailActivity getActiveInstance() {
        return activeInstance;
    }

    /**
     * Builds a cancel dialog listing six fixed reasons in English or Arabic, picked by whether
     * language equals "en". The chosen reason's text is sent to the cancel endpoint. Cancelling can
     * only be started from the status 1 and status 2 branches of onJsonResponse.
     */
    public void showCancelDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.concierge_cancel_dialog);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The dialog takes 90% of the screen width and 70% of its height. On a 1080×2340 screen
        // that is 972×1638 pixels, with the casts truncating any fraction.
        int dialogWidth = (int) (displaymetrics.widthPixels * 0.9);
        int dialogHeight = (int) (displaymetrics.heightPixels * 0.7);
        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        dialog.show();

        ListView listView = dialog.findViewById(R.id.listKeys);
        FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        // A mutable holder is needed because the lambdas and the anonymous adapter below can only
        // capture effectively final locals. It starts at 0, so the first reason is preselected and
        // Submit always has a valid index.
        AtomicInteger selectedPosition = new AtomicInteger();

        // Whatever language is active, the list always holds exactly six entries in this order.
        // The index kept in selectedPosition therefore always maps back into this list.
        List<String> reasons = new ArrayList<>();
        reasons.add(language.equalsIgnoreCase("en") ? "Looking for services at different time." : "البحث عن خدمات في وقت مختلف.");
        reasons.add(language.equalsIgnoreCase("en") ? "Not Interested." : "غير ذلك.");
        reasons.add(language.equalsIgnoreCase("en") ? "Placed request by mistake." : "وضعت الطلب بالخطأ.");
        reasons.add(language.equalsIgnoreCase("en") ? "Vendor not assigned yet." : "لم يتم تعيين المورد بعد.");
        reasons.add(language.equalsIgnoreCase("en") ? "Vendor did not arrived." : "البائع لم يصل.");
        reasons.add(language.equalsIgnoreCase("en") ? "Booked service outside Servora." : "حُجزت الخدمة خارج Servora.");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, reasons){
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Recycled rows are reused, so the tick drawable must be reset below for rows that
                // are not selected. Otherwise a stale tick would show on them.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
                }
                TextView textView = convertView.findViewById(android.R.id.text1);
                textView.setText(reasons.get(position));
                // For English the tick goes at the right end. For any other language it goes at
                // the left, which matches right-to-left reading.
                if (position == selectedPosition.get()) {
                    if(language.equalsIgnoreCase("en")) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tickblue, 0);
                    }
                    else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tickblue, 0, 0, 0);
                    }
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                return convertView;
            }
        };

        // Storing the position and calling notifyDataSetChanged makes getView redraw every row,
        // which moves the single tick to the tapped reason.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selectedPosition.set(position);
            adapter.notifyDataSetChanged();
        });

        // Sends the request and closes the dialog at once, without waiting for a reply. The reply
        // arrives in onJsonResponse under the "cancel_reason" tag.
        btnSubmit.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("type", "2");
            params.put("order_id", orderId);
            // The server receives the displayed reason text, so an Arabic user sends the Arabic
            // sentence rather than an index.
            params.put("cancel_reason", reasons.get(selectedPosition.get()));
            params.put("language", language);
            // The last argument is the tag that onJsonResponse checks to tell a cancel reply apart
            // from a details reply.
            sendRequestWithProgress("https://www.servora.example/webservice/cancel_booking", params, "cancel_reason");

            if (dialog.isShowing()) dialog.dismiss();
        });

        listView.setAdapter(adapter);

        // Closing via the cross sends nothing. Tapping outside the dialog also closes it, because
        // it was made cancelable above.
        imgViewCross.setOnClickListener(v -> {
            hideKeyboard();
            if (dialog.isShowing()) dialog.dismiss();
        });
    }

    /**
     * Called from onCreate, after a review result and after a cancel is confirmed. Each reply
     * rebuilds the whole screen in onJsonResponse.
     */
    public void loadBookingDetails() {
        // With no connection it returns without a request or any message, and the views keep their
        // previous contents.
        if (!hasInternet()) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("language", language);
        params.put("user_id", userId);
        params.put("order_id", orderId);
        params.put("type", "2");

        // Any tag other than "cancel_reason" is parsed as a booking detail in onJsonResponse, so
        // this tag only needs to differ from that one.
        sendRequestWithProgress("https://www.servora.example/webservice/booking_details", params, "order_detail");
    }
    /**
     * Only raises the flag and never clears it, so once set, back will return RESULT_OK.
     */
    public void markStatusChanged() {
        statusChanged = true;
    }

    /**
     * Only handles the code 1018 that the write-review button passes to startActivityForResult.
     * Other results are left to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful review, the booking is reloaded so that the review status hides the
        // write-review button. The flag tells the caller the list is stale.
        if (requestCode == 1018 && resultCode == RESULT_OK){
            markStatusChanged();
            loadBookingDetails();
        }
    }

    /**
     * Back from the toolbar icon and the system back both finish here. When nothing changed, no
     * result is set, so the caller gets the default result.
     */
    @Override
    public void onBackPressed() {
        if (statusChanged) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    /**
     * The order of steps matters: the layout must be set before ButterKnife binds views, and
     * orderId must be read before loadBookingDetails puts it in the request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets module 2 on the application singleton before the layout is inflated.
        DaleelApplication.getInstance().setCurrentModule(2);
        setContentView(R.layout.concierge_my_booking_detail);
        ButterKnife.bind(this);
        // Publishes this instance for getActiveInstance, to be cleared in onDestroy.
        activeInstance = this;

        // If the extra is missing, orderId is null and null is sent as order_id.
        orderId = getIntent().getStringExtra("order_id");

        loadBookingDetails();
        imageViewBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Clearing the static reference lets the destroyed activity be garbage-collected and makes
     * getActiveInstance return null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activeInstance = null;
    }

    /**
     * Handles both replies. A "cancel_reason" reply gets a message dialog whose positive action
     * reloads the booking. Any other reply is treated as booking details and redraws the whole
     * screen.
     */
    @Override
    public void onJsonResponse(JSONObject jsonObject, String message, String apiName) {
        // Returning early keeps a cancel reply from being parsed as a ConciergeMyOrderDetailBean.
        if (apiName.equalsIgnoreCase("cancel_reason")) {
            SingleActionDialog singleActionDialog = new SingleActionDialog(activity, message, true);
            singleActionDialog.setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    loadBookingDetails();
                }

                @Override
                public void onNegative() {
                }
            });
            return;
        }
        // Gson maps the whole reply object onto the bean. Fields the reply lacks are left null or
        // default, and the code below dereferences several of them directly.
        orderDetail = new Gson().fromJson(jsonObject.toString(), ConciergeMyOrderDetailBean.class);
        // Only "ar" gets the Arabic prefix. Any other language value gets the English prefix, for
        // example "Booking#" followed by the reference number.
        txtViewBookingNum.setText(String.format("%s%s",
                language.equals("ar") ? "طلب#" : "Booking#",
                orderDetail.getRefNo()));

        if (new ImageValidator().isValid(orderDetail.getServiceImage())) {
            ImageLoader.getInstance().displayImage(orderDetail.getServiceImage(), imgViewRestaurant);
            imgViewRestaurant.setVisibility(View.VISIBLE);
        }
        else {
            imgViewRestaurant.setVisibility(View.GONE);
        }
        // A payment type of "2" shows the card label. Null or any other value falls through to
        // cash on delivery.
        if(orderDetail.getPaymentType() != null && orderDetail.getPaymentType().equalsIgnoreCase("2"))
            txtViewPaymentMode.setText(getString(R.string.card));
        else
            txtViewPaymentMode.setText(getString(R.string.cash_on_delivery));

        txtViewRefNo.setText(orderDetail.getRefNo());

        txtViewBookedOn.setText(Utils.reformatDate(orderDetail.getBookingDateTime()));

        txtViewScheduledOn.setText(Utils.reformatDate(orderDetail.getScheduleDateTime()));
        // The scheduled time is written into two views, one in the header and one in the service
        // section.
        txtViewDateTime.setText(Utils.reformatDate(orderDetail.getScheduleDateTime()));

        txtViewBookingName.setText(orderDetail.getServiceName());
        txtViewBookingType.setText(orderDetail.getCategoryName());

        txtViewServiceName.setText(orderDetail.getServiceName());
        txtViewServiceType.setText(orderDetail.getCategoryName());

        // getAddOnComment is called without a null check, so the reply must carry that field as a
        // string, even an empty one.
        if(orderDetail.getAddOnComment().isEmpty()) {
            layoutAddOnDetail.setVisibility(View.GONE);
        }
        else {
            layoutAddOnDetail.setVisibility(View.VISIBLE);
            txtViewAddOnComment.setText(orderDetail.getAddOnComment());
        }

        // A quantity of zero means the booking is described by questionnaire answers, one row
        // each. Any other number uses the single price times quantity row. The quantity must be
        // integer text, because Integer.parseInt throws on anything else.
        if(Integer.parseInt(orderDetail.getQuantity()) == 0) {
            bookingSimpleRow.setVisibility(View.GONE);
            bookingQuestionnaireRow.setVisibility(View.VISIBLE);
            // Clears rows from any earlier load, so a reload after a review or cancel does not
            // show duplicate answers.
            bookingQuestionnaireRow.removeAllViews();
            for(int i = 0; i < orderDetail.getQuestionnaires().size(); i++) {

                // These local views belong to each inflated row and hide the same-named activity
                // fields inside the loop. Inflating with a null parent means the row's root layout
                // parameters are not applied.
                View itemView = LayoutInflater.from(activity).inflate(R.layout.booking_item_row, null);
                TextView txtViewQuestionTitle = itemView.findViewById(R.id.txtViewQuestionTitle);
                TextView txtViewAnsText = itemView.findViewById(R.id.txtViewAnsText);
                TextView txtViewQuantityPrice = itemView.findViewById(R.id.txtViewQuantityPrice);
                TextView txtViewPrice = itemView.findViewById(R.id.txtViewPrice);

                // A null entry still adds an empty row below, because addView sits outside the
                // null check.
                ConciergeMyOrderDetailBean.Questionnaire questionnaire = orderDetail.getQuestionnaires().get(i);
                if(questionnaire != null) {
                    txtViewQuestionTitle.setText(questionnaire.getQuestion());
                    txtViewAnsText.setText(questionnaire.getAnswer());
                    // Check if price > 0

                    String price = questionnaire.getPrice();
                    // Prices of zero or less hide both price views, so free answers show only
                    // question and answer. The price must be numeric text for parseDouble.
                    if (Double.parseDouble(price) > 0) {
                        if (language.equals("en")) {
                            txtViewQuantityPrice.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(price)) +
                                    " x " + questionnaire.getQty());
                        } else {
                            txtViewQuantityPrice.setText(questionnaire.getQty() + " x " +
                                    String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(price)));
                        }

                        // Row total is unit price times quantity, for example "2.5" with qty "3"
                        // gives 7.5, formatted to three decimals with the price string resource.
                        double total = Double.parseDouble(price) * Integer.parseInt(questionnaire.getQty());
                        txtViewPrice.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(total)));

                        txtViewQuantityPrice.setVisibility(View.VISIBLE);
                        txtViewPrice.setVisibility(View.VISIBLE);
                    } else {
                        txtViewQuantityPrice.setVisibility(View.GONE);
                        txtViewPrice.setVisibility(View.GONE);
                    }
                }
                // Each row is appended in questionnaire order, so the list order from the server
                // is the display order.
                bookingQuestionnaireRow.addView(itemView);
            }
        }
        else {
            // Here the activity-level price views are used, and the questionnaire container is
            // hidden.
            bookingSimpleRow.setVisibility(View.VISIBLE);
            bookingQuestionnaireRow.setVisibility(View.GONE);

            String qtyPriceText;
            if (language.equals("en")) {
                qtyPriceText = String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(orderDetail.getPriceOnwards())) +
                        " x " + orderDetail.getQuantity();
            } else {
                qtyPriceText = orderDetail.getQuantity() + " x " +
                        String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(orderDetail.getPriceOnwards()));
            }
            txtViewQuantityPrice.setText(qtyPriceText);

            // Quantity is parsed as a double here, unlike the integer parse above. A price of "4"
            // with quantity "2" gives 8.0.
            double total = Double.parseDouble(orderDetail.getPriceOnwards()) * Double.parseDouble(orderDetail.getQuantity());
            txtViewPrice.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(total)));
        }

        txtViewSubTotal.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(orderDetail.getServiceCharge())));
        txtViewDiscount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(orderDetail.getDiscount())));
        txtViewDeliveryFee.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(orderDetail.getAddOnCharge())));
        txtViewMunicipalityTax.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(orderDetail.getTaxes())));
        textViewTotalAmount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(orderDetail.getTotalAmount())));

        txtViewAddress.setText(orderDetail.getAddress());
        txtViewProviderName.setText(orderDetail.getVendorName());

        // Forcing an English locale keeps the count in Western digits even on an Arabic device.
        // getTotalReview must be an integer type for %d.
        txtViewReviews.setText(String.format(new Locale("en"), "%d %s", orderDetail.getTotalReview(), getString(R.string.reviews)));
        // When the rating is empty, the text view is left as it was: the layout default on the
        // first load, or the previous value on a reload.
        if (!TextUtils.isEmpty(orderDetail.getRating())) {
            txtRating.setText(Utils.formatOneDecimal(orderDetail.getRating()));
        }
        // Opens the customer's coordinates in a maps intent, with both the query and the centre
        // point set to them at zoom 17.
        orderLocationImageView.setOnClickListener(v -> {
            try {
                String url = "http://maps.google.com/maps?q=" + orderDetail.getCustomerLat() + "," + orderDetail.getCustomerLong() + "&ll=" +
                        orderDetail.getCustomerLat() + "," + orderDetail.getCustomerLong() + "&z=17";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Limiting the intent to the Google Maps package means that without that app
                // resolveActivity returns null and the tap does nothing. Only an exception shows
                // the toast.
                intent.setPackage("com.google.android.apps.maps");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } catch (Exception e) {
                Toast.makeText(activity, R.string.googleMapError, Toast.LENGTH_SHORT).show();
            }
        });
        // getStatus is used without a null check, so the reply must include a status.
        String orderStatus = orderDetail.getStatus();
        // Compares the status the caller passed in with the freshly loaded one. For example,
        // opened with "1" and reloaded as "5" after a cancel, the flag is set and back returns
        // RESULT_OK.
        if(getIntent().getStringExtra("order_status") != null &&
                !getIntent().getStringExtra("order_status").equalsIgnoreCase(orderStatus)){
            statusChanged = true;
        }
        // Status values outside "1" to "5" match no branch and leave status text, visibility and
        // listeners as they were.
        if (orderStatus.equalsIgnoreCase("1")) {
            txtViewBookingStatus.setText(getString(R.string.Waiting_for_booking_confirmation));
            txtViewBookingStatus.setTextColor(Color.parseColor("#585858"));
            txtViewCancelBooking.setTextColor(Color.parseColor("#fb0403"));
            txtViewCancelBooking.setVisibility(View.VISIBLE);
            txtViewCancelBooking.setText(getString(R.string.cancel_booking));
            layoutServiceProvider.setVisibility(View.GONE);
            btnWriteReview.setVisibility(View.GONE);
            
            txtViewCancelBooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog();
                }
            });
        } else if (orderStatus.equalsIgnoreCase("2")) {
            // Status 2 shows the provider panel and still allows cancelling. It does not set the
            // cancel link colour, which therefore stays as it was.
            txtViewBookingStatus.setText(getString(R.string.booking_confirmed));
            txtViewBookingStatus.setTextColor(Color.parseColor("#16ae33"));
            txtViewCancelBooking.setVisibility(View.VISIBLE);
            txtViewCancelBooking.setText(getString(R.string.cancel_booking));
            layoutServiceProvider.setVisibility(View.VISIBLE);
            btnWriteReview.setVisibility(View.GONE);
            
            txtViewCancelBooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog();
                }
            });
        } else if (orderStatus.equalsIgnoreCase("3")) {
            // Setting the listener to null removes the cancel handler that an earlier load at
            // status 1 or 2 may have attached to the same view.
            txtViewBookingStatus.setText(getString(R.string.started_service));
            txtViewBookingStatus.setTextColor(Color.parseColor("#1d5cbc"));
            txtViewCancelBooking.setVisibility(View.GONE);
            layoutServiceProvider.setVisibility(View.VISIBLE);
            btnWriteReview.setVisibility(View.GONE);
            txtViewCancelBooking.setOnClickListener(null);
        } else if (orderStatus.equalsIgnoreCase("4")) {
            // The review button appears only while the review status is 0. After the review screen
            // returns OK, the reload hides it.
            txtViewBookingStatus.setText(getString(R.string.service_completed));
            txtViewBookingStatus.setTextColor(Color.parseColor("#d39046"));
            txtViewCancelBooking.setVisibility(View.GONE);
            layoutServiceProvider.setVisibility(View.VISIBLE);
            txtViewCancelBooking.setOnClickListener(null);
            if(orderDetail.getReviewStatus() == 0)
                btnWriteReview.setVisibility(View.VISIBLE);
            else
                btnWriteReview.setVisibility(View.GONE);
        } else if (orderStatus.equalsIgnoreCase("5")) {
            // At status 5 the same link becomes a "know more" link that shows the server's cancel
            // reason instead of starting a cancel.
            txtViewBookingStatus.setText(getString(R.string.tab_Cancelled_by_service_provider_text));
            txtViewBookingStatus.setTextColor(Color.parseColor("#fb0403"));
            txtViewCancelBooking.setVisibility(View.VISIBLE);
            txtViewCancelBooking.setText(getString(R.string.know_more));
            btnWriteReview.setVisibility(View.GONE);
            txtViewCancelBooking.setTextColor(Color.parseColor("#1d5cbc"));
            layoutServiceProvider.setVisibility(View.GONE);
            txtViewCancelBooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelReasonDialog(orderDetail.getCancelReason());
                }
            });
        }

        // Re-attached on every load. setOnClickListener replaces the old handler, so listeners do
        // not pile up.
        btnWriteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WriteYourReviewActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("vendor_id", orderDetail.getVendorVendorId());
                intent.putExtra("vendor_name", orderDetail.getVendorName());
                intent.putExtra("vendor_image", orderDetail.getVendorImage());
                // Launching with code 1018 is what makes onActivityResult reload this screen after
                // the review is submitted.
                activity.startActivityForResult(intent, 1018);
            }
        });

        // Opens the vendor profile using the vendor id and the vendor user id from the current
        // details.
        layoutServiceProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ConciergeProfileActivity.class);
                intent.putExtra("vendor_id", orderDetail.getVendorVendorId());
                intent.putExtra("user_id", orderDetail.getVendorUserId());
                startActivity(intent);
            }
        });

        // Wraps the single vendor number in a list so the shared picker dialog can show it.
        imgViewCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add(orderDetail.getVendorContactNumber());
                showPhoneNumbersDialog(list);
            }
        });

        // The literal text "null" is treated as no instruction, the same as an empty value. The
        // divider view is shown or hidden together with the instruction block.
        if (!TextUtils.isEmpty(orderDetail.getSpecialInstruction()) && !orderDetail.getSpecialInstruction().equalsIgnoreCase("null")) {
            txtViewInstruction.setText(orderDetail.getSpecialInstruction());
            layoutInstruction.setVisibility(View.VISIBLE);
            instructionsViewMe.setVisibility(View.VISIBLE);
        } else {
            layoutInstruction.setVisibility(View.GONE);
            instructionsViewMe.setVisibility(View.GONE);
        }
        // The discount row is only made visible here. With no promo code its visibility is never
        // changed, so it keeps the layout default or an earlier load's state.
        if (!TextUtils.isEmpty(orderDetail.getPromocode())) {
            txtViewPromoCode.setVisibility(View.VISIBLE);
            txtViewPromoCode.setText(String.format("%s - %s", getString(R.string.promo_code_applied), orderDetail.getPromocode()));
            viewPromoCode.setVisibility(View.VISIBLE);

            discountLayout.setVisibility(View.VISIBLE);

        } else {
            txtViewPromoCode.setText(getString(R.string.no_promo_applied));
        }
    }

    /**
     * Shows the given reason in a fixed-size dialog of 90% width and 70% height. Because it is not
     * cancelable, the cross is the only way to close it.
     */
    public final void showCancelReasonDialog(String reason) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back and outside taps are ignored, unlike the cancel and phone dialogs, which can be
        // dismissed that way.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.cancel_reason_dialog);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int dialogWindowWidth = (int) (displaymetrics.widthPixels * 0.9);
        int dialogWindowHeight = (int) (displaymetrics.heightPixels * 0.7);

        dialog.getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);

        dialog.show();
        TextView txtViewCancelReason = dialog.findViewById(R.id.txtViewCancelReason);
        FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);
        txtViewCancelReason.setText(reason);
        imgViewCross.setOnClickListener(v -> {
            hideKeyboard();
            if (dialog.isShowing()) dialog.dismiss();
        });
    }

    /**
     * Handles the alternate response path by passing any non-empty response text to a
     * SingleActionDialog. Empty responses are ignored.
     */
    @Override
    public void onResponse2(String response, String apiName) {
        if (!TextUtils.isEmpty(response)) new SingleActionDialog(activity, response, true);
    }

    /**
     * Lists phone numbers in a dialog. Tapping one asks for the call permission through Dexter on
     * every tap, and dials straight away once the permission is granted.
     */
    public final void showPhoneNumbersDialog(List<String> list) {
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

        int dialogWidth = (int) (displaymetrics.widthPixels * 0.9);
        int dialogHeight = (int) (displaymetrics.heightPixels * 0.7);

        dialog.getWindow().setLayout(dialogWidth, dialogHeight);

        dialog.show();

        TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
        ListView listView = dialog.findViewById(R.id.listKeys);
        FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);

        txtViewTitle.setText(activity.getResources().getString(R.string.select_any_number));

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, list);

        listView.setAdapter(arrayAdapter);

        // The permission check starts fresh on each item tap, so a grant given later in settings
        // takes effect on the next tap without reopening the dialog.
        listView.setOnItemClickListener((parent, view, position, id) -> Dexter.withActivity(activity).withPermission(Manifest.permission.CALL_PHONE).withListener(new PermissionListener() {
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A plain denial does nothing further. Only a permanent denial shows a
                        // prompt, whose OK button opens the app settings page, since the system
                        // will no longer ask.
                        if (response.isPermanentlyDenied()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(activity.getResources().getString(R.string.need_permission));
                            builder.setMessage(activity.getResources().getString(R.string.call_permission));
                            builder.setPositiveButton(activity.getString(R.string.ok_btn), (dialog1, which) -> {
                                dialog1.cancel();
                                Utils.openAppSettings(activity);
                            });
                            builder.setNegativeButton(activity.getString(R.string.cancel), (dialog12, which) -> dialog12.cancel());
                            builder.show();
                        }
                    }

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The dialog is closed first, then the tapped number is read from the
                        // list. ACTION_CALL dials at once, without the dialer's confirmation step.
                        if (dialog.isShowing()) dialog.dismiss();

                        String phoneNumber = (String) listView.getItemAtPosition(position);
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        activity.startActivity(intent);
                    }

                    // Continuing the token lets the system permission prompt appear again, without
                    // a custom explanation.
                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check());

        // The cross only closes the dialog. No call is made and no permission is requested.
        imgViewCross.setOnClickListener(v -> {
            if (dialog.isShowing()) dialog.dismiss();
        });

    }

    @Override
    public void onError2(Throwable throwable, String apiName) {

    }
}
