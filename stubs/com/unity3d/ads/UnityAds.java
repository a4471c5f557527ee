package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' UnityAds (SDK not served): only the static callback relays the
 * code calls; all are no-ops.
 */
public final class UnityAds {
    private UnityAds() {
    }

    public static void b(IUnityAdsLoadListener listener, String placementId, Throwable error) {
    }

    public static void c(IUnityAdsLoadListener listener, String placementId, Throwable error) {
    }

    public static void e(IUnityAdsInitializationListener listener, Throwable error) {
    }

    public static void f(IUnityAdsInitializationListener listener, Throwable error) {
    }
}
