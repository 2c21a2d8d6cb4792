/*
 * Shows the restaurant landing screen: a banner carousel, a list of restaurant blocks and, when a
 * stored flag allows it, a second delivery tab, all fetched from the web service with the current
 * filters and location. loadRestaurants sends the main request; onJsonResponse parses the reply,
 * fills the banner pager and block list, and may chain a second request whose reply fills the
 * delivery list. The filter dialog writes the filter fields that both requests read. The location
 * flow (permission, settings check, one fix, reverse lookup) stores coordinates and a place name
 * in ApiLocalStore and raises a changed flag, which onResume consumes to reload. onCreateView
 * inflates and wires the view once and reuses it later; a full-screen advert dialog can send the
 * user to other screens.
 */
package com.obvolin.infoline.fragments.restaurant.customer;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.SearchResultActivity;
import com.obvolin.infoline.activity.restaurant.customer.MultiBranchListActivity;
import com.obvolin.infoline.activity.restaurant.customer.PreCheckoutActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.adapters.restaurants.customer.RestaurantDaleelDeliveryhomeAdapter;
import com.obvolin.infoline.adapters.restaurants.customer.RestaurantsBlockAdapter;
import com.obvolin.infoline.adapters.restaurants.customer.RestaurantsBlockBannerAdapter;
import com.obvolin.infoline.customview.AutoScrollViewPager;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.fragments.LandingPageFragment;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeHomeListFragment;
import com.obvolin.infoline.fragments.restaurantnew.customer.RestaurantsListFragmentNew;
import com.obvolin.infoline.interfaces.LocationDialogListener;
import com.obvolin.infoline.models.restaurant.SkipAdvtVO;
import com.obvolin.infoline.models.restaurant.resto_block.RestaurantBlockItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.CirclePageIndicator;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Casts its activity to HomeActivity in several places, so it can only be hosted by that activity.
 * The request helpers, progress dialog, language, login state, location label and shared dialog
 * field it uses are not declared here and come from BaseFragment.
 */
public class RestaurantsListFragment extends BaseFragment {

    /**
     * Empty-state text shared by both lists. Its visibility follows whichever response or tab
     * click ran last, so it can describe the hidden list until a tab is tapped.
     */
    @BindView(R.id.no_restaurants_found)
    public TextView no_restaurants_found;


    /**
     * List of restaurant blocks shown under the "All" tab, filled from the main response.
     */
    @BindView(R.id.restaurantBlockList)
    public RecyclerView restaurantBlockList;

    /**
     * List for the delivery tab, filled only from the chained delivery response.
     */
    @BindView(R.id.restaurantDaleelDeliveryList)
    public RecyclerView restaurantDaleelDeliveryList;

    /**
     * Holds both lists, whose own nested scrolling is switched off in onCreateView so that this
     * view does all the scrolling.
     */
    @BindView(R.id.nestedScroll)
    public NestedScrollView nestedScroll;
    @BindView(R.id.txtViewItem)
    public TextView txtViewItem;
    @BindView(R.id.txtViewPrice)
    public TextView txtViewPrice;
    @BindView(R.id.txtViewCart)
    public TextView txtViewCart;
    @BindView(R.id.txtViewFilter)
    public TextView txtViewFilter;
    @BindView(R.id.txtViewChargeLine)
    public TextView txtViewChargeLine;
    /**
     * Cart bar, shown only while the cart table has at least one row; tapping it opens checkout or
     * the login dialog.
     */
    @BindView(R.id.cartLayout)
    public LinearLayout cartLayout;

    /**
     * Divider shown and hidden together with the filter button, according to the showFilter value
     * of the main response.
     */
    @BindView(R.id.lightGrey_line)
    public View lightGrey_line;
    @BindView(R.id.txtAll)
    public TextView txtAll;
    @BindView(R.id.txtDaleelDelivery)
    public TextView txtDaleelDelivery;
    /**
     * Tab strip for switching between the two lists, visible only when the stored delivery flag is
     * "1".
     */
    @BindView(R.id.rest_tab_layout)
    public LinearLayout rest_tab_layout;

    /**
     * contentUnbinder is replaced on every bind and is the only one released in onDestroyView;
     * viewUnbinder holds the second bind made at the end of onCreateView.
     */
    public Unbinder contentUnbinder, viewUnbinder;



    /**
     * Banner container, hidden when the main response reports zero banners.
     */
    @BindView(R.id.bannerLayout)
    public FrameLayout bannerLayout;

    /**
     * Cached inflated view, kept across onCreateView calls so the screen is not rebuilt or
     * reloaded when the fragment returns from the back stack.
     */
    public View rootView;

    @BindView(R.id.edtTextSearch)
    public TextView edtTextSearch;
    @BindView(R.id.imgViewMike)
    public ImageView imgViewMike;

    /**
     * Drop-down filled from HomeActivity.pendingStringPairs, with the label picked by language.
     */
    @BindView(R.id.spinner)
    public AppCompatSpinner spinner;

    /**
     * Only ever set to false in this class, when the location header is tapped.
     */
    public boolean shouldRefresh = false;

    /**
     * Food type sent as "type": "0", "1" or "2", matching the first, second and third radio
     * buttons of the filter dialog. The default "2" is the third button.
     */
    public String foodTypeFilter = "2";
    /**
     * Sort order sent as "sort", "1" to "7", where value n matches radio child n-1 in the dialog.
     * The default "7" is the last button, the one the reset button restores.
     */
    public String sortFilter = "7";
    /**
     * Each of these four is "1" while its checkbox is ticked and "" otherwise. An empty value is
     * left out of both requests, so the server only sees the filters that are on.
     */
    public String freeDeliveryFilter = "";
    public String offersFilter = "";
    public String creditCardFilter = "";
    public String cashPaymentFilter = "";

    /**
     * Client and settings objects are created again on each onLocationChanged call; the earlier
     * callback is removed first so that two callbacks never run at once.
     */
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;
    public LocationCallback locationCallback;
    /**
     * Last fix delivered to the callback; only read inside it.
     */
    public Location lastLocation;
    /**
     * Coordinates as strings. loadRestaurants overwrites them from the stored restaurant location,
     * and the location callback overwrites them with a fresh fix.
     */
    public String latitude, longitude;
    /**
     * Row counts from the last main and delivery responses. The tab click handlers read them to
     * decide whether to show the empty-state text.
     */
    public int blockTotal, deliveryTotal;

    /**
     * Auto-scrolling pager for the banners; rotated 180 degrees for Arabic so it runs right to
     * left.
     */
    @BindView(R.id.vp_banner_items)
    public AutoScrollViewPager vp_banner_items;

    @BindView(R.id.view_pager_indicator)
    public CirclePageIndicator view_pager_indicator;


    /**
     * Adverts handed in through setSkipAdverts. Only the first element is ever shown or acted on.
     */
    public List<SkipAdvtVO> skipAdverts;

    /**
     * Image options built each time the advert dialog opens.
     */
    public DisplayImageOptions imageOptions;


    /**
     * Public no-argument constructor, which Android needs to recreate the fragment after a
     * configuration change or process restart.
     */
    public RestaurantsListFragment() {

    }

    /**
     * Sends the main restaurant request. Coordinates are read from the stored restaurant location
     * each time, so a new device fix only counts after onJsonResponse has stored it under those
     * keys.
     */
    public void loadRestaurants() {

        latitude = ApiLocalStore.getInstance(activity).getRestLocLat();
        longitude = ApiLocalStore.getInstance(activity).getRestLocLng();

        // When offline nothing is sent, no dialog appears and the lists keep their current
        // content.
        if (checkInternet()) {
            // The progress dialog is shown only when a request goes out.
            showProgressDialog();

            // latitude, longitude, language and the two required filters are always sent, even
            // when a stored coordinate is empty.
            HashMap<String, String> params = new HashMap<>();
            params.put("devLoctnLatd", latitude);
            params.put("devLoctnLongtd", longitude);
            params.put("language", language);
            params.put("type", foodTypeFilter);
            params.put("sort", sortFilter);

            // Optional filters are added only when switched on, so turning one off removes its key
            // rather than sending an empty value.
            if (!freeDeliveryFilter.isEmpty()) {
                params.put("free_deli", freeDeliveryFilter);
            }
            if (!offersFilter.isEmpty()) {
                params.put("offers", offersFilter);
            }
            if (!creditCardFilter.isEmpty()) {
                params.put("credit_card", creditCardFilter);
            }
            if (!cashPaymentFilter.isEmpty()) {
                params.put("cash_payment", cashPaymentFilter);
            }

            // The tag "category" matches neither named branch of onJsonResponse, so the reply is
            // handled by its final else branch, which fills banners and blocks.
            sendRequestSilently("https://www.directory.example/webservice/restaurant_home2", params, "category");
        }

    }

    /**
     * Refreshes the cart bar from the local database. It is called from onResume, so changes made
     * on checkout or detail screens show up when the user comes back.
     */
    public final void updateCartSummary() {
        DatabaseHandler db = DatabaseHandler.getInstance(activity);

        // With no cart rows the bar is hidden and its labels keep their old text.
        if (db.cartDishTable.countAll() > 0) {
            cartLayout.setVisibility(View.VISIBLE);

            // summary[0] is the item count and summary[1] the total price, both as strings. A
            // non-numeric count makes Integer.parseInt throw NumberFormatException.
            String[] summary = db.cartDishTable.getCartSummary();
            // Count "3" goes above 2 and uses multi_item_count; counts "1" and "2" use item_count.
            if (Integer.parseInt(summary[0]) > 2) {
                txtViewItem.setText(String.format(getString(R.string.multi_item_count), summary[0]));
            } else {
                txtViewItem.setText(String.format(getString(R.string.item_count), summary[0]));
            }

            // The price string goes through formatThreeDecimals before being put into the
            // omr_price template.
            txtViewPrice.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals((Object) summary[1])));
        } else {
            cartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new filter dialog on each call, prefilled from the filter fields. Checkbox changes
     * write the fields at once, while the radio groups are read only when Apply is pressed, which
     * also reloads the list.
     */
    public void showFilterDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(activity);
        // Inflated with a null parent because the dialog sets its own layout size below.
        View dialogView = getLayoutInflater().inflate(R.layout.layout_filter, null);
        dialog.setContentView(dialogView);

        TextView btnCloseDialog = dialogView.findViewById(R.id.txtViewClose);
        TextView txtViewReset = dialogView.findViewById(R.id.txtViewReset);
        RadioGroup radioGroupResType = dialogView.findViewById(R.id.radioGroupResType);
        CheckBox checkBoxFreeDelivery = dialogView.findViewById(R.id.checkBoxFreeDelivery);
        CheckBox checkBoxOffers = dialogView.findViewById(R.id.checkBoxOffers);
        CheckBox checkBoxCreditCard = dialogView.findViewById(R.id.checkBoxCreditCard);
        CheckBox checkBoxCashPayment = dialogView.findViewById(R.id.checkBoxCashPayment);
        RadioGroup radioGroupSortBy = dialogView.findViewById(R.id.radioGroupSortBy);

        RelativeLayout mainSlide = dialogView.findViewById(R.id.slideLayout);
        final Button btnApply = dialogView.findViewById(R.id.btnApply);

        //Slide open anim to Main layout of filter
        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.picker_open);

        // Slides the inner layout in while the dialog window itself appears with no animation of
        // its own.
        mainSlide.startAnimation(slide);

        // The full display size is measured so the window can be made full screen; the transparent
        // background lets the slide animation show over the screen behind.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int dialogWidth = displayMetrics.widthPixels;
        int dialogHeight = displayMetrics.heightPixels;

        Window window = dialog.getWindow();

        // getWindow can return null, in which case the dialog keeps its default size and
        // background.
        if (window != null) {
            window.setLayout(dialogWidth, dialogHeight);
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        // handle click event close dialog
        btnCloseDialog.setOnClickListener(v -> {
            // Closing keeps any checkbox changes already written to the fields but does not
            // reload.
            dialog.dismiss();
        });


        // handle reset
        txtViewReset.setOnClickListener(v -> {
            ((RadioButton) radioGroupResType.getChildAt(2)).setChecked(true);
            ((RadioButton) radioGroupSortBy.getChildAt(6)).setChecked(true);

            // Unchecking the boxes fires the listeners set below, so reset also clears the four
            // optional filter fields at once. The radio choices at children 2 and 6 match the
            // defaults "2" and "7" but only take effect on Apply.
            checkBoxFreeDelivery.setChecked(false);
            checkBoxOffers.setChecked(false);
            checkBoxCreditCard.setChecked(false);
            checkBoxCashPayment.setChecked(false);
        });

        // initialize view values
        switch (foodTypeFilter) {
            // Value n checks child n, so "0" checks the first button. A value outside "0" to "2"
            // leaves the layout's default choice.
            case "0":
                ((RadioButton) radioGroupResType.getChildAt(0)).setChecked(true);
                break;
            case "1":
                ((RadioButton) radioGroupResType.getChildAt(1)).setChecked(true);
                break;
            case "2":
                ((RadioButton) radioGroupResType.getChildAt(2)).setChecked(true);
                break;
        }

        // The boxes are prefilled before their listeners are attached, so this setup does not
        // write back into the fields.
        checkBoxFreeDelivery.setChecked(!freeDeliveryFilter.isEmpty());
        checkBoxOffers.setChecked(!offersFilter.isEmpty());
        checkBoxCreditCard.setChecked(!creditCardFilter.isEmpty());
        checkBoxCashPayment.setChecked(!cashPaymentFilter.isEmpty());

        // Runs on every toggle, including toggles made by the reset button.
        checkBoxFreeDelivery.setOnCheckedChangeListener((buttonView, isChecked) -> {
            freeDeliveryFilter = isChecked ? "1" : "";
        });

        checkBoxOffers.setOnCheckedChangeListener((buttonView, isChecked) -> {
            offersFilter = isChecked ? "1" : "";
        });

        checkBoxCreditCard.setOnCheckedChangeListener((buttonView, isChecked) -> {
            creditCardFilter = isChecked ? "1" : "";
        });

        checkBoxCashPayment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cashPaymentFilter = isChecked ? "1" : "";
        });

        // Value n checks child n-1; for example the default "7" checks child 6, the seventh
        // button. Unknown values leave the layout's default.
        switch (sortFilter) {
            case "1":
                ((RadioButton) radioGroupSortBy.getChildAt(0)).setChecked(true);
                break;
            case "2":
                ((RadioButton) radioGroupSortBy.getChildAt(1)).setChecked(true);
                break;
            case "3":
                ((RadioButton) radioGroupSortBy.getChildAt(2)).setChecked(true);
                break;
            case "4":
                ((RadioButton) radioGroupSortBy.getChildAt(3)).setChecked(true);
                break;
            case "5":
                ((RadioButton) radioGroupSortBy.getChildAt(4)).setChecked(true);
                break;
            case "6":
                ((RadioButton) radioGroupSortBy.getChildAt(5)).setChecked(true);
                break;
            case "7":
                ((RadioButton) radioGroupSortBy.getChildAt(6)).setChecked(true);
                break;
        }


        // handle click event apply
        btnApply.setOnClickListener(v -> {
            // Get the selected radio button ID from the group
            int selectedRadioButtonId = radioGroupResType.getCheckedRadioButtonId();
            // The checked button is looked up by id within the dialog view.
            RadioButton selectedRadioButton = dialogView.findViewById(selectedRadioButtonId);

            // The choice is matched by its visible label against the string resources, so a label
            // matching none of them leaves foodTypeFilter unchanged.
            if (selectedRadioButton.getText().equals(getString(R.string.veg))) {
                foodTypeFilter = "0";
            } else if (selectedRadioButton.getText().equals(getString(R.string.none_veg))) {
                foodTypeFilter = "1";
            } else if (selectedRadioButton.getText().equals(getString(R.string.both))) {
                foodTypeFilter = "2";
            }


            // The sort group is read the same way, mapping each label back to "1" to "7".
            selectedRadioButtonId = radioGroupSortBy.getCheckedRadioButtonId();
            selectedRadioButton = dialogView.findViewById(selectedRadioButtonId);

            if (selectedRadioButton.getText().equals(getString(R.string.rating_high_to_low))) {
                sortFilter = "1";
            } else if (selectedRadioButton.getText().equals(getString(R.string.rating_low_to_high))) {
                sortFilter = "2";
            } else if (selectedRadioButton.getText().equals(getString(R.string.a_z))) {
                sortFilter = "3";
            } else if (selectedRadioButton.getText().equals(getString(R.string.z_a))) {
                sortFilter = "4";
            } else if (selectedRadioButton.getText().equals(getString(R.string.min_order_amount))) {
                sortFilter = "5";
            } else if (selectedRadioButton.getText().equals(getString(R.string.fastest_delivery))) {
                sortFilter = "6";
            } else if (selectedRadioButton.getText().equals(getString(R.string.nearest))) {
                sortFilter = "7";
            }

            // The dialog is closed before the reload so the progress dialog from loadRestaurants
            // shows over the screen.
            dialog.dismiss();
            loadRestaurants();
        });

        // allow the dialog to be cancelled
        dialog.setCancelable(true);
        // show dialog
        dialog.show();
    }


    /**
     * Handles the results of the location settings prompt and of the block screens opened from the
     * advert.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 comes from startResolutionForResult in onLocationChanged. When the user turns
        // location on, the whole flow runs again to get a fix; on cancel nothing happens.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            onLocationChanged();
        } else if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                ((HomeActivity) activity).popBackStackSafely();
            }
        }
    }

    /**
     * Inflates and wires the view only on the first call. Later calls reuse rootView, keeping
     * lists, listeners and scroll state, and only rebind the fields.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is null only the first time, so the advert, list setup and first load happen
        // once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_restaurant, container, false);
            // Binding must happen before any @BindView field is used below.
            contentUnbinder = ButterKnife.bind(this, rootView);


            // Makes the scroll content stretch to the full height, so the empty-state text has
            // room to show when the lists are short.
            nestedScroll.setFillViewport(true);


            // The first advert is shown only here, so it appears once when the view is first built
            // and not on later returns.
            if (skipAdverts != null && skipAdverts.size() > 0) {
                showSkipAdvert(skipAdverts.get(0).getImage());
            }

            // Each list gets its own vertical layout manager and divider; a layout manager cannot
            // be shared between two RecyclerViews.
            LinearLayoutManager blockLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            restaurantBlockList.setLayoutManager(blockLayoutManager);
            // NestedScrollView Issue Handler
            restaurantBlockList.setNestedScrollingEnabled(false);
            // divider line
            DividerItemDecoration blockDivider = new DividerItemDecoration(restaurantBlockList.getContext(), blockLayoutManager.getOrientation());
            // ContextCompat.getDrawable may return null, in which case the decoration keeps its
            // default divider.
            Drawable blockDividerDrawable = ContextCompat.getDrawable(activity, R.drawable.divider);
            if (blockDividerDrawable != null) {
                blockDivider.setDrawable(blockDividerDrawable);
            }
            restaurantBlockList.addItemDecoration(blockDivider);

            // The delivery list is set up the same way but starts empty; it gets an adapter only
            // when the delivery response arrives.
            LinearLayoutManager deliveryLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            restaurantDaleelDeliveryList.setLayoutManager(deliveryLayoutManager);
            // NestedScrollView Issue Handler
            restaurantDaleelDeliveryList.setNestedScrollingEnabled(false);

            // divider line
            DividerItemDecoration deliveryDivider = new DividerItemDecoration(restaurantDaleelDeliveryList.getContext(), deliveryLayoutManager.getOrientation());
            Drawable deliveryDividerDrawable = ContextCompat.getDrawable(activity, R.drawable.divider);
            if (deliveryDividerDrawable != null) {
                deliveryDivider.setDrawable(deliveryDividerDrawable);
            }
            restaurantDaleelDeliveryList.addItemDecoration(deliveryDivider);


            // The changed flag is cleared before the first load, so that onResume, which follows
            // view creation, does not reload the same data a second time.
            if (ApiLocalStore.getInstance(activity).getLocChanged().equals("YES")) {
                ApiLocalStore.getInstance(activity).setLocChanged("NO");
            }

            // First load with the current filter defaults and stored location.
            loadRestaurants();

            // "All" tab: swaps the highlighted colours and backgrounds, shows the block list and
            // hides the delivery list.
            txtAll.setOnClickListener(v -> {

                txtAll.setTextColor(getResources().getColor(R.color.colorWhite));
                txtDaleelDelivery.setTextColor(getResources().getColor(R.color.black));

                txtAll.setBackground(getResources().getDrawable(R.drawable.txt_corner_color_accent));
                txtDaleelDelivery.setBackground(getResources().getDrawable(R.drawable.tab_dd_background));
                restaurantBlockList.setVisibility(View.VISIBLE);
                restaurantDaleelDeliveryList.setVisibility(View.GONE);

                // The empty text depends on the block count from the last main response, not on
                // what the adapter holds.
                if (blockTotal > 0) {
                    no_restaurants_found.setVisibility(View.GONE);
                } else {
                    no_restaurants_found.setVisibility(View.VISIBLE);
                }
            });

            // Delivery tab: the mirror of the "All" handler, using the count from the last
            // delivery response.
            txtDaleelDelivery.setOnClickListener(v -> {
                txtAll.setTextColor(getResources().getColor(R.color.black));
                txtDaleelDelivery.setTextColor(getResources().getColor(R.color.colorWhite));

                txtAll.setBackground(getResources().getDrawable(R.drawable.tab_dd_background));
                txtDaleelDelivery.setBackground(getResources().getDrawable(R.drawable.txt_corner_color_accent));
                restaurantBlockList.setVisibility(View.GONE);
                restaurantDaleelDeliveryList.setVisibility(View.VISIBLE);

                // deliveryTotal stays 0 until a delivery response arrives, so the empty text shows
                // if the tab is opened first.
                if (deliveryTotal > 0) {
                    no_restaurants_found.setVisibility(View.GONE);
                } else {
                    no_restaurants_found.setVisibility(View.VISIBLE);
                }
            });

            // Each pair holds the English label at index 0 and the Arabic label at index 1; the
            // spinner is filled only when the pairs exist.
            if (HomeActivity.pendingStringPairs != null) {
                List<String> spinnerArray = new ArrayList<>();

                // One label per pair, picked by the current language.
                for (int i = 0; i < HomeActivity.pendingStringPairs.size(); i++) {
                    if (language.equalsIgnoreCase("ar")) {
                        spinnerArray.add(HomeActivity.pendingStringPairs.get(i)[1]);
                    } else {
                        spinnerArray.add(HomeActivity.pendingStringPairs.get(i)[0]);
                    }
                }

                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                        activity, android.R.layout.simple_spinner_item, spinnerArray);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(spinnerArrayAdapter);

                // One entry is locked in place. With two or more the second entry is selected and
                // locked, so with 3 pairs the label at index 1 is shown and cannot be changed.
                if (spinnerArray.size() == 1) {
                    spinner.setClickable(false);
                } else if (spinnerArray.size() > 1) {
                    spinner.setSelection(1);
                    spinner.setClickable(false);
                }
            }

            // The search field only opens the search screen, passing selectedType 1.
            edtTextSearch.setOnClickListener(view -> {
                Intent intent = new Intent(activity, SearchResultActivity.class);
                intent.putExtra("selectedType", 1);
                startActivity(intent);
            });

            // A logged-in user goes to checkout with request code 120; otherwise the login dialog
            // is shown.
            cartLayout.setOnClickListener(v -> {
                if (isLoggedIn) {
                    startActivityForResult(new Intent(activity, PreCheckoutActivity.class), 120);
                } else {
                    showLoginDialog();
                }
            });

            // Each tap builds a new dialog from the current filter fields.
            txtViewFilter.setOnClickListener(v -> {
                showFilterDialog();
            });

        } else {
            // A View can only have one parent, and the framework adds the returned view to the new
            // container, so the cached view is detached from its old container first to avoid
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Rebinding makes the @BindView fields point at the views inside the reused rootView
            // again.
            contentUnbinder = ButterKnife.bind(this, rootView);
        }

        // Called on both paths, so the fields are bound a second time; the result is stored
        // separately from contentUnbinder.
        viewUnbinder = ButterKnife.bind(this, rootView);

        // On the first path the returned view is new, on the second it is the same instance
        // returned last time.
        return rootView;
    }

    /**
     * Stops location updates so the callback no longer fires after the view is gone, then releases
     * the bindings held by contentUnbinder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both must be non-null because they are only created once location permission is granted
        // in onLocationChanged.
        if (locationClient != null && locationCallback != null)
            locationClient.removeLocationUpdates(locationCallback);
        contentUnbinder.unbind();
    }

    /**
     * Runs each time the screen comes to the front. It refreshes login state and the cart bar,
     * wires the shared header controls of HomeActivity, and reloads when the location-changed flag
     * is "YES".
     */
    @Override
    public void onResume() {
        super.onResume();
        // Login state is read here so the cart click handler sees the current value after a login
        // elsewhere.
        isLoggedIn = ApiLocalStore.getInstance(activity).isUserLoggedIn();

        updateCartSummary();

        ((HomeActivity) activity).showLogoHeader();

        ((HomeActivity) activity).layLeft.setOnClickListener(v -> {
            // The left header area opens the location picker; confirming it reloads the list with
            // the newly stored location.
            shouldRefresh = false;
            showLocationSelector(new LocationDialogListener() {
                @Override
                public void onLocationDialogConfirmed() {
                    loadRestaurants();
                }
            });
        });

        ((HomeActivity) activity).imageViewRightLogo.setOnClickListener(v -> {
            // Sets the flags so that, when the user comes back, onResume sees a changed location
            // and forces the location dialog, then opens the landing page.
            ApiLocalStore.getInstance(activity).setLocChanged("YES");
            ApiLocalStore.getInstance(activity).setShowLocDialog("TRUE");
            LandingPageFragment landingPageFragment = LandingPageFragment.newInstance();
            ((HomeActivity) activity).showFragment(landingPageFragment, false, null);
        });

        // The header label shows the stored place name in the current language.
        if (locationText != null) {
            if (language.equalsIgnoreCase("ar")) {
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocNameAr());
            } else {
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocName());
            }
        }

        // "YES" is set by the right logo tap and by the reverse lookup in onJsonResponse, so the
        // list is reloaded after either.
        if (ApiLocalStore.getInstance(activity).getLocChanged().equals("YES")) {
            // Closes any dialog held in the shared field, such as the advert, before a location
            // dialog can open.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The picker is shown when the flag says so, or when either stored name is null, empty
            // or still the select_location placeholder. For example, a first run with no saved
            // place always prompts.
            if ((ApiLocalStore.getInstance(activity).getShowLocDialog() != null &&
                    ApiLocalStore.getInstance(activity).getShowLocDialog().equals("TRUE")) ||
                    (ApiLocalStore.getInstance(activity).getRestLocName() == null ||
                            ApiLocalStore.getInstance(activity).getRestLocNameAr() == null ||
                            TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocName()) ||
                            TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getRestLocNameAr()) ||
                            ApiLocalStore.getInstance(activity).getRestLocName().equals(activity.getResources().getString(R.string.select_location)) ||
                            ApiLocalStore.getInstance(activity).getRestLocNameAr().equals(activity.getResources().getString(R.string.select_location)))) {
                showLocationSelector(new LocationDialogListener() {
                    @Override
                    public void onLocationDialogConfirmed() {
                        loadRestaurants();
                    }
                });
            }

            // Reloads right away even if the picker is open; confirming the picker reloads once
            // more with the new choice.
            loadRestaurants();
        }

        // Cleared on every resume so that a single change causes a single reload.
        ApiLocalStore.getInstance(activity).setLocChanged("NO");

        // Reports the screen view with the fixed name "Restaurant Landing Page".
        Utils.trackScreen((DaleelApplication) activity.getApplication(), activity, "Restaurant Landing Page");
    }

    /**
     * Gets one device fix and turns it into a stored place. Flow: ask for fine location
     * permission, check the location settings, request updates, take the first fix, stop updates,
     * and send a reverse lookup whose reply onJsonResponse handles under "address_get_location".
     */
    @Override
    public void onLocationChanged() {
        // The settings check and update request run only inside the granted callback; a denied
        // permission ends the flow silently.
        Dexter.withActivity(activity).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void onPermissionGranted(PermissionGrantedResponse response) {

                // Drops the callback from any earlier call so only the new one delivers fixes.
                if (locationClient != null && locationCallback != null)
                    locationClient.removeLocationUpdates(locationCallback);
                locationClient = LocationServices.getFusedLocationProviderClient(activity);
                settingsClient = LocationServices.getSettingsClient(activity);

                // Handles the first non-null fix. Updates are removed inside it, so at most one
                // lookup is sent per call to onLocationChanged.
                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(@NonNull LocationResult locationResult) {
                        super.onLocationResult(locationResult);
                        // getLastLocation can be null, in which case updates keep coming until a
                        // usable fix arrives.
                        lastLocation = locationResult.getLastLocation();

                        if (lastLocation != null) {
                            latitude = String.valueOf(lastLocation.getLatitude());
                            longitude = String.valueOf(lastLocation.getLongitude());

                            // The fix is saved as the user location; the restaurant location keys
                            // are only written once the lookup reply arrives.
                            ApiLocalStore.getInstance(activity).setUserLat(String.valueOf(latitude));
                            ApiLocalStore.getInstance(activity).setUserLng(String.valueOf(longitude));
                            locationClient.removeLocationUpdates(this);

                            HashMap<String, String> params = new HashMap<>();
                            params.put("latitude", latitude + "");
                            params.put("longitude", longitude + "");
                            // The reply carries place and area names and ids, which onJsonResponse
                            // stores together with these coordinates.
                            sendRequest("https://www.directory.example/webservice/getlocation", params, "address_get_location");

                        }
                    }
                };


                // High accuracy with a 30000 ms interval, while accepting fixes as often as every
                // 5000 ms, so the first fix can come well before 30 seconds.
                locationRequest = LocationRequest.create();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setInterval(30000);
                locationRequest.setFastestInterval(5000);

                // setAlwaysShow(true) makes the system prompt appear even if the user declined it
                // before.
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true);

                settingsRequest = builder.build();

                // On success, updates are delivered on the looper of the calling thread, which
                // here is the main thread, so the callback can touch views.
                settingsClient.checkLocationSettings(settingsRequest)
                        .addOnSuccessListener(activity, (OnSuccessListener<LocationSettingsResponse>) locationSettingsResponse -> locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper()))
                        .addOnFailureListener(activity, e -> {
                            // The failure is cast straight to ApiException to read its status
                            // code.
                            int statusCode = ((ApiException) e).getStatusCode();
                            switch (statusCode) {
                                // RESOLUTION_REQUIRED means the user can turn location on from a
                                // system prompt; its result comes back to onActivityResult as code
                                // 1000.
                                case CommonStatusCodes.RESOLUTION_REQUIRED:
                                    Log.i("ChangeLocationActivity", "Location settings are not satisfied. Attempting to upgrade location settings ");
                                    try {
                                        // Show the dialog by calling startResolutionForResult(), and check the
                                        // result in onActivityResult().
                                        ResolvableApiException resolvable = (ResolvableApiException) e;
                                        // Launched on the activity, so the result reaches this
                                        // fragment only if the activity passes it on.
                                        resolvable.startResolutionForResult(activity, 1000);
                                    } catch (IntentSender.SendIntentException sie) {
                                        Log.i("ChangeLocationActivity", "PendingIntent unable to execute request.");
                                    }
                                    break;
                                // The settings cannot be changed from a prompt, so the user is
                                // told to fix them in Settings. Other status codes are ignored.
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    String errorMessage = "Location settings are inadequate, and cannot be " +
                                            "fixed here. Fix in Settings.";
                                    Log.e("ChangeLocationActivity", errorMessage);
                                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                            }
                        });
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
            }

            // Continues the request so the system permission prompt still appears without a
            // separate explanation screen.
            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Must be called before the view is first created for the advert to show, since onCreateView
     * reads the list only on its first inflation.
     */
    public void setSkipAdverts(List<SkipAdvtVO> skipAdverts) {
        this.skipAdverts = skipAdverts;
    }

    /**
     * Sorts replies by tag. "address_get_location" stores the looked-up place, the delivery tag
     * fills the delivery list, and any other tag, including "category" from loadRestaurants, fills
     * banners and blocks and may chain the delivery request. The progress dialog is closed at the
     * end on every path.
     */
    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        if (tag.equalsIgnoreCase("address_get_location")) {

            // Each name is written twice, once as the display name and once under the id-name key.
            // optString returns "" for a missing key, so absent fields are stored as empty
            // strings.
            ApiLocalStore.getInstance(activity).setRestLocName(response.optString("loc_name"));
            ApiLocalStore.getInstance(activity).setRestLocNameAr(response.optString("loc_ar_name"));
            ApiLocalStore.getInstance(activity).setRestLocIdName(response.optString("loc_name"));
            ApiLocalStore.getInstance(activity).setRestLocIdNameAr(response.optString("loc_ar_name"));

            ApiLocalStore.getInstance(activity).setRestAreaName(response.optString("area_name"));
            ApiLocalStore.getInstance(activity).setRestAreaNameAr(response.optString("area_ar_name"));

            // The fix coordinates become the restaurant location that loadRestaurants reads on the
            // next load.
            ApiLocalStore.getInstance(activity).setRestLocLat(String.valueOf(latitude));
            ApiLocalStore.getInstance(activity).setRestLocLng(String.valueOf(longitude));
            ApiLocalStore.getInstance(activity).setRestLocId(response.optString("loc_id"));
            ApiLocalStore.getInstance(activity).setRestAreaId(response.optString("area_id"));

            // The header label is updated right away, in the current language.
            if (language.equalsIgnoreCase("ar")) {
                locationText.setText(response.optString("loc_ar_name"));

            } else {
                locationText.setText(response.optString("loc_name"));

            }

            // clear saved address
            ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
            // A saved delivery address belongs to the old place, so all of its fields are blanked
            // when the place changes.
            ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
            ApiLocalStore.getInstance(activity).setDeliveryAddress("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLocName("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr("");

            // onResume reloads the list when it sees this flag.
            ApiLocalStore.getInstance(activity).setLocChanged("YES");

        } else if (tag.equalsIgnoreCase("daleel_delivery")) {
            // Parses the whole reply into RestaurantBlockItem with Gson; only the blocks and their
            // count are used here.
            Gson gson = new Gson();
            RestaurantBlockItem restaurantBlockItem = gson.fromJson(response.toString(), RestaurantBlockItem.class);
            // The count arrives as a string; a non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            deliveryTotal = Integer.parseInt(restaurantBlockItem.getBlockCount());

            // With zero rows an empty adapter replaces the old one, so rows from an earlier load
            // do not stay on screen.
            if (deliveryTotal > 0) {
                RestaurantDaleelDeliveryhomeAdapter restaurantDaleelDeliveryhomeAdapter;
                restaurantDaleelDeliveryhomeAdapter = new RestaurantDaleelDeliveryhomeAdapter(activity, restaurantBlockItem.getBlocks());
                restaurantDaleelDeliveryList.setAdapter(restaurantDaleelDeliveryhomeAdapter);
                no_restaurants_found.setVisibility(View.GONE);
            } else {
                RestaurantDaleelDeliveryhomeAdapter restaurantDaleelDeliveryhomeAdapter;
                restaurantDaleelDeliveryhomeAdapter = new RestaurantDaleelDeliveryhomeAdapter(activity, new ArrayList<>());
                restaurantDaleelDeliveryList.setAdapter(restaurantDaleelDeliveryhomeAdapter);
                no_restaurants_found.setVisibility(View.VISIBLE);

            }


        } else {
            // Main reply: parsed the same way, taking both the banner and block counts.
            Gson gson = new Gson();
            RestaurantBlockItem restaurantBlockItem = gson.fromJson(response.toString(), RestaurantBlockItem.class);
            // Both counts are strings parsed with Integer.parseInt and throw NumberFormatException
            // if they are not numeric.
            int totalBanners = Integer.parseInt(restaurantBlockItem.getBannerCount());
            blockTotal = Integer.parseInt(restaurantBlockItem.getBlockCount());

            // The flags from the reply are stored and then read back, so the filter button follows
            // the stored value.
            ApiLocalStore.getInstance(activity).setShowFilter(response.optString("showFilter"));
            ApiLocalStore.getInstance(activity).setShowRecommended(response.optString("showRecommended"));
            // The stored delivery-visibility flag is set to "0" on every main reply.
            ApiLocalStore.getInstance(activity).setShowDaleelDelivery("0");

            // Only the exact value "1" shows the filter button and its divider; any other value,
            // including a missing key stored as "", hides them.
            if (ApiLocalStore.getInstance(activity).getShowFilter().equals("1")) {
                txtViewFilter.setVisibility(View.VISIBLE);
                lightGrey_line.setVisibility(View.VISIBLE);
            } else {
                txtViewFilter.setVisibility(View.GONE);
                lightGrey_line.setVisibility(View.GONE);
            }

            // Rotating the pager 180 degrees makes it run right to left for Arabic; the indicator
            // below is rotated the same way so its dots follow the pages.
            if (language.equalsIgnoreCase("ar")) {
                vp_banner_items.setRotation(180);
            } else {
                vp_banner_items.setRotation(0);
            }

            if (totalBanners > 0) {
                bannerLayout.setVisibility(View.VISIBLE);
                vp_banner_items.setVisibility(View.VISIBLE);
                // Auto scroll starts before its interval of 2000 ms and cycling are set, and it
                // keeps scrolling while the user touches it.
                vp_banner_items.startAutoScroll();

                vp_banner_items.setInterval(2000);
                vp_banner_items.setCycle(true);
                vp_banner_items.setStopScrollWhenTouch(false);

                RestaurantsBlockBannerAdapter restaurantsBlockBannerAdapter;
                restaurantsBlockBannerAdapter = new RestaurantsBlockBannerAdapter(activity, restaurantBlockItem.getBanners());
                vp_banner_items.setAdapter(restaurantsBlockBannerAdapter);


                // The indicator is bound after the adapter so it can count the pages.
                view_pager_indicator.setViewPager(vp_banner_items);
                if (language.equalsIgnoreCase("ar")) {
                    view_pager_indicator.setRotation(180f);
                }
                else {
                    view_pager_indicator.setRotation(0f);

                }
            } else {
                vp_banner_items.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
            }

            // As with the delivery list, zero blocks gets an empty adapter so stale rows are
            // cleared.
            if (blockTotal > 0) {
                RestaurantsBlockAdapter restaurantsBlockAdapter;
                restaurantsBlockAdapter = new RestaurantsBlockAdapter(activity, restaurantBlockItem.getBlocks());
                restaurantBlockList.setAdapter(restaurantsBlockAdapter);
                no_restaurants_found.setVisibility(View.GONE);
            } else {
                RestaurantsBlockAdapter restaurantsBlockAdapter;
                restaurantsBlockAdapter = new RestaurantsBlockAdapter(activity, new ArrayList<>());
                restaurantBlockList.setAdapter(restaurantsBlockAdapter);
                no_restaurants_found.setVisibility(View.VISIBLE);

            }


            // The delivery request is sent only when the stored flag is exactly "1", and only
            // after the main reply, so both lists are built with the same filters.
            if (ApiLocalStore.getInstance(activity).getDaleelDelivery().equals("1")) {
                rest_tab_layout.setVisibility(View.VISIBLE);

                // Offline, the tab strip still shows but the delivery list keeps its previous
                // content.
                if (checkInternet()) {
                    // The parameters match loadRestaurants, including the optional filters, so
                    // both tabs are filtered the same way.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("devLoctnLatd", latitude);
                    params.put("devLoctnLongtd", longitude);
                    params.put("language", language);
                    params.put("type", foodTypeFilter);
                    params.put("sort", sortFilter);

                    if (!freeDeliveryFilter.isEmpty()) {
                        params.put("free_deli", freeDeliveryFilter);
                    }
                    if (!offersFilter.isEmpty()) {
                        params.put("offers", offersFilter);
                    }
                    if (!creditCardFilter.isEmpty()) {
                        params.put("credit_card", creditCardFilter);
                    }
                    if (!cashPaymentFilter.isEmpty()) {
                        params.put("cash_payment", cashPaymentFilter);
                    }


                    // Closes the dialog from the main request before opening one for the delivery
                    // request.
                    dismissProgressDialog();
                    showProgressDialog();

                    // This reply comes back under the delivery tag and lands in the middle branch
                    // above.
                    sendRequestSilently("https://www.directory.example/webservice/delivery_home", params, "daleel_delivery");


                }

            } else {
                rest_tab_layout.setVisibility(View.GONE);
            }

        }

        // Runs after every branch of this method.
        dismissProgressDialog();
    }


    /**
     * Opens a link in an outside app. Nothing happens for a null or empty url or when no app can
     * handle it.
     */
    @Override
    public void openUrl(String url) {
        try {
            // go to browser
            if (url != null && url.length() > 0) {
                // The url is trimmed so leading or trailing spaces do not break Uri parsing.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url.trim()));
                // Checking resolveActivity first avoids ActivityNotFoundException when no app
                // handles the link.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Any other exception is only printed, so a bad link never closes the screen.
            e.printStackTrace();
        }
    }


    // Shows the full screen skip advertisement and handles taps on it
    public final void showSkipAdvert(String skipbannerImage) {
        // The dialog goes into the shared field, which is how onResume and the handlers below can
        // find and close it.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(
                    new ColorDrawable(
                            ContextCompat.getColor(activity, R.color.black)));
        }
        // Back or an outside tap can also close the advert.
        dialog.setCancelable(true);
        //To show AddBanner
        dialog.setContentView(R.layout.skip_advt_layout);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Sized to match the parent after setContentView, so the advert fills the screen; the
        // display metrics measured above are not used for this.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        // Views are looked up on the dialog after show, once its content view exists.
        ImageView imgViewBanner = dialog.findViewById(R.id.imgViewProduct);
        Button btnCancel = dialog.findViewById(R.id.skip_advt_btn);

        // Initializing the image options
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.splash)
                .showImageForEmptyUri(R.drawable.splash)
                .showImageOnFail(R.drawable.splash)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        // The splash drawable stands in while loading, for an empty uri and on failure; results
        // are cached in memory and on disk, so a repeat advert loads without the network.
        ImageLoader.getInstance().displayImage(skipbannerImage, imgViewBanner, imageOptions);

        // Tapping the image closes the advert and then acts on the first advert's subtitle; an
        // unknown subtitle only closes it.
        imgViewBanner.setOnClickListener(v -> {
            hideKeyboard();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            if (skipAdverts != null && skipAdverts.size() > 0) {
                {
                    // The subtitle chooses the target screen and getMsg supplies the id, text or
                    // url for it.
                    switch (skipAdverts.get(0).getSubtitle()) {
                        // "block" and "block_detail" are handled the same way: title for Arabic or
                        // getId otherwise as block_name, getMsg as block_id, is_logic false,
                        // opened for result code 200 so an OK result pops this screen.
                        case "block": {
                            Intent blockIntent = new Intent(activity, RestaurantBlockActivity.class);
                            if (language.equalsIgnoreCase("ar")) {
                                blockIntent.putExtra("block_name", "" + skipAdverts.get(0).title);
                            } else {
                                blockIntent.putExtra("block_name", "" + skipAdverts.get(0).getId());
                            }
                            blockIntent.putExtra("block_id", "" + skipAdverts.get(0).getMsg());
                            blockIntent.putExtra("is_logic", false);
                            activity.startActivityForResult(blockIntent, 200);
                            break;
                        }
                        case "block_detail": {
                            Intent blockIntent = new Intent(activity, RestaurantBlockActivity.class);
                            if (language.equalsIgnoreCase("ar")) {
                                blockIntent.putExtra("block_name", "" + skipAdverts.get(0).title);
                            } else {
                                blockIntent.putExtra("block_name", "" + skipAdverts.get(0).getId());
                            }
                            blockIntent.putExtra("block_id", "" + skipAdverts.get(0).getMsg());
                            blockIntent.putExtra("is_logic", false);
                            activity.startActivityForResult(blockIntent, 200);
                            break;
                        }
                        // Same extras but with is_logic true, and opened with startActivity, so no
                        // result comes back.
                        case "logic_detail": {
                            Intent blockIntent = new Intent(activity, RestaurantBlockActivity.class);
                            if (language.equalsIgnoreCase("ar")) {
                                blockIntent.putExtra("block_name", "" + skipAdverts.get(0).title);
                            } else {
                                blockIntent.putExtra("block_name", "" + skipAdverts.get(0).getId());
                            }
                            blockIntent.putExtra("is_logic", true);
                            blockIntent.putExtra("block_id", "" + skipAdverts.get(0).getMsg());
                            activity.startActivity(blockIntent);
                            break;
                        }
                        // Opens the list screen with getMsg, trimmed, as the search text and,
                        // untrimmed, as the title.
                        case "category": {
                            Intent searchIntent = new Intent(activity, DetailListActivity.class);
                            searchIntent.putExtra("keyboardsearch", skipAdverts.get(0).getMsg().trim());
                            searchIntent.putExtra("isViewBranches", "N");
                            searchIntent.putExtra("NotifType", "No");
                            searchIntent.putExtra("isFromRiyada", "NO");
                            searchIntent.putExtra("title", skipAdverts.get(0).getMsg());
                            activity.startActivity(searchIntent);
                            break;
                        }
                        // Passes getMsg as restaurant_id to the detail screen.
                        case "restaurant_detail": {
                            Intent restdetailintent = new Intent(activity, RestaurantDetailActivity.class);
                            restdetailintent.putExtra("restaurant_id", skipAdverts.get(0).getMsg());
                            activity.startActivity(restdetailintent);
                            break;
                        }
                        // Passes getMsg as restaurant_id to the branch list.
                        case "branch_detail": {
                            Intent multibranchintent = new Intent(activity, MultiBranchListActivity.class);
                            multibranchintent.putExtra("restaurant_id", "" + skipAdverts.get(0).getMsg());
                            activity.startActivity(multibranchintent);
                            break;
                        }
                        // Picks the coordinates to send. The stored restaurant location is used
                        // when both parts are non-empty; otherwise the user location is used, with
                        // "0.0" turned into "".
                        case "business_detail": {
                            String last_lat, last_lng;
                            // For example, restaurant lat "23.5" and lng "58.4" are used as they
                            // are, while an empty restaurant lat falls back to the user location.
                            if (!com.obvolin.infoline.utils.Utils.getRestLocLat(activity).equals("") &&
                                    !com.obvolin.infoline.utils.Utils.getRestLocLng(activity).equals("")) {
                                last_lat = com.obvolin.infoline.utils.Utils.getRestLocLat(activity);
                                last_lng = com.obvolin.infoline.utils.Utils.getRestLocLng(activity);
                            } else {
                                if (com.obvolin.infoline.utils.Utils.getUserLat(activity).equals("0.0")) {
                                    last_lat = "";
                                } else {
                                    last_lat = com.obvolin.infoline.utils.Utils.getUserLat(activity);
                                }
                                if (com.obvolin.infoline.utils.Utils.getUserLng(activity).equals("0.0")) {
                                    last_lng = "";
                                } else {
                                    last_lng = com.obvolin.infoline.utils.Utils.getUserLng(activity);
                                }
                            }

                            // A non-empty location id wins: it is sent as location, and devLat and
                            // devLong are sent as "". Only with an empty id are the coordinates
                            // sent instead.
                            String businesslocatnCode = com.obvolin.infoline.utils.Utils.getLocId(activity);

                            Intent searchIntent = new Intent(activity, com.obvolin.infoline.activity.BusinessDetailsActivity.class);
                            if (language.equalsIgnoreCase("ar")) {
                                searchIntent.putExtra("bussinesName", "" + skipAdverts.get(0).title);
                            } else {
                                searchIntent.putExtra("bussinesName", "" + skipAdverts.get(0).getId());
                            }
                            searchIntent.putExtra("bussinessCode", skipAdverts.get(0).getMsg());
                            searchIntent.putExtra("location", businesslocatnCode.equals("") ? "" : businesslocatnCode);
                            // devLat and devLong use the same condition, written once directly and
                            // once negated, so both are either the coordinates or both "".
                            searchIntent.putExtra("devLat", (businesslocatnCode.equals("") && last_lat != null && last_lng != null) ? last_lat : "");
                            searchIntent.putExtra("devLong", (!businesslocatnCode.equals("") || last_lat == null || last_lng == null) ? "" : last_lng);
                            searchIntent.putExtra("NotifType", "No");
                            activity.startActivity(searchIntent);
                            break;
                        }
                        // "module" and "module_detail" behave the same: the restaurant_module
                        // message opens the newer restaurant list, concierge_module1 opens the
                        // concierge home, and any other message does nothing.
                        case "module": {
                            if (skipAdverts.get(0).getMsg().equalsIgnoreCase("restaurant_module")) {
                                RestaurantsListFragmentNew restaurantsListFragmentNew = RestaurantsListFragmentNew.newInstance();
                                ((HomeActivity) activity).showFragment(restaurantsListFragmentNew, true, null);
                            } else if (skipAdverts.get(0).getMsg().equalsIgnoreCase("concierge_module1")) {
                                ConciergeHomeListFragment conciergeHomeListFragment = ConciergeHomeListFragment.newInstance();
                                ((HomeActivity) activity).showFragment(conciergeHomeListFragment, true, null);
                            }
                            break;
                        }
                        case "module_detail": {
                            if (skipAdverts.get(0).getMsg().equalsIgnoreCase("restaurant_module")) {
                                RestaurantsListFragmentNew restaurantsListFragmentNew = RestaurantsListFragmentNew.newInstance();
                                ((HomeActivity) activity).showFragment(restaurantsListFragmentNew, true, null);
                            } else if (skipAdverts.get(0).getMsg().equalsIgnoreCase("concierge_module1")) {
                                ConciergeHomeListFragment conciergeHomeListFragment = ConciergeHomeListFragment.newInstance();
                                ((HomeActivity) activity).showFragment(conciergeHomeListFragment, true, null);
                            }
                            break;
                        }
                        // Shows getMsg in a one-button dialog; both language branches pass the
                        // same text.
                        case "message": {
                            if (language.equalsIgnoreCase("ar")) {
                                new SingleActionDialog(activity, skipAdverts.get(0).getMsg(), true);
                            } else {
                                new SingleActionDialog(activity, skipAdverts.get(0).getMsg(), true);
                            }
                            break;
                        }
                        case "confirm": {
                            // The message must hold text and a phone number separated by "#", as
                            // in "Call us#12345". confirmParts[0] is shown and confirmParts[1] is dialled. Without a
                            // "#", nothing is shown.
                            final String[] confirmParts;
                            if (language.equalsIgnoreCase("ar")) {
                                confirmParts = skipAdverts.get(0).getMsg().split("#");
                            } else {
                                confirmParts = skipAdverts.get(0).getMsg().split("#");
                            }
                            // With fewer than two parts the case ends quietly.
                            if (confirmParts.length < 2) break;
                            new SingleActionDialog(activity,
                                    activity.getResources().getString(R.string.app_name),
                                    confirmParts[0], confirmParts[1],
                                    activity.getResources().getString(R.string.cancel),
                                    false).setListener(new SingleActionDialog.onClickListener() {
                                @Override
                                public void onPositive() {
                                    // Confirming dials the part after the "#"; cancelling only
                                    // closes the dialog.
                                    callPhone(confirmParts[1]);
                                }

                                @Override
                                public void onNegative() {

                                }
                            });
                            break;
                        }
                        // "link" passes getMsg as it is; openUrl trims it anyway.
                        case "link": {
                            if (language.equalsIgnoreCase("ar")) {
                                openUrl(skipAdverts.get(0).getMsg());
                            } else {
                                openUrl(skipAdverts.get(0).getMsg());
                            }
                            break;
                        }
                        case "url": {
                            openUrl(skipAdverts.get(0).getMsg().trim());
                            break;
                        }
                        // "no_link" is an advert with no action: the tap only closes it.
                        case "no_link":
                            break;
                    }
                }
            }
        });
        // Animates the skip button background from gray_50 to black over 500 ms, through
        // ArgbEvaluator so the colour blends smoothly.
        ObjectAnimator colorAnim = ObjectAnimator.ofObject(btnCancel, "backgroundColor", new ArgbEvaluator(),
                ContextCompat.getColor(activity, R.color.gray_50), ContextCompat.getColor(activity, R.color.black));
        colorAnim.setDuration(500);
        colorAnim.start();

        // The skip button only closes the advert, without any navigation.
        btnCancel.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Replies that are not JSON only close the progress dialog and leave the lists unchanged.
     */
    @Override
    public void onResponse2(String response, String tag) {
        dismissProgressDialog();
    }

    /**
     * On a request error the progress dialog is closed and the screen keeps its previous data; no
     * message is shown.
     */
    @Override
    public void onError2(Throwable error, String tag) {
        dismissProgressDialog();
    }
}
