/*
 * Lets a vendor create a dish sub-category under a given category, or edit an existing one, with
 * English and Arabic names and an active flag. onCreate fills the form from intent extras and
 * picks add or edit mode by whether a sub_cat_id extra was supplied. The same subCategoryId then
 * decides the title, the screen name sent to Utils.trackScreen and which endpoint onClick posts
 * to. The request goes through BaseActivity's sendRequestWithProgress, and its reply arrives in
 * onJsonResponse. activeState holds "1" or "0" and is kept in step with the checkbox by the active
 * row's click handler.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.HashMap;

import org.json.JSONObject;

public class AddEditVenderDishCategoriesSubCategoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the active parameter. Toggling treats "1" (any case) as active and every other value
     * as inactive. The constructor sets "1", so a new sub-category starts active.
     */
    public String activeState;
    /**
     * Empty means add mode. Only a non-null sub_cat_id extra replaces it, which switches the
     * screen to edit mode.
     */
    public String subCategoryId = "";
    /**
     * Parent category sent as cat_id. Whenever extras exist, onCreate overwrites it with the
     * cat_id extra, so it is null if that key is absent.
     */
    public String categoryId = "";
    @BindView(R.id.btnAdd)
    public Button btnAdd;
    @BindView(R.id.imageViewIsActive)
    public CheckBox imageViewIsActive;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.linearLayActive)
    public LinearLayout linearLayActive;
    @BindView(R.id.edtTxtCategoryName)
    public EditText edtTxtCategoryName;
    @BindView(R.id.edtTxtCategoryNameAr)
    public EditText edtTxtCategoryNameAr;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;

    public AddEditVenderDishCategoriesSubCategoryActivity() {
        activeState = "1";
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        // Any reply to the add or edit request shows the message and closes the screen,
        // whether the server accepted it or not.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAdd:
                // Both names are trimmed before the check, so input made only of spaces counts as
                // empty and nothing is sent.
                if (Utils.isEmptyOrNull(this, edtTxtCategoryName.getText().toString().trim()) || Utils.isEmptyOrNull(this, edtTxtCategoryNameAr.getText().toString().trim())) {
                    Toast.makeText(this, getResources().getString(R.string.please_enttt), Toast.LENGTH_SHORT).show();
                    return;
                }
                // User, language and vendor ids come from the local store. The names are sent
                // trimmed, which matches the validation above.
                HashMap<String, String> requestQueryMap = new HashMap<>();
                requestQueryMap.put("user_id", ApiLocalStore.getInstance(this).getUserId());
                requestQueryMap.put("language", ApiLocalStore.getInstance(this).getLanguage());
                requestQueryMap.put("rest_id", ApiLocalStore.getInstance(this).getVenderId());
                requestQueryMap.put("name_en", edtTxtCategoryName.getText().toString().trim());
                requestQueryMap.put("name_ar", edtTxtCategoryNameAr.getText().toString().trim());
                requestQueryMap.put("active", activeState);
                requestQueryMap.put("cat_id", categoryId);
                // A non-empty sub-category id selects the edit endpoint and adds sub_cat_id.
                // Otherwise the same map, without that key, goes to the add endpoint.
                if (!Utils.isEmptyOrNull(this, subCategoryId)) {
                    requestQueryMap.put("sub_cat_id", subCategoryId);
                    sendRequestWithProgress("https://www.daleel1010.om/webservice/rest_sub_category_edit", requestQueryMap, "rest_main_category_add");
                    return;
                }
                sendRequestWithProgress("https://www.daleel1010.om/webservice/rest_sub_category_add", requestQueryMap, "rest_main_category_add");
                return;
            case R.id.imgViewBack:
                finish();
                return;
            // Tapping the row flips the state and mirrors it on the checkbox. For example, "1"
            // becomes "0" and the box is unchecked. A null state also ends as "0".
            case R.id.linearLayActive:
                if (activeState == null) {
                    activeState = "1";
                    activeState = "0";
                    imageViewIsActive.setChecked(false);
                } else if (activeState.equalsIgnoreCase("1")) {
                    activeState = "0";
                    imageViewIsActive.setChecked(false);
                } else {
                    activeState = "1";
                    imageViewIsActive.setChecked(true);
                }
            // The toggle case falls through to here, where it only returns.
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_dishcategory_fragment);
        ButterKnife.bind(this);
        try {
            // Without extras the constructor defaults remain (active "1", empty ids) and the form
            // opens blank in add mode.
            if (getIntent().getExtras() != null) {
                edtTxtCategoryName.setText(getIntent().getStringExtra("name"));
                edtTxtCategoryNameAr.setText(getIntent().getStringExtra("name_ar"));
                categoryId = getIntent().getStringExtra("cat_id");
                // A missing active extra means active. Any value other than "1" (case-insensitive)
                // leaves the box unchecked.
                if (getIntent().getStringExtra("active") != null) {
                    activeState = getIntent().getStringExtra("active");
                    if (activeState.equalsIgnoreCase("1")) {
                        imageViewIsActive.setChecked(true);
                    } else {
                        imageViewIsActive.setChecked(false);
                    }
                } else {
                    activeState = "1";
                    imageViewIsActive.setChecked(true);
                }
                if (getIntent().getStringExtra("sub_cat_id") != null) {
                    subCategoryId = getIntent().getStringExtra("sub_cat_id");
                }
            }
        } catch (Exception e) {
            // A failure while reading extras is printed and skipped; fields set before it keep
            // their values.
            e.printStackTrace();
        }
        // The title follows the mode that the extras established.
        if (!Utils.isEmptyOrNull(this, subCategoryId)) {
            txtCategoryTitle.setText(getResources().getString(R.string.edit_dish_sub_category));
        } else {
            txtCategoryTitle.setText(getResources().getString(R.string.add_dish_sub_category));
        }
        // Listeners are attached after ButterKnife.bind so the views are non-null. All three route
        // to onClick.
        btnAdd.setOnClickListener(this);
        linearLayActive.setOnClickListener(this);
        imgViewBack.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is reported again on every resume and uses the same add/edit test as the
        // title.
        if (!Utils.isEmptyOrNull(this, subCategoryId)) {
            Utils.trackScreen((DaleelApplication) getApplication(), this, "Vendor - Edit Dish Sub-Category Page");
        } else {
            Utils.trackScreen((DaleelApplication) getApplication(), this, "Vendor - Add Dish Sub-Category Page");
        }
    }

    @Override
    public void onResponse2(String message, String tag) {
        // A dialog opens only for a non-empty message.
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(this.activity, message, true);
        }
    }


    @Override
    public void onError2(Throwable error, String tag) {

    }
}
