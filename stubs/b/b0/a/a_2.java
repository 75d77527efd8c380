// Stand-in for androidx's PagerAdapter (shrunk name): c() counts the pages, d() titles one, g() tells
// the pager that the data changed.
package b.b0.a;

import androidx.viewpager.widget.ViewPager;

public abstract class a_2 {
    public ViewPager pager;

    public abstract int c();

    public CharSequence d(int position) {
        return null;
    }

    public void g() {
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem());
        }
    }
}
