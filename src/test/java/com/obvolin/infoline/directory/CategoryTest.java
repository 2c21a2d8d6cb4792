/*
 * Walks the business directory from its landing page: the category grid, the sub-category, keyword
 * and business screens, the Arabic labels, a category with a page of its own, and the home's
 * banners and shortcuts. openDirectory launches the app, picks a location through
 * LocationTest.chooseLocation and taps Business Directory. Other directory tests start from it,
 * and the location it chooses decides which businesses appear. Each step taps a label in an
 * activity's decor view and follows to the screen it opened, and the screen's class and texts are
 * then checked.
 */
package com.obvolin.infoline.directory;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.CategoryCustomeViewActivity;
import com.obvolin.infoline.activity.CustomLandingSubCategoryActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.KeywordsListingActivity;
import com.obvolin.infoline.activity.SubCategoryActivity;
import com.obvolin.infoline.fragments.HomeFragment;
import com.obvolin.infoline.fragments.restaurantnew.customer.RestaurantsListFragmentNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The directory's landing, and a category down to its sub-categories,
 * keywords and businesses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class CategoryTest extends ServerRun {

    @Test
    public void theDirectorysLandingShowsTheServersCategories() throws Exception {
        // The landing shows category names taken from the seeded server data.
        HomeActivity home = openDirectory();
        String texts = AppRun.describe(home);
        assertTrue(texts, home.getCurrentFragment() instanceof HomeFragment);
        assertTrue(texts, texts.contains("Shopping Malls"));
        assertTrue(texts, texts.contains("Health"));
    }

    @Test
    public void aCategoryLeadsThroughItsSubCategoryAndKeywordToItsBusinesses() throws Exception {
        HomeActivity home = openDirectory();
        // Tapping Cars opens its sub-category screen, which lists both Car Rental and Spare Parts.
        AppRun.tap(home.getWindow().getDecorView(), "Cars");
        Activity screen = AppRun.follow(home);
        assertTrue(AppRun.describe(screen), screen instanceof SubCategoryActivity);
        assertTrue(AppRun.describe(screen).contains("Spare Parts"));

        // A sub-category that has keywords leads to a keyword listing rather than straight to
        // businesses.
        AppRun.tap(screen.getWindow().getDecorView(), "Car Rental");
        screen = AppRun.follow(screen);
        assertTrue(AppRun.describe(screen), screen instanceof KeywordsListingActivity);

        // The keyword's list holds only businesses filed under it, so the spare-parts business
        // must be missing.
        AppRun.tap(screen.getWindow().getDecorView(), "Economy Cars");
        screen = AppRun.follow(screen);
        String texts = AppRun.describe(screen);
        assertTrue(texts, screen instanceof DetailListActivity);
        assertTrue(texts, texts.contains("Speedy Car Rental"));
        assertTrue(texts, !texts.contains("Gulf Spare Parts"));
    }

    @Test
    public void inArabicAKeywordShowsItsArabicNameAndItsListFindsItsBusinesses() throws Exception {
        HomeActivity home = openDirectory();
        // the language switch in the drawer
        AppRun.click(home.findViewById(R.id.txtViewLanguage));
        // The language switch recreates the home, so the activity that follow returns replaces the
        // old reference.
        home = (HomeActivity) AppRun.follow(home);
        // From here on every tap uses Arabic labels, so the taps succeed only if the data's Arabic
        // names are the ones displayed.
        AppRun.tap(home.getWindow().getDecorView(), "دليل الأعمال");
        home = (HomeActivity) AppRun.follow(home);
        AppRun.tap(home.getWindow().getDecorView(), "سيارات");
        Activity screen = AppRun.follow(home);
        AppRun.tap(screen.getWindow().getDecorView(), "تأجير السيارات");
        screen = AppRun.follow(screen);
        assertTrue(AppRun.describe(screen), screen instanceof KeywordsListingActivity);

        AppRun.tap(screen.getWindow().getDecorView(), "سيارات اقتصادية");
        screen = AppRun.follow(screen);
        String texts = AppRun.describe(screen);
        // The list's title joins the sub-category and keyword names with " - ".
        assertTrue(texts, texts.contains("تأجير السيارات - سيارات اقتصادية"));
        // Both the presence of one business and the absence of the other are checked, so an
        // unfiltered list would fail.
        assertTrue(texts, texts.contains("سبيدي لتأجير السيارات") && !texts.contains("الخليج لقطع الغيار"));
    }

    @Test
    public void aCategoryWithItsOwnPageShowsItsBlocksAndTheirLines() throws Exception {
        HomeActivity home = openDirectory();
        // This category has a custom page, made of blocks, instead of the usual sub-category
        // screen.
        AppRun.tap(home.getWindow().getDecorView(), "Shopping Malls");
        Activity screen = AppRun.follow(home);
        assertTrue(AppRun.describe(screen), screen instanceof CategoryCustomeViewActivity);

        // Tapping a block's line opens a landing that lists its sub-categories.
        AppRun.tap(screen.getWindow().getDecorView(), "Stores");
        screen = AppRun.follow(screen);
        String texts = AppRun.describe(screen);
        assertTrue(texts, screen instanceof CustomLandingSubCategoryActivity);
        assertTrue(texts, texts.contains("Car Rental") && texts.contains("Spare Parts"));
    }

    @Test
    public void theHomesBannersAndShortcutOpenTheBusinessAndListsTheyName() throws Exception {
        // Ruwi is chosen because the banners and shortcuts checked here belong to the data seeded
        // for that location.
        HomeActivity home = openDirectory("Ruwi");
        HomeFragment fragment = (HomeFragment) home.getCurrentFragment();
        // the top banner: a business
        Activity screen = AppRun.tap(home, fragment.viewPagerBanner.getChildAt(0));
        String texts = AppRun.describe(screen);
        assertTrue(texts, screen instanceof BusinessDetailsActivity && texts.contains("Speedy Car Rental"));
        // Going back and following returns to the home, so the same fragment's views can be tapped
        // next.
        screen.onBackPressed();
        AppRun.follow(screen);

        // the middle banner and the shortcut icon: the businesses of a category
        screen = AppRun.tap(home, fragment.homeMiddleBannerList.getChildAt(0).findViewById(R.id.subCategoryImage));
        texts = AppRun.describe(screen);
        // The middle banner and the shortcut each name a different category, and each list is
        // checked to exclude the other's business.
        assertTrue(texts, screen instanceof DetailListActivity && texts.contains("City Clinic") && !texts.contains("Al Khuwair Hotel"));
        screen.onBackPressed();
        AppRun.follow(screen);
        // The first shortcut icon is tapped on its image, the view that takes the click.
        screen = AppRun.tap(home, fragment.homeiconList.getChildAt(0).findViewById(R.id.subCategoryImage));
        texts = AppRun.describe(screen);
        assertTrue(texts, screen instanceof DetailListActivity && texts.contains("Al Khuwair Hotel") && !texts.contains("City Clinic"));
        screen.onBackPressed();
        AppRun.follow(screen);

        // the module row's Food Delivery: the restaurants
        AppRun.tap(home, ((View) AppRun.find(fragment.topCategoryRecyclerView, "Food Delivery").getParent()).findViewById(R.id.subCategoryImage));
        // Food Delivery replaces the home's fragment instead of starting a new activity, so the
        // check is on the home's current fragment.
        assertTrue(AppRun.describe(home), home.getCurrentFragment() instanceof RestaurantsListFragmentNew);
    }

    static HomeActivity openDirectory() throws Exception {
        // The default location for tests that do not care which one is chosen.
        return openDirectory("Al Khuwair");
    }

    /**
     * The app's start, the location chosen on the landing page, then its business directory.
     */
    static HomeActivity openDirectory(String location) throws Exception {
        // launch returns the first activity, which these helpers expect to be the home.
        HomeActivity home = (HomeActivity) AppRun.launch();
        // The location is chosen before the directory opens, so that listings and distances are
        // based on it.
        LocationTest.chooseLocation(home, location);
        AppRun.tap(home.getWindow().getDecorView(), "Business Directory");
        return (HomeActivity) AppRun.follow(home);
    }
}
