/*
 * Fills the six view fields of a CustomizeViewHolder from a source view and nulls them on unbind,
 * leaving the listener field untouched. A second unbind throws because the first one cleared the
 * target reference.
 */
package com.obvolin.infoline.adapters.restaurants.customer.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class CustomizeViewHolder_ViewBinding implements Unbinder {

	public CustomizeViewHolder target;

	@UiThread
	public CustomizeViewHolder_ViewBinding(CustomizeViewHolder target, View source) {
		this.target = target;

		// All six ids must exist in the source with the listed types; the first absent or mistyped
		// view throws, naming its field, and leaves the later fields unset.
		target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
		target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.imageViewArrow, "field 'imageViewArrow'", ImageView.class);
		target.headerMainLayout = Utils.findRequiredViewAsType(source, R.id.headerMainLayout, "field 'headerMainLayout'", LinearLayout.class);
		target.header_sub_item = Utils.findRequiredViewAsType(source, R.id.header_sub_item, "field 'header_sub_item'", LinearLayout.class);
		target.selected_item_tv = Utils.findRequiredViewAsType(source, R.id.selected_item_tv, "field 'selected_item_tv'", TextView.class);
		target.selected_item_price_tv = Utils.findRequiredViewAsType(source, R.id.selected_item_price_tv, "field 'selected_item_price_tv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CustomizeViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first is what makes the null check above reject a repeat call.
		this.target = null;

		target.textViewTitle = null;
		target.imageViewArrow = null;
		target.headerMainLayout = null;
		target.header_sub_item = null;
		target.selected_item_tv = null;
		target.selected_item_price_tv = null;
	}
}
