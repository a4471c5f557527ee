/*
 * Retrofit declarations for the GIF and postcard endpoints of a single api.php script; the apicall
 * query fixed in each path picks the server action, and every call sends the API key as the key
 * query parameter. Paged calls pass a page number, and category calls pass the category id as
 * getByCat.
 */
package api;

import com.brilavia.emojistickerspack.models.GifCategory;
import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.models.PostcardCategory;
import com.brilavia.emojistickerspack.models.PostcardHomeResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Both GIF calls share apicall=gifs and differ only by sending search or getByCat; latest and
 * featured postcards are chosen by flags fixed in the path.
 */
public interface GifPostcardApi {
    
    /**
     * Home postcard data; unlike the list calls it takes no page.
     */
    @GET("api.php?apicall=postcard_home")
    Call<List<PostcardHomeResponse>> getPostcardHome(@Query("key") String key);
    
    // Получение категорий GIF
    @GET("api.php?apicall=gif_categories")
    Call<List<GifCategory>> getGifCategories(@Query("key") String key);
    
    // Поиск GIF по запросу
    @GET("api.php?apicall=gifs")
    Call<List<GifItem>> searchGifs(@Query("key") String key, 
                                   @Query("search") String query, 
                                   @Query("page") int page);
    
    // Получение GIF по категории
    @GET("api.php?apicall=gifs")
    Call<List<GifItem>> getGifs(@Query("key") String key, 
                                @Query("getByCat") int categoryId, 
                                @Query("page") int page);
    
    // Получение категорий открыток
    @GET("api.php?apicall=postcard_categories")
    Call<List<PostcardCategory>> getPostcardCategories(@Query("key") String key);
    
    // Получение открыток по категории
    @GET("api.php?apicall=postcards")
    Call<List<Postcard>> getPostcardsByCategory(@Query("key") String key, 
                                                @Query("getByCat") int categoryId, 
                                                @Query("page") int page);
    
    // Получение последних открыток
    @GET("api.php?apicall=postcards&latest=1")
    Call<List<Postcard>> getLatestPostcards(@Query("key") String key);
    
    // Получение избранных открыток
    @GET("api.php?apicall=postcards&featured=1")
    Call<List<Postcard>> getFeaturedPostcards(@Query("key") String key);
}
