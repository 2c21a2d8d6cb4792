/*
 * Stores delivery-fee bands per restaurant in the SQLite table restaurant_delivery_fee and looks
 * up the band that applies to an order price. Each band has a min and max price, a fee, an
 * excluded flag and a subtotal. Bands are added in bulk from a RestaurantDetailBean list, and
 * findDeliveryFee returns the matching band's values packed into a RestaurantCartBean.
 */
package com.obvolin.infoline.database.restaurant;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvolin.infoline.models.restaurant.customer.RestaurantCartBean;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;

import java.util.List;

public class RestaurantDeliveryFeeTable {

    public SQLiteDatabase database;
    public Context context;

    public RestaurantDeliveryFeeTable(SQLiteDatabase db, Context c) {
        database = db;
        context = c;
        createTable(db);
    }

    public void createTable(SQLiteDatabase db) {
        String CREATE_RESTAURANT_TABLE = "CREATE TABLE IF NOT EXISTS "
                + "restaurant_delivery_fee" + "(id INTEGER PRIMARY KEY AUTOINCREMENT ,rest_id VARCHAR ,min DOUBLE (5, 3) ,max DOUBLE (5, 3) ," +
                "delivery_fee DOUBLE (5, 3) ,excluded VARCHAR ,subtotal DOUBLE (5, 3))";
        db.execSQL(CREATE_RESTAURANT_TABLE);
    }

    /**
     * Adds one row per list entry without removing older ones; calling it twice for a restaurant
     * without deleteByRestId leaves overlapping bands.
     */
    public void insertDeliveryFees(String rest_id, List<RestaurantDetailBean.RestaurantDeliveryFee> deliveryFeeList) {
        for (int i = 0; i < deliveryFeeList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("rest_id", rest_id);
            values.put("min", deliveryFeeList.get(i).getMin());
            values.put("max", deliveryFeeList.get(i).getMax());
            values.put("delivery_fee", deliveryFeeList.get(i).getDeliveryFee());
            values.put("excluded", deliveryFeeList.get(i).getExcludeDeliveryFee());
            values.put("subtotal", deliveryFeeList.get(i).getOrderSubtotal());
            database.insert("restaurant_delivery_fee", null, values);
        }
    }

    public RestaurantDeliveryFeeTable() {}

    /**
     * Matches bands with min <= floor(price) <= max. For price 12.75 the floor is 12.0, so a band
     * stored as min 10, max 15 matches. The quoted '12.0' is compared against the REAL-affinity
     * columns, so SQLite converts it to a number.
     */
    public RestaurantCartBean findDeliveryFee(String rest_id, double price) {
        String selectQuery = "SELECT  * FROM " + "restaurant_delivery_fee"
                + " WHERE " + "rest_id" + "=?"
                + " AND min<='" + Math.floor(price)+ "'"
                + " AND max>= '" + Math.floor(price) + "'";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(rest_id)});
        int excludedIndex = cursor.getColumnIndex("excluded");
        int subtotalIndex = cursor.getColumnIndex("subtotal");
        int delivery_feeIndex = cursor.getColumnIndex("delivery_fee");
        RestaurantCartBean cartBean = new RestaurantCartBean();
        // Each matching row overwrites the same bean, so the last matching row wins. With no
        // match, the bean keeps its defaults.
        if (cursor.moveToFirst()) {
            do {
                Boolean isExcluded=false;
                // Only the text "1", in any case, counts as excluded; the flag is stored through
                // setAvailable, and the subtotal and fee go into category and description.
                if(cursor.getString(excludedIndex).equalsIgnoreCase("1")){
                    isExcluded=true;
                }
                cartBean.setAvailable(isExcluded);
                cartBean.setCategory(cursor.getString(subtotalIndex));
                cartBean.setDescription(cursor.getString(delivery_feeIndex));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cartBean;
    }

    public void deleteByRestId(String rest_id) {
        database.delete("restaurant_delivery_fee", "rest_id=?",
                new String[]{rest_id});
    }

}
