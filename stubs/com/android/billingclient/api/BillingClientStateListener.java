// Stand-in for Play Billing's setup listener: a() hears the setup result.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void a(BillingResult result);
}
