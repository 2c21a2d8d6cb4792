/*
 * Connects an OrderPlacedTrackingActivityCopy2 to its layout for ButterKnife. The constructor
 * looks up each view by id inside source and stores it in the matching activity field, and unbind
 * later clears those same fields along with the stored target. The layout holding these ids must
 * already be in source when the constructor runs, and unbind succeeds only once per binding.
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

public class OrderPlacedTrackingActivityCopy2_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind and is null afterwards, which is how a
   * repeated unbind is detected.
   */
  public OrderPlacedTrackingActivityCopy2 target;

  @UiThread
  public OrderPlacedTrackingActivityCopy2_ViewBinding(OrderPlacedTrackingActivityCopy2 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not the given class, naming the quoted field in the message.
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screenTitle, "field 'screenTitle'", TextView.class);
    target.imgViewTick = Utils.findRequiredViewAsType(source, R.id.imgViewTick, "field 'imgViewTick'", ImageView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.txtViewOrderMsg = Utils.findRequiredViewAsType(source, R.id.txtViewOrderMsg, "field 'txtViewOrderMsg'", TextView.class);
    target.orderSummaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderSummaryRecyclerView, "field 'orderSummaryRecyclerView'", RecyclerView.class);
    target.btnMyOrder = Utils.findRequiredViewAsType(source, R.id.btnMyOrder, "field 'btnMyOrder'", Button.class);
    target.imgViewCross = Utils.findRequiredViewAsType(source, R.id.imgViewCross, "field 'imgViewCross'", ImageView.class);
    target.thankyou_id = Utils.findRequiredViewAsType(source, R.id.thankyou_id, "field 'thankyou_id'", LinearLayout.class);
    target.topLayoutID = Utils.findRequiredViewAsType(source, R.id.topLayoutID, "field 'topLayoutID'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPlacedTrackingActivityCopy2 target = this.target;
    // A second unbind fails loudly instead of silently clearing fields that a later binding may
    // have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means this binding no longer keeps the
    // activity reachable.
    this.target = null;

    // Nulling every view field lets the activity release its view hierarchy once it is torn down.
    target.screenTitle = null;
    target.imgViewTick = null;
    target.imageViewBack = null;
    target.txtViewOrderMsg = null;
    target.orderSummaryRecyclerView = null;
    target.btnMyOrder = null;
    target.imgViewCross = null;
    target.thankyou_id = null;
    target.topLayoutID = null;
  }
}
