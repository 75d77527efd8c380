// Stand-in for FirebaseUI's sign-in flow (a sign-in service): getInstance() gives the flow on the default app;
// IdpConfig is a sign-in provider (c_4 its id), built by c_2 (email), d_2, e_3 and f_2.
package com.firebase.ui.auth;

import android.app.ActivityThread;

import com.google.firebase.FirebaseApp;

public class AuthUI {
    public final FirebaseApp a;

    private AuthUI(FirebaseApp app) {
        a = app;
    }

    public static AuthUI getInstance() {
        // Every call builds a new AuthUI and FirebaseApp, while FirebaseUI hands back one cached
        // instance per app.
        return new AuthUI(new FirebaseApp(ActivityThread.currentApplication(), "[DEFAULT]"));
    }

    public static class IdpConfig {
        public final String c_4;

        IdpConfig(String providerId) {
            c_4 = providerId;
        }

        public static class Builder {
            private final String providerId;

            Builder(String providerId) {
                this.providerId = providerId;
            }

            public IdpConfig a() {
                return new IdpConfig(providerId);
            }
        }

        public static class c_2 extends Builder {
            public c_2() {
                super("password");
            }
        }

        public static class d_2 extends Builder {
            public d_2() {
                super("google.com");
            }
        }

        public static class e_3 extends Builder {
            public e_3() {
                super("phone");
            }
        }

        public static class f_2 extends Builder {
            public f_2() {
                super("facebook.com");
            }
        }
    }
}
