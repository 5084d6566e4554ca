/*
 * Navigation drawer fragment holding a plain list of names. After its view exists, the host must
 * call setUp to tie it to the DrawerLayout and toolbar, set a listener, and call showCategories to
 * fill it. A tap passes the position to the listener and then closes the drawer.
 */
package com.zalrolin.app.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalrolin.app.Model.CategoryModel;
import com.zalrolin.app.R;

import java.util.ArrayList;

public class FragmentDrawer extends Fragment {
    private ArrayAdapter<String> mAdapter;
    private View containerView;
    private DrawerLayout mDrawerLayout;
    /**
     * Must be set before the first tap, since onItemClick calls it directly.
     */
    private FragmentDrawerListener drawerListener;

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView mDrawerList = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Starts empty; only showCategories fills it.
        this.mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        mDrawerList.setAdapter(this.mAdapter);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the raw list index: 0 is Home, 1 is Favorites and 2 onward are
                // the categories, as showCategories lays them out. mDrawerLayout and containerView
                // come from setUp.
                FragmentDrawer.this.drawerListener.onDrawerItemSelected(view, position);
                FragmentDrawer.this.mDrawerLayout.closeDrawer(FragmentDrawer.this.containerView);
            }
        });
        return mDrawerList;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.containerView = getActivity().findViewById(fragmentId);
        this.mDrawerLayout = drawerLayout;
        // The toggle gives the toolbar its drawer button and keeps the button's icon in step with
        // opening and closing.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    // Puts Home and Favorites in front of the given list, so that drawer position p is index p of it.
    public void showCategories(ArrayList<CategoryModel> categoryList) {
        CategoryModel mHome = new CategoryModel();
        mHome.category_name = getString(R.string.home);
        CategoryModel mFavorites = new CategoryModel();
        mFavorites.category_name = getString(R.string.favorites);
        // These inserts change the caller's own list and shift each category up by two. For
        // example, [first, Movie Songs] becomes [Home, Favorites, first, Movie Songs], so drawer
        // position 3 is the list's index 3.
        categoryList.add(0, mHome);
        categoryList.add(1, mFavorites);
        // Cleared first, so the new entries replace any earlier ones instead of following them.
        this.mAdapter.clear();
        for (CategoryModel category : categoryList) {
            this.mAdapter.add(category.category_name);
        }
    }

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }
}
