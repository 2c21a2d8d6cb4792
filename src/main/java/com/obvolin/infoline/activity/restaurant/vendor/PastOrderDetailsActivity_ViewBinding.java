/*
 * Connects the activity's annotated view fields to the views in its layout and clears them again
 * later. The constructor looks up each view by id under the given root and stores it on the
 * target. unbind drops the target and nulls the same fields, so it can run only once per binding.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class PastOrderDetailsActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound; unbind treats null here as a sign of a second call.
	 */
	public PastOrderDetailsActivity target;

	/**
	 * Annotated for the UI thread, where the layout's views are read.
	 */
	@UiThread
	public PastOrderDetailsActivity_ViewBinding(final PastOrderDetailsActivity target, View source) {
		this.target = target;

		// ButterKnife fails with an exception naming the quoted field when a required id is absent
		// under source or the view is of another type.
		target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
		target.orderIdTextViewTop = Utils.findRequiredViewAsType(source, R.id.orderIdTextViewTop, "field 'orderIdTextViewTop'", TextView.class);
		target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.orderIdTextView, "field 'orderIdTextView'", TextView.class);
		target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
		target.orderDateTimeTextView = Utils.findRequiredViewAsType(source, R.id.orderDateTimeTextView, "field 'orderDateTimeTextView'", TextView.class);
		target.numOfItemTextView = Utils.findRequiredViewAsType(source, R.id.numOfItemTextView, "field 'numOfItemTextView'", TextView.class);
		target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
		target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
		target.orderLocationImageView = Utils.findRequiredViewAsType(source, R.id.orderLocationImageView, "field 'orderLocationImageView'", ImageView.class);
		target.specialInstructLayout = Utils.findRequiredViewAsType(source, R.id.specialInstructLayout, "field 'specialInstructLayout'", LinearLayout.class);
		target.specialInstructionTextView = Utils.findRequiredViewAsType(source, R.id.specialInstructionTextView, "field 'specialInstructionTextView'", TextView.class);
		target.cancelReasonLayout = Utils.findRequiredViewAsType(source, R.id.cancelReasonLayout, "field 'cancelReasonLayout'", LinearLayout.class);
		target.cancelReasonTextView = Utils.findRequiredViewAsType(source, R.id.cancelReasonTextView, "field 'cancelReasonTextView'", TextView.class);
		target.customerNameTextView = Utils.findRequiredViewAsType(source, R.id.customerNameTextView, "field 'customerNameTextView'", TextView.class);
		target.customerPhoneTextView = Utils.findRequiredViewAsType(source, R.id.customerPhoneTextView, "field 'customerPhoneTextView'", TextView.class);
		target.callImageView = Utils.findRequiredViewAsType(source, R.id.callImageView, "field 'callImageView'", ImageView.class);
		target.recyclerViewOrderMenu = Utils.findRequiredViewAsType(source, R.id.recyclerViewOrderMenu, "field 'recyclerViewOrderMenu'", RecyclerView.class);
		target.linearBtnLayout = Utils.findRequiredViewAsType(source, R.id.linearBtnLayout, "field 'linearBtnLayout'", LinearLayout.class);
		// Looked up without a type check, since viewBtn is declared as a plain View.
		target.viewBtn = Utils.findRequiredView(source, R.id.viewBtn, "field 'viewBtn'");
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copied to a local so that the field can be cleared before the views are released.
		PastOrderDetailsActivity target = this.target;
		if (target == null) {
			// A second unbind on the same binding throws.
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target is what makes any later unbind call throw.
		this.target = null;

		// Nulls every field the constructor set, in the same order, so the activity holds no views
		// after unbinding.
		target.imageViewBack = null;
		target.orderIdTextViewTop = null;
		target.orderIdTextView = null;
		target.textViewAmount = null;
		target.orderDateTimeTextView = null;
		target.numOfItemTextView = null;
		target.textViewStatus = null;
		target.addressTextView = null;
		target.orderLocationImageView = null;
		target.specialInstructLayout = null;
		target.specialInstructionTextView = null;
		target.cancelReasonLayout = null;
		target.cancelReasonTextView = null;
		target.customerNameTextView = null;
		target.customerPhoneTextView = null;
		target.callImageView = null;
		target.recyclerViewOrderMenu = null;
		target.linearBtnLayout = null;
		target.viewBtn = null;
	}
}
