// Stand-in for androidx's FragmentStatePagerAdapter (shrunk name): the same as p here.
package b.m.a;

public abstract class r extends p {
    public r(i_2 fm) {
        super(fm);
    }
}
