// Stand-in for the YouTube player's service: it remembers the style, the ids it was given to cue or
// load and its playback listener, and plays nothing.
package c.e.b.c.a.g;

import android.os.RemoteException;

public class PlayerService {
    public String style;
    public String cuedId;
    public String loadedId;
    public m listener;

    public void o0(String style) throws RemoteException {
        this.style = style;
    }

    /**
     * startMillis is not kept.
     */
    public void C0(String videoId, int startMillis) throws RemoteException {
        cuedId = videoId;
    }

    public void t0(String videoId, int startMillis) throws RemoteException {
        loadedId = videoId;
    }

    public void m0(m listener) throws RemoteException {
        this.listener = listener;
    }
}
