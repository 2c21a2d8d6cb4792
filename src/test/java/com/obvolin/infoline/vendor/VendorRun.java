package com.obvolin.infoline.vendor;

import static com.obvolin.infoline.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.fragments.restaurant.vendor.AllCurrentOrderFragment;
import com.obvolin.infoline.fragments.restaurant.vendor.FragmentCurrentOrders;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The restaurant vendor's jobs as the seeded vendor runs them: the stand-in server up, signed in
 * from the login screen and switched to the vendor's view; what the tests do on a screen as the
 * vendor: find what it shows and tap it.
 */
public abstract class VendorRun extends ServerRun {

    /**
     * Signs in as the seeded restaurant vendor and switches the drawer to the vendor's view, which
     * opens on the current orders.
     */
    static HomeActivity vendorHome() throws Exception {
        Activity home = AppRun.signIn("omar@grill.example", "grill1234");
        return (HomeActivity) tap(home, "Switch to vendor view");
    }

    /**
     * The shown view whose text is text, under root, or null.
     */
    static View find(View root, String text) {
        return AppRun.withText(root, text, false);
    }

    /**
     * The texts shown under root, one a line.
     */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root.isShown() && root instanceof TextView)
            out.append(((TextView) root).getText()).append("\n");
        if (root.isShown() && root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                out.append(texts(((ViewGroup) root).getChildAt(i)));
        return out.toString();
    }

    /**
     * The list row, under root, that shows text.
     */
    static View row(View root, String text) {
        View view = AppRun.find(root, text);
        assertNotNull(text + " not in the list", view);
        while (!(view.getParent() instanceof RecyclerView))
            view = (View) view.getParent();
        return view;
    }

    /**
     * The page of the current orders' tab on show.
     */
    static View page(HomeActivity home) {
        FragmentCurrentOrders orders = (FragmentCurrentOrders) home.getCurrentFragment();
        for (Fragment f : orders.getChildFragmentManager().getFragments())
            if (f instanceof AllCurrentOrderFragment && ((AllCurrentOrderFragment) f).orderType == orders.pager.getCurrentItem() && f.getView() != null)
                return f.getView();
        throw new AssertionError("no page on show");
    }

    /**
     * The dialog shown last, which must be showing.
     */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /**
     * Picks a date in the date picker shown last (month 1 to 12) and confirms it.
     */
    static void pickDate(int year, int month, int day) throws Exception {
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(year, month - 1, day);
        AppRun.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Takes a photo with the app's image picker as the user does: taps the picture, and the
     * system's picker (the chooser the app opens) hands back a small picture file.
     */
    static void takePhoto(Activity screen, View picture) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity picker = tap(screen, picture);
        Intent chooser = AppRun.outside.get(AppRun.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppRun.settle();
        assertEquals(screen, AppRun.follow(picker));
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
