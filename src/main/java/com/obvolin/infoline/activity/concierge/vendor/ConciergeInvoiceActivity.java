/*
 * Shows a vendor the invoice for one concierge order and lets them add an extra charge before
 * issuing it. onCreate reads the order_id extra, wires the controls and calls loadInvoice. The
 * response to loadInvoice (tag "invoice") fills the header, the charge lines and the service rows,
 * and sets the serviceCharge, municipalityTax and discount fields. Typing in the add-on field
 * updates addOnCharge and recomputes the total on each keystroke, while amountFilter limits what
 * can be typed. The create button posts the invoice through createInvoice. A JSON reply with any
 * other tag, or a confirmed dialog for a non-empty message in onResponse2, returns RESULT_OK and
 * closes the screen.
 */
package com.obvolin.infoline.activity.concierge.vendor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.concierge.vendor.MyInvoiceBean;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConciergeInvoiceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;

    @BindView(R.id.orderIdTextView)
    public TextView orderIdTextView;

    @BindView(R.id.orderDateTimeTextView)
    public TextView orderDateTimeTextView;

    @BindView(R.id.separator)
    public LinearLayout separator;

    @BindView(R.id.txtViewServiceType)
    public TextView txtViewServiceType;

    @BindView(R.id.txtViewServiceName)
    public TextView txtViewServiceName;

    // simple layout
    @BindView(R.id.bookingSimpleRow)
    public LinearLayout bookingSimpleRow;

    @BindView(R.id.txtViewQuantityPrice)
    public TextView txtViewQuantityPrice;

    @BindView(R.id.txtViewPrice)
    public TextView txtViewPrice;

    // Questionnaire layout
    @BindView(R.id.bookingQuestionnaireRow)
    public LinearLayout bookingQuestionnaireRow;

    @BindView(R.id.txtViewServiceCharge)
    public TextView txtViewServiceCharge;

    @BindView(R.id.txtViewMunicipalityTax)
    public TextView txtViewMunicipalityTax;

    @BindView(R.id.edtTextAddOnCharge)
    public EditText edtTextAddOnCharge;

    @BindView(R.id.edtTextAddOnChargeDetail)
    public EditText edtTextAddOnChargeDetail;

    @BindView(R.id.txtViewDiscount)
    public TextView txtViewDiscount;

    @BindView(R.id.txtViewDeliveryFee)
    public TextView txtViewDeliveryFee;

    @BindView(R.id.textViewTotalAmount)
    public TextView textViewTotalAmount;

    @BindView(R.id.btnCreateInvoice)
    public Button btnCreateInvoice;

    @BindView(R.id.linearBottomLayout)
    public LinearLayout linearBottomLayout;

    /**
     * Set from the order_id extra in onCreate and sent as order_id with both requests.
     */
    public String orderId = "";
    /**
     * These amounts feed the displayed total as serviceCharge + municipalityTax - discount +
     * addOnCharge; addOnCharge holds the add-on charge typed in.
     */
    public double serviceCharge = 0.0, discount = 0.0, municipalityTax = 0.0, addOnCharge = 0.0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.concierge_invoice_activity);
        ButterKnife.bind(this);

        // getStringExtra returns null when the order_id extra is absent, replacing the empty
        // default.
        orderId = getIntent().getStringExtra("order_id");

        imgViewBack.setOnClickListener(v -> finish());
        // An empty add-on amount issues the invoice at once. A non-empty one also needs a
        // description; without it a dialog asks for one and nothing is sent.
        btnCreateInvoice.setOnClickListener(v -> {
            if (edtTextAddOnCharge.getText().toString().trim().isEmpty()) {
                createInvoice();
            } else if (!edtTextAddOnCharge.getText().toString().trim().isEmpty()) {
                if (edtTextAddOnChargeDetail.getText().toString().trim().isEmpty()) {
                    new SingleActionDialog(activity, "Please enter add-On charges details.", true);
                } else {
                    createInvoice();
                }
            }
        });

        // The filter runs before the text changes, so typed text reaching the watcher below always
        // matches the filter's pattern, such as "", ".", "12" or "12.345".
        edtTextAddOnCharge.setFilters(new InputFilter[]{amountFilter});
        edtTextAddOnCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A cleared field, or a lone "." that would fail Double.parseDouble, counts as
                // zero, so the total drops the add-on.
                addOnCharge = s.toString().isEmpty() || s.toString().equals(".") ? 0.0 : Double.parseDouble(s.toString());
                // Example: service charge 10, tax 0.5, discount 1 and a typed "2.25" give 10 + 0.5
                // - 1 + 2.25 = 11.75, formatted by Utils.formatThreeDecimals into the omr_price
                // string.
                textViewTotalAmount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(serviceCharge + municipalityTax - discount + addOnCharge)));
                // Shows the typed add-on alone in the same view that onJsonResponse fills with the
                // server's add_on_charge.
                txtViewDeliveryFee.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(addOnCharge)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Fetches the invoice each time the activity is created. Without a connection nothing
        // loads and the views keep their layout defaults.
        loadInvoice();
    }

    /**
     * optString gives an empty string for a missing key. That empty result is what the
     * TextUtils.isEmpty checks in onJsonResponse test for before calling Double.parseDouble.
     */
    public final String optStringOrEmpty(JSONObject parent, String key) {
        try {
            return parent.optString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void createInvoice() {
        if (hasInternet()) {
            HashMap<String, String> toUpload = new HashMap<>();
            toUpload.put("language", language);
            // The description is sent trimmed, and it is sent even when the amount is empty, in
            // which case it may be empty too.
            toUpload.put("add_on_desc", edtTextAddOnChargeDetail.getText().toString().trim());
            // An empty add-on field is sent as "0.000"; otherwise the trimmed text goes through
            // Utils.formatThreeDecimals.
            toUpload.put("add_on_price", edtTextAddOnCharge.getText().toString().trim().isEmpty() ? "0.000" : Utils.formatThreeDecimals(edtTextAddOnCharge.getText().toString().trim()));
            toUpload.put("order_id", orderId);
            toUpload.put("user_id", userId);
            // The tag create_invoice is not "invoice", so a JSON reply to this request lands in
            // onJsonResponse's closing branch.
            sendRequestWithProgress("https://www.service.example/webservice/concierge_vendor/order_invoice", toUpload, "create_invoice");
        }
    }

    public final void loadInvoice() {
        // When hasInternet is false nothing is sent and the invoice views stay unfilled.
        if (hasInternet()) {
            HashMap<String, String> toUpload = new HashMap<>();
            toUpload.put("language", language);
            toUpload.put("order_id", orderId);
            toUpload.put("user_id", userId);
            sendRequestWithProgress("https://www.service.example/webservice/concierge_vendor/invoice_details", toUpload, "invoice");
        }
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String message, String tag) {

        // Only the invoice reply is parsed here. Every other tag, including create_invoice, falls
        // to the final branch that closes the screen.
        if (tag.equalsIgnoreCase("invoice")) {
            JSONObject invoiceObj = null;
            try {
                invoiceObj = jsonObject.getJSONObject("invoice");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A reply without an invoice object leaves every view as it was and skips the quantity
            // parsing below.
            if (invoiceObj == null) {
                Toast.makeText(this, "Invalid invoice details", Toast.LENGTH_LONG).show();
                return;
            }

            // ref_no is shown in the order id view; optStringOrEmpty shows a missing key as blank
            // text.
            orderIdTextView.setText(optStringOrEmpty(invoiceObj, "ref_no"));
            orderDateTimeTextView.setText(optStringOrEmpty(invoiceObj, "schedule_date_time"));

            txtViewServiceType.setText(optStringOrEmpty(invoiceObj, "category_name"));
            txtViewServiceName.setText(optStringOrEmpty(invoiceObj, "service_name"));

            // The add-on amount from the server is shown here, but addOnCharge stays 0 until the
            // vendor types one in.
            txtViewDeliveryFee.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(optStringOrEmpty(invoiceObj, "add_on_charge"))));

            // Each amount is parsed only when present, so a missing field keeps its previous
            // value, which is 0.0 on the first load.
            if (!TextUtils.isEmpty(optStringOrEmpty(invoiceObj, "mun_taxes"))) {
                municipalityTax = Double.parseDouble(optStringOrEmpty(invoiceObj, "mun_taxes"));
            }
            txtViewMunicipalityTax.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(municipalityTax)));

            if (!TextUtils.isEmpty(optStringOrEmpty(invoiceObj, "service_charge"))) {
                serviceCharge = Double.parseDouble(optStringOrEmpty(invoiceObj, "service_charge"));
            }

            if (!TextUtils.isEmpty(optStringOrEmpty(invoiceObj, "discount"))) {
                discount = Double.parseDouble(optStringOrEmpty(invoiceObj, "discount"));
            }
            txtViewDiscount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(discount)));
            txtViewServiceCharge.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(serviceCharge)));

            // Example: service_charge "10.000", mun_taxes "0.500" and discount "1.000" show a
            // starting total of 9.5, formatted to three decimals.
            textViewTotalAmount.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(serviceCharge + municipalityTax - discount)));

            // A quantity of 0 marks a questionnaire booking, shown as one row per answer. Any
            // other quantity uses the single row showing base_price times quantity.
            if (Integer.parseInt(optStringOrEmpty(invoiceObj, "quantity")) == 0) {

                bookingSimpleRow.setVisibility(View.GONE);
                bookingQuestionnaireRow.setVisibility(View.VISIBLE);
                // Clearing first keeps rows from an earlier load from piling up beside the new
                // ones.
                bookingQuestionnaireRow.removeAllViews();
                JSONArray questionnaireArray = null;

                // One Gson instance maps each questionnaire entry onto
                // MyInvoiceBean.MyInvoice.Questionnaire by its JSON field names.
                Gson gson = new Gson();
                try {
                    // The array is read from the top-level reply, not from the invoice object. If
                    // it is absent, the section stays visible but empty.
                    questionnaireArray = jsonObject.getJSONArray("questionnaire");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (questionnaireArray != null) {
                    for (int y = 0; y < questionnaireArray.length(); y++) {
                        // Each row is inflated without a parent and added below. These locals
                        // shadow the activity fields of the same names and refer only to the row
                        // just inflated.
                        View view = LayoutInflater.from(activity).inflate(R.layout.booking_item_row, null);
                        TextView txtViewQuestionTitle = view.findViewById(R.id.txtViewQuestionTitle);
                        TextView txtViewAnsText = view.findViewById(R.id.txtViewAnsText);
                        TextView txtViewQuantityPrice = view.findViewById(R.id.txtViewQuantityPrice);
                        TextView txtViewPrice = view.findViewById(R.id.txtViewPrice);


                        MyInvoiceBean.MyInvoice.Questionnaire questionnaire = null;
                        try {
                            questionnaire = gson.fromJson(questionnaireArray.getJSONObject(y).toString(), MyInvoiceBean.MyInvoice.Questionnaire.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An entry that fails to parse skips this block, but its row is still
                        // added and shows the layout's own text.
                        if (questionnaire != null) {
                            txtViewQuestionTitle.setText(questionnaire.getQuestion());
                            txtViewAnsText.setText(questionnaire.getAnswer());

                            String basePrice = questionnaire.getPrice();
                            // A price of 0 or less hides both price views, so that row shows only
                            // the question and answer.
                            if (Double.parseDouble(basePrice) > 0) {
                                String quantityPriceText;
                                // English puts the price first, e.g. price "2.5" with quantity "3"
                                // gives the formatted price followed by " x 3". Any other language
                                // puts "3 x " before the price.
                                if (language.equals("en")) {
                                    String prefix = String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(basePrice));
                                    quantityPriceText = prefix + " x " + questionnaire.getQuantity();
                                } else {
                                    String postfix = String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(basePrice));
                                    quantityPriceText = questionnaire.getQuantity() + " x " + postfix;
                                }
                                txtViewQuantityPrice.setText(quantityPriceText);

                                // Example: price 2.5 with quantity 3 shows 7.5, formatted by
                                // Utils.formatThreeDecimals.
                                double amount = Double.parseDouble(basePrice) * Integer.parseInt(questionnaire.getQuantity());
                                txtViewPrice.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(amount)));
                                txtViewQuantityPrice.setVisibility(View.VISIBLE);
                                txtViewPrice.setVisibility(View.VISIBLE);
                            } else {
                                txtViewQuantityPrice.setVisibility(View.GONE);
                                txtViewPrice.setVisibility(View.GONE);
                            }
                        }

                        bookingQuestionnaireRow.addView(view);
                    }
                }
            } else {

                // With a non-zero quantity, only the simple row is visible and it shows the
                // invoice's own base_price and quantity.
                bookingSimpleRow.setVisibility(View.VISIBLE);
                bookingQuestionnaireRow.setVisibility(View.GONE);
                String quantityPriceText;

                if (language.equals("en")) {
                    String prefix = String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(optStringOrEmpty(invoiceObj, "base_price")));
                    quantityPriceText = prefix + " x " + optStringOrEmpty(invoiceObj, "quantity");
                } else {
                    String postfix = String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(optStringOrEmpty(invoiceObj, "base_price")));
                    quantityPriceText = optStringOrEmpty(invoiceObj, "quantity") + " x " + postfix;
                }
                txtViewQuantityPrice.setText(quantityPriceText);

                // Unlike the questionnaire rows, the quantity here is parsed as a double, e.g.
                // base_price "4" and quantity "2" give 8.0 before formatting.
                double amount = Double.parseDouble(optStringOrEmpty(invoiceObj, "base_price")) * Double.parseDouble(optStringOrEmpty(invoiceObj, "quantity"));
                txtViewPrice.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(amount)));
            }

        } else {
            // For any reply other than the invoice, both branches set RESULT_OK with an empty
            // intent and finish, whatever the message.
            if (!TextUtils.isEmpty(message)) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {

    }

    @Override
    public void onResponse2(String message, String tag) {
        // An empty message shows nothing and leaves the screen open. Otherwise the dialog's
        // positive button returns RESULT_OK and finishes.
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onNegative() {

                }
            });
        }
    }

    /**
     * Judges each edit by building the text as it would read afterwards and matching that whole
     * string, rather than testing only the inserted characters.
     */
    public InputFilter amountFilter = new InputFilter() {
        // amount input filter
        public final int integerDigits = 5;
        // With integerDigits above, the pattern allows up to five digits before the point and
        // three after, e.g. 12345.678 is the longest value accepted.
        public final int decimalDigits = 3;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source.subSequence(start, end).toString());

            // The integer part must start with 1 to 9, so "0.5" and "05" fail while ".5" passes;
            // the pattern also accepts "" and ".". A passing edit returns null, which keeps the
            // change as made.
            if (!builder.toString().matches("(([1-9])([0-9]{0," + (integerDigits - 1) + "})?)?(\\.[0-9]{0," + decimalDigits + "})?")) {
                // A failing deletion, where source is empty, returns the removed text so it is put
                // back; e.g. deleting the "1" of "10.5" would leave "0.5" and is undone. A failing
                // insertion, such as a fourth decimal typed onto "1.234", returns "" and is
                // dropped.
                if (source.length() == 0) {
                    return dest.subSequence(dstart, dend);
                } else
                    return "";
            } else
                return null;
        }
    };
}
