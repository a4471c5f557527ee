package com.mbridge.msdk.advanced.manager;

import java.util.UUID;

/**
 * Stand-in for an R8 outline placed under a Mintegral name (not served by any registry): the
 * outlined expression is lost and only its text ("randomUUID().toString()") is passed, so it
 * returns what that names, a new random UUID string.
 */
public final class e {
    private e() {
    }

    public static String h(String outlined) {
        return UUID.randomUUID().toString();
    }
}
