/*
 * Keeps search history in one SQLite table. saveTitle lower-cases and trims a title, deletes any
 * equal row, then inserts it again, so a repeated search moves to the newest rowid instead of
 * appearing twice. findTitles normalizes its text the same way, matches by substring and orders by
 * rowid descending.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The search history: one lower-cased, trimmed title per row of History(History_Title).
 */
public class HistoryDatabase extends SQLiteOpenHelper {

    public HistoryDatabase(Context context) {
        super(context, "Search_History", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE History(History_Title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and all saved history rather than migrating it.
        db.execSQL("DROP TABLE IF EXISTS History");
        onCreate(db);
    }

    /** The saved titles that contain text, newest first. */
    public ArrayList<String> findTitles(String text) {
        ArrayList<String> titles = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor c = db.query("History", new String[]{"History_Title"}, "History_Title LIKE ?",
                new String[]{"%" + text.toLowerCase().trim() + "%"}, null, null, "rowid DESC")) {
            while (c.moveToNext()) {
                titles.add(c.getString(0));
            }
        }
        return titles;
    }

    /** Saves the title once; an empty title is not saved. */
    public void saveTitle(String title) {
        // A null title throws here, before any database is opened.
        String key = title.toLowerCase().trim();
        if (key.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.delete("History", "History_Title = ?", new String[]{key});
        ContentValues values = new ContentValues();
        values.put("History_Title", key);
        db.insert("History", null, values);
    }
}
