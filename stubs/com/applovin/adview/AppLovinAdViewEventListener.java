package com.applovin.adview;

/** Stand-in for AppLovin's AppLovinAdViewEventListener (not served by any registry): the code calls none of its members. */
public interface AppLovinAdViewEventListener {
}
