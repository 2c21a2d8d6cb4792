/*
 * Holds the ButterKnife binding for the detail screen. The constructor looks up every annotated
 * view by its id and stores it in the matching public field of the activity. unbind reverses that,
 * clearing each of those fields and the binding's own reference to the activity.
 */
package com.obvolin.infoline.activity.concierge.vendor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class ConciergeVendorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public ConciergeVendorDetailActivity activity;

  @UiThread
  public ConciergeVendorDetailActivity_ViewBinding(ConciergeVendorDetailActivity activity,
      View view) {
    this.activity = activity;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the layout lacks
    // the id or the view has a different type. Binding therefore fails at creation, not later on
    // first use.
    activity.imageViewBack = Utils.findRequiredViewAsType(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    activity.refNumTextViewTop = Utils.findRequiredViewAsType(view, R.id.refNumTextViewTop, "field 'refNumTextViewTop'", TextView.class);
    activity.orderIdTextView = Utils.findRequiredViewAsType(view, R.id.orderIdTextView, "field 'orderIdTextView'", TextView.class);
    activity.textViewAmount = Utils.findRequiredViewAsType(view, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    activity.bookedDateTimeTextView = Utils.findRequiredViewAsType(view, R.id.bookedDateTimeTextView, "field 'bookedDateTimeTextView'", TextView.class);
    activity.scheduledDateTimeTextView = Utils.findRequiredViewAsType(view, R.id.scheduledDateTimeTextView, "field 'scheduledDateTimeTextView'", TextView.class);
    activity.textViewStatus = Utils.findRequiredViewAsType(view, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    activity.addressTextView = Utils.findRequiredViewAsType(view, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    activity.orderLocationImageView = Utils.findRequiredViewAsType(view, R.id.orderLocationImageView, "field 'orderLocationImageView'", ImageView.class);
    activity.specialInstructLayout = Utils.findRequiredViewAsType(view, R.id.specialInstructLayout, "field 'specialInstructLayout'", LinearLayout.class);
    activity.specialInstructionTextView = Utils.findRequiredViewAsType(view, R.id.specialInstructionTextView, "field 'specialInstructionTextView'", TextView.class);
    activity.customerNameTextView = Utils.findRequiredViewAsType(view, R.id.customerNameTextView, "field 'customerNameTextView'", TextView.class);
    activity.callImageView = Utils.findRequiredViewAsType(view, R.id.callImageView, "field 'callImageView'", ImageView.class);
    // viewBtn is declared as a plain View, so it needs no type check and uses findRequiredView.
    activity.viewBtn = Utils.findRequiredView(view, R.id.viewBtn, "field 'viewBtn'");
    activity.linearBtnLayout = Utils.findRequiredViewAsType(view, R.id.linearBtnLayout, "field 'linearBtnLayout'", LinearLayout.class);
    activity.BtnStartedService = Utils.findRequiredViewAsType(view, R.id.BtnStartedService, "field 'BtnStartedService'", Button.class);
    activity.BtnUpdateStatus = Utils.findRequiredViewAsType(view, R.id.BtnUpdateStatus, "field 'BtnUpdateStatus'", Button.class);
    activity.imgViewService = Utils.findRequiredViewAsType(view, R.id.imgViewService, "field 'imgViewService'", RoundedImageView.class);
    activity.txtCategoryType = Utils.findRequiredViewAsType(view, R.id.txtCategoryType, "field 'txtCategoryType'", TextView.class);
    activity.txtServiceName = Utils.findRequiredViewAsType(view, R.id.txtServiceName, "field 'txtServiceName'", TextView.class);
    activity.cancelReasonTextView = Utils.findRequiredViewAsType(view, R.id.cancelReasonTextView, "field 'cancelReasonTextView'", TextView.class);
    activity.cancelReasonLayout = Utils.findRequiredViewAsType(view, R.id.cancelReasonLayout, "field 'cancelReasonLayout'", LinearLayout.class);
    activity.txtQty = Utils.findRequiredViewAsType(view, R.id.txtQty, "field 'txtQty'", TextView.class);
    activity.bookingQuestionnaireRow = Utils.findRequiredViewAsType(view, R.id.bookingQuestionnaireRow, "field 'bookingQuestionnaireRow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeVendorDetailActivity activity = this.activity;
    // A second unbind call throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are nulled, so after this point the binding holds
    // nothing of the activity.
    this.activity = null;

    // Each field set by the constructor is nulled again, so the activity no longer points at the
    // released views.
    activity.imageViewBack = null;
    activity.refNumTextViewTop = null;
    activity.orderIdTextView = null;
    activity.textViewAmount = null;
    activity.bookedDateTimeTextView = null;
    activity.scheduledDateTimeTextView = null;
    activity.textViewStatus = null;
    activity.addressTextView = null;
    activity.orderLocationImageView = null;
    activity.specialInstructLayout = null;
    activity.specialInstructionTextView = null;
    activity.customerNameTextView = null;
    activity.callImageView = null;
    activity.viewBtn = null;
    activity.linearBtnLayout = null;
    activity.BtnStartedService = null;
    activity.BtnUpdateStatus = null;
    activity.imgViewService = null;
    activity.txtCategoryType = null;
    activity.txtServiceName = null;
    activity.cancelReasonTextView = null;
    activity.cancelReasonLayout = null;
    activity.txtQty = null;
    activity.bookingQuestionnaireRow = null;
  }
}
