/** Stand-in for a Bytedance (Pangle) network component class under the name the code uses (not served by any registry): only the members this project calls. */
package com.bytedance.sdk.component.rHy.aT;

import java.io.Closeable;

/** A download response. */
public interface Vok extends Closeable {
    /** Whether the response is successful. */
    boolean Cb();

    /** The response body, or null. */
    Zp IW();
}
