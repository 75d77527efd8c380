// Stand-in for androidx's AlertController: its params, d the title and f the message.
package androidx.appcompat.app;

public class AlertController {
    public static class AlertParams {
        public CharSequence d;
        public CharSequence f;
    }
}
