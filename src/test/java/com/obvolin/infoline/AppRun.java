package com.obvolin.infoline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.LoginActivity;
import com.obvolin.infoline.adapters.VolleyAutoCompleteSearch;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.fragments.LandingPageFragment;
import com.obvolin.infoline.utils.ApiLocalStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
     * it starts until the app settles, skipping the first run's intro slides as a user would.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        newProcess();
        Activity screen = follow(start(intent));
        // a first run shows the intro slides: the user skips them
        View skip = screen.findViewById(R.id.skip_btn);
        if (skip != null && screen.getClass().getSimpleName().equals("AppIntroActivity")) {
            click(skip);
            screen = follow(screen);
        }
        return screen;
    }

    /**
     * What a new start of the app's process gives, as each test is one: no screens followed yet,
     * and the app's singletons made again from this test's application (its stored settings and
     * database), not kept from an earlier test.
     */
    public static void newProcess() {
        stack.clear();
        queued.clear();
        outside.clear();
        controllers.clear();
        covered.clear();
        answered.clear();
        ApiLocalStore.instance = null;
        DatabaseHandler.instance = null;
        VolleyAutoCompleteSearch.instance = null;
    }

    /**
     * The activities started so far that have not finished, the top last.
     */
    public static final Deque<Activity> stack = new ArrayDeque<>();

    /**
     * The intents that follow handed to other apps (dialer, browser, share sheet, maps...), the
     * last one last.
     */
    public static final List<Intent> outside = new ArrayList<>();

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new IdentityHashMap<>();
    private static final Set<Activity> covered = Collections.newSetFromMap(new IdentityHashMap<>());

    public static Activity start(Intent intent) throws Exception {
        deviceId();
        installPlayServices();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // the screen below loses the foreground to the new one (and is stopped when the new one
        // covers it whole), and gets it back when that finishes
        Activity below = stack.peekLast();
        boolean covers = below != null && controllers.containsKey(below) && covered.add(below);
        if (covers)
            controllers.get(below).pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (covers) {
            TypedArray window = controller.get().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
            if (!window.getBoolean(0, false))
                controllers.get(below).stop();
            window.recycle();
        }
        controllers.put(controller.get(), controller);
        stack.addLast(controller.get());
        settle();
        return controller.get();
    }

    /**
     * A device has had its id (Settings.Secure.ANDROID_ID) since its first start; Robolectric's
     * has none until one is set.
     */
    private static void deviceId() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null)
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5a1e0f7c3b9d2e41");
    }

    /**
     * The device's Google Play services, as far as Firebase's instance ids use them: installed
     * with the permission and the token-request receiver that firebase-iid looks for (a version
     * that takes token requests by broadcast); settle answers each request.
     */
    private static void installPlayServices() {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        try {
            manager.getPackageInfo(PLAY_SERVICES, 0);
            return;
        } catch (PackageManager.NameNotFoundException notYet) {
            // installed below
        }
        PackageInfo info = new PackageInfo();
        info.packageName = PLAY_SERVICES;
        info.versionCode = 11_900_000;
        info.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(manager).installPackage(info);
        ComponentName receiver = new ComponentName(PLAY_SERVICES, PLAY_SERVICES + ".iid.InstanceIdReceiver");
        shadowOf(manager).addReceiverIfNotPresent(receiver);
        shadowOf(manager).addIntentFilterForReceiver(receiver, new IntentFilter(TOKEN_REQUEST));
    }

    /**
     * Answers each token request the app broadcast to Play services on the reply channel it
     * carries, with this device's token.
     */
    private static void answerTokenRequests() throws Exception {
        for (Intent request : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (TOKEN_REQUEST.equals(request.getAction()) && answered.add(request)) {
                Message reply = Message.obtain();
                reply.obj = new Intent("com.google.android.c2dm.intent.REGISTRATION")
                        .putExtra("registration_id", request.getStringExtra("kid") + ":standin-token-5a1e0f7c3b9d2e41");
                ((Messenger) request.getParcelableExtra("google.messenger")).send(reply);
            }
    }

    private static final String PLAY_SERVICES = "com.google.android.gms";
    private static final String TOKEN_REQUEST = "com.google.iid.TOKEN_REQUEST";
    private static final Set<Intent> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * Does what the system would after the user's last step: starts each activity the app asked
     * for, and when the one on top has finished, hands its result to the one that started it for
     * a result. Returns the activity then on top.
     */
    public static Activity follow(Activity current) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 20; i++) {
            Intent next = nextStarted(app);
            if (next != null && next.getComponent() == null) {
                outside.add(next);
                continue;
            }
            if (next != null) {
                start(next);
                continue;
            }
            Activity top = stack.peekLast();
            if (top == null || !top.isFinishing())
                break;
            stack.removeLast();
            Activity below = stack.peekLast();
            if (below != null) {
                try {
                    shadowOf(below).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started with a plain startActivity: no result to hand back
                }
                // the real return: restart (which starts it again), resume and post-resume, when
                // its fragments resume too
                if (covered.remove(below))
                    controllers.get(below).restart().resume().postResume();
                settle();
            }
        }
        return stack.isEmpty() ? current : stack.peekLast();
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
        click(login.btnSignIn);
        return follow(login);
    }

    /**
     * Opens the drawer as a user does, by the toolbar's menu button, unless it is open; the
     * landing has no toolbar and locks the drawer, so from there the first module is opened first.
     * Returns the screen then on top.
     */
    public static HomeActivity openMenu(HomeActivity home) throws Exception {
        if (home.getCurrentFragment() instanceof LandingPageFragment) {
            ViewGroup module = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_recyclerview)).getChildAt(0);
            for (int i = 0; i < module.getChildCount(); i++)
                if (module.getChildAt(i) instanceof TextView && ((TextView) module.getChildAt(i)).getText().length() > 0) {
                    tap(module, ((TextView) module.getChildAt(i)).getText().toString());
                    break;
                }
            home = (HomeActivity) follow(home);
        }
        if (home.slidingRootNav.isMenuClosed()) {
            ArrayList<View> buttons = new ArrayList<>();
            home.getWindow().getDecorView().findViewsWithText(buttons, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            click(buttons.get(0));
        }
        return home;
    }

    /**
     * A user who looks for a row of the closed drawer (the view, or what shows the text) opens the
     * drawer first, as openMenu does.
     */
    public static void reveal(Activity screen, View view, String text) throws Exception {
        if (!(screen instanceof HomeActivity) || ((HomeActivity) screen).slidingRootNav == null)
            return;
        View menu = ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        if (menu.getVisibility() == View.VISIBLE)
            return;
        boolean inMenu = false;
        for (View up = view; up != null && !inMenu; up = up.getParent() instanceof View ? (View) up.getParent() : null)
            inMenu = up == menu;
        if (inMenu || (text != null && withText(menu, text, true) != null))
            openMenu((HomeActivity) screen);
    }

    /**
     * The location dialog on show (shown by itself on a first start, else from a location bar),
     * or null.
     */
    public static Dialog locationDialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(R.id.selectLocationTitle) != null)
                found = dialog;
        return found;
    }

    /**
     * The screen followed whose window holds the view, or null.
     */
    private static Activity owner(View view) {
        for (Activity screen : stack)
            if (screen.getWindow().getDecorView() == view.getRootView())
                return screen;
        return null;
    }

    private static final Deque<Intent> queued = new ArrayDeque<>();

    /**
     * The first activity the app asked for that is not started yet: Robolectric hands back the
     * latest first, while the system starts them in the order asked (home, then a screen on it).
     */
    private static Intent nextStarted(Application app) {
        List<Intent> inOrder = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; )
            inOrder.add(0, next);
        queued.addAll(inOrder);
        return queued.pollFirst();
    }

    /**
     * Runs the main looper, delayed posts included, while the app's requests come back.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            answerTokenRequests();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            frame();
            Thread.sleep(25);
        }
    }

    private static Bitmap frame;

    /**
     * Draws the screen on top as the display does each frame: a pager scrolls to the tab tapped
     * only while it is drawn.
     */
    private static void frame() {
        View root = stack.isEmpty() ? null : stack.peekLast().getWindow().getDecorView();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0)
            return;
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight())
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(frame));
    }

    /**
     * Taps what shows the text, as a user does: the nearest view holding it that reacts to a
     * click, or the list row holding it; then lets the app run.
     */
    public static void tap(View root, String text) throws Exception {
        reveal(owner(root), null, text);
        View view = withText(root, text, false);
        if (view == null)
            throw new AssertionError("Nothing shows \"" + text + "\"");
        reachable(view);
        // the finger lands on the nearest view that takes taps (a radio button or check box
        // itself), or on a list's row
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                // a row of a list: the list reports the tap on it
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            view = (View) view.getParent();
        }
        click(view);
    }

    /**
     * Taps what shows the text on the screen (see tap(View, String)), with a list scrolled to it
     * first when it lies below the fold, and returns the screen then on top.
     */
    public static Activity tap(Activity screen, String text) throws Exception {
        reveal(screen, null, text);
        find(screen, text);
        tap(screen.getWindow().getDecorView(), text);
        return follow(screen);
    }

    /**
     * Taps the view (see click) and returns the screen then on top.
     */
    public static Activity tap(Activity screen, View view) throws Exception {
        click(view);
        return follow(screen);
    }

    public static View find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    /**
     * The shown view under root whose text is text, scrolling the lists to it as the user would
     * (a row below the fold is laid out once its list is scrolled to it), or null.
     */
    public static View find(View root, String text) {
        View found = withText(root, text, false);
        List<RecyclerView> lists = new ArrayList<>();
        lists(root, lists);
        for (RecyclerView list : lists)
            for (int i = 0; found == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                found = withText(root, text, false);
            }
        return found;
    }

    private static void lists(View view, List<RecyclerView> lists) {
        if (!view.isShown())
            return;
        if (view instanceof RecyclerView)
            lists.add((RecyclerView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                lists(((ViewGroup) view).getChildAt(i), lists);
    }

    /**
     * Taps the view as a user's finger does, which needs it shown on screen (see reachable), and
     * lets the app run.
     */
    public static void click(View view) throws Exception {
        reveal(owner(view), view, null);
        reachable(view);
        view.performClick();
        settle();
    }

    /**
     * Fails unless a user can reach the view: it is shown, has a width and a height, and lies on
     * the screen, or in a list or scroll view that scrolls it in.
     */
    public static void reachable(View view) {
        if (!view.isShown())
            throw new AssertionError(name(view) + " is not shown");
        if (view.getWidth() <= 0 || view.getHeight() <= 0)
            throw new AssertionError(name(view) + " has no width or height");
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect onScreen = new Rect();
        if (!view.getGlobalVisibleRect(onScreen) || onScreen.isEmpty())
            throw new AssertionError(name(view) + " lies off screen");
        // a finger may land on any part of it that shows
        boolean touchable = false;
        for (int part = 1; part < 6 && !touchable; part++)
            touchable = touched(view.getRootView(), view, onScreen.left + onScreen.width() * part / 6, onScreen.centerY()) == Boolean.TRUE;
        if (!touchable)
            throw new AssertionError(name(view) + " lies under another view that takes the touch");
    }

    /**
     * The view as a failure names it: its class, id and text.
     */
    private static String name(View view) {
        return view.getClass().getSimpleName() + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }

    /**
     * Where a touch at x, y under view goes, as the system hands it on (the view drawn last
     * first): TRUE when it reaches target, FALSE when another view takes it, null when it passes.
     */
    private static Boolean touched(View view, View target, int x, int y) {
        Rect shown = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y))
            return null;
        if (view == target)
            return Boolean.TRUE;
        if (view instanceof ViewGroup)
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                Boolean found = touched(((ViewGroup) view).getChildAt(i), target, x, y);
                if (found != null)
                    return found;
            }
        boolean scrolls = view instanceof AdapterView || view instanceof RecyclerView
                || view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView;
        return view.isClickable() || view.isLongClickable() || scrolls ? Boolean.FALSE : null;
    }

    /**
     * The view under view whose text is text: a shown one, or with hidden one out of sight too (a
     * row of the closed drawer); null when there is none.
     */
    public static View withText(View view, String text, boolean hidden) {
        if (!hidden && !view.isShown())
            return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text, hidden);
                if (found != null)
                    return found;
            }
        return null;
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
