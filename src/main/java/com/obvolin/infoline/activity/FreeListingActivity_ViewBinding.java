/*
 * Binds the free-listing form's views from a source view into FreeListingActivity's public fields,
 * and clears them again on unbind. The constructor looks up each id with findRequiredViewAsType,
 * which fails as soon as an id is missing or its view has a different type, so the layout must
 * contain all fifteen ids. unbind may run only once, and afterwards every bound field on the
 * activity is null.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obvolin.infoline.R;

public class FreeListingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the bindings were
   * already cleared.
   */
  public FreeListingActivity target;

  @UiThread
  public FreeListingActivity_ViewBinding(FreeListingActivity target, View source) {
    // Stored before the lookups so unbind can later find the activity whose fields it must clear.
    this.target = target;

    // The quoted description names the field in the error raised when the id is absent or has the
    // wrong view type.
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.edtTxtBusinessName = Utils.findRequiredViewAsType(source, R.id.edtTxtBusinessName, "field 'edtTxtBusinessName'", TextInputEditText.class);
    target.edtTxtFullName = Utils.findRequiredViewAsType(source, R.id.edtTxtFullName, "field 'edtTxtFullName'", TextInputEditText.class);
    target.edtTxtLocation = Utils.findRequiredViewAsType(source, R.id.edtTxtLocation, "field 'edtTxtLocation'", TextInputEditText.class);
    target.edtTxtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edtTxtMobileNumber, "field 'edtTxtMobileNumber'", TextInputEditText.class);
    target.edtTxtEmailId = Utils.findRequiredViewAsType(source, R.id.edtTxtEmailId, "field 'edtTxtEmailId'", TextInputEditText.class);
    target.edtTxtCnfBusinessActivity = Utils.findRequiredViewAsType(source, R.id.edtTxtCnfBusinessActivity, "field 'edtTxtCnfBusinessActivity'", TextInputEditText.class);
    target.edtTxtGroupName = Utils.findRequiredViewAsType(source, R.id.edtTxtGroupName, "field 'edtTxtGroupName'", TextInputEditText.class);
    target.edtTxtAddress = Utils.findRequiredViewAsType(source, R.id.edtTxtAddress, "field 'edtTxtAddress'", TextInputEditText.class);
    target.edtTxtLandmark = Utils.findRequiredViewAsType(source, R.id.edtTxtLandmark, "field 'edtTxtLandmark'", TextInputEditText.class);
    target.edtTxtLandlineNo = Utils.findRequiredViewAsType(source, R.id.edtTxtLandlineNo, "field 'edtTxtLandlineNo'", TextInputEditText.class);
    target.edtTxtWebsite = Utils.findRequiredViewAsType(source, R.id.edtTxtWebsite, "field 'edtTxtWebsite'", TextInputEditText.class);
    // The activity reads the checked button id from this group when the form is submitted.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeListingActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call throw at the check above.
    this.target = null;

    // Once these are nulled, any later use of the fields in the activity, for example a click
    // reaching onClick, throws NullPointerException.
    target.imgViewBack = null;
    target.txtCategoryTitle = null;
    target.edtTxtBusinessName = null;
    target.edtTxtFullName = null;
    target.edtTxtLocation = null;
    target.edtTxtMobileNumber = null;
    target.edtTxtEmailId = null;
    target.edtTxtCnfBusinessActivity = null;
    target.edtTxtGroupName = null;
    target.edtTxtAddress = null;
    target.edtTxtLandmark = null;
    target.edtTxtLandlineNo = null;
    target.edtTxtWebsite = null;
    target.radioGroup = null;
    target.btnSubmit = null;
  }
}
