/*
 * Drives the vendor's menu screens end to end through helpers inherited from VendorRun and AppRun.
 * Each test opens the vendor home, taps its way to a screen and fills the fields of the add or
 * edit activity that a tap returns. It then checks both the rows on show and the records the test
 * server holds. The result of tap, the activity now in front, shows whether a form closed or
 * stayed open after its button was pressed.
 */
package com.obvolin.infoline.vendor;

import static com.obvolin.infoline.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.vendor.AddDiscountActivity;
import com.obvolin.infoline.activity.restaurant.vendor.AddEditVenderDishCategoriesActivity;
import com.obvolin.infoline.activity.restaurant.vendor.AddEditVenderDishCategoriesSubCategoryActivity;
import com.obvolin.infoline.activity.restaurant.vendor.VenderDishCategoriesSubCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * The dish categories and a category's sub-categories, listed, added and
 * edited; one discount set on all the dishes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class RestVendorMenuTest extends VendorRun {

    @Test
    public void aVendorAddsAndRenamesCategoriesAndSubCategories() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, "Dish categories");
        RecyclerView list = home.findViewById(R.id.rv_dislist);
        // The seeded categories are looked up with row and its result is not kept, so the lookups
        // alone check that the list opened filled.
        row(list, "Grills");
        row(list, "Starters");

        AddEditVenderDishCategoriesActivity add = (AddEditVenderDishCategoriesActivity) tap(home, home.imageViewRightPlus);
        add.edtTxtCategoryName.setText("Desserts");
        add.edtTxtCategoryNameAr.setText("حلويات");
        // Comparing tap's result with home shows that the add form closed and handed back to the
        // list once both names were given.
        assertEquals(home, tap(add, add.btnAdd));
        row(list, "Desserts");

        // Editing opens the same activity as adding, filled in from the chosen row, which the
        // Arabic name check confirms.
        AddEditVenderDishCategoriesActivity edit = (AddEditVenderDishCategoriesActivity) tap(home, row(list, "Drinks").findViewById(R.id.iv_edit));
        assertEquals("مشروبات", edit.edtTxtCategoryNameAr.getText().toString());
        edit.edtTxtCategoryName.setText("Cold drinks");
        tap(edit, edit.btnAdd);
        row(list, "Cold drinks");
        // A rename must replace the row rather than add one beside it, so the old name has to be
        // gone.
        assertNull(find(list, "Drinks"));

        VenderDishCategoriesSubCategoryActivity subs = (VenderDishCategoriesSubCategoryActivity) tap(home, row(list, "Grills").findViewById(R.id.textViewViewDishSubCat));
        RecyclerView subList = subs.findViewById(R.id.rv_dislist);
        row(subList, "Chicken");
        row(subList, "Platters");
        AddEditVenderDishCategoriesSubCategoryActivity addSub = (AddEditVenderDishCategoriesSubCategoryActivity) tap(subs, subs.findViewById(R.id.imageViewAdd));
        addSub.edtTxtCategoryName.setText("Wraps");
        addSub.edtTxtCategoryNameAr.setText("لفائف");
        // The sub-category form's button is reached through findViewById rather than a field, and
        // the form returns to the list it came from.
        assertEquals(subs, tap(addSub, addSub.findViewById(R.id.btnAdd)));
        row(subList, "Wraps");

        AddEditVenderDishCategoriesSubCategoryActivity editSub = (AddEditVenderDishCategoriesSubCategoryActivity) tap(subs, row(subList, "Chicken").findViewById(R.id.iv_edit));
        editSub.edtTxtCategoryName.setText("Chicken grills");
        tap(editSub, editSub.findViewById(R.id.btnAdd));
        row(subList, "Chicken grills");
        assertNull(find(subList, "Chicken"));
    }

    @Test
    public void aCategoryNeedsBothItsNames() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, "Dish categories");
        AddEditVenderDishCategoriesActivity add = (AddEditVenderDishCategoriesActivity) tap(home, home.imageViewRightPlus);
        add.edtTxtCategoryName.setText("Desserts");
        // With only the English name set, the tap leaves the form in front and a toast asks for
        // the missing name.
        assertEquals(add, tap(add, add.btnAdd));
        assertEquals(add.getString(R.string.please_enttt), toast());
        // Three categories were on the server from the start, so an unchanged count shows that the
        // refused form saved nothing.
        assertEquals(3, server.list("vendor_restaurants").get(0).getAsJsonObject().getAsJsonArray("categories").size());
    }

    @Test
    public void aVendorPutsOneDiscountOnAllDishes() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, "Discount items");
        RecyclerView list = home.findViewById(R.id.rv_dislist);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, "Fresh Orange Juice");

        AddDiscountActivity discount = (AddDiscountActivity) tap(home, home.imageViewRightPlus);
        discount.et_dicount.setText("15");
        // Dates are taken relative to today so the test holds whenever it runs. Calendar counts
        // months from zero, hence the plus one for pickDate, which counts them from one.
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        end.add(Calendar.DAY_OF_MONTH, 30);
        tap(discount, discount.lay_discount_start_date);
        pickDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH));
        tap(discount, discount.lay_discount_end_date);
        pickDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH));
        assertEquals(home, tap(discount, discount.btn_add));

        // Five rows where there was one shows that the single discount reached every dish, not
        // just the one already listed.
        assertEquals(5, list.getAdapter().getItemCount());
        // Hummus, newly discounted, must show its reduced price in the app's price format.
        assertTrue(find(row(list, "Hummus"), String.format(home.getString(R.string.omr_price), "0.680")) != null);
    }

    @Test
    public void aDiscountSwitchedOnNeedsAnAmount() throws Exception {
        HomeActivity home = vendorHome();
        tap(home, "Discount items");
        AddDiscountActivity discount = (AddDiscountActivity) tap(home, home.imageViewRightPlus);
        // A zero discount is refused: the form stays in front, a toast explains, and the
        // discounted list keeps its single row.
        discount.et_dicount.setText("0");
        assertEquals(discount, tap(discount, discount.btn_add));
        assertEquals(discount.getString(R.string.you_can_not), toast());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rv_dislist)).getAdapter().getItemCount());
    }

    @Test
    public void aVendorDeletesACategoryAndASubCategory() throws Exception {
        HomeActivity home = vendorHome();
        // The fifth vendor screen title leads to the dish categories, the screen the other tests
        // reach by its English name.
        tap(home, home.getResources().getStringArray(R.array.ld_vendorScreenTitles)[4]);
        RecyclerView list = home.findViewById(R.id.rv_dislist);
        tap(home, row(list, "Drinks").findViewById(R.id.iv_cancel));
        // button1 is the dialog's positive button, which confirms the delete.
        tap(home, dialog().findViewById(android.R.id.button1));
        assertNull(find(list, "Drinks"));
        row(list, "Starters");
        // Two of the three seeded categories remain on the server after the confirmed delete.
        assertEquals(2, server.list("vendor_restaurants").get(0).getAsJsonObject().getAsJsonArray("categories").size());

        VenderDishCategoriesSubCategoryActivity subs = (VenderDishCategoriesSubCategoryActivity) tap(home, row(list, "Starters").findViewById(R.id.textViewViewDishSubCat));
        AddEditVenderDishCategoriesSubCategoryActivity addSub = (AddEditVenderDishCategoriesSubCategoryActivity) tap(subs, subs.findViewById(R.id.imageViewAdd));
        addSub.edtTxtCategoryName.setText("Cold mezze");
        addSub.edtTxtCategoryNameAr.setText("مقبلات باردة");
        tap(addSub, addSub.findViewById(R.id.btnAdd));
        RecyclerView subList = subs.findViewById(R.id.rv_dislist);
        tap(subs, row(subList, "Cold mezze").findViewById(R.id.iv_cancel));
        tap(subs, dialog().findViewById(android.R.id.button1));
        assertNull(find(subList, "Cold mezze"));
        // The category at index 1 is expected to be the one the sub-category went into; its empty
        // list shows the delete reached the server.
        assertEquals(0, server.list("vendor_restaurants").get(0).getAsJsonObject().getAsJsonArray("categories").get(1).getAsJsonObject().getAsJsonArray("sub_categories").size());
    }
}
