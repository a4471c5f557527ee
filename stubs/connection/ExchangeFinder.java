/** Stand-in for OkHttp 5's internal ExchangeFinder (members renamed): only the members this project calls. */
package connection;

import java.io.IOException;

public interface ExchangeFinder {
    /** The route planner (routePlanner). */
    RoutePlanner getHeaders();

    /** Finds a connected connection (find). */
    Connection getPayload() throws IOException;
}
