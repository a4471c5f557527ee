/** Retrofit's public Response under the name DispatchWrapper uses (the body type is erased there). */
package api

typealias ApiResponse = retrofit2.Response<Any?>
