/*
 * Binds RestaurantProfileActivity's view fields to the views of its layout and clears them again.
 * The constructor looks up each field's id under the source view and casts the result to the
 * field's type, and unbind sets the same fields back to null. The field list matches the @BindView
 * annotations in the activity, so adding or renaming a field there needs the same change in both
 * methods here.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.utils.FlexibleRatingBar;

public class RestaurantProfileActivity_ViewBinding implements Unbinder
{
	/**
	 * The activity whose fields are filled in; it becomes null after unbind, which is how a second
	 * unbind is detected.
	 */
	public RestaurantProfileActivity target;
	
	@UiThread
	public RestaurantProfileActivity_ViewBinding(RestaurantProfileActivity target, View source)
	{
		this.target = target;
		
		// ButterKnife's findRequiredViewAsType throws when the id is missing from the layout or
		// the view has the wrong class; the quoted string names the field in that error message.
		target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
		target.imageViewEditProfile = Utils.findRequiredViewAsType(source, R.id.imageViewEditProfile, "field 'imageViewEditProfile'", ImageView.class);
		target.imageViewEarth = Utils.findRequiredViewAsType(source, R.id.imageViewEarth, "field 'imageViewEarth'", ImageView.class);
		
		target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'imageViewLogo'", ImageView.class);
		target.imageViewBg = Utils.findRequiredViewAsType(source, R.id.imageViewBg, "field 'imageViewBg'", ImageView.class);
		
		target.textViewNameEn = Utils.findRequiredViewAsType(source, R.id.textViewNameEn, "field 'textViewNameEn'", TextView.class);
		target.textViewNameAr = Utils.findRequiredViewAsType(source, R.id.textViewNameAr, "field 'textViewNameAr'", TextView.class);
		target.textViewTaglineEn = Utils.findRequiredViewAsType(source, R.id.textViewTaglineEn, "field 'textViewTaglineEn'", TextView.class);
		target.textViewTaglineAr = Utils.findRequiredViewAsType(source, R.id.textViewTaglineAr, "field 'textViewTaglineAr'", TextView.class);
		target.textViewSubTitleEn = Utils.findRequiredViewAsType(source, R.id.textViewSubTitleEn, "field 'textViewSubTitleEn'", TextView.class);
		target.textViewSubTitleAr = Utils.findRequiredViewAsType(source, R.id.textViewSubTitleAr, "field 'textViewSubTitleAr'", TextView.class);
		target.textViewRating = Utils.findRequiredViewAsType(source, R.id.textViewRating, "field 'textViewRating'", TextView.class);
		target.flexibleRatingBar = Utils.findRequiredViewAsType(source, R.id.flexibleRatingBar, "field 'flexibleRatingBar'", FlexibleRatingBar.class);
		target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
		target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
		// Each lookup stands alone, so the order of these assignments has no effect.
		target.switchBusy = Utils.findRequiredViewAsType(source, R.id.switchBusy, "field 'switchBusy'", SwitchCompat.class);
		target.rest_busy_linear = Utils.findRequiredViewAsType(source, R.id.rest_busy_linear, "field 'rest_busy_linear'", LinearLayout.class);
		
	
	}
	
	@CallSuper
	@Override
	public void unbind()
	{
		// The target is copied to a local and the field cleared before the views are released, so
		// the binding no longer holds the activity once unbind starts nulling views.
		RestaurantProfileActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing again.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Nulling every view field drops the activity's references to its views once the binding
		// is released.
		target.imageViewBack = null;
		target.imageViewEditProfile = null;
		target.imageViewEarth = null;
		
		target.imageViewLogo = null;
		target.imageViewBg = null;
		
		target.textViewNameEn = null;
		target.textViewNameAr = null;
		target.textViewTaglineEn = null;
		target.textViewTaglineAr = null;
		target.textViewSubTitleEn = null;
		target.textViewSubTitleAr = null;
		target.textViewRating = null;
		target.flexibleRatingBar = null;
		target.textViewAddress = null;
		target.textViewAmount = null;
		target.switchBusy = null;
		target.rest_busy_linear = null;
		
		
	}
}
