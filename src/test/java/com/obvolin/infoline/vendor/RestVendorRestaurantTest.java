/*
 * Covers the restaurant's profile and settings screens, checking each change twice: in the
 * activity that made it and in the restaurant and vendor records the test server keeps. The
 * profile tests toggle the busy switch, edit texts and the logo, and enforce the English tagline.
 * The settings tests change the minimum order, the open or closed state, delivery fee and time
 * bands, closed dates, auto-accept and minimum orders by distance, then read the saved values
 * back. The restaurant and vendor helpers fetch those records fresh on each call, while days and
 * date read single values out of the settings layouts.
 */
package com.obvolin.infoline.vendor;

import static com.obvolin.infoline.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.vendor.EditRestaurantProfileActivity;
import com.obvolin.infoline.activity.restaurant.vendor.RestaurantProfileActivity;
import com.obvolin.infoline.activity.restaurant.vendor.RestaurantSettingsActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.Locale;

/**
 * The restaurant's profile, set busy and edited with a new logo; its
 * settings (minimum order, delivery radius, fees and times, opening times, open or closed)
 * changed and read again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class RestVendorRestaurantTest extends VendorRun {

    @Test
    public void aVendorSetsTheRestaurantBusyAndEditsItsProfile() throws Exception {
        HomeActivity home = vendorHome();
        RestaurantProfileActivity profile = (RestaurantProfileActivity) tap(home, "Restaurant profile");
        String texts = AppRun.describe(profile);
        // The profile shows the English and Arabic names, tagline, address and rating of the
        // seeded restaurant.
        assertTrue(texts, texts.contains("Ruwi Grill") && texts.contains("مشاوي روي") && texts.contains("Charcoal grills since 1998")
                && texts.contains("Ruwi High Street, Ruwi, Muscat") && texts.contains("4.4"));

        // busy: customers see it so
        tap(profile, profile.switchBusy);
        // Busy is stored in open_now as 2, while closing the restaurant in settings stores 0.
        assertEquals(2, restaurant().get("open_now").getAsInt());

        EditRestaurantProfileActivity edit = (EditRestaurantProfileActivity) tap(profile, profile.imageViewEditProfile);
        assertEquals("Charcoal grills since 1998", edit.editTextTaglineEn.getText().toString());
        // The average cost arrives in the edit form as a decimal with one place.
        assertEquals("6.0", edit.editTextAverageCost.getText().toString());
        edit.editTextTaglineEn.setText("Charcoal grills and fresh juices");
        edit.editTextSubtitleAr.setText("مشاوي وعصائر");
        // takePhoto picks a new logo through the logo button, and the stored logo path checked
        // below shows it was saved.
        takePhoto(edit, edit.imageViewEditLogo);
        assertEquals(profile, tap(edit, edit.btnUpdate));
        assertEquals("Charcoal grills and fresh juices", profile.textViewTaglineEn.getText().toString());
        assertEquals("مشاوي وعصائر", profile.textViewSubTitleAr.getText().toString());
        // what customers read of the restaurant changed with it
        assertEquals("Charcoal grills and fresh juices", restaurant().get("tag_line").getAsString());
        // Only the end of the stored logo path is compared.
        assertTrue(restaurant().get("logo_mobile").getAsString().endsWith("/uploads/restaurants/1-logo_mobile.jpg"));
    }

    @Test
    public void aProfileNeedsItsTagline() throws Exception {
        HomeActivity home = vendorHome();
        RestaurantProfileActivity profile = (RestaurantProfileActivity) tap(home, "Restaurant profile");
        EditRestaurantProfileActivity edit = (EditRestaurantProfileActivity) tap(profile, profile.imageViewEditProfile);
        edit.editTextTaglineEn.setText("");
        // An empty tagline keeps the edit form in front with an error on that field, and the
        // stored tagline is left as it was.
        assertEquals(edit, tap(edit, edit.btnUpdate));
        assertEquals(edit.getString(R.string.Please_enter_restaurant_tagline_en), String.valueOf(edit.editTextTaglineEn.getError()));
        assertEquals("Charcoal grills since 1998", restaurant().get("tag_line").getAsString());
    }

    @Test
    public void aVendorChangesTheMinimumOrderAndClosesTheRestaurant() throws Exception {
        HomeActivity home = vendorHome();
        RestaurantSettingsActivity settings = (RestaurantSettingsActivity) tap(home, "Restaurant settings");
        assertEquals("3.000", settings.editTextMinAmount.getText().toString());
        // The radius spinner holds strings, so its selected item compares equal to "12".
        assertEquals("12", settings.spinnerDistance.getSelectedItem());
        assertEquals("35", settings.editTextDefaultTime.getText().toString());
        // Two seeded bands each for delivery fee and delivery time.
        assertEquals(2, settings.flexBoxLayoutDeliveryFee.getChildCount());
        assertEquals(2, settings.flexBoxLayoutDeliveryTimeDefault.getChildCount());
        assertEquals(settings.getString(R.string.seven_days), days(settings));

        settings.editTextMinAmount.setText("4.500");
        tap(settings, settings.radioButtonClosed);
        tap(settings, settings.buttonSave);
        // The minimum order is stored as a string with three decimals.
        assertEquals("4.500", restaurant().get("min_order").getAsString());
        assertEquals(0, restaurant().get("open_now").getAsInt());

        // read again, as saved
        settings = (RestaurantSettingsActivity) tap(home, "Restaurant settings");
        assertEquals("4.500", settings.editTextMinAmount.getText().toString());
        assertTrue(settings.radioButtonClosed.isChecked());
        assertEquals(settings.getString(R.string.seven_days), days(settings));
    }

    @Test
    public void aRestaurantWithoutDeliveryBandsStartsItsFirstBandAtZero() throws Exception {
        HomeActivity home = vendorHome();
        // Emptying both band arrays before the settings open makes the screen start with one new
        // band in each flex box.
        restaurant().add("restaurant_delivery_fee", new JsonArray());
        restaurant().add("restaurant_delivery_time", new JsonArray());
        RestaurantSettingsActivity settings = (RestaurantSettingsActivity) tap(home, "Restaurant settings");
        View fee = settings.flexBoxLayoutDeliveryFee.getChildAt(0);
        View time = settings.flexBoxLayoutDeliveryTimeDefault.getChildAt(0);
        for (View band : new View[]{fee, time}) {
            // A new first band starts at distance 0.
            assertEquals("0", ((Spinner) band.findViewById(R.id.spinnerMinDistance)).getSelectedItem());
            Spinner max = band.findViewById(R.id.spinnerMaxDistance);
            // The last entry of the max spinner is saved as 12, the whole radius.
            max.setSelection(max.getCount() - 1);
        }
        ((EditText) fee.findViewById(R.id.editTextDeliveryFee)).setText("0.600");
        ((EditText) time.findViewById(R.id.editTextDeliveryTime)).setText("40");
        // Lets pending UI work run before saving, so the typed values are in place.
        AppRun.settle();
        tap(settings, settings.buttonSave);

        JsonObject saved = restaurant().getAsJsonArray("restaurant_delivery_fee").get(0).getAsJsonObject();
        // Min, max and fee are joined into one string so that a single comparison covers the whole
        // saved band.
        assertEquals("0-12 0.600", saved.get("min").getAsString() + "-" + saved.get("max").getAsString() + " " + saved.get("delivery_fee").getAsString());
        assertEquals(1, restaurant().getAsJsonArray("restaurant_delivery_time").size());
    }

    @Test
    public void settingsNeedTheMinimumOrder() throws Exception {
        HomeActivity home = vendorHome();
        RestaurantSettingsActivity settings = (RestaurantSettingsActivity) tap(home, "Restaurant settings");
        settings.editTextMinAmount.setText("");
        tap(settings, settings.buttonSave);
        assertTrue(AppRun.dialog(), AppRun.dialog().contains(settings.getString(R.string.Please_enter_minimum_amount)));
        assertEquals("3.000", restaurant().get("min_order").getAsString());
    }

    @Test
    public void aVendorSetsClosedDatesAutoAcceptAndMinimumOrdersByDistance() throws Exception {
        HomeActivity home = vendorHome();
        // Index 1 of the vendor screen titles opens the restaurant settings.
        RestaurantSettingsActivity settings = (RestaurantSettingsActivity) tap(home, home.getResources().getStringArray(R.array.ld_vendorScreenTitles)[1]);
        // One closed date is seeded.
        assertEquals("2026-12-31", date(settings, 0));

        // a closed date picked, the saved one removed
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        tap(settings, settings.imageViewRestaurantClosed);
        DatePickerDialog picker = (DatePickerDialog) settings.getSupportFragmentManager().findFragmentByTag("DIALOG_RESTAURANT_CLOSED");
        // The picker takes Calendar's zero-based month unchanged, unlike pickDate, which counts
        // months from one.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(settings, picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        // %tF writes the date as year-month-day, the form the row shows, and Locale.ROOT keeps the
        // output independent of the device language.
        String added = String.format(Locale.ROOT, "%tF", day);
        assertEquals(added, date(settings, 1));
        // Removing the seeded date asks for confirmation; afterwards the server's closed list is
        // empty while the new date still waits for the save.
        tap(settings, settings.flexBoxLayoutRestaurantClosed.getChildAt(0).findViewById(R.id.imageViewRemove));
        tap(settings, dialog().findViewById(android.R.id.button1));
        assertEquals(1, settings.flexBoxLayoutRestaurantClosed.getChildCount());
        assertEquals(0, vendor().getAsJsonArray("restaurant_closed").size());

        // orders accepted by themselves; a minimum order of 2.000 up to 5 km and 4.000 beyond
        tap(settings, settings.radioButtonYes);
        tap(settings, settings.radioBtnMinOrderYes);
        View near = settings.flexBoxLayoutMinOrder.getChildAt(0);
        Spinner nearMax = near.findViewById(R.id.spinnerMaxDistance);
        // Spinner position 4 is saved as a maximum of 5 km.
        nearMax.setSelection(4);
        ((EditText) near.findViewById(R.id.editTextMinOrderAmount)).setText("2.000");
        AppRun.settle();
        tap(settings, settings.imgAddMinOrder);
        View far = settings.flexBoxLayoutMinOrder.getChildAt(1);
        // An added band starts one past the previous band's maximum, here 6 after 5.
        assertEquals("6", ((Spinner) far.findViewById(R.id.spinnerMinDistance)).getSelectedItem());
        Spinner farMax = far.findViewById(R.id.spinnerMaxDistance);
        // The last max entry gives 12, so the bands run to the full radius.
        farMax.setSelection(farMax.getCount() - 1);
        ((EditText) far.findViewById(R.id.editTextMinOrderAmount)).setText("4.000");
        tap(settings, settings.buttonSave);

        assertEquals(1, vendor().get("auto_accept").getAsInt());
        assertEquals(added, vendor().getAsJsonArray("restaurant_closed").get(0).getAsJsonObject().get("date").getAsString());
        assertEquals(1, restaurant().get("multi_moa").getAsInt());
        // The saved list holds distances as numbers and amounts as strings, with the bands in
        // screen order.
        assertEquals("[{\"min\":0,\"max\":5,\"moa\":\"2.000\"},{\"min\":6,\"max\":12,\"moa\":\"4.000\"}]", restaurant().get("min_order_arr").toString());
        // read again, as saved
        assertTrue(settings.radioButtonYes.isChecked() && settings.radioBtnMinOrderYes.isChecked());
        assertEquals(2, settings.flexBoxLayoutMinOrder.getChildCount());
        assertEquals(added, date(settings, 0));
    }

    /**
     * The first vendor_restaurants record, which holds auto_accept and the closed dates.
     */
    private JsonObject vendor() {
        return server.list("vendor_restaurants").get(0).getAsJsonObject();
    }

    /**
     * Reads the date text of the given row in the closed-dates flex box.
     */
    private static String date(RestaurantSettingsActivity settings, int row) {
        return ((TextView) settings.flexBoxLayoutRestaurantClosed.getChildAt(row).findViewById(R.id.textViewDate)).getText().toString();
    }

    /**
     * The restaurant with id 1 as the server holds it; the empty-band test edits the returned
     * object before opening settings and expects the app to see the change.
     */
    private JsonObject restaurant() {
        return server.find("restaurants", "restaurant_id", "1");
    }

    /**
     * Maps the position of the first timing row's spinner to its label in the activity's weekday
     * options.
     */
    private static String days(RestaurantSettingsActivity settings) {
        Spinner days = settings.flexBoxLayoutRestaurantTimings.getChildAt(0).findViewById(R.id.spinnerRestaurantTime);
        return settings.weekdayOptions.get(days.getSelectedItemPosition());
    }
}
