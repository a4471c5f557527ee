package com.applovin.sdk;

/** Stand-in for AppLovin's AppLovinAd (not served by any registry): the code calls none of its members. */
public interface AppLovinAd {
}
