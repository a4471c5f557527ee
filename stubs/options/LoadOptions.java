/** Glide's public RequestOptions under the name this project uses. */
package options;

import com.bumptech.glide.request.RequestOptions;

public class LoadOptions extends RequestOptions {
}
