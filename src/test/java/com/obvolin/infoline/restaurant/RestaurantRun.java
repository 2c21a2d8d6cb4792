package com.obvolin.infoline.restaurant;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The restaurant customer's jobs start here: the stand-in server up, the seeded customer signed
 * in, a place picked on the landing page and Food Delivery opened. Taps go to the shown view
 * holding a text, as a user's finger would.
 */
public abstract class RestaurantRun {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        // a new app each test: the cart database is opened afresh
        DatabaseHandler.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // a device has an id and Firebase started by its content provider, which Robolectric doesn't run
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4f1c2a9b7d3e6a01");
        if (FirebaseApp.getApps(app).isEmpty())
            FirebaseApp.initializeApp(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Signs in as the seeded customer, picks the place on the location bar and opens Food
     * Delivery: the restaurants home.
     */
    protected static HomeActivity openRestaurants(String place) throws Exception {
        HomeActivity home = (HomeActivity) AppRun.signIn("sara@example.com", "sara1234");
        home.layLeft.performClick();
        AppRun.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectLocationTitle).performClick();
        Activity picker = AppRun.follow(home);
        ExpandableListView places = picker.findViewById(R.id.expandListLocation);
        View row = row(places, place);
        places.performItemClick(row, places.getPositionForView(row), 0);
        AppRun.settle();
        AppRun.follow(picker);
        tap(home, "Food Delivery");
        return (HomeActivity) AppRun.follow(home);
    }

    /**
     * The shown text view whose text is exactly this, or null.
     */
    protected static TextView find(View view, String text) {
        if (!view.isShown())
            return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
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

    /**
     * Taps the list row, or else the view, that shows this text, then lets the app settle.
     */
    protected static void tap(Activity screen, String text) throws Exception {
        View view = find(screen.getWindow().getDecorView(), text);
        assertNotNull(AppRun.describe(screen), view);
        while (!view.isClickable() && view.getParent() instanceof View
                && !(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView))
            view = (View) view.getParent();
        view.performClick();
        AppRun.settle();
    }

    /**
     * Taps the view with this id inside the list row that shows the text.
     */
    protected static void tapIn(Activity screen, String rowText, int id) throws Exception {
        View button = row(screen.getWindow().getDecorView(), rowText).findViewById(id);
        assertNotNull(rowText, button);
        button.performClick();
        AppRun.settle();
    }
}
