/*
 * Robolectric tests that walk the customer's concierge browsing screens through AppRun, starting
 * from a launched app and a signed-in customer. Each step taps a view or its text, takes back the
 * activity that opens, and checks what that screen shows using the text dump from AppRun.describe.
 * The tests read UI fields such as txtViewLocation, headerCategory and viewPagerBanner straight
 * off the activities and fragments. They also read the drawables loaded into them.
 */
package com.obvolin.infoline.concierge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.concierge.customer.ConciergeCategoryListActivity;
import com.obvolin.infoline.activity.concierge.customer.ConciergeDetailsActivity;
import com.obvolin.infoline.activity.concierge.customer.ConciergeServiceListActivity;
import com.obvolin.infoline.directory.LocationTest;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeHomeListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The concierge home and its blocks, a category's services, all categories and
 * a service's details with what it includes and its questions and answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ConciergeBrowseTest extends ServerRun {

    /**
     * Each test gets a fresh AppRun.launch() before it signs in, so no screen carries over from an
     * earlier test.
     */
    @Before
    public void launch() throws Exception {
        AppRun.launch();
    }

    @Test
    public void theHomeLeadsToACategoryAndAServicesDetails() throws Exception {
        HomeActivity landing = (HomeActivity) AppRun.signIn("sara@example.com", "sara1234");
        // The location is chosen on the landing page before Concierge is opened, because the
        // category header checked below must show this choice, "Ruwi".
        LocationTest.chooseLocation(landing, "Ruwi");
        Activity home = AppRun.tap(landing, "Concierge");
        String texts = AppRun.describe(home);
        // The dump holds fragment class names as well as shown text, so the home fragment is
        // checked by name. Passing the dump as the message prints the whole screen when an
        // assertion fails.
        assertTrue(texts, texts.contains("ConciergeHomeListFragment"));
        assertTrue(texts, texts.contains("AC Services") && texts.contains("Popular services") && texts.contains("Deep Home Cleaning"));

        Activity category = AppRun.tap(home, "AC Services");
        assertTrue(category instanceof ConciergeCategoryListActivity);
        // the header shows the location chosen
        assertEquals("Ruwi", ((ConciergeCategoryListActivity) category).txtViewLocation.getText().toString());
        // The cast makes the test fail with a ClassCastException if tapping the service opens any
        // screen other than the details.
        ConciergeDetailsActivity details = (ConciergeDetailsActivity) AppRun.tap(category, "AC Servicing");
        texts = AppRun.describe(details);
        assertTrue(texts, texts.contains("AC Services") && texts.contains("1 hour a unit") && texts.contains("OMR 8.000"));
        assertTrue(texts, texts.contains("Filter and coil cleaning") && texts.contains("Gas refill"));
        // what is included has a check, what is excluded a cross
        assertEquals(R.drawable.checkgreen, includedIcon(details, "Filter and coil cleaning"));
        // The two icons are told apart by the resource each drawable was loaded from, through
        // includedIcon below.
        assertEquals(R.drawable.croass_icon, includedIcon(details, "Gas refill"));

        assertTrue(texts, texts.contains("Is gas refilling included?") && texts.contains("No, it is charged on the invoice if needed."));

        // the FAQ folds away under its header
        AppRun.tap(details, "Frequently asked questions");
        // Once the header is tapped, the question text can no longer be found on the screen.
        assertNull(AppRun.find(details, "Is gas refilling included?"));
    }

    @Test
    public void aBlocksHeaderAndTheCategoryHeaderOpenTheirLists() throws Exception {
        // Screens.conciergeHome opens the module without choosing a location, unlike the first
        // test.
        Activity home = Screens.conciergeHome("sara@example.com", "sara1234");

        Activity block = AppRun.tap(home, "Before the summer");
        String texts = AppRun.describe(block);
        assertTrue(texts, texts.contains("Villa Pest Control"));
        // The block's list is filtered to that block: "AC Servicing", which the first test opens
        // from AC Services, is not in it.
        assertNull(texts, AppRun.find(block, "AC Servicing"));
        // The back image closes the block list, so the next taps act on the concierge home again.
        AppRun.tap(block, ((ConciergeCategoryListActivity) block).imageViewBack);

        // the category grid's header opens every category
        ConciergeHomeListFragment fragment = (ConciergeHomeListFragment) ((HomeActivity) home).getCurrentFragment();
        // headerCategory is the view itself, tapped directly because the header is found through
        // the home's current fragment and not by its text.
        ConciergeServiceListActivity all = (ConciergeServiceListActivity) AppRun.tap(home, fragment.headerCategory);
        texts = AppRun.describe(all);
        assertTrue(texts, texts.contains("Home Cleaning") && texts.contains("AC Services") && texts.contains("Pest Control"));
        Activity pests = AppRun.tap(all, "Pest Control");
        assertNotNull(AppRun.describe(pests), AppRun.find(pests, "Villa Pest Control"));
    }

    @Test
    public void theBannerShowsItsPlaceholderAndOpensItsService() throws Exception {
        HomeActivity landing = (HomeActivity) AppRun.signIn("sara@example.com", "sara1234");
        LocationTest.chooseLocation(landing, "Ruwi");
        Activity home = AppRun.tap(landing, "Concierge");
        // the seed's one banner has no picture: its page shows the placeholder, and links service 2
        View page = ((ConciergeHomeListFragment) ((HomeActivity) home).getCurrentFragment()).viewPagerBanner.getChildAt(0);
        // A non-null drawable on a banner with no picture shows that the placeholder was set.
        assertNotNull(((ImageView) page.findViewById(R.id.imgViewBanner)).getDrawable());
        // The whole page view is tapped, and it opens the service that the banner links.
        Activity details = AppRun.tap(home, page);
        assertTrue(details instanceof ConciergeDetailsActivity);
        assertNotNull(AppRun.describe(details), AppRun.find(details, "AC Servicing"));
    }

    @Test
    public void aServiceNoLongerOfferedIsAnsweredWithTheServersMessage() throws Exception {
        Screens.conciergeHome("sara@example.com", "sara1234");
        // The details screen is started directly with a service id passed as a string extra. The
        // home is opened first only to have a signed-in customer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConciergeDetailsActivity.class).putExtra("service_id", "99");
        Activity details = AppRun.start(intent);
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("This service is no longer offered."));
        // When the server refuses the id, the dialog shows its message and serviceDetail is left
        // null.
        assertEquals(null, ((ConciergeDetailsActivity) details).serviceDetail);
    }

    /**
     * includedIcon goes from the item's text to its parent row and reads that row's
     * rightCrossImageView. getCreatedFromResId returns the drawable resource id the icon was built
     * from, for example R.drawable.checkgreen. This needs the text and the icon to share the same
     * direct parent.
     */
    private static int includedIcon(Activity details, String name) {
        ImageView icon = ((View) AppRun.find(details, name).getParent()).findViewById(R.id.rightCrossImageView);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
