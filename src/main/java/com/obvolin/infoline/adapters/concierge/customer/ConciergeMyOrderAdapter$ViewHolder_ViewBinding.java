/*
 * Binds the views of one order row to a ConciergeMyOrderAdapter.ViewHolder and later releases
 * them. The constructor looks up each required view by id under the given root view, checks its
 * type and stores it in the matching holder field. unbind then nulls those same fields and the
 * target. A binding can be cleared only once, because a second unbind finds target already null
 * and throws.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class ConciergeMyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind. A null value here is how unbind knows the bindings were
     * already cleared.
     */
    public ConciergeMyOrderAdapter.ViewHolder target;

    /**
     * ButterKnife.bind reaches this constructor from the ViewHolder constructor, so every field
     * below is set before any click listener there is registered.
     */
    @UiThread
    public ConciergeMyOrderAdapter$ViewHolder_ViewBinding(ConciergeMyOrderAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws, naming the field from the quoted description, when an id
        // is absent from the row layout or its view has another type. A layout missing any of
        // these thirteen views therefore fails while the row is being created.
        viewHolder.imgViewRestaurant = Utils.findRequiredViewAsType(view, R.id.imgViewRestaurant, "field 'imgViewRestaurant'", RoundedImageView.class);
        viewHolder.txtViewServiceType = Utils.findRequiredViewAsType(view, R.id.txtViewServiceType, "field 'txtViewServiceType'", TextView.class);
        viewHolder.txtViewServiceName = Utils.findRequiredViewAsType(view, R.id.txtViewServiceName, "field 'txtViewServiceName'", TextView.class);
        viewHolder.txtViewPrice = Utils.findRequiredViewAsType(view, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
        viewHolder.imgViewCall = Utils.findRequiredViewAsType(view, R.id.imgViewCall, "field 'imgViewCall'", ImageView.class);
        viewHolder.txtViewServiceProvider = Utils.findRequiredViewAsType(view, R.id.txtViewServiceProvider, "field 'txtViewServiceProvider'", TextView.class);
        viewHolder.txtServiceProvider = Utils.findRequiredViewAsType(view, R.id.txtServiceProvider, "field 'txtServiceProvider'", TextView.class);
        viewHolder.txtViewRefNo = Utils.findRequiredViewAsType(view, R.id.txtViewRefNo, "field 'txtViewRefNo'", TextView.class);
        viewHolder.txtViewScheduledOn = Utils.findRequiredViewAsType(view, R.id.txtViewScheduledOn, "field 'txtViewScheduledOn'", TextView.class);
        viewHolder.txtRefNo = Utils.findRequiredViewAsType(view, R.id.txtRefNo, "field 'txtRefNo'", TextView.class);
        viewHolder.tvOrderStatus = Utils.findRequiredViewAsType(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        viewHolder.tvOrderStringStatus = Utils.findRequiredViewAsType(view, R.id.tv_order_string_status, "field 'tvOrderStringStatus'", TextView.class);
        viewHolder.btnWriteReview = Utils.findRequiredViewAsType(view, R.id.btnWriteReview, "field 'btnWriteReview'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version so the holder's fields are still
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        ConciergeMyOrderAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // target is cleared first so that any later call falls through to the throw below
            // instead of nulling the fields again.
            this.target = null;
            viewHolder.imgViewRestaurant = null;
            viewHolder.txtViewServiceType = null;
            viewHolder.txtViewServiceName = null;
            viewHolder.txtViewPrice = null;
            viewHolder.imgViewCall = null;
            viewHolder.txtViewServiceProvider = null;
            viewHolder.txtServiceProvider = null;
            viewHolder.txtViewRefNo = null;
            viewHolder.txtViewScheduledOn = null;
            viewHolder.txtRefNo = null;
            viewHolder.tvOrderStatus = null;
            viewHolder.tvOrderStringStatus = null;
            viewHolder.btnWriteReview = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
