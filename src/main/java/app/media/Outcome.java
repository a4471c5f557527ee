/*
 * Pairs a RealConnection payload with a RoutePlanner behind one interface.
 */
package app.media;

import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RoutePlanner;

public interface Outcome {
    RealConnection getPayload();

    RoutePlanner getPlanner();
}
