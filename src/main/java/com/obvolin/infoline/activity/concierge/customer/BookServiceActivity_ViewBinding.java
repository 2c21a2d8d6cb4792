/*
 * Fills BookServiceActivity's view fields from a root view and clears them again. The constructor
 * looks up each field by its layout id in source and assigns it on target. It fails with an
 * exception if a view is missing or has the wrong type. unbind then nulls the same fields and can
 * run only once. ButterKnife.bind(this) in the activity's onCreate reaches this constructor, so it
 * must come after setContentView.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class BookServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  public BookServiceActivity target;

  @UiThread
  public BookServiceActivity_ViewBinding(BookServiceActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when the id is not found or the
    // view has another type.
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.txtViewChange = Utils.findRequiredViewAsType(source, R.id.txtViewChange, "field 'txtViewChange'", TextView.class);
    target.txtViewAddress = Utils.findRequiredViewAsType(source, R.id.txtViewAddress, "field 'txtViewAddress'", TextView.class);
    target.deliveryAddressLayout = Utils.findRequiredViewAsType(source, R.id.deliveryAddressLayout, "field 'deliveryAddressLayout'", LinearLayout.class);
    target.txtViewServiceName = Utils.findRequiredViewAsType(source, R.id.txtViewServiceName, "field 'txtViewServiceName'", TextView.class);
    target.txtViewDateTime = Utils.findRequiredViewAsType(source, R.id.txtViewDateTime, "field 'txtViewDateTime'", TextView.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    target.edtTextInstruction = Utils.findRequiredViewAsType(source, R.id.edtTextInstruction, "field 'edtTextInstruction'", EditText.class);
    target.radioButtonPayment = Utils.findRequiredViewAsType(source, R.id.radioButtonPayment, "field 'radioButtonPayment'", RadioButton.class);
    target.edtTextPromocode = Utils.findRequiredViewAsType(source, R.id.edtTextPromocode, "field 'edtTextPromocode'", EditText.class);
    target.imgViewCross = Utils.findRequiredViewAsType(source, R.id.imgViewCross, "field 'imgViewCross'", ImageView.class);
    target.txtViewApplyCode = Utils.findRequiredViewAsType(source, R.id.txtViewApplyCode, "field 'txtViewApplyCode'", TextView.class);
    target.txtPromoApplied = Utils.findRequiredViewAsType(source, R.id.txtPromoApplied, "field 'txtPromoApplied'", TextView.class);
    target.txtViewSubTotal = Utils.findRequiredViewAsType(source, R.id.txtViewSubTotal, "field 'txtViewSubTotal'", TextView.class);
    target.txtViewDiscount = Utils.findRequiredViewAsType(source, R.id.txtViewDiscount, "field 'txtViewDiscount'", TextView.class);
    target.txtViewMunicipalityTax = Utils.findRequiredViewAsType(source, R.id.txtViewMunicipalityTax, "field 'txtViewMunicipalityTax'", TextView.class);
    target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.textViewTotalAmount, "field 'textViewTotalAmount'", TextView.class);
    target.linearBottomLayout = Utils.findRequiredViewAsType(source, R.id.linearBottomLayout, "field 'linearBottomLayout'", LinearLayout.class);
    target.btnBookService = Utils.findRequiredViewAsType(source, R.id.btnBookService, "field 'btnBookService'", Button.class);
    // txtViewQuantityPrice and txtViewPrice bound here are the activity's own views, not the
    // per-answer rows that onCreate inflates.
    target.txtViewQuantityPrice = Utils.findRequiredViewAsType(source, R.id.txtViewQuantityPrice, "field 'txtViewQuantityPrice'", TextView.class);
    target.txtViewCategoryName = Utils.findRequiredViewAsType(source, R.id.txtViewCategoryName, "field 'txtViewCategoryName'", TextView.class);
    target.bookingSimpleRow = Utils.findRequiredViewAsType(source, R.id.bookingSimpleRow, "field 'bookingSimpleRow'", LinearLayout.class);
    target.bookingQuestionnaireRow = Utils.findRequiredViewAsType(source, R.id.bookingQuestionnaireRow, "field 'bookingQuestionnaireRow'", LinearLayout.class);
    target.radioButtonCard = Utils.findRequiredViewAsType(source, R.id.radioButtonCard, "field 'radioButtonCard'", RadioButton.class);
  }

  /**
   * Subclasses overriding this must call super, per CallSuper; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // After this every bound field of the activity is null, so code touching them after unbind
    // would throw NullPointerException.
    target.imageViewBack = null;
    target.txtViewChange = null;
    target.txtViewAddress = null;
    target.deliveryAddressLayout = null;
    target.txtViewServiceName = null;
    target.txtViewDateTime = null;
    target.txtViewPrice = null;
    target.edtTextInstruction = null;
    target.radioButtonPayment = null;
    target.edtTextPromocode = null;
    target.imgViewCross = null;
    target.txtViewApplyCode = null;
    target.txtPromoApplied = null;
    target.txtViewSubTotal = null;
    target.txtViewDiscount = null;
    target.txtViewMunicipalityTax = null;
    target.textViewTotalAmount = null;
    target.linearBottomLayout = null;
    target.btnBookService = null;
    target.txtViewQuantityPrice = null;
    target.txtViewCategoryName = null;
    target.bookingSimpleRow = null;
    target.bookingQuestionnaireRow = null;
    target.radioButtonCard = null;
  }
}
