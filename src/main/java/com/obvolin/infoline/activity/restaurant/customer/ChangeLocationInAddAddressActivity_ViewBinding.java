/*
 * Links the four views of the location screen to the activity's public fields, looked up by id in
 * the given source view, and clears them again on unbind.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ChangeLocationInAddAddressActivity_ViewBinding implements Unbinder {
    public ChangeLocationInAddAddressActivity target;

    @UiThread
    public ChangeLocationInAddAddressActivity_ViewBinding(ChangeLocationInAddAddressActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the view is missing or of another type, naming the field in
        // the message.
        target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edtTextLocation = Utils.findRequiredViewAsType(source, R.id.edtTextLocation, "field 'edtTextLocation'", AppCompatEditText.class);
        target.expandListLocation = Utils.findRequiredViewAsType(source, R.id.expandListLocation, "field 'expandListLocation'", ExpandableListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChangeLocationInAddAddressActivity target = this.target;
        // The target reference is cleared first, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views past unbind.
        target.imgViewBack = null;
        target.toolbar = null;
        target.edtTextLocation = null;
        target.expandListLocation = null;
    }
}
