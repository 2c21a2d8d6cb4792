package com.obvolin.infoline.vendor;

import android.app.Activity;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class RestVendorSmokeTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void smoke() throws Exception {
        Activity home = AppRun.signIn("omar@grill.example", "grill1234");
        AppRun.describe(home);
        AppRun.tap(home.getWindow().getDecorView(), "Switch vendor view");
        home = AppRun.follow(home);
        AppRun.describe(home);
    }
}
