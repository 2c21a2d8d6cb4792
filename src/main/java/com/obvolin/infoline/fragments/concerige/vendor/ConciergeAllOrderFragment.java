/*
 * Shows one page of a vendor's bookings and turns a row's button press into either an invoice
 * screen or a start-service request. newInstance stores the activity, tab index, booking list and
 * owning ConciergeTabsFragment in public fields. onCreateView binds the RecyclerView, and
 * onViewCreated then fills it through refreshOrderList. The adapter calls back into
 * onBookingAction, which goes on to handleOrderAction. Server replies come back through
 * onJsonResponse or onResponse2, and these send control back to tabsFragment.loadCurrentBookings
 * so every tab is rebuilt from fresh data.
 */
package com.obvolin.infoline.fragments.concerige.vendor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.vendor.ConciergeInvoiceActivity;
import com.obvolin.infoline.adapters.concierge.vendor.ConciergeVendorBookingsAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.models.concierge.vendor.ConciergeCurrentBookingBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Passes itself to each ConciergeVendorBookingsAdapter it builds, so row actions land in
 * onBookingAction.
 */
public class ConciergeAllOrderFragment extends BaseFragment implements ConciergeVendorBookingsAdapter.OnButtonClickListener {
    @BindView(R.id.recyclerViewCurrentOrders)
    public RecyclerView recyclerViewCurrentOrders;
    public Activity activity;
    public Unbinder unbinder;
    /**
     * Only the values 0, 1 and 2 make refreshOrderList attach an adapter.
     */
    public int tabPosition = 0;
    /**
     * The same list reference handed in by newInstance is given to the adapter; this class never
     * changes it.
     */
    public List<ConciergeCurrentBookingBean.Booking> bookings;
    /**
     * Used to reload all bookings after the server answers; it must be non-null before any reply
     * arrives.
     */
    public ConciergeTabsFragment tabsFragment;

    /**
     * All three cases do the same thing: a new adapter over bookings plus a vertical
     * LinearLayoutManager. Any other tab, for example 3, leaves the list without an adapter, and a
     * null activity skips the work.
     */
    public void refreshOrderList(int tab) {
        switch (tab) {
            case 0:
                if (activity != null) {
                    ConciergeVendorBookingsAdapter vendorBookingsAdapter = new ConciergeVendorBookingsAdapter(activity, bookings, this);
                    recyclerViewCurrentOrders.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerViewCurrentOrders.setAdapter(vendorBookingsAdapter);
                }
                break;
            case 1:
                if (activity != null) {
                    ConciergeVendorBookingsAdapter vendorBookingsAdapter = new ConciergeVendorBookingsAdapter(activity, bookings, this);
                    recyclerViewCurrentOrders.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerViewCurrentOrders.setAdapter(vendorBookingsAdapter);
                }
                break;
            case 2:
                if (activity != null) {
                    ConciergeVendorBookingsAdapter vendorBookingsAdapter = new ConciergeVendorBookingsAdapter(activity, bookings, this);
                    recyclerViewCurrentOrders.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerViewCurrentOrders.setAdapter(vendorBookingsAdapter);
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_fragment_all_order, container, false);
        unbinder = ButterKnife.bind(ConciergeAllOrderFragment.this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound recyclerViewCurrentOrders, so the field is set before
        // refreshOrderList uses it.
        refreshOrderList(tabPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView field; calling this twice makes the binding throw
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * The only place that sets activity, tabPosition, bookings and tabsFragment; a fragment built
     * any other way keeps activity null, so refreshOrderList adds no adapter.
     */
    public static ConciergeAllOrderFragment newInstance(Activity activity, int tab, List<ConciergeCurrentBookingBean.Booking> bookings, ConciergeTabsFragment tabsFragment) {
        ConciergeAllOrderFragment fragment = new ConciergeAllOrderFragment();
        fragment.activity = activity;
        fragment.tabPosition = tab;
        fragment.bookings = bookings;
        fragment.tabsFragment = tabsFragment;
        return fragment;
    }

    // status "3" opens the invoice screen, any other status starts the service
    public final void handleOrderAction(String customerId, String orderId, String status) {
        // Nothing happens without a connection. The params map is built in both branches but only
        // sent on the start-service path, and status must be non-null because equalsIgnoreCase is
        // called on it.
        if (checkInternet()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("language", language);
            params.put("user_id", userId);
            params.put("cust_id", customerId);
            params.put("orderid", orderId);
            if (status.equalsIgnoreCase("3")) {
                Intent intent = new Intent(activity, ConciergeInvoiceActivity.class);
                intent.putExtra("order_id", orderId);
                // Request code 1018 is the value ConciergeTabsFragment.onActivityResult checks
                // before it reloads bookings on RESULT_OK.
                activity.startActivityForResult(intent, 1018);
            } else {
                String url = "https://www.directory.example/webservice/concierge_vendor/started_service";
                // The "start_service" tag is what onResponse2 matches to choose the dialog over a
                // toast.
                sendRequest(url, params, "start_service");
            }
        }
    }

    @Override
    public void onBookingAction(String customerId, String bookingId, int position, String action) {
        // The row position is not used; the adapter's action string serves as the status that
        // picks the branch.
        handleOrderAction(customerId, bookingId, action);
    }

    /**
     * Reloads for every JSON reply, whatever its name.
     */
    @Override
    public void onJsonResponse(JSONObject res, String message, String name) {
        //refresh order list
        tabsFragment.loadCurrentBookings();
    }

    @Override
    public void onResponse2(String res, String name) {
        // For a start-service reply, the bookings reload only when the dialog's positive button
        // fires; the negative button does nothing.
        if (name.equalsIgnoreCase("start_service")) {
            SingleActionDialog dialog = new SingleActionDialog(activity, res, true);
            dialog.setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    tabsFragment.loadCurrentBookings();
                }

                @Override
                public void onNegative() {
                }
            });
        } else {
            // Replies with any other name just show the text as a long toast.
            Toast.makeText(activity, res, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Errors give the user no message and trigger no reload.
     */
    @Override
    public void onError2(Throwable error, String name) {

    }
}
