package api;

import com.brilavia.emojistickerspack.models.tenor.TenorResponse;

import sc.f_2;
import sc.t_2;

/**
 * Tenor API интерфейс
 */
public interface TenorApi {
    
    /**
     * pos carries the paging position from an earlier response; limit caps the results per call.
     */
    @f_2("v2/search")
    qc.d<TenorResponse> searchTenor(
        @t_2("q") String query,
        @t_2("key") String apiKey,
        @t_2("client_key") String clientKey,
        @t_2("limit") int limit,
        @t_2("pos") String pos
    );
    
    @f_2("v2/featured")
    qc.d<TenorResponse> getFeaturedTenor(
        @t_2("key") String apiKey,
        @t_2("client_key") String clientKey,
        @t_2("limit") int limit,
        @t_2("pos") String pos
    );
}
