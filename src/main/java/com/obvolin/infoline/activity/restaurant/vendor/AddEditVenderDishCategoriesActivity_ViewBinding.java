/*
 * Looks up each of the seven AddEditVenderDishCategoriesActivity view fields by id under a root
 * view, and nulls them on unbind. findRequiredViewAsType fails when an id is missing or its view
 * is not the declared type. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class AddEditVenderDishCategoriesActivity_ViewBinding implements Unbinder {
  public AddEditVenderDishCategoriesActivity target;

  @UiThread
  public AddEditVenderDishCategoriesActivity_ViewBinding(AddEditVenderDishCategoriesActivity target,
      View source) {
    this.target = target;

    target.edtTxtCategoryName = Utils.findRequiredViewAsType(source, R.id.edtTxtCategoryName, "field 'edtTxtCategoryName'", EditText.class);
    target.edtTxtCategoryNameAr = Utils.findRequiredViewAsType(source, R.id.edtTxtCategoryNameAr, "field 'edtTxtCategoryNameAr'", EditText.class);
    target.linearLayActive = Utils.findRequiredViewAsType(source, R.id.linearLayActive, "field 'linearLayActive'", LinearLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    // The view with this id must be a CheckBox, or the lookup fails.
    target.imageViewIsActive = Utils.findRequiredViewAsType(source, R.id.imageViewIsActive, "field 'imageViewIsActive'", CheckBox.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditVenderDishCategoriesActivity target = this.target;
    // The check comes before this.target is cleared, so a repeated call fails loudly instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTxtCategoryName = null;
    target.edtTxtCategoryNameAr = null;
    target.linearLayActive = null;
    target.btnAdd = null;
    target.imageViewIsActive = null;
    target.txtCategoryTitle = null;
    target.imgViewBack = null;
  }
}
