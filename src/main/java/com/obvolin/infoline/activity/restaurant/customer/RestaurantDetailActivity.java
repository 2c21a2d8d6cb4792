/*
 * Shows one restaurant's menu and keeps a cart of its dishes in the local database. setupContent,
 * run from onPostCreate, sends the detail request. onJsonResponse parses the reply into
 * restaurantDetail, keeps the raw JSON, fills the header and starts FilterAsyncTask. Its
 * background rebuildFilterItems copies cart quantities onto the dishes and prunes menus, and the
 * UI thread then builds a RestaurantDishAdapter over that shared list. The veg switch re-parses
 * the saved JSON and repeats that pass, while the show-all switch collapses or expands the nested
 * section adapters. addDishToCart writes the cart, and updateCart, syncDishQuantities and
 * onActivityResult read it back into the cart bar and the dish counts.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.CartBaseActivity;
import com.obvolin.infoline.activity.ChangeLocationActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.adapters.restaurants.customer.CustomAdapter;
import com.obvolin.infoline.adapters.restaurants.customer.PreCheckoutSubItemListAdapter;
import com.obvolin.infoline.adapters.restaurants.customer.RestaurantDishAdapter;
import com.obvolin.infoline.adapters.restaurants.customer.RestaurantMainDishAdapter;
import com.obvolin.infoline.adapters.restaurants.customer.RestaurantSubDishAdapter;
import com.obvolin.infoline.adapters.restaurants.customer.RestaurantSubDishNoParentAdapter;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.FilterBean;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ScreenUtils;
import com.obvolin.infoline.utils.Utils;
import com.obvolin.infoline.views.StickyScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Restaurant page built on CartBaseActivity. From its base classes it takes viewHolder (the cart
 * bar), databaseHandler, language, loggedIn and the network, progress and login helpers it calls.
 * It overrides the inherited callbacks onJsonResponse, onResponse2 and onError2 to receive the
 * detail reply.
 */
public class RestaurantDetailActivity extends CartBaseActivity {
    @BindView(R.id.layoutDeliveryAddress)
    public LinearLayout layoutDeliveryAddress;
    @BindView(R.id.imageViewSearch)
    public ImageView imageViewSearch;
    @BindView(R.id.cardViewLogo)
    public LinearLayout cardViewLogo;
    /**
     * Outer menu list with one row per entry of menus. dishAdapter keeps a nested adapter for each
     * of these positions in dishAdapter.adapters.
     */
    @BindView(R.id.recyclerViewItemsCat)
    public RecyclerView recyclerViewItemsAdd;
    @BindView(R.id.linearLayoutFilter)
    public LinearLayout linearLayoutFilter;
    @BindView(R.id.nestedLinearLayout)
    public LinearLayout nestedLinearLayout;
    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;
    @BindView(R.id.imageViewRestaurant)
    public ImageView imageViewRestaurant;
    @BindView(R.id.imgViewHeader)
    public ImageView imgViewHeader;
    @BindView(R.id.imageViewCard)
    public ImageView imgViewLogo;
    @BindView(R.id.txtViewRestName)
    public TextView txtViewRestName;
    @BindView(R.id.txtViewTagLine)
    public TextView txtViewTagLine;
    @BindView(R.id.txtViewSubTitle)
    public TextView txtViewSubTitle;
    @BindView(R.id.txtViewAddress)
    public TextView txtViewAddress;
    @BindView(R.id.txtViewDeliveryTime)
    public TextView txtViewDeliveryTime;
    @BindView(R.id.txtViewMinOrder)
    public TextView txtViewMinOrder;
    @BindView(R.id.txtRating)
    public TextView txtRating;
    @BindView(R.id.locationLayout)
    public LinearLayout locationLayout;
    @BindView(R.id.txtViewLocation)
    public TextView txtViewLocation;
    @BindView(R.id.txtViewArea)
    public TextView txtViewArea;
    @BindView(R.id.txtViewChange)
    public TextView txtViewChange;
    @BindView(R.id.txtOpenTime)
    public TextView txtOpenTime;
    @BindView(R.id.textViewOpenClosed)
    public TextView textViewOpenClosed;
    /**
     * Outer scroll container that scrollToSection moves. The menu RecyclerView has nested
     * scrolling turned off and scrolls as part of it.
     */
    @BindView(R.id.nestedScrollView)
    public StickyScrollView nestedScrollView;
    /**
     * Veg switch. Its row, veg_only_id, is shown only for section "1" restaurants with veg type 1
     * or 2.
     */
    @BindView(R.id.switchVeg)
    public SwitchCompat switchVeg;
    /**
     * Show-all switch. Checking it collapses the sections and unchecking it expands them (see
     * myCheckChangeList in setupContent). It is also checked programmatically once, after the
     * first layout, when the reply's show-all flag is "1".
     */
    @BindView(R.id.switchShowAll)
    public SwitchCompat switchShowAll;

    /**
     * Context handed to listeners and helpers. setupViews assigns it to this as its first step,
     * and setupContent calls setupViews before anything reads it.
     */
    public Activity hostActivity;
    public CoordinatorLayout parentContainer;
    /**
     * The launching intent sets either restaurantId or crmBusinessId. onJsonResponse then
     * overwrites restaurantId with the id in the reply, so after the reply every cart query uses
     * the server's id, even when the page was opened by crm_business_id.
     */
    public String restaurantId;
    public String crmBusinessId;
    /**
     * Parsed detail reply. Each change of the veg switch replaces it with a fresh parse of
     * restaurantJson, so an adapter built earlier still holds the previous object.
     */
    public RestaurantDetailBean restaurantDetail;
    /**
     * Menu list shared by rebuildFilterItems, which edits it in place, and dishAdapter, which
     * displays it. onActivityResult also replaces single dishes inside it.
     */
    public List<RestaurantDetailBean.Menu> menus;
    /**
     * Holds one entry for each menu that still has dishes after filtering, labelled with that dish
     * count. Every FilterAsyncTask pass clears and refills it in onPostExecute, and the filter
     * dialog's list shows it.
     */
    public List<FilterBean> filterItems = new ArrayList<>();
    public RestaurantDishAdapter dishAdapter;
    /**
     * Veg filtering removes dishes, subcategories and whole menus from the parsed objects, so
     * re-parsing this raw text is the way back to the full menu. It stays null until the first
     * reply, which keeps the veg switch inert until then.
     */
    public String restaurantJson;
    /**
     * Last state of the veg switch, passed on to the search screen. The filtering itself uses the
     * flag handed to FilterAsyncTask.
     */
    public boolean vegOnly = false;
    /**
     * Updated 100 ms after the show-all switch changes. The spinner delay in the same handler
     * reads it before that update. The veg handler resets it to false.
     */
    public boolean showAll = false;
    /**
     * Distance taken from the detail reply. A value of -1, or one above the restaurant's delivery
     * radius, marks the address as not deliverable. It stays 0 until the first reply.
     */
    public double distance;
    public Dialog filterDialog;
    /**
     * Menu position passed to the previous scrollToSection call. Comparing against it chooses
     * whether the pre-scroll jumps up or down.
     */
    public int lastScrollPosition = 0;
    /**
     * Target scroll offset computed inside the runnable that scrollToSection posts.
     */
    public float newY;

    public boolean layoutReady = false;
    public boolean refreshOnResume = true;

    //Customization
    public View bottomSheet;
    @BindView(R.id.deliveryAddressLayout)
    public LinearLayout deliveryAddressLayout;
    @BindView(R.id.txtViewLiveTracking)
    public TextView txtViewLiveTracking;
    @BindView(R.id.imgTracking)
    public ImageView imgTracking;
    @BindView(R.id.txtViewDeliveryAddress)
    public TextView txtViewDeliveryAddress;
    @BindView(R.id.my_btn_filter)
    public Button my_btn_filter;
    @BindView(R.id.imgViewAddressCheck)
    public ImageView imgViewAddressCheck;
    @BindView(R.id.veg_only_id)
    public LinearLayout veg_only_id;
    /**
     * Drives the customization sheet. setupViews starts it hidden, and showCustomizationSheet
     * looks the sheet and behavior up again on every call.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.customize_dim_tv)
    public TextView customize_dim_tv;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    /**
     * Every detail reply sets this flag, and the first layout of the new adapter clears it. The
     * server's show-all preference is therefore applied at most once per reply.
     */
    public boolean pendingShowAll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields against the activity window. createContentView also binds
        // them against the inflated content view.
        ButterKnife.bind(this);
    }

    /**
     * setupContent runs here, after onCreate has returned, so the bound views are in place before
     * setupViews and the request use them.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        setupContent();

    }

    /**
     * A restart always begins with the customization sheet and its dim overlay hidden. The null
     * check covers a restart that happens before setupViews created the behavior.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (bottomSheetBehavior != null && customize_dim_tv != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            customize_dim_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here: setupViews assigns hostActivity before
     * ApiLocalStore.getInstance(hostActivity) is called below.
     */
    public final void setupContent() {
        DaleelApplication.getInstance().setCurrentModule(1);
        setupViews();
        setupRecyclerView();
        // A restaurant_id extra wins. crm_business_id is read only when restaurant_id is absent,
        // and whichever id is missing is sent as an empty string.
        if (getIntent().getStringExtra("restaurant_id") != null) {
            restaurantId = getIntent().getStringExtra("restaurant_id");
        } else {
            crmBusinessId = getIntent().getStringExtra("crm_business_id");
        }
        // Api calling
        if (isNetworkAvailable()) {
            // Without a network, no request is sent and no progress is shown. The cart bar and the
            // switches are still wired below.
            showProgress();
            HashMap<String, String> params = new HashMap<>();
            params.put("language", this.language);
            params.put("restaurant_id", (restaurantId == null ? "" : restaurantId));
            params.put("crm_business_id", (crmBusinessId == null ? "" : crmBusinessId));
            // The banner and block extras are forwarded only when present, and block_id always
            // travels together with block_item_id.
            if (getIntent().getStringExtra("banner_id") != null)
                params.put("banner_id", getIntent().getStringExtra("banner_id"));
            if (getIntent().getStringExtra("block_item_id") != null) {
                params.put("block_item_id",getIntent().getStringExtra("block_item_id"));
                params.put("block_id",getIntent().getStringExtra("block_id"));
            }
            // Coordinates for the server's distance: a stored delivery location takes precedence
            // over the current one. When neither is stored, no lat or lng is sent.
            if (!TextUtils.isEmpty(ApiLocalStore.getInstance(hostActivity).getDeliveryAddressLat())) {
                params.put("lat", ApiLocalStore.getInstance(hostActivity).getDeliveryAddressLat());
                params.put("lng", ApiLocalStore.getInstance(hostActivity).getDeliveryAddressLng());
            } else if (!TextUtils.isEmpty(ApiLocalStore.getInstance(hostActivity).getRestLocLat())) {
                params.put("lat", ApiLocalStore.getInstance(hostActivity).getRestLocLat());
                params.put("lng", ApiLocalStore.getInstance(hostActivity).getRestLocLng());
            }
            String restaurantDetailUrl = "https://www.restaurant-directory.example/webservice/restaurant_detail";
            // The reply returns through onJsonResponse under method type "restaurant_details".
            // onResponse2 and onError2 handle the other outcomes and dismiss the progress shown
            // above.
            sendRequestQuietly(restaurantDetailUrl, params, "restaurant_details");

        }
        // The cart bar opens the pre-checkout screen with request code 120, and on return
        // onActivityResult calls syncDishQuantities. A user who is not logged in gets the login
        // dialog instead.
        viewHolder.cartLayout.setOnClickListener(v -> {
            if (loggedIn) {
                Intent preCheckoutIntent = new Intent(hostActivity, PreCheckoutActivity.class);
                startActivityForResult(preCheckoutIntent, 120);

            } else showLoginDialog();
        });

        // Show-all handler. The spinner delay reads showAll before the deferred runnable updates
        // it. Turning the switch on from off therefore waits 500 ms, and turning it off from on
        // waits 2500 ms.
        CompoundButton.OnCheckedChangeListener myCheckChangeList = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                showProgress();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                }, showAll ? 2500 : 500);

                // After 100 ms on the main looper the new state is stored. Checking calls
                // hasSections, which already collapses the sections and reports whether any menu
                // has subcategories; if one does, collapseSections runs again 200 ms later.
                // Unchecking calls expandSections, and any exception dismisses the progress.
                new Handler(hostActivity.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showAll = isChecked;
                            if (showAll) {
                                if (hasSections()) {
                                    try {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                collapseSections();
                                            }
                                        }, 200);
                                    } catch (Exception e) {
                                        dismissProgress();
                                    }
                                }

                            } else {
                                expandSections();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgress();
                        }
                    }
                }, 100);
            }
        };

        // Veg handler. It does nothing before the first reply, because restaurantJson is still
        // null.
        switchVeg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (restaurantJson != null) {
                showProgress();
                showAll = false;
                // reset "show all" without triggering its listener
                switchShowAll.setOnCheckedChangeListener(null);
                switchShowAll.setChecked(false);
                switchShowAll.setOnCheckedChangeListener(myCheckChangeList);
                // The fresh parse brings back every dish that an earlier veg pass removed; without
                // it, switching veg off would keep the filtered menu. restaurantDetail and menus
                // now point at new objects, and onPostExecute builds a new adapter over them.
                restaurantDetail = new Gson().fromJson(restaurantJson, RestaurantDetailBean.class);
                if (restaurantDetail != null) {
                    menus = restaurantDetail.getMenu();
                }
                if (menus != null) {
                    // The progress shown above is dismissed by the one-shot layout listener that
                    // onPostExecute installs.
                    vegOnly = isChecked;
                    // Inside the lambda, this is the activity, which is the same monitor
                    // rebuildFilterItems holds while editing menus. The lock covers only starting
                    // the task, not its run.
                    synchronized (this) {
                        try {
                            // The task runs on the shared thread pool, so the per-dish database
                            // reads in rebuildFilterItems happen off the UI thread.
                            new FilterAsyncTask(isChecked).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Attached last because the veg handler detaches and reattaches this same listener object.
        switchShowAll.setOnCheckedChangeListener(myCheckChangeList);
    }

    /**
     * While the customization sheet is expanded, back only closes the sheet and its overlay. In
     * every other state, and before setupViews has run, the default back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior != null && customize_dim_tv != null) {
            int state = bottomSheetBehavior.getState();
            if (state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                customize_dim_tv.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Nested scrolling is turned off so the list moves with nestedScrollView instead of scrolling
     * on its own. scrollToSection works with positions inside that outer view.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewItemsAdd.setLayoutManager(layoutManager);
        recyclerViewItemsAdd.setNestedScrollingEnabled(false);
    }

    /**
     * Builds a new dialog on every call and keeps it in filterDialog, which scrollToSection later
     * dismisses.
     */
    public void showFilterDialog() {
        filterDialog = new Dialog(hostActivity);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setCancelable(false);
        filterDialog.setContentView(R.layout.layout_dialog_filter);
        Window window = filterDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // Only language "en" anchors the dialog at bottom-end. Every other language uses
            // bottom-start.
            if (language.equalsIgnoreCase("en"))
                windowParams.gravity = Gravity.END | Gravity.BOTTOM;
            else
                windowParams.gravity = Gravity.START | Gravity.BOTTOM;
            windowParams.dimAmount = .7f;

            window.setAttributes(windowParams);

            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0.7f);
        }
        // These calls override the earlier setCancelable(false), so back and outside touches
        // cancel the dialog and run the cancel listener below.
        filterDialog.setCancelable(true);
        filterDialog.setCanceledOnTouchOutside(true);

        ImageView crossIcon = filterDialog.findViewById(R.id.imageViewCross);
        ListView listView = filterDialog.findViewById(R.id.listViewFilter);
        CustomAdapter customAdapter = new CustomAdapter(filterItems, hostActivity);
        listView.setAdapter(customAdapter);
        // The filter button is hidden while the dialog is up. The cross, a cancel, or a
        // scrollToSection call makes it visible again.
        crossIcon.setOnClickListener(v -> {
            linearLayoutFilter.setVisibility(View.VISIBLE);
            if (filterDialog != null && filterDialog.isShowing())
                filterDialog.dismiss();
        });
        filterDialog.setOnCancelListener(dialog -> {
            linearLayoutFilter.setVisibility(View.VISIBLE);
        });
        linearLayoutFilter.setVisibility(View.GONE);
        filterDialog.show();
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        DaleelApplication.getInstance().setCurrentModule(1);
        View view = inflater.inflate(R.layout.restaurant_new_details_new, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume, so the cart bar's click handler uses the current login state.
        loggedIn = ApiLocalStore.getInstance(this).isUserLoggedIn();

        Utils.trackScreen((DaleelApplication) getApplication(), RestaurantDetailActivity.this, "Restaurant Detail Page");
        // Deliverability is rechecked only against the stored distance, so a new address picked
        // elsewhere has no effect until another detail reply arrives. With delivery radius "5", a
        // distance of 3.2 shows the green check and the minimum order, while 7 or -1 shows the
        // cross and hides it. Before the first reply the cross is shown.
        if (restaurantDetail != null && distance != -1) {
            if (distance <= Double.parseDouble(restaurantDetail.getDeliveryRadius())) {
                imgViewAddressCheck.setImageResource(R.drawable.check_green);
                txtViewMinOrder.setVisibility(View.VISIBLE);
            } else {
                imgViewAddressCheck.setImageResource(R.drawable.cross);
                txtViewMinOrder.setVisibility(View.GONE);
            }
        } else {
            imgViewAddressCheck.setImageResource(R.drawable.cross);
            txtViewMinOrder.setVisibility(View.GONE);
        }
        // Address text follows the language: Arabic fields for "ar", English for everything else.
        // The delivery address wins over the current one, and when both are empty the text is left
        // as it was.
        if (language.equalsIgnoreCase("ar")) {
            if (!TextUtils.isEmpty(ApiLocalStore.getInstance(hostActivity).getDeliveryAddressAr()))
                txtViewDeliveryAddress.setText(ApiLocalStore.getInstance(hostActivity).getDeliveryAddressAr());
            else if (!TextUtils.isEmpty(ApiLocalStore.getInstance(hostActivity).getRestLocNameAr()))
                txtViewDeliveryAddress.setText(ApiLocalStore.getInstance(hostActivity).getRestLocNameAr());
        } else {
            if (!TextUtils.isEmpty(ApiLocalStore.getInstance(hostActivity).getDeliveryAddress()))
                txtViewDeliveryAddress.setText(ApiLocalStore.getInstance(hostActivity).getDeliveryAddress());
            else if (!TextUtils.isEmpty(ApiLocalStore.getInstance(hostActivity).getRestLocName()))
                txtViewDeliveryAddress.setText(ApiLocalStore.getInstance(hostActivity).getRestLocName());
        }

        // updateCart refreshes the cart bar from the database. The header style is applied now and
        // again one second later, together with updateHomeButton, which by then may see a
        // restaurantDetail that was still null at resume.
        updateCart();
        applyHeaderStyle();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applyHeaderStyle();
                updateHomeButton();
            }
        }, 1000);

    }

    @Override
    public void onStop() {
        super.onStop();
        refreshOnResume = true;
    }

    /**
     * setStatusBarColor needs API 21, hence the version check. Both steps are skipped when the
     * activity has no action bar.
     */
    public final void applyHeaderStyle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_header_background));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.restuarent_bg));
            }
        }
    }

    /**
     * The home button is shown only for section "1". Before the first reply restaurantDetail is
     * null and nothing changes.
     */
    public final void updateHomeButton() {
        if (imageViewRestaurant != null && restaurantDetail != null) {
            if (restaurantDetail.getSection().equalsIgnoreCase("1"))
                imageViewRestaurant.setVisibility(View.VISIBLE);
            else
                imageViewRestaurant.setVisibility(View.GONE);
        }
    }

    /**
     * The cart bar and the alarm reflect the whole cart, since getCartItemCount takes no
     * restaurant, while the cleanup at the end concerns only this restaurant. Cancelling before
     * scheduling re-arms the cart alarm on each call while items remain; an empty cart only
     * cancels it.
     */
    public final void updateCart() {
        new AppUtils();
        if (databaseHandler.cartDishTable.countAll() > 0) {
            AppUtils.getInstance().cancelCartAlarm((Context) this);
            AppUtils.getInstance().scheduleCartAlarm(this);
            viewHolder.cartLayout.setVisibility(View.VISIBLE);
            // The summary is read as a pair of strings: index 0 is the item count and index 1 is
            // the total, shown with three decimals.
            String[] countAmt = databaseHandler.cartDishTable.getCartSummary();
            if (Integer.parseInt(countAmt[0]) > 2) {
                viewHolder.txtViewItem.setText(String.format(getString(R.string.multi_item_count), countAmt[0]));
            } else {
                viewHolder.txtViewItem.setText(String.format(getString(R.string.multi_item_count), countAmt[0]));
            }
            viewHolder.txtViewPrice.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals((Object) countAmt[1])));
            // updateMinAmount runs only for a non-empty cart. The empty branch hides its warning
            // directly.
            updateMinAmount();
        } else {
            AppUtils.getInstance().cancelCartAlarm((Context) this);
            viewHolder.cartLayout.setVisibility(View.GONE);
            viewHolder.minAmount_tv.setVisibility(View.GONE);
        }

        // When this restaurant has no cart items left, its restaurant row and its stored delivery
        // fees and times are deleted, so these rows do not outlive its dishes.
        if (databaseHandler.cartDishTable.countByRestaurant(restaurantId) <= 0) {
            databaseHandler.restaurantCartTable.deleteByRestId(restaurantId);
            databaseHandler.restaurantDeliveryFeeTable.deleteByRestId(restaurantId);
            databaseHandler.restaurantDeliveryTimeTable.deleteByRestId(restaurantId);
        }
    }

    /**
     * The warning is hidden first and stays hidden before the reply or without a restaurant id.
     * Min order type 1 looks up a distance-based minimum through computeMinOrderAmount; every other
     * type uses the flat getMinOrderAmount.
     */
    public final void updateMinAmount() {
        viewHolder.minAmount_tv.setVisibility(View.GONE);
        if (TextUtils.isEmpty(restaurantId) || restaurantDetail == null) return;
        double cartAmount = databaseHandler.cartDishTable.getTotalPrice(restaurantId);
        String deliveryMinAmount;
        if (restaurantDetail.getMultiMoa() == 1) {
            deliveryMinAmount = computeMinOrderAmount();
        } else deliveryMinAmount = restaurantDetail.getMinOrder();
        try {
            // The warning shows only when this restaurant's cart is non-empty and below the
            // minimum. A cart of 2.5 against "3.000" shows both amounts with three decimals, and a
            // cart of 0 or 3.2 hides it. A minimum that does not parse as a number lands in the
            // catch and hides it.
            if (cartAmount != 0 && !(cartAmount >= Double.parseDouble(deliveryMinAmount))) {
                viewHolder.minAmount_tv.setVisibility(View.VISIBLE);
                viewHolder.minAmount_tv.setText(String.format(getString(R.string.minimum_order_amount_restaurant),
                        Utils.formatThreeDecimals(Double.valueOf(cartAmount)),
                        Utils.formatThreeDecimals((Object) deliveryMinAmount)));
            } else
                viewHolder.minAmount_tv.setVisibility(View.GONE);
        } catch (Exception e) {
            viewHolder.minAmount_tv.setVisibility(View.GONE);
        }
        // This runs after onJsonResponse wrote the reply's own minimum into the label, so the
        // label ends up showing the minimum computed here.
        txtViewMinOrder.setText(hostActivity.getResources().getString(R.string.min_order) + ": " + hostActivity.getResources().getString(R.string.omr) + " " + Utils.formatThreeDecimals((Object) deliveryMinAmount));
    }

    /**
     * Returns a minimum order amount, not a fee. The distance in km between the user and the
     * restaurant is looked up in restaurantMinOrderAmountTable, which onJsonResponse and
     * addDishToCart fill for type-1 restaurants.
     */
    public final String computeMinOrderAmount() {
        Location myLocation = new Location("");
        // Delivery coordinates win over current ones. When neither is stored, myLocation keeps the
        // 0,0 position that a new Location starts with.
        if (!TextUtils.isEmpty(ApiLocalStore.getInstance(hostActivity).getDeliveryAddressLat())) {
            myLocation.setLatitude(Double.valueOf(ApiLocalStore.getInstance(hostActivity).getDeliveryAddressLat()));
            myLocation.setLongitude(Double.valueOf(ApiLocalStore.getInstance(hostActivity).getDeliveryAddressLng()));
        } else if (!TextUtils.isEmpty(ApiLocalStore.getInstance(hostActivity).getRestLocLat())) {
            myLocation.setLatitude(Double.valueOf(ApiLocalStore.getInstance(hostActivity).getRestLocLat()));
            myLocation.setLongitude(Double.valueOf(ApiLocalStore.getInstance(hostActivity).getRestLocLng()));
        }

        Location restaurantLocation = new Location("");
        restaurantLocation.setLatitude(Double.valueOf(restaurantDetail.getLatitude()));
        restaurantLocation.setLongitude(Double.valueOf(restaurantDetail.getLongitude()));

        // distanceTo returns metres, so for example 2345 m becomes 2.345 km for the lookup.
        double distanceInMeters = myLocation.distanceTo(restaurantLocation);
        double distanceInKm = distanceInMeters / 1000;
        return databaseHandler.restaurantMinOrderAmountTable.getMinOrderAmount(restaurantDetail.getRestaurantId(), distanceInKm);
    }

    /**
     * Wires every static view once, from setupContent. hostActivity is assigned first because the
     * later steps and listeners use it.
     */
    public final void setupViews() {
        hostActivity = this;
        // -------------------- BottomSheetBehaviour -----------------------------
        parentContainer = findViewById(R.id.parent_container);
        // Blocking focus for all descendants stops a child from taking focus, which could
        // otherwise make the scroll container jump to that child.
        parentContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        customize_dim_tv.setVisibility(View.GONE);
        bottomSheet = findViewById(R.id.bottom_sheet);
        // The sheet starts hidden with a peek height equal to the screen height.
        // showCustomizationSheet also sets skipCollapsed, so the sheet moves between hidden and
        // expanded.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        ScreenUtils responsive = new ScreenUtils(this);
        bottomSheetBehavior.setPeekHeight(responsive.getScreenHeight());
        //-------------------------------------------------------------------------
        onSetupDone();

        locationLayout.setOnClickListener(view -> {
            Intent intent = new Intent(hostActivity, ChangeLocationActivity.class);
            startActivity(intent);
        });

        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fades the logo card as the app bar collapses. The bar's y runs from 0 down to minus its
        // total scroll range, so alpha = 1 + y / range goes from 1 to 0; for example, a range of
        // 300 and a y of -150 give 0.5.
        AppBarLayout.OnOffsetChangedListener listener = new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                float appBarY = appBarLayout.getY();
                float alpha;
                float scrolledFraction = appBarY / appBarLayout.getTotalScrollRange();


                alpha = 1f - -(scrolledFraction);

                cardViewLogo.setAlpha(alpha);
            }
        };
        appBarLayout.addOnOffsetChangedListener(listener);

        imageViewBack.setOnClickListener(v -> RestaurantDetailActivity.this.finish());
        imageViewRestaurant.setOnClickListener(v -> {
            Intent mIntent = new Intent(hostActivity, HomeActivity.class);
            mIntent.putExtra("type", "home");
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
        });

        linearLayoutFilter.setOnClickListener(v -> {
            showFilterDialog();
        });
        // The search screen receives the whole restaurantDetail, the distance and the veg state.
        // It returns under request code 120, so onActivityResult resyncs the dish counts.
        imageViewSearch.setOnClickListener(v -> {
            Intent intent = new Intent(hostActivity, SearchingItemActivity.class);
            intent.putExtra("dishes", restaurantDetail);
            intent.putExtra("distance", distance);
            intent.putExtra("isVegOnly", vegOnly);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 120);
        });

        // A preview opens only once the reply has arrived and only when it includes a logo.
        imgViewLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (restaurantDetail != null && !TextUtils.isEmpty(restaurantDetail.getLogo())) {
                    new AppUtils().showImageDialog(RestaurantDetailActivity.this, restaurantDetail.getLogo());
                }
            }
        });
    }

    /**
     * Applies the same rule as onJsonResponse: -1, or more than the delivery radius, is not
     * deliverable, and exactly on the radius is. With radius "5", 4.9 and 5 give true, while 5.1
     * and -1 give false. It needs restaurantDetail to be set.
     */
    public boolean isDeliverable() {
        return !(distance == -1 || distance > Double.parseDouble(restaurantDetail.getDeliveryRadius()));
    }

    /**
     * Handles only the "restaurant_details" reply. Other method types, an empty type and a null
     * response are ignored.
     */
    @Override
    public void onJsonResponse(JSONObject response, String method, String method_type) {
        if (response != null && !TextUtils.isEmpty(method_type)) {
            if (!method_type.equalsIgnoreCase("restaurant_details")) {
                return;
            }
            Gson gson = new Gson();
            // The raw text is stored alongside the parse so the veg switch can later rebuild the
            // full menu from it.
            restaurantJson = response.toString();
            restaurantDetail = gson.fromJson(response.toString(), RestaurantDetailBean.class);
            if (restaurantDetail != null) {
                // For type-1 minimums, the per-distance amounts are stored first, because
                // updateMinAmount below looks them up through computeMinOrderAmount.
                if (restaurantDetail.getMultiMoa() == 1) {
                    databaseHandler.restaurantMinOrderAmountTable.insertMinOrderAmounts(
                            restaurantDetail.getRestaurantId(), restaurantDetail.getMinOrderArr());
                }
            }
            updateHomeButton();
            // From here on, restaurantId is the id from the reply, and every cart query and
            // updateMinAmount use it.
            restaurantId = restaurantDetail.getRestaurantId();
            if (restaurantDetail != null) {
                ApiLocalStore.getInstance(hostActivity).setPaymentOptions(restaurantDetail.getPaymentOptions());
                ApiLocalStore.getInstance(hostActivity).setPackagingCharge(restaurantDetail.getPackagingCharge());
                ApiLocalStore.getInstance(hostActivity).setServiceCharge(restaurantDetail.getServiceCharge());
            }
            txtViewMinOrder.setText(hostActivity.getResources().getString(R.string.min_order) + ": " + hostActivity.getResources().getString(R.string.omr) + " " + restaurantDetail.getMinOrder());
            updateMinAmount();

            // The payment options and charges above, and a non-empty currency code, are written to
            // ApiLocalStore. An empty code leaves the stored currency as it was.
            if (!TextUtils.isEmpty(restaurantDetail.getCurrencyCode())) {
                ApiLocalStore.getInstance(this).setCurrencyCode(restaurantDetail.getCurrencyCode());
            }

            // Both images load 200 ms later, each with its own placeholder drawable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, imgViewHeader, restaurantDetail.getBackImage());
                }

            }, 200);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DaleelApplication.getInstance().loadImage(R.drawable.resturant_square, imgViewLogo, restaurantDetail.getLogo());
                }

            }, 200);
            txtRating.setText(Utils.formatOneDecimal(restaurantDetail.getRatings()));
            txtViewRestName.setText(restaurantDetail.getName());
            txtViewTagLine.setText(restaurantDetail.getTagLine());
            txtViewSubTitle.setText(restaurantDetail.getSubTitle());
            txtViewAddress.setText(restaurantDetail.getAddress());
            txtViewDeliveryTime.setText(String.format(getString(R.string.deliver_time), String.valueOf(restaurantDetail.getDeliveryTime())));
            // The distance arrives as a string. It feeds the deliverability check below,
            // isDeliverable, onResume and the search screen.
            distance = Double.valueOf(restaurantDetail.getUserDistance());

            // The opening time is shown only while the restaurant is closed (status 0) and only
            // when the reply includes one.
            if (restaurantDetail.getOpenNow() == 0) {

                if (restaurantDetail.getOpenTime() != null) {
                    txtOpenTime.setText(restaurantDetail.getOpenTime());
                    txtOpenTime.setVisibility(View.VISIBLE);
                } else {
                    txtOpenTime.setText("");
                    txtOpenTime.setVisibility(View.GONE);
                }
            } else {
                txtOpenTime.setText("");
                txtOpenTime.setVisibility(View.GONE);
            }

            // The veg switch row appears only for section "1" with veg type 1 or 2. Type 0,
            // unknown types and other sections hide it.
            String restaurantSection = restaurantDetail.getSection();
            if (restaurantSection.equalsIgnoreCase("1")) {
                int vegType = restaurantDetail.getVegType();
                switch (vegType) {
                    case 0:
                        veg_only_id.setVisibility(View.GONE);

                        break;
                    case 1:
                        veg_only_id.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        veg_only_id.setVisibility(View.VISIBLE);

                        break;
                    default:
                        veg_only_id.setVisibility(View.GONE);
                        break;
                }
            } else {
                veg_only_id.setVisibility(View.GONE);

            }
            menus = restaurantDetail.getMenu();
            if (distance == -1 || distance > Double.parseDouble(restaurantDetail.getDeliveryRadius())) {
                imgViewAddressCheck.setImageResource(R.drawable.cross);
                txtViewMinOrder.setVisibility(View.GONE);
            } else {
                imgViewAddressCheck.setImageResource(R.drawable.check_green);
                txtViewMinOrder.setVisibility(View.VISIBLE);
            }
            // Status badge: 0 shows the closed text, 2 shows the busy text, and any other value
            // hides it.
            if (restaurantDetail.getOpenNow() == 0) {
                textViewOpenClosed.setText(hostActivity.getResources().getString(R.string.closed));
                textViewOpenClosed.setVisibility(View.VISIBLE);
            } else if (restaurantDetail.getOpenNow() == 2) {
                textViewOpenClosed.setText(hostActivity.getResources().getString(R.string.busy));
                textViewOpenClosed.setVisibility(View.VISIBLE);
            } else {
                textViewOpenClosed.setText("");
                textViewOpenClosed.setVisibility(View.GONE);
            }
            // The live tracking icon and label appear only when the flag is exactly 1.
            if (restaurantDetail.getLiveTracking() == 1) {
                imgTracking.setVisibility(View.VISIBLE);
                txtViewLiveTracking.setVisibility(View.VISIBLE);
            } else {
                imgTracking.setVisibility(View.GONE);
                txtViewLiveTracking.setVisibility(View.GONE);
            }
            // The first list build for every reply is unfiltered, whatever the veg switch shows.
            // pendingShowAll lets that build's first layout apply the server's show-all flag.
            pendingShowAll = true;
            new FilterAsyncTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    //------------------------------------------------------------------------------------------------

    private class FilterAsyncTask extends AsyncTask<Void, Void, List<FilterBean>> {
        /**
         * Copy of the veg flag that drives this pass. It shadows the activity's field of the same
         * name.
         */
        public boolean vegOnly;

        public FilterAsyncTask(boolean vegOnly) {
            this.vegOnly = vegOnly;
        }

        /**
         * The background step runs rebuildFilterItems on a pool thread, reading cart quantities
         * and pruning menus. onPostExecute then refills filterItems with the returned entries and
         * turns the result into a new adapter on the UI thread.
         */
        @Override
        public List<FilterBean> doInBackground(Void... voids) {
            return rebuildFilterItems(vegOnly);
        }

        @Override
        public void onPostExecute(List<FilterBean> items) {
            super.onPostExecute(items);

            // A result that arrives after finish() is dropped without touching any views.
            if (isFinishing()) return;

            filterItems.clear();
            filterItems.addAll(items);

            // Every pass builds a fresh adapter from the edited menus and the open status, and it
            // replaces the previous one.
            dishAdapter = new RestaurantDishAdapter(hostActivity, menus, restaurantDetail.getOpenNow());

            dishAdapter.setRestaurantName(restaurantDetail.getName());
            dishAdapter.setVegFilter(restaurantDetail.getSection());

            recyclerViewItemsAdd.setAdapter(dishAdapter);
            // One-shot listener that removes itself on its first call. The first layout after the
            // adapter change dismisses the progress and, when the reply's show-all is "1", checks
            // the switch once; that runs myCheckChangeList and collapses the sections. Setting an
            // already checked switch fires no listener.
            recyclerViewItemsAdd.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    layoutReady = true;
                    runOnUiThread(() -> dismissProgress());

                    recyclerViewItemsAdd.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (pendingShowAll && restaurantDetail.getInitShowAll().equalsIgnoreCase("1")) {
                        pendingShowAll = false;
                        switchShowAll.setChecked(true);
                    }

                }
            });
            // The filter button reacts only when at least one menu kept some dishes.
            if (filterItems.size() > 0)
                linearLayoutFilter.setClickable(true);
            else linearLayoutFilter.setClickable(false);

        }
    }


    //--------------------------------------------------------------------------------------------

    public final List<FilterBean> rebuildFilterItems(boolean vegOnly) {
        // Writes each dish's cart quantity from the database onto the dish. With vegOnly it keeps
        // only dishes whose isVeg is 1: an emptied subcategory is removed, and a menu whose single
        // subcategory or plain dish list has no veg dish is removed. Each menu's filter label is
        // its kept dish count, and menus that end at 0 get no entry. The entries are returned for
        // onPostExecute to put in filterItems.
        List<FilterBean> items = new ArrayList<>();
        synchronized (RestaurantDetailActivity.this) {
            List<RestaurantDetailBean.Menu> menus = RestaurantDetailActivity.this.menus;
            for (int i = 0; i < menus.size(); i++) {
                int dishesSize = 0;
                FilterBean filterBean = new FilterBean();
                filterBean.setFilterId(menus.get(i).getCatName());

                if (menus.get(i).getSubcatCount() > 0) {

                    List<RestaurantDetailBean.Subcat> subCat = menus.get(i).getSubcats();
                    for (int j = 0; j < subCat.size(); j++) {
                        // A subcategory whose dish list is null is left untouched and adds nothing
                        // to the count.
                        if (subCat.get(j).getDishes() != null) {
                            List<RestaurantDetailBean.Dish> dishes = subCat.get(j).getDishes();
                            List<RestaurantDetailBean.Dish> temp = new ArrayList<>();
                            for (int k = 0; k < dishes.size(); k++) {
                                int cCount = databaseHandler.cartDishTable.sumQuantityByDish(restaurantId, "" + dishes.get(k).getItemId());
                                dishes.get(k).setSortIndex(cCount);
                                if (dishes.get(k).getVegStatus() == 1) {
                                    temp.add(dishes.get(k));
                                }
                            }
                            // Suppose S1 has two veg dishes and one non-veg dish, and S2 has only
                            // non-veg dishes. With vegOnly, S2 is removed, S1 keeps its two veg
                            // dishes and the label is "2". Without vegOnly, both lists stay as
                            // they are and the label counts every dish.
                            if (vegOnly) {
                                if (temp.size() == 0 && subCat.size() == 1) {
                                    try {
                                        menus.remove(i);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Stepping i back makes the loop's i++ land on the menu that
                                    // slid into the removed slot. Removing index 1 of [A,B,C] sets
                                    // i to 0, so the next pass handles C at index 1.
                                    i = i - 1;
                                } else if (temp.size() == 0) {
                                    Log.v("Before Remove : ", "i Value is : " + i + " and j value is : " + j);
                                    Log.v("Before Remove : ", "Size of subCat List " + menus.get(i).getSubcats().size());
                                    try {
                                        menus.get(i).getSubcats().remove(j);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The same step-back for subcategories: j - 1 followed by j++
                                    // revisits index j, which now holds the next subcategory.
                                    j = j - 1;
                                } else {
                                    dishesSize += temp.size();
                                    try {
                                        menus.get(i).getSubcats().get(j).setDishes(temp);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                dishesSize += dishes.size();
                                try {
                                    menus.get(i).getSubcats().get(j).setDishes(dishes);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                    }

                } else {
                    List<RestaurantDetailBean.Dish> dishes = menus.get(i).getDishes();
                    if (dishes != null) {
                        List<RestaurantDetailBean.Dish> temp = new ArrayList<>();
                        for (int k = 0; k < dishes.size(); k++) {
                            int cCount = databaseHandler.cartDishTable.sumQuantityByDish(restaurantId, "" + dishes.get(k).getItemId());
                            dishes.get(k).setSortIndex(cCount);
                            if (dishes.get(k).getVegStatus() == 1) {
                                temp.add(dishes.get(k));
                            }
                        }
                        // For a menu without subcategories, veg off keeps the full list. Veg on
                        // narrows the list to its veg dishes, and with none the whole menu is
                        // removed.
                        if (!vegOnly) {
                            dishesSize += dishes.size();
                            try {
                                menus.get(i).setDishes(dishes);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (temp.size() != 0) {
                            dishesSize += temp.size();
                            try {
                                menus.get(i).setDishes(temp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            //Skip above lines & remove item completely
                            try {
                                menus.remove(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            i = i - 1;
                        }
                    }

                }
                // The label carries the dish count as text, and only a positive count adds the
                // entry.
                filterBean.setFilterLabel("" + dishesSize);
                if (dishesSize > 0) {
                    items.add(filterBean);
                }
            }

        }
        return items;
    }

    //--------------------------------------------------------------------------------------------

    public void scrollToSection(int dishPosition) {
        // Marks the chosen filter entry as selected. Unless the position is a header, it collapses
        // the target menu's nested adapters before the posted runnable measures where to scroll.
        linearLayoutFilter.setVisibility(View.VISIBLE);
        for (int i = 0; i < filterItems.size(); i++) {
            filterItems.get(i).setClick(i == dishPosition);
        }

        // false while a section's inner adapter is not created yet; the scroll is then repeated
        boolean adaptersReady = true;
        if (!dishAdapter.isHeaderPosition(dishPosition)) {
            try {
                if (menus.get(dishPosition).getSubcatCount() > 0) {
                    List<RestaurantDetailBean.Subcat> subCat = menus.get(dishPosition).getSubcats();
                    // The main adapter collapses first. Then, except for best-seller menus, each
                    // subcategory parent of the first inner adapter collapses by index.
                    if (dishAdapter.adapters.get(dishPosition) instanceof RestaurantMainDishAdapter) {
                        ((RestaurantMainDishAdapter) dishAdapter.adapters.get(dishPosition)).collapseAllParents();
                    }
                    for (int j = 0; j < subCat.size(); j++) {
                        if (menus.get(dishPosition).getCatId() != 1) {
                            if (dishAdapter.adapters.get(dishPosition) instanceof RestaurantMainDishAdapter) {
                                RestaurantMainDishAdapter mainDishAdapter = (RestaurantMainDishAdapter) dishAdapter.adapters.get(dishPosition);
                                if (mainDishAdapter.adapters.get(0) instanceof RestaurantSubDishAdapter) {
                                    ((RestaurantSubDishAdapter) mainDishAdapter.adapters.get(0)).collapseParent(j);
                                } else if (mainDishAdapter.adapters.get(0) == null) {
                                    // A null first inner adapter means the subcategory list has
                                    // not been created yet, so the posted runnable calls
                                    // scrollToSection again.
                                    adaptersReady = false;
                                }
                            }

                        }

                    }

                } else {
                    if (menus.get(dishPosition).getDishes() != null) {
                        if (menus.get(dishPosition).getCatId() != 1) {
                            if (dishAdapter.adapters.get(dishPosition) instanceof RestaurantMainDishAdapter)
                                ((RestaurantMainDishAdapter) dishAdapter.adapters.get(dishPosition)).collapseAllParents();

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        final boolean finalAdaptersReady = adaptersReady;
        // This runs after the pending layout. newY adds the app bar's y, the y of child 4 of
        // nestedLinearLayout and the y of the list row at dishPosition; for example, 0 + 480 +
        // 1200 gives 1680. The view jumps fully up for an earlier section and fully down
        // otherwise, then smooth-scrolls to newY.
        nestedScrollView.post(() -> {
            newY = appBarLayout.getY() + nestedLinearLayout.getChildAt(4).getY() +
                    recyclerViewItemsAdd.getChildAt(dishPosition).getY();
            if (dishPosition < lastScrollPosition) {
                nestedScrollView.fullScroll(View.FOCUS_UP);
                nestedScrollView.smoothScrollTo(0, (int) newY);

            } else {

                nestedScrollView.fullScroll(View.FOCUS_DOWN);
                nestedScrollView.smoothScrollTo(0, (int) newY);
            }

            lastScrollPosition = dishPosition;
            // Repeats the whole method, including another post, until the inner adapters exist.
            if (!finalAdaptersReady)
                scrollToSection(dishPosition);
        });

        // The filter dialog closes right away, before the posted scroll runs.
        if (filterDialog != null && filterDialog.isShowing())
            filterDialog.dismiss();

    }


    /**
     * Returns true when getDishVariantCount reports more than one entry for this dish in this
     * restaurant's cart. A count of 2 gives true; 1 or 0 gives false.
     */
    public boolean hasMultipleOfDish(String dishId) {
        int count = databaseHandler.cartDishTable.countDishEntries(restaurantId, dishId);
        return count > 1;
    }

    /**
     * For a reply without an error, any non-empty message is shown as a toast and the progress
     * from setupContent is dismissed.
     */
    @Override
    public void onResponse2(final String message, final String method_type) {
        if (!TextUtils.isEmpty(message))
            Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
        dismissProgress();
    }

    /**
     * A failure dismisses the progress and, when an error object is given, shows its message in a
     * SingleActionDialog.
     */
    @Override
    public void onError2(Throwable error, String method_type) {
        dismissProgress();
        if (error != null) {
            new SingleActionDialog(hostActivity, error.getMessage(), true);
        }
    }

    //--------------------------------------------------------------------------------------------------

    public void showCustomizationSheet(Intent intent, RestaurantDetailBean.Dish dish, boolean loopCheck) {


        // Lists this dish's cart entries so their quantities can be changed or a new customization
        // started. The sheet, its behavior and all listeners are looked up and set again on each
        // call. Cart rows keep the dish id in their name, as the filter loop below shows.
        bottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setSkipCollapsed(true);
        RecyclerView customizationRepeatRecyclerView = bottomSheet.findViewById(R.id.customization_repeat_recylerview);
        customizationRepeatRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<CartDishBean> cartList = DatabaseHandler.getInstance(this).cartDishTable.getDishesWithType(restaurantDetail.getRestaurantId(), 0);
        CartDishBean cartDish = new CartDishBean();
        cartDish.setName("" + dish.getItemId());

        // The probe carries only the dish id in its name, so a match depends on
        // CartDishBean.equals. A result of -1 means no entry was found for this dish.
        int position = cartList.indexOf(cartDish);

        TextView restaurantName = bottomSheet.findViewById(R.id.rest_name_tv);
        if (restaurantDetail != null)
            restaurantName.setText(restaurantDetail.getName());

        // The dim overlay, the close icon and the new-customization action all hide the sheet. The
        // new-customization action also opens the customization screen with request code 110.
        customize_dim_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                customize_dim_tv.setVisibility(View.GONE);
            }
        });

        bottomSheet.findViewById(R.id.dish_new_customization_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                customize_dim_tv.setVisibility(View.GONE);
                startActivityForResult(intent, 110);
            }
        });

        bottomSheet.findViewById(R.id.imgViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                customize_dim_tv.setVisibility(View.GONE);
            }
        });

        // With no entry, the sheet stays hidden and the customization screen opens directly,
        // unless loopCheck is set. loopCheck is set when the sheet reopens itself after a removal,
        // so removing the last entry does not launch the screen.
        if (position == -1) {

            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            customize_dim_tv.setVisibility(View.GONE);
            if (!loopCheck)
                startActivityForResult(intent, 110);
            return;

        } else {
            List<CartDishBean> filteredCartList = new ArrayList<>();
            // Every cart row whose name equals the dish id, ignoring case, goes into the sheet;
            // null rows are skipped.
            for (CartDishBean cartItem : cartList) {
                if (cartItem != null && cartItem.getName().equalsIgnoreCase("" + dish.getItemId())) {
                    filteredCartList.add(cartItem);
                }
            }

            // A quantity change resyncs every dish count through syncDishQuantities, which already
            // calls updateCart, and then updateCart runs once more. A removal rebuilds the sheet
            // by calling this method with loopCheck true, which hides the sheet once the list is
            // empty.
            PreCheckoutSubItemListAdapter preCheckoutSubItemListAdapter = new PreCheckoutSubItemListAdapter(this, filteredCartList, restaurantDetail.getOpenNow(), restaurantDetail.getName(), restaurantDetail.getSection(), true, new PreCheckoutSubItemListAdapter.RepeatCustomizationListener() {
                @Override
                public void onQuantityChanged(int childPos, CartDishBean cartItem) {
                    syncDishQuantities();
                    updateCart();
                }

                @Override
                public void onItemRemoved() {
                    showCustomizationSheet(intent, dish, true);
                }
            });

            customizationRepeatRecyclerView.setAdapter(preCheckoutSubItemListAdapter);
            // An empty filtered list hides the sheet even though indexOf reported a match.
            if (filteredCartList.size() == 0) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                customize_dim_tv.setVisibility(View.GONE);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                customize_dim_tv.setVisibility(View.VISIBLE);
            }

        }

        // Keeps the dim overlay in step with drags, visible only while the sheet is expanded.
        // setBottomSheetCallback replaces any callback set by an earlier call.
        final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    customize_dim_tv.setVisibility(View.VISIBLE);
                } else
                    customize_dim_tv.setVisibility(View.GONE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (slideOffset == -1)
                    customize_dim_tv.setVisibility(View.GONE);
            }
        };

        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
    }

    /**
     * Empty hook that setupViews calls after preparing the bottom sheet.
     */
    public final void onSetupDone() {
    }

    /**
     * Public entry point with loopCheck false. A dish with no cart entry therefore opens the
     * customization screen at once.
     */
    public void showCustomization(Intent intent, RestaurantDetailBean.Dish dish) {
        showCustomizationSheet(intent, dish, false);
    }

    /**
     * A positive cart count writes the restaurant and the dish. A count of zero or less deletes
     * the dish's rows and its customization values. updateCart runs in both cases.
     */
    public void addDishToCart(RestaurantDetailBean.Dish dish) {
        if (dish.getSortIndex() > 0) {

            // An existing restaurant row is updated and its fees and times are replaced (deleted,
            // then inserted) with this reply's values. The per-distance minimum amounts are
            // refreshed only for min order type 1. A new restaurant is inserted together with its
            // fees and times.
            if (databaseHandler.restaurantCartTable.countByRestId(restaurantId) > 0) {
                databaseHandler.restaurantCartTable.updateRestaurant(restaurantId, restaurantDetail);
                databaseHandler.restaurantDeliveryFeeTable.deleteByRestId(restaurantId);
                databaseHandler.restaurantDeliveryTimeTable.deleteByRestId(restaurantId);

                databaseHandler.restaurantDeliveryFeeTable.insertDeliveryFees(restaurantId, restaurantDetail.getRestaurantDeliveryFee());
                databaseHandler.restaurantDeliveryTimeTable.insertDeliveryTimes(restaurantId, restaurantDetail.getRestaurantDeliveryTime());
                if (restaurantDetail.getMultiMoa() == 1) {

                    databaseHandler.restaurantMinOrderAmountTable.deleteByRestId(restaurantId);
                    databaseHandler.restaurantMinOrderAmountTable.insertMinOrderAmounts(restaurantId, restaurantDetail.getMinOrderArr());

                }
            } else {
                databaseHandler.restaurantCartTable.insertRestaurant(restaurantId, restaurantDetail);

                databaseHandler.restaurantDeliveryFeeTable.insertDeliveryFees(restaurantId, restaurantDetail.getRestaurantDeliveryFee());
                databaseHandler.restaurantDeliveryTimeTable.insertDeliveryTimes(restaurantId, restaurantDetail.getRestaurantDeliveryTime());
                if (restaurantDetail.getMultiMoa() == 1) {

                    databaseHandler.restaurantMinOrderAmountTable.insertMinOrderAmounts(restaurantId, restaurantDetail.getMinOrderArr());
                }
            }

            String dishId = dish.getItemId() + "";

            dish.setCustomizable("1");
            if (dish.getCustomizable() == 1) {
                // For each selected customization value not yet stored for this restaurant, dish,
                // customization id and value id, a row goes into cartCustomizationValueTable. In
                // both cases the value id and its customization id are appended to the lists, each
                // followed by a comma.
                StringBuilder customizationValueIds = new StringBuilder();
                StringBuilder customizationIds = new StringBuilder();
                //Add to Cart
                for (int c = 0; c < dish.getCustomisationDetails().size(); c++) {
                    RestaurantDetailBean.CustomisationDetail customisationDetail = dish.getCustomisationDetails().get(c);
                    for (int cv = 0; cv < customisationDetail.getValues().size(); cv++) {
                        RestaurantDetailBean.Value customisationValue = customisationDetail.getValues().get(cv);
                        if (customisationValue.getSelected() && databaseHandler.cartCustomizationValueTable.countValue(restaurantId, dishId, "" + customisationValue.getValueId(),""+customisationValue.getFinalId()) <= 0) {
                            //Add to cart_customization_value_table
                            databaseHandler.cartCustomizationValueTable.insertValue(restaurantId, customisationDetail.getCustomisationId() + "", dishId, customisationValue.getValueId() + "",
                                    customisationValue.getAddOnPrice() + "", customisationValue.getValueName(), customisationDetail.getMultiselect() + "",
                                    customisationDetail.getCustomisationName(), customisationValue.getCount() + "", customisationDetail.getLimit() + "",
                                    ""+customisationValue.getFinalId()
                            );

                            customizationValueIds.append(customisationValue.getFinalId()).append(",");
                            customizationIds.append(customisationValue.getValueId()).append(",");
                        } else if (customisationValue.getSelected()) {
                            customizationValueIds.append(customisationValue.getFinalId()).append(",");
                            customizationIds.append(customisationValue.getValueId()).append(",");
                        }
                    }
                }

                // The trailing comma is cut: values 7 and 9 of customization 3 give custIds "3,3"
                // and custValIds "7,9". When nothing is selected, both are empty strings.
                String custIds = customizationIds.toString().trim();
                if (custIds.endsWith(",")) {
                    custIds = custIds.substring(0, custIds.length() - 1);
                }


                if (!TextUtils.isEmpty(custIds)) {
                    List<String> custIdList = Arrays.asList(custIds);
                    Collections.sort(custIdList);
                    dish.setExtraInfo(TextUtils.join(",", custIdList));
                } else
                    dish.setExtraInfo(custIds);


                String custValIds = customizationValueIds.toString().trim();
                if (custValIds.endsWith(",")) {
                    custValIds = custValIds.substring(0, custValIds.length() - 1);
                }

                if (!TextUtils.isEmpty(custValIds)) {
                    List<String> custValIdList = Arrays.asList(custValIds);
                    Collections.sort(custValIdList);
                    dish.setExtraDetail((TextUtils.join(",", custValIdList)));
                } else dish.setExtraDetail(custValIds);
                // Dish rows are keyed by restaurant, dish and value-id string. The same
                // combination updates its row, and a different combination inserts another row for
                // the same dish.
                if (databaseHandler.cartDishTable.countCustomised(restaurantId, dishId, custValIds) > 0) {
                    databaseHandler.cartDishTable.adjustDishQuantity(restaurantId, dish);

                } else {
                    // a new combination goes in once, whatever the dish's count over its others
                    dish.setSortIndex(1);
                    databaseHandler.cartDishTable.insertDish(restaurantId, dish);
                }
            } else {
                if (databaseHandler.cartDishTable.countByDish(restaurantId, dishId) > 0) {
                    // update
                    databaseHandler.cartDishTable.adjustDishQuantity(restaurantId, dish);

                } else {
                    // insert
                    databaseHandler.cartDishTable.insertDish(restaurantId, dish);
                }
            }
        } else {
            // Removes every customization value and every dish row stored under this dish id for
            // this restaurant.
            databaseHandler.cartCustomizationValueTable.deleteForDish(restaurantId, dish.getItemId() + "");
            databaseHandler.cartDishTable.deleteDish(restaurantId, dish.getItemId() + "");
        }
        updateCart();
    }

    /**
     * Refreshes the cart bar, then copies each dish's quantity from the database onto menus and
     * notifies only the rows whose quantity changed. Header positions are skipped, and nothing
     * happens when menus is null. Best-seller menus refresh the whole bestSellerAdapter; the
     * others go through the menu's RestaurantMainDishAdapter to its first inner adapter.
     */
    public final void syncDishQuantities() {
        updateCart();
        if (menus == null) return;
        for (int i = 0; i < menus.size(); i++) {
            if (!dishAdapter.isHeaderPosition(i)) {
                if (menus.get(i).getSubcatCount() > 0) {
                    List<RestaurantDetailBean.Subcat> subCat = menus.get(i).getSubcats();

                    for (int j = 0; j < subCat.size(); j++) {
                        List<RestaurantDetailBean.Dish> dishes = subCat.get(j).getDishes();
                        if (dishes == null) continue;
                        boolean doUpdate = false;
                        List<Integer> changedIndexList = new ArrayList<>();
                        for (int k = 0; k < dishes.size(); k++) {
                            int oldCount = dishes.get(k).getSortIndex();
                            int newCount = databaseHandler.cartDishTable.sumQuantityByDish(restaurantId, "" + dishes.get(k).getItemId());
                            dishes.get(k).setSortIndex(newCount);
                            // If the dish at index 2 goes from 1 to 2, index 2 is recorded. The
                            // notify loop then calls notifyChildChanged(j, 2) or
                            // notifyItemChanged(2), depending on the inner adapter's type.
                            if (oldCount != newCount) {
                                doUpdate = true;
                                changedIndexList.add(k);
                            }
                        }
                        menus.get(i).getSubcats().get(j).setDishes(dishes);

                        // Nothing is notified when no count in this subcategory changed.
                        if (doUpdate) {
                            if (menus.get(i).getCatId() == 1) {
                                dishAdapter.bestSellerAdapter.notifyDataSetChanged();
                            } else {
                                for (int notifyPos = 0; notifyPos < changedIndexList.size(); notifyPos++) {
                                    if (dishAdapter.adapters.get(i) instanceof RestaurantMainDishAdapter) {
                                        RestaurantMainDishAdapter mainDishAdapter = (RestaurantMainDishAdapter) dishAdapter.adapters.get(i);
                                        if (mainDishAdapter.adapters.get(0) instanceof RestaurantSubDishAdapter) {
                                            ((RestaurantSubDishAdapter) mainDishAdapter.adapters.get(0)).notifyChildChanged(j, changedIndexList.get(notifyPos));
                                        } else if (mainDishAdapter.adapters.get(0) instanceof RestaurantSubDishNoParentAdapter) {
                                            ((RestaurantSubDishNoParentAdapter) mainDishAdapter.adapters.get(0)).notifyItemChanged(changedIndexList.get(notifyPos));
                                        }
                                    }

                                }

                            }

                        }
                    }

                } else {
                    if (menus.get(i).getDishes() != null) {
                        List<RestaurantDetailBean.Dish> dishes = menus.get(i).getDishes();
                        boolean doUpdate = false;
                        List<Integer> changedIndexList = new ArrayList<>();
                        for (int k = 0; k < dishes.size(); k++) {
                            int oldCount = dishes.get(k).getSortIndex();
                            int newCount = databaseHandler.cartDishTable.sumQuantityByDish(restaurantId, "" + dishes.get(k).getItemId());
                            dishes.get(k).setSortIndex(newCount);
                            if (oldCount != newCount) {
                                doUpdate = true;
                                changedIndexList.add(k);
                            }
                        }
                        menus.get(i).setDishes(dishes);

                        if (doUpdate) {
                            if (menus.get(i).getCatId() == 1) {
                                dishAdapter.bestSellerAdapter.notifyDataSetChanged();
                            } else {
                                for (int notifyPos = 0; notifyPos < changedIndexList.size(); notifyPos++) {
                                    if (dishAdapter.adapters.get(i) instanceof RestaurantMainDishAdapter) {
                                        RestaurantMainDishAdapter mainDishAdapter = (RestaurantMainDishAdapter) dishAdapter.adapters.get(i);
                                        if (mainDishAdapter.adapters.get(0) instanceof RestaurantSubDishAdapter) {
                                            RestaurantSubDishAdapter subDishAdapter = ((RestaurantSubDishAdapter) mainDishAdapter.adapters.get(0));
                                            // For menus without subcategories, the parent index
                                            // passed is the inner adapter's last parent, size - 1.
                                            subDishAdapter.notifyChildChanged(subDishAdapter.getParentList().size() - 1, changedIndexList.get(notifyPos));
                                        } else if (mainDishAdapter.adapters.get(0) instanceof RestaurantSubDishNoParentAdapter) {
                                            ((RestaurantSubDishNoParentAdapter) mainDishAdapter.adapters.get(0)).notifyItemChanged(changedIndexList.get(notifyPos));

                                        }
                                    }

                                }

                            }

                        }

                    }

                }
            }
        }
    }

    /**
     * A request-110 result carries menuPosition, parentPosition and childPosition, each 0 when
     * absent, plus the updated dish. For example, 2, 1, 0 replaces menus[2].subcats[1].dishes[0],
     * or menus[2].dishes[0] for a menu without subcategories. The dish is then written through
     * addDishToCart and passed to the adapter with updateMenus.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshOnResume = true;
        if (resultCode == RESULT_OK && data != null && requestCode == 110) {
            int position = data.getIntExtra("menuPosition", 0);
            int subPosition = data.getIntExtra("parentPosition", 0);
            int pos = data.getIntExtra("childPosition", 0);
            RestaurantDetailBean.Dish updatedDish = (RestaurantDetailBean.Dish) data.getSerializableExtra("updatedDishList");
            boolean doUpdate;
            List<Integer> changedIndexList;
            // A menu position outside menus skips the replacement, but the count resync below
            // still runs.
            if (menus != null && position < menus.size()) {
                if (menus.get(position).getSubcatCount() > 0) {
                    menus.get(position).getSubcats().get(subPosition).getDishes().set(pos, updatedDish);
                    addDishToCart(updatedDish);
                } else {
                    menus.get(position).getDishes().set(pos, updatedDish);
                    addDishToCart(updatedDish);
                }
                dishAdapter.updateMenus(menus, position, pos, subPosition);
            }

            // Same resync as syncDishQuantities, minus its leading updateCart, which addDishToCart
            // has already run.
            if (menus != null) {
                for (int i = 0; i < menus.size(); i++) {
                    if (!dishAdapter.isHeaderPosition(i)) {
                        if (menus.get(i).getSubcatCount() > 0) {
                            List<RestaurantDetailBean.Subcat> subCat = menus.get(i).getSubcats();

                            for (int j = 0; j < subCat.size(); j++) {
                                List<RestaurantDetailBean.Dish> dishes = subCat.get(j).getDishes();
                                if (dishes == null) continue;
                                doUpdate = false;
                                changedIndexList = new ArrayList<>();
                                for (int k = 0; k < dishes.size(); k++) {
                                    int oldCount = dishes.get(k).getSortIndex();
                                    int newCount = databaseHandler.cartDishTable.sumQuantityByDish(restaurantId, "" + dishes.get(k).getItemId());
                                    dishes.get(k).setSortIndex(newCount);
                                    if (oldCount != newCount) {
                                        doUpdate = true;
                                        changedIndexList.add(k);
                                    }
                                }
                                menus.get(i).getSubcats().get(j).setDishes(dishes);

                                if (doUpdate) {
                                    if (menus.get(i).getCatId() == 1) {
                                        dishAdapter.bestSellerAdapter.notifyDataSetChanged();
                                    } else {
                                        for (int notifyPos = 0; notifyPos < changedIndexList.size(); notifyPos++) {
                                            if (dishAdapter.adapters.get(i) instanceof RestaurantMainDishAdapter) {
                                                RestaurantMainDishAdapter mainDishAdapter = (RestaurantMainDishAdapter) dishAdapter.adapters.get(i);
                                                if (mainDishAdapter.adapters.get(0) instanceof RestaurantSubDishAdapter) {
                                                    ((RestaurantSubDishAdapter) mainDishAdapter.adapters.get(0)).notifyChildChanged(j, changedIndexList.get(notifyPos));
                                                } else if (mainDishAdapter.adapters.get(0) instanceof RestaurantSubDishNoParentAdapter) {
                                                    ((RestaurantSubDishNoParentAdapter) mainDishAdapter.adapters.get(0)).notifyItemChanged(changedIndexList.get(notifyPos));
                                                }
                                            }

                                        }

                                    }

                                }
                            }

                        } else {
                            if (menus.get(i).getDishes() != null) {
                                List<RestaurantDetailBean.Dish> dishes = menus.get(i).getDishes();
                                doUpdate = false;
                                changedIndexList = new ArrayList<>();
                                for (int k = 0; k < dishes.size(); k++) {
                                    int oldCount = dishes.get(k).getSortIndex();
                                    int newCount = databaseHandler.cartDishTable.sumQuantityByDish(restaurantId, "" + dishes.get(k).getItemId());
                                    dishes.get(k).setSortIndex(newCount);
                                    if (oldCount != newCount) {
                                        doUpdate = true;
                                        changedIndexList.add(k);
                                    }
                                }
                                menus.get(i).setDishes(dishes);

                                if (doUpdate) {
                                    if (menus.get(i).getCatId() == 1) {
                                        dishAdapter.bestSellerAdapter.notifyDataSetChanged();
                                    } else {
                                        for (int notifyPos = 0; notifyPos < changedIndexList.size(); notifyPos++) {
                                            if (dishAdapter.adapters.get(i) instanceof RestaurantMainDishAdapter) {

                                                RestaurantMainDishAdapter mainDishAdapter = (RestaurantMainDishAdapter) dishAdapter.adapters.get(i);
                                                if (mainDishAdapter.adapters.get(0) instanceof RestaurantSubDishAdapter) {

                                                    RestaurantSubDishAdapter subDishAdapter = ((RestaurantSubDishAdapter) mainDishAdapter.adapters.get(0));
                                                    subDishAdapter.notifyChildChanged(subDishAdapter.getParentList().size() - 1, changedIndexList.get(notifyPos));
                                                } else if (mainDishAdapter.adapters.get(0) instanceof RestaurantSubDishNoParentAdapter) {
                                                    ((RestaurantSubDishNoParentAdapter) mainDishAdapter.adapters.get(0)).notifyItemChanged(changedIndexList.get(notifyPos));

                                                }
                                            }

                                        }

                                    }

                                }

                            }

                        }
                    }
                }
            }

        }
        // Request 120 (pre-checkout or search) only resyncs counts here; a request-110 result was
        // handled above.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110:
                    break;
                case 120:
                    syncDishQuantities();
                    break;
            }
        }

        switch (requestCode) {
            case 110:
                refreshOnResume = false;

                break;
            case 120:
                refreshOnResume = false;


                break;

        }
    }

    /**
     * Besides answering, this collapses the sections as a side effect: main adapters always,
     * subcategory parents except in best-seller menus. It returns true when any non-header menu
     * has at least one subcategory, so [plain menu, menu with 2 subcategories] gives true and
     * all-plain menus give false.
     */
    public final boolean hasSections() {
        boolean doSync = false;

        for (int i = 0; i < menus.size(); i++) {
            if (!dishAdapter.isHeaderPosition(i)) {
                if (menus.get(i).getSubcatCount() > 0) {
                    List<RestaurantDetailBean.Subcat> subCat = menus.get(i).getSubcats();
                    if (dishAdapter.adapters.get(i) instanceof RestaurantMainDishAdapter) {
                        ((RestaurantMainDishAdapter) dishAdapter.adapters.get(i)).collapseAllParents();
                    }
                    for (int j = 0; j < subCat.size(); j++) {
                        if (menus.get(i).getCatId() != 1) {
                            if (dishAdapter.adapters.get(i) instanceof RestaurantMainDishAdapter) {
                                RestaurantMainDishAdapter mainDishAdapter = (RestaurantMainDishAdapter) dishAdapter.adapters.get(i);
                                if (mainDishAdapter.adapters.get(0) instanceof RestaurantSubDishAdapter) {
                                    ((RestaurantSubDishAdapter) mainDishAdapter.adapters.get(0)).collapseAllParents();
                                }

                            }

                        }
                        doSync = true;

                    }

                } else {
                    if (menus.get(i).getDishes() != null) {
                        if (menus.get(i).getCatId() != 1) {
                            if (dishAdapter.adapters.get(i) instanceof RestaurantMainDishAdapter)
                                ((RestaurantMainDishAdapter) dishAdapter.adapters.get(i)).collapseAllParents();

                        }
                    }
                }
            }
        }
        return doSync;
    }

    /**
     * Touches only menus with subcategories. Their main adapter collapses and, except in
     * best-seller menus, so do their subcategory parents.
     */
    public final void collapseSections() {
        for (int i = 0; i < menus.size(); i++) {
            if (!dishAdapter.isHeaderPosition(i)) {
                if (menus.get(i).getSubcatCount() > 0) {
                    List<RestaurantDetailBean.Subcat> subCat = menus.get(i).getSubcats();
                    if (dishAdapter.adapters.get(i) instanceof RestaurantMainDishAdapter) {
                        ((RestaurantMainDishAdapter) dishAdapter.adapters.get(i)).collapseAllParents();
                    }

                    for (int j = 0; j < subCat.size(); j++) {
                        if (menus.get(i).getCatId() != 1) {
                            if (dishAdapter.adapters.get(i) instanceof RestaurantMainDishAdapter) {
                                RestaurantMainDishAdapter mainDishAdapter = (RestaurantMainDishAdapter) dishAdapter.adapters.get(i);
                                if (mainDishAdapter.adapters.get(0) instanceof RestaurantSubDishAdapter) {
                                    ((RestaurantSubDishAdapter) mainDishAdapter.adapters.get(0)).collapseAllParents();
                                }

                            }

                        }

                    }

                }
            }
        }
    }

    /**
     * The mirror of the collapse: main adapters expand, subcategory parents expand except in
     * best-seller menus, and plain menus with dishes expand unless they are best-seller menus.
     */
    public final void expandSections() {
        for (int i = 0; i < menus.size(); i++) {
            if (!dishAdapter.isHeaderPosition(i)) {
                if (menus.get(i).getSubcatCount() > 0) {
                    List<RestaurantDetailBean.Subcat> subCat = menus.get(i).getSubcats();

                    if (dishAdapter.adapters.get(i) instanceof RestaurantMainDishAdapter) {
                        ((RestaurantMainDishAdapter) dishAdapter.adapters.get(i)).expandAllParents();
                    }
                    for (int j = 0; j < subCat.size(); j++) {
                        if (menus.get(i).getCatId() != 1) {
                            if (dishAdapter.adapters.get(i) instanceof RestaurantMainDishAdapter) {
                                RestaurantMainDishAdapter mainDishAdapter = (RestaurantMainDishAdapter) dishAdapter.adapters.get(i);
                                if (mainDishAdapter.adapters.get(0) instanceof RestaurantSubDishAdapter) {
                                    ((RestaurantSubDishAdapter) mainDishAdapter.adapters.get(0)).expandAllParents();
                                }

                            }

                        }

                    }

                } else {
                    if (menus.get(i).getDishes() != null) {
                        if (menus.get(i).getCatId() != 1) {
                            if (dishAdapter.adapters.get(i) instanceof RestaurantMainDishAdapter) {
                                ((RestaurantMainDishAdapter) dishAdapter.adapters.get(i)).expandAllParents();
                            }
                        }
                    }
                }
            }
        }
    }
}
