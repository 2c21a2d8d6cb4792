package com.obvolin.infoline.restaurant;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ExploreTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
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
        Activity signed = AppRun.signIn("sara@example.com", "sara1234");
        AppRun.describe(signed);
        System.out.println("dialog=" + AppRun.dialog());
        HomeActivity home = (HomeActivity) signed;
        View food = withText(home.getWindow().getDecorView(), "Food Delivery");
        System.out.println("food=" + food);
        View row = food;
        while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        AppRun.settle();
        Activity a = AppRun.follow(home);
        AppRun.describe(a);
    }
}
