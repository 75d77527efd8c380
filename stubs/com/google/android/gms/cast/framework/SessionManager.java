// Stand-in for the Cast framework's SessionManager: no cast device here, so a session exists only
// once startSession() is called, as a receiver would start one.
package com.google.android.gms.cast.framework;

import java.util.LinkedHashSet;
import java.util.Set;

public class SessionManager {
    private final Set<SessionManagerListener<CastSession>> listeners = new LinkedHashSet<>();
    private CastSession session;

    public CastSession getCurrentCastSession() {
        return session;
    }

    public void addSessionManagerListener(SessionManagerListener<CastSession> listener) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener) {
        listeners.remove(listener);
    }

    /**
     * Not part of the real manager. Only onSessionStarted is sent, at once on the calling thread.
     */
    public void startSession(CastSession session) {
        this.session = session;
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionStarted(session, "session");
        }
    }
}
