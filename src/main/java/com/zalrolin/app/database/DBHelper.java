/*
 * Opens the app's SQLite file and creates its single Favorite table on first use.
 */
package com.zalrolin.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "video_gallery.db";
    private static final int DATABASE_VERSION = 1;
    private static DBHelper sInstance = null;

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // One helper per app.
    public static synchronized DBHelper getInstance(Context context) {
        if (sInstance == null) {
            // Holding the application context keeps the shared helper from tying itself to
            // whichever activity asked first.
            sInstance = new DBHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column but id is TEXT and music_id carries no unique constraint, so the same video
        // can be stored twice; the favorites test relies on that.
        db.execSQL("CREATE TABLE Favorite (id INTEGER PRIMARY KEY AUTOINCREMENT, cat_id TEXT, music_id TEXT, music_name TEXT, song_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
