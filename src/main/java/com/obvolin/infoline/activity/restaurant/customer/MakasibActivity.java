/*
 * Shows the user's Makasib points. On create it reads the user id and mobile number from
 * ApiLocalStore and exits through a dialog if either is empty; otherwise it posts them under the
 * method name "makasib_user_details". The JSON answer is parsed with Gson into MakasibResponse.
 * Its total and min points fill two text views, and its packages feed a MakasibListAdapter in the
 * vertical RecyclerView. A plain-string answer for the same method shows a dialog whose buttons
 * close the screen.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.restaurants.customer.MakasibListAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.MakasibResponse;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MakasibActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.total_points_tv)
    public TextView total_points_tv;
    @BindView(R.id.minpoints_tv)
    public TextView minpoints_tv;
    @BindView(R.id.makasib_recylerview)
    public RecyclerView makasib_recylerview;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.layout_makasib);
        ButterKnife.bind(this);
        imgViewBack.setOnClickListener(this);
        loadPoints();
    }

    /**
     * The user id is checked before the phone number, so when both are missing only the
     * invalid-user message appears. The layout manager is set before the request, so the list is
     * ready for an adapter when the response arrives.
     */
    public final void loadPoints() {
        String phoneNumber = ApiLocalStore.getInstance(this).getMobileNumber();
        String userID = ApiLocalStore.getInstance(this).getUserId();

        if (TextUtils.isEmpty(userID)) {
            showErrorAndExit(getResources().getString(R.string.invalid_user_msg));
            return;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            showErrorAndExit(getResources().getString(R.string.phone_number_empty_msg));
            return;
        }

        makasib_recylerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        requestPoints(phoneNumber, userID);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int ID = v.getId();
        if (ID == R.id.imgViewBack) {
            finish();
        }
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String resource, String methodName) {
        // Responses without a method name or body are dropped, and responses for other method
        // names are ignored.
        if (TextUtils.isEmpty(methodName)) return;
        if (jsonObject == null) return;
        if (methodName.equalsIgnoreCase("makasib_user_details")) {
            Gson gson = new Gson();
            // Gson parses JSON text, so the object goes through toString; which keys land in which
            // fields is decided by MakasibResponse.
            MakasibResponse result = gson.fromJson(jsonObject.toString(), MakasibResponse.class);
            showPoints(result);
            // Each response installs a new adapter instead of updating the old one.
            showList(result);
        }
    }

    @Override
    public void onResponse2(String response, String methodName) {
        if (TextUtils.isEmpty(methodName)) return;
        if (methodName.equalsIgnoreCase("makasib_user_details")) {
            SingleActionDialog dialog = new SingleActionDialog(activity, response, true);
            dialog.setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    finish();
                }

                @Override
                public void onNegative() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onError2(Throwable throwable, String methodName) {
        // The error dialog appears for any method name, and only when a throwable is given; the
        // screen stays open.
        if (throwable != null) {
            SingleActionDialog dialog = new SingleActionDialog(activity, throwable.getMessage(), true);
        }
    }

    /**
     * The response comes back through onJsonResponse or onResponse2 under "makasib_user_details".
     */
    public final void requestPoints(String phoneNumber, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("language", language);
        params.put("user_id", userId);
        params.put("phone_number", phoneNumber);
        params.put("device_type", "1");
        sendRequestWithProgress("https://www.directory-app.example/webservice/makasibuser", params, "makasib_user_details");
    }

    public final void showList(MakasibResponse result) {
        List<MakasibResponse.MakasibPacakge> packages = result.getPacakges();
        MakasibListAdapter adapter = new MakasibListAdapter(this, packages);
        makasib_recylerview.setAdapter(adapter);
    }

    /**
     * Both dialog buttons finish the activity, so the user cannot stay on a screen that has no
     * data to load.
     */
    public final void showErrorAndExit(String msg) {
        SingleActionDialog dialog = new SingleActionDialog(this, getResources().getString(R.string.daleel_1010), msg, true);
        dialog.setListener(new SingleActionDialog.onClickListener() {
            @Override
            public void onPositive() {
                finish();
            }

            @Override
            public void onNegative() {
                finish();
            }
        });
    }

    /**
     * Both values are shown as the strings from the response, without any formatting.
     */
    public final void showPoints(MakasibResponse result) {
        String totalpoints = result.getTotalpoints();
        String minpoints = result.getMinpoints();
        total_points_tv.setText(totalpoints);
        minpoints_tv.setText(minpoints);
    }
}
