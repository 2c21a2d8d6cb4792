/*
 * Shows the restaurants of one block, logic group or cuisine search as a list fetched from a web
 * service, using the stored restaurant location and the filter and sort choices held in this
 * activity's fields. loadBlocks builds the request and picks the endpoint. onJsonResponse parses
 * the reply with Gson into BlockListAllItem and installs a new adapter or shows the empty-list
 * panel. The filter dialog edits resType, sortOrder and the four flag fields, and Apply reloads
 * the list. A second list for delivery shares the screen behind two tabs, and the search box
 * filters the main adapter in place.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.restaurants.customer.RestaurantDaleelDeliveryAllBlock;
import com.obvolin.infoline.adapters.restaurants.customer.RestaurantsBlockAllItemAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.resto_block.BlockListAllItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Uses the inherited members activity, language, hasInternet, hideKeyboard and
 * sendRequestWithProgress, and gets its replies through onJsonResponse and onResponse2.
 */
public class RestaurantBlockActivity extends BaseActivity {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.blockRecyclerView)
    public RecyclerView blockRecyclerView;
    @BindView(R.id.empty_list_imageview)
    public ImageView empty_list_imageview;
    @BindView(R.id.empty_list_title_tv)
    public TextView empty_list_title_tv;
    @BindView(R.id.empty_list_message_tv)
    public TextView empty_list_message_tv;
    @BindView(R.id.empty_list_linear)
    public LinearLayout empty_list_linear;
    @BindView(R.id.imageViewRightLogo)
    public ImageView imageViewRightLogo;
    @BindView(R.id.locationLayout)
    public RelativeLayout locationLayout;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txtViewHeader)
    public TextView txtViewHeader;
    @BindView(R.id.txtViewFilter)
    public TextView txtViewFilter;

    @BindView(R.id.rest_block_tab_layout)
    public LinearLayout rest_block_tab_layout;
    @BindView(R.id.txtAll)
    public TextView txtAll;
    @BindView(R.id.txtDaleelDelivery)
    public TextView txtDaleelDelivery;
    @BindView(R.id.restaurantDaleelDeliveryList)
    public RecyclerView restaurantDaleelDeliveryList;

    @BindView(R.id.search_linear)
    public LinearLayout search_linear;

    @BindView(R.id.search_filter_et)
    public EditText search_filter_et;


    /**
     * Every loadBlocks call reads these again from the launching intent, and blockId is also
     * passed to both adapters. A null or empty blockId is sent as an empty id and, outside logic
     * mode, sends the request to the search endpoint.
     */
    public String blockId = "", blockName = "", cuisineId = "";
    public RestaurantsBlockAllItemAdapter blockAdapter;

    public final int pageSize = 10;
    public Intent intent;
    /**
     * When true, blockId is sent as logicid to the logic list endpoint instead of as blockid.
     */
    public Boolean isLogic = false;

    /**
     * Request codes for type and sort. The defaults "2" and "7" are the codes showFilterDialog
     * maps to the third type button and the seventh sort button, the same buttons Reset checks.
     */
    public String resType = "2", sortOrder = "7";;
    /**
     * Each flag is either "1" or empty, and only non-empty flags become request parameters. With
     * only offers checked, the map gets offers=1 and no free_deli, credit_card or cash_payment
     * key. The checkbox listeners write these fields at once, before Apply.
     */
    public String freeDeliveryFilter = "", offersFilter = "", creditCardFilter = "", cashPaymentFilter = "";

    /**
     * Returns the current main-list adapter. It is null until the first reply other than a
     * delivery reply installs one, and each later non-empty reply replaces it.
     */
    public static RestaurantsBlockAllItemAdapter getBlockAdapter(RestaurantBlockActivity restaurantBlockActivity) {
        return restaurantBlockActivity.blockAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.layout_restaurants_block_all_item);

        ButterKnife.bind(this);

        // A pending location-change flag is cleared here because the loadBlocks call below already
        // uses the current location. Without this, onRestart would reload a second time for the
        // same change.
        if (ApiLocalStore
                .getInstance(this)
                .getLocChanged()
                .equals("YES")) {

            ApiLocalStore.getInstance(this)
                    .setLocChanged(
                            "NO");
        }

        // Kept so that loadBlocks can read the extras again on every reload.
        intent = getIntent();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        blockRecyclerView.setLayoutManager(layoutManager);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        restaurantDaleelDeliveryList.setLayoutManager(mLayoutManager);
        restaurantDaleelDeliveryList.setNestedScrollingEnabled(false);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(restaurantDaleelDeliveryList.getContext(), mLayoutManager.getOrientation());
        Drawable verticalDivider = ContextCompat.getDrawable(activity, R.drawable.divider);
        if (verticalDivider != null) {
            mDividerItemDecoration.setDrawable(verticalDivider);
        }
        restaurantDaleelDeliveryList.addItemDecoration(mDividerItemDecoration);

        // The All tab is the starting state, matching the txtAll click handler: main list shown,
        // delivery list hidden.
        blockRecyclerView.setVisibility(View.VISIBLE);
        restaurantDaleelDeliveryList.setVisibility(View.GONE);

        // Stays hidden until a reply carries more than 10 items.
        search_linear.setVisibility(View.GONE);

        // The two tab handlers only swap colours, backgrounds and which list is visible. Neither
        // one sends a request, so the delivery list shows whatever its last reply installed.
        txtAll.setOnClickListener(v -> {

            txtAll.setTextColor(getResources().getColor(R.color.colorWhite));
            txtDaleelDelivery.setTextColor(getResources().getColor(R.color.black));
            txtAll.setBackground(getResources().getDrawable(R.drawable.txt_corner_color_accent));
            txtDaleelDelivery.setBackground(getResources().getDrawable(R.drawable.txt_corner_color_seperator));

            blockRecyclerView.setVisibility(View.VISIBLE);
            restaurantDaleelDeliveryList.setVisibility(View.GONE);

        });

        txtDaleelDelivery.setOnClickListener(view -> {
            txtAll.setTextColor(getResources().getColor(R.color.black));
            txtDaleelDelivery.setTextColor(getResources().getColor(R.color.colorWhite));
            txtAll.setBackground(getResources().getDrawable(R.drawable.txt_corner_color_seperator));
            txtDaleelDelivery.setBackground(getResources().getDrawable(R.drawable.txt_corner_color_accent));
            blockRecyclerView.setVisibility(View.GONE);
            restaurantDaleelDeliveryList.setVisibility(View.VISIBLE);
        });


        // First fetch of the main list. The delivery list is requested only from onJsonResponse.
        loadBlocks(false);

        txtViewFilter.setOnClickListener(v -> showFilterDialog());

        // Returns RESULT_OK with an empty intent to the caller before closing. The back arrow
        // below closes without setting a result.
        imageViewRightLogo.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });

        imgViewBack.setOnClickListener(v -> finish());

        // Setup search filtering
        setupSearchListener();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Reloads only when the location was changed while this screen was stopped. The flag is
        // then cleared in every case, so one change causes at most one reload.
        if (ApiLocalStore
                .getInstance(this)
                .getLocChanged()
                .equals("YES")) {

            loadBlocks(false);
        }

        ApiLocalStore.getInstance(this)
                .setLocChanged(
                        "NO");
    }

    @Override
    public void onResume() {
        super.onResume();

        Utils.trackScreen((DaleelApplication) getApplication(), this, "View All Restaurant RestaurantBlockBean Page");

        // Hides the soft keyboard after a 300 ms delay rather than directly inside onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 300);
    }

    @Override
    public void onJsonResponse(JSONObject response, String tag, String data_from) {
        // Replies tagged daleel_delivery fill only the delivery list. All other tags refresh the
        // main list, the filter button, the search bar and the empty state.
        if (data_from.equalsIgnoreCase("daleel_delivery")) {
            Gson gson = new Gson();
            BlockListAllItem blocksListAll;
            blocksListAll = gson.fromJson(response.toString(), BlockListAllItem.class);

            // A missing count still installs the adapter, while a count of "0" leaves the delivery
            // list's previous adapter in place. A count that is not numeric makes Integer.parseInt
            // throw NumberFormatException.
            if (blocksListAll.getItemCount() == null) {
                RestaurantDaleelDeliveryAllBlock restaurantDaleelDeliveryAllBlock = new RestaurantDaleelDeliveryAllBlock(activity, blocksListAll.getItems(), blockId);
                restaurantDaleelDeliveryList.setAdapter(restaurantDaleelDeliveryAllBlock);
            } else {
                if (Integer.parseInt(blocksListAll.getItemCount()) > 0) {
                    RestaurantDaleelDeliveryAllBlock restaurantDaleelDeliveryAllBlock = new RestaurantDaleelDeliveryAllBlock(activity, blocksListAll.getItems(), blockId);
                    restaurantDaleelDeliveryList.setAdapter(restaurantDaleelDeliveryAllBlock);
                }
            }

        } else {

            // Hidden first so that an earlier empty result does not stay visible over a new list.
            empty_list_linear.setVisibility(View.GONE);
            Gson gson = new Gson();
            BlockListAllItem blocksListAll;

            // The server flags are stored through ApiLocalStore and read back, so the filter
            // button follows the latest reply. A showFilter of "1" shows the button; anything else
            // hides it, including a missing key, for which optString gives an empty string.
            ApiLocalStore.getInstance(activity).setShowFilter(response.optString("showFilter"));
            ApiLocalStore.getInstance(activity).setShowRecommended(response.optString("showRecommended"));
            ApiLocalStore.getInstance(activity).setShowDaleelDelivery("0");

            if (ApiLocalStore.getInstance(activity).getShowFilter().equals("1")) {
                txtViewFilter.setVisibility(View.VISIBLE);
            } else {
                txtViewFilter.setVisibility(View.GONE);
            }

            blocksListAll = gson.fromJson(response.toString(), BlockListAllItem.class);

            // Show search bar if more than 10 items
            search_linear.setVisibility(View.GONE);
            // The search bar appears only above 10 items: 11 items show it, while 10 or fewer keep
            // it hidden.
            if (blocksListAll.getItems() != null && blocksListAll.getItems().size() > 10) {
                search_linear.setVisibility(View.VISIBLE);
            }

            // A missing count is treated as a non-empty list. With a count of "0", the previous
            // adapter stays on the list and the empty panel shows the reply's title and message.
            // The panel image is loaded only when the reply gives a non-empty image value, and
            // defalult_empty_list is passed along with it.
            if (blocksListAll.getItemCount() == null) {
                blockAdapter = new RestaurantsBlockAllItemAdapter(activity, blocksListAll.getItems(), blockId);
                blockRecyclerView.setAdapter(blockAdapter);

            } else {
                if (Integer.parseInt(blocksListAll.getItemCount()) > 0) {
                    blockAdapter = new RestaurantsBlockAllItemAdapter(activity, blocksListAll.getItems(), blockId);
                    blockRecyclerView.setAdapter(blockAdapter);

                } else {
                    empty_list_linear.setVisibility(View.VISIBLE);
                    empty_list_title_tv.setText(blocksListAll.getBlockTitle());
                    empty_list_message_tv.setText(blocksListAll.getBlockMessage());
                    if (!TextUtils.isEmpty(blocksListAll.getBlockImage()))
                        DaleelApplication.getInstance().loadImage(R.drawable.defalult_empty_list, empty_list_imageview, blocksListAll.getBlockImage());
                }
            }


            // When the stored delivery flag reads "1", the tab row is shown and, if the device is
            // online, a second request fetches the delivery list. Otherwise the tab row is hidden.
            if (ApiLocalStore.getInstance(activity).getDaleelDelivery().equals("1")) {
                rest_block_tab_layout.setVisibility(View.VISIBLE);
                if (hasInternet())
                    loadBlocks(true);
            } else {
                rest_block_tab_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResponse2(String response, String tag) {
        // A non-empty text reply is shown in a SingleActionDialog; an empty one is ignored.
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }
    }

    @Override
    public void onError2(Throwable t, String tag) {

    }

    /**
     * Builds one request from the stored restaurant location, the intent extras and the current
     * filter fields. The endpoint is chosen in this order: the delivery flag gives block_list1
     * with daleeldelivery=1; logic mode gives logic_list; an empty blockId gives search_data;
     * otherwise the ending of the id picks nearby_all or block_list1. When offline, the header is
     * still updated but nothing is sent.
     */
    public final void loadBlocks(Boolean daleelDelivery) {
        String locLat = ApiLocalStore.getInstance(activity).getRestLocLat();
        String locLong = ApiLocalStore.getInstance(activity).getRestLocLng();

        // The extras are read again on every call, so the header and the ids always follow the
        // launching intent.
        if (intent != null) {
            blockId = intent.getStringExtra("block_id");
            isLogic = intent.getBooleanExtra("is_logic", false);
            blockName = intent.getStringExtra("block_name");
            cuisineId = intent.getStringExtra("cuisine_id");
        }

        // A missing name or the literal text "null" gives an empty header.
        txtViewHeader.setText(blockName == null || blockName.equals("null") ? "" : blockName);

        if (hasInternet()) {

            HashMap<String, String> map = new HashMap<>();
            map.put("devLoctnLatd", locLat);
            map.put("devLoctnLongtd", locLong);
            map.put("language", language);
            map.put("type", resType);
            map.put("sort", sortOrder);
            if (!freeDeliveryFilter.isEmpty()) map.put("free_deli", freeDeliveryFilter);
            if (!offersFilter.isEmpty()) map.put("offers", offersFilter);
            if (!creditCardFilter.isEmpty()) map.put("credit_card", creditCardFilter);
            if (!cashPaymentFilter.isEmpty()) map.put("cash_payment", cashPaymentFilter);

            // Exactly one of logicid or blockid is sent, and a null id is sent as an empty string.
            if (isLogic) {
                map.put("logicid", blockId == null ? "" : blockId);
            } else {
                map.put("blockid", blockId == null ? "" : blockId);
            }

            if (daleelDelivery) {
                map.put("daleeldelivery", "1");
                // The last argument is the label onJsonResponse tests in data_from, and only this
                // call uses "daleel_delivery".
                sendRequestWithProgress("https://www.restaurants.example/webservice/block_list1", map, "daleel_delivery");
            } else {
                if (isLogic) {
                    sendRequestWithProgress("https://www.restaurants.example/webservice/logic_list", map, "block_list");
                } else if (TextUtils.isEmpty(blockId)) {
                    // Example: a null or empty blockId with isLogic false ends up here, adding
                    // cuisine_id from the intent and an empty cateogry_id.
                    map.put("cuisine_id", cuisineId);
                    map.put("cateogry_id", "");
                    sendRequestWithProgress("https://www.restaurants.example/webservice/search_data", map, "block_list");
                } else {
                    // Block ids ending in "52" are served by the nearby listing
                    if (blockId.endsWith("52")) {
                        sendRequestWithProgress("https://www.restaurants.example/webservice/nearby_all", map, "block_list");
                    } else {
                        sendRequestWithProgress("https://www.restaurants.example/webservice/block_list1", map, "block_list");
                    }
                }
            }
        }
    }

    /**
     * Filters the main adapter on every text change. Typing before the first reply does nothing,
     * because blockAdapter is still null. After a reload, the new adapter shows its full list
     * until the text changes again.
     */
    public final void setupSearchListener() {
        search_filter_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (blockAdapter != null) {
                    blockAdapter.getFilter().filter(s.toString());
                }
            }
        });
    }

    /**
     * Opens a full-screen filter sheet whose widgets start from the fields. Checkbox changes write
     * the flag fields at once, but radio choices are read only on Apply, which dismisses the sheet
     * and reloads. Closing without Apply keeps the checkbox changes and drops the radio changes.
     */
    public void showFilterDialog() {
        Dialog dialog = new Dialog(activity);
        View view = getLayoutInflater().inflate(R.layout.layout_filter, null);
        dialog.setContentView(view);

        TextView txtViewClose = view.findViewById(R.id.txtViewClose);
        TextView txtViewReset = view.findViewById(R.id.txtViewReset);
        RadioGroup radioGroupResType = view.findViewById(R.id.radioGroupResType);
        CheckBox checkBoxFreeDelivery = view.findViewById(R.id.checkBoxFreeDelivery);
        CheckBox checkBoxOffers = view.findViewById(R.id.checkBoxOffers);
        CheckBox checkBoxCreditCard = view.findViewById(R.id.checkBoxCreditCard);
        CheckBox checkBoxCashPayment = view.findViewById(R.id.checkBoxCashPayment);
        RadioGroup radioGroupSortBy = view.findViewById(R.id.radioGroupSortBy);
        RelativeLayout slideLayout = view.findViewById(R.id.slideLayout);
        Button btnApply = view.findViewById(R.id.btnApply);
        slideLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.picker_open));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int deviceWidth = displaymetrics.widthPixels;
        int deviceHeight = displaymetrics.heightPixels;
        // Sized to the whole display, so the transparent window covers the screen and the layout
        // slides in within it.
        dialog.getWindow().setLayout(deviceWidth, deviceHeight);

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        txtViewClose.setOnClickListener(v -> dialog.dismiss());

        // Reset puts the widgets back to the defaults: type button 2 and sort button 6 match the
        // codes "2" and "7". Unchecking the boxes fires the listeners attached below, so the four
        // flags clear at once, even without Apply.
        txtViewReset.setOnClickListener(v -> {
            ((RadioButton) radioGroupResType.getChildAt(2)).setChecked(true);
            ((RadioButton) radioGroupSortBy.getChildAt(6)).setChecked(true);
            checkBoxFreeDelivery.setChecked(false);
            checkBoxOffers.setChecked(false);
            checkBoxCreditCard.setChecked(false);
            checkBoxCashPayment.setChecked(false);
        });

        // An unknown code leaves the group as the layout sets it.
        switch (resType) {
            case "0": ((RadioButton) radioGroupResType.getChildAt(0)).setChecked(true); break;
            case "1": ((RadioButton) radioGroupResType.getChildAt(1)).setChecked(true); break;
            case "2": ((RadioButton) radioGroupResType.getChildAt(2)).setChecked(true); break;
        }

        // Set before the listeners are attached, so this first sync does not write the fields
        // itself.
        checkBoxFreeDelivery.setChecked(!freeDeliveryFilter.isEmpty());
        checkBoxOffers.setChecked(!offersFilter.isEmpty());
        checkBoxCreditCard.setChecked(!creditCardFilter.isEmpty());
        checkBoxCashPayment.setChecked(!cashPaymentFilter.isEmpty());

        checkBoxFreeDelivery.setOnCheckedChangeListener((buttonView, isChecked) -> freeDeliveryFilter = isChecked ? "1" : "");
        checkBoxOffers.setOnCheckedChangeListener((buttonView, isChecked) -> offersFilter = isChecked ? "1" : "");
        checkBoxCreditCard.setOnCheckedChangeListener((buttonView, isChecked) -> creditCardFilter = isChecked ? "1" : "");
        checkBoxCashPayment.setOnCheckedChangeListener((buttonView, isChecked) -> cashPaymentFilter = isChecked ? "1" : "");

        // Sort codes "1" to "7" map to buttons 0 to 6; for example, the default "7" checks the
        // seventh button.
        switch (sortOrder) {
            case "1": ((RadioButton) radioGroupSortBy.getChildAt(0)).setChecked(true); break;
            case "2": ((RadioButton) radioGroupSortBy.getChildAt(1)).setChecked(true); break;
            case "3": ((RadioButton) radioGroupSortBy.getChildAt(2)).setChecked(true); break;
            case "4": ((RadioButton) radioGroupSortBy.getChildAt(3)).setChecked(true); break;
            case "5": ((RadioButton) radioGroupSortBy.getChildAt(4)).setChecked(true); break;
            case "6": ((RadioButton) radioGroupSortBy.getChildAt(5)).setChecked(true); break;
            case "7": ((RadioButton) radioGroupSortBy.getChildAt(6)).setChecked(true); break;
        }

        btnApply.setOnClickListener(v -> {
            // Each code comes from matching the checked button's text against string resources, so
            // a label that matches none leaves the field unchanged. Each group must have a checked
            // button, because the id is looked up and its text is read directly.
            int selectedResId = radioGroupResType.getCheckedRadioButtonId();
            RadioButton selectedResRadioButton = view.findViewById(selectedResId);
            if (selectedResRadioButton.getText().equals(getString(R.string.veg))) {
                resType = "0";
            } else if (selectedResRadioButton.getText().equals(getString(R.string.none_veg))) {
                resType = "1";
            } else if (selectedResRadioButton.getText().equals(getString(R.string.both))) {
                resType = "2";
            }

            selectedResId = radioGroupSortBy.getCheckedRadioButtonId();
            selectedResRadioButton = view.findViewById(selectedResId);
            if (selectedResRadioButton.getText().equals(getString(R.string.rating_high_to_low))) {
                sortOrder = "1";
            } else if (selectedResRadioButton.getText().equals(getString(R.string.rating_low_to_high))) {
                sortOrder = "2";
            } else if (selectedResRadioButton.getText().equals(getString(R.string.a_z))) {
                sortOrder = "3";
            } else if (selectedResRadioButton.getText().equals(getString(R.string.z_a))) {
                sortOrder = "4";
            } else if (selectedResRadioButton.getText().equals(getString(R.string.min_order_amount))) {
                sortOrder = "5";
            } else if (selectedResRadioButton.getText().equals(getString(R.string.fastest_delivery))) {
                sortOrder = "6";
            } else if (selectedResRadioButton.getText().equals(getString(R.string.nearest))) {
                sortOrder = "7";
            }

            // Dismisses first, then reloads the main list. The delivery list is fetched again only
            // through onJsonResponse.
            dialog.dismiss();
            loadBlocks(false);
        });

        dialog.setCancelable(true);
        dialog.show();
    }
}
