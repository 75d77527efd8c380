// Stand-in for Play Billing's client: a is the state (0 disconnected, 1 connecting, 2 connected,
// 3 closed), b the library version, d the purchases receiver on context a, e the context, g the
// service connection; b() says whether it is ready.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import c.a.a.a.f_2;

public class BillingClientImpl extends BillingClient {
    public int a;
    public final String b = "3.0.0";
    public final Broadcasts d;
    public final Context e;
    public d_2 g;

    /**
     * childDirected, underAge, pendingPurchases and listener are dropped, so no purchase update
     * reaches a listener.
     */
    public BillingClientImpl(Context context, int childDirected, int underAge, boolean pendingPurchases,
                             PurchasesUpdatedListener listener) {
        e = context.getApplicationContext();
        d = new Broadcasts(e);
    }

    public boolean b() {
        return a == 2;
    }

    public static class Broadcasts {
        public final Context a;
        public final Receiver b = new Receiver();

        Broadcasts(Context context) {
            a = context;
        }
    }

    public static class Receiver extends BroadcastReceiver {
        public boolean b;

        /**
         * Every broadcast is ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    public class d_2 implements ServiceConnection {
        private final BillingClientStateListener listener;

        public d_2(BillingClientStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = 2;
            listener.a(f_2.f);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
            listener.a(f_2.g);
        }
    }
}
