// Stand-in for the in-app billing processor (a billing service). a is the context, b the Play
// billing service (none here), c_4 the package, d the licence key, e and f the purchase and
// subscription caches, g the handler, h the service connection.
package com.anjlab.android.iab.v3;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

public class BillingProcessor {
    public final Context a;
    public Service b;
    public final String c_4;
    public final String d;
    public final BillingCache e = new BillingCache();
    public final BillingCache f = new BillingCache();
    public final IBillingHandler g;
    public ServiceConnection h;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        a = context.getApplicationContext();
        c_4 = a.getPackageName();
        d = licenseKey;
        g = handler;
    }

    /** Binds the Play billing service: a device service that this machine doesn't have. */
    public void e() {
    }

    public boolean h() {
        return b != null;
    }

    /** Reloads the owned purchases from the billing service, when there is one. */
    public void i() {
    }

    public void k(int code, Throwable error) {
        Log.e("iabv3", "Billing error " + code, error);
    }

    public void l(String payload) {
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString(b() + ".purchase.last.v2_6", payload).commit();
    }

    public String c(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(a).getString(key, defaultValue);
    }

    public String b() {
        return c_4;
    }

    public TransactionDetails g(String productId, BillingCache cache) {
        // Any cached product gives an empty details object, and the stored purchase data is never
        // read into it.
        return cache.b.containsKey(productId) ? new TransactionDetails() : null;
    }

    public boolean f(TransactionDetails details) {
        return details != null;
    }

    public interface IBillingHandler {
    }

    /** The Play billing service: O() asks for the intent that buys a product. */
    public interface Service {
        Bundle O(int apiVersion, String packageName, String productId, String type, String payload) throws RemoteException;
    }
}
