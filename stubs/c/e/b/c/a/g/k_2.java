// Stand-in for the YouTube player's runtime wrapper of a RemoteException (shrunk name).
package c.e.b.c.a.g;

import android.os.RemoteException;

public class k_2 extends RuntimeException {
    public k_2(RemoteException cause) {
        super(cause);
    }
}
