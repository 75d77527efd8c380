// Stand-in for the billing processor's cache: b maps products to their purchase data, j() reloads
// it (it lives in memory only) and i() adds a purchase.
package com.anjlab.android.iab.v3;

import java.util.HashMap;
import java.util.Map;

public class BillingCache {
    public final Map<String, String> b = new HashMap<>();

    public void j() {
    }

    public void i(String productId, String purchaseData, String signature) {
        // The signature argument is dropped, so only the purchase data is kept per product.
        b.put(productId, purchaseData);
    }
}
