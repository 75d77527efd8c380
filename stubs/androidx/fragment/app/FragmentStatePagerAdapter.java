// Stand-in for androidx's FragmentStatePagerAdapter: the same as FragmentPagerAdapter here.
package androidx.fragment.app;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {
    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
