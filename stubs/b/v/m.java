// Stand-in for the billing library's purchase signature check (shrunk name): with no billing
// service to vouch for a purchase, no signature is taken.
package b.v;

public class m {
    public static boolean i(String productId, String publicKey, String purchaseData, String signature) {
        // Always false, so no purchase passes.
        return false;
    }
}
