package yads;

import com.yandex.div.core.images.DivImageDownloadCallback;

import kotlin.jvm.internal.Ref;

/** Stand-in for a Yandex Mobile Ads internal (not served by any registry): only the members this project calls; no-ops. */
public class lh0 {
    public static void a(Ref.ObjectRef holder, lh0 loader, String url, DivImageDownloadCallback callback) {
    }
}
