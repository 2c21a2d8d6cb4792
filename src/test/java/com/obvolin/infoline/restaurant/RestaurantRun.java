package com.obvolin.infoline.restaurant;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.utils.ApiLocalStore;

import org.robolectric.shadows.ShadowDialog;

/**
 * The restaurant customer's jobs start here: the stand-in server up, the seeded customer signed
 * in, a place picked on the landing page and Food Delivery opened. Taps go to the shown view
 * holding a text, as a user's finger would.
 */
public abstract class RestaurantRun extends ServerRun {

    /**
     * Signs in as the seeded customer, picks the place on the location bar and opens Food
     * Delivery: the restaurants home.
     */
    protected static HomeActivity openRestaurants(String place) throws Exception {
        HomeActivity home = (HomeActivity) AppRun.signIn("sara@example.com", "sara1234");
        // the place is asked for on a first start; the landing keeps the one picked before
        if (!place.equals(ApiLocalStore.getInstance(home).getRestLocName())) {
            Activity picker = locationPicker(home);
            tap(picker, place);
            AppRun.follow(picker);
        }
        tap(home, "Food Delivery");
        return (HomeActivity) AppRun.follow(home);
    }

    /**
     * The place picker (ChangeLocationActivity), opened from the location dialog: shown by itself
     * when no place is stored yet, else opened from the location bar.
     */
    protected static Activity locationPicker(HomeActivity home) throws Exception {
        Dialog dialog = AppRun.locationDialog();
        if (dialog == null) {
            // the location bar at the top of a module's home, or the landing's location line
            AppRun.click(home.layLeft.isShown() ? home.layLeft : home.findViewById(R.id.location_liner));
            dialog = ShadowDialog.getLatestDialog();
        }
        AppRun.click(dialog.findViewById(R.id.selectLocationTitle));
        return AppRun.follow(home);
    }

    /**
     * The shown text view whose text is exactly this, or null.
     */
    protected static TextView find(View view, String text) {
        return (TextView) AppRun.withText(view, text, false);
    }

    /**
     * The row of a list that shows this text.
     */
    protected static View row(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView))
            view = (View) view.getParent();
        return view;
    }

    protected static void tap(Activity screen, String text) throws Exception {
        AppRun.tap(screen.getWindow().getDecorView(), text);
    }

    /**
     * Taps the view with this id inside the list row that shows the text.
     */
    protected static void tapIn(Activity screen, String rowText, int id) throws Exception {
        View button = row(screen.getWindow().getDecorView(), rowText).findViewById(id);
        assertNotNull(rowText, button);
        AppRun.click(button);
    }
}
