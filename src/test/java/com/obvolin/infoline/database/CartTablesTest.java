/*
 * Robolectric tests of DatabaseHandler's cart tables, run against a fresh handler for each test.
 * Customisation values are inserted under a restaurant and dish, each with a key that a cart dish
 * lists in its extras. Reading the dish back adds the values' prices, times their counts, to its
 * base price. The test also reads the values and one value's summary back, then deletes by
 * restaurant.
 */
package com.obvolin.infoline.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishBean;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishCustomizationBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The cart tables of DatabaseHandler: a dish stored with the customisation values chosen for it,
 * and read back with its price made up of the base price and the values' add-on prices.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTablesTest {

    /**
     * The handler under test, built by setUp for each test.
     */
    private DatabaseHandler db;

    @Before
    public void setUp() {
        // The handler is a singleton; each test's application gets a fresh one.
        DatabaseHandler.instance = null;
        db = DatabaseHandler.getInstance(ApplicationProvider.getApplicationContext());
    }

    /**
     * dish builds a Dish with fixed defaults and only the fields the test varies. qty goes into
     * sortIndex, which comes back as the bean's position, and extras lists the value keys
     * separated by commas.
     */
    private RestaurantDetailBean.Dish dish(int id, String name, double basePrice, int customised, String extras, int qty) {
        RestaurantDetailBean.Dish dish = new RestaurantDetailBean.Dish();
        dish.itemId = id;
        dish.name = name;
        dish.image = "https://img.example/" + id + ".png";
        dish.subtitle = "";
        dish.vegStatus = 1;
        dish.basePrice = basePrice;
        dish.discountStatus = 0;
        dish.discountedPrice = 0.0;
        dish.customiseStatus = customised;
        dish.dishStatus = "1";
        dish.extraDetail = extras;
        dish.extraInfo = "";
        dish.sortIndex = qty;
        return dish;
    }

    @Test
    public void aCustomisedDishIsStoredWithItsValuesAndReadBack() {
        // The last argument "11" is the key that the Pizza's extras and getCustomisationInfo refer
        // to, and "2" is the value's count.
        db.cartCustomizationValueTable.insertValue("3", "21", "40", "501", "0.500", "Cheese",
                "1", "Toppings", "2", "3", "11");
        // This value has an empty count, which comes back as null.
        db.cartCustomizationValueTable.insertValue("3", "22", "40", "502", "1.250", "Large",
                "0", "Size", "", "", "12");
        db.cartDishTable.insertDish("3", dish(40, "Pizza", 4.0, 1, "11,12", 2));
        // An uncustomised dish with null extras is stored next to the customised one in the same
        // restaurant.
        db.cartDishTable.insertDish("3", dish(41, "Water", 0.3, 0, null, 1));

        List<CartDishBean> dishes = db.cartDishTable.getDishes("3");
        assertEquals(2, dishes.size());
        // The dishes come back in the order they were inserted.
        CartDishBean pizza = dishes.get(0);
        // the bean's name carries the dish id, its dishId the dish's name (as PreCheckout and Checkout read them)
        assertEquals("40", pizza.getName());
        assertEquals("Pizza", pizza.getDishId());
        // Position is the quantity 2 that was passed as sortIndex.
        assertEquals(2, pizza.getPosition());
        // 4.000 base + 0.500 x 2 (the value's count) + 1.250
        assertEquals(6.25, Double.parseDouble(pizza.getPrice()), 1e-9);
        assertEquals("11,12", pizza.getRemarks());
        // With no values, the price is just the base price.
        assertEquals(0.3, Double.parseDouble(dishes.get(1).getPrice()), 1e-9);

        List<CartDishCustomizationBean> values =
                db.cartCustomizationValueTable.getCustomizations("3", "40", pizza.getRemarks());
        assertEquals(2, values.size());
        // Prices come back as doubles, so "0.500" reads 0.5.
        assertEquals("21 501 Toppings Cheese 0.5 1 2", describe(values.get(0)));
        assertEquals("22 502 Size Large 1.25 0 null", describe(values.get(1)));
        // The summary for key 11 is the customisation name, the value name with " x " and its
        // count, and the multiselect flag.
        assertArrayEquals(new String[]{"Toppings", "Cheese x 2", "1"},
                db.cartCustomizationValueTable.getCustomisationInfo("3", "40", "11"));

        // Each table is cleared by restaurant with its own call, and both are checked empty.
        db.cartDishTable.deleteByRestaurant("3");
        db.cartCustomizationValueTable.deleteForRestaurant("3");
        assertEquals(0, db.cartDishTable.getDishes("3").size());
        assertEquals(0, db.cartCustomizationValueTable.getValueCountForDish("3", "40"));
    }

    /**
     * describe joins the value's fields with spaces, so a missing count prints as "null".
     */
    private static String describe(CartDishCustomizationBean value) {
        return value.getCustomisationId() + " " + value.getValueId() + " " + value.getCustomisationName() + " "
                + value.getValueName() + " " + value.getValuePrice() + " " + value.getMultiselect() + " "
                + value.getCustValueCount();
    }
}
