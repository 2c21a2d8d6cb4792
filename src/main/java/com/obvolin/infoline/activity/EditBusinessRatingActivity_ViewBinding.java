/*
 * Attaches EditBusinessRatingActivity's six views from a root view to its public fields, and later
 * releases them. Each lookup fails when the id is missing or the view has another type, and the
 * quoted field name is used in the message. unbind clears the target first and then every field. A
 * second call throws.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class EditBusinessRatingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. That null is what makes a repeated unbind throw.
   */
  public EditBusinessRatingActivity target;

  @UiThread
  public EditBusinessRatingActivity_ViewBinding(EditBusinessRatingActivity target,
      View source) {
    this.target = target;

    // The activity calls ButterKnife.bind(this) after setContentView, so these ids must exist in
    // layout_edit_business_rating.
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.edit_myBusinessRatingTitle = Utils.findRequiredViewAsType(source, R.id.edit_myBusinessRatingTitle, "field 'edit_myBusinessRatingTitle'", TextView.class);
    target.edit_businessratingbar_id = Utils.findRequiredViewAsType(source, R.id.edit_businessratingbar_id, "field 'edit_businessratingbar_id'", RatingBar.class);
    target.edit_user_comments = Utils.findRequiredViewAsType(source, R.id.edit_user_comments, "field 'edit_user_comments'", EditText.class);
    target.edit_bussiness_rating_submit = Utils.findRequiredViewAsType(source, R.id.edit_bussiness_rating_submit, "field 'edit_bussiness_rating_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBusinessRatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCategoryTitle = null;
    target.imgViewBack = null;
    target.edit_myBusinessRatingTitle = null;
    target.edit_businessratingbar_id = null;
    target.edit_user_comments = null;
    target.edit_bussiness_rating_submit = null;
  }
}
