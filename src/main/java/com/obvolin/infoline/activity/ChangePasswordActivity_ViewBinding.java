/*
 * Binds the three password fields, the title, the back image and the change button of
 * ChangePasswordActivity by resource id, and unbind returns them all to null. A required view that
 * is missing, or of another class, fails its lookup with an error naming the field.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obvolin.infoline.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    // All three edit texts must be TextInputEditText, the type that ChangePasswordActivity.textOf
    // reads.
    target.edtTxtOldPassword = Utils.findRequiredViewAsType(source, R.id.edtTxtOldPassword, "field 'edtTxtOldPassword'", TextInputEditText.class);
    target.edtTxtNewPassword = Utils.findRequiredViewAsType(source, R.id.edtTxtNewPassword, "field 'edtTxtNewPassword'", TextInputEditText.class);
    target.edtTxtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtTxtConfirmPassword, "field 'edtTxtConfirmPassword'", TextInputEditText.class);
    target.btnChangePassword = Utils.findRequiredViewAsType(source, R.id.btnChangePassword, "field 'btnChangePassword'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // unbind is for one use: once this.target is null, a repeat call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBack = null;
    target.txtCategoryTitle = null;
    target.edtTxtOldPassword = null;
    target.edtTxtNewPassword = null;
    target.edtTxtConfirmPassword = null;
    target.btnChangePassword = null;
  }
}
