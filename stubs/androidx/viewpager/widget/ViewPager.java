// Stand-in for androidx's ViewPager: shows the current page of its adapter and tells its listeners
// of page changes (h_2 and k_2 are the listener's shrunk names).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import b.b0.a.a_2;
import b.m.a.p;

public class ViewPager extends FrameLayout {
    public List<h_2> T;
    private h_2 listener;
    private a_2 adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        current = 0;
        setCurrentItem(0);
    }

    public a_2 getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        boolean changed = item != current;
        current = item;
        removeAllViews();
        if (adapter instanceof p && current < adapter.c()) {
            p pages = (p) adapter;
            Fragment fragment = pages.l(current);
            fragment.activity = pages.fm.activity;
            addView(fragment.onCreateView(LayoutInflater.from(getContext()), this, null));
        }
        if (changed) {
            List<h_2> all = new ArrayList<>();
            if (listener != null) {
                all.add(listener);
            }
            if (T != null) {
                all.addAll(T);
            }
            for (h_2 each : all) {
                each.b(item);
                each.c(0);
            }
        }
    }

    public void setPageMargin(int margin) {
        setPadding(margin, 0, margin, 0);
    }

    public void setOnPageChangeListener(h_2 listener) {
        this.listener = listener;
    }

    /** Page change listener: a() scrolled, b() selected, c() scroll state. */
    public interface h_2 {
        void a(int position, float offset, int offsetPixels);

        void b(int position);

        void c(int state);
    }

    public static class k_2 implements h_2 {
        public void a(int position, float offset, int offsetPixels) {
        }

        public void b(int position) {
        }

        public void c(int state) {
        }
    }
}
