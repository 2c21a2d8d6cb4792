/*
 * Connects the nine views of one QuestionnaireAdapter row to the holder's fields by id, and unbind
 * clears them again. The constructor looks up each view under the row root and casts it to the
 * field's type. Unbind sets the same fields to null. A field added to or removed from the holder
 * must be changed in both places.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class QuestionnaireAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuestionnaireAdapter.ViewHolder target;

  @UiThread
  public QuestionnaireAdapter$ViewHolder_ViewBinding(QuestionnaireAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing under source, or if the view is not
    // of the stated class. The quoted field name is used only in that error message.
    target.radioButtonId = Utils.findRequiredViewAsType(source, R.id.radioButtonId, "field 'radioButtonId'", RadioButton.class);
    target.txtViewType = Utils.findRequiredViewAsType(source, R.id.txtViewType, "field 'txtViewType'", TextView.class);
    target.txtViewSubTitle = Utils.findRequiredViewAsType(source, R.id.txtViewSubTitle, "field 'txtViewSubTitle'", TextView.class);
    target.servicePointLayout = Utils.findRequiredViewAsType(source, R.id.servicePointLayout, "field 'servicePointLayout'", LinearLayout.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    target.textViewMinus = Utils.findRequiredViewAsType(source, R.id.textViewMinus, "field 'textViewMinus'", TextView.class);
    target.txtViewAdd = Utils.findRequiredViewAsType(source, R.id.txtViewAdd, "field 'txtViewAdd'", TextView.class);
    target.textViewPlus = Utils.findRequiredViewAsType(source, R.id.textViewPlus, "field 'textViewPlus'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the holder's fields can still be cleared after
    // this binding lets go of it.
    QuestionnaireAdapter.ViewHolder target = this.target;
    // Unbinding is single-use: the first call sets target to null, so any later call lands here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonId = null;
    target.txtViewType = null;
    target.txtViewSubTitle = null;
    target.servicePointLayout = null;
    target.txtViewPrice = null;
    target.textViewMinus = null;
    target.txtViewAdd = null;
    target.textViewPlus = null;
    target.addLayout = null;
  }
}
