/*
 * Pages through AppData.songs as lower third slides. Each scroll state change selects the song on
 * the current page, unless MainActivity.selectedTab is 3, and refreshes the options menu. The
 * screen shows a streaming address on port 8901 and has a clear button that sends empty lower
 * third text. When keep-screen-on is enabled, a wake lock is taken in onCreate, released in
 * onPause and re-acquired in onResume.
 */
package sam.songbook.english;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.gms.ads.AdView;

import app.fragment.LowerThirdSlideFragment;
import app.util.AppData;
import app.util.AppUtils;

public class LowerThirdController extends FragmentActivity {

    public PagerAdapter adapter;
    public ViewPager viewPager;
    public PowerManager.WakeLock wakeLock;

    /**
     * The adapter reports this as its page count. It stays 0 until onCreate sets it from
     * AppData.songs.
     */
    public int slideCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lower_third);

        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new LowerThirdPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // This runs on every scroll state change, not only when a page settles. The song
                // at the pager's current index in AppData.songs is then selected.
                if (MainActivity.selectedTab != 3) {
                    AppUtils.selectSong(AppData.songs.get(viewPager.getCurrentItem()).id);
                }
                LowerThirdController.this.invalidateOptionsMenu();
            }
        });

        String localIp = AppUtils.getLocalIpAddress();
        if (!localIp.startsWith("Something")) {
            TextView txtStreamingAddress = (TextView) findViewById(R.id.txtStreamingAddress);
            txtStreamingAddress.setText("http://" + localIp + ":8901");
        }

        Button btnClear = (Button) findViewById(R.id.btnClear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                // An empty title and empty text are sent to clear the lower third.
                AppUtils.showLowerThird("", "");
            }
        });

        int itemPosition = getIntent().getExtras().getInt("index");
        // slideCount is set before the adapter is notified and setCurrentItem, so the jump sees the
        // full count. index must be 0 to size-1.
        slideCount = AppData.songs.size();
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(itemPosition);

        if (AppUtils.isKeepScreenOnEnabled()){
            // To prevent going to sleep
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // The lock is created only when keep-screen-on is enabled. Otherwise wakeLock stays
            // null and the pause and resume checks skip it.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,"Lower Third Page Prevent");
            wakeLock.acquire();
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);
        getString(R.string.ad);
        AppUtils.loadAd(mAdView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen is kept on only while this page shows.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-acquires the lock released in onPause. The isHeld check prevents a second acquire.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * Pager adapter for the lower third slides. Each page is a `LowerThirdSlideFragment`.
     */
    public class LowerThirdPagerAdapter extends FragmentStatePagerAdapter {

        public LowerThirdPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return slideCount;
        }

        @Override
        public Fragment getItem(int position) {
            // The position goes both to the fragment's constructor and into its arguments under
            // "lowerthird".
            Fragment tabFragment = new LowerThirdSlideFragment(position);
            Bundle positionBundle = new Bundle();
            positionBundle.putInt("lowerthird", position);
            tabFragment.setArguments(positionBundle);
            return tabFragment;
        }
    }
}
