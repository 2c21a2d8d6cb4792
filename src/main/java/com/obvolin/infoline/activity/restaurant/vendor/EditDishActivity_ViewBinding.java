/*
 * Attaches the dish editing screen's view fields to the views of its layout and detaches them
 * later. The constructor resolves each id under source and stores the typed view on target. These
 * cover the category and sub-category spinners, name and subtitle fields in two languages, price
 * and discount inputs, start and end date views, a recycler list, several radio groups with their
 * yes/no buttons, and the save, back and active controls. unbind works only once: it drops target
 * and then nulls every one of those same fields, and a second call throws.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class EditDishActivity_ViewBinding implements Unbinder {

    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    public EditDishActivity target;

    @UiThread
    public EditDishActivity_ViewBinding(EditDishActivity target, View source) {
        // Lookups run in the order written. The first missing or mismatched view throws with that
        // field's name in the message, and later fields are left unassigned.
        this.target = target;
        target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
        target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
        // Both selectors must be Spinner views; any other widget type at these ids fails the type
        // check.
        target.et_cat_name_select = Utils.findRequiredViewAsType(source, R.id.et_cat_name_select, "field 'et_cat_name_select'", Spinner.class);
        target.et_sub_cat_name_select = Utils.findRequiredViewAsType(source, R.id.et_sub_cat_name_select, "field 'et_sub_cat_name_select'", Spinner.class);
        target.imageViewDishImage = Utils.findRequiredViewAsType(source, R.id.imageViewDishImage, "field 'imageViewDishImage'", ImageView.class);
        target.ev_dish_name_en = Utils.findRequiredViewAsType(source, R.id.ev_dish_name_en, "field 'ev_dish_name_en'", EditText.class);
        target.ev_dish_name_ar = Utils.findRequiredViewAsType(source, R.id.ev_dish_name_ar, "field 'ev_dish_name_ar'", EditText.class);
        target.ev_sub_title_en = Utils.findRequiredViewAsType(source, R.id.ev_sub_title_en, "field 'ev_sub_title_en'", EditText.class);
        target.ev_sub_title_ar = Utils.findRequiredViewAsType(source, R.id.ev_sub_title_ar, "field 'ev_sub_title_ar'", EditText.class);
        // The dish type and discount groups are bound here, and their single buttons further down.
        // The group and each of its buttons are therefore reachable on the target.
        target.rg_dish_type = Utils.findRequiredViewAsType(source, R.id.rg_dish_type, "field 'rg_dish_type'", RadioGroup.class);
        target.rg_dish_discount = Utils.findRequiredViewAsType(source, R.id.rg_dish_discount, "field 'rg_dish_discount'", RadioGroup.class);
        // The three price values are bound as editable fields.
        target.ev_dish_price = Utils.findRequiredViewAsType(source, R.id.ev_dish_price, "field 'ev_dish_price'", EditText.class);
        target.ev_dish_price_discount = Utils.findRequiredViewAsType(source, R.id.ev_dish_price_discount, "field 'ev_dish_price_discount'", EditText.class);
        target.ev_dish_price_after_discount = Utils.findRequiredViewAsType(source, R.id.ev_dish_price_after_discount, "field 'ev_dish_price_after_discount'", EditText.class);
        // The start and end date views are requested as TextView, so any TextView subclass at
        // these ids passes the check.
        target.ev_dish_start_date = Utils.findRequiredViewAsType(source, R.id.ev_dish_start_date, "field 'ev_dish_start_date'", TextView.class);
        target.ev_dish_end_date = Utils.findRequiredViewAsType(source, R.id.ev_dish_end_date, "field 'ev_dish_end_date'", TextView.class);
        // Must be a RecyclerView or a subclass of it, or this lookup throws.
        target.recyclerViewDishList = Utils.findRequiredViewAsType(source, R.id.recyclerViewDishList, "field 'recyclerViewDishList'", RecyclerView.class);
        target.rg_dish_cust = Utils.findRequiredViewAsType(source, R.id.rg_dish_cust, "field 'rg_dish_cust'", RadioGroup.class);
        // The active row and its CheckBox are bound as separate fields, as on the sub-category
        // screen.
        target.linearLayActive = Utils.findRequiredViewAsType(source, R.id.linearLayActive, "field 'linearLayActive'", LinearLayout.class);
        target.imageViewActive = Utils.findRequiredViewAsType(source, R.id.imageViewActive, "field 'imageViewActive'", CheckBox.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        // Each yes/no option is bound as its own RadioButton, so a single option can be checked or
        // read without going through its group.
        target.rb_dish_veg = Utils.findRequiredViewAsType(source, R.id.rb_dish_veg, "field 'rb_dish_veg'", RadioButton.class);
        target.rb_dish_none_veg = Utils.findRequiredViewAsType(source, R.id.rb_dish_none_veg, "field 'rb_dish_none_veg'", RadioButton.class);
        target.rb_dish_discount_yes = Utils.findRequiredViewAsType(source, R.id.rb_dish_discount_yes, "field 'rb_dish_discount_yes'", RadioButton.class);
        target.rb_dish_discount_no = Utils.findRequiredViewAsType(source, R.id.rb_dish_discount_no, "field 'rb_dish_discount_no'", RadioButton.class);
        target.rb_dish_cust_yes = Utils.findRequiredViewAsType(source, R.id.rb_dish_cust_yes, "field 'rb_dish_cust_yes'", RadioButton.class);
        target.rb_dish_cust_no = Utils.findRequiredViewAsType(source, R.id.rb_dish_cust_no, "field 'rb_dish_cust_no'", RadioButton.class);
        target.textViewAddMore = Utils.findRequiredViewAsType(source, R.id.textViewAddMore, "field 'textViewAddMore'", TextView.class);
        // These two containers are requested as LinearLayout; a view of another type at these ids
        // fails the cast check.
        target.layCust = Utils.findRequiredViewAsType(source, R.id.layCust, "field 'layCust'", LinearLayout.class);
        target.layBasePriceAva = Utils.findRequiredViewAsType(source, R.id.layBasePriceAva, "field 'layBasePriceAva'", LinearLayout.class);
        // The base-price group and its two options follow the same group-plus-buttons pattern as
        // the pairs above.
        target.rg_dish_base_price_av = Utils.findRequiredViewAsType(source, R.id.rg_dish_base_price_av, "field 'rg_dish_base_price_av'", RadioGroup.class);
        target.rb_base_price_av_yes = Utils.findRequiredViewAsType(source, R.id.rb_base_price_av_yes, "field 'rb_base_price_av_yes'", RadioButton.class);
        target.rb_base_price_av_no = Utils.findRequiredViewAsType(source, R.id.rb_base_price_av_no, "field 'rb_base_price_av_no'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the target reachable for clearing its fields after this.target is
        // set to null.
        EditDishActivity target = this.target;
        if (target == null) {
            // A second unbind finds target null and throws rather than running again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call fails the check above.
        this.target = null;

        // The fields are nulled in the order they were bound, covering exactly the set the
        // constructor assigned. After this the activity keeps no reference to these views.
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
        target.recyclerViewDishList = null;
        target.rg_dish_cust = null;
        target.linearLayActive = null;
        target.imageViewActive = null;
        target.btnSave = null;
        target.rb_dish_veg = null;
        target.rb_dish_none_veg = null;
        target.rb_dish_discount_yes = null;
        target.rb_dish_discount_no = null;
        target.rb_dish_cust_yes = null;
        target.rb_dish_cust_no = null;
        target.textViewAddMore = null;
        target.layCust = null;
        target.layBasePriceAva = null;
        target.rg_dish_base_price_av = null;
        target.rb_base_price_av_yes = null;
        target.rb_base_price_av_no = null;
    }
}
