/** OkHttp's public Callback under the name DispatchWrapper uses. */
package http

typealias HttpCallback = okhttp3.Callback
