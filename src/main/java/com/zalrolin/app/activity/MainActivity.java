/*
 * Builds the home screen. onCreate sets up the toolbar, a hidden search box, the settings button
 * and the navigation drawer, then requests the category feed. When the response reaches
 * getServerValues, each category becomes a CategoryModel and an inflated row with a title, a
 * horizontal video list and a show-all button, and the full list is handed to the drawer.
 * categoryList and the three view arrays are filled together in that callback, so drawer
 * selections and row clicks that read them depend on it having run. Selections open other
 * activities, passing a category or a single video as the Serializable extra Song_Model.
 */
package com.zalrolin.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalrolin.app.Model.CategoryModel;
import com.zalrolin.app.Model.VideoModel;
import com.zalrolin.app.R;
import com.zalrolin.app.httppost.OnWebServiceProcess;
import com.zalrolin.app.httppost.WebServiceAsynNew;
import com.zalrolin.app.navigation.FragmentDrawer;
import com.zalrolin.app.utils.PreferenceConnector;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.TwoWayView;

public class MainActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener, OnWebServiceProcess {
    private static String TAG = MainActivity.class.getSimpleName();
    public static MainActivity sInstance = null;
    /**
     * Null until getServerValues parses the feed. It is indexed by drawer position and by the row
     * index kept in view tags.
     */
    private ArrayList<CategoryModel> categoryList;
    private FragmentDrawer drawerFragment;
    private AdView mAdView;
    /**
     * These three arrays are resized to the category count on each response, and slot i holds the
     * views of row i.
     */
    TextView[] mCategoryTitle;
    private LinearLayout mMainLayout;
    TwoWayView[] mVideoListView;
    Button[] mShowAll;
    private TextView mTitle;
    private Toolbar mToolbar;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The static field points at the most recently created instance and is reassigned on every
        // onCreate.
        sInstance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Any exception from analytics setup only prints its message, so the rest of the screen is
        // still built.
        try {
            Tracker t = ((VideoApp) getApplication()).getTracker(VideoApp.TrackerName.APP_TRACKER);
            t.setScreenName("Nepali Video Gallery Home Screen");
            t.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception ex) {
            System.out.println(ex.getMessage().toString());
        }
        this.mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called. The
        // built-in title is turned off so the custom toolbar_title view shows instead.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.mTitle = (TextView) this.mToolbar.findViewById(R.id.toolbar_title);
        this.mTitle.setText(R.string.app_name);
        this.searchView = (SearchView) findViewById(R.id.search_id);
        this.searchView.requestFocus();
        this.searchView.setVisibility(View.GONE);
        this.searchView.setOnQueryTextListener(this);
        this.searchView.setOnCloseListener(this);
        this.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onActionViewCollapsed clears the search query and returns the search view to its
                // collapsed state.
                MainActivity.this.searchView.onActionViewCollapsed();
            }
        });
        ((ImageView) findViewById(R.id.settings_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
        // The drawer fragment is looked up by id, not added. setUp ties it to the DrawerLayout and
        // toolbar, and setDrawerListener routes its item taps to onDrawerItemSelected.
        this.drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        this.drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), this.mToolbar);
        this.drawerFragment.setDrawerListener(this);
        this.mMainLayout = (LinearLayout) findViewById(R.id.layout_main);
        // The activity passes itself as the OnWebServiceProcess callback, so the feed response is
        // handled by getServerValues below.
        new WebServiceAsynNew(this, "http://gallery-api.example/apps/json_music_category.php?cid=5&type=json", 100, this, "", true).execute();
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    /**
     * Position 0 only logs and position 1 opens FavoriteList. Every other position opens VideoList
     * with that category.
     */
    private void displayView(int position) {
        if (position == 0) {
            Log.d("position", "" + position);
        } else if (position == 1) {
            Toast.makeText(this, "" + position, Toast.LENGTH_LONG).show();
            Intent mIntent = new Intent(this, FavoriteList.class);
            startActivity(mIntent);
        } else {
            try {
                Log.d("position", "" + position);
                Intent mIntent = new Intent(this, VideoList.class);
                // The drawer position is used directly as an index into categoryList. If the feed
                // has not arrived yet (the list is null) or the index is past the end, the
                // exception is caught and printed and nothing opens.
                mIntent.putExtra("Song_Model", this.categoryList.get(position));
                startActivity(mIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean onClose() {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (s.length() == 0) {
            return false;
        }
        if (s.length() <= 0) {
            return false;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish this activity. REORDER_TO_FRONT brings an
        // existing CloseActivity forward instead of stacking a new one.
        Intent intent = new Intent(this, CloseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void getServerValues(String mResults, int mReference, boolean mStatus) throws IOException {
        try {
            JSONObject mObject = new JSONObject(mResults);
            JSONArray mCategoryArray = mObject.getJSONArray("categories");
            this.categoryList = new ArrayList<>();
            this.categoryList.clear();
            // The view arrays are sized once, before the loop, to the number of categories. For
            // example, three categories give three slots in each array.
            this.mVideoListView = new TwoWayView[mCategoryArray.length()];
            this.mCategoryTitle = new TextView[mCategoryArray.length()];
            this.mShowAll = new Button[mCategoryArray.length()];
            for (int i = 0; i < mCategoryArray.length(); i++) {
                JSONObject mCategoryObject = mCategoryArray.getJSONObject(i);
                CategoryModel categoryModel = new CategoryModel();
                categoryModel.category_name = mCategoryObject.getString("category_name");
                JSONArray mSongsArray = mCategoryObject.getJSONArray("videos");
                ArrayList<VideoModel> mSongList = new ArrayList<>();
                for (int j = 0; j < mSongsArray.length(); j++) {
                    JSONObject mVideoObject = mSongsArray.getJSONObject(j);
                    VideoModel mSong = new VideoModel();
                    mSong.setMusic_id(mVideoObject.getString("music_id"));
                    mSong.setCat_id(mVideoObject.getString("cat_id"));
                    // The title key contains a space, unlike the underscore keys around it.
                    mSong.setMusic_name(mVideoObject.getString("music name"));
                    mSong.setSong_url(mVideoObject.getString("song_url"));
                    mSongList.add(mSong);
                }
                categoryModel.mVideoList = mSongList;
                this.categoryList.add(categoryModel);
                // A fresh category_item row is inflated for each category and appended to
                // mMainLayout at the end of the iteration.
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rowView = inflater.inflate(R.layout.category_item, null);
                this.mVideoListView[i] = (TwoWayView) rowView.findViewById(R.id.list);
                this.mShowAll[i] = (Button) rowView.findViewById(R.id.show_all);
                this.mCategoryTitle[i] = (TextView) rowView.findViewById(R.id.category_title);
                this.mCategoryTitle[i].setText(categoryModel.category_name);
                // Each list and button gets row index i as both its id and its tag. The click
                // handlers below parse the tag back into that index, so the tag must stay an
                // integer.
                this.mVideoListView[i].setId(i);
                this.mVideoListView[i].setTag(i);
                this.mShowAll[i].setId(i);
                this.mShowAll[i].setTag(i);
                this.mShowAll[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            int position = Integer.parseInt(view.getTag().toString());
                            Log.d("position", "" + position);
                            Intent mIntent = new Intent(MainActivity.this, VideoList.class);
                            mIntent.putExtra("Song_Model", MainActivity.this.categoryList.get(position + 2));
                            MainActivity.this.startActivity(mIntent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                ItemClickSupport itemClickSupport = ItemClickSupport.addTo(this.mVideoListView[i]);
                itemClickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View child, int position, long id) {
                        try {
                            // parent is the row's TwoWayView, so its tag identifies the row.
                            // position is the tapped item's index within that row's videos.
                            int pos = Integer.parseInt(parent.getTag().toString());
                            Intent mIntent = new Intent(MainActivity.this, FullscreenActivity.class);
                            mIntent.putExtra("Song_Model", MainActivity.this.categoryList.get(pos + 2).mVideoList.get(position));
                            MainActivity.this.startActivity(mIntent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                // Each row gets its own adapter over that category's video list.
                ListAdapter listAdapter = new ListAdapter(this, categoryModel.mVideoList);
                this.mVideoListView[i].setAdapter(listAdapter);
                this.mMainLayout.addView(rowView);
            }
            // Ads load and the drawer receives the list only after every category has parsed. A
            // missing key throws a JSONException into the catch below; rows already added stay on
            // screen, but both of these calls are skipped.
            showAds();
            this.drawerFragment.showCategories(this.categoryList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setServerError(int mID, String mError) {
    }

    /**
     * Loads the layout's banner, then requests an interstitial that is shown as soon as it loads.
     */
    private void showAds() {
        this.mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mAdView.loadAd(adRequest);
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        // The interstitial unit id comes from the preference key FULL_SCREEN_AD_ID, which Splash
        // writes from its settings response.
        String mADId = PreferenceConnector.readString(this, "FULL_SCREEN_AD_ID", "");
        interstitialAd.setAdUnitId(mADId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown from the load callback, so it appears as soon as loading
                // completes. A failed load shows only a short toast.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(MainActivity.this.getApplicationContext(), R.string.interstitial_ads_loading_failed_toast, Toast.LENGTH_SHORT).show();
            }
        });
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
    }
}
