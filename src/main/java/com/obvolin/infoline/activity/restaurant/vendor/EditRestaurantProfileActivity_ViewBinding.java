/*
 * Links each view field of EditRestaurantProfileActivity to the view with the matching id under a
 * source view, and clears those links again. The constructor sets all eighteen fields through the
 * required lookups of the binding library, which fail when an id is missing. unbind sets the same
 * fields to null and drops the target, so the activity no longer refers to its views, and it can
 * run only once.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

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
import com.obvolin.infoline.utils.FlexibleRatingBar;

public class EditRestaurantProfileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. After unbind it is null, which marks the bindings as cleared.
   */
  public EditRestaurantProfileActivity target;

  @UiThread
  public EditRestaurantProfileActivity_ViewBinding(EditRestaurantProfileActivity target,
      View source) {
    this.target = target;

    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    target.imageViewEditBg = Utils.findRequiredViewAsType(source, R.id.imageViewEditBg, "field 'imageViewEditBg'", ImageView.class);
    // The two shadow views are bound as plain View, since only their visibility changes.
    target.viewBgShadow = Utils.findRequiredView(source, R.id.viewBgShadow, "field 'viewBgShadow'");
    target.viewLogoShadow = Utils.findRequiredView(source, R.id.viewLogoShadow, "field 'viewLogoShadow'");
    target.imageViewBg = Utils.findRequiredViewAsType(source, R.id.imageViewBg, "field 'imageViewBg'", ImageView.class);
    target.textViewTitleEn = Utils.findRequiredViewAsType(source, R.id.textViewTitleEn, "field 'textViewTitleEn'", TextView.class);
    target.textViewTitleAr = Utils.findRequiredViewAsType(source, R.id.textViewTitleAr, "field 'textViewTitleAr'", TextView.class);
    target.editTextTaglineEn = Utils.findRequiredViewAsType(source, R.id.editTextTaglineEn, "field 'editTextTaglineEn'", EditText.class);
    target.editTextTaglineAr = Utils.findRequiredViewAsType(source, R.id.editTextTaglineAr, "field 'editTextTaglineAr'", EditText.class);
    target.editTextSubtitleAr = Utils.findRequiredViewAsType(source, R.id.editTextSubtitleAr, "field 'editTextSubtitleAr'", EditText.class);
    target.editTextSubtitleEn = Utils.findRequiredViewAsType(source, R.id.editTextSubtitleEn, "field 'editTextSubtitleEn'", EditText.class);
    target.editTextAverageCost = Utils.findRequiredViewAsType(source, R.id.editTextAverageCost, "field 'editTextAverageCost'", EditText.class);
    target.textViewRating = Utils.findRequiredViewAsType(source, R.id.textViewRating, "field 'textViewRating'", TextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'imageViewLogo'", ImageView.class);
    target.flexibleRatingBar = Utils.findRequiredViewAsType(source, R.id.flexibleRatingBar, "field 'flexibleRatingBar'", FlexibleRatingBar.class);
    target.imageViewEditLogo = Utils.findRequiredViewAsType(source, R.id.imageViewEditLogo, "field 'imageViewEditLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRestaurantProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.btnUpdate = null;
    target.imageViewEditBg = null;
    target.viewBgShadow = null;
    target.viewLogoShadow = null;
    target.imageViewBg = null;
    target.textViewTitleEn = null;
    target.textViewTitleAr = null;
    target.editTextTaglineEn = null;
    target.editTextTaglineAr = null;
    target.editTextSubtitleAr = null;
    target.editTextSubtitleEn = null;
    target.editTextAverageCost = null;
    target.textViewRating = null;
    target.textViewAddress = null;
    target.imageViewLogo = null;
    target.flexibleRatingBar = null;
    target.imageViewEditLogo = null;
  }
}
