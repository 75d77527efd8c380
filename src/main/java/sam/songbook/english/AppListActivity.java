/*
 * Shows a list of related apps and sites in a DynamicListView. On first use it fills the shared
 * static AppData.appList with five fixed entries, then attaches an AppListAdapter. The up arrow
 * closes the screen. Later openings reuse the list already stored in AppData.
 */
package sam.songbook.english;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import java.util.ArrayList;

import app.adapter.AppListAdapter;
import app.model.AppInfo;
import app.util.AppData;

public class AppListActivity extends AppCompatActivity {

    public DynamicListView listView;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_song_list_view);

        listView = findViewById(R.id.dynamic_listview);
        listView.setBackgroundResource(R.drawable.tab_default_bg);

        // AppData.appList is shared static state. While it stays non-null, later creations of this
        // screen skip the block below and reuse the same entries.
        ArrayList<AppInfo> appList = AppData.appList;

        if (appList == null) {
            appList = new ArrayList<AppInfo>();
            // Entries carry ids 0 to 4 in list order. The last argument repeats the id from the
            // store link for the two store entries and is empty for the three web entries.
            appList.add(new AppInfo(0,
                    "Tamil Christian Songs",
                    "This app helps you to carry 12000+ English christian songs in your pocket.",
                    "https://lh3.googleusercontent.com/c61APFkEou8SjHWmK5hJI3a0tQk-PD0bCN8A41PxoxfnTY6rJcxJN6uDG6QFKBce7gY=s180-rw",
                    "https://play.google.com/store/apps/details?id=sam.songbook.tamil",
                    "sam.songbook.tamil"));
            appList.add(new AppInfo(1,
                    "Tamil Bible for Android",
                    "This is the Tamil holy bible reader app for your android phone which offers handy features such as Favorites, Share verse in social medias, Email, and much more!",
                    "https://lh3.googleusercontent.com/HDDItlwreMlVPM_oBMmQOYlMAnRcOmE7EO1dnaLY18o2iQ2SxU3CPipep4Ad_wc74sA=s180-rw",
                    "https://play.google.com/store/apps/details?id=sam.bible.tamilfree",
                    "sam.bible.tamilfree"));
            appList.add(new AppInfo(2,
                    "Online Bibles",
                    "Read the Bible online, in a variety of other languages, translations and versions.",
                    "https://scripture-reader.example/assets/images/logo/logo-white.png",
                    "https://scripture-reader.example/index.php?id=339&ref=GEN.1&lang=tamil",
                    ""));
            appList.add(new AppInfo(3,
                    "Online Songbook",
                    "Christian Songbook - Ultimate online songbook includes 30,000+ songs in languages such as Tamil, English, Hindi, Telugu, Malayalam, Nepali, Kannada, Arabic, Chinese, Kamba, Russian & Swahili.",
                    "https://hymnal-site.example/images/hymnal-logo.png",
                    "https://hymnal-site.example",
                    ""));
            appList.add(new AppInfo(4,
                    "More Apps",
                    "Checkout the list of all our Android apps.",
                    "https://studio.example/images/studio-logo.png",
                    "https://studio.example/portfolio.php#mobile-apps",
                    ""));
            // The list is published to AppData only after all five entries are added, so a
            // non-null appList is always complete.
            AppData.appList = appList;
        }

        // The adapter gets only the activity, not appList. It is created after AppData.appList has
        // been set.
        AppListAdapter songListAdapter = new AppListAdapter(this);
        listView.setAdapter(songListAdapter);

        // Shows the up arrow. Pressing it reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Our Apps");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled: it closes this screen and reports the event as consumed.
        // Any other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
