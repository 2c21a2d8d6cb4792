/*
 * Looks up four views in the given root by id and stores them in the activity's fields when
 * constructed, then nulls those same fields in unbind; each binding instance serves one target and
 * can be unbound only once.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class VenderDishCategoriesSubCategoryActivity_ViewBinding implements Unbinder {

    public VenderDishCategoriesSubCategoryActivity target;

    @UiThread
    public VenderDishCategoriesSubCategoryActivity_ViewBinding(VenderDishCategoriesSubCategoryActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is absent from
        // source or the view has another type, so the layout must contain all four ids.
        target.rv_dislist = Utils.findRequiredViewAsType(source, R.id.rv_dislist, "field 'rv_dislist'", RecyclerView.class);
        target.imageViewAdd = Utils.findRequiredViewAsType(source, R.id.imageViewAdd, "field 'imageViewAdd'", ImageView.class);
        target.textViewCatName = Utils.findRequiredViewAsType(source, R.id.textViewCatName, "field 'textViewCatName'", TextView.class);
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VenderDishCategoriesSubCategoryActivity target = this.target;
        // target is cleared before the views, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_dislist = null;
        target.imageViewAdd = null;
        target.textViewCatName = null;
        target.imageViewBack = null;
    }
}
