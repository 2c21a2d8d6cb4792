/*
 * Lets a customer search one restaurant's dishes and keeps the local cart database in step with
 * quantity changes. initDishes reads the restaurant detail from the intent, flattens its menu into
 * allDishes while stamping each dish with its cart quantity, and hands that list to the search
 * adapter, which typed text then filters. Results from the customization screen reach the cart
 * through addDishToCart, which sets dishUpdated so that going back reports RESULT_OK. The
 * repeat-customization bottom sheet instead recomputes a dish's total from its cart rows.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.restaurants.customer.PreCheckoutSubItemListAdapter;
import com.obvolin.infoline.adapters.restaurants.customer.SearchItemsListAdapter;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class SearchingItemActivity extends BaseActivity {

    @BindView(R.id.edtTextSearch)
    public EditText edtTextSearch;
    @BindView(R.id.recyclerViewItems)
    public RecyclerView recyclerViewItems;
    @BindView(R.id.imgViewCross)
    public ImageView imgViewCross;
    /**
     * Dimming overlay, shown only while the customization bottom sheet is expanded; tapping it
     * hides the sheet.
     */
    @BindView(R.id.customize_dim_tv)
    public TextView customize_dim_tv;

    public Activity activity;
    public SearchItemsListAdapter searchItemsAdapter;

    /**
     * Flat list of every dish kept by initDishes across all menus and subcategories. The search
     * adapter is built on it, and the sheet listener finds dishes in it by equality.
     */
    public List<RestaurantDetailBean.Dish> allDishes = new ArrayList<>();

    public DatabaseHandler databaseHandler;
    public String restaurantId;
    public BottomSheetBehavior bottomSheetBehavior;
    public View bottomSheetView;
    /**
     * Set by addDishToCart. It makes onBackPressed report RESULT_OK so the caller knows the cart
     * changed.
     */
    public boolean dishUpdated;
    /**
     * Distance passed in the intent, defaulting to 0. isWithinDistance treats -1 as never within
     * range.
     */
    public double distance = 0;
    /**
     * Read from the intent's "dishes" extra; when it is null, initDishes stops early.
     */
    public RestaurantDetailBean restaurantDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.layout_activity_searching_item);
        // Binding must come before initDishes, which uses the bound views edtTextSearch,
        // recyclerViewItems and imgViewCross.
        ButterKnife.bind(this);
        initDishes();
    }


    public final void initDishes() {

        activity = this;

        databaseHandler = DatabaseHandler.getInstance(activity);
        bottomSheetView = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        // The sheet starts hidden and is opened only by showCustomizationSheet, when a dish
        // already has cart rows.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // When isVegOnly is set, only dishes whose veg status is 1 are kept; it defaults to false
        // if the caller omits it.
        boolean isVegOnly = getIntent().getBooleanExtra("isVegOnly", false);
        distance = getIntent().getDoubleExtra("distance", 0.0);
        Gson mGson = new Gson();
        restaurantDetail = (RestaurantDetailBean) getIntent().getSerializableExtra("dishes");


        // Without a restaurant detail nothing can be built, so the method returns before the
        // adapter and listeners are set. Both buttons of the dialog finish the activity.
        if (restaurantDetail == null) {
            SingleActionDialog singleActionDialog = new SingleActionDialog(this, "Something went to wrong, please try again", true);
            singleActionDialog.setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    finish();
                }

                @Override
                public void onNegative() {
                    finish();
                }
            });
            return;
        }

        restaurantId = restaurantDetail.getRestaurantId();
        List<RestaurantDetailBean.Menu> mDishesList = restaurantDetail.getMenu();

        // Menus with subcategories take their dishes from each subcategory; other menus use their
        // own dish list and are skipped when it is null. In both branches, each dish's sort index
        // is set to the cart total that sumQuantityByDish returns for this restaurant and dish id.
        for (int i = 0; i < mDishesList.size(); i++) {
            if (mDishesList.get(i).getSubcatCount() > 0) {
                List<RestaurantDetailBean.Subcat> subcatDishList = mDishesList.get(i).getSubcats();
                for (int j = 0; j < subcatDishList.size(); j++) {
                    List<RestaurantDetailBean.Dish> dishesList = subcatDishList.get(j).getDishes();
                    List<RestaurantDetailBean.Dish> vegDishes = new ArrayList<>();
                    int count;
                    for (int k = 0; k < dishesList.size(); k++) {

                        count = databaseHandler.cartDishTable.sumQuantityByDish(restaurantDetail.getRestaurantId(), "" + dishesList.get(k).getItemId());

                        dishesList.get(k).setSortIndex(count);
                        if (dishesList.get(k).getVegStatus() == 1) {
                            vegDishes.add(dishesList.get(k));
                        }
                    }
                    // The filtered list is written back into the menu itself. So when isVegOnly is
                    // set, restaurantDetail, which is later saved to the cart tables, carries only
                    // veg dishes.
                    if (isVegOnly) {
                        mDishesList.get(i).getSubcats().get(j).setDishes(vegDishes);
                        if (vegDishes.size() > 0) {
                            allDishes.addAll(vegDishes);
                        }
                    } else {
                        mDishesList.get(i).getSubcats().get(j).setDishes(dishesList);
                        if (dishesList.size() > 0) {
                            allDishes.addAll(dishesList);
                        }
                    }
                }
            } else {
                if (mDishesList.get(i).getDishes() != null) {
                    List<RestaurantDetailBean.Dish> dishesList = mDishesList.get(i).getDishes();
                    List<RestaurantDetailBean.Dish> vegDishes = new ArrayList<>();
                    int count;
                    for (int j = 0; j < dishesList.size(); j++) {

                        count = databaseHandler.cartDishTable.sumQuantityByDish(restaurantDetail.getRestaurantId(), "" + dishesList.get(j).getItemId());
                        dishesList.get(j).setSortIndex(count);
                        if (dishesList.get(j).getVegStatus() == 1) {
                            vegDishes.add(dishesList.get(j));
                        }

                    }
                    if (isVegOnly) {
                        mDishesList.get(i).setDishes(vegDishes);
                        if (vegDishes.size() > 0) {
                            allDishes.addAll(vegDishes);
                        }
                    } else {
                        mDishesList.get(i).setDishes(dishesList);
                        if (dishesList.size() > 0) {
                            allDishes.addAll(dishesList);
                        }
                    }
                }
            }
        }

        // The adapter gets the flat dish list plus the restaurant's open state, name, business
        // type and id.
        searchItemsAdapter = new SearchItemsListAdapter(activity, allDishes, restaurantDetail.getOpenNow(), restaurantDetail.getName(), restaurantDetail.getBusinessTypeId(), restaurantDetail.getRestaurantId());
        recyclerViewItems.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewItems.setAdapter(searchItemsAdapter);

        // The back arrow goes through onBackPressed so that the dishUpdated result is still set.
        findViewById(R.id.imageViewBack).setOnClickListener(v -> onBackPressed());
        setupListeners();
    }


    /**
     * True when distance is not -1 and is at most the delivery radius: distance 2.5 with radius
     * "5" gives true, and 6 gives false. The radius string is parsed on every call, so a
     * non-numeric radius throws NumberFormatException.
     */
    public boolean isWithinDistance() {
        if (distance != -1 && distance <= Double.parseDouble(restaurantDetail.getDeliveryRadius())) {
            return true;
        } else {
            return false;
        }
    }

    public final void setupListeners() {
        edtTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the whole field rather than the changed slice, lowercases it in the
                // default locale, and refilters on every keystroke.
                String text = edtTextSearch.getText().toString().toLowerCase(Locale.getDefault());
                searchItemsAdapter.filter(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Clearing the text also fires onTextChanged, so the adapter is filtered with an empty
        // string after the list is hidden.
        imgViewCross.setOnClickListener(view -> {
            recyclerViewItems.setVisibility(View.GONE);
            edtTextSearch.setText("");
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 110 is the request code showCustomizationSheet uses to launch the customization screen.
        // Only a successful result that carries a dish is applied.
        if (requestCode == 110) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The returned dish replaces the adapter entry at searchPosition (0 when the
                    // extra is absent) and is then written to the cart.
                    int position = data.getIntExtra("searchPosition", 0);
                    RestaurantDetailBean.Dish dish = (RestaurantDetailBean.Dish) data.getSerializableExtra("updatedDishList");
                    if (dish != null) {
                        searchItemsAdapter.replaceDish(position, dish);
                        addDishToCart(dish);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (dishUpdated) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    /**
     * Static accessors that the anonymous listeners below use to reach this activity's state.
     */
    public static SearchItemsListAdapter getSearchItemsAdapter(SearchingItemActivity searchActivity) {
        return searchActivity.searchItemsAdapter;
    }

    public static BottomSheetBehavior getBottomSheetBehavior(SearchingItemActivity searchActivity) {
        return searchActivity.bottomSheetBehavior;
    }

    public static RestaurantDetailBean getRestaurantDetail(SearchingItemActivity searchActivity) {
        return searchActivity.restaurantDetail;
    }

    public static List getAllDishes(SearchingItemActivity searchActivity) {
        return searchActivity.allDishes;
    }

    /**
     * Callbacks required by BaseActivity; responses routed here are ignored.
     */
    @Override
    public void onResponse2(String responseString, String url) {

    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String stMsg, String url) {

    }

    @Override
    public void onError2(Throwable e, String url) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state and user id are read again on every resume, so a sign-in made on another
        // screen is picked up.
        loggedIn = ApiLocalStore.getInstance(this).isUserLoggedIn();
        userId = ApiLocalStore.getInstance(this).getUserId();
        Utils.trackScreen((DaleelApplication) getApplication(), SearchingItemActivity.this, "Restaurant Dish Search Page");
    }

    /**
     * Writes a dish's current quantity to the cart tables. A sort index above 0 adds or updates
     * the dish; 0 or less removes the dish and its stored customization values.
     */
    public void addDishToCart(final RestaurantDetailBean.Dish dish) {
        dishUpdated = true;

        if (dish.getSortIndex() > 0) {

            // The restaurant row is refreshed if it already exists. Only the first insert also
            // stores the restaurant's delivery fees and delivery times.
            if (databaseHandler.restaurantCartTable.countByRestId(restaurantId) > 0) {
                databaseHandler.restaurantCartTable.updateRestaurant(restaurantId, restaurantDetail);
            } else {

                databaseHandler.restaurantCartTable.insertRestaurant(restaurantId, restaurantDetail);
                databaseHandler.restaurantDeliveryFeeTable.insertDeliveryFees(restaurantId, restaurantDetail.getRestaurantDeliveryFee());
                databaseHandler.restaurantDeliveryTimeTable.insertDeliveryTimes(restaurantId, restaurantDetail.getRestaurantDeliveryTime());
            }

            String dish_id = "" + dish.getItemId();

            // For a customised dish, every selected value is stored once and collected into two
            // comma lists: final ids go into customizeId and value ids into valueId.
            if (dish.getCustomiseStatus() == 1) {

                StringBuilder customizeId = new StringBuilder();
                StringBuilder valueId = new StringBuilder();

                // If the dish has no stored values, all selected ones are inserted. Otherwise only
                // values whose value id and final id pair is not yet stored are inserted, while
                // already stored ones are still added to the lists.
                if (databaseHandler.cartCustomizationValueTable.getValueCountForDish(restaurantId, dish_id) <= 0) {

                    for (int customType = 0; customType < dish.getCustomisationDetails().size(); customType++) {
                        RestaurantDetailBean.CustomisationDetail customisation = dish.getCustomisationDetails().get(customType);

                        for (int customValue = 0; customValue < customisation.getValues().size(); customValue++) {
                            RestaurantDetailBean.Value value = customisation.getValues().get(customValue);

                            if (value.getSelected()) {

                                customizeId.append(value.getFinalId()).append(",");
                                valueId.append(value.getValueId()).append(",");

                                databaseHandler.cartCustomizationValueTable.insertValue(
                                        restaurantId,
                                        "" + customisation.getCustomisationId(),
                                        dish_id,
                                        "" + value.getValueId(),
                                        "" + value.getAddOnPrice(),
                                        value.getValueName(),
                                        "" + customisation.getMultiselect(),
                                        customisation.getCustomisationName(),
                                        "" + value.getCount(),
                                        "" + customisation.getLimit(),
                                        "" + value.getFinalId());
                            }
                        }
                    }

                } else {

                    for (int customType = 0; customType < dish.getCustomisationDetails().size(); customType++) {

                        RestaurantDetailBean.CustomisationDetail customisation = dish.getCustomisationDetails().get(customType);

                        for (int customValue = 0; customValue < customisation.getValues().size(); customValue++) {
                            RestaurantDetailBean.Value value = customisation.getValues().get(customValue);

                            if (value.getSelected()) {
                                if (databaseHandler.cartCustomizationValueTable.countValue(restaurantId, dish_id, "" + value.getValueId(), "" + value.getFinalId()) <= 0) {

                                    databaseHandler.cartCustomizationValueTable.insertValue(
                                            restaurantId,
                                            "" + customisation.getCustomisationId(),
                                            dish_id,
                                            "" + value.getValueId(),
                                            "" + value.getAddOnPrice(),
                                            value.getValueName(),
                                            "" + customisation.getMultiselect(),
                                            customisation.getCustomisationName(),
                                            "" + value.getCount(),
                                            "" + customisation.getLimit(),
                                            "" + value.getFinalId());

                                    customizeId.append(value.getFinalId()).append(",");
                                    valueId.append(value.getValueId()).append(",");
                                } else {

                                    customizeId.append(value.getFinalId()).append(",");
                                    valueId.append(value.getValueId()).append(",");

                                }
                            }
                        }
                    }
                }

                // Drops the single trailing comma, so "4,9," becomes "4,9". With nothing selected
                // the string stays empty and is stored as is.
                String valueIds = valueId.toString().trim();
                if (valueIds.endsWith(",")) {
                    valueIds = valueIds.substring(0, valueIds.length() - 1);
                }

                List<String> sortedIds;
                if (!TextUtils.isEmpty(valueIds)) {
                    sortedIds = Arrays.asList(valueIds);
                    Collections.sort(sortedIds);
                    dish.setExtraInfo(TextUtils.join(",", sortedIds));
                } else {
                    dish.setExtraInfo(valueIds);
                }

                String customizationId = customizeId.toString().trim();
                if (customizationId.endsWith(",")) {
                    customizationId = customizationId.substring(0, customizationId.length() - 1);
                }

                if (!TextUtils.isEmpty(customizationId)) {
                    sortedIds = Arrays.asList(customizationId);
                    Collections.sort(sortedIds);
                    dish.setExtraDetail(TextUtils.join(",", sortedIds));
                } else {
                    dish.setExtraDetail(customizationId);
                }

                // Cart rows for a customised dish are matched on the dish id together with its
                // final-id list. Each different selection therefore becomes its own row, whose
                // quantity is adjusted on later calls.
                if (databaseHandler.cartDishTable.countCustomised(restaurantId, dish_id, customizationId) > 0) {
                    databaseHandler.cartDishTable.adjustDishQuantity(restaurantId, dish);
                } else {
                    databaseHandler.cartDishTable.addDish(restaurantId, dish);
                }
            } else {

                // A plain dish has one row per dish id: it is adjusted if it exists and added
                // otherwise.
                if (databaseHandler.cartDishTable.countByDish(restaurantId, dish_id) > 0) {
                    databaseHandler.cartDishTable.adjustDishQuantity(restaurantId, dish);
                } else {
                    databaseHandler.cartDishTable.addDish(restaurantId, dish);
                }
            }


        } else {

            // Customization values are deleted first, then the dish rows, for every row with this
            // dish id.
            databaseHandler.cartCustomizationValueTable.deleteForDish(restaurantId, "" + dish.getItemId());
            databaseHandler.cartDishTable.deleteDish(restaurantId, "" + dish.getItemId());
        }


    }

    /**
     * True when the dish has more than one cart entry, such as the same dish added with different
     * customizations.
     */
    public boolean isDishInCartMultiple(String dishId) {
        return databaseHandler.cartDishTable.countDishEntries(restaurantId, dishId) > 1;
    }

    /**
     * Entry point from outside the sheet. Passing fromListener as false lets a dish with no cart
     * rows open the customization screen directly.
     */
    public void showCustomization(Intent intent, RestaurantDetailBean.Dish dish, int searchPosition) {
        showCustomizationSheet(intent, dish, false, searchPosition);
    }


    /**
     * Shows the repeat-customization sheet listing this dish's cart rows. When the dish has no
     * rows, it hides the sheet and opens the customization screen, unless called from a sheet
     * listener.
     */
    public void showCustomizationSheet(final Intent intent, final RestaurantDetailBean.Dish dish, boolean fromListener, int searchPosition) {
        hideKeyboard();

        bottomSheetView = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        // Skipping the collapsed state makes the sheet move straight between expanded and hidden.
        bottomSheetBehavior.setSkipCollapsed(true);

        RecyclerView customization_rv = bottomSheetView.findViewById(R.id.customization_repeat_recylerview);
        customization_rv.setLayoutManager(new LinearLayoutManager(SearchingItemActivity.this));
        RestaurantDetailBean mResDetails = null;
        DatabaseHandler databaseHandler = DatabaseHandler.getInstance(SearchingItemActivity.this);
        List<CartDishBean> mList = databaseHandler.cartDishTable.getDishesWithType(getRestaurantDetail(this).getRestaurantId(), 0);
        if (getRestaurantDetail(this) != null) {
            mResDetails = getRestaurantDetail(this);
        }
        // A bean holding only the dish id as its name serves as a probe: index is -1 when indexOf
        // finds no cart row equal to it.
        CartDishBean beenNew = new CartDishBean();
        beenNew.setName("" + dish.getItemId());
        int index = mList.indexOf(beenNew);

        TextView rest_name_tv = bottomSheetView.findViewById(R.id.rest_name_tv);
        if (mResDetails != null) {
            rest_name_tv.setText(mResDetails.getName());
        }
        customize_dim_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchingItemActivity.getBottomSheetBehavior(SearchingItemActivity.this).setState(BottomSheetBehavior.STATE_HIDDEN);
                customize_dim_tv.setVisibility(View.GONE);
            }
        });
        // Adding a new customization hides the sheet and opens the customization screen, whose
        // result comes back under request code 110.
        bottomSheetView.findViewById(R.id.dish_new_customization_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchingItemActivity.getBottomSheetBehavior(SearchingItemActivity.this).setState(BottomSheetBehavior.STATE_HIDDEN);
                customize_dim_tv.setVisibility(View.GONE);
                startActivityForResult(intent, 110);
            }
        });
        bottomSheetView.findViewById(R.id.imgViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchingItemActivity.getBottomSheetBehavior(SearchingItemActivity.this).setState(BottomSheetBehavior.STATE_HIDDEN);
                customize_dim_tv.setVisibility(View.GONE);
            }
        });

        //Open customization when first time open
        if (index == -1) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            customize_dim_tv.setVisibility(View.GONE);
            // When this is reached from onItemRemoved, the last row was just removed, so the sheet
            // simply closes without reopening the screen.
            if (!fromListener) {
                startActivityForResult(intent, 110);
            }
            return;
        }

        List<CartDishBean> dishListData = new ArrayList<>();
        // Collects every cart row for this dish, one per distinct customization, comparing names
        // case-insensitively.
        for (CartDishBean temp : mList) {
            if (temp != null && temp.getName().equalsIgnoreCase("" + dish.getItemId())) {
                dishListData.add(temp);
            }
        }


        customization_rv.setAdapter(new PreCheckoutSubItemListAdapter(this, dishListData, mResDetails.getOpenNow(), mResDetails.getName(), mResDetails.getBusinessTypeId(), true, new PreCheckoutSubItemListAdapter.RepeatCustomizationListener() {
            @Override
            public void onQuantityChanged(int quantity, CartDishBean cartDish) {
                DatabaseHandler databaseHandler = DatabaseHandler.getInstance(SearchingItemActivity.this);
                RestaurantDetailBean mResDetails = SearchingItemActivity.getRestaurantDetail(SearchingItemActivity.this);

                List<CartDishBean> cartDishBeans = databaseHandler.cartDishTable.getDishesWithType(mResDetails.getRestaurantId(), 0);
                int totalQuantity = 0;
                for (CartDishBean temp : cartDishBeans) {
                    if (temp != null && temp.getName().equalsIgnoreCase("" + dish.getItemId())) {
                        // Each row's getPosition value is added to the total, so rows of 2 and 3
                        // give 5, the dish's quantity across all customizations.
                        totalQuantity = totalQuantity + temp.getPosition();
                    }
                }

                // The id is reset from the row's name before the lookup; parseInt throws if that
                // name is not numeric.
                dish.setItemId(Integer.parseInt(cartDish.getName()));

                // indexOf relies on Dish equality to find the matching entry in allDishes. When
                // found, its sort index becomes the total and the adapter row at searchPosition is
                // replaced with it.
                int mainDishIndex = SearchingItemActivity.getAllDishes(SearchingItemActivity.this).indexOf(dish);
                if (mainDishIndex != -1) {
                    ((RestaurantDetailBean.Dish) SearchingItemActivity.getAllDishes(SearchingItemActivity.this).get(mainDishIndex)).setSortIndex(totalQuantity);
                    SearchingItemActivity.getSearchItemsAdapter(SearchingItemActivity.this).replaceDish(searchPosition, (RestaurantDetailBean.Dish) SearchingItemActivity.getAllDishes(SearchingItemActivity.this).get(mainDishIndex));
                }
            }

            @Override
            public void onItemRemoved() {
                // Rebuilding the sheet after a removal refreshes the list. Passing fromListener as
                // true keeps an emptied list from launching the customization screen.
                showCustomizationSheet(intent, dish, true, searchPosition);
            }
        }));

        // An empty row list keeps the sheet hidden; otherwise the sheet opens expanded with the
        // dim overlay shown.
        if (dishListData.size() == 0) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            customize_dim_tv.setVisibility(View.GONE);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            customize_dim_tv.setVisibility(View.VISIBLE);
        }

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // Keeps the overlay visible only in the expanded state, so dragging or hiding the
                // sheet removes it.
                if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                    customize_dim_tv.setVisibility(View.GONE);

                } else {
                    customize_dim_tv.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // An offset of -1 means the sheet has slid fully to hidden, so the overlay is
                // removed there as well.
                if (slideOffset == -1) {
                    customize_dim_tv.setVisibility(View.GONE);
                }
            }
        });


    }
}
