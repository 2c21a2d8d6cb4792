/*
 * Runs the vendor screen for adding a dish: it loads categories and subcategories from a web
 * service into two spinners, keeps the price, discount percent and after-discount price fields in
 * step, checks the form, and posts the dish as string form parameters. The string flags veg,
 * discount, customize, basePriceAv and active hold "0" or "1". The radio group and click handlers
 * flip them, and they decide which fields are enabled and which save checks apply. Replies come
 * back through onJsonResponse, keyed by the tag given to each request. The category reply must
 * arrive before either spinner has items to select. After a successful add, a customizable dish
 * goes on to AddDishCustomizeActivity with the returned dish id, and any other dish just closes
 * the screen.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.imagepicker.ImageBean;
import com.obvolin.infoline.imagepicker.image.ImagePicker;
import com.obvolin.infoline.models.restaurant.vendor.catSubcat.Category;
import com.obvolin.infoline.models.restaurant.vendor.catSubcat.DishCategoriesSubCategoryItem;
import com.obvolin.infoline.models.restaurant.vendor.catSubcat.SubCat;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every clickable view and all four radio groups report to this one activity, and the handlers
 * tell the sources apart by switching on the view id.
 */
public class AddDishActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Set to this activity in onCreate and used as the Context for toasts and for the
     * Utils.isEmptyOrNull checks.
     */
    public Activity activity;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.ev_dish_name_en)
    public EditText ev_dish_name_en;
    @BindView(R.id.ev_dish_name_ar)
    public EditText ev_dish_name_ar;
    @BindView(R.id.ev_sub_title_en)
    public EditText ev_sub_title_en;
    @BindView(R.id.ev_sub_title_ar)
    public EditText ev_sub_title_ar;
    @BindView(R.id.et_cat_name_select)
    public Spinner et_cat_name_select;
    @BindView(R.id.et_sub_cat_name_select)
    public Spinner et_sub_cat_name_select;
    @BindView(R.id.rg_dish_type)
    public RadioGroup rg_dish_type;
    @BindView(R.id.rg_dish_discount)
    public RadioGroup rg_dish_discount;
    @BindView(R.id.rg_dish_cust)
    public RadioGroup rg_dish_cust;
    @BindView(R.id.rg_dish_base_price_av)
    public RadioGroup rg_dish_base_price_av;
    @BindView(R.id.ev_dish_price)
    public EditText ev_dish_price;
    @BindView(R.id.ev_dish_price_discount)
    public EditText ev_dish_price_discount;
    @BindView(R.id.ev_dish_price_after_discount)
    public EditText ev_dish_price_after_discount;
    @BindView(R.id.ev_dish_start_date)
    public TextView ev_dish_start_date;
    @BindView(R.id.ev_dish_end_date)
    public TextView ev_dish_end_date;
    @BindView(R.id.btnSave)
    public Button btnSave;
    @BindView(R.id.rb_base_price_av_no)
    public RadioButton rb_base_price_av_no;
    @BindView(R.id.rb_base_price_av_yes)
    public RadioButton rb_base_price_av_yes;
    @BindView(R.id.imageViewDishImage)
    public ImageView imageViewDishImage;
    @BindView(R.id.linearLayActive)
    public LinearLayout linearLayActive;
    @BindView(R.id.imageViewActive)
    public CheckBox imageViewActive;
    @BindView(R.id.layBasePriceAva)
    public LinearLayout layBasePriceAva;

    /**
     * Null until the get_cat_subcat reply is parsed in onJsonResponse. Both adapters and both
     * spinner listeners index into it, so nothing may read it before that reply arrives.
     */
    public DishCategoriesSubCategoryItem categoryItems;
    /**
     * Flags are "0"/"1" strings because they go straight into the request parameters. The defaults
     * are veg, no discount, not customizable, base price available and active. catId stays empty
     * until a category is picked, and subCatId "0" stands for no subcategory.
     */
    public String veg = "1", discount = "0", customize = "0",
            basePriceAv = "1", catId = "", subCatId = "0", active = "1";
    /**
     * Holds the picked image, decoded in onActivityResult. It is only turned into Base64 when Save
     * is pressed, and null means the dish is sent with an empty image.
     */
    public Bitmap dishBitmap;
    /**
     * Seeds for both date pickers. month is zero-based like Calendar.MONTH, and either picker
     * writes back its last choice, so the next dialog opens on that date.
     */
    public int year, month, day;
    // Guards that keep the discount and after-discount watchers from re-triggering each other
    public boolean discountChanged, afterDiscountChanged;
    /**
     * Snapshot of the current time, taken in onCreate. It is the earliest selectable start date
     * and the base passed to Utils.endDateMin for the end date.
     */
    public Calendar calendar;
    /**
     * Stays -1 until the category spinner reports a selection. The save check relies on get(-1)
     * throwing so that the subcategory count stays 0.
     */
    public int selectedCatPosition = -1;
    /**
     * Base64 JPEG of dishBitmap, or empty. It is filled in by the Save handler just before
     * buildParams reads it.
     */
    public String dishImage = "";

    /**
     * Called from onCreate after ButterKnife.bind; before binding, the bound view fields are null
     * and registering listeners would fail.
     */
    public final void bindListeners() {
        btnSave.setOnClickListener(this);
        imgViewBack.setOnClickListener(this);
        imageViewDishImage.setOnClickListener(this);
        ev_dish_start_date.setOnClickListener(this);
        ev_dish_end_date.setOnClickListener(this);
        linearLayActive.setOnClickListener(this);

        rg_dish_discount.setOnCheckedChangeListener(this);
        rg_dish_cust.setOnCheckedChangeListener(this);
        rg_dish_base_price_av.setOnCheckedChangeListener(this);
        rg_dish_type.setOnCheckedChangeListener(this);
    }

    /**
     * Reads each field's text at the moment it is called. On save it runs after blank price fields
     * have been given defaults, so a missing price is sent as "0.000" and a missing discount as
     * "0". The keys here are the add_dish request parameters.
     */
    public final HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("language", language);
        params.put("user_id", ApiLocalStore.getInstance(this).getUserId());
        params.put("rest_id", ApiLocalStore.getInstance(this).getVenderId());
        params.put("dish_cat_id", catId);
        params.put("dish_sub_cat_id", subCatId);
        params.put("dish_name_en", ev_dish_name_en.getText().toString().trim());
        params.put("dish_name_ar", ev_dish_name_ar.getText().toString().trim());
        params.put("dish_sub_name_en", ev_sub_title_en.getText().toString().trim());
        params.put("dish_sub_name_ar", ev_sub_title_ar.getText().toString().trim());
        params.put("veg", veg);
        params.put("discount", discount);
        params.put("dish_price", ev_dish_price.getText().toString().trim());
        params.put("dish_discount", ev_dish_price_discount.getText().toString().trim());
        params.put("dish_after_discount_price", ev_dish_price_after_discount.getText().toString().trim());
        // Both dates are yyyy-MM-dd strings written by the pickers, or empty when no discount was
        // set, because switching the discount off clears them.
        params.put("discount_start_date", ev_dish_start_date.getText().toString().trim());
        params.put("discount_end_date", ev_dish_end_date.getText().toString().trim());
        params.put("customize_available", customize);
        params.put("active", active);
        params.put("dish_image", dishImage);
        return params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ImagePicker.IMAGE_PICKER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    List<ImageBean> list = (List<ImageBean>) data.getSerializableExtra("EXTRA_IMAGE_PATH");
                    dishBitmap = BitmapFactory.decodeFile(list.get(0).getImagePath());
                    imageViewDishImage.setImageBitmap(dishBitmap);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.rg_dish_type:
                if (veg.equalsIgnoreCase("1")) {
                    veg = "0";
                } else {
                    veg = "1";
                }
                break;
            // Turning the discount off disables the discount and date fields, empties them and
            // restores their placeholder hints, so stale values are not sent. Turning it on
            // enables the percent and date fields. The after-discount field stays disabled when
            // the dish is customizable and has a base price.
            case R.id.rg_dish_discount:
                if (discount.equalsIgnoreCase("1")) {
                    discount = "0";
                    ev_dish_price_discount.setEnabled(false);
                    ev_dish_price_after_discount.setEnabled(false);
                    ev_dish_start_date.setEnabled(false);
                    ev_dish_end_date.setEnabled(false);
                    ev_dish_start_date.setEnabled(false);
                    ev_dish_end_date.setEnabled(false);
                    ev_dish_price_after_discount.setText("");
                    ev_dish_price_discount.setText("");
                    ev_dish_price_after_discount.setHint("00.000");
                    ev_dish_price_discount.setHint("00.000");

                    ev_dish_end_date.setText("");
                    ev_dish_start_date.setText("");
                    ev_dish_end_date.setHint("0000/00/00");
                    ev_dish_start_date.setHint("0000/00/00");

                } else {
                    discount = "1";
                    if (customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("1")) {
                        ev_dish_price_after_discount.setEnabled(false);
                        ev_dish_price_after_discount.setText("");
                        ev_dish_price_after_discount.setHint("00.000");
                        ev_dish_start_date.setEnabled(true);
                        ev_dish_end_date.setEnabled(true);
                        ev_dish_start_date.setFocusable(true);
                        ev_dish_start_date.setEnabled(true);
                        ev_dish_end_date.setEnabled(true);
                        ev_dish_end_date.setFocusable(true);
                    }
                    if (discount.equalsIgnoreCase("0") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0")) {
                        ev_dish_price.setEnabled(false);
                        ev_dish_price.setText("");
                        ev_dish_price.setHint("00.000");
                    } else {
                        ev_dish_price.setEnabled(true);
                    }
                    ev_dish_price_discount.setEnabled(true);
                    ev_dish_start_date.setEnabled(true);
                    ev_dish_end_date.setEnabled(true);
                    ev_dish_start_date.setFocusable(true);
                    ev_dish_end_date.setFocusable(true);
                }

                // Runs after either branch: when a discounted dish is customizable and has no base
                // price, the base price field is emptied and locked.
                if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0")) {
                    ev_dish_price.setEnabled(false);
                    ev_dish_price.setText("");
                    ev_dish_price.setHint("00.000");
                }
                break;
            // Switching customization off resets basePriceAv to "1" and checks the yes button.
            // customize is set to "0" first on purpose: if that setChecked fires this handler for
            // the base-price group, the "1" branch sees customize "0" and leaves basePriceAv at
            // "1" instead of flipping it. Removing that order would leave a non-customizable dish
            // marked as having no base price.
            case R.id.rg_dish_cust:
                if (customize.equalsIgnoreCase("1")) {
                    customize = "0";
                    btnSave.setText(R.string.save);
                    basePriceAv = "1";
                    ev_dish_price.setEnabled(true);
                    ev_dish_price.setFocusable(true);
                    rg_dish_base_price_av.setClickable(false);
                    rb_base_price_av_yes.setChecked(true);
                    rb_base_price_av_yes.setClickable(false);
                    rb_base_price_av_no.setClickable(false);
                    rg_dish_base_price_av.setFocusable(false);
                    rb_base_price_av_yes.setFocusable(false);
                    rb_base_price_av_no.setFocusable(false);
                } else {
                    // Switching customization on relabels the save button and unlocks the
                    // base-price group, so the vendor can then declare that the price comes only
                    // from customizations.
                    customize = "1";

                    // afterDiscountChanged is cleared before the text is emptied, so the
                    // after-discount watcher skips this write and only re-arms its guard.
                    if (discount.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("1")) {
                        ev_dish_price_after_discount.setEnabled(false);
                        afterDiscountChanged = false;
                        ev_dish_price_after_discount.setText("");
                        ev_dish_price_after_discount.setHint("00.000");
                    }
                    if (discount.equalsIgnoreCase("0") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0")) {
                        ev_dish_price.setEnabled(false);
                        ev_dish_price.setText("");
                        ev_dish_price.setHint("00.000");
                    } else {
                        ev_dish_price.setEnabled(true);
                    }

                    if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0")) {
                        ev_dish_price.setEnabled(false);
                        ev_dish_price.setText("");
                        ev_dish_price.setHint("00.000");
                    }
                    btnSave.setText(R.string.cus);
                    rg_dish_base_price_av.setClickable(true);
                    rb_base_price_av_yes.setClickable(true);
                    rb_base_price_av_no.setClickable(true);
                    rg_dish_base_price_av.setFocusable(true);
                    rb_base_price_av_yes.setFocusable(true);
                    rb_base_price_av_no.setFocusable(true);
                }
                break;
            // The flag only moves to "0" while the dish is customizable. For a plain dish the "1"
            // branch leaves basePriceAv at "1", which keeps the base price required.
            case R.id.rg_dish_base_price_av:
                if (basePriceAv.equalsIgnoreCase("1")) {
                    if (customize.equalsIgnoreCase("1")) {
                        basePriceAv = "0";

                        if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1") && discount.equalsIgnoreCase("0")) {
                            ev_dish_price_discount.setEnabled(false);
                            ev_dish_price_after_discount.setEnabled(false);
                            ev_dish_start_date.setEnabled(true);
                            ev_dish_start_date.setEnabled(true);
                            ev_dish_end_date.setEnabled(true);
                            ev_dish_end_date.setEnabled(true);
                            ev_dish_end_date.setEnabled(true);
                            ev_dish_price_after_discount.setText("");
                            ev_dish_price_discount.setText("");
                            ev_dish_price_after_discount.setHint("00.000");
                            ev_dish_price_discount.setHint("00.000");

                        } else if (discount.equalsIgnoreCase("0")) {
                            ev_dish_price_discount.setEnabled(false);
                            ev_dish_price_after_discount.setEnabled(false);
                            ev_dish_start_date.setEnabled(false);
                            ev_dish_start_date.setEnabled(false);
                            ev_dish_end_date.setEnabled(false);
                            ev_dish_end_date.setEnabled(false);
                            ev_dish_price.setEnabled(false);
                            ev_dish_price.setText("");
                            ev_dish_price_after_discount.setText("");
                            ev_dish_price_discount.setText("");
                            ev_dish_price.setHint("00.000");
                            ev_dish_price_after_discount.setHint("00.000");
                            ev_dish_price_discount.setHint("00.000");
                        }

                        if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0")) {
                            ev_dish_price.setEnabled(false);
                            ev_dish_price.setText("");
                            ev_dish_price.setHint("00.000");
                        }
                    }
                    // Whenever a discount is on, the percent and date fields are re-enabled after
                    // the branch above, whatever it changed.
                    if (discount.equalsIgnoreCase("1")) {
                        ev_dish_price_discount.setEnabled(true);
                        ev_dish_start_date.setEnabled(true);
                        ev_dish_end_date.setEnabled(true);
                    }
                } else {

                    // Going back to a base price re-enables the price field. The after-discount
                    // field stays locked for a discounted customizable dish.
                    basePriceAv = "1";
                    if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1")) {
                        ev_dish_price_after_discount.setEnabled(false);
                        ev_dish_price_after_discount.setText("");
                        ev_dish_price_after_discount.setHint("00.000");
                    }

                    if (discount.equalsIgnoreCase("0") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0")) {
                        ev_dish_price.setEnabled(false);
                        ev_dish_price.setText("");
                        ev_dish_price.setHint("00.000");
                    } else {
                        ev_dish_price.setEnabled(true);
                    }

                    if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0")) {
                        ev_dish_price.setEnabled(false);
                        ev_dish_price.setText("");
                        ev_dish_price.setHint("00.000");
                    }

                    if (discount.equalsIgnoreCase("1")) {
                        ev_dish_price_discount.setEnabled(true);
                        ev_dish_start_date.setEnabled(true);
                        ev_dish_end_date.setEnabled(true);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgViewBack:
                finish();
                break;
            case R.id.linearLayActive:
                // The whole row toggles the active flag, and the checkbox is only set to mirror
                // it.
                if (active.equalsIgnoreCase("1")) {
                    active = "0";
                    imageViewActive.setChecked(false);
                } else {
                    active = "1";
                    imageViewActive.setChecked(true);
                }
                break;
            case R.id.imageViewDishImage:
                // Asks for one image from the camera or gallery, scaled to 600 by 600.
                // onActivityResult reads only the first returned path, which matches
                // allowMultipleImages(false).
                ImagePicker.Builder builder = new ImagePicker.Builder(this);
                builder.mode(ImagePicker.Mode.CAMERA_AND_GALLERY);
                builder.compressLevel(ImagePicker.ComperesLevel.MEDIUM);
                builder.directory(ImagePicker.Directory.DEFAULT);
                builder.extension(ImagePicker.Extension.PNG);
                builder.scale(600, 600);
                builder.allowMultipleImages(false);
                builder.enableDebuggingMode(true);
                builder.build();
                break;
            case R.id.ev_dish_start_date:
                // The dialog opens on the stored date, and its minimum is the onCreate time, so
                // past days cannot be picked. For example, month index 2 becomes 3 and is padded
                // to "03", and day 5 becomes "05".
                DatePickerDialog pickerDialog = new DatePickerDialog(this,
                        (view, pickedYear, pickedMonth, pickedDay) -> {
                            pickedMonth = pickedMonth + 1;
                            String month = pickedMonth + "", day = pickedDay + "";
                            if (month.length() == 1) {
                                month = 0 + "" + pickedMonth;
                            }
                            if (day.length() == 1) {
                                day = 0 + "" + pickedDay;
                            }
                            ev_dish_start_date.setText(pickedYear + "-" + month + "-" + day);
                            // Runs after the start text is set, passing the end-date view together
                            // with the newly formatted start date.
                            Utils.clearEndDateBefore(ev_dish_end_date, pickedYear + "-" + month + "-" + day);
                            year = pickedYear;
                            // DatePickerDialog expects a zero-based month
                            this.month = pickedMonth - 1;
                            this.day = pickedDay;
                        }, year, month, day);
                // The minimum is fixed from the onCreate snapshot, not from the moment the dialog
                // opens.
                pickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                pickerDialog.show();
                break;
            case R.id.ev_dish_end_date:
                // Same formatting as the start picker. Both pickers write into the shared year,
                // month and day fields, so whichever was used last seeds the next dialog.
                DatePickerDialog pickerDialog2 = new DatePickerDialog(this,
                        (view, pickedYear, pickedMonth, pickedDay) -> {
                            pickedMonth = pickedMonth + 1;
                            String month = pickedMonth + "", day = pickedDay + "";
                            if (month.length() == 1) {
                                month = 0 + "" + pickedMonth;
                            }
                            if (day.length() == 1) {
                                day = 0 + "" + pickedDay;
                            }
                            // The same yyyy-MM-dd format as the start date, sent as
                            // discount_end_date.
                            ev_dish_end_date.setText(pickedYear + "-" + month + "-" + day);

                            year = pickedYear;
                            // DatePickerDialog expects a zero-based month
                            this.month = pickedMonth - 1;
                            this.day = pickedDay;
                        }, year, month, day);
                // The end picker's minimum comes from Utils.endDateMin, given the snapshot and the
                // current start text. That text is empty if no start date has been chosen yet.
                pickerDialog2.getDatePicker().setMinDate(Utils.endDateMin(calendar, ev_dish_start_date.getText().toString().trim()));
                pickerDialog2.show();
                break;
            case R.id.btnSave:
                // A blank or non-numeric discount or price leaves its float at 0.0, which the <= 0
                // checks below treat the same as a missing value.
                try {
                    float dishPriceDisc = 0.0f;
                    float dishPrice = 0.0f;
                    try {
                        dishPriceDisc = Float.parseFloat(ev_dish_price_discount.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        dishPrice = Float.parseFloat(ev_dish_price.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The image is encoded only here, so picking a different image later simply
                    // replaces dishBitmap before the next save.
                    if (dishBitmap != null) {
                        dishImage = encodeBitmap(dishBitmap);
                    } else {
                        dishImage = "";
                    }
                    // Counts the selected category's subcategories. The count stays 0 when no
                    // category is selected (the get(-1) throws and is caught), when categories are
                    // not loaded, or when the list is null. That way the subcategory check below
                    // only applies to categories that have subcategories.
                    int subCatSize = 0;
                    try {
                        if (categoryItems.getCategories().get(selectedCatPosition).getSubCats() != null) {
                            if (categoryItems.getCategories().get(selectedCatPosition).getSubCats().size() > 0) {
                                subCatSize = categoryItems.getCategories().get(selectedCatPosition).getSubCats().size();
                            } else {
                                if (categoryItems.getCategories().get(selectedCatPosition).getSubCats().size() == 0) {
                                    subCatSize = categoryItems.getCategories().get(selectedCatPosition).getSubCats().size();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Checks run in order, and only the first failure is reported, so a vendor
                    // fixes one problem per press. getSelectedItem returns null on an empty
                    // spinner, and the toString call then throws into the outer catch.
                    if (Utils.isEmptyOrNull(activity, et_cat_name_select.getSelectedItem().toString().trim())) {
                        Toast.makeText(activity, getResources().getString(R.string.cannotbe_blank), Toast.LENGTH_SHORT).show();
                    } else if (subCatSize > 0 && Utils.isEmptyOrNull(activity, subCatId)) {
                        Toast.makeText(activity, getResources().getString(R.string.cannotbe_blank), Toast.LENGTH_SHORT).show();
                    } else if (Utils.isEmptyOrNull(activity, ev_dish_name_en.getText().toString().trim())) {
                        ev_dish_name_en.setError(getResources().getString(R.string.cannotbe_blank));
                    } else if (Utils.isEmptyOrNull(activity, et_cat_name_select.getSelectedItem().toString().trim())) {
                        ev_dish_name_ar.setError(getResources().getString(R.string.cannotbe_blank));
                    } else if (Utils.isEmptyOrNull(activity, et_cat_name_select.getSelectedItem().toString().trim())) {
                        ev_dish_name_ar.setError(getResources().getString(R.string.cannotbe_blank));
                    } else if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0") &&
                            (ev_dish_start_date.getText().toString().trim().equalsIgnoreCase("") ||
                                    ev_dish_end_date.getText().toString().trim().equalsIgnoreCase(""))) {
                        Toast.makeText(activity, getResources().getString(R.string.select_start_end_date), Toast.LENGTH_SHORT).show();
                    } else if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0") &&
                            (ev_dish_price_discount.getText().toString().trim().equalsIgnoreCase("") || dishPriceDisc <= 0)) {
                        Toast.makeText(activity, getResources().getString(R.string.enter_dish_discount), Toast.LENGTH_SHORT).show();
                    } else if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("1") &&
                        (ev_dish_price_discount.getText().toString().trim().equalsIgnoreCase("") || dishPriceDisc <= 0)) {
                        Toast.makeText(activity, getResources().getString(R.string.enter_dish_discount), Toast.LENGTH_SHORT).show();
                    } else if (customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("1") && (
                            ev_dish_price.getText().toString().trim().equalsIgnoreCase("") || dishPrice <= 0)) {
                        Toast.makeText(activity, getResources().getString(R.string.add_base_price), Toast.LENGTH_SHORT).show();
                    } else if (discount.equalsIgnoreCase("1") && (
                            Utils.isEmptyOrNull(activity, ev_dish_start_date.getText().toString().trim()) ||
                            Utils.isEmptyOrNull(activity, ev_dish_end_date.getText().toString().trim()))) {
                        Toast.makeText(activity, getResources().getString(R.string.cannotbe_blank), Toast.LENGTH_SHORT).show();
                    } else if (basePriceAv.equalsIgnoreCase("1") && Utils.isEmptyOrNull(activity, ev_dish_price.getText().toString().trim())) {
                        Toast.makeText(activity, getResources().getString(R.string.add_base_price), Toast.LENGTH_SHORT).show();
                    } else if (customize.equalsIgnoreCase("0") && basePriceAv.equalsIgnoreCase("1") && discount.equalsIgnoreCase("0") &&
                            ev_dish_price.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(activity, getResources().getString(R.string.add_base_price), Toast.LENGTH_SHORT).show();
                    } else if (customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("1") && discount.equalsIgnoreCase("0") &&
                            ev_dish_price.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(activity, getResources().getString(R.string.add_base_price), Toast.LENGTH_SHORT).show();
                    } else if (customize.equalsIgnoreCase("0") && basePriceAv.equalsIgnoreCase("1") && discount.equalsIgnoreCase("1") &&
                            ev_dish_price.getText().toString().trim().equalsIgnoreCase("") &&
                            ev_dish_price_discount.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(activity, getResources().getString(R.string.base_price_and_discount_are_mandatory), Toast.LENGTH_SHORT).show();
                    } else if (customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("1") && discount.equalsIgnoreCase("1") &&
                            ev_dish_price.getText().toString().trim().equalsIgnoreCase("") &&
                            ev_dish_price_discount.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(activity, getResources().getString(R.string.base_price_and_discount_are_mandatory), Toast.LENGTH_SHORT).show();
                    } else {
                        // Blank price fields get default values before buildParams reads them.
                        // Each setText fires that field's watcher, but the discount flag and the
                        // guards decide whether anything is recomputed.
                        try {
                            if (Utils.isEmptyOrNull(activity, ev_dish_price.getText().toString().trim())) {
                                ev_dish_price.setText("0.000");
                            }
                            if (Utils.isEmptyOrNull(activity, ev_dish_price_after_discount.getText().toString().trim())) {
                                ev_dish_price_after_discount.setText("0.000");
                            }
                            if (Utils.isEmptyOrNull(activity, ev_dish_price_discount.getText().toString().trim())) {
                                ev_dish_price_discount.setText(0 + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sendRequestWithProgress("https://www.directory-app.example/webservice/add_dish", buildParams(),
                                "add_dish");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, getResources().getString(R.string.cannotbe_blank), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddish_fragment);
        ButterKnife.bind(this);
        activity = this;
        txtCategoryTitle.setText(R.string.add_dish);

        HashMap<String, String> params = new HashMap<>();
        params.put("language", language);
        params.put("user_id", ApiLocalStore.getInstance(this).getUserId());
        sendRequestWithProgress("https://www.directory-app.example/webservice/get_cat_subcat", params, "rest_get_cat_subcat");

        bindListeners();
        // With the default flags (no discount, not customizable) this test fails, so the discount
        // fields, dates and base-price group start locked.
        if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0")) {
            btnSave.setText(R.string.cus);
            ev_dish_price_discount.setEnabled(true);
            ev_dish_price_after_discount.setEnabled(false);
            ev_dish_price.setEnabled(false);
            rg_dish_base_price_av.setClickable(true);
            rb_base_price_av_yes.setClickable(true);
            rb_base_price_av_no.setClickable(true);
            ev_dish_start_date.setEnabled(true);
            ev_dish_end_date.setEnabled(true);
            rg_dish_base_price_av.setFocusable(true);
            rb_base_price_av_yes.setFocusable(true);
            rb_base_price_av_no.setFocusable(true);
            ev_dish_start_date.setFocusable(true);
            ev_dish_end_date.setFocusable(true);
        } else {
            ev_dish_price_discount.setEnabled(false);
            ev_dish_price_after_discount.setEnabled(false);
            rg_dish_base_price_av.setClickable(false);
            rb_base_price_av_yes.setClickable(false);
            rb_base_price_av_no.setClickable(false);
            ev_dish_start_date.setEnabled(false);
            ev_dish_end_date.setEnabled(false);
            rg_dish_base_price_av.setFocusable(false);
            rb_base_price_av_yes.setFocusable(false);
            rb_base_price_av_no.setFocusable(false);
            ev_dish_start_date.setFocusable(false);
            ev_dish_end_date.setFocusable(false);
        }

        // Taken after the request is sent. It gives today's date to the pickers and the minimum
        // start date.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Recomputes the after-discount price from the price as price - price * percent / 100. For
        // example, price 10 with discount 20 gives 10 - 0.2 * 10 = "8.0". It only writes when the
        // percent is above zero. A blank percent makes parseFloat throw, which is caught, so
        // nothing changes.
        ev_dish_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (discount.equalsIgnoreCase("1")) {
                    try {
                        // With no base price on a customizable dish there is nothing to compute,
                        // so the watcher deliberately does nothing.
                        if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0")) {

                        } else {
                            if (!Utils.isEmptyOrNull(activity, ev_dish_price.getText().toString().trim())) {
                                Float dishPriceF = Float.parseFloat(ev_dish_price.getText().toString().trim());
                                Float dishPriceDisF = Float.parseFloat(ev_dish_price_discount.getText().toString().trim());
                                if (dishPriceDisF > 0) {
                                    String finalValue = String.valueOf(dishPriceF - (dishPriceDisF / 100) * dishPriceF);
                                    // Clearing the guard makes the after-discount watcher ignore
                                    // the write made here.
                                    afterDiscountChanged = false;
                                    ev_dish_price_after_discount.setText(finalValue);
                                }
                            } else {
                                ev_dish_price_after_discount.setText("");
                                ev_dish_price_after_discount.setHint("00.000");
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Keeps the after-discount price in step when the percent changes. discountChanged starts
        // false, so the first edit only recomputes when a price is set and the after-discount
        // field is still empty; in every other case it just arms the flag.
        ev_dish_price_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.toString().equalsIgnoreCase("")) {
                        ev_dish_price_after_discount.setHint("00.000");
                        ev_dish_price_discount.setHint("00.000");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Watchers run on the UI thread, so runOnUiThread executes the block immediately
                // and the flag updates happen inside this callback.
                runOnUiThread(() -> {
                    if (discount.equalsIgnoreCase("1")) {
                        if (discountChanged) {
                            try {
                                float discountPercent = Float.parseFloat(s.toString());
                                // Values over 100 are replaced with "100". Replacing the Editable
                                // re-enters this watcher with the clamped text, so 150 becomes 100
                                // and the after-discount price works out to 0.0.
                                if (discountPercent > 100) {
                                    s.replace(0, s.length(), "100");
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            try {
                                Log.d("Percentage", "input: " + s);
                                if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0")) {

                                } else {
                                    if (!Utils.isEmptyOrNull(activity, ev_dish_price.getText().toString().trim())) {
                                        float dishPriceF = Float.parseFloat(ev_dish_price.getText().toString().trim());
                                        if (ev_dish_price_discount.getText().toString().trim().length() > 0) {
                                            float dishPriceDisF = Float.parseFloat(ev_dish_price_discount.getText().toString().trim());
                                            String finalValue = String.valueOf(dishPriceF - (dishPriceDisF / 100) * dishPriceF);
                                            // The guard is cleared so the after-discount watcher
                                            // treats this write as derived and does not convert it
                                            // back into a percent.
                                            afterDiscountChanged = false;
                                            ev_dish_price_after_discount.setText(finalValue);
                                        } else {
                                            ev_dish_price_discount.setHint("00.000");
                                            ev_dish_price_after_discount.setText(ev_dish_price.getText().toString().trim());
                                        }
                                    } else {
                                        ev_dish_price_discount.setHint("00.000");
                                        Toast.makeText(AddDishActivity.this, getResources().getString(R.string.plz_add_dish_price), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (!Utils.isEmptyOrNull(activity, ev_dish_price.getText().toString().trim()) && Utils.isEmptyOrNull(activity, ev_dish_price_after_discount.getText().toString().trim())) {
                                try {
                                    float discountPercent = Float.parseFloat(s.toString());
                                    if (discountPercent > 100) {
                                        s.replace(0, s.length(), "100");
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    Log.d("Percentage", "input: " + s);
                                    if (discount.equalsIgnoreCase("1") && customize.equalsIgnoreCase("1") && basePriceAv.equalsIgnoreCase("0")) {

                                    } else {
                                        if (!Utils.isEmptyOrNull(activity, ev_dish_price.getText().toString().trim())) {
                                            float dishPriceF = Float.parseFloat(ev_dish_price.getText().toString().trim());
                                            if (ev_dish_price_discount.getText().toString().trim().length() > 0) {
                                                float dishPriceDisF = Float.parseFloat(ev_dish_price_discount.getText().toString().trim());
                                                String finalValue = String.valueOf(dishPriceF - (dishPriceDisF / 100) * dishPriceF);
                                                afterDiscountChanged = false;
                                                ev_dish_price_after_discount.setText(finalValue);
                                                discountChanged = true;
                                            } else {
                                                ev_dish_price_discount.setHint("00.000");
                                                ev_dish_price_after_discount.setText(ev_dish_price.getText().toString().trim());
                                            }
                                        } else {
                                            ev_dish_price_discount.setHint("00.000");
                                            Toast.makeText(AddDishActivity.this, getResources().getString(R.string.plz_add_dish_price), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                discountChanged = true;
                            }
                        }
                    }
                });
            }
        });

        // The reverse direction: the percent is derived from an after-discount price the vendor
        // typed. afterDiscountChanged is false after a write made by another watcher; in that case
        // this watcher skips the recompute and re-arms itself for the next edit.
        ev_dish_price_after_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                runOnUiThread(() -> {
                    try {
                        if (s.toString().equalsIgnoreCase("")) {
                            ev_dish_price_after_discount.setHint("00.000");
                            ev_dish_price_discount.setHint("00.000");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (discount.equalsIgnoreCase("1")) {
                    if (afterDiscountChanged) {
                        try {
                            runOnUiThread(() -> {
                                if (!Utils.isEmptyOrNull(activity, ev_dish_price.getText().toString().trim())) {
                                    float dishPriceF = Float.parseFloat(ev_dish_price.getText().toString().trim());
                                    if (ev_dish_price_after_discount.getText().toString().trim().length() > 0) {
                                        float dishPriceDisF = Float.parseFloat(ev_dish_price_after_discount.getText().toString().trim());
                                        // A value above the price is reset to the price with a
                                        // warning. That reset re-enters the watcher with equal
                                        // values, and the equality test stops the loop.
                                        if (dishPriceDisF > dishPriceF) {
                                            ev_dish_price_after_discount.setText(ev_dish_price.getText().toString().trim());
                                            Toast.makeText(AddDishActivity.this, getResources().getString(R.string.greater), Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (dishPriceDisF != dishPriceF) {
                                                // For example, price 10 and after-discount 8 give
                                                // ((10 - 8) / 10) * 100 = "20.0". discountChanged is
                                                // cleared first, so the discount watcher takes its
                                                // else branch, only re-arms, and does not recompute
                                                // the after-discount price.
                                                float percentage = ((dishPriceF - dishPriceDisF) / dishPriceF) * 100;
                                                String percent = String.valueOf(percentage);
                                                discountChanged = false;
                                                if (percentage > 0) {
                                                    ev_dish_price_discount.setText(percent);
                                                } else {
                                                    ev_dish_price_discount.setHint("00.000");
                                                }
                                            }
                                        }
                                    } else {
                                        // An emptied after-discount field copies its own hint text
                                        // into the discount field.
                                        ev_dish_price_discount.setText(ev_dish_price_after_discount.getHint().toString().trim());
                                        ev_dish_price_discount.setHint("00.000");
                                    }
                                } else {
                                    ev_dish_price_discount.setHint("00.000");
                                    Toast.makeText(AddDishActivity.this, getResources().getString(R.string.plz_add_dish_price), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        afterDiscountChanged = true;
                    }
                }
            }
        });

        // Stores the position and category id, then swaps in a subcategory adapter sized to that
        // category's list. A missing or empty list resets subCatId to "0". A non-empty list leaves
        // subCatId for the subcategory spinner's own selection callback to set.
        et_cat_name_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedCatPosition = position;
                // The position here comes from the spinner and is at least zero, so the catId
                // lookup runs before the check below.
                catId = categoryItems.getCategories().get(position).getCatId().toString();
                if (selectedCatPosition >= 0) {
                    try {
                        if (categoryItems.getCategories().get(selectedCatPosition).getSubCats() != null) {
                            if (categoryItems.getCategories().get(selectedCatPosition).getSubCats().size() == 0) {
                                SubCatAdapter subCatAdapter = new SubCatAdapter(0);
                                et_sub_cat_name_select.setAdapter(subCatAdapter);
                                subCatId = "0";
                            } else {
                                SubCatAdapter subCatAdapter = new SubCatAdapter(categoryItems.getCategories().get(selectedCatPosition).getSubCats().size());
                                et_sub_cat_name_select.setAdapter(subCatAdapter);
                            }
                        } else {
                            SubCatAdapter subCatAdapter = new SubCatAdapter(0);
                            et_sub_cat_name_select.setAdapter(subCatAdapter);
                            subCatId = "0";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        et_sub_cat_name_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Looks up the subcategory through selectedCatPosition, so it depends on the
                // category listener having stored that position before this adapter was built.
                subCatId = categoryItems.getCategories().get(selectedCatPosition).getSubCats().get(position).getSubCatId().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Vendor - Add Dish Page");
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 70. Base64 NO_WRAP keeps the output on one line
     * with no newlines, so it can travel as a single form parameter.
     */
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] bytes = baos.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        if (tag.equalsIgnoreCase("rest_get_cat_subcat")) {
            categoryItems = new Gson().fromJson(response.toString(), DishCategoriesSubCategoryItem.class);
            CategoryAdapter categoryAdapter = new CategoryAdapter();
            et_cat_name_select.setAdapter(categoryAdapter);
        } else if (tag.equalsIgnoreCase("add_dish")) {
            // A customizable dish needs the new dish_id to continue to the customization screen.
            // If the key is missing, the JSONException is caught and this screen stays open.
            if (customize.equalsIgnoreCase("1")) {
                try {
                    String dishId = response.getString("dish_id");
                    Intent intent = new Intent(this, AddDishCustomizeActivity.class);
                    intent.putExtra("dish_id", dishId);
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                finish();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResponse2(String message, String tag) {
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true);
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {

    }

    /*************************************************************
     * CategoryAdapter
     *************************************************************/
    public class CategoryAdapter extends BaseAdapter {
        public View rowView;

        @Override
        public int getCount() {
            return categoryItems != null && categoryItems.getCategories() != null ? categoryItems.getCategories().size() : 0;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder viewHolder;

            if (convertView == null) {
                convertView = li.inflate(R.layout.layout_row_spinner, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.textView = convertView.findViewById(R.id.title);
                convertView.setTag(viewHolder);
                viewHolder.textView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Reads the name live from categoryItems, so the adapter holds no copy of the category
            // data.
            viewHolder.textView.setText(categoryItems.getCategories().get(position).getName());
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return categoryItems != null && categoryItems.getCategories() != null ? categoryItems.getCategories().size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            rowView = convertView;
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder viewHolder;
            if (rowView == null) {
                rowView = li.inflate(R.layout.layout_row_spinner1, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.textView = rowView.findViewById(R.id.title);
                rowView.setTag(viewHolder);
                viewHolder.textView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) rowView.getTag();
            }

            viewHolder.textView.setText(categoryItems.getCategories().get(position).getName());
            return rowView;
        }

        /**
         * Caches the title TextView of a row so a recycled row can be rebound without looking it
         * up again.
         */
        public class ViewHolder {
            public TextView textView;
        }
    }

    /*************************************************************
     * SubCatAdapter
     *************************************************************/
    public class SubCatAdapter extends BaseAdapter {
        /**
         * Holds only a row count. Names are read live from the category at selectedCatPosition,
         * which is why a new adapter is made each time the category changes.
         */
        public View rowView;
        public int itemCount = 0;

        /**
         * The count comes from the selected category's subcategory list size, or 0 when that list
         * is missing or empty.
         */
        public SubCatAdapter(int itemCount) {
            this.itemCount = itemCount;
        }

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public Object getItem(int position) {
            return itemCount;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            rowView = convertView;
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder viewHolder;
            if (rowView == null) {
                rowView = li.inflate(R.layout.layout_row_spinner, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.textView = rowView.findViewById(R.id.title);
                rowView.setTag(viewHolder);
                viewHolder.textView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) rowView.getTag();
            }

            // Reads from the category at selectedCatPosition, so the position must still match the
            // category this adapter was built for.
            viewHolder.textView.setText(categoryItems.getCategories().get(selectedCatPosition).getSubCats().get(position).getSubCatName());
            return rowView;

        }

        public class ViewHolder {
            public TextView textView;
        }
    }

}
