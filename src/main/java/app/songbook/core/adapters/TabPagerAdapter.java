package app.songbook.core.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b.m.a.i_2;
import b.m.a.p;

import app.fragment.TabFragment;

/**
 * The main screen's tabs: Songs, Audio, Videos and Categories.
 */
public class TabPagerAdapter extends p {
    private static final String[] titles = {"Songs", "Audio", "Videos", "Categories"};

    public TabPagerAdapter(i_2 fm) {
        super(fm);
    }

    @Override
    public int c() {
        return titles.length;
    }

    @Override
    public CharSequence d(int position) {
        return titles[position];
    }

    @Override
    public Fragment l(int position) {
        Fragment fragment = new TabFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        fragment.setArguments(arguments);
        return fragment;
    }
}
