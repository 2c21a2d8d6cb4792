/*
 * Lets the user pick a location, grouped by area, for an address being added. On create it binds
 * the views, wires the search box, scroll and child-click listeners, and requests the full
 * location list. onJsonResponse turns the reply into areas sorted by how often their locations
 * were searched, then hands them to showAreas, which creates the adapter that filtering and clicks
 * rely on. Picking a row with usable coordinates writes it to ApiLocalStore as temporary location
 * fields and closes the screen; otherwise a dialog says the address has no valid location.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.MyListAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.AllLocationVO;
import com.obvolin.infoline.models.AreaVO;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLocationInAddAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.edtTextLocation)
    public AppCompatEditText edtTextLocation;

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @BindView(R.id.expandListLocation)
    public ExpandableListView expandListLocation;

    /**
     * Always this activity; kept so that lambdas and anonymous listeners can pass it to
     * ApiLocalStore and SingleActionDialog.
     */
    public Activity thisActivity;
    /**
     * Stays null until a non-empty reply reaches showAreas, so the text watcher checks it before
     * filtering.
     */
    public MyListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate((savedInstanceState));
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.activity_change_loc_in_add_address);
        // Must follow setContentView, since the bound fields are read by the listener setup just
        // below.
        ButterKnife.bind(this);
        thisActivity = this;

        imgViewBack.setOnClickListener(this);

        edtTextLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Both branches keep the list visible; an empty box filters with "" so every area
                // shows again, e.g. deleting the last letter of "sal" restores the full list.
                if (s.length() > 0) {
                    // Before the location reply arrives there is no adapter, so typing only makes
                    // the list visible.
                    if (adapter != null) {
                        adapter.filter(s.toString());
                        // Groups are opened again after every filter, so matching child rows show
                        // without tapping their area headers.
                        expandAllGroups();
                    }
                    expandListLocation.setVisibility(View.VISIBLE);

                } else {
                    if (adapter != null) {
                        adapter.filter("");
                        expandAllGroups();
                    }
                    expandListLocation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        expandListLocation.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                // Any change of scroll state, including the start of a drag, dismisses the
                // keyboard and drops focus so the list is not covered.
                hideKeyboard();
                edtTextLocation.clearFocus();
            }
        });

        expandListLocation.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> {
            // The adapter is always set here, since child rows exist only after showAreas has
            // attached it.
            AllLocationVO location = adapter.getLocation(groupPosition, childPosition);
            hideKeyboard();
            // Only locations with real coordinates can be selected
            if (!TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(location.getLongitude()) && !location.getLatitude().equals("0.0") && !location.getLongitude().equals("0.0")) {
                // For example a row whose latitude is "0.0" or whose longitude is empty goes to
                // the dialog, and the screen stays open for another choice.
                saveSelectedLocation(location);
                finish();
            } else
                new SingleActionDialog(thisActivity,
                        getResources().getString(R.string.selected_address_not_having_valid_location), true);

            // Returning false leaves the click unconsumed, so the list's default child-click
            // handling still runs.
            return false;
        });

        // The request carries no parameters; its JSON reply is parsed in onJsonResponse, which
        // does not look at the tag.
        sendRequestWithProgress("https://www.directory.example/webservice/alllocation",
                new HashMap<String, String>(), "allLocation");
    }

    @Override
    public void onClick(View view) {
        // Focus is cleared before finishing; nothing is written to ApiLocalStore on this path.
        if (view == imgViewBack) {
            edtTextLocation.clearFocus();
            finish();
        }
    }

    /**
     * Stores every field of the chosen location as temporary values, with numeric ids and
     * coordinates saved as strings, then sets two "YES" change flags for other screens to read.
     */
    public final void saveSelectedLocation(AllLocationVO location) {
        ApiLocalStore.getInstance(thisActivity).setTempLocName(location.getLocationName());
        ApiLocalStore.getInstance(thisActivity).setTempLocNameAr(location.getLocationNameAr());
        ApiLocalStore.getInstance(thisActivity).setTempArea(location.getAreaName());
        ApiLocalStore.getInstance(thisActivity).setTempAreaAr(location.getAreaNameAr());
        ApiLocalStore.getInstance(thisActivity).setTempLat(String.valueOf(location.getLatitude()));
        ApiLocalStore.getInstance(thisActivity).setTempLng(String.valueOf(location.getLongitude()));
        ApiLocalStore.getInstance(thisActivity).setTempLocId(String.valueOf(location.getLocationId()));
        ApiLocalStore.getInstance(thisActivity).setTempAreaId(String.valueOf(location.getAreaId()));
        // Shows the English name when language equals "en", otherwise the Arabic one.
        edtTextLocation.setText(language.equals("en") ? location.getLocationName() : location.getLocationNameAr());
        edtTextLocation.clearFocus();
        // This must come after setText, because setText runs the text watcher, which makes the
        // list visible again.
        expandListLocation.setVisibility(View.GONE);

        ApiLocalStore.getInstance(thisActivity).setLocChanged("YES");
        ApiLocalStore.getInstance(thisActivity).setLocAddAddressChanged("YES");
    }

    /**
     * Replaces any earlier adapter, so a second reply rebuilds the list instead of adding to it.
     */
    public final void showAreas(ArrayList<AreaVO> areaList) {
        adapter = new MyListAdapter(this, areaList);
        expandListLocation.setAdapter(adapter);
        expandListLocation.setVisibility(View.VISIBLE);
        expandAllGroups();
    }

    /**
     * Needs a non-null adapter; callers only reach it after one has been set.
     */
    public final void expandAllGroups() {
        final int nGroupCount = adapter.getGroupCount();
        for (int i = 0; i < nGroupCount; i++)
            expandListLocation.expandGroup(i);
    }

    @Override
    public void onJsonResponse(JSONObject response, String url, String tag) {
        ArrayList<AreaVO> arraySortList = new ArrayList();
        try {
            // Expects "location" to be an array of arrays: each inner array holds the locations of
            // one area.
            JSONArray jsonArray = response.getJSONArray("location");
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONArray locationJsonArray = jsonArray.getJSONArray(j);

                ArrayList<AllLocationVO> locationList = new ArrayList();
                // Copy of the area's first location; it carries the area id and later the area's
                // top search count for sorting.
                AllLocationVO areaLocationVO = new AllLocationVO();
                AreaVO areaVO = new AreaVO();
                for (int l = 0; l < locationJsonArray.length(); l++) {
                    JSONObject jsonObject = locationJsonArray.getJSONObject(l);
                    // The first location of each group also describes the area itself
                    if (l == 0) {
                        areaVO.setAreaName(jsonObject.getString("areaNm"));
                        areaVO.setAreaNameAr(jsonObject.getString("areaNmAr"));

                        areaLocationVO.setAreaId(jsonObject.getInt("areaId"));
                        areaLocationVO.setAreaName(jsonObject.getString("areaNm"));
                        areaLocationVO.setAreaNameAr(jsonObject.getString("areaNmAr"));
                        areaLocationVO.setCreatedDate(jsonObject.getString("createddate"));
                        areaLocationVO.setId(jsonObject.getInt("id"));
                        areaLocationVO.setIsDefault(jsonObject.getInt("is_default"));
                        areaLocationVO.setLocationId(jsonObject.getInt("loctnId"));
                        areaLocationVO.setLatitude(jsonObject.getString("loctnLatd"));
                        areaLocationVO.setLongitude(jsonObject.getString("loctnLongtd"));
                        areaLocationVO.setLocationName(jsonObject.getString("loctnNm"));
                        areaLocationVO.setLocationNameAr(jsonObject.getString("loctnNmBl"));
                        // A missing or JSON-null search_count counts as 0.
                        int searchCount = 0;
                        if (jsonObject.has("search_count") && (!jsonObject.isNull("search_count"))) {
                            searchCount = jsonObject.getInt("search_count");
                        }
                        areaLocationVO.setSearchCount(searchCount);
                        areaLocationVO.setStatus(jsonObject.getString("status"));
                    }
                    // Every row, the first one included, also becomes a selectable child of the
                    // area.
                    AllLocationVO data = new AllLocationVO();
                    data.setAreaId(jsonObject.getInt("areaId"));
                    data.setAreaName(jsonObject.getString("areaNm"));
                    data.setAreaNameAr(jsonObject.getString("areaNmAr"));
                    data.setCreatedDate(jsonObject.getString("createddate"));
                    data.setId(jsonObject.getInt("id"));
                    data.setIsDefault(jsonObject.getInt("is_default"));
                    data.setLocationId(jsonObject.getInt("loctnId"));
                    data.setLatitude(jsonObject.getString("loctnLatd"));
                    data.setLongitude(jsonObject.getString("loctnLongtd"));
                    data.setLocationName(jsonObject.getString("loctnNm"));
                    data.setLocationNameAr(jsonObject.getString("loctnNmBl"));
                    int searchCount = 0;
                    if (jsonObject.has("search_count") && (!jsonObject.isNull("search_count"))) {
                        searchCount = jsonObject.getInt("search_count");
                    }
                    data.setSearchCount(searchCount);
                    data.setStatus(jsonObject.getString("status"));

                    locationList.add(data);
                }
                // Most searched locations first; the area takes the highest count
                if (locationList.size() > 1) {
                    // Sorts by search count, highest first, because the comparator compares the
                    // second count to the first: counts 3, 7, 0 become 7, 3, 0.
                    Collections.sort(locationList, (first, second) -> {

                        Integer count1 = first.getSearchCount();
                        Integer count2 = second.getSearchCount();

                        return count2.compareTo(count1);
                    });

                    areaLocationVO.setTopSearchCount(locationList.get(0).getSearchCount());
                } else if (locationList.size() > 0)
                    areaLocationVO.setTopSearchCount(locationList.get(0).getSearchCount());

                areaVO.setAreaLocation(areaLocationVO);
                areaVO.setLocations(locationList);
                // An area is added only once its whole inner array has parsed.
                arraySortList.add(areaVO);
            }
        } catch (JSONException e) {
            // A JSON error stops parsing, but areas completed before it are still sorted and
            // shown.
            e.printStackTrace();
        }

        // With no areas showAreas is skipped, so the adapter stays null and the list keeps its
        // earlier state.
        if (!arraySortList.isEmpty()) {
            if (arraySortList.size() > 1) {
                // Areas are ordered by their top search count, highest first: areas topping at 2,
                // 9 and 5 appear as 9, 5, 2.
                Collections.sort(arraySortList, (first, second) -> {
                    Integer count1 = first.getAreaLocation().getTopSearchCount();
                    Integer count2 = second.getAreaLocation().getTopSearchCount();
                    return count2.compareTo(count1);
                });
            }
            showAreas(arraySortList);
        }
    }

    @Override
    public void onResponse2(String response, String tag) {
        // Any non-empty text reply is shown as is in a dialog.
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(thisActivity, response, true);
        }
    }

    /**
     * Errors are ignored: no message appears and the list stays as it was.
     */
    @Override
    public void onError2(Throwable e, String tag) {
    }

}
