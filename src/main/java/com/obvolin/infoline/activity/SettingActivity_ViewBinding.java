/*
 * Binds and releases SettingActivity's view fields. The constructor looks up each id under the
 * source view and assigns it to the matching public field of the target. unbind later nulls those
 * same fields, so the activity no longer holds its views. The two must stay in step: any field
 * added to one needs the same entry in the other.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or is not of the
        // given class. The quoted field name goes into that error message.
        target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
        target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtViewAboutUS = Utils.findRequiredViewAsType(source, R.id.txtViewAboutUS, "field 'txtViewAboutUS'", LinearLayout.class);
        target.txtViewContactUS = Utils.findRequiredViewAsType(source, R.id.txtViewContactUS, "field 'txtViewContactUS'", LinearLayout.class);
        target.txtViewMyBusinessRating = Utils.findRequiredViewAsType(source, R.id.txtViewMyBusinessRating, "field 'txtViewMyBusinessRating'", LinearLayout.class);
        target.txtViewAppTutorial = Utils.findRequiredViewAsType(source, R.id.txtViewAppTutorial, "field 'txtViewAppTutorial'", LinearLayout.class);
        target.txtViewPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txtViewPrivacyPolicy, "field 'txtViewPrivacyPolicy'", LinearLayout.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", SwitchCompat.class);
        target.layoutPassCode = Utils.findRequiredViewAsType(source, R.id.layoutPassCode, "field 'layoutPassCode'", LinearLayout.class);
        // passcodeView is typed as plain View, so only its presence is checked, with no class
        // check.
        target.passcodeView = Utils.findRequiredView(source, R.id.passcodeView, "field 'passcodeView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind call finds target already null and throws, so a double release is
        // reported instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgViewBack = null;
        target.txtCategoryTitle = null;
        target.toolbar = null;
        target.txtViewAboutUS = null;
        target.txtViewContactUS = null;
        target.txtViewMyBusinessRating = null;
        target.txtViewAppTutorial = null;
        target.txtViewPrivacyPolicy = null;
        target.mSwitch = null;
        target.layoutPassCode = null;
        target.passcodeView = null;
    }
}
