/*
 * Wires thirty views of the order-details layout into the activity's fields at construction and
 * releases them in unbind. The constructor expects source to be the inflated root containing every
 * listed id; any missing or wrongly typed view aborts binding with an exception that names the
 * field. unbind clears its own target reference before nulling each field, so it can succeed only
 * once per binding.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class VendorOrderDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Set only between construction and unbind and null afterwards, which is how unbind detects a
     * repeated call.
     */
    public VendorOrderDetailsActivity target;

    /**
     * If a lookup throws partway through, the fields assigned before it stay set and the later
     * ones keep whatever values they had.
     */
    @UiThread
    public VendorOrderDetailsActivity_ViewBinding(VendorOrderDetailsActivity target, View source) {
        this.target = target;

        // Views are searched for in source, not in the target, so only the passed root has to
        // contain these ids.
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
        // viewBtn is fetched as a plain View with no type cast, so the activity can declare it as
        // View and any kind of widget with this id is accepted.
        target.viewBtn = Utils.findRequiredView(source, R.id.viewBtn, "field 'viewBtn'");
        target.recyclerViewOrderMenu = Utils.findRequiredViewAsType(source, R.id.recyclerViewOrderMenu, "field 'recyclerViewOrderMenu'", RecyclerView.class);
        target.linearBtnLayout = Utils.findRequiredViewAsType(source, R.id.linearBtnLayout, "field 'linearBtnLayout'", LinearLayout.class);
        // Both update buttons go through a checked cast, so the layout must give them Button or a
        // subclass of it.
        target.BtnUpdateStatus = Utils.findRequiredViewAsType(source, R.id.BtnUpdateStatus, "field 'BtnUpdateStatus'", Button.class);
        target.BtnUpdateCancel = Utils.findRequiredViewAsType(source, R.id.BtnUpdateCancel, "field 'BtnUpdateCancel'", Button.class);
        target.txtViewPaymentMode = Utils.findRequiredViewAsType(source, R.id.txtViewPaymentMode, "field 'txtViewPaymentMode'", TextView.class);
        target.txtViewPromoCode = Utils.findRequiredViewAsType(source, R.id.txtViewPromoCode, "field 'txtViewPromoCode'", TextView.class);
        // Like viewBtn, viewPromoCode is bound without a type check.
        target.viewPromoCode = Utils.findRequiredView(source, R.id.viewPromoCode, "field 'viewPromoCode'");
        target.txtViewSubTotal = Utils.findRequiredViewAsType(source, R.id.txtViewSubTotal, "field 'txtViewSubTotal'", TextView.class);
        target.txtViewDiscount = Utils.findRequiredViewAsType(source, R.id.txtViewDiscount, "field 'txtViewDiscount'", TextView.class);
        target.txtViewDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txtViewDeliveryFee, "field 'txtViewDeliveryFee'", TextView.class);
        target.txtViewMunicipalityTax = Utils.findRequiredViewAsType(source, R.id.txtViewMunicipalityTax, "field 'txtViewMunicipalityTax'", TextView.class);
        target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.textViewTotalAmount, "field 'textViewTotalAmount'", TextView.class);
        // discountLayout is the last lookup; getting past it means all thirty views were found.
        target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local so the guard and the clearing below act on the same
        // reference after this.target is nulled.
        VendorOrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference here marks the binding as spent; any later call stops at the
        // guard above.
        this.target = null;

        // Every field set in the constructor is nulled so the activity stops holding the views; a
        // lookup added above needs a matching line here.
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
        target.viewBtn = null;
        target.recyclerViewOrderMenu = null;
        target.linearBtnLayout = null;
        target.BtnUpdateStatus = null;
        target.BtnUpdateCancel = null;
        target.txtViewPaymentMode = null;
        target.txtViewPromoCode = null;
        target.viewPromoCode = null;
        target.txtViewSubTotal = null;
        target.txtViewDiscount = null;
        target.txtViewDeliveryFee = null;
        target.txtViewMunicipalityTax = null;
        target.textViewTotalAmount = null;
        target.discountLayout = null;
    }
}
