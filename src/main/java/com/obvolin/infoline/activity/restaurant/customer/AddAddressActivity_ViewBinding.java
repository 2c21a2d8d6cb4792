/*
 * Connects AddAddressActivity's public view fields to the views of its layout, then clears them
 * again. The constructor looks up each id in source and stores the typed view on target. unbind
 * nulls the same thirteen fields so the activity no longer holds the views.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obvolin.infoline.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    public AddAddressActivity target;

    /**
     * findRequiredViewAsType fails when an id is missing from source or names a different view
     * type. So every one of these thirteen views must exist, with the listed type, in the layout
     * passed as source.
     */
    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
        this.target = target;

        target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
        target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
        target.edtTxtHomeOffice = Utils.findRequiredViewAsType(source, R.id.edtTxtHomeOffice, "field 'edtTxtHomeOffice'", TextInputEditText.class);
        target.edtTxtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edtTxtMobileNumber, "field 'edtTxtMobileNumber'", TextInputEditText.class);
        target.edtTxtFloorNumber = Utils.findRequiredViewAsType(source, R.id.edtTxtFloorNumber, "field 'edtTxtFloorNumber'", TextInputEditText.class);
        target.edtTxtWayNumber = Utils.findRequiredViewAsType(source, R.id.edtTxtWayNumber, "field 'edtTxtWayNumber'", TextInputEditText.class);
        target.edtTxtBuildingNumber = Utils.findRequiredViewAsType(source, R.id.edtTxtBuildingNumber, "field 'edtTxtBuildingNumber'", TextInputEditText.class);
        target.edtTxtFlatNumber = Utils.findRequiredViewAsType(source, R.id.edtTxtFlatNumber, "field 'edtTxtFlatNumber'", TextInputEditText.class);
        target.textInputLayout9 = Utils.findRequiredViewAsType(source, R.id.textInputLayout9, "field 'textInputLayout9'", LinearLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.imgViewAddress = Utils.findRequiredViewAsType(source, R.id.imgViewAddress, "field 'imgViewAddress'", ImageView.class);
        target.textViewLocation = Utils.findRequiredViewAsType(source, R.id.textViewLocation, "field 'textViewLocation'", TextView.class);
        target.edtTxtLandmark = Utils.findRequiredViewAsType(source, R.id.edtTxtLandmark, "field 'edtTxtLandmark'", TextInputEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // A null target marks bindings that are already cleared, so unbind works only once per
        // binding object; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must match the constructor's assignments so that every view it set is
        // released.
        target.imgViewBack = null;
        target.txtCategoryTitle = null;
        target.edtTxtHomeOffice = null;
        target.edtTxtMobileNumber = null;
        target.edtTxtFloorNumber = null;
        target.edtTxtWayNumber = null;
        target.edtTxtBuildingNumber = null;
        target.edtTxtFlatNumber = null;
        target.textInputLayout9 = null;
        target.btnSave = null;
        target.imgViewAddress = null;
        target.textViewLocation = null;
        target.edtTxtLandmark = null;
    }
}
