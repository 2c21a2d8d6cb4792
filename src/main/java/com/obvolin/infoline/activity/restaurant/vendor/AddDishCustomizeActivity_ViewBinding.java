/*
 * Connects the AddDishCustomizeActivity view fields to views found by id under a given root view,
 * and clears them again. The constructor looks up each id with findRequiredViewAsType, which fails
 * when a view is absent or has another type instead of leaving a null field. unbind nulls the
 * target reference and every field it set, so a second unbind call throws.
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
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.obvolin.infoline.R;

public class AddDishCustomizeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind. The null check in unbind treats this as the marker that bindings were
   * already cleared.
   */
  public AddDishCustomizeActivity target;

  @UiThread
  public AddDishCustomizeActivity_ViewBinding(AddDishCustomizeActivity target, View source) {
    this.target = target;

    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    // This runs before any customization row is inflated, so the lookup finds the group-name field
    // and not a row's view with the same id.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_ar = Utils.findRequiredViewAsType(source, R.id.tv_name_ar, "field 'tv_name_ar'", TextView.class);
    target.tv_subTitile = Utils.findRequiredViewAsType(source, R.id.tv_subTitile, "field 'tv_subTitile'", TextView.class);
    target.tv_subTitileAr = Utils.findRequiredViewAsType(source, R.id.tv_subTitileAr, "field 'tv_subTitileAr'", TextView.class);
    target.radioGroupSelection = Utils.findRequiredViewAsType(source, R.id.radioGroupSelection, "field 'radioGroupSelection'", RadioGroup.class);
    target.btn_multi = Utils.findRequiredViewAsType(source, R.id.btn_multi, "field 'btn_multi'", RadioButton.class);
    target.btn_single = Utils.findRequiredViewAsType(source, R.id.btn_single, "field 'btn_single'", RadioButton.class);
    target.btn_limit = Utils.findRequiredViewAsType(source, R.id.btn_limit, "field 'btn_limit'", RadioButton.class);
    target.linearLayAddMore = Utils.findRequiredViewAsType(source, R.id.linearLayAddMore, "field 'linearLayAddMore'", LinearLayout.class);
    target.limit_linear = Utils.findRequiredViewAsType(source, R.id.limit_linear, "field 'limit_linear'", LinearLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The activity adds value rows to this container later, so the binding has to exist before the
    // first addCustomizeItem call.
    target.flexBoxLayoutNumber = Utils.findRequiredViewAsType(source, R.id.flexBoxLayoutNumber, "field 'flexBoxLayoutNumber'", FlexboxLayout.class);
    target.limit_name_et = Utils.findRequiredViewAsType(source, R.id.limit_name_et, "field 'limit_name_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDishCustomizeActivity target = this.target;
    // The check comes before this.target is cleared, so a repeated call fails loudly instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBack = null;
    target.tv_name = null;
    target.tv_name_ar = null;
    target.tv_subTitile = null;
    target.tv_subTitileAr = null;
    target.radioGroupSelection = null;
    target.btn_multi = null;
    target.btn_single = null;
    target.btn_limit = null;
    target.linearLayAddMore = null;
    target.limit_linear = null;
    target.btnSave = null;
    target.btnNext = null;
    target.scrollView = null;
    target.flexBoxLayoutNumber = null;
    target.limit_name_et = null;
  }
}
