package com.applovin.sdk;

/** Stand-in for AppLovin's AppLovinSdk (not served by any registry): only its init listener type. */
public class AppLovinSdk {

    /** Told when the SDK has initialized. */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }
}
