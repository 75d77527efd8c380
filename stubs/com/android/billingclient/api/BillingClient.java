// Stand-in for Play Billing's client (a billing service): a() lists the purchases of a type, and
// there are none.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingClient {
    public PurchasesResult a(String type) {
        // Always empty here.
        return new PurchasesResult();
    }

    public static class PurchasesResult {
        public final List<String> a = new ArrayList<>();
    }
}
