// Stand-in for androidx's ViewPager: shows the current page of its adapter and tells its listeners
// of page changes.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public List<OnPageChangeListener> mOnPageChangeListeners;
    private OnPageChangeListener listener;
    private PagerAdapter adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        current = 0;
        setCurrentItem(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        boolean changed = item != current;
        current = item;
        // Only the current page stays a child, unlike androidx, which also keeps neighbouring
        // pages offscreen.
        removeAllViews();
        if (adapter instanceof FragmentPagerAdapter && current < adapter.getCount()) {
            FragmentPagerAdapter pages = (FragmentPagerAdapter) adapter;
            Fragment fragment = pages.getItem(current);
            fragment.activity = pages.fm.activity;
            addView(fragment.onCreateView(LayoutInflater.from(getContext()), this, null));
        }
        // onPageScrolled never fires, and selection and the idle state come at once.
        if (changed) {
            List<OnPageChangeListener> all = new ArrayList<>();
            if (listener != null) {
                all.add(listener);
            }
            if (mOnPageChangeListeners != null) {
                all.addAll(mOnPageChangeListeners);
            }
            for (OnPageChangeListener each : all) {
                each.onPageSelected(item);
                each.onPageScrollStateChanged(0);
            }
        }
    }

    public void setPageMargin(int margin) {
        // Side padding here, not the gap androidx puts between pages.
        setPadding(margin, 0, margin, 0);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float offset, int offsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        public void onPageScrolled(int position, float offset, int offsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}
