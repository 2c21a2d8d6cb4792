/*
 * Binds RestaurantSettingsActivity's view fields to its layout and clears them again. The
 * constructor finds each view by id under the source view and stores it, cast to the field's type,
 * in the matching activity field, and unbind sets every one of those fields back to null. The
 * fields cover the back button, four FlexboxLayout sections with their image buttons, the scroll
 * view, the distance spinner, the default-time input, the yes/no and closed/open radio buttons,
 * the save button and the minimum-order controls. Both methods must list the same fields, and
 * every id must exist in the activity's layout for binding to succeed.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.obvolin.infoline.R;

public class RestaurantSettingsActivity_ViewBinding implements Unbinder
{
	/**
	 * Activity that receives the views; unbind sets it to null, and a later unbind then throws.
	 */
	public RestaurantSettingsActivity target;
	
	@UiThread
	public RestaurantSettingsActivity_ViewBinding(RestaurantSettingsActivity target, View source)
	{
		this.target = target;
		
		target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
		// These four FlexboxLayouts (closed, timings, default delivery time, delivery fee) each
		// pair with an ImageView bound just below them.
		target.flexBoxLayoutRestaurantClosed = Utils.findRequiredViewAsType(source, R.id.flexBoxLayoutRestaurantClosed, "field 'flexBoxLayoutRestaurantClosed'", FlexboxLayout.class);
		target.flexBoxLayoutRestaurantTimings = Utils.findRequiredViewAsType(source, R.id.flexBoxLayoutRestaurantTimings, "field 'flexBoxLayoutRestaurantTimings'", FlexboxLayout.class);
		target.flexBoxLayoutDeliveryTimeDefault = Utils.findRequiredViewAsType(source, R.id.flexBoxLayoutDeliveryTimeDefault, "field 'flexBoxLayoutDeliveryTimeDefault'", FlexboxLayout.class);
		target.flexBoxLayoutDeliveryFee = Utils.findRequiredViewAsType(source, R.id.flexBoxLayoutDeliveryFee, "field 'flexBoxLayoutDeliveryFee'", FlexboxLayout.class);
		target.imageViewDeliveryFee = Utils.findRequiredViewAsType(source, R.id.imageViewDeliveryFee, "field 'imageViewDeliveryFee'", ImageView.class);
		target.imageViewDeliveryTime = Utils.findRequiredViewAsType(source, R.id.imageViewDeliveryTime, "field 'imageViewDeliveryTime'", ImageView.class);
		target.imageViewRestaurantTimings = Utils.findRequiredViewAsType(source, R.id.imageViewRestaurantTimings, "field 'imageViewRestaurantTimings'", ImageView.class);
		target.imageViewRestaurantClosed = Utils.findRequiredViewAsType(source, R.id.imageViewRestaurantClosed, "field 'imageViewRestaurantClosed'", ImageView.class);
		target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
		// Each lookup fails with an exception naming the quoted field when the id is absent or the
		// view is not of the given class.
		target.spinnerDistance = Utils.findRequiredViewAsType(source, R.id.spinnerDistance, "field 'spinnerDistance'", Spinner.class);
		target.editTextDefaultTime = Utils.findRequiredViewAsType(source, R.id.editTextDefaultTime, "field 'editTextDefaultTime'", EditText.class);
		target.radioButtonYes = Utils.findRequiredViewAsType(source, R.id.radioButtonYes, "field 'radioButtonYes'", RadioButton.class);
		target.radioButtonNo = Utils.findRequiredViewAsType(source, R.id.radioButtonNo, "field 'radioButtonNo'", RadioButton.class);
		target.radioButtonClosed = Utils.findRequiredViewAsType(source, R.id.radioButtonClosed, "field 'radioButtonClosed'", RadioButton.class);
		// The field radioButtonOpenNow takes the view with id radioButtonopenNow; the two names
		// differ only in letter case, and it is the id spelling that the layout must define.
		target.radioButtonOpenNow = Utils.findRequiredViewAsType(source, R.id.radioButtonopenNow, "field 'radioButtonOpenNow'", RadioButton.class);
		target.buttonSave = Utils.findRequiredViewAsType(source, R.id.buttonSave, "field 'buttonSave'", Button.class);
		
		// Minimum-order controls: the amount input, a yes/no radio pair, an add image, its
		// FlexboxLayout section and the surrounding LinearLayout.
		target.editTextMinAmount = Utils.findRequiredViewAsType(source, R.id.editTextMinAmount, "field 'editTextMinAmount'", EditText.class);
		target.radioBtnMinOrderYes = Utils.findRequiredViewAsType(source, R.id.radioBtnMinOrderYes, "field 'radioBtnMinOrderYes'", RadioButton.class);
		target.radioBtnMinOrderNo = Utils.findRequiredViewAsType(source, R.id.radioBtnMinOrderNo, "field 'radioBtnMinOrderNo'", RadioButton.class);
		target.imgAddMinOrder = Utils.findRequiredViewAsType(source, R.id.imgAddMinOrder, "field 'imgAddMinOrder'", ImageView.class);
		target.flexBoxLayoutMinOrder = Utils.findRequiredViewAsType(source, R.id.flexBoxLayoutMinOrder, "field 'flexBoxLayoutMinOrder'", FlexboxLayout.class);
		target.minOrderLayout = Utils.findRequiredViewAsType(source, R.id.minOrderLayout, "field 'minOrderLayout'", LinearLayout.class);
		// findRequiredView returns the view without a type check, so minOrderView is held as a
		// plain View; it still throws when the id is missing.
		target.minOrderView  = Utils.findRequiredView(source,R.id.minOrderView,"field 'minOrderView'");
		
	}
	
	@CallSuper
	@Override
	public void unbind()
	{
		// Clearing target before the fields means a repeated unbind throws IllegalStateException
		// rather than running twice.
		RestaurantSettingsActivity target = this.target;
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Every field set in the constructor is nulled here; a field added to only one of the two
		// methods would either stay unbound or keep its view after unbinding.
		target.imageViewBack = null;
		target.flexBoxLayoutRestaurantClosed = null;
		target.flexBoxLayoutRestaurantTimings = null;
		target.flexBoxLayoutDeliveryTimeDefault = null;
		target.flexBoxLayoutDeliveryFee = null;
		target.imageViewDeliveryFee = null;
		target.imageViewDeliveryTime = null;
		target.imageViewRestaurantTimings = null;
		target.imageViewRestaurantClosed = null;
		target.nestedScrollView = null;
		target.spinnerDistance = null;
		target.editTextDefaultTime = null;
		target.radioButtonYes = null;
		target.radioButtonNo = null;
		target.radioButtonClosed = null;
		target.radioButtonOpenNow = null;
		target.buttonSave = null;
		
		// The minimum-order fields are cleared in the same order they were bound.
		target.editTextMinAmount = null;
		target.radioBtnMinOrderYes = null;
		target.radioBtnMinOrderNo = null;
		target.imgAddMinOrder = null;
		target.flexBoxLayoutMinOrder = null;
		target.minOrderLayout = null;
		target.minOrderView = null;
	}
}
