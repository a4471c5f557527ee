/** Stand-in for okio's BufferedSource as the socket pair hands it out (renamed): only the members this project calls. */
package stream;

public interface Source {
}
