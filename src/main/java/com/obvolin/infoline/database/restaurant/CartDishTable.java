/*
 * Keeps a restaurant cart in a SQLite table named cart_dish, one row per dish or per
 * dish-and-customisation combination, with unit price, quantity and line total stored side by
 * side. Writer methods take a menu or checkout dish bean and work out the unit price, adding the
 * option cost that the customisation value table sums and applying any discount. They multiply
 * that price by a quantity and insert or update a row. Reader methods turn rows back into
 * CartDishBean objects, count rows, or sum quantities or line totals per restaurant or for the
 * whole cart. Rows are matched by rest_id and dish_id, plus customisation_ids when the dish is
 * customised, and the two-argument constructor makes sure the table exists before any of this
 * runs.
 */
package com.obvolin.infoline.database.restaurant;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishBean;
import com.obvolin.infoline.models.restaurant.resto_block.CheckOutUpdatedBean;

import java.util.ArrayList;
import java.util.List;

public class CartDishTable {
    /**
     * Open database handle that every query and write in this class runs on; it stays null after
     * the no-argument constructor.
     */
    public SQLiteDatabase database;
    /**
     * Used only to reach the DatabaseHandler singleton, from which the customisation value table
     * and the shared instance of this table are read.
     */
    public Context context;

    /**
     * Stores both handles and runs the CREATE statement straight away, so rows can be written as
     * soon as the object exists.
     */
    public CartDishTable(SQLiteDatabase database, Context context) {
        this.database = database;
        this.context = context;
        createTable(database);
    }

    /**
     * Creates cart_dish only if it is missing, so running this on every construction keeps
     * existing cart rows. SQLite ignores the sizes in DOUBLE (5, 3) and gives those columns REAL
     * affinity, while the VARCHAR columns get TEXT affinity. Numbers put into qty, veg, discount
     * or customisation are therefore stored as text, which is why the readers take them with
     * getString and Integer.parseInt.
     */
    public void createTable(SQLiteDatabase database) {
        String CREATE_CART_DISH_TABLE = "CREATE TABLE IF NOT EXISTS cart_dish(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "rest_id VARCHAR ," +
                "dish_name VARCHAR ," +
                "dish_image VARCHAR ," +
                "veg VARCHAR ," +
                "price DOUBLE (5, 3) ," +
                "discount VARCHAR ," +
                "discounted_price DOUBLE (5, 3) ," +
                "qty VARCHAR ," +
                "dish_id VARCHAR ," +
                "dish_subtitle VARCHAR ," +
                "customisation VARCHAR ," +
                "customisation_ids VARCHAR ," +
                "customisation_final_ids VARCHAR ," +
                "dish_status VARCHAR ," +
                "updated_price DOUBLE (5, 3) ," +
                "total_price DOUBLE (5, 3))";
        database.execSQL(CREATE_CART_DISH_TABLE);
    }

    /**
     * Inserts a new cart row for a menu dish without looking for an existing one, so calling it
     * twice for the same dish and combination leaves two rows that later counts and sums both see.
     * The quantity is read from getSortIndex and the line total is the unit price times that
     * quantity.
     */
    public void insertDish(String restId, RestaurantDetailBean.Dish detailBean) {
        ContentValues dishValues = new ContentValues();
        dishValues.put("rest_id", restId);
        dishValues.put("dish_name", detailBean.getName());
        dishValues.put("dish_image", detailBean.getImage());
        dishValues.put("veg", detailBean.getVegStatus());
        dishValues.put("price", detailBean.getBasePrice());
        dishValues.put("discount", detailBean.getDiscountStatus());
        dishValues.put("discounted_price", detailBean.getDiscountedPrice());
        dishValues.put("dish_id", detailBean.getItemId());
        dishValues.put("dish_subtitle", detailBean.getSubtitle());
        dishValues.put("customisation", detailBean.getCustomiseStatus());
        dishValues.put("dish_status", detailBean.getDishStatus());
        double price = 0, total;
        // Customisation flag 1 selects the customised path, where the stored unit price adds the
        // summed price of the chosen options to the dish price.
        if (detailBean.getCustomiseStatus() == 1) {
            dishValues.put("customisation_ids", detailBean.getExtraDetail() != null ? detailBean.getExtraDetail() : "");
            dishValues.put("customisation_final_ids", detailBean.getExtraInfo() != null ? detailBean.getExtraInfo() : "");
            // Sums the option prices held for this restaurant, dish and combination in the
            // customisation value table; those option rows have to be there already for their cost
            // to be counted in the unit price.
            double customPrice = DatabaseHandler.getInstance(context).cartCustomizationValueTable.getTotalPrice(restId, "" + detailBean.getItemId(), detailBean.getExtraDetail());
            // Example: options summing to 40 with discount flag 1 and discounted price 180 give a
            // unit price of 220; with a quantity of 2 the line total becomes 440.
            if (detailBean.getDiscountStatus() == 1) {
                price = customPrice + detailBean.getDiscountedPrice();
            } else {
                price = customPrice + detailBean.getBasePrice();
            }
            dishValues.put("updated_price", price);
            dishValues.put("qty", detailBean.getSortIndex());
        } else {
            // Without customisation the unit price is the discounted price when the discount flag
            // is 1 and the base price otherwise.
            if (detailBean.getDiscountStatus() == 1) {
                price = detailBean.getDiscountedPrice();
            } else {
                price = detailBean.getBasePrice();
            }
            dishValues.put("updated_price", price);
            dishValues.put("qty", detailBean.getSortIndex());
            // no combination: the menu finds the plain dish's row by the empty one
            dishValues.put("customisation_ids", "");
        }
        total = price * detailBean.getSortIndex();
        dishValues.put("total_price", total);

        database.insert("cart_dish", null, dishValues);
    }

    /**
     * Updates the existing cart row or rows for a menu dish in place, rewriting every descriptive
     * column as well as price, quantity and total. For a customised dish only rows with the same
     * combination text match; otherwise every row of that dish in the restaurant matches, whatever
     * its customisation_ids. Nothing is inserted when no row matches.
     */
    public void adjustDishQuantity(String restId, RestaurantDetailBean.Dish detailBean) {
        ContentValues dishValues = new ContentValues();
        String selection, args[];
        if (detailBean.getCustomiseStatus() == 1) {
            selection = "rest_id = ? AND dish_id = ? AND customisation_ids = ?";
            args = new String[]{restId, "" + detailBean.getItemId(), detailBean.getExtraDetail()};
        } else {
            selection = "rest_id = ? AND dish_id = ?";
            args = new String[]{restId, "" + detailBean.getItemId()};
        }

        dishValues.put("rest_id", restId);
        dishValues.put("dish_name", detailBean.getName());
        dishValues.put("dish_image", detailBean.getImage());
        dishValues.put("veg", detailBean.getVegStatus());
        dishValues.put("price", detailBean.getBasePrice());
        dishValues.put("discount", detailBean.getDiscountStatus());
        dishValues.put("discounted_price", detailBean.getDiscountedPrice());
        dishValues.put("dish_id", detailBean.getItemId());
        dishValues.put("dish_subtitle", detailBean.getSubtitle());
        dishValues.put("customisation", detailBean.getCustomiseStatus());
        dishValues.put("dish_status", detailBean.getDishStatus());
        int previousQty;
        double total, finalQty;
        double price = 0;
        if (detailBean.getCustomiseStatus() == 1) {
            dishValues.put("customisation_ids", detailBean.getExtraDetail() != null ? detailBean.getExtraDetail() : "");
            dishValues.put("customisation_final_ids", detailBean.getExtraInfo() != null ? detailBean.getExtraInfo() : "");

            // A quantity below the stored one means one item was removed, otherwise one was added
            previousQty = DatabaseHandler.getInstance(context).cartDishTable.sumQuantityCustomised(restId, "" + detailBean.getItemId(), detailBean.getExtraDetail());
            // Example: a stored quantity of 3 with getSortIndex 2 gives 2, while getSortIndex 3 or
            // 5 gives 4, so the quantity moves by one step per call whatever figure is requested.
            if (detailBean.getSortIndex() < previousQty) {
                finalQty = previousQty - 1;
            } else {
                finalQty = previousQty + 1;
            }

            double customPrice = DatabaseHandler.getInstance(context).cartCustomizationValueTable.getTotalPrice(restId, "" + detailBean.getItemId(), detailBean.getExtraDetail());
            // Here the discount comes from getDiscountPercent applied to base price plus option
            // cost, not from getDiscountedPrice; options 40, base 200 and percent "10" give 240 -
            // 24 = 216. The percent text must parse as a double or parseDouble throws.
            if (detailBean.getDiscountStatus() == 1) {
                price = customPrice + detailBean.getBasePrice();
                price = price - (Double.parseDouble(detailBean.getDiscountPercent()) * price / 100);
            } else {
                price = customPrice + detailBean.getBasePrice();
            }

            dishValues.put("updated_price", price);
            // finalQty is a double, so the cast stores an integer quantity while the total below
            // still multiplies in floating point.
            dishValues.put("qty", (int) finalQty);
        } else {
            if (detailBean.getDiscountStatus() == 1) {
                price = detailBean.getDiscountedPrice();
            } else {
                price = detailBean.getBasePrice();
            }
            // Non-customised dishes take the requested quantity directly from getSortIndex, with
            // no one-step limit.
            finalQty = detailBean.getSortIndex();
            dishValues.put("updated_price", price);
            dishValues.put("qty", (int) finalQty);
        }
        // Line total for either path, e.g. a unit price of 216 at quantity 2 gives 432.
        total = price * finalQty;
        dishValues.put("total_price", total);

        database.update("cart_dish", dishValues, selection, args);
    }

    /**
     * Overwrites the matching rows with the bean's data, selecting them the same way as
     * adjustDishQuantity. The quantity comes straight from getSortIndex, and a customised unit
     * price is option cost plus the discounted or base price, as in insertDish. Nothing is
     * inserted when no row matches.
     */
    public void replaceDish(String restId, RestaurantDetailBean.Dish detailBean) {
        ContentValues dishValues = new ContentValues();
        String selection, args[];
        if (detailBean.getCustomiseStatus() == 1) {
            selection = "rest_id = ? AND dish_id = ? AND customisation_ids = ?";
            args = new String[]{restId, "" + detailBean.getItemId(), detailBean.getExtraDetail()};
        } else {
            selection = "rest_id = ? AND dish_id = ?";
            args = new String[]{restId, "" + detailBean.getItemId()};
        }

        dishValues.put("rest_id", restId);
        dishValues.put("dish_name", detailBean.getName());
        dishValues.put("dish_image", detailBean.getImage());
        dishValues.put("veg", detailBean.getVegStatus());
        dishValues.put("price", detailBean.getBasePrice());
        dishValues.put("discount", detailBean.getDiscountStatus());
        dishValues.put("discounted_price", detailBean.getDiscountedPrice());
        dishValues.put("dish_id", detailBean.getItemId());
        dishValues.put("dish_subtitle", detailBean.getSubtitle());
        dishValues.put("customisation", detailBean.getCustomiseStatus());
        dishValues.put("dish_status", detailBean.getDishStatus());
        double price, total;
        if (detailBean.getCustomiseStatus() == 1) {
            dishValues.put("customisation_ids", detailBean.getExtraDetail() != null ? detailBean.getExtraDetail() : "");
            dishValues.put("customisation_final_ids", detailBean.getExtraDetail() != null ? detailBean.getExtraInfo() : "");
            double customPrice = DatabaseHandler.getInstance(context).cartCustomizationValueTable.getTotalPrice(restId, "" + detailBean.getItemId(), detailBean.getExtraDetail());
            if (detailBean.getDiscountStatus() == 1) {
                price = customPrice + detailBean.getDiscountedPrice();
            } else {
                price = customPrice + detailBean.getBasePrice();
            }
            dishValues.put("updated_price", price);
            dishValues.put("qty", detailBean.getSortIndex());
        } else {
            if (detailBean.getDiscountStatus() == 1) {
                price = detailBean.getDiscountedPrice();
            } else {
                price = detailBean.getBasePrice();
            }
            dishValues.put("updated_price", price);
            dishValues.put("qty", detailBean.getSortIndex());
        }
        // A getSortIndex of 0 stores a zero quantity and total rather than removing the row;
        // deleteDish and deleteCustomisedDish are the methods that remove rows.
        total = price * detailBean.getSortIndex();
        dishValues.put("total_price", total);

        database.update("cart_dish", dishValues, selection, args);
    }

    /**
     * Inserts a new row like insertDish, but for a customised dish sets its quantity to what rows
     * of the same combination already hold plus one, and applies the discount as a percentage as
     * adjustDishQuantity does. With no earlier row the sum is 0 and the new row gets quantity 1;
     * with an earlier row of quantity 2 the new row gets 3 and the earlier row is left as it is.
     */
    public void addDish(String restId, RestaurantDetailBean.Dish detailBean) {
        ContentValues dishValues = new ContentValues();
        dishValues.put("rest_id", restId);
        dishValues.put("dish_name", detailBean.getName());
        dishValues.put("dish_image", detailBean.getImage());
        dishValues.put("veg", detailBean.getVegStatus());
        dishValues.put("price", detailBean.getBasePrice());
        dishValues.put("discount", detailBean.getDiscountStatus());
        dishValues.put("discounted_price", detailBean.getDiscountedPrice());
        dishValues.put("dish_id", detailBean.getItemId());
        dishValues.put("dish_subtitle", detailBean.getSubtitle());
        dishValues.put("customisation", detailBean.getCustomiseStatus());
        dishValues.put("dish_status", detailBean.getDishStatus());
        double price = 0, total;
        double finalQty;
        if (detailBean.getCustomiseStatus() == 1) {
            dishValues.put("customisation_ids", detailBean.getExtraDetail() != null ? detailBean.getExtraDetail() : "");
            dishValues.put("customisation_final_ids", detailBean.getExtraInfo() != null ? detailBean.getExtraInfo() : "");

            // sumQuantityCustomised turns a null or empty combination into "" before matching.
            int previousQty = DatabaseHandler.getInstance(context).cartDishTable.sumQuantityCustomised(restId, "" + detailBean.getItemId(), detailBean.getExtraDetail());
            finalQty = previousQty + 1;

            double customPrice = DatabaseHandler.getInstance(context).cartCustomizationValueTable.getTotalPrice(restId, "" + detailBean.getItemId(), detailBean.getExtraDetail());
            if (detailBean.getDiscountStatus() == 1) {
                price = customPrice + detailBean.getBasePrice();
                price = price - (Double.parseDouble(detailBean.getDiscountPercent()) * price / 100);
            } else {
                price = customPrice + detailBean.getBasePrice();
            }

            dishValues.put("updated_price", price);
            dishValues.put("qty", (int) finalQty);
        } else {
            if (detailBean.getDiscountStatus() == 1) {
                price = detailBean.getDiscountedPrice();
            } else {
                price = detailBean.getBasePrice();
            }
            // Non-customised rows take getSortIndex as their quantity, as in insertDish.
            finalQty = detailBean.getSortIndex();
            dishValues.put("updated_price", price);
            dishValues.put("qty", (int) finalQty);
        }
        total = price * finalQty;
        dishValues.put("total_price", total);

        database.insert("cart_dish", null, dishValues);
    }

    /**
     * Leaves database and context null and creates no table, so the query and write methods need
     * an instance built with the two-argument constructor.
     */
    public CartDishTable() {
    }

    /**
     * Returns the number of cart rows and the summed total price of the whole cart.
     */
    public String[] getCartSummary() {
        String query = "SELECT  * FROM cart_dish";
        Cursor cursor = database.rawQuery(query, null);
        int index = cursor.getColumnIndex("total_price");
        cursor.moveToFirst();
        double totalPrice = 0;
        String[] summary = new String[2];
        // summary[0] counts rows, not quantities, so a row of quantity 3 counts once. Both entries
        // are text: an empty table gives "0" and "0.0", and two rows with totals 440 and 216 give
        // "2" and "656.0".
        summary[0] = String.valueOf(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                totalPrice = totalPrice + cursor.getDouble(index);
            } while (cursor.moveToNext());
        }
        summary[1] = String.valueOf(totalPrice);
        cursor.close();

        return summary;
    }

    /**
     * Adds the stored total_price of every row for one restaurant, using the totals written at the
     * last price or quantity change rather than recomputing them; the result is 0 when the
     * restaurant has no rows.
     */
    public double getTotalPrice(String restId) {
        String query = "SELECT  * FROM cart_dish WHERE rest_id=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(restId)});
        int index = cursor.getColumnIndex("total_price");
        cursor.moveToFirst();
        double totalPrice = 0;
        if (cursor.moveToFirst()) {
            do {
                totalPrice = totalPrice + cursor.getDouble(index);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return totalPrice;
    }

    /**
     * Changes only qty and total_price of an existing row, using a CartDishBean as filled by
     * getDishes or findDish: customisationId carries the rest_id, name the dish_id, remarks the
     * customisation_ids and position the new quantity. The enabled flag, set from customisation
     * status 1, adds the combination text to the match.
     */
    public void updateQuantity(CartDishBean detailBean) {
        ContentValues dishValues = new ContentValues();
        String selection, args[];
        if (detailBean.isEnabled()) {
            selection = "rest_id = ? AND dish_id = ? AND customisation_ids = ?";
            args = new String[]{detailBean.getCustomisationId(), detailBean.getName(), detailBean.getRemarks()};
        } else {
            selection = "rest_id = ? AND dish_id = ?";
            args = new String[]{detailBean.getCustomisationId(), detailBean.getName()};
        }
        dishValues.put("qty", detailBean.getPosition());
        // The bean's price holds the stored updated_price text, so the new total is that unit
        // price times the new quantity; "216.0" at 3 gives 648.0. The price text must parse as a
        // double.
        dishValues.put("total_price", Double.parseDouble(detailBean.getPrice()) * detailBean.getPosition());

        database.update("cart_dish", dishValues, selection, args);
    }

    /**
     * Reads every row of one restaurant into its own CartDishBean, in the order SQLite returns
     * them, and returns an empty list when the restaurant has none.
     */
    public List<CartDishBean> getDishes(String restId) {
        List<CartDishBean> cartDishBeenList = new ArrayList<>();
        String query = "SELECT  * FROM cart_dish WHERE rest_id=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(restId)});
        int restId_id = cursor.getColumnIndex("rest_id");
        // The bean's name holds the dish id and its dishId the dish's name, as its readers use them.
        int name_id = cursor.getColumnIndex("dish_id");
        int dishId_id = cursor.getColumnIndex("dish_name");
        int image_id = cursor.getColumnIndex("dish_image");
        int subTitle_id = cursor.getColumnIndex("dish_subtitle");
        int veg_id = cursor.getColumnIndex("veg");
        int price_id = cursor.getColumnIndex("price");
        int discount_id = cursor.getColumnIndex("discount");
        int discountedPrice_id = cursor.getColumnIndex("discounted_price");
        int quantity_id = cursor.getColumnIndex("qty");
        int customisationStatus_id = cursor.getColumnIndex("customisation");
        int updatedPrice_id = cursor.getColumnIndex("updated_price");
        int totalPrice_id = cursor.getColumnIndex("total_price");
        int customisationIds_id = cursor.getColumnIndex("customisation_ids");
        int customisationFinalIds_id = cursor.getColumnIndex("customisation_final_ids");
        int dishStatus_id = cursor.getColumnIndex("dish_status");

        if (cursor.moveToFirst()) {
            do {
                CartDishBean cartDishBean = new CartDishBean();
                // Columns go into bean fields by a fixed mapping that writers such as
                // updateQuantity rely on: rest_id into customisationId, dish_image into
                // description, dish_subtitle into imageUrl, price into variant, discounted_price
                // into note, qty into position, updated_price into price, total_price into
                // category, customisation_ids into remarks, customisation_final_ids into extras
                // and dish_status into quantity.
                cartDishBean.setCustomisationId(cursor.getString(restId_id));
                cartDishBean.setName(cursor.getString(name_id));
                cartDishBean.setDishId(cursor.getString(dishId_id));
                cartDishBean.setDescription(cursor.getString(image_id));
                cartDishBean.setImageUrl(cursor.getString(subTitle_id));
                // veg, discount and customisation must hold integer text; each flag is true only
                // for 1, and a null or non-numeric value makes parseInt throw.
                cartDishBean.setSelected(Integer.parseInt(cursor.getString(veg_id)) == 1);
                cartDishBean.setVariant(cursor.getString(price_id));
                cartDishBean.setChecked(Integer.parseInt(cursor.getString(discount_id)) == 1);
                cartDishBean.setNote(cursor.getString(discountedPrice_id));
                cartDishBean.setEnabled(Integer.parseInt(cursor.getString(customisationStatus_id)) == 1);
                // qty must likewise be integer text, as every writer stores it.
                cartDishBean.setPosition(Integer.parseInt(cursor.getString(quantity_id)));
                cartDishBean.setPrice(cursor.getString(updatedPrice_id));
                cartDishBean.setCategory(cursor.getString(totalPrice_id));
                cartDishBean.setRemarks(cursor.getString(customisationIds_id));
                cartDishBean.setExtras(cursor.getString(customisationFinalIds_id));
                cartDishBean.setQuantity(cursor.getString(dishStatus_id));

                cartDishBeenList.add(cartDishBean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cartDishBeenList;
    }

    /**
     * Counts rows for the dish across all its combinations, not the quantities in them, so two
     * combinations with quantity 5 each still give 2; sumQuantityByDish returns the summed
     * quantity instead.
     */
    public int countByDish(String restId, String dishId) {
        String query = "SELECT  * FROM cart_dish WHERE rest_id=? AND dish_id=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(restId), String.valueOf(dishId)});
        cursor.moveToFirst();
        int itemCount = cursor.getCount();
        cursor.close();
        return itemCount;
    }

    /**
     * Runs the same query as countByDish and returns the same figure: the number of rows for the
     * dish in the restaurant.
     */
    public int countDishEntries(String restId, String dishId) {
        String query = "SELECT * FROM cart_dish WHERE rest_id=? AND dish_id=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(restId), String.valueOf(dishId)});
        cursor.moveToFirst();
        int itemCount = cursor.getCount();
        cursor.close();
        return itemCount;
    }

    /**
     * Refreshes the price columns of an existing row from checkout data while keeping its
     * quantity. The row is read first through findDish, and the new total is the recomputed unit
     * price times that stored quantity. The descriptive columns and qty are not touched.
     */
    public void updateDishFromCheckout(String restId, CheckOutUpdatedBean.Dish detailBean) {
        ContentValues dishValues = new ContentValues();
        String selection, args[];
        CartDishBean cartDishBean;
        if (detailBean.getCustomiseStatus() == 1) {
            selection = "rest_id = ? AND dish_id = ? AND customisation_ids = ?";
            args = new String[]{restId, detailBean.getDishId(), detailBean.getExtraNote()};
            // The lookup uses the same match as the update, so the quantity read belongs to the
            // row being rewritten; when several rows match, findDish returns the last one's
            // quantity and all of them get the same total.
            cartDishBean = findDish(restId, detailBean.getDishId(), detailBean.getExtraNote(), true);
        } else {
            selection = "rest_id = ? AND dish_id = ?";
            args = new String[]{restId, detailBean.getDishId()};
            cartDishBean = findDish(restId, detailBean.getDishId(), "", false);
        }

        // getBasePrice is text here, since it is passed to parseDouble below; SQLite stores
        // numeric text in the REAL price column as a number.
        dishValues.put("price", detailBean.getBasePrice());
        dishValues.put("discounted_price", detailBean.getDiscountedPrice());
        dishValues.put("discount", detailBean.getDiscountStatus());
        double price = 0, total;

        if (detailBean.getCustomiseStatus() == 1) {
            double customPrice = DatabaseHandler.getInstance(context).cartCustomizationValueTable.getTotalPrice(restId, detailBean.getDishId(), detailBean.getExtraNote());
            // Customised checkout dishes take the percentage discount from base price plus option
            // cost, so base "200", options 40 and percent "10" give 216.
            if (detailBean.getDiscountStatus() == 1) {
                price = customPrice + Double.parseDouble(detailBean.getBasePrice());
                price = price - (Double.parseDouble(detailBean.getDiscountPercent()) * price / 100);
            } else {
                price = customPrice + Double.parseDouble(detailBean.getBasePrice() + "");
            }
        } else {
            if (detailBean.getDiscountStatus() == 1) {
                // Appending "" lets parseDouble read the discounted price whatever its type, but
                // its text must still be a number.
                price = Double.parseDouble(detailBean.getDiscountedPrice() + "");
            } else {
                price = Double.parseDouble(detailBean.getBasePrice() + "");
            }
        }

        dishValues.put("updated_price", price);
        // If no row matched, findDish returns an unfilled bean and the update below matches no row
        // either, so nothing changes.
        total = price * cartDishBean.getPosition();
        dishValues.put("total_price", total);

        database.update("cart_dish", dishValues, selection, args);
    }

    /**
     * Counts rows for one exact combination. The arguments pass through String.valueOf, so a null
     * remarks becomes the text "null" and matches only rows holding that text.
     */
    public int countCustomised(String restId, String dishId, String remarks) {
        String query = "SELECT  * FROM cart_dish WHERE rest_id=? AND dish_id=? AND customisation_ids=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(restId), String.valueOf(dishId), String.valueOf(remarks)});
        cursor.moveToFirst();
        int itemCount = cursor.getCount();
        cursor.close();
        return itemCount;
    }

    /**
     * Number of rows, not quantities, for one restaurant; 0 means that restaurant has nothing in
     * the cart.
     */
    public int countByRestaurant(String restId) {
        String query = "SELECT  * FROM cart_dish WHERE rest_id=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(restId)});
        cursor.moveToFirst();
        int itemCount = cursor.getCount();
        cursor.close();
        return itemCount;
    }

    /**
     * Loads a matching row into a CartDishBean with the same field mapping as getDishes.
     * isCustomised adds the combination text to the match, and customId is ignored otherwise. When
     * no row matches, the new bean comes back with no field set.
     */
    public final CartDishBean findDish(String restId, String dishId, String customId, boolean isCustomised) {
        CartDishBean cartDishBean = new CartDishBean();
        String query;
        String[] args;
        if (isCustomised) {
            query = "SELECT  * FROM cart_dish WHERE rest_id=? AND dish_id=? AND customisation_ids=?";
            args = new String[]{String.valueOf(restId), String.valueOf(dishId), String.valueOf(customId)};
        } else {
            query = "SELECT  * FROM cart_dish WHERE rest_id=? AND dish_id=?";
            args = new String[]{String.valueOf(restId), String.valueOf(dishId)};
        }
        Cursor cursor = database.rawQuery(query, args);
        int restId_id = cursor.getColumnIndex("rest_id");
        // The bean's name holds the dish id and its dishId the dish's name, as its readers use them.
        int name_id = cursor.getColumnIndex("dish_id");
        int dishId_id = cursor.getColumnIndex("dish_name");
        int image_id = cursor.getColumnIndex("dish_image");
        int subTitle_id = cursor.getColumnIndex("dish_subtitle");
        int veg_id = cursor.getColumnIndex("veg");
        int price_id = cursor.getColumnIndex("price");
        int discount_id = cursor.getColumnIndex("discount");
        int discountedPrice_id = cursor.getColumnIndex("discounted_price");
        int quantity_id = cursor.getColumnIndex("qty");
        int customisationStatus_id = cursor.getColumnIndex("customisation");
        int updatedPrice_id = cursor.getColumnIndex("updated_price");
        int totalPrice_id = cursor.getColumnIndex("total_price");
        int customisationIds_id = cursor.getColumnIndex("customisation_ids");
        int customisationFinalIds_id = cursor.getColumnIndex("customisation_final_ids");
        int dishStatus_id = cursor.getColumnIndex("dish_status");

        // When several rows match, the last one wins
        if (cursor.moveToFirst()) {
            do {
                cartDishBean.setCustomisationId(cursor.getString(restId_id));
                cartDishBean.setName(cursor.getString(name_id));
                cartDishBean.setDishId(cursor.getString(dishId_id));
                cartDishBean.setDescription(cursor.getString(image_id));
                cartDishBean.setImageUrl(cursor.getString(subTitle_id));
                cartDishBean.setSelected(Integer.parseInt(cursor.getString(veg_id)) == 1);
                cartDishBean.setVariant(cursor.getString(price_id));
                cartDishBean.setChecked(Integer.parseInt(cursor.getString(discount_id)) == 1);
                cartDishBean.setNote(cursor.getString(discountedPrice_id));
                cartDishBean.setEnabled(Integer.parseInt(cursor.getString(customisationStatus_id)) == 1);
                cartDishBean.setPosition(Integer.parseInt(cursor.getString(quantity_id)));
                cartDishBean.setPrice(cursor.getString(updatedPrice_id));
                cartDishBean.setCategory(cursor.getString(totalPrice_id));
                cartDishBean.setRemarks(cursor.getString(customisationIds_id));
                cartDishBean.setExtras(cursor.getString(customisationFinalIds_id));
                cartDishBean.setQuantity(cursor.getString(dishStatus_id));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cartDishBean;
    }

    /**
     * Sums qty over the rows of one exact combination. A null or empty customText is replaced by
     * "", so plain dishes written with an empty customisation_ids are found, while rows holding
     * NULL there never satisfy the "=" test.
     */
    public int sumQuantityCustomised(String restId, String dishId, String customText) {
        // The replacement also keeps null out of the bind arguments, where a null value would make
        // rawQuery throw.
        if (TextUtils.isEmpty(customText)) {
            customText = "";
        }

        String query = "SELECT * FROM cart_dish WHERE rest_id=? AND dish_id=? AND customisation_ids=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(restId), String.valueOf(dishId), customText});
        int index = cursor.getColumnIndex("qty");
        int sum = 0;

        if (cursor.moveToFirst()) {
            do {
                // qty is stored as text, so each value is parsed; rows holding "2" and "3" sum to
                // 5.
                sum = sum + Integer.parseInt(cursor.getString(index));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sum;
    }

    /**
     * Sums qty over every row of the dish in the restaurant, all combinations included; the result
     * is 0 when the dish is not in the cart.
     */
    public int sumQuantityByDish(String restId, String dishId) {
        String query = "SELECT * FROM cart_dish WHERE rest_id=? AND dish_id=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(restId), String.valueOf(dishId)});
        int index = cursor.getColumnIndex("qty");
        int sum = 0;

        if (cursor.moveToFirst()) {
            do {
                sum = sum + Integer.parseInt(cursor.getString(index));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sum;
    }

    /**
     * Same rows and field mapping as getDishes, but each bean also gets its count set to the given
     * sectionPosition, so every item in the list carries the same section value.
     */
    public List<CartDishBean> getDishesWithType(String restId, int sectionPosition) {
        List<CartDishBean> cartDishBeenList = new ArrayList<>();
        String query = "SELECT  * FROM cart_dish WHERE rest_id=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(restId)});
        int restId_id = cursor.getColumnIndex("rest_id");
        // The bean's name holds the dish id and its dishId the dish's name, as its readers use them.
        int name_id = cursor.getColumnIndex("dish_id");
        int dishId_id = cursor.getColumnIndex("dish_name");
        int image_id = cursor.getColumnIndex("dish_image");
        int subTitle_id = cursor.getColumnIndex("dish_subtitle");
        int veg_id = cursor.getColumnIndex("veg");
        int price_id = cursor.getColumnIndex("price");
        int discount_id = cursor.getColumnIndex("discount");
        int discountedPrice_id = cursor.getColumnIndex("discounted_price");
        int quantity_id = cursor.getColumnIndex("qty");
        int customisationStatus_id = cursor.getColumnIndex("customisation");
        int updatedPrice_id = cursor.getColumnIndex("updated_price");
        int totalPrice_id = cursor.getColumnIndex("total_price");
        int customisationIds_id = cursor.getColumnIndex("customisation_ids");
        int customisationFinalIds_id = cursor.getColumnIndex("customisation_final_ids");
        int dishStatus_id = cursor.getColumnIndex("dish_status");

        if (cursor.moveToFirst()) {
            do {
                CartDishBean cartDishBean = new CartDishBean();
                cartDishBean.setCustomisationId(cursor.getString(restId_id));
                cartDishBean.setName(cursor.getString(name_id));
                cartDishBean.setDishId(cursor.getString(dishId_id));
                cartDishBean.setDescription(cursor.getString(image_id));
                cartDishBean.setImageUrl(cursor.getString(subTitle_id));
                cartDishBean.setSelected(Integer.parseInt(cursor.getString(veg_id)) == 1);
                cartDishBean.setVariant(cursor.getString(price_id));
                cartDishBean.setChecked(Integer.parseInt(cursor.getString(discount_id)) == 1);
                cartDishBean.setNote(cursor.getString(discountedPrice_id));
                cartDishBean.setEnabled(Integer.parseInt(cursor.getString(customisationStatus_id)) == 1);
                cartDishBean.setPosition(Integer.parseInt(cursor.getString(quantity_id)));
                cartDishBean.setPrice(cursor.getString(updatedPrice_id));
                cartDishBean.setCategory(cursor.getString(totalPrice_id));
                cartDishBean.setRemarks(cursor.getString(customisationIds_id));
                cartDishBean.setExtras(cursor.getString(customisationFinalIds_id));
                // The count comes from the caller's argument, not from anything read from the row.
                cartDishBean.setCount(sectionPosition);
                cartDishBean.setQuantity(cursor.getString(dishStatus_id));

                cartDishBeenList.add(cartDishBean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cartDishBeenList;
    }

    /**
     * Removes every row of the dish in the restaurant, all combinations included;
     * deleteCustomisedDish drops a single combination instead.
     */
    public void deleteDish(String restId, String dishId) {
        String selection = "rest_id=? AND dish_id=?";
        String[] args = new String[]{restId, dishId};
        database.delete("cart_dish", selection, args);
    }

    /**
     * Removes only the rows whose combination text equals customText exactly.
     */
    public void deleteCustomisedDish(String restId, String dishId, String customText) {
        String selection = "rest_id=? AND dish_id=? AND customisation_ids=?";
        String[] args = new String[]{restId, dishId, customText};
        database.delete("cart_dish", selection, args);
    }

    /**
     * Empties the cart for one restaurant and leaves other restaurants' rows in place.
     */
    public void deleteByRestaurant(String restId) {
        String selection = "rest_id=?";
        String[] args = new String[]{restId};
        database.delete("cart_dish", selection, args);
    }

    /**
     * Counts all cart rows across restaurants, the same figure getCartSummary returns as text in
     * summary[0].
     */
    public int countAll() {
        String countQuery = "SELECT  * FROM cart_dish";
        Cursor cursor = database.rawQuery(countQuery, null);
        cursor.moveToFirst();
        int itemCount = cursor.getCount();
        cursor.close();
        return itemCount;
    }
}
