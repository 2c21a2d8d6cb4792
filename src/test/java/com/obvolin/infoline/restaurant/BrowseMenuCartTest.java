/*
 * Walks a restaurant customer through the app from its start: the restaurants home at Al Khuwair,
 * a cuisine's list, a restaurant's menu, dish customisation, branches, search and the cart's
 * reminder. Most tests enter through ruwiGrill, which opens the home with openRestaurants and taps
 * Ruwi Grill; tap, tapIn and find are inherited helpers. The cart is read back from the app's
 * database through DatabaseHandler's cartDishTable. getCartSummary gives the item count at index 0
 * and the total at index 1, both as strings, so totals are parsed and compared within 0.0001.
 * getDishes("1") returns the cart lines, whose getPosition holds each line's count.
 */
package com.obvolin.infoline.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.DetailListActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.restaurant.customer.CustomizedFoodActivity;
import com.obvolin.infoline.activity.restaurant.customer.MultiBranchListActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantDetailActivity;
import com.obvolin.infoline.activity.restaurant.customer.SearchRestaurantResultActivity;
import com.obvolin.infoline.activity.restaurant.customer.SearchingItemActivity;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.fragments.restaurantnew.customer.RestaurantsListFragmentNew;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishBean;
import com.obvolin.infoline.receiver.CartAlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The restaurant customer's browsing, menu and cart, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class BrowseMenuCartTest extends RestaurantRun {

    /**
     * describe's text includes the current fragment's class name, so the restaurants fragment must
     * be shown, along with each block title and entry from the server.
     */
    @Test
    public void theRestaurantsHomeShowsTheServersBlocksAndACuisineListsItsRestaurants() throws Exception {
        HomeActivity home = openRestaurants("Al Khuwair");
        String texts = AppRun.describe(home);
        assertTrue(texts, texts.contains("RestaurantsListFragmentNew"));
        for (String shown : new String[]{"Today's offers", "Ruwi Grill", "Pizza Corner", "Cuisines", "Grills", "Desserts", "Popular near you"})
            assertTrue(shown, texts.contains(shown));

        // Tapping the Pizza cuisine opens RestaurantBlockActivity, which must list Pizza Corner
        // but not Ruwi Grill.
        tap(home, "Pizza");
        Activity pizza = AppRun.follow(home);
        texts = AppRun.describe(pizza);
        assertTrue(pizza instanceof RestaurantBlockActivity);
        assertTrue(texts, texts.contains("Pizza Corner"));
        assertFalse(texts, texts.contains("Ruwi Grill"));
    }

    @Test
    public void aMenuByCategoryFillsTheCartBarWithCountAndTotal() throws Exception {
        RestaurantDetailActivity grill = ruwiGrill();
        String texts = AppRun.describe(grill);
        // The menu header shows the minimum order in OMR with three decimals before anything is
        // added.
        assertTrue(texts, texts.contains("Min. order: OMR 3.000"));
        tap(grill, "Grills");
        tap(grill, "Drinks");
        tapIn(grill, "Hummus", R.id.txtViewAdd);
        tapIn(grill, "Fresh Orange Juice", R.id.txtViewAdd);

        // Hummus and orange juice make two items that sum to 1.34. The cart bar shows that total
        // as OMR 1.340.
        String[] summary = DatabaseHandler.getInstance(grill).cartDishTable.getCartSummary();
        assertEquals("2", summary[0]);
        assertEquals(1.34, Double.parseDouble(summary[1]), 0.0001);
        texts = AppRun.describe(grill);
        assertTrue(texts, texts.contains("OMR 1.340"));
    }

    @Test
    public void aDishIsCustomisedWithItsOptionsBeforeItIsAdded() throws Exception {
        RestaurantDetailActivity grill = ruwiGrill();
        tap(grill, "Grills");
        tapIn(grill, "Chicken Shawarma", R.id.txtViewAdd);
        // A dish with options is not added straight away: its Add opens CustomizedFoodActivity.
        CustomizedFoodActivity custom = (CustomizedFoodActivity) AppRun.follow(grill);
        // a choice is its radio button or check box
        AppRun.click(find(custom.getWindow().getDecorView(), "Saj bread"));
        // Cheese can be out of view under the Extras group, so the group is opened first when the
        // option is not found.
        if (find(custom.getWindow().getDecorView(), "Cheese") == null)
            tap(custom, "Extras");
        AppRun.click(find(custom.getWindow().getDecorView(), "Cheese"));
        AppRun.click(custom.layoutAdd);
        AppRun.follow(custom);

        // Both choices go into one cart line, listed comma-joined in remarks. The total 1.5 is
        // 1.200 for the dish, 0.100 for saj bread and 0.200 for cheese.
        List<CartDishBean> dishes = DatabaseHandler.getInstance(grill).cartDishTable.getDishes("1");
        assertEquals(1, dishes.size());
        assertEquals("5012,5022", dishes.get(0).getRemarks());
        assertEquals(1.5, Double.parseDouble(DatabaseHandler.getInstance(grill).cartDishTable.getCartSummary()[1]), 0.0001);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn
    public void vegOnlyKeepsTheVegDishesAndASectionOfTheListIsScrolledTo() throws Exception {
        // Veg only is switched on before the section filter opens, so the filter must list only
        // sections that keep veg dishes.
        RestaurantDetailActivity grill = ruwiGrill();
        AppRun.click(grill.switchVeg);
        AppRun.click(grill.linearLayoutFilter);
        // each kept section by its name, with its veg dishes' count
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("Text: Grills\nText: 1\nText: Drinks\nText: 2\n"));
        // Native graphics gives real text widths, so each section name's view must be at least as
        // wide as its own paint measures the name, otherwise the name would be cut.
        View sections = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String name : new String[]{"Grills", "Drinks"}) {
            TextView shown = find(sections, name);
            assertTrue(name + " is " + shown.getWidth() + " px wide", shown.getWidth() >= shown.getPaint().measureText(name));
        }
        AppRun.tap(sections, "Drinks");
        // the menu scrolls to the section's header, shown whole, and the list marks it
        View header = find(grill.recyclerViewItemsAdd, "Drinks");
        // The header counts as fully shown only when getGlobalVisibleRect reports it visible and
        // the visible height equals its whole height.
        Rect shown = new Rect();
        assertTrue(shown.toString(), header.getGlobalVisibleRect(shown) && shown.height() == header.getHeight());
        // Drinks is the second kept section, so filterItems index 1 must be marked as clicked.
        assertTrue(grill.filterItems.get(1).isClick());
        // Back in Grills with veg only still on, Hummus must stay and Chicken Shawarma must be
        // gone.
        tap(grill, "Grills");
        String texts = AppRun.describe(grill);
        assertTrue(texts, texts.contains("Hummus") && !texts.contains("Chicken Shawarma"));
    }

    @Test
    public void aDishsPictureOpensLargeAndItsCrossClosesIt() throws Exception {
        RestaurantDetailActivity grill = ruwiGrill();
        tap(grill, "Grills");
        // Tapping the picture rather than Add opens it in a dialog holding a drawable, and its
        // cross button dismisses that same dialog.
        tapIn(grill, "Hummus", R.id.imgViewProduct);
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing());
        assertNotNull(((ImageView) picture.findViewById(R.id.imgViewProduct)).getDrawable());
        AppRun.click(picture.findViewById(R.id.imgViewCross));
        assertFalse(picture.isShowing());
    }

    @Test
    public void aSecondVariantOfADishGoesIntoTheCartOnce() throws Exception {
        RestaurantDetailActivity grill = ruwiGrill();
        tap(grill, "Grills");
        tapIn(grill, "Chicken Shawarma", R.id.txtViewAdd);
        CustomizedFoodActivity custom = (CustomizedFoodActivity) AppRun.follow(grill);
        if (find(custom.getWindow().getDecorView(), "Cheese") == null)
            tap(custom, "Extras");
        AppRun.click(find(custom.getWindow().getDecorView(), "Cheese"));
        AppRun.click(custom.layoutAdd);
        AppRun.follow(custom);

        // Add again: the sheet of the dish's variants offers a new one
        tapIn(grill, "Chicken Shawarma", R.id.txtViewAdd);
        // The variants sheet's new-customisation entry opens CustomizedFoodActivity again for a
        // second, different choice.
        AppRun.click(grill.findViewById(R.id.dish_new_customization_tv));
        custom = (CustomizedFoodActivity) AppRun.follow(grill);
        AppRun.click(find(custom.getWindow().getDecorView(), "Saj bread"));
        AppRun.click(custom.layoutAdd);
        AppRun.follow(custom);

        // The two variants become two cart lines with count 1 each, not one line counted twice,
        // and the total adds up both.
        List<CartDishBean> dishes = DatabaseHandler.getInstance(grill).cartDishTable.getDishes("1");
        assertEquals(2, dishes.size());
        assertEquals(1, dishes.get(0).getPosition());
        assertEquals(1, dishes.get(1).getPosition());
        // 1.200 and 0.200 of cheese, 1.200 and 0.100 of saj bread
        assertEquals(2.7, Double.parseDouble(DatabaseHandler.getInstance(grill).cartDishTable.getCartSummary()[1]), 0.0001);
    }

    @Test
    public void aPlainDishCountsUpFromTheMenu() throws Exception {
        RestaurantDetailActivity grill = ruwiGrill();
        tap(grill, "Drinks");
        tapIn(grill, "Laban", R.id.txtViewAdd);
        tapIn(grill, "Laban", R.id.txtViewAdd);
        tapIn(grill, "Laban", R.id.textViewPlus);

        List<CartDishBean> dishes = DatabaseHandler.getInstance(grill).cartDishTable.getDishes("1");
        assertEquals(1, dishes.size());
        assertEquals(3, dishes.get(0).getPosition());
        assertEquals(0.9, Double.parseDouble(DatabaseHandler.getInstance(grill).cartDishTable.getCartSummary()[1]), 0.0001);
    }

    @Test
    public void aRequiredChoiceLeftOutIsAskedForAndTheDishIsNotAdded() throws Exception {
        RestaurantDetailActivity grill = ruwiGrill();
        tap(grill, "Grills");
        tapIn(grill, "Mixed Grill Platter", R.id.txtViewAdd);
        CustomizedFoodActivity custom = (CustomizedFoodActivity) AppRun.follow(grill);
        // With no sauce chosen, Add keeps the activity open, shows a toast naming Sauce, and the
        // cart stays at countAll 0.
        AppRun.click(custom.layoutAdd);
        assertFalse(custom.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Sauce"));
        assertEquals(0, DatabaseHandler.getInstance(grill).cartDishTable.countAll());

        // Once Garlic sauce is picked, Add succeeds, the activity finishes and the total becomes
        // 4.5.
        tapIn(custom, "Garlic sauce", R.id.txtViewAdd);
        AppRun.click(custom.layoutAdd);
        AppRun.follow(custom);
        assertTrue(custom.isFinishing());
        assertEquals(4.5, Double.parseDouble(DatabaseHandler.getInstance(grill).cartDishTable.getCartSummary()[1]), 0.0001);
    }

    @Test
    public void aRestaurantWithBranchesOpensTheBranchPicked() throws Exception {
        HomeActivity home = openRestaurants("Al Khuwair");
        tap(home, "Pizza Corner");
        Activity branches = AppRun.follow(home);
        assertTrue(branches instanceof MultiBranchListActivity);
        String texts = AppRun.describe(branches);
        assertTrue(texts, texts.contains("Al Khuwair") && texts.contains("Ruwi"));

        // The branch is picked by its address line and opens its own menu with restaurantId "3",
        // where Pizzas holds Margherita.
        tap(branches, "Way 3021, Al Khuwair");
        Activity branch = AppRun.follow(branches);
        assertTrue(branch instanceof RestaurantDetailActivity);
        assertEquals("3", ((RestaurantDetailActivity) branch).restaurantId);
        tap(branch, "Pizzas");
        assertNotNull(find(branch.getWindow().getDecorView(), "Margherita"));
    }

    @Test
    public void restaurantsAndDishesAreFoundBySearch() throws Exception {
        // A dish word typed in the restaurants' search finds the restaurant serving it. Tapping
        // Kunafa opens the menu with restaurantId "5".
        SearchRestaurantResultActivity search = searchFor("kunafa");
        tap(search, "Kunafa");
        Activity sweets = AppRun.follow(search);
        assertTrue(AppRun.describe(sweets), sweets instanceof RestaurantDetailActivity);
        assertEquals("5", ((RestaurantDetailActivity) sweets).restaurantId);

        // a restaurant's own dishes are searched on its menu
        RestaurantDetailActivity grill = ruwiGrill();
        // The menu's search icon opens SearchingItemActivity; after typing hum and settling,
        // Hummus must match and Laban must not.
        AppRun.click(grill.imageViewSearch);
        SearchingItemActivity dishes = (SearchingItemActivity) AppRun.follow(grill);
        ((EditText) dishes.findViewById(R.id.edtTextSearch)).setText("hum");
        AppRun.settle();
        String texts = AppRun.describe(dishes);
        assertTrue(texts, texts.contains("Hummus"));
        assertFalse(texts, texts.contains("Laban"));
    }

    @Test
    public void aWordTypedIsSearchedByTheKeyboardsSearchKey() throws Exception {
        SearchRestaurantResultActivity search = searchFor("kunafa");
        ((EditText) search.findViewById(R.id.edtTxtSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = AppRun.follow(search);
        assertTrue(AppRun.describe(results), results instanceof DetailListActivity);
        assertEquals("kunafa", results.getIntent().getStringExtra("keyboardsearch"));
        assertEquals("kunafa", ((DetailListActivity) results).txtCategoryTitle.getText().toString());
    }

    /** Opens the restaurants' search from the home at Al Khuwair and types word into it. */
    private static SearchRestaurantResultActivity searchFor(String word) throws Exception {
        // The restaurants search opens from the second child of the fragment's home_linear row.
        // The word is typed and settled, and the caller decides what to tap or press next.
        HomeActivity home = openRestaurants("Al Khuwair");
        RestaurantsListFragmentNew fragment = (RestaurantsListFragmentNew) home.getCurrentFragment();
        AppRun.click(fragment.home_linear.getChildAt(1));
        SearchRestaurantResultActivity search = (SearchRestaurantResultActivity) AppRun.follow(home);
        ((EditText) search.findViewById(R.id.edtTxtSearch)).setText(word);
        AppRun.settle();
        return search;
    }

    @Test
    public void aCartLeftWaitingIsRemindedAsTheServerSetIt() throws Exception {
        RestaurantDetailActivity grill = ruwiGrill();
        tap(grill, "Grills");
        tapIn(grill, "Hummus", R.id.txtViewAdd);

        // The next scheduled alarm must fall about one hour from now, within a minute either way.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) grill.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        assertNotNull(reminder);
        assertEquals(60 * 60 * 1000, reminder.triggerAtTime - System.currentTimeMillis(), 60 * 1000);

        // the alarm goes off
        new CartAlarmReceiver().onReceive(grill, new Intent(grill, CartAlarmReceiver.class));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Your cart is waiting", shadowOf(posted.get(0)).getContentTitle().toString());
    }

    /**
     * Ruwi Grill's menu, opened from the home's banner.
     */
    static RestaurantDetailActivity ruwiGrill() throws Exception {
        // Goes through openRestaurants at Al Khuwair on each call, so every test using it starts
        // from the restaurants home rather than a screen left open before.
        HomeActivity home = openRestaurants("Al Khuwair");
        tap(home, "Ruwi Grill");
        return (RestaurantDetailActivity) AppRun.follow(home);
    }
}
