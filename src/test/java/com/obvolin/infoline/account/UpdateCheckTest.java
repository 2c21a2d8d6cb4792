package com.obvolin.infoline.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The check for a newer app version on the store's page, here the stand-in's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class UpdateCheckTest extends ServerRun {

    @Test
    public void theStoresVersionOfTheAppOffersNoUpdateAndANewerOneIsOffered() throws Exception {
        AppRun.launch();
        assertNull(updateDialog());

        // Changing the shared server data before relaunching makes the next launch's check see a
        // newer version.
        server.data.getAsJsonObject("store_details").addProperty("Current Version", "1.0.1");
        HomeActivity home = (HomeActivity) AppRun.launch();
        Dialog update = updateDialog();
        assertNotNull(update);
        AppRun.click(update.findViewById(R.id.update_now_btn));
        AppRun.follow(home);
        assertEquals("market://details?id=com.example.directory", AppRun.outside.get(AppRun.outside.size() - 1).getDataString());
    }

    /**
     * Scans every dialog shown so far, skips dismissed ones, and returns the first one still
     * showing that contains the update button; it returns null when there is none.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(R.id.update_now_btn) != null)
                return dialog;
        return null;
    }
}
