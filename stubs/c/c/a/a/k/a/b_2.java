// Stand-in for FirebaseUI's flow parameters (shrunk name): without the sign-in service, the
// stand-in sign-in screen has no use for them.
package c.c.a.a.k.a;

import com.firebase.ui.auth.AuthUI;

import java.io.Serializable;
import java.util.List;

public class b_2 implements Serializable {
    /**
     * All arguments are dropped, while FirebaseUI keeps them.
     */
    public b_2(String appName, List<AuthUI.IdpConfig> providers, int theme, int logo, String termsUrl,
               String privacyUrl, boolean credentials, boolean hints, boolean anonymousUpgrade,
               boolean replaceEmail, String emailLink, String layout) {
    }
}
