/*
 * Keeps the songs whose categoryIds entry at the category's type equals its id. For example, an
 * artist with type 1 and id 7 picks the songs whose categoryIds[1] is 7. The static field is read
 * when the view is built, so it must be set first, and every instance shows the category set last.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.model.Category;
import app.model.Song;
import app.util.AppData;
import app.util.AppUtils;

/**
 * The songs of the category set in the static field before the page is made.
 */
public class SongListFragment extends Fragment {
    public static Category category;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<Song> songs = new ArrayList<>();
        for (Song song : AppData.songs) {
            if (song.categoryIds[category.type] == category.id) {
                songs.add(song);
            }
        }
        ListView list = new ListView(getActivity());
        AppUtils.setupSongListView(getActivity(), list, songs, false);
        return list;
    }
}
