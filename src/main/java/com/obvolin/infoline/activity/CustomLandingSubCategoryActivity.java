/*
 * Lists the subtitles of one lower block of a custom landing page. CategoryCustomeViewRestorListAdapter
 * opens it for a block with more than one subtitle, with the block's name in "title" and its id in
 * "block_id". The subtitles come from the custom_landing_subtitle service as a CustomSubtitleBean,
 * and CustomLandingSubCategoryAdapter routes a tap by each subtitle's link type.
 */
package com.obvolin.infoline.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obvolin.infoline.adapters.restaurants.customer.CustomLandingSubCategoryAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.CustomSubtitleBean;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CustomLandingSubCategoryActivity extends BaseActivity {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.subtitleRecyclerView)
    public RecyclerView subtitleRecyclerView;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utils.applyLanguage(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_landing_sub_category);
        ButterKnife.bind(this);

        // A missing title extra gives null, which the TextView shows as empty text.
        txtCategoryTitle.setText(getIntent().getStringExtra("title"));
        imgViewBack.setOnClickListener(v -> finish());
        // Vertical list with dividers; its adapter is set only when the reply arrives, so the list
        // is empty until then.
        subtitleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        subtitleRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The block id may come as a string or a number.
        Object blockId = getIntent().getExtras() != null ? getIntent().getExtras().get("block_id") : null;
        HashMap<String, String> params = new HashMap<>();
        // With no extras or no block_id the request still goes out, with an empty block_id.
        params.put("block_id", blockId == null ? "" : String.valueOf(blockId));
        params.put("language", language);
        // Sent from onCreate, so it repeats whenever the activity is created again, for example
        // after a configuration change.
        sendRequestWithProgress("https://www.service.example/webservice/custom_landing_subtitle", params, "custom_landing_subtitle");
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Custom Landing Sub Category Page");
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        // The whole reply, not just its data part, is mapped onto CustomSubtitleBean; a null
        // getData becomes an empty list so the adapter never receives null.
        CustomSubtitleBean bean = new Gson().fromJson(response.toString(), CustomSubtitleBean.class);
        // Each reply installs a new adapter in place of any earlier one.
        subtitleRecyclerView.setAdapter(new CustomLandingSubCategoryAdapter(this,
                bean.getData() != null ? bean.getData() : new ArrayList<>()));
    }

    @Override
    public void onResponse2(String message, String tag) {
        if (!TextUtils.isEmpty(message)) {
            // A reply without data shows its message in a dialog; an empty message shows nothing
            // and the list stays empty.
            new SingleActionDialog(activity, message, true);
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {
        if (error != null) {
            // Falls back to toString when the error has no message, so each non-null error gives a
            // dialog; e.g. an exception with a null message shows its class name.
            new SingleActionDialog(activity, TextUtils.isEmpty(error.getMessage()) ? error.toString() : error.getMessage(), true);
        }
    }
}
