package com.obvolin.infoline.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.models.DetailListVO;
import com.obvolin.infoline.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Issue 8, job 4: a business list and its popular, recommended, near-me and rated tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class BusinessListTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        AppRun.newProcess();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachTabOrdersTheBusinessesItsOwnWay() throws Exception {
        DetailListActivity list = SearchTest.search(SearchTest.openSearch(CategoryTest.openDirectory("Ruwi")), "Cars");
        assertTrue(AppRun.describe(list).contains("2 Results found"));

        // popular: by grade; recommended: the recommended first; rated: by rating; near me: by distance from Ruwi
        assertEquals("Speedy Car Rental", first(list.getPopularList()));
        assertEquals("Speedy Car Rental", first(list.getRecommendedList()));
        assertEquals("Speedy Car Rental", first(list.getRatedList()));
        assertEquals("Gulf Spare Parts", first(list.getNearMeList()));

        list.txtNearMe.performClick();
        AppRun.settle();
        assertEquals(2, list.viewpager.getCurrentItem());
    }

    static String first(List<DetailListVO> businesses) {
        return businesses.get(0).getNameEn();
    }
}
