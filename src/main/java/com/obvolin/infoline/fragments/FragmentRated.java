/*
 * Shows a list of businesses ordered by rating, and pages more of them in from a web service as
 * the user scrolls. onViewCreated reads the paging state and request parameters from the fragment
 * arguments, takes the first rows from the host DetailListActivity, and attaches a
 * DetailListAdapter. That adapter's load-more callback adds a null placeholder row, writes the
 * next page number into params and calls loadBusinesses. onJsonResponse stores the server's paging
 * numbers with setPageInfo, turns each business into a DetailListVO, and hands a non-empty page to
 * appendBusinesses, which merges it and re-sorts the whole list through the activity. An empty
 * page, a parse failure, an error reply, a failed request or no connection each end in
 * clearLoadingRow instead.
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

public class FragmentRated extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView. Unbinding in onDestroyView sets these views back to
     * null, which is why footerProgressBar is checked for null in the reply paths.
     */
    @BindView(R.id.total_count)        public TextView totalCount;
    @BindView(R.id.header_flipper)     public ViewFlipper headerFlipper;
    @BindView(R.id.recycler_view)      public RecyclerView recycler_view;
    @BindView(R.id.footer_flipper)     public ViewFlipper footerFlipper;
    @BindView(R.id.progressBarDetailList)
    public ProgressBar footerProgressBar;
    @BindView(R.id.near_to_btn)
    public Button near_to_btn;

    /**
     * Rows behind the adapter. While a page is loading, the last entry is the null placeholder,
     * and appendBusinesses relies on it being last.
     */
    public ArrayList<DetailListVO> businessList;
    public DetailListAdapter adapter;
    /**
     * Last page number reported by the server. The next request asks for currentPage + 1, so 2
     * after page 1. A reply without PageNumber sets it to 0, so the request after that asks for
     * page 1 again.
     */
    public int currentPage = 0;
    /**
     * Total count from the server. Load-more sends a request only while businessList.size() is
     * below it, so a value of 0, from absent arguments or an absent totalBusinessCount, stops
     * paging.
     */
    public int totalItems = 0;
    public int pageSize;
    /**
     * Request parameters sent with every page. The load-more callback edits this map in place, so
     * page keys written and keys removed carry over into each later request.
     */
    public HashMap<String, String> params;
    /**
     * A non-empty value selects the category request and the page_no key. Null or empty selects
     * the other request and the PageNumber key.
     */
    public String categoryId;
    public String location;
    public String devLat;
    public String devLong;

    public View rootView;
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_recyclerview_detail, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(FragmentRated.this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only once onCreateView has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A vertical linear layout; the adapter's load-more detection works on this RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // This local shadows the inherited activity field and is assigned from it below; the host
        // must be a DetailListActivity or the cast throws ClassCastException.
        DetailListActivity activity = null;
        // The nearby button in the shared layout has no use in the rating list, so it is hidden.
        near_to_btn.setVisibility(View.GONE);

        // With no arguments every field keeps its default: params stays null and totalItems stays
        // 0, which keeps load-more from ever sending a request.
        Bundle args = getArguments();
        if (args != null) {
            // Unchecked cast; if the key is absent, params is null, and the load-more callback's
            // put would then throw once paging starts.
            params = (HashMap<String, String>)args.getSerializable("params");
            totalItems = args.getInt("totalItems");
            currentPage = args.getInt("currentPage");
            pageSize = args.getInt("pageSize");
            categoryId = args.getString("categoryID");
            location = args.getString("location");
            devLat = args.getString("devLat");
            devLong = args.getString("devLong");

        }

        // English text only when language is exactly "en"; any other value gets the Arabic text.
        // The count shown is the one from the arguments and is not refreshed when later replies
        // change totalItems.
        totalCount.setText(language.equals("en") ? totalItems + " Results found" : totalItems + " العثور على نتائج");
        businessList = new ArrayList<>();
        activity = (DetailListActivity) this.activity;

        // The first rows come from the activity, not from this fragment's own request; only later
        // pages are fetched here.
        businessList = activity.getRatedList();


        // location, devLat and devLong are passed to the adapter as the strings read from the
        // arguments, null if absent.
        adapter = new DetailListAdapter(recycler_view, businessList, activity, location, devLat, devLong);
        recycler_view.setAdapter(adapter);

        // Runs each time the adapter reports that the end of the list was reached. It shows the
        // footer spinner, adds the null placeholder row, moves the page number to currentPage + 1
        // and starts the request. The spinner and placeholder stay in place until a response or an
        // error arrives, or are cleared at once when offline.
        adapter.setOnLoadMoreListener(() -> {
            // Example: with 10 rows and totalItems 25 a request goes out; once the list reaches 25
            // the callback does nothing.
            if (businessList.size() < totalItems) {
                footerProgressBar.setVisibility(View.VISIBLE);
                // Placeholder row shown while the next page loads
                businessList.add(null);
                // The placeholder sits at index size - 1, so that is the position reported as
                // inserted.
                adapter.notifyItemInserted(businessList.size() - 1);
                // currentPage is not advanced here; setPageInfo sets it from the reply, so a
                // failed request leaves it unchanged and the next scroll asks for the same page
                // again.
                int nextPage = currentPage + 1;
                // The two endpoints use different page keys; with categoryId "5" and currentPage
                // 1, page_no becomes "2".
                if (categoryId != null && !categoryId.isEmpty()) {
                    params.put("page_no", "" + (nextPage));
                    // device_type is left in place only when the page asked for is 1; from page 2
                    // on it is removed from the shared map for good.
                    if (nextPage > 1) {
                        params.remove("device_type");
                    }
                } else {
                    params.put("PageNumber", "" + (nextPage));
                    // Same rule as above for notif_type on the request without a category.
                    if (nextPage > 1) {
                        params.remove("notif_type");
                    }
                }

                // With no connection the request is skipped, and the placeholder and spinner added
                // above are cleared again.
                if (((DetailListActivity) this.activity).hasInternet()) {
                    loadBusinesses();
                } else {
                    clearLoadingRow();
                }
            }
        });
    }

    /**
     * Picks the endpoint by the same categoryId test the load-more callback used to choose page_no
     * or PageNumber, so the URL and the page key always match. The "R" service type is passed
     * along, but onJsonResponse does not check it.
     */
    public final void loadBusinesses() {
        if (categoryId != null && !categoryId.isEmpty()) {
            sendRequestSilently("https://www.directory.example/webservice/allbusiness", params, "R");
        } else {
            sendRequestSilently("https://www.directory.example/webservice/business", params, "R");
        }
    }


    /**
     * Precondition: the load-more callback has already appended the null placeholder, because the
     * first step removes the last entry unchecked; on an empty list it throws
     * IndexOutOfBoundsException. The parameter shadows the field, so this.businessList is the
     * adapter's list.
     */
    public final void appendBusinesses(ArrayList<DetailListVO> businessList) {
        // Drop the loading placeholder before appending the new page
        this.businessList.remove(this.businessList.size() - 1);
        // After the removal, size equals the index the placeholder had, e.g. 11 rows become 10 and
        // position 10 is reported as removed.
        adapter.notifyItemRemoved(this.businessList.size());
        // Inserting at size appends the page to the end.
        this.businessList.addAll(this.businessList.size(), businessList);
        DetailListActivity activity = ((DetailListActivity) this.activity);
        // With no activity, the page stays appended in server order, and the adapter and spinner
        // are left as they are.
        if (activity != null) {

            // The sorted result is copied first because this.businessList is cleared below, and
            // the copy becomes its entire new content.
            ArrayList<DetailListVO> list = new ArrayList<>(activity.sortByRating(this.businessList));
            if(this.businessList.size()>2) {
                this.businessList.remove(this.businessList.size() - 2);
            }
            adapter.notifyItemRemoved(this.businessList.size());
            // The list is refilled in place rather than replaced, and notifyDataSetChanged is used
            // because sorting can move any row.
            this.businessList.clear();
            this.businessList.addAll(list);
            adapter.notifyDataSetChanged();
            // Tells the adapter this load is done, so the next scroll to the end can trigger
            // load-more again.
            adapter.onLoadFinished();
            if (footerProgressBar != null) footerProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Parses one page of businesses. setPageInfo runs first, so currentPage, totalItems and
     * pageSize reflect the server reply even when the page is empty. Missing optional keys become
     * "", 0 or "0.0". Address, LatitudeLongitude and categorys are read with getJSONObject or
     * getJSONArray, so a business without one of them raises JSONException. That exception ends
     * the whole parse: businesses already built are dropped and the loading row is cleared.
     */
    @Override
    public void onJsonResponse(JSONObject response, String message, String serviceType) {


        try {
            // optInt returns 0 for an absent or non-numeric key, and these zeros are stored by
            // setPageInfo as they are.
            int pageNumber = response.optInt("PageNumber");
            int paginationSize = response.optInt("paginationSize");
            setPageInfo(pageNumber, response.optInt("totalBusinessCount"), paginationSize);
            // This local page list shadows the field; only appendBusinesses merges it into the
            // displayed rows.
            ArrayList<DetailListVO> businessList = new ArrayList<>();
            JSONArray businessListArray = response.optJSONArray("businessList");
            // Without a businessList array the page stays empty and ends in clearLoadingRow.
            if (businessListArray != null) {
                for (int i = 0; i < businessListArray.length(); i++) {
                    // getJSONObject throws JSONException if an element is not an object, which
                    // aborts the whole page.
                    JSONObject singleObj = businessListArray.getJSONObject(i);
                    DetailListVO listVO = new DetailListVO();
                    listVO.setBusinessId(singleObj.has("businessId") ? singleObj.getInt("businessId") : 0);
                    listVO.setBusinessCode(singleObj.has("businessCode") ? singleObj.getString("businessCode") : "");
                    listVO.setBusinessName(singleObj.has("businessName") ? singleObj.getString("businessName") : "");
                    listVO.setBusinessNameAr(singleObj.has("businessNameAr") ? singleObj.getString("businessNameAr") : "");
                    listVO.setBizGrpNm(singleObj.has("bizGrpNm") ? singleObj.getString("bizGrpNm") : "");
                    listVO.setBizGrpNmAr(singleObj.has("bizGrpNmAr") ? singleObj.getString("bizGrpNmAr") : "");
                    // The reply key is spelled NumberofRatings; the rating count is kept as a
                    // string, "0" when absent.
                    listVO.setNumberOfRatings(singleObj.has("NumberofRatings") ? singleObj.getString("NumberofRatings") : "0");
                    // Optional: without crmBizTypLu the business type on listVO is never set.
                    if (singleObj.has("crmBizTypLu")) {
                        JSONObject crmBizTypLuObject = singleObj.getJSONObject("crmBizTypLu");
                        CrmBizTypLuVO crmBizTypLuVO = new CrmBizTypLuVO();
                        crmBizTypLuVO.setBizTypId(crmBizTypLuObject.has("bizTypId") ? crmBizTypLuObject.getInt("bizTypId") : 0);
                        crmBizTypLuVO.setBizTypVal(crmBizTypLuObject.has("bizTypVal") ? crmBizTypLuObject.getString("bizTypVal") : "");
                        crmBizTypLuVO.setBizTypValAr(crmBizTypLuObject.has("bizTypValAr") ? crmBizTypLuObject.getString("bizTypValAr") : "");
                        listVO.setCrmBizTypLuVO(crmBizTypLuVO);
                    }

                    listVO.setVerificationStatus(singleObj.has("verificationStatus") ? singleObj.getString("verificationStatus") : "");
                    listVO.setOverallRatings(singleObj.has("OverallRatings") ? singleObj.getString("OverallRatings") : "");

                    /*
                    * Address
                    * */
                    JSONObject addressObject = singleObj.getJSONObject("Address");
                    // Address is read with getJSONObject, so each business must carry it; within
                    // it, every field has a default except the crmCntryMst fields below.
                    AddressVO addressVO = new AddressVO();
                    addressVO.setAddrId(addressObject.has("addrId") ? addressObject.getInt("addrId") : 0);
                    if (addressObject.has("crmAddrTypLu")) {
                        JSONObject crmAddrTypLuObject = addressObject.getJSONObject("crmAddrTypLu");
                        CrmAddrTypLuVO crmAddrTypLuVO = new CrmAddrTypLuVO();
                        crmAddrTypLuVO.setAddrTypCd(crmAddrTypLuObject.has("addrTypCd") ? crmAddrTypLuObject.getString("addrTypCd") : "");
                        crmAddrTypLuVO.setAddrTypVal(crmAddrTypLuObject.has("addrTypVal") ? crmAddrTypLuObject.getString("addrTypVal") : "");
                        crmAddrTypLuVO.setAddrTypValAr(crmAddrTypLuObject.has("addrTypValAr") ? crmAddrTypLuObject.getString("addrTypValAr") : "");
                        addressVO.setCrmAddrTypLuVO(crmAddrTypLuVO);
                    }

                    if (addressObject.has("crmWayNumMst")) {
                        JSONObject crmWayNumMstObject = addressObject.getJSONObject("crmWayNumMst");
                        CrmWayNumMstVO crmWayNumMstVO = new CrmWayNumMstVO();
                        crmWayNumMstVO.setWayNm(crmWayNumMstObject.has("wayNm") ? crmWayNumMstObject.getString("wayNm") : "");
                        crmWayNumMstVO.setWayNmAr(crmWayNumMstObject.has("wayNmAr") ? crmWayNumMstObject.getString("wayNmAr") : "");
                        // wayNumId is kept as a string, unlike addrId and areaId, which are read
                        // as ints with default 0.
                        crmWayNumMstVO.setWayNumId(crmWayNumMstObject.has("wayNumId") ? crmWayNumMstObject.getString("wayNumId") : "");
                        addressVO.setCrmWayNumMstVO(crmWayNumMstVO);
                    }

                    addressVO.setOffcNum(addressObject.has("offcNum") ? addressObject.getString("offcNum") : "");
                    addressVO.setOffcNumAr(addressObject.has("offcNumAr") ? addressObject.getString("offcNumAr") : "");
                    addressVO.setBldngNm(addressObject.has("bldngNm") ? addressObject.getString("bldngNm") : "");
                    addressVO.setBuldngNum(addressObject.has("buldngNum") ? addressObject.getString("buldngNum") : "");
                    addressVO.setLndmrkNm(addressObject.has("lndmrkNm") ? addressObject.getString("lndmrkNm") : "");
                    addressVO.setPstlCd(addressObject.has("pstlCd") ? addressObject.getString("pstlCd") : "");
                    addressVO.setPoBox(addressObject.has("poBox") ? addressObject.getString("poBox") : "");
                    addressVO.setBldngNmAr(addressObject.has("bldngNmAr") ? addressObject.getString("bldngNmAr") : "");
                    addressVO.setLndmrkNmAr(addressObject.has("lndmrkNmAr") ? addressObject.getString("lndmrkNmAr") : "");
                    addressVO.setStrtNm(addressObject.has("strtNm") ? addressObject.getString("strtNm") : "");
                    addressVO.setStrtNmAr(addressObject.has("strtNmAr") ? addressObject.getString("strtNmAr") : "");

                    addressVO.setLocation(addressObject.has("location") ? addressObject.getString("location") : "");
                    addressVO.setLocationAr(addressObject.has("locationAr") ? addressObject.getString("locationAr") : "");
                    addressVO.setFloorNo(addressObject.has("floorNo") ? addressObject.getString("floorNo") : "");
                    addressVO.setFloorNoAr(addressObject.has("floorNoAr") ? addressObject.getString("floorNoAr") : "");
                    addressVO.setWingNo(addressObject.has("wingNo") ? addressObject.getString("wingNo") : "");
                    addressVO.setWingNoAr(addressObject.has("wingNoAr") ? addressObject.getString("wingNoAr") : "");

                    addressVO.setAreaId(addressObject.has("areaId") ? addressObject.getInt("areaId") : 0);
                    addressVO.setAreaNm(addressObject.has("areaNm") ? addressObject.getString("areaNm") : "");
                    addressVO.setAreaNmAr(addressObject.has("areaNmAr") ? addressObject.getString("areaNmAr") : "");

                    addressVO.setGvrntNm(addressObject.has("gvrntNm") ? addressObject.getString("gvrntNm") : "");
                    addressVO.setGvrntNmAr(addressObject.has("gvrntNmAr") ? addressObject.getString("gvrntNmAr") : "");

                    /*
                    * Image
                    * */
                    if (singleObj.has("Image")) {
                        // The ImageVO is attached whenever Image is present, even if all its
                        // arrays are empty; each array replaces its field only when it has at
                        // least one entry.
                        JSONObject imgObject = singleObj.getJSONObject("Image");
                        ImageVO imageVO = new ImageVO();
                        if (imgObject.has("BusinessLogo")) {
                            JSONArray imgArray = imgObject.getJSONArray("BusinessLogo");
                            if (imgArray.length() > 0) {
                                imageVO.setBusinessLogo(Utils.jsonArrayToList(imgArray));
                            }
                        }

                        if (imgObject.has("BusinessQRCode")) {
                            JSONArray imgArray = imgObject.getJSONArray("BusinessQRCode");
                            if (imgArray.length() > 0) {
                                imageVO.setBusinessQRCode(Utils.jsonArrayToList(imgArray));
                            }
                        }

                        if (imgObject.has("CompanyBrochure")) {
                            JSONArray imgArray = imgObject.getJSONArray("CompanyBrochure");
                            if (imgArray.length() > 0) {
                                // CompanyBrochure fills the brochures field, and orgImage below
                                // fills the general images field.
                                imageVO.setBrochures(Utils.jsonArrayToList(imgArray));
                            }
                        }

                        if (imgObject.has("Facebook")) {
                            JSONArray imgArray = imgObject.getJSONArray("Facebook");
                            if (imgArray.length() > 0) {
                                imageVO.setFacebook(Utils.jsonArrayToList(imgArray));
                            }
                        }

                        if (imgObject.has("Instagram")) {
                            JSONArray imgArray = imgObject.getJSONArray("Instagram");
                            if (imgArray.length() > 0) {
                                imageVO.setInstagram(Utils.jsonArrayToList(imgArray));
                            }
                        }

                        if (imgObject.has("MenuCard")) {
                            JSONArray imgArray = imgObject.getJSONArray("MenuCard");
                            if (imgArray.length() > 0) {
                                imageVO.setMenuCard(Utils.jsonArrayToList(imgArray));
                            }
                        }

                        if (imgObject.has("orgImage")) {
                            JSONArray imgArray = imgObject.getJSONArray("orgImage");
                            if (imgArray.length() > 0) {
                                imageVO.setImages(Utils.jsonArrayToList(imgArray));
                            }
                        }

                        if (imgObject.has("Twitter")) {
                            JSONArray imgArray = imgObject.getJSONArray("Twitter");
                            if (imgArray.length() > 0) {
                                imageVO.setTwitter(Utils.jsonArrayToList(imgArray));
                            }
                        }

                        if (imgObject.has("Youtube")) {
                            JSONArray imgArray = imgObject.getJSONArray("Youtube");
                            if (imgArray.length() > 0) {
                                ArrayList<String> youtubeList = Utils.jsonArrayToList(imgArray);
                                // Each entry is tested twice and later entries overwrite earlier
                                // ones. A URL containing "watch?v=abc" sets only the watch URL, a
                                // URL like "youtu.be/abc" with no "=" and no "watch" sets only the
                                // short URL, and one with "=" but no "watch" sets both.
                                for (String s : youtubeList) {
                                    if (s.contains("=")) {
                                        imageVO.setYoutubeWatchUrl(s);
                                    }
                                    boolean isWatch = s.contains("watch");
                                    if (!isWatch) {
                                        imageVO.setYoutubeShortUrl(s);
                                    }
                                }
                            }
                        }
                        listVO.setImageVO(imageVO);
                    }


                    /*
                    * keywords
                    * */
                    if (singleObj.has("keywords")) {
                        // Keywords are de-duplicated by keywordId, first occurrence wins, and only
                        // their order of appearance is kept.
                        JSONArray keywordsArray = singleObj.getJSONArray("keywords");
                        ArrayList<KeywordsVO> keywordsList = new ArrayList<>();
                        ArrayList<String> keywordIds = new ArrayList<>();
                        for (int j = 0; keywordsArray.length() > j; j++) {
                            JSONObject singleKeyObj = keywordsArray.getJSONObject(j);
                            KeywordsVO keywordsVO = new KeywordsVO();
                            keywordsVO.setKeywordId(singleKeyObj.has("keywordId")? singleKeyObj.getString("keywordId") : "");
                            keywordsVO.setKeywordNm(singleKeyObj.has("keywordNm")? singleKeyObj.getString("keywordNm") : "");
                            keywordsVO.setKeywordNmBl(singleKeyObj.has("keywordNmBl")? singleKeyObj.getString("keywordNmBl") : "");
                            // Example: ids "7", "7", "9" keep two keywords. Keywords without an id
                            // all count as "", so only the first of them is kept.
                            if(!keywordIds.contains(singleKeyObj.has("keywordId")?singleKeyObj.getString("keywordId") : "")) {
                                keywordsList.add(keywordsVO);
                                keywordIds.add(singleKeyObj.has("keywordId")?singleKeyObj.getString("keywordId") : "");
                            }
                        }
                        listVO.setKeywords(keywordsList);
                    }

                    if (addressObject.has("crmCntryMst")) {
                        // Unlike the other nested objects, these three fields are read without
                        // has, so a crmCntryMst that lacks any of them throws JSONException and
                        // drops the whole page.
                        JSONObject crmCntryMstObject = addressObject.getJSONObject("crmCntryMst");
                        CrmCntryMstVO crmCntryMstVO = new CrmCntryMstVO();
                        crmCntryMstVO.setCntryId(crmCntryMstObject.getString("cntryId"));
                        crmCntryMstVO.setCntryNm(crmCntryMstObject.getString("cntryNm"));
                        crmCntryMstVO.setCntryNmAr(crmCntryMstObject.getString("cntryNmAr"));
                        addressVO.setCrmCntryMstVO(crmCntryMstVO);
                    }

                    // The address is attached only after the country is parsed, so a country
                    // failure leaves no partly filled business behind.
                    listVO.setAddressVO(addressVO);

                    /*
                    * LatitudeLongitude
                    * */
                    JSONObject latitudeLongitudeObject = singleObj.getJSONObject("LatitudeLongitude");
                    LatitudeLongitudeVO latitudeLongitudeVO = new LatitudeLongitudeVO();
                    // lngtd and lttde default to "0.0", not "", so callers parsing them as numbers
                    // get zero.
                    latitudeLongitudeVO.setLongitude(latitudeLongitudeObject.has("lngtd") ? latitudeLongitudeObject.getString("lngtd") : "0.0");
                    latitudeLongitudeVO.setLatitude(latitudeLongitudeObject.has("lttde") ? latitudeLongitudeObject.getString("lttde") : "0.0");
                    listVO.setLatitudeLongitudeVO(latitudeLongitudeVO);
                    /*
                    * Contact
                    * */

                    listVO.setContactEmail(singleObj.has("ContactEmail") ? singleObj.getString("ContactEmail") : "");
                    // Contact fields are flat strings on the business itself, each "" when absent.
                    listVO.setContactWebsite(singleObj.has("ContactWebsite") ? singleObj.getString("ContactWebsite") : "");
                    listVO.setContactTelephoneNumber(singleObj.has("ContactTelephoneNumber") ? singleObj.getString("ContactTelephoneNumber") : "");
                    listVO.setContactFaxNumber(singleObj.has("ContactFaxNumber") ? singleObj.getString("ContactFaxNumber") : "");
                    listVO.setContactMobileNumber(singleObj.has("ContactMobileNumber") ? singleObj.getString("ContactMobileNumber") : "");

                    /*
                    * Location Detail
                    * */

                    if (singleObj.has("Location")) {
                        // Optional: without Location the location detail on listVO stays unset,
                        // and its coordinates default to "" here, not "0.0".
                        JSONObject locationDetailObj = singleObj.getJSONObject("Location");
                        LocationDetailVo locationDetailVo = new LocationDetailVo();
                        locationDetailVo.setLocation(locationDetailObj.has("location") ? locationDetailObj.getString("location") : "");
                        locationDetailVo.setLocationAr(locationDetailObj.has("locationAr") ? locationDetailObj.getString("locationAr") : "");
                        locationDetailVo.setLoctnLatd(locationDetailObj.has("loctnLatd") ? locationDetailObj.getString("loctnLatd") : "");
                        locationDetailVo.setLoctnLongtd(locationDetailObj.has("loctnLongtd") ? locationDetailObj.getString("loctnLongtd") : "");
                        listVO.setLocationDetailVo(locationDetailVo);
                    }

                    /*
                    * Categories
                    * */
                    JSONArray categoryArray = singleObj.getJSONArray("categorys");
                    // categorys is read with getJSONArray, so it is required; unlike keywords,
                    // duplicate categories are all kept.
                    ArrayList<CategoryVO> categoryList = new ArrayList<>();
                    for (int k = 0; categoryArray.length() > k; k++) {
                        JSONObject singleCatObj = categoryArray.getJSONObject(k);
                        CategoryVO categoryVO = new CategoryVO();
                        categoryVO.setCategoryId(singleCatObj.has("categoryId") ? singleCatObj.getString("categoryId") : "");
                        categoryVO.setCategoryNm(singleCatObj.has("categoryNm") ? singleCatObj.getString("categoryNm") : "");
                        categoryVO.setCategoryNmBl(singleCatObj.has("categoryNmBl") ? singleCatObj.getString("categoryNmBl") : "");
                        categoryVO.setIsMembership(singleCatObj.has("isMembership") ? singleCatObj.getString("isMembership") : "");
                        categoryList.add(categoryVO);
                    }
                    listVO.setCategories(categoryList);


                    // These flags stay strings as sent by the server, "" when absent.
                    listVO.setIsPaidMember(singleObj.has("isPaidMember") ? singleObj.getString("isPaidMember") : "");
                    listVO.setShowImages(singleObj.has("showImages") ? singleObj.getString("showImages") : "");
                    listVO.setBusinessSource(singleObj.has("businessSource") ? singleObj.getString("businessSource") : "");

                    /*
                    * Contact Person
                    * */
                    if (singleObj.has("crmBizCntctPrsnMst")) {
                        // Optional contact person; each name, designation and contact field
                        // defaults to "".
                        JSONObject contactPerson = singleObj.getJSONObject("crmBizCntctPrsnMst");
                        CrmBizCntctPrsnMstVO prsnMstVO = new CrmBizCntctPrsnMstVO();
                        prsnMstVO.setFstNm(contactPerson.has("fstNm") ? contactPerson.getString("fstNm") : "");
                        prsnMstVO.setFstNm(contactPerson.has("fstNm") ? contactPerson.getString("fstNm") : "");
                        prsnMstVO.setLstNm(contactPerson.has("lstNm") ? contactPerson.getString("lstNm") : "");
                        prsnMstVO.setMdlNm(contactPerson.has("mdlNm") ? contactPerson.getString("mdlNm") : "");
                        prsnMstVO.setFstNmAr(contactPerson.has("fstNmAr") ? contactPerson.getString("fstNmAr") : "");
                        prsnMstVO.setLstNmAr(contactPerson.has("lstNmAr") ? contactPerson.getString("lstNmAr") : "");
                        prsnMstVO.setMdlNmAr(contactPerson.has("mdlNmAr") ? contactPerson.getString("mdlNmAr") : "");
                        prsnMstVO.setDsgntn(contactPerson.has("dsgntn") ? contactPerson.getString("dsgntn") : "");
                        prsnMstVO.setDsgntnAr(contactPerson.has("dsgntnAr") ? contactPerson.getString("dsgntnAr") : "");
                        prsnMstVO.setEmail(contactPerson.has("email") ? contactPerson.getString("email") : "");
                        prsnMstVO.setMobileNum(contactPerson.has("mobileNum") ? contactPerson.getString("mobileNum") : "");
                        prsnMstVO.setTelNum(contactPerson.has("telNum") ? contactPerson.getString("telNum") : "");
                        prsnMstVO.setFaxNum(contactPerson.has("faxNum") ? contactPerson.getString("faxNum") : "");
                        listVO.setCrmBizCntctPrsnMstVO(prsnMstVO);
                    }

                    // bizGrade and tieup_type_id default to 0 when absent.
                    listVO.setBizGrade(singleObj.has("bizGrade") ? singleObj.getInt("bizGrade") : 0);
                    // True whenever is_tieup is present and is anything but "N" in any case: "Y"
                    // and "" give true, "n" gives false, and an absent key gives false.
                    listVO.setTieUp(((singleObj.has("is_tieup") && !singleObj.getString("is_tieup").equalsIgnoreCase("N")) ? true : false));
                    listVO.setTieUpTypeId(singleObj.has("tieup_type_id") ? singleObj.getInt("tieup_type_id") : 0);

                    // Only fully parsed businesses reach the page list; an exception earlier in
                    // the loop skips this and all later entries.
                    businessList.add(listVO);
                }
            }

            // An empty page clears the null placeholder and spinner and ends the load.
            if (businessList.size() > 0) {
                // appendBusinesses removes the placeholder itself, so clearLoadingRow is not
                // called on this path.
                appendBusinesses(businessList);
            } else {
                clearLoadingRow();
            }


        } catch (JSONException e) {
            // The trace is printed and the page is discarded; paging state set by setPageInfo
            // above is kept.
            e.printStackTrace();
            clearLoadingRow();
        }
    }


    /**
     * A server error reply hides the spinner and removes the placeholder row.
     */
    @Override
    public void onResponse2(String message, String serviceType) {
        clearLoadingRow();
    }

    /**
     * A failed request hides the spinner and removes the placeholder row.
     */
    @Override
    public void onError2(Throwable throwable, String serviceType) {
        clearLoadingRow();
    }

    /**
     * Shared exit for every load that ends without new rows: no connection, an empty page, a parse
     * failure, an error reply and a failed request. It ends the adapter's loading state and hides
     * the spinner.
     */
    private void clearLoadingRow() {
        adapter.endLoadMore();
        // The spinner may already be unbound if the reply arrives after onDestroyView.
        if (footerProgressBar != null) footerProgressBar.setVisibility(View.GONE);
    }


    /**
     * Called before the page is parsed, so the next load-more uses the server's numbers even when
     * this page turns out empty or fails to parse. totalItems gates further loading, and
     * currentPage + 1 is the next page asked for.
     */
    public final void setPageInfo(int currentPage, int totalItems, int pageSize) {
        this.currentPage = currentPage;
        this.totalItems = totalItems;
        this.pageSize = pageSize;
    }


}
