/*
 * Turns a string into the hex text of its MD5 digest. A static block creates one MessageDigest,
 * and all callers share it under the class lock.
 */
package hash;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Utils {

    /**
     * Null when the platform has no MD5 algorithm; md5Hex then returns an empty string for every
     * input.
     */
    public static final MessageDigest md5Digest;
    /**
     * Lookup table indexed by a 4-bit value from 0 to 15.
     */
    public static final char[] hexDigits = new char[] {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70};

    public static String md5Hex(final String string) {
        if (md5Digest != null) {
            // A null or empty input gives an empty string, not a digest.
            if (TextUtils.isEmpty(string)) {
                return "";
            } else {
                final byte[] buffer = string.getBytes(Charset.forName("UTF-8"));

                final byte[] digest;
                // MessageDigest keeps internal state and is not thread-safe, so the shared
                // instance is only used under the lock.
                synchronized (Md5Utils.class) {
                    digest = md5Digest.digest(buffer);
                }

                if (digest != null && digest.length != 0) {
                    // Two characters per byte: the 16-byte MD5 digest gives 32.
                    final char[] res = new char[digest.length << 1];

                    int i = 0;

                    for (byte aDigest : digest) {
                        // The mask lifts the signed byte into 0..255, so the index is never
                        // negative; byte 0xAB gives indexes 10 and 11.
                        res[i++] = hexDigits[(aDigest & 240) >> 4];
                        res[i++] = hexDigits[aDigest & 15];
                    }

                    return new String(res);
                } else {
                    return null;
                }
            }
        } else {
            return "";
        }
    }

    static {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            digest = null;
        }

        md5Digest = digest;
    }
}
