/*
 * Shows the order confirmation screen after a concierge booking. It reads a JSON string passed in
 * the launching intent and turns each entry of its "orders" array into a bean. Those beans are
 * listed in a vertical RecyclerView. The only exits are two buttons, each of which returns to
 * HomeActivity with a different "type" extra, because the back key is disabled.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obvolin.infoline.adapters.concierge.customer.ConciergeOrderPlaceAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.concierge.customer.ConciergeOrderDetailBean;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network callbacks from BaseActivity are overridden here. Only onResponse2 acts, by showing any
 * message it receives in a dialog.
 */
public class ConciergeOrderPlaceActivity extends BaseActivity {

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
        // Sets application mode 2 before any layout work. The other concierge screens in this
        // package do the same.
        DaleelApplication.getInstance().setCurrentModule(2);
        setContentView(R.layout.fragment_concierge_order_place);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Order data arrives as one JSON string under the "orderDetail" extra rather than as
        // parcelled objects.
        String orderDetail = intent.getStringExtra("orderDetail");
        List<ConciergeOrderDetailBean> orderDetailBeans = new ArrayList<>();

        // Parsing fills orderDetailBeans in place, so the adapter below receives whatever was
        // added before any failure.
        try {
            JSONObject ordersJson = new JSONObject(orderDetail);
            JSONArray orderArray = ordersJson.getJSONArray("orders");
            // One bean per element of "orders". An empty array produces an empty list and an empty
            // summary.
            for(int i=0;i<orderArray.length();i++){
                JSONObject orderObj = orderArray.getJSONObject(i);
                ConciergeOrderDetailBean conciergeOrderDetailBean = new ConciergeOrderDetailBean();
                // optString returns an empty string for a missing key, so absent fields show as
                // blank instead of aborting the parse.
                conciergeOrderDetailBean.setRefNo(orderObj.optString("ref_no"));
                conciergeOrderDetailBean.setServiceCategory(orderObj.optString("service_category"));
                conciergeOrderDetailBean.setServiceName(orderObj.optString("service_name"));
                conciergeOrderDetailBean.setBookedDateTime(orderObj.optString("booked_date_time"));
                conciergeOrderDetailBean.setStatus(orderObj.optString("status"));
                conciergeOrderDetailBean.setTotalAmount(orderObj.optString("total_amount"));
                orderDetailBeans.add(conciergeOrderDetailBean);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        orderSummaryRecyclerView.setLayoutManager(layoutManager);
        ConciergeOrderPlaceAdapter conciergeOrderPlaceAdapter = new ConciergeOrderPlaceAdapter(activity,orderDetailBeans);
        orderSummaryRecyclerView.setAdapter(conciergeOrderPlaceAdapter);

        btnMyOrder.setOnClickListener(v -> {
            Intent myOrdersIntent = new Intent(activity, HomeActivity.class);
            myOrdersIntent.putExtra("type", "myOrder");
            myOrdersIntent.putExtra("isConciergeOrdersClick",true);
            // CLEAR_TOP removes the screens above an existing HomeActivity, so the booking flow is
            // not left on the back stack.
            myOrdersIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myOrdersIntent);
        });

        // The close icon also goes home, but with type "concierge" and without the orders flag.
        imgViewCross.setOnClickListener(v -> {
            Intent homeIntent = new Intent(activity, HomeActivity.class);
            homeIntent.putExtra("type", "concierge");
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen tracking runs on every resume, not only on first creation.
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Order Placed Page");
    }

    /**
     * Intentionally empty, so the back key never leaves this screen and the user must tap one of
     * the two buttons.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResponse2(String response, String tag) {
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }
    }

    @Override
    public void onError2(Throwable throwable, String tag) {

    }

    @Override
    public void onJsonResponse(JSONObject jObj, String type, String tag) {

    }

}
