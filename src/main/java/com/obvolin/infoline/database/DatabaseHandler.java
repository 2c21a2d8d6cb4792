/*
 * Opens the app's SQLite database and holds one helper object per table, all built over the same
 * connection. The constructor stores the context, then getReadableDatabase makes SQLiteOpenHelper
 * create or upgrade the schema before initTables builds the table helpers. getInstance caches one
 * handler in a static field. Each table helper runs CREATE TABLE IF NOT EXISTS when it is built,
 * so building the helpers again does not fail on tables that already exist.
 */
package com.obvolin.infoline.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.obvolin.infoline.database.restaurant.CartCustomizationValueTable;
import com.obvolin.infoline.database.restaurant.CartDishTable;
import com.obvolin.infoline.database.restaurant.RestaurantCartTable;
import com.obvolin.infoline.database.restaurant.RestaurantDeliveryFeeTable;
import com.obvolin.infoline.database.restaurant.RestaurantDeliveryTimeTable;
import com.obvolin.infoline.database.restaurant.RestaurantMinOrderAmountTable;
import com.obvolin.infoline.utils.ApiLocalStore;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * This field is static so that initTables, which can run from onUpgrade during construction,
     * can see the context. For that reason it is set before getReadableDatabase is called.
     */
    public static Context appContext;

    public static DatabaseHandler instance;

    public RecommendedTable   recommendedTable;
    public ResponseTable      responseTable;

    public RestaurantCartTable restaurantCartTable;
    public CartDishTable cartDishTable;
    public CartCustomizationValueTable cartCustomizationValueTable;
    public RestaurantDeliveryFeeTable restaurantDeliveryFeeTable;
    public RestaurantDeliveryTimeTable restaurantDeliveryTimeTable;
    public RestaurantMinOrderAmountTable restaurantMinOrderAmountTable;

    public DatabaseHandler(Context appContext) {
        // Raising the version number above 8 sends existing installs through onUpgrade, which
        // drops every table and loses the stored rows.
        super(appContext, "daleel.db", null, 8);

        DatabaseHandler.appContext = appContext;

        initTables(getReadableDatabase());
    }

    public static synchronized DatabaseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHandler(context);
            DatabaseHandler.appContext = context;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These instances have no database field; they exist only to run createTable on the new
        // database.
        new RecommendedTable().createTable(db);
        new ResponseTable().createTable(db);
        new RestaurantCartTable().createTable(db);
        new CartDishTable().createTable(db);
        new CartCustomizationValueTable().createTable(db);
        new RestaurantDeliveryFeeTable().createTable(db);
        new RestaurantDeliveryTimeTable().createTable(db);
        new RestaurantMinOrderAmountTable().createTable(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading means dropping every table and creating it again, so no data is carried from
        // one version to the next.
        if (newVersion > oldVersion) {
            // 1. Remove old tables
            dropTable(db, "RecommendedTable");
            dropTable(db, "response");
            dropTable(db, "cart_restaurant");
            dropTable(db, "cart_dish");
            dropTable(db, "cart_dish_customisation_value");
            dropTable(db, "restaurant_delivery_fee");
            dropTable(db, "restaurant_delivery_time");
            dropTable(db, "restaurant_min_order_amount");
            dropTable(db, "cart_restaurant");

            // 2. Create new tables
            initTables(db);


        }
    }

    public final void dropTable(SQLiteDatabase db, String tableName) {
        // DROP without IF EXISTS throws when the table is absent; the exception is printed and the
        // remaining drops still run.
        if (db != null && !TextUtils.isEmpty(tableName)) {
            try {
                db.execSQL("DROP TABLE " + tableName + ";");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void initTables(SQLiteDatabase db) {
        // This call runs every time the helpers are rebuilt, before any table is touched: once per
        // construction, and once more when an upgrade happens.
        ApiLocalStore.getInstance(appContext).getClearCart();
        // A null argument makes the helpers get built over this helper's own readable connection.
        if (db == null) db = getReadableDatabase();

        recommendedTable = new RecommendedTable(db, appContext);
        responseTable = new ResponseTable(db, appContext);

        restaurantCartTable = new RestaurantCartTable(db, appContext);
        cartDishTable = new CartDishTable(db, appContext);
        cartCustomizationValueTable = new CartCustomizationValueTable(db, appContext);
        restaurantDeliveryFeeTable = new RestaurantDeliveryFeeTable(db, appContext);

        restaurantDeliveryTimeTable = new RestaurantDeliveryTimeTable(db, appContext);
        restaurantMinOrderAmountTable = new RestaurantMinOrderAmountTable(db, appContext);

    }
}
