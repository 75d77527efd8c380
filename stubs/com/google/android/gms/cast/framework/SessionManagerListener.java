// Stand-in for the Cast framework's session listener.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T> {
    /**
     * The real listener declares more callbacks, such as starting, resuming and suspended.
     */
    void onSessionStarted(T session, String sessionId);

    void onSessionEnded(T session, int error);
}
