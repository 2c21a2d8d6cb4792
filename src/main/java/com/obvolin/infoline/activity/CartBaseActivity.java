/*
 * Gives cart-style screens a shared base: onCreate wraps the subclass's view from
 * createContentView inside a common cart layout, then loads session values, a connection checker
 * and the database handle into public fields. Network calls go through sendRequest, which shows a
 * blocking progress dialog, or sendRequestQuietly, which does not. Both add an apikey parameter,
 * parse the reply as JSON and route it by response_code or http_code to the OnResponseListener in
 * listener, which onCreate sets to the activity itself. The progressDialog field is shared state:
 * showProgress creates it, dismissProgress closes and clears it, and sendRequest calls
 * dismissProgress; sendRequestQuietly leaves the dialog to its listener.
 */
package com.obvolin.infoline.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.api.ApiClient;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.interfaces.ApiInterface;
import com.obvolin.infoline.interfaces.OnResponseListener;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.ConnectionDetector;
import com.obvolin.infoline.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Subclasses implement createContentView and the OnResponseListener callbacks; every helper here
 * assumes onCreate has already run.
 */
public abstract class CartBaseActivity
        extends AppCompatActivity
        implements OnResponseListener {

    /**
     * Null when no dialog is open. dismissProgress resets it to null unless the activity is
     * finishing, and sendRequest checks it before opening another.
     */
    public ProgressDialog progressDialog;
    public Activity activity;
    public ConnectionDetector connectionDetector;
    public DatabaseHandler databaseHandler;
    /**
     * Read from ApiLocalStore once in onCreate, so these and loggedIn hold the stored values as of
     * creation; userToken comes from getUserId.
     */
    public String language, androidId, userToken;
    public boolean loggedIn;
    /**
     * Receives every parsed reply from both request methods. onCreate sets it to this, so
     * subclasses get the callbacks unless they replace it.
     */
    public OnResponseListener listener;
    /**
     * Filled by inflateContentView before the rest of onCreate runs.
     */
    public ViewHolder viewHolder;
    /**
     * Subscriptions made by sendRequest and sendRequestQuietly, cleared in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Called once from inflateContentView, before onCreate sets activity, listener, the session
     * fields, connectionDetector and databaseHandler, so an implementation must not rely on them.
     * The returned view is added to baseFrameLayout.
     */
    public abstract View createContentView(LayoutInflater inflater);

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context before anything else uses it, so everything the activity resolves
        // through its base context goes through the context that Utils.applyLanguage returns.
        super.attachBaseContext(Utils.applyLanguage(newBase));
    }

    public void dismissProgress() {
        // Returning early while finishing leaves progressDialog set; the finally below runs only
        // when this check passes.
        if (isFinishing()) return;
        try {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final Exception e) {
        } finally {
            // Cleared even if dismiss threw, which the empty catch swallows, so the next
            // sendRequest sees null and opens a fresh dialog.
            progressDialog = null;
        }
    }

    /**
     * Shows a cancelable, untitled login prompt: OK opens the login screen for a result, and
     * Cancel only closes the prompt.
     */
    public void showLoginDialog() {

        Dialog dialog = new Dialog(CartBaseActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame, so only the
            // layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.logindialog_rest);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        // The dialog takes 90% of the screen width and 70% of its height. On a 1080x1920 display
        // that is 972x1344 pixels after the int casts below.
        double dialogWindowWidth = (double) displayWidth * 0.9;
        double dialogWindowHeight = (double) displayHeight * 0.7;
        dialog.getWindow().setLayout((int) dialogWindowWidth, (int) dialogWindowHeight);
        dialog.show();

        Button btn_cancel = dialog.findViewById(R.id.login_cancel_btn);
        btn_cancel.setOnClickListener(v -> dialog.dismiss());

        Button btn_login_ok = dialog.findViewById(R.id.login_ok_btn);
        btn_login_ok.setOnClickListener(v -> {
            dialog.dismiss();

            Intent newIntent;
            // API 23 and above get LoginActivityWithFingerPrint; older devices get LoginActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                newIntent = new Intent(CartBaseActivity.this, LoginActivityWithFingerPrint.class);
            } else {
                newIntent = new Intent(CartBaseActivity.this, LoginActivity.class);
            }
            // Both screens receive isFromOtherScreen as true, and their result comes back to this
            // activity with request code 120.
            newIntent.putExtra("isFromOtherScreen", true);
            startActivityForResult(newIntent, 120);
        });
    }

    /**
     * Inflates activity_base_cart without a parent, binds the ViewHolder to it, then inserts the
     * subclass view into baseFrameLayout.
     */
    public View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_base_cart, null);
        viewHolder = new ViewHolder();
        // Binding must happen before the next line, which reads baseFrameLayout from the holder.
        ButterKnife.bind(viewHolder, view);

        viewHolder.baseFrameLayout.addView(createContentView(getLayoutInflater()));
        TextView minAmount = viewHolder.minAmount_tv;
        // The minimum-amount label starts hidden; anything that wants it shown must change its
        // visibility after onCreate.
        if (minAmount != null) minAmount.setVisibility(View.GONE);
        return view;
    }

    /**
     * Opens a new non-cancelable loading dialog and stores it in progressDialog. It replaces any
     * reference already there without dismissing it, so callers check progressDialog first, as
     * sendRequest does.
     */
    public void showProgress() {

        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ProgressBar mProgressBar = new ProgressBar(this);
            // mutate gives this drawable its own state, so the accent tint does not spread to
            // other progress bars that share the same drawable.
            Drawable drawable = mProgressBar.getIndeterminateDrawable().mutate();
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent),
                    PorterDuff.Mode.SRC_IN);
            progressDialog.setIndeterminateDrawable(drawable);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is inflated and set first and every field below is assigned afterwards, which is
        // why createContentView cannot use them.
        View view = inflateContentView();
        setContentView(view);
        activity = this;
        // Routes request callbacks to this activity's own OnResponseListener methods.
        listener = this;
        @SuppressLint("HardwareIds")
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        androidId = android_id;
        // user session values //
        language = ApiLocalStore.getInstance(this).getLanguage();
        loggedIn = ApiLocalStore.getInstance(this).isUserLoggedIn();
        userToken = ApiLocalStore.getInstance(this).getUserId();

        connectionDetector = new ConnectionDetector(CartBaseActivity.this);

        // database //
        databaseHandler = DatabaseHandler.getInstance(CartBaseActivity.this);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    /**
     * Shows a short no-internet toast and returns false when connectionDetector reports no
     * connection. It needs onCreate to have run, because connectionDetector is null before that.
     */
    public boolean isNetworkAvailable() {
        if (!connectionDetector.isConnected()) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Posts params to api_controller while a loading dialog is shown, and delivers the JSON result
     * to listener under tag. The caller's map is changed in place, since an apikey entry is added
     * to it.
     */
    public void sendRequest(String api_controller, final HashMap<String, String> params, final String tag) {
        // A dialog is opened only when none exists or the existing one is not showing, so
        // overlapping requests share one dialog.
        if (progressDialog == null) {
            showProgress();
        } else if (!progressDialog.isShowing()) {
            showProgress();
        }
        params.put("apikey", "YOUR_API_KEY");
        // A new ApiInterface is created from ApiClient on every call.
        ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        Observable<ResponseBody> userObservable = apiInterface.submitUserRequest(api_controller, params);
        userObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    // The whole body is read as one JSON object; a body that is not a JSON object
                    // throws and lands in the catch below.
                    JSONObject response = new JSONObject(responseBody.string());
                    // Two reply shapes are handled: one keyed by response_code, and one keyed by
                    // http_code with a status_message object.
                    if (response.has("response_code")) {
                        int rspCode;
                        rspCode = response.getInt("response_code");
                        // On 200 the payload object comes from response or, failing that, from
                        // data, and its msg is preferred over the top-level message as the text.
                        // For example,
                        // {"response_code":200,"response":{"msg":"","id":5},"message":"Saved"}
                        // gives onJsonResponse the response object with "Saved".
                        if (rspCode == 200) {
                            if (response.has("response")) {
                                JSONObject jsonResponse = response.optJSONObject("response");
                                if (jsonResponse != null) {
                                    if (!jsonResponse.optString("msg").isEmpty() && jsonResponse.optString("msg") != null) {
                                        listener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                    } else if (response.optString("message") != null) {
                                        listener.onJsonResponse(jsonResponse, response.optString("message") != null ? response.optString("message") : "", tag);
                                    }
                                } else if (response.optString("message") != null) {
                                    // Reached when response is present but is not an object, such
                                    // as a string or array; only the top-level message is passed
                                    // on, through onResponse2.
                                    listener.onResponse2(response.optString("message") != null ? response.optString("message") : "", tag);
                                }
                            } else if (response.has("data")) {
                                JSONObject jsonResponse = response.optJSONObject("data");
                                // When data is an object, a callback fires only when msg or the
                                // top-level message is non-empty; with both empty, the reply
                                // produces no callback. A data value that is not an object only
                                // passes the top-level message on, through onResponse2.
                                if (jsonResponse == null) {
                                    listener.onResponse2(response.optString("message"), tag);
                                } else if (jsonResponse.optString("msg") != null && !jsonResponse.optString("msg").equalsIgnoreCase("")) {
                                    listener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                } else if (response.optString("message") != null && !response.optString("message").equalsIgnoreCase("")) {
                                    listener.onJsonResponse(jsonResponse, response.optString("message") != null ? response.optString("message") : "", tag);
                                }

                            }
                        } else if (rspCode == 201 || rspCode == 400 || rspCode == 500) {
                            // For 201, 400 and 500, the text from response.msg, or else from the
                            // top-level message, goes to onResponse2. Any other response_code, or
                            // empty text, produces no callback.
                            JSONObject jsonResponse = response.optJSONObject("response");
                            if (jsonResponse != null) {
                                if (jsonResponse.optString("msg") != null && !jsonResponse.optString("msg").equalsIgnoreCase("")) {
                                    listener.onResponse2(jsonResponse.optString("msg"), tag);
                                } else if (response.optString("message") != null && !response.optString("message").equalsIgnoreCase("")) {
                                    listener.onResponse2(response.optString("message"), tag);
                                }
                            } else {
                                if (response.optString("message") != null && !response.optString("message").equalsIgnoreCase("")) {
                                    listener.onResponse2(response.optString("message"), tag);
                                }
                            }
                        }
                    } else {
                        // Without response_code the reply must carry http_code; getInt throws if
                        // it is missing, so the reply ends in the catch, which calls onError2.
                        int http_code = response.getInt("http_code");
                        if (http_code == 200) {
                            // On 200 the payload is the msg object nested in status_message, and
                            // that object's own message field is the text.
                            JSONObject jsonResponse = response.getJSONObject("status_message").getJSONObject("msg");
                            listener.onJsonResponse(jsonResponse, jsonResponse.optString("message"), tag);
                        } else if (http_code == 300 || http_code == 400 || http_code == 500) {
                            // For 300, 400 and 500, status_message.msg is read as a string and
                            // sent to onResponse2.
                            JSONObject jsonResponse = response.getJSONObject("status_message");
                            listener.onResponse2(jsonResponse.optString("msg"), tag);
                        }
                    }

                } catch (Exception e) {
                    // Parse failures are printed and passed to onError2, and the dialog
                    // stays until onComplete or onError closes it.
                    e.printStackTrace();
                    listener.onError2(e, tag);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Both onError and onComplete close the dialog, so it goes away whichever way the
                // stream ends.
                dismissProgress();
                // The error is passed to onError2 with the same tag, after the dialog is closed.
                listener.onError2(e, tag);
                Log.v("OnError", e + "");
            }

            @Override
            public void onComplete() {
                dismissProgress();
                Log.v("OnComplete", "Completed");
            }
        });
    }

    /**
     * Makes the same request and uses the same routing as sendRequest, but opens no dialog; it
     * still adds apikey to the caller's map.
     */
    public void sendRequestQuietly(String api_controller, final HashMap<String, String> params, final String tag) {
        params.put("apikey", "YOUR_API_KEY");
        ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        Observable<ResponseBody> userObservable = apiInterface.submitUserRequest(api_controller, params);
        userObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    JSONObject response = new JSONObject(responseBody.string());
                    if (response.has("response_code")) {
                        int rspCode;
                        rspCode = response.getInt("response_code");
                        if (rspCode == 200) {
                            if (response.has("response")) {
                                JSONObject jsonResponse = response.optJSONObject("response");
                                if (jsonResponse != null) {
                                    if (!jsonResponse.optString("msg").isEmpty() && jsonResponse.optString("msg") != null) {
                                        listener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                    } else if (response.optString("message") != null) {
                                        listener.onJsonResponse(jsonResponse, response.optString("message") != null ? response.optString("message") : "", tag);
                                    }
                                } else if (response.optString("message") != null) {
                                    listener.onResponse2(response.optString("message") != null ? response.optString("message") : "", tag);
                                }
                            } else if (response.has("data")) {
                                JSONObject jsonResponse = response.optJSONObject("data");
                                // Unlike sendRequest, the data branch here falls back to the
                                // top-level message even when that is empty, so a data object
                                // reaches onJsonResponse even when both texts are empty. A data
                                // value that is not an object goes to onResponse2 instead.
                                if (jsonResponse == null) {
                                    listener.onResponse2(response.optString("message"), tag);
                                } else if (jsonResponse.optString("msg") != null && !jsonResponse.optString("msg").isEmpty()) {
                                    listener.onJsonResponse(jsonResponse, jsonResponse.optString("msg") != null ? jsonResponse.optString("msg") : "", tag);
                                } else if (response.optString("message") != null) {
                                    listener.onJsonResponse(jsonResponse, response.optString("message") != null ? response.optString("message") : "", tag);
                                }

                            }
                        } else if (rspCode == 201 || rspCode == 400 || rspCode == 500) {
                            JSONObject jsonResponse = response.optJSONObject("response");
                            if (jsonResponse != null) {
                                if (jsonResponse.optString("msg") != null && !jsonResponse.optString("msg").equalsIgnoreCase("")) {
                                    listener.onResponse2(jsonResponse.optString("msg"), tag);
                                } else if (response.optString("message") != null && !response.optString("message").equalsIgnoreCase("")) {
                                    listener.onResponse2(response.optString("message"), tag);
                                }
                            } else {
                                if (response.optString("message") != null && !response.optString("message").equalsIgnoreCase("")) {
                                    listener.onResponse2(response.optString("message"), tag);
                                }
                            }
                        }
                    } else {
                        int http_code = response.getInt("http_code");
                        if (http_code == 200) {
                            JSONObject jsonResponse = response.getJSONObject("status_message").getJSONObject("msg");
                            listener.onJsonResponse(jsonResponse, jsonResponse.optString("message"), tag);
                        } else if (http_code == 300 || http_code == 400 || http_code == 500) {
                            // This path, the catch and onError leave the shared progressDialog
                            // field alone, so a dialog opened by a concurrent sendRequest stays
                            // until that request ends.
                            JSONObject jsonResponse = response.getJSONObject("status_message");
                            listener.onResponse2(jsonResponse.optString("msg"), tag);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError2(e, tag);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                listener.onError2(e, tag);
                Log.v("OnError", e + "");
            }

            @Override
            public void onComplete() {
                // Completion leaves progressDialog untouched, unlike onComplete in sendRequest.
                Log.v("OnComplete", "Completed");
            }
        });
    }

    /**
     * Uses colorAccent when isSpecial and restuarent_bg otherwise, and does nothing when
     * getSupportActionBar returns null. From API 21 the status bar is coloured; below that the action bar
     * background is coloured instead.
     */
    public void applyStatusBarColor(boolean isSpecial) {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            int colorRes = isSpecial ? R.color.colorAccent : R.color.restuarent_bg;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(colorRes));
            } else {
                actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(colorRes)));
            }
        }
    }

    /**
     * The ribbon's messages, the same fixed ones as BaseActivity.getRibbonMessages, built anew on
     * each call.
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
     * Holds the views of activity_base_cart. ButterKnife fills these fields in inflateContentView,
     * and each id must exist in that layout because every binding is required.
     */
    public static class ViewHolder {
        @BindView(R.id.baseFrameLayout)
        public FrameLayout baseFrameLayout;
        @BindView(R.id.txtViewItem)
        public TextView txtViewItem;
        @BindView(R.id.txtViewPrice)
        public TextView txtViewPrice;
        @BindView(R.id.txtViewChargeLine)
        public TextView txtViewChargeLine;
        @BindView(R.id.txtViewCart)
        public TextView txtViewCart;
        @BindView(R.id.cartLayout)
        public LinearLayout cartLayout;
        @BindView(R.id.minAmount_tv)
        public TextView minAmount_tv;
    }
}
