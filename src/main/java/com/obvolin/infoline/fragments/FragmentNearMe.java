/*
 * Shows a paged list of nearby businesses inside DetailListActivity. It starts from the list that
 * activity already holds and fetches further pages when the adapter asks for more. onViewCreated
 * reads the request parameters and paging counters from the fragment arguments, labels the
 * location button and wires the adapter's load-more callback. Each load-more appends a null row,
 * writes the next page number into the shared params map and calls fetchBusinesses. onJsonResponse
 * parses the reply, refreshes the counters through setPagination and passes the rows to
 * appendItems, while empty pages, parse failures and the onResponse2 and onError2 callbacks all
 * end in endLoadMore.
 */
package com.obvolin.infoline.fragments;

import android.content.Intent;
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
import com.obvolin.infoline.activity.ChangeLocationActivity;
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
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a DetailListActivity, because onViewCreated and the load-more callback both
 * cast the activity to that type; any other host throws ClassCastException.
 */
public class FragmentNearMe extends BaseFragment {

    /**
     * Set only once in onViewCreated from the totalItems argument. Later totals stored by
     * setPagination do not rewrite this text.
     */
    @BindView(R.id.total_count)
    public TextView totalCount;
    /**
     * Shows the current search location, and a tap opens ChangeLocationActivity.
     */
    @BindView(R.id.near_to_btn)
    public Button near_to_btn;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    /**
     * Made visible when a page request starts and hidden again by appendItems or endLoadMore.
     * Those methods null-check it because a reply can arrive after onDestroyView has unbound the
     * views.
     */
    @BindView(R.id.progressBarDetailList)
    public ProgressBar footerProgressBar;
    @BindView(R.id.footer_flipper)
    public ViewFlipper footerFlipper;


    @BindView(R.id.header_flipper)
    public ViewFlipper headerFlipper;


    /**
     * Created in onViewCreated over detailList. It triggers the load-more lambda and is told when
     * loading finishes or ends.
     */
    public DetailListAdapter adapter;
    /**
     * Taken from the fragment arguments and passed unchanged to the adapter.
     */
    public String location, devLat, devLong;
    /**
     * Rows shown by the adapter. While a page is loading, its last entry is a null marker, so code
     * reading it must allow for one null at the end.
     */
    public ArrayList<DetailListVO> detailList;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;


    public View rootView;


    /**
     * Request parameters from the arguments. The same map is changed in place for every page, so
     * the page key and the removed key persist from one request to the next.
     */
    public HashMap<String, String> params;
    /**
     * Seeded from the arguments and then replaced by the values in each parsed reply. totalItems
     * caps how far load-more runs, and currentPage is the base for the next page number.
     */
    public int totalItems, pageSize, currentPage;

    /**
     * A non-empty value selects the all-business endpoint and the "page_no" key. A null or empty
     * value selects the other endpoint and the "PageNumber" key.
     */
    public String categoryId;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The third argument is false because the fragment framework attaches the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_recyclerview_detail, container, false);
        // Binds the annotated fields to views inside rootView, so it must run before any of those
        // fields is used.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was destroyed before binding finished. After
        // unbinding, the bound view fields are null, which is why later callbacks null-check
        // footerProgressBar.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list needs a layout manager before any rows can be laid out. The default animator
        // animates the insert and remove notifications sent during paging.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        /*** setting location text  ***/
        near_to_btn.setVisibility(View.VISIBLE);
        // The stored coordinates are compared as text, ignoring case. Only the exact strings
        // "23.6146" and "58.591" give the fixed city label; a value such as "23.61460" falls
        // through to the stored location name.
        if (ApiLocalStore.getInstance(activity).getRestLocLat().equalsIgnoreCase("23.6146") && ApiLocalStore.getInstance(activity).getRestLocLng().equalsIgnoreCase("58.591")) {
            // Any language code containing "ar" gets the Arabic text. All other codes get the
            // English name.
            if (language.contains("ar"))
                near_to_btn.setText(getResources().getString(R.string.near_to) + ": مسقط");
            else
                near_to_btn.setText(getResources().getString(R.string.near_to) + ": " + "Muscat");
        } else {
            if (language.contains("ar"))
                near_to_btn.setText(getResources().getString(R.string.near_to) + ": " + ApiLocalStore.getInstance(activity).getRestLocNameAr());
            else
                near_to_btn.setText(getResources().getString(R.string.near_to) + ": " + ApiLocalStore.getInstance(activity).getRestLocName());
        }

        // Clearing the transformation method stops the button's default all-caps styling, so the
        // label keeps the case it was given.
        near_to_btn.setTransformationMethod(null);
        near_to_btn.setOnClickListener((View v) ->
                startActivity(new Intent(getActivity(), ChangeLocationActivity.class))
        );

        // Without arguments, params stays null, the counters stay 0 and the strings stay null.
        // With totalItems at 0, the load-more check size < totalItems is never true, so no page is
        // requested.
        Bundle args = getArguments();
        if (args != null) {
            // The serialized value must be a HashMap of strings, otherwise the cast throws
            // ClassCastException.
            params = (HashMap<String, String>) args.getSerializable("params");
            totalItems = args.getInt("totalItems");
            currentPage = args.getInt("currentPage");
            pageSize = args.getInt("pageSize");
            categoryId = args.getString("categoryID");
            location = args.getString("location");
            devLat = args.getString("devLat");
            devLong = args.getString("devLong");
        }

        // Only the exact code "en" gets the English text. Every other language, for example "fr",
        // gets the Arabic text.
        totalCount.setText(language.equals("en") ? totalItems + " Results found" : totalItems + " العثور على نتائج");

        detailList = new ArrayList<>();


        DetailListActivity getActivity = (DetailListActivity) activity;

        // The list the adapter shows is the one the host activity returns. The rows appended later
        // are added to that same list object.
        detailList = getActivity.getNearMeList();

        adapter = new DetailListAdapter(recycler_view, detailList, getActivity, location, devLat, devLong);

        recycler_view.setAdapter(adapter);

        adapter.setOnLoadMoreListener(() -> {
            // Stops once the list holds totalItems. Each request appends a null placeholder that
            // appendItems later removes.
            if (detailList.size() < totalItems) {
                footerProgressBar.setVisibility(View.VISIBLE);
                // The null row is the loading marker, and appendItems assumes it is the last
                // element when the reply arrives.
                detailList.add(null);
                adapter.notifyItemInserted(detailList.size() - 1);
                // For example, currentPage 2 gives "3". Because setPagination overwrites
                // currentPage with the reply's PageNumber, the next request follows whatever page
                // the server reported.
                int nextPage = currentPage + 1;
                // The test matches the one in fetchBusinesses, so each endpoint gets its own page
                // key. One key is removed from the shared map before each request.
                if (categoryId != null && !categoryId.isEmpty()) {
                    params.put("page_no", "" + nextPage);
                    params.remove("device_type");
                } else {
                    params.put("PageNumber", "" + nextPage);
                    params.remove("notif_type");
                }
                // Without a connection no request is made, and the placeholder and the progress
                // bar added above are cleared again.
                if (((DetailListActivity) activity).hasInternet()) {
                    fetchBusinesses();
                } else {
                    endLoadMore();
                }
            }
        });


    }


    /**
     * The endpoint is picked by the same categoryId test used to name the page key. The "N" flag
     * is passed through unchanged, and the outcome is handled by the callback overrides below.
     */
    public final void fetchBusinesses() {
        if (categoryId != null && !categoryId.isEmpty()) {
            sendRequestSilently("https://www.directory.example/webservice/allbusiness", params, "N");
        } else {
            sendRequestSilently("https://www.directory.example/webservice/business", params, "N");
        }
    }


    /**
     * Needs a non-empty detailList whose last entry is the null marker. On an empty list,
     * remove(-1) throws IndexOutOfBoundsException.
     */
    public final void appendItems(ArrayList<DetailListVO> items) {
        // For example, 20 rows plus the marker give 21 entries; removing the last leaves 20, and
        // notifyItemRemoved(20) points at the marker's old position.
        detailList.remove(detailList.size() - 1);
        adapter.notifyItemRemoved(detailList.size());
        int begin = detailList.size();
        // Inserting at index size is the same as appending, so 10 new rows become positions 20 to
        // 29.
        detailList.addAll(begin, items);
        // The whole list is refreshed after the append, and then the adapter's onLoadFinished is
        // called so a later load-more can run.
        adapter.notifyDataSetChanged();
        adapter.onLoadFinished();
        if (footerProgressBar != null) footerProgressBar.setVisibility(View.GONE);
    }


    /**
     * Used on every path that produces no new rows: no connection, an empty page, a parse failure
     * or an error callback. It hides the footer spinner whether or not the view is still bound.
     */
    private void endLoadMore() {
        adapter.endLoadMore();
        if (footerProgressBar != null) footerProgressBar.setVisibility(View.GONE);
    }


    /**
     * The pageSize parameter shadows the field, so the field is written through this.
     */
    public final void setPagination(int page, int total, int pageSize) {
        currentPage = page;
        totalItems = total;
        this.pageSize = pageSize;
    }


    /**
     * Parses one page of businesses and appends it. Missing optional fields become "", 0 or "0.0".
     * A missing "Address", "LatitudeLongitude" or "categorys", or a missing country field, throws
     * JSONException. That aborts the whole page: the earlier rows of the page are dropped and the
     * placeholder and progress bar are cleared.
     */
    @Override
    public void onJsonResponse(JSONObject json, String respStr, String tag) {
        try {
            // optInt gives 0 for a missing or non-numeric key. A reply without totalBusinessCount
            // sets totalItems to 0, and load-more then stops; a missing PageNumber makes the next
            // request ask for page 1.
            int page = json.optInt("PageNumber");
            int pageSize = json.optInt("paginationSize");
            int total = json.optInt("totalBusinessCount");
            setPagination(page, total, pageSize);
            ArrayList<DetailListVO> allList = new ArrayList<>();
            // A missing "businessList" returns null. The loop is then skipped, allList stays
            // empty, and endLoadMore runs.
            JSONArray business_list = json.optJSONArray("businessList");
            if (business_list != null)
                for (int i = 0; i < business_list.length(); i++) {
                    // Each array element must be a JSON object, otherwise getJSONObject throws and
                    // the whole page is dropped.
                    JSONObject businessObj = business_list.getJSONObject(i);
                    DetailListVO businessVo = new DetailListVO();
                    // Optional fields follow one pattern: has guards the get call, and a missing
                    // key gives 0 for ints or "" for strings. A key that is present but cannot be
                    // converted still throws JSONException.
                    businessVo.setBusinessId(businessObj.has("businessId") ? businessObj.getInt("businessId") : 0);
                    businessVo.setBusinessCode(businessObj.has("businessCode") ? businessObj.getString("businessCode") : "");
                    businessVo.setBusinessName(businessObj.has("businessName") ? businessObj.getString("businessName") : "");
                    businessVo.setBusinessNameAr(businessObj.has("businessNameAr") ? businessObj.getString("businessNameAr") : "");
                    businessVo.setBizGrpNm(businessObj.has("bizGrpNm") ? businessObj.getString("bizGrpNm") : "");
                    businessVo.setBizGrpNmAr(businessObj.has("bizGrpNmAr") ? businessObj.getString("bizGrpNmAr") : "");
                    // The JSON key is spelled "NumberofRatings", and a missing value defaults to
                    // "0" rather than "".
                    businessVo.setNumberOfRatings(businessObj.has("NumberofRatings") ? businessObj.getString("NumberofRatings") : "0");
                    // Without this object the setter is not called, so the business's type stays
                    // unset.
                    if (businessObj.has("crmBizTypLu")) {
                        JSONObject crmBizTypLuObj = businessObj.getJSONObject("crmBizTypLu");
                        CrmBizTypLuVO crmBizTypLuVO = new CrmBizTypLuVO();
                        crmBizTypLuVO.setBizTypId(crmBizTypLuObj.has("bizTypId") ? crmBizTypLuObj.getInt("bizTypId") : 0);
                        crmBizTypLuVO.setBizTypVal(crmBizTypLuObj.has("bizTypVal") ? crmBizTypLuObj.getString("bizTypVal") : "");
                        crmBizTypLuVO.setBizTypValAr(crmBizTypLuObj.has("bizTypValAr") ? crmBizTypLuObj.getString("bizTypValAr") : "");
                        businessVo.setCrmBizTypLuVO(crmBizTypLuVO);
                    }

                    businessVo.setVerificationStatus(businessObj.has("verificationStatus") ? businessObj.getString("verificationStatus") : "");
                    businessVo.setOverallRatings(businessObj.has("OverallRatings") ? businessObj.getString("OverallRatings") : "");


                    // getJSONObject is used without a has check, so every business must carry
                    // "Address". This object is reused further down for the country block.
                    JSONObject addressObj = businessObj.getJSONObject("Address");
                    AddressVO addressVO = new AddressVO();
                    addressVO.setAddrId(addressObj.has("addrId") ? addressObj.getInt("addrId") : 0);

                    if (addressObj.has("crmAddrTypLu")) {
                        JSONObject crmAddrTypLuObj = addressObj.getJSONObject("crmAddrTypLu");
                        CrmAddrTypLuVO crmAddrTypLuVO = new CrmAddrTypLuVO();

                        crmAddrTypLuVO.setAddrTypCd(crmAddrTypLuObj.has("addrTypCd") ? crmAddrTypLuObj.getString("addrTypCd") : "");
                        crmAddrTypLuVO.setAddrTypVal(crmAddrTypLuObj.has("addrTypVal") ? crmAddrTypLuObj.getString("addrTypVal") : "");
                        crmAddrTypLuVO.setAddrTypValAr(crmAddrTypLuObj.has("addrTypValAr") ? crmAddrTypLuObj.getString("addrTypValAr") : "");
                        addressVO.setCrmAddrTypLuVO(crmAddrTypLuVO);
                    }

                    if (addressObj.has("crmWayNumMst")) {
                        JSONObject crmWayNumMstObj = addressObj.getJSONObject("crmWayNumMst");
                        CrmWayNumMstVO crmWayNumMstVO = new CrmWayNumMstVO();
                        crmWayNumMstVO.setWayNm(crmWayNumMstObj.has("wayNm") ? crmWayNumMstObj.getString("wayNm") : "");
                        crmWayNumMstVO.setWayNmAr(crmWayNumMstObj.has("wayNmAr") ? crmWayNumMstObj.getString("wayNmAr") : "");
                        crmWayNumMstVO.setWayNumId(crmWayNumMstObj.has("wayNumId") ? crmWayNumMstObj.getString("wayNumId") : "");
                        addressVO.setCrmWayNumMstVO(crmWayNumMstVO);
                    }

                    addressVO.setOffcNum(addressObj.has("offcNum") ? addressObj.getString("offcNum") : "");
                    addressVO.setOffcNumAr(addressObj.has("offcNumAr") ? addressObj.getString("offcNumAr") : "");
                    addressVO.setBldngNm(addressObj.has("bldngNm") ? addressObj.getString("bldngNm") : "");
                    addressVO.setBuldngNum(addressObj.has("buldngNum") ? addressObj.getString("buldngNum") : "");
                    addressVO.setLndmrkNm(addressObj.has("lndmrkNm") ? addressObj.getString("lndmrkNm") : "");
                    addressVO.setPstlCd(addressObj.has("pstlCd") ? addressObj.getString("pstlCd") : "");
                    addressVO.setPoBox(addressObj.has("poBox") ? addressObj.getString("poBox") : "");
                    addressVO.setBldngNmAr(addressObj.has("bldngNmAr") ? addressObj.getString("bldngNmAr") : "");
                    addressVO.setLndmrkNmAr(addressObj.has("lndmrkNmAr") ? addressObj.getString("lndmrkNmAr") : "");
                    addressVO.setStrtNm(addressObj.has("strtNm") ? addressObj.getString("strtNm") : "");
                    addressVO.setStrtNmAr(addressObj.has("strtNmAr") ? addressObj.getString("strtNmAr") : "");
                    addressVO.setLocation(addressObj.has("location") ? addressObj.getString("location") : "");
                    addressVO.setLocationAr(addressObj.has("locationAr") ? addressObj.getString("locationAr") : "");
                    addressVO.setFloorNo(addressObj.has("floorNo") ? addressObj.getString("floorNo") : "");
                    addressVO.setFloorNoAr(addressObj.has("floorNoAr") ? addressObj.getString("floorNoAr") : "");
                    addressVO.setWingNo(addressObj.has("wingNo") ? addressObj.getString("wingNo") : "");
                    addressVO.setWingNoAr(addressObj.has("wingNoAr") ? addressObj.getString("wingNoAr") : "");
                    addressVO.setAreaId(addressObj.has("areaId") ? addressObj.getInt("areaId") : 0);
                    addressVO.setAreaNm(addressObj.has("areaNm") ? addressObj.getString("areaNm") : "");
                    addressVO.setAreaNmAr(addressObj.has("areaNmAr") ? addressObj.getString("areaNmAr") : "");
                    addressVO.setGvrntNm(addressObj.has("gvrntNm") ? addressObj.getString("gvrntNm") : "");
                    addressVO.setGvrntNmAr(addressObj.has("gvrntNmAr") ? addressObj.getString("gvrntNmAr") : "");

                    // Each image array is copied only when it is present and non-empty. An empty
                    // array leaves the matching setter uncalled.
                    if (businessObj.has("Image")) {
                        JSONObject imageObj = businessObj.getJSONObject("Image");
                        ImageVO imageVO = new ImageVO();

                        if (imageObj.has("BusinessLogo")) {
                            JSONArray ar = imageObj.getJSONArray("BusinessLogo");
                            if (ar.length() > 0)
                                imageVO.setBusinessLogo(Utils.jsonArrayToList(ar));
                        }
                        if (imageObj.has("BusinessQRCode")) {
                            JSONArray ar = imageObj.getJSONArray("BusinessQRCode");
                            if (ar.length() > 0)
                                imageVO.setBusinessQRCode(Utils.jsonArrayToList(ar));
                        }
                        if (imageObj.has("CompanyBrochure")) {
                            JSONArray ar = imageObj.getJSONArray("CompanyBrochure");
                            if (ar.length() > 0)
                                imageVO.setBrochures(Utils.jsonArrayToList(ar));
                        }
                        if (imageObj.has("Facebook")) {
                            JSONArray ar = imageObj.getJSONArray("Facebook");
                            if (ar.length() > 0)
                                imageVO.setFacebook(Utils.jsonArrayToList(ar));
                        }
                        if (imageObj.has("Instagram")) {
                            JSONArray ar = imageObj.getJSONArray("Instagram");
                            if (ar.length() > 0)
                                imageVO.setInstagram(Utils.jsonArrayToList(ar));
                        }
                        if (imageObj.has("MenuCard")) {
                            JSONArray ar = imageObj.getJSONArray("MenuCard");
                            if (ar.length() > 0)
                                imageVO.setMenuCard(Utils.jsonArrayToList(ar));
                        }
                        if (imageObj.has("orgImage")) {
                            JSONArray ar = imageObj.getJSONArray("orgImage");
                            if (ar.length() > 0)
                                imageVO.setImages(Utils.jsonArrayToList(ar));
                        }
                        if (imageObj.has("Twitter")) {
                            JSONArray ar = imageObj.getJSONArray("Twitter");
                            if (ar.length() > 0)
                                imageVO.setTwitter(Utils.jsonArrayToList(ar));
                        }
                        // Each YouTube string is checked against both rules, and later strings
                        // overwrite earlier ones. For "…watch?v=x", only the watch URL is set;
                        // "…/x" sets only the short URL; "…/embed?x=1" sets both.
                        if (imageObj.has("Youtube")) {
                            JSONArray ar = imageObj.getJSONArray("Youtube");
                            if (ar.length() > 0)
                                for (String s : Utils.jsonArrayToList(ar)) {
                                    if (s.contains("=")) {
                                        imageVO.setYoutubeWatchUrl(s);
                                    }
                                    if (!s.contains("watch"))
                                        imageVO.setYoutubeShortUrl(s);
                                }
                        }
                        businessVo.setImageVO(imageVO);
                    }

                    // Keywords are de-duplicated by keywordId, and the first occurrence of each id
                    // wins. Entries without a keywordId all share "", so only the first of them is
                    // kept.
                    if (businessObj.has("keywords")) {
                        JSONArray keywordArray = businessObj.getJSONArray("keywords");
                        ArrayList<KeywordsVO> keywordsList = new ArrayList<>();
                        ArrayList<String> unikWordsId = new ArrayList<>();
                        for (int j = 0; keywordArray.length() > j; j++) {
                            JSONObject keywordObj = keywordArray.getJSONObject(j);
                            KeywordsVO keywordsVO = new KeywordsVO();
                            keywordsVO.setKeywordId(keywordObj.has("keywordId") ? keywordObj.getString("keywordId") : "");
                            keywordsVO.setKeywordNm(keywordObj.has("keywordNm") ? keywordObj.getString("keywordNm") : "");
                            keywordsVO.setKeywordNmBl(keywordObj.has("keywordNmBl") ? keywordObj.getString("keywordNmBl") : "");

                            if (!unikWordsId.contains(keywordObj.has("keywordId") ? keywordObj.getString("keywordId") : "")) {
                                keywordsList.add(keywordsVO);
                                unikWordsId.add(keywordObj.has("keywordId") ? keywordObj.getString("keywordId") : "");
                            }
                        }
                        businessVo.setKeywords(keywordsList);
                    }


                    // The country object itself is optional, but when it is present, its three
                    // fields are read with plain getString and must all exist.
                    if (addressObj.has("crmCntryMst")) {
                        JSONObject crmCntryMstObj = addressObj.getJSONObject("crmCntryMst");
                        CrmCntryMstVO crmCntryMstVO = new CrmCntryMstVO();
                        crmCntryMstVO.setCntryId(crmCntryMstObj.getString("cntryId"));
                        crmCntryMstVO.setCntryNm(crmCntryMstObj.getString("cntryNm"));
                        crmCntryMstVO.setCntryNmAr(crmCntryMstObj.getString("cntryNmAr"));
                        addressVO.setCrmCntryMstVO(crmCntryMstVO);
                    }

                    businessVo.setAddressVO(addressVO);

                    // "LatitudeLongitude" is required. Missing coordinates inside it default to
                    // "0.0", and the values are kept as strings.
                    JSONObject locationObj = businessObj.getJSONObject("LatitudeLongitude");
                    LatitudeLongitudeVO latitudeLongitudeVO = new LatitudeLongitudeVO();
                    latitudeLongitudeVO.setLongitude(locationObj.has("lngtd") ? locationObj.getString("lngtd") : "0.0");
                    latitudeLongitudeVO.setLatitude(locationObj.has("lttde") ? locationObj.getString("lttde") : "0.0");
                    businessVo.setLatitudeLongitudeVO(latitudeLongitudeVO);

                    businessVo.setContactEmail(businessObj.has("ContactEmail") ? businessObj.getString("ContactEmail") : "");
                    businessVo.setContactWebsite(businessObj.has("ContactWebsite") ? businessObj.getString("ContactWebsite") : "");
                    businessVo.setContactTelephoneNumber(businessObj.has("ContactTelephoneNumber") ? businessObj.getString("ContactTelephoneNumber") : "");
                    businessVo.setContactFaxNumber(businessObj.has("ContactFaxNumber") ? businessObj.getString("ContactFaxNumber") : "");
                    businessVo.setContactMobileNumber(businessObj.has("ContactMobileNumber") ? businessObj.getString("ContactMobileNumber") : "");

                    // An optional second location block, separate from the address and the
                    // coordinates above. Its missing fields become "".
                    if (businessObj.has("Location")) {
                        JSONObject locaationObj = businessObj.getJSONObject("Location");
                        LocationDetailVo locationDetailVo = new LocationDetailVo();
                        locationDetailVo.setLocation(locaationObj.has("location") ? locaationObj.getString("location") : "");
                        locationDetailVo.setLocationAr(locaationObj.has("locationAr") ? locaationObj.getString("locationAr") : "");
                        locationDetailVo.setLoctnLatd(locaationObj.has("loctnLatd") ? locaationObj.getString("loctnLatd") : "");
                        locationDetailVo.setLoctnLongtd(locaationObj.has("loctnLongtd") ? locaationObj.getString("loctnLongtd") : "");
                        businessVo.setLocationDetailVo(locationDetailVo);
                    }


                    // "categorys" is required. An empty array gives an empty category list rather
                    // than leaving the categories unset.
                    JSONArray categorysArray = businessObj.getJSONArray("categorys");

                    ArrayList<CategoryVO> categoryList = new ArrayList<>();
                    for (int j = 0; categorysArray.length() > j; j++) {
                        JSONObject categoryObj = categorysArray.getJSONObject(j);
                        CategoryVO categoryVO = new CategoryVO();
                        categoryVO.setCategoryId(categoryObj.has("categoryId") ? categoryObj.getString("categoryId") : "");
                        categoryVO.setCategoryNm(categoryObj.has("categoryNm") ? categoryObj.getString("categoryNm") : "");
                        categoryVO.setCategoryNmBl(categoryObj.has("categoryNmBl") ? categoryObj.getString("categoryNmBl") : "");

                        categoryVO.setIsMembership(categoryObj.has("isMembership") ? categoryObj.getString("isMembership") : "");
                        categoryList.add(categoryVO);
                    }
                    businessVo.setCategories(categoryList);


                    businessVo.setIsPaidMember(businessObj.has("isPaidMember") ? businessObj.getString("isPaidMember") : "");
                    businessVo.setShowImages(businessObj.has("showImages") ? businessObj.getString("showImages") : "");
                    businessVo.setBusinessSource(businessObj.has("businessSource") ? businessObj.getString("businessSource") : "");


                    if (businessObj.has("crmBizCntctPrsnMst")) {
                        JSONObject crmBizCntctPrsnMstObj = businessObj.getJSONObject("crmBizCntctPrsnMst");
                        CrmBizCntctPrsnMstVO crmBizCntctPrsnMstVO = new CrmBizCntctPrsnMstVO();
                        // Each contact-person field is filled from its own key.
                        crmBizCntctPrsnMstVO.setFstNm(crmBizCntctPrsnMstObj.has("fstNm") ? crmBizCntctPrsnMstObj.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.setFstNm(crmBizCntctPrsnMstObj.has("fstNm") ? crmBizCntctPrsnMstObj.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.setMdlNm(crmBizCntctPrsnMstObj.has("mdlNm") ? crmBizCntctPrsnMstObj.getString("mdlNm") : "");
                        crmBizCntctPrsnMstVO.setLstNm(crmBizCntctPrsnMstObj.has("lstNm") ? crmBizCntctPrsnMstObj.getString("lstNm") : "");
                        crmBizCntctPrsnMstVO.setFstNmAr(crmBizCntctPrsnMstObj.has("fstNmAr") ? crmBizCntctPrsnMstObj.getString("fstNmAr") : "");
                        crmBizCntctPrsnMstVO.setMdlNmAr(crmBizCntctPrsnMstObj.has("mdlNmAr") ? crmBizCntctPrsnMstObj.getString("mdlNmAr") : "");
                        crmBizCntctPrsnMstVO.setLstNmAr(crmBizCntctPrsnMstObj.has("lstNmAr") ? crmBizCntctPrsnMstObj.getString("lstNmAr") : "");
                        crmBizCntctPrsnMstVO.setEmail(crmBizCntctPrsnMstObj.has("email") ? crmBizCntctPrsnMstObj.getString("email") : "");
                        crmBizCntctPrsnMstVO.setMobileNum(crmBizCntctPrsnMstObj.has("mobileNum") ? crmBizCntctPrsnMstObj.getString("mobileNum") : "");
                        crmBizCntctPrsnMstVO.setDsgntn(crmBizCntctPrsnMstObj.has("dsgntn") ? crmBizCntctPrsnMstObj.getString("dsgntn") : "");
                        crmBizCntctPrsnMstVO.setDsgntnAr(crmBizCntctPrsnMstObj.has("dsgntnAr") ? crmBizCntctPrsnMstObj.getString("dsgntnAr") : "");
                        crmBizCntctPrsnMstVO.setPersonId(crmBizCntctPrsnMstObj.has("personId") ? crmBizCntctPrsnMstObj.getString("personId") : "");
                        crmBizCntctPrsnMstVO.setTitle(crmBizCntctPrsnMstObj.has("title") ? crmBizCntctPrsnMstObj.getString("title") : "");
                        businessVo.setCrmBizCntctPrsnMstVO(crmBizCntctPrsnMstVO);
                    }

                    // bizGrade is read as an int. tieup_type_id below defaults to 0 in the same
                    // way.
                    businessVo.setBizGrade(businessObj.has("bizGrade") ? businessObj.getInt("bizGrade") : 0);
                    // The tie-up flag is false when the key is absent or equals "N" in any case,
                    // for example "n". Any other value, such as "Y" or "", makes it true.
                    businessVo.setTieUp(businessObj.has("is_tieup") && !businessObj.getString("is_tieup").equalsIgnoreCase("N"));
                    businessVo.setTieUpTypeId(businessObj.has("tieup_type_id") ? businessObj.getInt("tieup_type_id") : 0);

                    allList.add(businessVo);
                }

            // An empty page removes the null placeholder and ends the loading state.
            if (allList.size() > 0) {
                // The parsed rows replace the loading marker at the end of the list.
                appendItems(allList);
            } else {
                endLoadMore();
            }
        } catch (JSONException e) {
            // Any JSONException, from any business, discards the rows already parsed for this
            // page. Only the loading state is cleared.
            e.printStackTrace();
            endLoadMore();
        }
    }


    @Override
    public void onResponse2(String message, String tag) {
        // This callback only ends the loading state; its message is not shown.
        endLoadMore();

    }

    @Override
    public void onError2(Throwable throwable, String tag) {
        // An error ends the loading state, and no retry is made. The next load-more request sends
        // the page number held in currentPage again.
        endLoadMore();

    }
}
