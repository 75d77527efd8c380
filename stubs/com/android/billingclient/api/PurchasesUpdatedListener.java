// Stand-in for Play Billing's purchases listener.
package com.android.billingclient.api;

/**
 * Empty here, while Play Billing's listener declares onPurchasesUpdated.
 */
public interface PurchasesUpdatedListener {
}
