/*
 * Connects MyProfileActivity's annotated view fields to the views of its layout when
 * ButterKnife.bind is called on the activity, and clears them again on unbind. The constructor
 * looks each view up by id under the given root and casts it to the field's type; unbind nulls
 * every field it set. Each field listed here must exist in the activity's layout with a matching
 * view class, or the lookup throws.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; setting it to null in unbind is how a second unbind is detected.
   */
  public MyProfileActivity target;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
    this.target = target;

    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.textFirstName = Utils.findRequiredViewAsType(source, R.id.textFirstName, "field 'textFirstName'", TextView.class);
    target.textLastName = Utils.findRequiredViewAsType(source, R.id.textLastName, "field 'textLastName'", TextView.class);
    target.textMobileNumber = Utils.findRequiredViewAsType(source, R.id.textMobileNumber, "field 'textMobileNumber'", TextView.class);
    target.textEmailId = Utils.findRequiredViewAsType(source, R.id.textEmailId, "field 'textEmailId'", TextView.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.textCity, "field 'textCity'", TextView.class);
    target.textPostCode = Utils.findRequiredViewAsType(source, R.id.textPostCode, "field 'textPostCode'", TextView.class);
    target.textAddress1 = Utils.findRequiredViewAsType(source, R.id.textAddress1, "field 'textAddress1'", TextView.class);
    target.textAddress2 = Utils.findRequiredViewAsType(source, R.id.textAddress2, "field 'textAddress2'", TextView.class);
    target.textBirthday = Utils.findRequiredViewAsType(source, R.id.textBirthday, "field 'textBirthday'", TextView.class);
    target.imgViewEdit = Utils.findRequiredViewAsType(source, R.id.imgViewEdit, "field 'imgViewEdit'", ImageView.class);
    // Bound as CircleImageView, so the layout view with this id must be that class or a subclass.
    target.imageUserProfile = Utils.findRequiredViewAsType(source, R.id.imageUserProfile, "field 'imageUserProfile'", CircleImageView.class);
    target.relChangePassword = Utils.findRequiredViewAsType(source, R.id.relChangePassword, "field 'relChangePassword'", RelativeLayout.class);
    target.mobile_num_verify_btn = Utils.findRequiredViewAsType(source, R.id.mobile_num_verify_btn, "field 'mobile_num_verify_btn'", TextView.class);
    target.email_verify_btn = Utils.findRequiredViewAsType(source, R.id.email_verify_btn, "field 'email_verify_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second unbind call throws IllegalStateException instead of running again.
    MyProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; activity code running
    // after unbind would see null views.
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
    target.imgViewEdit = null;
    target.imageUserProfile = null;
    target.relChangePassword = null;
    target.mobile_num_verify_btn = null;
    target.email_verify_btn = null;
  }
}
