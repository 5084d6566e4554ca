/*
 * Stores and reads favorite tracks in a "Favorite" SQLite table through the shared DBHelper. Each
 * method holds both the instance monitor and the static DB_LOCK while it opens a database from the
 * helper and runs one insert, delete or query. getAllFavorites maps every row to a VideoModel. The
 * existence check and the delete both match on music_id rather than the id column.
 */
package com.zalrolin.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalrolin.app.Model.VideoModel;

import java.util.ArrayList;

public class DBManager {

    /**
     * Table name and clauses are appended to this prefix, e.g. "SELECT * FROM " + "Favorite ORDER
     * BY id ASC".
     */
    private static final String SELECT_DB_STR = "SELECT * FROM ";
    /**
     * The constructor is public, so more than one instance can exist; synchronized methods lock
     * only their own instance, while this static lock serializes database work across all of them.
     */
    private static final Object DB_LOCK      = new Object();
    /**
     * Assigned both in getInstance and in the constructor, so the most recently constructed object
     * is what getInstance returns afterwards.
     */
    private static DBManager sInstance = null;
    private DBHelper mDBHelper;

    // Gets the shared DBHelper and registers this object as the singleton instance.
    public DBManager(Context context) {
        mDBHelper = DBHelper.getInstance(context);
        sInstance = this;
    }

	/*
	 * Returns the shared instance, creating it the first time this method is
	 * called.
	 */
    public static synchronized DBManager getInstance(Context context) {
        if (sInstance == null) {
            // Passes the application context, which lives as long as the process, instead of the
            // caller's own context.
            sInstance = new DBManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized void addOneFavorite(String FAVORITE_CAT_ID, String FAVORITE_MUSIC_ID, String FAVORITE_MUSIC_NAME, String FAVORITE_SONG_URL) {
        synchronized (DB_LOCK) {
            SQLiteDatabase database = mDBHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("cat_id", FAVORITE_CAT_ID);
            values.put("music_id", FAVORITE_MUSIC_ID);
            values.put("music_name", FAVORITE_MUSIC_NAME);
            values.put("song_url", FAVORITE_SONG_URL);
            // No duplicate check is made here; isFavoriteExist answers that for a given music_id.
            database.insert("Favorite", null, values);
            database.close();
        }
    }

    public synchronized void deleteFavoriteById(String id) {
        synchronized (DB_LOCK) {
            SQLiteDatabase database = mDBHelper.getWritableDatabase();
            String sqlStr = "DELETE FROM Favorite WHERE music_id=?";
            // Matches music_id, not the row id, so every row with that music id is removed; a null
            // id becomes the string "null".
            database.execSQL(sqlStr, new Object[]{String.valueOf(id)});
            database.close();
        }
    }

    public synchronized ArrayList<VideoModel> getAllFavorites() {
        synchronized (DB_LOCK) {
            ArrayList<VideoModel> oFavoritesArrList = new ArrayList<>();
            SQLiteDatabase database = mDBHelper.getReadableDatabase();

            // Rows come back in ascending order of the id column.
            String sqlStr = SELECT_DB_STR + "Favorite ORDER BY id ASC";

            Cursor cursor = database.rawQuery(sqlStr , null);
            while (cursor.moveToNext()) {
                VideoModel mVideoModel = new VideoModel();
                // Columns are looked up by name for each row, so they must match the names used in
                // addOneFavorite.
                mVideoModel.setCat_id(cursor.getString(cursor.getColumnIndex("cat_id")));
                mVideoModel.setMusic_id(cursor.getString(cursor.getColumnIndex("music_id")));
                mVideoModel.setMusic_name(cursor.getString(cursor.getColumnIndex("music_name")));
                mVideoModel.setSong_url(cursor.getString(cursor.getColumnIndex("song_url")));

                oFavoritesArrList.add(mVideoModel);
            }
            cursor.close();
            database.close();
            return oFavoritesArrList;
        }
    }


    public synchronized boolean isFavoriteExist(String favourite_id) {
        synchronized (DB_LOCK) {
            boolean isFavoriteExist = false;
            SQLiteDatabase database = mDBHelper.getReadableDatabase();

            String sqlStr = SELECT_DB_STR + "Favorite WHERE music_id =?";

            Cursor cursor = database.rawQuery(sqlStr, new String[]{String.valueOf(favourite_id)});

            // Any number of matching rows, duplicates included, gives true.
            isFavoriteExist = cursor.getCount() > 0;
            cursor.close();
            return isFavoriteExist;
        }
    }
}
