/*
 * Assigns AddMapAddressActivity's seven view fields from its layout and clears them on unbind,
 * following the same pattern as the AddAddressActivity binding.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class AddMapAddressActivity_ViewBinding implements Unbinder {
    public AddMapAddressActivity target;

    /**
     * Each of the seven ids must be present in source with the listed type, or the lookup fails.
     */
    @UiThread
    public AddMapAddressActivity_ViewBinding(AddMapAddressActivity target, View source) {
        this.target = target;

        target.imgViewCross = Utils.findRequiredViewAsType(source, R.id.imgViewCross, "field 'imgViewCross'", ImageView.class);
        target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
        target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", Button.class);
        target.edtTextSearch = Utils.findRequiredViewAsType(source, R.id.edtTextSearch, "field 'edtTextSearch'", AutoCompleteTextView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMapAddressActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields the constructor set, releasing every bound view.
        target.imgViewCross = null;
        target.imgViewBack = null;
        target.txtCategoryTitle = null;
        target.btnConfirm = null;
        target.btnSkip = null;
        target.edtTextSearch = null;
        target.frameLayout = null;
    }
}
