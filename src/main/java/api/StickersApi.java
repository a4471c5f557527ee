/*
 * Retrofit declarations for the sticker endpoints, all sent to the single path api. Unlike
 * GifPostcardApi, the server action is not fixed in the path but passed by each caller as the
 * apicall query along with key, and the position of key in the parameter list varies between
 * methods, so argument order must be checked per method. List calls page with page and per_page,
 * and the POST calls are form-encoded, putting their payload in form fields while apicall and key
 * stay in the query.
 */
package api;

import com.brilavia.emojistickerspack.models.HomeCategoryModel;
import com.brilavia.emojistickerspack.models.HomeResponseModel;
import com.brilavia.emojistickerspack.models.ModelPost;
import com.brilavia.emojistickerspack.models.Settings;
import com.brilavia.emojistickerspack.models.StickersDataModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StickersApi {

    @GET("api")
    Call<List<Settings>> getSettings(
            @Query("apicall") String apicall,
            @Query("key") String key
    );

    @GET("api")
    Call<List<HomeResponseModel>> getHomeResponse(
            @Query("apicall") String apicall,
            @Query("key") String key,
            @Query("page") int page,
            @Query("per_page") int perPage
    );

    /**
     * Here key comes last, after the paging values, unlike getHomeResponse where it follows
     * apicall.
     */
    @GET("api")
    Call<List<HomeCategoryModel>> getHomeCategories(
            @Query("apicall") String apicall,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("key") String key
    );

    @GET("api")
    Call<List<StickersDataModel>> getStickersByCategory(
            @Query("apicall") String apicall,
            @Query("getByCat") int getByCat,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("key") String key
    );

    @GET("api")
    Call<List<StickersDataModel>> getStickersByType(
            @Query("apicall") String apicall,
            @Query("type") String type,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("key") String key
    );

    /**
     * byid is sent as a string, while getByCat in getStickersByCategory is an int.
     */
    @GET("api")
    Call<List<StickersDataModel>> getStickers(
            @Query("apicall") String apicall,
            @Query("byid") String byid,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("key") String key
    );

    /**
     * sid and report go in the form-encoded body; apicall and key remain URL query parameters.
     */
    @POST("api")
    @retrofit2.http.FormUrlEncoded
    Call<List<ModelPost>> submitReport(
            @Query("apicall") String apicall,
            @Query("key") String key,
            @retrofit2.http.Field("sid") int sid,
            @retrofit2.http.Field("report") String report
    );

    /**
     * The id goes in the body while key, declared after it, is still a query parameter.
     */
    @POST("api")
    @retrofit2.http.FormUrlEncoded
    Call<List<ModelPost>> submitPostId(
            @Query("apicall") String apicall,
            @retrofit2.http.Field("id") int id,
            @Query("key") String key
    );

    /**
     * Same paging parameters as the category and type lookups, with the search text as the filter.
     */
    @GET("api")
    Call<List<StickersDataModel>> searchStickers(
            @Query("apicall") String apicall,
            @Query("search") String search,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("key") String key
    );

    /**
     * Feedback from FeedbackActivity; the text goes in the form field message.
     */
    @POST("api")
    @retrofit2.http.FormUrlEncoded
    Call<List<ModelPost>> sendFeedback(
            @Query("apicall") String apicall,
            @Query("key") String key,
            @retrofit2.http.Field("message") String message
    );

    /**
     * A sticker-pack request from RequestStickerActivity; the wanted pack goes in the form field
     * name.
     */
    @POST("api")
    @retrofit2.http.FormUrlEncoded
    Call<List<ModelPost>> requestSticker(
            @Query("apicall") String apicall,
            @Query("key") String key,
            @retrofit2.http.Field("name") String name
    );
}
