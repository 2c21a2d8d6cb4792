/*
 * Drives LoginActivity through AppRun.signIn against the server that ServerRun provides, then
 * checks which screen is reached and what ApiLocalStore holds. The tests cover a customer's
 * sign-in, refusals shown with the server's dialog text, and a blank field caught before anything
 * is sent. The two vendor tests share vendorHome, which opens the drawer, finds its visible switch
 * button with shownView, and reports which fragment the next HomeActivity shows.
 */
package com.obvolin.infoline.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.LoginActivity;
import com.obvolin.infoline.fragments.concerige.vendor.ConciergeTabsFragment;
import com.obvolin.infoline.fragments.restaurant.vendor.FragmentCurrentOrders;
import com.obvolin.infoline.utils.ApiLocalStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Signing in by e-mail and password on LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SignInTest extends ServerRun {

    @Test
    public void aCustomerSignsInAndReachesTheHome() throws Exception {
        // signIn returns whichever activity is on top after submitting, so the type check below is
        // what shows that the sign-in worked.
        Activity home = AppRun.signIn("sara@example.com", "sara1234");

        assertTrue(AppRun.describe(home), home instanceof HomeActivity);
        ApiLocalStore store = ApiLocalStore.getInstance(home);
        assertTrue(store.isUserLoggedIn());
        // "101" is the user id the server holds for this e-mail; SocialSignInTest checks the same
        // id after a Facebook sign-in with this address.
        assertEquals("101", store.getUserId());
        assertEquals("Sara", store.getFirstName());
    }

    @Test
    public void aWrongPasswordOrAnUnknownEmailIsRefusedWithTheServersMessage() throws Exception {
        Activity screen = AppRun.signIn("sara@example.com", "wrong-password");
        assertTrue(screen instanceof LoginActivity);
        // AppRun.dialog() returns the shown dialog's text, which doubles as the failure message
        // when the check fails.
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("The password you entered is not correct."));

        screen = AppRun.signIn("nobody@example.com", "sara1234");
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("No account is registered with this e-mail address."));

        // A blank field is caught on the screen, before anything is sent
        LoginActivity login = (LoginActivity) AppRun.signIn("", "sara1234");
        assertNotNull(login.edtTxtEmailAddress.getError());
        // Nothing was stored for a user, so the refused attempts left the app signed out.
        assertFalse(ApiLocalStore.getInstance(login).isUserLoggedIn());
    }

    @Test
    public void aRestaurantVendorSwitchesToTheRestaurantsOrders() throws Exception {
        assertEquals(FragmentCurrentOrders.class, vendorHome("omar@grill.example", "grill1234"));
    }

    @Test
    public void aConciergeVendorSwitchesToTheBookings() throws Exception {
        assertEquals(ConciergeTabsFragment.class, vendorHome("laila@concierge.example", "care1234"));
    }

    /**
     * Signs in, taps the drawer's switch to the vendor view and returns the fragment shown then.
     */
    private Class<?> vendorHome(String email, String password) throws Exception {
        // The drawer is opened first because shownView only returns a view whose own visibility is
        // VISIBLE.
        HomeActivity home = AppRun.openMenu((HomeActivity) AppRun.signIn(email, password));
        View button = shownView(home.getWindow().getDecorView(), R.id.buttonSwitch);
        assertNotNull(AppRun.describe(home), button);
        AppRun.click(button);
        // follow returns the activity started by the click, here a new HomeActivity showing the
        // vendor's view.
        HomeActivity vendorHome = (HomeActivity) AppRun.follow(home);
        AppRun.describe(vendorHome);
        // The fragment's class is what tells the restaurant vendor (FragmentCurrentOrders) from
        // the concierge vendor (ConciergeTabsFragment).
        return vendorHome.getCurrentFragment().getClass();
    }

    /**
     * Searches depth-first from view for the first view with this id whose own visibility is
     * VISIBLE. The parents' visibility is not checked, and a hidden match does not stop the
     * search, which goes on into its children. Returns null when nothing matches.
     */
    static View shownView(View view, int id) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE)
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }
}
