/*
 * Binds the plain login screen's views to fields of its activity and clears them on unbind,
 * extending the shared social-login binding. The parent binding runs before the ten lookups here.
 * On unbind, the ten fields are nulled before the parent is called, and a second unbind throws
 * because target is already null.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obvolin.infoline.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class LoginActivity_ViewBinding extends AbstractSocialLogin_ViewBinding {
  /**
   * Null after unbind; that null is what makes a repeated unbind fail.
   */
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw with the field name, so
    // every id below must exist in the layout.
    target.txtSignUp = Utils.findRequiredViewAsType(source, R.id.txtSignUp, "field 'txtSignUp'", TextView.class);
    target.edtTxtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edtTxtEmailAddress, "field 'edtTxtEmailAddress'", TextInputEditText.class);
    target.edtTxtPassword = Utils.findRequiredViewAsType(source, R.id.edtTxtPassword, "field 'edtTxtPassword'", TextInputEditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    target.txtSignIn = Utils.findRequiredViewAsType(source, R.id.txtSignIn, "field 'txtSignIn'", TextView.class);
    target.imgViewTwitter = Utils.findRequiredViewAsType(source, R.id.imgViewTwitter, "field 'imgViewTwitter'", ImageView.class);
    target.imgViewInstagram = Utils.findRequiredViewAsType(source, R.id.imgViewInstagram, "field 'imgViewInstagram'", ImageView.class);
    target.txtForgotPassword = Utils.findRequiredViewAsType(source, R.id.txtForgotPassword, "field 'txtForgotPassword'", TextView.class);
    target.imgViewTwitterButton = Utils.findRequiredViewAsType(source, R.id.imgViewTwitterButton, "field 'imgViewTwitterButton'", TwitterLoginButton.class);
    // The back-arrow field is filled from id imgViewBack1, so this mapping must be kept if either
    // name changes.
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack1, "field 'imgViewBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSignUp = null;
    target.edtTxtEmailAddress = null;
    target.edtTxtPassword = null;
    target.btnSignIn = null;
    target.txtSignIn = null;
    target.imgViewTwitter = null;
    target.imgViewInstagram = null;
    target.txtForgotPassword = null;
    target.imgViewTwitterButton = null;
    target.imgViewBack = null;

    // The parent's fields are cleared last.
    super.unbind();
  }
}
