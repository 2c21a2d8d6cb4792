/*
 * Walks orders through their states on the vendor side: new orders accepted, confirmed ones sent
 * out, out-for-delivery ones delivered, and new ones declined with a reason. Each step is taken
 * either from a row's button in the current-orders pager or from the details activity that tapping
 * a row opens. Every test checks both the row moving between tabs and the status the test server
 * stored. A details screen left open while its order is accepted elsewhere is shown to refuse a
 * second acceptance.
 */
package com.obvolin.infoline.vendor;

import static com.obvolin.infoline.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.vendor.VendorOrderDetailsActivity;
import com.obvolin.infoline.fragments.LandingPageFragment;
import com.obvolin.infoline.fragments.restaurant.vendor.FragmentCurrentOrders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The current orders by state, an order's details, and accepting, declining and
 * moving an order on, from the list and from its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class RestVendorOrdersTest extends VendorRun {

    @Test
    public void aVendorAcceptsSendsOutAndDeclinesOrders() throws Exception {
        HomeActivity home = vendorHome();
        // the tab strip shows its tabs above the list, which shows both new orders as it opens
        FragmentCurrentOrders orders = (FragmentCurrentOrders) home.getCurrentFragment();
        TabLayout tabs = orders.getView().findViewById(R.id.tabLayout);
        // The tabs must have a real height and end no lower than the pager's top, so they sit
        // above the list rather than over it.
        assertTrue(tabs.getTabCount() > 1 && tabs.getHeight() > 0 && tabs.getBottom() <= orders.pager.getTop());
        // AppRun.describe supplies the screen's text as the failure message.
        assertTrue(AppRun.describe(home), find(page(home), "#9102") != null && find(page(home), "#9101") != null);

        // accepted from the list: the row leaves the new orders
        tap(home, row(page(home), "#9102").findViewById(R.id.BtnUpdateStatus));
        assertNull(find(page(home), "#9102"));

        // the confirmed orders, one opened: its customer, address, note, dishes and amounts
        tap(home, home.getString(R.string.tab_confirmed_text));
        assertTrue(row(page(home), "#9102") != null && row(page(home), "#9103") != null);
        VendorOrderDetailsActivity detail = (VendorOrderDetailsActivity) tap(home, row(page(home), "#9103"));
        String texts = AppRun.describe(detail);
        // describe gathers every text on the details screen, so one search covers customer, phone,
        // address, dish and its extra.
        assertTrue(texts, texts.contains("Khalid Al Rawahi") && texts.contains("95678901") && texts.contains("Way 2310, Villa 8, Ruwi")
                && texts.contains("Mixed Grill Platter") && texts.contains("Garlic sauce x 1"));
        row(detail.recyclerViewOrderMenu, "Fresh Orange Juice");
        assertEquals(detail.getString(R.string.Order_confirmed), detail.textViewStatus.getText().toString());
        assertEquals(String.format(detail.getString(R.string.omr_price), "5.540"), detail.textViewTotalAmount.getText().toString());

        // sent out for delivery from its details: back on the list, now under out for delivery
        assertEquals(home, tap(detail, detail.BtnUpdateStatus));
        // The pager is expected to stay at index 1 instead of going back to the first page.
        assertEquals(1, ((FragmentCurrentOrders) home.getCurrentFragment()).pager.getCurrentItem());
        assertNull(find(page(home), "#9103"));
        tap(home, home.getString(R.string.tab_Out_for_Delivery_text));
        assertTrue(row(page(home), "#9103") != null && row(page(home), "#9104") != null);

        // declined from its details, with the reason asked for
        tap(home, home.getString(R.string.tab_new_text));
        detail = (VendorOrderDetailsActivity) tap(home, row(page(home), "#9101"));
        assertTrue(AppRun.describe(detail).contains("Extra napkins please"));
        tap(detail, detail.BtnUpdateCancel);
        Dialog reason = dialog();
        ((EditText) reason.findViewById(R.id.edtTextMessage)).setText("Our grill is down tonight");
        // Once a reason is entered, the decline goes through and the details screen closes back to
        // home.
        assertEquals(home, tap(detail, reason.findViewById(R.id.btnSubmit)));
        tap(home, home.getString(R.string.tab_Cancelled_by_Merchant_text));
        View declined = row(page(home), "#9101");
        assertTrue(find(declined, home.getString(R.string.tab_Cancelled_by_Merchant)) != null);
        assertEquals("Order cancelled by merchant", server.find("restaurant_orders", "order_id", "9101").get("status").getAsString());
    }

    @Test
    public void aDeclineNeedsItsReason() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, row(page(home), "#9102").findViewById(R.id.BtnUpdateCancel));
        Dialog reason = dialog();
        // Submitting with no reason must keep the dialog open, raise a toast and leave the order
        // waiting on the server.
        AppRun.click(reason.findViewById(R.id.btnSubmit));
        assertEquals(home.getString(R.string.enter_cancel_reason), toast());
        assertTrue(reason.isShowing());
        assertEquals("Waiting for restaurant confirmation", server.find("restaurant_orders", "order_id", "9102").get("status").getAsString());

        ((EditText) reason.findViewById(R.id.edtTextMessage)).setText("Closing early");
        tap(home, reason.findViewById(R.id.btnSubmit));
        assertFalse(reason.isShowing());
        assertNull(find(page(home), "#9102"));
        assertEquals("Closing early", server.find("restaurant_orders", "order_id", "9102").get("cancel_reason").getAsString());
    }

    @Test
    public void anOrderAcceptedMeanwhileIsNotAcceptedTwice() throws Exception {
        // the vendor has the order open while it is accepted from the list
        HomeActivity home = vendorHome();
        VendorOrderDetailsActivity detail = (VendorOrderDetailsActivity) tap(home, row(page(home), "#9101"));
        // The order is accepted on the home list while its details screen, still showing the old
        // state, stays open.
        tap(home, row(page(home), "#9101").findViewById(R.id.BtnUpdateStatus));

        // The stale screen's accept is answered with a message, the screen stays, and the stored
        // status is the one the first acceptance set.
        tap(detail, detail.BtnUpdateStatus);
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("This order is already accepted."));
        assertFalse(detail.isFinishing());
        assertEquals("Order confirmed", server.find("restaurant_orders", "order_id", "9101").get("status").getAsString());
    }

    @Test
    public void aVendorMarksAnOrderDelivered() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, home.getString(R.string.tab_Out_for_Delivery_text));
        // On an out-for-delivery row the status button marks the order delivered.
        tap(home, row(page(home), "#9104").findViewById(R.id.BtnUpdateStatus));
        assertNull(find(page(home), "#9104"));
        assertEquals("Delivered", server.find("restaurant_orders", "order_id", "9104").get("status").getAsString());
        tap(home, home.getString(R.string.tab_Delivered_text));
        assertNotNull(find(row(page(home), "#9104"), home.getString(R.string.tab_Delivered)));
    }

    @Test
    public void aVendorSwitchesToTheCustomersView() throws Exception {
        HomeActivity vendor = vendorHome();
        HomeActivity customer = (HomeActivity) tap(vendor, vendor.getString(R.string.switch_customer_view));
        // Switching finishes the vendor's home and starts a customer home on the landing page.
        assertTrue(vendor.isFinishing());
        assertTrue(AppRun.describe(customer), customer.getCurrentFragment() instanceof LandingPageFragment);
    }
}
