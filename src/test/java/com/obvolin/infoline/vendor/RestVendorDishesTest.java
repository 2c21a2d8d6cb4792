/*
 * Drives the vendor's dish screens: adding a dish with a photo, editing a dish, the checks that
 * refuse an incomplete dish or customisation, and deleting a dish and a customisation. Each test
 * starts from vendorHome, opens the dish list and uses AppRun's tap, which returns an activity
 * after the tap. A save that returns the list screen has therefore succeeded, and one that returns
 * the form has been refused. Results are checked on the list rows and in the server's
 * vendor_restaurants data.
 */
package com.obvolin.infoline.vendor;

import static com.obvolin.infoline.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.vendor.AddDishActivity;
import com.obvolin.infoline.activity.restaurant.vendor.AddDishCustomizeActivity;
import com.obvolin.infoline.activity.restaurant.vendor.EditDishActivity;
import com.obvolin.infoline.activity.restaurant.vendor.EditDishCustomizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Base64;

/**
 * The dishes, one added with a photo and one edited; a dish's
 * customisations added and edited.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class RestVendorDishesTest extends VendorRun {

    @Test
    public void aVendorAddsADishWithItsPhotoAndEditsAnother() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, "Dish items");
        RecyclerView list = home.findViewById(R.id.rv_dislist);
        // The vendor's list holds five dishes before anything is added.
        assertEquals(5, list.getAdapter().getItemCount());

        AddDishActivity add = (AddDishActivity) tap(home, home.imageViewRightPlus);
        // The category spinner holds three entries, and index 2 is the one that the new row later
        // shows as Starters.
        assertEquals(3, add.et_cat_name_select.getAdapter().getCount());
        add.et_cat_name_select.setSelection(2);
        // settle lets the spinner's selection be delivered before the fields are filled.
        AppRun.settle();
        add.ev_dish_name_en.setText("Falafel");
        add.ev_dish_name_ar.setText("فلافل");
        add.ev_sub_title_en.setText("Six pieces with tahini");
        add.ev_dish_price.setText("0.700");
        // takePhoto fills dishBitmap, which the save sends with the dish.
        takePhoto(add, add.imageViewDishImage);
        assertNotNull(add.dishBitmap);
        assertEquals(home, tap(add, add.btnSave));

        View falafel = row(list, "Falafel");
        // The price is matched through the omr_price format string, so the check holds in whatever
        // layout that string gives.
        assertTrue(texts(falafel), texts(falafel).contains(String.format(home.getString(R.string.omr_price), "0.700")) && texts(falafel).contains("Starters"));
        // the photo went up with the dish, as a JPEG
        JsonObject dish = server.list("vendor_restaurants").get(0).getAsJsonObject().getAsJsonArray("dishes").get(5).getAsJsonObject();
        String image = dish.get("image").getAsString();
        // The path of the image URL, from /uploads/ onward, is the key of the stored upload, which
        // is kept as Base64.
        byte[] jpeg = Base64.getDecoder().decode(server.data.getAsJsonObject("uploads").get(image.substring(image.indexOf("/uploads/"))).getAsString());
        // The bytes are masked with 0xff because Java bytes are signed; a JPEG begins with 0xFF
        // 0xD8.
        assertTrue((jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);

        EditDishActivity edit = (EditDishActivity) tap(home, row(list, "Hummus").findViewById(R.id.imageEdit));
        // The edit form opens with the dish's stored Arabic name already loaded.
        assertEquals("حمص", edit.ev_dish_name_ar.getText().toString());
        edit.ev_dish_price.setText("0.950");
        assertEquals(home, tap(edit, edit.btnSave));
        assertNotNull(find(row(list, "Hummus"), String.format(home.getString(R.string.omr_price), "0.950")));
        // still a veg dish: its type was not touched
        JsonObject hummus = server.list("vendor_restaurants").get(0).getAsJsonObject().getAsJsonArray("dishes").get(2).getAsJsonObject();
        assertEquals("Hummus", hummus.get("name_en").getAsString());
        assertEquals(1, hummus.get("veg_status").getAsInt());
    }

    @Test
    public void aDishNeedsItsName() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, "Dish items");
        AddDishActivity add = (AddDishActivity) tap(home, home.imageViewRightPlus);
        add.ev_dish_price.setText("1.500");
        // With the English name empty, the form stays on top and the error is set on that field.
        assertEquals(add, tap(add, add.btnSave));
        assertEquals(add.getString(R.string.cannotbe_blank), String.valueOf(add.ev_dish_name_en.getError()));

        // and its price, unless it is customised
        add.ev_dish_name_en.setText("Lamb kebab");
        add.ev_dish_price.setText("");
        assertEquals(add, tap(add, add.btnSave));
        // An empty price is refused with a toast, and the list still holds five dishes.
        assertEquals(add.getString(R.string.add_base_price), toast());
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.rv_dislist)).getAdapter().getItemCount());
    }

    @Test
    public void aVendorAddsAndEditsADishsCustomisation() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, "Dish items");
        RecyclerView list = home.findViewById(R.id.rv_dislist);
        EditDishActivity edit = (EditDishActivity) tap(home, row(list, "Hummus").findViewById(R.id.imageEdit));

        // textViewAddMore opens a new customisation for the dish being edited.
        AddDishCustomizeActivity add = (AddDishCustomizeActivity) tap(edit, edit.textViewAddMore);
        add.tv_name.setText("Toppings");
        add.tv_name_ar.setText("إضافات");
        // The form starts with one value row, and linearLayAddMore adds a second one.
        value(add.flexBoxLayoutNumber.getChildAt(0), "Pine nuts", "صنوبر", "0.300");
        tap(add, add.linearLayAddMore);
        value(add.flexBoxLayoutNumber.getChildAt(1), "Paprika", "فلفل", "0.050");
        assertEquals(edit, tap(add, add.btnSave));
        // row asserts that the text is shown, so this line checks that the new customisation is
        // listed.
        row(edit.recyclerViewDishList, "Toppings");

        EditDishCustomizeActivity change = (EditDishCustomizeActivity) tap(edit, row(edit.recyclerViewDishList, "Toppings").findViewById(R.id.imageEdit));
        // Both saved values are loaded back into the edit form.
        assertEquals(2, change.flexBoxLayoutNumber.getChildCount());
        ((EditText) change.flexBoxLayoutNumber.getChildAt(0).findViewById(R.id.tv_price)).setText("0.400");
        assertEquals(edit, tap(change, change.btnSave));

        change = (EditDishCustomizeActivity) tap(edit, row(edit.recyclerViewDishList, "Toppings").findViewById(R.id.imageEdit));
        // The price reads back as "0.4" rather than the "0.400" that was typed, so the form shows
        // the stored number.
        assertEquals("0.4", ((EditText) change.flexBoxLayoutNumber.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("Paprika", ((EditText) change.flexBoxLayoutNumber.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aLimitedChoiceNeedsItsLimit() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, "Dish items");
        EditDishActivity edit = (EditDishActivity) tap(home, row(home.findViewById(R.id.rv_dislist), "Hummus").findViewById(R.id.imageEdit));
        AddDishCustomizeActivity add = (AddDishCustomizeActivity) tap(edit, edit.textViewAddMore);
        add.tv_name.setText("Toppings");
        add.tv_name_ar.setText("إضافات");
        value(add.flexBoxLayoutNumber.getChildAt(0), "Pine nuts", "صنوبر", "0.300");
        // The limited choice is picked but no limit is entered, so the save is refused with a
        // toast.
        tap(add, add.btn_limit);
        assertEquals(add, tap(add, add.btnSave));
        assertEquals(add.getString(R.string.please_enter_valid_limit_value), toast());
    }

    /**
     * Fills the English name, the Arabic name and the price of one customisation value row.
     */
    private static void value(View row, String name, String nameAr, String price) {
        ((EditText) row.findViewById(R.id.tv_name)).setText(name);
        ((EditText) row.findViewById(R.id.tv_name_ar)).setText(nameAr);
        ((EditText) row.findViewById(R.id.tv_price)).setText(price);
    }

    @Test
    public void aVendorDeletesADishAndADishsCustomisation() throws Exception {
        HomeActivity home = vendorHome();
        // The dish list is opened by the title at index 5 of the vendor screen titles.
        tap(home, home.getResources().getStringArray(R.array.ld_vendorScreenTitles)[5]);
        RecyclerView list = home.findViewById(R.id.rv_dislist);
        tap(home, row(list, "Hummus").findViewById(R.id.imageDelete));
        // button1 is the dialog's positive button, which confirms the delete.
        tap(home, dialog().findViewById(android.R.id.button1));
        // Four dishes are left on the list, and Hummus is no longer shown.
        assertEquals(4, list.getAdapter().getItemCount());
        assertNull(find(list, "Hummus"));

        EditDishActivity edit = (EditDishActivity) tap(home, row(list, "Chicken Shawarma").findViewById(R.id.imageEdit));
        // The Bread customisation is deleted from the customisation list on the edit screen.
        tap(edit, row(edit.recyclerViewDishList, "Bread").findViewById(R.id.imageDelete));
        tap(edit, dialog().findViewById(android.R.id.button1));
        assertNull(find(edit.recyclerViewDishList, "Bread"));
        // row asserts that the other customisation, Extras, is still shown.
        row(edit.recyclerViewDishList, "Extras");
        JsonObject shawarma = server.list("vendor_restaurants").get(0).getAsJsonObject().getAsJsonArray("dishes").get(0).getAsJsonObject();
        // On the server, the dish at index 0 keeps one customisation, and four dishes remain.
        assertEquals(1, shawarma.getAsJsonArray("customisation_details").size());
        assertEquals(4, server.list("vendor_restaurants").get(0).getAsJsonObject().getAsJsonArray("dishes").size());
    }
}
