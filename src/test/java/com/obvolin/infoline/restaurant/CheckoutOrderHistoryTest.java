/*
 * Drives the restaurant customer's path from the cart through checkout, payment, tracking, order
 * history, cancelling and rating, by tapping shown views and following each screen the app opens.
 * The tests change rows in the inherited server's tables (restaurants, orders, addresses, ratings)
 * before acting, then read them back to check what the app sent. Shared helpers build each test's
 * state in a fixed order: cart fills the cart, checkout picks the saved address, placeOrder taps
 * and confirms, and latestOrder reads the last stored order. Each helper returns the activity
 * reached, and callers cast it to the screen they expect, so a wrong screen fails with a
 * ClassCastException.
 */
package com.obvolin.infoline.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.PaymentGateway;
import com.obvolin.infoline.activity.restaurant.customer.AddAddressActivity;
import com.obvolin.infoline.activity.restaurant.customer.CheckoutActivity;
import com.obvolin.infoline.activity.restaurant.customer.ChooseAddressActivity;
import com.obvolin.infoline.activity.restaurant.customer.CustomizedFoodActivity;
import com.obvolin.infoline.activity.restaurant.customer.EditAddressActivity;
import com.obvolin.infoline.activity.restaurant.customer.MyOrdersActivity;
import com.obvolin.infoline.activity.restaurant.customer.OrderDetailActivity;
import com.obvolin.infoline.activity.restaurant.customer.OrderPlacedTrackingActivity;
import com.obvolin.infoline.activity.restaurant.customer.PreCheckoutActivity;
import com.obvolin.infoline.activity.restaurant.customer.PromocodeActivity;
import com.obvolin.infoline.activity.restaurant.customer.RatingActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The restaurant customer's checkout, order and history, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class CheckoutOrderHistoryTest extends RestaurantRun {

    @Test
    public void theCartKeepsTheMinimumOrderAndChargesTheDeliveryFeeOfTheDistance() throws Exception {
        PreCheckoutActivity cart = cart(false);
        // OMR 0.800 of hummus is under Ruwi Grill's minimum of OMR 3.000: no order yet
        assertFalse(cart.btnPlaceOrder.hasOnClickListeners());
        // describe gathers the screen's texts into one string, which also serves as the assertion
        // message so that a failure shows what was on screen.
        String texts = AppRun.describe(cart);
        // about 5 km from Al Khuwair: the first band's fee, OMR 0.500, on OMR 0.800
        assertTrue(texts, texts.contains("OMR 0.500") && texts.contains("OMR 1.300"));
        // the taxes' info: its message on a plain background, closed by its cross
        AppRun.click(cart.findViewById(R.id.tax_info_iv));
        // The dialog is kept in a variable so its views can be reached, and so its showing state
        // can still be checked after the cross closes it.
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("Municipality taxes are added to the order as the law requires"));
        assertNotNull(((View) info.findViewById(R.id.message_tv).getParent()).getBackground());
        AppRun.click(info.findViewById(R.id.imgViewCross));
        assertFalse(info.isShowing());

        // Three plus taps take the hummus from one portion to four: 4 × OMR 0.800 = OMR 3.200,
        // which reaches the OMR 3.000 minimum.
        for (int i = 0; i < 3; i++)
            tapIn(cart, "Hummus", R.id.textViewPlus);
        // getTotalPrice takes the restaurant id as a string, and the tolerance absorbs the double
        // rounding of 4 × 0.8.
        assertEquals(3.2, DatabaseHandler.getInstance(cart).cartDishTable.getTotalPrice("1"), 0.0001);
        // Once the minimum is reached, the place-order button gains its click listener.
        assertTrue(cart.btnPlaceOrder.hasOnClickListeners());

        // down to nothing: the dish leaves the cart
        for (int i = 0; i < 4; i++)
            tapIn(cart, "Hummus", R.id.textViewMinus);
        // Four minus taps go from four portions to zero, and the row is deleted rather than kept
        // at a quantity of zero, so countAll drops to 0.
        assertEquals(0, DatabaseHandler.getInstance(cart).cartDishTable.countAll());
    }

    @Test
    public void aPromoCodeIsAppliedToTheCartAndOneThatDoesNotApplyIsRefused() throws Exception {
        // the restaurant's minimum order goes by the distance
        server.find("restaurants", "restaurant_id", "1").addProperty("multi_moa", 1);
        // The server row is changed before the cart is built, so the app reads the new flag when
        // it loads the restaurant.
        CheckoutActivity checkout = checkout(cart(true));
        // PIZZA1 is tied to another restaurant, so the app shows a refusal dialog and the checkout
        // screen does not keep the code.
        promo(checkout, "PIZZA1");
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("This promo code does not apply to Ruwi Grill"));
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(AppRun.describe(checkout).contains("PIZZA1"));

        // 10% of the OMR 5.300 of dishes comes off the OMR 5.800 to pay
        promo(checkout, "grill10");
        String texts = AppRun.describe(checkout);
        // The code is typed in lower case but shown in upper case. 10% of 5.300 is 0.530, and
        // 5.800 − 0.530 = 5.270, so the 0.500 delivery fee is not discounted.
        assertTrue(texts, texts.contains("GRILL10") && texts.contains("OMR 0.530") && texts.contains("OMR 5.270"));

        // the code taken off again: the whole OMR 5.800 is to pay
        tapIn(checkout, "Ruwi Grill", R.id.imgViewCross);
        texts = AppRun.describe(checkout);
        assertTrue(texts, !texts.contains("GRILL10") && texts.contains("OMR 5.800"));
    }

    @Test
    public void theLoyaltyPointsOfTheCustomersNumberAreShownAndANumberWithoutAnAccountIsRefused() throws Exception {
        HomeActivity home = openRestaurants("Al Khuwair");
        // The default handler is captured before it is replaced, so the wrapper can record the
        // form fields and still return the normal reply.
        StandInServer.Handler makasib = server.handler("/webservice/makasibuser");
        Map<String, String> sent = new HashMap<>();
        server.on("/webservice/makasibuser", form -> {
            sent.putAll(form);
            return makasib.reply(form);
        });
        tap(home, "Makasib");
        // follow returns the activity that the tap started, here the points screen.
        Activity points = AppRun.follow(home);
        String texts = AppRun.describe(points);
        assertTrue(texts, texts.contains("240") && texts.contains("100") && texts.contains("OMR 3.000"));
        // The request carries the app's language as a form field.
        assertEquals("en", sent.get("language"));

        // the customer's number no longer holds the account
        server.find("makasib", "user_id", "101").addProperty("phone_number", "99999999");
        // Finishing the points screen and following it returns to the home, so the next tap opens
        // a new screen that queries the server again.
        points.finish();
        AppRun.follow(points);
        tap(home, "Makasib");
        Activity other = AppRun.follow(home);
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("No Makasib account for this phone number"));
        // The refusal shows as a dialog, and the new screen shows none of the points from the
        // earlier visit.
        assertFalse(AppRun.describe(other).contains("240"));
    }

    @Test
    public void aNewDeliveryAddressIsAddedOnTheWayToCheckout() throws Exception {
        PreCheckoutActivity cart = cart(true);
        // Place order from the cart goes first to the address chooser, because no address has been
        // picked on this path.
        AppRun.click(cart.btnPlaceOrder);
        ChooseAddressActivity choose = (ChooseAddressActivity) AppRun.follow(cart);
        // newAddress confirms the point on the map before the form opens.
        AddAddressActivity form = newAddress(choose);
        form.edtTxtHomeOffice.setText("Office");
        form.edtTxtWayNumber.setText("2900");
        form.edtTxtBuildingNumber.setText("7");
        form.edtTxtMobileNumber.setText("91234567");
        // Saving a new address that was reached from the cart goes straight on to checkout, not
        // back to the address list.
        AppRun.click(form.btnSave);
        Activity checkout = AppRun.follow(form);
        assertTrue(AppRun.describe(checkout), checkout instanceof CheckoutActivity);

        JsonObject added = server.find("delivery_addresses", "location_name", "Office");
        assertEquals("101", added.get("userid").getAsString());
        // The full address joins only the fields that were filled, each with its prefix, and then
        // the place name: way 2900 and building 7 give "w:2900,B:7,Al Khuwair".
        assertEquals("w:2900,B:7,Al Khuwair", added.get("full_address").getAsString());
    }

    @Test
    public void aSavedAddressIsEditedAndAFieldLeftEmptyIsAskedFor() throws Exception {
        // Here the location picker is reached from the landing page after sign-in, not from the
        // restaurants home.
        HomeActivity home = (HomeActivity) AppRun.signIn("sara@example.com", "sara1234");
        Activity picker = locationPicker(home);
        AppRun.click(picker.findViewById(R.id.txtAddOrEditLocation));
        ChooseAddressActivity choose = (ChooseAddressActivity) AppRun.follow(picker);
        // The saved address row is found by its full address text, and its edit control opens the
        // map first.
        tapIn(choose, "FL:2,w:3021,B:12,F:4,Al Khuwair", R.id.txtAddressSelectEdit);
        Activity map = AppRun.follow(choose);
        AppRun.click(map.findViewById(R.id.btnConfirm));
        EditAddressActivity edit = (EditAddressActivity) AppRun.follow(map);

        // An emptied mobile field blocks the save: the screen stays open, a toast asks for input,
        // and address 701 on the server keeps its old mobile.
        edit.edtTxtMobileNumber.setText("");
        AppRun.click(edit.btnSave);
        assertFalse(edit.isFinishing());
        assertEquals(edit.getString(R.string.please_enttt), ShadowToast.getTextOfLatestToast());
        assertEquals("91234567", server.find("delivery_addresses", "id", "701").get("mobile").getAsString());

        edit.edtTxtMobileNumber.setText("92223333");
        edit.edtTxtWayNumber.setText("3025");
        AppRun.click(edit.btnSave);
        AppRun.follow(edit);
        JsonObject address = server.find("delivery_addresses", "id", "701");
        assertEquals("3025", address.get("way").getAsString());
        assertEquals("92223333", address.get("mobile").getAsString());
        // The rebuilt full address starts with the new way and then the place; startsWith leaves
        // the rest of its format unchecked.
        assertTrue(address.get("full_address").getAsString(), address.get("full_address").getAsString().startsWith("3025, Al Khuwair"));
    }

    @Test
    public void aNewAddresssLocationIsChangedInItsForm() throws Exception {
        // the form reads the location picked once it is back on top
        HomeActivity home = openRestaurants("Al Khuwair");
        Activity picker = locationPicker(home);
        AppRun.click(picker.findViewById(R.id.txtAddOrEditLocation));
        ChooseAddressActivity choose = (ChooseAddressActivity) AppRun.follow(picker);
        AddAddressActivity form = newAddress(choose);
        // The form starts with the place that was picked on the landing page.
        assertEquals("Al Khuwair", form.textViewLocation.getText().toString());

        // textInputLayout9 opens the list of places, and tapping Ruwi finishes that list.
        AppRun.click(form.textInputLayout9);
        Activity locations = AppRun.follow(form);
        tap(locations, "Ruwi");
        // The same form instance comes back, not a new one, and it then shows the new place.
        assertEquals(form, AppRun.follow(locations));
        assertEquals("Ruwi", form.textViewLocation.getText().toString());

        form.edtTxtHomeOffice.setText("Shop");
        form.edtTxtBuildingNumber.setText("5");
        AppRun.click(form.btnSave);
        AppRun.follow(form);
        JsonObject added = server.find("delivery_addresses", "location_name", "Shop");
        // The locationid stored is the server's id for Ruwi. With no way entered, only the
        // building and the place appear: "B:5,Ruwi".
        assertEquals("12", added.get("locationid").getAsString());
        assertEquals("B:5,Ruwi", added.get("full_address").getAsString());
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderThatIsThenTrackedListedAndDetailed() throws Exception {
        // No payment option is tapped, so the order goes with whatever payment checkout selects by
        // default.
        CheckoutActivity checkout = checkout(cart(true));
        OrderPlacedTrackingActivity tracking = (OrderPlacedTrackingActivity) placeOrder(checkout);
        // latestOrder reads the last row of restaurant_orders, which is the order just placed.
        JsonObject order = latestOrder();
        assertEquals("Waiting for restaurant confirmation", order.get("status").getAsString());
        // With no promo, netamount is the OMR 5.300 of dishes plus the OMR 0.500 fee.
        assertEquals("5.800", order.get("netamount").getAsString());
        // Placing the order empties the local cart table.
        assertEquals(0, DatabaseHandler.getInstance(tracking).cartDishTable.countAll());
        String texts = AppRun.describe(tracking);
        assertTrue(texts, texts.contains(order.get("order_id").getAsString()));

        // the restaurant sends it out: the next poll shows the rider on the map
        order.addProperty("status", "Out for Delivery");
        // The status is changed on the server row, then the main looper is run twice so that the
        // tracking screen's next poll fetches it and updates the map.
        AppRun.settle();
        AppRun.settle();
        assertEquals(View.VISIBLE, tracking.mapFragment.getView().getVisibility());
        // with the route from the rider to the customer drawn
        assertEquals(1, tracking.routePolylines.size());

        // My Orders is opened from the tracking screen, and the new order's row is tapped by its
        // id.
        AppRun.click(tracking.btnMyOrder);
        MyOrdersActivity orders = (MyOrdersActivity) AppRun.follow(tracking);
        tap(orders, order.get("order_id").getAsString());
        OrderDetailActivity detail = (OrderDetailActivity) AppRun.follow(orders);
        texts = AppRun.describe(detail);
        assertTrue(texts, texts.contains("Ruwi Grill") && texts.contains("Mixed Grill Platter") && texts.contains("OMR 5.800"));
    }

    @Test
    public void aRestaurantThatTakesOnlyCardsIsPaidByCard() throws Exception {
        // With payment_mode "1" on the restaurant row, placing the order goes to the card gateway
        // without a card being chosen.
        server.find("restaurants", "restaurant_id", "1").addProperty("payment_mode", "1");
        Activity gateway = placeOrder(checkout(cart(true)));
        assertTrue(AppRun.describe(gateway), gateway instanceof PaymentGateway);
    }

    @Test
    public void aCardPaymentThatIsNotMadeLeavesTheOrderUnpaid() throws Exception {
        CheckoutActivity checkout = checkout(cart(true));
        // The card option is in the checkout row that shows the restaurant's name.
        tapIn(checkout, "Ruwi Grill", R.id.radioButtonCard);
        Activity gateway = placeOrder(checkout);
        assertTrue(AppRun.describe(gateway), gateway instanceof PaymentGateway);
        // the card page returns; the app asks the billing service, which answers unpaid
        PaymentGateway payment = (PaymentGateway) gateway;
        // The web view's client is called directly, as if the payment page had finished loading at
        // the response address, and this starts the app's payment check.
        shadowOf(payment.webViewPayment).getWebViewClient().onPageFinished(payment.webViewPayment, "https://www.citydirectory.example/en/payment-response");
        // settle lets the check's reply arrive before the dialog is read.
        AppRun.settle();
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("not completed"));
        // The positive button of the not-completed dialog finishes the gateway screen.
        AppRun.click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(payment.isFinishing());

        JsonObject order = latestOrder();
        // The server marks the order unpaid and pending instead of waiting for the restaurant.
        assertEquals("unpaid", order.get("payment_status").getAsString());
        assertEquals("Payment pending", order.get("status").getAsString());
        // an unpaid order leaves the cart as it was
        assertEquals(2, DatabaseHandler.getInstance(payment).cartDishTable.countAll());
    }

    @Test
    public void aWaitingOrderIsCancelledAndADeliveredOrderIsRatedAndOrderedAgain() throws Exception {
        // A new order is placed first, so a waiting order exists to cancel.
        MyOrdersActivity orders = myOrdersAfterANewOrder();
        JsonObject order = latestOrder();
        tap(orders, order.get("order_id").getAsString());
        OrderDetailActivity detail = (OrderDetailActivity) AppRun.follow(orders);
        // Tapping the status text on the detail screen opens the cancel-reason dialog, which
        // giveTheReason then fills.
        AppRun.click(detail.tvOrderStringStatus);
        giveTheReason();
        // The object from latestOrder is read again after the cancel without being fetched, so the
        // server updates that row in place.
        assertEquals("Order cancelled by me", order.get("status").getAsString());
        assertEquals("Ordered twice", order.get("cancel_reason").getAsString());

        // back on the list, the order shows its new status
        detail.finish();
        AppRun.follow(detail);
        // Finishing the detail screen returns to the list, and row climbs from the order id's text
        // up to its list row.
        View row = row(orders.getWindow().getDecorView(), order.get("order_id").getAsString());
        assertEquals(orders.getString(R.string.order_cancelled_by_me), ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());

        // the delivered order of July asks for a rating when opened
        tap(orders, "9001");
        Activity rating = AppRun.follow(orders);
        assertTrue(AppRun.describe(rating), rating instanceof RatingActivity);
        View stars = rating.findViewById(R.id.rest_rating);
        // A touch one pixel inside the right edge of the star bar sets the highest rating, which
        // the server records as 5.
        touch(stars, stars.getWidth() - 1);
        AppRun.click(((RatingActivity) rating).rating_done_btn);
        // The first stored rating holds the order id and a rating array whose first entry is the
        // value sent.
        JsonObject rated = server.list("restaurant_ratings").get(0).getAsJsonObject();
        assertEquals("9001", rated.get("order_id").getAsString());
        assertEquals(5, rated.getAsJsonArray("rating").get(0).getAsJsonObject().get("rating").getAsInt());
        assertTrue(server.find("restaurant_orders", "order_id", "9001").get("rated").getAsBoolean());

        // ordered again: its dishes go to the cart
        OrderDetailActivity delivered = (OrderDetailActivity) AppRun.follow(rating);
        // Repeat order puts the order's dishes into the cart and opens the cart screen.
        AppRun.click(delivered.btnRepeatOrder);
        Activity again = AppRun.follow(delivered);
        assertTrue(AppRun.describe(again), again instanceof PreCheckoutActivity);
        String texts = AppRun.describe(again);
        assertTrue(texts, texts.contains("Chicken Shawarma") && texts.contains("Fresh Orange Juice"));
    }

    @Test
    public void aWaitingOrderIsCancelledFromItsRowInTheList() throws Exception {
        MyOrdersActivity orders = myOrdersAfterANewOrder();
        JsonObject order = latestOrder();
        // The cancel control inside the list row opens the same reason dialog as the detail screen
        // does.
        tapIn(orders, order.get("order_id").getAsString(), R.id.tv_order_string_status);
        giveTheReason();
        assertEquals("Order cancelled by me", order.get("status").getAsString());
    }

    /**
     * My Orders, opened from the tracking of a new order of the cart with the mixed grill.
     */
    private static MyOrdersActivity myOrdersAfterANewOrder() throws Exception {
        OrderPlacedTrackingActivity tracking = (OrderPlacedTrackingActivity) placeOrder(checkout(cart(true)));
        AppRun.click(tracking.btnMyOrder);
        return (MyOrdersActivity) AppRun.follow(tracking);
    }

    /**
     * Gives "Ordered twice" as the reason in the cancel dialog that is open, and submits it.
     */
    private static void giveTheReason() throws Exception {
        // Fields are filled on the most recently shown dialog, so this must run right after the
        // tap that opened it.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edtTextMessage)).setText("Ordered twice");
        AppRun.click(reason.findViewById(R.id.btnSubmit));
    }

    /**
     * The cart of Ruwi Grill with hummus, and with a mixed grill in garlic sauce when asked.
     */
    static PreCheckoutActivity cart(boolean platter) throws Exception {
        // The restaurant page opens from the app's start, and the Grills tab is tapped so that its
        // dish rows are shown before they are tapped.
        RestaurantDetailActivity grill = BrowseMenuCartTest.ruwiGrill();
        tap(grill, "Grills");
        // Hummus goes straight into the cart, while the platter opens a customising screen where
        // the sauce is chosen and layoutAdd confirms and returns.
        tapIn(grill, "Hummus", R.id.txtViewAdd);
        if (platter) {
            tapIn(grill, "Mixed Grill Platter", R.id.txtViewAdd);
            CustomizedFoodActivity custom = (CustomizedFoodActivity) AppRun.follow(grill);
            tapIn(custom, "Garlic sauce", R.id.txtViewAdd);
            AppRun.click(custom.layoutAdd);
            AppRun.follow(custom);
        }
        // The cart bar on the restaurant page opens the cart screen.
        AppRun.click(grill.viewHolder.cartLayout);
        return (PreCheckoutActivity) AppRun.follow(grill);
    }

    /**
     * From the cart to checkout, delivering to the customer's saved home address.
     */
    static CheckoutActivity checkout(PreCheckoutActivity cart) throws Exception {
        // Place order goes to the address list, and tapping the saved address's text selects it
        // and opens checkout.
        AppRun.click(cart.btnPlaceOrder);
        Activity choose = AppRun.follow(cart);
        tap(choose, "FL:2,w:3021,B:12,F:4,Al Khuwair");
        return (CheckoutActivity) AppRun.follow(choose);
    }

    /**
     * Adds an address from the address list: the map's place confirmed, the address form opens.
     */
    static AddAddressActivity newAddress(ChooseAddressActivity choose) throws Exception {
        // txtAddAddress opens the map, and its confirm button opens the address form.
        AppRun.click(choose.findViewById(R.id.txtAddAddress));
        Activity map = AppRun.follow(choose);
        AppRun.click(map.findViewById(R.id.btnConfirm));
        return (AddAddressActivity) AppRun.follow(map);
    }

    /**
     * Taps place order and confirms; returns the screen the app goes to.
     */
    static Activity placeOrder(CheckoutActivity checkout) throws Exception {
        // The place-order tap opens a confirmation dialog, and its continue button sends the
        // order.
        AppRun.click(checkout.btnPlaceOrder);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.continue_btn));
        // The screen reached depends on the payment: the tracking screen or the card gateway.
        return AppRun.follow(checkout);
    }

    /**
     * Enters a promo code for the cart's restaurant on PromocodeActivity and comes back.
     */
    static void promo(CheckoutActivity checkout, String code) throws Exception {
        // The promo entry sits in the checkout row that shows the restaurant's name.
        tapIn(checkout, "Ruwi Grill", R.id.promocode_enter_linear);
        PromocodeActivity promo = (PromocodeActivity) AppRun.follow(checkout);
        promo.edtTextPromocode.setText(code);
        // Applying the code closes the promo screen, and following it returns to checkout.
        AppRun.click(promo.txtViewApplyCode);
        AppRun.follow(promo);
    }

    JsonObject latestOrder() {
        // The list is read twice, once for its size, so the element taken is the most recently
        // added order; with no orders the index is -1 and get throws IndexOutOfBoundsException.
        return server.list("restaurant_orders").get(server.list("restaurant_orders").size() - 1).getAsJsonObject();
    }

    /**
     * A finger put down and lifted at x on the view.
     */
    static void touch(View view, float x) throws Exception {
        // Both events share the same down time, and the up event is stamped 50 ms later. Both are
        // placed at half the view's height, so only x decides where the view is touched.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        // settle lets the view handle the touch before the caller reads the result.
        AppRun.settle();
    }
}
