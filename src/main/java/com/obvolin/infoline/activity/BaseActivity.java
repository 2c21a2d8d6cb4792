/*
 * Base for the app's screens: onCreate fills shared fields from ApiLocalStore and the secure
 * settings, registers with DaleelApplication and points responseListener at the activity. Four
 * request helpers usually add an "apikey" entry to a form map, post it through the ApiInterface
 * built from ApiClient's Retrofit, parse the body as JSON and route it to onJsonResponse (payload
 * plus message), onResponse2 (message only) or onError2 (request or parse failure), handing the caller's
 * tag back each time. The progressDialog field is shared: showProgress creates it, dismissProgress
 * dismisses and clears it, and each helper calls them differently. Lifecycle hooks wipe the cache
 * directory and refresh the ribbon container.
 */
package com.obvolin.infoline.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obvolin.infoline.R;
import com.obvolin.infoline.api.ApiClient;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.interfaces.ApiInterface;
import com.obvolin.infoline.interfaces.OnResponseListener;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.ConnectionDetector;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * Abstract and implementing OnResponseListener, so each concrete screen supplies the reply
 * callbacks that responseListener points to by default.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnResponseListener {
    /**
     * Filled in onCreate with the value of ApiLocalStore's getLanguage().
     */
    public String language;
    /**
     * The ANDROID_ID secure setting, read once in onCreate.
     */
    public String deviceId;
    /**
     * Filled in onCreate with the value of ApiLocalStore's getUserId().
     */
    public String userId;
    /**
     * Looked up again by displayRibbon on each call; null when the current layout has no
     * R.id.ribbon_msg_linear view.
     */
    public RelativeLayout ribbonLayout;
    /**
     * Only assigned in onCreate here, so it holds the login state at the moment the screen was
     * created.
     */
    public boolean loggedIn;
    /**
     * Created in onCreate; hasInternet relies on it being set first.
     */
    public ConnectionDetector connectionDetector;
    public DatabaseHandler databaseHandler;
    /**
     * Shared by all request helpers; showProgress replaces it with a new dialog and
     * dismissProgress sets it back to null after dismissing, so null means no dialog is held.
     */
    public ProgressDialog progressDialog;
    /**
     * Receives every parsed reply and request failure; onCreate points it at this activity, and a
     * subclass may repoint it to route replies elsewhere.
     */
    public OnResponseListener responseListener;
    /**
     * Set to this in onCreate; dismissProgress does nothing while it is null or finishing.
     */
    public Activity activity;

    /**
     * Shows the dialog, adds "apikey" to the caller's map (so the map passed in is changed) and
     * posts it to url; the tag comes back unchanged in every callback so one listener can tell
     * requests apart. The dialog is closed after the reply is handled, whether parsing succeeded
     * or not, or on a request failure.
     */
    public void sendRequest(String url, HashMap<String, String> params, String tag) {
        showProgress();
        params.put("apikey", "YOUR_API_KEY");
        // A new ApiInterface proxy is created on every call from the Retrofit instance ApiClient
        // returns for this context.
        Retrofit retrofit = ApiClient.getClient(this);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Observable<ResponseBody> objectObservable = apiInterface.submitUserRequest(url, params);
        objectObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    // The whole body is read as one string; a body that is not a JSON object
                    // throws here and ends in the catch, which reports it through onError2.
                    JSONObject jsonObject1 = new JSONObject(responseBody.string());
                    // Two reply shapes are accepted: one keyed by "response_code" carrying a
                    // "response" or "data" object, and one keyed by "http_code" carrying a
                    // "status_message" object.
                    if (jsonObject1.has("response_code")) {
                        int response_code = jsonObject1.getInt("response_code");
                        if (response_code == 200) {
                            if (jsonObject1.has("response")) {
                                JSONObject jsonResponse = jsonObject1.optJSONObject("response");
                                if (jsonResponse != null) {
                                    // optString returns "" for a missing key, so an absent "msg"
                                    // counts as empty and the top-level "message" is passed
                                    // instead, even when that is empty too. Example:
                                    // {"response_code":200,"response":{"id":5},"message":"Saved"}
                                    // gives onJsonResponse({"id":5}, "Saved", tag).
                                    if (jsonResponse.optString("msg").isEmpty() || jsonResponse.optString("msg") == null) {
                                        if (jsonObject1.optString("message") != null)
                                            responseListener.onJsonResponse(jsonResponse, jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);
                                    } else {
                                        // A non-empty "msg" inside the payload takes precedence
                                        // over the top-level "message".
                                        responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                    }
                                } else {
                                    // Reached when "response" exists but is not an object, for
                                    // example an array or a string, so only the message is
                                    // reported.
                                    if (jsonObject1.optString("message") != null)
                                        responseListener.onResponse2(jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);

                                }

                            } else if (jsonObject1.has("data")) {
                                // If "data" holds anything other than an object, the next call
                                // throws and the reply ends in the catch, reported through onError2.
                                JSONObject jsonResponse = jsonObject1.optJSONObject("data");
                                // Unlike the "response" branch, a reply whose "msg" and "message"
                                // are both empty produces no callback at all.
                                if (jsonResponse.optString("msg") == null || jsonResponse.optString("msg").equalsIgnoreCase("")) {
                                    if (jsonObject1.optString("message") != null && !jsonObject1.optString("message").equalsIgnoreCase(""))
                                    responseListener.onJsonResponse(jsonResponse, jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);
                                } else {
                                    responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                }
                            }
                        } else if (response_code == 201 || response_code == 400 || response_code == 500) {
                            // 201, 400 and 500 are reported by message only; any other
                            // response_code produces no callback. Example:
                            // {"response_code":400,"response":{"msg":"Invalid"}} gives
                            // onResponse2("Invalid", tag).
                            JSONObject jsonResponse = jsonObject1.optJSONObject("response");
                            if (jsonResponse != null) {
                                if (jsonResponse.optString("msg") == null || jsonResponse.optString("msg").equalsIgnoreCase("")) {
                                    if (jsonObject1.optString("message") != null && !jsonObject1.optString("message").equalsIgnoreCase(""))
                                        responseListener.onResponse2(jsonObject1.optString("message"), tag);
                                } else {
                                    responseListener.onResponse2(jsonResponse.optString("msg"), tag);
                                }
                            } else {
                                // With no "response" object, the top-level "message" is reported
                                // only when it is non-empty.
                                if (jsonObject1.optString("message") != null && !jsonObject1.optString("message").equalsIgnoreCase(""))
                                    responseListener.onResponse2(jsonObject1.optString("message"), tag);
                            }
                        }
                    } else {
                        // getInt throws when "http_code" is absent as well, so a body carrying
                        // neither code key ends in the catch and is reported through onError2.
                        int http_code = jsonObject1.getInt("http_code");

                        if (http_code == 200) {
                            // On success the payload sits two levels down, at status_message.msg,
                            // and that object's own "message" field becomes the message argument.
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("status_message");
                            JSONObject jsonResponse = jsonObject2.getJSONObject("msg");
                            responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("message"), tag);
                        } else if (http_code == 300 || http_code == 400 || http_code == 500) {
                            // For 300, 400 and 500 only the "msg" text of status_message is
                            // reported; other http_code values are ignored.
                            JSONObject jsonResponse = jsonObject1.getJSONObject("status_message");
                            responseListener.onResponse2(jsonResponse.optString("msg"), tag);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    responseListener.onError2(e, tag);
                }
                // Outside the try, so the dialog closes even when parsing threw.
                dismissProgress();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dismissProgress();
                // Failures of the request itself arrive here instead of onNext, so the JSON
                // branches above never see them.
                responseListener.onError2(e, tag);
                Log.v("OnError", "" + e);
            }

            @Override
            public void onComplete() {
                Log.v("OnComplete", "Completed");
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // super receives the context returned by Utils.applyLanguage, so every resource lookup of
        // this activity goes through it.
        super.attachBaseContext(Utils.applyLanguage(newBase));
        // Registration is repeated in onCreate, onRestart and onResume, so the application object
        // tracks whichever screen came to the front last.
        DaleelApplication.getInstance().setCurrentActivity(this);
    }

    /**
     * Shows the no_internet toast and returns false when ConnectionDetector reports no connection,
     * letting callers use it as a guard before sending.
     */
    public boolean hasInternet() {
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(BaseActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }

    /**
     * Same routing as sendRequest, but it never shows the dialog and does not close it after a
     * handled reply; dismissal happens only on a request failure, on a thrown parse error or for
     * http_code 300, 400 or 500, so on success the dialog stays up for the caller to close.
     */
    public void sendRequestDismissingOnError(String url, HashMap<String, String> params, String tag) {
        params.put("apikey", "YOUR_API_KEY");
        Retrofit retrofit = ApiClient.getClient(this);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Observable<ResponseBody> objectObservable = apiInterface.submitUserRequest(url, params);
        objectObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    JSONObject jsonObject1 = new JSONObject(responseBody.string());
                    if (jsonObject1.has("response_code")) {
                        int response_code = jsonObject1.getInt("response_code");
                        if (response_code == 200) {
                            if (jsonObject1.has("response")) {
                                JSONObject jsonResponse = jsonObject1.optJSONObject("response");
                                if (jsonResponse != null) {
                                    if (jsonResponse.optString("msg").isEmpty() || jsonResponse.optString("msg") == null) {
                                        if (jsonObject1.optString("message") != null)
                                            responseListener.onJsonResponse(jsonResponse, jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);
                                    } else {
                                        responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                    }
                                } else {
                                    if (jsonObject1.optString("message") != null)
                                        responseListener.onResponse2(jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);

                                }

                            } else if (jsonObject1.has("data")) {
                                JSONObject jsonResponse = jsonObject1.optJSONObject("data");
                                // Here an empty "msg" falls back to the top-level "message" even
                                // when that is empty, unlike the same branch in sendRequest.
                                if (jsonResponse.optString("msg").isEmpty() || jsonResponse.optString("msg") == null) {
                                    if (jsonObject1.optString("message") != null)
                                        responseListener.onJsonResponse(jsonResponse, jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);
                                } else {
                                    responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                }
                            }
                        } else if (response_code == 201 || response_code == 400 || response_code == 500) {
                            JSONObject jsonResponse = jsonObject1.optJSONObject("response");
                            if (jsonResponse != null) {
                                if (jsonResponse.optString("msg") == null || jsonResponse.optString("msg").equalsIgnoreCase("")) {
                                    if (jsonObject1.optString("message") != null && !jsonObject1.optString("message").equalsIgnoreCase(""))
                                        responseListener.onResponse2(jsonObject1.optString("message"), tag);
                                } else {
                                    responseListener.onResponse2(jsonResponse.optString("msg"), tag);
                                }
                            } else {
                                if (jsonObject1.optString("message") != null && !jsonObject1.optString("message").equalsIgnoreCase(""))
                                    responseListener.onResponse2(jsonObject1.optString("message"), tag);
                            }
                        }
                    } else {
                        // optInt yields 0 when "http_code" is missing, so such a body matches no
                        // branch and gets neither a callback nor a dismissal, rather than throwing
                        // as in sendRequest.
                        int http_code = jsonObject1.optInt("http_code");

                        if (http_code == 200) {
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("status_message");
                            JSONObject jsonResponse = jsonObject2.getJSONObject("msg");
                            responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("message"), tag);
                        } else if (http_code == 300 || http_code == 400 || http_code == 500) {
                            // Only this failure branch closes the dialog on the http_code path,
                            // before the message is reported.
                            dismissProgress();
                            JSONObject jsonResponse = jsonObject1.getJSONObject("status_message");
                            responseListener.onResponse2(jsonResponse.optString("msg"), tag);
                        }
                    }
                } catch (Exception e) {
                    dismissProgress();
                    e.printStackTrace();
                    responseListener.onError2(e, tag);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dismissProgress();
                responseListener.onError2(e, tag);
                Log.v("OnError", "" + e);
            }

            @Override
            public void onComplete() {
                Log.v("OnComplete", "Completed");
            }
        });
    }

    /**
     * Reads "response" as a JSON array and delivers only its first element; like
     * sendRequestDismissingOnError it never shows the dialog and closes it only on failure paths.
     */
    public void sendRequestParsingArray(String url, HashMap<String, String> params, String tag) {
        params.put("apikey", "YOUR_API_KEY");
        Retrofit retrofit = ApiClient.getClient(this);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Observable<ResponseBody> objectObservable = apiInterface.submitUserRequest(url, params);
        objectObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    JSONObject jsonObject1 = new JSONObject(responseBody.string());
                    if (jsonObject1.has("response_code")) {
                        int response_code = jsonObject1.getInt("response_code");
                        if (response_code == 200) {
                            if (jsonObject1.has("response")) {
                                // getJSONArray throws when "response" is an object or a string, so
                                // object-shaped replies that the other helpers accept end in the
                                // catch here.
                                JSONArray jsonArray = jsonObject1.getJSONArray("response");

                                // isNull is also true for an index past the end, so an empty array
                                // such as {"response_code":200,"response":[]} produces no
                                // callback.
                                if(!jsonArray.isNull(0)){
                                    JSONObject jsonResponse = jsonArray.getJSONObject(0);

                                    if (jsonResponse != null) {
                                        if (jsonResponse.optString("msg").isEmpty() || jsonResponse.optString("msg") == null) {
                                            if (jsonObject1.optString("message") != null)
                                                responseListener.onJsonResponse(jsonResponse, jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);
                                        } else {
                                            responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                        }
                                    } else {
                                        if (jsonObject1.optString("message") != null)
                                            responseListener.onResponse2(jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);

                                    }
                                }

                            } else if (jsonObject1.has("data")) {
                                JSONObject jsonResponse = jsonObject1.optJSONObject("data");
                                if (jsonResponse.optString("msg").isEmpty() || jsonResponse.optString("msg") == null) {
                                    if (jsonObject1.optString("message") != null)
                                        responseListener.onJsonResponse(jsonResponse, jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);
                                } else {
                                    responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                }
                            }
                        } else if (response_code == 201 || response_code == 400 || response_code == 500) {
                            // For 201, 400 and 500 the first array element still goes through
                            // onJsonResponse rather than onResponse2, so the listener has to
                            // inspect the payload to spot a failure.
                            if (jsonObject1.has("response")) {
                                JSONArray jsonArray = jsonObject1.getJSONArray("response");
                                if(!jsonArray.isNull(0)){
                                    JSONObject jsonResponse = jsonArray.getJSONObject(0);

                                    if (jsonResponse != null) {
                                        if (jsonResponse.optString("msg").isEmpty() || jsonResponse.optString("msg") == null) {
                                            if (jsonObject1.optString("message") != null)
                                                responseListener.onJsonResponse(jsonResponse, jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);
                                        } else {
                                            responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                        }
                                    } else {
                                        if (jsonObject1.optString("message") != null)
                                            responseListener.onResponse2(jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);

                                    }
                                }

                            } else {
                                // Without a "response" key, only a non-empty top-level "message"
                                // is reported.
                                if (jsonObject1.optString("message") != null && !jsonObject1.optString("message").equalsIgnoreCase(""))
                                    responseListener.onResponse2(jsonObject1.optString("message"), tag);
                            }
                        }
                    } else {
                        int http_code = jsonObject1.getInt("http_code");

                        if (http_code == 200) {
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("status_message");
                            JSONObject jsonResponse = jsonObject2.getJSONObject("msg");
                            responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("message"), tag);
                        } else if (http_code == 300 || http_code == 400 || http_code == 500) {
                            dismissProgress();
                            JSONObject jsonResponse = jsonObject1.getJSONObject("status_message");
                            responseListener.onResponse2(jsonResponse.optString("msg"), tag);
                        }
                    }
                } catch (Exception e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dismissProgress();
                responseListener.onError2(e, tag);
                Log.v("OnError", "" + e);
            }

            @Override
            public void onComplete() {
                Log.v("OnComplete", "Completed");
            }
        });
    }

    /**
     * With a focused view the keyboard is hidden through that view's window token; with nothing
     * focused there is no token, so the window's soft input mode is set to always hidden instead.
     */
    public void hideKeyboard() {
        View view = BaseActivity.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) BaseActivity.this.getSystemService(INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else if (this.getWindow() != null) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Acts only when the dialog is showing and activity is non-null and not finishing; after a
     * successful dismiss the field is cleared so the next showProgress builds a new dialog, while
     * an exception from dismiss is logged and leaves the field as it was.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            if (activity != null && !activity.isFinishing())
                try {
                    progressDialog.dismiss();
                    progressDialog = null;
                } catch (final Exception e) {
                    e.printStackTrace();
                }
    }

    public void goHome() {
        hideKeyboard();
        // CLEAR_TOP makes an already running HomeActivity come forward with the activities above
        // it in its task closed, instead of stacking a second copy.
        Intent i = new Intent(BaseActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("NotifType", "No");
        startActivity(i);
    }

    public Fragment getCurrentFragment() {
        // Returns the fragment in R.id.container, or null when nothing is attached there.
        return BaseActivity.this.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public void showLoginDialog() {
        // The login layout must hold the two buttons that showDialogLayout wires up.
        showDialogLayout(R.layout.logindialog);
    }

    /**
     * A new dialog is made when the activity is not finishing, or when none exists even if it is,
     * and it replaces progressDialog; back presses and outside taps cannot cancel it, so only
     * dismissProgress closes it.
     */
    public void showProgress() {
        try {
            if (!isFinishing() || progressDialog == null) {

                dismissProgress();
                progressDialog = ProgressDialog.show(BaseActivity.this, "", getString(R.string.loading), false);

                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                // On Lollipop and later the spinner is tinted with colorAccent; mutate() gives the
                // drawable its own state so the tint does not spread to other spinners sharing it.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    ProgressBar progressBar = new ProgressBar(this);
                    Drawable drawable = progressBar.getIndeterminateDrawable().mutate();
                    drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
                    progressDialog.setIndeterminateDrawable(drawable);
                }
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged rather than thrown.
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and responseListener have to be set before any request helper or
        // dismissProgress runs, since both read them.
        activity = this;
        responseListener = this;
        // The lint suppression on this method covers this hardware-id read.
        deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        language = ApiLocalStore.getInstance(this).getLanguage();
        loggedIn = ApiLocalStore.getInstance(this).isUserLoggedIn();
        userId = ApiLocalStore.getInstance(this).getUserId();
        connectionDetector = new ConnectionDetector(this);
        databaseHandler = DatabaseHandler.getInstance(this);
        DaleelApplication.getInstance().setCurrentActivity(this);
        // Passes "v" followed by the string from AppUtils.getAppVersionName, for example "v2.1"
        // when that string is "2.1", to FirebaseMessaging on every creation.
        FirebaseMessaging.getInstance().subscribeToTopic("v" + new AppUtils().getAppVersionName(this));
    }

    @Override
    public void onDestroy() {
        // Every destroyed screen deletes the app's entire cache directory, not only files it
        // wrote.
        clearCache(this);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low memory also deletes the entire cache directory.
        clearCache(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        DaleelApplication.getInstance().setCurrentActivity(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        DaleelApplication.getInstance().setCurrentActivity(this);
        // Every resume rebuilds the ribbon for the fragment currently in R.id.container.
        showRibbon(getCurrentFragment(), true);
    }

    /**
     * Shows the dialog only when none exists or the current one is hidden, so back-to-back calls
     * share one dialog; it closes in onComplete or onError, so it goes away even when the reply
     * could not be parsed.
     */
    public void sendRequestWithProgress(String url, HashMap<String, String> params, String tag) {
        try{
            if(progressDialog==null)
                showProgress();
            else if(!progressDialog.isShowing())
                showProgress();
        }catch(IllegalStateException e){
            e.printStackTrace();
        }

        // Tags ending in "updateApp" are sent without the "apikey" entry.
        if (!tag.endsWith("updateApp"))
            params.put("apikey", "YOUR_API_KEY");
        Retrofit retrofit = ApiClient.getClient(this);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Observable<ResponseBody> objectObservable = apiInterface.submitUserRequest(url, params);
        objectObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(responseBody.string());
                            if (jsonObject1.has("response_code")) {
                                int response_code = jsonObject1.getInt("response_code");
                                if (response_code == 200) {
                                    if (jsonObject1.has("response")) {
                                        JSONObject jsonResponse = jsonObject1.optJSONObject("response");
                                        if (jsonResponse != null) {
                                            if (jsonResponse.optString("msg").isEmpty() || jsonResponse.optString("msg") == null) {
                                                if (jsonObject1.optString("message") != null)
                                                    responseListener.onJsonResponse(jsonResponse, jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);
                                            } else {
                                                responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                            }
                                        } else {
                                            if (jsonObject1.optString("message") != null)
                                                responseListener.onResponse2(jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);

                                        }

                                    } else if (jsonObject1.has("data")) {
                                        JSONObject jsonResponse = jsonObject1.optJSONObject("data");
                                        if (jsonResponse.optString("msg") == null || jsonResponse.optString("msg").equalsIgnoreCase("")) {
                                            if (jsonObject1.optString("message") != null && !jsonObject1.optString("message").equalsIgnoreCase(""))
                                                responseListener.onJsonResponse(jsonResponse, jsonObject1.optString("message") != null ? jsonObject1.optString("message") : "", tag);
                                        } else {
                                            responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                        }
                                    }
                                } else if (response_code == 201 || response_code == 400 || response_code == 500) {
                                    JSONObject jsonResponse = jsonObject1.optJSONObject("response");
                                    if (jsonResponse != null) {
                                        if (jsonResponse.optString("msg") == null || jsonResponse.optString("msg").equalsIgnoreCase("")) {
                                            if (jsonObject1.optString("message") != null && !jsonObject1.optString("message").equalsIgnoreCase(""))
                                                responseListener.onResponse2(jsonObject1.optString("message"), tag);
                                        } else {
                                            responseListener.onResponse2(jsonResponse.optString("msg"), tag);
                                        }
                                    } else {
                                        if (jsonObject1.optString("message") != null && !jsonObject1.optString("message").equalsIgnoreCase(""))
                                            responseListener.onResponse2(jsonObject1.optString("message"), tag);
                                    }
                                }
                            } else {
                                int http_code = jsonObject1.getInt("http_code");

                                if (http_code == 200) {
                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("status_message");
                                    JSONObject jsonResponse = jsonObject2.getJSONObject("msg");
                                    responseListener.onJsonResponse(jsonResponse, jsonResponse.optString("message"), tag);
                                } else if (http_code == 300 || http_code == 400 || http_code == 500) {
                                    JSONObject jsonResponse = jsonObject1.getJSONObject("status_message");
                                    responseListener.onResponse2(jsonResponse.optString("msg"), tag);
                                }
                            }
                        } catch (Exception e) {
                            // No dismissal here, unlike sendRequest; onComplete takes care of it
                            // after onNext.
                            e.printStackTrace();
                            responseListener.onError2(e, tag);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        responseListener.onError2(e, tag);
                        Log.v("OnError", "" + e);
                    }

                    @Override
                    public void onComplete() {
                        // The only dismissal on this helper's success path.
                        dismissProgress();
                        Log.v("OnComplete", "Completed");
                    }
                });
    }

    /**
     * Returns four fixed sample strings with embedded line breaks, built anew on each call.
     */
    public final ArrayList<String> getRibbonMessages() {
        ArrayList<String> messages = new ArrayList<>();

        messages.add("Message 1 \n line 2\n line 3");
        messages.add("Message 2");
        messages.add("Message 3\nline 2\nline 3\nline 4");
        messages.add("Message 4\nline 2\nline 3\nline 4\nline 5\nline 6");
        return messages;

    }

    /**
     * On API 23 and newer the fingerprint login screen opens; older versions get LoginActivity.
     */
    public void openLogin() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            intent = new Intent(this, LoginActivityWithFingerPrint.class);
        else
            intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Runs only while the store says the token has not been sent. A missing stored Firebase token
     * makes it register a listener that stores the InstanceIdResult value and keeps sendToServer
     * false; separately, the device token is sent through AppUtils whenever a network is
     * available, with failures logged.
     */
    public void checkAppUpdate() {
        if (!ApiLocalStore.getInstance(activity).isSendToServer()) {
            if (TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getFirebaseTokenId()))
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener((OnSuccessListener<InstanceIdResult>) instanceIdResult -> {
                    ApiLocalStore.getInstance(activity).setFirebaseTokenId(instanceIdResult.getToken());
                    ApiLocalStore.getInstance(activity).setSendToServer(false);
                });

            // Without a network the send is skipped until the next call.
            if (!Utils.isNetworkAvailable(activity))
                return;
            try {
                new AppUtils().sendDeviceToken(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Takes a layout resource id; that layout must contain login_cancel_btn and login_ok_btn,
     * because both are looked up and given listeners without null checks.
     */
    public void showDialogLayout(int layoutId) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(layoutId);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Sizes the dialog to 70% of screen height and 90% of width, truncated to whole pixels: a
        // 1080x1920 display gives 972x1344.
        int height = (int) (displaymetrics.heightPixels * 0.7);
        int width = (int) (displaymetrics.widthPixels * 0.9);

        dialog.getWindow().setLayout(width, height);
        dialog.show();
        Button loginCancelBtn = dialog.findViewById(R.id.login_cancel_btn);
        loginCancelBtn.setOnClickListener(view -> dialog.dismiss());

        Button loginOkBtn = dialog.findViewById(R.id.login_ok_btn);
        loginOkBtn.setOnClickListener(view -> {

            if (dialog != null && dialog.isShowing()) {

                dialog.dismiss();
            }
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                intent = new Intent(this, LoginActivityWithFingerPrint.class);
            else
                intent = new Intent(this, LoginActivity.class);
            // isFromOtherScreen marks the launch as coming from this dialog, and request code 120
            // lets a subclass's onActivityResult recognise the return.
            intent.putExtra("isFromOtherScreen", true);
            startActivityForResult(intent, 120);
        });

    }

    /**
     * Always passes the fixed list from getRibbonMessages.
     */
    public void showRibbon(Fragment fragment, boolean flag) {
        displayRibbon(getRibbonMessages(), fragment, flag);
    }

    public void displayRibbon(ArrayList<String> messages, Fragment fragment, boolean flag) {

        // Looked up in the current layout on each call; screens without this container skip the
        // ribbon entirely.
        ribbonLayout = findViewById(R.id.ribbon_msg_linear);
        if (ribbonLayout == null)
            return;
        // The container ends up empty after this call.
        ribbonLayout.removeAllViews();
    }

    /**
     * Any exception from the deletion is logged and ignored.
     */
    public final void clearCache(Context context) {
        try {
            deleteDirectory(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first in list() order: each child recursively, then the directory itself,
     * returning false at the first entry that cannot be deleted while earlier ones stay deleted. A
     * null path or one that is neither file nor directory gives false; for cache holding sub/b.txt
     * it deletes b.txt, then sub, then cache.
     */
    public static boolean deleteDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
