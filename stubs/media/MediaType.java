/** OkHttp's public MultipartBody.MIXED under the name this project uses. */
package media;

public final class MediaType {
    /** The default type of a multipart body. */
    public static final okhttp3.MediaType DEFAULT = okhttp3.MultipartBody.MIXED;

    private MediaType() {
    }
}
