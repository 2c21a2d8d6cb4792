/*
 * Shows a category's keywords in a four-column grid, built from a delimited string passed in the
 * launching intent, and opens DetailListActivity either for one keyword or for the whole category.
 * onCreate reads the intent extras, parses keywordsString into Keywords_gridItem entries with
 * derived image URLs, builds two sorted copies, and installs an adapter over the unsorted list.
 * The sort button flips sortMode and installs a fresh adapter over either the sorted or the
 * unsorted list. onItemClick reads names through whichever adapter is current, so a clicked
 * position always matches the order on screen.
 */
package com.obvolin.infoline.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridTopOffsetItemDecoration;
import com.obvolin.infoline.R;
import com.obvolin.infoline.adapters.KeywordsListingAdapter;
import com.obvolin.infoline.customview.GridDividerDecoration;
import com.obvolin.infoline.models.Keywords_gridItem;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class KeywordsListingActivity extends AppCompatActivity implements KeywordsListingAdapter.ItemClickListener {

    /**
     * "NO" means the grid shows parse order and "YES" means it shows a sorted list; it is set to
     * "NO" in onCreate before the button can be pressed.
     */
    public String sortMode;
    public KeywordsListingAdapter keywordsAdapter;
    /**
     * These stay null when the intent has no extras; otherwise the near-me, branches and keywords
     * extras default to "", "N" and "".
     */
    public String categoryId, categoryName, categoryNameAr, fromNearMe,viewBranches, keywordsString;

    @BindView(R.id.textShowAll) public TextView textShowAll;
    @BindView(R.id.txtCategoryTitle) public TextView txtCategoryTitle;
    @BindView(R.id.imgViewBack) public ImageView imgViewBack;
    @BindView(R.id.imgViewSearch) public ImageView imgViewSearch;
    @BindView(R.id.aToz_to_btn) public Button aTozToBtn;
    @BindView(R.id.keywordsList_gv) public RecyclerView keywordsListGV;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    public ArrayList<Keywords_gridItem> keywordItems = new ArrayList<>();
    /**
     * Filled in onCreate as a copy of keywordItems sorted case-insensitively by getName;
     * shown when sorting in any language other than Arabic.
     */
    public ArrayList<Keywords_gridItem> keywordsByName = new ArrayList<>();
    /**
     * Filled in onCreate as a copy sorted by getNameAr with case-sensitive compareTo; shown
     * when sorting while the language is "ar".
     */
    public ArrayList<Keywords_gridItem> keywordsByCode = new ArrayList<>();
    @Override
    public void attachBaseContext(final Context base) {
        // Resources for this activity are resolved against the context that Utils.applyLanguage
        // returns.
        super.attachBaseContext(Utils.applyLanguage(base));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keywords_listing_screen);
        ButterKnife.bind(this);

        ApiLocalStore apiHandler = ApiLocalStore.getInstance(KeywordsListingActivity.this);
        String language = apiHandler.getLanguage();

        if (getIntent().getExtras() != null) {
            categoryId = getIntent().getExtras().getString("CategoryIDKey");
            categoryName = getIntent().getExtras().getString("CategoryKey");
            categoryNameAr = getIntent().getExtras().getString("CategoryKeyAr");
            fromNearMe = getIntent().getExtras().getString("isFromNearMe", "");
            viewBranches = getIntent().getExtras().getString("isViewBranches", "N");
            keywordsString= getIntent().getExtras().getString("KeywordsString", "");
        }

        imgViewBack.setOnClickListener(v -> KeywordsListingActivity.this.onBackPressed());
        imgViewSearch.setOnClickListener(v -> startActivity(new Intent(this,SearchResultActivity.class)));
        // The title and the Show All label are set only when the "CategoryKey" extra exists; both
        // labels use the Arabic or the plain name depending on the stored language.
        if (getIntent().getStringExtra("CategoryKey") != null) {
            if (language.equals("ar")) {
                txtCategoryTitle.setText(categoryNameAr);
                textShowAll.setText(categoryNameAr+"(أعرض الكل) ");
            } else {
                txtCategoryTitle.setText(categoryName);
                textShowAll.setText(categoryName + " (Show All)");
            }
        }

        // Entries are separated by '|', each holding "arabicName,englishName"
        if(keywordsString!=null && !keywordsString.equals("")){
            // The pipe is escaped because split takes a regular expression; for example, "سيارات,Car
            // Rental|قطع,Spare Parts" gives two entries.
            String[] keywordsArray= keywordsString.split("\\|");
            if(keywordsArray.length>0){
                for (String str : keywordsArray) {
                    // Entries without a comma are skipped; if an entry has more commas, only the
                    // text between the first and second comma becomes the name.
                    String[] valArray = str.split(",");
                    if(valArray.length>1){
                        // The name is turned into a file-name fragment; for example, "Car Rental &
                        // Leasing." becomes "Car_Rental_and_Leasing", and "&amp;" is replaced
                        // before "&" so it turns into "and" rather than "andamp;".
                        String keywordsImgUri = valArray[1].replaceAll("&amp;", "and").replaceAll("&", "and").replaceAll(",", "_").replaceAll(" ", "_").replaceAll("\\.", "");
                        // With categoryId "7", the name above gives an image named
                        // "7_car_rental_and_leasing.jpg" under the keywords upload path.
                        keywordsImgUri="https://www.directory.example/uploads/category/keywords/"+categoryId+"_"+keywordsImgUri.toLowerCase()+".jpg";
                        keywordItems.add(new Keywords_gridItem(valArray[1], valArray[0], keywordsImgUri));
                    }
                }
            }
        }

        // Sorting a copy leaves keywordItems in parse order, which the unsorted view and the
        // toggle back rely on.
        keywordsByName = new ArrayList<>(keywordItems);
        Collections.sort(keywordsByName, (item, other) -> item.getName().compareToIgnoreCase(other.getName()));

        keywordsByCode = new ArrayList<>(keywordItems);
        Collections.sort(keywordsByCode, (item, other) -> item.getNameAr().compareTo(other.getNameAr()));

        Drawable ItemDividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider);

        // The span count 4 here has to match the GridLayoutManager's 4 columns on the next line.
        GridTopOffsetItemDecoration gridTopOffsetItemDecoration = new GridTopOffsetItemDecoration(ItemDividerDrawable, 4);
        keywordsListGV.setLayoutManager(new GridLayoutManager(this, 4));
        keywordsListGV.addItemDecoration(new GridDividerDecoration(this));
        keywordsListGV.addItemDecoration(gridTopOffsetItemDecoration);
        keywordsListGV.setHasFixedSize(true);

        // The width is 90% of the screen in pixels; for example, 1080 becomes 972, and the cast
        // truncates any fraction.
        final int MAX_COLUMN_WIDTH = (int) (getApplicationContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        keywordsAdapter = new KeywordsListingAdapter(getApplicationContext(), keywordItems, MAX_COLUMN_WIDTH);
        keywordsAdapter.setItemClickListener(this);
        keywordsListGV.setAdapter(keywordsAdapter);

        // Show All passes the category id under "CategoryIDKey" and the plain category names, with
        // no keyword suffix.
        textShowAll.setOnClickListener(v -> {
            Intent resultIntent = new Intent(KeywordsListingActivity.this, DetailListActivity.class);
            resultIntent.putExtra("CategoryIDKey", categoryId);
            resultIntent.putExtra("CategoryKey", categoryName);
            resultIntent.putExtra("CategoryKeyAr", categoryNameAr);
            resultIntent.putExtra("isFromNearMe", fromNearMe);
            resultIntent.putExtra("isViewBranches", viewBranches);
            resultIntent.putExtra("NotifType", "No");
            resultIntent.putExtra("isFromRiyada", "NO");
            KeywordsListingActivity.this.startActivity(resultIntent);
        });
        sortMode = "NO";
        // The lambda uses language and MAX_COLUMN_WIDTH from onCreate, so the sort follows the
        // language read when the screen was created, not a later change.
        aTozToBtn.setOnClickListener(v -> {
            try {
                if (sortMode.equals("NO")) {
                    if (language.equalsIgnoreCase("ar")) {
                        // A new adapter is built on each toggle, so the click listener has to be
                        // set on it again; without that, grid taps would stop opening details.
                        keywordsAdapter = new KeywordsListingAdapter(getApplicationContext(), keywordsByCode, MAX_COLUMN_WIDTH);
                        keywordsAdapter.setItemClickListener(this);
                        keywordsListGV.setAdapter(keywordsAdapter);
                    } else {
                        keywordsAdapter = new KeywordsListingAdapter(getApplicationContext(), keywordsByName, MAX_COLUMN_WIDTH);
                        keywordsAdapter.setItemClickListener(this);
                        keywordsListGV.setAdapter(keywordsAdapter);
                    }
                    // The accent background marks the sorted state; the normal text colour below
                    // marks the return to parse order.
                    aTozToBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    sortMode = "YES";
                } else {
                    // Toggling back shows keywordItems again, the list still in the order it was
                    // parsed from keywordsString.
                    keywordsAdapter = new KeywordsListingAdapter(getApplicationContext(), keywordItems, MAX_COLUMN_WIDTH);
                    keywordsAdapter.setItemClickListener(this);
                    keywordsListGV.setAdapter(keywordsAdapter);
                    aTozToBtn.setBackgroundColor(getResources().getColor(R.color.txtColorNormal));
                    sortMode = "NO";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(),this,"KeywordsListing Page");
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent gridItems = new Intent(KeywordsListingActivity.this, DetailListActivity.class);
        // The names come from the current adapter, so after sorting the position indexes the
        // sorted list; for example, a title becomes "Cars - Rental".
        gridItems.putExtra("CategoryKey", categoryName + " - " + keywordsAdapter.getEnglishName(position));
        gridItems.putExtra("CategoryKeyAr", categoryNameAr + " - " + keywordsAdapter.getArabicName(position));
        gridItems.putExtra("save", false);
        gridItems.putExtra("isFromNearMe", fromNearMe);
        gridItems.putExtra("isViewBranches", viewBranches);
        gridItems.putExtra("NotifType", "No");
        gridItems.putExtra("isFromRiyada", "NO");
        // Unlike Show All, the id is passed under "categoryId" and "save" is false, so
        // DetailListActivity receives a different set of keys on this path.
        gridItems.putExtra("categoryId", categoryId);
        startActivity(gridItems);
    }
}
