/*
 * Lets the user pick one of their saved addresses for a concierge service, asks the server whether
 * the service covers it, and on success opens SelectDateTimeActivity with the same extras.
 * onResume draws the cached address list at once and requests a fresh one. onJsonResponse branches
 * on the request tag to handle the list, a deletion, a new default or the location check.
 * setDefaultAddress and deleteAddress store the row index in selectedPosition before sending, and
 * the response handler uses that index, so one such request should finish before the next begins.
 * After each change, the model is written back to the cache as JSON.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.customer.AddMapAddressActivity;
import com.obvolin.infoline.adapters.concierge.customer.ChooseServiceAddressAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.resto_block.ChooseAddressItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SelectServiceAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtServiceName)
    public TextView txtServiceName;
    @BindView(R.id.recyclerViewChooseAddress)
    public RecyclerView recyclerViewChooseAddress;
    @BindView(R.id.btnContinue)
    public TextView btnContinue;
    @BindView(R.id.imgViewConcierge)
    public ImageView imgViewConcierge;

    /**
     * Settings key for the cached address-list JSON; the list, delete and default handlers all
     * write to it.
     */
    public String addressKey = "address";
    public Gson gson = new Gson();
    /**
     * Parsed address list; the delete and default handlers edit it in place, and the adapter is
     * built on its data list.
     */
    public ChooseAddressItem mAddressItem;
    public ChooseServiceAddressAdapter addressAdapter;
    /**
     * Incoming extras; service_id from here goes out with the location check, and the whole bundle
     * is forwarded on success.
     */
    public Bundle serviceExtras;

    @Override
    public void onJsonResponse(JSONObject jsonResponse, String message, String tag) {
        // Caches and redraws only when the body differs from the cache, because onResume has
        // already drawn the cached copy.
        if (tag.equalsIgnoreCase("get_delivery_address")) {
            dismissProgress();
            String response = jsonResponse.toString();
            if (!response.equalsIgnoreCase(Utils.getSettingString(activity, addressKey))) {
                Utils.saveSetting(activity, addressKey, response);
                showAddresses(response);
            }
        } else if (tag.equalsIgnoreCase("delete_delivery_address")) {
            // Removes the row recorded by deleteAddress. The stored delivery address is then
            // cleared and refilled from the first remaining row whose isDefault is "1"; when no
            // remaining row has that flag, the stored fields stay empty.
            mAddressItem.getData().remove(selectedPosition);
            addressAdapter.notifyDataSetChanged();
            if (mAddressItem.getData() != null) {
                ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
                ApiLocalStore.getInstance(activity).setDeliveryAddress("");
                ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");

                // Store the remaining default address as the current delivery address
                for (int i = 0; i < mAddressItem.getData().size(); i++) {
                    String isDefault = mAddressItem.getData().get(i).getIsDefault();
                    if (isDefault.equalsIgnoreCase("1")) {
                        ApiLocalStore.getInstance(activity).setDeliveryAddressId("" + mAddressItem.getData().get(i).getAddressId());
                        ApiLocalStore.getInstance(activity).setDeliveryAddressLat(mAddressItem.getData().get(i).getAddressLat());
                        ApiLocalStore.getInstance(activity).setDeliveryAddressLng(mAddressItem.getData().get(i).getAddressLong());
                        ApiLocalStore.getInstance(activity).setDeliveryAddress(mAddressItem.getData().get(i).getFullAddress());
                        // getFullAddressAr is copied only when it is non-null; otherwise the empty
                        // value set above remains.
                        if (mAddressItem.getData().get(i).getFullAddressAr() != null) {
                            ApiLocalStore.getInstance(activity).setDeliveryAddressAr(mAddressItem.getData().get(i).getFullAddressAr());
                        }
                        break;
                    }
                }
            }

            // Saving the edited model stops the cached copy that onResume draws first from
            // bringing back the deleted row.
            Utils.saveSetting(activity, addressKey, gson.toJson(mAddressItem));

        } else if (tag.equalsIgnoreCase("set_default_delivery_address")) {

            // Exactly one row ends up as default: with selectedPosition 2 in four rows, the flags
            // become "0", "0", "1", "0".
            if (mAddressItem != null && mAddressItem.getData() != null) {
                for (int i = 0; i < mAddressItem.getData().size(); i++) {
                    if (i == selectedPosition) {
                        mAddressItem.getData().get(i).setIsDefault("1");
                    } else {
                        mAddressItem.getData().get(i).setIsDefault("0");
                    }
                }
            }

            // addressAdapter is null until a list has been drawn, hence the check.
            Utils.saveSetting(activity, addressKey, gson.toJson(mAddressItem));
            if (addressAdapter != null)
                addressAdapter.notifyDataSetChanged();
        } else if (tag.equalsIgnoreCase("concierge_service_location")) {
            // A successful location check is the only path from this screen to the date and time
            // screen.
            Intent intent = new Intent(activity, SelectDateTimeActivity.class);
            intent.putExtras(serviceExtras);
            startActivity(intent);
        }
    }

    /**
     * Gson fills ChooseAddressItem from the JSON. An empty list hides the RecyclerView and clears
     * every stored delivery-address field.
     */
    public final void showAddresses(String response) {
        mAddressItem = gson.fromJson(response, ChooseAddressItem.class);
        if (mAddressItem.getData().size() > 0) {
            recyclerViewChooseAddress.setVisibility(View.VISIBLE);
            addressAdapter = new ChooseServiceAddressAdapter(activity, mAddressItem.getData());
            recyclerViewChooseAddress.setAdapter(addressAdapter);
        } else {
            recyclerViewChooseAddress.setVisibility(View.GONE);
            ApiLocalStore.getInstance(activity).setDeliveryAddressId("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLat("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressLng("");
            ApiLocalStore.getInstance(activity).setDeliveryAddress("");
            ApiLocalStore.getInstance(activity).setDeliveryAddressAr("");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == imgViewConcierge) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("type", "concierge");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (view == imgViewBack) {
            finish();
        } else if (view == btnContinue) {
            // Continue needs an adapter and a non-empty selected address code; that code and
            // getSelectedAddressExtra are sent as location_id and area_id.
            if (addressAdapter == null || TextUtils.isEmpty(addressAdapter.getSelectedAddressCode())) {
                new SingleActionDialog(activity, getString(R.string.please_select_address), true);
            } else {
                if (hasInternet()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("language", language);
                    params.put("service_id", serviceExtras.getString("service_id"));
                    if (addressAdapter != null) {
                        params.put("location_id", addressAdapter.getSelectedAddressCode());
                        params.put("area_id", addressAdapter.getSelectedAddressExtra());
                    }
                    sendRequestWithProgress("https://www.service-directory.example/webservice/check-service-available-location", params, "concierge_service_location");
                }
            }
        }
    }

    /**
     * Sets up the layout, the list and the listeners only; loading is left to onResume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(2);
        setContentView(R.layout.concierge_select_address);
        ButterKnife.bind(this);

        serviceExtras = getIntent().getExtras();
        if (serviceExtras != null) {
            txtServiceName.setText(serviceExtras.getString("service_name"));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerViewChooseAddress.addItemDecoration(itemDecoration);
        recyclerViewChooseAddress.setLayoutManager(linearLayoutManager);

        imgViewBack.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        imgViewConcierge.setOnClickListener(this);
    }
    
    /**
     * Loading here rather than in onCreate fetches the list again each time the screen returns to
     * the front, for instance after AddMapAddressActivity closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasInternet()) {
            if (!Utils.getSettingString(activity, addressKey).isEmpty()) {
                showAddresses(Utils.getSettingString(activity, addressKey));
            } else {
                showProgress();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("language", language);
            // The tag "get_delivery_address" sends the result to the first branch of
            // onJsonResponse or to onResponse2.
            sendRequestDismissingOnError("https://www.service-directory.example/webservice/get_delivery_addresses", params, "get_delivery_address");
        } else {
            if (!Utils.getSettingString(activity, addressKey).isEmpty()) {
                showAddresses(Utils.getSettingString(activity, addressKey));
            }
        }
    }

    /**
     * Row index shared by setDefaultAddress and deleteAddress; whichever request was sent last
     * decides which row the next response changes.
     */
    public int selectedPosition = 0;

    /**
     * Stores position first so the set_default_delivery_address branch knows which row to flag.
     */
    public void setDefaultAddress(String addressId, int position) {
        selectedPosition = position;
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("language", language);
        params.put("address_id", addressId);
        sendRequestWithProgress("https://www.service-directory.example/webservice/set_default_delivery_address", params, "set_default_delivery_address");
    }

    /**
     * For the location check, the response text is shown in a dialog; for the list request, an
     * empty adapter replaces the list. Non-empty text for any other tag is also shown.
     */
    @Override
    public void onResponse2(String response, String tag) {
        dismissProgress();
        if (tag.equalsIgnoreCase("concierge_service_location")) {
            new SingleActionDialog(activity, response, true);
        } else if (tag.equalsIgnoreCase("get_delivery_address")) {
            recyclerViewChooseAddress.setVisibility(View.VISIBLE);
            ArrayList<ChooseAddressItem.Datum> data = new ArrayList<>();
            addressAdapter = new ChooseServiceAddressAdapter(activity, data);
            recyclerViewChooseAddress.setAdapter(addressAdapter);
        } else if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {
        dismissProgress();
    }

    /**
     * As in setDefaultAddress, position is stored before sending so the delete branch removes that
     * row.
     */
    public void deleteAddress(String addressId, final int position) {
        selectedPosition = position;
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("language", language);
        params.put("address_id", addressId);
        sendRequestWithProgress("https://www.service-directory.example/webservice/delete_delivery_address", params, "delete_delivery_address");
    }

    /**
     * isNew tells AddMapAddressActivity whether to create or edit; the existing row is sent as
     * "address_array" only when editing.
     */
    public void openAddMapAddress(boolean isNewAddress, ChooseAddressItem.Datum addressItem) {
        Intent intent = new Intent(this, AddMapAddressActivity.class);
        intent.putExtra("isFrom", "concierge");
        intent.putExtra("isNew", isNewAddress);
        if (!isNewAddress) {
            intent.putExtra("address_array", addressItem);
        }
        startActivity(intent);
    }
}
