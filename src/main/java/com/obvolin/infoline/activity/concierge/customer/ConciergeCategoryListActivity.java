/*
 * Shows, in a RecyclerView, the concierge services for one block or category named by the
 * launching intent. setupViews reads the intent and wires the click handlers, then loadServiceList
 * shows any cached JSON kept under blockId and sends a request. The JSON callback saves a changed
 * response to that cache and redraws the list. The error callback only closes the progress
 * indicator, and the string callback closes it and also builds a dialog. The list reloads on
 * restart when the stored location-changed flag is "YES".
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.ChangeLocationActivity;
import com.obvolin.infoline.adapters.concierge.customer.ConciergeCatServiceListAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.concierge.customer.ConciergeServiceListBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ConciergeCategoryListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in setupViews and used as the Context for cache, store and adapter calls. It is
     * null until setupViews runs, so loadServiceList must not be called earlier.
     */
    public Activity activity;
    /**
     * Taken from the 'block_id' extra. It is both the request parameter (sent as category_id or
     * blockid) and the cache key, so requests for the same id share one cached response.
     */
    public String blockId;

    @BindView(R.id.txtViewLocation) public TextView txtViewLocation;
    @BindView(R.id.txtCategoryTitle) public TextView txtCategoryTitle;
    @BindView(R.id.categoryListRecyclerView) public RecyclerView categoryListRecyclerView;
    @BindView(R.id.imageViewBack) public ImageView imageViewBack;
    @BindView(R.id.txtViewArea) public TextView txtViewArea;
    @BindView(R.id.daleelImageView) public ImageView daleelImageView;
    @BindView(R.id.locationLayout) public LinearLayout locationLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(2);
        setContentView(R.layout.layout_concierge_category_click_view);
        // Binding must follow setContentView so the ids exist, and must precede setupViews, which
        // uses the bound views.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is reset to "NO" whether or not a reload ran, so one "YES" triggers at most one
        // reload.
        if (ApiLocalStore.getInstance(this).getLocChanged().equals("YES")){
            loadServiceList();
        }
        ApiLocalStore.getInstance(this).setLocChanged("NO");
    }

    @Override
    public void onResume() {
        super.onResume();
        // language is compared with "en" to pick English names. Any other value falls back to the
        // Arabic names.
        txtViewLocation.setText(language.equals("en")?ApiLocalStore.getInstance(this).getRestLocName():ApiLocalStore.getInstance(this).getRestLocNameAr());
        txtViewArea.setText(language.equals("en")?ApiLocalStore.getInstance(this).getAreaName():ApiLocalStore.getInstance(this).getAreaNameAr());
    }

    public final void loadServiceList() {
        if (hasInternet()){
            // Show the cached list right away while fresh data is fetched
            if (!Utils.getCachedResponse(activity,blockId).isEmpty()){
                showServiceList(Utils.getCachedResponse(activity,blockId));
            }else {
                showProgress();
            }
            String lat = ApiLocalStore.getInstance(activity).getRestLocLat();
            String lng = ApiLocalStore.getInstance(activity).getRestLocLng();

            HashMap<String, String> params = new HashMap<>();
            params.put("language", language);
            params.put("loc_id", ApiLocalStore.getInstance(activity).getRestLocId());

            // The isCategory extra chooses the endpoint. When it is true, blockId goes as
            // category_id to the category list. When it is false or absent, blockId goes as
            // blockid to the block list, together with the stored location coordinates.
            if (getIntent().getBooleanExtra("isCategory",false)){
                params.put("category_id", blockId);
                sendRequestDismissingOnError("https://www.services.example/webservice/category-service-list", params,"concierge_service_list");
            }else {
                params.put("blockid", blockId);
                params.put("devLoctnLongtd", lng);
                params.put("devLoctnLatd", lat);
                sendRequestDismissingOnError("https://www.services.example/webservice/concierge_block_list", params,"concierge_block_list");
            }
        }else {
            // Offline with no cache, nothing is shown and no message appears, so the list stays
            // empty.
            if (!Utils.getCachedResponse(activity,blockId).isEmpty()){
                showServiceList(Utils.getCachedResponse(activity,blockId));
            }
        }
    }

    public final void setupViews() {
        activity = this;

        if (getIntent() != null){
            blockId = getIntent().getStringExtra("block_id");
            txtCategoryTitle.setText(getIntent().getStringExtra("name"));
        }

        imageViewBack.setOnClickListener(this);
        // The handler is set even though the row is hidden on the next line, so it takes effect
        // only if the row is made visible.
        locationLayout.setOnClickListener(view -> startActivity(new Intent(activity,ChangeLocationActivity.class)));
        locationLayout.setVisibility(View.GONE);

        // Returns RESULT_OK with an empty intent, so the launching screen can tell this exit from
        // the back button, which finishes without setting a result.
        daleelImageView.setOnClickListener(view -> {
            setResult(RESULT_OK,new Intent());
            finish();
        });

        loadServiceList();
    }

    @Override
    public void onError2(Throwable error, String tag) {
        // Only the progress indicator is closed; a cached list already on screen stays as it was.
        dismissProgress();
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        dismissProgress();
        String res = response.toString();

        // The response text is compared, ignoring case, with the cache for blockId. On a first
        // load the cache is empty, so the response differs and is saved and drawn. An identical
        // repeat response leaves both the screen and the cache untouched.
        if (!(res.equalsIgnoreCase(Utils.getCachedResponse(activity,blockId)))){
            Utils.saveCachedResponse(activity,blockId,res);
            showServiceList(res);
        }
    }

    public final void showServiceList(String res) {
        // Gson maps the whole JSON text to ConciergeServiceListBean, and getData yields the
        // service rows.
        List<ConciergeServiceListBean.ServiceList> serviceLists =
                new Gson().fromJson(res, ConciergeServiceListBean.class).getData();

        // A null or empty list leaves any earlier adapter in place, so the previous rows remain
        // when the server returns no services.
        if (serviceLists != null && serviceLists.size() > 0) {
            ConciergeCatServiceListAdapter adapter = new ConciergeCatServiceListAdapter(activity, serviceLists);
            categoryListRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            categoryListRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onResponse2(String res, String tag) {
        dismissProgress();
        // An empty string opens no dialog; otherwise the text is handed to SingleActionDialog with
        // the true flag.
        if (!TextUtils.isEmpty(res)) {
            SingleActionDialog singleActionDialog = new SingleActionDialog(activity,res,true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is routed here; the other clicks use the lambdas set in setupViews.
        switch (v.getId()){
            case R.id.imageViewBack:
                finish();
                break;
        }
    }
}
