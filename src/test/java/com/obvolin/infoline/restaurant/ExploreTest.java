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
@Config(qualifiers = "w400dp-h3000dp")
public class ExploreTest extends RestaurantRun {
    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " " + id + t + " vis=" + v.getVisibility() + " h=" + v.getHeight());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void explore() throws Exception {
        HomeActivity home = openRestaurants("Al Khuwair");
        tap(home, "Ruwi Grill");
        Activity detail = AppRun.follow(home);
        AppRun.describe(detail);
        androidx.recyclerview.widget.RecyclerView rv = detail.findViewById(R.id.recyclerViewItemsCat);
        System.out.println("rv adapter=" + rv.getAdapter() + " count=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " h=" + rv.getHeight() + " top=" + rv.getTop() + " children=" + rv.getChildCount() + " root h=" + detail.getWindow().getDecorView().getHeight());
        tap(detail, "Grills");
        tap(detail, "Drinks");
        dump(detail.findViewById(R.id.nestedScrollView), "");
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
