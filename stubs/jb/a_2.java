/** Stand-in for kotlinx-coroutines' internal AbortFlowException under the name the code uses: the collector that raised it (b). */
package jb;

import java.util.concurrent.CancellationException;

public class a_2 extends CancellationException {
    public final Object b;

    public a_2(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.b = owner;
    }
}
