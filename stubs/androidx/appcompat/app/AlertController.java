// Stand-in for androidx's AlertController: its params.
package androidx.appcompat.app;

public class AlertController {
    /**
     * Only title and message, unlike androidx's many params.
     */
    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
    }
}
