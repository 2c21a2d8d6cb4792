/*
 * Binds ForgotPasswordActivity's three view fields to its layout by id and type, failing if any is
 * missing, and clears them in unbind. The target is nulled first, so calling unbind twice throws
 * IllegalStateException.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obvolin.infoline.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  public ForgotPasswordActivity target;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.edtTxtPhoneNumberEmail = Utils.findRequiredViewAsType(source, R.id.edtTxtPhoneNumberEmail, "field 'edtTxtPhoneNumberEmail'", TextInputEditText.class);
    target.forgotPasswordSubmit = Utils.findRequiredViewAsType(source, R.id.forgotPasswordSubmit, "field 'forgotPasswordSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBack = null;
    target.edtTxtPhoneNumberEmail = null;
    target.forgotPasswordSubmit = null;
  }
}
