/*
 * Connects the included-items row view holder to its layout for ButterKnife. The constructor looks
 * up the image and the text view in the row and stores them on the holder. unbind later nulls both
 * views and the stored target.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ConciergeDetailsActivity$ConciergeIncludeDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ConciergeDetailsActivity.ConciergeIncludeDetailListAdapter.ViewHolder target;

  @UiThread
  public ConciergeDetailsActivity$ConciergeIncludeDetailListAdapter$ViewHolder_ViewBinding(
      ConciergeDetailsActivity.ConciergeIncludeDetailListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rightCrossImageView = Utils.findRequiredViewAsType(source, R.id.rightCrossImageView, "field 'rightCrossImageView'", ImageView.class);
    target.textViewData = Utils.findRequiredViewAsType(source, R.id.textViewData, "field 'textViewData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeDetailsActivity.ConciergeIncludeDetailListAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error: the first call clears target, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightCrossImageView = null;
    target.textViewData = null;
  }
}
