/*
 * Robolectric tests of the customer's concierge bookings, with the customer and vendor sides
 * signed in one after the other in the same test. A cancellation or review made by the customer is
 * then checked on the vendor's bookings or profile. Dialogs are answered through Screens, and list
 * rows are located with Screens.row.
 */
package com.obvolin.infoline.concierge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.concierge.customer.BookingDetailActivity;
import com.obvolin.infoline.activity.concierge.customer.MyBookingsActivity;
import com.obvolin.infoline.activity.concierge.customer.WriteYourReviewActivity;
import com.obvolin.infoline.activity.concierge.vendor.ConciergeProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The customer's bookings and a booking's details: call the vendor, cancel the
 * booking, review a completed one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ConciergeMyBookingsTest extends ServerRun {

    @Before
    public void launch() throws Exception {
        AppRun.launch();
    }

    @Test
    public void aCustomerCallsTheVendorAndCancelsABookingThatTheVendorThenSeesCancelled() throws Exception {
        // The signed-in customer's concierge home is where "My bookings" is tapped, and the tap
        // opens MyBookingsActivity.
        MyBookingsActivity bookings = (MyBookingsActivity) AppRun.tap(Screens.conciergeHome("sara@example.com", "sara1234"), "My bookings");
        String texts = AppRun.describe(bookings);
        assertTrue(texts, texts.contains("CB9002") && texts.contains("CB9001") && texts.contains("CB9000") && texts.contains("Booking confirmed"));

        BookingDetailActivity detail = (BookingDetailActivity) AppRun.tap(bookings, "CB9002");
        texts = AppRun.describe(detail);
        assertTrue(texts, texts.contains("Booking#CB9002") && texts.contains("Apartment") && texts.contains("Laila Home Care") && texts.contains("OMR 19.950"));
        // Screens.call grants CALL_PHONE, taps the call icon and then the number in its dialog. It
        // returns the number from the ACTION_CALL intent, so the vendor's phone 93456789 must be
        // the one offered.
        assertEquals("93456789", Screens.call(detail, detail.imgViewCall, "93456789"));

        AppRun.tap(detail, detail.txtViewCancelBooking);
        // The reason is picked by its text in the latest dialog, and the submit button is read
        // from that same dialog.
        Screens.tapInDialog("Not Interested.");
        AppRun.tap(detail, Screens.inDialog(R.id.btnSubmit));
        // AppRun.dialog() gives the text of the dialog now showing, and it doubles as the failure
        // message.
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("Your booking CB9002 is cancelled."));
        Screens.ok();
        // After the cancellation the status reads tab_Cancelled_by_service_provider_text, and the
        // cancel link turns into "Know more".
        assertEquals(detail.getString(R.string.tab_Cancelled_by_service_provider_text), detail.txtViewBookingStatus.getText().toString());
        assertEquals("Know more", detail.txtViewCancelBooking.getText().toString());

        // the vendor finds it among the cancelled bookings, with the customer's reason
        Activity vendor = Screens.vendorHome("laila@concierge.example", "care1234");
        // The vendor's tab is found by the same string resource the customer's status showed.
        AppRun.tap(vendor, vendor.getString(R.string.tab_Cancelled_by_service_provider_text));
        texts = AppRun.describe(AppRun.tap(vendor, "CB9002"));
        assertTrue(texts, texts.contains("Not Interested."));
    }

    @Test
    public void aCompletedBookingIsReviewedOnceAndTheRatingCountsInTheVendorsProfile() throws Exception {
        Activity home = Screens.conciergeHome("sara@example.com", "sara1234");
        MyBookingsActivity bookings = (MyBookingsActivity) AppRun.tap(home, "My bookings");
        // Screens.row climbs from the text up to the view whose parent is the RecyclerView, so the
        // button is looked up inside that booking's row alone.
        View completed = Screens.row(bookings, "CB9001");
        assertEquals(View.VISIBLE, completed.findViewById(R.id.btnWriteReview).getVisibility());
        // Here the review button is visible on CB9001 and gone on CB9000.
        assertEquals(View.GONE, Screens.row(bookings, "CB9000").findViewById(R.id.btnWriteReview).getVisibility());

        WriteYourReviewActivity review = (WriteYourReviewActivity) AppRun.tap(bookings, completed.findViewById(R.id.btnWriteReview));
        assertEquals("Laila Home Care", review.vendorName.getText().toString());
        AppRun.tap(review, review.btnSubmit);
        // Submitting with no rating is refused with a message, and the review screen stays open.
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("Please give a rating"));
        Screens.ok();

        review.ratingBarReview.setRating(5);
        review.editUserReviews.setText("Fixed both units quickly.");
        AppRun.tap(review, review.btnSubmit);
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("Thank you for your review."));
        Screens.ok();
        // When the review is accepted, the review screen closes back onto the bookings list it
        // came from.
        assertEquals(bookings, AppRun.follow(review));

        // opened again, the booking offers no second review
        Activity back = AppRun.tap(home, "My bookings");
        assertEquals(View.GONE, Screens.row(back, "CB9001").findViewById(R.id.btnWriteReview).getVisibility());

        // two reviews now: 4 and 5
        BookingDetailActivity detail = (BookingDetailActivity) AppRun.tap(back, "CB9001");
        assertEquals(View.GONE, detail.btnWriteReview.getVisibility());
        ConciergeProfileActivity profile = (ConciergeProfileActivity) AppRun.tap(detail, detail.layoutServiceProvider);
        String texts = AppRun.describe(profile);
        // The average of the existing 4 and the new 5 is (4 + 5) / 2 = 4.5, and the vendor test
        // sees 4.0 before this review.
        assertTrue(texts, texts.contains("Laila Home Care") && texts.contains("4.5") && texts.contains("AC Servicing"));
    }
}
