/*
 * Generated ButterKnife binding that assigns PaymentGateway's four views from the inflated layout
 * into its public fields and sets them to null again on unbind.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.customview.SpinView;

public class PaymentGateway_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  public PaymentGateway target;

  @UiThread
  public PaymentGateway_ViewBinding(PaymentGateway target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error.
    target.webViewPayment = Utils.findRequiredViewAsType(source, R.id.webViewPayment, "field 'webViewPayment'", WebView.class);
    target.imgViewCross = Utils.findRequiredViewAsType(source, R.id.imgViewCross, "field 'imgViewCross'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.spinView = Utils.findRequiredViewAsType(source, R.id.spinView, "field 'spinView'", SpinView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentGateway target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewPayment = null;
    target.imgViewCross = null;
    target.progressBar = null;
    target.spinView = null;
  }
}
