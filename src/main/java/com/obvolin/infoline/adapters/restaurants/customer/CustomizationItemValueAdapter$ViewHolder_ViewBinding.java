/*
 * Finds the radio button, check box and text view of a CustomizationItemValueAdapter$ViewHolder in
 * a row view, and sets them to null on unbind.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class CustomizationItemValueAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CustomizationItemValueAdapter$ViewHolder target;

  @UiThread
  public CustomizationItemValueAdapter$ViewHolder_ViewBinding(
      CustomizationItemValueAdapter$ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type stops binding with an IllegalStateException that
    // names the field.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.textViewNamePrice = Utils.findRequiredViewAsType(source, R.id.textViewNamePrice, "field 'textViewNamePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizationItemValueAdapter$ViewHolder target = this.target;
    // unbind may run once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.checkBox = null;
    target.textViewNamePrice = null;
  }
}
