/*
 * Connects a booking row's ViewHolder to the views of its inflated layout and later disconnects
 * it. The constructor looks up each view by resource id in the given row view and stores it in the
 * matching public field of the holder, so the holder can use those fields as soon as construction
 * ends. unbind reverses this by setting every field and the stored target to null, and it may be
 * called only once per binding.
 */
package com.obvolin.infoline.adapters.concierge.vendor;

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

public class ConciergeVendorBookingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are filled. It becomes null after unbind, which is how a
   * second unbind is detected.
   */
  public ConciergeVendorBookingsAdapter.ViewHolder target;

  @UiThread
  public ConciergeVendorBookingsAdapter$ViewHolder_ViewBinding(ConciergeVendorBookingsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is absent from source or the view has
    // another type. The quoted description names the field in that message.
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.orderIdTextView, "field 'orderIdTextView'", TextView.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    target.orderDateTimeTextView = Utils.findRequiredViewAsType(source, R.id.orderDateTimeTextView, "field 'orderDateTimeTextView'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    target.imgViewService = Utils.findRequiredViewAsType(source, R.id.imgViewService, "field 'imgViewService'", RoundedImageView.class);
    target.txtCategoryType = Utils.findRequiredViewAsType(source, R.id.txtCategoryType, "field 'txtCategoryType'", TextView.class);
    target.txtServiceName = Utils.findRequiredViewAsType(source, R.id.txtServiceName, "field 'txtServiceName'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.orderLocationImageView = Utils.findRequiredViewAsType(source, R.id.orderLocationImageView, "field 'orderLocationImageView'", ImageView.class);
    target.customerNameTextView = Utils.findRequiredViewAsType(source, R.id.customerNameTextView, "field 'customerNameTextView'", TextView.class);
    target.callImageView = Utils.findRequiredViewAsType(source, R.id.callImageView, "field 'callImageView'", ImageView.class);
    target.linearBtnLayout = Utils.findRequiredViewAsType(source, R.id.linearBtnLayout, "field 'linearBtnLayout'", LinearLayout.class);
    target.BtnStartedService = Utils.findRequiredViewAsType(source, R.id.BtnStartedService, "field 'BtnStartedService'", Button.class);
    target.BtnUpdateStatus = Utils.findRequiredViewAsType(source, R.id.BtnUpdateStatus, "field 'BtnUpdateStatus'", Button.class);
    // This view is bound as a plain View, so no type check or cast is applied.
    target.viewBtn = Utils.findRequiredView(source, R.id.viewBtn, "field 'viewBtn'");
    target.txtQty = Utils.findRequiredViewAsType(source, R.id.txtQty, "field 'txtQty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeVendorBookingsAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer refers to the holder once
    // unbind returns.
    this.target = null;

    // Setting each field to null drops the holder's references to the row's views. Any later use
    // of these fields sees null.
    target.orderIdTextView = null;
    target.textViewAmount = null;
    target.orderDateTimeTextView = null;
    target.textViewStatus = null;
    target.imgViewService = null;
    target.txtCategoryType = null;
    target.txtServiceName = null;
    target.addressTextView = null;
    target.orderLocationImageView = null;
    target.customerNameTextView = null;
    target.callImageView = null;
    target.linearBtnLayout = null;
    target.BtnStartedService = null;
    target.BtnUpdateStatus = null;
    target.viewBtn = null;
    target.txtQty = null;
  }
}
