package com.obvolin.infoline.restaurant;

import android.app.Activity;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ExploreTest extends RestaurantRun {
    @Test
    public void explore() throws Exception {
        HomeActivity home = openRestaurants("Al Khuwair");
        tap(home, "Ruwi Grill");
        Activity detail = AppRun.follow(home);
        AppRun.describe(detail);
        tapIn(detail, "Hummus", R.id.txtViewAdd);
        tapIn(detail, "Fresh Orange Juice", R.id.txtViewAdd);
        tapIn(detail, "Fresh Orange Juice", R.id.textViewPlus);
        System.out.println("summary=" + Arrays.toString(DatabaseHandler.getInstance(detail).cartDishTable.getCartSummary()));
        AppRun.describe(detail);
        System.out.println("dialog=" + AppRun.dialog());
        tapIn(detail, "Chicken Shawarma", R.id.txtViewAdd);
        Activity custom = AppRun.follow(detail);
        AppRun.describe(custom);
    }
}
