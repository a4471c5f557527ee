/*
 * Builds a table once, at class load, from Proxy.Type ordinal to switch index: DIRECT gets 1, HTTP
 * gets 2, other types 0. A constant absent at runtime leaves its slot at 0.
 */
package app.media;

import java.net.Proxy;

public abstract class ProxyTypeMap {
    // Maps each proxy type's ordinal to a switch case index.
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] ordinals = new int[Proxy.Type.values().length];
        try {
            ordinals[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$java$net$Proxy$Type = ordinals;
    }
}
