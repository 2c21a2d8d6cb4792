/*
 * Connects WriteYourReviewActivity's bound fields to the views of its inflated layout and releases
 * them again. The constructor looks up seven views by id in source and stores each in the matching
 * public field. Unbind clears the target reference first and then nulls each field, so the
 * activity must not use these views after unbinding.
 */
package com.obvolin.infoline.activity.concierge.customer;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class WriteYourReviewActivity_ViewBinding implements Unbinder {
  public WriteYourReviewActivity target;

  @UiThread
  public WriteYourReviewActivity_ViewBinding(WriteYourReviewActivity target, View source) {
    this.target = target;

    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.imgViewVendor = Utils.findRequiredViewAsType(source, R.id.imgViewVendor, "field 'imgViewVendor'", CircleImageView.class);
    target.vendorName = Utils.findRequiredViewAsType(source, R.id.vendorName, "field 'vendorName'", TextView.class);
    target.ratingBarReview = Utils.findRequiredViewAsType(source, R.id.ratingBarReview, "field 'ratingBarReview'", RatingBar.class);
    target.txtViewRating = Utils.findRequiredViewAsType(source, R.id.txtViewRating, "field 'txtViewRating'", TextView.class);
    // Here the layout id edit_user_reviews differs from the field name editUserReviews. The quoted
    // string is the field name, which the lookup uses in its error text if the view is missing.
    target.editUserReviews = Utils.findRequiredViewAsType(source, R.id.edit_user_reviews, "field 'editUserReviews'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteYourReviewActivity target = this.target;
    // A second call throws IllegalStateException because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBack = null;
    target.imgViewVendor = null;
    target.vendorName = null;
    target.ratingBarReview = null;
    target.txtViewRating = null;
    target.editUserReviews = null;
    target.btnSubmit = null;
  }
}
