/*
 * Attaches the seven views of a ConciergeCategoryListActivity layout to its @BindView fields and
 * clears them again. The constructor finds each view by id under source and checks its type,
 * throwing IllegalStateException naming the field if a view is missing or of another type. unbind
 * nulls every field and the stored activity, and a second call throws.
 */
package com.obvolin.infoline.activity.concierge.customer;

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

public class ConciergeCategoryListActivity_ViewBinding implements Unbinder {
    public ConciergeCategoryListActivity target;

    @UiThread
    public ConciergeCategoryListActivity_ViewBinding(ConciergeCategoryListActivity target, View source) {
        this.target = target;

        target.txtViewLocation = Utils.findRequiredViewAsType(source, R.id.txtViewLocation, "field 'txtViewLocation'", TextView.class);
        target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
        // The androidx RecyclerView class is required here, matching the import, so the layout
        // must use that widget under this id.
        target.categoryListRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryListRecyclerView, "field 'categoryListRecyclerView'", RecyclerView.class);
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        target.txtViewArea = Utils.findRequiredViewAsType(source, R.id.txtViewArea, "field 'txtViewArea'", TextView.class);
        target.daleelImageView = Utils.findRequiredViewAsType(source, R.id.daleelImageView, "field 'daleelImageView'", ImageView.class);
        target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a repeat call hits the null check and throws
        // instead of clearing the fields again.
        ConciergeCategoryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtViewLocation = null;
        target.txtCategoryTitle = null;
        target.categoryListRecyclerView = null;
        target.imageViewBack = null;
        target.txtViewArea = null;
        target.daleelImageView = null;
        target.locationLayout = null;
    }
}
