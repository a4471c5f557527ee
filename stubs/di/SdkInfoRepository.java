package di;

import download.DownloadCompletionCallback;
import network.ApiClient;

/** Stand-in for RuStore's SDK-info repository (not served by any registry): holds its sources. */
public final class SdkInfoRepository {
    public final ApiClient first;
    public final ApiClient second;
    public final DownloadCompletionCallback callback;

    public SdkInfoRepository(ApiClient first, ApiClient second, DownloadCompletionCallback callback) {
        this.first = first;
        this.second = second;
        this.callback = callback;
    }
}
