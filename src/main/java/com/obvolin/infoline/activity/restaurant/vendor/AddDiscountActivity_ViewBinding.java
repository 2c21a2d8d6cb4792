/*
 * Connects the discount screen's view fields to the views under a given root, and clears them
 * again. The constructor looks up each id in source through ButterKnife's internal Utils, not the
 * app's Utils class, and casts the view to the field's declared type. The quoted field description
 * names the field if a lookup fails. unbind nulls the stored target before the fields, so a second
 * call finds null and throws IllegalStateException.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class AddDiscountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  public AddDiscountActivity target;

  @UiThread
  public AddDiscountActivity_ViewBinding(AddDiscountActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of another type fails here rather than
    // leaving a null field.
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.et_dicount = Utils.findRequiredViewAsType(source, R.id.et_dicount, "field 'et_dicount'", EditText.class);
    target.lay_discount_start_date = Utils.findRequiredViewAsType(source, R.id.lay_discount_start_date, "field 'lay_discount_start_date'", LinearLayout.class);
    target.txt_discount_start_date = Utils.findRequiredViewAsType(source, R.id.txt_discount_start_date, "field 'txt_discount_start_date'", TextView.class);
    target.lay_discount_end_date = Utils.findRequiredViewAsType(source, R.id.lay_discount_end_date, "field 'lay_discount_end_date'", LinearLayout.class);
    target.txt_discount_end_date = Utils.findRequiredViewAsType(source, R.id.txt_discount_end_date, "field 'txt_discount_end_date'", TextView.class);
    target.rg_discount = Utils.findRequiredViewAsType(source, R.id.rg_discount, "field 'rg_discount'", RadioGroup.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a call that stops partway leaves the binding marked as
    // released.
    this.target = null;

    target.imageViewBack = null;
    target.et_dicount = null;
    target.lay_discount_start_date = null;
    target.txt_discount_start_date = null;
    target.lay_discount_end_date = null;
    target.txt_discount_end_date = null;
    target.rg_discount = null;
    target.rb_yes = null;
    target.rb_no = null;
    target.btn_add = null;
  }
}
