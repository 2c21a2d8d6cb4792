/*
 * Caches raw response strings in the response table, keyed by a type label and stored with the
 * time each one was saved. saveResponse appends a row and getResponse returns the stored text for
 * a type. isExpired compares the first row's save time with the current time, and deleteResponse
 * removes every row of a type.
 */
package com.obvolin.infoline.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvolin.infoline.utils.Utils;

public class ResponseTable {

    public SQLiteDatabase database;
    public Context        context;
    public ResponseTable(SQLiteDatabase db, Context appContext) {
        database = db;
        context = appContext;
        createTable(database);
    }

    public void createTable(final SQLiteDatabase db) {
        String create = "CREATE TABLE IF NOT EXISTS response(" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "type_responce TEXT ," +
                        "response TEXT ," +
                        "save_date DATETIME DEFAULT CURRENT_DATE" + ")";
        db.execSQL(create);
    }

    public void saveResponse(String response, String type, Long date) {
        ContentValues values = new ContentValues();
        values.put("type_responce", type);
        values.put("response", response);
        // The given epoch milliseconds are stored as text, replacing the CURRENT_DATE default;
        // isExpired parses this value back as a long.
        values.put("save_date", String.valueOf(date));

        // This appends rather than replaces, so a type saved twice keeps both rows until
        // deleteResponse removes them.
        database.insert("response", null, values);
    }

    public ResponseTable() {
    }

    public String getResponse(String type) {

        // The query is distinct over response text and type. The first row returned is used, and a
        // null result means nothing is cached for that type.
        Cursor cursor = database.query(true, "response", new String[]{"response", "type_responce"},
                                       "type_responce =?",
                                       new String[]{type}, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {

            String json = cursor.getString(0);

            cursor.close();
            return json;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    public boolean isExpired(String type) {

        Cursor cursor = database.query("response",
                                       new String[]{"save_date", "type_responce"},
                                       "type_responce = ?",
                                       new String[]{type}, null, null, null, null
        );
        long maxAge = 172800000;//2 days


        if (cursor != null && cursor.moveToFirst()) {

            String date;
            long diff;
            date = cursor.getString(0);
            diff = Utils.currentTimeMillis() - Long.valueOf(date);

            cursor.close();

            // A row is expired only when it is strictly older than the limit: a difference of
            // exactly 172800000 ms (2 × 24 × 3600 × 1000) still counts as fresh.
            return !(diff <= maxAge);

        }
        if (cursor != null) {
            cursor.close();
        }
        // A type with no cached row is reported as not expired.
        return false;
    }

    public void deleteResponse(String type) {
        database.delete("response", "type_responce = ?", new String[]{String.valueOf(type)});
    }
}
