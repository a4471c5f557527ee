/** Stand-in for a Bytedance (Pangle) network component class under the name the code uses (not served by any registry): only the members this project calls. */
package com.bytedance.sdk.component.rHy.aT;

import java.io.Closeable;
import java.io.InputStream;

/** A download response body. */
public interface Zp extends Closeable {
    /** Content length. */
    long aT();

    /** Body stream. */
    InputStream Hmc();
}
