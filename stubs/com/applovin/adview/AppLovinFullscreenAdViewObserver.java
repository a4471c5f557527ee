package com.applovin.adview;

/** Stand-in for AppLovin's AppLovinFullscreenAdViewObserver (not served by any registry). */
public class AppLovinFullscreenAdViewObserver {
}
