/*
 * Lets a vendor edit an existing dish. On every resume it loads the category tree, then the dish,
 * and fills the form. On save it validates the form and posts every field to the edit endpoint.
 * Server replies arrive in onJsonResponse, keyed by a tag string; the tags chain
 * "rest_get_cat_subcat" into "get_dish" and also handle the deletion and save replies. Four radio
 * groups toggle the string flags vegFlag, discountFlag, customizeFlag and basePriceFlag, and the
 * combination of these flags decides which price and date fields are enabled. Three text watchers
 * keep base price, discount percentage and discounted price consistent, using percentageMode and
 * afterDiscountEdited so they do not keep re-triggering one another.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.restaurants.vendor.EditDishCustomizeItemsAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.imagepicker.ImageBean;
import com.obvolin.infoline.imagepicker.image.ImagePicker;
import com.obvolin.infoline.models.restaurant.vendor.catSubcat.DishCategoriesSubCategoryItem;
import com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeItem.Datum;
import com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeSingleItem.EditDishCustomizeSingleItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own click listener and radio-group listener, so onClick and onCheckedChanged
 * both dispatch on the id of the view or group that fired. All views are bound by ButterKnife in
 * onCreate and are null before that call.
 */
public class EditDishActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.rg_dish_type)
    public RadioGroup rg_dish_type;
    @BindView(R.id.rb_dish_veg)
    public RadioButton rb_dish_veg;
    @BindView(R.id.rb_dish_none_veg)
    public RadioButton rb_dish_none_veg;
    @BindView(R.id.rg_dish_discount)
    public RadioGroup rg_dish_discount;
    @BindView(R.id.rb_dish_discount_yes)
    public RadioButton rb_dish_discount_yes;
    @BindView(R.id.rb_dish_discount_no)
    public RadioButton rb_dish_discount_no;
    @BindView(R.id.rg_dish_cust)
    public RadioGroup rg_dish_cust;
    @BindView(R.id.rb_dish_cust_yes)
    public RadioButton rb_dish_cust_yes;
    @BindView(R.id.rb_dish_cust_no)
    public RadioButton rb_dish_cust_no;
    @BindView(R.id.rg_dish_base_price_av)
    public RadioGroup rg_dish_base_price_av;
    @BindView(R.id.rb_base_price_av_yes)
    public RadioButton rb_base_price_av_yes;
    @BindView(R.id.rb_base_price_av_no)
    public RadioButton rb_base_price_av_no;
    @BindView(R.id.ev_dish_name_en)
    public EditText ev_dish_name_en;
    @BindView(R.id.ev_dish_name_ar)
    public EditText ev_dish_name_ar;
    @BindView(R.id.ev_sub_title_en)
    public EditText ev_sub_title_en;
    @BindView(R.id.ev_sub_title_ar)
    public EditText ev_sub_title_ar;
    @BindView(R.id.ev_dish_start_date)
    public TextView ev_dish_start_date;
    @BindView(R.id.ev_dish_end_date)
    public TextView ev_dish_end_date;
    @BindView(R.id.ev_dish_price_discount)
    public EditText ev_dish_price_discount;
    @BindView(R.id.ev_dish_price)
    public EditText ev_dish_price;
    @BindView(R.id.ev_dish_price_after_discount)
    public EditText ev_dish_price_after_discount;
    @BindView(R.id.linearLayActive)
    public LinearLayout linearLayActive;
    @BindView(R.id.imageViewActive)
    public CheckBox imageViewActive;
    @BindView(R.id.btnSave)
    public Button btnSave;
    @BindView(R.id.imageViewDishImage)
    public ImageView imageViewDishImage;
    @BindView(R.id.layBasePriceAva)
    public LinearLayout layBasePriceAva;
    @BindView(R.id.recyclerViewDishList)
    public RecyclerView recyclerViewDishList;
    @BindView(R.id.textViewAddMore)
    public TextView textViewAddMore;
    @BindView(R.id.layCust)
    public LinearLayout layCust;
    /**
     * Captured once in onCreate. It is the minimum date of the start picker and the base that
     * Utils.endDateMin works from for the end picker.
     */
    public Calendar calendar;
    /**
     * Initial date shown by both date pickers. Each picked date overwrites these, so the next
     * picker of either kind opens on the last picked date. month stays 0-based, as Calendar.MONTH
     * and DatePickerDialog use it.
     */
    public int year, month, dayOfMonth;
    /**
     * List entry passed in under the extra "array". Only its item id is read: to request the dish,
     * to send the edit and to open the customization screen.
     */
    public Datum dish;
    /**
     * Category tree parsed from the "rest_get_cat_subcat" reply. Both spinner adapters and both
     * spinner listeners index straight into it, so it has to be loaded before either spinner
     * reports a selection.
     */
    public DishCategoriesSubCategoryItem dishCategories;
    /**
     * These flags hold "1" or "0" as strings, are compared with equalsIgnoreCase and are sent as
     * they are. The initial values apply only until the get_dish reply overwrites them from the
     * server.
     */
    public String vegFlag = "1";
    public String discountFlag = "1";
    public String customizeFlag = "1";
    public String basePriceFlag = "0";
    /**
     * These hold the current category choice. subCategoryId "0" with an empty name means no
     * sub-category; the category listener sets that whenever the chosen category has none.
     */
    public String categoryId = "";
    public String subCategoryId = "0";
    public String categoryName = "";
    public String subCategoryName = "";
    public String activeFlag = "1";
    @BindView(R.id.et_cat_name_select)
    public Spinner et_cat_name_select;
    @BindView(R.id.et_sub_cat_name_select)
    public Spinner et_sub_cat_name_select;
    /**
     * Stays -1 until the category spinner reports a selection. The sub-category listener,
     * SubCatAdapter and the save check all index dishCategories with it; at -1 those lookups
     * throw.
     */
    public int selectedCategoryIndex = -1;
    /**
     * When true, discountWatcher treats the discount field as the source and recomputes the
     * discounted price from it. afterDiscountWatcher sets it false before writing a percentage it
     * derived, so that write does not recompute the price it came from.
     */
    public boolean percentageMode = false;
    /**
     * One-shot guard. Code sets it false just before writing the discounted price itself.
     * afterDiscountWatcher then swallows that one change, setting the flag back to true, instead
     * of deriving a percentage from its own output.
     */
    public boolean afterDiscountEdited = false;
    // The first radio group callback after loading is ignored while these are false.
    public boolean customizeReady;
    public boolean discountReady;
    public boolean basePriceReady;
    /**
     * Parsed get_dish reply. Its customization list is the same list handed to customizeAdapter,
     * so removing an entry in the deletion reply and notifying the adapter updates the screen.
     */
    public EditDishCustomizeSingleItem dishDetail;
    public EditDishCustomizeItemsAdapter customizeAdapter;
    /**
     * List index from the most recent deleteCustomization call. Only one index is kept, and the
     * deletion reply removes whatever index it holds when the reply arrives.
     */
    public int deletePosition;
    /**
     * Created in onCreate but attached to the three price fields only at the end of the get_dish
     * handling.
     */
    public TextWatcher priceWatcher, discountWatcher, afterDiscountWatcher;
    /**
     * Value sent as "dish_image". The get_dish reply stores the server image value here. Every
     * save replaces it with the Base64 JPEG of dishBitmap, or with "" when no new image was
     * picked.
     */
    public String dishImage = "";
    /**
     * Decoded from the picked file in onActivityResult; null until the user picks an image on this
     * screen.
     */
    public Bitmap dishBitmap;

    /**
     * Compresses the bitmap to JPEG at quality 70 in memory, then Base64-encodes the bytes with
     * NO_WRAP. The result is a single line with no line breaks, so it can go straight into a form
     * parameter.
     */
    public String encodeBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOS);
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Wires the seven clickable views to onClick and the four radio groups to onCheckedChanged. It
     * must run after ButterKnife.bind, because the fields are null until then.
     */
    public final void setClickListeners() {
        btnSave.setOnClickListener(this);
        imgViewBack.setOnClickListener(this);
        imageViewDishImage.setOnClickListener(this);
        ev_dish_start_date.setOnClickListener(this);
        ev_dish_end_date.setOnClickListener(this);
        linearLayActive.setOnClickListener(this);
        textViewAddMore.setOnClickListener(this);
        rg_dish_discount.setOnCheckedChangeListener(this);
        rg_dish_cust.setOnCheckedChangeListener(this);
        rg_dish_base_price_av.setOnCheckedChangeListener(this);
        rg_dish_type.setOnCheckedChangeListener(this);
    }

    /**
     * Binds the layout, reads the dish extra, and switches the shared add-dish layout into edit
     * mode: edit title, visible add-more link and hidden customization block. It then creates the
     * three watchers and both spinner listeners. Loading data starts in onResume, not here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddish_fragment);
        ButterKnife.bind(this);
        // dish is read only when extras exist; otherwise it stays null, and later item-id lookups
        // depend on it.
        if (getIntent().getExtras() != null) {
            dish = (Datum) getIntent().getSerializableExtra("array");
        }
        txtCategoryTitle.setText(R.string.edit_dish);
        textViewAddMore.setVisibility(View.VISIBLE);
        layCust.setVisibility(View.GONE);
        setClickListeners();
        // Today's date seeds the pickers' first opening date and the start picker's minimum.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Recomputes the discounted price when the base price changes, but only while the discount
        // flag is "1". A customizable dish without a base price has nothing to discount, so that
        // case is skipped. Example: price 200 and discount 15 give 200 - 0.15 × 200 = 170.0,
        // written as "170.0".
        priceWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (discountFlag.equalsIgnoreCase("1")) {
                    try {
                        if ((discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("0"))) {
                            // customizable dish without base price: nothing to calculate
                        } else {
                            // Emptying the base price empties the discounted price and shows its
                            // "00.00" hint.
                            if (!Utils.isEmptyOrNull(EditDishActivity.this, ev_dish_price.getText().toString().trim())) {
                                Float floatBasePrice = Float.parseFloat(ev_dish_price.getText()
                                        .toString().trim());
                                // An empty or non-numeric discount field throws
                                // NumberFormatException here. It is caught below and leaves the
                                // discounted price as it was. A discount of 0 also leaves it
                                // unchanged.
                                Float floatdiscountPercentage = Float.parseFloat(ev_dish_price_discount.getText()
                                        .toString().trim());
                                if (floatdiscountPercentage > 0) {
                                    String discountAmount = String.valueOf(floatBasePrice - (floatdiscountPercentage / 100) * floatBasePrice);
                                    // Clearing afterDiscountEdited before setText makes
                                    // afterDiscountWatcher treat this write as programmatic and
                                    // skip deriving a percentage back from it.
                                    afterDiscountEdited = false;
                                    ev_dish_price_after_discount.setText(discountAmount);
                                }
                            } else {
                                ev_dish_price_after_discount.setText("");
                                ev_dish_price_after_discount.setHint("00.00");
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Handles edits of the discount percentage. runOnUiThread runs the body at once, because
        // text watchers are called on the UI thread. In percentage mode it caps the value at 100
        // and recomputes the discounted price. Otherwise it recomputes only when a base price
        // exists and the discounted price is still empty; in every other case it just switches to
        // percentage mode for the next edit.
        discountWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Emptying the discount field restores the "00.00" hints of both discount fields.
                try {
                    if (s.toString().equalsIgnoreCase("")) {
                        ev_dish_price_after_discount.setHint("00.00");
                        ev_dish_price_discount.setHint("00.00");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (discountFlag.equalsIgnoreCase("1")) {
                            if (percentageMode) {
                                try {
                                    // Input above 100 is replaced in place: "150" becomes "100".
                                    // replace edits this same Editable, which calls this watcher
                                    // again with "100", so the calculation below uses the capped
                                    // value. Text that is not a number, such as "." alone, throws
                                    // here and is only logged.
                                    if (Float.parseFloat(editable.toString()) > 100) {
                                        editable.replace(0, editable.length(), "100");
                                    }
                                } catch (NumberFormatException nfe) {
                                    nfe.printStackTrace();
                                }
                                try {
                                    Log.d("Percentage", "input: " + editable);
                                    // Customizable dish without a base price: there is no price to
                                    // discount, so nothing is computed.
                                    if (discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("0")) {
                                        // customizable dish without base price: nothing to calculate
                                    } else {
                                        if (!Utils.isEmptyOrNull(EditDishActivity.this, ev_dish_price.getText().toString().trim())) {
                                            float basePrice = Float.parseFloat(ev_dish_price.getText()
                                                    .toString().trim());

                                            // With a discount: base 80 and 25 percent give 80 -
                                            // 0.25 × 80 = 60.0. With an empty discount field the
                                            // discounted price becomes the base price text, which
                                            // means no discount.
                                            if (ev_dish_price_discount.getText().toString().trim().length() > 0) {
                                                float percentageValue = Float.parseFloat(ev_dish_price_discount.getText()
                                                        .toString().trim());
                                                String afterDiscountPrice = String.valueOf(basePrice - (percentageValue / 100) * basePrice);
                                                afterDiscountEdited = false;
                                                ev_dish_price_after_discount.setText(afterDiscountPrice);
                                            } else {
                                                ev_dish_price_discount.setHint("00.00");
                                                ev_dish_price_after_discount.setText(ev_dish_price.getText().toString().trim());
                                            }
                                        } else {
                                            ev_dish_price_discount.setHint("00.00");
                                        }


                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Outside percentage mode, a price is computed only when the base
                                // price is filled and the discounted price is empty. In that case
                                // percentageMode is set true after the write. Otherwise it is set
                                // true directly below, so the next edit of the discount field
                                // takes the percentage branch.
                                if ((!Utils.isEmptyOrNull(EditDishActivity.this, ev_dish_price.getText().toString().trim()) && Utils.isEmptyOrNull(EditDishActivity.this, ev_dish_price_after_discount.getText().toString().trim()))) {
                                    try {
                                        if (Float.parseFloat(editable.toString()) > 100) {
                                            editable.replace(0, editable.length(), "100");
                                        }
                                    } catch (NumberFormatException nfe) {
                                        nfe.printStackTrace();
                                    }
                                    try {
                                        Log.d("Percentage", "input: " + editable);
                                        if (discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("0")) {
                                            // This return leaves only the Runnable. It is the same
                                            // customizable-without-base-price case as in the
                                            // percentage branch.
                                            return;

                                        } else {
                                            if (!Utils.isEmptyOrNull(EditDishActivity.this, ev_dish_price.getText().toString().trim())) {
                                                float basePrice = Float.parseFloat(ev_dish_price.getText()
                                                        .toString().trim());
                                                if (ev_dish_price_discount.getText().toString().trim().length() > 0) {
                                                    float percentageValue = Float.parseFloat(ev_dish_price_discount.getText()
                                                            .toString().trim());
                                                    String afterDiscountPrice = String.valueOf(basePrice - (percentageValue / 100) * basePrice);
                                                    afterDiscountEdited = false;
                                                    ev_dish_price_after_discount.setText(afterDiscountPrice);
                                                    percentageMode = true;
                                                } else {
                                                    ev_dish_price_after_discount.setText(ev_dish_price.getText().toString().trim());
                                                    ev_dish_price_discount.setHint("00.00");
                                                }
                                            } else {
                                                ev_dish_price_discount.setHint("00.00");
                                            }

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    percentageMode = true;
                                }
                            }
                        }

                    }
                });

            }
        };
        // Derives the discount percentage from a discounted price the user typed. Right after a
        // programmatic write, the first change only sets afterDiscountEdited back to true; later
        // changes are recalculated. Empty text, or the discount flag being "0", makes
        // afterTextChanged do nothing.
        afterDiscountWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start,
                                      int before, int count) {
                // Emptying the discounted price restores the "00.00" hints on both discount
                // fields.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (s.toString().equalsIgnoreCase("")) {
                                ev_dish_price_after_discount.setHint("00.00");
                                ev_dish_price_discount.setHint("00.00");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    if (discountFlag.equalsIgnoreCase("1")) {
                        // A false flag marks a write made by code; the else branch only re-arms
                        // the flag so the next user edit is handled.
                        if (afterDiscountEdited) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (!Utils.isEmptyOrNull(EditDishActivity.this, ev_dish_price.getText().toString().trim())) {
                                            float basePrice = Float.parseFloat(ev_dish_price.getText()
                                                    .toString().trim());
                                            if (ev_dish_price_after_discount.getText().toString().trim().length() > 0) {
                                                float afterDiscount = Float.parseFloat(ev_dish_price_after_discount.getText()
                                                        .toString().trim());
                                                // A discounted price above the base is reset to the
                                                // base: base 200, typed 250, becomes "200". That
                                                // write re-enters this watcher, where the two values
                                                // are now equal and nothing more is computed.
                                                if (afterDiscount > basePrice) {
                                                    ev_dish_price_after_discount.setText(ev_dish_price.getText().toString().trim());
                                                } else if (afterDiscount != basePrice) {
                                                    // Example: base 200 and discounted 150 give ((200 -
                                                    // 150) / 200) × 100 = 25.0, written as "25.0". A
                                                    // result of 0 or less only resets the discount hint.
                                                    float percentageValue = ((basePrice - afterDiscount) / basePrice) * 100;
                                                    String percent = String.valueOf(percentageValue);
                                                    // Clearing percentageMode before writing the
                                                    // percentage sends discountWatcher into its other
                                                    // branch. Because the discounted price is filled,
                                                    // that branch only sets percentageMode back to true
                                                    // and leaves the typed price alone.
                                                    percentageMode = false;
                                                    try {
                                                        if (percentageValue > 0) {
                                                            ev_dish_price_discount.setText(percent);
                                                        } else {
                                                            ev_dish_price_discount.setHint("00.00");
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            } else {
                                                // Reached when the text is only spaces: the trimmed
                                                // text is empty although the length is above 0. The
                                                // discount field then takes the discounted price's
                                                // hint text.
                                                ev_dish_price_discount.setText(ev_dish_price_after_discount.getHint().toString().trim());
                                                ev_dish_price_discount.setHint("00.00");
                                            }
                                        } else {
                                            // Without a base price there is nothing to derive, so
                                            // only the discount hint is reset.
                                            ev_dish_price_discount.setHint("00.00");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else
                            afterDiscountEdited = true;
                    }
                }
            }


        };
        // Stores the chosen category's id and name, then swaps in a SubCatAdapter sized to that
        // category's sub-category list. A null or empty list gives an empty adapter and resets
        // subCategoryId to "0" and the name to "". It reads dishCategories directly, so it depends
        // on the category reply having been parsed.
        et_cat_name_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCategoryIndex = position;
                categoryId = dishCategories.getCategories().get(position).getCatId().toString();
                categoryName = dishCategories.getCategories().get(position).getName();
                if (selectedCategoryIndex >= 0) {
                    try {
                        if (dishCategories.getCategories().get(selectedCategoryIndex).getSubCats() != null) {
                            if (dishCategories.getCategories().get(selectedCategoryIndex).getSubCats().size() == 0) {
                                SubCatAdapter adapter = new SubCatAdapter(0);
                                et_sub_cat_name_select.setAdapter(adapter);
                                subCategoryId = "0";
                                subCategoryName = "";
                            } else {
                                SubCatAdapter adapter = new SubCatAdapter(dishCategories.getCategories().get(selectedCategoryIndex).getSubCats().size());
                                et_sub_cat_name_select.setAdapter(adapter);
                            }
                        } else {
                            SubCatAdapter adapter = new SubCatAdapter(0);
                            et_sub_cat_name_select.setAdapter(adapter);
                            subCategoryId = "0";
                            subCategoryName = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Reads the sub-category id and name from the list of the category at
        // selectedCategoryIndex. It relies on the category listener having set that index before
        // any sub-category row can be chosen.
        et_sub_cat_name_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subCategoryId = dishCategories.getCategories().get(selectedCategoryIndex).getSubCats().get(position).getSubCatId().toString();
                subCategoryName = dishCategories.getCategories().get(selectedCategoryIndex).getSubCats().get(position).getSubCatName();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    /**
     * Acts only on the image picker's request code with RESULT_OK. It takes the first returned
     * image path, decodes that file into dishBitmap and shows it. The bitmap is encoded only when
     * Save is pressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePicker.IMAGE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            List<ImageBean> images = (List<ImageBean>) data.getSerializableExtra("EXTRA_IMAGE_PATH");
            String path = images.get(0).getImagePath();
            dishBitmap = BitmapFactory.decodeFile(path);
            imageViewDishImage.setImageBitmap(dishBitmap);
        }
    }

    /**
     * Starts the load chain on every resume, so coming back from the customization screen reloads
     * the dish and its customization list. The three ready flags are reset first. The radio
     * callbacks fired while get_dish fills the form then only arm the flags instead of toggling
     * them, and get_dish sets all three true when it is done.
     */
    @Override
    public void onResume() {
        super.onResume();
        customizeReady = false;
        discountReady = false;
        basePriceReady = false;
        Utils.trackScreen((DaleelApplication) EditDishActivity.this.getApplication(), EditDishActivity.this, "Vendor - Edit Dish Page");
        HashMap<String, String> params = new HashMap<>();
        params.put("language", language);
        params.put("user_id", userId);


        // The reply arrives in onJsonResponse under "rest_get_cat_subcat", which then requests the
        // dish itself.
        sendRequestWithProgress("https://www.dish-portal.example/webservice/get_cat_subcat", params, "rest_get_cat_subcat");
    }

    /**
     * Each group toggles its flag rather than reading checkedId, so a flag stays right only while
     * every callback matches a real change of that group's selection. The discount, customization
     * and base-price groups ignore a callback while their ready flag is false and only set it
     * true. After a toggle, each branch enables, disables or empties price, discount and date
     * fields to suit the new flag combination.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (group.getId()) {
            // The veg group has no ready flag. Toggles caused by filling the form are undone when
            // get_dish reads vegStatus again after its setChecked calls.
            case R.id.rg_dish_type:
                if (vegFlag.equalsIgnoreCase("1")) {
                    vegFlag = "0";
                } else {
                    vegFlag = "1";
                }

                break;
            case R.id.rg_dish_discount:
                if (discountReady) {
                    // Turning the discount off disables and empties the discount, discounted price
                    // and both date fields and restores their hints, so no leftover discount
                    // values are sent.
                    if (discountFlag.equalsIgnoreCase("1")) {
                        discountFlag = "0";
                        ev_dish_price_discount.setEnabled(false);
                        ev_dish_price_after_discount.setEnabled(false);
                        ev_dish_start_date.setEnabled(false);
                        ev_dish_end_date.setEnabled(false);
                        ev_dish_price_after_discount.setText("");
                        ev_dish_price_discount.setText("");
                        ev_dish_price_after_discount.setHint("00.00");
                        ev_dish_price_discount.setHint("00.00");
                        ev_dish_end_date.setText("");
                        ev_dish_start_date.setText("");
                        ev_dish_end_date.setHint("0000/00/00");
                        ev_dish_start_date.setHint("0000/00/00");
                    } else {
                        // Turning the discount on enables the discount field and both dates. For a
                        // customizable dish with a base price, the discounted price stays disabled
                        // and empty, and the watchers fill it from the base price and percentage.
                        discountFlag = "1";


                        if ((discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("1"))) {
                            ev_dish_price_after_discount.setEnabled(false);
                            ev_dish_price_after_discount.setText("");
                            ev_dish_price_after_discount.setHint("00.00");
                            ev_dish_start_date.setEnabled(true);
                            ev_dish_end_date.setEnabled(true);
                            if ((customizeFlag.equalsIgnoreCase("0") && discountFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("1")))

                            {
                                ev_dish_price_after_discount.setEnabled(true);
                                ev_dish_price_discount.setEnabled(true);

                            }
                        }


                        if ((discountFlag.equalsIgnoreCase("0") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("0"))) {
                            ev_dish_price.setEnabled(false);
                            ev_dish_price.setText("");
                            ev_dish_price.setHint("00.00");
                        } else {

                            ev_dish_price.setEnabled(true);
                        }


                        ev_dish_price_discount.setEnabled(true);
                        ev_dish_start_date.setEnabled(true);
                        ev_dish_end_date.setEnabled(true);
                        if ((customizeFlag.equalsIgnoreCase("0") && discountFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("1"))) {
                            ev_dish_price_after_discount.setEnabled(true);
                            ev_dish_price_discount.setEnabled(true);
                            ev_dish_start_date.setEnabled(true);
                            ev_dish_end_date.setEnabled(true);
                        }


                    }
                    // Applied after either toggle. Discount off on a customizable dish with a base
                    // price empties and re-enables the base price and locks the discounted price.
                    if ((discountFlag.equalsIgnoreCase("0") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("1"))) {
                        ev_dish_price.setEnabled(true);
                        ev_dish_price.setText("");
                        ev_dish_price.setHint("00.00");
                        ev_dish_price_after_discount.setEnabled(false);

                    }

                    // Discount on for a customizable dish without a base price: there is no price
                    // to discount, so the base price is emptied and locked, and the discounted
                    // price is locked.
                    if ((discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("0"))) {
                        ev_dish_price.setEnabled(false);
                        ev_dish_price.setText("");
                        ev_dish_price.setHint("00.00");
                        ev_dish_price_after_discount.setEnabled(false);

                    }

                } else {
                    // The first callback after a load only arms this group.
                    discountReady = true;
                }

                break;
            case R.id.rg_dish_cust:
                if (customizeReady) {
                    // Turning customization off: a plain dish must have a base price.
                    // basePriceFlag is forced to "1", the price becomes editable and only the
                    // "yes" base-price option stays enabled. The Save button text becomes
                    // R.string.save.
                    if (customizeFlag.equalsIgnoreCase("1")) {
                        customizeFlag = "0";
                        btnSave.setText(R.string.save);
                        basePriceFlag = "1";
                        ev_dish_price.setEnabled(true);
                        rg_dish_base_price_av.setEnabled(false);
                        rb_base_price_av_yes.setEnabled(true);
                        rb_base_price_av_no.setEnabled(false);


                    } else {
                        // Turning customization on locks and empties the discounted price when
                        // discount and base price are both on. It empties and locks the base price
                        // when there is no base price, and re-enables both base-price options and
                        // their group.
                        customizeFlag = "1";
                        if ((discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("1"))) {
                            ev_dish_price_after_discount.setEnabled(false);
                            ev_dish_price_after_discount.setText("");
                            ev_dish_price_after_discount.setHint("00.00");
                        }
                        if ((discountFlag.equalsIgnoreCase("0") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("0"))) {
                            ev_dish_price.setEnabled(false);
                            ev_dish_price.setText("");
                            ev_dish_price.setHint("00.00");
                        } else {

                            ev_dish_price.setEnabled(true);
                        }
                        if ((discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("0"))) {
                            ev_dish_price.setEnabled(false);
                            ev_dish_price.setText("");
                            ev_dish_price.setHint("00.00");

                        }
                        // The Save button text depends on customization: R.string.cus while
                        // customizable, R.string.save otherwise.
                        btnSave.setText(R.string.cus);
                        rg_dish_base_price_av.setEnabled(true);
                        rb_base_price_av_yes.setEnabled(true);
                        rb_base_price_av_no.setEnabled(true);


                    }
                } else {
                    customizeReady = true;
                }
                break;
            case R.id.rg_dish_base_price_av:
                if (basePriceReady) {
                    // Turning the base price off is only honoured for customizable dishes. For a
                    // plain dish the flag stays "1" and nothing changes.
                    if (basePriceFlag.equalsIgnoreCase("1")) {
                        if (customizeFlag.equalsIgnoreCase("1")) {
                            basePriceFlag = "0";


                            if ((discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && discountFlag.equalsIgnoreCase("0"))) {
                                ev_dish_price_discount.setEnabled(false);
                                ev_dish_price_after_discount.setEnabled(false);
                                ev_dish_start_date.setEnabled(true);
                                ev_dish_end_date.setEnabled(true);
                                ev_dish_price_after_discount.setText("");
                                ev_dish_price_discount.setText("");
                                ev_dish_price_after_discount.setHint("00.00");
                                ev_dish_price_discount.setHint("00.00");


                            } else if (discountFlag.equalsIgnoreCase("0")) {
                                // With the discount off, removing the base price empties and locks
                                // every price field and both dates.
                                ev_dish_start_date.setEnabled(false);
                                ev_dish_end_date.setEnabled(false);
                                ev_dish_start_date.setHint("0000/00/00");
                                ev_dish_end_date.setHint("0000/00/00");
                                ev_dish_price.setText("");
                                ev_dish_price.setHint("00.00");
                                ev_dish_price.setEnabled(false);
                                ev_dish_price_after_discount.setText("");
                                ev_dish_price_after_discount.setHint("00.00");
                                ev_dish_price_after_discount.setEnabled(false);
                                ev_dish_price_discount.setText("");
                                ev_dish_price_discount.setHint("00.00");
                                ev_dish_price_discount.setEnabled(false);
                            }


                            // With the discount on, the base price and discounted price are
                            // emptied and locked, while the discount percentage and dates stay
                            // editable.
                            if ((discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("0"))) {
                                ev_dish_price.setEnabled(false);
                                ev_dish_price.setText("");
                                ev_dish_price.setHint("00.00");

                                ev_dish_price_after_discount.setEnabled(false);
                                ev_dish_price_after_discount.setText("");
                                ev_dish_price_after_discount.setHint("00.00");

                            }


                        }

                    } else {
                        // Turning the base price on enables the price field. Discount and date
                        // fields follow discountFlag, and for a customizable dish the base price
                        // is emptied while the discounted price stays locked.
                        basePriceFlag = "1";


                        if ((discountFlag.equalsIgnoreCase("0") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("0"))) {
                            ev_dish_price.setEnabled(false);
                            ev_dish_price.setText("");
                            ev_dish_price.setHint("00.00");
                        } else {

                            ev_dish_price.setEnabled(true);
                        }

                        if ((discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("0"))) {
                            ev_dish_price.setEnabled(false);
                            ev_dish_price.setText("");
                            ev_dish_price.setHint("00.00");
                        }

                        if (discountFlag.equalsIgnoreCase("0")) {
                            ev_dish_start_date.setEnabled(false);
                            ev_dish_end_date.setEnabled(false);
                            ev_dish_price_discount.setEnabled(false);
                            ev_dish_price_after_discount.setEnabled(false);

                        } else {
                            ev_dish_start_date.setEnabled(true);
                            ev_dish_end_date.setEnabled(true);
                            ev_dish_price_discount.setEnabled(true);
                            ev_dish_price_after_discount.setEnabled(true);
                        }

                        if ((discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("1"))) {
                            ev_dish_price.setEnabled(true);
                            ev_dish_price.setHint("00.00");
                            ev_dish_price.setText("");
                            ev_dish_price_after_discount.setEnabled(false);
                            ev_dish_price_after_discount.setHint("00.00");
                            ev_dish_price_after_discount.setText("");

                        }
                        if ((discountFlag.equalsIgnoreCase("0") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("1"))) {
                            ev_dish_price.setEnabled(true);
                            ev_dish_price.setHint("00.00");
                            ev_dish_price.setText("");
                            ev_dish_price_after_discount.setEnabled(false);

                        }

                    }

                } else
                    basePriceReady = true;
                break;
        }
    }

    /**
     * Handles the image pick, back, both date fields, the active toggle, adding customizations and
     * save.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewDishImage:
                // Picker setup: camera or gallery, medium compression, scaled to 600 × 600, one
                // image only. The chosen image is read back in onActivityResult.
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
            case R.id.imgViewBack:
                finish();
                break;
            case R.id.ev_dish_start_date:
                final DatePickerDialog datePickerDialogStart = new DatePickerDialog(EditDishActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months are 0-based, so 1 is added, and single digits
                                // get a leading zero: monthOfYear 2 and day 5 become "03" and
                                // "05". The leading + before year keeps it numeric, so the text
                                // reads year-month-day joined by dashes.
                                int displayMonth = monthOfYear + 1;
                                String month = String.valueOf(displayMonth);
                                String day = String.valueOf(dayOfMonth);

                                if (month.length() == 1) {
                                    month = "0" + displayMonth;
                                }
                                if (day.length() == 1) {
                                    day = "0" + dayOfMonth;
                                }

                                ev_dish_start_date.setText(
                                         +year + "-" + month + "-" + day);
                                Utils.clearEndDateBefore(ev_dish_end_date, year + "-" + month + "-" + day);

                                // The picked date is kept in the shared fields, so both pickers
                                // open on it next time. month is stored 0-based, as
                                // DatePickerDialog expects it.
                                EditDishActivity.this.year = year;
                                EditDishActivity.this.month = monthOfYear;
                                EditDishActivity.this.dayOfMonth = dayOfMonth;

                            }
                        }, year, month, dayOfMonth);
                // The start date can't be earlier than the moment onCreate captured calendar.
                datePickerDialogStart.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialogStart.show();
                break;
            case R.id.ev_dish_end_date:
                final DatePickerDialog datePickerDialogEnd = new DatePickerDialog(EditDishActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same zero-padding as the start date, so both date texts have the
                                // same year-month-day form.
                                int displayMonth = monthOfYear + 1;
                                String month = String.valueOf(displayMonth);
                                String day = String.valueOf(dayOfMonth);

                                if (month.length() == 1) {
                                    month = "0" + displayMonth;
                                }
                                if (day.length() == 1) {
                                    day = "0" + dayOfMonth;
                                }
                                ev_dish_end_date.setText(
                                         +year + "-" + month + "-" + day);

                                EditDishActivity.this.year = year;
                                EditDishActivity.this.month = monthOfYear;
                                EditDishActivity.this.dayOfMonth = dayOfMonth;

                            }
                        }, year, month, dayOfMonth);
                // The end picker's minimum comes from Utils.endDateMin, given calendar and the
                // current start-date text.
                datePickerDialogEnd.getDatePicker().setMinDate(Utils.endDateMin(calendar, ev_dish_start_date.getText().toString().trim()));
                datePickerDialogEnd.show();
                break;
            case R.id.linearLayActive:
                // Clicking the row toggles activeFlag and keeps the checkbox in step with it; the
                // flag is sent as "active".
                if (activeFlag.equalsIgnoreCase("1")) {
                    activeFlag = "0";
                    imageViewActive.setChecked(false);
                } else {
                    activeFlag = "1";
                    imageViewActive.setChecked(true);
                }
                break;
            case R.id.textViewAddMore:
                // Opens the screen for adding a customization to this dish, passing the item id as
                // a string. When the user comes back, onResume reloads the dish and its list.
                Intent intentAddDish = new Intent(EditDishActivity.this, AddDishCustomizeActivity.class);
                intentAddDish.putExtra("dish_id", "" + dish.getItemId());
                startActivity(intentAddDish);
                break;
            case R.id.btnSave:
                // dishImage is rebuilt on every save: the Base64 form of a newly picked image,
                // otherwise "".
                if (dishBitmap != null) {
                    dishImage = encodeBitmapToBase64(dishBitmap);
                } else
                    dishImage = "";

                // Empty or unparseable fields leave 0, so the "<= 0" checks below treat them as
                // missing.
                float discountPercentage = 0f;
                try {
                    discountPercentage = Float.parseFloat(ev_dish_price_discount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                float base_price = 0f;
                try {
                    base_price = Float.parseFloat(ev_dish_price.getText().toString().trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // subCatSize is the selected category's sub-category count. It stays 0 when no
                // category is selected, because index -1 throws and is caught, or when the list is
                // null. A positive count makes an empty sub-category id an error.
                int subCatSize = 0;
                try {
                    if (dishCategories != null && dishCategories.getCategories() != null && dishCategories.getCategories().get(selectedCategoryIndex) != null && dishCategories.getCategories().get(selectedCategoryIndex).getSubCats() != null) {
                        if (dishCategories.getCategories().get(selectedCategoryIndex).getSubCats().size() > 0) {
                            subCatSize = dishCategories.getCategories().get(selectedCategoryIndex).getSubCats().size();
                        } else if (dishCategories.getCategories().get(selectedCategoryIndex).getSubCats().size() == 0) {
                            subCatSize = dishCategories.getCategories().get(selectedCategoryIndex).getSubCats().size();
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The checks run in order, and only the first failing one is reported, by toast or
                // by a field error. The request goes out only when all of them pass. Example:
                // discount on, customizable, no base price and an empty end date give the
                // select_start_end_date toast before any price check runs.
                if (et_cat_name_select != null && et_cat_name_select.getSelectedItem() != null && !TextUtils.isEmpty(et_cat_name_select.getSelectedItem().toString())) {
                    if (subCatSize > 0 && Utils.isEmptyOrNull(EditDishActivity.this, subCategoryId)) {
                        Toast.makeText(EditDishActivity.this, getResources().getString(R.string.cannotbe_blank), Toast.LENGTH_SHORT).show();
                    } else if (Utils.isEmptyOrNull(EditDishActivity.this, ev_dish_name_en.getText().toString().trim())) {
                        ev_dish_name_en.setError(getResources().getString(R.string.cannotbe_blank));
                    } else if (Utils.isEmptyOrNull(EditDishActivity.this, et_cat_name_select.getSelectedItem().toString().trim())) {
                        ev_dish_name_ar.setError(getResources().getString(R.string.cannotbe_blank));
                    } else if (Utils.isEmptyOrNull(EditDishActivity.this, et_cat_name_select.getSelectedItem().toString().trim())) {
                        ev_dish_name_ar.setError(getResources().getString(R.string.cannotbe_blank));
                    } else if (discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("0") && (ev_dish_start_date.getText().toString().trim().equalsIgnoreCase("") || ev_dish_end_date.getText().toString().trim().equalsIgnoreCase(""))) {
                        Toast.makeText(EditDishActivity.this, getResources().getString(R.string.select_start_end_date), Toast.LENGTH_SHORT).show();
                    } else if (discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("0") && (ev_dish_price_discount.getText().toString().trim().equalsIgnoreCase("") || discountPercentage <= 0)) {
                        Toast.makeText(EditDishActivity.this, getResources().getString(R.string.enter_dish_discount), Toast.LENGTH_SHORT).show();
                    } else if (discountFlag.equalsIgnoreCase("1") && customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("1") && (ev_dish_price_discount.getText().toString().trim().equalsIgnoreCase("") || discountPercentage <= 0)) {
                        Toast.makeText(EditDishActivity.this, getResources().getString(R.string.enter_dish_discount), Toast.LENGTH_SHORT).show();
                    } else if (customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("1") && (ev_dish_price.getText().toString().trim().equalsIgnoreCase("") || base_price <= 0)) {
                        Toast.makeText(EditDishActivity.this, getResources().getString(R.string.add_base_price), Toast.LENGTH_SHORT).show();
                    } else if (discountFlag.equalsIgnoreCase("1") &&
                            (Utils.isEmptyOrNull(EditDishActivity.this, ev_dish_start_date.getText().toString().trim())
                                    || Utils.isEmptyOrNull(EditDishActivity.this, ev_dish_end_date.getText().toString().trim()))) {
                        Toast.makeText(EditDishActivity.this, getResources().getString(R.string.cannotbe_blank), Toast.LENGTH_SHORT).show();
                    } else if (basePriceFlag.equalsIgnoreCase("1") && Utils.isEmptyOrNull(EditDishActivity.this, ev_dish_price.getText().toString().trim())) {
                        Toast.makeText(EditDishActivity.this, getResources().getString(R.string.add_base_price), Toast.LENGTH_SHORT).show();
                    } else if (customizeFlag.equalsIgnoreCase("0") && basePriceFlag.equalsIgnoreCase("1") && discountFlag.equalsIgnoreCase("0") && (ev_dish_price.getText().toString().trim().equalsIgnoreCase(""))) {
                        Toast.makeText(EditDishActivity.this, getResources().getString(R.string.add_base_price), Toast.LENGTH_SHORT).show();
                    } else if (customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("1") && discountFlag.equalsIgnoreCase("0") && (ev_dish_price.getText().toString().trim().equalsIgnoreCase(""))) {
                        Toast.makeText(EditDishActivity.this, getResources().getString(R.string.add_base_price), Toast.LENGTH_SHORT).show();
                    } else if ((customizeFlag.equalsIgnoreCase("0") && basePriceFlag.equalsIgnoreCase("1") && discountFlag.equalsIgnoreCase("1") && ev_dish_price.getText().toString().trim().equalsIgnoreCase("") && (ev_dish_price_discount.getText().toString().trim().equalsIgnoreCase("")))) {
                        Toast.makeText(EditDishActivity.this, getResources().getString(R.string.base_price_and_discount_are_mandatory), Toast.LENGTH_SHORT).show();
                    } else if (customizeFlag.equalsIgnoreCase("1") && basePriceFlag.equalsIgnoreCase("1") && discountFlag.equalsIgnoreCase("1") && (ev_dish_price.getText().toString().trim().equalsIgnoreCase("") && (ev_dish_price_discount.getText().toString().trim().equalsIgnoreCase("")))) {
                        Toast.makeText(EditDishActivity.this, getResources().getString(R.string.base_price_and_discount_are_mandatory), Toast.LENGTH_SHORT).show();
                    } else {


                        try {
                            // An empty base or discounted price is filled with "00.00" before
                            // buildEditDishParams reads the fields.
                            if ((Utils.isEmptyOrNull(EditDishActivity.this, ev_dish_price.getText().toString().trim()))) {
                                ev_dish_price.setText("00.00");

                            }
                            if ((Utils.isEmptyOrNull(EditDishActivity.this, ev_dish_price_after_discount.getText().toString().trim()))) {

                                ev_dish_price_after_discount.setText("00.00");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The reply comes back under "REST_EDIT_DISH", and that handler closes the
                        // screen.
                        sendRequestWithProgress("https://www.dish-portal.example/webservice/edit_dish", buildEditDishParams(), "REST_EDIT_DISH");
                    }
                } else {
                    Toast.makeText(EditDishActivity.this, getResources().getString(R.string.cannotbe_blank), Toast.LENGTH_SHORT).show();
                }
                break;


        }
    }

    /**
     * Builds the edit request from the current field text and flags. Flags go as their "1"/"0"
     * strings, dates as the picker text, and dish_image as the value the save handler prepared. It
     * needs dish to be non-null for its item id.
     */
    public final HashMap<String, String> buildEditDishParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("language", language);
        map.put("user_id", ApiLocalStore.getInstance(this).getUserId());
        map.put("rest_id", ApiLocalStore.getInstance(this).getVenderId());
        map.put("dish_cat_id", categoryId);
        map.put("dish_id", dish.getItemId() + "");
        map.put("dish_sub_cat_id", subCategoryId);
        map.put("dish_name_en", ev_dish_name_en.getText().toString().trim());
        map.put("dish_name_ar", ev_dish_name_ar.getText().toString().trim());
        map.put("dish_sub_name_en", ev_sub_title_en.getText().toString().trim());
        map.put("dish_sub_name_ar", ev_sub_title_ar.getText().toString().trim());
        map.put("veg", vegFlag);
        map.put("discount", discountFlag);
        map.put("dish_price", ev_dish_price.getText().toString().trim());
        map.put("dish_discount", ev_dish_price_discount.getText().toString().trim());
        map.put("dish_after_discount_price", ev_dish_price_after_discount.getText().toString().trim());
        map.put("discount_start_date", ev_dish_start_date.getText().toString().trim());
        map.put("discount_end_date", ev_dish_end_date.getText().toString().trim());
        map.put("customize_available", customizeFlag);
        map.put("active", activeFlag);
        map.put("dish_image", dishImage);
        return map;
    }

    /**
     * Dispatches replies by tag. The category reply sets up the category spinner and then requests
     * the dish, so the form is filled only after the categories exist. The dish reply fills the
     * form, the deletion reply removes a list row, and the save reply closes the screen.
     */
    @Override
    public void onJsonResponse(JSONObject jsonObject, String message, String tag) {
        if (tag.equalsIgnoreCase("rest_get_cat_subcat")) {
            dishCategories = new Gson().fromJson(jsonObject.toString(), DishCategoriesSubCategoryItem.class);
            CategoryAdapter adapter = new CategoryAdapter();
            et_cat_name_select.setAdapter(adapter);
            HashMap<String, String> params = new HashMap<>();
            params.put("language", language);
            params.put("user_id", ApiLocalStore.getInstance(this).getUserId());
            params.put("restaurant_id", ApiLocalStore.getInstance(this).getVenderId());
            params.put("dish_id", dish.getItemId() + "");
            sendRequestWithProgress("https://www.dish-portal.example/webservice/get_dish", params, "get_dish");
        } else if (tag.equalsIgnoreCase("get_dish")) {
            dishDetail = new Gson().fromJson(jsonObject.toString(), EditDishCustomizeSingleItem.class);
            // The watchers are detached while the form is filled, so loading values does not
            // trigger recalculation, and they are attached again near the end. On the first load
            // they were not attached yet.
            ev_dish_price.removeTextChangedListener(priceWatcher);
            ev_dish_price_discount.removeTextChangedListener(discountWatcher);
            ev_dish_price_after_discount.removeTextChangedListener(afterDiscountWatcher);
            ev_dish_name_en.setText(dishDetail.getData().getNameEn());
            ev_dish_name_ar.setText(dishDetail.getData().getNameAr());
            ev_sub_title_en.setText(dishDetail.getData().getSubtitleEn());
            ev_sub_title_ar.setText(dishDetail.getData().getSubtitleAr());
            categoryId = dishDetail.getData().getMainCategoryId().toString();
            categoryName = dishDetail.getData().getCatName();
            subCategoryId = dishDetail.getData().getMainSubcategoryId().toString();
            subCategoryName = dishDetail.getData().getSubCatName();

            // The category is matched by name, case-insensitively, not by id; the first match
            // wins.
            for (int i = 0; i < dishCategories.getCategories().size(); i++) {
                if (dishCategories.getCategories().get(i).getName().equalsIgnoreCase(categoryName)) {
                    et_cat_name_select.setSelection(i);
                    break;
                }
            }
            try {
                // break leaves only the inner loop, so the search carries on through later
                // categories, and a later match moves the selection again. A category whose
                // sub-category list is null throws, and the catch ends the search.
                for (int i = 0; i < dishCategories.getCategories().size(); i++) {
                    for (int j = 0; j < dishCategories.getCategories().get(i).getSubCats().size(); j++) {
                        if (dishCategories.getCategories().get(i).getSubCats().get(j).getSubCatName().equalsIgnoreCase(subCategoryName)) {
                            et_sub_cat_name_select.setSelection(j);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Server statuses become flag strings. basePriceFlag is reassigned below from the
            // customization state and the base price.
            vegFlag = String.valueOf(dishDetail.getData().getVegStatus());
            discountFlag = String.valueOf(dishDetail.getData().getDiscountStatus());
            customizeFlag = String.valueOf(dishDetail.getData().getCustomiseStatus());
            basePriceFlag = dishDetail.getData().getBasePriceAvailable();
            float base_price = dishDetail.getData().getBasePrice();

            // A missing customization status, which String.valueOf turns into "null", counts as
            // not customizable.
            if (customizeFlag.equalsIgnoreCase("null") || customizeFlag == null || customizeFlag.equalsIgnoreCase(""))
                customizeFlag = "0";
            if (vegFlag.equalsIgnoreCase("1")) {
                rb_dish_veg.setChecked(true);
                rb_dish_none_veg.setChecked(false);
            } else {
                rb_dish_veg.setChecked(false);
                rb_dish_none_veg.setChecked(true);
            }
            // The setChecked calls above fire the veg group's listener, which toggles vegFlag.
            // Re-reading the server value undoes that.
            vegFlag = String.valueOf(dishDetail.getData().getVegStatus());

            // With the discount on, all discount fields are enabled and filled from the server.
            // Each value is set in its own try, so one failure does not skip the others.
            if (discountFlag.equalsIgnoreCase("1")) {
                rb_dish_discount_yes.setChecked(true);
                rb_dish_discount_no.setChecked(false);
                ev_dish_price_discount.setEnabled(true);
                ev_dish_price_after_discount.setEnabled(true);
                ev_dish_start_date.setEnabled(true);
                ev_dish_end_date.setEnabled(true);
                try {
                    ev_dish_price_discount.setText(String.valueOf(dishDetail.getData().getDiscountPercent()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    ev_dish_price_after_discount.setText(String.valueOf(dishDetail.getData().getDiscountedPrice()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    ev_dish_start_date.setText(String.valueOf(dishDetail.getData().getDiscountStartDate()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ev_dish_end_date.setText(String.valueOf(dishDetail.getData().getDiscountEndDate()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                rb_dish_discount_yes.setChecked(false);
                rb_dish_discount_no.setChecked(true);
                ev_dish_price_discount.setEnabled(false);
                ev_dish_price_after_discount.setEnabled(false);
                ev_dish_start_date.setEnabled(false);
                ev_dish_end_date.setEnabled(false);
            }

            // Customizable dish: a base price counts as available only when the server's base
            // price is non-zero. A value of 0.0 selects "no", locks the price field and shows its
            // hint. The discounted price stays locked in both cases.
            if (customizeFlag.equalsIgnoreCase("1")) {
                basePriceFlag = "0";
                if (base_price != 0) {
                    basePriceFlag = "1";
                    rb_base_price_av_yes.setChecked(true);
                    rb_base_price_av_yes.setEnabled(true);
                    rb_base_price_av_no.setEnabled(true);
                    rg_dish_base_price_av.setEnabled(true);
                    ev_dish_price.setEnabled(true);
                    try {
                        ev_dish_price.setText("" + String.valueOf(base_price));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    basePriceFlag = "0";
                    ev_dish_price.setEnabled(false);
                    rb_base_price_av_yes.setEnabled(true);
                    rb_base_price_av_no.setChecked(true);
                    rb_base_price_av_no.setEnabled(true);
                    rg_dish_base_price_av.setEnabled(false);
                    try {
                        ev_dish_price.setHint("00.00");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ev_dish_price_after_discount.setEnabled(false);
            } else {
                // Plain dish: a base price is always available, so "yes" is checked and the "no"
                // option and the group are disabled. A zero price shows only the hint.
                basePriceFlag = "1";
                ev_dish_price.setEnabled(true);
                rb_base_price_av_no.setChecked(false);
                rb_base_price_av_no.setEnabled(false);
                rb_base_price_av_yes.setEnabled(true);
                rb_base_price_av_yes.setChecked(true);
                rg_dish_base_price_av.setEnabled(false);
                if (base_price != 0f) {
                    try {
                        ev_dish_price.setText("" + String.valueOf(base_price));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        ev_dish_price.setHint("00.00");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // Status 1 means active; any other value means inactive.
            if (dishDetail.getData().getStatus() == 1) {
                activeFlag = "1";
                imageViewActive.setChecked(true);
            } else {
                activeFlag = "0";
                imageViewActive.setChecked(false);
            }

            ev_dish_price.addTextChangedListener(priceWatcher);
            ev_dish_price_discount.addTextChangedListener(discountWatcher);
            ev_dish_price_after_discount.addTextChangedListener(afterDiscountWatcher);
            // A non-empty server image is shown through ImageLoader and kept in dishImage until a
            // save replaces it.
            if (!Utils.isEmptyOrNull(this, dishDetail.getData().getImage())) {
                dishImage = dishDetail.getData().getImage();
                ImageLoader.getInstance().displayImage(dishDetail.getData().getImage(), imageViewDishImage);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerViewDishList.setLayoutManager(linearLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerViewDishList.getContext(),
                    linearLayoutManager.getOrientation());
            Drawable verticalDivider = ContextCompat.getDrawable(this, R.drawable.divider);
            if (verticalDivider != null) {
                dividerItemDecoration.setDrawable(verticalDivider);
            }

            // The customization list is shown only when the dish has customizations. The adapter
            // gets this activity, the server list and the dish id.
            if (dishDetail.getData().getCustomisationDetails().size() > 0) {
                recyclerViewDishList.setVisibility(View.VISIBLE);
                customizeAdapter = new EditDishCustomizeItemsAdapter(this, dishDetail.getData().getCustomisationDetails(), dish.getItemId());
                recyclerViewDishList.setAdapter(customizeAdapter);
            } else
                recyclerViewDishList.setVisibility(View.GONE);

            // The form now matches the server, so the next radio callbacks are real user changes.
            customizeReady = true;
            discountReady = true;
            basePriceReady = true;
        } else if (tag.equalsIgnoreCase("deleted_customization")) {
            // Removes the row at deletePosition from the list backing the adapter, then refreshes
            // it. Once the last customization is gone, the screen closes.
            dishDetail.getData().getCustomisationDetails().remove(deletePosition);
            customizeAdapter.notifyDataSetChanged();
            if (dishDetail.getData().getCustomisationDetails().size() == 0)
                finish();
        } else if (tag.equalsIgnoreCase("REST_EDIT_DISH")) {
            finish();
        }
    }

    /**
     * Shows any non-empty message in a SingleActionDialog; an empty message shows nothing.
     */
    @Override
    public void onResponse2(String message, String tag) {

        if (!TextUtils.isEmpty(message)) {

            new SingleActionDialog(EditDishActivity.this, message, true);

        }
    }

    @Override
    public void onError2(Throwable error, String tag) {

    }

    /**
     * Spinner adapter over dishCategories. Its count is 0 until the tree is loaded. The closed
     * view uses layout_row_spinner1 and the dropdown rows use layout_row_spinner; both reuse
     * convertView, with a ViewHolder kept in its tag.
     */
    public class CategoryAdapter extends BaseAdapter {
        public View cachedView;

        @Override
        public int getCount() {
            if (dishCategories != null && dishCategories.getCategories() != null) {
                return dishCategories.getCategories().size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if (dishCategories != null && dishCategories.getCategories() != null) {
                return dishCategories.getCategories().size();
            } else {
                return 0;
            }
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // cachedView only carries the row for this call; it is overwritten on each getView.
            this.cachedView = convertView;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view. Its holder is stored in
            // the tag, so later calls can look up the title view without findViewById.
            if (this.cachedView == null) {

                this.cachedView = inflater.inflate(R.layout.layout_row_spinner1, parent, false);
                holder = new ViewHolder();

                holder.titleView = this.cachedView.findViewById(R.id.title);


                this.cachedView.setTag(holder);
                holder.titleView.setTag(holder);
            } else {
                holder = (ViewHolder) this.cachedView.getTag();
            }

            // The title is the category name at position. dishCategories is non-null whenever
            // getCount has returned more than 0.
            holder.titleView.setText(dishCategories.getCategories().get(position).getName());

            return this.cachedView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder;
            if (convertView == null) {


                convertView = inflater.inflate(R.layout.layout_row_spinner, parent, false);
                holder = new ViewHolder();

                holder.titleView = convertView.findViewById(R.id.title);


                convertView.setTag(holder);
                holder.titleView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.titleView.setText(dishCategories.getCategories().get(position).getName());

            return convertView;
        }

        public class ViewHolder {
            public TextView titleView;
        }
    }

    /**
     * Records the list position and sends the delete request for customizeId. The
     * "deleted_customization" reply removes the row at the stored position. It needs dishDetail,
     * so it has to be called after get_dish has filled the form.
     */
    public void deleteCustomization(int position, int customizeId) {
        deletePosition = position;
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", ApiLocalStore.getInstance(EditDishActivity.this).getUserId());
        params.put("language", ApiLocalStore.getInstance(this).getLanguage());
        params.put("dish_id", dishDetail.getData().getItemId() + "");
        params.put("customize_id", "" + customizeId);

        sendRequestWithProgress("https://www.dish-portal.example/webservice/deleted_customization", params, "deleted_customization");
    }

    /**
     * Sub-category spinner adapter. Its count is fixed when the category listener creates it.
     * Titles are read at draw time from the sub-categories of selectedCategoryIndex, so they
     * follow whatever index is current then.
     */
    public class SubCatAdapter extends BaseAdapter {
        public View cachedView;
        public int itemCount = 0;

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
            this.cachedView = convertView;
            LayoutInflater inflater = (LayoutInflater) EditDishActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder;
            if (this.cachedView == null) {

                this.cachedView = inflater.inflate(R.layout.layout_row_spinner, parent, false);
                holder = new ViewHolder();

                holder.titleView = this.cachedView.findViewById(R.id.title);


                this.cachedView.setTag(holder);
                holder.titleView.setTag(holder);
            } else {
                holder = (ViewHolder) this.cachedView.getTag();
            }

            // The row title is the sub-category name at position in the currently selected
            // category's list.
            holder.titleView.setText(dishCategories.getCategories().get(selectedCategoryIndex).getSubCats().get(position).getSubCatName());

            return this.cachedView;
        }

        public class ViewHolder {
            public TextView titleView;
        }
    }

}
