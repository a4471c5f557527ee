/** Stand-in for Glide's ResourceCallback (renamed): only the members this project calls. */
package request;

public interface LoadRequest {
}
