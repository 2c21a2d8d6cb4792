/*
 * Walks a customer through booking two concierge services with the AppRun and Screens helpers. It
 * checks the dialogs raised for missing input and the amounts shown on BookServiceActivity, then
 * signs in as the vendor to see whether the booking arrived. The first test places a booking with
 * the default payment choice and finds it at the vendor. The second covers the refusals and a card
 * payment that is not completed, after which the vendor has no new booking.
 */
package com.obvolin.infoline.concierge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.PaymentGateway;
import com.obvolin.infoline.activity.concierge.customer.BookServiceActivity;
import com.obvolin.infoline.activity.concierge.customer.ConciergeDetailsActivity;
import com.obvolin.infoline.activity.concierge.customer.ConciergeOrderPlaceActivity;
import com.obvolin.infoline.activity.concierge.customer.QuestionnaireActivity;
import com.obvolin.infoline.activity.concierge.customer.SelectDateTimeActivity;
import com.obvolin.infoline.activity.concierge.customer.SelectServiceAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Booking a service: its questionnaire, the address, the day and time, the
 * summary with a promo code, payment, and the placed booking, which the vendor then sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ConciergeBookingTest extends ServerRun {

    @Before
    public void launch() throws Exception {
        // Each test starts from a launched app and then signs in through Screens.
        AppRun.launch();
    }

    @Test
    public void aCustomerBooksAServiceThroughItsQuestionnaireAndTheVendorSeesIt() throws Exception {
        Activity home = Screens.conciergeHome("sara@example.com", "sara1234");
        ConciergeDetailsActivity details = (ConciergeDetailsActivity) AppRun.tap(home, "Deep Home Cleaning");
        QuestionnaireActivity questions = (QuestionnaireActivity) AppRun.tap(details, details.btnBookNow);

        // a question left unanswered is asked for again
        AppRun.tap(questions, questions.nextButton);
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("Please choose an option"));
        Screens.ok();
        AppRun.tap(questions, "Apartment");
        AppRun.tap(questions, questions.nextButton);
        // Choosing "Apartment" let the questionnaire move on to the next question, whose title is
        // checked here.
        assertEquals("Anything to add?", questions.topTitleTextView.getText().toString());
        AppRun.tap(questions, questions.nextButton);
        // The quantity question refuses to move on while no item has a quantity.
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("Please choose the quantity"));
        Screens.ok();
        View balcony = Screens.row(questions, "Balcony");
        // Add puts Balcony at quantity 1 and plus raises it to 2, which the summary shows as "OMR
        // 2.000 x 2".
        AppRun.tap(questions, balcony.findViewById(R.id.txtViewAdd));
        AppRun.tap(questions, balcony.findViewById(R.id.textViewPlus));

        SelectServiceAddressActivity address = (SelectServiceAddressActivity) AppRun.tap(questions, questions.nextButton);
        // The saved address's text, as the address screen lists it.
        assertTrue(AppRun.describe(address), AppRun.find(address, "FL:2,w:3021,B:12,F:4,Al Khuwair") != null);
        SelectDateTimeActivity dateTime = (SelectDateTimeActivity) AppRun.tap(address, address.btnContinue);
        BookServiceActivity summary = (BookServiceActivity) Screens.pickSlotAndContinue(dateTime);

        String texts = AppRun.describe(summary);
        assertTrue(texts, texts.contains("Apartment") && texts.contains("Balcony") && texts.contains("OMR 2.000 x 2"));
        // Tax is 5% of the subtotal: 19.000 x 0.05 = 0.950, so the total is 19.950.
        assertEquals("OMR 19.000", summary.txtViewSubTotal.getText().toString());
        assertEquals("OMR 0.950", summary.txtViewMunicipalityTax.getText().toString());
        assertEquals("OMR 19.950", summary.textViewTotalAmount.getText().toString());

        // 10% off, and the tax on what is left
        summary.edtTextPromocode.setText("CLEAN10");
        AppRun.tap(summary, summary.txtViewApplyCode);
        assertEquals("OMR 1.900", summary.txtViewDiscount.getText().toString());
        // 10% of 19.000 is 1.900; the tax on the remaining 17.100 is 0.855, so the total is
        // 17.955.
        assertEquals("OMR 17.955", summary.textViewTotalAmount.getText().toString());

        summary.edtTextInstruction.setText("Please bring a ladder");
        ConciergeOrderPlaceActivity placed = (ConciergeOrderPlaceActivity) AppRun.tap(summary, summary.btnBookService);
        texts = AppRun.describe(placed);
        // CB9003 is the booking number the server gives, and the total shown is the discounted
        // one.
        assertTrue(texts, texts.contains("CB9003") && texts.contains("Deep Home Cleaning") && texts.contains("Booking confirmed") && texts.contains("OMR 17.955"));

        // the vendor of the service sees the booking, with the answers and the instruction
        Activity vendor = Screens.vendorHome("laila@concierge.example", "care1234");
        Activity booking = AppRun.tap(vendor, "CB9003");
        texts = AppRun.describe(booking);
        // The vendor's booking screen shows the customer, the questionnaire answer and the
        // instruction.
        assertTrue(texts, texts.contains("Sara Al Balushi") && texts.contains("Balcony") && texts.contains("Please bring a ladder")
                && texts.contains("Booking confirmed"));
    }

    @Test
    public void whatABookingNeedsIsAskedForAndACardBookingStaysUnpaid() throws Exception {
        Activity home = Screens.conciergeHome("sara@example.com", "sara1234");

        // a service offered elsewhere is refused for the customer's address
        ConciergeDetailsActivity pests = (ConciergeDetailsActivity) AppRun.tap(home, "Villa Pest Control");
        SelectServiceAddressActivity address = (SelectServiceAddressActivity) AppRun.tap(pests, pests.btnBookNow);
        AppRun.tap(address, address.btnContinue);
        // The refusal comes on Continue from the address screen, before any time is chosen.
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("Sorry, this service is not offered at the selected address."));
        Screens.ok();
        // Back leaves the address screen, so the next service is tapped on home.
        AppRun.tap(address, address.imgViewBack);

        // a service sold by the unit needs a quantity
        ConciergeDetailsActivity ac = (ConciergeDetailsActivity) AppRun.tap(home, "AC Servicing");
        AppRun.tap(ac, ac.btnBookNow);
        // Book now is refused for a service sold by the unit until a quantity is chosen.
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("Please choose the quantity"));
        Screens.ok();
        // Position 3 of the quantity spinner, which the summary shows as x 3.
        ac.spinnerQuantity.setSelection(3);
        address = (SelectServiceAddressActivity) AppRun.tap(ac, ac.btnBookNow);
        SelectDateTimeActivity dateTime = (SelectDateTimeActivity) AppRun.tap(address, address.btnContinue);
        AppRun.tap(dateTime, dateTime.btnContinue);
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("Please choose a time slot"));
        Screens.ok();
        BookServiceActivity summary = (BookServiceActivity) Screens.pickSlotAndContinue(dateTime);
        assertEquals("OMR 8.000 x 3", summary.txtViewQuantityPrice.getText().toString());
        // 8.000 x 3 = 24.000, plus 5% tax of 1.200, gives 25.200.
        assertEquals("OMR 25.200", summary.textViewTotalAmount.getText().toString());

        // an unknown promo code changes nothing
        summary.edtTextPromocode.setText("NOSUCHCODE");
        AppRun.tap(summary, summary.txtViewApplyCode);
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("This promo code is not valid."));
        Screens.ok();
        // The refused code leaves the total unchanged.
        assertEquals("OMR 25.200", summary.textViewTotalAmount.getText().toString());

        // by card: the gateway's stand-in never takes the payment
        AppRun.tap(summary, summary.radioButtonCard);
        PaymentGateway gateway = (PaymentGateway) AppRun.tap(summary, summary.btnBookService);
        // Ends the payment page by calling the WebView client's onPageFinished with the server's
        // payment-response URL.
        shadowOf(gateway.webViewPayment).getWebViewClient().onPageFinished(gateway.webViewPayment, server.url() + "/en/payment-response");
        AppRun.settle();
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("The card payment was not completed."));
        Screens.ok();
        // The gateway closes, and the summary is on top again.
        assertTrue(gateway.isFinishing());
        assertEquals(summary, AppRun.follow(gateway));

        // so the booking is not placed: no new time is taken and the vendor has nothing new
        Activity vendor = Screens.vendorHome("laila@concierge.example", "care1234");
        // CB9003 is the number the other test's booking is given; its absence here shows that the
        // card booking was not placed.
        assertNull(AppRun.describe(vendor), AppRun.find(vendor, "CB9003"));
    }
}
