/*
 * Drives a search screen: text typed into the search field is debounced and fed to the
 * SearchAutoCompleteAdapter filter, whose suggestions appear in the list. A spinner built from
 * HomeActivity's pending string pairs picks the query type the adapter filters under. Picking a
 * suggestion calls back into onSelectDataListener, which routes to a restaurant, listing,
 * business, concierge or cuisine screen; for restaurant and cuisine picks it also records the
 * choice on the server through saveSearchRestaurant. Pressing the keyboard action opens
 * DetailListActivity from the last selection or from the raw text. Keyboard visibility triggers
 * resolveSearchLanguage, which stores the input language as the "searchkey" preference.
 */
package com.obvolin.infoline.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.customer.ConciergeCategoryListActivity;
import com.obvolin.infoline.activity.concierge.customer.ConciergeDetailsActivity;
import com.obvolin.infoline.activity.restaurant.customer.MultiBranchListActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.adapters.SearchAutoCompleteAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.KeyboardUtils;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements OnClickListener so the back, home and microphone icons share one onClick dispatch,
 * told apart by view identity.
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @BindView(R.id.imgViewHome)
    public ImageView imgViewHome;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.spinner)
    public AppCompatSpinner spinner;

    @BindView(R.id.edtTxtSearch)
    public AppCompatEditText edtTxtSearch;

    @BindView(R.id.imgViewMike)
    public ImageView imgViewMike;

    @BindView(R.id.listViewSearch)
    public ListView listViewSearch;

    @BindView(R.id.txtViewLocation)
    public TextView txtViewLocation;

    @BindView(R.id.txtViewArea)
    public TextView txtViewArea;

    @BindView(R.id.locationLayout)
    public LinearLayout locationLayout;

    /**
     * Created once in onCreate; the suggestion callback and onRestart still check it for null
     * before use.
     */
    public SearchAutoCompleteAdapter searchAdapter;
    /**
     * Replaced on every qualifying edit; the previous one is emptied first, so only the latest
     * pending filter can run.
     */
    public Handler debounceHandler;
    /**
     * Set together by onDataSelected and read by the editor action; all four are reset to empty
     * strings after every navigation, so a later key press cannot reuse an old selection.
     */
    public String selectedValue, primaryExtraKey, secondaryExtraKey, secondaryValue;
    /**
     * Handles any editor action and returns true in every case, so the key is always consumed,
     * even when nothing is launched.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            edtTxtSearch.clearFocus();
            hideKeyboard();
            // A remembered selection wins over typed text; with none, the trimmed text must be at
            // least two characters, so " a " does nothing while "ab" opens DetailListActivity.
            if (selectedValue != null && !selectedValue.isEmpty()) {
                Intent intent = new Intent(getApplicationContext(), DetailListActivity.class);
                // The selection's own keys become the extra names, so the receiving screen gets
                // whichever fields the suggestion carried.
                intent.putExtra(primaryExtraKey, selectedValue);
                intent.putExtra(secondaryExtraKey, secondaryValue);
                intent.putExtra("isViewBranches", "N");
                intent.putExtra("NotifType", "No");
                intent.putExtra("isFromRiyada", "NO");
                startActivity(intent);
                primaryExtraKey = "";
                secondaryExtraKey = "";
                selectedValue = "";
                secondaryValue = "";

            } else if (edtTxtSearch.getText().toString().trim().length() > 1) {
                Intent intent = new Intent(getApplicationContext(), DetailListActivity.class);
                // Sends the untrimmed text under a fixed extra name rather than the selection
                // keys.
                intent.putExtra("keyboardsearch", edtTxtSearch.getText().toString());
                intent.putExtra("isViewBranches", "N");
                intent.putExtra("NotifType", "No");
                intent.putExtra("isFromRiyada", "NO");
                startActivity(intent);
                primaryExtraKey = "";
                secondaryExtraKey = "";
                selectedValue = "";
                secondaryValue = "";
            }
            return true;
        }
    };

    /**
     * Callbacks from SearchAutoCompleteAdapter, one per kind of suggestion; each hides the
     * keyboard before starting the next screen.
     */
    public SearchAutoCompleteAdapter.OnSelectData onSelectDataListener = new SearchAutoCompleteAdapter.OnSelectData() {
        @Override
        public void onBusinessSelected(String primaryKey, String secondaryKey, String value_en,
                                  String value_ar, String query, String region_ar,
                                  String permit_id, String lat, String businessCode, String id) {
            // Stored before branching; every branch below falls through to the reset at the end of
            // this method, so these values never outlive the navigation.
            primaryExtraKey = primaryKey;
            selectedValue = value_en;
            secondaryValue =value_ar;
            secondaryExtraKey=secondaryKey;
            edtTxtSearch.clearFocus();
            hideKeyboard();
            // Shows the English value when language equals "en", otherwise the Arabic one; setting
            // the text also fires the TextWatcher, which may schedule another filter.
            edtTxtSearch.setText(language.equals("en") ? value_en : value_ar);


            // Three routes. Restaurant detail is chosen when the adapter query is "rest" (any
            // case) and the item has an id. The listing screen handles any other key pair than the
            // business pair. Business details handle the rest, that is, when either key names the
            // business pair.
            if (searchAdapter != null && !id.isEmpty() && searchAdapter.query.equalsIgnoreCase("rest")) {
                saveSearchRestaurant(id, "");
                Intent intent = new Intent(activity, RestaurantDetailActivity.class);
                intent.putExtra("restaurant_id", id);
                startActivity(intent);
            } else if (!primaryKey.equals("str_Bussiness") && !secondaryKey.equals("str_BussinessAr")) {
                Intent intent = new Intent(getApplicationContext(), DetailListActivity.class);
                intent.putExtra(primaryKey, value_en);
                intent.putExtra(secondaryKey, value_ar);
                intent.putExtra("isViewBranches", "N");
                intent.putExtra("NotifType", "No");
                intent.putExtra("isFromRiyada", "NO");
                startActivity(intent);
            } else {
                String devlat = "";
                String devlng = "";
                String location = "";
                String lat_ = "";
                String long_ = "";

                // Coordinates come from the stored restaurant location when both parts are
                // non-empty; otherwise they come from Utils, where "0.0" counts as no fix and
                // becomes an empty string.
                if (!ApiLocalStore.getInstance(activity).getRestLocLat().equals("")
                        && !ApiLocalStore.getInstance(activity).getRestLocLng().equals("")) {
                    devlat = ApiLocalStore.getInstance(activity).getRestLocLat();
                    devlng = ApiLocalStore.getInstance(activity).getRestLocLng();
                } else {
                    devlat = Utils.getUserLat(activity).equals("0.0") ? "" : Utils.getUserLat(activity);
                    devlng = Utils.getUserLng(activity).equals("0.0") ? "" : Utils.getUserLng(activity);
                }

                // Coordinates are forwarded only when no location string is stored. With a
                // location set, devLat and devLong go out empty and the location text is sent
                // instead.
                location = Utils.getLocId(activity).equals("") ? "" : Utils.getLocId(activity);
                if (Utils.getLocId(activity).equals("") && devlat != null && devlng != null) {
                    lat_ = devlat;
                }
                if (Utils.getLocId(activity).equals("") && devlat != null && devlng != null) {
                    long_ = devlng;
                }

                Intent intent = new Intent(getApplicationContext(), BusinessDetailsActivity.class);
                intent.putExtra("bussinesName", value_en);
                intent.putExtra("bussinessCode", businessCode);
                intent.putExtra("location", location);
                intent.putExtra("devLat", lat_);
                intent.putExtra("devLong", long_);
                intent.putExtra("NotifType", "No");
                startActivity(intent);
            }

            primaryExtraKey = "";
            secondaryExtraKey = "";
            selectedValue = "";
            secondaryValue = "";
        }

        @Override
        public void onServiceSelected(String service_id, String service_name) {
            hideKeyboard();
            Intent intent = new Intent(activity, ConciergeDetailsActivity.class);
            intent.putExtra("service_id", service_id);
            intent.putExtra("service_name", service_name);
            startActivity(intent);
        }

        @Override
        public void onCategorySelected(String cusine_id, String name) {
            hideKeyboard();
            Intent intent = new Intent(activity, ConciergeCategoryListActivity.class);
            intent.putExtra("block_id", cusine_id);
            intent.putExtra("name", name);
            intent.putExtra("isCategory", true);
            startActivity(intent);
        }

        @Override
        public void onSearchSelected(String restaurantId, boolean isMultipleBranch) {
            saveSearchRestaurant(restaurantId, "");
            hideKeyboard();
            Intent intent;
            if (isMultipleBranch) {
                intent = new Intent(activity, MultiBranchListActivity.class);
            } else {
                intent = new Intent(activity, RestaurantDetailActivity.class);
            }
            intent.putExtra("restaurant_id", restaurantId);
            startActivity(intent);
        }

        @Override
        public void onCuisineSelected(String cusine_id, String name) {
            // Records only the cuisine id; saveSearchRestaurant leaves the empty restaurant id out
            // of the request.
            saveSearchRestaurant("", cusine_id);
            hideKeyboard();
            Intent intent = new Intent(activity, RestaurantBlockActivity.class);
            intent.putExtra("block_name", name);
            intent.putExtra("cuisine_id", cusine_id);
            intent.putExtra("is_logic", false);
            activity.startActivity(intent);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // ButterKnife.bind must follow setContentView so the views exist, and must precede every
        // use of the bound fields below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        imgViewBack.setOnClickListener(this);
        imgViewHome.setOnClickListener(this);
        imgViewMike.setOnClickListener(this);

        // The location row is hidden here, though it keeps a click handler that opens
        // ChangeLocationActivity.
        locationLayout.setVisibility(View.GONE);
        locationLayout.setOnClickListener(v -> startActivity(new Intent(activity, ChangeLocationActivity.class)));

        // Asks for the soft keyboard after a 200 ms delay rather than during creation; if the
        // input service is unavailable, the request is skipped.
        edtTxtSearch.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(edtTxtSearch, 0);
            }
        }, 200);
        searchAdapter = new SearchAutoCompleteAdapter(SearchResultActivity.this, onSelectDataListener);
        listViewSearch.setAdapter(searchAdapter);

        // The spinner is filled only when HomeActivity.pendingStringPairs is set; index 1 of each
        // pair is shown when language equals "ar" in any case, index 0 otherwise.
        if (HomeActivity.pendingStringPairs != null) {
            List<String> stringPairs = new ArrayList<>();
            for (int i = 0; i < HomeActivity.pendingStringPairs.size(); i++) {
                if (language.equalsIgnoreCase("ar"))
                    stringPairs.add(HomeActivity.pendingStringPairs.get(i)[1]);
                else stringPairs.add(HomeActivity.pendingStringPairs.get(i)[0]);
            }


            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, stringPairs);


            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Spinner positions map by index into HomeActivity.pendingStrings, and a
                        // position past its end is ignored. The chosen string is lower-cased into
                        // the adapter query, and the current text is filtered again under it.
                        if (spinner.getSelectedItemPosition() < HomeActivity.pendingStrings.size()) {
                            searchAdapter.setQuery(HomeActivity.pendingStrings.get(spinner.getSelectedItemPosition()).toLowerCase());
                            searchAdapter.getFilter().filter(edtTxtSearch.getText().toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The caller's selectedType extra (default 0) is applied only when it indexes into
            // pendingStrings. It is posted to run after onCreate, and the selection then fires
            // onItemSelected.
            int maxPos = HomeActivity.pendingStrings.size();
            if (getIntent().getIntExtra("selectedType", 0) < maxPos)
                spinner.post(() -> spinner.setSelection(getIntent().getIntExtra("selectedType", 0)));
        }

        edtTxtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels any pending filter, so fast typing filters only the final
                // text, once it has stayed unchanged for 500 ms.
                if (debounceHandler != null) {
                    debounceHandler.removeCallbacksAndMessages(null);
                }
                // An empty field or a single character hides the list at once; for example,
                // deleting "ab" down to "a" cancels the pending filter and hides the suggestions.
                if (s.length() > 1) {
                    debounceHandler = new Handler();
                    debounceHandler.postDelayed(() -> {
                        searchAdapter.getFilter().filter(s);
                        listViewSearch.setVisibility(View.VISIBLE);
                    }, 500);
                } else {
                    listViewSearch.setVisibility(View.GONE);
                }
            }
        });
        // Sets plain text input on the search field.
        edtTxtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        listViewSearch.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change, including the list coming to rest, hides the keyboard.
                hideKeyboard();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        edtTxtSearch.setOnEditorActionListener(editorActionListener);
        // resolveSearchLanguage runs every time the keyboard appears, so switching keyboards and
        // reopening one updates the stored search language.
        KeyboardUtils.attachListener(this, isVisible -> {
            if (isVisible) {
                resolveSearchLanguage();
            } else {
                Log.d("keyboard", "keyboard visible: " + isVisible);
            }
        });
    }

    /**
     * Records the language the user is typing in, both in ApiLocalStore and as the "searchkey"
     * preference, starting from "en-US" when no input service is available.
     */
    public final void resolveSearchLanguage() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        String locale = "en-US";
        if (imm != null) {
            InputMethodSubtype subtype = imm.getCurrentInputMethodSubtype();
            try {
                // getLanguageTag exists only from API 24; older versions offer getLocale. A null
                // subtype throws here and is caught, which leaves "en-US".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locale = subtype.getLanguageTag();
                } else {
                    locale = subtype.getLocale();
                }
            } catch (Exception e) {
                e.printStackTrace();
                locale = "en-US";
            }
        }

        // No keyboard locale: guess from the typed text (empty or Latin-only counts as English)
        if (locale.equals("")) {
            // For example, "cafe 24" gives "en", while "café" gives "ar" because é is outside the
            // allowed characters.
            locale = edtTxtSearch.getText().toString().length() > 0
                    && !edtTxtSearch.getText().toString().matches("^[A-Za-z0-9. ]+$") ? "ar" : "en";
        }

        if (locale.equals("")) {
            locale = Utils.getLanguageCode(activity);
        }

        ApiLocalStore.getInstance(activity).setKeyboardLanguage(locale);

        // Matching is by substring, so "en-US" maps to "en" and "ar-EG" maps to "ar"; a tag such
        // as "fr-FR" falls through to "en".
        if (locale.contains("en")) {
            if (Utils.getLanguageCode(activity).equals("ar")) {
                Utils.saveSetting(getApplicationContext(), "searchkey", "en");
            } else {
                Utils.saveSetting(getApplicationContext(), "searchkey", "en");
            }
        } else if (locale.contains("ar")) {
            if (Utils.getLanguageCode(activity).equals("ar")) {
                Utils.saveSetting(getApplicationContext(), "searchkey", "ar");
            } else {
                Utils.saveSetting(getApplicationContext(), "searchkey", "ar");
            }
        } else {
            Utils.saveSetting(getApplicationContext(), "searchkey", "en");
        }
    }


    /**
     * Handles only request code 505 with RESULT_OK. The first recognition result replaces the
     * search text, which in turn triggers the debounced filter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && 505 == requestCode) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String text = result.get(0);
            edtTxtSearch.setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == imgViewBack) {
            edtTxtSearch.clearFocus();
            finish();
        } else if (view == imgViewHome) {
            goHome();
        } else if (view == imgViewMike) {
            // Starts a free-form speech recognizer whose result comes back through
            // onActivityResult under code 505; a device without a recognizer gets a toast instead
            // of a crash.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_by_service_name_brand));
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 30000l);

            try {
                startActivityForResult(intent, 505);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "Oops! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When returning from another screen, the current text is filtered again only if ApiLocalStore
     * reports the location changed as "YES", so the suggestions are fetched anew.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (ApiLocalStore.getInstance(this).getLocChanged().equals("YES") && searchAdapter != null
                && edtTxtSearch != null) {
            searchAdapter.getFilter().filter(edtTxtSearch.getText().toString());
        }

    }

    @Override
    public void onResume() {
        // Refreshes the location and area labels on every resume, so a location changed on another
        // screen shows on return; the English names are used when language equals "en", the Arabic
        // ones otherwise.
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Search Activity");
        txtViewLocation.setText(language.equals("en") ? ApiLocalStore.getInstance(this).getRestLocName() : ApiLocalStore.getInstance(this).getRestLocNameAr());
        txtViewArea.setText(language.equals("en") ? ApiLocalStore.getInstance(this).getRestAreaName() : ApiLocalStore.getInstance(this).getRestAreaNameAr());
    }

    /**
     * Sends the chosen restaurant or cuisine asynchronously once the instance id lookup succeeds;
     * without internet nothing is sent. Empty ids and an empty userId are left out of the
     * parameters, and the request is tagged "recommended".
     */
    public final void saveSearchRestaurant(String restaurantId, String cuisineId) {
        if (!hasInternet())return;
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            HashMap<String, String> params = new HashMap<>();
            if (!userId.isEmpty()) {
                params.put("user_id", userId);
            }
            params.put("device_token", instanceIdResult.getToken());

            if (!restaurantId.isEmpty()) {
                params.put("restaurant_id", restaurantId);
            }
            if (!cuisineId.isEmpty()) {
                params.put("cuisine_id", cuisineId);
            }
            params.put("status", "m");

            sendRequestDismissingOnError("https://www.directory.example/webservice/search_restaurant_save", params, "recommended");
        });
    }

    @Override
    public void onResponse2(String response, String type) {
        // Any non-empty response text is shown in a SingleActionDialog, whatever the request type.
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }
    }

    @Override
    public void onError2(Throwable throwable, String type) {

    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String type) {

    }
}
