/*
 * Builds the list for one main-screen tab chosen by the "position" argument. Tabs 0 to 2 list the
 * distinct first letters of the song titles. Tab 3 lists the albums, artists and genres, each
 * group after a plain heading string. A tap on a letter or a category starts the matching screen
 * with the chosen value as an extra; a heading does nothing.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeSet;

import app.model.Category;
import app.model.Song;
import app.util.AppData;
import sam.songbook.english.BasicSongListActivity;
import sam.songbook.english.CategoryTabActivity;
import sam.songbook.english.MediaSongListActivity;

/**
 * A page of the main screen: the songs' first letters (Songs, Audio, Videos), or the albums,
 * artists and genres under their headings (Categories).
 */
public class TabFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int position = getArguments().getInt("position");
        ArrayList<Object> items = new ArrayList<>();
        if (position < 3) {
            // A TreeSet drops repeated letters and sorts in String order, which puts upper case
            // before lower case, so "Z" comes before "a".
            TreeSet<String> letters = new TreeSet<>();
            for (Song song : AppData.songs) {
                // A song with an empty title would throw here.
                letters.add(song.title.substring(0, 1));
            }
            items.addAll(letters);
        } else {
            items.add("Albums");
            items.addAll(AppData.albums);
            items.add("Artists");
            items.addAll(AppData.artists);
            items.add("Genres");
            items.addAll(AppData.genres);
        }
        ListView list = new ListView(getActivity());
        // Each row shows its item's toString, which for a Category is its name.
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                Object item = parent.getItemAtPosition(row);
                Intent intent;
                if (item instanceof Category) {
                    Category category = (Category) item;
                    intent = new Intent(getActivity(), CategoryTabActivity.class);
                    intent.putExtra("category", category.type);
                    // The extra is the category's position in its own list, picked by type (0
                    // albums, 1 artists, 2 genres), not its id.
                    intent.putExtra("index", AppData.findIndex(category.type == 0 ? AppData.albums
                            : category.type == 1 ? AppData.artists : AppData.genres, category.id));
                } else if (position < 3) {
                    // Tab 0 starts the plain song list; tabs 1 and 2 start the media list. Both
                    // receive the tapped letter.
                    intent = new Intent(getActivity(), position == 0 ? BasicSongListActivity.class : MediaSongListActivity.class);
                    intent.putExtra("alphabet", (String) item);
                } else {
                    // Only the heading strings of tab 3 reach this branch.
                    return;
                }
                getActivity().startActivity(intent);
            }
        });
        return list;
    }
}
