/*
 * Lists the songs that SongRepository.SongLookup.findByAlphabet returns for the "alphabet" extra,
 * with themed backgrounds, a banner ad, a cast button and action-bar search. onCreate builds the
 * list view, and onCreateOptionsMenu later wires search to that same view, so the menu depends on
 * onCreate having set songListView. The action-bar home arrow closes the activity.
 */
package sam.songbook.english;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import app.util.AppData;
import app.util.AppUtils;
import app.util.SongRepository;
import app.util.ThemeColors;

public class MediaSongListActivity extends AppCompatActivity {

    public DynamicListView songListView;
    public String alphabet;
    public LinearLayout listContainer;

    public MediaSongListActivity() {
    	// Empty until onCreate replaces it with the extra.
    	alphabet = "";
    }

    @SuppressLint("NewApi") 
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_song_list_view);
        songListView = (DynamicListView) findViewById(R.id.dynamic_listview);

        alphabet = getIntent().getExtras().getString("alphabet");
        AppUtils.setupSongListView(this, songListView, SongRepository.SongLookup.
        		findByAlphabet(alphabet), false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	
        // The count comes from AppData.songs: with letter "A" and 120 songs there, the title reads
        // "For 'A' (120):".
        setTitle("For '" + alphabet + "' (" + AppData.songs.size() + "):");
        songListView.setBackgroundResource(ThemeColors.getListBackground());
        listContainer = (LinearLayout) findViewById(R.id.listContainer);
        listContainer.setBackgroundResource(ThemeColors.getListContainerBackground());
        // The theme's color resource is resolved first, because ColorDrawable needs an actual
        // color value rather than a resource id.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ThemeColors.getTitleBarColor())));

        AdView adView = (AdView) findViewById(R.id.adView);
        getString(R.string.ad);
        AppUtils.loadAd(adView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu inflates cast_and_search, which has to contain both media_route_menu_item and
        // the search item used below.
        getMenuInflater().inflate(R.menu.cast_and_search, menu);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        AppUtils.setupActionBarSearch(menu, searchManager, getComponentName(), 
                this, songListView);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The home arrow simply finishes this activity, returning to whatever started it;
        // returning true marks the event as handled.
        case android.R.id.home:
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

}
