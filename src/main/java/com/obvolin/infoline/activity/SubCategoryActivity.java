/*
 * Lists the subcategories of one directory category. HomeFragment and CategoryCustomeViewActivity
 * open it with the category in EventKeyId and its names in EventKeyName/EventKeyNameAr, or, for a
 * subcategory that has children of its own, with EventKeyList "sublist" and the names in
 * SubTitle/SubTitleAr. The subcategories come from the subcategory service; one more entry is
 * added at the end, which SubCategoryWithKeywordAdapter shows as "All" for the whole category. A
 * tap routes the way CategoryCustomeViewActivity's View All does: "All" and plain subcategories
 * to DetailListActivity, subcategories with children here again, those with keywords to
 * KeywordsListingActivity.
 */
package com.obvolin.infoline.activity;

import android.content.Context;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvolin.infoline.R;
import com.obvolin.infoline.adapters.SubCategoryWithKeywordAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.SubCategory;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubCategoryActivity extends BaseActivity {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.subCategoryListView)
    public RecyclerView subCategoryListView;

    /**
     * Stays "" when no EventKeyId extra is given, and the subcategory request then sends an empty
     * category_id.
     */
    public String categoryId = "";
    public String categoryName = "", categoryNameAr = "";
    /**
     * "N" unless the caller passes isFromNearMe; it is handed on unchanged to every screen this
     * one opens.
     */
    public String fromNearMe = "N";
    /**
     * Replaced on each reply. Its last element is always the blank placeholder for "All", so
     * adapter positions map one to one onto this list.
     */
    public List<SubCategory> subCategories = new ArrayList<>();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utils.applyLanguage(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The id comes as an int from the category screens and may come as a string.
        if (intent.getExtras() != null && intent.getExtras().get("EventKeyId") != null) {
            // Reading the extra with get() and String.valueOf accepts both forms, so an int 12 and
            // a string "12" both give "12".
            categoryId = String.valueOf(intent.getExtras().get("EventKeyId"));
        }
        // For a "sublist" call the title and the "All" entry use the subcategory's own names from
        // SubTitle and SubTitleAr rather than the parent's EventKeyName.
        if ("sublist".equals(intent.getStringExtra("EventKeyList"))) {
            categoryName = valueOf(intent.getStringExtra("SubTitle"));
            categoryNameAr = valueOf(intent.getStringExtra("SubTitleAr"));
        } else {
            categoryName = valueOf(intent.getStringExtra("EventKeyName"));
            categoryNameAr = valueOf(intent.getStringExtra("EventKeyNameAr"));
        }
        if (intent.getStringExtra("isFromNearMe") != null) {
            fromNearMe = intent.getStringExtra("isFromNearMe");
        }
        // Shows the Arabic name when language is "ar" in any letter case, else the English one.
        txtCategoryTitle.setText(language.equalsIgnoreCase("ar") ? categoryNameAr : categoryName);
        imgViewBack.setOnClickListener(v -> finish());
        subCategoryListView.setLayoutManager(new LinearLayoutManager(this));

        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", categoryId);
        params.put("language", language);
        // onJsonResponse does not check the tag, so this is the only request whose reply it
        // expects.
        sendRequestWithProgress("https://www.directory.example/webservice/subcategory", params, "subcategory");
    }

    public static String valueOf(String text) {
        return text == null ? "" : text;
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Sub Category Page");
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        // A missing "subcategory" array leaves only the placeholder, so the list then shows just
        // "All".
        JSONArray array = response.optJSONArray("subcategory");
        subCategories = new ArrayList<>();
        if (array != null) {
            List<SubCategory> parsed = new Gson().fromJson(array.toString(), new TypeToken<List<SubCategory>>() {
            }.getType());
            subCategories.addAll(parsed);
        }
        // The adapter shows the last entry as "All" for the whole category.
        subCategories.add(new SubCategory());
        SubCategoryWithKeywordAdapter adapter = new SubCategoryWithKeywordAdapter(this, subCategories,
                language.equalsIgnoreCase("ar") ? categoryNameAr : categoryName);
        adapter.setClickListener((view, position, lastPosition) -> {
            // A negative position such as -1 is ignored rather than used as a list index.
            if (position < 0) {
                return;
            }
            // With 3 parsed subcategories plus the placeholder, positions 0 to 2 open a
            // subcategory and position 3, the last, opens the whole category under categoryId and
            // its names.
            if (position == lastPosition) {
                openDetailList(categoryName, categoryNameAr, categoryId);
            } else {
                openSubCategory(subCategories.get(position));
            }
        });
        subCategoryListView.setAdapter(adapter);
    }

    public final void openSubCategory(SubCategory subCategory) {
        // The checks run in order: children first, then keywords, then the detail list, so a
        // subcategory that has both children and keywords opens here again.
        if (subCategory.getSubCategoryCount() > 0) {
            Intent intent = new Intent(activity, SubCategoryActivity.class);
            // The id goes in with whatever type getId returns; onCreate reads it back through
            // get(), so either an int or a string works.
            intent.putExtra("EventKeyId", subCategory.getId());
            intent.putExtra("EventKeyName", categoryName);
            intent.putExtra("EventKeyNameAr", categoryNameAr);
            intent.putExtra("EventKeyList", "sublist");
            intent.putExtra("SubTitle", subCategory.getName());
            intent.putExtra("SubTitleAr", subCategory.getNameAr());
            intent.putExtra("isFromNearMe", fromNearMe);
            intent.putExtra("save", false);
            startActivity(intent);
        } else if (subCategory.getKeywords() != null && !subCategory.getKeywords().equals("null")
                && !subCategory.getKeywords().equals("0") && !subCategory.getKeywords().isEmpty()) {
            Intent intent = new Intent(activity, KeywordsListingActivity.class);
            intent.putExtra("CategoryIDKey", String.valueOf(subCategory.getId()));
            intent.putExtra("CategoryKey", subCategory.getName());
            intent.putExtra("CategoryKeyAr", subCategory.getNameAr());
            intent.putExtra("KeywordsString", subCategory.getKeywords());
            intent.putExtra("isFromNearMe", fromNearMe);
            intent.putExtra("isViewBranches", "N");
            startActivity(intent);
        } else {
            openDetailList(subCategory.getName(), subCategory.getNameAr(), String.valueOf(subCategory.getId()));
        }
    }

    /**
     * Serves both the "All" entry, with the category's id and names, and leaf subcategories, with
     * their own id and names.
     */
    public final void openDetailList(String name, String nameAr, String id) {
        Intent intent = new Intent(activity, DetailListActivity.class);
        intent.putExtra("CategoryKey", name);
        intent.putExtra("CategoryKeyAr", nameAr);
        intent.putExtra("save", false);
        intent.putExtra("isFromNearMe", fromNearMe);
        intent.putExtra("isViewBranches", "N");
        intent.putExtra("NotifType", "No");
        intent.putExtra("isFromRiyada", "NO");
        intent.putExtra("categoryId", id);
        startActivity(intent);
    }

    @Override
    public void onResponse2(String message, String tag) {
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true);
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {
        // Falls back to toString() when the message is empty, so every non-null error shows a
        // dialog.
        if (error != null) {
            new SingleActionDialog(activity, TextUtils.isEmpty(error.getMessage()) ? error.toString() : error.getMessage(), true);
        }
    }
}
