/*
 * Serialises each User with Gson into a two-column SQLite table that is created on first open.
 * insert adds or replaces the row for an id, update rewrites only the JSON of an existing id, load
 * reads back the row with the highest rowid, and deleteAll empties the table.
 */
package com.beltetec.zhangxunbao.gen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.google.gson.Gson;

/**
 * Keeps the signed-in customer in the app's database (table USER, one row per user id, the user
 * stored as JSON).
 */
public class UserDao extends SQLiteOpenHelper {
    private static final String TABLE = "USER";

    private final Gson gson = new Gson();

    public UserDao(Context context) {
        super(context, "zhangxunbao.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because ID is the primary key, one user id can occupy at most one row.
        db.execSQL("CREATE TABLE " + TABLE + " (ID TEXT PRIMARY KEY, JSON TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(User user) {
        ContentValues values = new ContentValues();
        values.put("ID", user.getId());
        values.put("JSON", gson.toJson(user));
        // With CONFLICT_REPLACE, calling insert again for the same id replaces that id's row
        // instead of failing on the key.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(User user) {
        ContentValues values = new ContentValues();
        values.put("JSON", gson.toJson(user));
        // When no row has this id, nothing is written, so the user must have been inserted first.
        getWritableDatabase().update(TABLE, values, "ID = ?", new String[]{user.getId()});
    }

    /** The most recently stored user, or null when nobody is signed in. */
    public User load() {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"JSON"}, null, null, null, null, "rowid DESC", "1")) {
            // On an empty table, moveToFirst returns false and load returns null, while
            // try-with-resources closes the cursor on every path.
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), User.class) : null;
        }
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
