package com.obvolin.infoline.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.adapters.ViewPagerAdapter;
import com.obvolin.infoline.concierge.Screens;
import com.obvolin.infoline.fragments.FragmentPopular;
import com.obvolin.infoline.models.DetailListVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A business list, its popular, recommended, near-me and rated tabs, and its pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class BusinessListTest extends ServerRun {

    @Test
    public void eachTabOrdersTheBusinessesItsOwnWay() throws Exception {
        DetailListActivity list = SearchTest.search(SearchTest.openSearch(CategoryTest.openDirectory("Ruwi")), "Cars");
        assertTrue(AppRun.describe(list).contains("2 Results found"));

        // popular: by grade; recommended: the recommended first; rated: by rating; near me: by distance from Ruwi
        assertEquals("Speedy Car Rental", first(list.getPopularList()));
        assertEquals("Speedy Car Rental", first(list.getRecommendedList()));
        assertEquals("Speedy Car Rental", first(list.getRatedList()));
        assertEquals("Gulf Spare Parts", first(list.getNearMeList()));

        // a business's row offers its numbers behind its call icon, and the one tapped is called
        View row = Screens.row(list, "Speedy Car Rental");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppRun.click(row.findViewById(R.id.imgViewCall));
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("24500001") && AppRun.dialog().contains("99500001"));
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "99500001");
        AppRun.follow(list);
        assertEquals("tel:99500001", AppRun.outside.get(AppRun.outside.size() - 1).getDataString());

        // the user taps near me on the tab bar
        AppRun.tap(list.txtNearMe, FreeListingTest.text(R.string.list_tab_near_me));
        assertEquals(2, list.viewpager.getCurrentItem());
    }

    @Test
    public void scrollingToTheEndOfAListLoadsItsNextPage() throws Exception {
        DetailListActivity list = SearchTest.search(SearchTest.openSearch(CategoryTest.openDirectory()), "Home Crafts");
        assertTrue(AppRun.describe(list).contains("11 Results found"));
        // the first page holds as many as the app asks for
        assertEquals(10, list.getPopularList().size());

        FragmentPopular popular = (FragmentPopular) ((ViewPagerAdapter) list.viewpager.getAdapter()).getItem(0);
        // the user scrolls down to the last row
        popular.recycler_view.scrollToPosition(9);
        AppRun.settle();
        List<DetailListVO> businesses = list.getPopularList();
        assertEquals(11, businesses.size());
        assertTrue(businesses.toString(), !businesses.contains(null));
        assertEquals(11, businesses.stream().map(DetailListVO::getNameEn).distinct().count());
    }

    static String first(List<DetailListVO> businesses) {
        return businesses.get(0).getNameEn();
    }
}
