/*
 * Checks a block's full restaurant list: its item count, narrowing by typed text, and the filter
 * sheet's card filter, rating sort and reset. allRestaurants opens the list from the restaurants
 * home. names reads every row's shown name in order, scrolling each position into view so that the
 * RecyclerView binds it.
 */
package com.obvolin.infoline.restaurant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A block's "view all" list, narrowed by a typed name or by its filter and sort
 * sheet, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class RestaurantListFilterTest extends RestaurantRun {

    @Test
    public void viewAllListsTheBlocksRestaurantsAndATypedNameNarrowsThem() throws Exception {
        RestaurantBlockActivity all = allRestaurants();
        // The block lists 11 restaurants before any narrowing.
        assertEquals(11, all.blockAdapter.getItemCount());
        all.search_filter_et.setText("grill");
        // settle runs the filtering that the text change started; the lower-case "grill" still
        // matches both names.
        AppRun.settle();
        assertEquals(Arrays.asList("Ruwi Grill", "Fish Market Grill"), names(all));
    }

    @Test
    public void theFilterSheetKeepsTheRestaurantsThatTakeCardsSortedByRating() throws Exception {
        RestaurantBlockActivity all = allRestaurants();
        AppRun.click(all.txtViewFilter);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The card checkbox and the highest-rating option take effect only when Apply is tapped.
        AppRun.click(sheet.findViewById(R.id.checkBoxCreditCard));
        AppRun.click(sheet.findViewById(R.id.radioButtonRatingHigh));
        AppRun.click(sheet.findViewById(R.id.btnApply));
        assertEquals(Arrays.asList("Ruwi Grill", "Al Bustan Cafe", "Fish Market Grill", "Muscat Burger", "Saffron House", "Olive Tree"), names(all));

        // reset puts back every restaurant, nearest first
        AppRun.click(all.txtViewFilter);
        sheet = ShadowDialog.getLatestDialog();
        // Reset alone only clears the sheet, and Apply is needed to reload the list.
        AppRun.click(sheet.findViewById(R.id.txtViewReset));
        AppRun.click(sheet.findViewById(R.id.btnApply));
        assertEquals(11, all.blockAdapter.getItemCount());
    }

    /**
     * The restaurants home's "All restaurants" block, opened by its "view all".
     */
    static RestaurantBlockActivity allRestaurants() throws Exception {
        HomeActivity home = openRestaurants("Al Khuwair");
        tapIn(home, "All restaurants", R.id.view_all_tv);
        return (RestaurantBlockActivity) AppRun.follow(home);
    }

    /**
     * The restaurant names that the list shows, top to bottom, scrolled through row by row.
     */
    static List<String> names(RestaurantBlockActivity list) {
        List<String> names = new ArrayList<>();
        RecyclerView rows = list.blockRecyclerView;
        // The item count is read from the adapter on each pass.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            // Idling the main looper lays out the scrolled row; without it,
            // findViewHolderForAdapterPosition could return null.
            shadowOf(Looper.getMainLooper()).idle();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            AppRun.reachable(row);
            names.add(((TextView) row.findViewById(R.id.txtViewRestaurantName)).getText().toString());
        }
        return names;
    }
}
