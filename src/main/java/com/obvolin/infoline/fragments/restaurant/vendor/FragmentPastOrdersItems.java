/*
 * Shows a restaurant vendor's past orders in a list and lets the user narrow them by a date range
 * or by search text. onCreateView binds the views, styles the window and sends the unfiltered
 * request. onResume points the host toolbar's filter icon at showFilterDialog, whose submit sends
 * a second, filtered request to the same endpoint with flag 'past' and type 'rest'. A JSON reply
 * is parsed into CurrentOrderItems and replaces the orders field, and then setupRecyclerView
 * builds a fresh adapter over it. A string reply instead empties the list and is shown as a toast.
 */
package com.obvolin.infoline.fragments.restaurant.vendor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.adapters.restaurants.vendor.PastOrdersListAdapter;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.models.restaurant.vendor.currentOrder.CurrentOrderItems;
import com.obvolin.infoline.models.restaurant.vendor.currentOrder.Datum;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Must be created through newInstance so that the activity field is set; onResume casts that
 * activity to HomeActivity, so the host has to be one.
 */
public class FragmentPastOrdersItems extends BaseFragment {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, after which
     * recyclerViewPastOrders is null.
     */
    public Unbinder unbinder;

    /**
     * Host activity handed in by newInstance rather than read from getActivity(); it is the
     * Context for dialogs, toasts and adapters, and nothing here clears it when the fragment
     * detaches.
     */
    public Activity activity;
    /**
     * Turns picked dates into yyyy-MM-dd text with the US locale, so the digits stay ASCII
     * whatever the device language; it is created in onCreateView, so the filter dialog relies on
     * the view having been created.
     */
    public SimpleDateFormat dateFormat;

    /**
     * The list currently shown; every reply replaces it with a new ArrayList rather than
     * appending, so only the latest results are displayed.
     */
    public ArrayList<Datum> orders = new ArrayList<>();

    /**
     * Injected by ButterKnife in onCreateView; it is null before that and after onDestroyView, so
     * setupRecyclerView only works while the view exists.
     */
    @BindView(R.id.recyclerViewPastOrders)
    public RecyclerView recyclerViewPastOrders;

    /**
     * The activity is held in a field, not in the arguments Bundle, so it is only set on instances
     * built here.
     */
    public static FragmentPastOrdersItems newInstance(Activity activity) {
        FragmentPastOrdersItems fragmentCurrentOrdersItems = new FragmentPastOrdersItems();
        fragmentCurrentOrdersItems.activity = activity;
        return fragmentCurrentOrdersItems;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.layout_fragment_past_order, container, false);
        // Binding has to happen before anything touches recyclerViewPastOrders.
        unbinder = ButterKnife.bind(this, rootView);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 and asks for dark status-bar icons;
        // setSystemUiVisibility replaces all other system-UI flags on the decor view with this
        // one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (activity != null && activity.getWindow() != null) {
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Sends the unfiltered request; the list stays empty until a reply reaches onJsonResponse
        // or onResponse2.
        loadPastOrders();

        // The cast requires an AppCompatActivity host; setStatusBarColor needs API 21. The same
        // styling is repeated in onDestroy and in the delayed runnable of onResume.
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
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException, as the binding class
        // shows.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Re-applies the action-bar and status-bar colours before super.onDestroy, which relies on
        // getActivity() still returning the AppCompatActivity host at this point.
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }
        super.onDestroy();
    }

    /**
     * Builds the unfiltered request. The vendor and user ids come from ApiLocalStore, order_type
     * is sent empty, and no search or dates are included. When checkInternet() reports no
     * connection, nothing is sent and the list stays as it is.
     */
    public final void loadPastOrders() {
        if (checkInternet()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("language", language);
            map.put("vendor_id", ApiLocalStore.getInstance(getActivity()).getVenderId());
            map.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
            map.put("flag", "past");
            map.put("type", "rest");
            map.put("order_type", "");
            // The code 'past_order' is never inspected by onJsonResponse, so any JSON reply is
            // treated as an order list.
            sendRequest("https://www.listings-portal.example/vendorapp/my_order", map, "past_order");
        }
    }

    @Override
    public void onResume() {
        // Each resume takes over the host toolbar. It hides layLeft, shows the Past Orders title
        // and the filter icon, and replaces that icon's click listener with this fragment's
        // dialog.
        super.onResume();
        ((HomeActivity) activity).layLeft.setVisibility(View.GONE);
        ((HomeActivity) activity).txtView.setVisibility(View.VISIBLE);
        ((HomeActivity) activity).txtView.setText(activity.getResources().getString(R.string.menu_Past_Orders));
        ((HomeActivity) activity).showFilterIcon();

        ((HomeActivity) activity).imageViewRightFilter.setOnClickListener(v -> showFilterDialog());

        // Applied again after 200 ms, presumably so it lands after anything else the host does on
        // resume, unless the fragment has detached within that delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (ab != null) {
                    ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
                    }
                }
            }
        }, 200);

    }

    /**
     * Builds and shows a new dialog on each call, so values typed earlier are not kept. Making
     * layoutFilter visible shows the search box next to the two date fields.
     */
    public final void showFilterDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_filter_date_picker);

        EditText fromDate, toDate, edtTextFilter;

        fromDate = dialog.findViewById(R.id.fromdate);
        toDate = dialog.findViewById(R.id.todate);
        LinearLayout layFilter = dialog.findViewById(R.id.layoutFilter);
        edtTextFilter = dialog.findViewById(R.id.edtTextFilter);
        layFilter.setVisibility(View.VISIBLE);

        // Captured once when the dialog opens; it supplies both pickers' starting date and their
        // maximum date, so neither date can be later than the moment the dialog was opened.
        final Calendar newCalendar = Calendar.getInstance();

        fromDate.setOnClickListener(v -> {

            DatePickerDialog datePickerDialog = new DatePickerDialog(dialog.getContext(), (view, year, monthOfYear, dayOfMonth) -> {
                Calendar mNewDate = Calendar.getInstance();
                // Calendar.set keeps the current time of day, and the picker's zero-based month is
                // used as given; for example, monthOfYear 0 with day 5 formats as month 01, day
                // 05.
                mNewDate.set(year, monthOfYear, dayOfMonth);
                fromDate.setText(dateFormat.format(mNewDate.getTime()));
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());
            datePickerDialog.show();
        });

        // Mirrors the from-date picker but writes into toDate.
        toDate.setOnClickListener(v -> {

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

        DialogButtonSubmit.setOnClickListener(v -> {
            // The keyboard is hidden before the fields are read, whichever branch follows.
            hideKeyboard();
            // Submits when both dates are set, or when there is search text. Otherwise it shows
            // the select-date message. Search text is sent untrimmed and the dates trimmed.
            if ((!fromDate.getText().toString().equalsIgnoreCase("") && !toDate.getText().toString().equalsIgnoreCase(""))
                    || !Utils.isEmptyOrNull(activity, edtTextFilter.getText().toString().trim())) {
                if (checkInternet()) {
                    // Unlike loadPastOrders, this request adds search, from_date and to_date.
                    // Empty fields go as empty strings; for example, search text alone sends
                    // from_date and to_date as "".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("language", language);
                    map.put("vendor_id", ApiLocalStore.getInstance(activity).getVenderId());
                    map.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
                    map.put("flag", "past");
                    map.put("type", "rest");
                    map.put("order_type", "");
                    map.put("search", edtTextFilter.getText().toString());
                    map.put("from_date", fromDate.getText().toString().trim());
                    map.put("to_date", toDate.getText().toString().trim());
                    // An 'order_filter' reply takes the same onJsonResponse path and replaces the
                    // whole list.
                    sendRequest("https://www.listings-portal.example/vendorapp/my_order", map, "order_filter");
                }

            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.please_select_date), Toast.LENGTH_SHORT).show();
            }
            // The dialog closes after every submit, including when the select-date message was
            // shown, so the user must reopen it to try again.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        DialogButtonCancel.setOnClickListener(v -> dialog.dismiss());

        // The window settings are applied after show(); they make the dialog full width with
        // wrapped height, centre it and dim what is behind it to 0.8.
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.8f);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String requestCode) {
        // Gson maps the whole reply onto CurrentOrderItems. The reply must carry a data array,
        // because getData() is used directly; an empty array gives an empty list.
        CurrentOrderItems orderItems = new Gson().fromJson(response.toString(), CurrentOrderItems.class);
        orders = new ArrayList<>();
        List<Datum> datum = orderItems.getData();
        if (datum.size() > 0) {
            orders.addAll(datum);
        }
        // A new adapter is built on every reply instead of notifying the old one.
        setupRecyclerView();
    }

    /**
     * Needs the bound view; activity is passed to PastOrdersListAdapter twice, once for each of
     * its activity parameters.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        PastOrdersListAdapter pastOrdersListAdapter = new PastOrdersListAdapter(activity, orders, activity);
        recyclerViewPastOrders.setLayoutManager(linearLayoutManager);
        recyclerViewPastOrders.setAdapter(pastOrdersListAdapter);
    }


    @Override
    public void onResponse2(String responseStr, String requestCode) {
        try {
            // A string reply is shown as a toast and clears the previous results; any exception,
            // such as from a detached activity, is printed and swallowed.
            Toast.makeText(activity, responseStr, Toast.LENGTH_SHORT).show();
            orders = new ArrayList<>();
            setupRecyclerView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request errors are ignored, so the list keeps whatever it showed before.
     */
    @Override
    public void onError2(Throwable throwable, String requestCode) {

    }
}
