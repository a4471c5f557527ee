package com.applovin.adview;

/** Stand-in for AppLovin's AppLovinAdViewDisplayErrorCode (not served by any registry). */
public class AppLovinAdViewDisplayErrorCode {
}
