// Stand-in for androidx's FragmentPagerAdapter: getItem() gives the Fragment whose view is the page.
package androidx.fragment.app;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    public final FragmentManager fm;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);
}
