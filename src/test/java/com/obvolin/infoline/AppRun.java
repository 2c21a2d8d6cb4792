package com.obvolin.infoline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obvolin.infoline.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Runs the app as a user would under Robolectric: starts an activity from an intent, lets the
 * main looper and the app's requests to the stand-in server run, and follows each activity the
 * app starts.
 */
public final class AppRun {

    private AppRun() {
    }

    /**
     * Starts the launcher activity through its MAIN/LAUNCHER intent and follows the activities
     * it starts until the app settles.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        return follow(start(intent));
    }

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /**
     * Starts each activity that the current one starts, as the system would, until none is
     * started any more; returns the one on top.
     */
    public static Activity follow(Activity current) throws Exception {
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null)
                break;
            current = start(next);
        }
        return current;
    }

    /**
     * Signs in as a user does: opens LoginActivity, types the e-mail and password, taps sign in
     * and follows the screens the app opens; returns the one on top (home when accepted, the
     * login screen with the server's message when refused).
     */
    public static Activity signIn(String email, String password) throws Exception {
        LoginActivity login = (LoginActivity) start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.edtTxtEmailAddress.setText(email);
        login.edtTxtPassword.setText(password);
        login.btnSignIn.performClick();
        settle();
        return follow(login);
    }

    /**
     * Runs the main looper, delayed posts included, while the app's requests come back.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            Thread.sleep(25);
        }
    }

    /**
     * The activity, its fragments and the texts it shows, as lines.
     */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Activity: " + activity.getClass().getName() + "\n");
        if (activity instanceof FragmentActivity)
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
                out.append("Fragment: ").append(fragment.getClass().getName()).append(fragment.isVisible() ? "" : " (hidden)").append("\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
        return out.toString();
    }

    /**
     * The texts of the dialog shown last (a SingleActionDialog's message, for one), or "" when
     * none is showing.
     */
    public static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null && dialog.isShowing())
            texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append("Text: ").append(((TextView) view).getText()).append("\n");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
