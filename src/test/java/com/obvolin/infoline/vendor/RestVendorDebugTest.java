package com.obvolin.infoline.vendor;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class RestVendorDebugTest extends VendorRun {
    @Test
    public void a() throws Exception {
        HomeActivity home = vendorHome();
        System.out.println("STACK " + AppRun.stack);
        AppRun.describe(home);
        AppRun.settle();
        AppRun.describe(home);
    }
    @Test
    public void b() throws Exception {
        a();
    }
}
