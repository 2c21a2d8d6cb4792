/*
 * Shows a booking summary for one concierge service, prices it, applies or clears a promo code and
 * submits the booking. onCreate reads everything from the intent extras and builds either a single
 * price row or one row per questionnaire answer. It also sets subTotal, municipalityTax and
 * netAmount, which the later steps share. Tapping apply calls applyPromoCode, whose reply arrives
 * in onJsonResponse under "concierge_promo_code" and recomputes discount, tax and net; the cross
 * in onClick undoes this. The book button calls bookService, which posts the current totals and
 * promo state, and the "concierge_book_service" reply opens the next screen chosen by the checked
 * payment option.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.PaymentGateway;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookServiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;
    @BindView(R.id.txtViewChange)
    public TextView txtViewChange;
    @BindView(R.id.txtViewAddress)
    public TextView txtViewAddress;
    @BindView(R.id.deliveryAddressLayout)
    public LinearLayout deliveryAddressLayout;
    @BindView(R.id.txtViewServiceName)
    public TextView txtViewServiceName;

    @BindView(R.id.txtViewDateTime)
    public TextView txtViewDateTime;
    @BindView(R.id.txtViewPrice)
    public TextView txtViewPrice;
    @BindView(R.id.edtTextInstruction)
    public EditText edtTextInstruction;
    @BindView(R.id.radioButtonPayment)
    public RadioButton radioButtonPayment;
    @BindView(R.id.edtTextPromocode)
    public EditText edtTextPromocode;
    @BindView(R.id.imgViewCross)
    public ImageView imgViewCross;
    @BindView(R.id.txtViewApplyCode)
    public TextView txtViewApplyCode;
    @BindView(R.id.txtPromoApplied)
    public TextView txtPromoApplied;
    @BindView(R.id.txtViewSubTotal)
    public TextView txtViewSubTotal;
    @BindView(R.id.txtViewDiscount)
    public TextView txtViewDiscount;
    @BindView(R.id.txtViewMunicipalityTax)
    public TextView txtViewMunicipalityTax;
    @BindView(R.id.textViewTotalAmount)
    public TextView textViewTotalAmount;
    @BindView(R.id.linearBottomLayout)
    public LinearLayout linearBottomLayout;
    @BindView(R.id.btnBookService)
    public Button btnBookService;

    @BindView(R.id.txtViewQuantityPrice)
    public TextView txtViewQuantityPrice;
    @BindView(R.id.txtViewCategoryName)
    public TextView txtViewCategoryName;
    @BindView(R.id.bookingSimpleRow)
    public LinearLayout bookingSimpleRow;
    @BindView(R.id.bookingQuestionnaireRow)
    public LinearLayout bookingQuestionnaireRow;
    @BindView(R.id.radioButtonCard)
    public RadioButton radioButtonCard;


    /**
     * Kept after onCreate because onClick, applyPromoCode, bookService and onJsonResponse read
     * service_id and municipality_tax from it later.
     */
    public Bundle extras;
    /**
     * These defaults are overwritten in onCreate; price and quantity must then be numeric strings,
     * since they go through parseDouble and parseInt.
     */
    public String price = "";
    public String quantity = "0";
    public String bookingDate = "";
    public String bookingTime = "";
    public int serviceType;

    /**
     * Stays null unless serviceType is 2, in which case bookService sends an empty JSON array
     * instead.
     */
    public JSONArray questionnaire = null;
    public boolean isPriceAllowed = false;

    /**
     * subTotal is fixed once onCreate finishes; discount, municipalityTax and netAmount are
     * recomputed whenever a promo code is applied or cleared.
     */
    public double discount = 0, subTotal;
    public double municipalityTax;
    public double netAmount;

    /**
     * Empty until the server confirms a code; bookService always sends both, empty when no promo
     * is applied.
     */
    public String promoCode = "";
    public String promoId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(2);
        setContentView(R.layout.concierge_book_service_activity);
        ButterKnife.bind(this);
        imageViewBack.setOnClickListener(this);
        btnBookService.setOnClickListener(this);
        imgViewCross.setOnClickListener(this);

        extras = getIntent().getExtras();

        // Uses the Arabic address only when language is "ar" and that address is stored; every other
        // case falls back to the default address.
        if (language.equalsIgnoreCase("ar") && !TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getDeliveryAddressAr())) {
            txtViewAddress.setText(ApiLocalStore.getInstance(activity).getDeliveryAddressAr());
        } else {
            txtViewAddress.setText(ApiLocalStore.getInstance(activity).getDeliveryAddress());
        }
        txtViewCategoryName.setText(extras.getString("service_category"));
        txtViewServiceName.setText(extras.getString("service_name"));

        // getInt yields 0 when the extra is absent, which takes the simple, non-questionnaire
        // branch below.
        serviceType = extras.getInt("serviceType");
        price = extras.getString("price");
        quantity = extras.getString("quantity");
        bookingTime = extras.getString("selected_time");
        String bookingShowDate = extras.getString("selected_show_date");
        bookingDate = extras.getString("selected_server_date");

        String dateTime = bookingShowDate + " " + bookingTime;
        txtViewDateTime.setText(dateTime);

        // Each click checks its own button and unchecks the other, so exactly one option is
        // checked; bookService and the booking reply both depend on which one.
        radioButtonCard.setOnClickListener(v -> {
            radioButtonCard.setChecked(true);
            radioButtonPayment.setChecked(false);
        });
        radioButtonPayment.setOnClickListener(v -> {
            radioButtonCard.setChecked(false);
            radioButtonPayment.setChecked(true);
        });

        // The card option is offered only when both stored flags equal "1"; in every case
        // radioButtonPayment starts checked.
        if (ApiLocalStore.getInstance(this).getShowPaymentGateway().equals("1") && ApiLocalStore.getInstance(this).getPaymentGatewayVersion().equals("1")) {
            radioButtonPayment.setVisibility(View.VISIBLE);
            radioButtonCard.setVisibility(View.VISIBLE);
            radioButtonPayment.setChecked(true);
            radioButtonCard.setChecked(false);
        } else {
            radioButtonPayment.setVisibility(View.VISIBLE);
            radioButtonCard.setVisibility(View.GONE);
            radioButtonPayment.setChecked(true);
            radioButtonCard.setChecked(false);
        }

        if (serviceType == 2) {
            bookingSimpleRow.setVisibility(View.GONE);
            bookingQuestionnaireRow.setVisibility(View.VISIBLE);

            isPriceAllowed = extras.getBoolean("isPriceAllowed", false);
            String questionnaireData = extras.getString("questionnaire");

            try {
                questionnaire = new JSONArray(questionnaireData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Clears whatever the layout placed in the container so only the answer rows built
            // below remain.
            bookingQuestionnaireRow.removeAllViews();


            // one row per answered question; priced answers add to the sub total
            for (int i = 0; i < questionnaire.length(); i++) {
                View view = LayoutInflater.from(activity).inflate(R.layout.booking_item_row, null);
                TextView txtViewQuestionTitle = view.findViewById(R.id.txtViewQuestionTitle);
                TextView txtViewAnsText = view.findViewById(R.id.txtViewAnsText);
                // These locals shadow the bound fields of the same name and refer to the views
                // inside the inflated row, so the activity's own price views are untouched here.
                TextView txtViewQuantityPrice = view.findViewById(R.id.txtViewQuantityPrice);
                TextView txtViewPrice = view.findViewById(R.id.txtViewPrice);

                JSONObject jsonObject = questionnaire.optJSONObject(i);
                if (jsonObject != null) {

                    txtViewQuestionTitle.setText(jsonObject.optString("title"));
                    txtViewAnsText.setText(jsonObject.optString("sub_title"));

                    String priceValue = jsonObject.optString("price");
                    // Only answers priced above zero show their price views and add to subTotal;
                    // for example, price "1.5" with quantity 2 adds 3.0, while price "0" hides
                    // both views.
                    if (Double.parseDouble(priceValue) > 0) {
                        // English puts price before quantity; any other language reverses the
                        // order.
                        txtViewQuantityPrice.setText(
                                (language.equals("en")) ?
                                        (String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(priceValue)) +
                                                " x " + jsonObject.optInt("quantity")) :
                                        jsonObject.optInt("quantity") + " x " +
                                                (String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(priceValue))));

                        // optInt returns 0 for a missing quantity, so such an answer adds nothing
                        // to subTotal.
                        double amt = (Double.parseDouble(priceValue)) * (jsonObject.optInt("quantity"));
                        txtViewPrice.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals((amt))));
                        subTotal += amt;
                        txtViewQuantityPrice.setVisibility(View.VISIBLE);
                        txtViewPrice.setVisibility(View.VISIBLE);
                    } else {
                        txtViewQuantityPrice.setVisibility(View.GONE);
                        txtViewPrice.setVisibility(View.GONE);
                    }

                }


                bookingQuestionnaireRow.addView(view);
            }


        } else {
            bookingSimpleRow.setVisibility(View.VISIBLE);
            bookingQuestionnaireRow.setVisibility(View.GONE);

            String qtyPriceText = (language.equals("en")) ? (String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(price)) +
                    " x " + quantity) :
                    (quantity + " x " + (String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(price))));

            // Base price times quantity; for example, "2.5" and "3" give 7.5. Quantity must parse
            // as an integer.
            subTotal = Double.parseDouble(price) * Integer.parseInt(quantity);

            txtViewQuantityPrice.setText(qtyPriceText);
            txtViewPrice.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(subTotal)));
        }


        // Without isPriceAllowed the base price replaces the answer sum: answers summing to 3.0
        // with price "10" leave subTotal at 10, though the answer rows still show their amounts.
        if (serviceType == 2 && !isPriceAllowed) {
            subTotal = Double.parseDouble(price);
        }
        // The extra is a percentage with default "0": subTotal 10 with "5" gives tax 0.5 and net
        // 10.5, and the discount starts at zero.
        municipalityTax = subTotal * (Double.parseDouble(extras.getString("municipality_tax", "0"))) / 100;
        netAmount = subTotal + municipalityTax;
        txtViewSubTotal.setText(String.format(getString(R.string.omr_price), (Utils.formatThreeDecimals(subTotal))));
        txtViewMunicipalityTax.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(municipalityTax)));
        textViewTotalAmount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(netAmount)));
        txtViewDiscount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(0)));

        txtViewApplyCode.setOnClickListener(view -> {
            hideKeyboard();

            // An empty field only shows a validation dialog; otherwise the trimmed text is sent.
            if (edtTextPromocode.getText().toString().isEmpty()) {
                new SingleActionDialog(activity, getString(R.string.promo_code_validation_msg), true);
            } else {
                applyPromoCode(edtTextPromocode.getText().toString().trim());
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == imageViewBack) {
            finish();
        } else if (view == btnBookService) {
            bookService();
        } else if (view == imgViewCross) {
            // Makes the promo input editable again and shows the apply link, undoing what the
            // promo reply hid.
            txtPromoApplied.setVisibility(View.GONE);
            imgViewCross.setVisibility(View.GONE);
            txtViewApplyCode.setVisibility(View.VISIBLE);
            edtTextPromocode.setText("");
            edtTextPromocode.setEnabled(true);
            edtTextPromocode.setClickable(true);

            discount = 0;

            promoCode = "";
            promoId = "";

            // Same formula as the promo reply with discount zero, so tax and net return to the
            // values set in onCreate.
            municipalityTax = (subTotal - discount) * (Double.parseDouble(extras.getString("municipality_tax", "0"))) / 100;

            netAmount = subTotal + municipalityTax - discount;

            txtViewDiscount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(discount)));
            textViewTotalAmount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(netAmount)));
            txtViewMunicipalityTax.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(municipalityTax)));
        }
    }

    public final void applyPromoCode(String code) {
        // Nothing is sent without internet. The reply comes back through onJsonResponse tagged
        // "concierge_promo_code", which must match the check there.
        if (hasInternet()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("language", language);
            params.put("service_id", extras.getString("service_id"));
            params.put("user_id", userId);
            params.put("promo_code", code);


            sendRequestWithProgress("https://www.backend.example/webservice/apply_concierge_service_promocode", params, "concierge_promo_code");
        }
    }

    public final void bookService() {
        if (hasInternet()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("language", language);
            params.put("address_id", ApiLocalStore.getInstance(activity).getDeliveryAddressId());
            params.put("service_id", extras.getString("service_id"));
            params.put("user_id", userId);
            // Starts empty so that, if encoding fails, an empty instruction is still sent.
            byte[] data = {};

            // StandardCharsets is used only from KITKAT on; both branches produce the same UTF-8
            // bytes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                data = edtTextInstruction.getText().toString().getBytes(StandardCharsets.UTF_8);
            } else {
                try {
                    data = edtTextInstruction.getText().toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Base64.DEFAULT wraps output lines and ends with a newline, so the server receives
            // the instruction text in that form.
            params.put("special_instruction", Base64.encodeToString(data, Base64.DEFAULT));
            // The amounts sent are the current field values, so they reflect whatever promo state
            // the screen shows at this moment.
            params.put("discount", Utils.formatThreeDecimals(discount));
            params.put("booking_date", bookingDate);
            params.put("booking_time", bookingTime);
            // "1" when radioButtonPayment is checked, "2" for the card option.
            params.put("payment_type", (radioButtonPayment.isChecked()) ? "1" : "2");
            params.put("promo_code", promoCode);
            params.put("promo_id", promoId);

            params.put("municipality_tax", Utils.formatThreeDecimals(municipalityTax));
            params.put("sub_total", Utils.formatThreeDecimals(subTotal));
            params.put("netamount", Utils.formatThreeDecimals(netAmount));

            // Only serviceType 1 sends the real quantity; any other type sends "0".
            if (serviceType == 1) {
                params.put("quantity", quantity);
            } else {
                params.put("quantity", "0");
            }
            // The base price from the extras, not subTotal.
            params.put("price", Utils.formatThreeDecimals(price));

            if (questionnaire == null) {
                params.put("questionnaire", new JSONArray().toString());
            } else {
                params.put("questionnaire", questionnaire.toString());
            }
            sendRequestWithProgress("https://www.backend.example/webservice/concierge_add_booking", params, "concierge_book_service");
        }
    }


    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        // The tags are the ones applyPromoCode and bookService pass to sendRequestWithProgress.
        if (tag.equalsIgnoreCase("concierge_promo_code")) {
            promoCode = response.optString("promocode");
            promoId = response.optString("promo_id");

            txtPromoApplied.setVisibility(View.VISIBLE);
            imgViewCross.setVisibility(View.VISIBLE);
            edtTextPromocode.setText(promoCode);
            edtTextPromocode.setEnabled(false);
            edtTextPromocode.setClickable(false);
            txtViewApplyCode.setVisibility(View.GONE);
            double disVal = Double.parseDouble(response.optString("discount"));

            // "false" means a flat amount, otherwise a percentage capped by max_amount
            if (response.optString("discount_type").equalsIgnoreCase("false")) {
                discount = disVal;
            } else {
                discount = (subTotal * disVal) / 100;
                if (discount > Double.parseDouble(response.optString("max_amount"))) {
                    discount = Double.parseDouble(response.optString("max_amount"));
                }
            }

            // The discount never exceeds subTotal: a flat 25 on subTotal 20 becomes 20, so tax is
            // 0 and net is 20 + 0 - 20 = 0.
            if (discount > subTotal) discount = subTotal;

            // Tax is charged on the discounted amount, and the clamps keep tax and net from going
            // below zero.
            municipalityTax = (subTotal - discount) * (Double.parseDouble(extras.getString("municipality_tax", "0"))) / 100;
            if (municipalityTax < 0) municipalityTax = 0;

            netAmount = subTotal + municipalityTax - discount;
            if (netAmount < 0) netAmount = 0;

            txtViewDiscount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(discount)));
            txtViewMunicipalityTax.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(municipalityTax)));
            textViewTotalAmount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(netAmount)));
        } else if (tag.equalsIgnoreCase("concierge_book_service")) {
            // The reply is passed on as the "orderDetail" extra. radioButtonPayment leads to
            // ConciergeOrderPlaceActivity; the card option leads to PaymentGateway with from set
            // to "concierge". This screen is not finished and stays on the back stack.
            if (radioButtonPayment.isChecked()) {
                Intent in = new Intent(activity, ConciergeOrderPlaceActivity.class);
                in.putExtra("orderDetail", response.toString());
                startActivity(in);
            } else {
                Intent in = new Intent(activity, PaymentGateway.class);
                in.putExtra("orderDetail", response.toString());
                in.putExtra("from", "concierge");
                startActivity(in);
            }

        }
    }

    /**
     * Shows any non-empty message in a dialog whatever the tag; empty ones are ignored.
     */
    @Override
    public void onResponse2(String response, String tag) {
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }
    }

    /**
     * Errors from either request get no reaction here, so the promo and booking state stay as they
     * were.
     */
    @Override
    public void onError2(Throwable error, String tag) {

    }
}
