package com.applovin.adview;

/** Stand-in for AppLovin's AppLovinAdView (not served by any registry). */
public class AppLovinAdView {
}
