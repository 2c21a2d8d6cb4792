/*
 * Looks up ten toolbar and layout views by id in a source view and assigns them to
 * HomeActivityCopy's public fields, then nulls them again in unbind. Every lookup is required: a
 * missing id or a view of another type makes the constructor fail with the field name in its
 * message. unbind succeeds once; a second call throws IllegalStateException.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class HomeActivityCopy_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null here marks the bindings as cleared.
   */
  public HomeActivityCopy target;

  @UiThread
  public HomeActivityCopy_ViewBinding(HomeActivityCopy target, View source) {
    this.target = target;

    // The lookups run in declaration order, so the first missing id stops the rest from being
    // assigned.
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtViewLocation = Utils.findRequiredViewAsType(source, R.id.txtViewLocation, "field 'txtViewLocation'", TextView.class);
    target.txtViewArea = Utils.findRequiredViewAsType(source, R.id.txtViewArea, "field 'txtViewArea'", TextView.class);
    target.txtView = Utils.findRequiredViewAsType(source, R.id.txtView, "field 'txtView'", TextView.class);
    target.layLeft = Utils.findRequiredViewAsType(source, R.id.layLeft, "field 'layLeft'", LinearLayout.class);
    target.imageViewRightLogo = Utils.findRequiredViewAsType(source, R.id.imageViewRightLogo, "field 'imageViewRightLogo'", ImageView.class);
    target.imageViewRightPlus = Utils.findRequiredViewAsType(source, R.id.imageViewRightPlus, "field 'imageViewRightPlus'", ImageView.class);
    target.imageViewRightFilter = Utils.findRequiredViewAsType(source, R.id.imageViewRightFilter, "field 'imageViewRightFilter'", ImageView.class);
    target.fullView = Utils.findRequiredViewAsType(source, R.id.fullView, "field 'fullView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityCopy target = this.target;
    // This guard makes unbind fail on a second call rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields in HomeActivityCopy throws NullPointerException.
    target.locationLayout = null;
    target.toolbar = null;
    target.txtViewLocation = null;
    target.txtViewArea = null;
    target.txtView = null;
    target.layLeft = null;
    target.imageViewRightLogo = null;
    target.imageViewRightPlus = null;
    target.imageViewRightFilter = null;
    target.fullView = null;
  }
}
