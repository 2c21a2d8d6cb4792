/*
 * Connects OrderDeclinedActivity's five annotated views (tick image, message text, summary list,
 * My Orders button, close image) to views under a root view, and clears them in unbind. Each
 * lookup uses findRequiredViewAsType, so a missing or wrongly typed view throws an exception
 * naming the field and stops construction. unbind works once: it nulls the target reference, then
 * every field, and a second call throws IllegalStateException.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class OrderDeclinedActivity_ViewBinding implements Unbinder
{
    /**
     * Null after unbind; the guard in unbind checks this to detect a second call.
     */
    public OrderDeclinedActivity target;

    @UiThread
    public OrderDeclinedActivity_ViewBinding(OrderDeclinedActivity target, View source) {
        this.target = target;

        target.imgViewTick =
                Utils.findRequiredViewAsType(source, R.id.imgViewTick, "field 'imgViewTick'", ImageView.class);
        target.txtViewOrderMsg =
                Utils.findRequiredViewAsType(source, R.id.txtViewOrderMsg, "field 'txtViewOrderMsg'", TextView.class);
        target.orderSummaryRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.orderSummaryRecyclerView, "field 'orderSummaryRecyclerView'", RecyclerView.class);
        target.btnMyOrder =
                Utils.findRequiredViewAsType(source, R.id.btnMyOrder, "field 'btnMyOrder'", Button.class);
        target.imgViewCross =
                Utils.findRequiredViewAsType(source, R.id.imgViewCross, "field 'imgViewCross'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDeclinedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's click listeners already hold their own references to these views, so
        // nulling the fields does not remove those listeners.
        target.imgViewTick = null;
        target.txtViewOrderMsg = null;
        target.orderSummaryRecyclerView = null;
        target.btnMyOrder = null;
        target.imgViewCross = null;
    }
}
