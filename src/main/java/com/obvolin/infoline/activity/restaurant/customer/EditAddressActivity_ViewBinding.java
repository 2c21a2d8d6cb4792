/*
 * Looks up each annotated view of EditAddressActivity by id inside the given source view and
 * stores it in the matching activity field. unbind later nulls those fields and forgets the
 * activity. The constructor must run on the UI thread, as its annotation states, and unbind may
 * run only once per binding.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.obvolin.infoline.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null so a second call can be detected.
     */
    public EditAddressActivity target;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the
        // source or the view has a different class. The layout ids and the field types therefore
        // have to agree.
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
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is needed because this.target is cleared before the fields are nulled.
        EditAddressActivity target = this.target;
        // A second unbind on the same binding fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the activity holds no view references; any later use of these fields in
        // the activity throws NullPointerException.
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
        target.frameLayout = null;
    }
}
