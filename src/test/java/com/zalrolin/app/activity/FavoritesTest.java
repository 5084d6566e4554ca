/*
 * Checks the favorites round trip through FullscreenActivity, FavoriteList and DBManager, with
 * both database singletons cleared before each test.
 */
package com.zalrolin.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.zalrolin.app.Model.VideoModel;
import com.zalrolin.app.R;
import com.zalrolin.app.database.DBHelper;
import com.zalrolin.app.database.DBManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    // Each test has a new app with new files; the shared helper and manager of the last one go.
    @Before
    public void freshDatabase() {
        // Both singletons keep their first instance; without this reset, a helper built on an
        // earlier test's application would be reused here.
        ReflectionHelpers.setStaticField(DBHelper.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DBManager.class, "sInstance", null);
    }

    @Test
    public void playerAddsAFavoriteThatFavoriteListShowsAndPlaysThenRemovesIt() {
        VideoModel video = new VideoModel();
        video.setCat_id("2");
        video.setMusic_id("201");
        video.setMusic_name("First Rain");
        video.setSong_url("http://media.example/videos/201.mp4");
        // Started directly with a VideoModel, so nothing is stored yet and the label offers to
        // add.
        FullscreenActivity player = AppTest.start(FullscreenActivity.class, new Intent().putExtra("Song_Model", video));
        Button favorite = (Button) player.findViewById(R.id.favorite_btn);
        assertEquals("Add to favorites", favorite.getText().toString());
        // The tap inserts one row for music id 201 and relabels the button from the table.
        favorite.performClick();
        assertEquals("Remove from favorites", favorite.getText().toString());

        // Built with no intent, so VideoList skips the category and onResume loads the one stored
        // favorite.
        ActivityController<FavoriteList> favoriteList = Robolectric.buildActivity(FavoriteList.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = (RecyclerView) favoriteList.get().findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The replayed model comes from the table but keeps id 201, so the player's label starts
        // as remove.
        list.getChildAt(0).performClick();
        FullscreenActivity replay = AppTest.next(favoriteList.get(), FullscreenActivity.class);
        Button replayFavorite = (Button) replay.findViewById(R.id.favorite_btn);
        assertEquals("Remove from favorites", replayFavorite.getText().toString());
        // This deletes the row; the open FavoriteList keeps its old adapter until it resumes.
        replayFavorite.performClick();
        assertEquals("Add to favorites", replayFavorite.getText().toString());
        // pause then resume runs onResume, which sets a fresh adapter, so getAdapter now reports
        // zero rows.
        favoriteList.pause().resume();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void managerKeepsInsertionOrderCountsDuplicatesAndDeletesEveryRowOfAnId() {
        DBManager manager = DBManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(manager.getAllFavorites().isEmpty());
        manager.addOneFavorite("1", "7", "Hill Dance", "u7");
        manager.addOneFavorite("1", "3", "River Song", "u3");
        // A second add of id 7 stores a second row instead of replacing the first.
        manager.addOneFavorite("1", "7", "Hill Dance", "u7");
        assertTrue(manager.isFavoriteExist("7"));
        assertFalse(manager.isFavoriteExist("5"));
        // Rows come back in insertion order: 7, 3, then the duplicate 7.
        assertEquals("[7, 3, 7]", ids(manager.getAllFavorites()));
        // One delete removes both rows with id 7, leaving only 3.
        manager.deleteFavoriteById("7");
        assertFalse(manager.isFavoriteExist("7"));
        assertEquals("[3]", ids(manager.getAllFavorites()));
        assertEquals("River Song", manager.getAllFavorites().get(0).getMusic_name());
    }

    /**
     * Turns a list into its music ids, for example [7, 3, 7], for compact assertions.
     */
    static String ids(ArrayList<VideoModel> videos) {
        ArrayList<String> ids = new ArrayList<>();
        for (VideoModel video : videos) {
            ids.add(video.getMusic_id());
        }
        return ids.toString();
    }
}
