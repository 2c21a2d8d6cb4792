/*
 * Looks up ten toolbar and layout views by id in a source view and assigns them to HomeActivity's
 * public fields, then nulls them again in unbind. It requires the same ten ids and view types as
 * the HomeActivityCopy binding, and any missing or mistyped one fails the constructor with the
 * field name in its message. unbind works once; a second call throws.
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

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings have already been
   * released.
   */
  public HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each view must both exist and be of the requested class; for example, if toolbar is not a
    // Toolbar, the lookup fails.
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
    HomeActivity target = this.target;
    // Repeated unbind calls throw here instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are released so the activity stops referring to them; later field access in
    // HomeActivity throws NullPointerException.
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
