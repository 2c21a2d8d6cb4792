/*
 * Stores a click counter for each category id in the RecommendedTable table. The two-argument
 * constructor keeps the shared database and makes sure the table exists. insertCategory adds a row
 * starting at 1, updateClickCount overwrites the count for an id, and getClickCount reads it back,
 * so the counting itself is left to the caller.
 */
package com.obvolin.infoline.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvolin.infoline.models.MainCategory;

public class RecommendedTable {

    public SQLiteDatabase database;
    public Context        context;

    public RecommendedTable(SQLiteDatabase db, Context appContext) {
        database = db;
        context = appContext;
        createTable(database);
    }

    public void createTable(final SQLiteDatabase db) {
        String create = "CREATE TABLE IF NOT EXISTS RecommendedTable(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "category_id TEXT ," +
                        "category_click_count INTEGER DEFAULT 0" + ")";
        db.execSQL(create);
    }

    /**
     * There is no existence check: inserting the same id twice leaves two rows, updateClickCount
     * changes both, and getClickCount reads only the first.
     */
    public void insertCategory(MainCategory category) {
        ContentValues values = new ContentValues();
        values.put("category_id", category.getCategoryId());
        values.put("category_click_count", 1);

        database.insert("RecommendedTable", null, values);
    }

    /**
     * This constructor leaves database null, so only createTable can be used on such an instance.
     */
    public RecommendedTable() {
    }

    public void updateClickCount(String category_id, int click_count) {
        String selection = "category_id = ?";
        String[] selectionArgs = {category_id};

        ContentValues values = new ContentValues();
        values.put("category_click_count", click_count);
        database.update("RecommendedTable", values, selection, selectionArgs);

    }

    public int getClickCount(String category_id) {
        String query = "SELECT  * FROM RecommendedTable" +
                       " WHERE category_id=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(category_id)});

        int click_count = 0;
        int countIndex = cursor.getColumnIndex("category_click_count");
        cursor.moveToFirst();
        // An id that is not in the table yields a count of 0.
        if (cursor.getCount() > 0) {
            click_count = cursor.getInt(countIndex);

        }
        cursor.close();

        return click_count;
    }

}
