package com.ironsource.mediationsdk.ads.nativead.interfaces;

/** Stand-in for an IronSource native-ad listener (not served by any registry): the code calls none of its members. */
public interface NativeAdSmashListener {
}
