// Stand-in for a purchase's details.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    public final String productId;
    public final String purchaseData;

    public TransactionDetails(String productId, String purchaseData) {
        this.productId = productId;
        this.purchaseData = purchaseData;
    }
}
