/*
 * Hosts the main screen: a sliding side menu wrapped around the toolbar, and one fragment
 * container whose content showFragment swaps. onCreate picks the first fragment from the stored
 * login and vendor state or from the "type" intent extra, then sends requests for the landing
 * background, the skip adverts and a store version check. Replies come back through
 * onJsonResponse, onResponse2 and onError2, keyed by the same type strings used when sending.
 * refreshDrawerMenu rebuilds the drawer on each fragment change and each resume, and records in
 * drawerItemIds which menu index sits at each row so onItemSelected can act on it. Language
 * switching and logout both relaunch this activity's own intent with a "type" extra that onCreate
 * reads back.
 */
package com.obvolin.infoline.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.Dexter;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.customer.MyBookingsActivity;
import com.obvolin.infoline.activity.concierge.vendor.ConciergeProfileActivity;
import com.obvolin.infoline.activity.restaurant.customer.MakasibActivity;
import com.obvolin.infoline.activity.restaurant.customer.MyOrdersActivity;
import com.obvolin.infoline.activity.restaurant.vendor.RestaurantProfileActivity;
import com.obvolin.infoline.activity.restaurant.vendor.RestaurantSettingsActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fcm.MyFirebaseMessagingService;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.fragments.HomeFragment;
import com.obvolin.infoline.fragments.LandingPageFragment;
import com.obvolin.infoline.fragments.MyOrdersTabFragment;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeHomeListFragment;
import com.obvolin.infoline.fragments.concerige.vendor.ConciergePastOrderListFragment;
import com.obvolin.infoline.fragments.concerige.vendor.ConciergeTabsFragment;
import com.obvolin.infoline.fragments.concerige.vendor.MyEarningFragment;
import com.obvolin.infoline.fragments.restaurant.customer.MyOrderFragment;
import com.obvolin.infoline.fragments.restaurant.vendor.DishDiscountFragment;
import com.obvolin.infoline.fragments.restaurant.vendor.DishItemsFragment;
import com.obvolin.infoline.fragments.restaurant.vendor.FragmentCurrentOrders;
import com.obvolin.infoline.fragments.restaurant.vendor.FragmentPastOrdersItems;
import com.obvolin.infoline.fragments.restaurant.vendor.FragmentSalesItems;
import com.obvolin.infoline.fragments.restaurant.vendor.VenderDishCategoriesFragment;
import com.obvolin.infoline.fragments.restaurantnew.customer.RestaurantsListFragmentNew;
import com.obvolin.infoline.menu.DrawerAdapter;
import com.obvolin.infoline.menu.DrawerItem;
import com.obvolin.infoline.menu.SimpleItem;
import com.obvolin.infoline.models.NotificationListVO;
import com.obvolin.infoline.models.restaurant.SkipAdvtVO;
import com.obvolin.infoline.models.restaurant.customer.RestaurantCartBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.UpdateAppAsyncTask;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen hosting the sliding menu and its fragments.
 */
public class HomeActivity extends BaseActivity implements DrawerAdapter.OnItemSelectedListener, View.OnClickListener {

    // @formatter:off
    @BindView(R.id.txtViewArea)
    public TextView txtViewArea;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.locationLayout)
    public RelativeLayout locationLayout;

    @BindView(R.id.fullView)
    public RelativeLayout fullView;

    @BindView(R.id.imageViewRightFilter)
    public ImageView imageViewRightFilter;

    @BindView(R.id.imageViewRightLogo)
    public ImageView imageViewRightLogo;

    @BindView(R.id.txtViewLocation)
    public TextView txtViewLocation;

    @BindView(R.id.layLeft)
    public LinearLayout layLeft;

    @BindView(R.id.txtView)
    public TextView txtView;

    @BindView(R.id.imageViewRightPlus)
    public ImageView imageViewRightPlus;
    // @formatter:on

    @SuppressLint("StaticFieldLeak")
    public static HomeActivity instance;

    /**
     * Created once in onCreate by inject(). Menu close, lock and back handling all go through it,
     * so no method that uses it may run before onCreate.
     */
    public SlidingRootNav slidingRootNav;
    /**
     * A new adapter replaces this one on each refreshDrawerMenu call; onResume also calls
     * notifyDataSetChanged on it directly.
     */
    public DrawerAdapter drawerAdapter;

    /**
     * Menu header views, looked up in onCreate and refilled from the local store on every resume.
     */
    public CircleImageView profileImage;
    public TextView nameText;
    public TextView emailText;
    public TextView versionText;

    public static List<String[]> pendingStringPairs = new ArrayList<>();
    public static List<String> pendingStrings = new ArrayList<>();

    /**
     * Parallel arrays loaded from resources before any createDrawerItem call; a row's index into
     * both arrays is its menu id.
     */
    public String[] menuTitles;
    public Drawable[] menuIcons;

    /**
     * Menu id of each drawer row, in row order. refreshDrawerMenu resets it and createDrawerItem
     * appends to it; onItemSelected reads it to turn a tapped row position into an id.
     */
    public ArrayList<Integer> drawerItemIds = new ArrayList<>();


    /**
     * onCreate seeds this from the stored login state; onResume sets it once, after a login that
     * happened while this screen already existed.
     */
    public boolean sessionChecked = false;
    public FragmentManager fragmentManager;
    /**
     * The last fragment chosen at startup or from the menu; onClick casts it to
     * LandingPageFragment.
     */
    public Fragment selectedFragment;
    /**
     * Filled from the skip_advt reply and handed to every RestaurantsListFragmentNew in
     * showFragment.
     */
    public List<SkipAdvtVO> skipAdverts = new ArrayList<>();

    /**
     * Static helpers that let the anonymous update listener and the version callback reach this
     * instance's dialog and update manager.
     */
    public static void openUpdateDialog(HomeActivity homeActivity) {
        homeActivity.showUpdateDialog();
    }

    public static AppUpdateManager getAppUpdateManager(HomeActivity homeActivity) {
        return homeActivity.appUpdateManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // setContentView must run before ButterKnife.bind so the @BindView fields resolve against
        // this layout.
        ButterKnife.bind(this);

        activity = this;
        // The inherited activity field and the static instance both point at this screen;
        // getInstance returns instance.
        instance = this;
        // registerUpdateListener and the static getAppUpdateManager accessor need this manager.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        setSupportActionBar(toolbar);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen width in dp is pixels divided by density, rounded. Example: 1080 px at density
        // 3.0 gives 360, so the drag distance set below is 360 - 170 = 190.
        int width = Math.round(metrics.widthPixels / metrics.density);

        sessionChecked = ApiLocalStore.getInstance(this).isUserLoggedIn();

        SlidingRootNavBuilder slidingRootNavBuilder = new SlidingRootNavBuilder(this);
        slidingRootNavBuilder.withToolbarMenuToggle(toolbar);
        slidingRootNavBuilder.withDragDistance(width - 170);
        // The menu slides in from the left for "en" and from the right for every other language
        // value.
        slidingRootNavBuilder.withGravity(language.equals("en") ? SlideGravity.LEFT : SlideGravity.RIGHT);
        slidingRootNavBuilder.withContentClickableWhenMenuOpened(true);
        slidingRootNavBuilder.withSavedState(savedInstanceState);
        slidingRootNavBuilder.withMenuLayout(R.layout.menu_left_drawer);
        // Once a drag ends, fullView is shown while the menu is open and hidden when it is closed;
        // the click listener set below closes the menu.
        slidingRootNavBuilder.addDragStateListener(new DragStateListener() {
            @Override
            public void onDragEnd(boolean open) {
                if (fullView != null)
                    fullView.setVisibility(open ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onDragStart() {

            }
        });

        // inject() builds the sliding menu from the settings above and returns the handle used
        // everywhere else in this class.
        slidingRootNav = slidingRootNavBuilder.inject();

        HashMap<String, String> params = new HashMap<>();
        // onJsonResponse handles the reply under "location_bg_img" and stores the background URL
        // and the y-origin.
        sendRequestDismissingOnError("https://api.directory.example/webservice/main_landing_page", params, "location_bg_img");

        if (fullView != null) {
            fullView.setOnClickListener(v -> slidingRootNav.closeMenu());
        }

        versionText = findViewById(R.id.txtViewVersion);

        HashMap<String, String> advtParams = new HashMap<>();
        // An empty or null stored coordinate falls back to the fixed default, so the request
        // always carries a value. Latitude and longitude each fall back to the Muscat default.
        advtParams.put("devLoctnLatd",
                ApiLocalStore.getInstance(activity).getUserLat() != null && !ApiLocalStore.getInstance(activity).getUserLat().equals("")
                        ? ApiLocalStore.getInstance(activity).getUserLat() : "23.61460000");
        advtParams.put("devLoctnLongtd",
                ApiLocalStore.getInstance(activity).getUserLng() != null && !ApiLocalStore.getInstance(activity).getUserLng().equals("")
                        ? ApiLocalStore.getInstance(activity).getUserLng() : "58.59100000");
        advtParams.put("language", language);
        // onJsonResponse handles the reply under "skip_advt" and appends each banner to
        // skipAdverts.
        sendRequestDismissingOnError("https://api.directory.example/webservice/skip_advt", advtParams, "skip_advt");

        profileImage = findViewById(R.id.profile_image);
        nameText = findViewById(R.id.txtViewName);

        emailText = findViewById(R.id.txtViewEmail);
        RelativeLayout profileImageLayout = findViewById(R.id.profileImageLayout);
        TextView languageText = findViewById(R.id.txtViewLanguage);
        ImageView imgArrow = findViewById(R.id.imgArrow);

        // The profile arrow shows only when a user id is stored. INVISIBLE keeps the arrow's
        // layout space when it is hidden.
        if (!TextUtils.isEmpty(ApiLocalStore.getInstance(this).getUserId())) {
            if (imgArrow != null)
                imgArrow.setVisibility(View.VISIBLE);
        } else {
            if (imgArrow != null)
                imgArrow.setVisibility(View.INVISIBLE);
        }

        layLeft.setOnClickListener(HomeActivity.this);
        imageViewRightPlus.setOnClickListener(this);
        // The profile screen opens only for a stored user id; a tap from a guest does nothing.
        profileImageLayout.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(ApiLocalStore.getInstance(this).getUserId())) {
                slidingRootNav.closeMenu();
                startActivity(new Intent(this, MyProfileActivity.class));
            }
        });

        // changeLanguage either switches at once or first tells the server, depending on whether a
        // user id is stored.
        languageText.setOnClickListener(view -> changeLanguage());

        // A logo tap calls showRibbon with true for the current fragment, then replaces it with a
        // new landing page without adding to the back stack.
        imageViewRightLogo.setOnClickListener(view -> {
            Fragment currentFragment = getCurrentFragment();
            showRibbon(currentFragment, true);
            selectedFragment = LandingPageFragment.newInstance();
            showFragment(selectedFragment, false, null);
        });

        // fragmentManager must be set before any showFragment call, and the calls start just
        // below.
        fragmentManager = getSupportFragmentManager();

        // Logged-in users in vendor mode get the vendor header colours and their own start screen;
        // this branch ignores the "type" extra.
        if (ApiLocalStore.getInstance(this).isUserLoggedIn() && ApiLocalStore.getInstance(HomeActivity.this.activity).isVenderSwitch()) {
            if (imageViewRightFilter != null)
                imageViewRightFilter.setVisibility(View.GONE);
            if (imageViewRightLogo != null)
                imageViewRightLogo.setVisibility(View.GONE);
            ActionBar bar = getSupportActionBar();
            if (bar != null) {
                bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
            String venderType = ApiLocalStore.getInstance(HomeActivity.this.activity).getVenderType();
            // Vendor type is matched case-insensitively, and both spellings of concierge are
            // accepted. Any other type shows no fragment here.
            if (venderType.equalsIgnoreCase("Restaurant")) {

                if (imageViewRightPlus != null)
                    imageViewRightPlus.setVisibility(View.VISIBLE);
                selectedFragment = FragmentCurrentOrders.newInstance(HomeActivity.this.activity);
                showFragment(selectedFragment, false, null);
            } else if (venderType.equalsIgnoreCase("Concerige") || venderType.equalsIgnoreCase("concierge")) {
                if (imageViewRightPlus != null)
                    imageViewRightPlus.setVisibility(View.GONE);
                selectedFragment = ConciergeTabsFragment.newInstance(HomeActivity.this.activity);
                showFragment(selectedFragment, false, null);
            }
        } else {
            // switchLanguage and the logout handler write this extra so the relaunched screen
            // reopens the matching section. A missing extra or an unknown value falls back to the
            // landing page.
            if (getIntent().getStringExtra("type") != null) {
                switch (getIntent().getStringExtra("type")) {
                    case "home":
                        ApiLocalStore.getInstance(HomeActivity.this.activity).setRefreshFlag("YES");
                        selectedFragment = RestaurantsListFragmentNew.newInstance();
                        showFragment(selectedFragment, false, null);
                        break;
                    case "business_directory":
                        selectedFragment = HomeFragment.newInstance();
                        showFragment(selectedFragment, false, null);
                        break;
                    case "myOrder":
                        // For "myOrder", the current module picks the list fragment, and modules 1
                        // and 2 also open their orders or bookings screen on top of it. Any other
                        // module value shows nothing.
                        switch (DaleelApplication.getInstance().getCurrentModule()) {
                            case 0:
                                selectedFragment = LandingPageFragment.newInstance();
                                showFragment(selectedFragment, false, null);
                                break;
                            case 1:
                                selectedFragment = RestaurantsListFragmentNew.newInstance();
                                showFragment(selectedFragment, false, null);
                                startActivity(new Intent(HomeActivity.this, MyOrdersActivity.class));
                                break;
                            case 2:
                                selectedFragment = ConciergeHomeListFragment.newInstance();
                                showFragment(selectedFragment, false, null);
                                startActivity(new Intent(HomeActivity.this, MyBookingsActivity.class));
                                break;
                        }
                        break;
                    case "concierge":
                        selectedFragment = ConciergeHomeListFragment.newInstance();
                        showFragment(selectedFragment, false, null);
                        break;
                    default:
                        selectedFragment = LandingPageFragment.newInstance();
                        showFragment(selectedFragment, false, null);
                }
            } else {
                selectedFragment = LandingPageFragment.newInstance();
                showFragment(selectedFragment, false, null);
            }
        }

        // Shows the installed version name in the menu, then starts the store version check.
        AppUtils apoUtils = new AppUtils();
        String version = apoUtils.getAppVersionName(this);
        versionText.setText(String.valueOf(version));
        checkForAppUpdate();
    }

    public void refreshDrawerMenu() {

        // Returns early until the bound header views exist.
        if (layLeft == null)
            return;
        if (txtView == null)
            return;

        // Reset because each createDrawerItem call appends; without it, ids from earlier refreshes
        // would pile up and row lookups would point at the wrong ids.
        drawerItemIds = new ArrayList<>();
        if (ApiLocalStore.getInstance(HomeActivity.this).isUserLoggedIn() && ApiLocalStore.getInstance(HomeActivity.this.activity).isVenderSwitch()) {

            String venderType = ApiLocalStore.getInstance(HomeActivity.this.activity).getVenderType();

            if (layLeft != null)
                layLeft.setVisibility(View.GONE);
            if (txtView != null)
                txtView.setVisibility(View.VISIBLE);
            imageViewRightPlus.setImageResource(R.drawable.plusicon);
            imageViewRightPlus.setClickable(true);
            if (imageViewRightFilter != null)
                imageViewRightFilter.setVisibility(View.GONE);

            // Restaurant vendors get nine rows with ids 0 to 8 in order, and the last row shows a
            // switch.
            if (venderType.equalsIgnoreCase("Restaurant")) {
                menuIcons = getVendorIcons();
                menuTitles = getVendorTitles();

                drawerAdapter = new DrawerAdapter(Arrays.asList(
                        createDrawerItem(0),
                        createDrawerItem(1),
                        createDrawerItem(2),
                        createDrawerItem(3),
                        createDrawerItem(4),
                        createDrawerItem(5),
                        createDrawerItem(6),
                        createDrawerItem(7),
                        createDrawerItem(8).setShowSwitch(true)
                ));
                drawerAdapter.notifyDataSetChanged();
            } else if (venderType.equalsIgnoreCase("Concerige") || venderType.equalsIgnoreCase("concierge")) {
                // Concierge vendors get ids 0 to 4 in order, with the switch on the last row.
                menuIcons = getConciergeIcons();
                menuTitles = getConciergeTitles();
                drawerAdapter = new DrawerAdapter(Arrays.asList(
                        createDrawerItem(0),
                        createDrawerItem(1),
                        createDrawerItem(2),
                        createDrawerItem(3),
                        createDrawerItem(4).setShowSwitch(true)));
            }
        } else {

            if (layLeft != null)
                layLeft.setVisibility(View.VISIBLE);
            if (txtView != null)
                txtView.setVisibility(View.GONE);
            imageViewRightLogo.setImageResource(R.drawable.landing_logo_new);
            if (imageViewRightFilter != null)
                imageViewRightFilter.setVisibility(View.GONE);

            // Icons and titles must be loaded before createDrawerItem indexes into them.
            menuIcons = getActivityIcons();
            menuTitles = getActivityTitles();

            if (ApiLocalStore.getInstance(HomeActivity.this).isUserLoggedIn()) {

                List<DrawerItem> drawerItems = new ArrayList<>();
                // Module 1 moves id 8 to the third row. Example: rows 0 to 8 map to ids 0, 1, 8,
                // 2, 3, 4, 5, 6, 7, so tapping row 2 gives id 8, which onItemSelected opens as
                // MakasibActivity.
                if (DaleelApplication.getInstance().getCurrentModule() == 1) {
                    drawerItems.add(createDrawerItem(0));
                    drawerItems.add(createDrawerItem(1));
                    drawerItems.add(createDrawerItem(8));
                    drawerItems.add(createDrawerItem(2));
                    drawerItems.add(createDrawerItem(3));
                    drawerItems.add(createDrawerItem(4).setShowArrow(true));
                    drawerItems.add(createDrawerItem(5));
                    drawerItems.add(createDrawerItem(6));
                    drawerItems.add(createDrawerItem(7).setShowSwitch(true));
                } else if (DaleelApplication.getInstance().getCurrentModule() == 2) {
                    drawerItems.add(createDrawerItem(0));
                    drawerItems.add(createDrawerItem(1));
                    drawerItems.add(createDrawerItem(2));
                    drawerItems.add(createDrawerItem(3));
                    drawerItems.add(createDrawerItem(4).setShowArrow(true));
                    drawerItems.add(createDrawerItem(5));
                    drawerItems.add(createDrawerItem(6));
                    drawerItems.add(createDrawerItem(7).setShowSwitch(true));
                } else {
                    drawerItems.add(createDrawerItem(0));
                    drawerItems.add(createDrawerItem(2));
                    drawerItems.add(createDrawerItem(3));
                    drawerItems.add(createDrawerItem(4).setShowArrow(true));
                    drawerItems.add(createDrawerItem(5));
                    drawerItems.add(createDrawerItem(6));
                    drawerItems.add(createDrawerItem(7).setShowSwitch(true));
                }
                drawerAdapter = new DrawerAdapter(drawerItems);
            } else {
                // Guests get ids 0 to 6 in row order; the arrow is on id 3 and the switch on id 6.
                drawerAdapter = new DrawerAdapter(Arrays.asList(
                        createDrawerItem(0),
                        createDrawerItem(1),
                        createDrawerItem(2),
                        createDrawerItem(3).setShowArrow(true),
                        createDrawerItem(4),
                        createDrawerItem(5),
                        createDrawerItem(6).setShowSwitch(true)));
            }
        }

        drawerAdapter.setOnItemSelectedListener(this);

        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(drawerAdapter);

        // After 500 ms the adapter is notified again and the list scrolls to the top. Both
        // references are null-checked because the callback runs later.
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (drawerAdapter != null)
                    drawerAdapter.notifyDataSetChanged();
                if (recyclerView != null)
                    recyclerView.scrollToPosition(0);
            }
        }, 500);

        // Stops and clears any ringtone the messaging service left playing, so each refresh of the
        // drawer silences it.
        if (MyFirebaseMessagingService.ringtone != null) {
            MyFirebaseMessagingService.ringtone.stop();
            MyFirebaseMessagingService.ringtone = null;
        }
    }

    public void updateLocationText() {
        // For "en" the plain stored names are shown; for any other language the ...Ar fields are
        // shown.
        txtViewLocation.setText(language.equals("en") ? ApiLocalStore.getInstance(this).getRestLocName() : ApiLocalStore.getInstance(this).getRestLocNameAr());
        txtViewArea.setText(language.equals("en") ? ApiLocalStore.getInstance(this).getAreaName() : ApiLocalStore.getInstance(this).getAreaNameAr());
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped with the stored language before anything is inflated, so
        // resources resolve in that language.
        super.attachBaseContext(Utils.applyLanguage(newBase));
    }


    public final void switchLanguage() {
        // The language toggles: "ar" becomes "en", and any other value becomes "ar". The current
        // fragment then sets the "type" extra that onCreate maps back. Example: on
        // RestaurantsListFragmentNew the type is "home", so the relaunch sets the refresh flag and
        // shows that list again.
        ApiLocalStore.getInstance(HomeActivity.this).setLanguage(language.equals("ar") ? "en" : "ar");
        Intent intent = getIntent();
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof RestaurantsListFragmentNew)
            intent.putExtra("type", "home");
        else if (fragment instanceof LandingPageFragment)
            intent.putExtra("type", "");
        else if (fragment instanceof MyOrderFragment)
            intent.putExtra("type", "myOrder");
        else if (fragment instanceof MyOrdersTabFragment)
            intent.putExtra("type", "myOrder");
        else if (fragment instanceof ConciergeHomeListFragment)
            intent.putExtra("type", "concierge");
        else
            intent.putExtra("type", "");

        // CLEAR_TOP clears any activities above an existing instance of this screen in the task
        // before the intent is delivered.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Each header mode sets the visibility of the three right-hand icons and clears click
     * listeners, in some cases on icons it leaves visible. A caller that needs a click must set
     * the listener after calling the mode method.
     */
    public void showLogoHeader() {
        imageViewRightLogo.setVisibility(View.VISIBLE);
        imageViewRightPlus.setVisibility(View.GONE);
        imageViewRightFilter.setVisibility(View.GONE);
        layLeft.setVisibility(View.VISIBLE);
        txtView.setVisibility(View.GONE);

        imageViewRightLogo.setOnClickListener(null);
        imageViewRightPlus.setOnClickListener(null);
        imageViewRightFilter.setOnClickListener(null);
    }

    public void showFilterIcon() {
        imageViewRightLogo.setVisibility(View.GONE);
        imageViewRightPlus.setVisibility(View.GONE);
        imageViewRightFilter.setVisibility(View.VISIBLE);

        imageViewRightPlus.setOnClickListener(null);
        imageViewRightLogo.setOnClickListener(null);
        // This also detaches the click on the header's left area, so the location dialog no longer
        // opens from there.
        layLeft.setOnClickListener(null);

    }

    public void showPlusIcon() {
        imageViewRightLogo.setVisibility(View.GONE);
        imageViewRightPlus.setVisibility(View.VISIBLE);
        imageViewRightFilter.setVisibility(View.GONE);

        imageViewRightFilter.setOnClickListener(null);
        imageViewRightLogo.setOnClickListener(null);

    }

    public void hideAllIcons() {
        imageViewRightLogo.setVisibility(View.GONE);
        imageViewRightPlus.setVisibility(View.GONE);
        imageViewRightFilter.setVisibility(View.GONE);

        imageViewRightLogo.setOnClickListener(null);
        imageViewRightPlus.setOnClickListener(null);
        imageViewRightFilter.setOnClickListener(null);
    }

    public final void showCallDialog() {
        // The dialog is sized to 90% of the screen width and 70% of its height. Example: 1080 x
        // 1920 px gives 972 x 1344.
        final Dialog selectKeysDialog = new Dialog(activity);
        selectKeysDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = selectKeysDialog.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selectKeysDialog.setCancelable(true);
        selectKeysDialog.setContentView(R.layout.dialog_list_keys_cat);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 0.9);
        int height = (int) (metrics.heightPixels * 0.7);
        selectKeysDialog.getWindow().setLayout(width, height);
        selectKeysDialog.show();

        final TextView txtViewTitle = selectKeysDialog.findViewById(R.id.txtViewTitle);
        final ListView listKeys = selectKeysDialog.findViewById(R.id.listKeys);
        final FrameLayout imgViewCross = selectKeysDialog.findViewById(R.id.imgViewCross);
        txtViewTitle.setText(activity.getResources().getString(R.string.select_any_number));

        // The list holds one fixed entry. A tap on a row checks CALL_PHONE through Dexter, and
        // CallPermissionListener dials that row's text.
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new String[]{"1010"});
        listKeys.setAdapter(stringArrayAdapter);
        // Each tap starts a new permission check with its own listener, which carries that row's
        // position.
        listKeys.setOnItemClickListener((parent, view, position, id) -> Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new CallPermissionListener(this, selectKeysDialog, listKeys, position)).check());

        imgViewCross.setOnClickListener(v -> {
            if (selectKeysDialog != null && selectKeysDialog.isShowing())
                selectKeysDialog.dismiss();
        });
    }

    /**
     * Returns the screen most recently created, or null if none has been created yet.
     */
    public static HomeActivity getInstance() {
        return instance;
    }

    public void changeLanguage() {
        // Guests switch at once. For a logged-in user, the opposite language is sent to the server
        // first, and switchLanguage runs when the "language" reply arrives through onJsonResponse
        // or onResponse2.
        if (TextUtils.isEmpty(ApiLocalStore.getInstance(this).getUserId())) {
            switchLanguage();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", ApiLocalStore.getInstance(this).getUserId());
            params.put("language", language.equals("ar") ? "en" : "ar");
            sendRequestWithProgress("https://api.directory.example/webservice/language_change", params, "language");
        }
    }

    @ColorInt
    public final int getColorCompat(@ColorRes int color) {
        return ContextCompat.getColor(this, color);
    }

    public void lockMenu(boolean locked) {
        // Locking the menu also hides the toolbar, and unlocking shows it again, so the two stay
        // in step.
        slidingRootNav.setMenuLocked(locked);
        if (locked) {
            if (toolbar != null)
                toolbar.setVisibility(View.GONE);
        } else {
            if (toolbar != null)
                toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends position to drawerItemIds as a side effect, so the order of calls fixes the
     * row-to-id mapping. position must be a valid index into menuIcons and menuTitles.
     */
    public final DrawerItem createDrawerItem(int position) {

        // Starts true and is cleared only when the stored concierge flag is non-empty and not "1",
        // and the logged-in user in vendor mode has a concierge type in either spelling.
        boolean showConciergeSwitch = true;
        String conciergeEnabled = ApiLocalStore.getInstance(activity).getShowConciergeSwitch();
        if (!TextUtils.isEmpty(conciergeEnabled) && !conciergeEnabled.equalsIgnoreCase("1")) {
            if (ApiLocalStore.getInstance(this).isUserLoggedIn() && ApiLocalStore.getInstance(HomeActivity.this.activity).isVenderSwitch()) {
                String venderType = ApiLocalStore.getInstance(HomeActivity.this.activity).getVenderType();
                if (!TextUtils.isEmpty(venderType) && venderType.equalsIgnoreCase("Concerige") || venderType.equalsIgnoreCase("concierge")) {
                    showConciergeSwitch = false;
                }
            }
        }

        drawerItemIds.add(position);

        // All four colours are white, so selected and unselected rows look the same.
        return new SimpleItem(activity, menuIcons[position], menuTitles[position], showConciergeSwitch)
                .setIconColor(getColorCompat(R.color.colorWhite))
                .setTextColor(getColorCompat(R.color.colorWhite))
                .setSelectedIconColor(getColorCompat(R.color.colorWhite))
                .setSelectedTextColor(getColorCompat(R.color.colorWhite));
    }

    public final Drawable[] getConciergeIcons() {
        // Each entry resolves to a drawable; an entry with no resource id stays null. recycle()
        // returns the TypedArray to the system pool and must come after the last read.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.ld_ConciergeScreenIcons);

        Drawable[] drawables = new Drawable[typedArray.length()];

        for (int i = 0; i < typedArray.length(); i++) {
            int id = typedArray.getResourceId(i, 0);
            if (id != 0) {
                drawables[i] = ContextCompat.getDrawable(this, id);
            }
        }
        typedArray.recycle();
        return drawables;
    }

    public final String[] getConciergeTitles() {
        return getResources().getStringArray(R.array.ld_ConciergeScreenTitles);
    }

    /**
     * Logged-in users get the module 1 icon set in module 1 and the general logged-in set in other
     * modules; guests get the guest set. The choice must pair with getActivityTitles so indices
     * line up.
     */
    public final Drawable[] getActivityIcons() {
        TypedArray typedArray;
        if (ApiLocalStore.getInstance(this).isUserLoggedIn()) {
            if (DaleelApplication.getInstance().getCurrentModule() != 1) {
                typedArray = getResources().obtainTypedArray(R.array.ld_activityScreenIcons1);
            } else {
                typedArray = getResources().obtainTypedArray(R.array.ld_activityScreenIcons1_rest);
            }
        } else {
            typedArray = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        }

        Drawable[] drawables = new Drawable[typedArray.length()];

        for (int i = 0; i < typedArray.length(); i++) {
            int id = typedArray.getResourceId(i, 0);
            if (id != 0) {
                drawables[i] = ContextCompat.getDrawable(this, id);
            }
        }
        typedArray.recycle();
        return drawables;
    }

    /**
     * Unlike the icon choice, module 2 has its own title set; module 1 and all other logged-in
     * cases pick their own sets as well.
     */
    public final String[] getActivityTitles() {
        if (ApiLocalStore.getInstance(this).isUserLoggedIn()) {
           int module = DaleelApplication.getInstance().getCurrentModule();
           if (module == 1) {
               return getResources().getStringArray(R.array.ld_activityScreenTitles1_rest);
           } else if (module == 2) {
               return getResources().getStringArray(R.array.ld_activityScreenTitles1_concierge);
           } else {
               return getResources().getStringArray(R.array.ld_activityScreenTitles1);
           }
        } else {
            return getResources().getStringArray(R.array.ld_activityScreenTitles);
        }
    }

    public final Drawable[] getVendorIcons() {
        // Same resolve-and-recycle loop as getConciergeIcons, over the restaurant vendor icon
        // array.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.ld_activityVendorScreenIcons);

        Drawable[] drawables = new Drawable[typedArray.length()];

        for (int i = 0; i < typedArray.length(); i++) {
            int id = typedArray.getResourceId(i, 0);
            if (id != 0) {
                drawables[i] = ContextCompat.getDrawable(this, id);
            }
        }
        typedArray.recycle();
        return drawables;
    }

    public final String[] getVendorTitles() {
        return getResources().getStringArray(R.array.ld_vendorScreenTitles);
    }

    public void popToRoot() {
        try {
            // Popping the first entry with POP_BACK_STACK_INCLUSIVE removes every entry. The pop
            // runs asynchronously, so showRibbon waits 500 ms before reading the new current
            // fragment.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(0);
                fragmentManager.popBackStack(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                Handler mainHandler = new Handler();
                mainHandler.postDelayed(new Runnable() {
                    public void run() {
                        showRibbon(getCurrentFragment(), true);
                    }
                }, 500);
            }
        } catch (Exception e) {
            // Exceptions, such as a pop attempted after the state was saved, are only printed.
            e.printStackTrace();
        }
    }

    public void popBackStackSafely() {
        try {
            // popBackStack throws IllegalStateException once the state has been saved; the catch
            // keeps back handling from crashing in that case.
            fragmentManager.popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showRateDialog() {

        // Built like the call dialog, at 90% by 70% of the screen, with Later closing it and Rate
        // opening the store page.
        Dialog dialog = new Dialog(HomeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.rate_daleel);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 0.9);
        int height = (int) (metrics.heightPixels * 0.7);
        dialog.getWindow().setLayout(width, height);
        dialog.show();

        Button laterButton = dialog.findViewById(R.id.later_dia);
        Button rateNowButton = dialog.findViewById(R.id.ratenow_dia);
        laterButton.setOnClickListener(view -> dialog.dismiss());
        rateNowButton.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            Uri uri = Uri.parse("market://details?id=" + "com.example.directory");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            // NO_HISTORY keeps the store page off the back stack; MULTIPLE_TASK with NEW_DOCUMENT
            // opens it as a separate task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // If no app handles the market: scheme, startActivity throws, and the web store page
            // is opened instead.
            try {
                startActivity(goToMarket);
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + "com.example.directory")));
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Checks run in this order. An open menu is closed first. Otherwise a non-empty back stack
        // is popped. With an empty stack, vendor screens finish the activity, any other screen
        // except the landing page returns to a new landing page with the refresh flag set, and the
        // landing page finishes.
        if (!slidingRootNav.isMenuClosed()) {
            slidingRootNav.closeMenu();
        } else {
            Fragment currentFragment = getCurrentFragment();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                popBackStackSafely();
            }  else if (fragmentManager.getBackStackEntryCount() == 0 &&
                    (currentFragment instanceof VenderDishCategoriesFragment ||
                            currentFragment instanceof FragmentCurrentOrders ||
                            currentFragment instanceof FragmentPastOrdersItems ||
                            currentFragment instanceof DishItemsFragment ||
                            currentFragment instanceof DishDiscountFragment ||
                            currentFragment instanceof FragmentSalesItems ||
                            currentFragment instanceof ConciergePastOrderListFragment ||
                            currentFragment instanceof ConciergeTabsFragment ||
                            currentFragment instanceof MyEarningFragment)) {
                finish();
            } else if (fragmentManager.getBackStackEntryCount() == 0
                    && !(currentFragment instanceof LandingPageFragment)) {
                ApiLocalStore.getInstance(this.activity).setRefreshFlag("YES");
                selectedFragment = LandingPageFragment.newInstance();
                showFragment(selectedFragment, false, null);
            } else if (fragmentManager.getBackStackEntryCount() == 0) finish();
        }
    }

    @Override
    public void onClick(View v) {

        // Only the header's left area is handled, and the cast requires selectedFragment to be a
        // LandingPageFragment when it is clicked. The plus icon also reaches here but has no case.
        switch (v.getId()) {

            case R.id.layLeft:
                LandingPageFragment landingPageFragment = (LandingPageFragment) selectedFragment;
                landingPageFragment.showLocationDialog();
                break;
        }
    }

    /**
     * Called only after the update request returns RESULT_OK in onActivityResult. Listens for
     * install state until an error or a finished download.
     */
    public final void registerUpdateListener() {
        if (appUpdateManager != null) {
            appUpdateManager.registerListener(new InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState state) {
                    // A non-zero error code stops listening
                    if (state.installErrorCode() != 0) {
                        if (getAppUpdateManager(HomeActivity.this) != null)
                            getAppUpdateManager(HomeActivity.this).unregisterListener(this);
                        return;
                    }
                    // Nothing is shown once the activity is finishing.
                    if (isFinishing())
                        return;

                    // 11: the update has been downloaded
                    if (state.installStatus() == 11) {
                        if (getAppUpdateManager(HomeActivity.this) == null)
                            return;
                        // The listener is removed before the dialog appears, so the dialog shows
                        // once per download. The positive button calls completeUpdate to install.
                        getAppUpdateManager(HomeActivity.this).unregisterListener(this);
                        new SingleActionDialog(HomeActivity.this, HomeActivity.this.getResources().getString(R.string.daleel_1010), HomeActivity.this.getResources().getString(R.string.update_daleel_msg), HomeActivity.this.getResources().getString(R.string.update_daleel), HomeActivity.this.getResources().getString(R.string.rate_daleel1010_later), false).setListener(new SingleActionDialog.onClickListener() {
                            @Override
                            public void onPositive() {
                                getAppUpdateManager(HomeActivity.this).completeUpdate();
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Created in onCreate and read through getAppUpdateManager inside the install listener.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Receives the store version from UpdateAppAsyncTask. The installed version is compared only
     * if it has no letters, so "2.0.1-beta" is skipped. Example: store "2.1.0" against installed
     * "2.0.9" gives 1 and opens the update dialog.
     */
    public UpdateAppAsyncTask.SetData updateCallback = new UpdateAppAsyncTask.SetData() {
        @Override
        public void onResult(String result) {
            if (isFinishing())
                return;
            AppUtils apoUtils = new AppUtils();
            String version = apoUtils.getAppVersionName(HomeActivity.this);
            if (!Pattern.matches(".*[a-zA-Z]+.*", version)) {
                boolean newVersionAvail;
                try {
                    newVersionAvail = compareVersions(result, version) >= 1;
                } catch (NumberFormatException e) {
                    return;
                }
                if (newVersionAvail)
                    openUpdateDialog(HomeActivity.this);
            }
        }

        @Override
        public void onResultMissing() {

        }
    };

    public final void checkForAppUpdate() {

        // Skipped without internet access.
        if (!hasInternet())
            return;

        String appNameGP;
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            appNameGP = info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to a fixed package id when package info can't be read, so the URL is
            // always built.
            appNameGP = "com.example.directory";
        }
        String storeURL = "https://play.google.com/store/apps/details?id=" + appNameGP + "&hl=en";
        // The task is created and started on the shared thread pool, so it can run alongside other
        // AsyncTasks. Its result goes to updateCallback, and a failure to start it is ignored.
        synchronized (this) {
            try {
                UpdateAppAsyncTask updateTask = new UpdateAppAsyncTask(activity, updateCallback);
                updateTask.executeOnExecutor(UpdateAppAsyncTask.THREAD_POOL_EXECUTOR, storeURL);
            } catch (Exception ignored) {
            }
        }
    }

    public final void showUpdateDialog() {
        // Nothing is shown once the activity is finishing.
        if (isFinishing())
            return;

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        // Module 1 uses its own layout; every other module shares one. Both layouts have to
        // provide the two button ids read below.
        if (DaleelApplication.getInstance().getCurrentModule() == 1)
            dialog.setContentView(R.layout.updatedaleel_restaurant);
        else dialog.setContentView(R.layout.updatedaleel);

        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 0.9);
        int height = (int) (metrics.heightPixels * 0.7);
        if (dialog.getWindow() != null)
            dialog.getWindow().setLayout(width, height);
        dialog.show();

        Button laterButton = dialog.findViewById(R.id.update_later_btn);
        Button updateButton = dialog.findViewById(R.id.update_now_btn);
        laterButton.setOnClickListener(view -> dialog.dismiss());
        // Update dismisses the dialog and opens the store page, with the same market-then-web
        // fallback as showRateDialog.
        updateButton.setOnClickListener(view -> {
            dialog.dismiss();

            Uri uri = Uri.parse("market://details?id=" + "com.example.directory");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.directory")));
            }

        });

    }

    /**
     * Returns -1, 0 or 1 for version1 below, equal to or above version2. Leading dot-separated
     * parts that match as strings are skipped.
     */
    public static int compareVersions(String version1, String version2) {
        String[] versions1 = version1.split("\\.");
        String[] versions2 = version2.split("\\.");

        int i = 0;
        while (i < versions1.length && i < versions2.length && versions1[i].equals(versions2[i])) {
            i++;
        }

        // The first differing pair is compared as integers. Example: "1.2.10" against "1.2.9"
        // gives 1 because 10 > 9, and "1.02" against "1.2" gives 0 because 2 equals 2. A part that
        // isn't a number throws NumberFormatException.
        if (i < versions1.length && i < versions2.length) {
            int diff = Integer.valueOf(versions1[i]).compareTo(Integer.valueOf(versions2[i]));
            return Integer.signum(diff);
        } else {
            // When one list runs out with all shared parts equal, the longer one counts as higher.
            // Example: "1.2" against "1.2.0" gives signum(2 - 3) = -1.
            return Integer.signum(versions1.length - versions2.length);
        }
    }

    public final void applyThemeColors() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // Module 1 gets the gradient bar and its own status bar colour; every other module
            // gets the solid colour. Setting the status bar colour needs API 21.
            if (DaleelApplication.getInstance().getCurrentModule() == 1) {
                bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_header_background));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.restuarent_bg));
            } else {
                bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }
    }

    public void showFragment(Fragment fragment, boolean addToBackStack, Bundle bundle) {

        // Arguments must be set before the fragment is added, so the bundle is attached before the
        // transaction.
        if (bundle != null) fragment.setArguments(bundle);

        if (fragment instanceof RestaurantsListFragmentNew) {
            ((RestaurantsListFragmentNew) fragment).setSkipAdverts(skipAdverts);
        }

        // The new fragment replaces whatever is in the container. With addToBackStack, the entry
        // is named "myBackStack" so back presses and popToRoot can undo it.
        // commitAllowingStateLoss lets this run after the state is saved, for example from a
        // network reply, at the cost of the change not being restored.
        if (addToBackStack) {
            fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("myBackStack").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        }

        // The drawer is rebuilt after every swap, and then showRibbon is called with false for the
        // new fragment.
        refreshDrawerMenu();

        showRibbon(fragment, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog so it is not left attached to a destroyed window.
        dismissProgress();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Rebuilds the drawer from the stored state when the screen returns from being stopped.
        refreshDrawerMenu();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateLocationText();

        // The name is the stored first and last names joined by one space.
        String name = ApiLocalStore.getInstance(this).getFirstName() + " " + ApiLocalStore.getInstance(this).getLastName();
        nameText.setText(name);

        emailText.setText(ApiLocalStore.getInstance(this).getEmail());
        ImageLoader.getInstance().displayImage(ApiLocalStore.getInstance(this).getUserImage(), profileImage);

        refreshDrawerMenu();

        // The first resume after a login that onCreate didn't see only sets sessionChecked. Every
        // other resume notifies the adapter that refreshDrawerMenu has just created.
        if (!sessionChecked && ApiLocalStore.getInstance(this).isUserLoggedIn()) {
            sessionChecked = true;
        } else {
            ((HomeActivity) activity).drawerAdapter.notifyDataSetChanged();
        }
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Home Page");

        // The location text is set right away and again 500 ms later.
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                updateLocationText();
            }
        }, 500);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is passed on to the current fragment when it is one of the listed types; the
        // landing page gets nothing. The request codes handled here are checked afterwards.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof FragmentCurrentOrders) {
            FragmentCurrentOrders fragment = (FragmentCurrentOrders) getCurrentFragment();
            fragment.onActivityResult(requestCode, resultCode, data);
        } else if (currentFragment instanceof RestaurantsListFragmentNew) {
            RestaurantsListFragmentNew fragment = (RestaurantsListFragmentNew) getCurrentFragment();
            fragment.onActivityResult(requestCode, resultCode, data);
        } else if (currentFragment instanceof LandingPageFragment) {

        } else if (currentFragment instanceof MyOrdersTabFragment) {
            MyOrdersTabFragment fragment = (MyOrdersTabFragment) getCurrentFragment();
            fragment.onActivityResult(requestCode, resultCode, data);
        } else if (currentFragment instanceof ConciergeTabsFragment) {
            ConciergeTabsFragment fragment = (ConciergeTabsFragment) getCurrentFragment();
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            // Result of the in-app update flow
            case 638:
                switch (resultCode) {
                    case RESULT_OK:
                        Log.i("AutoUpdate", "user's approval");
                        // Only an accepted update starts listening for download progress.
                        registerUpdateListener();
                        break;
                    case RESULT_CANCELED:
                        Log.i("AutoUpdate", "user's rejection");
                        break;
                    case 1:
                        Log.i("AutoUpdate", "update failure");
                        break;
                }
                break;
            case 826:
                if (resultCode == RESULT_CANCELED)
                    Toast.makeText(this, "Google Play Services must be installed.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity close an open menu. Returning true marks every such
        // event as handled.
        if (!slidingRootNav.isMenuClosed())
            slidingRootNav.closeMenu();
        return true;
    }

    @Override
    public void onItemSelected(int position) {

        // Turns the tapped row into its menu id. The same id means different actions in each
        // state, because each state builds its rows from different arrays.
        int menuItemId = drawerItemIds.get(position);

        slidingRootNav.closeMenu();
        if (ApiLocalStore.getInstance(HomeActivity.this).isUserLoggedIn() && ApiLocalStore.getInstance(HomeActivity.this.activity).isVenderSwitch()) {
            String venderType = ApiLocalStore.getInstance(HomeActivity.this.activity).getVenderType();

            // In the vendor branches the vendor header colour is applied again before the id is
            // acted on.
            if (venderType.equalsIgnoreCase("Restaurant")) {
                ActionBar bar = getSupportActionBar();
                if (bar != null) {
                    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
                }

                // Ids 0 and 1 open separate screens; ids 2 to 7 set the header title and swap the
                // fragment without a back stack entry; id 8 asks to confirm logout.
                if (menuItemId == 0) {
                    startActivity(new Intent(this, RestaurantProfileActivity.class));
                } else if (menuItemId == 1) {
                    startActivity(new Intent(this, RestaurantSettingsActivity.class));
                } else if (menuItemId == 2) {
                    if (layLeft != null)
                        layLeft.setVisibility(View.GONE);
                    if (txtView != null)
                        txtView.setVisibility(View.VISIBLE);
                    txtView.setText(getResources().getString(R.string.menu_Current_Orders));
                    selectedFragment = FragmentCurrentOrders.newInstance(this);
                    showFragment(selectedFragment, false, null);
                } else if (menuItemId == 3) {
                    if (layLeft != null)
                        layLeft.setVisibility(View.GONE);
                    if (txtView != null)
                        txtView.setVisibility(View.VISIBLE);
                    txtView.setText(getResources().getString(R.string.past_orders));
                    selectedFragment = FragmentPastOrdersItems.newInstance(this);
                    showFragment(selectedFragment, false, null);
                } else if (menuItemId == 4) {
                    if (layLeft != null)
                        layLeft.setVisibility(View.GONE);
                    if (txtView != null)
                        txtView.setVisibility(View.VISIBLE);
                    txtView.setText(getResources().getString(R.string.menu_Dish_Categories));
                    selectedFragment = VenderDishCategoriesFragment.newInstance();
                    showFragment(selectedFragment, false, null);
                } else if (menuItemId == 5) {
                    if (layLeft != null)
                        layLeft.setVisibility(View.GONE);
                    if (txtView != null)
                        txtView.setVisibility(View.VISIBLE);
                    txtView.setText(getResources().getString(R.string.menu_Dish_Items));
                    selectedFragment = DishItemsFragment.newInstance();
                    showFragment(selectedFragment, false, null);
                } else if (menuItemId == 6) {
                    if (layLeft != null)
                        layLeft.setVisibility(View.GONE);
                    if (txtView != null)
                        txtView.setVisibility(View.VISIBLE);
                    txtView.setText(getResources().getString(R.string.discount_items));
                    selectedFragment = DishDiscountFragment.newInstance();
                    showFragment(selectedFragment, false, null);
                } else if (menuItemId == 7) {
                    if (layLeft != null)
                        layLeft.setVisibility(View.GONE);
                    if (txtView != null)
                        txtView.setVisibility(View.VISIBLE);
                    txtView.setText(getResources().getString(R.string.my_sales));
                    selectedFragment = FragmentSalesItems.newInstance(this);
                    showFragment(selectedFragment, false, null);
                } else if (menuItemId == 8) {
                    // Confirming sends log_out; the local cleanup happens in onJsonResponse under
                    // that key.
                    new SingleActionDialog(this, getString(R.string.logout), getString(R.string.logout_message), false).setListener(new SingleActionDialog.onClickListener() {
                        @Override
                        public void onPositive() {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
                            params.put("language", language);
                            sendRequestWithProgress("https://api.directory.example/webservice/log_out", params, "log_out");
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }
            } else if (venderType.equalsIgnoreCase("Concerige") || venderType.equalsIgnoreCase("concierge")) {
                ActionBar bar = getSupportActionBar();
                if (bar != null) {
                    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
                }

                // Ids 1 to 3 show fragments with their own titles and hide the logo and filter
                // icons; id 4 asks to confirm logout.
                if (menuItemId == 0) {
                    // The profile screen receives the stored vendor and user ids as extras.
                    Intent intent = new Intent(this, ConciergeProfileActivity.class);
                    intent.putExtra("vendor_id", ApiLocalStore.getInstance(this).getVenderId());
                    intent.putExtra("user_id", ApiLocalStore.getInstance(this).getUserId());
                    startActivity(intent);
                } else if (menuItemId == 1) {
                    if (layLeft != null)
                        layLeft.setVisibility(View.GONE);
                    txtView.setVisibility(View.VISIBLE);
                    txtView.setText(getResources().getString(R.string.Current_bookings));
                    imageViewRightLogo.setVisibility(View.GONE);
                    imageViewRightFilter.setVisibility(View.GONE);
                    ConciergeTabsFragment homeTabsFragment = ConciergeTabsFragment.newInstance(this);
                    showFragment(homeTabsFragment, false, null);
                } else if (menuItemId == 2) {
                    if (layLeft != null)
                        layLeft.setVisibility(View.GONE);
                    txtView.setVisibility(View.VISIBLE);
                    txtView.setText(getResources().getString(R.string.past_bookings));
                    imageViewRightLogo.setVisibility(View.GONE);
                    imageViewRightFilter.setVisibility(View.GONE);
                    ConciergePastOrderListFragment pastOrderListFragment = new ConciergePastOrderListFragment();
                    showFragment(pastOrderListFragment, false, null);
                } else if (menuItemId == 3) {
                    if (layLeft != null)
                        layLeft.setVisibility(View.GONE);
                    txtView.setVisibility(View.VISIBLE);
                    txtView.setText(getResources().getString(R.string.my_earning));
                    imageViewRightLogo.setVisibility(View.GONE);
                    imageViewRightFilter.setVisibility(View.GONE);
                    MyEarningFragment myEarningFragment = MyEarningFragment.newInstance(this);
                    showFragment(myEarningFragment, false, null);
                } else if (menuItemId == 4) {
                    new SingleActionDialog(this, getString(R.string.logout), getString(R.string.logout_message), false).setListener(new SingleActionDialog.onClickListener() {
                        @Override
                        public void onPositive() {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
                            params.put("language", language);
                            sendRequestWithProgress("https://api.directory.example/webservice/log_out", params, "log_out");
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }
            }
        } else if (ApiLocalStore.getInstance(HomeActivity.this).isUserLoggedIn()) {
            // Logged-in customers. Id 1 opens orders in module 1 or bookings in module 2; id 8
            // appears only in module 1's rows.
            applyThemeColors();
            if ((DaleelApplication.getInstance().getCurrentModule() == 1 || DaleelApplication.getInstance().getCurrentModule() == 2) && (menuItemId == 1 || menuItemId == 1)) {
                switch (DaleelApplication.getInstance().getCurrentModule()) {
                    case 1:
                        startActivity(new Intent(HomeActivity.this, MyOrdersActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(HomeActivity.this, MyBookingsActivity.class));
                        break;
                }
            } else if ((DaleelApplication.getInstance().getCurrentModule() == 1) && menuItemId == 8) {
                startActivity(new Intent(HomeActivity.this, MakasibActivity.class));
            } else if (menuItemId == 0) {

                // Home sets the refresh flag. With an empty stack and no landing page on screen,
                // it shows a new landing page; otherwise it pops everything back to the root.
                ApiLocalStore.getInstance(HomeActivity.this.activity).setRefreshFlag("YES");
                Fragment currentFragment = ((HomeActivity) HomeActivity.this.activity).getCurrentFragment();
                if (((HomeActivity) HomeActivity.this.activity).fragmentManager.getBackStackEntryCount() == 0
                        && !(currentFragment instanceof LandingPageFragment)) {
                    selectedFragment = LandingPageFragment.newInstance();
                    ((HomeActivity) HomeActivity.this.activity).showFragment(selectedFragment, false, null);
                    updateLocationText();
                } else {
                    ((HomeActivity) HomeActivity.this.activity).popToRoot();
                }
            } else if (menuItemId == 3) {
                Intent profileIntent = new Intent(this, FreeListingActivity.class);
                startActivity(profileIntent);
            } else if (menuItemId == 2) {
                showCallDialog();
            } else if (menuItemId == 4) {
                Intent profileIntent = new Intent(this, SettingActivity.class);
                startActivity(profileIntent);
            } else if (menuItemId == 7) {
                // Confirming sends log_out, handled in onJsonResponse.
                new SingleActionDialog(this, getString(R.string.logout), getString(R.string.logout_message), false).setListener(new SingleActionDialog.onClickListener() {
                    @Override
                    public void onPositive() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
                        params.put("language", language);
                        sendRequestWithProgress("https://api.directory.example/webservice/log_out", params, "log_out");
                    }

                    @Override
                    public void onNegative() {

                    }
                });
            } else if (menuItemId == 6) {
                // Shares the store link as plain text through any app that accepts ACTION_SEND.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + "com.example.directory");
                i.setType("text/plain");
                startActivity(i);
            } else if (menuItemId == 5) {
                showRateDialog();
            }
        } else {
            // Guest ids from 1 upward are one lower than the logged-in ones. For example, call is
            // 1 here and 2 there, and 6 opens login where 7 logs out.
            applyThemeColors();
            if (menuItemId == 0) {
                ApiLocalStore.getInstance(HomeActivity.this.activity).setRefreshFlag("YES");

                Fragment currentFragment = ((HomeActivity) HomeActivity.this.activity).getCurrentFragment();
                if (((HomeActivity) HomeActivity.this.activity).fragmentManager.getBackStackEntryCount() == 0
                        && !(currentFragment instanceof LandingPageFragment)) {
                    selectedFragment = LandingPageFragment.newInstance();
                    ((HomeActivity) HomeActivity.this.activity).showFragment(selectedFragment, false, null);
                } else {
                    ((HomeActivity) HomeActivity.this.activity).popToRoot();
                }
            } else if (menuItemId == 2) {
                Intent profileIntent = new Intent(this, FreeListingActivity.class);
                startActivity(profileIntent);
            } else if (menuItemId == 1) {
                showCallDialog();
            } else if (menuItemId == 3) {
                Intent profileIntent = new Intent(this, SettingActivity.class);
                startActivity(profileIntent);
            } else if (menuItemId == 6) {
                openLogin();
            } else if (menuItemId == 5) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + "com.example.directory");
                i.setType("text/plain");
                startActivity(i);
            } else if (menuItemId == 4) {
                showRateDialog();
            }
        }
    }

    /**
     * Handles each successful JSON reply by the type key given when the request was sent. A
     * JSONException in any branch is printed, and the rest of that branch is skipped.
     */
    @Override
    public void onJsonResponse(JSONObject response, String message, String typeKey) {

        try {
            if (typeKey.equalsIgnoreCase("updateApp")) {
                showUpdateDialog();
            } else if (typeKey.equalsIgnoreCase("language")) {
                switchLanguage();
            } else if (typeKey.equalsIgnoreCase("log_out")) {
                // The stored push token is cleared and marked unsent. Once Firebase returns the
                // current token, it is stored, still unsent.
                ApiLocalStore.getInstance(activity).setFirebaseTokenId("");
                ApiLocalStore.getInstance(activity).setSendToServer(false);
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
                    String newToken = instanceIdResult.getToken();
                    ApiLocalStore.getInstance(activity).setFirebaseTokenId(newToken);
                    ApiLocalStore.getInstance(activity).setSendToServer(false);
                });

                // For each cart restaurant, its rows are deleted from every cart-related table by
                // the cart's item id.
                List<RestaurantCartBean> cartList = databaseHandler.restaurantCartTable.getAllCarts();
                for (int i = 0; i < cartList.size(); i++) {
                    databaseHandler.restaurantCartTable.deleteByRestId(cartList.get(i).getItemId());
                    databaseHandler.cartDishTable.deleteByRestaurant(cartList.get(i).getItemId());
                    databaseHandler.cartCustomizationValueTable.deleteForRestaurant(cartList.get(i).getItemId());
                    databaseHandler.restaurantDeliveryFeeTable.deleteByRestId(cartList.get(i).getItemId());
                    databaseHandler.restaurantDeliveryTimeTable.deleteByRestId(cartList.get(i).getItemId());
                    databaseHandler.restaurantMinOrderAmountTable.deleteByRestId(cartList.get(i).getItemId());
                }
                // When a Facebook session exists, its granted permissions are revoked with a
                // DELETE on /me/permissions/, and the login manager logs out when that call
                // returns.
                if (AccessToken.getCurrentAccessToken() != null) {
                    GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, graphResponse -> {
                        LoginManager.getInstance().logOut();
                    });
                    graphRequest.executeAsync();
                }
                // These values are read before clearAll wipes the store and written back after it,
                // so the language and the five page flags survive logout.
                String lang = ApiLocalStore.getInstance(this).getLanguage();
                Boolean bLandingPage = ApiLocalStore.getInstance(this).isBusinessLandPage();
                Boolean rLandingPage = ApiLocalStore.getInstance(this).isBusinessLandPage();
                Boolean rDetailPage = ApiLocalStore.getInstance(this).isBusinessLandPage();
                Boolean rCheckout = ApiLocalStore.getInstance(this).isBusinessLandPage();
                Boolean rCheckout1 = ApiLocalStore.getInstance(this).isBusinessLandPage();

                // The location and area fields are also emptied one by one before clearAll.
                ApiLocalStore.getInstance(this).setRestLocIdName("");
                ApiLocalStore.getInstance(this).setRestLocIdNameAr("");

                ApiLocalStore.getInstance(this.getApplicationContext()).setRestAreaName("");
                ApiLocalStore.getInstance(this.getApplicationContext()).setRestAreaNameAr("");

                ApiLocalStore.getInstance(this).setRestLocLat("");
                ApiLocalStore.getInstance(this).setRestLocLng("");

                ApiLocalStore.getInstance(this).setRestLocId("");
                ApiLocalStore.getInstance(this).setRestAreaId("");

                ApiLocalStore.getInstance(this).clearAll();

                ApiLocalStore.getInstance(this).setLanguage(lang);
                ApiLocalStore.getInstance(this).setBusinessLandPage(bLandingPage);
                ApiLocalStore.getInstance(this).setRestaurantLandPage(rLandingPage);
                ApiLocalStore.getInstance(this).setRestaurantDetailPage(rDetailPage);
                ApiLocalStore.getInstance(this).setRestaurantCheckout(rCheckout);
                ApiLocalStore.getInstance(this).setRestaurantCheckout1(rCheckout1);

                // Relaunches with an empty type. onCreate no longer finds a login and opens the
                // landing page.
                Intent intent = getIntent();
                intent.putExtra("type", "");
                finish();
                startActivity(intent);
            } else if (typeKey.equalsIgnoreCase("allLocation")) {
                // Response not required
            } else if (typeKey.equalsIgnoreCase("skip_advt")) {
                // Each banner entry's fields are copied into a new SkipAdvtVO and appended to
                // skipAdverts. A missing key throws JSONException and stops the loop, but entries
                // already added stay.
                JSONArray advtArray = response.getJSONArray("banner_advt");
                for (int i = 0; i < advtArray.length(); i++) {
                    JSONObject advt = advtArray.getJSONObject(i);
                    SkipAdvtVO skipAdvt = new SkipAdvtVO();
                    skipAdvt.setId(advt.getString("name_en"));
                    skipAdvt.setTitle(advt.getString("name_ar"));
                    skipAdvt.setImage(advt.getString("image_mob_en"));
                    skipAdvt.setLinkValue(advt.getString("image_mob_ar"));
                    skipAdvt.setType(advt.getString("image_web_en"));
                    skipAdvt.setName(advt.getString("image_web_ar"));
                    skipAdvt.setSubtitle(advt.getString("link_type"));
                    skipAdvt.setMsg(advt.getString("link"));
                    skipAdvt.setLinkType(advt.getString("banner_type"));
                    skipAdverts.add(skipAdvt);
                }
            } else if (typeKey.equalsIgnoreCase("location_bg_img")) {

                if (response == null)
                    return;

                String bgImgUrl = response.getString("main_landing_page_url");
                // 35 is kept when location_y_origin is absent or not an int. The URL key is
                // required: if it is missing, the handler ends.
                int locationYOrigin = 35;
                try {
                    locationYOrigin = response.getInt("location_y_origin");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ApiLocalStore.getInstance(this).setLocBgImg(bgImgUrl);
                ApiLocalStore.getInstance(this).setLocationYOrigin(locationYOrigin);

                // A BaseFragment on screen reloads its background from the values just stored.
                if (getCurrentFragment() != null && getCurrentFragment() instanceof BaseFragment)
                    ((BaseFragment) getCurrentFragment()).loadBackgroundImage();

            } else {

                // Any other key is read as a notification list. Only entries whose
                // notification_desc contains "-" are kept. After each array entry, the count of
                // kept entries with status "G" is recomputed and stored as a string, so the last
                // stored count covers every kept entry.
                List<NotificationListVO> notifList = new ArrayList<>();
                JSONArray notifArray = response.getJSONArray("msg");
                for (int i = 0; i < notifArray.length(); i++) {
                    JSONObject object = notifArray.getJSONObject(i);
                    if (object.getString("notification_desc").contains("-")) {
                        NotificationListVO vo = new NotificationListVO();
                        vo.setTitle(object.getString("id"));
                        vo.setMessage(object.getString("device_id"));
                        vo.setType(object.getString("device_source"));
                        vo.setDate(object.getString("business_cd"));
                        vo.setLink(object.getString("notification_desc"));
                        vo.setImage(object.getString("notification_type"));
                        vo.setStatus(object.getString("status"));
                        vo.setCategory(object.getString("language"));
                        vo.setSubtitle(object.getString("createddate"));
                        vo.setTime(object.getString("lastmodifieddate"));
                        notifList.add(vo);
                    }
                    int unReadCount = 0;
                    for (NotificationListVO notificationListVO : notifList)
                        if (notificationListVO.getStatus().equals("G")) {
                            ++unReadCount;
                        }
                    ApiLocalStore.getInstance(this).setNotificationsCount(String.valueOf(unReadCount));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse2(String response, String typeKey) {
        // A "language" reply on this path also switches the language. Any other non-empty text is
        // shown in a dialog. The progress dialog is dismissed in every case.
        if (typeKey.equalsIgnoreCase("language")) {
            switchLanguage();
        } else {
            if (!TextUtils.isEmpty(response)) {
                new SingleActionDialog(activity, response, true);
            }
        }
        dismissProgress();
    }

    @Override
    public void onError2(Throwable error, String typeKey) {
        // Errors only dismiss the progress dialog; no message is shown and nothing is retried.
        dismissProgress();
    }

}
