/*
 * Connects MultiBranchListActivity's annotated view fields to the views under a given root view,
 * and clears them again. The constructor looks up every id in source with ButterKnife's
 * findRequiredViewAsType, which fails with an exception naming the field when a view is missing or
 * of the wrong type. unbind nulls the same fields and can succeed only once per binding.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class MultiBranchListActivity_ViewBinding implements Unbinder
{
    /**
     * The activity being filled in; it is set to null by unbind, and that null marks the bindings
     * as cleared.
     */
    public MultiBranchListActivity target;

    @UiThread
    public MultiBranchListActivity_ViewBinding(MultiBranchListActivity target, View source) {
        this.target = target;

        // The quoted description is used only in the error message when the lookup fails.
        target.imgViewBack =
                Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
        target.txtViewLocation =
                Utils.findRequiredViewAsType(source, R.id.txtViewLocation, "field 'txtViewLocation'", TextView.class);
        target.txtViewArea =
                Utils.findRequiredViewAsType(source, R.id.txtViewArea, "field 'txtViewArea'", TextView.class);
        target.locationLayout =
                Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'", LinearLayout.class);
        target.imageViewRestaurant =
                Utils.findRequiredViewAsType(source, R.id.imageViewRestaurant, "field 'imageViewRestaurant'", RoundedImageView.class);
        target.txtViewName =
                Utils.findRequiredViewAsType(source, R.id.txtViewName, "field 'txtViewName'", TextView.class);
        target.txtViewSubtitle =
                Utils.findRequiredViewAsType(source, R.id.txtViewSubtitle, "field 'txtViewSubtitle'", TextView.class);
        target.txtViewApproxText =
                Utils.findRequiredViewAsType(source, R.id.txtViewApproxText, "field 'txtViewApproxText'", TextView.class);
        target.recyclerViewRestaurant =
                Utils.findRequiredViewAsType(source, R.id.recyclerViewRestaurant, "field 'recyclerViewRestaurant'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiBranchListActivity target = this.target;
        // Makes unbind one-shot: a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later code in the activity that
        // touches them throws NullPointerException.
        target.imgViewBack = null;
        target.txtViewLocation = null;
        target.txtViewArea = null;
        target.locationLayout = null;
        target.imageViewRestaurant = null;
        target.txtViewName = null;
        target.txtViewSubtitle = null;
        target.txtViewApproxText = null;
        target.recyclerViewRestaurant = null;
    }
}
