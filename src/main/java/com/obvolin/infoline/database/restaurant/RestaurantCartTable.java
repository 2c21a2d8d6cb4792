/*
 * Keeps one row per restaurant cart in the SQLite table cart_restaurant. Each row holds the
 * restaurant's name, open state, minimum-order settings, tax, delivery radius, location and
 * payment and delivery options, keyed by rest_id. The constructor creates the table and adds
 * columns that older schemas lack, so the other methods depend on it having run against the same
 * database. Rows are written from either a RestaurantDetailBean or a RepeatOrderBean. rest_id has
 * no unique constraint, so countByRestId is how to tell whether a restaurant already has a row.
 * getAllCarts and fillCarts read every row back into RestaurantCartBean objects, reusing that
 * bean's cart-item setters for restaurant fields.
 */
package com.obvolin.infoline.database.restaurant;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvolin.infoline.models.restaurant.customer.RepeatOrderBean;
import com.obvolin.infoline.models.restaurant.customer.RestaurantCartBean;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RestaurantCartTable {

    /**
     * Handle used by every insert, update, query and delete here; it is set only by the
     * two-argument constructor.
     */
    public SQLiteDatabase database;
    public Context context;

    /**
     * Runs createTable at once, so the table and its later-added columns exist before any read or
     * write through this instance.
     */
    public RestaurantCartTable(SQLiteDatabase db, Context c) {
        database = db;
        context = c;
        createTable(db);
    }

    /**
     * The query is run only to read the table's column names; getColumnIndex returns -1 when
     * payment_mode is absent. In that case it is added with default '0', so rows that already
     * exist read '0' rather than NULL.
     */
    public final void addPaymentModeColumn(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT * FROM cart_restaurant", null);
        if(cursor.getColumnIndex("payment_mode")==-1)
        {
            db.execSQL("ALTER TABLE cart_restaurant ADD COLUMN payment_mode VARCHAR DEFAULT '0'");
        }
        cursor.close();
    }
    /**
     * Same check-then-alter step as addPaymentModeColumn, for opted_delivery; running it again
     * does nothing once the column exists.
     */
    public final void addOptedDeliveryColumn(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT * FROM cart_restaurant", null);
        if(cursor.getColumnIndex("opted_delivery")==-1)
        {
            db.execSQL("ALTER TABLE cart_restaurant ADD COLUMN opted_delivery VARCHAR DEFAULT '0'");
        }
        cursor.close();
    }
    /**
     * CREATE TABLE IF NOT EXISTS leaves an existing table untouched, which is why the two column
     * checks follow.
     */
    public void createTable(SQLiteDatabase db) {
        String CREATE_RESTAURANT_TABLE = "CREATE TABLE IF NOT EXISTS "
                + "cart_restaurant" + "(id INTEGER PRIMARY KEY AUTOINCREMENT ,rest_id VARCHAR ,rest_name VARCHAR ,open_now VARCHAR ,multi_min_order VARCHAR" +
                " ,min_order VARCHAR ,delivery_radius VARCHAR ,municipality_tax DOUBLE(5, 3),payment_mode VARCHAR DEFAULT '0',opted_delivery VARCHAR DEFAULT '0',rest_lat VARCHAR " +
                ",rest_long VARCHAR ,business_type_id VARCHAR ,re_order_id VARCHAR ,card_on_deli_id VARCHAR DEFAULT '0')";
        db.execSQL(CREATE_RESTAURANT_TABLE);
        // Older databases may lack these columns
        addPaymentModeColumn(db);
        addOptedDeliveryColumn(db);
    }

    /**
     * Leaves database and context null; the public database field must be assigned before any
     * other method is called.
     */
    public RestaurantCartTable() {}

    /**
     * Always adds a new row, even if rest_id is already stored, so a second call for the same
     * restaurant leaves two rows.
     */
    public void insertRestaurant(String rest_id, RestaurantDetailBean detailBean) {
        ContentValues values = new ContentValues();
        values.put("rest_id", rest_id);
        values.put("rest_name", detailBean.getName());
        values.put("open_now", detailBean.getOpenNow());
        values.put("multi_min_order", detailBean.getMultiMoa());
        values.put("min_order", detailBean.getMinOrder());
        values.put("municipality_tax", detailBean.getMunicipalityTax());
        values.put("delivery_radius", detailBean.getDeliveryRadius());
        values.put("rest_lat", detailBean.getLatitude());
        values.put("rest_long", detailBean.getLongitude());
        // A null payment mode or card-on-delivery value is stored as "0", matching the column
        // defaults.
        values.put("payment_mode", (detailBean.getPaymentMode() != null) ? detailBean.getPaymentMode():"0");
        values.put("card_on_deli_id", (detailBean.getCardOnDelivery() != null) ? detailBean.getCardOnDelivery():"0");
        values.put("opted_delivery", detailBean.getOptedDelivery());
        values.put("re_order_id", detailBean.getServiceArea());
        // Appending "" stores the business type as text in the VARCHAR column.
        values.put("business_type_id", detailBean.getBusinessTypeId()+ "");
        database.insert("cart_restaurant", null, values);
    }
    /**
     * Overwrites every column of all rows whose rest_id matches; it changes nothing if no row
     * matches.
     */
    public void updateRestaurant(String rest_id, RestaurantDetailBean detailBean) {
        String where = "rest_id = ?";
        String whereArgs[] = {rest_id};
        ContentValues values = new ContentValues();
        values.put("rest_id", rest_id);
        values.put("rest_name", detailBean.getName());
        values.put("open_now", detailBean.getOpenNow());
        values.put("multi_min_order", detailBean.getMultiMoa());
        values.put("min_order", detailBean.getMinOrder());
        values.put("municipality_tax", detailBean.getMunicipalityTax());
        values.put("delivery_radius", detailBean.getDeliveryRadius());
        values.put("opted_delivery", detailBean.getOptedDelivery());
        values.put("rest_lat", detailBean.getLatitude());
        values.put("rest_long", detailBean.getLongitude());
        values.put("business_type_id", detailBean.getBusinessTypeId());
        // Unlike insertRestaurant, this put has no "0" fallback, so a null card-on-delivery value
        // is written as SQL NULL.
        values.put("card_on_deli_id", detailBean.getCardOnDelivery());
        values.put("re_order_id", detailBean.getServiceArea());
        values.put("payment_mode", (detailBean.getPaymentMode() != null) ? detailBean.getPaymentMode():"0");
        database.update("cart_restaurant", values, where, whereArgs);
    }
    /**
     * Same columns as insertRestaurant, but filled from a RepeatOrderBean; re_order_id takes
     * getDecriptionPayMent here instead of a service area.
     */
    public void insertRepeatOrder(String rest_id, RepeatOrderBean detailBean) {
        ContentValues values = new ContentValues();
        values.put("rest_id", rest_id);
        values.put("rest_name", detailBean.getRestaurantName());
        values.put("open_now", detailBean.getOpenNow());
        values.put("multi_min_order", detailBean.getMulti_moa());
        values.put("min_order", detailBean.getMinOrder());
        values.put("municipality_tax", detailBean.getMunicipalityTax());
        values.put("delivery_radius", detailBean.getDeliveryRadius());
        values.put("rest_lat", detailBean.getLat());
        values.put("rest_long", detailBean.getLong());
        values.put("business_type_id", detailBean.getBusinessTypeId() + "");
        values.put("card_on_deli_id", detailBean.getCardOnDelivery());
        values.put("opted_delivery", detailBean.getOptedDelivery());
        values.put("payment_mode", (detailBean.getPayment_mode() != null) ? detailBean.getPayment_mode():"0");
        // ContentValues keeps only the last put per key, so this replaces the earlier
        // card_on_deli_id value and turns a null into "0".
        values.put("card_on_deli_id", (detailBean.getCardOnDelivery() != null) ? detailBean.getCardOnDelivery():"0");
        values.put("re_order_id", detailBean.getDecriptionPayMent());
        database.insert("cart_restaurant", null, values);
    }
    /**
     * Mirror of insertRepeatOrder as an update on all rows matching rest_id, with the same "0"
     * fallbacks applied by the later puts.
     */
    public void updateRepeatOrder(String rest_id, RepeatOrderBean detailBean) {
        String where = "rest_id = ?";
        String whereArgs[] = {rest_id};
        ContentValues values = new ContentValues();
        values.put("rest_id", rest_id);
        values.put("rest_name", detailBean.getRestaurantName());
        values.put("open_now", detailBean.getOpenNow());
        values.put("multi_min_order", detailBean.getMulti_moa());
        values.put("min_order", detailBean.getMinOrder());
        values.put("municipality_tax", detailBean.getMunicipalityTax());
        values.put("delivery_radius", detailBean.getDeliveryRadius());
        values.put("rest_lat", detailBean.getLat());
        values.put("rest_long", detailBean.getLong());
        values.put("business_type_id", detailBean.getBusinessTypeId());
        values.put("card_on_deli_id", detailBean.getCardOnDelivery());
        values.put("opted_delivery", detailBean.getOptedDelivery());
        values.put("payment_mode", (detailBean.getPayment_mode() != null) ? detailBean.getPayment_mode():"0");
        values.put("card_on_deli_id", (detailBean.getCardOnDelivery() != null) ? detailBean.getCardOnDelivery():"0");
        values.put("re_order_id", detailBean.getDecriptionPayMent());
        database.update("cart_restaurant", values, where, whereArgs);
    }

    /**
     * Touches only open_now and multi_min_order for matching rows; rest_id is rewritten with the
     * same value, so the match is unchanged.
     */
    public void updateOpenStatus(String rest_id, String open_now, String multi_min_order) {
        String where = "rest_id = ?";
        String whereArgs[] = {rest_id};
        ContentValues values = new ContentValues();
        values.put("rest_id", rest_id);
        values.put("open_now", open_now);
        values.put("multi_min_order", multi_min_order);
        database.update("cart_restaurant", values, where, whereArgs);
    }

    /**
     * Returns how many rows have this rest_id: 0 when the restaurant has no cart row, and above 1
     * if it was inserted more than once.
     */
    public int countByRestId(String rest_id) {
        String countQuery = "SELECT  * FROM " + "cart_restaurant" + " WHERE " + "rest_id" + "=?";
        Cursor cursor = database.rawQuery(countQuery, new String[]{String.valueOf(rest_id)});
        cursor.moveToFirst();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Removes all rows for the restaurant, including any duplicates left by repeated inserts.
     */
    public void deleteByRestId(String rest_id) {
        database.delete("cart_restaurant", "rest_id=?",
                new String[]{rest_id});
    }


    /**
     * Builds one new bean per row. Column positions are looked up once before the loop, and the
     * cursor is closed in finally even if parsing throws.
     */
    public List<RestaurantCartBean> getAllCarts() {
        List<RestaurantCartBean> cartList = new ArrayList<RestaurantCartBean>();
        String selectQuery = "SELECT  * FROM " + "cart_restaurant";
        Cursor cursor = database.rawQuery(selectQuery, null);
        int rest_idIndex = cursor.getColumnIndex("rest_id");
        int rest_nameIndex = cursor.getColumnIndex("rest_name");
        int open_nowIndex = cursor.getColumnIndex("open_now");
        int multi_min_orderIndex = cursor.getColumnIndex("multi_min_order");
        int min_orderIndex = cursor.getColumnIndex("min_order");
        int municipality_taxIndex = cursor.getColumnIndex("municipality_tax");
        int delivery_radiusIndex = cursor.getColumnIndex("delivery_radius");
        int rest_latIndex = cursor.getColumnIndex("rest_lat");
        int rest_longIndex = cursor.getColumnIndex("rest_long");
        int payment_modeIndex = cursor.getColumnIndex("payment_mode");
        int card_on_deli_idIndex = cursor.getColumnIndex("card_on_deli_id");
        int opted_deliveryIndex = cursor.getColumnIndex("opted_delivery");
        int business_type_idIndex = cursor.getColumnIndex("business_type_id");
        int re_order_idIndex = cursor.getColumnIndex("re_order_id");
        try {
        if (cursor.moveToFirst()) {
            do {
                RestaurantCartBean cartBean = new RestaurantCartBean();
                cartBean.setItemIdValue(cursor.getString(rest_idIndex));
                cartBean.setMenuCode(cursor.getString(rest_nameIndex));
                // open_now and multi_min_order must hold integer text; NULL or non-numeric text
                // makes Integer.parseInt throw NumberFormatException, which ends the read.
                cartBean.setQuantity(Integer.parseInt(cursor.getString(open_nowIndex)));
                int multiMOQ = Integer.parseInt(cursor.getString(multi_min_orderIndex));
                // Only the value 1 marks the cart editable: multi_min_order "1" gives true, while
                // "0" or "2" give false.
                Boolean status =  (multiMOQ == 1)  ?  true : false;
                cartBean.setEditable(status);
                // From here, restaurant columns go into item-named setters: min_order into
                // dishName, tax into sku, radius into variant, latitude and longitude into remark
                // and note, payment mode into price, and so on.
                cartBean.setDishName(cursor.getString(min_orderIndex));
                cartBean.setSku(cursor.getString(municipality_taxIndex));
                cartBean.setVariant(cursor.getString(delivery_radiusIndex));
                cartBean.setRemark(cursor.getString(rest_latIndex));
                cartBean.setNote(cursor.getString(rest_longIndex));
                cartBean.setPrice(cursor.getString(payment_modeIndex));
                cartBean.setReference(cursor.getString(card_on_deli_idIndex));
                cartBean.setOptions(cursor.getString(opted_deliveryIndex));
                cartBean.setServiceType(cursor.getString(business_type_idIndex));
                cartBean.setSessionKey(cursor.getString(re_order_idIndex));
                cartList.add(cartBean);
            } while (cursor.moveToNext());
        }
        } finally {
            cursor.close();
        }
        return cartList;
    }


    // Fills the given beans in row order; the list must hold one bean per row
    public List<RestaurantCartBean> fillCarts(List<RestaurantCartBean> cartList) {
        // Reads the same columns as getAllCarts but writes into the caller's beans by position
        // instead of creating new ones.
        String selectQuery = "SELECT  * FROM " + "cart_restaurant";
        Cursor cursor = database.rawQuery(selectQuery, null);
        int rest_idIndex = cursor.getColumnIndex("rest_id");
        int rest_nameIndex = cursor.getColumnIndex("rest_name");
        int open_nowIndex = cursor.getColumnIndex("open_now");
        int multi_min_orderIndex = cursor.getColumnIndex("multi_min_order");
        int min_orderIndex = cursor.getColumnIndex("min_order");
        int municipality_taxIndex = cursor.getColumnIndex("municipality_tax");
        int delivery_radiusIndex = cursor.getColumnIndex("delivery_radius");
        int rest_latIndex = cursor.getColumnIndex("rest_lat");
        int rest_longIndex = cursor.getColumnIndex("rest_long");
        int payment_modeIndex = cursor.getColumnIndex("payment_mode");
        int card_on_deli_idIndex = cursor.getColumnIndex("card_on_deli_id");
        int opted_deliveryIndex = cursor.getColumnIndex("opted_delivery");
        int business_type_idIndex = cursor.getColumnIndex("business_type_id");
        int re_order_idIndex = cursor.getColumnIndex("re_order_id");
        try {
        if (cursor.moveToFirst()) {
            int count = 0;
            do {
                // Row n fills cartList.get(n); a list shorter than the row count throws
                // IndexOutOfBoundsException, and beans past the last row are left unchanged.
                RestaurantCartBean cartBean = cartList.get(count);
                cartBean.setItemIdValue(cursor.getString(rest_idIndex));
                cartBean.setMenuCode(cursor.getString(rest_nameIndex));
                cartBean.setQuantity(Integer.parseInt(cursor.getString(open_nowIndex)));
                int multiMOQ = Integer.parseInt(cursor.getString(multi_min_orderIndex));
                Boolean status =  (multiMOQ == 1)  ?  true : false;
                cartBean.setEditable(status);
                cartBean.setDishName(cursor.getString(min_orderIndex));
                cartBean.setSku(cursor.getString(municipality_taxIndex));
                cartBean.setVariant(cursor.getString(delivery_radiusIndex));
                cartBean.setRemark(cursor.getString(rest_latIndex));
                cartBean.setNote(cursor.getString(rest_longIndex));
                cartBean.setPrice(cursor.getString(payment_modeIndex));
                cartBean.setReference(cursor.getString(card_on_deli_idIndex));
                cartBean.setOptions(cursor.getString(opted_deliveryIndex));
                cartBean.setServiceType(cursor.getString(business_type_idIndex));
                cartBean.setSessionKey(cursor.getString(re_order_idIndex));
                count+=1;
            } while (cursor.moveToNext());
        }
        } finally {
            cursor.close();
        }
        // Returns the same list object that was passed in, now filled.
        return cartList;
    }

}
