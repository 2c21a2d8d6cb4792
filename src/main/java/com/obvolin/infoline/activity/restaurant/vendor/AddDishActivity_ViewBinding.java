/*
 * Connects the dish editor's view fields to the views under a given root, and clears them again.
 * The constructor fills each field through ButterKnife's internal Utils, casting to the declared
 * type, so the layout must contain every id with a matching view class. unbind reverses this in
 * the same field order, first nulling target so that a repeated call throws IllegalStateException
 * instead of touching a released activity.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class AddDishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  public AddDishActivity target;

  @UiThread
  public AddDishActivity_ViewBinding(AddDishActivity target, View source) {
    this.target = target;

    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    // Both category pickers are bound as Spinner, although their names use the et_ prefix of the
    // text fields.
    target.et_cat_name_select = Utils.findRequiredViewAsType(source, R.id.et_cat_name_select, "field 'et_cat_name_select'", Spinner.class);
    target.et_sub_cat_name_select = Utils.findRequiredViewAsType(source, R.id.et_sub_cat_name_select, "field 'et_sub_cat_name_select'", Spinner.class);
    target.imageViewDishImage = Utils.findRequiredViewAsType(source, R.id.imageViewDishImage, "field 'imageViewDishImage'", ImageView.class);
    target.ev_dish_name_en = Utils.findRequiredViewAsType(source, R.id.ev_dish_name_en, "field 'ev_dish_name_en'", EditText.class);
    target.ev_dish_name_ar = Utils.findRequiredViewAsType(source, R.id.ev_dish_name_ar, "field 'ev_dish_name_ar'", EditText.class);
    target.ev_sub_title_en = Utils.findRequiredViewAsType(source, R.id.ev_sub_title_en, "field 'ev_sub_title_en'", EditText.class);
    target.ev_sub_title_ar = Utils.findRequiredViewAsType(source, R.id.ev_sub_title_ar, "field 'ev_sub_title_ar'", EditText.class);
    // Four radio groups for dish type, discount and customisation are bound here; the base-price
    // group follows later with its two buttons.
    target.rg_dish_type = Utils.findRequiredViewAsType(source, R.id.rg_dish_type, "field 'rg_dish_type'", RadioGroup.class);
    target.rg_dish_discount = Utils.findRequiredViewAsType(source, R.id.rg_dish_discount, "field 'rg_dish_discount'", RadioGroup.class);
    target.ev_dish_price = Utils.findRequiredViewAsType(source, R.id.ev_dish_price, "field 'ev_dish_price'", EditText.class);
    target.ev_dish_price_discount = Utils.findRequiredViewAsType(source, R.id.ev_dish_price_discount, "field 'ev_dish_price_discount'", EditText.class);
    target.ev_dish_price_after_discount = Utils.findRequiredViewAsType(source, R.id.ev_dish_price_after_discount, "field 'ev_dish_price_after_discount'", EditText.class);
    // The start and end dates are bound as TextView, not EditText, unlike the price fields above.
    target.ev_dish_start_date = Utils.findRequiredViewAsType(source, R.id.ev_dish_start_date, "field 'ev_dish_start_date'", TextView.class);
    target.ev_dish_end_date = Utils.findRequiredViewAsType(source, R.id.ev_dish_end_date, "field 'ev_dish_end_date'", TextView.class);
    target.rg_dish_cust = Utils.findRequiredViewAsType(source, R.id.rg_dish_cust, "field 'rg_dish_cust'", RadioGroup.class);
    target.linearLayActive = Utils.findRequiredViewAsType(source, R.id.linearLayActive, "field 'linearLayActive'", LinearLayout.class);
    // Bound as a CheckBox despite the imageView prefix, so code using it gets checkbox behaviour.
    target.imageViewActive = Utils.findRequiredViewAsType(source, R.id.imageViewActive, "field 'imageViewActive'", CheckBox.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    // The base-price availability row, its radio group and its yes and no buttons are bound
    // separately from the other groups, so each can be reached directly.
    target.layBasePriceAva = Utils.findRequiredViewAsType(source, R.id.layBasePriceAva, "field 'layBasePriceAva'", LinearLayout.class);
    target.rg_dish_base_price_av = Utils.findRequiredViewAsType(source, R.id.rg_dish_base_price_av, "field 'rg_dish_base_price_av'", RadioGroup.class);
    target.rb_base_price_av_yes = Utils.findRequiredViewAsType(source, R.id.rb_base_price_av_yes, "field 'rb_base_price_av_yes'", RadioButton.class);
    target.rb_base_price_av_no = Utils.findRequiredViewAsType(source, R.id.rb_base_price_av_no, "field 'rb_base_price_av_no'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDishActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields of an activity that may
    // already be rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view reference so the released activity no longer holds views from this layout.
    target.imgViewBack = null;
    target.txtCategoryTitle = null;
    target.et_cat_name_select = null;
    target.et_sub_cat_name_select = null;
    target.imageViewDishImage = null;
    target.ev_dish_name_en = null;
    target.ev_dish_name_ar = null;
    target.ev_sub_title_en = null;
    target.ev_sub_title_ar = null;
    target.rg_dish_type = null;
    target.rg_dish_discount = null;
    target.ev_dish_price = null;
    target.ev_dish_price_discount = null;
    target.ev_dish_price_after_discount = null;
    target.ev_dish_start_date = null;
    target.ev_dish_end_date = null;
    target.rg_dish_cust = null;
    target.linearLayActive = null;
    target.imageViewActive = null;
    target.btnSave = null;
    target.layBasePriceAva = null;
    target.rg_dish_base_price_av = null;
    target.rb_base_price_av_yes = null;
    target.rb_base_price_av_no = null;
  }
}
