/*
 * Supplies the four main-screen pages, each a TabFragment told its index through the "position"
 * argument. TabFragment treats 0 to 2 as letter lists and 3 as categories, so the order of titles
 * must match.
 */
package app.songbook.core.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.TabFragment;

/**
 * The main screen's tabs: Songs, Audio, Videos and Categories.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private static final String[] titles = {"Songs", "Audio", "Videos", "Categories"};

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // The page learns its index only from this argument bundle.
        Fragment fragment = new TabFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        fragment.setArguments(arguments);
        return fragment;
    }
}
