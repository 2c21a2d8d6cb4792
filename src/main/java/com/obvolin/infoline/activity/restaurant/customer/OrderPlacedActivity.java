/*
 * Shows the order confirmation screen. onCreate parses the JSON string passed as the "orderDetail"
 * extra, turns each entry of its "order" array into an OrderDetailBean and lists them in a
 * vertical RecyclerView through OrderPlaceAdapter. The two clickable views both return to
 * HomeActivity, passing "myOrder" or "home" as the "type" extra. The back key does nothing, so
 * these two views are the only exits.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.adapters.restaurants.customer.OrderPlaceAdapter;
import com.obvolin.infoline.models.restaurant.resto_block.OrderDetailBean;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPlacedActivity extends BaseActivity {

    @BindView(R.id.imgViewTick)
    public ImageView imgViewTick;
    @BindView(R.id.txtViewOrderMsg)
    public TextView txtViewOrderMsg;
    @BindView(R.id.orderSummaryRecyclerView)
    public RecyclerView orderSummaryRecyclerView;
    @BindView(R.id.btnMyOrder)
    public Button btnMyOrder;
    @BindView(R.id.imgViewCross)
    public ImageView imgViewCross;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.fragment_order_place);
        // Must follow setContentView, because binding looks the @BindView ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String data = intent.getStringExtra("orderDetail");
        List<OrderDetailBean> orderDetailBeans = new ArrayList<OrderDetailBean>();
        JSONObject jsonObject;
        // On malformed input or a missing "order" array, the stack trace is printed and the list
        // keeps only the entries parsed before the failure, possibly none; the screen is still
        // shown.
        try {
            jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("order");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                OrderDetailBean orderPlaceBean = new OrderDetailBean();
                // The six keys are stored in the bean's setters in this fixed pairing;
                // OrderPlaceAdapter reads them back through the matching getters. optString
                // returns an empty string for an absent key, so a missing value shows as blank
                // instead of throwing.
                orderPlaceBean.setRestaurantName(object.optString("order_id"));
                orderPlaceBean.setDeliveryAddress(object.optString("rest_name"));
                orderPlaceBean.setPaymentMethod(object.optString("order_datetime"));
                orderPlaceBean.setTotalAmount(object.optString("order_price"));
                orderPlaceBean.setOrderStatus(object.optString("delivery_time"));
                orderPlaceBean.setCouponCode(object.optString("order_status"));
                orderDetailBeans.add(orderPlaceBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // LinearLayoutManager built with only a context lays items out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        orderSummaryRecyclerView.setLayoutManager(layoutManager);
        OrderPlaceAdapter orderPlaceAdapter = new OrderPlaceAdapter(activity, orderDetailBeans);
        orderSummaryRecyclerView.setAdapter(orderPlaceAdapter);


        btnMyOrder.setOnClickListener(v -> {
            Intent myOrderIntent = new Intent(activity, HomeActivity.class);
            myOrderIntent.putExtra("type","myOrder");
            // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and every
            // activity above it, including this one, is finished.
            myOrderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myOrderIntent);
        });

        imgViewCross.setOnClickListener(v -> {
            Intent homeIntent = new Intent(activity, HomeActivity.class);
            homeIntent.putExtra("type","home");
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reports the view again.
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Order Placed Page");
    }

    /**
     * These network callbacks have empty bodies; this activity starts no requests that would call
     * them.
     */
    @Override
    public void onResponse2(String data, String tag_json_obj) {

    }

    @Override
    public void onError2(Throwable error, String tag_json_obj) {

    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String message, String tag_json_obj) {

    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
