/*
 * Connects a FragmentSalesItems instance to three views in its inflated layout and later
 * disconnects them. The constructor looks up each view by resource id, requiring it to exist with
 * the stated type, and writes it into the fragment's field. unbind nulls those same fields and
 * drops its target reference, so each binding can be cleared only once.
 */
package com.obvolin.infoline.fragments.restaurant.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class FragmentSalesItems_ViewBinding implements Unbinder {

    public FragmentSalesItems target;

    @UiThread
    public FragmentSalesItems_ViewBinding(FragmentSalesItems target, View view) {
        this.target = target;

        target.imgExportMySale = Utils.findRequiredViewAsType(view, R.id.imgExportMySale, "field 'imgExportMySale'", ImageView.class);
        target.myTotalEarningsTextView = Utils.findRequiredViewAsType(view, R.id.myTotalEarningsTextView, "field 'myTotalEarningsTextView'", TextView.class);
        target.recyclerViewDiscountOffers = Utils.findRequiredViewAsType(view, R.id.recyclerViewDiscountOffers, "field 'recyclerViewDiscountOffers'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentSalesItems target = this.target;
        // The target reference also marks whether the binding is still live: null means unbind
        // already ran, so a second call throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgExportMySale = null;
        target.myTotalEarningsTextView = null;
        target.recyclerViewDiscountOffers = null;
    }
}
