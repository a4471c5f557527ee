package com.mbridge.msdk.advanced.manager;

import java.util.UUID;

/**
 * Stand-in for a helper under the name the code uses (not served by any registry): the code passes
 * only the text of an expression ("randomUUID().toString()"), so it returns what that names, a
 * new random UUID string.
 */
public final class e {
    private e() {
    }

    public static String h(String expression) {
        return UUID.randomUUID().toString();
    }
}
