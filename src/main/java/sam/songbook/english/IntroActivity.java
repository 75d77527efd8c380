/*
 * Runs the intro slideshow. It fills the shared AppData.introSlides once and shows one
 * IntroSlideFragment per slide in a ViewPager. A row of dot symbols marks the current page.
 * Closing by the previous button, by next on the last page or by back stores the current intro
 * version in preferences.
 */
package sam.songbook.english;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import app.fragment.IntroSlideFragment;
import app.model.IntroSlide;
import app.util.AppData;
import app.util.AppUtils;
import app.util.SongRepository;
import app.songbook.core.utils.Prefs;

public class IntroActivity extends AppCompatActivity {

    public static final int startPage = 0;

    public ViewPager viewPager;
    public IntroPagerAdapter adapter;
    public TextView prevButton;
    public TextView nextButton;
    public TextView pageIndicator;

    /**
     * Writes the into_version string resource, parsed as an int, under "prefIntroVersion", and
     * only when preferences are available. A resource that is not an integer makes parseInt throw.
     * commit writes synchronously.
     */
    public final void saveIntroVersion() {
        if (AppUtils.isPreferencesAvailable()) {
            SharedPreferences.Editor editor = Prefs.prefs.edit();
            editor.putInt(
                    "prefIntroVersion",
                    Integer.parseInt(MainActivity.appContext.getString(R.string.into_version))
            );
            editor.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        viewPager = (ViewPager) findViewById(R.id.activity_wizard_universal_pager);
        prevButton = (TextView) findViewById(R.id.activity_wizard_universal_previous);
        nextButton = (TextView) findViewById(R.id.activity_wizard_universal_next);
        pageIndicator = (TextView) findViewById(R.id.activity_wizard_universal_possition);

        // setup data in the model
        if (AppData.introSlides == null) {
            // The list is shared static state and is built only while it is null. The adapter's
            // getCount reads it, so it must exist before the adapter is set below.
            AppData.introSlides = new ArrayList<>();
            // Some slides pass Color.BLACK as an extra argument before the image; the others use
            // the shorter constructor.
            AppData.introSlides.add(new IntroSlide("Presenter", "Your phone becomes the remote to control all your bigger displays. Show the song and control what to be displayed. Best fit for live streaming, church projection and so on.", R.color.material_red_500, Color.BLACK, R.drawable.presenter));
            AppData.introSlides.add(new IntroSlide("ChromeCast Support", "That means you can now cast the songs from this app to screens bigger than your phone or laptop using Chromecast devices (or Chromecast built-in).", R.color.material_pink_900, R.drawable.chromecast_support));
            AppData.introSlides.add(new IntroSlide("Meeting", "Best fit for smaller congregation. No need to ask your fellow mates to connect on same network. Just create a meeting, let them join and present them whatever you want to.", R.color.material_yellow_500, Color.BLACK, R.drawable.meeting));
            AppData.introSlides.add(new IntroSlide("Easy Song Navigation", "Now, songs can be navigated from songs index, albums, artists, categories, custom songs list and our powerful search options.", R.color.material_light_green_A200, Color.BLACK, R.drawable.song_navigation));
            AppData.introSlides.add(new IntroSlide("Share  Made Easy", "Share your favorite songs, albums, artists & categories with your friends. So that they can join you instantly while singing.", R.color.material_purple_900, R.drawable.share_made_easily));
            AppData.introSlides.add(new IntroSlide("Improved User Experience", "We have improved the performance of this app without compromising the user interface (UI) and user experience (UX).", R.color.material_light_blue_900, R.drawable.improved_ui_ux));
            AppData.introSlides.add(new IntroSlide("Sign In & Synchronize Seamlessly", "Sign In and synchronise your songs lists across all your devices (Android, iOS, MacBooks and PCs).", R.color.material_orange_A100, Color.BLACK, R.drawable.signin_and_sync));
        }

        adapter = new IntroPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPage);

        // The page listener below fires only on later page changes, so the dots for the first page
        // are drawn here.
        updatePageIndicator();

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                updatePageIndicator();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
        // Register the listener directly on the pager's listener list
        if (viewPager.mOnPageChangeListeners == null) {
            // The listener is added straight to the pager's list field, so that list is created
            // first when it is null.
            viewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        viewPager.mOnPageChangeListeners.add(pageChangeListener);


        // The previous button acts as skip: it closes the intro and saves the version, the same as
        // finishing from the last page.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                saveIntroVersion();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCount() is the slide count. With 7, pages 0 to 5 advance and page 6 finishes.
                if (viewPager.getCurrentItem() != (viewPager.getAdapter().getCount() - 1)) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    finish();
                    saveIntroVersion();
                }

                // Refreshes the dots right after the button press. On the last page this runs
                // after finish(), which only schedules the close.
                updatePageIndicator();
            }
        });

    }

    /**
     * Builds one symbol per slide, full for the current page and empty for the rest, each followed
     * by two spaces. With 7 slides on page 2 the row is empty, empty, full, then four empties.
     */
    public void updatePageIndicator() {
        String message = "";
        for (int i = 0; i < adapter.getCount(); i++) {
            message += getString(i == viewPager.getCurrentItem() ?
                    R.string.material_icon_point_full :
                    R.string.material_icon_point_empty) + "  ";
        }
        pageIndicator.setText(message);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default back handling closes the screen first, then the intro version is saved.
        super.onBackPressed();
        saveIntroVersion();
    }

    /**
     * Pager adapter for the intro slides. Each page is an `IntroSlideFragment`.
     */
    public class IntroPagerAdapter extends FragmentPagerAdapter {

        public IntroPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the shared slide list, which onCreate fills before this
            // adapter is created.
            return AppData.introSlides.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets only its index in the arguments, under "position".
            Fragment tabFragment = new IntroSlideFragment();
            Bundle positionBundle = new Bundle();
            positionBundle.putInt("position", position);
            tabFragment.setArguments(positionBundle);
            return tabFragment;
        }
    }

}
