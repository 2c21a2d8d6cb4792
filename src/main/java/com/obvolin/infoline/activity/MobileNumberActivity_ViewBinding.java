/*
 * Binds the five views of the mobile-number screen to the activity's fields and clears them on
 * unbind. Unlike the login bindings, it has no parent binding to call.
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

public class MobileNumberActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a repeated unbind throws instead of passing silently.
   */
  public MobileNumberActivity target;

  @UiThread
  public MobileNumberActivity_ViewBinding(MobileNumberActivity target, View source) {
    this.target = target;

    // Each id must exist in source with the declared view type, or the lookup throws with the
    // field name in its message.
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.edtTxtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtTxtPhoneNumber, "field 'edtTxtPhoneNumber'", TextInputEditText.class);
    target.btnSendOTP = Utils.findRequiredViewAsType(source, R.id.btnSendOTP, "field 'btnSendOTP'", Button.class);
    target.btnSkipOTP = Utils.findRequiredViewAsType(source, R.id.btnSkipOTP, "field 'btnSkipOTP'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields stay null from here on, so code that runs after unbind must not
    // read them unchecked.
    target.imgViewBack = null;
    target.txtCategoryTitle = null;
    target.edtTxtPhoneNumber = null;
    target.btnSendOTP = null;
    target.btnSkipOTP = null;
  }
}
