/*
 * Lets a vendor view and edit one restaurant's settings and send them back to a web service. The
 * editable fields are auto-accept, open-now, a minimum order amount, a delivery radius and a
 * default delivery time. There are also five editable row lists: delivery-fee distance ranges,
 * delivery-time distance ranges, minimum-order distance ranges, opening timings and closed dates.
 * onCreate requests the saved settings, onJsonResponse parses them with Gson, and populateSettings
 * rebuilds every row list from that model. While the user edits, onItemSelected keeps each
 * distance list as consecutive ranges ending at the radius. saveSettings validates all rows in
 * order, sends them as JSON array strings and triggers a fresh fetch when the response comes back.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.restaurants.vendor.HintSpinnerAdapter;
import com.obvolin.infoline.adapters.restaurants.vendor.SelectedSpinnerAdapter;
import com.obvolin.infoline.adapters.restaurants.vendor.WeekdaysSpinnerAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.vendor.SpinnerFlexDataModel;
import com.obvolin.infoline.models.restaurant.vendor.settings.DeliveryFee;
import com.obvolin.infoline.models.restaurant.vendor.settings.DeliveryTime;
import com.obvolin.infoline.models.restaurant.vendor.settings.RestaurantClosed;
import com.obvolin.infoline.models.restaurant.vendor.settings.RestaurantMinOrderAmount;
import com.obvolin.infoline.models.restaurant.vendor.settings.RestaurantTiming;
import com.obvolin.infoline.models.restaurant.vendor.settings.SettingsModel;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, date-set and spinner-selection listener. Add buttons and radio buttons
 * route to onClick, the closed-date picker to onDateSet, and every distance spinner to
 * onItemSelected; remove icons carry their own lambdas. Each row's state lives in its child views
 * plus the model object tagged on its imageViewRemove. That model's position must match the row's
 * index in its FlexboxLayout, or removal and reshaping hit the wrong row.
 */
public class RestaurantSettingsActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.buttonSave)
    public Button buttonSave;
    @BindView(R.id.editTextDefaultTime)
    public EditText editTextDefaultTime;
    @BindView(R.id.editTextMinAmount)
    public EditText editTextMinAmount;
    @BindView(R.id.flexBoxLayoutDeliveryFee)
    public FlexboxLayout flexBoxLayoutDeliveryFee;
    @BindView(R.id.flexBoxLayoutDeliveryTimeDefault)
    public FlexboxLayout flexBoxLayoutDeliveryTimeDefault;
    @BindView(R.id.flexBoxLayoutMinOrder)
    public FlexboxLayout flexBoxLayoutMinOrder;
    @BindView(R.id.flexBoxLayoutRestaurantClosed)
    public FlexboxLayout flexBoxLayoutRestaurantClosed;
    @BindView(R.id.flexBoxLayoutRestaurantTimings)
    public FlexboxLayout flexBoxLayoutRestaurantTimings;
    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;
    @BindView(R.id.imageViewDeliveryFee)
    public ImageView imageViewDeliveryFee;
    @BindView(R.id.imageViewDeliveryTime)
    public ImageView imageViewDeliveryTime;
    @BindView(R.id.imageViewRestaurantClosed)
    public ImageView imageViewRestaurantClosed;
    @BindView(R.id.imageViewRestaurantTimings)
    public ImageView imageViewRestaurantTimings;
    @BindView(R.id.imgAddMinOrder)
    public ImageView imgAddMinOrder;
    /**
     * Reassigned by setupDistanceSpinner and again by every from or to time spinner setup, so
     * after a timing row is built it refers to that row's last time adapter.
     */
    public HintSpinnerAdapter hintAdapter;
    /**
     * Overwritten by every fill call, by setupAmPmSpinner and by createMaxDistanceAdapter. Each
     * spinner keeps the adapter it was handed, so this field holds only the most recently built
     * one.
     */
    public SelectedSpinnerAdapter selectedAdapter;
    @BindView(R.id.minOrderLayout)
    public LinearLayout minOrderLayout;
    @BindView(R.id.minOrderView)
    public View minOrderView;
    /**
     * Radius choices: index 0 is a hint, and for i from 1 to 50 index i holds the text of i. The
     * selected position therefore equals the radius value, which saveSettings and populateSettings
     * rely on.
     */
    public ArrayList<String> distanceOptions;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    /**
     * Last list built by fillDeliveryFeeDistances. The lookups that reselect a saved or previous
     * max search this list, so they must run right after the max spinner is filled and before any
     * other fee fill.
     */
    public ArrayList<String> feeDistanceOptions;
    /**
     * Rebuilt for every from and to spinner. Both versions hold 01:00 through 12:00 in half-hour
     * steps at indexes 1 to 23 and differ only in the hint at index 0, so saveSettings can read
     * any non-zero position from whichever list was built last.
     */
    public ArrayList<String> timeOptions;
    /**
     * Rebuilt with the same ten entries for every timing row. Position 0 is the hint, and a row's
     * selected position is what gets saved as drop_down_id and restored by position.
     */
    public ArrayList<String> weekdayOptions;
    /**
     * Two labels, AM at index 0 and PM at index 1. populate and saveSettings both depend on this
     * order.
     */
    public ArrayList<String> ampmOptions;
    @BindView(R.id.radioBtnMinOrderNo)
    public RadioButton radioBtnMinOrderNo;
    @BindView(R.id.radioBtnMinOrderYes)
    public RadioButton radioBtnMinOrderYes;
    @BindView(R.id.radioButtonClosed)
    public RadioButton radioButtonClosed;
    @BindView(R.id.radioButtonNo)
    public RadioButton radioButtonNo;
    @BindView(R.id.radioButtonopenNow)
    public RadioButton radioButtonOpenNow;
    @BindView(R.id.radioButtonYes)
    public RadioButton radioButtonYes;
    @BindView(R.id.spinnerDistance)
    public Spinner spinnerDistance;
    /**
     * Parsed fetch response. It is null until the first fetch parses and is replaced on every
     * refetch; populateSettings reads everything from here.
     */
    public SettingsModel settings;
    /**
     * Prepended to numbers and ids to turn them into strings, both before comparing with spinner
     * item text and before sending ids.
     */
    public String idPrefix = "";
    /**
     * Same text as the tag literal used for the fetch requests and matched in onJsonResponse.
     */
    public final String fetchSettingTag = "TAG_FETCH_SETTING";
    public final String removeSettingTag = "TAG_REMOVE_SETTING";
    /**
     * Last list built by fillMinOrderDistances, read by the min-order reselect loops in
     * onItemSelected and addMinOrderRow.
     */
    public ArrayList<String> minOrderDistanceOptions = new ArrayList<>();
    /**
     * Last list built by fillDeliveryTimeDistances, read by the delivery-time reselect loops.
     */
    public ArrayList<String> deliveryTimeDistanceOptions = new ArrayList<>();
    /**
     * Codes stored as the span index of each range row's SpinnerFlexDataModel. onItemSelected
     * compares against them to choose the layout and fill method a max-spinner change applies to,
     * so the three values must stay distinct.
     */
    public int deliveryTimeType = 1;
    public int deliveryFeeType = 2;
    public int minOrderType = 3;
    /**
     * Upper end of the max list for each new blank range row, and the value the last row of each
     * range list must reach on save. It is set from saved settings in populate and from the radius
     * spinner in onItemSelected, and stays zero before either.
     */
    public int deliveryRadius = 0;
    /**
     * Stays true until the radius spinner reports its first non-hint selection.
     */
    public boolean initialSelection = true;
    /**
     * Set in onItemSelected when a radius pick after the first one refits the rows.
     */
    public boolean radiusChanged = false;
    /**
     * Same text as the type literals that the remove icons pass to confirmRemove and that its
     * switch matches. The min-order text ends with a space in both places.
     */
    public final String deliveryTimeTypeName = "delivery time";
    public final String deliveryFeeTypeName = "delivery fee";
    public final String timingsTypeName = "timings";
    public final String closedDateTypeName = "closed date";
    public final String minOrderTypeName = "min order ";

    /**
     * Adds one delivery-fee distance row. Rows form consecutive ranges: a new first row starts at
     * 0, and each later new row one past the previous row's max. A row filled from saved data gets
     * its min spinner holding only its saved min, and its max spinner holding min+1 through the
     * saved max.
     */
    public final void addDeliveryFeeRow(boolean scrollToEnd, DeliveryFee deliveryFee) {
        Spinner previousMinSpinner;
        Spinner previousMaxSpinner;
        // The last existing row decides where a new blank row starts. Only its max selection is
        // read; the min spinner serves just as a has-previous-row flag.
        if (this.flexBoxLayoutDeliveryFee.getChildCount() > 0) {
            View lastRow = this.flexBoxLayoutDeliveryFee.getChildAt(this.flexBoxLayoutDeliveryFee.getChildCount() - 1);
            previousMinSpinner = lastRow.findViewById(R.id.spinnerMinDistance);
            previousMaxSpinner = lastRow.findViewById(R.id.spinnerMaxDistance);
        } else {
            previousMaxSpinner = null;
            previousMinSpinner = null;
        }
        // Inflated without a parent, so layout params are set by hand: -1 is MATCH_PARENT width
        // and -2 is WRAP_CONTENT height.
        RelativeLayout rowLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_flex_delivery_fee, null);
        rowLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        this.flexBoxLayoutDeliveryFee.addView(rowLayout);
        // Index of the row just appended. It becomes the row's position in both tags and decides
        // whether its remove icon shows.
        int rowIndex = this.flexBoxLayoutDeliveryFee.getChildCount() - 1;
        View row = this.flexBoxLayoutDeliveryFee.getChildAt(rowIndex);
        Spinner minSpinner = row.findViewById(R.id.spinnerMinDistance);
        Spinner maxSpinner = row.findViewById(R.id.spinnerMaxDistance);
        EditText feeEditText = row.findViewById(R.id.editTextDeliveryFee);
        EditText subTotalEditText = row.findViewById(R.id.editTextSubTotal);
        CheckBox excludeCheckBox = row.findViewById(R.id.checkBoxExcludeDelivery);
        ImageView removeImageView = row.findViewById(R.id.imageViewRemove);
        RelativeLayout mainLayout = rowLayout.findViewById(R.id.relativeMainLayout);
        if (deliveryFee != null) {
            // Saved row: the min spinner holds only the saved min, and the max list runs from
            // min+1 to the saved max. If the saved max is not above the min, the max list is empty
            // and the fill call leaves that spinner's adapter unchanged.
            fillDeliveryFeeDistances(minSpinner, parseDistance(deliveryFee.getMin()), parseDistance(deliveryFee.getMin()));
            fillDeliveryFeeDistances(maxSpinner, parseDistance(deliveryFee.getMin()) + 1, parseDistance(deliveryFee.getMax()));
        } else {
            // Blank row example: with rows 0–3 and 4–7 present, previous max 7 gives start 8, a
            // min list of [8] and a max list from 9 to the radius. With no previous row, start is
            // 0. When start+1 exceeds the radius, the max list is empty and that spinner is not
            // refilled.
            int start = previousMinSpinner == null ? 0 : Integer.parseInt((String) previousMaxSpinner.getSelectedItem()) + 1;
            fillDeliveryFeeDistances(minSpinner, start, start);
            fillDeliveryFeeDistances(maxSpinner, start + 1, this.deliveryRadius);
        }
        if (deliveryFee != null) {
            mainLayout.setTag(deliveryFee);
        }
        // The first row's remove icon is hidden, so it cannot be removed from the screen.
        // removeDeliveryFeeRow reapplies this after renumbering.
        if (rowIndex == 0) {
            removeImageView.setVisibility(View.GONE);
        } else {
            removeImageView.setVisibility(View.VISIBLE);
        }
        if (deliveryFee != null) {
            if (deliveryFee.getMin() != null) {
                // feeDistanceOptions now holds the max list, so only the max comparison can match.
                // The min spinner already holds its single saved value. Both saved values are
                // compared with idPrefix in front.
                for (int i = 0; i < this.feeDistanceOptions.size(); i++) {
                    if (this.feeDistanceOptions.get(i).equalsIgnoreCase(this.idPrefix + deliveryFee.getMin())) {
                        minSpinner.setSelection(i);
                    }
                    if (this.feeDistanceOptions.get(i).equalsIgnoreCase(this.idPrefix + deliveryFee.getMax())) {
                        maxSpinner.setSelection(i);
                    }
                }
            }
            feeEditText.setText(deliveryFee.getDeliveryFee());
            subTotalEditText.setText(deliveryFee.getOrderSubtotal());
            // getExcludeDeliveryFee is unboxed, so every saved fee row needs that field present in
            // the response.
            excludeCheckBox.setChecked(deliveryFee.getExcludeDeliveryFee().intValue() == 1);
        }
        // The position in this tag is what onItemSelected uses to find this row and the one after
        // it. Positions are renumbered along with the remove tags when rows are removed.
        SpinnerFlexDataModel spinnerFlexDataModel = new SpinnerFlexDataModel();
        spinnerFlexDataModel.setFlexboxLayout(this.flexBoxLayoutDeliveryFee);
        spinnerFlexDataModel.setPosition(rowIndex);
        spinnerFlexDataModel.setSpanIndex(this.deliveryFeeType);
        minSpinner.setTag(spinnerFlexDataModel);
        minSpinner.setOnItemSelectedListener(this);
        maxSpinner.setTag(spinnerFlexDataModel);
        maxSpinner.setOnItemSelectedListener(this);
        // A new row gets a blank model, so the remove icon and saveSettings find a tag on every
        // row. Its id decides whether removal goes through the server.
        if (deliveryFee == null) {
            deliveryFee = new DeliveryFee();
        }
        deliveryFee.setPosition(rowIndex);
        removeImageView.setTag(deliveryFee);
        // Rows with a server id above zero are deleted through confirmRemove, which calls the
        // remove endpoint. Rows without one only ask for confirmation and are dropped locally.
        removeImageView.setOnClickListener(view -> {
            DeliveryFee tag = (DeliveryFee) view.getTag();
            int position = tag.getPosition();
            if (tag.getId() > 0) {
                if (!TextUtils.isEmpty(this.idPrefix + tag.getId())) {
                    confirmRemove(this.idPrefix + tag.getId(), "delivery fee", position);
                }
            } else {
                removeDeliveryFeeRow(position, true);
            }
        });
        // Posted so the scroll runs after the new row is laid out and the layout's bottom includes
        // it. With scrollToEnd false, as in populate, nothing moves.
        this.nestedScrollView.post(() -> {
            if (scrollToEnd) {
                this.nestedScrollView.scrollTo(0, this.flexBoxLayoutDeliveryFee.getBottom());
            }
        });
    }

    /**
     * Two-step removal: with confirm true it shows a Yes/Cancel dialog whose Yes calls back with
     * confirm false; with confirm false it drops the row at position and renumbers the rest. Only
     * the max spinner's tag is renumbered, but a row's min and max spinners share one
     * SpinnerFlexDataModel, so both see the new position.
     */
    public final void removeDeliveryTimeRow(int position, boolean confirm) {
        if (confirm) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.Do_you_really_want_to_delete_this).setCancelable(false).setPositiveButton("Yes", (dialogInterface, which) -> removeDeliveryTimeRow(position, false)).setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss());
            builder.create().show();
            return;
        }
        // removeViewAt shifts every later row down by one, so their stored positions are stale
        // until the loop below rewrites them to match their new indexes.
        this.flexBoxLayoutDeliveryTimeDefault.removeViewAt(position);
        for (int i = 0; i < this.flexBoxLayoutDeliveryTimeDefault.getChildCount(); i++) {
            ((DeliveryTime) this.flexBoxLayoutDeliveryTimeDefault.getChildAt(i).findViewById(R.id.imageViewRemove).getTag()).setPosition(i);
            ((SpinnerFlexDataModel) this.flexBoxLayoutDeliveryTimeDefault.getChildAt(i).findViewById(R.id.spinnerMaxDistance).getTag()).setPosition(i);
        }
        // Reapplies the first-row rule to every remaining row: only the row at index 0 hides its
        // remove icon.
        for (int i = 0; i < this.flexBoxLayoutDeliveryTimeDefault.getChildCount(); i++) {
            if (i == 0) {
                this.flexBoxLayoutDeliveryTimeDefault.getChildAt(i).findViewById(R.id.imageViewRemove).setVisibility(View.GONE);
            } else {
                this.flexBoxLayoutDeliveryTimeDefault.getChildAt(i).findViewById(R.id.imageViewRemove).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empties all five row lists before populate rebuilds them, so a refetch replaces the old rows
     * instead of appending to them.
     */
    public final void clearAllRows() {
        try {
            this.flexBoxLayoutRestaurantClosed.removeAllViews();
            this.flexBoxLayoutRestaurantTimings.removeAllViews();
            this.flexBoxLayoutDeliveryTimeDefault.removeAllViews();
            this.flexBoxLayoutDeliveryFee.removeAllViews();
            this.flexBoxLayoutMinOrder.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes back, add, radio and save clicks to onClick. Row spinners and remove icons get their
     * listeners as each row is built.
     */
    public final void setClickListeners() {
        this.imageViewBack.setOnClickListener(this);
        this.imageViewDeliveryFee.setOnClickListener(this);
        this.imageViewDeliveryTime.setOnClickListener(this);
        this.imageViewRestaurantTimings.setOnClickListener(this);
        this.imageViewRestaurantClosed.setOnClickListener(this);
        this.imgAddMinOrder.setOnClickListener(this);
        this.radioButtonYes.setOnClickListener(this);
        this.radioButtonNo.setOnClickListener(this);
        this.radioButtonOpenNow.setOnClickListener(this);
        this.radioButtonClosed.setOnClickListener(this);
        this.radioBtnMinOrderYes.setOnClickListener(this);
        this.radioBtnMinOrderNo.setOnClickListener(this);
        this.buttonSave.setOnClickListener(this);
    }

    /**
     * Rebuilds the form from settings. Rows are cleared first, then the rest is posted through a
     * Handler and runOnUiThread, so it runs in a later message on the UI thread. With settings
     * present, each range list and the timings get their saved rows, or one blank row when nothing
     * is saved. Without settings, the same four lists get one blank row each and closed dates stay
     * empty.
     */
    public final void populateSettings() {
        try {
            clearAllRows();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only creating and posting the block is inside this try. Exceptions thrown while the
            // block later runs are not caught by the catch below.
            new Handler().post(() -> runOnUiThread(() -> {
                SettingsModel settings = this.settings;
                if (settings != null) {
                    // getAutoAccept and getOpenNow are unboxed, so both must be present in the
                    // response.
                    this.radioButtonYes.setChecked(settings.getAutoAccept().intValue() == 1);
                    this.radioButtonNo.setChecked(this.settings.getAutoAccept().intValue() == 0);
                    this.editTextMinAmount.setText(this.settings.getMinOrder());
                    this.radioButtonOpenNow.setChecked(this.settings.getOpenNow().intValue() == 1);
                    this.radioButtonClosed.setChecked(this.settings.getOpenNow().intValue() == 0);
                    this.radioBtnMinOrderYes.setChecked(this.settings.getMultiMoa() == 1);
                    this.radioBtnMinOrderNo.setChecked(this.settings.getMultiMoa() == 0);
                    // The min-order range section is shown only when multiMoa is 1. Any other
                    // value hides it, and a value other than 0 or 1 leaves both of its radio
                    // buttons unchecked.
                    this.minOrderLayout.setVisibility(this.settings.getMultiMoa() == 1 ? View.VISIBLE : View.GONE);
                    this.minOrderView.setVisibility(this.settings.getMultiMoa() == 1 ? View.VISIBLE : View.GONE);
                    // The radius is stored before any range row is built, so blank rows get max
                    // lists up to it. Its spinner position is found by text, since position i
                    // holds i.
                    if (this.settings.getDeliveryRadius() != null) {
                        this.deliveryRadius = this.settings.getDeliveryRadius();
                        for (int i = 0; i < this.distanceOptions.size(); i++) {
                            if (this.distanceOptions.get(i).equalsIgnoreCase(this.idPrefix + this.settings.getDeliveryRadius())) {
                                this.spinnerDistance.setSelection(i);
                                break;
                            }
                        }
                    }
                    if (this.settings.getDefaultDeliveryTime() != null) {
                        this.editTextDefaultTime.setText(this.idPrefix + this.settings.getDefaultDeliveryTime());
                    }
                    // Saved closed dates become rows tagged with their saved model. Dates picked
                    // later get a blank model instead, which saveSettings tells apart by a
                    // closed-date id of 0.
                    if (this.settings.getRestaurantClosed() != null) {
                        for (int i = 0; i < this.settings.getRestaurantClosed().size(); i++) {
                            addClosedDateRow(this.settings.getRestaurantClosed().get(i).getDate(), this.settings.getRestaurantClosed().get(i));
                        }
                    }
                    // With no saved fee ranges one blank row is built, so the list is not left
                    // empty and its first row starts at 0.
                    if (this.settings.getDeliveryFee() == null || this.settings.getDeliveryFee().size() <= 0) {
                        addDeliveryFeeRow(false, null);
                    } else {
                        for (int i = 0; i < this.settings.getDeliveryFee().size(); i++) {
                            addDeliveryFeeRow(false, this.settings.getDeliveryFee().get(i));
                        }
                    }
                    if (this.settings.getDeliveryTime() == null || this.settings.getDeliveryTime().size() <= 0) {
                        addDeliveryTimeRow((DeliveryTime) null);
                    } else {
                        for (int i = 0; i < this.settings.getDeliveryTime().size(); i++) {
                            addDeliveryTimeRow(this.settings.getDeliveryTime().get(i));
                        }
                    }
                    if (this.settings.getRestaurantTimings() == null || this.settings.getRestaurantTimings().size() <= 0) {
                        addRestaurantTimingRow((RestaurantTiming) null);
                    } else {
                        for (int i = 0; i < this.settings.getRestaurantTimings().size(); i++) {
                            addRestaurantTimingRow(this.settings.getRestaurantTimings().get(i));
                        }
                    }
                    if (this.settings.getMinOrderArr().size() == 0) {
                        addMinOrderRow((RestaurantMinOrderAmount) null);
                    } else {
                        for (int i = 0; i < this.settings.getMinOrderArr().size(); i++) {
                            addMinOrderRow(this.settings.getMinOrderArr().get(i));
                        }
                    }
                    // With editLocked equal to 1 the save button is hidden. The fields themselves
                    // stay editable, but nothing can be sent.
                    if (this.buttonSave != null) {
                        if (this.settings.getEditLocked() == 1) {
                            this.buttonSave.setVisibility(View.GONE);
                        } else {
                            this.buttonSave.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    addDeliveryFeeRow(false, null);
                    addDeliveryTimeRow((DeliveryTime) null);
                    addRestaurantTimingRow((RestaurantTiming) null);
                    addMinOrderRow((RestaurantMinOrderAmount) null);
                }
            }));
        } catch (Exception e) {
            // Reached only when creating or posting the block fails. It builds blank fee, time and
            // timing rows and adds no min-order row.
            addDeliveryFeeRow(false, null);
            addDeliveryTimeRow((DeliveryTime) null);
            addRestaurantTimingRow((RestaurantTiming) null);
        }
    }

    /**
     * Builds a hint followed by 0 through 60 into selectedAdapter. Nothing is attached to a
     * spinner here, and the next fill or AM/PM setup call replaces the field.
     */
    public final void createMaxDistanceAdapter() {
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.select));
        for (int i = 0; i <= 60; i++) {
            arrayList.add("" + i);
        }
        this.selectedAdapter = new SelectedSpinnerAdapter(this.activity, arrayList);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Each of the three range add buttons refuses a new row once the
        // last row's max is less than 2 below the radius. For example, with radius 10 a last max
        // of 9 is refused, while a last max of 8 adds a row with min 9 and max list [10].
        switch (view.getId()) {
            case R.id.buttonSave:
                saveSettings();
                return;
            case R.id.imageViewBack:
                finish();
                return;
            case R.id.imageViewDeliveryFee:
                if (this.flexBoxLayoutDeliveryFee.getChildCount() > 0) {
                    int lastMax = Integer.parseInt((String) ((Spinner) this.flexBoxLayoutDeliveryFee.getChildAt(this.flexBoxLayoutDeliveryFee.getChildCount() - 1).findViewById(R.id.spinnerMaxDistance)).getSelectedItem());
                    int radius = this.deliveryRadius;
                    if (lastMax == radius || radius - lastMax < 2) {
                        new SingleActionDialog(this.activity, getString(R.string.reached_max_distance_limit), true);
                        return;
                    }
                }
                // true scrolls to the new fee row once it has been laid out.
                addDeliveryFeeRow(true, null);
                return;
            case R.id.imageViewDeliveryTime:
                if (this.flexBoxLayoutDeliveryTimeDefault.getChildCount() > 0) {
                    int lastMax = Integer.parseInt((String) ((Spinner) this.flexBoxLayoutDeliveryTimeDefault.getChildAt(this.flexBoxLayoutDeliveryTimeDefault.getChildCount() - 1).findViewById(R.id.spinnerMaxDistance)).getSelectedItem());
                    int radius = this.deliveryRadius;
                    if (lastMax == radius || radius - lastMax < 2) {
                        new SingleActionDialog(this.activity, getString(R.string.reached_max_distance_limit), true);
                        return;
                    }
                }
                addDeliveryTimeRow((DeliveryTime) null);
                return;
            case R.id.imageViewRestaurantClosed:
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on today, and setMinDate blocks earlier days. The chosen date arrives in
                // onDateSet.
                Calendar instance = Calendar.getInstance();
                DatePickerDialog dialog = DatePickerDialog.newInstance(this, instance.get(1), instance.get(2), instance.get(5));
                dialog.setMinDate(Calendar.getInstance());
                dialog.setAccentColor(ContextCompat.getColor(this.activity, R.color.colorPrimary));
                dialog.show(getSupportFragmentManager(), "DIALOG_RESTAURANT_CLOSED");
                return;
            case R.id.imageViewRestaurantTimings:
                addRestaurantTimingRow((RestaurantTiming) null);
                return;
            case R.id.imgAddMinOrder:
                if (this.flexBoxLayoutMinOrder.getChildCount() > 0) {
                    int lastMax = Integer.parseInt((String) ((Spinner) this.flexBoxLayoutMinOrder.getChildAt(this.flexBoxLayoutMinOrder.getChildCount() - 1).findViewById(R.id.spinnerMaxDistance)).getSelectedItem());
                    int radius = this.deliveryRadius;
                    if (lastMax == radius || radius - lastMax < 2) {
                        new SingleActionDialog(this.activity, getString(R.string.reached_max_distance_limit), true);
                        return;
                    }
                }
                addMinOrderRow((RestaurantMinOrderAmount) null);
                return;
            case R.id.radioBtnMinOrderNo:
                this.minOrderLayout.setVisibility(View.GONE);
                this.minOrderView.setVisibility(View.GONE);
                return;
            // Turning multi-range minimum order on with no rows adds the first blank row, so the
            // section always has a row starting at 0 to fill.
            case R.id.radioBtnMinOrderYes:
                this.minOrderLayout.setVisibility(View.VISIBLE);
                this.minOrderView.setVisibility(View.VISIBLE);
                if (this.flexBoxLayoutMinOrder.getChildCount() == 0) {
                    addMinOrderRow((RestaurantMinOrderAmount) null);
                    return;
                }
                return;
            // Each radio pair is kept exclusive by hand: a click checks its own button and clears
            // the other one.
            case R.id.radioButtonClosed:
                this.radioButtonOpenNow.setChecked(false);
                this.radioButtonClosed.setChecked(true);
                return;
            case R.id.radioButtonNo:
                this.radioButtonYes.setChecked(false);
                this.radioButtonNo.setChecked(true);
                return;
            case R.id.radioButtonYes:
                this.radioButtonYes.setChecked(true);
                this.radioButtonNo.setChecked(false);
                return;
            case R.id.radioButtonopenNow:
                this.radioButtonOpenNow.setChecked(true);
                this.radioButtonClosed.setChecked(false);
                return;
            default:
                return;
        }
    }

    /**
     * Binds views, styles the bars after a delay, wires listeners, sets up the radius spinner,
     * then requests the saved settings. The response comes back to onJsonResponse under the fetch
     * tag, and that handler builds the rows.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_activity_vendor_restaurent_settings);
        ButterKnife.bind(this);
        // Runs 200 ms later and does nothing when there is no action bar. The status bar color
        // needs API 21, hence the version check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActionBar supportActionBar = RestaurantSettingsActivity.this.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08388B")));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        RestaurantSettingsActivity.this.getWindow().setStatusBarColor(RestaurantSettingsActivity.this.getResources().getColor(R.color.colorAccent));
                    }
                }
            }
        }, 200L);
        setClickListeners();
        setupDistanceSpinner();
        createMaxDistanceAdapter();
        // user_id and language come from fields inherited from BaseActivity here, and
        // restaurant_id comes from ApiLocalStore.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", this.userId);
        hashMap.put("restaurant_id", ApiLocalStore.getInstance(this).getVenderId());
        hashMap.put("language", this.language);
        sendRequestWithProgress("https://www.directory.example/webservice/get_restaurant_setting", hashMap, "TAG_FETCH_SETTING");
    }

    /**
     * Handles two sources: the radius spinner, which refits every range list, and each row's max
     * spinner, which reshapes the row after it. Min spinners reach the default branch and change
     * nothing, since each holds a single value.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int itemPosition, long id) {
        Spinner spinner = (Spinner) adapterView;
        // Index 0 of the radius spinner is the hint and is skipped. In row spinners it is the
        // first number and is handled like any other value.
        if (spinner.getId() == R.id.spinnerDistance && spinner.getSelectedItemPosition() == 0) {
            return;
        }
        switch (spinner.getId()) {
            case R.id.spinnerDistance:
                this.deliveryRadius = Integer.parseInt((String) this.spinnerDistance.getSelectedItem());
                // The first callback restores the saved radius during populate, or is the first
                // pick. It only sets the radius and must not reset the rows already built.
                if (!this.initialSelection) {
                    this.radiusChanged = true;
                    // Refill each row's max distance up to the new radius and drop rows past it
                    for (int row = 0; row < this.flexBoxLayoutMinOrder.getChildCount(); row++) {
                        Spinner maxSpinner = this.flexBoxLayoutMinOrder.getChildAt(row).findViewById(R.id.spinnerMaxDistance);
                        int selectedMax;
                        try {
                            selectedMax = Integer.parseInt((String) maxSpinner.getSelectedItem());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A min-order max that cannot be parsed counts as 0. That gives index
                            // -1 below, so no selection is set and the adapter's default stays.
                            selectedMax = 0;
                        }
                        // Every row's max list becomes 1 through the new radius, so list index k
                        // holds the value k+1.
                        fillMinOrderDistances(maxSpinner, 1, this.deliveryRadius);
                        // If the row's old max reaches the new radius, the radius itself is chosen
                        // (index radius-1) and every later row is dropped; otherwise the old max
                        // is kept (index oldMax-1). With radius 10, an old max of 15 gives index
                        // 9, value 10, and the later rows go; an old max of 4 gives index 3, value
                        // 4.
                        int selection = this.deliveryRadius;
                        if (selection <= selectedMax) {
                            selection--;
                            int next = row + 1;
                            // The loop condition re-reads getChildCount, so removed rows are not
                            // visited.
                            this.flexBoxLayoutMinOrder.removeViews(next, this.flexBoxLayoutMinOrder.getChildCount() - next);
                        } else {
                            selection = selectedMax - 1;
                        }
                        // Sets the selection only when it lies in 0 to radius-1. The resulting
                        // change on the max spinner comes back through the spinnerMaxDistance
                        // branch and reshapes the following row.
                        for (int k = 0; k < this.deliveryRadius; k++) {
                            if (k == selection) {
                                maxSpinner.setSelection(k);
                                break;
                            }
                        }
                    }
                    for (int row = 0; row < this.flexBoxLayoutDeliveryTimeDefault.getChildCount(); row++) {
                        Spinner maxSpinner = this.flexBoxLayoutDeliveryTimeDefault.getChildAt(row).findViewById(R.id.spinnerMaxDistance);
                        // Delivery-time rows need a numeric max here; this loop has no fallback to
                        // 0 like the min-order loop.
                        int selectedMax = Integer.parseInt((String) maxSpinner.getSelectedItem());
                        fillDeliveryTimeDistances(maxSpinner, 1, this.deliveryRadius);
                        int selection = this.deliveryRadius;
                        if (selection <= selectedMax) {
                            selection--;
                            int next = row + 1;
                            this.flexBoxLayoutDeliveryTimeDefault.removeViews(next, this.flexBoxLayoutDeliveryTimeDefault.getChildCount() - next);
                        } else {
                            selection = selectedMax - 1;
                        }
                        for (int k = 0; k < this.deliveryRadius; k++) {
                            if (k == selection) {
                                maxSpinner.setSelection(k);
                                break;
                            }
                        }
                    }
                    for (int row = 0; row < this.flexBoxLayoutDeliveryFee.getChildCount(); row++) {
                        Spinner maxSpinner = this.flexBoxLayoutDeliveryFee.getChildAt(row).findViewById(R.id.spinnerMaxDistance);
                        int selectedMax = Integer.parseInt((String) maxSpinner.getSelectedItem());
                        fillDeliveryFeeDistances(maxSpinner, 1, this.deliveryRadius);
                        int selection = this.deliveryRadius;
                        if (selection <= selectedMax) {
                            selection--;
                            int next = row + 1;
                            this.flexBoxLayoutDeliveryFee.removeViews(next, this.flexBoxLayoutDeliveryFee.getChildCount() - next);
                        } else {
                            selection = selectedMax - 1;
                        }
                        for (int k = 0; k < this.deliveryRadius; k++) {
                            if (k == selection) {
                                maxSpinner.setSelection(k);
                                break;
                            }
                        }
                    }
                }
                // Cleared after the first non-hint pick, so every later radius pick runs the refit
                // above.
                this.initialSelection = false;
                return;
            case R.id.spinnerMaxDistance:
                // The tag's position names the row whose max changed, and the row after it is the
                // one reshaped. The span index picks which list and fill method apply.
                SpinnerFlexDataModel spinnerFlexDataModel = (SpinnerFlexDataModel) spinner.getTag();
                int position = spinnerFlexDataModel.getPosition();
                int next = position + 1;
                if (spinnerFlexDataModel.getSpanIndex() == this.minOrderType) {
                    boolean hasNext = this.flexBoxLayoutMinOrder.getChildCount() > next;
                    Spinner currentMax = this.flexBoxLayoutMinOrder.getChildAt(position).findViewById(R.id.spinnerMaxDistance);
                    int selectedMax;
                    try {
                        selectedMax = Integer.parseInt((String) currentMax.getSelectedItem());
                    } catch (Exception e) {
                        e.printStackTrace();
                        selectedMax = 0;
                    }
                    int radius = this.deliveryRadius;
                    // A max at the radius or one below leaves the next row with an empty max list,
                    // so every row after this one is dropped instead.
                    if ((selectedMax == radius || selectedMax == radius - 1) && hasNext) {
                        this.flexBoxLayoutMinOrder.removeViews(next, this.flexBoxLayoutMinOrder.getChildCount() - next);
                    } else if (hasNext) {
                        // Shift the following row so it starts right after this row's max
                        Spinner nextMin = this.flexBoxLayoutMinOrder.getChildAt(next).findViewById(R.id.spinnerMinDistance);
                        Spinner nextMax = this.flexBoxLayoutMinOrder.getChildAt(next).findViewById(R.id.spinnerMaxDistance);
                        // Example with radius 10: this row changes from 3 to 5 and the next row
                        // was 4–8. start is 6, the next min list becomes [6], the next max list 7
                        // to 10, and 8 is found at index 1 and reselected. Had the old next max
                        // been 6, nothing matches and the next max stays at the list's first
                        // value, 7.
                        int start = Integer.parseInt((String) spinner.getSelectedItem()) + 1;
                        // When the next max spinner has no item, the radius is the value searched
                        // for.
                        int previousNextMax = nextMax.getSelectedItem() != null ? Integer.parseInt((String) nextMax.getSelectedItem()) : this.deliveryRadius;
                        fillMinOrderDistances(nextMin, start, start);
                        fillMinOrderDistances(nextMax, start + 1, this.deliveryRadius);
                        // minOrderDistanceOptions holds the next max list from the last fill call.
                        // return ends the callback once the old value is found.
                        for (int k = 0; k < this.minOrderDistanceOptions.size(); k++) {
                            if (this.minOrderDistanceOptions.get(k).equalsIgnoreCase(this.idPrefix + previousNextMax)) {
                                nextMax.setSelection(k);
                                return;
                            }
                        }
                    }
                } else if (spinnerFlexDataModel.getSpanIndex() == this.deliveryTimeType) {
                    // Same reshaping as the min-order branch, applied to delivery-time rows and
                    // their options list.
                    boolean hasNext = this.flexBoxLayoutDeliveryTimeDefault.getChildCount() > next;
                    int selectedMax = Integer.parseInt((String) ((Spinner) this.flexBoxLayoutDeliveryTimeDefault.getChildAt(position).findViewById(R.id.spinnerMaxDistance)).getSelectedItem());
                    int radius = this.deliveryRadius;
                    if ((selectedMax == radius || selectedMax == radius - 1) && hasNext) {
                        this.flexBoxLayoutDeliveryTimeDefault.removeViews(next, this.flexBoxLayoutDeliveryTimeDefault.getChildCount() - next);
                    } else if (hasNext) {
                        Spinner nextMin = this.flexBoxLayoutDeliveryTimeDefault.getChildAt(next).findViewById(R.id.spinnerMinDistance);
                        Spinner nextMax = this.flexBoxLayoutDeliveryTimeDefault.getChildAt(next).findViewById(R.id.spinnerMaxDistance);
                        int start = Integer.parseInt((String) spinner.getSelectedItem()) + 1;
                        int previousNextMax = nextMax.getSelectedItem() != null ? Integer.parseInt((String) nextMax.getSelectedItem()) : this.deliveryRadius;
                        fillDeliveryTimeDistances(nextMin, start, start);
                        fillDeliveryTimeDistances(nextMax, start + 1, this.deliveryRadius);
                        for (int k = 0; k < this.deliveryTimeDistanceOptions.size(); k++) {
                            if (this.deliveryTimeDistanceOptions.get(k).equalsIgnoreCase(this.idPrefix + previousNextMax)) {
                                nextMax.setSelection(k);
                                return;
                            }
                        }
                    }
                } else if (spinnerFlexDataModel.getSpanIndex() == this.deliveryFeeType) {
                    // Same reshaping again for delivery-fee rows, searching feeDistanceOptions.
                    boolean hasNext = this.flexBoxLayoutDeliveryFee.getChildCount() > next;
                    int selectedMax = Integer.parseInt((String) ((Spinner) this.flexBoxLayoutDeliveryFee.getChildAt(position).findViewById(R.id.spinnerMaxDistance)).getSelectedItem());
                    int radius = this.deliveryRadius;
                    if ((selectedMax == radius || selectedMax == radius - 1) && hasNext) {
                        this.flexBoxLayoutDeliveryFee.removeViews(next, this.flexBoxLayoutDeliveryFee.getChildCount() - next);
                    } else if (hasNext) {
                        Spinner nextMin = this.flexBoxLayoutDeliveryFee.getChildAt(next).findViewById(R.id.spinnerMinDistance);
                        Spinner nextMax = this.flexBoxLayoutDeliveryFee.getChildAt(next).findViewById(R.id.spinnerMaxDistance);
                        int start = Integer.parseInt((String) spinner.getSelectedItem()) + 1;
                        int previousNextMax = nextMax.getSelectedItem() != null ? Integer.parseInt((String) nextMax.getSelectedItem()) : this.deliveryRadius;
                        fillDeliveryFeeDistances(nextMin, start, start);
                        fillDeliveryFeeDistances(nextMax, start + 1, this.deliveryRadius);
                        for (int k = 0; k < this.feeDistanceOptions.size(); k++) {
                            if (this.feeDistanceOptions.get(k).equalsIgnoreCase(this.idPrefix + previousNextMax)) {
                                nextMax.setSelection(k);
                                return;
                            }
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * A spinner left with no selection changes nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Passes this screen's name to Utils.trackScreen each time the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Vendor - Restaurant Setting Page");
    }

    /**
     * Hint at index 0, then 1 to 50. The activity listens to this spinner, so radius picks reach
     * onItemSelected.
     */
    public final void setupDistanceSpinner() {
        this.distanceOptions = new ArrayList<>();
        this.distanceOptions.add(getString(R.string.in_km));
        for (int i = 1; i <= 50; i++) {
            this.distanceOptions.add("" + i);
        }
        this.hintAdapter = new HintSpinnerAdapter(this.activity, this.distanceOptions);
        this.spinnerDistance.setAdapter(this.hintAdapter);
        this.spinnerDistance.setOnItemSelectedListener(this);
    }

    /**
     * Validates the form from top to bottom and stops at the first problem with a dialog, so
     * nothing is sent until every check passes. Range rows are checked in order against the
     * previous row's min and max. They are then sent as JSON array strings with the scalar fields
     * under the save tag, and onJsonResponse handles the reply in its final branch.
     */
    public final void saveSettings() {
        String minAmount = this.editTextMinAmount.getText().toString();
        if (TextUtils.isEmpty(minAmount)) {
            new SingleActionDialog(this.activity, getString(R.string.Please_enter_minimum_amount), true);
            return;
        }
        // Position 0 is the hint, so a radius must be picked.
        if (this.spinnerDistance.getSelectedItemPosition() == 0) {
            new SingleActionDialog(this.activity, getString(R.string.Please_select_delivery_distance), true);
            return;
        }
        // Text of the chosen entry, which equals its position.
        String deliveryDistance = this.distanceOptions.get(this.spinnerDistance.getSelectedItemPosition());
        JSONArray feeArray = new JSONArray();
        int previousFeeMin = 0;
        int previousFeeMax = 0;
        for (int i = 0; i < this.flexBoxLayoutDeliveryFee.getChildCount(); i++) {
            String exclude = "1";
            // Unsaved rows send idPrefix alone as their id, and saved rows send idPrefix followed
            // by their id.
            String feeId = this.idPrefix;
            Spinner minSpinner = this.flexBoxLayoutDeliveryFee.getChildAt(i).findViewById(R.id.spinnerMinDistance);
            Spinner maxSpinner = this.flexBoxLayoutDeliveryFee.getChildAt(i).findViewById(R.id.spinnerMaxDistance);
            EditText feeEditText = this.flexBoxLayoutDeliveryFee.getChildAt(i).findViewById(R.id.editTextDeliveryFee);
            EditText subTotalEditText = this.flexBoxLayoutDeliveryFee.getChildAt(i).findViewById(R.id.editTextSubTotal);
            CheckBox excludeCheckBox = this.flexBoxLayoutDeliveryFee.getChildAt(i).findViewById(R.id.checkBoxExcludeDelivery);
            // The row's model comes from its remove icon tag, set when the row was built.
            DeliveryFee deliveryFee = (DeliveryFee) ((ImageView) this.flexBoxLayoutDeliveryFee.getChildAt(i).findViewById(R.id.imageViewRemove)).getTag();
            if (!TextUtils.isEmpty(String.valueOf(deliveryFee.getId()))) {
                if (deliveryFee.getId() == 0) {
                    feeId = this.idPrefix;
                } else {
                    feeId = this.idPrefix + deliveryFee.getId();
                }
            }
            String minDistance = (String) minSpinner.getSelectedItem();
            String maxDistance = (String) maxSpinner.getSelectedItem();
            String fee = feeEditText.getText().toString();
            if (TextUtils.isEmpty(fee)) {
                new SingleActionDialog(this.activity, getString(R.string.Please_enter_delivery_fee_amount), true);
                return;
            }
            String subTotal;
            // Unchecked: subtotal and exclude are both sent as "0". Checked: the subtotal text is
            // required and exclude stays "1".
            if (excludeCheckBox.isChecked()) {
                subTotal = subTotalEditText.getText().toString();
                if (TextUtils.isEmpty(subTotal)) {
                    new SingleActionDialog(this.activity, getString(R.string.Please_enter_delivery_sub_total_amount), true);
                    return;
                }
            } else {
                subTotal = "0";
                exclude = "0";
            }
            if (Integer.parseInt(minDistance) > Integer.parseInt(maxDistance)) {
                new SingleActionDialog(this.activity, getString(R.string.delivery_maximum_distance_less_than_delivery_minimum_distance_for_min_order), true);
                return;
            }
            int minValue = parseDistance(minDistance);
            int maxValue = parseDistance(maxDistance);
            // Only the last row has to reach the radius. With radius 10, a final row ending at 8
            // is refused.
            if (i == this.flexBoxLayoutDeliveryFee.getChildCount() - 1 && maxValue < this.deliveryRadius) {
                new SingleActionDialog(this.activity, getString(R.string.order_distance_equal_to_delivery_radius), true);
                return;
            }
            if (minValue > 0 && minValue > maxValue) {
                new SingleActionDialog(this.activity, getString(R.string.delivery_maximum_distance_less_than_delivery_minimum_distance_for_min_order), true);
                return;
            }
            // These four checks demand that each row lie wholly above the previous one, with zeros
            // exempt so a first row starting at 0 passes. After 0–3, a row of 3–6 fails on min 3 ≤
            // previous max 3, while 4–6 passes.
            if (minValue > 0 && minValue <= previousFeeMin) {
                new SingleActionDialog(this.activity, getString(R.string.distance_validation_for_delivery_fee), true);
                return;
            }
            if (maxValue > 0 && maxValue <= previousFeeMin) {
                new SingleActionDialog(this.activity, getString(R.string.distance_validation_for_delivery_fee), true);
                return;
            }
            if (minValue > 0 && minValue <= previousFeeMax) {
                new SingleActionDialog(this.activity, getString(R.string.distance_validation_for_delivery_fee), true);
                return;
            }
            if (maxValue > 0 && maxValue <= previousFeeMax) {
                new SingleActionDialog(this.activity, getString(R.string.distance_validation_for_delivery_fee), true);
                return;
            }
            try {
                JSONObject feeJson = new JSONObject();
                feeJson.put("delivery_fee_id", feeId);
                feeJson.put("min", minDistance);
                feeJson.put("max", maxDistance);
                feeJson.put("fee", fee);
                feeJson.put("exclude", exclude);
                feeJson.put("subtotal", subTotal);
                feeArray.put(feeJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Carried forward only after this row passes every check and is added.
            previousFeeMin = minValue;
            previousFeeMax = maxValue;
        }
        // The default time is checked only after all fee rows pass.
        if (TextUtils.isEmpty(this.editTextDefaultTime.getText().toString())) {
            new SingleActionDialog(this.activity, getString(R.string.Please_select_default_time), true);
            return;
        }
        String defaultTime = this.editTextDefaultTime.getText().toString();
        JSONArray timeArray = new JSONArray();
        int previousTimeMin = 0;
        int previousTimeMax = 0;
        // Same rules as the fee rows, with the time text required in place of a fee and no
        // subtotal.
        for (int i = 0; i < this.flexBoxLayoutDeliveryTimeDefault.getChildCount(); i++) {
            String timeId = this.idPrefix;
            Spinner minSpinner = this.flexBoxLayoutDeliveryTimeDefault.getChildAt(i).findViewById(R.id.spinnerMinDistance);
            Spinner maxSpinner = this.flexBoxLayoutDeliveryTimeDefault.getChildAt(i).findViewById(R.id.spinnerMaxDistance);
            EditText timeEditText = this.flexBoxLayoutDeliveryTimeDefault.getChildAt(i).findViewById(R.id.editTextDeliveryTime);
            DeliveryTime deliveryTime = (DeliveryTime) ((ImageView) this.flexBoxLayoutDeliveryTimeDefault.getChildAt(i).findViewById(R.id.imageViewRemove)).getTag();
            if (!TextUtils.isEmpty(String.valueOf(deliveryTime.getId()))) {
                if (deliveryTime.getId() == 0) {
                    timeId = this.idPrefix;
                } else {
                    timeId = this.idPrefix + deliveryTime.getId();
                }
            }
            String minDistance = (String) minSpinner.getSelectedItem();
            String maxDistance = (String) maxSpinner.getSelectedItem();
            String time = timeEditText.getText().toString();
            if (TextUtils.isEmpty(time)) {
                new SingleActionDialog(this.activity, getString(R.string.Please_enter_delivery_fee_amount_for_delivery_default_time), true);
                return;
            }
            if (Integer.parseInt(minDistance) > Integer.parseInt(maxDistance)) {
                // The row number shown in the message is 1-based.
                new SingleActionDialog(this.activity, getString(R.string.Delivery_maximum_distance_less_than_delivery_minimum_distance_for_default_time_other) + (i + 1) + ".", true);
                return;
            }
            int minValue = parseDistance(minDistance);
            int maxValue = parseDistance(maxDistance);
            if (i == this.flexBoxLayoutDeliveryTimeDefault.getChildCount() - 1 && maxValue < this.deliveryRadius) {
                new SingleActionDialog(this.activity, getString(R.string.order_distance_equal_to_delivery_radius), true);
                return;
            }
            if (minValue > 0 && minValue > maxValue) {
                new SingleActionDialog(this.activity, getString(R.string.Delivery_maximum_distance_less_than_delivery_minimum_distance_for_default_time_other), true);
                return;
            }
            if (minValue > 0 && minValue <= previousTimeMin) {
                new SingleActionDialog(this.activity, getString(R.string.distance_validation_for_delivery_time), true);
                return;
            }
            if (maxValue > 0 && maxValue <= previousTimeMin) {
                new SingleActionDialog(this.activity, getString(R.string.distance_validation_for_delivery_time), true);
                return;
            }
            if (minValue > 0 && minValue <= previousTimeMax) {
                new SingleActionDialog(this.activity, getString(R.string.distance_validation_for_delivery_time), true);
                return;
            }
            if (maxValue > 0 && maxValue <= previousTimeMax) {
                new SingleActionDialog(this.activity, getString(R.string.distance_validation_for_delivery_time), true);
                return;
            }
            try {
                JSONObject timeJson = new JSONObject();
                timeJson.put("delivery_time_id", timeId);
                timeJson.put("min", minDistance);
                timeJson.put("max", maxDistance);
                timeJson.put("time", time);
                timeArray.put(timeJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            previousTimeMin = minValue;
            previousTimeMax = maxValue;
        }
        // Timing rows: the first row must be complete, and each later row must be either left
        // blank or completed.
        JSONArray timingsArray = new JSONArray();
        for (int i = 0; i < this.flexBoxLayoutRestaurantTimings.getChildCount(); i++) {
            // startTime starts as idPrefix. For a later row it is also the fallback for days,
            // dropDownId and endTime while their spinners sit on the hint.
            String startTime = this.idPrefix;
            Spinner daysSpinner = this.flexBoxLayoutRestaurantTimings.getChildAt(i).findViewById(R.id.spinnerRestaurantTime);
            Spinner fromSpinner = this.flexBoxLayoutRestaurantTimings.getChildAt(i).findViewById(R.id.spinnerFromTime);
            Spinner toSpinner = this.flexBoxLayoutRestaurantTimings.getChildAt(i).findViewById(R.id.spinnerToTime);
            Spinner fromAmPmSpinner = this.flexBoxLayoutRestaurantTimings.getChildAt(i).findViewById(R.id.spinnerFomTimeAMPM);
            Spinner toAmPmSpinner = this.flexBoxLayoutRestaurantTimings.getChildAt(i).findViewById(R.id.spinnerToTimeAMPM);
            String dropDownId;
            String endTime;
            if (i == 0) {
                if (daysSpinner.getSelectedItemPosition() == 0) {
                    new SingleActionDialog(this.activity, getString(R.string.Please_select_restaurant_timings_days), true);
                    return;
                }
                String days = this.weekdayOptions.get(daysSpinner.getSelectedItemPosition());
                // The days id is the selected position, the one populate selects again on reading.
                dropDownId = this.idPrefix + daysSpinner.getSelectedItemPosition();
                if (fromSpinner.getSelectedItemPosition() == 0) {
                    new SingleActionDialog(this.activity, getString(R.string.Please_select_restaurant_from_time), true);
                    return;
                }
                startTime = this.timeOptions.get(fromSpinner.getSelectedItemPosition());
                if (toSpinner.getSelectedItemPosition() == 0) {
                    new SingleActionDialog(this.activity, getString(R.string.Please_select_restaurant_to_time), true);
                    return;
                }
                endTime = this.timeOptions.get(toSpinner.getSelectedItemPosition());
            } else {
                // While a spinner is on its hint, its value falls back to idPrefix: startTime
                // before any from pick, and dropDownId for the end. The check below treats a row
                // whose three values are all empty as blank and skips its checks.
                String days = daysSpinner.getSelectedItemPosition() != 0 ? this.weekdayOptions.get(daysSpinner.getSelectedItemPosition()) : startTime;
                dropDownId = startTime;
                if (fromSpinner.getSelectedItemPosition() != 0) {
                    startTime = this.timeOptions.get(fromSpinner.getSelectedItemPosition());
                }
                if (toSpinner.getSelectedItemPosition() != 0) {
                    endTime = this.timeOptions.get(toSpinner.getSelectedItemPosition());
                } else {
                    endTime = dropDownId;
                }
                // Later rows are optional, but once partly filled they must be complete
                if (!(TextUtils.isEmpty(days) && TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime))) {
                    if (daysSpinner.getSelectedItemPosition() == 0) {
                        new SingleActionDialog(this.activity, getString(R.string.Please_select_restaurant_timings_days_other) + (i + 1) + ".", true);
                        return;
                    }
                    dropDownId = this.idPrefix + daysSpinner.getSelectedItemPosition();
                    if (fromSpinner.getSelectedItemPosition() == 0) {
                        new SingleActionDialog(this.activity, getString(R.string.Please_select_restaurant_from_time_other) + (i + 1) + ".", true);
                        return;
                    }
                    startTime = this.timeOptions.get(fromSpinner.getSelectedItemPosition());
                    if (toSpinner.getSelectedItemPosition() == 0) {
                        new SingleActionDialog(this.activity, getString(R.string.Please_select_restaurant_to_time_other) + (i + 1) + ".", true);
                        return;
                    }
                    endTime = this.timeOptions.get(toSpinner.getSelectedItemPosition());
                }
            }
            // AM/PM is read for every row, blank or not, and appended after a space to both times.
            String fromAmPm = this.ampmOptions.get(fromAmPmSpinner.getSelectedItemPosition());
            String toAmPm = this.ampmOptions.get(toAmPmSpinner.getSelectedItemPosition());
            try {
                JSONObject timingJson = new JSONObject();
                timingJson.put("drop_down_id", dropDownId);
                timingJson.put("start_time", startTime + " " + fromAmPm);
                timingJson.put("end_time", endTime + " " + toAmPm);
                // Every timing sent is marked enabled.
                timingJson.put("enabled", "1");
                timingsArray.put(timingJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only closed-date rows whose model has closed-date id 0 are sent, comma-joined. Two such
        // rows d1 and d2 build ",d1,d2", which is trimmed to "d1,d2" below.
        StringBuilder closedDates = new StringBuilder();
        for (int i = 0; i < this.flexBoxLayoutRestaurantClosed.getChildCount(); i++) {
            TextView textView = this.flexBoxLayoutRestaurantClosed.getChildAt(i).findViewById(R.id.textViewDate);
            if (((RestaurantClosed) ((ImageView) this.flexBoxLayoutRestaurantClosed.getChildAt(i).findViewById(R.id.imageViewRemove)).getTag()).getClosedDateId().intValue() == 0) {
                closedDates.append(",");
                closedDates.append(textView.getText().toString());
            }
        }
        if (closedDates.toString().startsWith(",")) {
            closedDates = new StringBuilder(closedDates.substring(1, closedDates.length()));
        }
        // Radio states become "1" or "0". If neither open-now button is checked, "0" is sent.
        String openNow = this.radioButtonOpenNow.isChecked() ? "1" : "0";
        String autoAccept = this.radioButtonYes.isChecked() ? "1" : "0";
        JSONArray minOrderArray = new JSONArray();
        // Min-order ranges are validated and sent only with multi-range on; otherwise an empty
        // array is sent and multi_moa is "0".
        if (this.radioBtnMinOrderYes.isChecked()) {
            int previousMin = 0;
            int previousMax = 0;
            for (int i = 0; i < this.flexBoxLayoutMinOrder.getChildCount(); i++) {
                View childAt = this.flexBoxLayoutMinOrder.getChildAt(i);
                Spinner minSpinner = childAt.findViewById(R.id.spinnerMinDistance);
                Spinner maxSpinner = childAt.findViewById(R.id.spinnerMaxDistance);
                EditText amountEditText = childAt.findViewById(R.id.editTextMinOrderAmount);
                RestaurantMinOrderAmount restaurantMinOrderAmount = (RestaurantMinOrderAmount) ((ImageView) childAt.findViewById(R.id.imageViewRemove)).getTag();
                String minOrderId = this.idPrefix;
                if (!TextUtils.isEmpty(String.valueOf(restaurantMinOrderAmount.getId()))) {
                    if (restaurantMinOrderAmount.getId() == 0) {
                        minOrderId = this.idPrefix;
                    } else {
                        minOrderId = this.idPrefix + restaurantMinOrderAmount.getId();
                    }
                }
                String minDistance = (String) minSpinner.getSelectedItem();
                String maxDistance = (String) maxSpinner.getSelectedItem();
                String amount = amountEditText.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    new SingleActionDialog(this.activity, getString(R.string.please_enter_min_order_amount_for_min_order), true);
                    return;
                }
                if (Integer.parseInt(minDistance) > Integer.parseInt(maxDistance)) {
                    new SingleActionDialog(this.activity, getString(R.string.delivery_maximum_distance_less_than_delivery_minimum_distance_for_min_order), true);
                    return;
                }
                int minValue = parseDistance(minDistance);
                int maxValue = parseDistance(maxDistance);
                // As with the other range lists, only the last row must reach the radius.
                if (i == this.flexBoxLayoutMinOrder.getChildCount() - 1 && maxValue < this.deliveryRadius) {
                    new SingleActionDialog(this.activity, getString(R.string.order_distance_equal_to_delivery_radius), true);
                    return;
                }
                if (minValue > 0 && minValue > maxValue) {
                    new SingleActionDialog(this.activity, getString(R.string.delivery_maximum_distance_less_than_delivery_minimum_distance_for_min_order), true);
                    return;
                }
                if (minValue > 0 && minValue <= previousMin) {
                    new SingleActionDialog(this.activity, getString(R.string.distance_validation_for_min_order), true);
                    return;
                }
                if (maxValue > 0 && maxValue <= previousMin) {
                    new SingleActionDialog(this.activity, getString(R.string.distance_validation_for_min_order), true);
                    return;
                }
                if (minValue > 0 && minValue <= previousMax) {
                    new SingleActionDialog(this.activity, getString(R.string.distance_validation_for_min_order), true);
                    return;
                }
                if (maxValue > 0 && maxValue <= previousMax) {
                    new SingleActionDialog(this.activity, getString(R.string.distance_validation_for_min_order), true);
                    return;
                }
                try {
                    JSONObject minOrderJson = new JSONObject();
                    minOrderJson.put("id", minOrderId);
                    minOrderJson.put("min", minDistance);
                    minOrderJson.put("max", maxDistance);
                    minOrderJson.put("moa", amount);
                    minOrderArray.put(minOrderJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                previousMin = minValue;
                previousMax = maxValue;
            }
        }
        // Here user_id and language come from ApiLocalStore, while the fetch in onCreate uses the
        // inherited fields.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", ApiLocalStore.getInstance(this).getUserId());
        hashMap.put("restaurant_id", ApiLocalStore.getInstance(this).getVenderId());
        hashMap.put("language", ApiLocalStore.getInstance(this.activity).getLanguage());
        hashMap.put("auto_accept", autoAccept);
        hashMap.put("min_order", minAmount);
        hashMap.put("delivery_distance", deliveryDistance);
        hashMap.put("delivery_time_default", defaultTime);
        hashMap.put("open_now", openNow);
        hashMap.put("multi_moa", this.radioBtnMinOrderYes.isChecked() ? "1" : "0");
        hashMap.put("min_order_arr", minOrderArray.toString());
        hashMap.put("delivery_fee", feeArray.toString());
        hashMap.put("delivery_time", timeArray.toString());
        hashMap.put("timings", timingsArray.toString());
        // Holds only the dates collected above. Dates already saved with an id are not repeated.
        hashMap.put("restaurant_closed", closedDates.toString());
        sendRequestWithProgress("https://www.directory.example/webservice/edit_restaurant_settings", hashMap, "TAG_SAVE_SETTING");
    }

    /**
     * Same two-step removal as the other lists, but the confirm branch removes the row inline in
     * the Yes handler instead of calling back. Only the remove-icon models are renumbered, since
     * timing rows carry no spinner tags.
     */
    public final void removeRestaurantTimingRow(int position, boolean confirm) {
        if (confirm) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.Do_you_really_want_to_delete_this).setCancelable(false).setPositiveButton("Yes", (dialogInterface, which) -> {
                this.flexBoxLayoutRestaurantTimings.removeViewAt(position);
                for (int i = 0; i < this.flexBoxLayoutRestaurantTimings.getChildCount(); i++) {
                    ((RestaurantTiming) this.flexBoxLayoutRestaurantTimings.getChildAt(i).findViewById(R.id.imageViewRemove).getTag()).setPosition(i);
                }
                for (int i = 0; i < this.flexBoxLayoutRestaurantTimings.getChildCount(); i++) {
                    if (i == 0) {
                        this.flexBoxLayoutRestaurantTimings.getChildAt(i).findViewById(R.id.imageViewRemove).setVisibility(View.GONE);
                    } else {
                        this.flexBoxLayoutRestaurantTimings.getChildAt(i).findViewById(R.id.imageViewRemove).setVisibility(View.VISIBLE);
                    }
                }
            }).setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss());
            builder.create().show();
            return;
        }
        this.flexBoxLayoutRestaurantTimings.removeViewAt(position);
        for (int i = 0; i < this.flexBoxLayoutRestaurantTimings.getChildCount(); i++) {
            ((RestaurantTiming) this.flexBoxLayoutRestaurantTimings.getChildAt(i).findViewById(R.id.imageViewRemove).getTag()).setPosition(i);
        }
        for (int i = 0; i < this.flexBoxLayoutRestaurantTimings.getChildCount(); i++) {
            if (i == 0) {
                this.flexBoxLayoutRestaurantTimings.getChildAt(i).findViewById(R.id.imageViewRemove).setVisibility(View.GONE);
            } else {
                this.flexBoxLayoutRestaurantTimings.getChildAt(i).findViewById(R.id.imageViewRemove).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Removes a fee row, optionally after confirmation, then renumbers each remaining row's
     * remove-icon model and shared spinner tag and reapplies the first-row rule. The remaining
     * rows keep their ranges; no gap left by the removed row is closed here, and saveSettings
     * judges the result.
     */
    public final void removeDeliveryFeeRow(int position, boolean confirm) {
        if (confirm) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.Do_you_really_want_to_delete_this).setCancelable(false).setPositiveButton("Yes", (dialogInterface, which) -> removeDeliveryFeeRow(position, false)).setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss());
            builder.create().show();
            return;
        }
        this.flexBoxLayoutDeliveryFee.removeViewAt(position);
        // Both tags are rewritten so removal and max-spinner reshaping keep finding rows by their
        // current index.
        for (int i = 0; i < this.flexBoxLayoutDeliveryFee.getChildCount(); i++) {
            ((DeliveryFee) this.flexBoxLayoutDeliveryFee.getChildAt(i).findViewById(R.id.imageViewRemove).getTag()).setPosition(i);
            ((SpinnerFlexDataModel) this.flexBoxLayoutDeliveryFee.getChildAt(i).findViewById(R.id.spinnerMaxDistance).getTag()).setPosition(i);
        }
        for (int i = 0; i < this.flexBoxLayoutDeliveryFee.getChildCount(); i++) {
            if (i == 0) {
                this.flexBoxLayoutDeliveryFee.getChildAt(i).findViewById(R.id.imageViewRemove).setVisibility(View.GONE);
            } else {
                this.flexBoxLayoutDeliveryFee.getChildAt(i).findViewById(R.id.imageViewRemove).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same as removeDeliveryFeeRow, with renumbering and the first-row rule done in one pass. The
     * dialog buttons here use string resources.
     */
    public final void removeMinOrderRow(int position, boolean confirm) {
        if (confirm) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.Do_you_really_want_to_delete_this).setCancelable(false).setPositiveButton(R.string.yes, (dialogInterface, which) -> removeMinOrderRow(position, false)).setNegativeButton(R.string.cancel, (dialogInterface, which) -> dialogInterface.dismiss());
            builder.create().show();
            return;
        }
        this.flexBoxLayoutMinOrder.removeViewAt(position);
        for (int i = 0; i < this.flexBoxLayoutMinOrder.getChildCount(); i++) {
            ((RestaurantMinOrderAmount) this.flexBoxLayoutMinOrder.getChildAt(i).findViewById(R.id.imageViewRemove).getTag()).setPosition(i);
            ((SpinnerFlexDataModel) this.flexBoxLayoutMinOrder.getChildAt(i).findViewById(R.id.spinnerMaxDistance).getTag()).setPosition(i);
            // Only the row now at index 0 hides its remove icon.
            this.flexBoxLayoutMinOrder.getChildAt(i).findViewById(R.id.imageViewRemove).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rebuilds weekdayOptions and gives the spinner its adapter. The option order must not change,
     * because saved timings store the selected position and restore it by position.
     */
    public final void setupWeekdaySpinner(Spinner spinner) {
        this.weekdayOptions = new ArrayList<>();
        this.weekdayOptions.add(this.activity.getResources().getString(R.string.select));
        this.weekdayOptions.add(this.activity.getResources().getString(R.string.Weekdays));
        this.weekdayOptions.add(this.activity.getResources().getString(R.string.Weekdays_Saturday));
        this.weekdayOptions.add(this.activity.getResources().getString(R.string.Weekdays_Friday));
        this.weekdayOptions.add(this.activity.getResources().getString(R.string.seven_days));
        this.weekdayOptions.add(this.activity.getResources().getString(R.string.Weekend));
        this.weekdayOptions.add(this.activity.getResources().getString(R.string.Fridays));
        this.weekdayOptions.add(this.activity.getResources().getString(R.string.Saturdays));
        this.weekdayOptions.add(this.activity.getResources().getString(R.string.sunday_to_wednesday));
        this.weekdayOptions.add(this.activity.getResources().getString(R.string.thursday_to_saturday));
        spinner.setAdapter(new WeekdaysSpinnerAdapter(this.activity, this.weekdayOptions));
    }

    /**
     * Replaces the spinner's items with from through to inclusive, as text, and records the list
     * in deliveryTimeDistanceOptions. from 3 and to 5 give 3, 4, 5. When from exceeds to, the
     * field is still replaced with an empty list but the spinner keeps its old adapter.
     */
    public final void fillDeliveryTimeDistances(Spinner spinner, int from, int to) {
        this.deliveryTimeDistanceOptions = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            this.deliveryTimeDistanceOptions.add("" + i);
        }
        if (this.deliveryTimeDistanceOptions.size() > 0) {
            this.selectedAdapter = new SelectedSpinnerAdapter(this.activity, this.deliveryTimeDistanceOptions);
            spinner.setAdapter(this.selectedAdapter);
        }
    }

    /**
     * Hint at index 0, then 01:00 to 12:00 in half-hour steps. Both timeOptions and hintAdapter
     * are replaced.
     */
    public final void setupToTimeSpinner(Spinner spinner) {
        this.timeOptions = new ArrayList<>();
        this.timeOptions.add(getString(R.string.to));
        this.timeOptions.add("01:00");
        this.timeOptions.add("01:30");
        this.timeOptions.add("02:00");
        this.timeOptions.add("02:30");
        this.timeOptions.add("03:00");
        this.timeOptions.add("03:30");
        this.timeOptions.add("04:00");
        this.timeOptions.add("04:30");
        this.timeOptions.add("05:00");
        this.timeOptions.add("05:30");
        this.timeOptions.add("06:00");
        this.timeOptions.add("06:30");
        this.timeOptions.add("07:00");
        this.timeOptions.add("07:30");
        this.timeOptions.add("08:00");
        this.timeOptions.add("08:30");
        this.timeOptions.add("09:00");
        this.timeOptions.add("09:30");
        this.timeOptions.add("10:00");
        this.timeOptions.add("10:30");
        this.timeOptions.add("11:00");
        this.timeOptions.add("11:30");
        this.timeOptions.add("12:00");
        this.hintAdapter = new HintSpinnerAdapter(this.activity, this.timeOptions);
        spinner.setAdapter(this.hintAdapter);
    }

    /**
     * Same entries as the to list, with a different hint at index 0.
     */
    public final void setupFromTimeSpinner(Spinner spinner) {
        this.timeOptions = new ArrayList<>();
        this.timeOptions.add(getString(R.string.from));
        this.timeOptions.add("01:00");
        this.timeOptions.add("01:30");
        this.timeOptions.add("02:00");
        this.timeOptions.add("02:30");
        this.timeOptions.add("03:00");
        this.timeOptions.add("03:30");
        this.timeOptions.add("04:00");
        this.timeOptions.add("04:30");
        this.timeOptions.add("05:00");
        this.timeOptions.add("05:30");
        this.timeOptions.add("06:00");
        this.timeOptions.add("06:30");
        this.timeOptions.add("07:00");
        this.timeOptions.add("07:30");
        this.timeOptions.add("08:00");
        this.timeOptions.add("08:30");
        this.timeOptions.add("09:00");
        this.timeOptions.add("09:30");
        this.timeOptions.add("10:00");
        this.timeOptions.add("10:30");
        this.timeOptions.add("11:00");
        this.timeOptions.add("11:30");
        this.timeOptions.add("12:00");
        this.hintAdapter = new HintSpinnerAdapter(this.activity, this.timeOptions);
        spinner.setAdapter(this.hintAdapter);
    }

    /**
     * Appends a row showing the date text and tags its remove icon with the model and the row
     * index. Rows whose closed-date id is above zero are deleted through confirmRemove; others are
     * only confirmed and removed locally. Unlike the range lists, the first row keeps its remove
     * icon.
     */
    public final void addClosedDateRow(String date, RestaurantClosed restaurantClosed) {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_flex_restaurant_closed, null);
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        ((TextView) linearLayout.findViewById(R.id.textViewDate)).setText(date);
        this.flexBoxLayoutRestaurantClosed.addView(linearLayout);
        int rowIndex = this.flexBoxLayoutRestaurantClosed.getChildCount() - 1;
        ImageView removeImageView = this.flexBoxLayoutRestaurantClosed.getChildAt(rowIndex).findViewById(R.id.imageViewRemove);
        if (restaurantClosed == null) {
            restaurantClosed = new RestaurantClosed();
        }
        restaurantClosed.setPosition(rowIndex);
        removeImageView.setTag(restaurantClosed);
        removeImageView.setOnClickListener(view -> {
            RestaurantClosed tag = (RestaurantClosed) view.getTag();
            int position = tag.getPosition();
            if (tag.getClosedDateId().intValue() > 0) {
                if (!TextUtils.isEmpty(this.idPrefix + tag.getClosedDateId())) {
                    confirmRemove(this.idPrefix + tag.getClosedDateId(), "closed date", position);
                }
            } else {
                removeClosedDateRow(position, true);
            }
        });
    }

    /**
     * Same as fillDeliveryTimeDistances, recording into minOrderDistanceOptions.
     */
    public final void fillMinOrderDistances(Spinner spinner, int from, int to) {
        this.minOrderDistanceOptions = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            this.minOrderDistanceOptions.add("" + i);
        }
        if (this.minOrderDistanceOptions.size() > 0) {
            this.selectedAdapter = new SelectedSpinnerAdapter(this.activity, this.minOrderDistanceOptions);
            spinner.setAdapter(this.selectedAdapter);
        }
    }

    /**
     * Plain Integer.parseInt: a null or non-numeric value, such as a hint text, throws
     * NumberFormatException.
     */
    public final int parseDistance(String value) {
        return Integer.parseInt(value);
    }

    /**
     * Removes a closed-date row, optionally after confirmation, and renumbers the remaining
     * models. No first-row rule applies to this list.
     */
    public final void removeClosedDateRow(int position, boolean confirm) {
        if (confirm) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.Do_you_really_want_to_delete_this).setCancelable(false).setPositiveButton("Yes", (dialogInterface, which) -> {
                this.flexBoxLayoutRestaurantClosed.removeViewAt(position);
                for (int i = 0; i < this.flexBoxLayoutRestaurantClosed.getChildCount(); i++) {
                    ((RestaurantClosed) this.flexBoxLayoutRestaurantClosed.getChildAt(i).findViewById(R.id.imageViewRemove).getTag()).setPosition(i);
                }
            }).setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss());
            builder.create().show();
            return;
        }
        this.flexBoxLayoutRestaurantClosed.removeViewAt(position);
        for (int i = 0; i < this.flexBoxLayoutRestaurantClosed.getChildCount(); i++) {
            ((RestaurantClosed) this.flexBoxLayoutRestaurantClosed.getChildAt(i).findViewById(R.id.imageViewRemove).getTag()).setPosition(i);
        }
    }

    /**
     * Same consecutive-range building as addDeliveryFeeRow, for delivery-time rows. Differences:
     * child views are looked up before the layout is added, the time text gets idPrefix in front,
     * and the view does not scroll.
     */
    public final void addDeliveryTimeRow(DeliveryTime deliveryTime) {
        Spinner previousMinSpinner;
        Spinner previousMaxSpinner;
        if (this.flexBoxLayoutDeliveryTimeDefault.getChildCount() > 0) {
            View lastRow = this.flexBoxLayoutDeliveryTimeDefault.getChildAt(this.flexBoxLayoutDeliveryTimeDefault.getChildCount() - 1);
            previousMinSpinner = lastRow.findViewById(R.id.spinnerMinDistance);
            previousMaxSpinner = lastRow.findViewById(R.id.spinnerMaxDistance);
        } else {
            previousMaxSpinner = null;
            previousMinSpinner = null;
        }
        RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_flex_delivery_time, null);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        Spinner minSpinner = relativeLayout.findViewById(R.id.spinnerMinDistance);
        Spinner maxSpinner = relativeLayout.findViewById(R.id.spinnerMaxDistance);
        EditText timeEditText = relativeLayout.findViewById(R.id.editTextDeliveryTime);
        ImageView removeImageView = relativeLayout.findViewById(R.id.imageViewRemove);
        this.flexBoxLayoutDeliveryTimeDefault.addView(relativeLayout);
        int rowIndex = this.flexBoxLayoutDeliveryTimeDefault.getChildCount() - 1;
        if (deliveryTime != null) {
            fillDeliveryTimeDistances(minSpinner, parseDistance(deliveryTime.getMin()), parseDistance(deliveryTime.getMin()));
            fillDeliveryTimeDistances(maxSpinner, parseDistance(deliveryTime.getMin()) + 1, parseDistance(deliveryTime.getMax()));
        } else {
            // For example, a blank row added after 0–4 gets min list [5] and max list 6 to the
            // radius.
            int start = previousMinSpinner == null ? 0 : Integer.parseInt((String) previousMaxSpinner.getSelectedItem()) + 1;
            fillDeliveryTimeDistances(minSpinner, start, start);
            fillDeliveryTimeDistances(maxSpinner, start + 1, this.deliveryRadius);
        }
        if (deliveryTime != null) {
            if (deliveryTime.getMin() != null) {
                // Searches the max list built last, so only the max can match, as in the fee
                // version.
                for (int i = 0; i < this.deliveryTimeDistanceOptions.size(); i++) {
                    if (this.deliveryTimeDistanceOptions.get(i).equalsIgnoreCase(this.idPrefix + deliveryTime.getMin())) {
                        minSpinner.setSelection(i);
                    }
                    if (this.deliveryTimeDistanceOptions.get(i).equalsIgnoreCase(this.idPrefix + deliveryTime.getMax())) {
                        maxSpinner.setSelection(i);
                    }
                }
            }
            timeEditText.setText(this.idPrefix + deliveryTime.getDeliveryTime());
        }
        if (rowIndex == 0) {
            removeImageView.setVisibility(View.GONE);
        } else {
            removeImageView.setVisibility(View.VISIBLE);
        }
        SpinnerFlexDataModel spinnerFlexDataModel = new SpinnerFlexDataModel();
        spinnerFlexDataModel.setFlexboxLayout(this.flexBoxLayoutDeliveryTimeDefault);
        spinnerFlexDataModel.setPosition(rowIndex);
        spinnerFlexDataModel.setSpanIndex(this.deliveryTimeType);
        minSpinner.setTag(spinnerFlexDataModel);
        minSpinner.setOnItemSelectedListener(this);
        maxSpinner.setTag(spinnerFlexDataModel);
        maxSpinner.setOnItemSelectedListener(this);
        if (deliveryTime == null) {
            deliveryTime = new DeliveryTime();
        }
        deliveryTime.setPosition(rowIndex);
        removeImageView.setTag(deliveryTime);
        removeImageView.setOnClickListener(view -> {
            DeliveryTime tag = (DeliveryTime) view.getTag();
            int position = tag.getPosition();
            if (tag.getId() > 0) {
                if (!TextUtils.isEmpty(this.idPrefix + tag.getId())) {
                    confirmRemove(this.idPrefix + tag.getId(), "delivery time", position);
                }
            } else {
                removeDeliveryTimeRow(position, true);
            }
        });
    }

    /**
     * Appends a timing row with days, from, to and two AM/PM spinners, each set up fresh. A saved
     * timing selects its days by stored position, its times by substring match, and its AM/PM by
     * whether the stored text contains the AM label.
     */
    public final void addRestaurantTimingRow(RestaurantTiming restaurantTiming) {
        // The previous row must be complete before a new one is added
        if (this.flexBoxLayoutRestaurantTimings.getChildCount() > 0) {
            View lastRow = this.flexBoxLayoutRestaurantTimings.getChildAt(this.flexBoxLayoutRestaurantTimings.getChildCount() - 1);
            Spinner previousDaysSpinner = lastRow.findViewById(R.id.spinnerRestaurantTime);
            Spinner previousFromSpinner = lastRow.findViewById(R.id.spinnerFromTime);
            Spinner previousToSpinner = lastRow.findViewById(R.id.spinnerToTime);
            if (previousDaysSpinner.getSelectedItemPosition() == 0) {
                new SingleActionDialog(this.activity, getString(R.string.Please_select_restaurant_timings_days), true);
                return;
            }
            if (previousFromSpinner.getSelectedItemPosition() == 0) {
                new SingleActionDialog(this.activity, getString(R.string.Please_select_restaurant_from_time), true);
                return;
            }
            if (previousToSpinner.getSelectedItemPosition() == 0) {
                new SingleActionDialog(this.activity, getString(R.string.Please_select_restaurant_to_time), true);
                return;
            }
        }
        RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_flex_restaurant_time, null);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        Spinner daysSpinner = relativeLayout.findViewById(R.id.spinnerRestaurantTime);
        Spinner fromSpinner = relativeLayout.findViewById(R.id.spinnerFromTime);
        Spinner toSpinner = relativeLayout.findViewById(R.id.spinnerToTime);
        Spinner fromAmPmSpinner = relativeLayout.findViewById(R.id.spinnerFomTimeAMPM);
        Spinner toAmPmSpinner = relativeLayout.findViewById(R.id.spinnerToTimeAMPM);
        ImageView removeImageView = relativeLayout.findViewById(R.id.imageViewRemove);
        this.flexBoxLayoutRestaurantTimings.addView(relativeLayout);
        int rowIndex = this.flexBoxLayoutRestaurantTimings.getChildCount() - 1;
        // Each setup call replaces the shared option lists, which hold the same entries every
        // time.
        setupWeekdaySpinner(daysSpinner);
        setupToTimeSpinner(toSpinner);
        setupFromTimeSpinner(fromSpinner);
        setupAmPmSpinner(toAmPmSpinner);
        setupAmPmSpinner(fromAmPmSpinner);
        if (restaurantTiming != null) {
            if (restaurantTiming.getDropDownId() != null && this.weekdayOptions.size() > 0) {
                daysSpinner.setSelection(restaurantTiming.getDropDownId().intValue());
            }
            if (restaurantTiming.getStartTime() != null && this.timeOptions.size() > 0) {
                for (int i = 0; i < this.timeOptions.size(); i++) {
                    // Substring match against every entry. When several entries match, the last
                    // matching setSelection wins.
                    if (restaurantTiming.getStartTime().contains(this.idPrefix + this.timeOptions.get(i))) {
                        fromSpinner.setSelection(i);
                    }
                    if (restaurantTiming.getEndTime().contains(this.idPrefix + this.timeOptions.get(i))) {
                        toSpinner.setSelection(i);
                    }
                }
            }
            if (restaurantTiming.getStartTime() != null && this.timeOptions.size() > 0) {
                // Text containing the AM label selects index 0 and anything else selects index 1,
                // matching the order in setupAmPmSpinner.
                if (restaurantTiming.getStartTime().contains(this.activity.getResources().getString(R.string.AM))) {
                    fromAmPmSpinner.setSelection(0);
                } else {
                    fromAmPmSpinner.setSelection(1);
                }
            }
            if (restaurantTiming.getEndTime() != null && this.timeOptions.size() > 0) {
                if (restaurantTiming.getEndTime().contains(this.activity.getResources().getString(R.string.AM))) {
                    toAmPmSpinner.setSelection(0);
                } else {
                    toAmPmSpinner.setSelection(1);
                }
            }
        }
        if (rowIndex == 0) {
            removeImageView.setVisibility(View.GONE);
        } else {
            removeImageView.setVisibility(View.VISIBLE);
        }
        if (restaurantTiming == null) {
            restaurantTiming = new RestaurantTiming();
        }
        restaurantTiming.setPosition(rowIndex);
        removeImageView.setTag(restaurantTiming);
        removeImageView.setOnClickListener(view -> {
            RestaurantTiming tag = (RestaurantTiming) view.getTag();
            int position = tag.getPosition();
            // Saved timings are identified by a non-empty unique number rather than by a numeric
            // id.
            if (!TextUtils.isEmpty(tag.getUniqueNumber())) {
                confirmRemove(this.idPrefix + tag.getUniqueNumber(), "timings", position);
            } else {
                removeRestaurantTimingRow(position, true);
            }
        });
    }

    /**
     * Same as fillDeliveryTimeDistances, recording into feeDistanceOptions.
     */
    public final void fillDeliveryFeeDistances(Spinner spinner, int from, int to) {
        this.feeDistanceOptions = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            this.feeDistanceOptions.add("" + i);
        }
        if (this.feeDistanceOptions.size() > 0) {
            this.selectedAdapter = new SelectedSpinnerAdapter(this.activity, this.feeDistanceOptions);
            spinner.setAdapter(this.selectedAdapter);
        }
    }

    /**
     * AM at index 0 and PM at index 1.
     */
    public final void setupAmPmSpinner(Spinner spinner) {
        this.ampmOptions = new ArrayList<>();
        this.ampmOptions.add(this.activity.getResources().getString(R.string.AM));
        this.ampmOptions.add(this.activity.getResources().getString(R.string.PM));
        this.selectedAdapter = new SelectedSpinnerAdapter(this.activity, this.ampmOptions);
        spinner.setAdapter(this.selectedAdapter);
    }

    /**
     * monthOfYear is 0-based, so 2 becomes "03", and day 7 becomes "07"; the text is
     * year-month-day with zero padding. A date already shown in a row is refused with a dialog
     * instead of being added twice.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        int month = monthOfYear + 1;
        String monthText = String.valueOf(month);
        if (month < 10) {
            monthText = "0" + monthText;
        }
        String dayText = String.valueOf(dayOfMonth);
        if (dayOfMonth < 10) {
            dayText = "0" + dayText;
        }
        String date = year + "-" + monthText + "-" + dayText;
        boolean alreadyAdded = false;
        // Compares the new text with every row's date text, ignoring case.
        for (int i = 0; i < this.flexBoxLayoutRestaurantClosed.getChildCount(); i++) {
            if (date.equalsIgnoreCase(((TextView) this.flexBoxLayoutRestaurantClosed.getChildAt(i).findViewById(R.id.textViewDate)).getText().toString())) {
                alreadyAdded = true;
                break;
            }
        }
        if (!alreadyAdded) {
            addClosedDateRow(date, (RestaurantClosed) null);
        } else {
            new SingleActionDialog(this, getString(R.string.select_date_for_closed_restaurant), true);
        }
    }

    /**
     * Asks once for confirmation, then sends the remove request for the id and type and at once
     * removes the row locally without asking again, before the response arrives. The type string
     * selects the remove method; an unknown type sends the request but removes no row.
     */
    public final void confirmRemove(String id, String type, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.Do_you_really_want_to_delete_this).setCancelable(false).setPositiveButton("Yes", (dialogInterface, which) -> {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", ApiLocalStore.getInstance(this.activity).getUserId());
            hashMap.put("restaurant_id", ApiLocalStore.getInstance(this.activity).getVenderId());
            hashMap.put("language", ApiLocalStore.getInstance(this.activity).getLanguage());
            hashMap.put("id", id);
            hashMap.put("type", type);
            sendRequestWithProgress("https://www.directory.example/webservice/restaurant_addon_remove", hashMap, "TAG_REMOVE_SETTING");
            int rowKind;
            // The case labels must equal the texts passed by the row listeners, including the
            // trailing space in the min-order type.
            switch (type) {
                case "timings":
                    rowKind = 3;
                    break;
                case "min order ":
                    rowKind = 4;
                    break;
                case "delivery time":
                    rowKind = 1;
                    break;
                case "closed date":
                    rowKind = 0;
                    break;
                case "delivery fee":
                    rowKind = 2;
                    break;
                default:
                    rowKind = -1;
                    break;
            }
            if (rowKind == 0) {
                removeClosedDateRow(position, false);
            } else if (rowKind == 1) {
                removeDeliveryTimeRow(position, false);
            } else if (rowKind == 2) {
                removeDeliveryFeeRow(position, false);
            } else if (rowKind == 3) {
                removeRestaurantTimingRow(position, false);
            } else if (rowKind == 4) {
                removeMinOrderRow(position, false);
            }
        }).setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss());
        builder.create().show();
    }

    /**
     * Branches on the tag. The fetch tag parses the whole response into SettingsModel and rebuilds
     * the form. The remove tag shows the message. Any other tag, which includes the save tag,
     * shows the message and fetches again, so the form is rebuilt from the server's copy after a
     * save.
     */
    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        if (tag.equalsIgnoreCase("TAG_FETCH_SETTING")) {
            try {
                // If parsing throws, settings is not reassigned and populate is skipped, so the
                // previous rows stay on screen.
                this.settings = new Gson().fromJson(response.toString(), SettingsModel.class);
                populateSettings();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase("TAG_REMOVE_SETTING")) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", ApiLocalStore.getInstance(this).getUserId());
            hashMap.put("restaurant_id", ApiLocalStore.getInstance(this).getVenderId());
            hashMap.put("language", ApiLocalStore.getInstance(this.activity).getLanguage());
            sendRequestWithProgress("https://www.directory.example/webservice/get_restaurant_setting", hashMap, "TAG_FETCH_SETTING");
        }
    }

    /**
     * Shows a non-empty message in a dialog and ignores empty ones.
     */
    @Override
    public void onResponse2(String message, String tag) {
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(this.activity, message, true);
        }
    }

    /**
     * Logs the error's message only; the form is left as it is.
     */
    @Override
    public void onError2(Throwable error, String tag) {
        Log.e("tag", " error = " + error.getMessage());
    }

    /**
     * Same range-row building as the other two range lists, for min-order rows. Saved min and max
     * are compared with the list texts as they are, without idPrefix.
     */
    public final void addMinOrderRow(RestaurantMinOrderAmount restaurantMinOrderAmount) {
        Spinner previousMinSpinner;
        Spinner previousMaxSpinner;
        if (this.flexBoxLayoutMinOrder.getChildCount() > 0) {
            View lastRow = this.flexBoxLayoutMinOrder.getChildAt(this.flexBoxLayoutMinOrder.getChildCount() - 1);
            previousMinSpinner = lastRow.findViewById(R.id.spinnerMinDistance);
            previousMaxSpinner = lastRow.findViewById(R.id.spinnerMaxDistance);
        } else {
            previousMaxSpinner = null;
            previousMinSpinner = null;
        }
        RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_flex_min_order, null);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        ImageView removeImageView = relativeLayout.findViewById(R.id.imageViewRemove);
        Spinner minSpinner = relativeLayout.findViewById(R.id.spinnerMinDistance);
        Spinner maxSpinner = relativeLayout.findViewById(R.id.spinnerMaxDistance);
        EditText amountEditText = relativeLayout.findViewById(R.id.editTextMinOrderAmount);
        this.flexBoxLayoutMinOrder.addView(relativeLayout);
        int rowIndex = this.flexBoxLayoutMinOrder.getChildCount() - 1;
        if (restaurantMinOrderAmount != null) {
            fillMinOrderDistances(minSpinner, parseDistance(restaurantMinOrderAmount.getMin()), parseDistance(restaurantMinOrderAmount.getMin()));
            fillMinOrderDistances(maxSpinner, parseDistance(restaurantMinOrderAmount.getMin()) + 1, parseDistance(restaurantMinOrderAmount.getMax()));
        } else {
            // A blank row after 0–2 starts at 3. With no previous row it starts at 0.
            int start = previousMinSpinner == null ? 0 : Integer.parseInt((String) previousMaxSpinner.getSelectedItem()) + 1;
            fillMinOrderDistances(minSpinner, start, start);
            fillMinOrderDistances(maxSpinner, start + 1, this.deliveryRadius);
        }
        if (restaurantMinOrderAmount != null) {
            for (int i = 0; i < this.minOrderDistanceOptions.size(); i++) {
                if (this.minOrderDistanceOptions.get(i).equalsIgnoreCase(restaurantMinOrderAmount.getMin())) {
                    minSpinner.setSelection(i);
                }
                if (this.minOrderDistanceOptions.get(i).equalsIgnoreCase(restaurantMinOrderAmount.getMax())) {
                    maxSpinner.setSelection(i);
                }
            }
            amountEditText.setText(restaurantMinOrderAmount.getMoa());
        }
        if (rowIndex == 0) {
            removeImageView.setVisibility(View.GONE);
        } else {
            removeImageView.setVisibility(View.VISIBLE);
        }
        SpinnerFlexDataModel spinnerFlexDataModel = new SpinnerFlexDataModel();
        spinnerFlexDataModel.setFlexboxLayout(this.flexBoxLayoutMinOrder);
        spinnerFlexDataModel.setPosition(rowIndex);
        spinnerFlexDataModel.setSpanIndex(this.minOrderType);
        minSpinner.setTag(spinnerFlexDataModel);
        minSpinner.setOnItemSelectedListener(this);
        maxSpinner.setTag(spinnerFlexDataModel);
        maxSpinner.setOnItemSelectedListener(this);
        if (restaurantMinOrderAmount == null) {
            restaurantMinOrderAmount = new RestaurantMinOrderAmount();
        }
        restaurantMinOrderAmount.setPosition(rowIndex);
        removeImageView.setTag(restaurantMinOrderAmount);
        removeImageView.setOnClickListener(view -> {
            RestaurantMinOrderAmount tag = (RestaurantMinOrderAmount) view.getTag();
            int position = tag.getPosition();
            // Only saved rows with an id above zero go through the server remove request.
            if (tag.getId() > 0) {
                if (!TextUtils.isEmpty(String.valueOf(tag.getId()))) {
                    confirmRemove(this.idPrefix + tag.getId(), "min order ", position);
                }
            } else {
                removeMinOrderRow(position, true);
            }
        });
    }
}
