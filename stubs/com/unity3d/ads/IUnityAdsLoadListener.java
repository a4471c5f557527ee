package com.unity3d.ads;

/** Stand-in for the Unity Ads load listener (SDK not served): the code calls none of its members. */
public interface IUnityAdsLoadListener {
}
