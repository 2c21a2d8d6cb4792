/*
 * Shows a paged, scrolling list of businesses and fetches more pages from a web service as the
 * user nears the end. onViewCreated reads paging state and request parameters from the fragment
 * arguments, takes the first rows from the host DetailListActivity and attaches a
 * DetailListAdapter. When the adapter asks for more rows, a load-more callback appends a null
 * placeholder, writes the next page number into params and calls requestBusinesses. onJsonResponse
 * updates currentPage, totalItems and pageSize from the reply, turns each business object into a
 * DetailListVO and passes the batch to appendBusinesses, which drops the placeholder and adds the
 * rows. Empty pages, parse failures and request errors go through endLoading instead.
 */
package com.obvolin.infoline.fragments;

import android.os.Bundle;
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
import com.obvolin.infoline.interfaces.OnLoadMoreListener;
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
 * The host activity must be a DetailListActivity, because it is cast to that type for the first
 * rows, for the adapter and for the connectivity check. The paging fields start from the arguments
 * and are then replaced by each server reply through setPagination.
 */
public class FragmentRecommended extends BaseFragment {

    /**
     * Kept so that ButterKnife can bind the annotated view fields below against it.
     */
    public View rootView;

    /**
     * The annotated views are bound in onCreateView and are valid only until unbind runs in
     * onDestroyView.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    /**
     * ButterKnife sets bound fields to null on unbind, so the footer spinner is null-checked
     * before each use in case a reply arrives after the view is gone.
     */
    @BindView(R.id.progressBarDetailList)
    public ProgressBar footerProgressBar;
    @BindView(R.id.header_flipper)
    public ViewFlipper headerFlipper;
    @BindView(R.id.footer_flipper)
    public ViewFlipper footerFlipper;
    @BindView(R.id.total_count)
    public TextView totalCount;
    @BindView(R.id.near_to_btn)
    public Button near_to_btn;

    /**
     * The adapter is built around detailList itself, so every add or remove on that list must be
     * followed by a notify call on this adapter.
     */
    public DetailListAdapter adapter;
    /**
     * detailList holds the rows the adapter shows, plus a trailing null while a page is loading.
     * filteredList holds the latest copy built by snapshotList.
     */
    public ArrayList<DetailListVO> detailList,filteredList;
    /**
     * totalItems is the server's count of all matching businesses. currentPage is the last page
     * received. Both decide whether load-more sends another request and which page it asks for.
     */
    public int totalItems, currentPage, pageSize;
    /**
     * The same map is sent with every page request. The load-more callback edits it in place, so
     * keys it removes stay removed for later pages.
     */
    public HashMap<String, String> params;
    /**
     * Whether categoryId is non-empty decides both the page-number key in params and the endpoint
     * in requestBusinesses.
     */
    public String categoryId;
    public String location;
    /**
     * The device coordinates are kept as strings and passed unchanged to the adapter.
     */
    public String devLat, devLong;
    public Unbinder unbinder;
    public boolean hasMorePages = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_recyclerview_detail, container, false);
        // The Unbinder is kept so that onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // vertical RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // This list does not use the near-to button, so it is hidden.
        near_to_btn.setVisibility(View.GONE);

        // A missing int key reads as 0 and a missing string key reads as null, so absent arguments
        // leave the paging values at zero.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The serializable map is cast without a type check to a map of string keys to string
            // values.
            params = (HashMap) bundle.getSerializable("params");
            totalItems = bundle.getInt("totalItems");
            currentPage = bundle.getInt("currentPage");
            pageSize = bundle.getInt("pageSize");
            categoryId = bundle.getString("categoryID");
            location = bundle.getString("location");
            devLat = bundle.getString("devLat");
            devLong = bundle.getString("devLong");
        }

        // The language field comes from BaseFragment. Only "en" gives English text, and any other
        // value gives the Arabic text. For example, totalItems 42 in English shows "42 Results
        // found".
        totalCount.setText(language.equals("en") ? totalItems + " Results found" : totalItems + " العثور على نتائج");

        detailList = new ArrayList<>();
        // The initial rows come from the host activity and replace the empty list created on the
        // line above.
        detailList = ((DetailListActivity) activity).getRecommendedList();
        // With a parent_category key the rows are rebuilt through snapshotList, which keeps the
        // same elements in the same order. Without it they are shown as received.
        if (params.containsKey("parent_category")) {
            // massList keeps the current rows while detailList is emptied, since the refill reads
            // from it.
            ArrayList<DetailListVO> massList = new ArrayList<>();
            if (detailList != null) {
                massList.addAll(detailList);
                detailList.clear();
            }

            // Each call to snapshotList builds a fresh copy and overwrites filteredList. The copy
            // added here holds the same rows that were just cleared.
            if (snapshotList(massList).size() > 0) {
                detailList.addAll(snapshotList(massList));
            }
            // On both branches the adapter receives detailList itself, so later changes to the
            // list show through it.
            adapter = new DetailListAdapter(recycler_view, detailList, (DetailListActivity) activity, location, devLat, devLong);
            recycler_view.setAdapter(adapter);
        } else {
            adapter = new DetailListAdapter(recycler_view, detailList, (DetailListActivity) activity, location, devLat, devLong);
            recycler_view.setAdapter(adapter);
        }

        // The listener is registered only after an adapter exists on either branch.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loading continues while the list is smaller than the server's total. For
                // example, with totalItems 20 and 20 rows loaded, no more request is made.
                if (detailList.size() < totalItems) {
                    if (footerProgressBar != null)
                        footerProgressBar.setVisibility(View.VISIBLE);

                    // The null appended here is a loading placeholder at the end of the list.
                    // appendBusinesses removes the last element on the assumption that it is this
                    // placeholder.
                    detailList.add(null);
                    // The placeholder sits at the last index, which is size minus one after the
                    // add.
                    adapter.notifyItemInserted(detailList.size() - 1);

                    // The request asks for the page after the one the server last reported. For
                    // example, currentPage 2 gives a page value of "3".
                    int page = currentPage + 1;
                    // A category uses the key page_no, and a search without one uses PageNumber.
                    // The endpoint chosen in requestBusinesses follows the same rule.
                    if (categoryId != null && !categoryId.isEmpty()) {
                        params.put("page_no", "" + page);
                        if (page > 1) {
                            // device_type is dropped from the second page on. Because params is
                            // shared, it is also absent from every later request.
                            params.remove("device_type");
                        }
                    } else {
                        params.put("PageNumber", "" + page);
                        if (page > 1) {
                            // notif_type is removed in the same way for searches without a
                            // category.
                            params.remove("notif_type");
                        }
                    }

                    // Without a connection no request is sent. The placeholder row and the
                    // progress bar are then cleared at once.
                    if (((DetailListActivity) activity).hasInternet()) {
                        requestBusinesses();
                    } else {
                        endLoading();
                    }
                }
            }
        });
    }

    /**
     * Both branches send the same params with the tag "P". Only the endpoint depends on
     * categoryId.
     */
    public final void requestBusinesses() {
        // a category selects the all-business endpoint
        if (categoryId != null && !categoryId.isEmpty()) {
            sendRequestSilently("https://www.directory.example/webservice/allbusiness", params, "P");
        } else {
            sendRequestSilently("https://www.directory.example/webservice/business", params, "P");
        }
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        try {
            // optInt returns 0 for a missing or non-numeric key. A reply without
            // totalBusinessCount therefore sets totalItems to 0, and later load-more checks fail
            // the size test, so no further pages are requested.
            int currPage = response.optInt("PageNumber");
            // This local pageSize hides the field, and the field is written only through
            // setPagination.
            int pageSize = response.optInt("paginationSize");
            int total = response.optInt("totalBusinessCount");
            setPagination(currPage, total, pageSize);

            ArrayList<DetailListVO> listVo = new ArrayList<>();
            // When businessList is absent, optJSONArray gives null. listVo then stays empty and
            // the loading state is ended.
            JSONArray businessList = response.optJSONArray("businessList");
            if (businessList != null) {
                for (int i = 0; i < businessList.length(); i++) {
                    // This getJSONObject runs outside the inner try. A non-object element throws
                    // to the outer catch, which ends loading and discards every business parsed
                    // from this page so far.
                    JSONObject obj                      = businessList.getJSONObject(i);
                    // Inside this try, a JSONException drops only the current business and the
                    // loop moves on to the next one.
                    try {
                    DetailListVO detailListVO           = new  DetailListVO();
                    // Each field follows the same pattern: read the key when has() finds it, else
                    // use a default. getInt still throws when a present value can't be read as a
                    // number, and that also drops the business.
                    detailListVO.setBusinessId(obj.has("businessId") ? obj.getInt("businessId") : 0);
                    detailListVO.setBusinessCode(obj.has("businessCode") ? obj.getString("businessCode") : "");
                    detailListVO.setBusinessName(obj.has("businessName") ? obj.getString("businessName") : "");
                    detailListVO.setBusinessNameAr(obj.has("businessNameAr") ? obj.getString("businessNameAr") : "");
                    detailListVO.setBizGrpNm(obj.has("bizGrpNm")?obj.getString("bizGrpNm"):"");
                    detailListVO.setBizGrpNmAr(obj.has("bizGrpNmAr")?obj.getString("bizGrpNmAr"):"");
                    // The key is spelled NumberofRatings, and its default is "0" rather than the
                    // empty string used for the other text fields.
                    detailListVO.setNumberOfRatings(obj.has("NumberofRatings")?obj.getString("NumberofRatings"):"0");

                    // The nested type object is attached only when present. Otherwise the setter
                    // is never called for this business.
                    if (obj.has("crmBizTypLu")) {
                        JSONObject crmBizTypLu = obj.getJSONObject("crmBizTypLu");
                        CrmBizTypLuVO crmBizTypLuVO = new CrmBizTypLuVO();
                        crmBizTypLuVO.setBizTypId(crmBizTypLu.has("bizTypId") ? crmBizTypLu.getInt("bizTypId") : 0);
                        crmBizTypLuVO.setBizTypVal(crmBizTypLu.has("bizTypVal") ? crmBizTypLu.getString("bizTypVal") : "");
                        crmBizTypLuVO.setBizTypValAr(crmBizTypLu.has("bizTypValAr") ? crmBizTypLu.getString("bizTypValAr") : "");
                        detailListVO.setCrmBizTypLuVO(crmBizTypLuVO);
                    }

                    detailListVO.setVerificationStatus(obj.has("verificationStatus") ? obj.getString("verificationStatus") : "");
                    detailListVO.setOverallRatings(obj.has("OverallRatings") ? obj.getString("OverallRatings") : "");

                    // Address is required. getJSONObject throws JSONException when it is missing,
                    // and that business is skipped.
                    JSONObject Address = obj.getJSONObject("Address");
                    // Most address fields fall back to the empty string, while the numeric ids
                    // addrId and areaId fall back to 0.
                    AddressVO addressVO     = new AddressVO();
                    addressVO.setAddrId(Address.has("addrId") ? Address.getInt("addrId") : 0);

                    // The address type and way-number objects are optional and are set only when
                    // their keys exist.
                    if (Address.has("crmAddrTypLu")) {
                        JSONObject crmAddrTypLu          = Address.getJSONObject("crmAddrTypLu");
                        CrmAddrTypLuVO crmAddrTypLuVO    = new CrmAddrTypLuVO();
                        crmAddrTypLuVO.setAddrTypCd(crmAddrTypLu.has("addrTypCd") ? crmAddrTypLu.getString("addrTypCd") : "");
                        crmAddrTypLuVO.setAddrTypVal(crmAddrTypLu.has("addrTypVal") ? crmAddrTypLu.getString("addrTypVal") : "");
                        crmAddrTypLuVO.setAddrTypValAr(crmAddrTypLu.has("addrTypValAr") ? crmAddrTypLu.getString("addrTypValAr") : "");
                        addressVO.setCrmAddrTypLuVO(crmAddrTypLuVO);
                    }

                    if (Address.has("crmWayNumMst")) {
                        JSONObject crmWayNumMst         = Address.getJSONObject("crmWayNumMst");
                        CrmWayNumMstVO crmWayNumMstVO   = new CrmWayNumMstVO();
                        crmWayNumMstVO.setWayNm(crmWayNumMst.has("wayNm") ? crmWayNumMst.getString("wayNm") : "");
                        crmWayNumMstVO.setWayNmAr(crmWayNumMst.has("wayNmAr") ? crmWayNumMst.getString("wayNmAr") : "");
                        crmWayNumMstVO.setWayNumId(crmWayNumMst.has("wayNumId") ? crmWayNumMst.getString("wayNumId") : "");
                        addressVO.setCrmWayNumMstVO(crmWayNumMstVO);
                    }

                    addressVO.setOffcNum((Address.has("offcNum")) ? Address.getString("offcNum") : "");
                    addressVO.setOffcNumAr((Address.has("offcNumAr")) ? Address.getString("offcNumAr") : "");
                    addressVO.setBldngNm((Address.has("bldngNm")) ? Address.getString("bldngNm") : "");
                    addressVO.setBuldngNum((Address.has("buldngNum")) ? Address.getString("buldngNum") : "");
                    addressVO.setLndmrkNm((Address.has("lndmrkNm")) ? Address.getString("lndmrkNm") : "");
                    addressVO.setPstlCd((Address.has("pstlCd")) ? Address.getString("pstlCd") : "");
                    addressVO.setPoBox((Address.has("poBox")) ? Address.getString("poBox") : "");
                    addressVO.setBldngNmAr((Address.has("bldngNmAr")) ? Address.getString("bldngNmAr") : "");
                    addressVO.setLndmrkNmAr((Address.has("lndmrkNmAr")) ? Address.getString("lndmrkNmAr") : "");
                    addressVO.setStrtNm((Address.has("strtNm")) ? Address.getString("strtNm") : "");
                    addressVO.setStrtNmAr((Address.has("strtNmAr")) ? Address.getString("strtNmAr") : "");
                    addressVO.setLocation((Address.has("location")) ? Address.getString("location") : "");
                    addressVO.setLocationAr((Address.has("locationAr")) ? Address.getString("locationAr") : "");
                    addressVO.setFloorNo((Address.has("floorNo")) ? Address.getString("floorNo") : "");
                    addressVO.setFloorNoAr((Address.has("floorNoAr")) ? Address.getString("floorNoAr") : "");
                    addressVO.setWingNo((Address.has("wingNo")) ? Address.getString("wingNo") : "");
                    addressVO.setWingNoAr((Address.has("wingNoAr")) ? Address.getString("wingNoAr") : "");
                    // areaId is read with getInt, so a non-numeric value drops the business.
                    addressVO.setAreaId((Address.has("areaId")) ? Address.getInt("areaId") : 0);
                    addressVO.setAreaNm((Address.has("areaNm")) ? Address.getString("areaNm") : "");
                    addressVO.setAreaNmAr((Address.has("areaNmAr")) ? Address.getString("areaNmAr") : "");
                    addressVO.setGvrntNm((Address.has("gvrntNm")) ? Address.getString("gvrntNm") : "");
                    addressVO.setGvrntNmAr((Address.has("gvrntNmAr")) ? Address.getString("gvrntNmAr") : "");

                    // Image is optional. Inside it, each media array is stored only when present
                    // and non-empty, so an empty array leaves that setter uncalled.
                    if (obj.has("Image")) {
                        JSONObject imageObj = obj.getJSONObject("Image");
                        ImageVO imageVO = new ImageVO();
                        if (imageObj.has("BusinessLogo")) {
                            JSONArray businessLogo = imageObj.getJSONArray("BusinessLogo");
                            if (businessLogo.length() > 0) {
                                imageVO.setBusinessLogo(Utils.jsonArrayToList(businessLogo));
                            }
                        }
                        if (imageObj.has("BusinessQRCode")) {
                            JSONArray businessQRCode = imageObj.getJSONArray("BusinessQRCode");
                            if (businessQRCode.length() > 0) {
                                imageVO.setBusinessQRCode(Utils.jsonArrayToList(businessQRCode));
                            }
                        }

                        if (imageObj.has("CompanyBrochure")) {
                            JSONArray companyBrochure = imageObj.getJSONArray("CompanyBrochure");
                            if (companyBrochure.length() > 0) {
                                imageVO.setBrochures(Utils.jsonArrayToList(companyBrochure));
                            }
                        }

                        if (imageObj.has("Facebook")) {
                            JSONArray facebook = imageObj.getJSONArray("Facebook");
                            if (facebook.length() > 0) {
                                imageVO.setFacebook(Utils.jsonArrayToList(facebook));
                            }
                        }

                        if (imageObj.has("Instagram")) {
                            JSONArray instagram = imageObj.getJSONArray("Instagram");
                            if (instagram.length() > 0) {
                                imageVO.setInstagram(Utils.jsonArrayToList(instagram));
                            }
                        }

                        if (imageObj.has("MenuCard")) {
                            JSONArray menuCard = imageObj.getJSONArray("MenuCard");
                            if (menuCard.length() > 0) {
                                imageVO.setMenuCard(Utils.jsonArrayToList(menuCard));
                            }
                        }

                        if (imageObj.has("orgImage")) {
                            JSONArray orgImage = imageObj.getJSONArray("orgImage");
                            if (orgImage.length() > 0) {
                                imageVO.setImages(Utils.jsonArrayToList(orgImage));
                            }
                        }

                        if (imageObj.has("Twitter")) {
                            JSONArray twitter = imageObj.getJSONArray("Twitter");
                            if (twitter.length() > 0) {
                                imageVO.setTwitter(Utils.jsonArrayToList(twitter));
                            }
                        }

                        if (imageObj.has("Youtube")) {
                            JSONArray youtube = imageObj.getJSONArray("Youtube");
                            if (youtube.length() > 0) {
                                // Each URL is checked against two independent tests. A URL
                                // containing "=" becomes the watch URL, and one without "watch"
                                // becomes the short URL. A URL with "=" but no "watch" sets both.
                                // When several URLs match, the last match wins.
                                for (String url : Utils.jsonArrayToList(youtube)) {
                                    if (url.contains("=")) {
                                        imageVO.setYoutubeWatchUrl(url);
                                    }
                                    if (!url.contains("watch")) {
                                        imageVO.setYoutubeShortUrl(url);
                                    }
                                }
                            }
                        }
                        detailListVO.setImageVO(imageVO);
                    }
                    // Keywords are deduplicated by keywordId, keeping the first one with each id.
                    // For ids "5", "5", "7", two keywords are kept. Every entry without keywordId
                    // counts as the empty id, so only the first of those survives.
                    if(obj.has("keywords")) {
                        JSONArray keywordJsonArray              = obj.getJSONArray("keywords");
                        ArrayList<KeywordsVO> keywordListVo     = new ArrayList<>();
                        ArrayList<String> keywordListIds        = new ArrayList<>();
                        for (int l = 0; keywordJsonArray.length() > l; l++) {
                            JSONObject keywordObj           = keywordJsonArray.getJSONObject(l);
                            KeywordsVO keywordsVO           = new KeywordsVO();
                            keywordsVO.setKeywordId((keywordObj.has("keywordId")) ? keywordObj.getString("keywordId") : "");
                            keywordsVO.setKeywordNm((keywordObj.has("keywordNm")) ? keywordObj.getString("keywordNm") : "");
                            keywordsVO.setKeywordNmBl((keywordObj.has("keywordNmBl")) ? keywordObj.getString("keywordNmBl") : "");
                            if (!keywordListIds.contains((keywordObj.has("keywordId")) ? keywordObj.getString("keywordId") : "")) {
                                keywordListVo.add(keywordsVO);
                                keywordListIds.add((keywordObj.has("keywordId")) ? keywordObj.getString("keywordId") : "");
                            }
                        }
                        detailListVO.setKeywords(keywordListVo);
                    }

                    // The country object is optional. If it is present, its three keys are all
                    // required.
                    if (Address.has("crmCntryMst")) {
                        JSONObject crmCntryMst       = Address.getJSONObject("crmCntryMst");
                        CrmCntryMstVO crmCntryMstVO  = new CrmCntryMstVO();
                        // Unlike the other fields, these three keys have no has() guard. If
                        // crmCntryMst is present but lacks any of them, that business is
                        // skipped.
                        crmCntryMstVO.setCntryId(crmCntryMst.getString("cntryId"));
                        crmCntryMstVO.setCntryNm(crmCntryMst.getString("cntryNm"));
                        crmCntryMstVO.setCntryNmAr(crmCntryMst.getString("cntryNmAr"));
                        addressVO.setCrmCntryMstVO(crmCntryMstVO);
                    }
                    // The address is attached only after the optional country step has succeeded,
                    // so a failure there leaves this business out of listVo entirely.
                    detailListVO.setAddressVO(addressVO);

                    // LatitudeLongitude is required in the same way as Address. A missing one
                    // skips that business.
                    JSONObject LatitudeLongitude = obj.getJSONObject("LatitudeLongitude");
                    LatitudeLongitudeVO latitudeLongitudeVO = new LatitudeLongitudeVO();
                    // Missing coordinates default to the string "0.0", not to the empty string.
                    latitudeLongitudeVO.setLongitude((LatitudeLongitude.has("lngtd")) ? LatitudeLongitude.getString("lngtd") : "0.0");
                    latitudeLongitudeVO.setLatitude((LatitudeLongitude.has("lttde")) ? LatitudeLongitude.getString("lttde") : "0.0");
                    detailListVO.setLatitudeLongitudeVO(latitudeLongitudeVO);
                    detailListVO.setContactEmail(obj.has("ContactEmail") ? obj.getString("ContactEmail") : "");
                    detailListVO.setContactWebsite(obj.has("ContactWebsite") ? obj.getString("ContactWebsite") : "");
                    detailListVO.setContactTelephoneNumber(obj.has("ContactTelephoneNumber") ? obj.getString("ContactTelephoneNumber") : "");
                    detailListVO.setContactFaxNumber(obj.has("ContactFaxNumber") ? obj.getString("ContactFaxNumber") : "");
                    detailListVO.setContactMobileNumber(obj.has("ContactMobileNumber") ? obj.getString("ContactMobileNumber") : "");
                    // The Location object is optional and separate from the coordinates above.
                    if (obj.has("Location")) {
                        JSONObject locationObj              = obj.getJSONObject("Location");
                        LocationDetailVo locationDetail = new LocationDetailVo();
                        locationDetail.setLocation((locationObj.has("location")) ? locationObj.getString("location") : "");
                        locationDetail.setLocationAr((locationObj.has("locationAr")) ? locationObj.getString("locationAr") : "");
                        locationDetail.setLoctnLatd((locationObj.has("loctnLatd")) ? locationObj.getString("loctnLatd") : "");
                        locationDetail.setLoctnLongtd((locationObj.has("loctnLongtd")) ? locationObj.getString("loctnLongtd") : "");
                        detailListVO.setLocationDetailVo(locationDetail);
                    }

                    // The categorys array is required. A missing one skips this business.
                    JSONArray categorysArray = obj.getJSONArray("categorys");
                    ArrayList<CategoryVO> categoryListVo = new ArrayList<>();
                    // Categories are kept in reply order and, unlike keywords, are not
                    // deduplicated.
                    for (int m = 0; categorysArray.length() > m; m++) {
                        JSONObject categoryObj  = categorysArray.getJSONObject(m);
                        CategoryVO categoryVO   = new CategoryVO();
                        categoryVO.setCategoryId((categoryObj.has("categoryId")) ? categoryObj.getString("categoryId") : "");
                        categoryVO.setCategoryNm((categoryObj.has("categoryNm")) ? categoryObj.getString("categoryNm") : "");
                        categoryVO.setCategoryNmBl((categoryObj.has("categoryNmBl")) ? categoryObj.getString("categoryNmBl") : "");
                        categoryVO.setIsMembership((categoryObj.has("isMembership")) ? categoryObj.getString("isMembership") : "");
                        categoryListVo.add(categoryVO);
                    }
                    detailListVO.setCategories(categoryListVo);
                    detailListVO.setIsPaidMember(obj.has("isPaidMember") ? obj.getString("isPaidMember") : "");
                    detailListVO.setShowImages(obj.has("showImages") ? obj.getString("showImages") : "");
                    detailListVO.setBusinessSource(obj.has("businessSource") ? obj.getString("businessSource") : "");

                    // The contact person is optional. Each of its name, title and contact fields
                    // defaults to the empty string.
                    if (obj.has("crmBizCntctPrsnMst")) {
                        JSONObject crmBizCntctPrsnMst       = obj.getJSONObject("crmBizCntctPrsnMst");
                        CrmBizCntctPrsnMstVO crmBizCntMnuVO = new CrmBizCntctPrsnMstVO();
                        crmBizCntMnuVO.setFstNm((crmBizCntctPrsnMst.has("fstNm")) ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntMnuVO.setFstNm((crmBizCntctPrsnMst.has("fstNm")) ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntMnuVO.setFstNmAr((crmBizCntctPrsnMst.has("fstNmAr")) ? crmBizCntctPrsnMst.getString("fstNmAr") : "");
                        crmBizCntMnuVO.setMdlNm((crmBizCntctPrsnMst.has("mdlNm")) ? crmBizCntctPrsnMst.getString("mdlNm") : "");
                        crmBizCntMnuVO.setMdlNmAr((crmBizCntctPrsnMst.has("mdlNmAr")) ? crmBizCntctPrsnMst.getString("mdlNmAr") : "");
                        crmBizCntMnuVO.setLstNm((crmBizCntctPrsnMst.has("lstNm")) ? crmBizCntctPrsnMst.getString("lstNm") : "");
                        crmBizCntMnuVO.setLstNmAr((crmBizCntctPrsnMst.has("lstNmAr")) ? crmBizCntctPrsnMst.getString("lstNmAr") : "");
                        crmBizCntMnuVO.setDsgntn((crmBizCntctPrsnMst.has("dsgntn")) ? crmBizCntctPrsnMst.getString("dsgntn") : "");
                        crmBizCntMnuVO.setDsgntnAr((crmBizCntctPrsnMst.has("dsgntnAr")) ? crmBizCntctPrsnMst.getString("dsgntnAr") : "");
                        crmBizCntMnuVO.setEmail((crmBizCntctPrsnMst.has("email")) ? crmBizCntctPrsnMst.getString("email") : "");
                        crmBizCntMnuVO.setMobileNum((crmBizCntctPrsnMst.has("mobileNum")) ? crmBizCntctPrsnMst.getString("mobileNum") : "");
                        crmBizCntMnuVO.setTelNum((crmBizCntctPrsnMst.has("telNum")) ? crmBizCntctPrsnMst.getString("telNum") : "");
                        crmBizCntMnuVO.setFaxNum((crmBizCntctPrsnMst.has("faxNum")) ? crmBizCntctPrsnMst.getString("faxNum") : "");
                        detailListVO.setCrmBizCntctPrsnMstVO(crmBizCntMnuVO);
                    }

                    // bizGrade and tieup_type_id are read as ints and default to 0 when missing.
                    detailListVO.setBizGrade((obj.has("bizGrade")) ? obj.getInt("bizGrade") : 0);
                    // Tie-up is true when the key exists and its value is anything but "N" in any
                    // case. "Y" or "" gives true, "n" gives false, and a missing key gives false.
                    detailListVO.setTieUp((obj.has("is_tieup") && !obj.getString("is_tieup").equalsIgnoreCase("N")));
                    detailListVO.setTieUpTypeId((obj.has("tieup_type_id")) ? obj.getInt("tieup_type_id") : 0);

                    // A business reaches listVo only after every step above has succeeded, so no
                    // partly built entry is ever added.
                    listVo.add(detailListVO);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // An empty page leaves the list untouched and ends the loading state.
            if (listVo.size() > 0)
                appendBusinesses(listVo);
            else
                endLoading();

        } catch (JSONException e) {
            // On a parse failure the error is printed and the loading state is ended.
            e.printStackTrace();
            endLoading();
        }
    }

    /**
     * Both branches assume the last element of detailList is the null placeholder added by the
     * load-more callback, and remove it before adding the new page.
     */
    public final void appendBusinesses(ArrayList<DetailListVO> listVo) {
        if (params.containsKey("parent_category")) {
            detailList.remove(detailList.size() - 1);
            // After the removal the new size equals the placeholder's old index, which is the
            // position reported as removed.
            adapter.notifyItemRemoved(detailList.size());

            // Existing rows come first and the new page follows, so the order is kept. For
            // example, 10 shown rows and 10 new ones give 20 rows.
            ArrayList<DetailListVO> massList = new ArrayList<>();
            massList.addAll(detailList);
            massList.addAll(listVo);

            detailList.clear();
            // detailList is refilled from a snapshot rather than replaced, because the adapter
            // holds this same list object.
            detailList.addAll(snapshotList(massList));
            // The list was cleared and refilled, so a full refresh is sent rather than an
            // item-range insert.
            adapter.notifyDataSetChanged();
            adapter.onLoadFinished();

            if (footerProgressBar != null)
                footerProgressBar.setVisibility(View.GONE);

        } else {
            // The trailing placeholder goes as on the other path; new rows follow the entries.
            detailList.remove(detailList.size() - 1);
            adapter.notifyItemRemoved(detailList.size());
            // position equals the current size, so this insert appends the new page at the end of
            // the list.
            int position = detailList.size();
            detailList.addAll(position, listVo);
            adapter.notifyDataSetChanged();
            adapter.onLoadFinished();
            if (footerProgressBar != null)
                footerProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new list holding the same element references in the same order, and also stores it
     * in filteredList. An empty input gives an empty list.
     */
    public ArrayList<DetailListVO> snapshotList(ArrayList<DetailListVO> masterList) {
        filteredList = new ArrayList<>();
        if (masterList.size() > 0) {
            filteredList.addAll(masterList);
        }
        return filteredList;
    }

    @Override
    public void onResponse2(String response, String tag) {
        // Any plain-string response ends the loading state by hiding the footer spinner.
        // It does not remove the placeholder row.
        if (footerProgressBar != null)
            footerProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError2(Throwable error, String tag) {
        endLoading();
    }

    /**
     * Does not touch detailList or the paging fields. It only ends the adapter's load-more state
     * and hides the footer spinner.
     */
    private void endLoading() {
        adapter.endLoadMore();
        if (footerProgressBar != null)
            footerProgressBar.setVisibility(View.GONE);
    }

    /**
     * The values come straight from the server reply, so keys missing there become zeros here.
     */
    public final void setPagination(int page, int items, int size) {
        currentPage = page;
        totalItems = items;
        pageSize = size;
    }
}
