/*
 * Shows a final order-result screen. It reads a JSON string from the "orderDetail" intent extra,
 * builds one OrderDetailBean from each element of its "order" array and lists the beans through
 * OrderPlaceAdapter. The two buttons open HomeActivity with a "type" extra of "myOrder" or "home".
 * The back key is swallowed, so those buttons are the only way to leave. The screen is reported to
 * analytics as "Order Placed Page".
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class OrderDeclinedActivity extends BaseActivity
{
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
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.fragment_order_place);
        ButterKnife.bind(this);

        String data = getIntent().getStringExtra("orderDetail");

        List<OrderDetailBean> orderDetailBeans = new ArrayList<>();

        // A JSONException from bad JSON, a missing "order" array or a non-object element stops
        // parsing. Beans added before the failure stay in the list, and the screen is still shown,
        // possibly with an empty list.
        try
        {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("order");

            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonobject = jsonArray.getJSONObject(i);

                OrderDetailBean orderDetailBean = new OrderDetailBean();
                // optString yields an empty string for any key that is absent, so a partial
                // element still produces a bean.
                orderDetailBean.setRestaurantName(jsonobject.optString("order_id"));
                orderDetailBean.setDeliveryAddress(jsonobject.optString("rest_name"));
                orderDetailBean.setPaymentMethod(jsonobject.optString("order_datetime"));
                orderDetailBean.setTotalAmount(jsonobject.optString("order_price"));
                orderDetailBean.setOrderStatus(jsonobject.optString("delivery_time"));
                orderDetailBean.setCouponCode(jsonobject.optString("order_status"));
                orderDetailBeans.add(orderDetailBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter is installed even when no beans were parsed, and then the list shows no
        // rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this );
        orderSummaryRecyclerView.setLayoutManager(linearLayoutManager);
        OrderPlaceAdapter orderPlaceAdapter = new OrderPlaceAdapter(activity, orderDetailBeans);
        orderSummaryRecyclerView.setAdapter(orderPlaceAdapter);

        btnMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing HomeActivity
                // in the task, this one included, and the "type" extra tells HomeActivity which
                // view to open.
                Intent homeIntent = new Intent(activity, HomeActivity.class);
                homeIntent.putExtra("type","myOrder");
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
            }
        });

        imgViewCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(activity, HomeActivity.class);
                homeIntent.putExtra("type","home");
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Order Placed Page");
    }

    /**
     * Empty on purpose, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed(){

    }

    /**
     * None of the network callbacks does anything, because this screen sends no requests of its
     * own.
     */
    @Override
    public void onResponse2(String response, String url) {

    }

    @Override
    public void onError2(Throwable error, String url) { }

    @Override
    public void onJsonResponse(JSONObject response, String url, String msg) {
    }
}
