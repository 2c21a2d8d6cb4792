/*
 * Fills SimpleItem.ViewHolder's view fields by looking up each id inside the row view, and unbind
 * clears those fields again. The constructor does all lookups at once, so every id must exist in
 * the inflated layout.
 */
package com.obvolin.infoline.menu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class SimpleItem$ViewHolder_ViewBinding implements Unbinder {
  public SimpleItem.ViewHolder target;

  @UiThread
  public SimpleItem$ViewHolder_ViewBinding(SimpleItem.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the named class;
    // the field text is used in that error message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.txtViewCount = Utils.findRequiredViewAsType(source, R.id.txtViewCount, "field 'txtViewCount'", TextView.class);
    target.buttonSwitch = Utils.findRequiredViewAsType(source, R.id.buttonSwitch, "field 'buttonSwitch'", Button.class);
    target.switchAvailable = Utils.findRequiredViewAsType(source, R.id.switchAvailable, "field 'switchAvailable'", SwitchCompat.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleItem.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.imgArrow = null;
    target.txtViewCount = null;
    target.buttonSwitch = null;
    target.switchAvailable = null;
    target.viewLine = null;
  }
}
