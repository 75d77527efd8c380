// Stand-in for androidx's FragmentPagerAdapter (shrunk name): l() gives the Fragment whose view is
// the page.
package b.m.a;

import androidx.fragment.app.Fragment;

import b.b0.a.a_2;

public abstract class p extends a_2 {
    public final i_2 fm;

    public p(i_2 fm) {
        this.fm = fm;
    }

    public abstract Fragment l(int position);
}
