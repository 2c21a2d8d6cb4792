/*
 * Shows a month-paged strip of days and a grid of time slots for one service, then passes the
 * chosen day and time on to BookServiceActivity. onCreate reads the incoming extras, builds a
 * per-service cache key and calls loadData. loadData draws any cached availability JSON at once
 * and then asks the server for fresh data. setData turns a response into month pages through
 * buildDatesList and fills slotsByDateKey. The "yyyy_MM_dd" keys of slotsByDateKey are the same strings
 * the day entries carry as labels, so selectDate and the click handlers can find a day's slots.
 * slotsPosition holds the visible page across arrow taps and Continue.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.adapters.concierge.customer.SelectDateAdapter;
import com.obvolin.infoline.adapters.concierge.customer.SelectTimeAdapter;
import com.obvolin.infoline.customview.EqualSpacingItemDecoration;
import com.obvolin.infoline.views.GridSpacingItemDecoration;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.concierge.customer.DateBean;
import com.obvolin.infoline.models.concierge.customer.TimeSlot;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectDateTimeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtServiceName)
    public TextView txtServiceName;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.btnContinue)
    public TextView btnContinue;

    @BindView(R.id.txtViewMonth)
    public TextView txtViewMonth;
    @BindView(R.id.recyclerViewDate)
    public RecyclerView recyclerViewDate;
    @BindView(R.id.recyclerViewTime)
    public RecyclerView recyclerViewTime;
    @BindView(R.id.leftArrow)
    public ImageView leftArrow;
    @BindView(R.id.rightArrow)
    public ImageView rightArrow;
    @BindView(R.id.imgViewConcierge)
    public ImageView imgViewConcierge;

    public SelectDateAdapter dateAdapter;
    public SelectTimeAdapter timeAdapter;
    /**
     * One inner list per calendar month, each holding consecutive days counted from the server's
     * current date; the arrows page through the outer list.
     */
    public List<List<DateBean>> dpDate = new ArrayList<>();
    /**
     * Starts as the server's advance_days value, but setData replaces it with the number of days
     * in the "date" object whenever that object is present.
     */
    public int advance_days = 0;

    /**
     * Server-supplied current time in "yyyy-MM-dd HH:mm:ss" form; setData and buildDatesList both
     * parse it as the first day shown, so it must be set before buildDatesList runs.
     */
    public String current_date_time = "";

    /**
     * Index into dpDate of the page on screen; the arrows move it by one, and Continue looks for
     * the selected day only on this page.
     */
    public int slotsPosition = 0;
    /**
     * Extras received from the previous screen; Continue adds the chosen dates and time to this
     * same bundle and forwards it whole.
     */
    public Bundle serviceExtras;
    /**
     * Slot lists keyed by formatKey strings; a day missing from the response still gets an empty
     * list, so lookups for every displayed day return non-null.
     */
    public HashMap<String, List<TimeSlot>> slotsByDateKey = new HashMap<>();

    /**
     * Settings key, "timeSlot" plus the service id, under which the last raw response is cached;
     * it stays empty when the activity gets no extras.
     */
    public String serviceSlotKey = "";

    /**
     * Draws the cached response before the network call so the screen fills at once, and shows a
     * spinner only when there is no cache. Offline with no cache, nothing is drawn and no message
     * appears.
     */
    public final void loadData() {
        if (hasInternet()) {
            if (!Utils.getSettingString(activity, serviceSlotKey).isEmpty()) {
                try {
                    setData(new JSONObject(Utils.getSettingString(activity, serviceSlotKey)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showProgress();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("language", language);
            params.put("service_id", serviceExtras.getString("service_id"));
            // The last argument is the tag the response handlers receive.
            sendRequestDismissingOnError("https://www.service-directory.example/webservice/check-service-time-availability", params, "concierge_time_slot");
        } else {
            if (!Utils.getSettingString(activity, serviceSlotKey).isEmpty()) {
                try {
                    setData(new JSONObject(Utils.getSettingString(activity, serviceSlotKey)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == imgViewConcierge) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("type", "concierge");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (view == leftArrow) {
            slotsPosition = slotsPosition - 1;
            selectDate(slotsPosition);
            if (slotsPosition == 0) {
                leftArrow.setVisibility(View.INVISIBLE);
            }
            rightArrow.setVisibility(View.VISIBLE);
        } else if (view == rightArrow) {
            slotsPosition = slotsPosition + 1;
            selectDate(slotsPosition);
            if (dpDate.size() - 1 == slotsPosition) {
                rightArrow.setVisibility(View.INVISIBLE);
            }
            leftArrow.setVisibility(View.VISIBLE);
        } else if (view == btnContinue) {
            if (dpDate != null && dpDate.size() > 0) {
                String strSelectedTime = "";
                String selected_show_date = "";
                String selected_server_date = "";
                for (int i = 0; i < dpDate.get(slotsPosition).size(); i++) {
                    if (dpDate.get(slotsPosition).get(i).isSelected()) {
                        // The "dd/MM/yyyy" text goes out as selected_show_date, and the
                        // "dd-MM-yyyy" text goes out as selected_server_date.
                        selected_show_date = dpDate.get(slotsPosition).get(i).getTimeSlot();
                        selected_server_date = dpDate.get(slotsPosition).get(i).getMonthName();
                        List<TimeSlot> slotItems = slotsByDateKey.get(dpDate.get(slotsPosition).get(i).getLabel());

                        if (slotItems != null && slotItems.size() > 0) {
                            for (int j = 0; j < slotItems.size(); j++) {
                                if (slotItems.get(j).isSelected()) {
                                    strSelectedTime = slotItems.get(j).getTime();
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }

                // An empty time means no slot was tapped on the selected day, or that day has no
                // slots, so the user is asked to pick one instead of moving on.
                if (strSelectedTime.isEmpty()) {
                    new SingleActionDialog(activity, getString(R.string.select_time_slot), true);
                } else {
                    Intent intent = new Intent(activity, BookServiceActivity.class);
                    serviceExtras.putString("selected_show_date", selected_show_date);
                    serviceExtras.putString("selected_server_date", selected_server_date);
                    serviceExtras.putString("selected_time", strSelectedTime);
                    intent.putExtras(serviceExtras);
                    startActivity(intent);
                }
            }
        } else {
            // The back arrow has its own lambda listener, so this branch is reached only by views
            // other than the four registered with this listener in onCreate.
            new SingleActionDialog(activity, getString(R.string.select_time_slot), true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(2);
        setContentView(R.layout.layout_concierge_date_time);
        ButterKnife.bind(this);
        imgViewBack.setOnClickListener(view -> finish());
        LinearLayoutManager layoutManagerDate = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        EqualSpacingItemDecoration spacingItemDecorationDate = new EqualSpacingItemDecoration(36, 0);
        spacingItemDecorationDate.setLanguageCode(language);
        recyclerViewDate.addItemDecoration(spacingItemDecorationDate);
        recyclerViewDate.setLayoutManager(layoutManagerDate);

        // Time slots sit in a four-column grid; the decoration is given the same column count so
        // its spacing of 36 matches the columns.
        recyclerViewTime.addItemDecoration(new GridSpacingItemDecoration(4, 36, true));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        recyclerViewTime.setLayoutManager(gridLayoutManager);

        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        imgViewConcierge.setOnClickListener(this);

        // For "ar", the arrow images are rotated 270 and 90 degrees instead of being drawn
        // unrotated.
        if (language.equalsIgnoreCase("ar")) {
            leftArrow.setRotation(270F);
            rightArrow.setRotation(90F);
        }

        // Extras must be read before loadData, which sends service_id from them and reads the
        // cache under the key built here.
        serviceExtras = getIntent().getExtras();
        if (serviceExtras != null) {
            txtServiceName.setText(serviceExtras.getString("service_name"));
            serviceSlotKey = "timeSlot" + serviceExtras.getString("service_id");
        }
        loadData();
    }

    /**
     * Caches and redraws only when the new body differs from the cached string; an identical
     * response is skipped because loadData has already drawn it. The spinner is dismissed in both
     * cases.
     */
    @Override
    public void onJsonResponse(JSONObject jsonResponse, String message, String tag) {
        dismissProgress();
        String response = jsonResponse.toString();
        if (!response.equalsIgnoreCase(Utils.getSettingString(activity, serviceSlotKey))) {
            Utils.saveSetting(activity, serviceSlotKey, response);
            setData(jsonResponse);
        }
    }

    public final void setData(final JSONObject jsonResponse) {
        // The date parsed below moves forward one day per loop pass, in step with buildDatesList,
        // so the keys written here line up with the day entries.
        advance_days = Integer.parseInt(jsonResponse.optString("advance_days"));
        current_date_time = jsonResponse.optString("current_datetime_new");

        DateTime dateTime = parseDateTime(current_date_time);

        JSONObject mAvailableSlots = jsonResponse.optJSONObject("date");

        // The number of days shown follows the days returned with slots
        if (mAvailableSlots != null && mAvailableSlots.length() >= 0) {
            advance_days = mAvailableSlots.length();
        }

        // buildDatesList runs before slotsByDateKey is refilled, so the slots it shows through
        // selectDate(0) may come from an earlier response or be missing. The setTimeSlots call at
        // the end of this method redraws the first day from the fresh lists.
        buildDatesList(mAvailableSlots);

        if (mAvailableSlots != null) {

            // Runs advance_days + 1 times, one more than buildDatesList, so every displayed day
            // has an entry. With 3 days in the response, keys for days 0 through 3 are written.
            for (int day = 0; day <= advance_days; day++) {
                String key = formatKey(dateTime);

                JSONArray mSlots = mAvailableSlots.optJSONArray(key);

                List<TimeSlot> mSlot = new ArrayList<>();
                if (mSlots != null) {
                    for (int i_row = 0; i_row < mSlots.length(); i_row++) {
                        JSONObject slotObject = mSlots.optJSONObject(i_row);
                        TimeSlot timeSlot = new TimeSlot();
                        timeSlot.setAvailable(slotObject.optInt("available"));
                        timeSlot.setTime(slotObject.optString("time"));
                        mSlot.add(timeSlot);
                    }
                }
                // Replaces any earlier list for the same key.
                slotsByDateKey.put(key, mSlot);
                dateTime = dateTime.plusDays(1);

            }
            // dpDate.get(0).get(0) is the first day of the first page, which is the server's
            // current date.
            List<TimeSlot> listTimeSlots = dpDate.get(0).isEmpty() ? null : slotsByDateKey.get(dpDate.get(0).get(0).getLabel());
            setTimeSlots(listTimeSlots);
        }
    }

    /**
     * A null list becomes an empty one, so the grid is cleared rather than keeping the previous
     * day's times. A new adapter is created on every call.
     */
    public final void setTimeSlots(List<TimeSlot> listTimeSlots) {
        if (listTimeSlots == null) {
            listTimeSlots = new ArrayList<>();
        }
        timeAdapter = new SelectTimeAdapter(activity, listTimeSlots);
        // Single choice: only the tapped slot keeps selected set to true, then the adapter
        // receives the updated list.
        timeAdapter.setItemClickListener((position, data) -> {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelected(i == position);
            }
            timeAdapter.setTimeSlots(data);
        });
        recyclerViewTime.setAdapter(timeAdapter);
    }

    // Builds the day entries and groups them into one page per month.
    public final void buildDatesList(JSONObject mAvailableSlots) {
        dpDate.clear();
        DateTime dateTime = parseDateTime(current_date_time);
        // startDay marks the day of the month to preselect. Any later day with the same
        // day-of-month number, such as the same date next month, is flagged too, until selectDate
        // resets that page.
        int startDay = dateTime.getDayOfMonth();
        DateTimeFormatter formatter = DateTimeFormat.forPattern("E");

        int startMonth = dateTime.getMonthOfYear();
        List<DateBean> dpTempList = new ArrayList<>();

        // Each day joins the running page while the month matches; a change of month closes that
        // page and opens a new one. Starting on the 30th of a 30-day month with 3 days, the 30th
        // fills page 0, and the 1st and 2nd fill page 1.
        for (int day = 0; day < advance_days; day++) {
            DateBean dateBean = new DateBean();
            // The weekday abbreviation is printed in English whatever the device locale.
            String week = formatter.withLocale(Locale.ENGLISH).print(dateTime);
            String key_new = formatKey(dateTime);
            dateBean.setWeekday(week);
            dateBean.setLabel(key_new);

            String sDay = String.valueOf(dateTime.getDayOfMonth());
            dateBean.setDate(sDay);
            String date = formatDate(dateTime);
            dateBean.setTimeSlot(date);

            String monthName = formatServerDate(dateTime);
            dateBean.setMonthName(monthName);

            String fulldate = dateTime.monthOfYear().getAsText(Locale.ENGLISH);
            dateBean.setFullDate(fulldate);

            // A day is enabled only when its key has a non-empty slot array in the response.
            JSONArray mSlots = mAvailableSlots != null ? mAvailableSlots.optJSONArray(dateBean.getLabel()) : null;
            if (mSlots != null && mSlots.length() > 0) {
                dateBean.setEnabled(true);
            } else {
                dateBean.setEnabled(false);
            }
            if (dateTime.getDayOfMonth() == startDay) {
                dateBean.setSelected(true);
            }
            if (startMonth == dateTime.getMonthOfYear()) {
                dpTempList.add(dateBean);
            } else {
                dpDate.add(dpTempList);
                startMonth = dateTime.getMonthOfYear();
                dpTempList = new ArrayList<>();
                dpTempList.add(dateBean);
            }

            dateTime = dateTime.plusDays(1);
        }

        // The last page is added after the loop, because pages are added inside it only on a
        // change of month. With advance_days 0, this adds one empty page.
        dpDate.add(dpTempList);

        // Paging restarts at page 0, so the left arrow always starts hidden; the right arrow shows
        // only when another month exists.
        if (dpDate.size() > 1) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        }

        slotsPosition = 0;
        selectDate(0);
    }

    /**
     * The response's "date" object, the DateBean labels and slotsByDateKey all share this key format,
     * so all three must stay "yyyy_MM_dd".
     */
    public final String formatKey(DateTime dateTime) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy_MM_dd");
        return formatter.print(dateTime);
    }

    /**
     * Display text, stored as the day's timeSlot and sent as selected_show_date.
     */
    public final String formatDate(DateTime dateTime) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
        return formatter.print(dateTime);
    }


    /**
     * Stored as the day's monthName and sent as selected_server_date.
     */
    public final String formatServerDate(DateTime dateTime) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
        return formatter.print(dateTime);
    }

    /**
     * Joda throws IllegalArgumentException when the text does not match this pattern, for example
     * when the seconds field is missing.
     */
    public final DateTime parseDateTime(String date) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        return formatter.parseDateTime(date);
    }


    /**
     * After hiding the spinner, a non-empty response text is shown in a dialog.
     */
    @Override
    public void onResponse2(String response, String tag) {
        dismissProgress();
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {
        dismissProgress();
    }

    /**
     * Builds a new day adapter for page index, shows that page's month name, selects its first day
     * and loads that day's slots. index must lie within dpDate.
     */
    public void selectDate(int index) {
        dateAdapter = new SelectDateAdapter(activity, dpDate.get(index));
        if (dpDate.get(index).size() > 0) {
            txtViewMonth.setText(dpDate.get(index).get(0).getFullDate());
        }
        for (int i = 0; i < dpDate.get(index).size(); i++) {
            dpDate.get(index).get(i).setSelected(i == 0);
        }
        List<TimeSlot> listTimeSlots = dpDate.get(index).isEmpty() ? null : slotsByDateKey.get(dpDate.get(index).get(0).getLabel());
        setTimeSlots(listTimeSlots);

        // Tapping a day makes it the only selected day on the page and swaps the time grid to its
        // slots, so Continue then reads the time from that day's list.
        dateAdapter.setItemClickListener((position, data) -> {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelected(i == position);
            }
            List<TimeSlot> selectedTimeSlots = slotsByDateKey.get(data.get(position).getLabel());
            setTimeSlots(selectedTimeSlots);
            dateAdapter.notifyDataSetChanged();
        });

        recyclerViewDate.setAdapter(dateAdapter);

    }
}
