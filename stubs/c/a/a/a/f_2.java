// Stand-in for Play Billing's fixed results (shrunk name): b unavailable, c_4 already connecting,
// f OK, g disconnected.
package c.a.a.a;

import com.android.billingclient.api.BillingResult;

public class f_2 {
    public static final BillingResult b = new BillingResult(3);
    public static final BillingResult c_4 = new BillingResult(5);
    public static final BillingResult f = new BillingResult(0);
    public static final BillingResult g = new BillingResult(-1);
}
