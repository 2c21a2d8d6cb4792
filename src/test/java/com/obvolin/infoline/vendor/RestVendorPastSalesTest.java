/*
 * Checks the vendor's past orders and the sales report, each narrowed through the same filter
 * dialog opened from the filter icon. The two filter helpers fill that dialog either with search
 * text or with a date range inside one month of 2025, then submit it. Tests compare row counts,
 * the total earnings text and the text of rows and details against the seeded orders. A range
 * given only its start date is shown to be refused.
 */
package com.obvolin.infoline.vendor;

import static com.obvolin.infoline.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.vendor.PastOrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The past orders, narrowed to a period, and a past order's details; the
 * sales report, all of it and over a chosen period.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class RestVendorPastSalesTest extends VendorRun {

    @Test
    public void aVendorLooksUpPastOrdersOfAMonthAndOneOfThem() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, "Past orders");
        RecyclerView list = home.findViewById(R.id.recyclerViewPastOrders);
        // Four past orders are seeded; the November 2025 range below keeps two of them and drops
        // #9001.
        assertEquals(4, list.getAdapter().getItemCount());

        filter(home, null);
        assertEquals(2, list.getAdapter().getItemCount());
        // the order that its customer cancelled says so
        assertNotNull(find(row(list, "#9107"), home.getString(R.string.tab_Cancelled_by_Customer)));
        assertNull(find(list, "#9001"));

        PastOrderDetailsActivity detail = (PastOrderDetailsActivity) tap(home, row(list, "#9105"));
        String texts = AppRun.describe(detail);
        assertTrue(texts, texts.contains("Order #9105") && texts.contains("Khalid Al Rawahi") && texts.contains("Mixed Grill Platter")
                && texts.contains(detail.getString(R.string.delivered)) && texts.contains("Garlic sauce x 1"));
        // The amount is compared in the app's price format, with three decimals.
        assertEquals(String.format(detail.getString(R.string.omr_price), "9.100"), detail.textViewAmount.getText().toString());
    }

    @Test
    public void pastOrdersAreFoundByTheCustomersName() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, "Past orders");
        RecyclerView list = home.findViewById(R.id.recyclerViewPastOrders);
        filter(home, "sara");
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, "#9001");
    }

    @Test
    public void theSalesReportOverAChosenMonth() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, "My sales");
        TextView total = home.findViewById(R.id.myTotalEarningsTextView);
        assertEquals(String.format(home.getString(R.string.omr_price), "11.706"), total.getText().toString());
        RecyclerView list = home.findViewById(R.id.recyclerViewDiscountOffers);

        // a month without sales leaves no rows
        filter(home, null, 1);
        assertEquals(String.format(home.getString(R.string.omr_price), "0.000"), total.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());

        filter(home, null);
        // November 2025 brings the total to 8.200 over a single row, order #9105.
        assertEquals(String.format(home.getString(R.string.omr_price), "8.200"), total.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        String texts = AppRun.describe(home);
        assertTrue(texts, texts.contains("#9105") && texts.contains(String.format(home.getString(R.string.omr_price), "0.900")) && texts.contains("GRILL10"));
    }

    @Test
    public void theSalesFilterNeedsBothDates() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, "My sales");
        tap(home, home.imageViewRightFilter);
        Dialog filter = dialog();
        tap(home, filter.findViewById(R.id.fromdate));
        pickDate(2025, 11, 1);
        tap(home, filter.findViewById(R.id.buttonSubmit));
        // With only the start date picked, submit shows a toast and the total keeps its unfiltered
        // value.
        assertEquals(home.getString(R.string.please_select_date), toast());
        assertEquals(String.format(home.getString(R.string.omr_price), "11.706"), ((TextView) home.findViewById(R.id.myTotalEarningsTextView)).getText().toString());
    }

    /**
     * Defaults to month 11, November, whose 30 days the fixed end day of the other helper covers
     * exactly.
     */
    private static void filter(HomeActivity home, String text) throws Exception {
        filter(home, text, 11);
    }

    /**
     * Narrows the list on show with the filter icon: a month of 2025, or a text when one is given.
     */
    private static void filter(HomeActivity home, String text, int month) throws Exception {
        tap(home, home.imageViewRightFilter);
        Dialog filter = dialog();
        // Text and dates are alternatives: when text is given, no dates are picked.
        if (text != null) {
            ((EditText) filter.findViewById(R.id.edtTextFilter)).setText(text);
        } else {
            tap(home, filter.findViewById(R.id.fromdate));
            pickDate(2025, month, 1);
            tap(home, filter.findViewById(R.id.todate));
            // Day 30 ends the range, the last day of November and one short of the end of January.
            pickDate(2025, month, 30);
        }
        tap(home, filter.findViewById(R.id.buttonSubmit));
    }
}
