/*
 * Shows one listing screen of businesses in four tabs: Popular, Recommended, Near Me and Rated.
 * The query is chosen from intent extras: a business key, a category keyword, a search keyword or
 * a business name, or a parent category id that switches to a second endpoint. onCreate sends the
 * Popular request. Each business response stored in onJsonResponse starts the next request, in the
 * order P, RE, N, R. The R response rebuilds the view pager, and each tab fragment gets a bundle
 * of request parameters plus the paging values from the last response. The same response handler
 * also reads notification badge data: it stores the count of unread entries and clears matching
 * category notifications. When the stored location-changed flag is "YES" on restart, the screen
 * relaunches itself with the same extras.
 */
package com.obvolin.infoline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.obvolin.infoline.R;
import com.obvolin.infoline.adapters.SubBannerPagerAdapter;
import com.obvolin.infoline.adapters.ViewPagerAdapter;
import com.obvolin.infoline.customview.CustomViewPager;
import com.obvolin.infoline.fragments.FragmentNearMe;
import com.obvolin.infoline.fragments.FragmentPopular;
import com.obvolin.infoline.fragments.FragmentRated;
import com.obvolin.infoline.fragments.FragmentRecommended;
import com.obvolin.infoline.location.LocationLatLong;
import com.obvolin.infoline.models.AddressVO;
import com.obvolin.infoline.models.CategoryVO;
import com.obvolin.infoline.models.CrmAddrTypLuVO;
import com.obvolin.infoline.models.CrmBizCntctPrsnMstVO;
import com.obvolin.infoline.models.CrmBizTypLuVO;
import com.obvolin.infoline.models.CrmCntryMstVO;
import com.obvolin.infoline.models.CrmWayNumMstVO;
import com.obvolin.infoline.models.DetailListVO;
import com.obvolin.infoline.models.ImageVO;
import com.obvolin.infoline.models.KeywordsVO;
import com.obvolin.infoline.models.LatitudeLongitudeVO;
import com.obvolin.infoline.models.LocationDetailVo;
import com.obvolin.infoline.models.NotificationListVO;
import com.obvolin.infoline.models.SubHomeBanner;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the four result lists and the query state that every request builder reads. The tag passed
 * with each request is the same code, such as "P" or "RE", that onJsonResponse switches on to
 * decide which list to fill and which request to send next.
 */
public class DetailListActivity extends BaseActivity {

    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.pagerListBanner)
    public ViewPager pagerListBanner;
    @BindView(R.id.txtPopular)
    public TextView txtPopular;
    @BindView(R.id.txtRecommended)
    public TextView txtRecommended;
    @BindView(R.id.txtNearMe)
    public TextView txtNearMe;
    @BindView(R.id.txtRated)
    public TextView txtRated;
    @BindView(R.id.viewpager)
    public CustomViewPager viewpager;
    @BindView(R.id.imgViewSearch)
    public ImageView imgViewSearch;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.viewGradient)
    public View viewGradient;

    /**
     * Paging values from the most recent business response. Every business response overwrites
     * them, so when the pager is built after the R response, all four tab bundles carry the R
     * response's values.
     */
    public int currentPage;
    public int totalItems;
    public int pageSize;

    /**
     * Query inputs read from the intent in onCreate. buildBusinessParams checks them in a fixed
     * order: businessKey, then categoryKey, then searchKeyword, then businessName. onCreate picks
     * the title in a different order. viewBranches and fromNearMe are set to non-null defaults in
     * onCreate.
     */
    public String categoryKey, categoryIdKey, fromNearMe, viewBranches, businessName, businessKey, NotifType, searchKeyword, businessKeyAr,
            businessNameAr, categoryKeyAr, fromRiyada, notificationCategoryId;

    /**
     * location, devLat and devLong are recomputed by setupViewPager and relaunchWithFilters. When
     * a location id exists, devLat and devLong are empty strings. When it does not, they hold
     * coordinates and location is empty.
     */
    public String location;
    public String devLat;
    public String devLong;
    /**
     * Created in onCreate and stopped in onDestroy, so onDestroy assumes onCreate reached this
     * assignment.
     */
    public LocationLatLong locationHelper;
    /**
     * Filled by onJsonResponse as each tab's response arrives. popularList is replaced only by a
     * non-empty result, so an empty Popular response keeps whatever was there before (null on
     * first load). ratedList is also replaced by sortByRating.
     */
    public ArrayList<DetailListVO> popularList;
    public ArrayList<DetailListVO> recommendedList;
    public ArrayList<DetailListVO> nearMeList;
    public ArrayList<DetailListVO> ratedList;

    /**
     * Copies the map's entries into a new list and sorts them so the largest value comes first,
     * leaving the map untouched. Collections.sort is stable, so entries with equal values keep the
     * map's iteration order; for a TreeMap that means ascending key. Example: {0=450, 1=300,
     * 2=450} gives [(0,450), (2,450), (1,300)]. A null value makes compareTo throw.
     */
    public static <K, V extends Comparable<? super V>>
    List<Map.Entry<K, V>> sortEntriesByValue(Map<K, V> map) {
        List<Map.Entry<K, V>> sortedEntries = new ArrayList<Map.Entry<K, V>>(map.entrySet());

        // Descending by value
        Collections.sort(sortedEntries,
                (e1, e2) -> e2.getValue().compareTo(e1.getValue())
        );

        return sortedEntries;
    }

    /**
     * Marks one notification as viewed by sending status "V" with its id. An id of 0 sends
     * nothing, and onJsonResponse uses 0 as its "no candidate yet" starting value. The
     * "notificationChange" tag matches none of the P, RE, N or R codes, so its response does not
     * advance the tab chain.
     */
    public final void clearNotifRecord(int NotificationId) {
        if (NotificationId != 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("status", "V");
            params.put("id", "" + NotificationId);

            sendRequestDismissingOnError("https://www.listing-directory.example/webservice/edit_notification", params, "notificationChange");

        }
    }

    /**
     * Keeps logCategoryNotification to one logging request per activity instance. It is cleared
     * after the first call that finds a categoryId extra.
     */
    public boolean needsCategoryLog = true;

    /**
     * Recommended tab request on the business endpoint. The "RE" tag sends its response to the
     * tabCount 1 case, which then requests Near Me.
     */
    public final void fetchRecommended() {
        sendRequestDismissingOnError("https://www.listing-directory.example/webservice/business", buildBusinessParams("RE"), "RE");

    }

    /**
     * Popular tab request, sent from onCreate when no parent category id is present. This starts
     * the P, RE, N, R chain.
     */
    public final void fetchPopular() {
        sendRequestDismissingOnError("https://www.listing-directory.example/webservice/business", buildBusinessParams("P"), "P");
    }

    /**
     * Near Me tab request. Its parameters ask for "Distance" ordering, and its response leads on
     * to the Rated request.
     */
    public final void fetchNearMe() {
        sendRequestDismissingOnError("https://www.listing-directory.example/webservice/business", buildBusinessParams("N"), "N");
    }

    /**
     * Rated tab request and the last link in the chain. Its response sets ratedList and builds the
     * pager.
     */
    public final void fetchRated() {
        sendRequestDismissingOnError("https://www.listing-directory.example/webservice/business", buildBusinessParams("R"), "R");
    }


    /**
     * Builds the form fields for the business endpoint. Coordinates come from the stored lat/lng
     * in ApiLocalStore when both are non-empty. Otherwise each coordinate comes from Utils, and is
     * used only when it is not "0.0". Coordinates are sent only when getLocId is empty. Example:
     * location id "12" sends location "12" with empty latitude and longitude. An empty id with
     * stored "23.5"/"58.4" sends those two values. If all four query keys are null, the map comes
     * back empty.
     */
    public final HashMap<String, String> buildBusinessParams(String OrderBy) {
        String ltd = "", lng = "";

        // The stored pair is used only when both halves are non-empty. A stored latitude without a
        // longitude falls through to the user coordinates.
        if (!ApiLocalStore.getInstance(activity).getRestLocLat().equals("") && !ApiLocalStore.getInstance(activity).getRestLocLng().equals("")) {
            ltd = ApiLocalStore.getInstance(activity).getRestLocLat();
            lng = ApiLocalStore.getInstance(activity).getRestLocLng();
        } else {
            // A "0.0" user coordinate is treated as unknown and left as an empty string. Latitude
            // and longitude are checked separately, so one can be sent without the other.
            if (!Utils.getUserLat(activity).equals("0.0")) {
                ltd = Utils.getUserLat(activity);
            }
            if (!Utils.getUserLng(activity).equals("0.0")) {
                lng = Utils.getUserLng(activity);
            }
        }
        String strLoc = Utils.getLocId(activity);

        HashMap<String, String> params = new HashMap<>();

        // Business-key mode has the highest precedence: the key is sent as businessName and
        // categoryKeyword stays empty.
        if (businessKey != null) {
            params.put("businessCode", "");
            params.put("businessName", businessKey != null ? businessKey : "");
            params.put("location", strLoc);
            // The nested ternary reads as: location id non-empty → empty string; otherwise the
            // latitude, which is already "" when unknown. The longitude line below mirrors it.
            params.put("latitude", strLoc.equals("") ? ltd != null && lng != null ? ltd : "" : "");
            params.put("longitude", strLoc.equals("") ? lng != null && ltd != null ? lng : "" : "");
            params.put("categoryKeyword", "");
            // Only the first page of 10 is requested here. The same map is passed to the fragments
            // in setupViewPager, where paging can continue from these fields.
            params.put("PageNumber", "1");
            params.put("paginationSize", "10");
            // languageCode is taken from language, the same field this class compares against "en"
            // to pick English or Arabic text.
            params.put("languageCode", language);
            // Maps the tab code to the server's orderby value. "P" → Grade plus notif_type "1",
            // "RE" → recommended, "N" → Distance, and any other code, including "R", → rating. The
            // same table is repeated in each branch below.
            switch (OrderBy) {
                case "P":
                    params.put("notif_type", "1");
                    params.put("orderby", "Grade");
                    break;
                case "RE":
                    params.put("orderby", "recommended");
                    break;
                case "N":
                    params.put("orderby", "Distance");
                    break;
                default:
                    params.put("orderby", "rating");
            }
            // Only the exact string "YES" adds businessSource "3". Null or any other value leaves
            // the key out.
            if (fromRiyada != null && fromRiyada.equals("YES")) {
                params.put("businessSource", "3");
            }
        } else if (categoryKey != null) {
            params.put("businessCode", "");
            params.put("businessName", "");
            params.put("location", strLoc);
            params.put("latitude", strLoc.equals("") ? ltd != null && lng != null ? ltd : "" : "");
            params.put("longitude", strLoc.equals("") ? lng != null && ltd != null ? lng : "" : "");
            params.put("categoryKeyword", categoryKey != null ? categoryKey : "");
            params.put("PageNumber", "1");
            params.put("paginationSize", "10");
            params.put("languageCode", language);
            switch (OrderBy) {
                case "P":
                    params.put("notif_type", "1");
                    params.put("orderby", "Grade");
                    break;
                case "RE":
                    params.put("orderby", "recommended");
                    break;
                case "N":
                    params.put("orderby", "Distance");
                    break;
                default:
                    params.put("orderby", "rating");
            }
            if (fromRiyada != null && fromRiyada.equals("YES")) {
                params.put("businessSource", "3");
            }
        } else if (searchKeyword != null) {
            params.put("businessCode", "");
            params.put("businessName", searchKeyword != null ? searchKeyword : "");
            params.put("location", strLoc);
            params.put("latitude", strLoc.equals("") ? ltd != null && lng != null ? ltd : "" : "");
            params.put("longitude", strLoc.equals("") ? lng != null && ltd != null ? lng : "" : "");
            params.put("categoryKeyword", searchKeyword != null ? searchKeyword : "");
            params.put("PageNumber", "1");
            params.put("paginationSize", "10");
            params.put("languageCode", language);
            switch (OrderBy) {
                case "P":
                    params.put("notif_type", "1");
                    params.put("orderby", "Grade");
                    break;
                case "RE":
                    params.put("orderby", "recommended");
                    break;
                case "N":
                    params.put("orderby", "Distance");
                    break;
                default:
                    params.put("orderby", "rating");
            }
            if (fromRiyada != null && fromRiyada.equals("YES")) {
                params.put("businessSource", "3");
            }
        } else if (businessName != null) {
            params.put("businessCode", "");
            params.put("businessName", "");
            params.put("location", strLoc);
            params.put("latitude", strLoc.equals("") ? ltd != null && lng != null ? ltd : "" : "");
            params.put("longitude", strLoc.equals("") ? lng != null && ltd != null ? lng : "" : "");
            params.put("categoryKeyword", businessName != null ? businessName : "");
            params.put("PageNumber", "1");
            params.put("paginationSize", "10");
            params.put("languageCode", language);
            switch (OrderBy) {
                case "P":
                    params.put("notif_type", "1");
                    params.put("orderby", "Grade");
                    break;
                case "RE":
                    params.put("orderby", "recommended");
                    break;
                case "N":
                    params.put("orderby", "Distance");
                    break;
                default:
                    params.put("orderby", "rating");
            }
            if (fromRiyada != null && fromRiyada.equals("YES")) {
                params.put("businessSource", "3");
            }
        }
        return params;
    }

    /**
     * Builds the fields for the allbusiness endpoint, used when a parent category id came with the
     * intent. It uses page_no/page_size instead of PageNumber/paginationSize, sends no business or
     * keyword filter, and for "P" adds device_type "1" where buildBusinessParams adds notif_type.
     * A null categoryIdKey is sent as an empty parent_category.
     */
    public final HashMap<String, String> buildAllBusinessParams(String OrderBy) {
        String ltd = "", lng = "";
        // Same coordinate fallback as buildBusinessParams: the stored pair if both halves are set,
        // otherwise the user coordinates that are not "0.0".
        if (!ApiLocalStore.getInstance(activity).getRestLocLat().equals("") && !ApiLocalStore.getInstance(activity).getRestLocLng().equals("")) {
            ltd = ApiLocalStore.getInstance(activity).getRestLocLat();
            lng = ApiLocalStore.getInstance(activity).getRestLocLng();
        } else {
            if (!Utils.getUserLat(activity).equals("0.0")) {
                ltd = Utils.getUserLat(activity);
            }
            if (!Utils.getUserLng(activity).equals("0.0")) {
                lng = Utils.getUserLng(activity);
            }
        }
        HashMap<String, String> params = new HashMap<>();

        params.put("parent_category", categoryIdKey != null ? categoryIdKey : "");
        // Utils.getLocId is read three times in this method; if its value changes between
        // reads, location and coordinates could disagree.
        params.put("location", "" + Utils.getLocId(activity));
        params.put("page_no", "1");
        params.put("page_size", "10");
        params.put("languageCode", language);
        params.put("latitude", Utils.getLocId(activity).equals("") ? ltd != null && lng != null ? ltd : "" : "");
        params.put("longitude", Utils.getLocId(activity).equals("") ? lng != null && ltd != null ? lng : "" : "");
        // Same orderby table as buildBusinessParams; any code other than P, RE or N falls to
        // rating.
        switch (OrderBy) {
            case "P":
                params.put("device_type", "1");
                params.put("orderby", "Grade");
                break;
            case "RE":
                params.put("orderby", "recommended");
                break;
            case "N":
                params.put("orderby", "Distance");
                break;
            default:
                params.put("orderby", "rating");
        }
        return params;
    }

    /**
     * Called from onJsonResponse for every business response, so these fields always reflect the
     * latest one, including a missing key read as 0.
     */
    public final void setPagingInfo(int currentpage, int totalItems, int pagesize) {
        this.currentPage = currentpage;
        this.totalItems = totalItems;
        this.pageSize = pagesize;
    }

    /**
     * The list getters expose the parsed tab lists. They return the field itself, so callers share
     * the list that onJsonResponse stored.
     */
    public ArrayList<DetailListVO> getPopularList() {
        return popularList;
    }

    public void setPopularList(ArrayList<DetailListVO> popularList) {
        this.popularList = popularList;
    }

    public ArrayList<DetailListVO> getRecommendedList() {
        return recommendedList;
    }

    public ArrayList<DetailListVO> getNearMeList() {
        return nearMeList;
    }

    public ArrayList<DetailListVO> getRatedList() {
        return ratedList;
    }

    /**
     * Reads the extras, sets the title and listeners, and starts the first request. The pager gets
     * no adapter until the chain's last response calls refreshViewPager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);
        ButterKnife.bind(this);

        // Each extra may be absent and then reads as null. The null checks in buildBusinessParams
        // and the title logic below depend on that.
        Intent intent = getIntent();
        String categoryTitle = intent.getStringExtra("title");
        categoryIdKey = intent.getStringExtra("CategoryIDKey");
        categoryKey = intent.getStringExtra("CategoryKey");
        categoryKeyAr = intent.getStringExtra("CategoryKeyAr");
        businessName = intent.getStringExtra("str_BussinessName");
        businessNameAr = intent.getStringExtra("str_BussinessNameAr");
        businessKey = intent.getStringExtra("str_Bussiness");
        businessKeyAr = intent.getStringExtra("str_BussinessAr");
        searchKeyword = intent.getStringExtra("keyboardsearch");
        fromNearMe = intent.getStringExtra("isFromNearMe");
        viewBranches = intent.getStringExtra("isViewBranches");
        NotifType = intent.getStringExtra("NotifType");
        fromRiyada = intent.getStringExtra("isFromRiyada");
        notificationCategoryId = intent.getStringExtra("categoryId");



        // The defaults keep later string comparisons from running on null. refreshViewPager calls
        // fromNearMe.equals("Y") directly.
        if (viewBranches == null) {
            viewBranches = "N";
        }
        if (fromNearMe == null) {
            fromNearMe = "";
        }
        // Clears a pending location change on a fresh start, so that onRestart relaunches only for
        // changes made after this screen opened.
        if (ApiLocalStore.getInstance(this).getLocChanged().equals("YES")) {
            ApiLocalStore.getInstance(this).setLocChanged("NO");
        }

        // Fetch User Location
        locationHelper = new LocationLatLong(this);

        // Title precedence is category keyword, then the explicit title, then business name, then
        // search keyword. English text is parsed as HTML. Other languages use the Arabic extras as
        // plain text, which may be null and then leave the title empty.
        if (categoryKey != null) {
            if (language.equals("en")) {
                txtCategoryTitle.setText(Html.fromHtml(categoryKey));
            } else {
                txtCategoryTitle.setText(categoryKeyAr);
            }
        } else if (!TextUtils.isEmpty(categoryTitle)) {
            txtCategoryTitle.setText(categoryTitle);
        } else if (!TextUtils.isEmpty(businessName)) {
            if (language.equals("en")) {
                txtCategoryTitle.setText(Html.fromHtml(businessName));
            } else {
                txtCategoryTitle.setText(businessNameAr);
            }
        } else if (!TextUtils.isEmpty(searchKeyword)) {
            txtCategoryTitle.setText(searchKeyword);
        }

        imgViewBack.setOnClickListener(v -> {
            onBackPressed();
        });

        // Without a connection nothing is requested and the tabs stay empty. With one, the
        // progress indicator shown here is dismissed at the end of the chain, by onResponse2 or by
        // onError2.
        if (hasInternet()) {
            showProgress();
            // A non-empty parent category id switches the whole chain to the allbusiness endpoint.
            // The same test is repeated in setupViewPager and onJsonResponse, so all three follow
            // one mode.
            if (categoryIdKey != null && !categoryIdKey.isEmpty()) {
                fetchAllBusinesses("P");
            } else {
                fetchPopular();
            }
        }

        // Opens the search screen as a new activity. This screen stays on the back stack.
        imgViewSearch.setOnClickListener(v -> {
            Intent searchIntent = new Intent(activity, SearchResultActivity.class);
            startActivity(searchIntent);
        });

//      Popular
        txtPopular.setOnClickListener(view -> {
            txtPopular.setTextColor(getResources().getColor(R.color.colorWhite));
            txtRecommended.setTextColor(getResources().getColor(R.color.colorAccent));
            txtNearMe.setTextColor(getResources().getColor(R.color.colorAccent));
            txtRated.setTextColor(getResources().getColor(R.color.colorAccent));

            txtPopular.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            txtRecommended.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            txtNearMe.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            txtRated.setBackgroundColor(getResources().getColor(R.color.colorWhite));

            viewpager.setCurrentItem(0);

        });

//      Recommended
        txtRecommended.setOnClickListener(view -> {
            txtPopular.setTextColor(getResources().getColor(R.color.colorAccent));
            txtRecommended.setTextColor(getResources().getColor(R.color.colorWhite));
            txtNearMe.setTextColor(getResources().getColor(R.color.colorAccent));
            txtRated.setTextColor(getResources().getColor(R.color.colorAccent));

            txtPopular.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            txtRecommended.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            txtNearMe.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            txtRated.setBackgroundColor(getResources().getColor(R.color.colorWhite));

            viewpager.setCurrentItem(1);
        });

//      Near Me
        txtNearMe.setOnClickListener(view -> {
            txtPopular.setTextColor(getResources().getColor(R.color.colorAccent));
            txtRecommended.setTextColor(getResources().getColor(R.color.colorAccent));
            txtNearMe.setTextColor(getResources().getColor(R.color.colorWhite));
            txtRated.setTextColor(getResources().getColor(R.color.colorAccent));

            txtPopular.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            txtRecommended.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            txtNearMe.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            txtRated.setBackgroundColor(getResources().getColor(R.color.colorWhite));

            viewpager.setCurrentItem(2);
        });

//      Rated
        txtRated.setOnClickListener(view -> {
            txtPopular.setTextColor(getResources().getColor(R.color.colorAccent));
            txtRecommended.setTextColor(getResources().getColor(R.color.colorAccent));
            txtNearMe.setTextColor(getResources().getColor(R.color.colorAccent));
            txtRated.setTextColor(getResources().getColor(R.color.colorWhite));

            txtPopular.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            txtRecommended.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            txtNearMe.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            txtRated.setBackgroundColor(getResources().getColor(R.color.colorAccent));

            viewpager.setCurrentItem(3);
        });


    }

    /**
     * Rebuilds the adapter with fresh bundles. If the screen was opened with isFromNearMe "Y", it
     * switches to the Near Me page once, then sets the flag to "N" so later rebuilds do not jump
     * again.
     */
    public final void refreshViewPager() {
        setupViewPager(viewpager);
        if (fromNearMe.equals("Y")) {
            showNearMeTab();
            fromNearMe = "N";
        }
    }

    /**
     * Starts a new instance of this screen with NEW_TASK and CLEAR_TOP, carrying the query extras
     * and the recomputed location values, so the whole tab chain reloads for the current location.
     */
    public void relaunchWithFilters() {

        String ltd = "", lng = "";

        // Same coordinate fallback as the request builders, repeated here to fill devLat and
        // devLong for the new intent.
        if (!ApiLocalStore.getInstance(activity).getRestLocLat().equals("") && !ApiLocalStore.getInstance(activity).getRestLocLng().equals("")) {
            ltd = ApiLocalStore.getInstance(activity).getRestLocLat();
            lng = ApiLocalStore.getInstance(activity).getRestLocLng();
        } else {
            if (!Utils.getUserLat(activity).equals("0.0")) {
                ltd = Utils.getUserLat(activity);
            }
            if (!Utils.getUserLng(activity).equals("0.0")) {
                lng = Utils.getUserLng(activity);
            }
        }
        String strLoc = Utils.getLocId(getApplicationContext());
        location = strLoc.equals("") ? "" : strLoc;
        // Coordinates are kept only when there is no location id. Example: id "" with user lat
        // "23.5" and lng "58.4" gives devLat "23.5" and devLong "58.4". Id "7" gives location "7"
        // and empty coordinates.
        devLat = strLoc.equals("") ? ltd != null && lng != null ? ltd : "" : "";
        devLong = strLoc.equals("") ? lng != null && ltd != null ? lng : "" : "";
        Intent intent = new Intent(this, DetailListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("CategoryKey", categoryKey);
        intent.putExtra("CategoryKeyAr", categoryKeyAr);
        intent.putExtra("CategoryIDKey", categoryIdKey);
        intent.putExtra("str_BussinessName", businessName);
        intent.putExtra("str_BussinessNameAr", businessNameAr);
        intent.putExtra("str_Bussiness", businessKey);
        intent.putExtra("str_BussinessAr", businessKeyAr);
        intent.putExtra("keyboardsearch", searchKeyword);
        intent.putExtra("isFromNearMe", fromNearMe);
        intent.putExtra("isViewBranches", viewBranches);
        intent.putExtra("location", location);
        intent.putExtra("devLat", devLat);
        intent.putExtra("devLong", devLong);
        // A null NotifType is sent as "No". onJsonResponse compares it with "Yes" when handling
        // badge data.
        intent.putExtra("NotifType", NotifType != null ? NotifType : "No");
        intent.putExtra("isFromRiyada", fromRiyada);
        intent.putExtra("categoryId", notificationCategoryId);
        startActivity(intent);
    }

    /**
     * Page 2 is the Near Me fragment in setupViewPager's adapter order.
     */
    public void showNearMeTab() {
        viewpager.setCurrentItem(2);
    }

    /**
     * Fetches the Firebase instance id asynchronously and sends the log request from the success
     * callback. The flag is cleared right away, not on success, so a failed token fetch is not
     * retried by a later call on this instance.
     */
    public void logCategoryNotification() {
        if (getIntent().getStringExtra("categoryId") != null && needsCategoryLog) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceId -> {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("user_id", userId);
                params.put("language", language);
                params.put("device_token", instanceId.getToken());
                params.put("device_type", "1");
                // The categoryId extra is read again inside the callback rather than captured from
                // the outer check.
                params.put("category_id", getIntent().getStringExtra("categoryId"));

                sendRequestDismissingOnError("https://www.listing-directory.example/webservice/log_notifcation_category", params, "notification_category");
            });
            needsCategoryLog = false;
        }
    }

    /**
     * Sends the allbusiness request for one tab code, and the code doubles as the response tag. An
     * unknown code sends nothing, which stops the chain.
     */
    public final void fetchAllBusinesses(String orderBy) {
        switch (orderBy) {
            case "P":
                sendRequestDismissingOnError("https://www.listing-directory.example/webservice/allbusiness", buildAllBusinessParams("P"), orderBy);
                break;
            case "RE":
                sendRequestDismissingOnError("https://www.listing-directory.example/webservice/allbusiness", buildAllBusinessParams("RE"), orderBy);
                break;
            case "N":
                sendRequestDismissingOnError("https://www.listing-directory.example/webservice/allbusiness", buildAllBusinessParams("N"), orderBy);
                break;
            case "R":
                sendRequestDismissingOnError("https://www.listing-directory.example/webservice/allbusiness", buildAllBusinessParams("R"), orderBy);
                break;
            default:
                break;
        }
    }

    /**
     * Builds one argument bundle per tab, in the fixed order Popular, Recommended, Near Me, Rated.
     * Each bundle holds the request map from the builder that matches the current mode, the shared
     * paging values, the category id and the location fields. Swiping is disabled, so the tab
     * labels are the only way to change pages.
     */
    public final void setupViewPager(CustomViewPager viewPager) {
        String ltd = "", lng = "";

        // Same coordinate fallback again. The result is stored in the location fields that every
        // bundle below copies.
        if (!ApiLocalStore.getInstance(activity).getRestLocLat().equals("") && !ApiLocalStore.getInstance(activity).getRestLocLng().equals("")) {
            ltd = ApiLocalStore.getInstance(activity).getRestLocLat();
            lng = ApiLocalStore.getInstance(activity).getRestLocLng();
        } else {
            if (!Utils.getUserLat(activity).equals("0.0")) {
                ltd = Utils.getUserLat(activity);
            }
            if (!Utils.getUserLng(activity).equals("0.0")) {
                lng = Utils.getUserLng(activity);
            }
        }
        String strLoc = Utils.getLocId(activity);
        location = strLoc.equals("") ? "" : strLoc;
        devLat = strLoc.equals("") ? ltd != null && lng != null ? ltd : "" : "";
        devLong = strLoc.equals("") ? lng != null && ltd != null ? lng : "" : "";


        Bundle popularBundle = new Bundle();
        if (categoryIdKey != null && !categoryIdKey.isEmpty()) {
            // HashMap is Serializable, so the request map can travel in the bundle as-is.
            popularBundle.putSerializable("params", buildAllBusinessParams("P"));
        } else {
            popularBundle.putSerializable("params", buildBusinessParams("P"));
        }
        popularBundle.putInt("currentPage", currentPage);
        popularBundle.putInt("totalItems", totalItems);
        popularBundle.putInt("pageSize", pageSize);
        popularBundle.putString("categoryID", categoryIdKey);
        popularBundle.putString("location", location);
        popularBundle.putString("devLat", devLat);
        popularBundle.putString("devLong", devLong);

        // The adapter position of each addFragment call is the page index used by the tab click
        // listeners and by showNearMeTab.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Fragment fragmentPopular = new FragmentPopular();
        fragmentPopular.setArguments(popularBundle);
        // The page title follows language: the English label when it is "en", the Arabic label for
        // anything else.
        adapter.addFragment(fragmentPopular, language.equals("en") ? "Popular" : "الاكثر شهرة");

//        Recommended

        Bundle recommendedBundle = new Bundle();
        if (categoryIdKey != null && !categoryIdKey.isEmpty()) {
            recommendedBundle.putSerializable("params", buildAllBusinessParams("RE"));
        } else {
            recommendedBundle.putSerializable("params", buildBusinessParams("RE"));
        }
        recommendedBundle.putInt("currentPage", currentPage);
        recommendedBundle.putInt("totalItems", totalItems);
        recommendedBundle.putInt("pageSize", pageSize);
        recommendedBundle.putString("categoryID", categoryIdKey);
        recommendedBundle.putString("location", location);
        recommendedBundle.putString("devLat", devLat);
        recommendedBundle.putString("devLong", devLong);


        Fragment fragmentRecommended = new FragmentRecommended();
        fragmentRecommended.setArguments(recommendedBundle);
        adapter.addFragment(fragmentRecommended, language.equals("en") ? "Recommended" : "موصى به");

//        NearMe

        Bundle nearMeBundle = new Bundle();
        if (categoryIdKey != null && !categoryIdKey.isEmpty()) {
            nearMeBundle.putSerializable("params", buildAllBusinessParams("N"));
        } else {
            nearMeBundle.putSerializable("params", buildBusinessParams("N"));
        }
        nearMeBundle.putInt("currentPage", currentPage);
        nearMeBundle.putInt("totalItems", totalItems);
        nearMeBundle.putInt("pageSize", pageSize);
        nearMeBundle.putString("categoryID", categoryIdKey);
        nearMeBundle.putString("location", location);
        nearMeBundle.putString("devLat", devLat);
        nearMeBundle.putString("devLong", devLong);
        Fragment fragmentNearMe = new FragmentNearMe();
        fragmentNearMe.setArguments(nearMeBundle);
        adapter.addFragment(fragmentNearMe, language.equals("en") ? "Near Me" : "بالقرب مني");

//       Rated

        Bundle ratedBundle = new Bundle();
        if (categoryIdKey != null && !categoryIdKey.isEmpty()) {
            ratedBundle.putSerializable("params", buildAllBusinessParams("R"));
        } else {
            ratedBundle.putSerializable("params", buildBusinessParams("R"));
        }
        ratedBundle.putInt("currentPage", currentPage);
        ratedBundle.putInt("totalItems", totalItems);
        ratedBundle.putInt("pageSize", pageSize);
        ratedBundle.putString("categoryID", categoryIdKey);
        ratedBundle.putString("location", location);
        ratedBundle.putString("devLat", devLat);
        ratedBundle.putString("devLong", devLong);
        Fragment fragmentRated = new FragmentRated();
        fragmentRated.setArguments(ratedBundle);
        adapter.addFragment(fragmentRated, language.equals("en") ? "Rated" : "تم تقييمه");

        // Setting a new adapter replaces any earlier one, so each refreshViewPager call gives all
        // four fragments fresh arguments.
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(false);
    }

    /**
     * Orders a list for the Rated view. Items whose ratingFlag is not "N" come first, then the
     * flagged ones, each group by rating descending. Ratings are scaled by 100 and truncated to
     * int. Example: 4.5 (flag Y), 3.2 (flag N) and 4.9 (flag Y) give [4.9, 4.5, 3.2]. A rating
     * that is not numeric throws NumberFormatException. The result also replaces ratedList.
     */
    public ArrayList<DetailListVO> sortByRating(ArrayList<DetailListVO> dataList) {
        Map<Integer, Integer> unSortedGradesRate = new TreeMap<>();
        Map<Integer, Integer> unSortedGradesDist = new TreeMap<>();

        ratedList = new ArrayList<>();
        for (DetailListVO detailListVO : dataList) {
            // Truncating after ×100 makes ratings within the same hundredth compare equal. 4.551
            // and 4.559 both become 455 and keep their original list order.
            float rat = Float.valueOf(detailListVO.getRating()) * 100;
            if (detailListVO.getRatingFlag().equals("N")) {
                // The key is the item's position, which is later used to fetch it back from
                // dataList in sorted order.
                unSortedGradesDist.put(dataList.indexOf(detailListVO), (int) rat);
            } else {
                unSortedGradesRate.put(dataList.indexOf(detailListVO), (int) rat);
            }
        }

        List<Map.Entry<Integer, Integer>> sortedEntries = sortEntriesByValue(unSortedGradesRate);
        List<Map.Entry<Integer, Integer>> sortedDist = sortEntriesByValue(unSortedGradesDist);

        // Rated entries are appended before the flagged ones, so flagged items always come last
        // whatever their value.
        for (Map.Entry<Integer, Integer> entry : sortedEntries) {
            ratedList.add(dataList.get(entry.getKey()));
        }

        for (Map.Entry<Integer, Integer> entry : sortedDist) {
            ratedList.add(dataList.get(entry.getKey()));
        }


        return ratedList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop the location listener when leaving the screen
        locationHelper.stopLocationUpdates();
    }

    /**
     * A location change recorded while this screen was in the background triggers a full relaunch.
     * The flag is reset whether or not it was set, so each change is acted on once.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (ApiLocalStore.getInstance(this).getLocChanged().equals("YES")) {
            relaunchWithFilters();
        }
        ApiLocalStore.getInstance(this).setLocChanged("NO");
    }

    /**
     * Reports the screen view each time the activity comes to the foreground, not only on first
     * creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), DetailListActivity.this, "Listing Page");
    }


    /**
     * Handles every successful JSON reply, telling them apart by type. "badge" updates
     * notification state, "notification_category" is ignored, and any other type is parsed as a
     * business list. A JSONException in any branch is only printed, so a malformed business
     * response stops the tab chain without dismissing the progress indicator.
     */
    @Override
    public void onJsonResponse(JSONObject response, String message, String type) {

        String bannerImage = "";
        try {

            // Badge data: only entries whose notification_desc contains "-" are kept. The VO
            // fields get different server fields: title holds id, date holds business_cd, image
            // holds notification_type, and status holds status.
            if (type.equals("badge")) {
                ArrayList<NotificationListVO> NotifList = new ArrayList<NotificationListVO>();

                JSONArray arr = response.getJSONArray("msg");

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jsonObject = arr.getJSONObject(i);

                    if (jsonObject.getString("notification_desc").contains("-")) {
                        NotificationListVO notifListItem = new NotificationListVO();
                        notifListItem.setTitle(jsonObject.getString("id"));
                        notifListItem.setMessage(jsonObject.getString("device_id"));
                        notifListItem.setType(jsonObject.getString("device_source"));
                        notifListItem.setDate(jsonObject.getString("business_cd"));
                        notifListItem.setLink(jsonObject.getString("notification_desc"));
                        notifListItem.setImage(jsonObject.getString("notification_type"));
                        notifListItem.setStatus(jsonObject.getString("status"));
                        notifListItem.setCategory(jsonObject.getString("language"));
                        notifListItem.setSubtitle(jsonObject.getString("createddate"));
                        notifListItem.setTime(jsonObject.getString("lastmodifieddate"));

                        NotifList.add(notifListItem);
                    }
                }

                int newNotifCount = 0;
                int clearNotifId = 0;

                // Entries with status "G" count as new, and the count is stored for other screens
                // to read. An empty filtered list stores "0".
                if (NotifList.size() > 0) {
                    for (NotificationListVO notifItem : NotifList) {
                        if (notifItem.getStatus().equals("G")) {
                            newNotifCount += 1;
                        }
                        // When the screen was opened from a notification, this step finds unread
                        // category notifications ("C") for this category id. clearNotifRecord runs
                        // each time a larger id is seen. Example: ids 5 then 9 clear both, but ids
                        // 9 then 5 clear only 9.
                        if (NotifType.equals("Yes")) {
                            if (notifItem.getDate().equals(categoryIdKey) && notifItem.getImage().equals("C")) {
                                if (notifItem.getStatus().equals("G")) {
                                    if (clearNotifId < Integer.valueOf(notifItem.getTitle())) {
                                        clearNotifId = Integer.valueOf(notifItem.getTitle());

                                        if (clearNotifId != 0) {
                                            clearNotifRecord(clearNotifId);
                                        }
                                    }
                                }
                            }

                        }

                    }
                    ApiLocalStore.getInstance(this).setNotificationsCount(String.valueOf(newNotifCount));
                } else {
                    ApiLocalStore.getInstance(this).setNotificationsCount("0");
                }
            } else if (!type.equalsIgnoreCase("notification_category")) {
                ArrayList<DetailListVO> iteList = new ArrayList<>();

                // optInt gives 0 when the key is missing. This local currentPage shadows the field
                // until setPagingInfo copies it across.
                int currentPage = response.optInt("PageNumber");
                int PageSize = response.optInt("paginationSize");
                int TotalBusiness = response.optInt("totalBusinessCount");
                JSONArray BusinessArray = null;

                if (response.has("banner_image")) {

                    bannerImage = response.optString("banner_image");
                }
                setPagingInfo(currentPage, TotalBusiness, PageSize);


                // A missing or non-array businessList gives null, and the tab then receives an
                // empty list.
                BusinessArray = response.optJSONArray("businessList");

                if (BusinessArray != null) {
                    for (int i = 0; i < BusinessArray.length(); i++) {

                        JSONObject obj = BusinessArray.getJSONObject(i);
                        DetailListVO detailListVO = new DetailListVO();

                        // Most fields default to "" or 0 when absent. Address, LatitudeLongitude
                        // and categorys are read with getJSONObject/getJSONArray, so a business
                        // without them throws and ends parsing of the whole response.
                        detailListVO.setBusinessId((obj.has("businessId") ? obj.getInt("businessId") : 0));
                        detailListVO.setBusinessCode((obj.has("businessCode") ? obj.getString("businessCode") : ""));
                        detailListVO.setBusinessName((obj.has("businessName") ? obj.getString("businessName") : ""));
                        detailListVO.setBusinessNameAr((obj.has("businessNameAr") ? obj.getString("businessNameAr") : ""));
                        detailListVO.setBizGrpNm((obj.has("bizGrpNm") ? obj.getString("bizGrpNm") : ""));
                        detailListVO.setBizGrpNmAr((obj.has("bizGrpNmAr") ? obj.getString("bizGrpNmAr") : ""));
                        // The rating count stays a string and defaults to "0" rather than "".
                        detailListVO.setNumberOfRatings((obj.has("NumberofRatings") ? obj.getString("NumberofRatings") : "0"));


                        //crmBizTypLu
                        if (obj.has("crmBizTypLu")) {
                            JSONObject crmBizTypObj = obj.getJSONObject("crmBizTypLu");


                            CrmBizTypLuVO crmBizTypLuVO = new CrmBizTypLuVO();
                            crmBizTypLuVO.setBizTypId(crmBizTypObj.has("bizTypId") ? crmBizTypObj.getInt("bizTypId") : 0);
                            crmBizTypLuVO.setBizTypVal(crmBizTypObj.has("bizTypVal") ? crmBizTypObj.getString("bizTypVal") : "");
                            crmBizTypLuVO.setBizTypValAr(crmBizTypObj.has("bizTypValAr") ? crmBizTypObj.getString("bizTypValAr") : "");

                            detailListVO.setCrmBizTypLuVO(crmBizTypLuVO);
                        }


                        detailListVO.setVerificationStatus((obj.has("verificationStatus") ? obj.getString("verificationStatus") : ""));
                        detailListVO.setOverallRatings((obj.has("OverallRatings") ? obj.getString("OverallRatings") : ""));
                        // Address=============================================================================
                        JSONObject AddressObj = obj.getJSONObject("Address");


                        AddressVO addressVO = new AddressVO();
                        addressVO.setAddrId(AddressObj.has("addrId") ? AddressObj.getInt("addrId") : 0);


                        //crmAddrTypLu
                        if (AddressObj.has("crmAddrTypLu")) {

                            JSONObject crmAddrTypLuObj = AddressObj.getJSONObject("crmAddrTypLu");
                            CrmAddrTypLuVO crmAddrTypLuVO = new CrmAddrTypLuVO();
                            crmAddrTypLuVO.setAddrTypCd(crmAddrTypLuObj.has("addrTypCd") ? crmAddrTypLuObj.getString("addrTypCd") : "");
                            crmAddrTypLuVO.setAddrTypVal(crmAddrTypLuObj.has("addrTypVal") ? crmAddrTypLuObj.getString("addrTypVal") : "");
                            crmAddrTypLuVO.setAddrTypValAr(crmAddrTypLuObj.has("addrTypValAr") ? crmAddrTypLuObj.getString("addrTypValAr") : "");

                            addressVO.setCrmAddrTypLuVO(crmAddrTypLuVO);
                        }

                        if (AddressObj.has("crmWayNumMst")) {
                            JSONObject crmWayNumMstObj = AddressObj.getJSONObject("crmWayNumMst");
                            CrmWayNumMstVO crmWayNumMstVO = new CrmWayNumMstVO();
                            crmWayNumMstVO.setWayNm(crmWayNumMstObj.has("wayNm") ? crmWayNumMstObj.getString("wayNm") : "");
                            crmWayNumMstVO.setWayNmAr(crmWayNumMstObj.has("wayNmAr") ? crmWayNumMstObj.getString("wayNmAr") : "");
                            crmWayNumMstVO.setWayNumId(crmWayNumMstObj.has("wayNumId") ? crmWayNumMstObj.getString("wayNumId") : "");

                            addressVO.setCrmWayNumMstVO(crmWayNumMstVO);
                        }


                        addressVO.setOffcNum((AddressObj.has("offcNum") ? AddressObj.getString("offcNum") : ""));
                        addressVO.setOffcNumAr((AddressObj.has("offcNumAr") ? AddressObj.getString("offcNumAr") : ""));
                        addressVO.setBldngNm((AddressObj.has("bldngNm") ? AddressObj.getString("bldngNm") : ""));
                        addressVO.setBuldngNum((AddressObj.has("buldngNum") ? AddressObj.getString("buldngNum") : ""));
                        addressVO.setLndmrkNm((AddressObj.has("lndmrkNm") ? AddressObj.getString("lndmrkNm") : ""));
                        addressVO.setPstlCd((AddressObj.has("pstlCd") ? AddressObj.getString("pstlCd") : ""));
                        addressVO.setPoBox((AddressObj.has("poBox") ? AddressObj.getString("poBox") : ""));
                        addressVO.setBldngNmAr((AddressObj.has("bldngNmAr") ? AddressObj.getString("bldngNmAr") : ""));
                        addressVO.setLndmrkNmAr((AddressObj.has("lndmrkNmAr") ? AddressObj.getString("lndmrkNmAr") : ""));


                        addressVO.setStrtNm((AddressObj.has("strtNm") ? AddressObj.getString("strtNm") : ""));
                        addressVO.setStrtNmAr((AddressObj.has("strtNmAr") ? AddressObj.getString("strtNmAr") : ""));
                        addressVO.setLocation((AddressObj.has("location") ? AddressObj.getString("location") : ""));
                        addressVO.setLocationAr((AddressObj.has("locationAr") ? AddressObj.getString("locationAr") : ""
                        ));
                        addressVO.setFloorNo((AddressObj.has("floorNo") ? AddressObj.getString("floorNo") : ""));
                        addressVO.setFloorNoAr((AddressObj.has("floorNoAr") ? AddressObj.getString("floorNoAr") : ""));
                        addressVO.setWingNo((AddressObj.has("wingNo") ? AddressObj.getString("wingNo") : ""));
                        addressVO.setWingNoAr((AddressObj.has("wingNoAr") ? AddressObj.getString("wingNoAr") : ""));
                        addressVO.setAreaId((AddressObj.has("areaId") ? AddressObj.getInt("areaId") : 0));
                        addressVO.setAreaNm((AddressObj.has("areaNm") ? AddressObj.getString("areaNm") : ""));
                        addressVO.setAreaNmAr((AddressObj.has("areaNmAr") ? AddressObj.getString("areaNmAr") : ""));
                        addressVO.setGvrntNm((AddressObj.has("gvrntNm") ? AddressObj.getString("gvrntNm") : ""));
                        addressVO.setGvrntNmAr((AddressObj.has("gvrntNmAr") ? AddressObj.getString("gvrntNmAr") : ""));


                        // Image   bussiness
                        if (obj.has("Image")) {
                            // The Image object is optional. Each media list is set only when
                            // present and non-empty, so absent lists keep whatever default ImageVO
                            // has.
                            JSONObject BusinessImageObj = obj.getJSONObject("Image");

                            ImageVO ImageVO = new ImageVO();

                            if (BusinessImageObj.has("BusinessLogo")) {
                                JSONArray imageArray = BusinessImageObj.getJSONArray("BusinessLogo");
                                if (imageArray.length() > 0) ImageVO.setBusinessLogo(Utils.jsonArrayToList(imageArray));
                            }
                            if (BusinessImageObj.has("BusinessQRCode")) {
                                JSONArray imageArray = BusinessImageObj.getJSONArray("BusinessQRCode");
                                if (imageArray.length() > 0) ImageVO.setBusinessQRCode(Utils.jsonArrayToList(imageArray));
                            }

                            if (BusinessImageObj.has("CompanyBrochure")) {
                                JSONArray imageArray = BusinessImageObj.getJSONArray("CompanyBrochure");
                                if (imageArray.length() > 0) ImageVO.setBrochures(Utils.jsonArrayToList(imageArray));
                            }


                            if (BusinessImageObj.has("Facebook")) {
                                JSONArray imageArray = BusinessImageObj.getJSONArray("Facebook");
                                if (imageArray.length() > 0) ImageVO.setFacebook(Utils.jsonArrayToList(imageArray));
                            }


                            if (BusinessImageObj.has("Instagram")) {
                                JSONArray imageArray = BusinessImageObj.getJSONArray("Instagram");
                                if (imageArray.length() > 0) ImageVO.setInstagram(Utils.jsonArrayToList(imageArray));
                            }


                            if (BusinessImageObj.has("MenuCard")) {
                                JSONArray imageArray = BusinessImageObj.getJSONArray("MenuCard");
                                if (imageArray.length() > 0) ImageVO.setMenuCard(Utils.jsonArrayToList(imageArray));
                            }


                            if (BusinessImageObj.has("orgImage")) {
                                JSONArray imageArray = BusinessImageObj.getJSONArray("orgImage");
                                if (imageArray.length() > 0) ImageVO.setImages(Utils.jsonArrayToList(imageArray));
                            }


                            if (BusinessImageObj.has("Twitter")) {
                                JSONArray imageArray = BusinessImageObj.getJSONArray("Twitter");
                                if (imageArray.length() > 0) ImageVO.setTwitter(Utils.jsonArrayToList(imageArray));
                            }



                            // Each YouTube string is sorted by its content. A string with "="
                            // becomes the watch URL, and a string without "watch" becomes the
                            // short URL. A string can set both, and later strings overwrite
                            // earlier ones. Example: ["…/watch?v=a", "…/b"] sets watch
                            // "…/watch?v=a" and short "…/b".
                            if (BusinessImageObj.has("Youtube")) {
                                JSONArray imageArray = BusinessImageObj.getJSONArray("Youtube");
                                if (imageArray.length() > 0) {
                                    for (String yURL : Utils.jsonArrayToList(imageArray)) {
                                        if (yURL.contains("=")) {
                                            ImageVO.setYoutubeWatchUrl(yURL);
                                        }
                                        if (!yURL.contains("watch")) {
                                            ImageVO.setYoutubeShortUrl(yURL);
                                        }
                                    }
                                }
                            }

                            // add image objects to Detaillist
                            detailListVO.setImageVO(ImageVO);
                        }


                        JSONArray keyWordsArr = null;
                        if (obj.has("keywords")) {
                            keyWordsArr = obj.getJSONArray("keywords");
                            ArrayList<KeywordsVO> keywordsVoArrayList = new ArrayList<>();

                            // Tracks ids already added. A keyword without a keywordId counts as id
                            // "", so only the first such keyword is kept.
                            ArrayList<String> keywordsIdArrayList = new ArrayList<>();
                            int count = 0;

                            // Skip keywords whose id was already added
                            while (keyWordsArr.length() > count) {
                                JSONObject keyWordObject = keyWordsArr.getJSONObject(count);

                                KeywordsVO keywordsVO = new KeywordsVO();

                                keywordsVO.setKeywordId((keyWordObject.has("keywordId") ? keyWordObject.getString("keywordId") : ""));
                                keywordsVO.setKeywordNm((keyWordObject.has("keywordNm") ? keyWordObject.getString("keywordNm") : ""));
                                keywordsVO.setKeywordNmBl((keyWordObject.has("keywordNmBl") ? keyWordObject.getString("keywordNmBl") : ""));
                                if (!keywordsIdArrayList.contains(keyWordObject.has("keywordId") ? keyWordObject.getString("keywordId") : "")) {
                                    keywordsVoArrayList.add(keywordsVO);
                                    keywordsIdArrayList.add((keyWordObject.has("keywordId") ? keyWordObject.getString("keywordId") : ""));
                                }


                                count++;
                            }

                            detailListVO.setKeywords(keywordsVoArrayList);

                        }


                        // Unlike the other address parts, all three country keys are required. A
                        // missing one throws and abandons the response.
                        if (AddressObj.has("crmCntryMst")) {
                            JSONObject crmCntryMstObj = AddressObj.getJSONObject("crmCntryMst");
                            CrmCntryMstVO crmCntryMstVO = new CrmCntryMstVO();

                            crmCntryMstVO.setCntryId(crmCntryMstObj.getString("cntryId"));
                            crmCntryMstVO.setCntryNm(crmCntryMstObj.getString("cntryNm"));
                            crmCntryMstVO.setCntryNmAr(crmCntryMstObj.getString("cntryNmAr"));
                            addressVO.setCrmCntryMstVO(crmCntryMstVO);

                        }


                        detailListVO.setAddressVO(addressVO);


                        //  LatitudeLongitude

                        JSONObject latitudeObj = obj.getJSONObject("LatitudeLongitude");
                        LatitudeLongitudeVO latitudeLongitudeVO = new LatitudeLongitudeVO();
                        // Missing coordinates default to "0.0", the same text this class treats as
                        // an unknown user coordinate.
                        latitudeLongitudeVO.setLongitude((latitudeObj.has("lngtd") ? latitudeObj.getString("lngtd") : "0.0"));
                        latitudeLongitudeVO.setLatitude((latitudeObj.has("lttde") ? latitudeObj.getString("lttde") : "0.0"));
                        detailListVO.setLatitudeLongitudeVO(latitudeLongitudeVO);

                        // others
                        detailListVO.setContactEmail((obj.has("ContactEmail") ? obj.getString("ContactEmail") : ""));
                        detailListVO.setContactWebsite((obj.has("ContactWebsite") ? obj.getString("ContactWebsite") : ""));
                        detailListVO.setContactTelephoneNumber((obj.has("ContactTelephoneNumber") ? obj.getString("ContactTelephoneNumber") : ""));
                        detailListVO.setContactFaxNumber((obj.has("ContactFaxNumber") ? obj.getString("ContactFaxNumber") : ""));
                        detailListVO.setContactMobileNumber((obj.has("ContactMobileNumber") ? obj.getString("ContactMobileNumber") : ""));

                        if (obj.has("Location")) {

                            JSONObject locationDetailVoObj = obj.getJSONObject("Location");
                            LocationDetailVo locationDetailVo = new LocationDetailVo();

                            locationDetailVo.setLocation((locationDetailVoObj.has("location") ? locationDetailVoObj.getString("location") : ""));
                            locationDetailVo.setLocationAr((locationDetailVoObj.has("locationAr") ? locationDetailVoObj.getString("locationAr") : ""));
                            locationDetailVo.setLoctnLatd((locationDetailVoObj.has("loctnLatd") ? locationDetailVoObj.getString("loctnLatd") : ""));
                            locationDetailVo.setLoctnLongtd((locationDetailVoObj.has("loctnLongtd") ? locationDetailVoObj.getString("loctnLongtd") : ""));

                            detailListVO.setLocationDetailVo(locationDetailVo);

                        }

                        // Every category entry is kept, duplicates included, with missing fields
                        // as "".
                        JSONArray categoryArray = obj.getJSONArray("categorys");
                        ArrayList<CategoryVO> catList = new ArrayList<>();
                        int j = 0;
                        while (categoryArray.length() > j) {

                            JSONObject categoryArrayObject = categoryArray.getJSONObject(j);


                            CategoryVO categoryVO = new CategoryVO();
                            categoryVO.setCategoryId((categoryArrayObject.has("categoryId") ? categoryArrayObject.getString("categoryId") : ""));
                            categoryVO.setCategoryNm((categoryArrayObject.has("categoryNm") ? categoryArrayObject.getString("categoryNm") : ""));
                            categoryVO.setCategoryNmBl((categoryArrayObject.has("categoryNmBl") ? categoryArrayObject.getString("categoryNmBl") : ""));
                            categoryVO.setIsMembership((categoryArrayObject.has("isMembership") ? categoryArrayObject.getString("isMembership") : ""));
                            catList.add(categoryVO);
                            j++;

                        }
                        detailListVO.setCategories(catList);
                        detailListVO.setIsPaidMember((obj.has("isPaidMember") ? obj.getString("isPaidMember") : ""));

                        detailListVO.setShowImages((obj.has("showImages") ? obj.getString("showImages") : ""));
                        detailListVO.setBusinessSource((obj.has("businessSource") ? obj.getString("businessSource") : ""));

                        // The contact person block is optional. Inside it, each name, title and
                        // number field defaults to "".
                        if (obj.has("crmBizCntctPrsnMst")) {

                            JSONObject crmBusinessContactMst = obj.getJSONObject("crmBizCntctPrsnMst");
                            CrmBizCntctPrsnMstVO crmBizCntctPrsnMstVO = new CrmBizCntctPrsnMstVO();

                            crmBizCntctPrsnMstVO.setFstNm((crmBusinessContactMst.has("fstNm") ? crmBusinessContactMst.getString("fstNm") : ""));
                            crmBizCntctPrsnMstVO.setFstNm((crmBusinessContactMst.has("fstNm") ? crmBusinessContactMst.getString("fstNm") : ""));
                            crmBizCntctPrsnMstVO.setFstNmAr((crmBusinessContactMst.has("fstNmAr") ? crmBusinessContactMst.getString("fstNmAr") : ""));
                            crmBizCntctPrsnMstVO.setMdlNm((crmBusinessContactMst.has("mdlNm") ? crmBusinessContactMst.getString("mdlNm") : ""));
                            crmBizCntctPrsnMstVO.setMdlNmAr((crmBusinessContactMst.has("mdlNmAr") ? crmBusinessContactMst.getString("mdlNmAr") : ""));
                            crmBizCntctPrsnMstVO.setLstNm((crmBusinessContactMst.has("lstNm") ? crmBusinessContactMst.getString("lstNm") : ""));
                            crmBizCntctPrsnMstVO.setLstNmAr((crmBusinessContactMst.has("lstNmAr") ? crmBusinessContactMst.getString("lstNmAr") : ""));
                            crmBizCntctPrsnMstVO.setDsgntn((crmBusinessContactMst.has("dsgntn") ? crmBusinessContactMst.getString("dsgntn") : ""));
                            crmBizCntctPrsnMstVO.setDsgntnAr((crmBusinessContactMst.has("dsgntnAr") ? crmBusinessContactMst.getString("dsgntnAr") : ""));
                            crmBizCntctPrsnMstVO.setEmail((crmBusinessContactMst.has("email") ? crmBusinessContactMst.getString("email") : ""));
                            crmBizCntctPrsnMstVO.setMobileNum((crmBusinessContactMst.has("mobileNum") ? crmBusinessContactMst.getString("mobileNum") : ""));
                            crmBizCntctPrsnMstVO.setTelNum((crmBusinessContactMst.has("telNum") ? crmBusinessContactMst.getString("telNum") : ""));
                            crmBizCntctPrsnMstVO.setFaxNum((crmBusinessContactMst.has("faxNum") ? crmBusinessContactMst.getString("faxNum") : ""));

                            detailListVO.setCrmBizCntctPrsnMstVO(crmBizCntctPrsnMstVO);

                        }

                        detailListVO.setBizGrade((obj.has("bizGrade") ? obj.getInt("bizGrade") : 0));
                        // Tie-up is true when is_tieup is present and is anything other than "N"
                        // in any case. An absent key gives false.
                        boolean tieUp = obj.has("is_tieup")&&!obj.getString("is_tieup").equalsIgnoreCase("N");
                        detailListVO.setTieUp(tieUp);
                        detailListVO.setTieUpTypeId((obj.has("tieup_type_id") ? obj.getInt("tieup_type_id") : 0));

                        iteList.add(detailListVO);

                    }

                }
                //if bannerImage is not empty

                if (!TextUtils.isEmpty(bannerImage)) {
                    List<SubHomeBanner> bannerImageArray = new ArrayList<>();
                    SubHomeBanner subHomeBanner = new SubHomeBanner();
                    subHomeBanner.setTitle("");
                    // SubBannerPagerAdapter shows the image it reads through getSubtitle.
                    subHomeBanner.setSubtitle(bannerImage);
                    bannerImageArray.add(subHomeBanner);
                    if (bannerImageArray.size() == 1 && TextUtils.isEmpty(bannerImageArray.get(0).getSubtitle())) {
                        pagerListBanner.setVisibility(View.GONE);
                        viewGradient.setVisibility(View.GONE);
                        toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    } else {
                        pagerListBanner.setVisibility(View.VISIBLE);
                        viewGradient.setVisibility(View.VISIBLE);
                        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                    SubBannerPagerAdapter mAdapter = new SubBannerPagerAdapter(activity, bannerImageArray);
                    pagerListBanner.setAdapter(mAdapter);
                }

                // Tabs load one after another: P, RE, N, then R builds the pager
                int tabCount = -1;

                // Category-id mode continues the chain through the allbusiness endpoint. The
                // branch below does the same through the business endpoint. Each tab stores its
                // list and requests the next one, and R ends the chain.
                if (categoryIdKey != null && !categoryIdKey.isEmpty()) {
                    switch (type) {
                        case "P":
                            tabCount = 0;
                            break;
                        case "RE":
                            tabCount = 1;
                            break;
                        case "N":
                            tabCount = 2;
                            break;
                        case "R":
                            tabCount = 3;
                            break;
                        default:
                            break;
                    }
                    switch (tabCount) {
                        case 0:
                            // An empty Popular result does not replace popularList, but the chain
                            // still moves on to Recommended.
                            if (iteList.size() > 0) setPopularList(iteList);
                            fetchAllBusinesses("RE");
                            break;
                        case 1:
                            recommendedList = iteList;
                            fetchAllBusinesses("N");
                            break;
                        case 2:
                            nearMeList = iteList;
                            fetchAllBusinesses("R");
                            break;
                        case 3:
                            // The last response stores the Rated list, rebuilds the pager with the
                            // final paging values and hides the progress indicator.
                            ratedList = iteList;
                            refreshViewPager();
                            dismissProgress();
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (type) {
                        case "P":
                            tabCount = 0;
                            break;
                        case "RE":
                            tabCount = 1;
                            break;
                        case "N":
                            tabCount = 2;
                            break;
                        case "R":
                            tabCount = 3;
                            break;
                        default:
                            break;
                    }
                    switch (tabCount) {
                        case 0:
                            // Same rule as category mode: popularList changes only for a non-empty
                            // result.
                            if (iteList.size() > 0) setPopularList(iteList);
                            loadRecommended();
                            break;
                        case 1:
                            recommendedList = iteList;
                            loadNearMe();
                            break;
                        case 2:
                            nearMeList = iteList;
                            loadRated();
                            break;
                        // Here progress is dismissed before the pager is rebuilt. Either order
                        // leaves all four lists stored first.
                        case 3:
                            dismissProgress();
                            ratedList = iteList;
                            refreshViewPager();
                            break;
                        default:
                            break;
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reply without usable data. Badge failures pass silently. Any other tag hides progress and
     * shows the server message, or a fallback asking to change location when the message is empty,
     * so a failure mid-chain leaves later tabs unrequested.
     */
    @Override
    public void onResponse2(String msg, String tag) {
        if (!tag.equalsIgnoreCase("badge")) {
            dismissProgress();
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.noData_ChangeLocation), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The load methods only forward to the matching fetch method. onJsonResponse calls them to
     * continue the chain in business-endpoint mode.
     */
    public final void loadRecommended() {
        fetchRecommended();
    }

    public final void loadNearMe() {
        fetchNearMe();
    }

    public final void loadRated() {
        fetchRated();
    }

    /**
     * Hides progress for a failure on any tag, badge included, and the tab chain stops where it
     * failed.
     */
    @Override
    public void onError2(Throwable throwable, String tag) {
        dismissProgress();
    }
}
