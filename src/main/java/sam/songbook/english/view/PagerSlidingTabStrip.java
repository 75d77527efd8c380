/*
 * Builds one clickable text tab per pager page inside a horizontally scrolling LinearLayout, and
 * draws an 8-pixel bar under the tab of the pager's current item. setViewPager must be called
 * before the strip does anything. It takes over the pager's page-change listener, so other code
 * gets page events only through this strip's setOnPageChangeListener, which forwards each event
 * after the tabs are updated.
 */
package sam.songbook.english.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.TabClickListener;

/**
 * A row of text tabs over a ViewPager, with a line under the tab in front. It follows the pager and
 * passes the page events on.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public ViewPager pager;
    public final LinearLayout tabsContainer;
    public OnTabReselectedListener tabReselectedListener;
    private ViewPager.OnPageChangeListener delegate;
    private final Paint indicator = new Paint();

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width, so tabs with weight 1 share
        // the spare room instead of bunching at the left.
        setFillViewport(true);
        // Makes sure onDraw runs, since the indicator is painted there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);
    }

    public void setViewPager(final ViewPager pager) {
        this.pager = pager;
        // Clearing first lets setViewPager be called again without doubling the tabs.
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setTextColor(Color.WHITE);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(16, 0, 16, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Requires the adapter to have a page at the current item; with no pages, getChildAt
        // returns null and this line throws.
        tabsContainer.getChildAt(pager.getCurrentItem()).setSelected(true);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (delegate != null) {
                    delegate.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                tabsContainer.getChildAt(position).setSelected(true);
                // Redrawing moves the indicator, because onDraw reads the pager's current item.
                invalidate();
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) {
                    delegate.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    /**
     * Until this is called, the paint keeps Paint's default black.
     */
    public void setIndicatorColor(int color) {
        indicator.setColor(color);
        invalidate();
    }

    public void deselectTab(View tab) {
        tab.setSelected(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before setViewPager there is no pager and nothing is drawn. Otherwise the bar spans the
        // tab's left to right edge along the bottom 8 pixels.
        View tab = pager == null ? null : tabsContainer.getChildAt(pager.getCurrentItem());
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - 8, tab.getRight(), getHeight(), indicator);
        }
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }
}
