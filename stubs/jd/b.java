/** Stand-in for RuStore reactive's single-observer state under the name the code uses (not served by any registry): the disposable slot (d) and the done flag (c). */
package jd;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class b {
    public final AtomicReference<Object> d = new AtomicReference<>();
    public final AtomicBoolean c = new AtomicBoolean();
}
