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
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(com.obvolin.infoline.R.id.list);
        System.out.println("DRAWER count=" + list.getAdapter().getItemCount() + " children=" + list.getChildCount() + " h=" + list.getHeight() + " shown=" + list.isShown());
        for (int i = 0; i < list.getChildCount(); i++) { android.view.ViewGroup g = (android.view.ViewGroup) list.getChildAt(i); StringBuilder b = new StringBuilder("CHILD " + i);
          for (int j = 0; j < g.getChildCount(); j++) { android.view.View v = g.getChildAt(j); b.append(" | ").append(v.getClass().getSimpleName()).append(" vis=").append(v.getVisibility()).append(" h=").append(v.getHeight()); if (v instanceof android.widget.TextView) b.append(" '").append(((android.widget.TextView) v).getText()).append("'"); }
          System.out.println(b); }
        AppRun.tap(home.getWindow().getDecorView(), "Switch vendor view");
        home = AppRun.follow(home);
        AppRun.describe(home);
    }
}
