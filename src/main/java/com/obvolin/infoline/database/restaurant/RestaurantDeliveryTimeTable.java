/*
 * Stores delivery-time bands per restaurant in the SQLite table restaurant_delivery_time, each a
 * min/max distance range with a delivery-time text. Rows are added in bulk from a
 * RestaurantDetailBean list. getDeliveryTime returns the time for the band that contains a given
 * distance, and deleteByRestId clears a restaurant's bands.
 */
package com.obvolin.infoline.database.restaurant;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;

import java.util.List;

public class RestaurantDeliveryTimeTable {

    public SQLiteDatabase database;
    public Context context;

    public RestaurantDeliveryTimeTable(SQLiteDatabase db, Context c) {
        database = db;
        context = c;
        createTable(db);
    }

    public void createTable(SQLiteDatabase db) {
        String CREATE_RESTAURANT_TABLE = "CREATE TABLE IF NOT EXISTS "
                + "restaurant_delivery_time" + "(id INTEGER PRIMARY KEY AUTOINCREMENT ,rest_id VARCHAR ,min DOUBLE (5, 3) ,max DOUBLE (5, 3) ," +
                "delivery_time VARCHAR)";
        db.execSQL(CREATE_RESTAURANT_TABLE);
    }

    /**
     * Appends one row per entry and never replaces existing ones, so repeated calls can create
     * overlapping bands for the same restaurant.
     */
    public void insertDeliveryTimes(String rest_id, List<RestaurantDetailBean.RestaurantDeliveryTime> deliveryTimeList) {
        for (int i = 0; i < deliveryTimeList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("rest_id", rest_id);
            values.put("min", deliveryTimeList.get(i).getMin());
            values.put("max", deliveryTimeList.get(i).getMax());
            values.put("delivery_time", deliveryTimeList.get(i).getDeliveryTime());
            database.insert("restaurant_delivery_time", null, values);
        }


    }

    public RestaurantDeliveryTimeTable() {}

    /**
     * The distance is floored before matching, so 4.9 is looked up as 4.0 and falls in a band with
     * min 0 and max 4.
     */
    public String getDeliveryTime(String rest_id, double distance) {
        String selectQuery = "SELECT  * FROM " + "restaurant_delivery_time"
                + " WHERE " + "rest_id" + "=?"
                + " AND min<='" + Math.floor(distance)+ "'"
                + " AND max>= '" + Math.floor(distance) + "'";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(rest_id)});
        cursor.moveToFirst();
        java.lang.String deliveryTime="";
        // When several bands match, the first row returned is used. An empty string means no band
        // covers the distance.
        if (cursor.getCount() > 0) {
            int delivery_timeIndex = cursor.getColumnIndex("delivery_time");
            deliveryTime = cursor.getString(delivery_timeIndex);
        }
        cursor.close();
        return deliveryTime;
    }

    public void deleteByRestId(String rest_id) {
        database.delete("restaurant_delivery_time", "rest_id=?",
                new String[]{rest_id});
    }

}
