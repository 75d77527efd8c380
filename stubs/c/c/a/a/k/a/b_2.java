// Stand-in for FirebaseUI's flow parameters (shrunk name): the app, the providers and the theme; the
// other options have no meaning without the sign-in service.
package c.c.a.a.k.a;

import com.firebase.ui.auth.AuthUI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class b_2 implements Serializable {
    public final String appName;
    public final ArrayList<AuthUI.IdpConfig> providers;
    public final int theme;

    public b_2(String appName, List<AuthUI.IdpConfig> providers, int theme, int logo, String termsUrl,
               String privacyUrl, boolean credentials, boolean hints, boolean anonymousUpgrade,
               boolean replaceEmail, String emailLink, String layout) {
        this.appName = appName;
        this.providers = new ArrayList<>(providers);
        this.theme = theme;
    }
}
