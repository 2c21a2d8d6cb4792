/*
 * Base class for the app's fragments: it loads the user's language, login state and user id in
 * onCreate, then supplies shared UI helpers (progress, login and location dialogs, keyboard
 * hiding, URL opening, phone calls) and two JSON request methods. sendRequest and
 * sendRequestSilently post a parameter map through ApiClient with RxJava, parse either of two
 * response envelopes and route the outcome to the OnResponseListener held in listener, which
 * onCreate sets to the fragment itself. The fields activity, language and connectionDetector are
 * only set in onCreate, so the helpers need onCreate to have run first. Pending requests are
 * disposed in onDetach, and the fields dialog, progressDialog, locationText and backgroundImage
 * each track at most one dialog and its views at a time.
 */
package com.obvolin.infoline.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.ChangeLocationActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.LoginActivity;
import com.obvolin.infoline.activity.LoginActivityWithFingerPrint;
import com.obvolin.infoline.api.ApiClient;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.interfaces.ApiInterface;
import com.obvolin.infoline.interfaces.LocationDialogListener;
import com.obvolin.infoline.interfaces.OnResponseListener;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.ConnectionDetector;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Subclasses must implement the OnResponseListener callbacks (onJsonResponse, onResponse2,
 * onError2) that both request methods deliver results to.
 */
public abstract class BaseFragment extends Fragment implements OnResponseListener {

    public Activity activity;
    public String language;
    public boolean isLoggedIn;
    public String userId;
    public TextView locationText;
    public ConnectionDetector connectionDetector;
    public Dialog dialog;
    public ProgressDialog progressDialog;
    public DatabaseHandler databaseHandler;
    public OnResponseListener listener;
    public RelativeLayout rootLayout;
    public ImageView backgroundImage;
    /**
     * Every request subscription is added here in onSubscribe; onDetach clears it, which disposes
     * them so responses stop reaching a detached fragment.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();

    public void openUrl(String value) {

        // TextUtils.isEmpty covers both null and "", so nothing happens for a missing URL.
        if (TextUtils.isEmpty(value))
            return;
        try {
            if (value != null && value.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(value.trim()));
                // resolveActivity returns null when no installed app can handle the URI, and the
                // intent is then dropped instead of starting and throwing
                // ActivityNotFoundException.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the Firebase token if it is missing and sends the device token to the server.
     */
    public void registerDevice() {

        // The whole registration is skipped once the store says the token was already sent to the
        // server.
        if (!ApiLocalStore.getInstance(activity).isSendToServer()) {
            if (TextUtils.isEmpty(ApiLocalStore.getInstance(activity).getFirebaseTokenId())) {
                // The token fetch is asynchronous, so the sendDeviceToken call below runs without
                // waiting for it and uses whatever token is stored at that moment.
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener((OnSuccessListener<InstanceIdResult>) instanceIdResult -> {
                            ApiLocalStore.getInstance(activity).setFirebaseTokenId(instanceIdResult.getToken());
                            // Resetting the sent flag when a new token arrives makes a later
                            // registerDevice call send that token again.
                            ApiLocalStore.getInstance(activity).setSendToServer(false);
                        });
            }

            // With no network the method returns before sending, leaving the sent flag unchanged
            // so a later call can retry.
            if (!Utils.isNetworkAvailable(activity)) {
                return;
            }
            try {
                AppUtils appUtils = new AppUtils();
                appUtils.sendDeviceToken(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean checkInternet() {
        // Uses the ConnectionDetector created in onCreate, so it must not be called before
        // onCreate; on failure the user sees a short no-internet toast.
        if (!connectionDetector.isConnected()) {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Dismisses the location dialog if it is showing.
     */
    public void dismissDialog() {

        try {
            // The finally block clears the field even if dismiss throws, so a later
            // showLocationSelector always starts with a fresh dialog.
            if (null != dialog && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getListener returns this field, so a subclass that assigns another OnResponseListener
        // here after super.onCreate redirects every request callback.
        listener = this;
        activity = getActivity();
        // The language, login state and user id are read once at creation; later changes in
        // ApiLocalStore are not seen until the fragment is recreated.
        language = ApiLocalStore.getInstance(activity).getLanguage();
        isLoggedIn = ApiLocalStore.getInstance(activity).isUserLoggedIn();
        userId = ApiLocalStore.getInstance(activity).getUserId();
        connectionDetector = new ConnectionDetector(activity);
        databaseHandler = DatabaseHandler.getInstance(activity);
    }

    @Override
    public void onDetach() {
        // Clearing before dismissing the progress dialog keeps a late response from calling
        // listener methods after detach.
        requestDisposables.clear();
        dismissProgressDialog();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the location label and the host drawer, picking up a location
        // chosen in another screen.
        updateLocationText();
        if (activity != null && activity instanceof HomeActivity)
            ((HomeActivity) activity).refreshDrawerMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (activity != null && activity instanceof HomeActivity)
            ((HomeActivity) activity).refreshDrawerMenu();

        // The host activity is cast to AppCompatActivity, so this base class requires an AppCompat
        // host.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {

            Drawable drawable = getResources().getDrawable(R.drawable.gradient_header_background);
            actionBar.setBackgroundDrawable(drawable);
            // setStatusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.restuarent_bg));
            }
        }
    }

    public final int getScreenHeight() {
        final DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full display, including system bar areas, so the height can
        // be larger than the app window.
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public void hideKeyboard() {
        if (activity == null)
            return;
        View view = activity.getCurrentFocus();
        // With a focused view the input method is told to hide for its window token; without one
        // the window's soft input mode is set to hidden instead.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else {
            if (activity.getWindow() != null)
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public void dismissProgressDialog() {
        // The reference is cleared only when the dialog was showing; a dialog that exists but is
        // hidden stays in the field and is replaced by the next showProgressDialog.
        if (null != progressDialog && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                progressDialog = null;
            }
        }
    }

    public boolean isDialogShowing() {
        boolean isShowing = false;
        try {
            if (null != dialog && dialog.isShowing()) {
                isShowing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShowing;
    }

    public final boolean isSimReady() {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns false both when the telephony service is unavailable and when the SIM is absent,
        // locked or in any state other than ready.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /*our custom design for login dialog*/
    public void showLoginDialog() {

        // A local dialog, separate from the dialog field, so showing it does not replace a
        // location dialog.
        final Dialog logindialog = new Dialog(activity);
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = logindialog.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        logindialog.setCancelable(true);
        logindialog.setContentView(R.layout.logindialog);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The dialog takes 90% of the width and 70% of the height, e.g. 972 by 1344 pixels on a
        // 1080 by 1920 display.
        int width = (int) (displaymetrics.widthPixels * 0.9);
        int height = (int) (displaymetrics.heightPixels * 0.7);
        logindialog.getWindow().setLayout(width, height);
        logindialog.show();

        Button cancelBtn = logindialog.findViewById(R.id.login_cancel_btn);
        cancelBtn.setOnClickListener(view -> logindialog.dismiss());

        Button okBtn = logindialog.findViewById(R.id.login_ok_btn);
        okBtn.setOnClickListener(view -> {

            if (null != logindialog && logindialog.isShowing())
                logindialog.dismiss();
            Intent intent;

            // From API 23 (Android M) the fingerprint login screen is used, otherwise the plain
            // login screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                intent = new Intent(activity, LoginActivityWithFingerPrint.class);
            else
                intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("isFromOtherScreen", true);
            // The login result comes back to this fragment's onActivityResult with request code
            // 120.
            startActivityForResult(intent, 120);
        });
    }

    @SuppressLint("StaticFieldLeak")
    public void showLocationDialog() {
        // Same as showLocationSelector with no listener, so confirming the location triggers no
        // extra callback.
        showLocationSelector(null);
    }

    public void updateLocationText() {

        if (locationText != null) {
            // language comes from onCreate, so calling this earlier would hit a null language.
            if (language.equalsIgnoreCase("ar")) {
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocNameAr());
            } else {
                locationText.setText(ApiLocalStore.getInstance(activity).getRestLocName());
            }
        }

        // The host's own location label is refreshed too, whether or not this fragment has a
        // locationText.
        if (activity != null && activity instanceof HomeActivity)
            ((HomeActivity) activity).updateLocationText();
    }

    public void loadBackgroundImage() {

        // Loading is skipped when there is no target view or the stored background URL is null or
        // empty.
        if (backgroundImage != null && ApiLocalStore.getInstance(activity).getLocBgImg() != null && !ApiLocalStore.getInstance(activity).getLocBgImg().equals("")) {

            final String bgImage = ApiLocalStore.getInstance(activity).getLocBgImg();
            // The Handler is bound to the looper of the calling thread, and the image load runs
            // 200 ms later on it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DaleelApplication.getInstance().loadImage(R.drawable.splash, backgroundImage, bgImage, 1080, 1920);
                }
            }, 200);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void showLocationSelector(final LocationDialogListener dialogListener) {

        // A fragment that is not attached returns at once, before any dialog or view is touched.
        if (!isAdded())
            return;

        // Any earlier location dialog is dismissed so the dialog field always refers to the one on
        // screen.
        dismissDialog();

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.restaurant_select_location);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setLayout(width, height);
        dialog.show();

        // These assignments point the fragment's rootLayout and backgroundImage fields at the new
        // dialog's views, so loadBackgroundImage fills the dialog's image.
        rootLayout = dialog.findViewById(R.id.location_root_layout);
        backgroundImage = dialog.findViewById(R.id.location_bg_iv);
        loadBackgroundImage();

        LinearLayout linearLayout = dialog.findViewById(R.id.location_linear);
        int top, left = 0, right = 0, bottom = 0;
        float heightPercent;
        int locationOrigin = ApiLocalStore.getInstance(activity).getLocationYOrigin();
        // The stored Y origin is a percentage of the real screen height; with a height of 2000 px
        // and an origin of 30, heightPercent is 60000 and top becomes 600 px.
        heightPercent = getScreenHeight() * locationOrigin;
        top = (int) (heightPercent / 100);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        linearLayout.setLayoutParams(layoutParams);

        ImageView selectLocationBackImgView = dialog.findViewById(R.id.select_loc_imgViewBack);
        // locationText now refers to the dialog's title, so later updateLocationText calls (such
        // as in onResume) write into this dialog.
        locationText = dialog.findViewById(R.id.selectLocationTitle);
        ImageView locationImageButton = dialog.findViewById(R.id.location_img);
        Button submitButton = dialog.findViewById(R.id.location_submit);

        selectLocationBackImgView.setVisibility(View.INVISIBLE);

        if (language.equalsIgnoreCase("ar")) {
            locationText.setText(ApiLocalStore.getInstance(activity).getRestLocNameAr());
        } else {
            locationText.setText(ApiLocalStore.getInstance(activity).getRestLocName());
        }

        submitButton.setOnClickListener(view -> {
            // The store's show-location-dialog value is set to "FALSE" on every submit tap, even
            // when no location is chosen yet.
            ApiLocalStore.getInstance(activity).setShowLocDialog("FALSE");
            // A location counts as chosen when the label is neither empty nor the select_location
            // prompt; the host is then cast to HomeActivity, so this branch needs that host.
            if (!(locationText.getText().toString().equals(activity.getResources().getString(R.string.select_location)) || locationText.getText().toString().equals(""))) {
                ((HomeActivity) activity).updateLocationText();

                if (null != dialog && dialog.isShowing())
                    dialog.dismiss();

                if (dialogListener != null)
                    dialogListener.onLocationDialogConfirmed();
                // After a confirmed location the device token registration is attempted, which
                // does nothing once the token was already sent.
                registerDevice();
            } else {
                Toast.makeText(activity, R.string.please_select_your_location, Toast.LENGTH_SHORT).show();
            }
        });

        locationText.setOnClickListener(view -> {
            if (!isAdded())
                return;
            if (activity != null) {
                Intent intent = new Intent(activity, ChangeLocationActivity.class);
                intent.putExtra("isFrom", "Restaurants");
                // ChangeLocationActivity reports back to this fragment's onActivityResult with
                // request code 1222 and receives "Restaurants" under "isFrom".
                startActivityForResult(intent, 1222);
            }
        });

        locationImageButton.setOnClickListener(view -> {
            hideKeyboard();
            // onLocationChanged is an empty hook here; what the location icon does depends on the
            // subclass override.
            onLocationChanged();
        });

        // When no location is set and fine location permission is already granted, the icon is
        // clicked programmatically to start the subclass location handling at once.
        if (locationText.getText().toString().equals(activity.getResources().getString(R.string.select_location)) || locationText.getText().toString().equals(""))
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                locationImageButton.performClick();

        // The ask-permission flag is set before the check, so this automatic click happens at most
        // once per stored flag, and only when neither fine nor coarse location is granted.
        if (!ApiLocalStore.getInstance(activity).isAskPermission()) {
            ApiLocalStore.getInstance(activity).setAskPermission(true);
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                locationImageButton.performClick();
            }
        }
    }

    /**
     * Empty by default; subclasses override it to react to the location icon.
     */
    public void onLocationChanged() {
    }

    public void showProgressDialog() {
        try {
            // For a missing or finishing host no dialog is built, and any tracked progress dialog
            // is dismissed instead.
            if (getActivity() != null &&
                    !getActivity().isFinishing()) {

                // The dialog is attached to the activity returned by the application object's
                // getCurrentActivity, not to the activity field, and cannot be cancelled by back
                // or outside taps.
                progressDialog = ProgressDialog.show(DaleelApplication.getInstance().getCurrentActivity(), "", getString(R.string.loading), false);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ProgressBar progressBar = new ProgressBar(getActivity());
                    // mutate gives this drawable its own state, so tinting it with colorAccent
                    // does not change other progress bars that share the same drawable.
                    Drawable drawable = progressBar.getIndeterminateDrawable().mutate();
                    drawable.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    progressDialog.setIndeterminateDrawable(drawable);
                }
            } else {
                dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendRequest(String url, HashMap<String, String> parameter_array, final String method) {

        // A new progress dialog is shown unless one is already showing, so overlapping requests
        // share one dialog.
        if (progressDialog == null)
            showProgressDialog();
        else if (!progressDialog.isShowing())
            showProgressDialog();

        // The "apikey" entry is put into the caller's map, so the map still holds it after this
        // call.
        parameter_array.put("apikey", "YOUR_API_KEY");
        // The request runs on the IO scheduler and the observer methods run on the main thread, so
        // listener callbacks may touch views.
        ApiClient.getClient(getActivity()).create(ApiInterface.class).submitUserRequest(url, parameter_array)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onComplete() {
                Log.v("OnComplete", "Completed");
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                requestDisposables.add(d);
                Log.v("OnError", "");
            }

            @Override
            public void onNext(@NonNull ResponseBody value) {

                try {
                    // ResponseBody.string reads the whole body and can be consumed only once, so
                    // it is parsed into a single JSONObject here.
                    JSONObject mJsonObject = new JSONObject(value.string());

                    // Two envelopes are handled: one keyed by "response_code" with "response" or
                    // "data", and one keyed by "http_code" with "status_message".
                    if (mJsonObject.has("response_code")) {
                        int response_code = mJsonObject.getInt("response_code");
                        if (response_code == 200) {
                            // When data/response field comes object
                            if (mJsonObject.has("response")) {
                                JSONObject obj = mJsonObject.optJSONObject("response");
                                if (obj != null) {
                                    // optString returns "" for a missing key, so the first
                                    // non-empty of response.msg and the top-level message is used,
                                    // e.g. {"response_code":200,"response":{"msg":"Saved"}} gives
                                    // onJsonResponse(response, "Saved", method).
                                    if (!obj.optString("msg").isEmpty() && (obj.optString("msg") != null)) {
                                        getListener(BaseFragment.this).onJsonResponse(obj, obj.optString("msg") != null ? obj.optString("msg") : "", method);
                                    } else if (mJsonObject.optString("message") != null) {
                                        getListener(BaseFragment.this).onJsonResponse(obj, mJsonObject.optString("message") != null ? mJsonObject.optString("message") : "", method);
                                    }
                                } else {
                                    // When "response" is present but not an object, such as an
                                    // array, optJSONObject returns null and only the top-level
                                    // message reaches onResponse2.
                                    if (mJsonObject.optString("message") != null) {
                                        getListener(BaseFragment.this).onResponse2(mJsonObject.optString("message") != null ? mJsonObject.optString("message") : "", method);
                                    }
                                }
                            }
                            // When data field comes object
                            else if (mJsonObject.has("data")) {
                                JSONObject objData = mJsonObject.optJSONObject("data");
                                // If "data" is not an object, objData is null, this line throws
                                // and the catch below reports an empty message.
                                if (!objData.optString("msg").isEmpty() && (objData.optString("msg") != null)) {
                                    getListener(BaseFragment.this).onJsonResponse(objData, objData.optString("msg") != null ? objData.optString("msg") : "", method);
                                } else if (mJsonObject.optString("message") != null) {
                                    getListener(BaseFragment.this).onJsonResponse(objData, mJsonObject.optString("message") != null ? mJsonObject.optString("message") : "", method);
                                }
                            }
                        } else if (response_code == 201 || response_code == 400 || response_code == 500) {
                            JSONObject obj = mJsonObject.optJSONObject("response");
                            if (obj != null) {
                                if (obj.optString("msg") != null && !obj.optString("msg").equalsIgnoreCase("")) {
                                    getListener(BaseFragment.this).onResponse2(obj.optString("msg"), method);
                                } else if (mJsonObject.optString("message") != null && !mJsonObject.optString("message").equalsIgnoreCase("")) {
                                    getListener(BaseFragment.this).onResponse2(mJsonObject.optString("message"), method);
                                }
                            } else if (mJsonObject.optString("message") != null && !mJsonObject.optString("message").equalsIgnoreCase("")) {
                                getListener(BaseFragment.this).onResponse2(mJsonObject.optString("message"), method);
                            }
                        }
                    } else {
                        // getInt throws when "http_code" is missing too, so a body with neither
                        // code ends in the catch and onResponse2 with "".
                        int http_code = mJsonObject.getInt("http_code");

                        if (http_code == 200) {

                            // A 200 here expects status_message.msg to be an object, e.g.
                            // {"http_code":200,"status_message":{"msg":{"message":"Done"}}} gives
                            // onJsonResponse(msg object, "Done", method).
                            JSONObject obj = mJsonObject.optJSONObject("status_message").optJSONObject("msg");
                            getListener(BaseFragment.this).onJsonResponse(obj, obj.optString("message"), method);
                        }

                        //Error 300,400,500
                        else if (http_code == 300 || http_code == 400 || http_code == 500) {
                            JSONObject obj = mJsonObject.optJSONObject("status_message");
                            getListener(BaseFragment.this).onResponse2(obj.optString("msg"), method);
                        } else {
                            // Every http_code other than 200, 300, 400 or 500 reports an empty
                            // message.
                            getListener(BaseFragment.this).onResponse2("", method);
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON, missing keys and null objects all end here and are reported
                    // to onResponse2 with an empty message.
                    e.printStackTrace();
                    getListener(BaseFragment.this).onResponse2("", method);
                }
                // The progress dialog is dismissed after every parsed or failed body, including
                // the cases where no callback was made.
                dismissProgressDialog();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Transport failures skip parsing: the dialog is closed first and the Throwable
                // goes to onError2 with the same method tag.
                dismissProgressDialog();
                getListener(BaseFragment.this).onError2(e, method);
                Log.v("OnError", "" + e);
            }
        });
    }

    public void callPhone(final String number) {

        // Without a ready SIM a SingleActionDialog is built with the not-supported message and no
        // permission is requested.
        if (!isSimReady()) {
            new SingleActionDialog(activity, activity.getResources().getString(R.string.daleel_1010), activity.getResources().getString(R.string.telephony_not_supported_device), true);
            return;
        }

        // Dexter checks CALL_PHONE and requests it when needed; only the granted path places the
        // call.
        Dexter.withActivity(activity).withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionGranted(PermissionGrantedResponse response)
                    {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // ACTION_CALL dials the number directly; the number is appended to "tel:"
                        // as given, without trimming or encoding.
                        intent.setData(Uri.parse("tel:" + number));
                        activity.startActivity(intent);
                    }

                    @Override public void onPermissionDenied(PermissionDeniedResponse response)
                    {
                        // Only a permanent denial shows the dialog offering app settings; an
                        // ordinary denial ends silently.
                        if(response.isPermanentlyDenied()){
                            AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                            builder.setTitle(activity.getResources().getString(R.string.need_permission));
                            builder.setMessage(activity.getResources().getString(R.string.call_permission));
                            builder.setPositiveButton(activity.getResources().getString(R.string.ok_btn), (dialog, which) -> {
                                dialog.cancel();
                                Utils.openAppSettings(activity);
                            });
                            builder.setNegativeButton(activity.getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
                            builder.show();
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing the request shows the system permission prompt again without
                        // any rationale screen.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Same parsing and callbacks as sendRequest, but with no progress dialog, and a parse failure
     * is only logged, so no listener callback is made for it.
     */
    public void sendRequestSilently(String url, HashMap<String, String> parameter_array, final String method) {

        // As in sendRequest, the caller's map keeps the added "apikey" entry.
        parameter_array.put("apikey", "YOUR_API_KEY");
        ApiClient.getClient(getActivity()).create(ApiInterface.class).submitUserRequest(url, parameter_array)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onComplete() {
                Log.v("OnComplete", "Completed");
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Added to the same composite, so onDetach also disposes these silent requests.
                requestDisposables.add(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody value) {

                try {
                    JSONObject mJsonObject = new JSONObject(value.string());

                    if (mJsonObject.has("response_code")) {
                        int response_code = mJsonObject.getInt("response_code");
                        if (response_code == 200) {
                            // When data/response field comes object
                            if (mJsonObject.has("response")) {
                                JSONObject obj = mJsonObject.optJSONObject("response");
                                if (obj != null) {
                                    if (!obj.optString("msg").isEmpty() && (obj.optString("msg") != null)) {
                                        getListener(BaseFragment.this).onJsonResponse(obj, obj.optString("msg") != null ? obj.optString("msg") : "", method);
                                    } else if (mJsonObject.optString("message") != null) {
                                        getListener(BaseFragment.this).onJsonResponse(obj, mJsonObject.optString("message") != null ? mJsonObject.optString("message") : "", method);
                                    }
                                } else {
                                    if (mJsonObject.optString("message") != null) {
                                        getListener(BaseFragment.this).onResponse2(mJsonObject.optString("message") != null ? mJsonObject.optString("message") : "", method);
                                    }
                                }
                            }
                            // When data field comes object
                            else if (mJsonObject.has("data")) {
                                JSONObject objData = mJsonObject.optJSONObject("data");
                                if (!objData.optString("msg").isEmpty() && (objData.optString("msg") != null)) {
                                    getListener(BaseFragment.this).onJsonResponse(objData, objData.optString("msg") != null ? objData.optString("msg") : "", method);
                                } else if (mJsonObject.optString("message") != null) {
                                    getListener(BaseFragment.this).onJsonResponse(objData, mJsonObject.optString("message") != null ? mJsonObject.optString("message") : "", method);
                                }
                            }
                        } else if (response_code == 201 || response_code == 400 || response_code == 500) {
                            JSONObject obj = mJsonObject.optJSONObject("response");
                            if (obj != null) {
                                if (obj.optString("msg") != null && !obj.optString("msg").equalsIgnoreCase("")) {
                                    getListener(BaseFragment.this).onResponse2(obj.optString("msg"), method);
                                } else if (mJsonObject.optString("message") != null && !mJsonObject.optString("message").equalsIgnoreCase("")) {
                                    getListener(BaseFragment.this).onResponse2(mJsonObject.optString("message"), method);
                                }
                            } else if (mJsonObject.optString("message") != null && !mJsonObject.optString("message").equalsIgnoreCase("")) {
                                getListener(BaseFragment.this).onResponse2(mJsonObject.optString("message"), method);
                            }
                        }
                    } else {
                        int http_code = mJsonObject.getInt("http_code");

                        if (http_code == 200) {

                            JSONObject obj = mJsonObject.optJSONObject("status_message").optJSONObject("msg");
                            getListener(BaseFragment.this).onJsonResponse(obj, obj.optString("message"), method);
                        }

                        //Error 300,400,500
                        else if (http_code == 300 || http_code == 400 || http_code == 500) {
                            JSONObject obj = mJsonObject.optJSONObject("status_message");
                            getListener(BaseFragment.this).onResponse2(obj.optString("msg"), method);
                        } else {
                            getListener(BaseFragment.this).onResponse2("", method);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Transport errors still reach onError2, even though the request shows no UI.
                getListener(BaseFragment.this).onError2(e, method);
                Log.v("OnError", "" + e);
            }
        });
    }

    /**
     * Static access to a fragment's listener field, which onCreate sets to the fragment itself
     * unless a subclass replaces it.
     */
    public static OnResponseListener getListener(BaseFragment baseFragment) {
        return baseFragment.listener;
    }

    /**
     * Returns the backgroundImage field, which stays null until showLocationSelector assigns it
     * the dialog's image view.
     */
    public static ImageView getBackgroundImage(BaseFragment baseFragment) {
        return baseFragment.backgroundImage;
    }
}
