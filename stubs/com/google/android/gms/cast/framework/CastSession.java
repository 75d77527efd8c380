// Stand-in for a Cast session (a device): it keeps the last message sent to the receiver.
package com.google.android.gms.cast.framework;

public class CastSession {
    public String lastMessage;

    /**
     * The namespace is ignored, and nothing is sent or returned.
     */
    public void sendMessage(String namespace, String message) {
        lastMessage = message;
    }
}
