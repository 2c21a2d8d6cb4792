package com.obvolin.infoline.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.vendor.EditRestaurantProfileActivity;
import com.obvolin.infoline.activity.restaurant.vendor.RestaurantProfileActivity;
import com.obvolin.infoline.activity.restaurant.vendor.RestaurantSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Issue 12, jobs 8 and 9: the restaurant's profile, set busy and edited with a new logo; its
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
        assertTrue(texts, texts.contains("Ruwi Grill") && texts.contains("مشاوي روي") && texts.contains("Charcoal grills since 1998")
                && texts.contains("Ruwi High Street, Ruwi, Muscat") && texts.contains("4.4"));

        // busy: customers see it so
        tap(profile, profile.switchBusy);
        assertEquals(2, restaurant().get("open_now").getAsInt());

        EditRestaurantProfileActivity edit = (EditRestaurantProfileActivity) tap(profile, profile.imageViewEditProfile);
        assertEquals("Charcoal grills since 1998", edit.editTextTaglineEn.getText().toString());
        edit.editTextTaglineEn.setText("Charcoal grills and fresh juices");
        edit.editTextSubtitleAr.setText("مشاوي وعصائر");
        takePhoto(edit, edit.imageViewEditLogo);
        assertEquals(profile, tap(edit, edit.btnUpdate));
        assertEquals("Charcoal grills and fresh juices", profile.textViewTaglineEn.getText().toString());
        assertEquals("مشاوي وعصائر", profile.textViewSubTitleAr.getText().toString());
        // what customers read of the restaurant changed with it
        assertEquals("Charcoal grills and fresh juices", restaurant().get("tag_line").getAsString());
        assertTrue(restaurant().get("logo_mobile").getAsString().endsWith("/uploads/restaurants/1-logo_mobile.jpg"));
    }

    @Test
    public void aProfileNeedsItsTagline() throws Exception {
        HomeActivity home = vendorHome();
        RestaurantProfileActivity profile = (RestaurantProfileActivity) tap(home, "Restaurant profile");
        EditRestaurantProfileActivity edit = (EditRestaurantProfileActivity) tap(profile, profile.imageViewEditProfile);
        edit.editTextTaglineEn.setText("");
        assertEquals(edit, tap(edit, edit.btnUpdate));
        assertEquals(edit.getString(R.string.Please_enter_restaurant_tagline_en), String.valueOf(edit.editTextTaglineEn.getError()));
        assertEquals("Charcoal grills since 1998", restaurant().get("tag_line").getAsString());
    }

    @Test
    public void aVendorChangesTheMinimumOrderAndClosesTheRestaurant() throws Exception {
        HomeActivity home = vendorHome();
        RestaurantSettingsActivity settings = (RestaurantSettingsActivity) tap(home, "Restaurant settings");
        assertEquals("3.000", settings.editTextMinAmount.getText().toString());
        assertEquals("12", settings.spinnerDistance.getSelectedItem());
        assertEquals("35", settings.editTextDefaultTime.getText().toString());
        assertEquals(2, settings.flexBoxLayoutDeliveryFee.getChildCount());
        assertEquals(2, settings.flexBoxLayoutDeliveryTimeDefault.getChildCount());
        assertEquals(settings.getString(R.string.seven_days), days(settings));

        settings.editTextMinAmount.setText("4.500");
        tap(settings, settings.radioButtonClosed);
        tap(settings, settings.buttonSave);
        assertEquals("4.500", restaurant().get("min_order").getAsString());
        assertEquals(0, restaurant().get("open_now").getAsInt());

        // read again, as saved
        settings = (RestaurantSettingsActivity) tap(home, "Restaurant settings");
        assertEquals("4.500", settings.editTextMinAmount.getText().toString());
        assertTrue(settings.radioButtonClosed.isChecked());
        assertEquals(settings.getString(R.string.seven_days), days(settings));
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

    private JsonObject restaurant() {
        return server.find("restaurants", "restaurant_id", "1");
    }

    private static String days(RestaurantSettingsActivity settings) {
        Spinner days = settings.flexBoxLayoutRestaurantTimings.getChildAt(0).findViewById(R.id.spinnerRestaurantTime);
        return settings.weekdayOptions.get(days.getSelectedItemPosition());
    }
}
