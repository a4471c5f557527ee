/** Retrofit's public Call under the name DispatchWrapper uses (the body type is erased there). */
package api

typealias ApiCall = retrofit2.Call<Any?>
