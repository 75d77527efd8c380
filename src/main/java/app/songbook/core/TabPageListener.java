/*
 * Writes the selected page index into the static MainActivity.selectedTab.
 * AppUtils.setupSongListView reads that value on each tap to choose the song screen.
 */
package app.songbook.core;

import androidx.viewpager.widget.ViewPager;

import sam.songbook.english.MainActivity;

/**
 * Keeps MainActivity.selectedTab on the main screen's page in front.
 */
public class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public TabPageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity.selectedTab = position;
    }
}
