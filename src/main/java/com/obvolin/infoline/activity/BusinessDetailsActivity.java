/*
 * Shows one directory business in a two-tab pager, Details then Reviews, and builds that pager
 * only after the business web request answers. onCreate reads the business code, name, location,
 * device coordinates and notification flag from the launching intent and sends them through
 * getBusinessParams. onJsonResponse turns the "businessList" reply into one BussinessListVO,
 * stores it with setBusiness and calls setupTabs. A handler then waits one second and, when
 * notifType is "No", logs the business through a request that first waits for a Firebase
 * instance-ID token. Selecting the second page asks the ReviewFragment to fetch ratings, and a
 * "get_notification" reply marks matching notifications for this business.
 */
package com.obvolin.infoline.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvolin.infoline.R;
import com.obvolin.infoline.adapters.ViewPagerAdapter;
import com.obvolin.infoline.customview.CustomViewPager;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.DetailFragment;
import com.obvolin.infoline.fragments.ReviewFragment;
import com.obvolin.infoline.models.AddressVO;
import com.obvolin.infoline.models.AllBizCustMstlsVO;
import com.obvolin.infoline.models.BussinessListVO;
import com.obvolin.infoline.models.CalenderVO;
import com.obvolin.infoline.models.CategoryVO;
import com.obvolin.infoline.models.CrmAddrTypLuVO;
import com.obvolin.infoline.models.CrmBizCntctPrsnMstVO;
import com.obvolin.infoline.models.CrmBizTypLuVO;
import com.obvolin.infoline.models.CrmCntryMstVO;
import com.obvolin.infoline.models.CrmTitleLuVO;
import com.obvolin.infoline.models.CrmWayNumMstVO;
import com.obvolin.infoline.models.GetAllNotificationsVO;
import com.obvolin.infoline.models.ImageVO;
import com.obvolin.infoline.models.KeywordsVO;
import com.obvolin.infoline.models.LatitudeLongitudeVO;
import com.obvolin.infoline.models.LocationDetailVo;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsed business for the whole screen and exposes it through getBusiness. The tab
 * fragments are created only in setupViewPager, after the reply has been parsed.
 */
public class BusinessDetailsActivity extends BaseActivity {

    @BindView(R.id.tabs)
    public TabLayout tabLayout;

    @BindView(R.id.viewpager)
    public CustomViewPager viewpager;

    /**
     * Filled from the launching intent's extras in onCreate. All but notifType go into the
     * business request, and each stays null when the intent has no extras or lacks that key.
     */
    public String businessName, location, devLatitude, devLongitude, businessCode, notifType;

    /**
     * Holds the pending one-second log task. It is replaced on each business reply after its
     * earlier callbacks are removed.
     */
    public Handler handler;

    /**
     * Starts as a blank object so getBusiness has something to return before the reply arrives;
     * setBusiness later replaces it with the parsed result.
     */
    public BussinessListVO business = new BussinessListVO();

    /**
     * Returns the blank default until onJsonResponse has stored the parsed business.
     */
    public BussinessListVO getBusiness() {
        return business;
    }

    /**
     * The delayed log task compares this value to "No" and "Yes" ignoring case, while the
     * notification branch compares it to exactly "Yes".
     */
    public String getNotifType() {
        return notifType;
    }

    /**
     * These are the query parameters for the business request. Paging is fixed to the first page
     * of 10 results, and no category filter is applied. The "languageCode" value comes from the
     * inherited language field, which setupTabs and setupViewPager compare to "ar" and "en". The
     * request always sends notif_type "1", whatever notifType holds.
     */
    public final HashMap<String, String> getBusinessParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessCode", businessCode);
        params.put("businessName", businessName);
        params.put("location", location);
        params.put("devLoctnLatd", devLatitude);
        params.put("devLoctnLongtd", devLongitude);
        params.put("categoryKeyword", "");
        params.put("PageNumber", "1");
        params.put("paginationSize", "10");
        params.put("languageCode", language);
        params.put("notif_type", "1");

        return params;
    }

    /**
     * onJsonResponse calls this before setupTabs, so the business is in place by the time the
     * pager and its fragments are created.
     */
    public void setBusiness(BussinessListVO business) {
        this.business = business;
    }

    /**
     * Returns the bound pager, which stays null until ButterKnife.bind has run in onCreate.
     */
    public CustomViewPager getViewPager() {
        return viewpager;
    }

    /**
     * Order matters here: layout, then view binding, then extras, then the request, because
     * getBusinessParams reads the fields filled from the extras.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_detail);
        // Binding must follow setContentView because it looks up the tabs and the pager in the
        // inflated layout. Without it, the listener call below would hit a null viewpager.
        ButterKnife.bind(this);

        // The extra keys keep their own spellings ("bussinessCode", "bussinesName", "NotifType").
        // A sender must use exactly these strings, or the matching fields stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            businessCode = extras.getString("bussinessCode");
            businessName = extras.getString("bussinesName");
            location = extras.getString("location");
            devLatitude = extras.getString("devLat");
            devLongitude = extras.getString("devLong");
            notifType = extras.getString("NotifType");
        }

        // Without a connection no request is sent, so onJsonResponse never runs and the pager
        // never gets an adapter or tabs.
        if (hasInternet()) {
            sendRequestWithProgress("https://www.directory.example/webservice/business", getBusinessParams(), "business");
        }

        // The listener is added before any adapter exists. It only reacts to page changes, which
        // can happen once setupTabs has attached the adapter.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the ReviewFragment because setupViewPager adds DetailFragment
                // first and ReviewFragment second. Changing that order would make the cast below
                // fail.
                if (position == 1) {
                    // The tag is built as "android:switcher:<pager id>:<position>", the naming
                    // androidx FragmentPagerAdapter gives its fragments. If no fragment is
                    // attached under that tag, the lookup gives null and no ratings are fetched.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewpager.getCurrentItem());
                    if (viewpager.getCurrentItem() == 1 && fragment != null) {
                        ((ReviewFragment) fragment).fetchRatings();
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the fixed screen name "BusinessDetails Page" on every resume, including a return
        // from another screen, not only on first launch.
        Utils.trackScreen((DaleelApplication) getApplication(), this, "BusinessDetails Page");

    }

    /**
     * Called only from the delayed task in onJsonResponse, when notifType is "No". The request is
     * sent inside the success listener of the asynchronous instance-ID lookup, so nothing is
     * logged if that lookup fails. Both names come from the parsed business, while businessCode is
     * still the intent's value.
     */
    public final void logBusinessNotification(String businessName_en, String businessName_ar) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("language", language);
            // The device token is the current Firebase instance-ID token, and device_type is the
            // fixed "1" on every request from this method.
            params.put("device_token", instanceIdResult.getToken());
            params.put("device_type", "1");
            params.put("crm_business_id", businessCode);
            params.put("business_name_en", businessName_en);
            params.put("business_name_ar", businessName_ar);
            // No branch of onJsonResponse matches "notification_business", so a reply of that type
            // goes through the method without effect here.
            sendRequestDismissingOnError("https://www.directory.example/webservice/log_notifcation_business", params, "notification_business");

        });
    }

    /**
     * Dispatches on requestType, compared ignoring case. A JSONException, for example from a
     * missing required key, ends parsing at that point and is only printed. For a business reply
     * this means setBusiness, setupTabs and the log task are all skipped.
     */
    @Override
    public void onJsonResponse(JSONObject response, String message, String requestType) {
        try {
            if (requestType.equalsIgnoreCase("business")) {
                // A reply without "businessList" throws here and leaves the screen without tabs.
                JSONArray array = response.getJSONArray("businessList");
                // One listVO is created outside the loop, so every array element writes into the
                // same object. With several elements, each scalar field ends with the last
                // element's value. A nested part such as keywords keeps an earlier element's value
                // when a later element lacks that key. With an empty array, the blank listVO is
                // still stored and the tabs are built.
                BussinessListVO listVO = new BussinessListVO();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject j_data = array.getJSONObject(i);
                    // Optional keys fall back to defaults: "0" for this id, "" for text and 0 for
                    // numbers. The same pattern repeats through the parse.
                    listVO.setBusinessId(j_data.has("businessId") ? j_data.getString("businessId") : "0");
                    listVO.setBusinessCode(j_data.has("businessCode") ? j_data.getString("businessCode") : "");
                    listVO.setBusinessName(j_data.has("businessName") ? j_data.getString("businessName") : "");
                    listVO.setBusinessNameAr(j_data.has("businessNameAr") ? j_data.getString("businessNameAr") : "");
                    listVO.setBizGrpNm(j_data.has("bizGrpNm") ? j_data.getString("bizGrpNm") : "");
                    listVO.setBizGrpNmAr(j_data.has("bizGrpNmAr") ? j_data.getString("bizGrpNmAr") : "");
                    listVO.setBusinessDesc(j_data.has("businessDesc") ? j_data.getString("businessDesc") : "");
                    listVO.setBusinessDescAr(j_data.has("businessDescAr") ? j_data.getString("businessDescAr") : "");
                    // crmBizTypLu is optional. When it is absent, listVO keeps whatever business
                    // type it already had, which is none for the first element.
                    if (j_data.has("crmBizTypLu")) {
                        JSONObject crmBizTypJsonObject = j_data.getJSONObject("crmBizTypLu");
                        CrmBizTypLuVO crmBizTypLuVO = new CrmBizTypLuVO();
                        crmBizTypLuVO.setBizTypId(crmBizTypJsonObject.has("bizTypId") ? crmBizTypJsonObject.getInt("bizTypId") : 0);
                        crmBizTypLuVO.setBizTypVal(crmBizTypJsonObject.has("bizTypVal") ? crmBizTypJsonObject.getString("bizTypVal") : "");
                        crmBizTypLuVO.setBizTypValAr(crmBizTypJsonObject.has("bizTypValAr") ? crmBizTypJsonObject.getString("bizTypValAr") : "");
                        listVO.setCrmBizTypLuVO(crmBizTypLuVO);
                    }
                    listVO.setVerificationStatus(j_data.has("verificationStatus") ? j_data.getString("verificationStatus") : "");
                    // JSONObject keys are case-sensitive, so "OverallRatings" and
                    // "NumberofRatings" must match the reply exactly. getInt accepts a numeric
                    // string such as "12", but a non-numeric value throws and aborts the parse.
                    listVO.setOverallRatings(j_data.has("OverallRatings") ? j_data.getString("OverallRatings") : "");
                    listVO.setNumberOfRatings(j_data.has("NumberofRatings") ? j_data.getInt("NumberofRatings") : 0);

                    // Unlike most keys, "Address" is required: an element without it throws a
                    // JSONException and aborts the whole parse.
                    JSONObject crmAddrJsonObject = j_data.getJSONObject("Address");
                    AddressVO addressVO = new AddressVO();
                    addressVO.setAddrId(crmAddrJsonObject.has("addrId") ? crmAddrJsonObject.getInt("addrId") : 0);
                    if (crmAddrJsonObject.has("crmAddrTypLu")) {
                        JSONObject jsonObject = crmAddrJsonObject.getJSONObject("crmAddrTypLu");
                        CrmAddrTypLuVO crmAddrTypLuVO = new CrmAddrTypLuVO();
                        crmAddrTypLuVO.setAddrTypCd(jsonObject.has("addrTypCd") ? jsonObject.getString("addrTypCd") : "");
                        crmAddrTypLuVO.setAddrTypVal(jsonObject.has("addrTypVal") ? jsonObject.getString("addrTypVal") : "");
                        crmAddrTypLuVO.setAddrTypValAr(jsonObject.has("addrTypValAr") ? jsonObject.getString("addrTypValAr") : "");
                        addressVO.setCrmAddrTypLuVO(crmAddrTypLuVO);
                    }

                    if (crmAddrJsonObject.has("crmWayNumMst")) {
                        JSONObject jsonObject = crmAddrJsonObject.getJSONObject("crmWayNumMst");
                        CrmWayNumMstVO crmWayNumMstVO = new CrmWayNumMstVO();
                        crmWayNumMstVO.setWayNm(jsonObject.has("wayNm") ? jsonObject.getString("wayNm") : "");
                        crmWayNumMstVO.setWayNmAr(jsonObject.has("wayNmAr") ? jsonObject.getString("wayNmAr") : "");
                        crmWayNumMstVO.setWayNumId(jsonObject.has("wayNumId") ? jsonObject.getString("wayNumId") : "");
                        addressVO.setCrmWayNumMstVO(crmWayNumMstVO);
                    }
                    addressVO.setOffcNum(crmAddrJsonObject.has("offcNum") ? crmAddrJsonObject.getString("offcNum") : "");
                    addressVO.setOffcNumAr(crmAddrJsonObject.has("offcNumAr") ? crmAddrJsonObject.getString("offcNumAr") : "");
                    addressVO.setBldngNm(crmAddrJsonObject.has("bldngNm") ? crmAddrJsonObject.getString("bldngNm") : "");
                    addressVO.setBuldngNum(crmAddrJsonObject.has("buldngNum") ? crmAddrJsonObject.getString("buldngNum") : "");
                    addressVO.setLndmrkNm(crmAddrJsonObject.has("lndmrkNm") ? crmAddrJsonObject.getString("lndmrkNm") : "");
                    addressVO.setPstlCd(crmAddrJsonObject.has("pstlCd") ? crmAddrJsonObject.getString("pstlCd") : "");
                    addressVO.setPoBox(crmAddrJsonObject.has("poBox") ? crmAddrJsonObject.getString("poBox") : "");
                    addressVO.setBldngNmAr(crmAddrJsonObject.has("bldngNmAr") ? crmAddrJsonObject.getString("bldngNmAr") : "");
                    addressVO.setLndmrkNmAr(crmAddrJsonObject.has("lndmrkNmAr") ? crmAddrJsonObject.getString("lndmrkNmAr") : "");
                    addressVO.setStrtNm(crmAddrJsonObject.has("strtNm") ? crmAddrJsonObject.getString("strtNm") : "");
                    addressVO.setStrtNmAr(crmAddrJsonObject.has("strtNmAr") ? crmAddrJsonObject.getString("strtNmAr") : "");
                    addressVO.setLocation(crmAddrJsonObject.has("location") ? crmAddrJsonObject.getString("location") : "");
                    addressVO.setLocationAr(crmAddrJsonObject.has("locationAr") ? crmAddrJsonObject.getString("locationAr") : "");
                    addressVO.setFloorNo(crmAddrJsonObject.has("floorNo") ? crmAddrJsonObject.getString("floorNo") : "");
                    addressVO.setFloorNoAr(crmAddrJsonObject.has("floorNoAr") ? crmAddrJsonObject.getString("floorNoAr") : "");
                    addressVO.setWingNo(crmAddrJsonObject.has("wingNo") ? crmAddrJsonObject.getString("wingNo") : "");
                    addressVO.setWingNoAr(crmAddrJsonObject.has("wingNoAr") ? crmAddrJsonObject.getString("wingNoAr") : "");
                    // areaId goes through getInt, so non-numeric text under that key throws and
                    // aborts the parse.
                    addressVO.setAreaId(crmAddrJsonObject.has("areaId") ? crmAddrJsonObject.getInt("areaId") : 0);
                    addressVO.setAreaNm(crmAddrJsonObject.has("areaNm") ? crmAddrJsonObject.getString("areaNm") : "");
                    addressVO.setAreaNmAr(crmAddrJsonObject.has("areaNmAr") ? crmAddrJsonObject.getString("areaNmAr") : "");
                    addressVO.setGvrntNm(crmAddrJsonObject.has("gvrntNm") ? crmAddrJsonObject.getString("gvrntNm") : "");
                    addressVO.setGvrntNmAr(crmAddrJsonObject.has("gvrntNmAr") ? crmAddrJsonObject.getString("gvrntNmAr") : "");

                    // The country object is optional, but once it is present its three keys are
                    // read without fallback, and each must exist.
                    if (crmAddrJsonObject.has("crmCntryMst")) {
                        JSONObject jsonObject = crmAddrJsonObject.getJSONObject("crmCntryMst");
                        CrmCntryMstVO crmCntryMstVO = new CrmCntryMstVO();
                        crmCntryMstVO.setCntryId(jsonObject.getString("cntryId"));
                        crmCntryMstVO.setCntryNm(jsonObject.getString("cntryNm"));
                        crmCntryMstVO.setCntryNmAr(jsonObject.getString("cntryNmAr"));
                        addressVO.setCrmCntryMstVO(crmCntryMstVO);
                    }

                    listVO.setAddressVO(addressVO);

                    // LatitudeLongitude is also required. Inside it, a missing coordinate defaults
                    // to the string "0.0" rather than the "" used elsewhere.
                    JSONObject LatitudeLongitude = j_data.getJSONObject("LatitudeLongitude");
                    LatitudeLongitudeVO latitudeLongitudeVO = new LatitudeLongitudeVO();
                    latitudeLongitudeVO.setLongitude(LatitudeLongitude.has("lngtd") ? LatitudeLongitude.getString("lngtd") : "0.0");
                    latitudeLongitudeVO.setLatitude(LatitudeLongitude.has("lttde") ? LatitudeLongitude.getString("lttde") : "0.0");
                    listVO.setLatitudeLongitudeVO(latitudeLongitudeVO);

                    // AllBizCustMstls is an array of objects whose values are themselves objects
                    // under arbitrary keys. Each inner object becomes one AllBizCustMstlsVO, in
                    // the order keys() yields them, and the key names are dropped. For example,
                    // [{"a":{...},"b":{...}},{}] gives two entries, and the empty object adds
                    // none.
                    if (j_data.has("AllBizCustMstls")) {
                        JSONArray j_AllBizCustMstlsArray = j_data.getJSONArray("AllBizCustMstls");
                        ArrayList<AllBizCustMstlsVO> allBizCustMstlsList = new ArrayList<>();
                        for (int k = 0; j_AllBizCustMstlsArray.length() > k; k++) {
                            JSONObject j_AllBizCustMstls = j_AllBizCustMstlsArray.getJSONObject(k);
                            if (j_AllBizCustMstls.length() > 0) {
                                Iterator<String> iterator = j_AllBizCustMstls.keys();
                                while (iterator.hasNext()) {
                                    String currentKey = iterator.next();
                                    // getJSONObject throws if a value under one of these keys is
                                    // not an object, which aborts the whole parse.
                                    JSONObject currentObject = j_AllBizCustMstls.getJSONObject(currentKey);
                                    AllBizCustMstlsVO allBizCustMstlsVO = new AllBizCustMstlsVO();
                                    allBizCustMstlsVO.setBizCd(currentObject.has("bizCd") ? currentObject.getString("bizCd") : "");
                                    allBizCustMstlsVO.setBizId(currentObject.has("bizId") ? currentObject.getString("bizId") : "");
                                    allBizCustMstlsVO.setBizNm(currentObject.has("bizNm") ? currentObject.getString("bizNm") : "");
                                    allBizCustMstlsVO.setBizNmAr(currentObject.has("bizNmAr") ? currentObject.getString("bizNmAr") : "");
                                    allBizCustMstlsVO.setBldngNm(currentObject.has("bldngNm") ? currentObject.getString("bldngNm") : "");
                                    allBizCustMstlsVO.setBldngNmAr(currentObject.has("bldngNmAr") ? currentObject.getString("bldngNmAr") : "");
                                    allBizCustMstlsVO.setLndmrkNm(currentObject.has("lndmrkNm") ? currentObject.getString("lndmrkNm") : "");
                                    allBizCustMstlsVO.setLndmrkNmAr(currentObject.has("lndmrkNmAr") ? currentObject.getString("lndmrkNmAr") : "");
                                    allBizCustMstlsVO.setLocation(currentObject.has("location") ? currentObject.getString("location") : "");
                                    allBizCustMstlsVO.setLocationAr(currentObject.has("locationAr") ? currentObject.getString("locationAr") : "");
                                    allBizCustMstlsVO.setParentBizCd(currentObject.has("parentBizCd") ? currentObject.getString("parentBizCd") : "");
                                    allBizCustMstlsVO.setParentBizId(currentObject.has("parentBizId") ? currentObject.getString("parentBizId") : "");
                                    allBizCustMstlsList.add(allBizCustMstlsVO);
                                }
                            }
                        }
                        listVO.setAllBizCustMstls(allBizCustMstlsList);
                    }

                    listVO.setContactEmail(j_data.has("ContactEmail") ? j_data.getString("ContactEmail") : "");
                    listVO.setContactWebsite(j_data.has("ContactWebsite") ? j_data.getString("ContactWebsite") : "");
                    listVO.setContactTelephoneNumber(j_data.has("ContactTelephoneNumber") ? j_data.getString("ContactTelephoneNumber") : "");
                    listVO.setContactFaxNumber(j_data.has("ContactFaxNumber") ? j_data.getString("ContactFaxNumber") : "");
                    listVO.setContactMobileNumber(j_data.has("ContactMobileNumber") ? j_data.getString("ContactMobileNumber") : "");
                    listVO.setContactTollFreeNumber(j_data.has("ContactTollFreeNumber") ? j_data.getString("ContactTollFreeNumber") : "");
                    listVO.setWhatsapp(j_data.has("whatsapp") ? j_data.getString("whatsapp") : "");

                    // Each image group is stored only when its array is non-empty; an empty or
                    // missing group leaves that ImageVO list unset. The ImageVO is replaced as a
                    // whole, so a later element without "Image" keeps the earlier one.
                    if (j_data.has("Image")) {
                        JSONObject j_Image = j_data.getJSONObject("Image");
                        ImageVO imageVO = new ImageVO();
                        if (j_Image.has("BusinessLogo")) {
                            JSONArray imageArray = j_Image.getJSONArray("BusinessLogo");
                            if (imageArray.length() > 0) {
                                imageVO.setBusinessLogo(Utils.jsonArrayToList(imageArray));
                            }
                        }
                        if (j_Image.has("BusinessQRCode")) {
                            JSONArray imageArray = j_Image.getJSONArray("BusinessQRCode");
                            if (imageArray.length() > 0) {
                                imageVO.setBusinessQRCode(Utils.jsonArrayToList(imageArray));
                            }
                        }

                        // CompanyBrochure is stored through setBrochures and orgImage through
                        // setImages; the other groups go to setters that carry their own key
                        // names.
                        if (j_Image.has("CompanyBrochure")) {
                            JSONArray imageArray = j_Image.getJSONArray("CompanyBrochure");
                            if (imageArray.length() > 0) {
                                imageVO.setBrochures(Utils.jsonArrayToList(imageArray));
                            }
                        }

                        if (j_Image.has("Facebook")) {
                            JSONArray imageArray = j_Image.getJSONArray("Facebook");
                            if (imageArray.length() > 0) {
                                imageVO.setFacebook(Utils.jsonArrayToList(imageArray));
                            }
                        }

                        if (j_Image.has("Instagram")) {
                            JSONArray imageArray = j_Image.getJSONArray("Instagram");
                            if (imageArray.length() > 0) {
                                imageVO.setInstagram(Utils.jsonArrayToList(imageArray));
                            }
                        }

                        if (j_Image.has("MenuCard")) {
                            JSONArray imageArray = j_Image.getJSONArray("MenuCard");
                            if (imageArray.length() > 0) {
                                imageVO.setMenuCard(Utils.jsonArrayToList(imageArray));
                            }
                        }

                        if (j_Image.has("orgImage")) {
                            JSONArray imageArray = j_Image.getJSONArray("orgImage");
                            if (imageArray.length() > 0) {
                                imageVO.setImages(Utils.jsonArrayToList(imageArray));
                            }
                        }

                        if (j_Image.has("Twitter")) {
                            JSONArray imageArray = j_Image.getJSONArray("Twitter");
                            if (imageArray.length() > 0) {
                                imageVO.setTwitter(Utils.jsonArrayToList(imageArray));
                            }
                        }

                        if (j_Image.has("Youtube")) {
                            JSONArray imageArray = j_Image.getJSONArray("Youtube");
                            if (imageArray.length() > 0) {
                                // Each URL is tested against both conditions on its own. A URL can
                                // be passed to both setYoutubeWatchUrl and setYoutubeShortUrl, to one, or to
                                // neither. For
                                // example, "…/watch?v=x" matches only the first, and "…/embed/x"
                                // matches only the second.
                                List<String> youtubeLinks = Utils.jsonArrayToList(imageArray);
                                // When several URLs match the same test, each call overwrites the
                                // one before. For each setter, the last matching URL in the array
                                // is the one kept.
                                for (String url : youtubeLinks) {
                                    if (url.contains("=")) {
                                        imageVO.setYoutubeWatchUrl(url);
                                    }
                                    if (!url.contains("watch")) {
                                        imageVO.setYoutubeShortUrl(url);
                                    }
                                }
                            }
                        }
                        listVO.setImageVO(imageVO);
                    }
                    // This Location object is separate from the address's own location fields and
                    // is optional. When it is missing, any earlier value on listVO stays.
                    if (j_data.has("Location")) {
                        JSONObject j_Location = j_data.getJSONObject("Location");
                        LocationDetailVo locationDetailVo = new LocationDetailVo();
                        locationDetailVo.setLocation(j_Location.has("location") ? j_Location.getString("location") : "");
                        locationDetailVo.setLocationAr(j_Location.has("locationAr") ? j_Location.getString("locationAr") : "");
                        locationDetailVo.setLoctnLatd(j_Location.has("loctnLatd") ? j_Location.getString("loctnLatd") : "");
                        locationDetailVo.setLoctnLongtd(j_Location.has("loctnLongtd") ? j_Location.getString("loctnLongtd") : "");
                        listVO.setLocationDetailVo(locationDetailVo);
                    }
                    // categorys, with this spelling, is required: a missing key throws, but an
                    // empty array simply sets an empty category list.
                    JSONArray j_categories = j_data.getJSONArray("categorys");
                    ArrayList<CategoryVO> categoryList = new ArrayList<>();
                    for (int i2 = 0; j_categories.length() > i2; i2++) {
                        JSONObject j_category = j_categories.getJSONObject(i2);
                        CategoryVO categoryVO = new CategoryVO();
                        categoryVO.setCategoryId(j_category.has("categoryId") ? j_category.getString("categoryId") : "");
                        categoryVO.setCategoryNm(j_category.has("categoryNm") ? j_category.getString("categoryNm") : "");
                        categoryVO.setCategoryNmBl(j_category.has("categoryNmBl") ? j_category.getString("categoryNmBl") : "");
                        categoryVO.setIsMembership(j_category.has("isMembership") ? j_category.getString("isMembership") : "");
                        categoryList.add(categoryVO);
                    }
                    listVO.setCategories(categoryList);


                    // Keywords are de-duplicated by keywordId, keeping the first occurrence: ids
                    // 5, 7, 5 give two entries, 5 then 7. Keywords without an id all share "", so
                    // only the first of them is kept. The contains check scans the list, so the
                    // cost grows with the square of the keyword count.
                    if (j_data.has("keywords")) {
                        JSONArray j_keywords = j_data.getJSONArray("keywords");
                        ArrayList<KeywordsVO> keywordList = new ArrayList<>();
                        List<String> uniqueKeywordIds = new ArrayList<>();
                        for (int j = 0; j_keywords.length() > j; j++) {
                            JSONObject j_keyword = j_keywords.getJSONObject(j);
                            KeywordsVO keywordsVO = new KeywordsVO();
                            keywordsVO.setKeywordId(j_keyword.has("keywordId") ? j_keyword.getString("keywordId") : "");
                            keywordsVO.setKeywordNm(j_keyword.has("keywordNm") ? j_keyword.getString("keywordNm") : "");
                            keywordsVO.setKeywordNmBl(j_keyword.has("keywordNmBl") ? j_keyword.getString("keywordNmBl") : "");
                            if (!uniqueKeywordIds.contains(j_keyword.has("keywordId") ? j_keyword.getString("keywordId") : "")) {
                                keywordList.add(keywordsVO);
                                uniqueKeywordIds.add(j_keyword.has("keywordId") ? j_keyword.getString("keywordId") : "");
                            }
                        }
                        listVO.setKeywords(keywordList);
                    }

                    // Each calendar entry is copied as text, including hours and meridiems. The
                    // entries are not parsed or reordered, so they keep the reply's order.
                    if (j_data.has("calenderList")) {
                        JSONArray j_calendersList = j_data.getJSONArray("calenderList");
                        ArrayList<CalenderVO> calenderList = new ArrayList<>();
                        for (int j = 0; j_calendersList.length() > j; j++) {
                            JSONObject j_calendar = j_calendersList.getJSONObject(j);
                            CalenderVO calenderVO = new CalenderVO();
                            calenderVO.setCalenderId(j_calendar.has("calenderId") ? j_calendar.getString("calenderId") : "");
                            calenderVO.setCalenderTypeAr(j_calendar.has("calenderTypeAr") ? j_calendar.getString("calenderTypeAr") : "");
                            calenderVO.setCalenderTypeEn(j_calendar.has("calenderTypeEn") ? j_calendar.getString("calenderTypeEn") : "");
                            calenderVO.setCalenderTypeId(j_calendar.has("calenderTypeId") ? j_calendar.getString("calenderTypeId") : "");
                            calenderVO.setDay(j_calendar.has("day") ? j_calendar.getString("day") : "");
                            calenderVO.setDayAr(j_calendar.has("dayAr") ? j_calendar.getString("dayAr") : "");
                            calenderVO.setDayCode(j_calendar.has("dayCode") ? j_calendar.getString("dayCode") : "");
                            calenderVO.setEndHour(j_calendar.has("endHour") ? j_calendar.getString("endHour") : "");
                            calenderVO.setEndMeridiem(j_calendar.has("endMeridiem") ? j_calendar.getString("endMeridiem") : "");
                            calenderVO.setStartHour(j_calendar.has("startHour") ? j_calendar.getString("startHour") : "");
                            calenderVO.setStartMeridiem(j_calendar.has("startMeridiem") ? j_calendar.getString("startMeridiem") : "");
                            calenderList.add(calenderVO);
                        }
                        listVO.setCalenderList(calenderList);
                    }
                    listVO.setModesOfPayment(j_data.has("modesofPayment") ? j_data.getString("modesofPayment") : "");
                    listVO.setIsPaidMember(j_data.has("isPaidMember") ? j_data.getString("isPaidMember") : "");
                    listVO.setShowImages(j_data.has("showImages") ? j_data.getString("showImages") : "");
                    listVO.setBusinessSource(j_data.has("businessSource") ? j_data.getString("businessSource") : "");
                    // The contact person is optional. When it is present, its title object is
                    // optional too, and every other field falls back to "".
                    if (j_data.has("crmBizCntctPrsnMst")) {
                        JSONObject crmBizCntctPrsnMst = j_data.getJSONObject("crmBizCntctPrsnMst");
                        CrmBizCntctPrsnMstVO crmBizCntctPrsnMstVO = new CrmBizCntctPrsnMstVO();
                        if (crmBizCntctPrsnMst.has("crmTitleLu")) {
                            JSONObject crmTitleLu = crmBizCntctPrsnMst.getJSONObject("crmTitleLu");
                            CrmTitleLuVO crmTitleLuVO = new CrmTitleLuVO();
                            crmTitleLuVO.setTitleNm(crmTitleLu.has("titleNm") ? crmTitleLu.getString("titleNm") : "");
                            crmTitleLuVO.setTitleCd(crmTitleLu.has("titleCd") ? crmTitleLu.getString("titleCd") : "");
                            crmTitleLuVO.setTitleNmAr(crmTitleLu.has("titleNmAr") ? crmTitleLu.getString("titleNmAr") : "");
                            crmBizCntctPrsnMstVO.setCrmTitleLuVO(crmTitleLuVO);
                        }
                        // Each setter receives the value of its own key.
                        crmBizCntctPrsnMstVO.setFstNm(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.setFstNm(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.setFstNmAr(crmBizCntctPrsnMst.has("fstNmAr") ? crmBizCntctPrsnMst.getString("fstNmAr") : "");
                        crmBizCntctPrsnMstVO.setMdlNm(crmBizCntctPrsnMst.has("mdlNm") ? crmBizCntctPrsnMst.getString("mdlNm") : "");
                        crmBizCntctPrsnMstVO.setMdlNmAr(crmBizCntctPrsnMst.has("mdlNmAr") ? crmBizCntctPrsnMst.getString("mdlNmAr") : "");
                        crmBizCntctPrsnMstVO.setLstNm(crmBizCntctPrsnMst.has("lstNm") ? crmBizCntctPrsnMst.getString("lstNm") : "");
                        crmBizCntctPrsnMstVO.setLstNmAr(crmBizCntctPrsnMst.has("lstNmAr") ? crmBizCntctPrsnMst.getString("lstNmAr") : "");
                        crmBizCntctPrsnMstVO.setDsgntn(crmBizCntctPrsnMst.has("dsgntn") ? crmBizCntctPrsnMst.getString("dsgntn") : "");
                        crmBizCntctPrsnMstVO.setDsgntnAr(crmBizCntctPrsnMst.has("dsgntnAr") ? crmBizCntctPrsnMst.getString("dsgntnAr") : "");
                        crmBizCntctPrsnMstVO.setEmail(crmBizCntctPrsnMst.has("email") ? crmBizCntctPrsnMst.getString("email") : "");
                        crmBizCntctPrsnMstVO.setMobileNum(crmBizCntctPrsnMst.has("mobileNum") ? crmBizCntctPrsnMst.getString("mobileNum") : "");
                        crmBizCntctPrsnMstVO.setTelNum(crmBizCntctPrsnMst.has("telNum") ? crmBizCntctPrsnMst.getString("telNum") : "");
                        crmBizCntctPrsnMstVO.setFaxNum(crmBizCntctPrsnMst.has("faxNum") ? crmBizCntctPrsnMst.getString("faxNum") : "");
                        listVO.setCrmBizCntctPrsnMstVO(crmBizCntctPrsnMstVO);
                    }
                    // bizGrade defaults to "0" rather than "" when the key is absent.
                    listVO.setBizGrade(j_data.has("bizGrade") ? j_data.getString("bizGrade") : "0");
                    // Tie-up is true only when "is_tieup" exists and is not "N" in any case. "Y"
                    // or "" give true, while "n" or a missing key give false.
                    listVO.setTieUp(j_data.has("is_tieup") && !j_data.getString("is_tieup").equalsIgnoreCase("N"));
                    // tieup_type_id goes through getInt when present, so a non-numeric value
                    // aborts the parse.
                    listVO.setTieUpTypeId(j_data.has("tieup_type_id") ? j_data.getInt("tieup_type_id") : 0);

                }
                //*********  SETTING BUSINESS MODSL CLASS ***********//
                setBusiness(listVO);

                // Set up the view pager and its tabs
                setupTabs();

                // Log the opened business after a short delay unless it was opened from a notification
                if (handler != null) {
                    // Cancels a log task still waiting from an earlier business reply, so only the
                    // newest reply can log.
                    handler.removeCallbacksAndMessages(null);
                }
                // new Handler() binds to the Looper of the thread that creates it, so the task
                // later runs on that same thread.
                handler = new Handler();
                // The task reads notifType when it runs, one second later. "No" in any case logs
                // the business, and "Yes" or any other value does nothing. The names logged come
                // from the listVO captured here.
                final Runnable logRunnable = () -> {
                    if (notifType.equalsIgnoreCase("No")) {
                        logBusinessNotification(listVO.getBusinessName(), listVO.getBusinessNameAr());
                    } else if (notifType.equalsIgnoreCase("Yes")) {

                    }
                };
                handler.postDelayed(logRunnable, 1000);

            } else if (requestType.equalsIgnoreCase("rating")) {

            } else if (requestType.equalsIgnoreCase("get_notification")) {
                // Notifications come from the "msg" array. Missing fields default to 0 or "", so
                // the string comparisons below always have a value to compare.
                JSONArray array = response.getJSONArray("msg");
                List<GetAllNotificationsVO> list = new ArrayList<>();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject j_data = array.getJSONObject(i);
                    GetAllNotificationsVO getAllNotificationsVO = new GetAllNotificationsVO();
                    getAllNotificationsVO.setId(j_data.has("id") ? j_data.getInt("id") : 0);
                    getAllNotificationsVO.setDeviceId(j_data.has("device_id") ? j_data.getString("device_id") : "");
                    getAllNotificationsVO.setDeviceSource(j_data.has("device_source") ? j_data.getString("device_source") : "");
                    getAllNotificationsVO.setBusinessCd(j_data.has("business_cd") ? j_data.getString("business_cd") : "");
                    getAllNotificationsVO.setNotificationDesc(j_data.has("notification_desc") ? j_data.getString("notification_desc") : "");
                    getAllNotificationsVO.setNotificationType(j_data.has("notification_type") ? j_data.getString("notification_type") : "");
                    getAllNotificationsVO.setStatus(j_data.has("status") ? j_data.getString("status") : "");
                    getAllNotificationsVO.setLanguage(j_data.has("language") ? j_data.getString("language") : "");
                    getAllNotificationsVO.setCreatedDate(j_data.has("createddate") ? j_data.getString("createddate") : "");
                    getAllNotificationsVO.setLastModifiedDate(j_data.has("lastmodifieddate") ? j_data.getString("lastmodifieddate") : "");
                    list.add(getAllNotificationsVO);

                }

                // id tracks the highest matching id seen so far, and a request goes out each time
                // a match has a larger id than all earlier matches. For matches with ids 3, 9, 5
                // in that order, requests go for 3 and 9 but not 5. A notification matches when
                // its business code equals businessCode, its type is "V" and its status is "G",
                // all compared case-sensitively, and only when notifType is exactly "Yes".
                int id = 0;
                if (notifType.equals("Yes")) {
                    for (GetAllNotificationsVO data : list) {
                        if (data.getBusinessCd().equals(businessCode)) {
                            if (data.getNotificationType().equals("V")) {
                                if (data.getStatus().equals("G")) {
                                    if (id < data.getId()) {
                                        id = data.getId();
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("status", "V");
                                        params.put("id", "" + id);
                                        // Each request asks to set status "V" on that id. Its
                                        // empty request type matches no branch of onJsonResponse.
                                        sendRequestDismissingOnError("https://www.directory.example/webservice/edit_notification", params, "");
                                    }

                                }
                            }
                        }
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Throwable e, String requestType) {

    }

    @Override
    public void onResponse2(String message, String type) {
        // TextUtils.isEmpty covers both null and "", so only a message with text opens the
        // SingleActionDialog.
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true);
        }
    }

    /**
     * Called from the business reply after setBusiness. setupViewPager runs first, so the pager
     * already has its adapter when setupWithViewPager builds the tabs from it.
     */
    public final void setupTabs() {
        setupViewPager(viewpager);
        tabLayout.setupWithViewPager(viewpager);


        // For Arabic the tab strip is forced left-to-right, so Details stays first on the left.
        // Other languages keep the direction they already have.
        if (language.equalsIgnoreCase("ar")) {
            tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    public final void setupViewPager(CustomViewPager viewPager) {
        // Each call creates a new adapter with new fragment instances, so a repeated business
        // reply replaces both pages.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Titles are English only when language equals "en" exactly. Every other value, including
        // "EN", gets the Arabic titles.
        adapter.addFragment(new DetailFragment(), language.equals("en") ? "Details" : "معلومات");
        adapter.addFragment(new ReviewFragment(), language.equals("en") ? "Reviews" : "تعليقات");
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(false); // Setting paging disabled
    }
}
