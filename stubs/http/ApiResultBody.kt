/** OkHttp's public Response under the name DispatchWrapper uses. */
package http

typealias ApiResultBody = okhttp3.Response
