package com.obvolin.infoline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start, as the README's start command runs it: the stand-in server up, the launcher
 * started through its MAIN/LAUNCHER intent, followed until the splash has handed over. Prints the
 * screen reached and writes its screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class AppStartTest extends ServerRun {

    @Test
    public void theLauncherLeadsToTheLandingPageWithTheServersModules() throws Exception {
        Activity screen = AppRun.launch();
        String texts = AppRun.describe(screen);
        AppRun.screenshot(screen, new File("target/start-screen.png"));

        assertEquals("com.obvolin.infoline.activity.HomeActivity", screen.getClass().getName());
        assertTrue(texts, texts.contains("LandingPageFragment"));
        assertTrue(texts, texts.contains("Business Directory") && texts.contains("Food Delivery") && texts.contains("Concierge"));
    }
}
