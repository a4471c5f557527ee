/** OkHttp's public Call under the name DispatchWrapper uses. */
package http

typealias HttpCall = okhttp3.Call
