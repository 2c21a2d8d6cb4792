/*
 * Wires an OrderPlacedTrackingActivityCopy to its layout for ButterKnife. The constructor fetches
 * each required view by id from source, including a WebView, and assigns it to the activity's
 * fields. unbind reverses this by nulling the same fields and the target reference. The views must
 * already exist under source at construction time, and unbind may be called just once.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.webkit.WebView;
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

public class OrderPlacedTrackingActivityCopy_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  public OrderPlacedTrackingActivityCopy target;

  @UiThread
  public OrderPlacedTrackingActivityCopy_ViewBinding(OrderPlacedTrackingActivityCopy target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has a different
    // class, and the quoted field name identifies which one failed.
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screenTitle, "field 'screenTitle'", TextView.class);
    target.imgViewTick = Utils.findRequiredViewAsType(source, R.id.imgViewTick, "field 'imgViewTick'", ImageView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.txtViewOrderMsg = Utils.findRequiredViewAsType(source, R.id.txtViewOrderMsg, "field 'txtViewOrderMsg'", TextView.class);
    target.orderSummaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderSummaryRecyclerView, "field 'orderSummaryRecyclerView'", RecyclerView.class);
    target.btnMyOrder = Utils.findRequiredViewAsType(source, R.id.btnMyOrder, "field 'btnMyOrder'", Button.class);
    target.imgViewCross = Utils.findRequiredViewAsType(source, R.id.imgViewCross, "field 'imgViewCross'", ImageView.class);
    target.thankyou_id = Utils.findRequiredViewAsType(source, R.id.thankyou_id, "field 'thankyou_id'", LinearLayout.class);
    target.topLayoutID = Utils.findRequiredViewAsType(source, R.id.topLayoutID, "field 'topLayoutID'", LinearLayout.class);
    // mapWebView is required like the other views, so a layout without R.id.mapWebView makes
    // construction throw.
    target.mapWebView = Utils.findRequiredViewAsType(source, R.id.mapWebView, "field 'mapWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPlacedTrackingActivityCopy target = this.target;
    // Guards against a double unbind, which would otherwise quietly null fields a newer binding
    // may own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referencing the activity even while the field nulling
    // below runs.
    this.target = null;

    // Every field assigned in the constructor is nulled here, including mapWebView.
    target.screenTitle = null;
    target.imgViewTick = null;
    target.imageViewBack = null;
    target.txtViewOrderMsg = null;
    target.orderSummaryRecyclerView = null;
    target.btnMyOrder = null;
    target.imgViewCross = null;
    target.thankyou_id = null;
    target.topLayoutID = null;
    target.mapWebView = null;
  }
}
