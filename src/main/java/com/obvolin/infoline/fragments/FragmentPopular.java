/*
 * Shows a paged list of businesses in a RecyclerView and fetches further pages as the user
 * scrolls. onViewCreated reads the request params and paging numbers from the fragment arguments,
 * seeds the list from the hosting DetailListActivity and installs a load-more listener on the
 * adapter. That listener appends a null loading row, moves the page number forward inside the
 * shared params map and calls requestPage, which picks one of two endpoints by categoryId. The
 * JSON reply reaches onJsonResponse, which refreshes the paging fields, turns each business into a
 * DetailListVO and hands the page to appendItems. Empty, failed, message-only and error replies
 * all go through endLoadMore instead.
 */
package com.obvolin.infoline.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.adapters.DetailListAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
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
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies arrive through the BaseFragment callbacks onJsonResponse, onResponse2 and onError2, and
 * each one acts on the same items list, adapter and footer bar.
 */
public class FragmentPopular extends BaseFragment {

    /**
     * categoryId decides both the endpoint in requestPage and which paging keys the load-more
     * listener writes into params, so the two checks must stay alike; a null or empty id selects
     * the business endpoint. location and the device coordinates are only passed on to the
     * adapter.
     */
    public String categoryId, location, devLatitude, devLongitude;
    public DetailListAdapter adapter;
    /**
     * items is the list the adapter draws from, so it is changed in place and followed by a notify
     * call. resultList is replaced on every copyItems call and holds that call's copy.
     */
    public ArrayList <DetailListVO> items, resultList;
    /**
     * currentPage is the last page reported, and the next request asks for currentPage + 1;
     * totalItems bounds load-more. All three start from the arguments and are overwritten by
     * setPagination on each JSON reply.
     */
    public int currentPage, totalItems, pageSize;
    /**
     * Request parameters from the arguments; the same map is mutated in place for every page
     * request, so a key removed for a later page stays removed.
     */
    public HashMap<String, String> params;
    public boolean hasMore = true;
    public View rootView;
    public Unbinder unbinder;
    @BindView(R.id.progressBarDetailList)
    public ProgressBar footerProgressBar;
    @BindView(R.id.header_flipper)
    public ViewFlipper headerFlipper;

    @BindView(R.id.footer_flipper)
    public ViewFlipper footerFlipper;
    public RecyclerView.LayoutManager layoutManager;

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.total_count)
    public TextView totalCount;
    @BindView(R.id.near_to_btn)
    public Button near_to_btn;

    /**
     * Sends params as they stand under the tag "P", so the load-more listener must write the page
     * keys before calling this.
     */
    public final void requestPage() {
        if (categoryId!=null && !categoryId.isEmpty()){
            sendRequestSilently("https://www.service.example/webservice/allbusiness", params, "P");

        }
        else{
            sendRequestSilently("https://www.service.example/webservice/business", params, "P");

        }
    }

    /**
     * Merges a parsed page into the adapter's list. With 20 rows plus the placeholder (size 21),
     * removing index 20 leaves size 20, which is the position given to notifyItemRemoved, and the
     * new rows then start at position 20.
     */
    public final void appendItems(ArrayList<DetailListVO> items) {

        if (params.containsKey("parent_category")) {
            // The last row is the null placeholder the load-more listener added, so the
            // placeholder has to be the final element when a page arrives.
            this.items.remove(this.items.size() - 1);
            adapter.notifyItemRemoved(this.items.size());

            //call when you search for business inside parent catgory.
            ArrayList<DetailListVO> list = new ArrayList<>();
            // The merged copy is written back into the same items object by clear and addAll, so
            // the adapter keeps the list it was built with; notifyDataSetChanged then redraws
            // every row.
            list.addAll(this.items);
            list.addAll(items);
            this.items.clear();
            this.items.addAll(copyItems(list));
            adapter.notifyDataSetChanged();
            // Both paths end the same way: a full redraw, onLoadFinished on the adapter, and the
            // footer bar hidden.
            adapter.onLoadFinished();
            if (footerProgressBar != null) footerProgressBar.setVisibility(View.GONE);
        } else {
            // The placeholder row goes as on the other path; the page is appended after the rows.
            this.items.remove(this.items.size() - 1);
            adapter.notifyItemRemoved(this.items.size());
            int startPos = this.items.size();
            // Inserting at startPos, the current size, is the same as appending at the end.
            this.items.addAll(startPos, items);
            adapter.notifyDataSetChanged();
            adapter.onLoadFinished();
            if (footerProgressBar != null) footerProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shared exit for replies that add no rows. It leaves items and the paging fields untouched
     * and hides the footer bar that the load-more listener made visible.
     */
    private void endLoadMore() {
        adapter.endLoadMore();
        if (footerProgressBar != null) footerProgressBar.setVisibility(View.GONE);
    }

    /**
     * Builds a new list holding the same DetailListVO references, not copies of them, and stores
     * it in resultList too, so each call replaces that field. Empty input gives an empty list.
     */
    public ArrayList<DetailListVO> copyItems(ArrayList<DetailListVO> items){

        resultList = new ArrayList<>();
        if (items.size() > 0) resultList.addAll(items);

        return resultList;
    }

    /**
     * Called with the values of each JSON reply; the totalItems written here is what the load-more
     * listener compares the row count against.
     */
    public final void setPagination(int currentPage, int totalItems, int pageSize) {
        this.currentPage = currentPage;
        this.totalItems = totalItems;
        this.pageSize = pageSize;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here must come before onViewCreated reads recycler_view, totalCount and
        // near_to_btn; the Unbinder is kept for onDestroyView.
        rootView = inflater.inflate(R.layout.fragment_recyclerview_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is torn down; a later onCreateView binds fresh
        // ones.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // A vertical LinearLayoutManager with the default animator, so the insert and remove
        // notifications for the placeholder row are animated.
        layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The near-to button in this layout is hidden for this list.
        near_to_btn.setVisibility(View.GONE);
        final Bundle extras = getArguments();
        if (extras != null){
            // getInt returns 0 for a missing key, so arguments without totalItems leave it at 0
            // and the load-more check items.size() < 0 never passes.
            params = (HashMap) extras.getSerializable("params");
            totalItems = extras.getInt("totalItems");
            currentPage = extras.getInt("currentPage");
            pageSize = extras.getInt("pageSize");
            categoryId = extras.getString("categoryID");
            location = extras.getString("location");
            devLatitude = extras.getString("devLat");
            devLongitude = extras.getString("devLong");
        }

        // language is a BaseFragment field; any value other than "en" shows the non-English label.
        // With totalItems 45 in English the text reads "45 Results found".
        totalCount.setText(language.equals("en") ? totalItems + " Results found" : totalItems + " العثور على نتائج");

        items = new ArrayList<>();
        // The first page comes from the hosting activity, which must be a DetailListActivity or
        // the cast throws.
        items = ((DetailListActivity) activity).getPopularList();
        // With parent_category set, the rows are copied out, the list is cleared and refilled with
        // the same rows, so the adapter still gets the activity's list object; an empty list skips
        // the refill.
        if (params.containsKey("parent_category")) {

            ArrayList <DetailListVO> previousItems = new ArrayList<>();

            if (items != null){
                previousItems.addAll(items);
                items.clear();
            }
            if (copyItems(previousItems).size()>0){
                items.addAll(copyItems(previousItems));
            }
            adapter = new DetailListAdapter(recycler_view, items, (DetailListActivity) activity, location, devLatitude, devLongitude);
            recycler_view.setAdapter(adapter);

        } else {
            // Without parent_category the activity's list is handed to the adapter as it is.
            adapter = new DetailListAdapter(recycler_view, items, (DetailListActivity) activity, location, devLatitude, devLongitude);
            recycler_view.setAdapter(adapter);
        }

        // Runs when the adapter asks for more rows. It adds a null placeholder row, advances the
        // page number in params and fires the request. If there is no internet no request is sent
        // and the placeholder is cleared again.
        adapter.setOnLoadMoreListener(() -> {
            // Loading goes on while fewer rows are shown than the server's total.
            if (items.size() < totalItems) {
                // The footer bar is shown for the load and hidden again by appendItems or
                // endLoadMore.
                if (footerProgressBar != null) footerProgressBar.setVisibility(View.VISIBLE);

                // null placeholder marks the loading row until the next page arrives
                items.add(null);
                // The placeholder goes in before the request, so appendItems finds it as the last
                // element when the page arrives.
                adapter.notifyItemInserted(items.size() - 1);
                // With currentPage 2, nextPage is 3 and is written as the string "3" under page_no
                // for a category search or under PageNumber otherwise.
                int nextPage = currentPage + 1;
                if (categoryId!=null && !categoryId.isEmpty()){
                    params.put("page_no", "" + nextPage);
                    // device_type, or notif_type on the other branch, is dropped once nextPage is
                    // above 1, that is from the second page on; because params is shared, it stays
                    // gone for every later page.
                    if (nextPage > 1) params.remove("device_type");
                }
                else{
                    params.put("PageNumber", "" + nextPage);
                    if (nextPage > 1) params.remove("notif_type");
                }
                // The connection check belongs to the activity, and only a positive answer sends
                // the request.
                if (((DetailListActivity) activity).hasInternet()) {
                    requestPage();
                } else {
                    endLoadMore();
                }
            }
        });
    }

    @Override
    public void onJsonResponse(JSONObject json, String message, String tag) {
        try {
            // These locals shadow the fields of the same name, and only setPagination writes the
            // fields. optInt gives 0 for a missing or non-numeric key, so a reply without
            // totalBusinessCount sets totalItems to 0 and stops further load-more calls.
            int currentPage = json.optInt("PageNumber");
            int pageSize = json.optInt("paginationSize");
            int totalItems = json.optInt("totalBusinessCount");
            setPagination(currentPage, totalItems, pageSize);

            // This local list holds only the new page and hides the items field until it is passed
            // to appendItems.
            ArrayList <DetailListVO> items = new ArrayList<>();
            JSONObject object = null;
            // A missing or non-array "businessList" counts as an empty page. The placeholder row
            // and footer bar are then cleared, and no rows are added.
            JSONArray itemsArray = json.optJSONArray("businessList");

            if (itemsArray != null) {
                for (int i = 0; i < itemsArray.length(); i++) {
                    object = itemsArray.getJSONObject(i);
                    JSONObject dataObj = object;
                    DetailListVO  detailItemsVo = new DetailListVO();

                    // Optional keys fall back to 0, an empty string or, for NumberofRatings, "0";
                    // a present value that getInt can't read as a number still throws
                    // JSONException.
                    detailItemsVo.setBusinessId(dataObj.has("businessId") ?
                            dataObj.getInt("businessId") : 0);
                    detailItemsVo.setBusinessCode(dataObj.has("businessCode") ?
                            dataObj.getString("businessCode") : "");
                    detailItemsVo.setBusinessName(dataObj.has("businessName") ?
                            dataObj.getString("businessName") : "");
                    detailItemsVo.setBusinessNameAr(dataObj.has("businessNameAr") ?
                            dataObj.getString("businessNameAr") : "");
                    detailItemsVo.setBizGrpNm(dataObj.has("bizGrpNm") ?
                            dataObj.getString("bizGrpNm") : "");
                    detailItemsVo.setBizGrpNmAr(dataObj.has("bizGrpNmAr") ?
                            dataObj.getString("bizGrpNmAr") : "");
                    detailItemsVo.setNumberOfRatings(dataObj.has("NumberofRatings") ? dataObj.getString("NumberofRatings") : "0");


                    // crmBizTypLu is optional; without it the business keeps no type object.
                    if(dataObj.has("crmBizTypLu")){
                        JSONObject  crmBiutypluObj = dataObj.getJSONObject("crmBizTypLu");

                        CrmBizTypLuVO  crmBizyplu = new CrmBizTypLuVO();
                        crmBizyplu.setBizTypId(crmBiutypluObj.has("bizTypId") ?
                                crmBiutypluObj.getInt("bizTypId") : 0);
                        crmBizyplu.setBizTypVal(crmBiutypluObj.has("bizTypVal") ?
                                crmBiutypluObj.getString("bizTypVal") : "");
                        crmBizyplu.setBizTypValAr(crmBiutypluObj.has("bizTypValAr") ?
                                crmBiutypluObj.getString("bizTypValAr") : "");

                        detailItemsVo.setCrmBizTypLuVO(crmBizyplu);
                    }

                    detailItemsVo .setVerificationStatus(dataObj.has("verificationStatus") ?
                            dataObj.getString("verificationStatus") : "");
                    detailItemsVo .setOverallRatings(dataObj.has("OverallRatings") ? dataObj.getString("OverallRatings") : "");


                    //---------address ---------
                    JSONObject jsonObjectAddress =  dataObj.getJSONObject("Address");
                    // Address, LatitudeLongitude and categorys are read with no has check, so a
                    // business missing any of them throws JSONException.
                    AddressVO addressVo = new AddressVO();
                    addressVo.setAddrId(jsonObjectAddress.has("addrId") ? jsonObjectAddress.getInt("addrId") : 0);

                    if(jsonObjectAddress.has("crmAddrTypLu")){

                        JSONObject crmAddrTypLuObj = jsonObjectAddress.getJSONObject("crmAddrTypLu");
                        CrmAddrTypLuVO  crmAddrTypLuVo = new CrmAddrTypLuVO();
                        crmAddrTypLuVo.setAddrTypCd(crmAddrTypLuObj.has("addrTypCd") ? crmAddrTypLuObj.getString("addrTypCd") : "");
                        crmAddrTypLuVo.setAddrTypVal(crmAddrTypLuObj.has("addrTypVal") ? crmAddrTypLuObj.getString("addrTypVal") : "");
                        crmAddrTypLuVo.setAddrTypValAr(crmAddrTypLuObj.has("addrTypValAr") ? crmAddrTypLuObj.getString("addrTypValAr") : "");

                        addressVo.setCrmAddrTypLuVO(crmAddrTypLuVo);
                    }
                    if(jsonObjectAddress.has("crmWayNumMst")){
                        JSONObject crmWayNumMstObj = jsonObjectAddress.getJSONObject("crmWayNumMst");

                        CrmWayNumMstVO crmWayNumMstVo = new CrmWayNumMstVO();
                        crmWayNumMstVo.setWayNm(crmWayNumMstObj.has("wayNm") ? crmWayNumMstObj.getString("wayNm") : "");
                        crmWayNumMstVo.setWayNmAr(crmWayNumMstObj.has("wayNmAr") ? crmWayNumMstObj.getString("wayNmAr") : "");
                        crmWayNumMstVo.setWayNumId(crmWayNumMstObj.has("wayNumId") ? crmWayNumMstObj.getString("wayNumId") : "");
                                                                             addressVo.setCrmWayNumMstVO(crmWayNumMstVo);
                    }

                    addressVo.setOffcNum(jsonObjectAddress.has("offcNum") ? jsonObjectAddress.getString("offcNum") : "");
                    addressVo.setOffcNumAr(jsonObjectAddress.has("offcNumAr") ? jsonObjectAddress.getString("offcNumAr") : "");

                    addressVo.setBldngNm(jsonObjectAddress.has("bldngNm") ? jsonObjectAddress.getString("bldngNm") : "");
                    addressVo.setBuldngNum(jsonObjectAddress.has("buldngNum") ? jsonObjectAddress.getString("buldngNum") : "");
                    addressVo.setLndmrkNm(jsonObjectAddress.has("lndmrkNm") ? jsonObjectAddress.getString("lndmrkNm") : "");
                    addressVo.setPstlCd(jsonObjectAddress.has("pstlCd") ? jsonObjectAddress.getString("pstlCd") : "");
                    addressVo.setPoBox(jsonObjectAddress.has("poBox") ? jsonObjectAddress.getString("poBox") : "");
                    addressVo.setBldngNmAr(jsonObjectAddress.has("bldngNmAr") ? jsonObjectAddress.getString("bldngNmAr") : "");
                    addressVo.setLndmrkNmAr(jsonObjectAddress.has("lndmrkNmAr") ? jsonObjectAddress.getString("lndmrkNmAr") : "");
                    addressVo.setStrtNm(jsonObjectAddress.has("strtNm") ? jsonObjectAddress.getString("strtNm") : "");
                    addressVo.setStrtNmAr(jsonObjectAddress.has("strtNmAr") ? jsonObjectAddress.getString("strtNmAr") : "");
                    addressVo.setLocation(jsonObjectAddress.has("location") ? jsonObjectAddress.getString("location") : "");
                    addressVo.setLocationAr(jsonObjectAddress.has("locationAr") ? jsonObjectAddress.getString("locationAr") : "");
                    addressVo.setFloorNo(jsonObjectAddress.has("floorNo") ? jsonObjectAddress.getString("floorNo") : "");
                    addressVo.setFloorNoAr(jsonObjectAddress.has("floorNoAr") ? jsonObjectAddress.getString("floorNoAr") : "");
                    addressVo.setWingNo(jsonObjectAddress.has("wingNo") ? jsonObjectAddress.getString("wingNo") : "");
                    addressVo.setWingNoAr(jsonObjectAddress.has("wingNoAr") ? jsonObjectAddress.getString("wingNoAr") : "");
                    addressVo.setAreaId(jsonObjectAddress.has("areaId") ? jsonObjectAddress.getInt("areaId") : 0);
                    addressVo.setAreaNm(jsonObjectAddress.has("areaNm") ? jsonObjectAddress.getString("areaNm") : "");
                    addressVo.setAreaNmAr(jsonObjectAddress.has("areaNmAr") ? jsonObjectAddress.getString("areaNmAr") : "");
                    addressVo.setGvrntNm(jsonObjectAddress.has("gvrntNm") ? jsonObjectAddress.getString("gvrntNm") : "");
                    addressVo.setGvrntNmAr(jsonObjectAddress.has("gvrntNmAr") ? jsonObjectAddress.getString("gvrntNmAr") : "");

                    //-----------------image----------------------
                    if(dataObj.has("Image")) {
                        JSONObject jsonImage =  dataObj.getJSONObject("Image");
                        ImageVO imageVo = new ImageVO();
                        if(jsonImage.has("BusinessLogo")){

                            JSONArray logoArray = jsonImage.getJSONArray("BusinessLogo");
                            // Each image list is set only when its array has entries, so an empty
                            // array leaves that ImageVO field at its default.
                            if (logoArray.length() > 0) imageVo.setBusinessLogo(Utils.jsonArrayToList(logoArray));
                        }
                        if(jsonImage.has("BusinessQRCode")){
                            JSONArray qrArray = jsonImage.getJSONArray("BusinessQRCode");
                            if (qrArray.length() > 0) imageVo.setBusinessQRCode(Utils.jsonArrayToList(qrArray));
                        }
                        if(jsonImage.has("CompanyBrochure")){
                            JSONArray compBrosur = jsonImage.getJSONArray("CompanyBrochure");
                            if (compBrosur.length() > 0) imageVo.setBrochures(Utils.jsonArrayToList(compBrosur));
                        }
                        if(jsonImage.has("Facebook")){
                            JSONArray fbArray = jsonImage.getJSONArray("Facebook");
                            if (fbArray.length() > 0) imageVo.setFacebook(Utils.jsonArrayToList(fbArray));
                        }
                        if(jsonImage.has("Instagram")){
                            JSONArray instaArray = jsonImage.getJSONArray("Instagram");
                            if (instaArray.length() > 0) imageVo.setInstagram(Utils.jsonArrayToList(instaArray));
                        }
                        if(jsonImage.has("MenuCard")){
                            JSONArray menuCardArray = jsonImage.getJSONArray("MenuCard");
                            if (menuCardArray.length() > 0) imageVo.setMenuCard(Utils.jsonArrayToList(menuCardArray));
                        }
                        if(jsonImage.has("orgImage")){
                            JSONArray orgArray = jsonImage.getJSONArray("orgImage");
                            // The orgImage array is stored as the general image list.
                            if (orgArray.length() > 0) imageVo.setImages(Utils.jsonArrayToList(orgArray));
                        }
                        if(jsonImage.has("Twitter")){
                            JSONArray twitterArray = jsonImage.getJSONArray("Twitter");
                            if (twitterArray.length() > 0) imageVo.setTwitter(Utils.jsonArrayToList(twitterArray));
                        }
                        if(jsonImage.has("Youtube")){
                            JSONArray youTubeArray = jsonImage.getJSONArray("Youtube");
                            if (youTubeArray.length() > 0) {
                                ArrayList<String> youtubeCopyList = Utils.jsonArrayToList(youTubeArray);
                                // Each URL goes through two separate tests, and a later URL
                                // overwrites an earlier one. A URL holding "watch?v=abc" sets only
                                // the watch URL; a URL without "watch" sets the short URL, and the
                                // watch URL too if it contains "=".
                                for (String videoUrl : youtubeCopyList) {
                                    if (videoUrl.contains("=")) imageVo.setYoutubeWatchUrl(videoUrl);
                                    if (!videoUrl.contains("watch")) imageVo.setYoutubeShortUrl(videoUrl);
                                }
                            }
                        }

                        detailItemsVo.setImageVO(imageVo);
                    }

                    if(dataObj.has("keywords")){

                        JSONArray  jsonArraykeys = dataObj.getJSONArray("keywords");

                        ArrayList <KeywordsVO> keywordsVoArrayList = new ArrayList<>();
                        ArrayList<String> arrayList = new ArrayList<>();

                        for (int j = 0; jsonArraykeys.length() > j; j++) {
                            JSONObject jsonObjectKeys = jsonArraykeys.getJSONObject(j);
                            KeywordsVO keywordsVo = new KeywordsVO();

                            keywordsVo.setKeywordId(jsonObjectKeys.has("keywordId") ? jsonObjectKeys.getString("keywordId") : "");
                            keywordsVo.setKeywordNm(jsonObjectKeys.has("keywordNm") ? jsonObjectKeys.getString("keywordNm") : "");
                            keywordsVo.setKeywordNmBl(jsonObjectKeys.has("keywordNmBl") ? jsonObjectKeys.getString("keywordNmBl") : "");

                            // Keywords are de-duplicated by keywordId, keeping the first: ids 5,
                            // 7, 5 give two entries, and all keywords without an id share "" so
                            // only the first of them is kept.
                            if (!arrayList.contains(jsonObjectKeys.has("keywordId") ? jsonObjectKeys.getString("keywordId") : "")){
                                keywordsVoArrayList.add(keywordsVo);
                                arrayList.add(jsonObjectKeys.has("keywordId") ? jsonObjectKeys.getString("keywordId") : "");
                            }
                        }
                        detailItemsVo.setKeywords(keywordsVoArrayList);
                    }
                    if(jsonObjectAddress.has("crmCntryMst")) {
                        JSONObject cntryObject = jsonObjectAddress.getJSONObject("crmCntryMst");
                        CrmCntryMstVO cntryMstVo = new CrmCntryMstVO();
                        // Unlike the other nested objects, these country fields have no has
                        // checks, so a crmCntryMst missing cntryId, cntryNm or cntryNmAr throws.
                        cntryMstVo.setCntryId(cntryObject.getString("cntryId"));
                        cntryMstVo.setCntryNm(cntryObject.getString("cntryNm"));
                        cntryMstVo.setCntryNmAr(cntryObject.getString("cntryNmAr"));

                        addressVo.setCrmCntryMstVO(cntryMstVo);

                    }
                    detailItemsVo.setAddressVO(addressVo);
                    JSONObject jsonObjectLatLong = dataObj.getJSONObject("LatitudeLongitude");
                    LatitudeLongitudeVO latitudeLongitude = new LatitudeLongitudeVO();

                    // Missing coordinates default to the string "0.0" rather than an empty string.
                    latitudeLongitude.setLongitude(jsonObjectLatLong.has("lngtd") ? jsonObjectLatLong.getString("lngtd") : "0.0");
                    latitudeLongitude.setLatitude(jsonObjectLatLong.has("lttde") ? jsonObjectLatLong.getString("lttde") : "0.0");

                    detailItemsVo.setLatitudeLongitudeVO(latitudeLongitude);

                    detailItemsVo.setContactEmail(dataObj.has("ContactEmail") ? dataObj.getString("ContactEmail") : "");
                    detailItemsVo.setContactWebsite(dataObj.has("ContactWebsite") ? dataObj.getString("ContactWebsite") : "");
                    detailItemsVo.setContactTelephoneNumber(dataObj.has("ContactTelephoneNumber") ? dataObj.getString("ContactTelephoneNumber") : "");
                    detailItemsVo.setContactFaxNumber(dataObj.has("ContactFaxNumber") ? dataObj.getString("ContactFaxNumber") : "");
                    detailItemsVo.setContactMobileNumber(dataObj.has("ContactMobileNumber") ? dataObj.getString("ContactMobileNumber") : "");

                    // Location is optional, and its four fields fall back to empty strings.
                    if(dataObj.has("Location")){
                        JSONObject jsonObjectLoc = dataObj.getJSONObject("Location");

                        LocationDetailVo  locationDetailVo = new LocationDetailVo();
                        locationDetailVo.setLocation(jsonObjectLoc.has("location") ? jsonObjectLoc.getString("location") : "");
                        locationDetailVo.setLocationAr(jsonObjectLoc.has("locationAr") ? jsonObjectLoc.getString("locationAr") : "");
                        locationDetailVo.setLoctnLatd(jsonObjectLoc.has("loctnLatd") ? jsonObjectLoc.getString("loctnLatd") : "");
                        locationDetailVo.setLoctnLongtd(jsonObjectLoc.has("loctnLongtd") ? jsonObjectLoc.getString("loctnLongtd") : "");

                        detailItemsVo.setLocationDetailVo(locationDetailVo);
                    }

                    JSONArray  jsonArrayCategory = dataObj.getJSONArray("categorys");

                    ArrayList<CategoryVO> categoryVoArrayList = new ArrayList<>();

                    // Every category entry is kept in server order, with no de-duplication as
                    // keywords get.
                    for (int k = 0; jsonArrayCategory.length() > k; k++){
                        JSONObject jsonObjetCategory =  jsonArrayCategory.getJSONObject(k);
                        CategoryVO categoryVo = new CategoryVO();
                        categoryVo.setCategoryId(jsonObjetCategory.has("categoryId") ? jsonObjetCategory.getString("categoryId") : "");
                        categoryVo.setCategoryNm(jsonObjetCategory.has("categoryNm") ? jsonObjetCategory.getString("categoryNm") : "");
                        categoryVo.setCategoryNmBl(jsonObjetCategory.has("categoryNmBl") ? jsonObjetCategory.getString("categoryNmBl") : "");
                        categoryVo.setIsMembership(jsonObjetCategory.has("isMembership") ? jsonObjetCategory.getString("isMembership") : "");
                        categoryVoArrayList.add(categoryVo);
                    }
                    detailItemsVo.setCategories(categoryVoArrayList);
                    detailItemsVo.setIsPaidMember(dataObj.has("isPaidMember") ? dataObj.getString("isPaidMember") : "");
                    detailItemsVo.setShowImages(dataObj.has("showImages") ? dataObj.getString("showImages") : "");
                    detailItemsVo.setBusinessSource(dataObj.has("businessSource") ? dataObj.getString("businessSource") : "");
                    if(dataObj.has("crmBizCntctPrsnMst")){
                        JSONObject jsObjectCntctPrsn = dataObj.getJSONObject("crmBizCntctPrsnMst");
                        CrmBizCntctPrsnMstVO crmBizCntctPrsnMstVO = new CrmBizCntctPrsnMstVO();
                        // Each contact-person field is filled from its own key.
                        crmBizCntctPrsnMstVO.setFstNm(jsObjectCntctPrsn.has("fstNm") ? jsObjectCntctPrsn.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.setFstNm(jsObjectCntctPrsn.has("fstNm") ? jsObjectCntctPrsn.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.setFstNmAr(jsObjectCntctPrsn.has("fstNmAr") ? jsObjectCntctPrsn.getString("fstNmAr") : "");
                        crmBizCntctPrsnMstVO.setMdlNm(jsObjectCntctPrsn.has("mdlNm") ? jsObjectCntctPrsn.getString("mdlNm") : "");
                        crmBizCntctPrsnMstVO.setMdlNmAr(jsObjectCntctPrsn.has("mdlNmAr") ? jsObjectCntctPrsn.getString("mdlNmAr") : "");
                        crmBizCntctPrsnMstVO.setLstNm(jsObjectCntctPrsn.has("lstNm") ? jsObjectCntctPrsn.getString("lstNm") : "");
                        crmBizCntctPrsnMstVO.setLstNmAr(jsObjectCntctPrsn.has("lstNmAr") ? jsObjectCntctPrsn.getString("lstNmAr") : "");
                        crmBizCntctPrsnMstVO.setDsgntn(jsObjectCntctPrsn.has("dsgntn") ? jsObjectCntctPrsn.getString("dsgntn") : "");
                        crmBizCntctPrsnMstVO.setDsgntnAr(jsObjectCntctPrsn.has("dsgntnAr") ? jsObjectCntctPrsn.getString("dsgntnAr") : "");
                        crmBizCntctPrsnMstVO.setEmail(jsObjectCntctPrsn.has("email") ? jsObjectCntctPrsn.getString("email") : "");
                        crmBizCntctPrsnMstVO.setMobileNum(jsObjectCntctPrsn.has("mobileNum") ? jsObjectCntctPrsn.getString("mobileNum") : "");
                        crmBizCntctPrsnMstVO.setTelNum(jsObjectCntctPrsn.has("telNum") ? jsObjectCntctPrsn.getString("telNum") : "");
                        crmBizCntctPrsnMstVO.setFaxNum(jsObjectCntctPrsn.has("faxNum") ? jsObjectCntctPrsn.getString("faxNum") : "");
                        detailItemsVo.setCrmBizCntctPrsnMstVO(crmBizCntctPrsnMstVO);
                    }
                    detailItemsVo.setBizGrade( dataObj.has("bizGrade") ? dataObj.getInt("bizGrade") : 0);
                    // Tie-up is true only when is_tieup is present and not "N" in any letter case:
                    // "Y" gives true, while "n" or a missing key gives false.
                    detailItemsVo.setTieUp( dataObj.has("is_tieup") && !dataObj.getString("is_tieup").equalsIgnoreCase("N"));
                    // bizGrade and tieup_type_id default to 0 when absent.
                    detailItemsVo.setTieUpTypeId(dataObj.has("tieup_type_id") ? dataObj.getInt("tieup_type_id") : 0);
                    //Add the business VO to the list
                    items.add(detailItemsVo);

                }
            }
            // The placeholder row and footer bar are cleared on both paths. appendItems does it
            // after adding rows, and an empty page does it here.
            if (items.size() > 0) {
                appendItems(items);
            } else {
                endLoadMore();
            }
        } catch (JSONException e) {
            // A parse error anywhere discards the whole page, including businesses already parsed,
            // because the local list never reaches appendItems; the paging fields set above stay
            // updated.
            e.printStackTrace();
            endLoadMore();
        }

    }

    @Override
    public void onResponse2(String message, String tag) {
        // A message-only reply ends the load first, then shows the message in a SingleActionDialog
        // when it is non-empty; a null or empty message shows nothing.
        endLoadMore();
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true);
        }
    }
    @Override
    public void onError2(Throwable error, String tag) {
        // Errors end the load with no message. currentPage is not changed here, so the next
        // load-more asks for the same page number again.
        endLoadMore();
    }
}
