/*
 * Retrofit declarations for the v2 search and featured endpoints; both take an API key, a client
 * key, a result limit and a pos cursor, and search adds the query text q.
 */
package api;

import com.brilavia.emojistickerspack.models.tenor.TenorResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Tenor API интерфейс
 */
public interface TenorApi {
    
    @GET("v2/search")
    Call<TenorResponse> searchTenor(
        @Query("q") String query,
        @Query("key") String apiKey,
        @Query("client_key") String clientKey,
        @Query("limit") int limit,
        @Query("pos") String pos
    );
    
    @GET("v2/featured")
    Call<TenorResponse> getFeaturedTenor(
        @Query("key") String apiKey,
        @Query("client_key") String clientKey,
        @Query("limit") int limit,
        @Query("pos") String pos
    );
}
