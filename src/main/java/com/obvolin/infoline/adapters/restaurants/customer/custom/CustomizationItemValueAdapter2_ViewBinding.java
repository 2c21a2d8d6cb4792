/*
 * Fills the ten view fields of a CustomizationItemValueAdapter2 from a source view, the class that
 * ButterKnife.bind in that holder's constructor looks up, and nulls them again on unbind. unbind
 * works once; the next call throws because the target reference has already been cleared.
 */
package com.obvolin.infoline.adapters.restaurants.customer.custom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class CustomizationItemValueAdapter2_ViewBinding implements Unbinder {

	public CustomizationItemValueAdapter2 target;

	@UiThread
	public CustomizationItemValueAdapter2_ViewBinding(CustomizationItemValueAdapter2 target, View source) {
		this.target = target;

		target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
		target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
		target.textViewNamePrice = Utils.findRequiredViewAsType(source, R.id.textViewNamePrice, "field 'textViewNamePrice'", TextView.class);
		// The layout passed in must carry all ten ids, including both normal_linear and
		// limit_linear and the two limit labels; one absent or mistyped view throws and leaves the
		// fields after it unset.
		target.normal_linear = Utils.findRequiredViewAsType(source, R.id.normal_linear, "field 'normal_linear'", LinearLayout.class);
		target.limit_linear = Utils.findRequiredViewAsType(source, R.id.limit_linear, "field 'limit_linear'", LinearLayout.class);
		target.limit_price_tv = Utils.findRequiredViewAsType(source, R.id.limit_price_tv, "field 'limit_price_tv'", TextView.class);
		target.limit_customize_item_tv = Utils.findRequiredViewAsType(source, R.id.limit_customize_item_tv, "field 'limit_customize_item_tv'", TextView.class);
		target.txtViewAdd = Utils.findRequiredViewAsType(source, R.id.txtViewAdd, "field 'txtViewAdd'", TextView.class);
		target.textViewPlus = Utils.findRequiredViewAsType(source, R.id.textViewPlus, "field 'textViewPlus'", TextView.class);
		target.textViewMinus = Utils.findRequiredViewAsType(source, R.id.textViewMinus, "field 'textViewMinus'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CustomizationItemValueAdapter2 target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target before the fields is what lets the check above catch a second unbind.
		this.target = null;

		// Every field set in the constructor is cleared here, so the holder keeps no references to
		// the views after unbinding.
		target.radioButton = null;
		target.checkBox = null;
		target.textViewNamePrice = null;
		target.normal_linear = null;
		target.limit_linear = null;
		target.limit_price_tv = null;
		target.limit_customize_item_tv = null;
		target.txtViewAdd = null;
		target.textViewPlus = null;
		target.textViewMinus = null;
	}
}
