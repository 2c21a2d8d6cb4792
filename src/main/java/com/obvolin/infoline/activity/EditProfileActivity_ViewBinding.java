/*
 * Binds EditProfileActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each of the thirteen ids in source and casts the view to the field's type.
 * ButterKnife's findRequiredViewAsType throws when a view is missing, so every id must exist in
 * layout_edit_profile. unbind nulls the same fields after dropping the stored target, so a second
 * call throws.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live; unbind uses it as the already-cleared flag.
   */
  public EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is absent or has a different
    // view type.
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.textFirstName = Utils.findRequiredViewAsType(source, R.id.textFirstName, "field 'textFirstName'", EditText.class);
    target.textLastName = Utils.findRequiredViewAsType(source, R.id.textLastName, "field 'textLastName'", EditText.class);
    target.textMobileNumber = Utils.findRequiredViewAsType(source, R.id.textMobileNumber, "field 'textMobileNumber'", EditText.class);
    target.textEmailId = Utils.findRequiredViewAsType(source, R.id.textEmailId, "field 'textEmailId'", EditText.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.textCity, "field 'textCity'", EditText.class);
    target.textPostCode = Utils.findRequiredViewAsType(source, R.id.textPostCode, "field 'textPostCode'", EditText.class);
    target.textAddress1 = Utils.findRequiredViewAsType(source, R.id.textAddress1, "field 'textAddress1'", EditText.class);
    target.textAddress2 = Utils.findRequiredViewAsType(source, R.id.textAddress2, "field 'textAddress2'", EditText.class);
    target.textBirthday = Utils.findRequiredViewAsType(source, R.id.textBirthday, "field 'textBirthday'", TextView.class);
    target.imageUserProfile = Utils.findRequiredViewAsType(source, R.id.imageUserProfile, "field 'imageUserProfile'", CircleImageView.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // Dropping target before clearing the fields makes any repeated unbind fail fast instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBack = null;
    target.txtCategoryTitle = null;
    target.textFirstName = null;
    target.textLastName = null;
    target.textMobileNumber = null;
    target.textEmailId = null;
    target.textCity = null;
    target.textPostCode = null;
    target.textAddress1 = null;
    target.textAddress2 = null;
    target.textBirthday = null;
    target.imageUserProfile = null;
    target.btnSignIn = null;
  }
}
