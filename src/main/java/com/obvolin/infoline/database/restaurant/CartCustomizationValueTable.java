/*
 * Keeps the chosen customisation values of cart dishes, one row per value, keyed by restaurant id,
 * dish id and an internal value id. insertValue writes a row and updateValuePrice refreshes prices
 * from a checkout bean. The query methods take a comma-separated list of internal value ids and
 * turn it back into a price total, a list of beans or a display summary. The delete methods clear
 * rows for one dish or for a whole restaurant. Every method except createTable uses the database
 * given to the two-argument constructor; the no-argument constructor only serves createTable.
 */
package com.obvolin.infoline.database.restaurant;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obvolin.infoline.models.restaurant.resto_block.CartDishCustomizationBean;
import com.obvolin.infoline.models.restaurant.resto_block.CheckOutUpdatedBean;

import java.util.ArrayList;
import java.util.List;

public class CartCustomizationValueTable {

    public SQLiteDatabase database;
    public Context context;

    public CartCustomizationValueTable() {

    }

    public CartCustomizationValueTable(SQLiteDatabase db, Context appContext) {
        database = db;
        context = appContext;
        createTable(database);
    }

    public void createTable(final SQLiteDatabase db) {
        // SQLite ignores the (5, 3) size on value_price and gives the column REAL affinity, so a
        // numeric-looking text price from insertValue is stored as a number and read back by
        // getDouble. The count and limit columns are plain text, so the readers parse the count
        // themselves.
        String create = "CREATE TABLE IF NOT EXISTS cart_dish_customisation_value(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "rest_id VARCHAR ," +
                "customisation_id VARCHAR ," +
                "dish_id VARCHAR ," +
                "value_id VARCHAR ," +
                "internal_value_id VARCHAR ," +
                "value_price DOUBLE (5, 3) ," +
                "multiselect VARCHAR ," +
                "cust_value_count VARCHAR ," +
                "limit_value VARCHAR ," +
                "customisation_name VARCHAR ," +
                "value_name VARCHAR)";
        db.execSQL(create);
    }

    /**
     * Every argument is a string. An empty limit or count is left out, so that column holds NULL
     * for the row.
     */
    public void insertValue(String restId, String customizationId, String dishId, String valueId, String valuePrice, String valueName, String multiselect, String customizationName, String valueCount, String limitValue, String internalValueId) {
        ContentValues values = new ContentValues();
        values.put("rest_id", restId);
        values.put("customisation_id", customizationId);
        values.put("dish_id", dishId);
        values.put("value_id", valueId);
        values.put("internal_value_id", internalValueId);
        values.put("value_price", valuePrice);
        values.put("value_name", valueName);
        values.put("multiselect", multiselect);
        if (!TextUtils.isEmpty(limitValue))
            values.put("limit_value", limitValue);

        if (!TextUtils.isEmpty(valueCount)) {
            values.put("cust_value_count", valueCount);
        }

        values.put("customisation_name", customizationName);


        database.insert("cart_dish_customisation_value", null, values);

    }

    /**
     * Rows are matched on value_id, not on internal_value_id, so every row of that value for the
     * dish gets the new price, whatever its internal id.
     */
    public void updateValuePrice(String restId, String dishId, CheckOutUpdatedBean.Customised customized) {
        String selection = "rest_id = ? AND dish_id = ? AND " +
                "value_id = ?";
        String[] selectionArgs = {restId, dishId, customized.getValueId()};

        ContentValues values = new ContentValues();
        values.put("value_price", customized.getValuePrice());

        database.update("cart_dish_customisation_value", values, selection, selectionArgs);
    }

    /**
     * Sums price times count over the listed internal ids, using only the first matching row for
     * each id. Example for "a,b": a has price 1.5 and count "2", giving 3.0; b has price 2.0 and a
     * NULL count, whose parse fails and falls back to 1, giving 2.0; the total is 5.0. An empty or
     * null list returns 0.
     */
    public double getTotalPrice(String restId, String dishId, String internalValueIds) {
        double totalPrice = 0;

        if (!TextUtils.isEmpty(internalValueIds)) {
            // Ids are not trimmed, so "a, b" looks up " b" with a leading space.
            String[] valueIds = internalValueIds.split(",");

            for (String valueId : valueIds) {
                String query = "SELECT * FROM cart_dish_customisation_value" +
                        " WHERE rest_id=?" +
                        " AND dish_id=?" +
                        " AND internal_value_id=?";

                Cursor cursor = database.rawQuery(query,
                        new String[]{String.valueOf(restId), String.valueOf(dishId), valueId});
                int valuePriceIndex = cursor.getColumnIndex("value_price");
                int totalCountIndex = cursor.getColumnIndex("cust_value_count");
                cursor.moveToFirst();
                // An id with no matching row adds nothing to the total.
                if (cursor.getCount() > 0) {
                    int total_count = 1;
                    if (totalCountIndex != -1) {
                        try {
                            total_count = Integer.parseInt(cursor.getString(totalCountIndex));
                        } catch (Exception e) {
                            total_count = 1;
                        }
                    }
                    // A count of zero or less also counts as one unit.
                    if (total_count <= 0) total_count = 1;
                    totalPrice += cursor.getDouble(valuePriceIndex) * total_count;
                }
                cursor.close();

            }

        }
        return totalPrice;
    }

    public void deleteForDish(String restId, String dishId) {
        database.delete("cart_dish_customisation_value",
                "rest_id=? AND dish_id=?",
                new String[]{restId, dishId});
    }

    public void deleteForRestaurant(String restId) {
        database.delete("cart_dish_customisation_value",
                "rest_id=?",
                new String[]{restId});
    }

    /**
     * Returns the number of rows, not the sum of cust_value_count.
     */
    public int getValueCountForDish(String restId, String dishId) {
        String query = "SELECT  * FROM cart_dish_customisation_value" +
                " WHERE rest_id=?" +
                " AND dish_id=?";
        Cursor cursor = database.rawQuery(query,
                new String[]{String.valueOf(restId), String.valueOf(dishId)});
        cursor.moveToFirst();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns how many rows match all four keys; 0 means this value is not yet in the cart for the
     * dish.
     */
    public int countValue(String restId, String dishId, String valueId,
                          String internalValueId) {
        String query = "SELECT  * FROM cart_dish_customisation_value" +
                " WHERE rest_id=?" +
                " AND dish_id=?" +
                " AND value_id=?" +
                " AND internal_value_id=?";
        Cursor cursor = database.rawQuery(query,
                new String[]{String.valueOf(restId), String.valueOf(dishId), String.valueOf(valueId),
                        String.valueOf(internalValueId)});
        cursor.moveToFirst();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Unlike getTotalPrice, this collects every matching row for each id, in the order the ids are
     * listed, so a repeated id yields repeated beans. An empty or null list gives an empty result.
     */
    public List<CartDishCustomizationBean> getCustomizations(String restId,
                                                             String dishId, String internalValueIds) {
        List<CartDishCustomizationBean> list = new ArrayList<>();

        if (!TextUtils.isEmpty(internalValueIds)) {
            String[] valueIds = internalValueIds.split(",");

            for (String valueId : valueIds) {
                String query = "SELECT * FROM cart_dish_customisation_value" +
                        " WHERE rest_id=?" +
                        " AND dish_id=?" +
                        " AND internal_value_id=?";

                Cursor cursor = database.rawQuery(query,
                        new String[]{String.valueOf(restId), String.valueOf(dishId), valueId});
                int restIdIndex = cursor.getColumnIndex("rest_id");
                int customizationIdIndex = cursor.getColumnIndex("customisation_id");
                int dishIdIndex = cursor.getColumnIndex("dish_id");
                int valueIdIndex = cursor.getColumnIndex("value_id");
                int internalIdIndex = cursor.getColumnIndex("internal_value_id");
                int valuePriceIndex = cursor.getColumnIndex("value_price");
                int valueNameIndex = cursor.getColumnIndex("value_name");
                int multiselectIndex = cursor.getColumnIndex("multiselect");
                int customizationNameIndex = cursor.getColumnIndex("customisation_name");
                int valueCountIndex = cursor.getColumnIndex("cust_value_count");
                int limitValueIndex = cursor.getColumnIndex("limit_value");


                cursor.moveToFirst();
                if (cursor.moveToFirst()) {
                    do {

                        CartDishCustomizationBean dishCustomization = new CartDishCustomizationBean();
                        dishCustomization.setRestId(cursor.getString(restIdIndex));
                        dishCustomization.setDishId(cursor.getString(dishIdIndex));
                        dishCustomization.setCustomisationId(cursor.getString(customizationIdIndex));
                        dishCustomization.setValueId(cursor.getString(valueIdIndex));
                        dishCustomization.setValuePrice(cursor.getString(valuePriceIndex));
                        dishCustomization.setValueName(cursor.getString(valueNameIndex));
                        dishCustomization.setMultiselect(cursor.getString(multiselectIndex));
                        dishCustomization.setCustomisationName(cursor.getString(customizationNameIndex));
                        dishCustomization.setCustValueCount(cursor.getString(valueCountIndex));
                        dishCustomization.setLimitValue(cursor.getString(limitValueIndex));
                        dishCustomization.setInternalValueId(cursor.getString(internalIdIndex));

                        list.add(dishCustomization);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        }

        return list;
    }

    /**
     * The whole third argument is matched as one internal_value_id and is not split. In the
     * result, slot 0 holds the customisation name and slot 2 the multiselect flag, both from the
     * first row, and slot 1 holds the joined value names. With no match, all three slots stay
     * null.
     */
    public String[] getCustomisationInfo(String restId, String dishId, String internalValueIds) {
        String query = "SELECT * FROM cart_dish_customisation_value" +
                " WHERE rest_id=?" +
                " AND dish_id=?" +
                " AND internal_value_id=?";

        Cursor cursor = database.rawQuery(query,
                new String[]{String.valueOf(restId), String.valueOf(dishId), String.valueOf(internalValueIds)});
        final int valueNameIndex = cursor.getColumnIndex("value_name");
        int customizationNameIndex = cursor.getColumnIndex("customisation_name");
        int multiselectIndex = cursor.getColumnIndex("multiselect");
        int valueCountIndex = cursor.getColumnIndex("cust_value_count");

        cursor.moveToFirst();

        String[] info = new String[3];
        int total_count = 0;

        if (cursor.getCount() > 0) {

            // The count comes from the first row only; a missing or non-numeric count leaves 0,
            // which adds no suffix.
            if (valueCountIndex != -1) {
                try {
                    total_count = Integer.parseInt(cursor.getString(valueCountIndex));
                } catch (Exception e) {
                    total_count = 0;
                }
            }

            info[0] = cursor.getString(customizationNameIndex);
            info[2] = cursor.getString(multiselectIndex);

            StringBuilder selectedValueName = new StringBuilder();
            if (cursor.moveToFirst()) {
                do {
                    selectedValueName.append(cursor.getString(valueNameIndex)).append(", ");
                } while (cursor.moveToNext());
            }
            // Example: the names "Cheese" and "Olives" build "Cheese, Olives, ", trim gives
            // "Cheese, Olives,", removing the trailing comma gives "Cheese, Olives", and a count
            // of 2 makes "Cheese, Olives x 2".
            String value_name = selectedValueName.toString().trim();
            if (value_name.endsWith(",")) {
                value_name = value_name.substring(0, value_name.length() - 1);
            }

            if (total_count > 0) {
                value_name = value_name + " x " + total_count;
            }

            info[1] = value_name;
        }
        cursor.close();
        return info;
    }
}
