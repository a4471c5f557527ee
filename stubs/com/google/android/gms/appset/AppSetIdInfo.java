package com.google.android.gms.appset;

/** Stand-in for Google's AppSetIdInfo (play-services-appset, not on the class path): the code calls none of its members. */
public class AppSetIdInfo {
}
