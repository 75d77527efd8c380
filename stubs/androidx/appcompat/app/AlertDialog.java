// Stand-in for androidx's AlertDialog builder: show() shows a framework dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /**
         * Returns the framework dialog type, not androidx's AlertDialog.
         */
        public android.app.AlertDialog show() {
            return builder.setTitle(P.mTitle).setMessage(P.mMessage).show();
        }
    }
}
