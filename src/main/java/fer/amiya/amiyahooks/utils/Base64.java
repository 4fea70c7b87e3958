/*
 * Decodes Base64 bytes into text with Android's platform decoder; every overload makes the same
 * call and ignores its extra arguments, so each gives the same result.
 */
package fer.amiya.amiyahooks.utils;

public class Base64 {

    public static String decode(byte[] b) {
        // The decoded bytes become a String in the platform default charset, and malformed input
        // makes the platform decoder throw IllegalArgumentException.
        return new String(android.util.Base64.decode(b, android.util.Base64.NO_WRAP));
    }

    /**
     * The flag is not read, so the result matches decode(b).
     */
    public static String decode(byte[] b, boolean b2) {
        return new String(android.util.Base64.decode(b, android.util.Base64.NO_WRAP));
    }

    public static String decode(byte[] b, boolean b2, boolean b3) {
        return new String(android.util.Base64.decode(b, android.util.Base64.NO_WRAP));
    }

    public static String decode(byte[] b, int i) {
        return new String(android.util.Base64.decode(b, android.util.Base64.NO_WRAP));
    }

    public static String decode(byte[] b, float i) {
        return new String(android.util.Base64.decode(b, android.util.Base64.NO_WRAP));
    }

    public static String decode(byte[] b, double i) {
        return new String(android.util.Base64.decode(b, android.util.Base64.NO_WRAP));
    }

    /**
     * As with the other overloads, the long argument is not read.
     */
    public static String decode(byte[] b, long i) {
        return new String(android.util.Base64.decode(b, android.util.Base64.NO_WRAP));
    }

}
