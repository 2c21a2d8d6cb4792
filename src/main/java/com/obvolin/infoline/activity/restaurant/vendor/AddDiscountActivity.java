/*
 * Collects a discount amount, a start and end date and an on/off flag, checks them, and posts them
 * with the stored user, language and vendor ids to a request that discounts all dishes. onCreate
 * binds the views, records the current date in calendar and in the year, month and dayOfMonth
 * fields, then registers this activity as the click and radio listener. Both date pickers open at
 * the date held in those three shared fields and write back whichever date was picked last, so one
 * picker opens where the other left off. A JSON reply shows its message and closes the screen,
 * while a non-empty plain-text reply opens a dialog.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as its own listener for clicks and radio changes, so each callback routes by view id in a
 * single switch.
 */
public class AddDiscountActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;

    @BindView(R.id.et_dicount)
    public EditText et_dicount;

    @BindView(R.id.lay_discount_start_date)
    public LinearLayout lay_discount_start_date;

    @BindView(R.id.txt_discount_start_date)
    public TextView txt_discount_start_date;

    @BindView(R.id.lay_discount_end_date)
    public LinearLayout lay_discount_end_date;

    @BindView(R.id.txt_discount_end_date)
    public TextView txt_discount_end_date;

    @BindView(R.id.rg_discount)
    public RadioGroup rg_discount;

    @BindView(R.id.rb_yes)
    public RadioButton rb_yes;

    @BindView(R.id.rb_no)
    public RadioButton rb_no;

    @BindView(R.id.btn_add)
    public Button btn_add;

    /**
     * Creation-time moment, set in onCreate and used as the lower bound in both pickers.
     */
    public Calendar calendar;
    /**
     * Date either picker opens at, with a zero-based month as DatePickerDialog takes it; both
     * pickers overwrite it.
     */
    public int year, month, dayOfMonth;

    /**
     * Sent as enable_discount; starts at "1" and flips on every radio change.
     */
    public String enableDiscount = "1";


    /**
     * Must run after ButterKnife.bind, because it calls methods on the bound view fields, which
     * are null before binding.
     */
    public final void initListeners() {
        imageViewBack.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        lay_discount_start_date.setOnClickListener(this);
        lay_discount_end_date.setOnClickListener(this);
        rg_discount.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()){
            case R.id.rg_discount:
                // The new value depends only on the current flag, not on checkedId: one change
                // turns "1" into "0", and a second turns it back.
                if(enableDiscount.equalsIgnoreCase("1")){
                    enableDiscount = "0";
                }else {
                    enableDiscount = "1";
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_discount_start_date:
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker reports months zero-based, so adding one gives the
                                // calendar month for display; for example, 2 becomes 3.
                                monthOfYear = monthOfYear + 1;
                                String month = String.valueOf(monthOfYear);
                                String day = String.valueOf(dayOfMonth);

                                // Pads one-digit parts so month and day always have two digits;
                                // for example, month 3 gives "03" and day 5 gives "05".
                                if (month.length() == 1) {
                                    month = "0" + monthOfYear;
                                }

                                if (day.length() == 1) {
                                    day = "0" + dayOfMonth;
                                }

                                txt_discount_start_date.setText(year + "-" + month + "-" + day);
                                Utils.clearEndDateBefore(txt_discount_end_date, year + "-" + month + "-" + day);
                                AddDiscountActivity.this.year = year;
                                // the picker expects a zero-based month
                                AddDiscountActivity.this.month = monthOfYear - 1;
                                AddDiscountActivity.this.dayOfMonth = dayOfMonth;


                            }
                        }, year, month, dayOfMonth);

                // Dates before the screen's creation time cannot be picked. A later start date
                // clears an end date that falls before it.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;

            case R.id.lay_discount_end_date:

                DatePickerDialog datePickerDialog2 = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Same conversion and padding as the start picker, but only the
                                // end text is set and nothing else is cleared.
                                monthOfYear = monthOfYear + 1;
                                String month = String.valueOf(monthOfYear);
                                String day = String.valueOf(dayOfMonth);

                                if (month.length() == 1) {
                                    month = "0" + monthOfYear;
                                }

                                if (day.length() == 1) {
                                    day = "0" + dayOfMonth;
                                }

                                txt_discount_end_date.setText(year + "-" + month + "-" + day);
                                AddDiscountActivity.this.year = year;
                                // the picker expects a zero-based month
                                AddDiscountActivity.this.month = monthOfYear - 1;
                                AddDiscountActivity.this.dayOfMonth = dayOfMonth;


                            }
                        }, year, month, dayOfMonth);

                // The earliest end date comes from Utils.endDateMin, given the creation calendar
                // and the current start-date text.
                datePickerDialog2.getDatePicker().setMinDate(Utils.endDateMin(calendar, txt_discount_start_date.getText().toString().trim()));
                datePickerDialog2.show();

                break;
            case R.id.imageViewBack:
                finish();
                break;

            case R.id.btn_add:

                // Stays 0 when the text is empty or not an integer, because the parse exception is
                // swallowed; "abc" or "2.5" both yield 0.
                int dicount =0;

                try {
                    dicount = Integer.parseInt(et_dicount.getText().toString().trim());


                } catch (Exception e) {

                }


                // Runs before the empty-field test, so with the flag at "1" an empty discount
                // field shows you_can_not rather than please_enttt; with the flag at "0", zero or
                // negative amounts pass here.
                if(enableDiscount.equalsIgnoreCase("1")&& dicount<=0){
                    Toast.makeText(AddDiscountActivity.this, getResources().getString(R.string.you_can_not), Toast.LENGTH_SHORT).show();
                }else if (Utils.isEmptyOrNull(AddDiscountActivity.this, et_dicount.getText().toString().trim()) ||
                        Utils.isEmptyOrNull(AddDiscountActivity.this, txt_discount_start_date.getText().toString().trim()) ||
                        Utils.isEmptyOrNull(AddDiscountActivity.this, txt_discount_end_date.getText().toString().trim())) {

                    Toast.makeText(AddDiscountActivity.this, getResources().getString(R.string.please_enttt), Toast.LENGTH_SHORT).show();
                } else {

                    // The discount is sent as the trimmed text, not the parsed number, and the
                    // dates as the yyyy-MM-dd text shown on screen.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", ApiLocalStore.getInstance(AddDiscountActivity.this).getUserId());
                    params.put("language", ApiLocalStore.getInstance(AddDiscountActivity.this).getLanguage());
                    params.put("vendor_id", ApiLocalStore.getInstance(AddDiscountActivity.this).getVenderId());
                    params.put("discount", et_dicount.getText().toString().trim());
                    params.put("start_date", txt_discount_start_date.getText().toString().trim());
                    params.put("end_date", txt_discount_end_date.getText().toString().trim());
                    params.put("enable_discount",enableDiscount);
                    // The tag labels this request in the response callbacks, which here act the
                    // same whatever the tag.
                    sendRequestWithProgress("https://www.vendor-portal.example/vendorapp/add-discount-all-dishes", params, "adddiscountalldishes");

                }

                break;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_add_discount);
        ButterKnife.bind(this);
        // Captured once, so the minimum selectable date stays at the screen's creation time even
        // if it stays open past midnight.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(),AddDiscountActivity.this, "Vendor - Add Discount Page");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        // Any JSON reply, for any tag, shows its message and closes the screen.
        Toast.makeText(AddDiscountActivity.this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onResponse2(String response, String tag) {

        // Empty or null text is dropped silently; anything else is shown in a SingleActionDialog
        // built on the activity field inherited from BaseActivity.
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }

    }

    /**
     * Request errors are not shown to the user here.
     */
    @Override
    public void onError2(Throwable error, String tag) {

    }
}
