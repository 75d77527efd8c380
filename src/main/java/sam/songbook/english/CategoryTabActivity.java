/*
 * Shows one album, artist or genre, chosen by the "category" type and "index" intent extras. A
 * toolbar header shows its image, name and song count, and a one-tab pager holds a
 * SongListFragment of its songs. The cast session manager is stored in AppUtils in onCreate. Its
 * listener is added in onResume and removed in onPause, so that order matters. The share item
 * builds a site link for the category and opens a send chooser.
 */
package sam.songbook.english;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;

import java.util.ArrayList;

import app.fragment.SongListFragment;
import app.model.Category;
import app.util.AppData;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.ThemeColors;

import sam.songbook.english.view.PagerSlidingTabStrip;

public class CategoryTabActivity extends AppCompatActivity implements
    View.OnClickListener {

    public Toolbar toolbar;
    public LinearLayout tabContainer;
    public ViewPager viewPager;

    public CategoryPagerAdapter pagerAdapter;
    public PagerSlidingTabStrip tabStrip;
    public Category currentCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_tab);

        toolbar = findViewById(R.id.toolbar_category);
        TextView page_title = toolbar.findViewById(R.id.toolbar_category_page_title);
        ImageView cat_image = toolbar.findViewById(R.id.toolbar_category_image);
        TextView cat_title = toolbar.findViewById(R.id.toolbar_category_title);
        TextView song_count = toolbar.findViewById(R.id.toolbar_category_subtitle);

        // index is a position in the list that matches the category type. The entry's id at that
        // position is then resolved again through AppData.findCategory.
        int category = getIntent().getExtras().getInt("category");
        int itemPosition = getIntent().getExtras().getInt("index");
        String categoryName = "";
        // 0 = albums, 1 = artists, 2 = genres
        switch (category) {
            // category must be 0, 1 or 2. No other value assigns currentCategory, and the header
            // lines below dereference it.
            case 1:
                categoryName = "Artists";
                currentCategory = AppData.findCategory(AppData.artists, AppData.artists.get(itemPosition).id);
                break;

            case 0:
                categoryName = "Albums";
                currentCategory = AppData.findCategory(AppData.albums, AppData.albums.get(itemPosition).id);
                break;

            case 2:
                categoryName = "Genres";
                currentCategory = AppData.findCategory(AppData.genres, AppData.genres.get(itemPosition).id);
                break;
        }

        page_title.setText(categoryName);
        // The image address is derived from the category type and the resolved category's id.
        String image_url = AppUtils.getCategoryImageUrl(category, currentCategory.id);
        ImageLoader.loadImage(cat_image, image_url, null);
        cat_title.setText(currentCategory.getName());
        song_count.setText(currentCategory.songCount + " Songs");

        // This typeface can be replaced just below when styled fonts are enabled.
        Typeface tf = AppUtils.getCustomTypeface();
        if (tf != null) {
            cat_title.setTypeface(tf);
        }

        // Styled fonts use the base size plus 2, otherwise the base size plus 4. A base size of 16
        // gives 18 or 20.
        int cat_title_fontsize = AppUtils.getFontSize();
        if (AppUtils.isStyledFontEnabled()) {
            cat_title.setTypeface(AppUtils.getStyledTypeface(true));
            cat_title.setTextSize(cat_title_fontsize + 2);
        } else {
            cat_title.setTextSize(cat_title_fontsize + 4);
        }

        setSupportActionBar(toolbar);

        tabContainer = (LinearLayout) findViewById(R.id.tabContainer);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_tab_social_tabs);
        viewPager = (ViewPager) findViewById(R.id.activity_tab_social_pager);

        // The tab row, strip and header text all take their colours from ThemeColors, so a theme
        // change applies here on the next creation.
        tabContainer.setBackgroundResource(ThemeColors.getPrimaryColor());
        tabStrip.setBackgroundResource(ThemeColors.getPrimaryColor());
        tabStrip.setIndicatorColor(getResources().getColor(ThemeColors.getIndicatorColor()));
        page_title.setTextColor(getResources().getColor(ThemeColors.getTextColor()));
        cat_title.setTextColor(getResources().getColor(ThemeColors.getTextColor()));
        song_count.setTextColor(getResources().getColor(ThemeColors.getTextColor()));

        // The adapter is set on the pager before the strip is bound to it. This way the strip sees
        // the pager's pages when setViewPager runs.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // Converts 4 dp to pixels for the current display density. At density 2.0 this gives 8 px
        // between pages.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        viewPager.setCurrentItem(0);

        // Stored in shared AppUtils state. onResume and onPause use this session manager, so they
        // rely on onCreate having set it.
        AppUtils.castSessionManager = CastContext.getSharedInstance(this).getSessionManager();
    }

    @Override
    public void onResume() {
        super.onResume ();
        // AppUtils.activity now refers to this screen until another screen assigns it.
        AppUtils.activity = this;
        AppUtils.castSessionManager.getCurrentCastSession();
        // Paired with the removal in onPause, so the cast listener is registered only between
        // resume and pause.
        AppUtils.castSessionManager.addSessionManagerListener(AppUtils.castListener);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Pager adapter with a single "All Songs" tab listing the category's songs.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {
        /**
         * There is a single title, so getCount() returns 1 and only position 0 exists.
         */
        final ArrayList<String> titles = new ArrayList<String>() {{
            add("All Songs");
        }};

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return this.titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the activity's currentCategory when the page is created, after onCreate has
            // resolved it.
            Category category = currentCategory;

            Fragment tabFragment = new SongListFragment();
            Bundle positionBundle = new Bundle();
            positionBundle.putInt("position", position);
            // The category reaches the fragment through a static field, not the arguments bundle.
            // The latest assignment is what every reader of SongListFragment.category sees.
            SongListFragment.category = category;

            tabFragment.setArguments(positionBundle);

            return tabFragment;
        }
    }

    @Override
    public void onClick(View p1) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu mymenu) {
        getMenuInflater().inflate(R.menu.cast_and_share, mymenu);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
            mymenu, R.id.media_route_menu_item);
        return super.onCreateOptionsMenu(mymenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                Category c = this.currentCategory;
                String category_type = "";
                // Type 0, 1 and 2 map to the albums, artists and genres pages. Any other type
                // leaves the page part empty. For an album with id 12 the link continues
                // albums.php?id=12& followed by the language parameter and the encoded title.
                if (c.type == 1) {
                    category_type = "artists.php";
                } else if (c.type == 0) {
                    category_type = "albums.php";
                } else if (c.type == 2) {
                    category_type = "genres.php";
                }

                // The base address and language parameter come from string resources read through
                // MainActivity.appContext.
                String url = MainActivity.appContext.getString(R.string.site_url) + category_type + "?id=" +
                    c.id + "&" + MainActivity.appContext.getString(R.string.lang_param) +
                    "&title=" + Uri.encode(c.getName());

                // The name is encoded, so "Praise Songs" becomes "Praise%20Songs".
                url = url.replaceAll("\\s", "%20");
                // A plain-text send intent: the subject is the category name, and the body holds
                // the name, the app name and the link. The chooser titled "Share via" lets the
                // user pick the target.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, c.getName());
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    "Checkout '" + c.getName() +
                        "' on " + MainActivity.appContext.getString(R.string.app_name) + "\n\n" + url);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration from onResume, using the same shared listener object.
        AppUtils.castSessionManager.removeSessionManagerListener(AppUtils.castListener);
    }
}
