/*
 * Builds the home screen and fills it from one server reply. onCreateView sets up the layout once
 * and then either shows the location dialog or, when a saved location exists, gets the device
 * token and sends the home request; requestHomeData and onResume send the same request after the
 * location changes. onJsonResponse handles the reply tagged category_home: it stores flags in
 * ApiLocalStore, sets visibility through updateSectionCounts, and rebuilds the banner, icon,
 * module, recommended, trending and category lists. A reply tagged address_get_location3 instead
 * stores the place found for the device position taken in onLocationChanged. Tab clicks in onClick
 * swap the category grid between the popular, b2b and riyada lists, and openCategory picks the
 * next screen for a tapped category.
 */
package com.obvolin.infoline.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridBottomOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridTopOffsetItemDecoration;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.CategoryCustomeViewActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.MobileNumberActivity;
import com.obvolin.infoline.activity.SearchResultActivity;
import com.obvolin.infoline.activity.SubCategoryActivity;
import com.obvolin.infoline.adapters.BannerPagerAdapter;
import com.obvolin.infoline.adapters.CommonGridAdapter;
import com.obvolin.infoline.adapters.HomeIconsAdapter;
import com.obvolin.infoline.adapters.HomeMiddleBannerAdapter;
import com.obvolin.infoline.adapters.TopCategoryAdapter;
import com.obvolin.infoline.adapters.TrendingCategoryAdapter;
import com.obvolin.infoline.customview.AutoScrollViewPager;
import com.obvolin.infoline.customview.GridDividerDecoration;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.restaurantnew.customer.RestaurantsListFragmentNew;
import com.obvolin.infoline.interfaces.LocationDialogListener;
import com.obvolin.infoline.location.LocationLatLong;
import com.obvolin.infoline.models.HomeIconsItemVO;
import com.obvolin.infoline.models.HomeMiddleBannerItem;
import com.obvolin.infoline.models.MainCategory;
import com.obvolin.infoline.models.ModulesBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.CirclePageIndicator;
import com.obvolin.infoline.utils.DaleelApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Every view field below is bound by ButterKnife against rootView in onCreateView, so the
     * fields can only be used between that binding and the unbind in onDestroyView.
     */
    @BindView(R.id.categoryRecyclerView)
    public RecyclerView categoryRecyclerView;
    @BindView(R.id.edtTextSearch)
    public TextView edtTextSearch;
    @BindView(R.id.bannerLayout)
    public FrameLayout bannerLayout;
    /**
     * Top banner pager, filled from the banner_L array. updateSectionCounts hides it and its
     * indicator when count_banner is zero, separately from the bannerLayout check on the parsed
     * item count.
     */
    @BindView(R.id.viewPagerBanner)
    public AutoScrollViewPager viewPagerBanner;
    @BindView(R.id.view_pager_indicator)
    public CirclePageIndicator viewPagerIndicator;
    /**
     * Module filter. setupModuleSpinner rebuilds its entries, and the position chosen here is
     * copied into selectedType and passed to the search screen.
     */
    @BindView(R.id.spinner)
    public AppCompatSpinner spinner;
    @BindView(R.id.imgViewMike)
    public ImageView imgViewMike;

    /**
     * Horizontal list of modules, filled by TopCategoryAdapter from the same modules list that
     * feeds the spinner.
     */
    @BindView(R.id.topCategoryRecyclerView)
    public RecyclerView topCategoryRecyclerView;
    @BindView(R.id.recommendedRecyclerView)
    public RecyclerView recommendedRecyclerView;
    @BindView(R.id.trendingRecyclerView)
    public RecyclerView trendingRecyclerView;
    /**
     * txtPopular, txtRiyada and txtB2B act as tabs over categoryRecyclerView. Their clicks go to
     * onClick, which swaps the grid adapter.
     */
    @BindView(R.id.txtPopular)
    public TextView txtPopular;
    @BindView(R.id.txtRiyada)
    public TextView txtRiyada;
    @BindView(R.id.txtB2B)
    public TextView txtB2B;

    @BindView(R.id.module_Heading)
    public TextView module_Heading;
    @BindView(R.id.category_Heading)
    public TextView category_Heading;

    @BindView(R.id.category_relative)
    public RelativeLayout category_relative;

    /**
     * Heading over the category grid. updateSectionCounts shows or hides it from the three tab
     * counts.
     */
    @BindView(R.id.txtViewCategories)
    public TextView txtViewCategories;
    @BindView(R.id.txtViewTrendingHeader)
    public TextView txtViewTrendingHeader;
    @BindView(R.id.imgArrowTrending)
    public ImageView imgArrowTrending;
    /**
     * Hidden both by updateSectionCounts, from count_trending, and by onJsonResponse, from the
     * number of parsed trending items; the later of the two calls decides.
     */
    @BindView(R.id.layoutTrendingHeader)
    public LinearLayout layoutTrendingHeader;
    @BindView(R.id.txtViewRecommendHeader)
    public TextView txtViewRecommendHeader;
    @BindView(R.id.imgArrowRecommended)
    public ImageView imgArrowRecommended;
    @BindView(R.id.layoutRecommendHeader)
    public LinearLayout layoutRecommendHeader;
    /**
     * Horizontal icon strip filled from the banner_C array. It is hidden when that array yields no
     * items.
     */
    @BindView(R.id.homeiconList)
    public RecyclerView homeiconList;
    /**
     * Horizontal strip of middle banners filled from the banner_S array.
     */
    @BindView(R.id.homeMiddleBannerList)
    public RecyclerView homeMiddleBannerList;

    /**
     * Last position delivered by the fused location callback in onLocationChanged.
     */
    public Location location;
    /**
     * Text form of the last received position. The address_get_location3 reply copies these
     * strings into the stored location, so they must be set before that reply arrives.
     */
    public String latitude, longitude;
    /**
     * Cached root view. It survives onDestroyView, so a later onCreateView reuses it instead of
     * inflating and configuring the layout again.
     */
    public View rootView;
    /**
     * Category lists cleared and refilled on each home reply. The click listeners look items up by
     * adapter position in these same lists, so the lists must keep the order the adapters were
     * given.
     */
    public List<MainCategory> trendingCategories = new ArrayList<>();
    public List<MainCategory> recommendedCategories = new ArrayList<>();
    public List<MainCategory> popularCategories = new ArrayList<>();
    public List<MainCategory> b2bCategories = new ArrayList<>();
    public List<MainCategory> riyadaCategories = new ArrayList<>();


    /**
     * Both binders come from ButterKnife.bind on rootView. onDestroyView unbinds only
     * viewUnbinder.
     */
    public Unbinder unbinder;
    public Unbinder viewUnbinder;

    /**
     * Created in onPermissionGranted, so these stay null until location permission is granted;
     * onDestroyView checks for null before removing updates.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationCallback locationCallback;
    /**
     * The one bottom offset currently attached to the category grid. setCategoryBottomOffset
     * removes it before adding a new one, so offsets do not pile up across tab switches.
     */
    public GridBottomOffsetItemDecoration bottomOffsetDecoration;
    /**
     * Bottom offsets for the recommended and trending grids. Each is created and attached at most
     * once and then kept for later reloads.
     */
    private GridBottomOffsetItemDecoration recommendedBottomDecoration;
    private GridBottomOffsetItemDecoration trendingBottomDecoration;
    /**
     * Transparent drawable used as the spacer for every bottom offset decoration.
     */
    public Drawable transparentDivider;
    /**
     * Tab counts parsed from count_populer, count_b2b and count_riyada. onClick uses them to
     * decide whether the tab being opened gets a bottom offset.
     */
    public int popularCount;
    public int b2bCount, riyadaCount;

    /**
     * Parsed banner and icon items. Adapters receive these list objects directly, and the lists
     * are cleared and refilled on each reply.
     */
    public List<HomeMiddleBannerItem> topBannerItems = new ArrayList<>();
    public List<HomeMiddleBannerItem> middleBannerItems = new ArrayList<>();
    public List<HomeIconsItemVO> iconItems = new ArrayList<>();
    /**
     * Modules from the last reply. onResume rebuilds the spinner from them without a new request.
     */
    public List<ModulesBean> modules = new ArrayList<>();
    /**
     * Spinner position sent to the search screen. It defaults to 0, the "all" entry that
     * setupModuleSpinner always puts first.
     */
    public int selectedType = 0;

    /**
     * this method return an instance of this fragment
     *
     */
    public static HomeFragment newInstance() {
        // Resets the application's current module to 0 before creating the fragment; the lifecycle
        // methods below repeat the same reset.
        DaleelApplication.getInstance().setCurrentModule(0);
        return new HomeFragment();
    }

    /**
     * Re-sends the home request after the user confirms a location, unless no location has been
     * chosen yet.
     */
    public final void requestHomeData() {
        // Clears the dialog flag first, so the checks in onCreateView and onResume stop forcing
        // the location dialog after this call.
        ApiLocalStore.getInstance(activity).setShowLocDialog("FALSE");
        // Placeholder or empty header text means no location has been chosen yet: the user gets a
        // toast and no request is sent. When locationText is null the check is skipped and the
        // request still goes out.
        if (locationText != null && (locationText.getText().toString().equals(activity.getResources().getString(R.string.select_location))
                || locationText.getText().toString().equals(""))) {
            Toast.makeText(activity, R.string.please_select_your_location, Toast.LENGTH_SHORT).show();
        } else {
            ((HomeActivity) activity).updateLocationText();
            // Closes any location dialog still on screen before loading.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // With no connection nothing is sent or queued; the screen keeps its previous content.
            if (checkInternet()) {
                // The request is built inside the token success listener, so it is only sent once
                // the instance ID task succeeds; if that task fails, no home request goes out.
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
                    String TokenId = instanceIdResult.getToken();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("lang", language);

                    // Guests are sent as user id "0".
                    if (userId.isEmpty())
                        params.put("user_id", "0");
                    else
                        params.put("user_id", userId);

                    Log.i("device_token", TokenId);
                    params.put("device_token", TokenId);

                    params.put("device_type", "1");
                    // Stored coordinates are used when they are present and non-empty. Otherwise
                    // fixed fallback values are sent, which match the coordinates that
                    // onPermissionDenied stores together with the default location name.
                    params.put("devLoctnLatd",
                            ApiLocalStore.getInstance(activity).getRestLocLat() != null &&
                                    !ApiLocalStore.getInstance(activity).getRestLocLat().equals("") ?
                                    ApiLocalStore.getInstance(activity).getRestLocLat() : "23.61460000");
                    params.put("devLoctnLongtd",
                            ApiLocalStore.getInstance(activity).getRestLocLng() != null &&
                                    !ApiLocalStore.getInstance(activity).getRestLocLng().equals("") ?
                                    ApiLocalStore.getInstance(activity).getRestLocLng() : "58.59100000");

                    // Sends the stored OTP flag. Every home reply then overwrites that flag with
                    // "1".
                    params.put("otp_login", ApiLocalStore.getInstance(activity).getShowOtpLogin());

                    // The category_home tag routes the reply to the full home parse in
                    // onJsonResponse rather than the location branch.
                    sendRequest("https://www.directory-service.example/webservice/directory_home", params, "category_home");
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 is the one onLocationChanged passes to startResolutionForResult. Once
        // the user accepts the settings change, the whole permission, settings and update chain
        // runs again.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            onLocationChanged();
        } else if (requestCode == 1222) {
            ApiLocalStore.getInstance(activity).setShowLocDialog("FALSE");
            onResume();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Module reset runs before super.onCreate.
        DaleelApplication.getInstance().setCurrentModule(0);
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DaleelApplication.getInstance().setCurrentModule(0);
        // rootView is null only on the first view creation. All layout setup and the first load
        // happen in this branch.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            // Binding must happen before any bound view below is touched.
            viewUnbinder = ButterKnife.bind(this, rootView);
            // language is read here; onResume, onJsonResponse and setupModuleSpinner later compare
            // it with "ar".
            language = ApiLocalStore.getInstance(activity).getLanguage();
            // Firebase is initialized before the FirebaseInstanceId call further down uses it.
            FirebaseApp.initializeApp(activity);

            // Middle banners scroll horizontally. Nested scrolling is turned off so the strip does
            // not take vertical scroll from the page.
            LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            homeMiddleBannerList.setLayoutManager(linearLayoutManagers);
            homeMiddleBannerList.setNestedScrollingEnabled(false);

            DividerItemDecoration dividerItemDecorations = new DividerItemDecoration(homeMiddleBannerList.getContext(),
                    linearLayoutManagers.getOrientation());
            Drawable dividerDrawables = ContextCompat.getDrawable(activity, R.drawable.divider);
            if (dividerDrawables != null) {
                dividerItemDecorations.setDrawable(dividerDrawables);
            }

            // Modules and icons are shown as horizontal single-row lists.
            LinearLayoutManager topCategoryManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            topCategoryRecyclerView.setLayoutManager(topCategoryManager);

            LinearLayoutManager homeIconsManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            homeiconList.setLayoutManager(homeIconsManager);

            // dividerDrawable is the top spacer for the grids. transparentDivider is kept in a
            // field for the bottom offsets added later by updateSectionCounts and
            // setCategoryBottomOffset.
            Drawable dividerDrawable = ContextCompat.getDrawable(activity, R.drawable.divider);
            transparentDivider = ContextCompat.getDrawable(activity, R.drawable.divider_transprent);
            // One top offset instance is shared by all three grids. It is given the same 4 that
            // the grids use as their span count.
            GridTopOffsetItemDecoration topOffsetDecoration = new GridTopOffsetItemDecoration(dividerDrawable, 4);


            // Recommended, trending and category grids are set up identically: 4 columns, grid
            // dividers, the shared top offset, a fixed size, and nested scrolling off so the grid
            // scrolls with the page.
            recommendedRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            recommendedRecyclerView.addItemDecoration(new GridDividerDecoration(activity));
            recommendedRecyclerView.addItemDecoration(topOffsetDecoration);
            recommendedRecyclerView.setHasFixedSize(true);
            recommendedRecyclerView.setNestedScrollingEnabled(false);

            trendingRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            trendingRecyclerView.addItemDecoration(new GridDividerDecoration(activity));
            trendingRecyclerView.addItemDecoration(topOffsetDecoration);
            trendingRecyclerView.setHasFixedSize(true);
            trendingRecyclerView.setNestedScrollingEnabled(false);

            categoryRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            categoryRecyclerView.addItemDecoration(new GridDividerDecoration(activity));
            categoryRecyclerView.addItemDecoration(topOffsetDecoration);
            categoryRecyclerView.setHasFixedSize(true);
            categoryRecyclerView.setNestedScrollingEnabled(false);


            // The dialog is forced when the stored flag is "TRUE", or when either stored location
            // name is null, empty, or still equal to the "select location" placeholder. This is
            // the same test that onResume and onPermissionDenied use.
            if ((ApiLocalStore.getInstance(activity).getShowLocDialog() != null && ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE")) ||
                    ApiLocalStore.getInstance(activity).getRestLocName() == null ||
                    ApiLocalStore.getInstance(activity).getRestLocNameAr() == null ||
                    TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocName()) ||
                    TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocNameAr()) ||
                    ApiLocalStore.getInstance(activity).getRestLocName().equals(activity.getResources().getString(R.string.select_location)) ||
                    ApiLocalStore.getInstance(activity).getRestLocNameAr().equals(activity.getResources().getString(R.string.select_location))) {
                // When the dialog is shown, no home request is made here; loading waits for
                // requestHomeData or a later resume.
                showLocationDialog();
            } else {
                if (checkInternet()) {
                    FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
                        String TokenId = instanceIdResult.getToken();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("lang", language);

                        // In this path an empty user id is sent as an empty string, while
                        // requestHomeData and onResume send "0" for the same case.
                        if (userId.isEmpty())
                            params.put("user_id", "");
                        else
                            params.put("user_id", userId);

                        Log.i("device_token", TokenId);
                        params.put("device_token", TokenId);

                        params.put("device_type", "1");
                        params.put("devLoctnLatd",
                                ApiLocalStore.getInstance(activity).getRestLocLat() != null &&
                                        !ApiLocalStore.getInstance(activity).getRestLocLat().equals("") ?
                                        ApiLocalStore.getInstance(activity).getRestLocLat() : "23.61460000");
                        params.put("devLoctnLongtd",
                                ApiLocalStore.getInstance(activity).getRestLocLng() != null &&
                                        !ApiLocalStore.getInstance(activity).getRestLocLng().equals("") ?
                                        ApiLocalStore.getInstance(activity).getRestLocLng() : "58.59100000");

                        params.put("otp_login", ApiLocalStore.getInstance(activity).getShowOtpLogin());

                        sendRequest("https://www.directory-service.example/webservice/directory_home", params, "category_home");
                    });
                }
            }

            // All three category tabs share this fragment's onClick.
            txtPopular.setOnClickListener(this);
            txtRiyada.setOnClickListener(this);
            txtB2B.setOnClickListener(this);

            // Both the search field and the mic icon open the search screen with the current
            // spinner position.
            edtTextSearch.setOnClickListener(view -> {
                Intent in = new Intent(activity, SearchResultActivity.class);
                in.putExtra("selectedType", selectedType);
                startActivity(in);
            });

            imgViewMike.setOnClickListener(view -> {
                Intent in = new Intent(activity, SearchResultActivity.class);
                in.putExtra("selectedType", selectedType);
                startActivity(in);
            });


        } else {
            // rootView is not null,
            // and it holding up an older instance of the fragment.
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            // A view that still has a parent cannot be returned and attached again, so the cached
            // root is detached from its previous container first.
            if (parent != null)
                parent.removeView(rootView);
            // onDestroyView unbound the views, so they are bound again to the cached root.
            viewUnbinder = ButterKnife.bind(this, rootView);
        }
        // Binds once more on every path and keeps this binder separately from viewUnbinder.
        unbinder = ButterKnife.bind(this, rootView);

        // A new location helper is created and started on each view creation, and onDestroyView
        // stops it.
        locationHelper = new LocationLatLong(activity);
        locationHelper.getLocation();


        return rootView;
    }

    /**
     * Location helper for the current view; it is replaced on each onCreateView.
     */
    public LocationLatLong locationHelper;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the helper, then removes fused updates only if onPermissionGranted ever created
        // the client and callback.
        locationHelper.stopLocationUpdates();
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // Unbinds the views while rootView itself stays cached for reuse.
        viewUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        DaleelApplication.getInstance().setCurrentModule(0);
        super.onDetach();
    }

    @Override
    public void onResume() {
        // Resume restores the home header, the menu lock and the header click handlers each time,
        // since other screens may have changed them.
        DaleelApplication.getInstance().setCurrentModule(0);
        super.onResume();
        ((HomeActivity) activity).showLogoHeader();
        ((HomeActivity) activity).lockMenu(false);
        ((HomeActivity) activity).layLeft.setOnClickListener(view -> {
            // Tapping the left header area opens the location selector, and confirming it reloads
            // through requestHomeData.
            showLocationSelector(new LocationDialogListener() {
                @Override
                public void onLocationDialogConfirmed() {
                    requestHomeData();
                }
            });
        });

        ((HomeActivity) activity).imageViewRightLogo.setOnClickListener(view -> {
            // Marks the location as changed so the home screen that comes up next reloads in its
            // onResume.
            ApiLocalStore.getInstance(activity).setLocChanged("YES");

            // With an empty back stack and a different fragment on screen, a fresh home fragment
            // is shown; in every other case the activity pops back to its root.
            Fragment currentFragment = ((HomeActivity) activity).getCurrentFragment();
            if (((HomeActivity) activity).fragmentManager.getBackStackEntryCount() == 0 && !(currentFragment instanceof HomeFragment)) {
                DaleelApplication.getInstance().setCurrentModule(0);
                HomeFragment fragment = HomeFragment.newInstance();
                ((HomeActivity) activity).showFragment(fragment, false, null);
            } else {
                ((HomeActivity) activity).popToRoot();
            }

        });
        // Rebuilds the spinner from the modules kept from the last reply, so the entries come back
        // without a new request.
        if (modules != null && modules.size() > 0) {
            setupModuleSpinner(modules);
        }
        // Header shows the Arabic location name when language is "ar" and the other stored name
        // otherwise.
        if (locationText != null) {
            if (language.equalsIgnoreCase("ar")) {
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocNameAr());
            } else {
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocName());
            }
        }
        ((HomeActivity) activity).updateLocationText();

        // Reload only happens when the dialog flag is not "TRUE" and the location changed flag is
        // "YES".
        if (!ApiLocalStore.getInstance(activity).getShowLocDialog().
                equals("TRUE") && ApiLocalStore.getInstance(activity).getLocChanged().equals("YES")) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if ((ApiLocalStore.getInstance(activity).getShowLocDialog() != null && ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE")) ||
                    ApiLocalStore.getInstance(activity).getRestLocName() == null ||
                    ApiLocalStore.getInstance(activity).getRestLocNameAr() == null ||
                    TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocName()) ||
                    TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocNameAr()) ||
                    ApiLocalStore.getInstance(activity).getRestLocName().equals(activity.getResources().getString(R.string.select_location)) ||
                    ApiLocalStore.getInstance(activity).getRestLocNameAr().equals(activity.getResources().getString(R.string.select_location))) {
                // An unresolved location still shows the dialog, but the request below is sent
                // anyway with the stored or fallback coordinates.
                showLocationDialog();
            }
            if (checkInternet()) {

                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
                    String TokenId = instanceIdResult.getToken();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("lang", language);

                    if (userId.isEmpty())
                        params.put("user_id", "0");
                    else
                        params.put("user_id", userId);

                    Log.i("device_token", TokenId);
                    params.put("device_token", TokenId);

                    params.put("device_type", "1");
                    params.put("devLoctnLatd",
                            ApiLocalStore.getInstance(activity).getRestLocLat() != null &&
                                    !ApiLocalStore.getInstance(activity).getRestLocLat().equals("") ?
                                    ApiLocalStore.getInstance(activity).getRestLocLat() : "23.61460000");
                    params.put("devLoctnLongtd",
                            ApiLocalStore.getInstance(activity).getRestLocLng() != null &&
                                    !ApiLocalStore.getInstance(activity).getRestLocLng().equals("") ?
                                    ApiLocalStore.getInstance(activity).getRestLocLng() : "58.59100000");

                    params.put("otp_login", ApiLocalStore.getInstance(activity).getShowOtpLogin());

                    sendRequest("https://www.directory-service.example/webservice/directory_home", params, "category_home");

                });

            }
        }
        // The changed flag is reset after the check, so each change triggers only one reload: the
        // logo tap sets "YES", the next resume reloads and stores "NO", and further resumes skip
        // the reload.
        ApiLocalStore.getInstance(activity).setLocChanged("NO");



        // Restores the home action bar color, and on Lollipop and later the status bar color,
        // which other screens may have changed.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
            // Change the color of the status bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }

        }
    }


    @Override
    public void onStart() {
        DaleelApplication.getInstance().setCurrentModule(0);
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        DaleelApplication.getInstance().setCurrentModule(0);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLocationChanged() {
        // Asks for fine location with Dexter. The result arrives in one of the three listener
        // methods below.
        Dexter.withActivity(activity).withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {


                        // On denial, defaults are written only when both stored coordinates are
                        // empty.
                        if (ApiLocalStore.getInstance(activity).getRestLocLat().equals("") && ApiLocalStore.getInstance(activity).getRestLocLng().equals("")) {

                            // The defaults are also applied only while the stored names are
                            // unresolved, by the same test used in onCreateView.
                            if ((ApiLocalStore.getInstance(activity).getShowLocDialog() != null && ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE")) ||
                                    ApiLocalStore.getInstance(activity).getRestLocName() == null ||
                                    ApiLocalStore.getInstance(activity).getRestLocNameAr() == null ||
                                    TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocName()) ||
                                    TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocNameAr()) ||
                                    ApiLocalStore.getInstance(activity).getRestLocName().equals(activity.getResources().getString(R.string.select_location)) ||
                                    ApiLocalStore.getInstance(activity).getRestLocNameAr().equals(activity.getResources().getString(R.string.select_location))) {

                                // Default place name in both languages, with the area name and
                                // both ids left empty.
                                ApiLocalStore.getInstance(activity).setRestLocName("Muscat");
                                ApiLocalStore.getInstance(activity).setRestLocNameAr("مسقط");
                                ApiLocalStore.getInstance(activity).setRestLocIdName("Muscat");
                                ApiLocalStore.getInstance(activity).setRestLocIdNameAr("مسقط");
                                ApiLocalStore.getInstance(activity).setRestAreaName("");
                                ApiLocalStore.getInstance(activity).setRestAreaNameAr("");

                                // String.valueOf(23.6146) stores "23.6146", which parses to the
                                // same number as the padded fallback text used in the home
                                // requests.
                                ApiLocalStore.getInstance(activity).setRestLocLat(String.valueOf(23.6146));
                                ApiLocalStore.getInstance(activity).setRestLocLng(String.valueOf(58.5910));

                                ApiLocalStore.getInstance(activity).setRestLocId("");
                                ApiLocalStore.getInstance(activity).setRestAreaId("");

                                ((HomeActivity) activity).txtViewLocation.setText(language.equals("en") ? ApiLocalStore.getInstance(activity).getRestLocName() : ApiLocalStore.getInstance(activity).getRestLocNameAr());
                            }
                        }

                    }

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                        // Clients are created on every grant. Until then the fields stay null,
                        // which onDestroyView relies on.
                        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                        settingsClient = LocationServices.getSettingsClient(activity);

                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);

                                // location is received
                                location = locationResult.getLastLocation();

                                // A null last location is ignored and updates keep running until a
                                // real position arrives.
                                if (location != null) {
                                    double currentLatitude = location.getLatitude();
                                    double currentLongitude = location.getLongitude();

                                    latitude = String.valueOf(currentLatitude);
                                    longitude = String.valueOf(currentLongitude);

                                    // The device position is kept as the user coordinates. The
                                    // stored location coordinates change only when the lookup
                                    // reply comes back.
                                    ApiLocalStore.getInstance(activity).setUserLat(latitude);
                                    ApiLocalStore.getInstance(activity).setUserLng(longitude);


                                    updateLocationText();
                                    // Updates are removed after the first usable result, so each
                                    // call sends at most one lookup request.
                                    fusedLocationClient.removeLocationUpdates(locationCallback);

                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("latitude", "" + currentLatitude);
                                    params.put("longitude", "" + currentLongitude);

                                    // The lookup reply comes back tagged address_get_location3 and
                                    // takes the early-return branch in onJsonResponse.
                                    sendRequest("https://www.directory-service.example/webservice/getlocation", params, "address_get_location3");
                                }
                            }
                        };

                        // prepare a LocationRequest to start
                        locationRequest = LocationRequest.create();
                        // High accuracy with updates every 30000 ms, accepted as often as every
                        // 5000 ms.
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationRequest.setInterval(30000L);
                        locationRequest.setFastestInterval(5000L);

                        // setAlwaysShow asks Play services to always offer the settings dialog
                        // when settings do not satisfy the request.
                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                                .addLocationRequest(locationRequest)
                                .setAlwaysShow(true);
                        locationSettingsRequest = builder.build();

                        // Updates start only after the settings check passes, on the looper of the
                        // thread running the success listener.
                        settingsClient
                                .checkLocationSettings(locationSettingsRequest)
                                .addOnSuccessListener(activity, locationSettingsResponse -> {
                                    //noinspection MissingPermission
                                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                                })
                                .addOnFailureListener(activity, e -> {
                                    // The failure is cast to ApiException to read its status code.
                                    int statusCode = ((ApiException) e).getStatusCode();
                                    switch (statusCode) {
                                        // RESOLUTION_REQUIRED opens the system dialog. Its result
                                        // returns to onActivityResult with code 1000, which reruns
                                        // this method.
                                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                            Log.i("ChangeLocationActivity", "Location settings are not satisfied. Attempting to upgrade location settings ");
                                            try {
                                                // Show the dialog by calling startResolutionForResult(), and check the
                                                // result in onActivityResult().
                                                ResolvableApiException resolvable = (ResolvableApiException) e;
                                                resolvable.startResolutionForResult(activity, 1000);
                                            } catch (IntentSender.SendIntentException sie) {
                                                Log.i("ChangeLocationActivity", "PendingIntent unable to execute request.");
                                            }
                                            break;
                                        // When settings cannot be changed from here, the user only
                                        // gets a toast. Any other status code does nothing.
                                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                            String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                            Log.e("ChangeLocationActivity", errorMessage);
                                            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                                    }
                                });


                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                        // The permission request continues without showing a rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    @Override
    public void onResponse2(String response, String tag) {

        if (!TextUtils.isEmpty(response)) {
            // Any non-empty text reply is shown to the user in a dialog.
            new SingleActionDialog(activity, response, true);
        }
    }

    /**
     * Errors are ignored, so a failed request leaves the screen as it was.
     */
    @Override
    public void onError2(Throwable error, String tag) {

    }

    @Override
    public void onJsonResponse(JSONObject response, String url, String tag) {
        // Every JSON reply, including the location lookup, cancels all notifications this app has
        // shown.
        if (null != activity) {
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
        try {

            // The location lookup reply only updates the stored location and the header, then
            // returns.
            if (tag.equalsIgnoreCase("address_get_location3")) {

                ApiLocalStore.getInstance(activity).setRestLocName(response.optString("loc_name"));
                ApiLocalStore.getInstance(activity).setRestLocNameAr(response.optString("loc_ar_name"));

                ApiLocalStore.getInstance(activity).setRestLocIdName(response.optString("loc_name"));
                ApiLocalStore.getInstance(activity).setRestLocIdNameAr(response.optString("loc_ar_name"));
                ApiLocalStore.getInstance(activity).setRestAreaName(response.optString("area_name"));
                ApiLocalStore.getInstance(activity).setRestAreaNameAr(response.optString("area_ar_name"));

                // Coordinates come from the latitude and longitude fields set by the location
                // callback, not from the reply.
                ApiLocalStore.getInstance(activity).setRestLocLat(String.valueOf(latitude));
                ApiLocalStore.getInstance(activity).setRestLocLng(String.valueOf(longitude));

                ApiLocalStore.getInstance(activity).setRestLocId(response.optString("loc_id"));
                ApiLocalStore.getInstance(activity).setRestAreaId(response.optString("area_id"));
                updateLocationText();


                // Delivery address fields are cleared because they belonged to the previous
                // location.
                ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
                ApiLocalStore.getInstance(activity).setDeliveryAddress("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressLocName("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr("");

                if (locationText != null) {
                    if (language.equalsIgnoreCase("ar")) {
                        locationText.setText(ApiLocalStore.getInstance(activity).getRestLocNameAr());
                    } else {
                        locationText.setText(ApiLocalStore.getInstance(activity).getRestLocName());
                    }
                }

                // Returning here keeps the home lists untouched for the lookup reply.
                return;
            }

            //region update menu count and module count
            updateSectionCounts(response);


            //endregion


            String imageBaseUrl;

            // updateSectionCounts has already run above. A missing mobile_image_url throws
            // JSONException, which ends the parse before any list is cleared.
            imageBaseUrl = response.getString("mobile_image_url");

            // The OTP screen opens only for a logged-in user when the reply contains an otp object
            // and the stored skip flag is "0"; the mobile number comes from that object.
            if (!userId.isEmpty() && response.optJSONObject("otp") != null &&
                    ApiLocalStore.getInstance(activity).getSkippedOtp().equals("0")) {
                Intent intent = new Intent(activity, MobileNumberActivity.class);
                intent.putExtra("number", response.optJSONObject("otp").optString("mobile"));
                intent.putExtra("user_id", userId);
                intent.putExtra("isShowSkipBtn", true);
                intent.putExtra("isShowBackBtn", false);
                intent.putExtra("isAlreadyLogin", !ApiLocalStore.getInstance(activity).getUserId().isEmpty());
                startActivity(intent);
            }

            // All lists are emptied before parsing. A JSONException later in the parse leaves the
            // sections after that point empty or partly filled.
            modules.clear();

            topBannerItems.clear();
            middleBannerItems.clear();
            iconItems.clear();
            recommendedCategories.clear();
            trendingCategories.clear();
            b2bCategories.clear();
            riyadaCategories.clear();
            popularCategories.clear();


            // Feature flags and keys are copied into ApiLocalStore. optString stores an empty
            // string for an absent key.
            ApiLocalStore.getInstance(activity).setGoogleKey(response.optString("gm_key"));
            // The OTP flag is set to "1" on every home reply, whatever the server sent.
            ApiLocalStore.getInstance(activity).setShowOtpLogin("1");
            ApiLocalStore.getInstance(activity).setShowFilter(response.optString("showFilter"));
            ApiLocalStore.getInstance(activity).setShowRecommended(response.optString("showRecommended"));
            ApiLocalStore.getInstance(activity).setShowTwitterLogin(response.optString("showTwitterLogin"));
            ApiLocalStore.getInstance(activity).setShowInstagramLogin(response.optString("showinstagramlogin"));
            ApiLocalStore.getInstance(activity).setShowFacebookLogin(response.optString("showfacebooklogin2"));
            ApiLocalStore.getInstance(activity).setShowGoogleLogin(response.optString("showgmaillogin"));
            ApiLocalStore.getInstance(activity).setShowPromocodeAlert(response.optString("showPromocodeAlert"));
            ApiLocalStore.getInstance(activity).setShowPromocodeAlertTitle(response.optString("promocodeAlertText"));
            ApiLocalStore.getInstance(activity).setPromocodeAlertTitle(response.optString("promocodeAlertTitle"));
            ApiLocalStore.getInstance(activity).setPaymentGatewayVersion(response.optString("payment_gateway_ver"));
            ApiLocalStore.getInstance(activity).setShowPaymentGateway(response.optString("show_payment_gateway"));


            JSONArray module = response.optJSONArray("module");

            // getString throws JSONException for a missing required key, which aborts the rest of
            // the home parse.
            for (int i = 0; i < module.length(); i++) {
                JSONObject obj = module.optJSONObject(i);
                ModulesBean modulesBean = new ModulesBean();

                modulesBean.setCode(obj.getString("module_id"));
                modulesBean.setTitle(obj.getString("module_name_en"));
                // The Arabic module name is stored through setIcon, and setupModuleSpinner reads
                // getIcon back as the Arabic label. module_image and module_key go into
                // description and link.
                modulesBean.setIcon(obj.getString("module_name_ar"));


                modulesBean.setDescription(obj.getString("module_image"));
                modulesBean.setLink(obj.getString("module_key"));

                // Optional keys get defaults. A missing showinsearch becomes "0", which keeps the
                // module out of the spinner.
                modulesBean.setType(obj.has("showinsearch") ? obj.getString("showinsearch") : "0");
                modulesBean.setStatus(obj.has("module_type") ? obj.getString("module_type") : "module");
                modulesBean.setColor(obj.has("module_message_ar") ? obj.getString("module_message_ar") : "");
                modulesBean.setLabel(obj.has("module_message_en") ? obj.getString("module_message_en") : "");
                modulesBean.setSubtitle(obj.has("search_text_en") ? obj.getString("search_text_en") : "");
                modulesBean.setBadge(obj.has("search_text_ar") ? obj.getString("search_text_ar") : "");

                modules.add(modulesBean);

            }


            // The spinner and the top list are both built from the same modules list. The top list
            // hides when the list is empty.
            setupModuleSpinner(modules);
            TopCategoryAdapter topCategoryAdapter = new TopCategoryAdapter(activity, modules);
            topCategoryRecyclerView.setAdapter(topCategoryAdapter);
            if (modules.size() > 0) {
                topCategoryRecyclerView.setVisibility(View.VISIBLE);

            } else {
                topCategoryRecyclerView.setVisibility(View.GONE);
            }


            JSONArray topBanner = response.optJSONArray("banner_L");

            // Top banners are optional; a missing banner_L array leaves the list empty and
            // bannerLayout hidden below.
            if (topBanner != null) {
                for (int i = 0; i < topBanner.length(); i++) {
                    JSONObject obj = topBanner.optJSONObject(i);
                    HomeMiddleBannerItem item = new HomeMiddleBannerItem();
                    item.setImageMobEn(obj.optString("image_mob_en"));
                    item.setImageMobAr(obj.optString("image_mob_ar"));
                    item.setImageWebEn(obj.optString("image_web_en"));
                    item.setImageWebAr(obj.optString("image_web_ar"));
                    item.setLinkType(obj.optString("link_type"));
                    item.setLink(obj.optString("link"));

                    item.setNameEn(obj.optString("name_en"));
                    item.setNameAr(obj.optString("name_ar"));
                    item.setBannerType(obj.optString("banner_type"));

                    topBannerItems.add(item);
                }
            }
            // In Arabic the pager is rotated 180 degrees, and the indicator gets the same rotation
            // further down.
            if (language.equalsIgnoreCase("ar")) {
                viewPagerBanner.setRotation(180);
            } else {
                viewPagerIndicator.setRotation(0);
            }
            // Auto-scroll moves every 2000 ms and wraps around, and touching the pager does not
            // stop it.
            viewPagerBanner.startAutoScroll();
            viewPagerBanner.setInterval(2000);
            viewPagerBanner.setCycle(true);
            viewPagerBanner.setStopScrollWhenTouch(false);
            BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(activity, topBannerItems);
            viewPagerBanner.setAdapter(bannerPagerAdapter);

            // The indicator is attached after the pager has its adapter, so it can read the page
            // count.
            viewPagerIndicator.setViewPager(viewPagerBanner);
            if (language.equalsIgnoreCase("ar")) {
                viewPagerIndicator.setRotation(180);
            } else {
                viewPagerIndicator.setRotation(0);
            }
            // The banner container is shown only when at least one top banner was parsed.
            if (topBannerItems.size() > 0) {
                bannerLayout.setVisibility(View.VISIBLE);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }

            JSONArray middleBanner = response.optJSONArray("banner_S");
            if (middleBanner != null) {
                for (int i = 0; i < middleBanner.length(); i++) {
                    JSONObject obj = middleBanner.optJSONObject(i);
                    HomeMiddleBannerItem item = new HomeMiddleBannerItem();
                    item.setImageMobEn(obj.optString("image_mob_en"));
                    item.setImageMobAr(obj.optString("image_mob_ar"));
                    item.setImageWebEn(obj.optString("image_web_en"));
                    item.setImageWebAr(obj.optString("image_web_ar"));
                    item.setLinkType(obj.optString("link_type"));
                    item.setLink(obj.optString("link"));

                    item.setNameEn(obj.optString("name_en"));
                    item.setNameAr(obj.optString("name_ar"));
                    item.setBannerType(obj.optString("banner_type"));

                    middleBannerItems.add(item);
                }
            }

            // The middle banner adapter is created only when there are items; otherwise the strip
            // is hidden and keeps any adapter from an earlier load.
            if (middleBannerItems.size() > 0) {
                homeMiddleBannerList.setVisibility(View.VISIBLE);
                HomeMiddleBannerAdapter middleBannerAdapter = new HomeMiddleBannerAdapter(activity, middleBannerItems);
                homeMiddleBannerList.setAdapter(middleBannerAdapter);
            } else {
                homeMiddleBannerList.setVisibility(View.GONE);
            }


            JSONArray iconsBanner = response.optJSONArray("banner_C");

            if (iconsBanner != null) {
                for (int i = 0; i < iconsBanner.length(); i++) {
                    JSONObject obj = iconsBanner.optJSONObject(i);
                    HomeIconsItemVO item = new HomeIconsItemVO();
                    item.setImageMobEn(obj.optString("image_mob_en"));
                    item.setImageMobAr(obj.optString("image_mob_ar"));
                    item.setImageWebEn(obj.optString("image_web_en"));
                    item.setImageWebAr(obj.optString("image_web_ar"));
                    item.setLinkType(obj.optString("link_type"));

                    item.setNameEn(obj.optString("name_en"));
                    item.setNameAr(obj.optString("name_ar"));
                    item.setLink(obj.optString("link"));

                    item.setBannerType(obj.optString("banner_type"));

                    iconItems.add(item);
                }
            }

            // The icon strip follows the same rule: an adapter when there are items, hidden
            // otherwise.
            if (iconItems.size() > 0) {
                homeiconList.setVisibility(View.VISIBLE);
                HomeIconsAdapter iconsAdapter = new HomeIconsAdapter(activity, iconItems);
                homeiconList.setAdapter(iconsAdapter);
            } else {
                homeiconList.setVisibility(View.GONE);

            }

            // The "recommended" array is skipped when absent, like the banner and trending
            // arrays.
            JSONArray recommendedArray = response.optJSONArray("recommended");
            for (int i = 0; recommendedArray != null && i < recommendedArray.length(); i++) {
                JSONObject categoryObj = recommendedArray.getJSONObject(i);
                MainCategory category = new MainCategory();

                // Only the id is set when the category is first recorded in the local click table,
                // so insertCategory sees an object without names.
                category.setCategoryId(categoryObj.optInt("categoryId"));

                // A category with no recorded clicks is inserted into the local table; categories
                // already clicked keep their counts.
                if (databaseHandler.recommendedTable.getClickCount("" + categoryObj.optInt("categoryId")) == 0) {
                    databaseHandler.recommendedTable.insertCategory(category);
                }

                category.setCategoryName(categoryObj.optString("categoryNm"));
                category.setCategoryNameBl(categoryObj.optString("categoryNmBl"));
                category.setId(categoryObj.optInt("id"));
                // The image path is appended directly to the base URL, with no separator added.
                category.setCategoryImage(imageBaseUrl + categoryObj.optString("category_mobile_image"));
                category.setCategoryStatus(categoryObj.optString("category_status"));
                category.setHomePage(categoryObj.optInt("home_page"));
                category.setParentCategoryId(categoryObj.optInt("prntCategoryId"));
                category.setSubCategoryCount(categoryObj.optInt("subcat_count"));
                category.setCustomLanding(categoryObj.optInt("custom_landing"));
                // The view count comes from the local click table and drives the sort below.
                category.setViewCount(databaseHandler.recommendedTable.getClickCount("" + categoryObj.optInt("categoryId")));
                recommendedCategories.add(category);
            }


            // The header is hidden when no recommended items were parsed; this overrides the
            // count_recommended decision made in updateSectionCounts.
            if (recommendedCategories != null && recommendedCategories.size() == 0) {
                layoutRecommendHeader.setVisibility(View.GONE);
            } else {
                layoutRecommendHeader.setVisibility(View.VISIBLE);
            }

            // most viewed categories first
            Collections.sort(recommendedCategories, (m1, m2) -> m2.getViewCount() - m1.getViewCount());
            // The sort happens before the adapter is built, so positions follow view counts:
            // counts 2, 5, 0 are shown as 5, 2, 0, and the click listener reads the list in that
            // sorted order.
            TrendingCategoryAdapter trendingCategoryAdapter = new TrendingCategoryAdapter(activity, recommendedCategories);
            trendingCategoryAdapter.setClickListener(position -> {

                // A category whose name or Arabic name matches the restaurant labels opens the
                // restaurant list fragment and does not increment its click count.
                if (recommendedCategories.get(position).getName().equals("Restaurants") || recommendedCategories.get(position).getNameAr().equals("مطاعم")) {
                    Fragment fragment = RestaurantsListFragmentNew.newInstance();
                    ((HomeActivity) activity).showFragment(fragment, true, null);
                } else {
                    // Any other tap adds one to the stored count, for example 2 becomes 3, so the
                    // category can move up the next time the list is sorted.
                    int viewCount = databaseHandler.recommendedTable.getClickCount("" + recommendedCategories.get(position).getCategoryId()) + 1;
                    databaseHandler.recommendedTable.updateClickCount("" + recommendedCategories.get(position).getCategoryId(), viewCount);
                    openCategory(position, recommendedCategories, "NO");
                }
            });
            recommendedRecyclerView.setAdapter(trendingCategoryAdapter);

            JSONArray trendingArray = response.optJSONArray("trending");
            // Trending is optional and has no click tracking; its taps go straight to
            // openCategory.
            if (trendingArray != null) {
                for (int i = 0; i < trendingArray.length(); i++) {
                    JSONObject obj = trendingArray.getJSONObject(i);
                    MainCategory category = new MainCategory();

                    category.setCategoryId(obj.optInt("categoryId"));
                    category.setCategoryName(obj.optString("categoryNm"));
                    category.setCategoryNameBl(obj.optString("categoryNmBl"));
                    category.setId(obj.optInt("id"));
                    category.setCategoryImage(imageBaseUrl + obj.optString("category_mobile_image"));
                    category.setCategoryStatus(obj.optString("category_status"));
                    category.setHomePage(obj.optInt("home_page"));
                    category.setParentCategoryId(obj.optInt("prntCategoryId"));
                    category.setSubCategoryCount(obj.optInt("subcat_count"));
                    category.setCustomLanding(obj.optInt("custom_landing"));

                    trendingCategories.add(category);
                }
            }

            if (trendingCategories != null && trendingCategories.size() == 0) {
                layoutTrendingHeader.setVisibility(View.GONE);
            } else {
                layoutTrendingHeader.setVisibility(View.VISIBLE);
            }

            TrendingCategoryAdapter trendingAdapter = new TrendingCategoryAdapter(activity, trendingCategories);
            trendingAdapter.setClickListener(position -> {
                openCategory(position, trendingCategories, "NO");
            });
            trendingRecyclerView.setAdapter(trendingAdapter);


            // If the category object is missing, each optJSONArray call on null throws
            // NullPointerException. The catch leaves the array null and that tab is hidden.
            JSONObject category = response.optJSONObject("category");
            JSONArray b2bArray = null;
            try {
                b2bArray = category.optJSONArray("b2b");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // B2B items are parsed with the same field mapping as trending. The tab shows only
            // when the array has at least one entry.
            if (b2bArray != null) {
                for (int i = 0; i < b2bArray.length(); i++) {
                    JSONObject catObj = b2bArray.getJSONObject(i);
                    MainCategory mainCatogery = new MainCategory();
                    mainCatogery.setCategoryId(catObj.optInt("categoryId"));
                    mainCatogery.setCategoryName(catObj.optString("categoryNm"));
                    mainCatogery.setCategoryNameBl(catObj.optString("categoryNmBl"));
                    mainCatogery.setId(catObj.optInt("id"));
                    mainCatogery.setCategoryImage(imageBaseUrl + catObj.optString("category_mobile_image"));
                    mainCatogery.setCategoryStatus(catObj.optString("category_status"));
                    mainCatogery.setHomePage(catObj.optInt("home_page"));
                    mainCatogery.setParentCategoryId(catObj.optInt("prntCategoryId"));
                    mainCatogery.setSubCategoryCount(catObj.optInt("subcat_count"));
                    mainCatogery.setCustomLanding(catObj.optInt("custom_landing"));
                    b2bCategories.add(mainCatogery);
                }

                if (b2bArray.length() > 0) {
                    txtB2B.setVisibility(View.VISIBLE);
                } else {
                    txtB2B.setVisibility(View.GONE);
                }

            } else {
                txtB2B.setVisibility(View.GONE);
            }


            JSONArray popularArray = null;
            try {
                // The key is spelled "populer" to match the reply.
                popularArray = category.optJSONArray("populer");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (popularArray != null) {
                for (int i = 0; i < popularArray.length(); i++) {
                    JSONObject catObj = popularArray.getJSONObject(i);
                    MainCategory mainCatogery = new MainCategory();
                    mainCatogery.setCategoryId(catObj.optInt("categoryId"));
                    mainCatogery.setCategoryName(catObj.optString("categoryNm"));
                    mainCatogery.setCategoryNameBl(catObj.optString("categoryNmBl"));
                    mainCatogery.setId(catObj.optInt("id"));
                    mainCatogery.setCategoryImage(imageBaseUrl + catObj.optString("category_mobile_image"));
                    mainCatogery.setCategoryStatus(catObj.optString("category_status"));
                    mainCatogery.setHomePage(catObj.optInt("home_page"));
                    mainCatogery.setParentCategoryId(catObj.optInt("prntCategoryId"));
                    mainCatogery.setSubCategoryCount(catObj.optInt("subcat_count"));
                    mainCatogery.setCustomLanding(catObj.optInt("custom_landing"));
                    popularCategories.add(mainCatogery);
                }

                if (popularArray.length() > 0) {
                    txtPopular.setVisibility(View.VISIBLE);
                } else {
                    txtPopular.setVisibility(View.GONE);
                }

            } else {
                txtPopular.setVisibility(View.GONE);
            }

            JSONArray riyadaArray = null;
            try {
                riyadaArray = category.optJSONArray("riyada");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Riyada items use the same field mapping as the other tabs.
            if (riyadaArray != null) {
                for (int i = 0; i < riyadaArray.length(); i++) {
                    JSONObject catObj = riyadaArray.getJSONObject(i);
                    MainCategory mainCatogery = new MainCategory();
                    mainCatogery.setCategoryId(catObj.optInt("categoryId"));
                    mainCatogery.setCategoryName(catObj.optString("categoryNm"));
                    mainCatogery.setCategoryNameBl(catObj.optString("categoryNmBl"));
                    mainCatogery.setId(catObj.optInt("id"));
                    mainCatogery.setCategoryImage(imageBaseUrl + catObj.optString("category_mobile_image"));
                    mainCatogery.setCategoryStatus(catObj.optString("category_status"));
                    mainCatogery.setHomePage(catObj.optInt("home_page"));
                    mainCatogery.setParentCategoryId(catObj.optInt("prntCategoryId"));
                    mainCatogery.setSubCategoryCount(catObj.optInt("subcat_count"));
                    mainCatogery.setCustomLanding(catObj.optInt("custom_landing"));
                    riyadaCategories.add(mainCatogery);
                }

                // The riyada tab is shown only in Arabic, matching the heading rule in
                // updateSectionCounts.
                if (riyadaArray.length() > 0 && language.equalsIgnoreCase("ar")) {
                    txtRiyada.setVisibility(View.VISIBLE);
                } else {
                    txtRiyada.setVisibility(View.GONE);
                }


            } else {
                txtRiyada.setVisibility(View.GONE);
            }


            // After each load the grid shows the popular list, without changing which tab is
            // styled as selected.
            CommonGridAdapter categoryAdapterSlider = new CommonGridAdapter(activity, popularCategories);
            categoryAdapterSlider.setItemClickListener(position -> {
                openCategory(position, popularCategories, "NO");
            });
            categoryRecyclerView.setAdapter(categoryAdapterSlider);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the named tab as selected and the other two as unselected. A type other than popular,
     * b2b or riyada changes nothing.
     */
    public final void updateCategoryTabs(String type) {
        if (type.equalsIgnoreCase("popular")) {
            txtPopular.setBackgroundResource(R.drawable.category_selected);
            txtB2B.setBackgroundResource(R.drawable.category_unselected);
            txtRiyada.setBackgroundResource(R.drawable.category_unselected);

            txtPopular.setTextColor(getResources().getColor(R.color.colorWhite));
            txtB2B.setTextColor(getResources().getColor(R.color.colorCategory));
            txtRiyada.setTextColor(getResources().getColor(R.color.colorCategory));
        } else if (type.equalsIgnoreCase("b2b")) {
            txtPopular.setBackgroundResource(R.drawable.category_unselected);
            txtB2B.setBackgroundResource(R.drawable.category_selected);
            txtRiyada.setBackgroundResource(R.drawable.category_unselected);

            txtPopular.setTextColor(getResources().getColor(R.color.colorCategory));
            txtB2B.setTextColor(getResources().getColor(R.color.colorWhite));
            txtRiyada.setTextColor(getResources().getColor(R.color.colorCategory));
        } else if (type.equalsIgnoreCase("riyada")) {
            txtPopular.setBackgroundResource(R.drawable.category_unselected);
            txtB2B.setBackgroundResource(R.drawable.category_unselected);
            txtRiyada.setBackgroundResource(R.drawable.category_selected);

            txtPopular.setTextColor(getResources().getColor(R.color.colorCategory));
            txtB2B.setTextColor(getResources().getColor(R.color.colorCategory));
            txtRiyada.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab click restyles the tabs, resets the bottom offset from that tab's count, and
        // puts a new adapter for that tab's list on the grid.
        if (v == txtPopular) {
            updateCategoryTabs("popular");

            setCategoryBottomOffset(popularCount > 0);

            CommonGridAdapter categoryAdapterSlider = new CommonGridAdapter(activity, popularCategories);
            categoryAdapterSlider.setItemClickListener(position -> {
                openCategory(position, popularCategories, "NO");
            });
            categoryRecyclerView.setAdapter(categoryAdapterSlider);

        } else if (v == txtRiyada) {
            updateCategoryTabs("riyada");
            setCategoryBottomOffset(riyadaCount > 0);

            CommonGridAdapter categoryAdapterSlider = new CommonGridAdapter(activity, riyadaCategories);
            categoryAdapterSlider.setItemClickListener(position -> {
                // Only the riyada tab passes "YES" as the riyada marker to openCategory.
                openCategory(position, riyadaCategories, "YES");
            });
            categoryRecyclerView.setAdapter(categoryAdapterSlider);
        } else if (v == txtB2B) {
            updateCategoryTabs("b2b");
            setCategoryBottomOffset(b2bCount > 0);

            CommonGridAdapter categoryAdapterSlider = new CommonGridAdapter(activity, b2bCategories);
            categoryAdapterSlider.setItemClickListener(position -> {
                openCategory(position, b2bCategories, "NO");
            });
            categoryRecyclerView.setAdapter(categoryAdapterSlider);
        }

    }

    /**
     * The field holds the only bottom offset on the category grid: the previous one is removed,
     * then a new one is added when show is true.
     */
    private void setCategoryBottomOffset(boolean show) {
        // Removes the current offset first. For example, show=true followed by show=false leaves
        // the grid with no bottom offset, and two calls with true leave exactly one.
        if (bottomOffsetDecoration != null && categoryRecyclerView != null) {
            categoryRecyclerView.removeItemDecoration(bottomOffsetDecoration);
            bottomOffsetDecoration = null;
        }
        // The new offset is kept in the field even when the grid is null, so the next call can
        // still remove it.
        if (show) {
            bottomOffsetDecoration = new GridBottomOffsetItemDecoration(transparentDivider, 4);
            if (categoryRecyclerView != null) {
                categoryRecyclerView.addItemDecoration(bottomOffsetDecoration);
            }
        }
    }

    /**
     * Rebuilds the spinner and the shared HomeActivity lists from modules whose type is "1",
     * always starting with an "all" entry.
     */
    public final void setupModuleSpinner(List<ModulesBean> modules) {
        List<String[]> spinnerStrings = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        // Index 0 is always the "all" pair, so spinner position 0 and selectedType 0 mean all
        // modules.
        spinnerStrings.add(0, new String[]{getString(R.string.all), getString(R.string.all_ar)});
        // Display labels use the Arabic text when language is "ar" and the other text otherwise.
        if (language.equalsIgnoreCase("ar"))
            strings.add(getString(R.string.all_ar));
        else
            strings.add(getString(R.string.all));
        // These static lists on HomeActivity are replaced on every call, so the latest build is
        // what other screens see.
        HomeActivity.pendingStrings.clear();
        HomeActivity.pendingStrings.add("all");
        for (int i = 0; i < modules.size(); i++) {
            // Only modules whose showinsearch value is "1" go into the spinner.
            if (modules.get(i).getType().equals("1")) {
                spinnerStrings.add(new String[]{modules.get(i).getTitle(), modules.get(i).getIcon()});
                if (language.equalsIgnoreCase("ar"))
                    strings.add(modules.get(i).getIcon());
                else
                    strings.add(modules.get(i).getTitle());

                // pendingStrings gets an entry only for the restaurant and concierge module keys.
                // With modules A (restaurant_module) and B (another key), the spinner lists all,
                // A, B while pendingStrings holds "all", "rest".
                if (modules.get(i).getLink().equalsIgnoreCase("restaurant_module"))
                    HomeActivity.pendingStrings.add("rest");
                else if (modules.get(i).getLink().equalsIgnoreCase("concierge_module1"))
                    HomeActivity.pendingStrings.add("concierge");
            }
        }

        // pendingStringPairs receives every [title, Arabic name] pair, including the "all" pair at
        // index 0.
        HomeActivity.pendingStringPairs.clear();
        HomeActivity.pendingStringPairs.addAll(spinnerStrings);

        // With only the "all" entry the spinner is made non-clickable. It is made clickable
        // again when a later call adds more modules.
        spinner.setClickable(spinnerStrings.size() > 1);

        // The listener only records the position; the search screen reads it when the search field
        // or mic is tapped.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectedType = spinner.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        // Uses the stock Android spinner layouts for the closed spinner and its drop-down rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Reads the section counts from the reply and sets section visibility before the lists are
     * parsed.
     */
    public void updateSectionCounts(JSONObject json) {
        try {
            // Integer.parseInt throws on a missing or non-numeric count, because optString then
            // returns text that is not a number. The catch below then skips every visibility
            // update after the failing line.
            int moduleCount = Integer.parseInt(json.optString("count_module"));
            int bannerCount = Integer.parseInt(json.optString("count_banner"));
            int recommendedCount = Integer.parseInt(json.optString("count_recommended"));
            int trendingCount = Integer.parseInt(json.optString("count_trending"));
            // The unread count uses optInt, so a missing value stores "0".
            int unread_count = json.optInt("unread_count");
            popularCount = Integer.parseInt(json.optString("count_populer"));
            b2bCount = Integer.parseInt(json.optString("count_b2b"));
            riyadaCount = Integer.parseInt(json.optString("count_riyada"));

            // The unread count is stored as text, and the drawer list is refreshed so it can read
            // the new value.
            ApiLocalStore.getInstance(activity).setNotificationsCount(String.valueOf(unread_count));
            ((HomeActivity) activity).drawerAdapter.notifyDataSetChanged();


            // After a reload the popular tab is the one on screen, so its count decides the grid's
            // bottom offset.
            setCategoryBottomOffset(popularCount > 0);


            // Module heading and list follow count_module; onJsonResponse later sets the list's
            // visibility again from the parsed modules.
            if (moduleCount > 0) {
                topCategoryRecyclerView.setVisibility(View.VISIBLE);
                module_Heading.setVisibility(View.VISIBLE);
            } else {
                topCategoryRecyclerView.setVisibility(View.GONE);
                module_Heading.setVisibility(View.GONE);
            }

            if (bannerCount > 0) {
                viewPagerBanner.setVisibility(View.VISIBLE);
                viewPagerIndicator.setVisibility(View.VISIBLE);
            } else {
                viewPagerBanner.setVisibility(View.GONE);
                viewPagerIndicator.setVisibility(View.GONE);
            }


            // The heading stays INVISIBLE, keeping its space, when all three counts are zero. When
            // only riyada has items it shows only in Arabic, since the riyada tab is shown only in
            // Arabic.
            if (popularCount == 0 && b2bCount == 0 && riyadaCount == 0) {
                txtViewCategories.setVisibility(View.INVISIBLE);
            } else {
                if (popularCount == 0 && b2bCount == 0 && riyadaCount > 0) {
                    if (language.equalsIgnoreCase("ar")) {
                        txtViewCategories.setVisibility(View.VISIBLE);
                    } else {
                        txtViewCategories.setVisibility(View.INVISIBLE);
                    }
                } else {
                    txtViewCategories.setVisibility(View.VISIBLE);
                }
            }

            // A positive recommended count shows the grid and its header, with a bottom offset
            // attached at most once.
            if (recommendedCount > 0) {
                // The bottom offset is added once and kept for later reloads.
                if (recommendedBottomDecoration == null) {
                    recommendedBottomDecoration = new GridBottomOffsetItemDecoration(transparentDivider, 4);
                    recommendedRecyclerView.addItemDecoration(recommendedBottomDecoration);
                }
                recommendedRecyclerView.setVisibility(View.VISIBLE);

                // The arrow appears only above 8 items: a count of 9 shows it and a count of 8
                // hides it.
                if (recommendedCount > 8) {
                    imgArrowRecommended.setVisibility(View.VISIBLE);
                } else {
                    imgArrowRecommended.setVisibility(View.GONE);
                }
                layoutRecommendHeader.setVisibility(View.VISIBLE);
            } else {
                // A zero count hides the grid, its header and its arrow.
                imgArrowRecommended.setVisibility(View.GONE);
                txtViewRecommendHeader.setVisibility(View.GONE);
                recommendedRecyclerView.setVisibility(View.GONE);
                layoutRecommendHeader.setVisibility(View.GONE);
            }

            // Trending uses the same rules as recommended: a single bottom offset, and the arrow
            // shown only above 8 items.
            if (trendingCount > 0) {
                if (trendingBottomDecoration == null) {
                    trendingBottomDecoration = new GridBottomOffsetItemDecoration(transparentDivider, 4);
                    trendingRecyclerView.addItemDecoration(trendingBottomDecoration);
                }
                trendingRecyclerView.setVisibility(View.VISIBLE);

                if (trendingCount > 8) {
                    imgArrowTrending.setVisibility(View.VISIBLE);
                } else {
                    imgArrowTrending.setVisibility(View.GONE);
                }
                layoutTrendingHeader.setVisibility(View.VISIBLE);
            } else {
                imgArrowTrending.setVisibility(View.GONE);
                txtViewTrendingHeader.setVisibility(View.GONE);
                trendingRecyclerView.setVisibility(View.GONE);
                layoutTrendingHeader.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the screen for a tapped category. Checks run in order: custom landing, then categories
     * with subcategories, then categories with none.
     */
    public final void openCategory(int position, List<MainCategory> list, String isFromRiyada) {
        // custom_landing 1 wins regardless of the subcategory count, and the whole category object
        // is passed on.
        if (list.get(position).getCustomLanding() == 1) {
            Intent in = new Intent(activity, CategoryCustomeViewActivity.class);
            in.putExtra("mainCat", list.get(position));
            in.putExtra("isFromRiyada", isFromRiyada);
            startActivity(in);
        } else if (list.get(position).getSubCategoryCount() > 0) {
            Log.e(" sub count  ", "===" + list.get(position).getSubCategoryCount());
            Intent in = new Intent(activity, SubCategoryActivity.class);
            in.putExtra("EventKeyName", list.get(position).getName());
            in.putExtra("EventKeyNameAr", list.get(position).getNameAr());
            in.putExtra("EventKeyId", list.get(position).getCategoryId());
            in.putExtra("isFromNearMe", "N");
            in.putExtra("save", true);
            startActivity(in);
        } else if (list.get(position).getSubCategoryCount() == 0) {
            Intent in = new Intent(activity, DetailListActivity.class);
            // Only a category with this exact name, compared ignoring case, also gets
            // CategoryIDKey.
            if (list.get(position).getName().equalsIgnoreCase("Packers &amp; Movers")) {
                in.putExtra("CategoryIDKey", "" + list.get(position).getCategoryId());
            }
            in.putExtra("CategoryKey", list.get(position).getName());
            in.putExtra("CategoryKeyAr", list.get(position).getNameAr());
            in.putExtra("save", false);
            in.putExtra("isFromNearMe", "N");
            in.putExtra("isViewBranches", "N");
            in.putExtra("NotifType", "No");
            in.putExtra("isFromRiyada", isFromRiyada);
            // The category id is also passed as text under categoryId, together with the riyada
            // marker.
            in.putExtra("categoryId", "" + list.get(position).getCategoryId());
            startActivity(in);

        }
    }
}
