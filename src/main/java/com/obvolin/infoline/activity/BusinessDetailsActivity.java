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
 * Shows one business, fetched by code, as a Details tab and a Reviews tab. It also logs the visit
 * for notifications and marks that business's notification entries as viewed.
 */
public class BusinessDetailsActivity extends BaseActivity {

    @BindView(R.id.tabs)
    public TabLayout tabLayout;

    @BindView(R.id.viewpager)
    public CustomViewPager viewpager;

    public String businessName, location, devLatitude, devLongitude, businessCode, notifType;

    public Handler handler;

    public BussinessListVO business = new BussinessListVO();

    public BussinessListVO getBusiness() {
        return business;
    }

    public String getNotifType() {
        return notifType;
    }

    /**
     * These are the query parameters for the business request. Paging is fixed to the first page
     * of 10 results, and no category filter is applied. The "languageCode" value comes from the
     * inherited userId field, which setupTabs and setupViewPager compare to "ar" and "en". The
     * request always sends notif_type "1", whatever notifType holds.
     */
    public final HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessCode", businessCode);
        params.put("businessName", businessName);
        params.put("location", location);
        params.put("devLoctnLatd", devLatitude);
        params.put("devLoctnLongtd", devLongitude);
        params.put("categoryKeyword", "");
        params.put("PageNumber", "1");
        params.put("paginationSize", "10");
        params.put("languageCode", userId);
        params.put("notif_type", "1");

        return params;
    }

    public void setBusiness(BussinessListVO business) {
        this.business = business;
    }

    public CustomViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_detail);
        ButterKnife.bind(this);

        // The extra keys must match the sender's spelling exactly, including "bussinessCode" and
        // "bussinesName". Without extras, every field stays null, and the HashMap in getParams
        // accepts those nulls.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            businessCode = extras.getString("bussinessCode");
            businessName = extras.getString("bussinesName");
            location = extras.getString("location");
            devLatitude = extras.getString("devLat");
            devLongitude = extras.getString("devLong");
            notifType = extras.getString("NotifType");
        }

        // Without a connection, no request is sent, the tabs are never created, and nothing
        // retries here.
        if (hasInternet()) {
            sendRequestWithProgress("https://www.directory.example/webservice/business", getParams(), "business");
        }

        // The reviews are refreshed each time the second tab is selected, rather than only when
        // the fragment is created.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    // This tag format is how a FragmentPagerAdapter names its fragments,
                    // "android:switcher:<pagerId>:<position>". It relies on ViewPagerAdapter being
                    // such an adapter.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewpager.getCurrentItem());
                    // Position 1 is assumed to be a ReviewFragment, matching the order in
                    // setupViewPager. Reordering the tabs there breaks this cast.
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
        // Reports this screen under the given name every time it comes to the foreground.
        Utils.a((DaleelApplication) getApplication(), this, "BusinessDetails Page");

    }

    /**
     * Sends the visit to the notification-log service once the Firebase instance id is available.
     * If the token lookup fails, nothing is sent.
     */
    public final void logBusinessNotification(String businessName_en, String businessName_ar) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            HashMap<String, String> params = new HashMap<>();
            // The inherited userCity value goes under "user_id" and userId goes under "language".
            // Both come from BaseActivity as they stand.
            params.put("user_id", userCity);
            params.put("language", userId);
            params.put("device_token", instanceIdResult.getToken());
            params.put("device_type", "1");
            params.put("crm_business_id", businessCode);
            params.put("business_name_en", businessName_en);
            params.put("business_name_ar", businessName_ar);
            sendRequestDismissingOnError("https://www.directory.example/webservice/log_notifcation_business", params, "notification_business");

        });
    }

    /**
     * Dispatches on the tag passed with each request. "rating" responses and unknown tags are
     * ignored. Any JSONException ends the current branch silently, leaving earlier state as it
     * was.
     */
    @Override
    public void onJsonResponse(JSONObject response, String requestUrl, String requestType) {
        try {
            if (requestType.equalsIgnoreCase("business")) {
                JSONArray array = response.getJSONArray("businessList");
                // One VO is reused for every array entry, so each entry overwrites the fields of
                // the one before. Only the last entry's values survive, apart from optional blocks
                // that a later entry lacks. With an empty array the activity gets a blank
                // BussinessListVO, and the tabs are still set up.
                BussinessListVO listVO = new BussinessListVO();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject j_data = array.getJSONObject(i);
                    listVO.g(j_data.has("businessId") ? j_data.getString("businessId") : "0");
                    listVO.f(j_data.has("businessCode") ? j_data.getString("businessCode") : "");
                    listVO.h(j_data.has("businessName") ? j_data.getString("businessName") : "");
                    listVO.i(j_data.has("businessNameAr") ? j_data.getString("businessNameAr") : "");
                    listVO.d(j_data.has("bizGrpNm") ? j_data.getString("bizGrpNm") : "");
                    listVO.e(j_data.has("bizGrpNmAr") ? j_data.getString("bizGrpNmAr") : "");
                    listVO.a(j_data.has("businessDesc") ? j_data.getString("businessDesc") : "");
                    listVO.b(j_data.has("businessDescAr") ? j_data.getString("businessDescAr") : "");
                    if (j_data.has("crmBizTypLu")) {
                        JSONObject crmBizTypJsonObject = j_data.getJSONObject("crmBizTypLu");
                        CrmBizTypLuVO crmBizTypLuVO = new CrmBizTypLuVO();
                        crmBizTypLuVO.a(crmBizTypJsonObject.has("bizTypId") ? crmBizTypJsonObject.getInt("bizTypId") : 0);
                        crmBizTypLuVO.a(crmBizTypJsonObject.has("bizTypVal") ? crmBizTypJsonObject.getString("bizTypVal") : "");
                        crmBizTypLuVO.b(crmBizTypJsonObject.has("bizTypValAr") ? crmBizTypJsonObject.getString("bizTypValAr") : "");
                        listVO.a(crmBizTypLuVO);
                    }
                    listVO.u(j_data.has("verificationStatus") ? j_data.getString("verificationStatus") : "");
                    listVO.t(j_data.has("OverallRatings") ? j_data.getString("OverallRatings") : "");
                    listVO.a(j_data.has("NumberofRatings") ? j_data.getInt("NumberofRatings") : 0);

                    // "Address" is required. If it is missing, getJSONObject throws, the catch
                    // swallows the exception, and setBusiness and setupTabs never run, so the
                    // screen stays without tabs.
                    JSONObject crmAddrJsonObject = j_data.getJSONObject("Address");
                    AddressVO addressVO = new AddressVO();
                    addressVO.a(crmAddrJsonObject.has("addrId") ? crmAddrJsonObject.getInt("addrId") : 0);
                    if (crmAddrJsonObject.has("crmAddrTypLu")) {
                        JSONObject jsonObject = crmAddrJsonObject.getJSONObject("crmAddrTypLu");
                        CrmAddrTypLuVO crmAddrTypLuVO = new CrmAddrTypLuVO();
                        crmAddrTypLuVO.a(jsonObject.has("addrTypCd") ? jsonObject.getString("addrTypCd") : "");
                        crmAddrTypLuVO.b(jsonObject.has("addrTypVal") ? jsonObject.getString("addrTypVal") : "");
                        crmAddrTypLuVO.c(jsonObject.has("addrTypValAr") ? jsonObject.getString("addrTypValAr") : "");
                        addressVO.a(crmAddrTypLuVO);
                    }

                    if (crmAddrJsonObject.has("crmWayNumMst")) {
                        JSONObject jsonObject = crmAddrJsonObject.getJSONObject("crmWayNumMst");
                        CrmWayNumMstVO crmWayNumMstVO = new CrmWayNumMstVO();
                        crmWayNumMstVO.a(jsonObject.has("wayNm") ? jsonObject.getString("wayNm") : "");
                        crmWayNumMstVO.b(jsonObject.has("wayNmAr") ? jsonObject.getString("wayNmAr") : "");
                        crmWayNumMstVO.c(jsonObject.has("wayNumId") ? jsonObject.getString("wayNumId") : "");
                        addressVO.a(crmWayNumMstVO);
                    }
                    addressVO.n(crmAddrJsonObject.has("offcNum") ? crmAddrJsonObject.getString("offcNum") : "");
                    addressVO.o(crmAddrJsonObject.has("offcNumAr") ? crmAddrJsonObject.getString("offcNumAr") : "");
                    addressVO.c(crmAddrJsonObject.has("bldngNm") ? crmAddrJsonObject.getString("bldngNm") : "");
                    addressVO.e(crmAddrJsonObject.has("buldngNum") ? crmAddrJsonObject.getString("buldngNum") : "");
                    addressVO.j(crmAddrJsonObject.has("lndmrkNm") ? crmAddrJsonObject.getString("lndmrkNm") : "");
                    addressVO.q(crmAddrJsonObject.has("pstlCd") ? crmAddrJsonObject.getString("pstlCd") : "");
                    addressVO.p(crmAddrJsonObject.has("poBox") ? crmAddrJsonObject.getString("poBox") : "");
                    addressVO.d(crmAddrJsonObject.has("bldngNmAr") ? crmAddrJsonObject.getString("bldngNmAr") : "");
                    addressVO.k(crmAddrJsonObject.has("lndmrkNmAr") ? crmAddrJsonObject.getString("lndmrkNmAr") : "");
                    addressVO.r(crmAddrJsonObject.has("strtNm") ? crmAddrJsonObject.getString("strtNm") : "");
                    addressVO.s(crmAddrJsonObject.has("strtNmAr") ? crmAddrJsonObject.getString("strtNmAr") : "");
                    addressVO.l(crmAddrJsonObject.has("location") ? crmAddrJsonObject.getString("location") : "");
                    addressVO.m(crmAddrJsonObject.has("locationAr") ? crmAddrJsonObject.getString("locationAr") : "");
                    addressVO.f(crmAddrJsonObject.has("floorNo") ? crmAddrJsonObject.getString("floorNo") : "");
                    addressVO.g(crmAddrJsonObject.has("floorNoAr") ? crmAddrJsonObject.getString("floorNoAr") : "");
                    addressVO.t(crmAddrJsonObject.has("wingNo") ? crmAddrJsonObject.getString("wingNo") : "");
                    addressVO.u(crmAddrJsonObject.has("wingNoAr") ? crmAddrJsonObject.getString("wingNoAr") : "");
                    addressVO.b(crmAddrJsonObject.has("areaId") ? crmAddrJsonObject.getInt("areaId") : 0);
                    addressVO.a(crmAddrJsonObject.has("areaNm") ? crmAddrJsonObject.getString("areaNm") : "");
                    addressVO.b(crmAddrJsonObject.has("areaNmAr") ? crmAddrJsonObject.getString("areaNmAr") : "");
                    addressVO.h(crmAddrJsonObject.has("gvrntNm") ? crmAddrJsonObject.getString("gvrntNm") : "");
                    addressVO.i(crmAddrJsonObject.has("gvrntNmAr") ? crmAddrJsonObject.getString("gvrntNmAr") : "");

                    if (crmAddrJsonObject.has("crmCntryMst")) {
                        JSONObject jsonObject = crmAddrJsonObject.getJSONObject("crmCntryMst");
                        CrmCntryMstVO crmCntryMstVO = new CrmCntryMstVO();
                        // Unlike the other sub-objects, these three country keys have no defaults.
                        // A country block missing any of them aborts the whole parse.
                        crmCntryMstVO.a(jsonObject.getString("cntryId"));
                        crmCntryMstVO.b(jsonObject.getString("cntryNm"));
                        crmCntryMstVO.c(jsonObject.getString("cntryNmAr"));
                        addressVO.a(crmCntryMstVO);
                    }

                    listVO.a(addressVO);

                    // "LatitudeLongitude" and "categorys" are required in the same way. Only their
                    // inner fields default, with coordinates falling back to the string "0.0".
                    JSONObject LatitudeLongitude = j_data.getJSONObject("LatitudeLongitude");
                    LatitudeLongitudeVO latitudeLongitudeVO = new LatitudeLongitudeVO();
                    latitudeLongitudeVO.a(LatitudeLongitude.has("lngtd") ? LatitudeLongitude.getString("lngtd") : "0.0");
                    latitudeLongitudeVO.b(LatitudeLongitude.has("lttde") ? LatitudeLongitude.getString("lttde") : "0.0");
                    listVO.a(latitudeLongitudeVO);

                    if (j_data.has("AllBizCustMstls")) {
                        JSONArray j_AllBizCustMstlsArray = j_data.getJSONArray("AllBizCustMstls");
                        ArrayList<AllBizCustMstlsVO> allBizCustMstlsList = new ArrayList<>();
                        // Each array element is an object of named entries, and every value is
                        // itself an object. One element like {"x":{...},"y":{...}} adds two VOs.
                        // Empty elements add none. JSONObject key order is not guaranteed, so the
                        // list order can vary.
                        for (int k = 0; j_AllBizCustMstlsArray.length() > k; k++) {
                            JSONObject j_AllBizCustMstls = j_AllBizCustMstlsArray.getJSONObject(k);
                            if (j_AllBizCustMstls.length() > 0) {
                                Iterator<String> iterator = j_AllBizCustMstls.keys();
                                while (iterator.hasNext()) {
                                    String currentKey = iterator.next();
                                    // A key whose value is not an object throws here and ends the
                                    // whole parse.
                                    JSONObject currentObject = j_AllBizCustMstls.getJSONObject(currentKey);
                                    AllBizCustMstlsVO allBizCustMstlsVO = new AllBizCustMstlsVO();
                                    allBizCustMstlsVO.a(currentObject.has("bizCd") ? currentObject.getString("bizCd") : "");
                                    allBizCustMstlsVO.b(currentObject.has("bizId") ? currentObject.getString("bizId") : "");
                                    allBizCustMstlsVO.c(currentObject.has("bizNm") ? currentObject.getString("bizNm") : "");
                                    allBizCustMstlsVO.d(currentObject.has("bizNmAr") ? currentObject.getString("bizNmAr") : "");
                                    allBizCustMstlsVO.e(currentObject.has("bldngNm") ? currentObject.getString("bldngNm") : "");
                                    allBizCustMstlsVO.f(currentObject.has("bldngNmAr") ? currentObject.getString("bldngNmAr") : "");
                                    allBizCustMstlsVO.g(currentObject.has("lndmrkNm") ? currentObject.getString("lndmrkNm") : "");
                                    allBizCustMstlsVO.h(currentObject.has("lndmrkNmAr") ? currentObject.getString("lndmrkNmAr") : "");
                                    allBizCustMstlsVO.i(currentObject.has("location") ? currentObject.getString("location") : "");
                                    allBizCustMstlsVO.j(currentObject.has("locationAr") ? currentObject.getString("locationAr") : "");
                                    allBizCustMstlsVO.k(currentObject.has("parentBizCd") ? currentObject.getString("parentBizCd") : "");
                                    allBizCustMstlsVO.l(currentObject.has("parentBizId") ? currentObject.getString("parentBizId") : "");
                                    allBizCustMstlsList.add(allBizCustMstlsVO);
                                }
                            }
                        }
                        listVO.a(allBizCustMstlsList);
                    }

                    listVO.k(j_data.has("ContactEmail") ? j_data.getString("ContactEmail") : "");
                    listVO.p(j_data.has("ContactWebsite") ? j_data.getString("ContactWebsite") : "");
                    listVO.n(j_data.has("ContactTelephoneNumber") ? j_data.getString("ContactTelephoneNumber") : "");
                    listVO.l(j_data.has("ContactFaxNumber") ? j_data.getString("ContactFaxNumber") : "");
                    listVO.m(j_data.has("ContactMobileNumber") ? j_data.getString("ContactMobileNumber") : "");
                    listVO.o(j_data.has("ContactTollFreeNumber") ? j_data.getString("ContactTollFreeNumber") : "");
                    listVO.v(j_data.has("whatsapp") ? j_data.getString("whatsapp") : "");

                    if (j_data.has("Image")) {
                        JSONObject j_Image = j_data.getJSONObject("Image");
                        ImageVO imageVO = new ImageVO();
                        if (j_Image.has("BusinessLogo")) {
                            JSONArray imageArray = j_Image.getJSONArray("BusinessLogo");
                            if (imageArray.length() > 0) {
                                imageVO.a(Utils.a(imageArray));
                            }
                        }
                        if (j_Image.has("BusinessQRCode")) {
                            JSONArray imageArray = j_Image.getJSONArray("BusinessQRCode");
                            if (imageArray.length() > 0) {
                                imageVO.b(Utils.a(imageArray));
                            }
                        }

                        if (j_Image.has("CompanyBrochure")) {
                            JSONArray imageArray = j_Image.getJSONArray("CompanyBrochure");
                            if (imageArray.length() > 0) {
                                imageVO.c(Utils.a(imageArray));
                            }
                        }

                        if (j_Image.has("Facebook")) {
                            JSONArray imageArray = j_Image.getJSONArray("Facebook");
                            if (imageArray.length() > 0) {
                                imageVO.d(Utils.a(imageArray));
                            }
                        }

                        if (j_Image.has("Instagram")) {
                            JSONArray imageArray = j_Image.getJSONArray("Instagram");
                            if (imageArray.length() > 0) {
                                imageVO.e(Utils.a(imageArray));
                            }
                        }

                        if (j_Image.has("MenuCard")) {
                            JSONArray imageArray = j_Image.getJSONArray("MenuCard");
                            if (imageArray.length() > 0) {
                                imageVO.f(Utils.a(imageArray));
                            }
                        }

                        if (j_Image.has("orgImage")) {
                            JSONArray imageArray = j_Image.getJSONArray("orgImage");
                            if (imageArray.length() > 0) {
                                imageVO.g(Utils.a(imageArray));
                            }
                        }

                        if (j_Image.has("Twitter")) {
                            JSONArray imageArray = j_Image.getJSONArray("Twitter");
                            if (imageArray.length() > 0) {
                                imageVO.h(Utils.a(imageArray));
                            }
                        }

                        if (j_Image.has("Youtube")) {
                            JSONArray imageArray = j_Image.getJSONArray("Youtube");
                            if (imageArray.length() > 0) {
                                // Each URL is tested against both conditions on its own. A URL can
                                // be passed to both a(...) and b(...), to one, or to neither. For
                                // example, "…/watch?v=x" matches only the first, and "…/embed/x"
                                // matches only the second.
                                List<String> youtubeLinks = Utils.a(imageArray);
                                for (String url : youtubeLinks) {
                                    if (url.contains("=")) {
                                        imageVO.a(url);
                                    }
                                    if (!url.contains("watch")) {
                                        imageVO.b(url);
                                    }
                                }
                            }
                        }
                        listVO.a(imageVO);
                    }
                    if (j_data.has("Location")) {
                        JSONObject j_Location = j_data.getJSONObject("Location");
                        LocationDetailVo locationDetailVo = new LocationDetailVo();
                        locationDetailVo.a(j_Location.has("location") ? j_Location.getString("location") : "");
                        locationDetailVo.b(j_Location.has("locationAr") ? j_Location.getString("locationAr") : "");
                        locationDetailVo.c(j_Location.has("loctnLatd") ? j_Location.getString("loctnLatd") : "");
                        locationDetailVo.d(j_Location.has("loctnLongtd") ? j_Location.getString("loctnLongtd") : "");
                        listVO.a(locationDetailVo);
                    }
                    JSONArray j_categories = j_data.getJSONArray("categorys");
                    ArrayList<CategoryVO> categoryList = new ArrayList<>();
                    for (int i2 = 0; j_categories.length() > i2; i2++) {
                        JSONObject j_category = j_categories.getJSONObject(i2);
                        CategoryVO categoryVO = new CategoryVO();
                        categoryVO.a(j_category.has("categoryId") ? j_category.getString("categoryId") : "");
                        categoryVO.b(j_category.has("categoryNm") ? j_category.getString("categoryNm") : "");
                        categoryVO.c(j_category.has("categoryNmBl") ? j_category.getString("categoryNmBl") : "");
                        categoryVO.d(j_category.has("isMembership") ? j_category.getString("isMembership") : "");
                        categoryList.add(categoryVO);
                    }
                    listVO.c(categoryList);


                    if (j_data.has("keywords")) {
                        JSONArray j_keywords = j_data.getJSONArray("keywords");
                        ArrayList<KeywordsVO> keywordList = new ArrayList<>();
                        // Keywords are deduplicated by id, keeping the first occurrence. Entries
                        // without "keywordId" share the id "", so only the first of them is kept.
                        // The List lookup makes this quadratic in the keyword count.
                        List<String> uniqueKeywordIds = new ArrayList<>();
                        for (int j = 0; j_keywords.length() > j; j++) {
                            JSONObject j_keyword = j_keywords.getJSONObject(j);
                            KeywordsVO keywordsVO = new KeywordsVO();
                            keywordsVO.a(j_keyword.has("keywordId") ? j_keyword.getString("keywordId") : "");
                            keywordsVO.b(j_keyword.has("keywordNm") ? j_keyword.getString("keywordNm") : "");
                            keywordsVO.c(j_keyword.has("keywordNmBl") ? j_keyword.getString("keywordNmBl") : "");
                            if (!uniqueKeywordIds.contains(j_keyword.has("keywordId") ? j_keyword.getString("keywordId") : "")) {
                                keywordList.add(keywordsVO);
                                uniqueKeywordIds.add(j_keyword.has("keywordId") ? j_keyword.getString("keywordId") : "");
                            }
                        }
                        listVO.d(keywordList);
                    }

                    if (j_data.has("calenderList")) {
                        JSONArray j_calendersList = j_data.getJSONArray("calenderList");
                        ArrayList<CalenderVO> calenderList = new ArrayList<>();
                        for (int j = 0; j_calendersList.length() > j; j++) {
                            JSONObject j_calendar = j_calendersList.getJSONObject(j);
                            CalenderVO calenderVO = new CalenderVO();
                            calenderVO.a(j_calendar.has("calenderId") ? j_calendar.getString("calenderId") : "");
                            calenderVO.b(j_calendar.has("calenderTypeAr") ? j_calendar.getString("calenderTypeAr") : "");
                            calenderVO.c(j_calendar.has("calenderTypeEn") ? j_calendar.getString("calenderTypeEn") : "");
                            calenderVO.d(j_calendar.has("calenderTypeId") ? j_calendar.getString("calenderTypeId") : "");
                            calenderVO.e(j_calendar.has("day") ? j_calendar.getString("day") : "");
                            calenderVO.f(j_calendar.has("dayAr") ? j_calendar.getString("dayAr") : "");
                            calenderVO.g(j_calendar.has("dayCode") ? j_calendar.getString("dayCode") : "");
                            calenderVO.h(j_calendar.has("endHour") ? j_calendar.getString("endHour") : "");
                            calenderVO.i(j_calendar.has("endMeridiem") ? j_calendar.getString("endMeridiem") : "");
                            calenderVO.j(j_calendar.has("startHour") ? j_calendar.getString("startHour") : "");
                            calenderVO.k(j_calendar.has("startMeridiem") ? j_calendar.getString("startMeridiem") : "");
                            calenderList.add(calenderVO);
                        }
                        listVO.b(calenderList);
                    }
                    listVO.s(j_data.has("modesofPayment") ? j_data.getString("modesofPayment") : "");
                    listVO.q(j_data.has("isPaidMember") ? j_data.getString("isPaidMember") : "");
                    listVO.r(j_data.has("showImages") ? j_data.getString("showImages") : "");
                    listVO.j(j_data.has("businessSource") ? j_data.getString("businessSource") : "");
                    if (j_data.has("crmBizCntctPrsnMst")) {
                        JSONObject crmBizCntctPrsnMst = j_data.getJSONObject("crmBizCntctPrsnMst");
                        CrmBizCntctPrsnMstVO crmBizCntctPrsnMstVO = new CrmBizCntctPrsnMstVO();
                        if (crmBizCntctPrsnMst.has("crmTitleLu")) {
                            JSONObject crmTitleLu = crmBizCntctPrsnMst.getJSONObject("crmTitleLu");
                            CrmTitleLuVO crmTitleLuVO = new CrmTitleLuVO();
                            crmTitleLuVO.b(crmTitleLu.has("titleNm") ? crmTitleLu.getString("titleNm") : "");
                            crmTitleLuVO.a(crmTitleLu.has("titleCd") ? crmTitleLu.getString("titleCd") : "");
                            crmTitleLuVO.c(crmTitleLu.has("titleNmAr") ? crmTitleLu.getString("titleNmAr") : "");
                            crmBizCntctPrsnMstVO.a(crmTitleLuVO);
                        }
                        // Every setter below receives the "fstNm" value.
                        crmBizCntctPrsnMstVO.g(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.g(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.k(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.i(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.h(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.l(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.j(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.e(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.f(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.c(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.d(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.a(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        crmBizCntctPrsnMstVO.b(crmBizCntctPrsnMst.has("fstNm") ? crmBizCntctPrsnMst.getString("fstNm") : "");
                        listVO.a(crmBizCntctPrsnMstVO);
                    }
                    listVO.c(j_data.has("bizGrade") ? j_data.getString("bizGrade") : "0");
                    // The flag is true only when "is_tieup" is present and is not "N" in any case.
                    // A missing key means false.
                    listVO.a(j_data.has("is_tieup") && !j_data.getString("is_tieup").equalsIgnoreCase("N"));
                    // getInt accepts a number or a numeric string. Any other value throws and
                    // aborts the parse.
                    listVO.b(j_data.has("tieup_type_id") ? j_data.getInt("tieup_type_id") : 0);

                }
                //*********  SETTING BUSINESS MODSL CLASS ***********//
                setBusiness(listVO);

                // Set up the view pager and its tabs
                setupTabs();

                // Log the opened business after a short delay unless it was opened from a notification
                if (handler != null) {
                    // This clears any pending log runnable from an earlier "business" response.
                    // That way a repeated response logs only once, and only for the latest parse.
                    handler.removeCallbacksAndMessages(null);
                }
                handler = new Handler();
                // The runnable reads the listVO parsed above, so the names it logs are those of
                // the last entry in "businessList".
                final Runnable r1 = () -> {
                    // This throws a NullPointerException if the intent had no "NotifType" extra.
                    // Only "No" logs the visit, and the "Yes" branch does nothing, so any other
                    // value also skips logging.
                    if (notifType.equalsIgnoreCase("No")) {
                        logBusinessNotification(listVO.g(), listVO.h());
                    } else if (notifType.equalsIgnoreCase("Yes")) {

                    }
                };
                // The log is sent one second after the tabs are built. A later "business" response
                // within that second cancels it and schedules a fresh one.
                handler.postDelayed(r1, 1000);

            } else if (requestType.equalsIgnoreCase("rating")) {

            } else if (requestType.equalsIgnoreCase("get_notification")) {
                // The "msg" array is required for this branch. Missing fields in each entry fall
                // back to 0 or "".
                JSONArray array = response.getJSONArray("msg");
                List<GetAllNotificationsVO> list = new ArrayList<>();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject j_data = array.getJSONObject(i);
                    GetAllNotificationsVO getAllNotificationsVO = new GetAllNotificationsVO();
                    getAllNotificationsVO.a(j_data.has("id") ? j_data.getInt("id") : 0);
                    getAllNotificationsVO.c(j_data.has("device_id") ? j_data.getString("device_id") : "");
                    getAllNotificationsVO.d(j_data.has("device_source") ? j_data.getString("device_source") : "");
                    getAllNotificationsVO.a(j_data.has("business_cd") ? j_data.getString("business_cd") : "");
                    getAllNotificationsVO.g(j_data.has("notification_desc") ? j_data.getString("notification_desc") : "");
                    getAllNotificationsVO.h(j_data.has("notification_type") ? j_data.getString("notification_type") : "");
                    getAllNotificationsVO.i(j_data.has("status") ? j_data.getString("status") : "");
                    getAllNotificationsVO.e(j_data.has("language") ? j_data.getString("language") : "");
                    getAllNotificationsVO.b(j_data.has("createddate") ? j_data.getString("createddate") : "");
                    getAllNotificationsVO.f(j_data.has("lastmodifieddate") ? j_data.getString("lastmodifieddate") : "");
                    list.add(getAllNotificationsVO);

                }

                // Entries for this business with the values "V" and "G" are marked viewed, but
                // only when the id is higher than every id seen so far. With ids 3, 7, 5 the
                // requests go out for 3 and 7, not for 5. Entries with id 0 or below never
                // qualify.
                int id = 0;
                // Unlike the check in the delayed runnable, this comparison is case-sensitive. A
                // null notifType throws here.
                if (notifType.equals("Yes")) {
                    for (GetAllNotificationsVO data : list) {
                        if (data.a().equals(businessCode)) {
                            if (data.c().equals("V")) {
                                if (data.d().equals("G")) {
                                    if (id < data.b()) {
                                        id = data.b();
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("status", "V");
                                        params.put("id", "" + id);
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
        // Any non-empty message from a request callback is shown in a dialog. Empty or null
        // messages are dropped.
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true);
        }
    }

    /**
     * This can run again on every "business" response. Each run installs a new adapter and new
     * fragments.
     */
    public final void setupTabs() {
        setupViewPager(viewpager);
        tabLayout.setupWithViewPager(viewpager);


        // For Arabic, the tab strip is forced left-to-right so the tab order matches the pager
        // positions used in onPageSelected.
        if (userId.equalsIgnoreCase("ar")) {
            tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    public final void setupViewPager(CustomViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order fixes the positions: 0 is Details and 1 is Reviews. onPageSelected depends on
        // this. Any language other than "en" gets the Arabic titles.
        adapter.addFragment(new DetailFragment(), userId.equals("en") ? "Details" : "معلومات");
        adapter.addFragment(new ReviewFragment(), userId.equals("en") ? "Reviews" : "تعليقات");
        viewPager.setAdapter(adapter);
        // Swiping is turned off, so pages change only through the tabs.
        viewPager.setPagingEnabled(false); // Setting paging disabled
    }
}
