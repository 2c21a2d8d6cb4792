/*
 * Binds each CheckoutItemsListAdapter.ViewHolder field to its view in the row by resource id,
 * using butterknife's Utils.findRequiredViewAsType. That call throws when a view is missing or has
 * the wrong type, so the row layout must contain every id listed here. The constructor does all
 * the binding in one pass. unbind later drops every reference and can run only once per instance.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

@SuppressWarnings("unchecked")
public class CheckoutItemsListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holds the ViewHolder whose fields are filled. unbind sets it to null, and that null marks
     * the bindings as cleared.
     */
    CheckoutItemsListAdapter.ViewHolder target;

    /**
     * Every lookup is required, so a layout lacking any listed id fails here rather than at first
     * use in the adapter.
     */
    @UiThread
    public CheckoutItemsListAdapter$ViewHolder_ViewBinding(CheckoutItemsListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The string argument names the field in the error thrown when the view is missing or of
        // another type.
        target.txtViewRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantName, "field 'txtViewRestaurantName'", TextView.class);
        target.recyclerViewSubItems = Utils.findRequiredViewAsType(source, R.id.recyclerViewSubItems, "field 'recyclerViewSubItems'", RecyclerView.class);
        target.edtTextInstruction = Utils.findRequiredViewAsType(source, R.id.edtTextInstruction, "field 'edtTextInstruction'", EditText.class);
        target.radioButtonPayment = Utils.findRequiredViewAsType(source, R.id.radioButtonPayment, "field 'radioButtonPayment'", RadioButton.class);
        target.radioButtonCard = Utils.findRequiredViewAsType(source, R.id.radioButtonCard, "field 'radioButtonCard'", RadioButton.class);
        target.radioButtonCardDelivery = Utils.findRequiredViewAsType(source, R.id.radioButtonCardDelivery, "field 'radioButtonCardDelivery'", RadioButton.class);
        target.card_on_delivery_linear = Utils.findRequiredViewAsType(source, R.id.card_on_delivery_linear, "field 'card_on_delivery_linear'", LinearLayout.class);
        target.edtTextPromocode = Utils.findRequiredViewAsType(source, R.id.edtTextPromocode, "field 'edtTextPromocode'", EditText.class);
        target.txtViewApplyCode = Utils.findRequiredViewAsType(source, R.id.txtViewApplyCode, "field 'txtViewApplyCode'", TextView.class);
        target.txtViewSubTotal = Utils.findRequiredViewAsType(source, R.id.txtViewSubTotal, "field 'txtViewSubTotal'", TextView.class);
        target.txtViewDiscount = Utils.findRequiredViewAsType(source, R.id.txtViewDiscount, "field 'txtViewDiscount'", TextView.class);
        target.txtViewDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txtViewDeliveryFee, "field 'txtViewDeliveryFee'", TextView.class);
        target.txtViewMunicipalityTax = Utils.findRequiredViewAsType(source, R.id.txtViewMunicipalityTax, "field 'txtViewMunicipalityTax'", TextView.class);
        target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.textViewTotalAmount, "field 'textViewTotalAmount'", TextView.class);
        target.textViewMinOrderAmount = Utils.findRequiredViewAsType(source, R.id.textViewMinOrderAmount, "field 'textViewMinOrderAmount'", TextView.class);
        target.btnAddMoreItems = Utils.findRequiredViewAsType(source, R.id.btnAddMoreItems, "field 'btnAddMoreItems'", Button.class);
        target.imgViewCross = Utils.findRequiredViewAsType(source, R.id.imgViewCross, "field 'imgViewCross'", ImageView.class);
        target.txtPromoApplied = Utils.findRequiredViewAsType(source, R.id.txtPromoApplied, "field 'txtPromoApplied'", TextView.class);
        target.card_delivery_info_iv = Utils.findRequiredViewAsType(source, R.id.card_delivery_info_iv, "field 'card_delivery_info_iv'", ImageView.class);
// These assignments skip the explicit cast because findRequiredViewAsType already returns the
// requested class type.
target.promocode_enter_linear =  Utils.findRequiredViewAsType(source, R.id.promocode_enter_linear, "field 'promocode_enter_linear'", LinearLayout.class);
target.promocode_success_linear =  Utils.findRequiredViewAsType(source, R.id.promocode_success_linear, "field 'promocode_success_linear'", LinearLayout.class);
target.payment_options_linear = Utils.findRequiredViewAsType(source, R.id.payment_options_linear, "field 'payment_options_linear'", LinearLayout.class);
target.promocode_lbl = Utils.findRequiredViewAsType(source, R.id.promocode_lbl, "field 'promocode_lbl'", TextView.class);

target.tax_info_iv = Utils.findRequiredViewAsType(source, R.id.tax_info_iv, "field 'tax_info_iv'", ImageView.class);
           }

    /**
     * A second call throws IllegalStateException, because the first call cleared target.
     */
    @Override
    @CallSuper
    public void unbind() {
        CheckoutItemsListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are nulled, so a repeated unbind fails fast
        // instead of running again.
        this.target = null;

        // Drops each view reference so the holder no longer keeps the row's views reachable after
        // unbinding.
        target.txtViewRestaurantName = null;
        target.recyclerViewSubItems = null;
        target.edtTextInstruction = null;
        target.radioButtonPayment = null;
        target.radioButtonCard = null;
        target.radioButtonCardDelivery = null;
        target.card_on_delivery_linear = null;
        target.edtTextPromocode = null;
        target.txtViewApplyCode = null;
        target.txtViewSubTotal = null;
        target.txtViewDiscount = null;
        target.txtViewDeliveryFee = null;
        target.txtViewMunicipalityTax = null;
        target.textViewTotalAmount = null;
        target.textViewMinOrderAmount = null;
        target.btnAddMoreItems = null;
        target.imgViewCross = null;
        target.txtPromoApplied = null;
        target.card_delivery_info_iv = null;
target.promocode_enter_linear =  null;
target.promocode_success_linear =  null;
                         target.payment_options_linear = null;
target.promocode_lbl = null;
  target.tax_info_iv = null;

    }
}
