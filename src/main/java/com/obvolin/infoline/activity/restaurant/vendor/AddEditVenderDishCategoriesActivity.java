/*
 * Adds or edits a restaurant dish category that has English and Arabic names and an active flag.
 * onCreate fills the form from intent extras. A non-empty "id" extra switches the title and
 * analytics name to edit mode, and the request then goes to the edit endpoint with cat_id;
 * otherwise it goes to the add endpoint. The active row toggles activeStatus between "1" and "0"
 * and keeps the checkbox in step. Any JSON success response shows its message and closes the
 * screen.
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

public class AddEditVenderDishCategoriesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edtTxtCategoryName)
    public EditText edtTxtCategoryName;
    @BindView(R.id.edtTxtCategoryNameAr)
    public EditText edtTxtCategoryNameAr;
    @BindView(R.id.linearLayActive)
    public LinearLayout linearLayActive;
    @BindView(R.id.btnAdd)
    public Button btnAdd;
    /**
     * Only displays the state; the request sends activeStatus, not this checkbox's checked state,
     * so the two must be updated together.
     */
    @BindView(R.id.imageViewIsActive)
    public CheckBox imageViewIsActive;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    /**
     * An empty value means add mode. It decides the title, the endpoint, whether cat_id is sent,
     * and the analytics screen name.
     */
    public String categoryId="";
    /**
     * The default is "1", so a new category is active unless the user toggles it.
     */
    public String activeStatus = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_dishcategory_fragment);
        ButterKnife.bind(this);


        try{
            // Without extras, the form opens empty in add mode with the category active.
            if(this.getIntent().getExtras()!=null){
                edtTxtCategoryName.setText(this.getIntent().getStringExtra("name"));
                edtTxtCategoryNameAr.setText(this.getIntent().getStringExtra("name_ar"));

                if(this.getIntent().getStringExtra("active") != null){
                    activeStatus = this.getIntent().getStringExtra("active");
                    // Any value other than "1", compared case-insensitively, shows the category as
                    // inactive; activeStatus keeps the raw extra value.
                    if(
                            activeStatus.equalsIgnoreCase("1")
                    ){
                        imageViewIsActive.setChecked(true);
                    }else{
                        imageViewIsActive.setChecked(false);
                    }
                }else{
                    // A missing "active" extra defaults to active.
                    activeStatus = "1";
                    imageViewIsActive.setChecked(true);
                }

                if(this.getIntent().getStringExtra("id")!=null){
                    categoryId = this.getIntent().getStringExtra("id");
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            // If reading the extras fails, the active status falls back to "1".
            activeStatus = "1";
        }


        if(!Utils.isEmptyOrNull(this, categoryId)) {
            txtCategoryTitle.setText(getResources().getString(R.string.edit_dish_category));
        }else{
            txtCategoryTitle.setText(getResources().getString(R.string.add_dish_category));
        }


        btnAdd.setOnClickListener(this);
        linearLayActive.setOnClickListener(this);
        imgViewBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                // Both trimmed names must be non-empty; otherwise only the toast is shown and no
                // request is made.
                if(
                        !Utils.isEmptyOrNull(this, edtTxtCategoryName.getText().toString().trim())
                                &&
                                !Utils.isEmptyOrNull(this, edtTxtCategoryNameAr.getText().toString().trim())
                ){

                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", ApiLocalStore.getInstance(this).getUserId());
                    // Language comes from ApiLocalStore here, not from the BaseActivity field.
                    params.put("language", ApiLocalStore.getInstance(this).getLanguage());
                    params.put("rest_id", ApiLocalStore.getInstance(this).getVenderId());
                    params.put("name_en", edtTxtCategoryName.getText().toString().trim());
                    params.put("name_ar", edtTxtCategoryNameAr.getText().toString().trim());
                    params.put("active", activeStatus);
                    // cat_id is sent only in edit mode, which also switches the endpoint below.
                    if(!Utils.isEmptyOrNull(this, categoryId)) {
                        params.put("cat_id", categoryId);
                        // The edit request uses the add tag as well; onJsonResponse ignores the
                        // tag either way.
                        sendRequestWithProgress("https://www.service.example/webservice/rest_main_category_edit", params, "rest_main_category_add");
                    }else{
                        sendRequestWithProgress("https://www.service.example/webservice/rest_main_category_add", params, "rest_main_category_add");
                    }
                }else{
                    Toast.makeText(this, getResources().getString(R.string.please_enttt), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.linearLayActive:
                if(activeStatus==null){
                    activeStatus = "1";
                    activeStatus = "0";
                    imageViewIsActive.setChecked(false);
                }else if(activeStatus.equalsIgnoreCase("1")){
                    activeStatus = "0";
                    imageViewIsActive.setChecked(false);
                }else {
                    activeStatus = "1";
                    imageViewIsActive.setChecked(true);
                }
                break;
            case R.id.imgViewBack:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics name is chosen with the same categoryId test as the title.
        if(!Utils.isEmptyOrNull(this, categoryId)) {
            Utils.trackScreen((DaleelApplication) getApplication(), this, "Vendor - Edit Dish Category Page");
        }else{
            Utils.trackScreen((DaleelApplication) getApplication(), this, "Vendor - Add Dish Category Page");
        }
    }

    @Override
    public void onResponse2(String message, String tag) {
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true);
        }
    }

    @Override
    public void onJsonResponse(JSONObject response, String successMessage, String tag) {
        // The tag and the response body are not read, so any success response on this screen shows
        // the message and closes the screen.
        Toast.makeText(this, successMessage, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onError2(Throwable error, String tag) {

    }
}
