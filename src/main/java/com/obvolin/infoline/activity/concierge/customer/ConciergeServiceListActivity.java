/*
 * Lists all concierge categories in a four-column grid. setupViews() configures the RecyclerView
 * and then asks the server for categories. onJsonResponse parses the reply with Gson and attaches
 * the inner adapter. Tapping a grid cell opens ConciergeCategoryListActivity for that category.
 * The inner adapter reads hostActivity and calls the outer startActivity, so it depends on
 * setupViews() having run.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridBottomOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridTopOffsetItemDecoration;
import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.customview.GridDividerDecoration;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.concierge.customer.AllCategoryBean;
import com.obvolin.infoline.utils.DaleelApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles its own back-icon clicks through onClick, which is registered in setupViews().
 */
public class ConciergeServiceListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;
    @BindView(R.id.serviceListRecyclerView)
    public RecyclerView serviceListRecyclerView;
    /**
     * Assigned in setupViews() and used as the context for dialogs, decorations and intents
     * created later in callbacks.
     */
    public Activity hostActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(2);
        setContentView(R.layout.layout_concierge_service_list_view);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public void onClick(View view) {

        // Only the back icon is routed here. Any other id falls through without action.
        switch (view.getId()) {
            case R.id.imageViewBack:
                finish();
                break;
        }

    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views.
     */
    public final void setupViews() {
        hostActivity = this;
        imageViewBack.setOnClickListener(this);
        // The span count of 4 must match the GridLayoutManager below so that the top-offset
        // decoration lines up with the first row.
        int spanCount = 4;
        Drawable mDivider = ContextCompat.getDrawable(this, R.drawable.divider);
        GridTopOffsetItemDecoration headerDecor = new GridTopOffsetItemDecoration(mDivider, spanCount);
        serviceListRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        // This call replaces the linear manager set on the line above, so the list is laid out as
        // a four-column grid.
        serviceListRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        serviceListRecyclerView.addItemDecoration(new GridDividerDecoration(this));
        // Decorations apply in the order they are added: dividers first, then the extra top offset
        // for the first row.
        serviceListRecyclerView.addItemDecoration(headerDecor);
        serviceListRecyclerView.setHasFixedSize(true);
        // The request is sent last, after the RecyclerView is fully configured, so the response
        // can attach an adapter straight away.
        loadCategories();
    }

    public final void loadCategories() {

        // With no connection nothing is sent and the grid stays empty, with no message shown.
        if (hasInternet()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("language", language);
            // The tag "concierge_service_list" identifies this request. The reply arrives through
            // onJsonResponse or onResponse2.
            sendRequestWithProgress("https://www.directory.example/webservice/concierge_vendor/all_categories", hashMap, "concierge_service_list");
        }
    }


    @Override
    public void onError2(Throwable throwable, String tag) {

    }

    /**
     * Any non-empty server message is shown in a dialog that uses hostActivity as its context.
     */
    @Override
    public void onResponse2(String message, String tag) {
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(hostActivity, message, true);
        }
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String message, String tag) {
        // Gson maps the whole reply onto AllCategoryBean. Fields with no matching JSON key are
        // left as their defaults.
        AllCategoryBean allCategoryBean = new Gson().fromJson(jsonObject.toString(), AllCategoryBean.class);
        // A null or empty category list skips both the decoration and the adapter, leaving the
        // grid blank.
        if (allCategoryBean.getCategories() != null && allCategoryBean.getCategories().size() > 0) {
            int spanCount = 4;
            Drawable mDivider = ContextCompat.getDrawable(hostActivity, R.drawable.divider_transprent);
            GridBottomOffsetItemDecoration headerDecor = new GridBottomOffsetItemDecoration(mDivider, spanCount);
            // Adds a transparent bottom offset to the decorations from setupViews(), spaced for
            // the same four columns.
            serviceListRecyclerView.addItemDecoration(headerDecor);
            ConciergeServiceListAdapter conciergeServiceListAdapter = new ConciergeServiceListAdapter(allCategoryBean.getCategories());
            serviceListRecyclerView.setAdapter(conciergeServiceListAdapter);
        }
    }

    /**
     * Inner, non-static class, so it can reach hostActivity and startActivity on the outer activity.
     */
    public class ConciergeServiceListAdapter extends RecyclerView.Adapter<ConciergeServiceListAdapter.ViewHolder> {

        public List<AllCategoryBean.Category> categories;


        /**
         * Keeps the list passed in as it is. Later changes to that list are visible here, but
         * nothing notifies the view of them.
         */
        private ConciergeServiceListAdapter(List<AllCategoryBean.Category> categoryBeans) {
            this.categories = categoryBeans;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.txtCategoryName.setText(categories.get(position).getName());
            // ImageLoader loads the icon URL into the cell asynchronously. Recycled cells are
            // reused with a new URL for each position.
            ImageLoader.getInstance().displayImage(categories.get(position).getIcon(), holder.imgViewCategory);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Rows are inflated with parent but not attached (false), as RecyclerView requires.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_grid_row, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Binds its two views with Butter Knife and installs the click listener once, when the
         * holder is created rather than on each bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtCategoryName)
            public TextView txtCategoryName;
            @BindView(R.id.imgViewCategory)
            public ImageView imgViewCategory;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The clicked category is resolved at click time through getAdapterPosition, so a
                // recycled holder opens the category it currently shows.
                itemView.setOnClickListener(view -> {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(hostActivity, ConciergeCategoryListActivity.class);
                    // The id is turned into a string by concatenating it with "", because the
                    // target reads "block_id" as a string extra.
                    intent.putExtra("block_id", "" + categories.get(getAdapterPosition()).getId());
                    intent.putExtra("name", categories.get(getAdapterPosition()).getName());
                    intent.putExtra("isCategory",true);
                    startActivity(intent);
                });


            }

        }

        /**
         * Fails if categories is null, so the adapter is only built with a non-null list, as the
         * check in onJsonResponse ensures.
         */
        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

}
