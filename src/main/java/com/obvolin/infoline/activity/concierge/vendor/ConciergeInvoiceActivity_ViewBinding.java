/*
 * Connects the invoice screen's layout to the activity's view fields and later clears them. The
 * constructor looks up each widget by resource id inside the given root view and writes it
 * straight into the matching public field of the target activity. The layout must therefore
 * already be inflated under source when the constructor runs. unbind drops the stored target and
 * nulls every one of those fields, and it can succeed only once per binding object.
 */
package com.obvolin.infoline.activity.concierge.vendor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ConciergeInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; unbind sets it to null, and that null
   * is how a second unbind call is detected.
   */
  public ConciergeInvoiceActivity target;

  /**
   * Must run on the main thread. Each lookup below throws IllegalStateException, naming the quoted
   * field, if the id is absent from source or the view has another type, so the layout and these
   * ids must stay in step.
   */
  @UiThread
  public ConciergeInvoiceActivity_ViewBinding(ConciergeInvoiceActivity target, View source) {
    this.target = target;

    // Lookups run in the order written, so the first missing view stops the constructor and leaves
    // every later field unassigned.
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.orderIdTextView, "field 'orderIdTextView'", TextView.class);
    target.orderDateTimeTextView = Utils.findRequiredViewAsType(source, R.id.orderDateTimeTextView, "field 'orderDateTimeTextView'", TextView.class);
    target.txtViewServiceName = Utils.findRequiredViewAsType(source, R.id.txtViewServiceName, "field 'txtViewServiceName'", TextView.class);
    target.txtViewServiceType = Utils.findRequiredViewAsType(source, R.id.txtViewServiceType, "field 'txtViewServiceType'", TextView.class);
    target.txtViewQuantityPrice = Utils.findRequiredViewAsType(source, R.id.txtViewQuantityPrice, "field 'txtViewQuantityPrice'", TextView.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    // The two add-on inputs are bound as EditText, unlike the TextView display fields around them;
    // a different element type in the layout fails the type check.
    target.edtTextAddOnCharge = Utils.findRequiredViewAsType(source, R.id.edtTextAddOnCharge, "field 'edtTextAddOnCharge'", EditText.class);
    target.edtTextAddOnChargeDetail = Utils.findRequiredViewAsType(source, R.id.edtTextAddOnChargeDetail, "field 'edtTextAddOnChargeDetail'", EditText.class);
    // separator, linearBottomLayout and both booking rows are bound as LinearLayout, so the layout
    // must keep them as that type.
    target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", LinearLayout.class);
    target.txtViewServiceCharge = Utils.findRequiredViewAsType(source, R.id.txtViewServiceCharge, "field 'txtViewServiceCharge'", TextView.class);
    target.txtViewDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txtViewDeliveryFee, "field 'txtViewDeliveryFee'", TextView.class);
    target.txtViewMunicipalityTax = Utils.findRequiredViewAsType(source, R.id.txtViewMunicipalityTax, "field 'txtViewMunicipalityTax'", TextView.class);
    target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.textViewTotalAmount, "field 'textViewTotalAmount'", TextView.class);
    target.btnCreateInvoice = Utils.findRequiredViewAsType(source, R.id.btnCreateInvoice, "field 'btnCreateInvoice'", Button.class);
    target.linearBottomLayout = Utils.findRequiredViewAsType(source, R.id.linearBottomLayout, "field 'linearBottomLayout'", LinearLayout.class);
    target.bookingSimpleRow = Utils.findRequiredViewAsType(source, R.id.bookingSimpleRow, "field 'bookingSimpleRow'", LinearLayout.class);
    target.bookingQuestionnaireRow = Utils.findRequiredViewAsType(source, R.id.bookingQuestionnaireRow, "field 'bookingQuestionnaireRow'", LinearLayout.class);
    target.txtViewDiscount = Utils.findRequiredViewAsType(source, R.id.txtViewDiscount, "field 'txtViewDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeInvoiceActivity target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so the binding no longer keeps the
    // activity reachable.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added to the constructor
    // must also be added to this list.
    target.imgViewBack = null;
    target.txtCategoryTitle = null;
    target.toolbar = null;
    target.orderIdTextView = null;
    target.orderDateTimeTextView = null;
    target.txtViewServiceName = null;
    target.txtViewServiceType = null;
    target.txtViewQuantityPrice = null;
    target.txtViewPrice = null;
    target.edtTextAddOnCharge = null;
    target.edtTextAddOnChargeDetail = null;
    target.separator = null;
    target.txtViewServiceCharge = null;
    target.txtViewDeliveryFee = null;
    target.txtViewMunicipalityTax = null;
    target.textViewTotalAmount = null;
    target.btnCreateInvoice = null;
    target.linearBottomLayout = null;
    target.bookingSimpleRow = null;
    target.bookingQuestionnaireRow = null;
    target.txtViewDiscount = null;
  }
}
