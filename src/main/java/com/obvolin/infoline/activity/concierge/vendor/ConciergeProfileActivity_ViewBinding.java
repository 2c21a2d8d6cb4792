/*
 * Binds the eleven view fields of the vendor profile screen to its layout and clears them again.
 * The constructor fills each field from source by id, and unbind nulls them all after guarding
 * against a second call.
 */
package com.obvolin.infoline.activity.concierge.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConciergeProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public ConciergeProfileActivity target;

  /**
   * Runs on the main thread; any missing or wrongly typed id throws IllegalStateException naming
   * the field.
   */
  @UiThread
  public ConciergeProfileActivity_ViewBinding(ConciergeProfileActivity target, View source) {
    this.target = target;

    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    // The vendor photo must be a CircleImageView in the layout, not a plain ImageView.
    target.imgViewVendor = Utils.findRequiredViewAsType(source, R.id.imgViewVendor, "field 'imgViewVendor'", CircleImageView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", TextView.class);
    target.txtVendorName = Utils.findRequiredViewAsType(source, R.id.txtVendorName, "field 'txtVendorName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.separateView = Utils.findRequiredViewAsType(source, R.id.separateView, "field 'separateView'", LinearLayout.class);
    target.txtViewAbout = Utils.findRequiredViewAsType(source, R.id.txtViewAbout, "field 'txtViewAbout'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    // The id service_type feeds the field serviceType; the quoted text names the Java field, so
    // error messages use that name.
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", LinearLayout.class);
    target.txtViewService = Utils.findRequiredViewAsType(source, R.id.txtViewService, "field 'txtViewService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeProfileActivity target = this.target;
    // Throws on a repeated unbind rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled so the released views can be collected.
    target.imgViewBack = null;
    target.imgViewVendor = null;
    target.txtRating = null;
    target.txtVendorName = null;
    target.txtAddress = null;
    target.separateView = null;
    target.txtViewAbout = null;
    target.txtNumber = null;
    target.txtEmail = null;
    target.serviceType = null;
    target.txtViewService = null;
  }
}
