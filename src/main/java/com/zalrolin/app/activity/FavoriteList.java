/*
 * Shows every stored favorite, reloading them on each resume so that changes made elsewhere appear
 * on return.
 */
package com.zalrolin.app.activity;

import com.zalrolin.app.database.DBManager;

public class FavoriteList extends VideoList {

    @Override
    protected void onResume() {
        super.onResume();
        showVideos(DBManager.getInstance(this).getAllFavorites());
    }
}
