/*
 * Connects EditDishCustomizeActivity's view fields to its inflated layout. The constructor looks
 * up each id in the source view, checks the view's class and stores it on the target. unbind sets
 * those fields back to null. unbind may run once per binding; a second call finds target already
 * null and throws IllegalStateException.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.obvolin.infoline.R;

public class EditDishCustomizeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so that the fields can be cleared; null afterwards marks the binding as
     * released.
     */
    public EditDishCustomizeActivity target;

    @UiThread
    public EditDishCustomizeActivity_ViewBinding(EditDishCustomizeActivity target, View source) {
        this.target = target;

        target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_name_ar = Utils.findRequiredViewAsType(source, R.id.tv_name_ar, "field 'tv_name_ar'", TextView.class);
        target.tv_subTitile = Utils.findRequiredViewAsType(source, R.id.tv_subTitile, "field 'tv_subTitile'", TextView.class);
        target.tv_subTitileAr = Utils.findRequiredViewAsType(source, R.id.tv_subTitileAr, "field 'tv_subTitileAr'", TextView.class);
        target.radioGroupSelection = Utils.findRequiredViewAsType(source, R.id.radioGroupSelection, "field 'radioGroupSelection'", RadioGroup.class);
        target.btn_multi = Utils.findRequiredViewAsType(source, R.id.btn_multi, "field 'btn_multi'", RadioButton.class);
        target.btn_single = Utils.findRequiredViewAsType(source, R.id.btn_single, "field 'btn_single'", RadioButton.class);
        target.linearLayAddMore = Utils.findRequiredViewAsType(source, R.id.linearLayAddMore, "field 'linearLayAddMore'", LinearLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.btn_limit = Utils.findRequiredViewAsType(source, R.id.btn_limit, "field 'btn_limit'", RadioButton.class);
        target.limit_linear = Utils.findRequiredViewAsType(source, R.id.limit_linear, "field 'limit_linear'", LinearLayout.class);
        target.limit_name_et = Utils.findRequiredViewAsType(source, R.id.limit_name_et, "field 'limit_name_et'", EditText.class);
        target.flexBoxLayoutNumber = Utils.findRequiredViewAsType(source, R.id.flexBoxLayoutNumber, "field 'flexBoxLayoutNumber'", FlexboxLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing this.target before the fields are reset makes any
        // repeated call reach the null check and throw.
        EditDishCustomizeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity no longer holds any of the bound views, so using
        // one of them later throws NullPointerException.
        target.imgViewBack = null;
        target.tv_name = null;
        target.tv_name_ar = null;
        target.tv_subTitile = null;
        target.tv_subTitileAr = null;
        target.radioGroupSelection = null;
        target.btn_multi = null;
        target.btn_single = null;
        target.linearLayAddMore = null;
        target.btnSave = null;
        target.btnNext = null;
        target.scrollView = null;
        target.btn_limit = null;
        target.limit_linear = null;
        target.limit_name_et = null;
        target.flexBoxLayoutNumber = null;
    }
}
