/*
 * Manages the SQLite database that records downloads: one table with a title, an integer status
 * and a file path per row. The table is created on first open and is dropped and recreated
 * whenever the schema version rises, so an upgrade discards every stored row. deleteByPath removes
 * rows by exact path.
 */
package app.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DownloadDatabaseHelper extends SQLiteOpenHelper {

    public DownloadDatabaseHelper(Context context) {
        super(context, "Download_Manager", null, 1);
    }

    public void deleteByPath(String filePath) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Single quotes are doubled so a path such as it's.mp3 stays inside the SQL string
            // literal, and every row with exactly that path is deleted.
            String where = "Download_FilePath='" + filePath.replace("'", "''") + "'";
            db.delete("Download_MusicDownloaderV7", where, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The exception above is caught, so this close still runs when the delete fails.
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.i("SQLite", "SearchHistoryDatabase.onCreate ... ");
        sqLiteDatabase.execSQL("CREATE TABLE " + DatabaseUtils.sqlEscapeString("Download_MusicDownloaderV7") + "(" +
                "" + DatabaseUtils.sqlEscapeString("Download_Title") + " TEXT," +
                "" + DatabaseUtils.sqlEscapeString("Download_Status") + " INTEGER," +
                "" + DatabaseUtils.sqlEscapeString("Download_FilePath") + " TEXT)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Download_MusicDownloaderV7");
        onCreate(sqLiteDatabase);
    }
}
