/*
 * Connects the sub-category screen's view fields to the views in its layout and later releases
 * them. The constructor looks up each of the seven views by id under source and assigns it to the
 * matching field on target. unbind clears those same fields again and may be called only once per
 * instance.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class AddEditVenderDishCategoriesSubCategoryActivity_ViewBinding implements Unbinder {

    /**
     * Held only until unbind runs; null afterwards marks the bindings as cleared.
     */
    public AddEditVenderDishCategoriesSubCategoryActivity target;

    /**
     * Each lookup throws if the id is missing or the view is not of the requested type, and the
     * message names the field. The layout must therefore contain all seven views.
     */
    @UiThread
    public AddEditVenderDishCategoriesSubCategoryActivity_ViewBinding(AddEditVenderDishCategoriesSubCategoryActivity target, View source) {
        this.target = target;
        target.edtTxtCategoryName = Utils.findRequiredViewAsType(source, R.id.edtTxtCategoryName, "field 'edtTxtCategoryName'", EditText.class);
        target.edtTxtCategoryNameAr = Utils.findRequiredViewAsType(source, R.id.edtTxtCategoryNameAr, "field 'edtTxtCategoryNameAr'", EditText.class);
        target.linearLayActive = Utils.findRequiredViewAsType(source, R.id.linearLayActive, "field 'linearLayActive'", LinearLayout.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
        target.imageViewIsActive = Utils.findRequiredViewAsType(source, R.id.imageViewIsActive, "field 'imageViewIsActive'", CheckBox.class);
        target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
        target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddEditVenderDishCategoriesSubCategoryActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so later calls fail the check
        // above.
        this.target = null;

        // With these set to null, the activity no longer holds its views after unbinding.
        target.edtTxtCategoryName = null;
        target.edtTxtCategoryNameAr = null;
        target.linearLayActive = null;
        target.btnAdd = null;
        target.imageViewIsActive = null;
        target.txtCategoryTitle = null;
        target.imgViewBack = null;
    }
}
