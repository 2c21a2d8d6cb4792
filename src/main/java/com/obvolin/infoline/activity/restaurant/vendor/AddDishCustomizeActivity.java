/*
 * Collects one customization group for a dish and posts it to the dish_customize_save web service.
 * The group has English and Arabic names and subtitles, a selection mode, and a list of value
 * rows, each with an English name, an Arabic name and a price. onCreate reads the dish id from the
 * intent and inflates the first empty row, the add-more control inflates further rows into
 * flexBoxLayoutNumber, and the radio group switches selectionMode and shows the limit field only
 * in limit mode. Save and Next each rebuild customizeValues from the rows on screen, check for
 * blank fields and send the request. saveThenContinue, set before sending, tells onJsonResponse
 * whether to just close or to reopen this screen for the same dish.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click and checked-change listener, so button presses and mode changes
 * all arrive here and share the fields below; request results come back through the
 * onJsonResponse, onResponse2 and onError2 overrides.
 */
public class AddDishCustomizeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.radioGroupSelection)
    public RadioGroup radioGroupSelection;
    @BindView(R.id.btn_single)
    public RadioButton btn_single;
    @BindView(R.id.btn_limit)
    public RadioButton btn_limit;
    @BindView(R.id.limit_linear)
    public LinearLayout limit_linear;
    @BindView(R.id.btn_multi)
    public RadioButton btn_multi;
    @BindView(R.id.linearLayAddMore)
    public LinearLayout linearLayAddMore;
    @BindView(R.id.btnSave)
    public Button btnSave;
    @BindView(R.id.btnNext)
    public Button btnNext;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_name_ar)
    public TextView tv_name_ar;
    @BindView(R.id.tv_subTitile)
    public TextView tv_subTitile;
    @BindView(R.id.tv_subTitileAr)
    public TextView tv_subTitileAr;
    /**
     * Read only by parseLimit, which only runs while isLimitEnabled is true; text typed here is
     * ignored in the other two modes.
     */
    @BindView(R.id.limit_name_et)
    public EditText limit_name_et;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    /**
     * Holds one inflated row per value. Each row must contain views with ids tv_name, tv_name_ar
     * and tv_price. The first two ids are the same as the group-name fields bound above, so row
     * lookups must stay scoped to the row view.
     */
    @BindView(R.id.flexBoxLayoutNumber)
    public FlexboxLayout flexBoxLayoutNumber;

    public String dishId = "";
    /**
     * Sent as "multiselect". It starts at "1" and is changed only by onCheckedChanged, using the
     * codes in the comment below.
     */
    public String selectionMode = "1";

    /*0 - single mode, 1 - multiple, 2 - limit*/

    public JSONArray customizeValues = new JSONArray();
    /**
     * Scratch object that is reused. Each save loop replaces it once per row, and addCustomizeItem
     * writes blank placeholder fields into whichever object it holds at that moment.
     */
    public JSONObject currentValue = new JSONObject();

    /**
     * isLimitEnabled is true only while the limit radio button is checked; it decides whether
     * parseLimit runs and what "limit" is sent. saveThenContinue records which button sent the
     * last request, and is read back when the response arrives.
     */
    public boolean isLimitEnabled = false, saveThenContinue = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dishcustomization_fragment);
        // The @BindView fields stay null until this call, so it must follow setContentView and
        // come before any use of them below.
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            // With extras present but no "dish_id" key, String.valueOf turns the null into the
            // text "null". Without any extras, dishId keeps "".
            dishId = String.valueOf(getIntent().getExtras().getString("dish_id"));
        }

        // Scroll to bottom when view inflated:
        scrollView.post(() -> scrollView.scrollTo(0, flexBoxLayoutNumber.getBottom()));

        // All four controls share this activity's onClick, which dispatches on the view id.
        btnSave.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        linearLayAddMore.setOnClickListener(this);
        imgViewBack.setOnClickListener(this);

        // Initial status for the limit number, hide it:
        limit_linear.setVisibility(View.GONE);
        // This matches the hidden limit field, so pressing Save before any mode change takes the
        // non-limit branch.
        isLimitEnabled = false;

        // Add first item:
        addCustomizeItem(false);
        // Attaching the listener does not fire it for the layout's initial checked button, so
        // selectionMode stays "1" until the user changes the selection.
        radioGroupSelection.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                if (isLimitEnabled) {
                    // parseLimit has already shown the toast, so returning here sends nothing. For
                    // example, "0", "-2" or "abc" all stop at this point.
                    int limitNumber = parseLimit();
                    if (limitNumber <= 0) {
                        return;
                    }

                    // A false value makes onJsonResponse only finish the screen instead of
                    // reopening it.
                    saveThenContinue = false;
                    try {
                        // Rebuilt on every press, so entries from addCustomizeItem or an earlier
                        // press are dropped. After a failed check it holds only the rows before
                        // the first incomplete one.
                        customizeValues = new JSONArray();
                        View childView;

                        boolean isEmpty = false;

                        // Read [Name - Eng. / Name - Ar. / Price] input elements
                        try {
                            // Index i is the row's position on screen, so the sent array keeps
                            // screen order.
                            for (int i = 0; i < flexBoxLayoutNumber.getChildCount(); i++) {
                                currentValue = new JSONObject();
                                childView = flexBoxLayoutNumber.getChildAt(i);
                                EditText editText_name = childView.findViewById(R.id.tv_name);
                                EditText editText_name_ar = childView.findViewById(R.id.tv_name_ar);
                                EditText editText_price = childView.findViewById(R.id.tv_price);

                                // A row is incomplete if any of its three trimmed fields is empty
                                // as Utils.isEmptyOrNull judges it. The loop stops at the first
                                // such row, and the check below then skips the request.
                                if (Utils.isEmptyOrNull(activity, editText_name.getText().toString().trim()) ||
                                        Utils.isEmptyOrNull(activity, editText_name_ar.getText().toString().trim()) ||
                                        Utils.isEmptyOrNull(activity, editText_price.getText().toString().trim())
                                ) {
                                    isEmpty = true;
                                    break;
                                }
                                currentValue.put("value_name_en", editText_name.getText().toString().trim());
                                currentValue.put("value_name_ar", editText_name_ar.getText().toString().trim());
                                currentValue.put("price", editText_price.getText().toString().trim());

                                customizeValues.put(i, currentValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Both group names must be non-empty and every row complete. The subtitles
                        // are sent even when blank.
                        if (
                                !Utils.isEmptyOrNull(this, tv_name.getText().toString().trim()) &&
                                        !Utils.isEmptyOrNull(this, tv_name_ar.getText().toString().trim()) &&
                                        !isEmpty
                        ) {
                            HashMap<String, String> params = new HashMap<>();
                            // The "language" parameter carries language, which comes from
                            // BaseActivity. The category screen sends getLanguage() under this key
                            // instead.
                            params.put("language", language);
                            params.put("user_id", ApiLocalStore.getInstance(this).getUserId());
                            params.put("rest_id", ApiLocalStore.getInstance(this).getVenderId());
                            params.put("dish_id", dishId);
                            params.put("customize_name_en", tv_name.getText().toString().trim());
                            params.put("customize_name_ar", tv_name_ar.getText().toString().trim());
                            params.put("sub_title_en", tv_subTitile.getText().toString().trim());
                            params.put("sub_title_ar", tv_subTitileAr.getText().toString().trim());
                            params.put("multiselect", selectionMode);
                            // Example: an input of "3" sends limit "3". The non-limit branch
                            // always sends "0", and btnNext sends "limit" only in limit mode.
                            params.put("limit", "" + limitNumber);
                            // Serialized as a JSON array of objects with value_name_en,
                            // value_name_ar and price. Prices stay strings as typed, for example
                            // {"value_name_en":"Small","value_name_ar":"…","price":"2.5"}.
                            params.put("customize", customizeValues.toString());

                            // Send request
                            sendRequestWithProgress("https://www.service.example/webservice/dish_customize_save", params, "dish_customize_save");
                        } else {
                            // Shown when a group name or any row field is blank; nothing is sent
                            // and the form keeps its input.
                            Toast.makeText(activity, R.string.please_make_sure, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // This branch is the same as the limit branch except that there is no limit
                    // check and "limit" is fixed.
                    saveThenContinue = false;
                    try {
                        customizeValues = new JSONArray();
                        View childView;

                        boolean isEmpty = false;

                        // Read [Name - Eng. / Name - Ar. / Price] input elements
                        try {
                            for (int i = 0; i < flexBoxLayoutNumber.getChildCount(); i++) {
                                currentValue = new JSONObject();
                                childView = flexBoxLayoutNumber.getChildAt(i);
                                EditText editText_name = childView.findViewById(R.id.tv_name);
                                EditText editText_name_ar = childView.findViewById(R.id.tv_name_ar);
                                EditText editText_price = childView.findViewById(R.id.tv_price);

                                if (Utils.isEmptyOrNull(activity, editText_name.getText().toString().trim()) ||
                                        Utils.isEmptyOrNull(activity, editText_name_ar.getText().toString().trim()) ||
                                        Utils.isEmptyOrNull(activity, editText_price.getText().toString().trim())
                                ) {
                                    isEmpty = true;
                                    break;
                                }
                                currentValue.put("value_name_en", editText_name.getText().toString().trim());
                                currentValue.put("value_name_ar", editText_name_ar.getText().toString().trim());
                                currentValue.put("price", editText_price.getText().toString().trim());

                                customizeValues.put(i, currentValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (
                                !Utils.isEmptyOrNull(this, tv_name.getText().toString().trim()) &&
                                        !Utils.isEmptyOrNull(this, tv_name_ar.getText().toString().trim()) &&
                                        !isEmpty
                        ) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("language", language);
                            params.put("user_id", ApiLocalStore.getInstance(this).getUserId());
                            params.put("rest_id", ApiLocalStore.getInstance(this).getVenderId());
                            params.put("dish_id", dishId);
                            params.put("customize_name_en", tv_name.getText().toString().trim());
                            params.put("customize_name_ar", tv_name_ar.getText().toString().trim());
                            params.put("sub_title_en", tv_subTitile.getText().toString().trim());
                            params.put("sub_title_ar", tv_subTitileAr.getText().toString().trim());
                            params.put("multiselect", selectionMode);
                            params.put("limit", "0");
                            params.put("customize", customizeValues.toString());

                            // Send request
                            sendRequestWithProgress("https://www.service.example/webservice/dish_customize_save", params, "dish_customize_save");
                        } else {
                            Toast.makeText(activity, R.string.please_make_sure, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.btnNext:
                // In limit mode btnNext validates and sends "limit" like btnSave. Outside limit mode
                // it omits "limit". Otherwise only the success handling differs from btnSave.
                int nextLimitNumber = 0;
                if (isLimitEnabled) {
                    nextLimitNumber = parseLimit();
                    if (nextLimitNumber <= 0) {
                        return;
                    }
                }
                // A true value makes onJsonResponse open a fresh instance for the same dish after
                // a successful save.
                saveThenContinue = true;
                try {
                    customizeValues = new JSONArray();
                    View childView;

                    boolean isEmpty = false;

                    // Read [Name - Eng. / Name - Ar. / Price] input elements
                    try {
                        // This loop is the same read-and-validate loop Save uses, so changes to
                        // the row format must be made in all three copies.
                        for (int i = 0; i < flexBoxLayoutNumber.getChildCount(); i++) {
                            currentValue = new JSONObject();
                            childView = flexBoxLayoutNumber.getChildAt(i);
                            EditText editText_name = childView.findViewById(R.id.tv_name);
                            EditText editText_name_ar = childView.findViewById(R.id.tv_name_ar);
                            EditText editText_price = childView.findViewById(R.id.tv_price);

                            if (Utils.isEmptyOrNull(activity, editText_name.getText().toString().trim()) ||
                                    Utils.isEmptyOrNull(activity, editText_name_ar.getText().toString().trim()) ||
                                    Utils.isEmptyOrNull(activity, editText_price.getText().toString().trim())
                            ) {
                                isEmpty = true;
                                break;
                            }
                            currentValue.put("value_name_en", editText_name.getText().toString().trim());
                            currentValue.put("value_name_ar", editText_name_ar.getText().toString().trim());
                            currentValue.put("price", editText_price.getText().toString().trim());

                            customizeValues.put(i, currentValue);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (
                            !Utils.isEmptyOrNull(this, tv_name.getText().toString().trim()) &&
                                    !Utils.isEmptyOrNull(this, tv_name_ar.getText().toString().trim()) &&
                                    !isEmpty
                    ) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("language", language);
                        params.put("user_id", ApiLocalStore.getInstance(this).getUserId());
                        params.put("rest_id", ApiLocalStore.getInstance(this).getVenderId());
                        params.put("dish_id", dishId);
                        params.put("customize_name_en", tv_name.getText().toString().trim());
                        params.put("customize_name_ar", tv_name_ar.getText().toString().trim());
                        params.put("sub_title_en", tv_subTitile.getText().toString().trim());
                        params.put("sub_title_ar", tv_subTitileAr.getText().toString().trim());
                        params.put("multiselect", selectionMode);
                        if (isLimitEnabled) {
                            params.put("limit", "" + nextLimitNumber);
                        }
                        params.put("customize", customizeValues.toString());

                        sendRequestWithProgress("https://www.service.example/webservice/dish_customize_save", params, "dish_customize_save");
                    } else {
                        Toast.makeText(activity, R.string.please_make_sure, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linearLayAddMore:
                // A new row is added when the rows on screen are at least the entries in
                // customizeValues.
                if (flexBoxLayoutNumber.getChildCount() >= customizeValues.length()) {
                    // Example: after onCreate there is one row and customizeValues has one entry,
                    // so 1 >= 1 and a second row is added, growing customizeValues to two entries.
                    // After a Save that read three complete rows, the counts are 3 and 3, and a
                    // row is added again.
                    addCustomizeItem(true);
                }
                break;
            case R.id.imgViewBack:
                // Closes without saving; any rows typed so far are discarded.
                finish();
                break;
        }
    }

    /**
     * Parses the limit input, giving 0 for empty or non-numeric text. A value of zero or less also
     * shows the invalid-limit toast.
     */
    private int parseLimit() {
        int limitNumber = 0;
        try {
            // There is no trim, so " 3" fails parseInt and counts as 0. A value beyond the int
            // range, such as "99999999999", also throws and becomes 0.
            limitNumber = Integer.parseInt(limit_name_et.getText().toString());
        } catch (Exception e) {
        }
        if (limitNumber <= 0) {
            Toast.makeText(this, getResources().getString(R.string.please_enter_valid_limit_value), Toast.LENGTH_LONG).show();
        }
        return limitNumber;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the screen name is reported each time the page comes back into
        // view, not just once.
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Vendor - Add Dish Customization Page");
    }

    @Override
    public void onResponse2(String message, String tag) {
        // Messages with content are shown in a dialog; empty ones are ignored.
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true);
        }
    }

    @Override
    public void onJsonResponse(JSONObject response, String successMessage, String tag) {
        // Only the save tag is handled. Both buttons use it, and saveThenContinue tells them
        // apart.
        if (tag.equalsIgnoreCase("dish_customize_save")) {
            if (saveThenContinue) {
                // This will start a new customize item, of the same dish, and an empty view will be shown on the said screen:
                startActivity(new Intent(AddDishCustomizeActivity.this, AddDishCustomizeActivity.class).putExtra("dish_id", dishId));
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {

    }

    /**
     * Appends a blank row to flexBoxLayoutNumber and a matching placeholder entry to
     * customizeValues at the row's index. onCreate passes false so the first row does not move the
     * view; the add-more control passes true to bring the new row into view.
     */
    public final void addCustomizeItem(boolean shouldScroll) {
        try {
            currentValue.put("value_name_en", "");
            currentValue.put("value_name_ar", "");
            currentValue.put("price", "");

            // The flex item count is read before addView, so it equals the new row's index: 0 for
            // the first row, 1 for the second. The JSON entry and the view therefore line up.
            customizeValues.put(flexBoxLayoutNumber.getFlexItemCount(), currentValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LinearLayout itemLinearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_dish_customize_item, null);
        // Inflating with a null parent drops the root's layout parameters from the XML, so full
        // width and wrapped height are set here explicitly.
        itemLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        flexBoxLayoutNumber.addView(itemLinearLayout);

        // Scroll to bottom/only if the "Add New Item" button was clicked
        scrollView.post(() -> {
            if (shouldScroll) {
                scrollView.scrollTo(0, flexBoxLayoutNumber.getBottom());
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each radio id maps to a selectionMode code, and isLimitEnabled and the limit field's
        // visibility change together. Hiding the field does not clear its text, so an earlier
        // limit reappears when limit mode is chosen again.
        switch (checkedId){
            case R.id.btn_single:
                /*0 - single mode, 1 - multiple, 2 - limit*/

                isLimitEnabled = false;
                limit_linear.setVisibility(View.GONE);
                selectionMode = "0";
                break;
            case R.id.btn_multi:
                isLimitEnabled = false;
                limit_linear.setVisibility(View.GONE);
                selectionMode = "1";
                break;
            case R.id.btn_limit:
                isLimitEnabled = true;
                selectionMode = "2";
                limit_linear.setVisibility(View.VISIBLE);
                break;

        }

    }
}
