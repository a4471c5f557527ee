package com.inmobi.sdk;

/** Stand-in for InMobi's SdkInitializationListener (not served by any registry): the code calls none of its members. */
public interface SdkInitializationListener {
}
