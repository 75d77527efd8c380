// Stand-in for androidx's PagerAdapter: counts and titles the pages, and tells the pager that the
// data changed.
package androidx.viewpager.widget;

public abstract class PagerAdapter {
    public ViewPager pager;

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Only re-shows the current page through the pager.
     */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem());
        }
    }
}
