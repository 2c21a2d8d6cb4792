/*
 * Robolectric tests of the concierge vendor side, each signing in through Screens.vendorHome after
 * a fresh launch. They start and invoice a booking, read past bookings, earnings and profile, and
 * check that a start is refused for a booking the customer has cancelled in the meantime. A status
 * change made on one screen is checked again in the vendor's list, which must show it on return.
 */
package com.obvolin.infoline.concierge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.concierge.vendor.ConciergeInvoiceActivity;
import com.obvolin.infoline.activity.concierge.vendor.ConciergeProfileActivity;
import com.obvolin.infoline.activity.concierge.vendor.ConciergeVendorDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The concierge vendor's bookings by state and a booking's details (start
 * the service, call the customer), the invoice that completes it, past bookings, earnings and
 * the vendor's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ConciergeVendorTest extends ServerRun {

    @Before
    public void launch() throws Exception {
        AppRun.launch();
    }

    @Test
    public void aVendorStartsABookingCallsTheCustomerAndInvoicesIt() throws Exception {
        Activity vendor = Screens.vendorHome("laila@concierge.example", "care1234");
        String texts = AppRun.describe(vendor);
        // The vendor's home dump shows the tab fragment by class name, with the customer's name on
        // CB9002.
        assertTrue(texts, texts.contains("ConciergeTabsFragment") && texts.contains("CB9002") && texts.contains("Sara Al Balushi"));

        // started from the list
        AppRun.tap(vendor, Screens.row(vendor, "CB9002").findViewById(R.id.BtnStartedService));
        ConciergeVendorDetailActivity detail = (ConciergeVendorDetailActivity) AppRun.tap(vendor, "CB9002");
        texts = AppRun.describe(detail);
        assertTrue(texts, texts.contains("Service started") && texts.contains("Apartment") && texts.contains("Balcony") && texts.contains("OMR 19.950"));
        // The number dialled is the customer's, not the vendor's.
        assertEquals("91234567", Screens.call(detail, detail.callImageView, "91234567"));

        // completing it is raising its invoice; an add-on charge needs its reason
        ConciergeInvoiceActivity invoice = (ConciergeInvoiceActivity) AppRun.tap(detail, detail.BtnStartedService);
        assertEquals("OMR 19.000", invoice.txtViewServiceCharge.getText().toString());
        invoice.edtTextAddOnCharge.setText("3");
        // The total follows the add-on field as it is typed: the booking's 19.950 plus 3 gives
        // 22.950, which is 0.950 more than the 19.000 service charge.
        assertEquals("OMR 22.950", invoice.textViewTotalAmount.getText().toString());
        AppRun.tap(invoice, invoice.btnCreateInvoice);
        // An add-on amount without its details is refused before any invoice is made.
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("Please enter add-On charges details."));
        Screens.ok();
        invoice.edtTextAddOnChargeDetail.setText("Extra cleaning materials");
        AppRun.tap(invoice, invoice.btnCreateInvoice);
        // A created invoice closes back onto the booking details.
        assertEquals(detail, AppRun.follow(invoice));

        // the booking is completed: among the past bookings, with the add-on in its amount
        AppRun.tap(vendor, "Past bookings");
        View row = Screens.row(vendor, "CB9002");
        assertEquals("Service completed", ((TextView) row.findViewById(R.id.textViewStatus)).getText().toString());
        assertEquals("OMR 22.950", ((TextView) row.findViewById(R.id.textViewAmount)).getText().toString());
    }

    @Test
    public void aBookingStartedOnItsDetailsShowsStartedInTheListOnTheToolbarsBack() throws Exception {
        Activity vendor = Screens.vendorHome("laila@concierge.example", "care1234");
        ConciergeVendorDetailActivity detail = (ConciergeVendorDetailActivity) AppRun.tap(vendor, "CB9002");
        AppRun.tap(detail, detail.BtnStartedService);
        // The start done on the details screen updates the status in place.
        assertEquals("Service started", detail.textViewStatus.getText().toString());

        // The toolbar's back image returns the same vendor activity, whose list row must show the
        // new status afterwards.
        assertEquals(vendor, AppRun.tap(detail, detail.imageViewBack));
        View row = Screens.row(vendor, "CB9002");
        assertEquals("Service started", ((TextView) row.findViewById(R.id.textViewStatus)).getText().toString());
    }

    @Test
    public void aVendorSeesPastBookingsEarningsAndProfile() throws Exception {
        Activity vendor = Screens.vendorHome("laila@concierge.example", "care1234");

        AppRun.tap(vendor, "Past bookings");
        String texts = AppRun.describe(vendor);
        assertTrue(texts, texts.contains("ConciergePastOrderListFragment") && texts.contains("CB9000") && texts.contains("CB9001"));

        AppRun.tap(vendor, "My earnings");
        texts = AppRun.describe(vendor);
        assertTrue(texts, texts.contains("MyEarningFragment") && texts.contains("OMR 27.200") && texts.contains("#CB9001") && texts.contains("OMR 18.800"));

        ConciergeProfileActivity profile = (ConciergeProfileActivity) AppRun.tap(vendor, "My profile");
        texts = AppRun.describe(profile);
        // The vendor's rating here is 4.0, before the bookings test adds a review of 5.
        assertTrue(texts, texts.contains("Laila Home Care") && texts.contains("4.0") && texts.contains("93456789")
                && texts.contains("Deep Home Cleaning") && texts.contains("Villa Pest Control"));
    }

    @Test
    public void aBookingCancelledByTheCustomerCannotBeStarted() throws Exception {
        // the vendor has the booking open while the customer cancels it
        Activity customer = AppRun.tap(Screens.conciergeHome("sara@example.com", "sara1234"), "My bookings");
        // The vendor signs in after the customer, and the customer's bookings screen keeps working
        // for the cancel.
        Activity vendor = Screens.vendorHome("laila@concierge.example", "care1234");
        // The details are opened before the cancel, so they show the booking as confirmed until
        // the start is tried.
        ConciergeVendorDetailActivity detail = (ConciergeVendorDetailActivity) AppRun.tap(vendor, "CB9002");
        AppRun.tap(customer, Screens.row(customer, "CB9002").findViewById(R.id.tv_order_string_status));
        AppRun.tap(customer, Screens.inDialog(R.id.btnSubmit));
        Screens.ok();

        AppRun.tap(detail, detail.BtnStartedService);
        // The start is refused with the server's message because the booking is no longer
        // confirmed.
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("Only a confirmed booking can be started."));
        Screens.ok();
        // After the refusal the details show the cancelled status.
        assertEquals(detail.getString(R.string.tab_Cancelled_by_service_provider_text), detail.textViewStatus.getText().toString());
    }
}
