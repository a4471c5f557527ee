/** Stand-in for Google Mobile Ads com.google.android.gms.ads.rewarded.RewardItem (play-services-ads is not on the class path): only the members this project calls. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
