/*
 * Shows a landing page for one category. It reads a MainCategory or SubCategory from the launching
 * intent, titles the screen in the current language, and requests custom_landing_page data through
 * sendRequestWithProgress. The reply arrives in onJsonResponse, which parses it with Gson into a
 * CustomLandingBean and fills a header image, a horizontal list of top blocks and a vertical list
 * of lower blocks. The View All button opens a subcategory list, a keyword listing or a detail
 * list, depending on the category's subcategory count and keywords. mainCategory takes precedence
 * throughout, and subCategory is used only when mainCategory is null.
 */
package com.obvolin.infoline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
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
import com.obvolin.infoline.adapters.CategoryCustomeViewAdapter;
import com.obvolin.infoline.adapters.CategoryCustomeViewRestorListAdapter;
import com.obvolin.infoline.customview.EqualSpacingItemDecoration;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.MainCategory;
import com.obvolin.infoline.models.SubCategory;
import com.obvolin.infoline.models.restaurant.customer.CustomLandingBean;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONObject;

public class CategoryCustomeViewActivity extends BaseActivity {

    /**
     * Either of these may be null, but the code below dereferences subCategory whenever
     * mainCategory is null, so the intent must supply at least one.
     */
    public MainCategory mainCategory;
    public SubCategory subCategory;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.imageViewHeader)
    public ImageView imageViewHeader;
    @BindView(R.id.btnViewAllCategory)
    public Button btnViewAllCategory;
    @BindView(R.id.categoryCustomeViewRecyclerView)
    public RecyclerView categoryCustomeViewRecyclerView;
    @BindView(R.id.restorolistRecyclerView)
    public RecyclerView restorolistRecyclerView;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custome_view_layout);
        // Binding must come before loadLandingPage, which sets listeners and text on the bound
        // views.
        ButterKnife.bind(this);
        loadLandingPage();
    }

    public final void loadLandingPage() {

        // The extras mainCat and subCat are read as Parcelables.
        mainCategory = getIntent().getParcelableExtra("mainCat");
        subCategory = getIntent().getParcelableExtra("subCat");

        imgViewBack.setOnClickListener(v -> finish());


        // A main category with subcategories opens SubCategoryActivity, and one with none opens
        // DetailListActivity. A sub category with children opens SubCategoryActivity; otherwise it
        // opens KeywordsListingActivity when it has keywords, or DetailListActivity when it does
        // not.
        btnViewAllCategory.setOnClickListener(v -> {
            if (mainCategory != null) {

                if (mainCategory.getSubCategoryCount() > 0) {
                    Log.e(" sub count  ", "===" + mainCategory.getSubCategoryCount());

                    Intent intent = new Intent(activity, SubCategoryActivity.class);
                    intent.putExtra("EventKeyName", mainCategory.getName());
                    intent.putExtra("EventKeyNameAr", mainCategory.getNameAr());
                    intent.putExtra("EventKeyId", mainCategory.getId());
                    intent.putExtra("isFromNearMe", "N");

                    // save is true only on this route; every other destination gets false or no
                    // save extra at all.
                    intent.putExtra("save", true);
                    startActivity(intent);
                } else {
                    // Only a count of exactly 0 reaches this branch; a negative count opens
                    // nothing.
                    if (mainCategory.getSubCategoryCount() == 0) {
                        Intent intent = new Intent(activity, DetailListActivity.class);
                        intent.putExtra("CategoryKey", mainCategory.getName());
                        intent.putExtra("CategoryKeyAr", mainCategory.getNameAr());
                        intent.putExtra("save", false);
                        intent.putExtra("isFromNearMe", "N");
                        intent.putExtra("isViewBranches", "N");
                        intent.putExtra("NotifType", "No");
                        intent.putExtra("isFromRiyada", getIntent().getStringExtra("isFromRiyada"));
                        intent.putExtra("categoryId", mainCategory.getId());
                        startActivity(intent);
                    }
                }
            } else {
                if (subCategory.getSubCategoryCount() > 0) {
                    Intent intent = new Intent(activity, SubCategoryActivity.class);
                    intent.putExtra("EventKeyId", subCategory.getId());
                    intent.putExtra("EventKeyName", getIntent().getStringExtra("EventKeyName"));
                    // Only this route sets EventKeyList, with the value sublist, and it passes the
                    // sub category's names as SubTitle and SubTitleAr.
                    intent.putExtra("EventKeyList", "sublist");
                    intent.putExtra("SubTitle", subCategory.getName());
                    intent.putExtra("SubTitleAr", subCategory.getNameAr());
                    intent.putExtra("isFromNearMe", getIntent().getStringExtra("isFromNearMe"));
                    intent.putExtra("save", false);
                    startActivity(intent);
                } else {
                    // Keywords count as present unless they are null or the literal strings "null"
                    // or "0". For example, "pizza,burger" goes to KeywordsListingActivity, while
                    // "0" falls through to DetailListActivity.
                    if (subCategory.getKeywords() != null && !subCategory.getKeywords().equals("null") && !subCategory.getKeywords().equals("0")) {
                        Intent intent = new Intent(activity, KeywordsListingActivity.class);
                        intent.putExtra("CategoryIDKey", String.valueOf(subCategory.getId()));
                        intent.putExtra("CategoryKey", subCategory.getName());
                        intent.putExtra("CategoryKeyAr", subCategory.getNameAr());
                        intent.putExtra("KeywordsString", subCategory.getKeywords());
                        intent.putExtra("isFromNearMe", getIntent().getStringExtra("isFromNearMe"));
                        intent.putExtra("isViewBranches", "N");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, DetailListActivity.class);
                        intent.putExtra("save", false);
                        intent.putExtra("CategoryKey", subCategory.getName());
                        intent.putExtra("CategoryKeyAr", subCategory.getNameAr());
                        intent.putExtra("isFromNearMe", getIntent().getStringExtra("isFromNearMe"));
                        intent.putExtra("isViewBranches", "N");
                        intent.putExtra("NotifType", "No");
                        intent.putExtra("isFromRiyada", "NO");
                        // categoryId is put as a String here, built by concatenation, while the
                        // main-category route puts the value of getId() directly.
                        intent.putExtra("categoryId", "" + subCategory.getId());
                        startActivity(intent);
                    }

                }
            }


        });

        // language is compared with "ar" to pick the Arabic name, and the same value is sent below
        // as the language parameter.
        if (language.equalsIgnoreCase("ar")) {
            txtCategoryTitle.setText(mainCategory != null ? mainCategory.getNameAr() : subCategory.getNameAr());
        } else {
            txtCategoryTitle.setText(mainCategory != null ? mainCategory.getName() : subCategory.getName());
        }

        String requestID = "custom_landing_page";
        HashMap<String, String> params = new HashMap<>();
        String custom_lan = language;
        params.put("language", custom_lan);
        // category_id comes from whichever category is present and is always sent as a string.
        params.put("category_id", mainCategory != null ? "" + mainCategory.getId() : "" + subCategory.getId());
        String API_CONTROLLER_URL = "https://www.service.example/webservice/custom_landing_page";
        // The tag custom_landing_page is passed along, but the callbacks below do not read it.
        sendRequestWithProgress(API_CONTROLLER_URL, params, requestID);

    }

    @Override
    public void onJsonResponse(JSONObject resp, String msg, String tag) {
        // Every JSON reply is parsed as a CustomLandingBean, whatever its tag.
        CustomLandingBean customLandingBean = new Gson().fromJson(resp.toString(), CustomLandingBean.class);

        ImageLoader.getInstance().displayImage(customLandingBean.getImageMobile(), imageViewHeader);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryCustomeViewRecyclerView.setLayoutManager(linearLayoutManager);
        // Decorations are added each time a reply arrives, so a second reply on this screen stacks
        // another spacing and divider decoration onto the lists.
        EqualSpacingItemDecoration itemDecoration = new EqualSpacingItemDecoration(36, 0);
        itemDecoration.setLanguageCode(language);
        categoryCustomeViewRecyclerView.addItemDecoration(itemDecoration);
        CategoryCustomeViewAdapter customeViewAdapter = new CategoryCustomeViewAdapter(this, customLandingBean.getTopBlock());
        categoryCustomeViewRecyclerView.setAdapter(customeViewAdapter);


        // Lower blocks are listed vertically, with a divider between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        restorolistRecyclerView.setLayoutManager(layoutManager);
        int orientation = DividerItemDecoration.VERTICAL;
        restorolistRecyclerView.addItemDecoration(new DividerItemDecoration(activity, orientation));
        CategoryCustomeViewRestorListAdapter categoryCustomeViewRestorListAdapter = new CategoryCustomeViewRestorListAdapter(this, customLandingBean.getLowerBlock());
        restorolistRecyclerView.setAdapter(categoryCustomeViewRestorListAdapter);
    }

    @Override
    public void onResponse2(String msg, String tag) {
        // An empty or null message shows nothing; otherwise a SingleActionDialog is built with the
        // message.
        if (!TextUtils.isEmpty(msg)) {
            SingleActionDialog dialog = new SingleActionDialog(activity, msg, true);
        }
    }

    @Override
    public void onError2(Throwable er, String tag) {
        if (er != null) {
            new SingleActionDialog(activity, TextUtils.isEmpty(er.getMessage()) ? er.toString() : er.getMessage(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reports the screen as Custom Landing Page through Utils.trackScreen, which
        // is given the application cast to DaleelApplication.
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Custom Landing Page");

    }
}
