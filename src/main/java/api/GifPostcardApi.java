package api;

import com.brilavia.emojistickerspack.models.GifCategory;
import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.models.PostcardCategory;
import com.brilavia.emojistickerspack.models.PostcardHomeResponse;

import java.util.List;

import sc.f_2;
import sc.t_2;

/**
 * All calls go to one script, where the apicall value fixed in each path picks the action; every
 * call also sends key.
 */
public interface GifPostcardApi {
    
    @f_2("api.php?apicall=postcard_home")
    qc.d<List<PostcardHomeResponse>> getPostcardHome(@t_2("key") String key);
    
    // Получение категорий GIF
    @f_2("api.php?apicall=gif_categories")
    qc.d<List<GifCategory>> getGifCategories(@t_2("key") String key);
    
    // Поиск GIF по запросу
    @f_2("api.php?apicall=gifs")
    qc.d<List<GifItem>> searchGifs(@t_2("key") String key, 
                                   @t_2("search") String query, 
                                   @t_2("page") int page);
    
    // Получение GIF по категории
    @f_2("api.php?apicall=gifs")
    qc.d<List<GifItem>> getGifs(@t_2("key") String key, 
                                @t_2("getByCat") int categoryId, 
                                @t_2("page") int page);
    
    // Получение категорий открыток
    @f_2("api.php?apicall=postcard_categories")
    qc.d<List<PostcardCategory>> getPostcardCategories(@t_2("key") String key);
    
    // Получение открыток по категории
    @f_2("api.php?apicall=postcards")
    qc.d<List<Postcard>> getPostcardsByCategory(@t_2("key") String key, 
                                                @t_2("getByCat") int categoryId, 
                                                @t_2("page") int page);
    
    // Получение последних открыток
    @f_2("api.php?apicall=postcards&latest=1")
    qc.d<List<Postcard>> getLatestPostcards(@t_2("key") String key);
    
    // Получение избранных открыток
    @f_2("api.php?apicall=postcards&featured=1")
    qc.d<List<Postcard>> getFeaturedPostcards(@t_2("key") String key);
}
