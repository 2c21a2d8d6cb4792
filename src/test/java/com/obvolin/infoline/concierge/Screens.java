package com.obvolin.infoline.concierge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.customer.SelectDateTimeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the concierge tests do on a screen as a user: find what it shows and tap it. The business
 * list test finds its rows here too.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * The list row that shows text.
     */
    public static View row(Activity screen, String text) {
        View view = AppRun.find(screen, text);
        assertNotNull(text + " not shown:\n" + AppRun.describe(screen), view);
        while (!(view.getParent() instanceof RecyclerView))
            view = (View) view.getParent();
        return view;
    }

    /**
     * Taps OK on the dialog shown last.
     */
    static void ok() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        AppRun.click(dialog.findViewById(android.R.id.button1));
    }

    /**
     * The view of the dialog shown last.
     */
    static <T extends View> T inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /**
     * Taps what shows text on the dialog shown last.
     */
    static void tapInDialog(String text) throws Exception {
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Taps a call button and the number its dialog offers, with the phone permission granted;
     * returns the number dialled.
     */
    static String call(Activity screen, View button, String number) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppRun.tap(screen, button);
        tapInDialog(number);
        // Dexter looks at the permission on a screen of its own, then the app hands the call to
        // the dialer
        AppRun.follow(screen);
        Intent call = AppRun.outside.get(AppRun.outside.size() - 1);
        assertTrue(call.getAction(), Intent.ACTION_CALL.equals(call.getAction()));
        return call.getData().getSchemeSpecificPart();
    }

    /**
     * Picks the first free time on the first day that has one, as the user would, and goes on.
     */
    static Activity pickSlotAndContinue(SelectDateTimeActivity screen) throws Exception {
        for (int page = 0; page < screen.dpDate.size(); page++) {
            for (int day = 0; day < screen.recyclerViewDate.getChildCount(); day++) {
                View date = screen.recyclerViewDate.getChildAt(day);
                if (!date.isEnabled())
                    continue;
                AppRun.tap(screen, date);
                for (int slot = 0; slot < screen.recyclerViewTime.getChildCount(); slot++)
                    if (screen.recyclerViewTime.getChildAt(slot).isEnabled()) {
                        AppRun.tap(screen, screen.recyclerViewTime.getChildAt(slot));
                        return AppRun.tap(screen, screen.btnContinue);
                    }
            }
            AppRun.tap(screen, screen.rightArrow);
        }
        throw new AssertionError("no free time:\n" + AppRun.describe(screen));
    }

    /**
     * Signs in as a concierge vendor and switches the drawer to the vendor's view: the bookings.
     */
    static Activity vendorHome(String email, String password) throws Exception {
        return AppRun.tap(AppRun.signIn(email, password), "Switch to vendor view");
    }

    /**
     * Signs in and opens the concierge module from the landing page.
     */
    static Activity conciergeHome(String email, String password) throws Exception {
        return AppRun.tap(AppRun.signIn(email, password), "Concierge");
    }
}
