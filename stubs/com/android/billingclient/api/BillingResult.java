// Stand-in for Play Billing's result: a is the response code.
package com.android.billingclient.api;

public class BillingResult {
    public final int a;

    public BillingResult(int code) {
        a = code;
    }
}
