/*
 * Binds the four annotated views of MakasibActivity by id into its fields and clears them again on
 * unbind. A missing or mistyped view throws an error naming the field, and a second unbind throws
 * IllegalStateException.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class MakasibActivity_ViewBinding implements Unbinder {
    public MakasibActivity target;

    @UiThread
    public MakasibActivity_ViewBinding(MakasibActivity target, View source) {
        this.target = target;

        target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
        target.makasib_recylerview = Utils.findRequiredViewAsType(source, R.id.makasib_recylerview, "field 'makasib_recylerview'", RecyclerView.class);
        target.total_points_tv = Utils.findRequiredViewAsType(source, R.id.total_points_tv, "field 'total_points_tv'", TextView.class);
        target.minpoints_tv = Utils.findRequiredViewAsType(source, R.id.minpoints_tv, "field 'minpoints_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local reference because the stored target is cleared first, which also marks
        // this binding as used.
        MakasibActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgViewBack = null;
        target.makasib_recylerview = null;
        target.total_points_tv = null;
        target.minpoints_tv = null;
    }
}
