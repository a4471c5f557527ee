package sdkinfo;

import java.util.Map;

/** Stand-in for RuStore's SDK-info model (not served by any registry): its event parameters. */
public final class SdkInfoModel {
    public final Map<String, String> params;

    public SdkInfoModel(Map<String, String> params) {
        this.params = params;
    }
}
