/*
 * Runs a search screen where the user types or dictates a query and picks from autocomplete
 * results for restaurants, cuisines, businesses and concierge services. Typed text is debounced
 * and handed to SearchAutoCompleteAdapter's filter, while a spinner built from HomeActivity's
 * pending lists sets the adapter's query type. The adapter reports a choice through
 * onSelectDataListener, which opens the matching detail or list screen and, for restaurants and
 * cuisines, posts the choice through saveRecommendation. The four selected key and value fields
 * are written by the business callback, read by the editor action listener, and reset to empty
 * after either one starts a screen.
 */
package com.obvolin.infoline.activity.restaurant.customer;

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
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.BusinessDetailsActivity;
import com.obvolin.infoline.activity.ChangeLocationActivity;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.concierge.customer.ConciergeCategoryListActivity;
import com.obvolin.infoline.activity.concierge.customer.ConciergeDetailsActivity;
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

/***
 * Search screen showing autocomplete results for restaurants, cuisines, businesses and concierge services.
 */
public class SearchRestaurantResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these view fields in onCreate, so they are null until ButterKnife.bind has
     * run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listViewSearch)
    ListView listViewSearch;
    @BindView(R.id.imgViewBack)
    ImageView imgViewBack;
    @BindView(R.id.imgViewHome)
    ImageView imgViewHome;
    @BindView(R.id.imgViewMike)
    ImageView imgViewMike;
    @BindView(R.id.edtTxtSearch)
    AppCompatEditText edtTxtSearch;
    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.locationLayout)
    LinearLayout locationLayout;
    @BindView(R.id.txtViewLocation)
    TextView txtViewLocation;
    @BindView(R.id.txtViewArea)
    TextView txtViewArea;

    /**
     * Holds the autocomplete adapter that does the filtering; its query value sets which kind of
     * result it searches for.
     */
    private SearchAutoCompleteAdapter adapter;
    /**
     * Holds the pending debounce callback; a new Handler replaces it on each keystroke that leaves
     * at least two characters.
     */
    private Handler handler;
    /**
     * Extra keys and values for the last business selection, in English and Arabic; they start
     * null and are reset to empty strings after each launch.
     */
    private String selectedValue, selectedKey, selectedValueAr, selectedKeyAr;

    /**
     * Binds the views, wires the click, text, editor, scroll and keyboard listeners, and fills the
     * type spinner when HomeActivity's pending pairs are set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result1);
        ButterKnife.bind(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        imgViewBack.setOnClickListener(this);
        imgViewHome.setOnClickListener(this);
        imgViewMike.setOnClickListener(this);
        // The location row starts hidden, so its click listener only fires if the row is made
        // visible again.
        locationLayout.setVisibility(View.GONE);
        locationLayout.setOnClickListener(v -> {
            startActivity(new Intent(activity, ChangeLocationActivity.class));
        });

        // Opening the keyboard is posted 200 ms later, so the request runs after the edit text has
        // been laid out.
        edtTxtSearch.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(edtTxtSearch, 0);
            }
        }, 200);

        // The adapter reports every result tap to onSelectDataListener, which routes it to the
        // right screen.
        adapter = new SearchAutoCompleteAdapter(this, onSelectDataListener);
        listViewSearch.setAdapter(adapter);

        // The spinner is populated only when the pending pairs exist. Element [1] of each pair is
        // shown when language is "ar", otherwise element [0].
        if (HomeActivity.pendingStringPairs != null) {
            List<String> spinnerList = new ArrayList<>();
            for (int i = 0; i < HomeActivity.pendingStringPairs.size(); i++) {
                if (language.equalsIgnoreCase("ar")) {
                    spinnerList.add(HomeActivity.pendingStringPairs.get(i)[1]);
                } else {
                    spinnerList.add(HomeActivity.pendingStringPairs.get(i)[0]);
                }
            }
            // This local ArrayAdapter hides the adapter field inside the block, so the spinner
            // listener below uses getAdapter() to reach the search adapter.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, spinnerList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                    try {
                        // The spinner labels come from pendingStringPairs but the query comes from
                        // pendingStrings, so a position past the end of pendingStrings is ignored;
                        // with 3 pairs and 2 strings, position 2 does nothing.
                        if (spinner.getSelectedItemPosition() < HomeActivity.pendingStrings.size()) {
                            // Sets the lowercased type as the adapter query, then filters the
                            // current text again so the results follow the new type.
                            getAdapter().setQuery(HomeActivity.pendingStrings.get(spinner.getSelectedItemPosition()).toLowerCase());
                            getAdapter().getFilter().filter(edtTxtSearch.getText().toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // The "selectedType" extra defaults to 0 and is applied only when it is a valid index
            // into pendingStrings.
            int size = HomeActivity.pendingStrings.size();
            if (getIntent().getIntExtra("selectedType", 0) < size) {
                // Posted so the selection runs after the spinner has its adapter, which then fires
                // onItemSelected and filters with that type.
                spinner.post(() -> {
                    spinner.setSelection(getIntent().getIntExtra("selectedType", 0));
                });
            }
        }

        edtTxtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce filtering while the user is typing
                if (handler != null) {
                    // Cancels the filter still waiting from the last keystroke, so typing "pizza"
                    // quickly runs one filter for "pizza" and not one per letter.
                    handler.removeCallbacksAndMessages(null);
                }
                // Filtering needs at least two characters; shorter text hides the list, and
                // because the pending callback was just cancelled, no stale filter runs later.
                if (editable.length() > 1) {
                    handler = new Handler();
                    handler.postDelayed(() -> {
                        // The Editable itself is passed, so the filter reads the text as it stands
                        // when the 500 ms delay ends.
                        adapter.getFilter().filter(editable);
                        listViewSearch.setVisibility(View.VISIBLE);
                    }, 500);
                } else listViewSearch.setVisibility(View.GONE);
            }
        });

        edtTxtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        // Any editor action, such as the search or done key, goes to editorActionListener.
        edtTxtSearch.setOnEditorActionListener(editorActionListener);
        listViewSearch.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Any change in scroll state, including the start of a drag, hides the keyboard so
                // results are not covered.
                hideKeyboard();
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Each time the soft keyboard opens, the search language is read again from the active
        // keyboard.
        KeyboardUtils.attachListener(this, isOpen -> {
            if (isOpen) {
                updateSearchLanguage();
            } else
                Log.d("keyboard", "keyboard visible: false");
        });
    }

    /**
     * Gets a language tag from the current keyboard subtype and saves a matching "searchkey"
     * setting. A tag of "ar-SA" contains "ar" and saves "ar". "en-US" saves "en", and any other
     * tag, such as "fr", saves "en" as well.
     */
    private void updateSearchLanguage() {
        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        String languageTag = "en-US";
        if (systemService != null) {
            final InputMethodSubtype ims = systemService.getCurrentInputMethodSubtype();
            // This also catches a null subtype, in which case languageTag keeps the "en-US" default.
            try {
                // From Android N the subtype gives a BCP 47 language tag; older versions only give
                // the subtype's locale string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    languageTag = ims.getLanguageTag();
                } else {
                    languageTag = ims.getLocale();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A subtype can report an empty tag; then the text decides: empty text or "pizza 2" counts
        // as English, while text with any other character, even a hyphen as in "7-up", counts as
        // Arabic.
        if (languageTag.equals("")) {
            boolean isEnglish = edtTxtSearch.getText().toString().length() <= 0 || edtTxtSearch.getText().toString().matches("^[A-Za-z0-9. ]+$");
            if (isEnglish) {
                languageTag = "en";
            } else {
                languageTag = "ar";
            }
        }

        if (languageTag.equals("")) {
            languageTag = Utils.getLanguageCode(activity);
        }

        // The raw tag is stored first; only the "searchkey" setting below is reduced to "en" or
        // "ar".
        ApiLocalStore.getInstance(activity).setKeyboardLanguage(languageTag);
        // The contains check matches anywhere in the tag, and the stored value depends only on the
        // tag, since both branches for the app language save the same value.
        if (languageTag.contains("en")) {
            if (Utils.getLanguageCode(activity).equals("ar")) {
                Utils.saveSetting(getApplicationContext(), "searchkey", "en");
            } else {
                Utils.saveSetting(getApplicationContext(), "searchkey", "en");
            }
        } else if (languageTag.contains("ar")) {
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
     * Handles any editor action: it hides the keyboard, then searches either by the stored
     * selection or by the typed text. It returns true, so the action is always consumed, even when
     * nothing starts.
     */
    private TextView.OnEditorActionListener editorActionListener = (textView, actionID, keyEvent) -> {
        edtTxtSearch.clearFocus();
        hideKeyboard();
        // A stored selection is sent as its own extra key and value in English and Arabic, and
        // takes priority over the typed text.
        if (getSelectedValue() != null && !getSelectedValue().isEmpty()) {
            Intent intent = new Intent(getApplicationContext(), DetailListActivity.class);
            intent.putExtra(getSelectedKey(), getSelectedValue());
            intent.putExtra(getSelectedKeyAr(), getSelectedValueAr());
            intent.putExtra("isViewBranches", "N");
            intent.putExtra("NotifType", "No");
            intent.putExtra("isFromRiyada",  "NO");
            startActivity(intent);
            setSelectedKey("");
            setSelectedKeyAr("");
            setSelectedValue("");
            setSelectedValueAr("");
        } else if (edtTxtSearch.getText().toString().trim().length() > 1) {
            Intent intent = new Intent(getApplicationContext(), DetailListActivity.class);
            intent.putExtra("keyboardsearch", edtTxtSearch.getText().toString());
            intent.putExtra("isViewBranches", "N");
            intent.putExtra("NotifType", "No");
            intent.putExtra("isFromRiyada",  "NO");
            startActivity(intent);
            setSelectedKey("");
            setSelectedKeyAr("");
            setSelectedValue("");
            setSelectedValueAr("");
        }
        return true;
    };

    /**
     * Receives result taps from the adapter and starts the matching screen; only the restaurant,
     * multi-branch and cuisine paths call saveRecommendation.
     */
    private SearchAutoCompleteAdapter.OnSelectData onSelectDataListener = new SearchAutoCompleteAdapter.OnSelectData() {
        @Override
        public void onBusinessSelected(String keyEn, String keyAr, String valueEn, String valueAr, String bussinessCode, String str_query, String str_bussiness, String str_categoryCode, String str_CategoryCodeAr, String str_restID) {
            // The selection is stored first and cleared again at the end of this method after one
            // of the three screens starts.
            setSelectedKey(keyEn);
            setSelectedValue(valueEn);
            setSelectedValueAr(valueAr);
            setSelectedKeyAr(keyAr);

            edtTxtSearch.clearFocus();
            hideKeyboard();
            // Setting the text fires the TextWatcher, so a label of two or more characters filters
            // again after 500 ms.
            edtTxtSearch.setText(language.equals("en") ? valueEn : valueAr);

            // A restaurant result needs both a non-empty restaurant id and an adapter query of
            // "rest"; otherwise a result with an id falls through to the business or list paths.
            if(getAdapter() != null && !str_restID.isEmpty() &&
                    getAdapter().query.equalsIgnoreCase("rest")) {
                saveRecommendation(str_restID, "");
                Intent intent = new Intent(activity, RestaurantDetailActivity.class);
                intent.putExtra("restaurant_id", str_restID);
                startActivity(intent);;
            } else if ((keyEn.equals("str_Bussiness")||keyAr.equals("str_BussinessAr"))) {

                String latitude = "", longitude = "";
                // A saved restaurant location is used only when both its latitude and longitude
                // are non-empty; if one is missing, the user's coordinates are used.
                if (!ApiLocalStore.getInstance(SearchRestaurantResultActivity.this.activity).getRestLocLat().equals("") &&
                        !ApiLocalStore.getInstance(SearchRestaurantResultActivity.this.activity).getRestLocLng().equals("")) {
                    latitude = ApiLocalStore.getInstance(SearchRestaurantResultActivity.this.activity).getRestLocLat();
                    longitude = ApiLocalStore.getInstance(SearchRestaurantResultActivity.this.activity).getRestLocLng();
                } else {
                    latitude = Utils.getUserLat(SearchRestaurantResultActivity.this.activity);
                    longitude = Utils.getUserLng(SearchRestaurantResultActivity.this.activity);
                    // The user's coordinates are "0.0" when they are not known, so they become
                    // empty and are not sent as a real position.
                    if(latitude.equals("0.0")){
                        latitude = "";
                    }
                    if(longitude.equals("0.0")){
                        longitude = "";
                    }
                }
                // The location is whatever Utils.getLocId returns, since the empty case also gives
                // an empty string.
                String location = Utils.getLocId(SearchRestaurantResultActivity.this.activity).equals("") ? "" : Utils.getLocId(SearchRestaurantResultActivity.this.activity);
                // Device coordinates are passed only when Utils.getLocId returns an empty location.
                // Otherwise both are empty, and the location text is sent instead.
                String devLat = Utils.getLocId(SearchRestaurantResultActivity.this.activity).equals("")
                        && latitude != null && longitude != null ? latitude : "";
                String devLong = Utils.getLocId(SearchRestaurantResultActivity.this.activity).equals("")
                        && latitude != null && longitude != null ? longitude : "";

                Intent intent = new Intent(getApplicationContext(), BusinessDetailsActivity.class);
                    intent.putExtra("bussinesName", valueEn);
                intent.putExtra("bussinessCode", str_CategoryCodeAr);
                intent.putExtra("location", location);
                intent.putExtra("devLat", devLat);
                intent.putExtra("devLong", devLong);
                intent.putExtra("NotifType", "No");

                startActivity(intent);
            } else {
                // Other results open the detail list with the result's own keys as extra names,
                // for example a category key and its value.
                Intent intent = new Intent(getApplicationContext(), DetailListActivity.class);
                intent.putExtra(keyEn, valueEn);
                intent.putExtra(keyAr, valueAr);
                intent.putExtra("isViewBranches", "N");
                intent.putExtra("NotifType", "No");
                intent.putExtra("isFromRiyada",  "NO");
                startActivity(intent);
            }
            // Reset after every path, so a later editor action searches by typed text unless a new
            // selection is stored.
            setSelectedKey("");
            setSelectedKeyAr("");
            setSelectedValue("");
            setSelectedValueAr("");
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
        public void onCategorySelected(String block_id, String name) {
            hideKeyboard();
            Intent intent = new Intent(activity, ConciergeCategoryListActivity.class);
            intent.putExtra("block_id", block_id);
            intent.putExtra("name", name);
            intent.putExtra("isCategory", true);
            startActivity(intent);
        }

        @Override
        public void onSearchSelected(String restaurant_id, boolean isMultibranch) {
            saveRecommendation(restaurant_id, "");
            hideKeyboard();
            Intent intent = isMultibranch ?new Intent(activity, MultiBranchListActivity.class): new Intent(activity, RestaurantDetailActivity.class);
            intent.putExtra("restaurant_id", restaurant_id);
            startActivity(intent);
        }

        @Override
        public void onCuisineSelected(String cuisineID, String name) {
            saveRecommendation("", cuisineID);
            hideKeyboard();
            Intent intent = new Intent(activity, RestaurantBlockActivity.class);
            intent.putExtra("block_name", name);
            intent.putExtra("cuisine_id", cuisineID);
            intent.putExtra("is_logic", false);
            activity.startActivity(intent);
        }
    };                   

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 505 matches the one used to start speech input in onClick; other results
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == 505) {
            List<String> results = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Takes the first result the recognizer returns; putting it in the field starts the
            // debounced filter like typed text.
            String speech = results.get(0);
            edtTxtSearch.setText(speech);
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
            // Asks for free-form speech in the device's default locale, not the app's chosen
            // language, with the screen's search hint as the prompt.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_by_service_name_brand));
            // Asks the recognizer to listen for at least 30000 ms, that is 30 seconds.
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 30000L);
            try {
                startActivityForResult(intent, 505);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "Oops! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When the user comes back after a location change, the current text is filtered again so the
     * results match the new location.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        // Only the exact value "YES" counts as a change; any other stored value skips the new
        // filter.
        if (ApiLocalStore.getInstance(this).getLocChanged().equals("YES")) {
            if (adapter != null && edtTxtSearch != null) {
                adapter.getFilter().filter(edtTxtSearch.getText().toString());
            }
        }
    }

    /**
     * Screen tracking and the location labels refresh on every resume, so a location picked on
     * another screen shows when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Search Activity");

        // English labels are shown only when the language is exactly "en"; any other language uses
        // the Arabic names.
        txtViewLocation.setText(language.equals("en") ? ApiLocalStore.getInstance(this).getRestLocName() : ApiLocalStore.getInstance(this).getRestLocNameAr());
        txtViewArea.setText(language.equals("en") ? ApiLocalStore.getInstance(this).getRestAreaName() : ApiLocalStore.getInstance(this).getRestAreaNameAr());
    }

    /**
     * Posts a restaurant or cuisine choice to the server with the device's Firebase instance
     * token. It does nothing offline, and the request is sent only after the token arrives. Empty
     * ids and an empty user id are left out of the params, so a cuisine choice sends no
     * restaurant_id.
     */
    private void saveRecommendation(String restaurant_id, String cuisineID) {
        if(!hasInternet()) return;
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            HashMap<String, String> params = new HashMap<>();
            if (!userId.isEmpty()) {
                params.put("user_id", userId);
            }
            params.put("device_token", instanceIdResult.getToken());
            if (!restaurant_id.isEmpty()) {
                params.put("restaurant_id", restaurant_id);
            }
            if(!cuisineID.isEmpty()){
                params.put("cuisine_id", cuisineID);
            }
            params.put("status", "m");
            // The response type "recommended" reaches onJsonResponse, which ignores it, so nothing
            // is shown for a successful save.
            sendRequestDismissingOnError("https://www.directory.example/webservice/search_restaurant_save", params, "recommended");
        });
    }

    @Override
    public void onJsonResponse(JSONObject response, String responseType, String relayResponse) {
    }

    @Override
    public void onError2(Throwable error, String relayResponse) {
    }

    /**
     * Any non-empty message from the base activity is shown in a one-button dialog; empty or null
     * messages are ignored.
     */
    @Override
    public void onResponse2(String message, String relayResponse) {
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true);
        }
    }

    /**
     * Accessors for the selection fields; the editor action listener and the business callback use
     * these.
     */
    private String getSelectedValue() {
        return selectedValue;
    }

    private void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    private String getSelectedKey() {
        return selectedKey;
    }

    private void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }

    private String getSelectedKeyAr() {
        return selectedKeyAr;
    }

    private void setSelectedKeyAr(String selectedKeyAr) {
        this.selectedKeyAr = selectedKeyAr;
    }

    private String getSelectedValueAr() {
        return selectedValueAr;
    }

    private void setSelectedValueAr(String selectedValueAr) {
        this.selectedValueAr = selectedValueAr;
    }

    /**
     * Gives the search adapter field by name, which code inside onCreate's spinner block needs
     * because a local ArrayAdapter there hides the field.
     */
    private SearchAutoCompleteAdapter getAdapter() {
        return adapter;
    }
}
