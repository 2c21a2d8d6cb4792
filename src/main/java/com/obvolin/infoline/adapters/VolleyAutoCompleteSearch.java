/*
 * Sends a keyword auto-complete request to a remote search service and turns its JSON reply into a
 * flat list of AutoMasterSearchVO rows for a SearchAutoCompleteAdapter. One shared instance from
 * getInstance holds the latest results list and the adapter. setAdapter must supply a live adapter
 * before any reply arrives, because a reply with code 200, 400 or 500 pushes results straight into
 * it. search picks coordinates from ApiLocalStore or Utils, sends the form parameters on an IO
 * thread and handles the reply on the Android main thread. Each reply replaces results rather than
 * appending, so among overlapping searches the last such reply to arrive is what the adapter
 * shows.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.obvolin.infoline.api.ApiClient;
import com.obvolin.infoline.interfaces.ApiInterface;
import com.obvolin.infoline.models.AutoCompleteCatalogVO;
import com.obvolin.infoline.models.AutoCompleteCategoryVO;
import com.obvolin.infoline.models.AutoCompleteCuisine;
import com.obvolin.infoline.models.AutoCompleteDish;
import com.obvolin.infoline.models.AutoCompleteOutlets;
import com.obvolin.infoline.models.AutoCompleteVO;
import com.obvolin.infoline.models.AutoConciergeCategories;
import com.obvolin.infoline.models.AutoConciergeServices;
import com.obvolin.infoline.models.AutoMasterSearchVO;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyAutoCompleteSearch {

    /**
     * Set on the first getInstance call; it is public, so any caller can also replace or clear it.
     */
    public static VolleyAutoCompleteSearch instance;
    /**
     * Replaced, not cleared in place, by clearResults and by the reply callbacks, so a list object
     * handed to the adapter earlier is not modified by this class afterwards.
     */
    public ArrayList<AutoMasterSearchVO> results = new ArrayList<>();
    /**
     * Holds the referent taken from the WeakReference in setAdapter as a normal field; it is null
     * until setAdapter runs.
     */
    public SearchAutoCompleteAdapter adapter = null;
    /**
     * Overwritten on every search call and used for that call's location, user, language and
     * client lookups.
     */
    public Context context;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static VolleyAutoCompleteSearch getInstance() {
        if (instance == null) {
            instance = new VolleyAutoCompleteSearch();
        }
        return instance;
    }

    /**
     * Reads the weak reference once; if its referent was already cleared, adapter becomes null and
     * the next updateAdapter call throws a NullPointerException.
     */
    public void setAdapter(WeakReference<SearchAutoCompleteAdapter> adapter) {
        this.adapter = adapter.get();
    }

    /**
     * Swaps in a fresh empty list without notifying the adapter; call updateAdapter afterwards if
     * the visible rows should also be emptied.
     */
    public void clearResults() {
        results = new ArrayList<>();
    }

    /**
     * Precondition: setAdapter has supplied a non-null adapter. It passes the list object that
     * results refers to at this moment.
     */
    public final void updateAdapter() {
        adapter.setItems(results);
    }

    /**
     * Builds the request parameters and starts the request asynchronously; it returns at once and
     * the reply is handled later in the Observer below. type also decides how category entries are
     * parsed: "all" in any letter case reads keyword fields, and any other value reads module
     * fields.
     */
    public void search(Context context, String query, String type) {
        this.context = context;

        HashMap<String, String> params = new HashMap<>();
        String latitude = "";
        String longitude = "";

        // Stored restaurant coordinates are used only when both are non-empty; if either is empty,
        // both come from Utils. Example: stored lat "25.2" with stored lng "" falls back to the
        // user position, so a user lat "25.1" is sent and a user lng "0.0" is sent as "".
        if (ApiLocalStore.getInstance(this.context).getRestLocLat().equals("")
                || ApiLocalStore.getInstance(this.context).getRestLocLng().equals("")) {
            // A user coordinate equal to the string "0.0" is not copied, so latitude or longitude
            // keeps the empty string and the server receives "" instead of zero.
            if (!Utils.getUserLat(this.context).equals("0.0"))
                latitude = Utils.getUserLat(this.context);
            if (!Utils.getUserLng(this.context).equals("0.0"))
                longitude = Utils.getUserLng(this.context);
        } else {
            latitude = ApiLocalStore.getInstance(this.context).getRestLocLat();
            longitude = ApiLocalStore.getInstance(this.context).getRestLocLng();
        }

        params.put("type", type);
        params.put("keyword", query);
        params.put("user_id", ApiLocalStore.getInstance(context).getUserId());
        params.put("lat", latitude == null ? "": latitude);
        // Longitude goes under the key log, not lng; the null guards on these two lines send an
        // empty string instead of a null value.
        params.put("log", longitude == null ? "" : longitude);
        // The query is sent a second time under the category key, so keyword and category carry
        // the same text.
        params.put("category", query);
        params.put("language",
                this.context != null ? ApiLocalStore.getInstance(this.context).getLanguage() : "en");
        params.put("apikey", "YOUR_API_KEY");

        // Builds the service from ApiClient with this call's context on every search.
        ApiInterface apiService = ApiClient.getClient(this.context).create(ApiInterface.class);
        // Network work runs on the RxJava IO scheduler and every callback below runs on the
        // Android main thread, so updateAdapter touches the adapter from the UI thread.
        apiService.submitUserRequest("https://www.directory.example/webservice/auto_search",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    // The Disposable is not kept, so this request cannot be cancelled from this
                    // class and its reply is still processed after a newer search has started.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            // Reading the body can throw IOException and a malformed body throws
                            // JSONException; both end in the outer catch, which logs and leaves
                            // results and the adapter unchanged.
                            JSONObject jsonResponse = new JSONObject(responseBody.string());

                            JSONArray outletArray = null;
                            JSONArray categoryArray = null;
                            JSONArray businessArray = null;
                            JSONArray cuisineArray = null;
                            JSONArray dishArray = null;
                            JSONArray catalogArray = null;
                            JSONArray conciergeCategoriesArray = null;
                            JSONArray conciergeServicesArray = null;
                            // getInt throws JSONException when response_code is missing or not
                            // numeric, which also skips every step below.
                            int responseCode = jsonResponse.getInt("response_code");
                            // results is reset before the code is inspected, so for any code other
                            // than 200, 400 or 500 the list is emptied while the adapter keeps its
                            // previous rows.
                            results = new ArrayList<>();
                            if (responseCode == 200) {
                                // optJSONObject returns null when response is absent or not an
                                // object; each optJSONArray call below then throws a
                                // NullPointerException, which its own catch absorbs, leaving that
                                // array null and ending in an empty list.
                                JSONObject responseObject = jsonResponse.optJSONObject("response");
                                // Each key is read in its own try so that one failure leaves the
                                // other keys readable; an absent or non-array key gives null from
                                // optJSONArray and that group is skipped.
                                try {
                                    outletArray = responseObject.optJSONArray("outlet");
                                } catch (Exception anEx) {
                                    anEx.printStackTrace();
                                }
                                try {
                                    categoryArray = responseObject.optJSONArray("category");
                                } catch (Exception anEx) {
                                    anEx.printStackTrace();
                                }

                                try {
                                    businessArray = responseObject.optJSONArray("business");
                                } catch (Exception anEx) {
                                    anEx.printStackTrace();
                                }

                                try {
                                    cuisineArray = responseObject.optJSONArray("cuisine");
                                } catch (Exception anEx) {
                                    anEx.printStackTrace();
                                }
                                try {
                                    dishArray = responseObject.optJSONArray("dish");
                                } catch (Exception anEx) {
                                    anEx.printStackTrace();
                                }
                                try {
                                    catalogArray = responseObject.optJSONArray("catalog");
                                } catch (Exception anEx) {
                                    anEx.printStackTrace();
                                }
                                try {
                                    conciergeCategoriesArray = responseObject.optJSONArray("concierge_categories");
                                } catch (Exception anEx) {
                                    anEx.printStackTrace();
                                }
                                try {
                                    conciergeServicesArray = responseObject.optJSONArray("concierge_services");
                                } catch (Exception anEx) {
                                    anEx.printStackTrace();
                                }

                                // Outlets
                                if (outletArray != null) {
                                    // Each element has its own try with an empty catch, so an
                                    // element that is not an object is dropped silently and the
                                    // loop moves on; keys missing from an element become empty
                                    // strings through the has checks.
                                    for (int i = 0; i < outletArray.length(); i++) {
                                        try {
                                            AutoMasterSearchVO autoMasterSearchVO = new AutoMasterSearchVO();
                                            AutoCompleteOutlets businessOutletVO = new AutoCompleteOutlets();
                                            JSONObject jObject = outletArray.getJSONObject(i);

                                            businessOutletVO.setId((jObject.has("restaurantId")) ? jObject.getString("restaurantId") : "");
                                            businessOutletVO.setName((jObject.has("businessNm")) ? jObject.getString("businessNm") : "");
                                            businessOutletVO.setNameAr((jObject.has("businessNmBl")) ? jObject.getString("businessNmBl") : "");
                                            businessOutletVO.setLocation((jObject.has("businessLocNm")) ? jObject.getString("businessLocNm") : "");
                                            businessOutletVO.setLocationAr((jObject.has("businessLocNmBl")) ? jObject.getString("businessLocNmBl") : "");
                                            businessOutletVO.setBusinessCode((jObject.has("businessCode")) ? jObject.getString("businessCode") : "");
                                            businessOutletVO.setCategory((jObject.has("businessCtgryNm")) ? jObject.getString("businessCtgryNm") : "");
                                            businessOutletVO.setCategoryAr((jObject.has("businessCatNmAr")) ? jObject.getString("businessCatNmAr") : "");

                                            // Only the restaurant slot of this row is filled; its
                                            // other slots stay as the new AutoMasterSearchVO
                                            // object left them.
                                            autoMasterSearchVO.setRestaurant(businessOutletVO);

                                            // Rows are appended group by group in the fixed order
                                            // outlet, category, business, cuisine, dish, catalog,
                                            // concierge categories, concierge services, and the
                                            // adapter receives them in that order.
                                            results.add(autoMasterSearchVO);

                                        } catch (Exception anEx) {
                                        }

                                    }
                                }


                                if (categoryArray != null) {
                                    for (int i = 0; i < categoryArray.length(); i++) {
                                        try {
                                            AutoMasterSearchVO autoMasterSearchVO = new AutoMasterSearchVO();
                                            AutoCompleteCategoryVO autoCompleteCategoryVO = new AutoCompleteCategoryVO();
                                            JSONObject jObject = categoryArray.getJSONObject(i);
                                            // "all" searches return keyword categories, other types return module categories
                                            if (type.equalsIgnoreCase("all")) {
                                                // A missing id key gives 0, but a value that is
                                                // neither a number nor a numeric string makes getInt
                                                // throw and drops the whole element. Example:
                                                // businessCtgryKywrdId "12" yields 12, while "x"
                                                // drops the entry.
                                                autoCompleteCategoryVO.setId((jObject.has("businessCtgryKywrdId")) ? jObject.getInt("businessCtgryKywrdId") : 0);
                                                autoCompleteCategoryVO.setNameAr((jObject.has("ctgryKywrdAr")) ? jObject.getString("ctgryKywrdAr") : "");
                                                autoCompleteCategoryVO.setName((jObject.has("ctgryKywrd")) ? jObject.getString("ctgryKywrd") : "");
                                                autoCompleteCategoryVO.setBusinessKeywordId((jObject.has("businessKywrdId")) ? jObject.getInt("businessKywrdId") : 0);

                                                autoMasterSearchVO.setMenuItem(autoCompleteCategoryVO);
                                            } else {
                                                // The non-all branch reads the module id and names
                                                // but still takes businessKywrdId, which becomes 0
                                                // when absent.
                                                autoCompleteCategoryVO.setId((jObject.has("associateModuleCtgryId")) ? jObject.getInt("associateModuleCtgryId") : 0);
                                                autoCompleteCategoryVO.setNameAr((jObject.has("associateModuleCtgryNmBl")) ? jObject.getString("associateModuleCtgryNmBl") : "");
                                                autoCompleteCategoryVO.setName((jObject.has("associateModuleCtgryNm")) ? jObject.getString("associateModuleCtgryNm") : "");
                                                autoCompleteCategoryVO.setBusinessKeywordId((jObject.has("businessKywrdId")) ? jObject.getInt("businessKywrdId") : 0);

                                                // Both branches store the category in the menu item
                                                // slot, so the slot alone does not show which key
                                                // set was read.
                                                autoMasterSearchVO.setMenuItem(autoCompleteCategoryVO);
                                            }

                                            results.add(autoMasterSearchVO);

                                        } catch (Exception anEx) {
                                        }

                                    }
                                }

                                if (businessArray != null) {
                                    for (int i = 0; i < businessArray.length(); i++) {
                                        try {
                                            AutoMasterSearchVO autoMasterSearchVO = new AutoMasterSearchVO();
                                            AutoCompleteVO autoCompleteVO = new AutoCompleteVO();
                                            JSONObject jObject = businessArray.getJSONObject(i);
                                            // Business rows read the same source keys as outlet
                                            // rows, including restaurantId, but go into the
                                            // business slot as an AutoCompleteVO.
                                            autoCompleteVO.setBusinessCode((jObject.has("businessCode")) ? jObject.getString("businessCode") : "");
                                            autoCompleteVO.setName((jObject.has("businessNm")) ? jObject.getString("businessNm") : "");
                                            autoCompleteVO.setNameAr((jObject.has("businessNmBl")) ? jObject.getString("businessNmBl") : "");
                                            autoCompleteVO.setLocation((jObject.has("businessLocNm")) ? jObject.getString("businessLocNm") : "");
                                            autoCompleteVO.setCategory((jObject.has("businessCtgryNm")) ? jObject.getString("businessCtgryNm") : "");
                                            autoCompleteVO.setLocationAr((jObject.has("businessLocNmBl")) ? jObject.getString("businessLocNmBl") : "");
                                            autoCompleteVO.setCategoryAr((jObject.has("businessCatNmAr")) ? jObject.getString("businessCatNmAr") : "");
                                            autoCompleteVO.setRestaurantId((jObject.has("restaurantId")) ? jObject.getString("restaurantId") : "");
                                            autoMasterSearchVO.setBusiness(autoCompleteVO);

                                            results.add(autoMasterSearchVO);

                                        } catch (Exception anEx) {
                                        }

                                    }
                                }

                                if (cuisineArray != null) {
                                    for (int i = 0; i < cuisineArray.length(); i++) {
                                        try {
                                            AutoMasterSearchVO autoMasterSearchVO = new AutoMasterSearchVO();
                                            AutoCompleteCuisine autoCompleteVO = new AutoCompleteCuisine();
                                            JSONObject jObject = cuisineArray.getJSONObject(i);
                                            // Cuisine ids are kept as strings, unlike the integer
                                            // ids read for categories, catalog and concierge
                                            // entries.
                                            autoCompleteVO.setCuisineId((jObject.has("cuisineId")) ? jObject.getString("cuisineId") : "");
                                            autoCompleteVO.setName((jObject.has("name")) ? jObject.getString("name") : "");

                                            autoMasterSearchVO.setCuisine(autoCompleteVO);

                                            results.add(autoMasterSearchVO);

                                        } catch (Exception anEx) {
                                        }

                                    }
                                }
                                if (dishArray != null) {
                                    // The counter name i is reused from the earlier loops; each
                                    // loop scopes its own copy, so they do not interfere.
                                    for (int i = 0; i < dishArray.length(); i++) {
                                        try {
                                            AutoMasterSearchVO autoMasterSearchVO = new AutoMasterSearchVO();
                                            AutoCompleteDish autoCompleteVO = new AutoCompleteDish();
                                            JSONObject jObject = dishArray.getJSONObject(i);
                                            // Dish elements use snake_case keys together with
                                            // loctnNm; any missing key becomes an empty string.
                                            autoCompleteVO.setDishName((jObject.has("dish_name")) ? jObject.getString("dish_name") : "");
                                            autoCompleteVO.setRestaurantId((jObject.has("restaurant_id")) ? jObject.getString("restaurant_id") : "");
                                            autoCompleteVO.setRestaurantName((jObject.has("restaurant_name")) ? jObject.getString("restaurant_name") : "");
                                            autoCompleteVO.setLocationName((jObject.has("loctnNm")) ? jObject.getString("loctnNm") : "");

                                            autoMasterSearchVO.setDish(autoCompleteVO);

                                            results.add(autoMasterSearchVO);

                                        } catch (Exception anEx) {
                                        }

                                    }
                                }

                                if (catalogArray != null) {
                                    for (int i = 0; i < catalogArray.length(); i++) {
                                        try {
                                            AutoMasterSearchVO autoMasterSearchVO = new AutoMasterSearchVO();
                                            AutoCompleteCatalogVO autoCompleteCatalogVO = new AutoCompleteCatalogVO();
                                            JSONObject jObject = catalogArray.getJSONObject(i);

                                            // A missing catalogId becomes 0, and a non-numeric one
                                            // drops the element.
                                            autoCompleteCatalogVO.setCatalogId((jObject.has("catalogId")) ? jObject.getInt("catalogId") : 0);
                                            autoCompleteCatalogVO.setName((jObject.has("catalogName")) ? jObject.getString("catalogName") : "");
                                            autoCompleteCatalogVO.setNameAr((jObject.has("catalogNameAr")) ? jObject.getString("catalogNameAr") : "");

                                            // Catalog entries fill the business item slot of the
                                            // row.
                                            autoMasterSearchVO.setBusinessItem(autoCompleteCatalogVO);

                                            results.add(autoMasterSearchVO);

                                        } catch (Exception anEx) {
                                        }

                                    }
                                }

                                if (conciergeCategoriesArray != null) {
                                    for (int i = 0; i < conciergeCategoriesArray.length(); i++) {
                                        try {
                                            AutoMasterSearchVO autoMasterSearchVO = new AutoMasterSearchVO();
                                            AutoConciergeCategories conciergeCategories = new AutoConciergeCategories();
                                            JSONObject jObject = conciergeCategoriesArray.getJSONObject(i);
                                            // Concierge categories and services read the same keys
                                            // id, name_en and name_ar; they differ only in model
                                            // class and in the slot they fill.
                                            conciergeCategories.setId((jObject.has("id")) ? jObject.getInt("id") : 0);
                                            conciergeCategories.setName((jObject.has("name_en")) ? jObject.getString("name_en") : "");
                                            conciergeCategories.setNameAr((jObject.has("name_ar")) ? jObject.getString("name_ar") : "");

                                            autoMasterSearchVO.setConciergeCategory(conciergeCategories);

                                            results.add(autoMasterSearchVO);

                                        } catch (Exception anEx) {
                                        }
                                    }
                                }

                                if (conciergeServicesArray != null) {
                                    for (int i = 0; i < conciergeServicesArray.length(); i++) {
                                        try {
                                            AutoMasterSearchVO autoMasterSearchVO = new AutoMasterSearchVO();
                                            AutoConciergeServices conciergeServices = new AutoConciergeServices();
                                            JSONObject jObject = conciergeServicesArray.getJSONObject(i);
                                            conciergeServices.setId((jObject.has("id")) ? jObject.getInt("id") : 0);
                                            conciergeServices.setName((jObject.has("name_en")) ? jObject.getString("name_en") : "");
                                            conciergeServices.setNameAr((jObject.has("name_ar")) ? jObject.getString("name_ar") : "");

                                            autoMasterSearchVO.setConciergeService(conciergeServices);

                                            results.add(autoMasterSearchVO);

                                        } catch (Exception anEx) {
                                        }
                                    }
                                }

                                // Runs after all eight groups are parsed, so the adapter receives
                                // the complete list once; if every array was null it receives an
                                // empty list.
                                updateAdapter();
                            } else if (responseCode == 400 || responseCode == 500) {
                                // The list, already reset above, is replaced again and the adapter
                                // is cleared for these two codes.
                                results = new ArrayList<>();
                                updateAdapter();
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A transport or stream error clears results but does not call
                        // updateAdapter, so the adapter keeps the rows of the previous reply.
                        results = new ArrayList<>();
                        Log.v("OnError", e + "");
                    }

                    @Override
                    public void onComplete() {
                        // Only logs; onNext has already delivered any rows.
                        Log.v("OnComplete", "Completed");
                    }
                });
    }

}
