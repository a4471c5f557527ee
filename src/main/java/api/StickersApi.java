package api;

import com.brilavia.emojistickerspack.models.HomeCategoryModel;
import com.brilavia.emojistickerspack.models.HomeResponseModel;
import com.brilavia.emojistickerspack.models.ModelPost;
import com.brilavia.emojistickerspack.models.Settings;
import com.brilavia.emojistickerspack.models.StickersDataModel;

import java.util.List;

import sc.f_2;
import sc.o_2;
import sc.t_2;

/**
 * Every call hits the same api path and the apicall argument picks the action, so callers must
 * pass the matching value.
 */
public interface StickersApi {

    @f_2("api")
    qc.d<List<Settings>> getSettings(
            @t_2("apicall") String apicall,
            @t_2("key") String key
    );

    @f_2("api")
    qc.d<List<HomeResponseModel>> getHomeResponse(
            @t_2("apicall") String apicall,
            @t_2("key") String key,
            @t_2("page") int page,
            @t_2("per_page") int perPage
    );

    /**
     * Methods order key differently, first or last; the query names, not positions, decide what is
     * sent.
     */
    @f_2("api")
    qc.d<List<HomeCategoryModel>> getHomeCategories(
            @t_2("apicall") String apicall,
            @t_2("page") int page,
            @t_2("per_page") int perPage,
            @t_2("key") String key
    );

    @f_2("api")
    qc.d<List<StickersDataModel>> getStickersByCategory(
            @t_2("apicall") String apicall,
            @t_2("getByCat") int getByCat,
            @t_2("page") int page,
            @t_2("per_page") int perPage,
            @t_2("key") String key
    );

    @f_2("api")
    qc.d<List<StickersDataModel>> getStickersByType(
            @t_2("apicall") String apicall,
            @t_2("type") String type,
            @t_2("page") int page,
            @t_2("per_page") int perPage,
            @t_2("key") String key
    );

    /**
     * byid is sent as a String, unlike the int getByCat of getStickersByCategory.
     */
    @f_2("api")
    qc.d<List<StickersDataModel>> getStickers(
            @t_2("apicall") String apicall,
            @t_2("byid") String byid,
            @t_2("page") int page,
            @t_2("per_page") int perPage,
            @t_2("key") String key
    );

    @o_2("api")
    @sc.e
    qc.d<List<ModelPost>> submitReport(
            @t_2("apicall") String apicall,
            @t_2("key") String key,
            @sc.c("sid") int sid,
            @sc.c("report") String report
    );

    /**
     * Unlike submitReport, this call sends no report and puts id before key.
     */
    @o_2("api")
    @sc.e
    qc.d<List<ModelPost>> submitPostId(
            @t_2("apicall") String apicall,
            @sc.c("id") int id,
            @t_2("key") String key
    );

    @f_2("api")
    qc.d<List<StickersDataModel>> searchStickers(
            @t_2("apicall") String apicall,
            @t_2("search") String search,
            @t_2("page") int page,
            @t_2("per_page") int perPage,
            @t_2("key") String key
    );
}
