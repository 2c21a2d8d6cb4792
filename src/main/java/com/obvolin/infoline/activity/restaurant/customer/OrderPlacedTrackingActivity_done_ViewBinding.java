/*
 * Copies views from the inflated layout into the activity's public fields, and clears them again
 * in unbind. ButterKnife.bind(this) in onCreate builds this class, found by the activity's class
 * name plus _ViewBinding, with the window's decor view as source. It therefore has to run after
 * setContentView. Each findRequiredViewAsType call throws if the id is absent or the view has
 * another type, quoting the field in the message, so a layout without mapWebView fails at bind
 * time rather than later.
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

public class OrderPlacedTrackingActivity_done_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    public OrderPlacedTrackingActivity_done target;

    @UiThread
    public OrderPlacedTrackingActivity_done_ViewBinding(OrderPlacedTrackingActivity_done target, View source) {
        this.target = target;

        // The fields are public and in the same package, which lets this class assign them
        // directly.
        target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screenTitle, "field 'screenTitle'", TextView.class);
        target.imgViewTick = Utils.findRequiredViewAsType(source, R.id.imgViewTick, "field 'imgViewTick'", ImageView.class);
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        target.txtViewOrderMsg = Utils.findRequiredViewAsType(source, R.id.txtViewOrderMsg, "field 'txtViewOrderMsg'", TextView.class);
        target.orderSummaryRecyclerView = Utils.findRequiredViewAsType(source,R.id.orderSummaryRecyclerView, "field 'orderSummaryRecyclerView'", RecyclerView.class);
        target.btnMyOrder = Utils.findRequiredViewAsType(source, R.id.btnMyOrder, "field 'btnMyOrder'", Button.class);
        target.imgViewCross = Utils.findRequiredViewAsType(source, R.id.imgViewCross, "field 'imgViewCross'", ImageView.class);
        target.thankyou_id = Utils.findRequiredViewAsType(source, R.id.thankyou_id, "field 'thankyou_id'", LinearLayout.class);

        target.topLayoutID= Utils.findRequiredViewAsType(source, R.id.topLayoutID, "field 'topLayoutID'", LinearLayout.class);

        target.mapWebView= Utils.findRequiredViewAsType(source,R.id.mapWebView, "field 'mapWebView'", WebView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        OrderPlacedTrackingActivity_done target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.screenTitle = null;
        target.imgViewTick = null;
        target.imageViewBack = null;
        target.txtViewOrderMsg = null;

        target.orderSummaryRecyclerView = null;
        target.btnMyOrder = null;
        target.imgViewCross = null;
        target.thankyou_id = null;
        target.topLayoutID = null;
        target.mapWebView=null;
    }
}
