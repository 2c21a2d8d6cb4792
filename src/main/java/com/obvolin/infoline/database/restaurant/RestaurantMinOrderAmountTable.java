/*
 * Stores minimum-order-amount bands per restaurant in the SQLite table
 * restaurant_min_order_amount, each a min/max distance range with a minimum order amount.
 * Inserting a batch first removes stored bands that enclose any new band, then adds the new ones.
 * getMinOrderAmount returns the amount for the band containing a rounded distance, and
 * deleteByRestId clears all of a restaurant's bands.
 */
package com.obvolin.infoline.database.restaurant;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;

import java.util.List;

public class RestaurantMinOrderAmountTable {

    public SQLiteDatabase database;
    public Context context;

    public RestaurantMinOrderAmountTable(SQLiteDatabase db, Context c) {
        database = db;
        context = c;
        createTable(db);
    }

    public void createTable(SQLiteDatabase db) {
        String CREATE_RESTAURANT_TABLE = "CREATE TABLE IF NOT EXISTS "
                + "restaurant_min_order_amount" + "(id INTEGER PRIMARY KEY AUTOINCREMENT ,rest_id VARCHAR ,min_distance DOUBLE (5, 3) ,max_distance DOUBLE (5, 3) ,moa DOUBLE (5, 3))";
        db.execSQL(CREATE_RESTAURANT_TABLE);
    }

    public void insertMinOrderAmounts(String rest_id, List<RestaurantDetailBean.RestaurantMinOrderAmount> minOrderAmountList) {
        // Drop stored rows covered by the new ranges before inserting them
        for(int i =0;i<minOrderAmountList.size();i++){
            // A stored band is removed when its range encloses the new one. With a new band of 2
            // to 5, a stored band of 0 to 10 is deleted, but a stored band of 3 to 4 is kept.
            int rowDeleted = database.delete("restaurant_min_order_amount", "rest_id = ? AND min_distance <= "+minOrderAmountList.get(i).getMin()+" AND max_distance >= "+minOrderAmountList.get(i).getMax(), new String[]{String.valueOf(rest_id)});
            Log.i("MinOrderTable","Deleted rows :"+rowDeleted);
        }
        // Inserts start only after every delete has run, so bands from the same batch are never
        // removed by one another.
        for (int i = 0; i < minOrderAmountList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("rest_id", rest_id);
            values.put("min_distance", minOrderAmountList.get(i).getMin());
            values.put("max_distance", minOrderAmountList.get(i).getMax());
            values.put("moa", minOrderAmountList.get(i).getMoa());
            // SQLiteDatabase.insert returns -1 on failure; the result is only logged, and the loop
            // continues with the next band.
            long rowNumber = database.insert("restaurant_min_order_amount", null, values);
            if(rowNumber!=-1){
                Log.i("MinOrderTable","Row id :"+rowNumber);
            }else{
                Log.i("MinOrderTable","Not inserted");
            }
        }
    }

    public RestaurantMinOrderAmountTable() {}

    public String getMinOrderAmount(String rest_id, double distance) {
        // Math.round rounds half up to a long: 3.5 becomes 4, and 3.49 becomes 3. That integer is
        // matched against both range bounds.
        int roundVal = (int) (double) Math.round( distance);
        String selectQuery = "SELECT * FROM " + "restaurant_min_order_amount"
                + " WHERE " + "rest_id" + "=?"
                + " AND " + "min_distance" + "<= " +roundVal
                + " AND " + "max_distance" + ">= " +roundVal;
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(rest_id)});
        int moaIndex = cursor.getColumnIndex("moa");
        String moa = "0";
        // Each matching row overwrites moa, so the last match wins. "0" is returned when no band
        // covers the distance.
        if (cursor.moveToFirst()) {
            do {
                moa=cursor.getString(moaIndex);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return moa;
    }

    public void deleteByRestId(String rest_id) {
        database.delete("restaurant_min_order_amount", "rest_id=?",
                new String[]{rest_id});
    }

}
