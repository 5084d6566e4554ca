/*
 * Robolectric tests that drive the app's screens end to end against a local HTTP server process
 * started once per JVM. start creates and resumes an activity, then runs a second of queued
 * main-thread work. next takes the intent the previous screen launched, checks its class and
 * starts it. The expected titles and counts are what the server returns: two category rows, the
 * second Movie Songs with three videos.
 */
package com.zalrolin.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.analytics.Tracker;
import com.zalrolin.app.Model.CategoryModel;
import com.zalrolin.app.Model.VideoModel;
import com.zalrolin.app.R;
import com.zalrolin.app.utils.PreferenceConnector;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    // Starts the stand-in server from stubs/ once a run and makes it the JVM's HTTP proxy.
    // AsyncTasks then run their background work at once, on the calling thread.
    @Before
    public void startServer() throws Exception {
        // Placed before the early return, so it applies to every test and not only the one that
        // starts the server.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A set proxy port means an earlier test in this JVM already started the server.
        if (System.getProperty("http.proxyPort") != null) {
            return;
        }
        int port;
        // Port 0 lets the OS pick a free port; the socket closes at once so the server process can
        // bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Runs the single-file source with the current JVM's java launcher; merging stderr into
        // stdout makes any startup error the line read below.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/Server.java", "" + port).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Blocks until the process prints its first line and echoes it, so tests begin only after
        // the server has spoken.
        System.out.println(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine());
        // From here on, plain-HTTP connections made through the JVM proxy settings reach the local
        // server whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
    }

    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup runs create, start, postCreate, resume and visible. The idle then runs posted work
        // due within a second, such as AsyncTask results, whose background part already ran
        // inline.
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    static MainActivity home() {
        return start(MainActivity.class, null);
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity also removes the intent, so each launch is consumed once; if
        // nothing was started the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    static ListView drawer(MainActivity home) {
        // FragmentDrawer's view is the ListView it inflates, hence the cast.
        return (ListView) home.findViewById(R.id.fragment_navigation_drawer);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launchShowsSplashStoresConfigThenOpensHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zalrolin.app");
        Activity splash = start((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        assertEquals("Video Gallery", ((TextView) shadowOf(splash).getContentView()).getText().toString());
        // After setup and one second of idling, the launch screen has fetched and stored all five
        // settings but has not yet moved on.
        assertEquals("VideoGallery/1.0", PreferenceConnector.readString(splash, "user_agent", null));
        assertEquals("banner-unit-1", PreferenceConnector.readString(splash, "BANNER_AD_ID", null));
        assertEquals("interstitial-unit-1", PreferenceConnector.readString(splash, "FULL_SCREEN_AD_ID", null));
        assertEquals("http://facebook.example/videogallery", PreferenceConnector.readString(splash, "FACEBOOK_URL", null));
        assertEquals("UA-000000-1", PreferenceConnector.readString(splash, "Analytic", null));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // After one second nothing was started; three more seconds take it past its wait, and by
        // then it has finished and started MainActivity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        MainActivity home = next(splash, MainActivity.class);

        // From here the test only prints what home shows, row by row and then each drawer entry,
        // and asserts nothing.
        System.out.println("Home screen: " + ((TextView) home.findViewById(R.id.toolbar_title)).getText());
        ViewGroup rows = (ViewGroup) home.findViewById(R.id.layout_main);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView list = home.mVideoListView[i];
            StringBuilder videos = new StringBuilder();
            for (int j = 0; j < list.getChildCount(); j++) {
                videos.append(" [").append(((TextView) list.getChildAt(j)).getText()).append("]");
            }
            System.out.println("Row " + home.mCategoryTitle[i].getText() + " (" + home.mShowAll[i].getText() + "):" + videos);
        }
        ListView drawer = drawer(home);
        for (int p = 0; p < drawer.getCount(); p++) {
            System.out.println("Drawer entry " + p + ": " + drawer.getItemAtPosition(p));
        }
    }

    @Test
    public void homeShowsCategoryRowsFillsDrawerTracksAndLoadsAds() {
        MainActivity home = home();
        assertEquals("Video Gallery", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
        // The latest dialog shown during start-up is closed again by the end of setup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.layout_main)).getChildCount());
        assertEquals("Movie Songs", home.mCategoryTitle[1].getText().toString());
        assertEquals(3, home.mVideoListView[1].getAdapter().getItemCount());
        assertEquals("Night Train", ((TextView) home.mVideoListView[1].getChildAt(1)).getText().toString());
        // The four entries are Home, Favorites and the two categories, so category row 1 sits at
        // drawer position 3.
        assertEquals(4, drawer(home).getCount());
        assertEquals("Movie Songs", drawer(home).getItemAtPosition(3));
        Tracker tracker = ((VideoApp) home.getApplication()).getTracker(VideoApp.TrackerName.APP_TRACKER);
        // getTracker returns the cached tracker home used, so this hit list is the one home wrote
        // to.
        assertEquals(1, tracker.sentHits.size());
        assertEquals(home.getString(R.string.interstitial_ads_loading_failed_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showAllListsThatRowsCategoryAndTapPlays() {
        MainActivity home = home();
        // Row 1's Show All opens VideoList with that row's category, whose name becomes the title.
        home.mShowAll[1].performClick();
        VideoList videoList = next(home, VideoList.class);
        assertEquals("Movie Songs", videoList.getTitle().toString());
        RecyclerView list = (RecyclerView) videoList.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Index 2 is the third of the three Movie Songs videos, music id 203; the intent is
        // checked without starting the player.
        list.getChildAt(2).performClick();
        assertEquals("203", ((VideoModel) shadowOf(videoList).getNextStartedActivity().getSerializableExtra("Song_Model")).getMusic_id());
    }

    @Test
    public void tappingAVideoInARowPlaysItsAddress() {
        // Written before home starts, so the player reads it in onCreate.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "user_agent", "VideoGallery/1.0");
        MainActivity home = home();
        home.mVideoListView[0].getChildAt(1).performClick();
        FullscreenActivity player = next(home, FullscreenActivity.class);
        VideoView videoView = (VideoView) player.findViewById(R.id.video_view);
        // VideoView keeps the URI and headers in private fields, so they are read by reflection.
        assertEquals("http://media.example/videos/102.mp4", ReflectionHelpers.getField(videoView, "mUri").toString());
        assertEquals("VideoGallery/1.0", ReflectionHelpers.<Map<String, String>>getField(videoView, "mHeaders").get("User-Agent"));
    }

    // Robolectric draws no frames, so the drawer's slide is run to its end by hand.
    static void settle(DrawerLayout drawerLayout) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // computeScroll moves the drawer's scroller; with the clock already a second ahead, the
        // slide lands at its end.
        drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerOpensFromToolbarAndPicksFavoritesOrACategory() {
        MainActivity home = home();
        DrawerLayout drawerLayout = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        // The drawer toggle's navigation button is an ImageButton child of the toolbar; clicking
        // each such child opens the drawer as a user would.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        // Position 1 is Favorites, so FavoriteList is started and the drawer closes after the
        // listener returns.
        shadowOf(drawer(home)).performItemClick(1);
        settle(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(FavoriteList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Position 3 is the second category, so the VideoList it starts carries Movie Songs.
        shadowOf(drawer(home)).performItemClick(3);
        CategoryModel category = (CategoryModel) next(home, VideoList.class).getIntent().getSerializableExtra("Song_Model");
        assertEquals("Movie Songs", category.category_name);
    }

    @Test
    public void settingsOpensTheStoredFacebookPage() {
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "FACEBOOK_URL", "http://facebook.example/videogallery");
        MainActivity home = home();
        home.findViewById(R.id.settings_btn).performClick();
        SettingsActivity settings = next(home, SettingsActivity.class);
        settings.findViewById(R.id.facebook).performClick();
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://facebook.example/videogallery", view.getDataString());
    }

    @Test
    public void backAsksToLeaveYesEndsTheAppNoStays() {
        MainActivity home = home();
        home.onBackPressed();
        CloseActivity close = next(home, CloseActivity.class);
        // No finishes only the dialog screen, and home stays.
        close.findViewById(R.id.no).performClick();
        assertTrue(close.isFinishing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        close = next(home, CloseActivity.class);
        // Yes finishes both screens, which shows that MainActivity.sInstance pointed at this home.
        close.findViewById(R.id.yes).performClick();
        assertTrue(close.isFinishing());
        assertTrue(home.isFinishing());
    }
}
