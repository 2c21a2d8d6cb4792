/*
 * Shows a restaurant's sales earnings with a total, and lets the user filter them by date range or
 * export them as a spreadsheet to share. onCreateView wires the export icon, which requests an
 * export once the storage permission is granted, and calls loadSales for all sales. onResume
 * points the host toolbar's filter icon at a date-range dialog that queries the same sales
 * endpoint with filter 'date'. Replies coded 'my_sales' fill the total and the list. Any other
 * JSON reply is treated as an export: its 'file' value is fetched, written by downloadFile to
 * external storage and offered through an ACTION_SEND chooser.
 */
package com.obvolin.infoline.fragments.restaurant.vendor;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.adapters.restaurants.vendor.SalesItemsListAdapter;
import com.obvolin.infoline.api.ApiClient;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.interfaces.ApiInterface;
import com.obvolin.infoline.models.restaurant.vendor.MySalesModels.Earning;
import com.obvolin.infoline.models.restaurant.vendor.MySalesModels.MySalesBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.json.JSONObject;

/**
 * Must be created through newInstance, which sets the activity field; onResume casts that activity
 * to HomeActivity and its application to DaleelApplication.
 */
public class FragmentSalesItems extends BaseFragment {

    public Unbinder unbinder;

    /**
     * Holds the most recent export subscription, set in onSubscribe; each new export overwrites
     * it, and onDestroyView disposes whatever it holds.
     */
    private Disposable exportDisposable;

    /**
     * Created in onCreateView and used by the filter dialog's date pickers to write yyyy-MM-dd
     * text.
     */
    public SimpleDateFormat dateFormat;

    /**
     * The sales list; setupRecyclerView gives it a new adapter on every 'my_sales' reply.
     */
    @BindView(R.id.recyclerViewDiscountOffers)
    public RecyclerView recyclerViewDiscountOffers;

    /**
     * Filled from the 'my_sales' reply's total earning inside the omr_price format string.
     */
    @BindView(R.id.myTotalEarningsTextView)
    public TextView myTotalEarningsTextView;

    @BindView(R.id.imgExportMySale)
    public ImageView imgExportMySale;

    /**
     * Static accessor for the activity field; the anonymous Observer in onJsonResponse uses it to
     * get the Context for FileProvider.
     */
    public static Activity getHostActivity(FragmentSalesItems fragmentSalesItems) {
        return fragmentSalesItems.activity;
    }

    public static FragmentSalesItems newInstance(Activity activity) {
        FragmentSalesItems fragmentSalesItems = new FragmentSalesItems();
        fragmentSalesItems.activity = activity;
        return fragmentSalesItems;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_sales_items, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (activity != null && activity.getWindow() != null) {
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Each tap asks Dexter for WRITE_EXTERNAL_STORAGE, and the export is requested only once
        // that is granted. It sends type '0' with empty start_date and end_date, independent of
        // any date filter applied to the list. A denial does nothing and gives no feedback.
        imgExportMySale.setOnClickListener(view ->
                Dexter.withActivity(activity)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("language", language);
                                map.put("restaurant_id", ApiLocalStore.getInstance(getActivity()).getVenderId());
                                map.put("type", "0");
                                map.put("start_date", "");
                                map.put("end_date", "");
                                sendRequest("https://www.listings-portal.example/vendorapp/export_my_sales", map, "export_sale");
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Lets the system permission prompt go ahead without showing an
                                // explanation first.
                                token.continuePermissionRequest();
                            }
                        }).check());

        // Sends the unfiltered sales request; the total and list stay empty until a 'my_sales'
        // reply arrives.
        loadSales();

        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }

        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing before unbinding stops the export stream from delivering onNext and starting
        // the chooser after the view is gone.
        if (exportDisposable != null) {
            exportDisposable.dispose();
        }
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the screen view under the fixed name 'Sales Page'; this needs the application to
        // be a DaleelApplication.
        Utils.trackScreen((DaleelApplication) activity.getApplication(), activity, "Sales Page");

        ((HomeActivity) activity).layLeft.setVisibility(View.GONE);
        ((HomeActivity) activity).txtView.setVisibility(View.VISIBLE);
        ((HomeActivity) activity).txtView.setText(activity.getResources().getString(R.string.menu_My_Sales));
        ((HomeActivity) activity).showFilterIcon();

        ((HomeActivity) activity).imageViewRightFilter.setOnClickListener(v -> {
            // A fresh dialog is built on each filter tap; unlike the past-orders filter, it offers
            // only the two date fields.
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.layout_filter_date_picker);

            EditText fromDate, toDate;

            fromDate = dialog.findViewById(R.id.fromdate);
            toDate = dialog.findViewById(R.id.todate);

            // Captured once per dialog; it sets both pickers' starting date and their maximum
            // date, so neither date can be later than the moment the dialog was opened.
            final Calendar newCalendar = Calendar.getInstance();

            fromDate.setOnClickListener(fromView -> {

                DatePickerDialog datePickerDialog = new DatePickerDialog(dialog.getContext(), (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar mNewDate = Calendar.getInstance();
                    mNewDate.set(year, monthOfYear, dayOfMonth);
                    fromDate.setText(dateFormat.format(mNewDate.getTime()));
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
                datePickerDialog.show();
            });

            toDate.setOnClickListener(toView -> {

                DatePickerDialog datePickerDialog = new DatePickerDialog(dialog.getContext(), (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar mNewDate = Calendar.getInstance();
                    mNewDate.set(year, monthOfYear, dayOfMonth);
                    toDate.setText(dateFormat.format(mNewDate.getTime()));
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
                datePickerDialog.show();
            });

            Button DialogButtonCancel = dialog.findViewById(R.id.buttonCancel);
            Button DialogButtonSubmit = dialog.findViewById(R.id.buttonSubmit);

            DialogButtonSubmit.setOnClickListener(submitView -> {

                // Both dates are required, with no search alternative; if either is empty, the
                // select-date message is shown instead.
                if (!fromDate.getText().toString().equalsIgnoreCase("") && !toDate.getText().toString().equalsIgnoreCase("")) {
                    if (checkInternet()) {
                        // The request uses filter 'date' and the same 'my_sales' code as
                        // loadSales, so its reply replaces the total and the list just as the
                        // first load does.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("language", language);
                        map.put("user_id", ApiLocalStore.getInstance(getActivity()).getUserId());
                        map.put("restaurant_id", ApiLocalStore.getInstance(getActivity()).getVenderId());
                        map.put("filter", "date");
                        map.put("from_date", fromDate.getText().toString().trim());
                        map.put("to_date", toDate.getText().toString().trim());
                        sendRequest("https://www.listings-portal.example/vendorapp/sales", map, "my_sales");
                    }

                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.please_select_date), Toast.LENGTH_SHORT).show();
                }
                // The dialog closes after every submit, whether or not a request was sent.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });

            DialogButtonCancel.setOnClickListener(cancelView -> dialog.dismiss());

            dialog.show();

            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.8f);
                window.setGravity(Gravity.CENTER);
            }
        });

        // The styling is applied directly on each resume, with no delay.
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject response, String message,String requestCode) {
        // Only the code 'my_sales', compared case-insensitively, is parsed as sales data; every
        // other JSON reply goes down the export branch.
        if (requestCode.equalsIgnoreCase("my_sales")) {
            MySalesBean mySalesItemsBean = new Gson().fromJson(response.toString(), MySalesBean.class);
            // The total passes through Utils.formatThreeDecimals, and the result fills the
            // omr_price format string.
            myTotalEarningsTextView.setText(String.format(activity.getResources().getString(R.string.omr_price), Utils.formatThreeDecimals((Object) mySalesItemsBean.getTotalEarning())));
            setupRecyclerView(mySalesItemsBean.getEarnings());
        } else {
            // optString returns an empty string for a missing key, so a reply without a non-empty
            // 'file' value ends here with no feedback.
            if (response.optString("file").isEmpty()) {
                return;
            }

            // The 'file' value is passed to getFile as given. flatMap hands the body to
            // downloadFile, which runs on a computation thread because of subscribeOn, and
            // observeOn delivers the result on the main thread.
            ApiInterface apiInterface = ApiClient.getClient(getActivity()).create(ApiInterface.class);
            apiInterface.getFile(response.optString("file"))
                    .flatMap(responseBody -> downloadFile(responseBody))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<File>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored so that onDestroyView can cancel the download.
                            exportDisposable = d;
                        }

                        @Override
                        public void onNext(File file) {
                            // A text/plain ACTION_SEND with an empty recipient, subject and body;
                            // the downloaded spreadsheet goes in as EXTRA_STREAM.
                            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                            emailIntent.setType("text/plain");
                            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
                            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                            // If the written file cannot be found or read, no chooser is shown.
                            if (file.exists() && file.canRead()) {
                                Uri uri;
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                    uri = FileProvider.getUriForFile(getHostActivity(FragmentSalesItems.this),
                                            "com.obvolin.infoline.provider", file);
                                } else
                                    uri = Uri.fromFile(file);
                                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
                            }
                        }

                        // Download and write failures end here with no message to the user.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Writes the whole response body into one fixed file inside a .my_sales folder at the root of
     * external storage, and emits that file once, so each export overwrites the previous one. It
     * never calls onComplete, so the stream ends only by error or disposal. The outer finally
     * closes responseBody on every path.
     */
    public final Observable<File> downloadFile(ResponseBody responseBody) {
        return Observable.create(emitter -> {
            BufferedSink bufferedSink;
            File destinationFile;
            try {
                String destinationPath = Environment.getExternalStorageDirectory().toString();
                File file = new File(destinationPath + "/.my_sales");
                boolean isFileCreated = file.exists();
                // mkdir creates only the last folder; its result is only logged, so if it fails
                // the error surfaces later as the IOException thrown by Okio.sink.
                if (!isFileCreated) {
                    isFileCreated = file.mkdir();
                    Log.v("Downloaded Excel : ", "Directory Created : " + isFileCreated);
                }
                // The file name is fixed, so every export reuses the same path, and any earlier
                // copy is deleted before the new body is written.
                destinationFile = new File(file, "my-sales-15-1536312649.xlsx");
                if (destinationFile.exists()) {
                    isFileCreated = destinationFile.delete();
                    Log.v("Downloaded Excel : ", "File Deleted : " + isFileCreated);
                }
                bufferedSink = Okio.buffer(Okio.sink(destinationFile));
                try {
                    // writeAll copies until the source is exhausted; the inner finally closes, and
                    // so flushes, the sink even when the copy fails.
                    bufferedSink.writeAll(responseBody.source());
                } finally {
                    bufferedSink.close();
                }
                emitter.onNext(destinationFile);
            } catch (IOException e) {
                e.printStackTrace();
                emitter.tryOnError(e);
            } finally {
                responseBody.close();
            }
        });
    }

    @Override
    public void onResponse2(String responseStr, String requestCode) {
        // Only export replies are toasted, and only when the text is non-empty; a string reply to
        // 'my_sales' leaves the total and the list unchanged.
        if (requestCode.equalsIgnoreCase("export_sale")) {
            if (!TextUtils.isEmpty(responseStr))
                Toast.makeText(activity, responseStr, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError2(Throwable throwable, String requestCode) {
    }

    /**
     * Requests all sales, with filter 'all', empty dates and the same 'my_sales' code the date
     * filter uses; nothing is sent when checkInternet() reports no connection.
     */
    public final void loadSales() {
        if (checkInternet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("language", language);
            map.put("user_id", ApiLocalStore.getInstance(getActivity()).getUserId());
            map.put("restaurant_id", ApiLocalStore.getInstance(getActivity()).getVenderId());
            map.put("filter", "all");
            map.put("from_date", "");
            map.put("to_date", "");
            sendRequest("https://www.listings-portal.example/vendorapp/sales", map, "my_sales");
        }
    }

    /**
     * An empty or null list clears the list.
     */
    public final void setupRecyclerView(List<Earning> earnings) {
        // A new layout manager and adapter are created on every call, replacing any set before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        SalesItemsListAdapter salesItemsListAdapter = new SalesItemsListAdapter(activity, earnings != null ? earnings : new ArrayList<>());
        recyclerViewDiscountOffers.setLayoutManager(linearLayoutManager);
        recyclerViewDiscountOffers.setAdapter(salesItemsListAdapter);
    }
}
