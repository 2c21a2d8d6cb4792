/*
 * Butter Knife binding for the concierge details screen. The constructor looks up every required
 * view in the inflated layout by its resource id and stores it in the matching field of the
 * activity. unbind() later sets those same fields back to null. The two methods mirror each other,
 * so a view added to one needs a line in the other.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

/**
 * Holds the activity between binding and unbinding, and uses that reference to write and later
 * clear its view fields.
 */
public class ConciergeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind() runs. After that it stays null, which is how a
   * second unbind() call is detected.
   */
  public ConciergeDetailsActivity target;

  /**
   * Must run on the UI thread. The source view must already contain every id listed below, because
   * each lookup is a required one.
   */
  @UiThread
  public ConciergeDetailsActivity_ViewBinding(ConciergeDetailsActivity target, View source) {
    // Stored first so that unbind() can reach the same activity instance later.
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type. The quoted field text is the name that appears in that error.
    target.imgViewTop = Utils.findRequiredViewAsType(source, R.id.imgViewTop, "field 'imgViewTop'", ImageView.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", AppCompatTextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'layoutPrice'", LinearLayout.class);
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.imgViewConcierge = Utils.findRequiredViewAsType(source, R.id.imgViewConcierge, "field 'imgViewConcierge'", ImageView.class);
    target.txtCategoryName = Utils.findRequiredViewAsType(source, R.id.txtCategoryName, "field 'txtCategoryName'", AppCompatTextView.class);
    target.txtCategorySubtitle = Utils.findRequiredViewAsType(source, R.id.txtCategorySubtitle, "field 'txtCategorySubtitle'", AppCompatTextView.class);
    target.layoutCategory = Utils.findRequiredViewAsType(source, R.id.layoutCategory, "field 'layoutCategory'", LinearLayout.class);
    target.txtCategoryType = Utils.findRequiredViewAsType(source, R.id.txtCategoryType, "field 'txtCategoryType'", AppCompatTextView.class);
    target.layDes_of_service = Utils.findRequiredViewAsType(source, R.id.layDes_of_service, "field 'layDes_of_service'", LinearLayout.class);
    target.txtDes_of_service = Utils.findRequiredViewAsType(source, R.id.txtDes_of_service, "field 'txtDes_of_service'", AppCompatTextView.class);
    target.layoutDetails = Utils.findRequiredViewAsType(source, R.id.layoutDetails, "field 'layoutDetails'", LinearLayout.class);
    target.serviceDurationLayout = Utils.findRequiredViewAsType(source, R.id.serviceDurationLayout, "field 'serviceDurationLayout'", LinearLayout.class);
    target.serviceDurationTextView = Utils.findRequiredViewAsType(source, R.id.serviceDurationTextView, "field 'serviceDurationTextView'", AppCompatTextView.class);
    target.serviceTimeLayout = Utils.findRequiredViewAsType(source, R.id.serviceTimeLayout, "field 'serviceTimeLayout'", LinearLayout.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", AppCompatTextView.class);
    target.layInclude_exclude = Utils.findRequiredViewAsType(source, R.id.layInclude_exclude, "field 'layInclude_exclude'", LinearLayout.class);
    // The two RecyclerView fields are only found here. Their layout managers and adapters are left
    // to the activity.
    target.recycler_view_include = Utils.findRequiredViewAsType(source, R.id.recycler_view_include, "field 'recycler_view_include'", RecyclerView.class);
    target.layFaq = Utils.findRequiredViewAsType(source, R.id.layFaq, "field 'layFaq'", LinearLayout.class);
    target.frequentRecyclerView = Utils.findRequiredViewAsType(source, R.id.frequentRecyclerView, "field 'frequentRecyclerView'", RecyclerView.class);
    target.spinnerQuantity = Utils.findRequiredViewAsType(source, R.id.spinnerQuantity, "field 'spinnerQuantity'", AppCompatSpinner.class);
    target.btnBookNow = Utils.findRequiredViewAsType(source, R.id.btnBookNow, "field 'btnBookNow'", Button.class);
    target.txtViewLocation = Utils.findRequiredViewAsType(source, R.id.txtViewLocation, "field 'txtViewLocation'", TextView.class);
    target.txtViewArea = Utils.findRequiredViewAsType(source, R.id.txtViewArea, "field 'txtViewArea'", TextView.class);
    target.txtNoOfStaff = Utils.findRequiredViewAsType(source, R.id.txtNoOfStaff, "field 'txtNoOfStaff'", AppCompatTextView.class);
    target.noOfStaffLayout = Utils.findRequiredViewAsType(source, R.id.noOfStaffLayout, "field 'noOfStaffLayout'", LinearLayout.class);
    target.txtServiceGuarantee = Utils.findRequiredViewAsType(source, R.id.txtServiceGuarantee, "field 'txtServiceGuarantee'", AppCompatTextView.class);
    target.serviceGuaranteeLayout = Utils.findRequiredViewAsType(source, R.id.serviceGuaranteeLayout, "field 'serviceGuaranteeLayout'", LinearLayout.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'", LinearLayout.class);
    target.quantityLayout = Utils.findRequiredViewAsType(source, R.id.quantityLayout, "field 'quantityLayout'", LinearLayout.class);
    // The WebView is the last lookup. The order of lookups has no effect, because each one is
    // independent.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeDetailsActivity target = this.target;
    // A second call is rejected rather than ignored, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding holds no activity reference once
    // the method returns.
    this.target = null;

    // Every field set in the constructor is nulled, which lets the views be released along with
    // the layout.
    target.imgViewTop = null;
    target.txtViewPrice = null;
    target.layoutPrice = null;
    target.imgViewBack = null;
    target.imgViewConcierge = null;
    target.txtCategoryName = null;
    target.txtCategorySubtitle = null;
    target.layoutCategory = null;
    target.txtCategoryType = null;
    target.layDes_of_service = null;
    target.txtDes_of_service = null;
    target.layoutDetails = null;
    target.serviceDurationLayout = null;
    target.serviceDurationTextView = null;
    target.serviceTimeLayout = null;
    target.timeTextView = null;
    target.layInclude_exclude = null;
    target.recycler_view_include = null;
    target.layFaq = null;
    target.frequentRecyclerView = null;
    target.spinnerQuantity = null;
    target.btnBookNow = null;
    target.txtViewLocation = null;
    target.txtViewArea = null;
    target.txtNoOfStaff = null;
    target.noOfStaffLayout = null;
    target.txtServiceGuarantee = null;
    target.serviceGuaranteeLayout = null;
    target.locationLayout = null;
    target.quantityLayout = null;
    target.webView = null;
  }
}
