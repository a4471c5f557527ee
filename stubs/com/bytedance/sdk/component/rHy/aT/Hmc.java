/** Stand-in for a Bytedance (Pangle) network component class under the name the code uses (not served by any registry): only the members this project calls. */
package com.bytedance.sdk.component.rHy.aT;

import java.io.IOException;

/** Download callback: failure with an exception, or a response. */
public interface Hmc {
    void aT(rHy_2 request, IOException exception);

    void aT(rHy_2 request, Vok response);
}
