/*
 * Lets a vendor edit one dish customisation. The intent supplies a CustomisationDetail, a dish id,
 * a selection mode and a limit. onCreate shows the names and subtitles and inflates one editable
 * row per stored value, or one blank row when there are none, while the radio group keeps
 * multiSelect and limitEnabled in step with the chosen mode. Save and Next both read every row
 * back into valuesArray, stop with a toast when a required field is blank, and post the form with
 * the tag dish_edit_customize_save. onJsonResponse then closes the screen, first opening
 * AddDishCustomizeActivity for the same dish when Next started the request.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeSingleItem.CustomisationDetail;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks and radio-group changes; onJsonResponse, onError2 and onResponse2 receive
 * the results of requests sent through the inherited sendRequestWithProgress.
 */
public class EditDishCustomizeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    /**
     * Not bound to the layout; Save and Next set it to each row's imageViewCross while looping, so
     * it ends up holding the row the loop stopped on.
     */
    public ImageView crossImage;
    @BindView(R.id.tv_name_ar)
    public TextView tv_name_ar;
    @BindView(R.id.tv_subTitile)
    public TextView tv_subTitile;
    @BindView(R.id.tv_subTitileAr)
    public TextView tv_subTitileAr;
    @BindView(R.id.radioGroupSelection)
    public RadioGroup radioGroupSelection;
    @BindView(R.id.btn_multi)
    public RadioButton btn_multi;
    /**
     * True only while the limit mode is selected; Save uses it to choose between parsing
     * limit_name_et and sending 0.
     */
    public boolean limitEnabled;
    @BindView(R.id.btn_single)
    public RadioButton btn_single;
    @BindView(R.id.linearLayAddMore)
    public LinearLayout linearLayAddMore;
    @BindView(R.id.btnSave)
    public Button btnSave;
    @BindView(R.id.btnNext)
    public Button btnNext;
    /**
     * Comes from the intent extra customisation_array; its values list is matched to the rows by
     * index, so row i takes the cust_val_id of values.get(i).
     */
    public CustomisationDetail customisation;
    /**
     * Rebuilt from the rows on each Save or Next; before that, onCreate and addValueRow put one
     * entry per row at index getFlexItemCount(), and the add-more check compares the row count
     * with its length.
     */
    public JSONArray valuesArray = new JSONArray();
    /**
     * Object for the row being built; Save and Next replace it with a fresh one for each row.
     */
    public JSONObject valueObject = new JSONObject();
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.btn_limit)
    public RadioButton btn_limit;
    @BindView(R.id.limit_linear)
    public LinearLayout limit_linear;
    @BindView(R.id.limit_name_et)
    public EditText limit_name_et;
    public String placeholder = "";
    public String dishId = "";
    /**
     * Set by the button that sent the request so that onJsonResponse knows whether to open
     * AddDishCustomizeActivity after the save.
     */
    public boolean nextPressed;
    /**
     * A third value, "2", marks the limit mode, set in onCreate when the intent limit is positive
     * and by onCheckedChanged for btn_limit.
     */
    public String multiSelect = "1";//1 means multi and 0 means single
    @BindView(R.id.flexBoxLayoutNumber)
    public FlexboxLayout flexBoxLayoutNumber;
    /**
     * Taken from the intent's limit extra, which getInt returns as 0 when absent; Save overwrites
     * it with the parsed field, or with 0 outside the limit mode.
     */
    public int limit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dishcustomization_fragment);
        ButterKnife.bind(this);
        // The limit panel starts hidden and is shown below only when the intent carries a positive
        // limit.
        limit_linear.setVisibility(View.GONE);
        limitEnabled = false;
        if (getIntent().getExtras() != null) {
            customisation = (CustomisationDetail) getIntent().getExtras().getSerializable("customisation_array");
            dishId = getIntent().getExtras().getString("dish_id");
            multiSelect = getIntent().getExtras().getString("multi_select");
            limit = getIntent().getExtras().getInt("limit");
        }
        // A positive limit wins over the stored flag: multi_select "1" with limit 3 checks
        // btn_limit, shows 3 and sets multiSelect to "2". Otherwise "0" checks single, and any
        // other non-empty value checks multi. Null, an empty string or the text "null" falls back
        // to "1" without checking a button.
        if(multiSelect != null ) {
            if (!multiSelect.equals("") && !multiSelect.equalsIgnoreCase("null")) {
                if (limit > 0) {
                    limit_linear.setVisibility(View.VISIBLE);
                    limit_name_et.setText(limit + "");
                    btn_limit.setChecked(true);
                    limitEnabled = true;
                    multiSelect = "2";
                } else if (multiSelect.equalsIgnoreCase("0")) {
                    btn_single.setChecked(true);
                    btn_multi.setChecked(false);
                } else {
                    btn_multi.setChecked(true);
                    btn_single.setChecked(false);
                }
            } else {
                multiSelect = "1";
            }
        } else {
            multiSelect = "1";
        }
        // Posted so that the scroll runs after layout, when flexBoxLayoutNumber has a real bottom.
        scrollView.post(() -> scrollView.scrollTo(0, flexBoxLayoutNumber.getBottom()));
        btnSave.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnNext.setVisibility(View.INVISIBLE);
        imgViewBack.setOnClickListener(this);
        linearLayAddMore.setOnClickListener(this);
        tv_name.setText(customisation.getNameEn());
        tv_name_ar.setText(customisation.getNameAr());
        tv_subTitile.setText(customisation.getSubtitleEn());
        tv_subTitileAr.setText(customisation.getSubtitleAr());
        // One row per stored value, with its three EditTexts filled from that value; row i is
        // found with getChildAt(i) because rows are appended to the container in order.
        if (customisation.getValues().size() > 0) {
            for (int i = 0; i < customisation.getValues().size(); i++) {
                try {
                    valueObject.put("value_name_en", customisation.getValues().get(i).getCustValNameEn());
                    valueObject.put("value_name_ar", customisation.getValues().get(i).getCustValNameAr());
                    valueObject.put("price", customisation.getValues().get(i).getAddOnPrice());
                    valueObject.put("cust_val_id", customisation.getValues().get(i).getCustValId());
                    valuesArray.put(flexBoxLayoutNumber.getFlexItemCount(), valueObject);
                    LinearLayout flexView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_dish_customize_item, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    flexView.setLayoutParams(layoutParams);
                    flexBoxLayoutNumber.addView(flexView);
                    View childAt = flexBoxLayoutNumber.getChildAt(i);
                    EditText nameEnEditText = childAt.findViewById(R.id.tv_name);
                    EditText nameArEditText = childAt.findViewById(R.id.tv_name_ar);
                    EditText priceEditText = childAt.findViewById(R.id.tv_price);
                    nameEnEditText.setText(customisation.getValues().get(i).getCustValNameEn());
                    nameArEditText.setText(customisation.getValues().get(i).getCustValNameAr());
                    priceEditText.setText(customisation.getValues().get(i).getAddOnPrice() + "");
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(0, flexBoxLayoutNumber.getBottom());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // With no stored values there is one blank row, added without scrolling.
            addValueRow(false);
        }
        // Registered after the saved mode has been checked above, so that those setChecked calls
        // do not run onCheckedChanged.
        radioGroupSelection.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name each time the activity comes to the foreground.
        Utils.trackScreen((DaleelApplication) getApplication(), EditDishCustomizeActivity.this, "Vendor - Edit Dish Customization Page");
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        // Only the save tag is handled; replies with other tags are ignored.
        if (tag.equalsIgnoreCase("dish_edit_customize_save")) {
            if (nextPressed) {
                Intent intent = new Intent(this, AddDishCustomizeActivity.class);
                intent.putExtra("dish_id", dishId);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onError2(Throwable e, String tag) {
    }

    @Override
    public void onResponse2(final String responseString, final String tag) {
        // A non-empty raw response is shown in a SingleActionDialog; an empty one is dropped.
        if (!TextUtils.isEmpty(responseString)) {
            new SingleActionDialog(activity, responseString, true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Single sends "0", multi sends "1" and limit sends "2"; only the limit choice shows the
        // limit field and enables its check on Save.
        switch (checkedId) {
            case R.id.btn_single:
                limitEnabled = false;
                limit_linear.setVisibility(View.GONE);
                multiSelect = "0";
                break;
            case R.id.btn_multi:
                limitEnabled = false;
                limit_linear.setVisibility(View.GONE);
                multiSelect = "1";
                break;
            case R.id.btn_limit:
                limitEnabled = true;
                multiSelect = "2";
                limit_linear.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgViewBack:
                finish();
                break;
            case R.id.linearLayAddMore:
                // Adds a row when the row count is at least the tracked array length. After Save
                // has rebuilt a shorter valuesArray, rows can still be added.
                if (flexBoxLayoutNumber.getChildCount() >= valuesArray.length()) {
                    addValueRow(true);
                }
                break;
            case R.id.btnSave:
                // In limit mode the field must parse to a positive int. Text such as "abc", or an
                // empty field, fails to parse and becomes 0, and both 0 and -2 stop with a toast
                // before any row is read.
                if (limitEnabled) {
                    String limit_str = limit_name_et.getText().toString();
                    try {
                        limit = Integer.parseInt(limit_str);
                    } catch (Exception e) {
                        limit = 0;
                    }
                    if (limit <= 0) {
                        Toast.makeText(this, getResources().getString(R.string.please_enter_valid_limit_value), Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    // The other modes always send a limit of 0.
                    limit = 0;
                }
                nextPressed = false;
                try {
                    // Starts from an empty array so that the request holds exactly the rows read
                    // now.
                    valuesArray = new JSONArray();
                    boolean blankFlag = false;

                    try {
                        for (int i = 0; i < flexBoxLayoutNumber.getChildCount(); i++) {
                            valueObject = new JSONObject();
                            View childAt = flexBoxLayoutNumber.getChildAt(i);
                            EditText nameEnEditText = childAt.findViewById(R.id.tv_name);
                            EditText nameArEditText = childAt.findViewById(R.id.tv_name_ar);
                            EditText priceEditText = childAt.findViewById(R.id.tv_price);
                            crossImage = childAt.findViewById(R.id.imageViewCross);
                            // A row with any blank field stops the loop, and the flag makes the
                            // later check show a toast instead of sending.
                            if (Utils.isEmptyOrNull(activity, nameEnEditText.getText().toString().trim()) || Utils.isEmptyOrNull(activity, nameArEditText.getText().toString().trim()) || Utils.isEmptyOrNull(activity, priceEditText.getText().toString().trim())) {
                                blankFlag = true;
                                break;
                            }
                            valueObject.put("value_name_en", nameEnEditText.getText().toString().trim());
                            valueObject.put("value_name_ar", nameArEditText.getText().toString().trim());
                            valueObject.put("price", priceEditText.getText().toString().trim());
                            int custValIdNumber;
                            // Row i takes the id of values.get(i). A row beyond the stored values
                            // throws here and falls back to 0, which is sent as an empty
                            // cust_val_id. For example, with 2 stored values a third added row
                            // goes out with cust_val_id "".
                            try {
                                custValIdNumber = customisation.getValues().get(i).getCustValId();
                            } catch (Exception e) {
                                e.printStackTrace();
                                custValIdNumber = 0;
                            }
                            String custValId = String.valueOf(custValIdNumber);
                            if (!Utils.isEmptyOrNull(this, custValId)) {
                                if (custValId.equalsIgnoreCase("0")) {
                                    valueObject.put("cust_val_id", "");
                                } else
                                    valueObject.put("cust_val_id", custValId);
                            } else
                                valueObject.put("cust_val_id", "");
                            valuesArray.put(i, valueObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The English and Arabic customisation names must also be non-empty.
                    if (Utils.isEmptyOrNull(this, tv_name.getText().toString().trim()) || Utils.isEmptyOrNull(this, tv_name_ar.getText().toString().trim()) || blankFlag) {
                        Toast.makeText(activity, R.string.please_make_sure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    HashMap<String, String> params = new HashMap<>();
                    // The "language" parameter is filled from language as written.
                    params.put("language", language);
                    // The user and vendor ids come from ApiLocalStore rather than from the intent.
                    params.put("user_id", ApiLocalStore.getInstance(EditDishCustomizeActivity.this).getUserId());
                    params.put("rest_id", ApiLocalStore.getInstance(EditDishCustomizeActivity.this).getVenderId());
                    params.put("dish_id", dishId);
                    params.put("customize_name_en", tv_name.getText().toString().trim());
                    params.put("customize_name_ar", tv_name_ar.getText().toString().trim());
                    params.put("sub_title_en", tv_subTitile.getText().toString().trim());
                    params.put("sub_title_ar", tv_subTitileAr.getText().toString().trim());
                    params.put("multiselect", multiSelect);
                    params.put("customize_id", customisation.getCustomisationId() + "");
                    // The rows travel as one JSON array string, each object holding value_name_en,
                    // value_name_ar, price and cust_val_id.
                    params.put("customize", valuesArray.toString());
                    params.put("limit", limit + "");
                    String url = "https://www.listings.example/webservice/dish_edit_customize_save";
                    // The tag sends the reply to the save branch of onJsonResponse.
                    sendRequestWithProgress(url, params, "dish_edit_customize_save");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnNext:
                // Reads and checks the rows as Save does, but sets nextPressed so that a
                // successful reply opens AddDishCustomizeActivity; this request carries no limit
                // parameter and does no limit parsing.
                nextPressed = true;
                try {
                    valuesArray = new JSONArray();
                    boolean blankFlag = false;

                    try {
                        for (int i = 0; i < flexBoxLayoutNumber.getChildCount(); i++) {
                            valueObject = new JSONObject();
                            View childAt = flexBoxLayoutNumber.getChildAt(i);
                            EditText nameEnEditText = childAt.findViewById(R.id.tv_name);
                            EditText nameArEditText = childAt.findViewById(R.id.tv_name_ar);
                            EditText priceEditText = childAt.findViewById(R.id.tv_price);
                            crossImage = childAt.findViewById(R.id.imageViewCross);
                            if (Utils.isEmptyOrNull(activity, nameEnEditText.getText().toString().trim()) || Utils.isEmptyOrNull(activity, nameArEditText.getText().toString().trim()) || Utils.isEmptyOrNull(activity, priceEditText.getText().toString().trim())) {
                                blankFlag = true;
                                break;
                            }
                            valueObject.put("value_name_en", nameEnEditText.getText().toString().trim());
                            valueObject.put("value_name_ar", nameArEditText.getText().toString().trim());
                            valueObject.put("price", priceEditText.getText().toString().trim());
                            int custValIdNumber;
                            try {
                                custValIdNumber = customisation.getValues().get(i).getCustValId();
                            } catch (Exception e) {
                                e.printStackTrace();
                                custValIdNumber = 0;
                            }
                            String custValId = String.valueOf(custValIdNumber);
                            if (!Utils.isEmptyOrNull(this, custValId)) {
                                if (custValId.equalsIgnoreCase("0")) {
                                    valueObject.put("cust_val_id", "");
                                } else
                                    valueObject.put("cust_val_id", custValId);
                            } else
                                valueObject.put("cust_val_id", "");
                            valuesArray.put(i, valueObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (Utils.isEmptyOrNull(this, tv_name.getText().toString().trim()) || Utils.isEmptyOrNull(this, tv_name_ar.getText().toString().trim()) || blankFlag) {
                        Toast.makeText(activity, R.string.please_make_sure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("language", language);
                    params.put("user_id", ApiLocalStore.getInstance(EditDishCustomizeActivity.this).getUserId());
                    params.put("rest_id", ApiLocalStore.getInstance(EditDishCustomizeActivity.this).getVenderId());
                    params.put("dish_id", dishId);
                    params.put("customize_name_en", tv_name.getText().toString().trim());
                    params.put("customize_name_ar", tv_name_ar.getText().toString().trim());
                    params.put("sub_title_en", tv_subTitile.getText().toString().trim());
                    params.put("sub_title_ar", tv_subTitileAr.getText().toString().trim());
                    params.put("multiselect", multiSelect);
                    params.put("customize_id", customisation.getCustomisationId() + "");
                    params.put("customize", valuesArray.toString());
                    String url = "https://www.listings.example/webservice/dish_edit_customize_save";
                    sendRequestWithProgress(url, params, "dish_edit_customize_save");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Appends one blank row. A blank entry goes into valuesArray at getFlexItemCount(), the row
     * count before the add, so the array length keeps pace with the rows. The row view is then
     * inflated full-width and added, and scroll decides whether the posted scroll to the bottom
     * runs.
     */
    public final void addValueRow(boolean scroll) {
        try {
            valueObject.put("value_name_en", "");
            valueObject.put("value_name_ar", "");
            valueObject.put("price", "");
            valuesArray.put(flexBoxLayoutNumber.getFlexItemCount(), valueObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LinearLayout flexView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_dish_customize_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        flexView.setLayoutParams(layoutParams);
        flexBoxLayoutNumber.addView(flexView);
        // Posted so that the new row has been laid out before the scroll measures the bottom.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scroll)
                    scrollView.scrollTo(0, flexBoxLayoutNumber.getBottom());
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
