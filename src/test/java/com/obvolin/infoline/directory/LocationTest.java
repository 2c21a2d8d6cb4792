package com.obvolin.infoline.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.ChangeLocationActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.SearchResultActivity;
import com.obvolin.infoline.utils.ApiLocalStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Changing the location from the server's list of areas, and the screens
 * following it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class LocationTest extends ServerRun {

    @Test
    public void theChosenLocationIsKeptAndTheScreensFollowIt() throws Exception {
        HomeActivity home = CategoryTest.openDirectory("Ruwi");
        assertEquals("Ruwi", ApiLocalStore.getInstance(home).getRestLocName());
        assertEquals("Muscat", ApiLocalStore.getInstance(home).getRestAreaName());
        assertEquals("Ruwi", home.txtViewLocation.getText().toString());

        SearchResultActivity search = SearchTest.openSearch(home);
        assertEquals("Ruwi", search.txtViewLocation.getText().toString());
        DetailListActivity cars = SearchTest.search(search, "Cars");
        assertEquals("Gulf Spare Parts", cars.getNearMeList().get(0).getNameEn());
    }

    /**
     * In the location dialog (shown by itself on a first start, else from the location bar at the
     * top): its location line opens the list of areas, where the named location is tapped; then
     * the dialog is confirmed.
     */
    public static void chooseLocation(HomeActivity home, String name) throws Exception {
        Dialog dialog = AppRun.locationDialog();
        if (dialog == null) {
            // not shown by itself: the location bar at the top opens it
            AppRun.click(home.layLeft);
            dialog = AppRun.locationDialog();
        }
        AppRun.click(dialog.findViewById(R.id.selectLocationTitle));
        ChangeLocationActivity change = (ChangeLocationActivity) AppRun.follow(home);
        assertTrue(AppRun.describe(change), AppRun.describe(change).contains(name));
        AppRun.tap(change.getWindow().getDecorView(), name);
        AppRun.follow(change);
        if (dialog.isShowing()) {
            AppRun.click(dialog.findViewById(R.id.location_submit));
        }
    }
}
