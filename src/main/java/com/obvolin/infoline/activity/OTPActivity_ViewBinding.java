/*
 * Looks up eight OTPActivity views inside a given root view and writes them into the activity's
 * fields, then sets them back to null on unbind. The constructor has to run before onCreate's
 * listeners use the fields, and unbind works once only.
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

public class OTPActivity_ViewBinding implements Unbinder {
  public OTPActivity target;

  @UiThread
  public OTPActivity_ViewBinding(OTPActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or has another type, and
    // the field description goes into that error's message.
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TextView.class);
    target.edtTxtOTP = Utils.findRequiredViewAsType(source, R.id.edtTxtOTP, "field 'edtTxtOTP'", TextInputEditText.class);
    target.btnVerifyOTP = Utils.findRequiredViewAsType(source, R.id.btnVerifyOTP, "field 'btnVerifyOTP'", Button.class);
    target.btnResendOTP = Utils.findRequiredViewAsType(source, R.id.btnResendOTP, "field 'btnResendOTP'", Button.class);
    target.txtResendTimer = Utils.findRequiredViewAsType(source, R.id.txtResendTimer, "field 'txtResendTimer'", TextView.class);
    target.btnSkipOTP = Utils.findRequiredViewAsType(source, R.id.btnSkipOTP, "field 'btnSkipOTP'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPActivity target = this.target;
    // The reference is cleared before the fields are, so a repeated unbind fails at this check and
    // leaves the activity untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBack = null;
    target.txtCategoryTitle = null;
    target.txtPhoneNumber = null;
    target.edtTxtOTP = null;
    target.btnVerifyOTP = null;
    target.btnResendOTP = null;
    target.txtResendTimer = null;
    target.btnSkipOTP = null;
  }
}
