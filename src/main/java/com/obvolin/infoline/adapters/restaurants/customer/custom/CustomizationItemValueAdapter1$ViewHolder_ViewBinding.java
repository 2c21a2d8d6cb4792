/*
 * Fills the three view fields of a CustomizationItemValueAdapter1$ViewHolder from a source view
 * and nulls them on unbind. Bind first; a second unbind throws because the target is already gone.
 */
package com.obvolin.infoline.adapters.restaurants.customer.custom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class CustomizationItemValueAdapter1$ViewHolder_ViewBinding implements Unbinder {

	public CustomizationItemValueAdapter1$ViewHolder target;

	@UiThread
	public CustomizationItemValueAdapter1$ViewHolder_ViewBinding(CustomizationItemValueAdapter1$ViewHolder target, View source) {
		this.target = target;

		// The lookups are independent, so their order does not matter; the first whose id is
		// missing or whose view is mistyped throws and leaves the later fields unset.
		target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
		target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
		target.textViewNamePrice = Utils.findRequiredViewAsType(source, R.id.textViewNamePrice, "field 'textViewNamePrice'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CustomizationItemValueAdapter1$ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first turns any later unbind into the exception above instead of a
		// silent no-op.
		this.target = null;

		target.radioButton = null;
		target.checkBox = null;
		target.textViewNamePrice = null;
	}
}
