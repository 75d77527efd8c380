/*
 * Lists the songs whose index letter arrives in the "alphabet" intent extra. The filtered songs go
 * to the shared list setup in AppUtils. The title, list and action bar get their colours from
 * ThemeColors, and an ad is loaded. The options menu adds a cast button and a search box bound to
 * the same list view.
 */
package sam.songbook.english;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import java.util.ArrayList;

import app.model.Song;
import app.util.AppData;
import app.util.AppUtils;
import app.util.SongRepository;
import app.util.ThemeColors;

public class BasicSongListActivity extends AppCompatActivity {
    public String alphabet = "";
    public DynamicListView listView;
    /**
     * Static, so it holds the loading view of the most recently created instance of this screen.
     */
    public static RelativeLayout loadingView;
    public LinearLayout listContainer;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_song_list_view);

        loadingView = (RelativeLayout) findViewById(R.id.loading);

        listView = (DynamicListView) findViewById(R.id.dynamic_listview);

        // The intent must carry an extras bundle with "alphabet". When getExtras() returns null,
        // this line throws a NullPointerException.
        alphabet = getIntent().getExtras().getString("alphabet");

        // The list view is filled during onCreate, before onCreateOptionsMenu runs. That way the
        // search wiring later finds a ready listView.
        ArrayList<Song> songs = SongRepository.SongLookup.findByAlphabet(alphabet);
        AppUtils.setupSongListView(this, listView, songs, false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The count comes from AppData.songs, not from the local songs list. With alphabet "A" and
        // 120 entries this reads For 'A' (120):.
        String title = "For '" + alphabet + "' (" + AppData.songs.size() + "):";
        Typeface tf = AppUtils.getCustomTypeface();
        // With a custom typeface, the title span covers the whole text from 0 to its length.
        // Without one, the plain string is used as the title.
        if (tf != null) {
            SpannableString s = new SpannableString(title);
            s.setSpan(AppUtils.getTitleSpan(), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        } else {
            setTitle(title);
        }

        listView.setBackgroundResource(ThemeColors.getListBackground());
        listContainer = (LinearLayout) findViewById(R.id.listContainer);
        listContainer.setBackgroundResource(ThemeColors.getListContainerBackground());
        // getColor turns the ThemeColors resource id into a colour value before it is wrapped as
        // the action bar background.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ThemeColors.getPrimaryColor())));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        getString(R.string.ad);
        AppUtils.loadAd(mAdView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cast_and_search, menu);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);

        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        // Search is bound to listView, which onCreate has already assigned.
        AppUtils.setupActionBarSearch(menu, searchManager, this.getComponentName(), this, listView);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the up arrow is handled, by finishing this screen. Other items go to the
        // superclass.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
