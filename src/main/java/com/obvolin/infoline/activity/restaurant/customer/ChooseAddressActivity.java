/*
 * Lists the user's saved delivery addresses. The user can delete one or, when the screen was
 * opened from pre-checkout, make one the default and go on to checkout. Each time the screen
 * resumes it fetches the list again: all addresses, or only those for the stored location,
 * depending on the "isFrom" extra. Every server reply arrives in onJsonResponse and is told apart
 * by its request name. The list adapter calls selectDeliveryAddress, deleteAddress and
 * openAddressEditor, and the chosen address is written into ApiLocalStore for later screens.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.restaurants.customer.ChooseAddressAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.resto_block.ChooseAddressItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Also handles clicks on its own back button, and the list adapter calls back into it for row
 * actions.
 */
public class ChooseAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @BindView(R.id.recyclerViewChooseAddress)
    public RecyclerView recyclerViewChooseAddress;

    /**
     * A new adapter is built on every list reply, so it always wraps the latest addressItem data.
     */
    public ChooseAddressAdapter adapter;
    /**
     * Holds the last parsed list reply; the delete and set_address replies index into its data
     * with position.
     */
    public ChooseAddressItem addressItem;
    /**
     * Stays -1 until a row is chosen; selectDeliveryAddress overwrites it on every tap, even when
     * the screen was not opened from pre-checkout.
     */
    public int addressId = -1;
    /**
     * Row index stored by deleteAddress and selectDeliveryAddress and read only when their reply
     * arrives, so a second call before the reply overwrites the row the first reply will act on.
     */
    public int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.layout_choose_address);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Draws a divider line between rows.
        recyclerViewChooseAddress.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerViewChooseAddress.setLayoutManager(layoutManager);
        // The click is handled in onClick below.
        imgViewBack.setOnClickListener(this);
        databaseHandler.initTables(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        Utils.trackScreen((DaleelApplication) getApplication(),this,"Choose Address Page");

        // Runs on every resume, so the list reloads after returning from the address editor.
        // Coming from ChangeLocationActivity, all saved addresses are requested. From anywhere
        // else, only those for the location id stored in ApiLocalStore are requested, and that
        // reply comes back under a different request name.
        if (getIntent().getStringExtra("isFrom") != null && getIntent().getStringExtra("isFrom").equals("ChangeLocationActivity")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("language", language);

            sendRequestWithProgress("https://www.service.example/webservice/get_delivery_addresses", params,"get_delivery_address");

        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("language", language);
            params.put("locationid", ApiLocalStore.getInstance(activity).getRestLocId());
            sendRequestWithProgress("https://www.service.example/webservice/get_delivery_addresses_on_location", params, "get_delivery_address_on_loc");
        }


    }

    @Override
    public void onResponse2(String response, String requestName) {
        // Plain-text replies: for get_delivery_address the list is shown with a new adapter over
        // an empty list, and any other non-empty text is shown in a dialog.
        if (requestName.equalsIgnoreCase("get_delivery_address")) {
            recyclerViewChooseAddress.setVisibility(View.VISIBLE);
            ArrayList<ChooseAddressItem.Datum> datumArrayList = new ArrayList<>();
            adapter = new ChooseAddressAdapter(activity, datumArrayList, true , true);
            recyclerViewChooseAddress.setAdapter(adapter);
        } else {
            if (!TextUtils.isEmpty(response))
                new SingleActionDialog(activity, response, true);
        }
    }

    @Override
    public void onError2(Throwable e, String requestName) {

    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String response, String requestName) {
        // Both list replies parse the same model. A non-empty list replaces the adapter. An empty
        // list hides the view and clears every stored address field, so no earlier chosen address
        // stays stored.
        if (requestName.equalsIgnoreCase("get_delivery_address")) {
            Gson gson = new Gson();
            addressItem = gson.fromJson(jsonObject.toString(), ChooseAddressItem.class);
            if (addressItem.getData().size() > 0) {
                recyclerViewChooseAddress.setVisibility(View.VISIBLE);
                adapter = new ChooseAddressAdapter(activity, addressItem.getData(), false);
                recyclerViewChooseAddress.setAdapter(adapter);
            } else {
                recyclerViewChooseAddress.setVisibility(View.GONE);
                ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
                ApiLocalStore.getInstance(activity).setDeliveryAddress("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
                ApiLocalStore.getInstance(activity).setAddressTitle("");
                ApiLocalStore.getInstance(activity).setAddressTitleAr("");
            }
        } else if (requestName.equalsIgnoreCase("get_delivery_address_on_loc")) {
            Gson gson = new Gson();
            addressItem = gson.fromJson(jsonObject.toString(), ChooseAddressItem.class);
            if (addressItem.getData().size() > 0) {
                recyclerViewChooseAddress.setVisibility(View.VISIBLE);
                adapter = new ChooseAddressAdapter(activity, addressItem.getData(), true, true);
                recyclerViewChooseAddress.setAdapter(adapter);
            } else {
                recyclerViewChooseAddress.setVisibility(View.GONE);
                ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
                ApiLocalStore.getInstance(activity).setDeliveryAddress("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
                ApiLocalStore.getInstance(activity).setAddressTitle("");
                ApiLocalStore.getInstance(activity).setAddressTitleAr("");
            }
        } else if (requestName.equalsIgnoreCase("delete_delivery_address")) {

            // Runs after the server has confirmed the delete, while position still points at the
            // deleted row in addressItem. If that row is the stored current address, its address
            // fields are cleared. If its location is also the stored location, the location fields
            // are cleared too. A different stored address is left as it is.
            if (addressItem.getData() != null) {
                if (ApiLocalStore.getInstance(activity).getDeliveryAddressId().equals(String.valueOf(addressItem.getData().get(position).getAddressId()))) {
                    ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddress("");
                    ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
                    ApiLocalStore.getInstance(activity).setAddressTitle("");
                    ApiLocalStore.getInstance(activity).setAddressTitleAr("");
                    if (ApiLocalStore.getInstance(activity).getRestLocId().equals(String.valueOf(addressItem.getData().get(position).getLocationId()))) {
                        ApiLocalStore.getInstance(activity).setDeliveryAddress("");
                        ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
                        ApiLocalStore.getInstance(activity).setDeliveryAddressLocName("");
                        ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr("");
                        ApiLocalStore.getInstance(activity).setRestAreaName("");
                        ApiLocalStore.getInstance(activity).setRestAreaNameAr("");
                        ApiLocalStore.getInstance(activity).setRestLocLat("");
                        ApiLocalStore.getInstance(activity).setRestLocLng("");
                        ApiLocalStore.getInstance(activity).setRestLocId("");
                        ApiLocalStore.getInstance(activity).setRestAreaId("");
                    }
                }
            }
            // The row is removed only after the comparisons above, which need it still in the
            // list.
            addressItem.getData().remove(position);
            adapter.notifyDataSetChanged();
        } else if (requestName.equalsIgnoreCase("set_default_delivery_address")) {
            // Choosing a default takes two requests. This reply only confirms the change on the
            // server; the list for the stored location is then fetched again under the name
            // set_address, so the chosen row is read fresh. Until that reply arrives, addressItem
            // is an empty model.
            addressItem = new ChooseAddressItem();
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("language", language);
            params.put("locationid", ApiLocalStore.getInstance(activity).getRestLocId());
            sendRequestWithProgress("https://www.service.example/webservice/get_delivery_addresses_on_location", params,"set_address");

        }else if(requestName.equalsIgnoreCase("set_address")) {
            Gson gson = new Gson();
            addressItem = gson.fromJson(jsonObject.toString(), ChooseAddressItem.class);
            String displayAddress = "";
            String displayAddressAr = "";

            // The label is added as a prefix only when it is non-empty: label "Home" and address
            // "Street 1" give "Home: Street 1", while an empty label gives just "Street 1".
            displayAddress = addressItem.getData().get(position).getLocationName().length() > 0 ?
                    addressItem.getData().get(position).getLocationName() + ": " + addressItem.getData().get(position).getFullAddress() :
                    addressItem.getData().get(position).getFullAddress();
            displayAddressAr = addressItem.getData().get(position).getLocationName().length() > 0 ?
                    addressItem.getData().get(position).getLocationName() + ": " + addressItem.getData().get(position).getFullAddressAr() :
                    addressItem.getData().get(position).getFullAddressAr();

            // Copies the chosen row into ApiLocalStore: display address, location and area names,
            // coordinates, ids, and a flag marking that a location is chosen.
            ApiLocalStore.getInstance(activity).setDeliveryAddress(displayAddress);
            ApiLocalStore.getInstance(activity).setDeliveryAddressAr(displayAddressAr);
            ApiLocalStore.getInstance(activity).setDeliveryAddressLocName(addressItem.getData().get(position).getLocationName());
            ApiLocalStore.getInstance(activity).setDeliveryAddressLocNameAr(addressItem.getData().get(position).getLocationName());
            ApiLocalStore.getInstance(getApplicationContext()).setRestAreaName(addressItem.getData().get(position).getAreaName());
            ApiLocalStore.getInstance(getApplicationContext()).setRestAreaNameAr(addressItem.getData().get(position).getAreaName());
            ApiLocalStore.getInstance(activity).setRestLocLat(String.valueOf(addressItem.getData().get(position).getAddressLat()));
            ApiLocalStore.getInstance(activity).setRestLocLng(String.valueOf(addressItem.getData().get(position).getAddressLong()));
            ApiLocalStore.getInstance(activity).setRestLocId(String.valueOf(addressItem.getData().get(position).getLocationId()));
            ApiLocalStore.getInstance(activity).setRestAreaId(String.valueOf(addressItem.getData().get(position).getAreaId()));
            ApiLocalStore.getInstance(activity).setLocChanged("YES");
            ApiLocalStore.getInstance(activity).setDeliveryAddressId("" + addressItem.getData().get(position).getAddressId());
            ApiLocalStore.getInstance(activity).setDeliveryAddressLat(addressItem.getData().get(position).getAddressLat());
            ApiLocalStore.getInstance(activity).setDeliveryAddressLng(addressItem.getData().get(position).getAddressLong());
            ApiLocalStore.getInstance(activity).setDeliveryAddress(addressItem.getData().get(position).getFullAddress());
            // If the row has no Arabic address, the previously stored Arabic address is kept.
            if(addressItem.getData().get(position).getFullAddressAr()!= null) {
                ApiLocalStore.getInstance(activity).setDeliveryAddressAr(addressItem.getData().get(position).getFullAddressAr());
            }
            // Unlike displayAddress, this always joins label and address, so an empty label gives ":
            // Street 1".
            String addressTitle = addressItem.getData().get(position).getLocationName() + ": " + addressItem.getData().get(position).getFullAddress();
            String addressTitleAr = addressItem.getData().get(position).getLocationName() + ": " + addressItem.getData().get(position).getFullAddressAr();
            ApiLocalStore.getInstance(activity).setAddressTitle(addressTitle);
            ApiLocalStore.getInstance(activity).setAddressTitleAr(addressTitleAr);

            // This screen is finished before checkout opens, so going back from checkout does not
            // return here.
            ChooseAddressActivity.this.finish();
            Intent intent = new Intent(activity, CheckoutActivity.class);
            intent.putExtra("isFrom", "PreCheckout");
            startActivity(intent);
        }
    }

    /**
     * Called by the adapter when a row is tapped. Only when the screen was opened with "isFrom"
     * set to PreCheckout does it remember the row and ask the server to make it the default; the
     * flow continues in onJsonResponse.
     */
    public void selectDeliveryAddress( String id,int position) {
        // Integer.valueOf throws NumberFormatException if id is not numeric.
        addressId = Integer.valueOf(id);
        if (getIntent().getStringExtra("isFrom") != null &&
                getIntent().getStringExtra("isFrom").equals("PreCheckout")) {

            this.position = position;

            HashMap<String, String> params = new HashMap<>();
            params.put("userid", userId);
            params.put("language", language);
            params.put("address_id", id);
            sendRequestWithProgress("https://www.service.example/webservice/set_default_delivery_address",params,"set_default_delivery_address");
        }

    }

    /**
     * Called by the adapter. The row leaves the list only when the delete reply arrives, not here.
     */
    public void deleteAddress( String id,int position) {
        this.position = position;

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("language", language);
        params.put("address_id", id);
        sendRequestWithProgress("https://www.service.example/webservice/delete_delivery_address", params,"delete_delivery_address");

    }

    /**
     * Opens the editor blank for a new address, or filled with the given row when editing. The
     * caller's "isFrom" extra is passed on unchanged.
     */
    public void openAddressEditor(boolean isNew, ChooseAddressItem.Datum address) {
        Intent addressIntent = new Intent(this, AddMapAddressActivity.class);
        addressIntent.putExtra("isNew", isNew);
        if (!isNew && address != null) {
            addressIntent.putExtra("address_array", address);
        }
        if (getIntent().getStringExtra("isFrom") != null) {
            addressIntent.putExtra("isFrom", getIntent().getStringExtra("isFrom"));
        }
        startActivity(addressIntent);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is wired to this listener.
        if (view.getId() == R.id.imgViewBack) {
            this.finish();
        }
    }

}
