/*
 * Shows one song of AppData.songs as a list: a header with its title, then its lyrics as stanzas
 * fetched from the database by the song's id. Prefs.db must therefore already be open. A tapped
 * stanza goes with the title to AppUtils.showLowerThird.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.Song;
import app.util.AppData;
import app.util.AppUtils;
import app.util.SongRepository;

/**
 * One song of the lower third: its title over its stanzas; a tapped stanza becomes the lower third.
 */
public class LowerThirdSlideFragment extends Fragment {
    public final int position;

    public LowerThirdSlideFragment(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Song song = AppData.songs.get(position);
        String content = SongRepository.SongLookup.findSong(song.id).getContent();
        ListView list = new ListView(getActivity());
        TextView title = new TextView(getActivity());
        title.setText(song.title);
        // setTextSize takes scaled pixels, so with the default font size of 16 the title is 20sp.
        title.setTextSize(AppUtils.getFontSize() + 4);
        // The header is added as not selectable, so taps on it never reach the click listener.
        list.addHeaderView(title, null, false);
        // Stanzas are split at blank lines. For example, "A\nB\n\nC" gives two rows, "A\nB" and
        // "C".
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, content.split("\n\n")));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                // The list counts the header as row 0, so the stanza is read through the parent,
                // which allows for the header, rather than by indexing the split array with row.
                AppUtils.showLowerThird(song.title, (String) parent.getItemAtPosition(row));
            }
        });
        return list;
    }
}
