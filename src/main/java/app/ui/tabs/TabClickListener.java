/*
 * Routes a click on one tab of a PagerSlidingTabStrip. A click on a different tab deselects the
 * old tab and moves the pager to this one. A click on the tab already shown goes to the strip's
 * reselect listener, if one is set.
 */
package app.ui.tabs;

import android.view.View;

import sam.songbook.english.view.PagerSlidingTabStrip;

public class TabClickListener implements View.OnClickListener {
    public final PagerSlidingTabStrip tabStrip;
    public final int position;

    public TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (tabStrip.pager.getCurrentItem() != position) {
            // The pager's current index still names the old tab here, so this lookup must run
            // before setCurrentItem changes it.
            View oldTabView = tabStrip.tabsContainer.getChildAt(tabStrip.pager.getCurrentItem());

            tabStrip.deselectTab(oldTabView);

            tabStrip.pager.setCurrentItem(position);
        } else {
            if (tabStrip.tabReselectedListener != null) {
                tabStrip.tabReselectedListener.onTabReselected(position);
            }
        }
    }
}
