package com.obvolin.infoline.restaurant;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ExploreTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "4f1c2a9b7d3e6a01");
        if (com.google.firebase.FirebaseApp.getApps(org.robolectric.RuntimeEnvironment.getApplication()).isEmpty())
            com.google.firebase.FirebaseApp.initializeApp(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = withText(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    @Test
    public void explore() throws Exception {
        HomeActivity home = (HomeActivity) AppRun.signIn("sara@example.com", "sara1234");
        home.layLeft.performClick();
        AppRun.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog=" + AppRun.dialog());
        d.findViewById(R.id.selectLocationTitle).performClick();
        Activity picker = AppRun.follow(home);
        AppRun.describe(picker);
        ExpandableListView list = picker.findViewById(R.id.expandListLocation);
        View place = withText(list, "Al Khuwair");
        System.out.println("place=" + place);
        while (place.getParent() != list) place = (View) place.getParent();
        list.performItemClick(place, list.getPositionForView(place), 0);
        AppRun.settle();
        Activity back = AppRun.follow(picker);
        AppRun.describe(back);
        System.out.println("dialog2=" + AppRun.dialog());
        View submit = ShadowDialog.getLatestDialog().findViewById(R.id.location_submit);
        if (submit != null && ShadowDialog.getLatestDialog().isShowing()) { submit.performClick(); AppRun.settle(); }
        AppRun.describe(home);
        View food = withText(home.getWindow().getDecorView(), "Food Delivery");
        View row = food;
        while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        AppRun.settle();
        Activity a = AppRun.follow(home);
        AppRun.describe(a);
        System.out.println("dialog3=" + AppRun.dialog());
    }
}
