/*
 * Binds an OrderPlacedTrackingActivity's view fields for ButterKnife. The constructor resolves
 * each view by id under source and writes it into the activity, including the mTextField text
 * view. unbind clears those fields and the target so the views are no longer referenced through
 * the activity. The layout must be present in source before construction, and only one unbind call
 * per binding is allowed.
 */
package com.obvolin.infoline.activity.restaurant.customer;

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

public class OrderPlacedTrackingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null here to reject repeat calls.
   */
  public OrderPlacedTrackingActivity target;

  @UiThread
  public OrderPlacedTrackingActivity_ViewBinding(OrderPlacedTrackingActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is not found under source or
    // the view is the wrong class, citing the quoted field name.
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screenTitle, "field 'screenTitle'", TextView.class);
    target.imgViewTick = Utils.findRequiredViewAsType(source, R.id.imgViewTick, "field 'imgViewTick'", ImageView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.txtViewOrderMsg = Utils.findRequiredViewAsType(source, R.id.txtViewOrderMsg, "field 'txtViewOrderMsg'", TextView.class);
    target.orderSummaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderSummaryRecyclerView, "field 'orderSummaryRecyclerView'", RecyclerView.class);
    target.btnMyOrder = Utils.findRequiredViewAsType(source, R.id.btnMyOrder, "field 'btnMyOrder'", Button.class);
    target.imgViewCross = Utils.findRequiredViewAsType(source, R.id.imgViewCross, "field 'imgViewCross'", ImageView.class);
    target.thankyou_id = Utils.findRequiredViewAsType(source, R.id.thankyou_id, "field 'thankyou_id'", LinearLayout.class);
    target.topLayoutID = Utils.findRequiredViewAsType(source, R.id.topLayoutID, "field 'topLayoutID'", LinearLayout.class);
    // mTextField is as mandatory as the rest, so construction fails if R.id.mTextField is absent
    // from the layout.
    target.mTextField = Utils.findRequiredViewAsType(source, R.id.mTextField, "field 'mTextField'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPlacedTrackingActivity target = this.target;
    // A repeated unbind throws rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the target before the field nulling means this binding stops holding the activity.
    this.target = null;

    // Each field set in the constructor, through mTextField, is nulled so the activity drops its
    // view references.
    target.screenTitle = null;
    target.imgViewTick = null;
    target.imageViewBack = null;
    target.txtViewOrderMsg = null;
    target.orderSummaryRecyclerView = null;
    target.btnMyOrder = null;
    target.imgViewCross = null;
    target.thankyou_id = null;
    target.topLayoutID = null;
    target.mTextField = null;
  }
}
