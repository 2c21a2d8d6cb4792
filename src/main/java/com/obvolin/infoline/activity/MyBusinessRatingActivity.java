/*
 * Shows the business ratings for the inherited userId in a list and lets the user open one for
 * editing. loadRatings posts the user id and language to the rating endpoint. onJsonResponse turns
 * the data array into rating objects and installs a fresh adapter, and tapping a row opens the
 * edit screen with request code 1005. When that screen returns RESULT_OK, onActivityResult calls
 * loadRatings again, so the list is rebuilt from the server rather than patched locally.
 */
package com.obvolin.infoline.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.adapters.MyBusinessRatingAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.MyBusinessRatingVO;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBusinessRatingActivity extends BaseActivity {

    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.myBusinessRatingRecycler)
    public RecyclerView myBusinessRatingRecycler;

    /**
     * Filled by the parser and handed to each new adapter; it is cleared at the start of every
     * response, so a reload replaces the entries instead of appending to them.
     */
    public List<MyBusinessRatingVO> businessRatings = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks matter: 1005 is the code used for the edit screen, and only a confirmed edit
        // triggers a reload.
        if (resultCode == RESULT_OK && requestCode == 1005) {
            loadRatings();
        }
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_business_rating);
        ButterKnife.bind(this);
        myBusinessRatingRecycler.setLayoutManager(new LinearLayoutManager(this));
        imgViewBack.setOnClickListener(view -> finish());
        // The only load outside an edit result; onResume records the screen view but does not
        // refresh.
        loadRatings();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "MyBusinessRating Page");
    }

    @Override
    public void onError2(Throwable error, String tag) {
    }

    @Override
    public void onJsonResponse(JSONObject httpResponse, String message, String tag) {
        try {
            // The list is cleared before parsing. If data is missing or malformed, the list is
            // left empty or partly filled, the exception is only printed, and the recycler keeps
            // its previous adapter.
            businessRatings.clear();
            JSONArray data = httpResponse.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.getJSONObject(i);
                MyBusinessRatingVO singleRating = new MyBusinessRatingVO();
                // A missing key falls back to 0 for the id and an empty string for the rest. A
                // present business_id that cannot be read as an int throws and ends the whole
                // parse.
                singleRating.setBusinessId(object.has("business_id") ? object.getInt("business_id") : 0);
                singleRating.setBusinessCode(object.has("business_code") ? object.getString("business_code") : "");
                singleRating.setBusinessName(object.has("business_name") ? object.getString("business_name") : "");
                singleRating.setBusinessNameAr(object.has("business_name_ar") ? object.getString("business_name_ar") : "");
                singleRating.setComment(object.has("comment") ? object.getString("comment") : "");
                singleRating.setCommentStatus(object.has("comment_status") ? object.getString("comment_status") : "");
                singleRating.setCreatedDate(object.has("createddate") ? object.getString("createddate") : "");
                singleRating.setRatingId(object.has("rating_id") ? object.getString("rating_id") : "");
                singleRating.setRatingValue(object.has("rating_value") ? object.getString("rating_value") : "");
                singleRating.setUserId(object.has("user_id") ? object.getString("user_id") : "");
                businessRatings.add(singleRating);
            }
            // A new adapter is built on every response.
            MyBusinessRatingAdapter adapter = new MyBusinessRatingAdapter(this, businessRatings);
            adapter.setItemClickListener(businessRating -> {
                // Offline, the tap does nothing and shows no message.
                if (hasInternet()) {
                    Intent intent = new Intent(activity, EditBusinessRatingActivity.class);
                    intent.putExtra("business_name", businessRating.getBusinessName());
                    intent.putExtra("business_name_ar", businessRating.getBusinessNameAr());
                    // business_id goes in as an int and every other field as a string, so the edit
                    // screen has to read this one with the int getter.
                    intent.putExtra("business_id", businessRating.getBusinessId());
                    intent.putExtra("business_code", businessRating.getBusinessCode());
                    intent.putExtra("comment", businessRating.getComment());
                    intent.putExtra("comment_status", businessRating.getCommentStatus());
                    intent.putExtra("createddate", businessRating.getCreatedDate());
                    intent.putExtra("rating_id", businessRating.getRatingId());
                    intent.putExtra("rating_value", businessRating.getRatingValue());
                    intent.putExtra("user_id", businessRating.getUserId());
                    startActivityForResult(intent, 1005);
                }
            });
            myBusinessRatingRecycler.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse2(String response, String tag) {
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }
    }

    public final void loadRatings() {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("language", language);
        // When offline, the request is skipped and the list stays as it was.
        if (hasInternet()) {
            sendRequestWithProgress("https://www.directory.example/webservice/myrating", param, "myrating");
        }
    }
}
