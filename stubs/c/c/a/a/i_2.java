// Stand-in for FirebaseUI's preconditions (shrunk name): d() refuses null.
package c.c.a.a;

public class i_2 {
    public static <T> T d(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
