/*
 * Fills the three view fields of a CustomIngredientViewHolder from a source view, then nulls them
 * on unbind. Construct first; unbind may run only once, because the second call finds no target
 * and throws.
 */
package com.obvolin.infoline.adapters.restaurants.customer.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class CustomIngredientViewHolder_ViewBinding implements Unbinder {

	public CustomIngredientViewHolder target;

	@UiThread
	public CustomIngredientViewHolder_ViewBinding(CustomIngredientViewHolder target, View source) {
		this.target = target;

		// Each lookup throws, with the field name in its message, if the id is absent from source
		// or the view there has another type.
		target.textViewCustName = Utils.findRequiredViewAsType(source, R.id.textViewCustName, "field 'textViewCustName'", TextView.class);
		target.txtViewCustSubTitle = Utils.findRequiredViewAsType(source, R.id.txtViewCustSubTitle, "field 'txtViewCustSubTitle'", TextView.class);
		target.recyclerViewItem = Utils.findRequiredViewAsType(source, R.id.recyclerViewItem, "field 'recyclerViewItem'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CustomIngredientViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Dropping the target before nulling the fields is what makes a repeat unbind trip the
		// check above.
		this.target = null;

		target.textViewCustName = null;
		target.txtViewCustSubTitle = null;
		target.recyclerViewItem = null;
	}
}
