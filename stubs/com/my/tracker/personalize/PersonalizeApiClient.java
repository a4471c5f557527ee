package com.my.tracker.personalize;

/** Stand-in for myTracker's PersonalizeApiClient (not served by any registry): only the statics this project calls, under the names it uses; no-ops. */
public class PersonalizeApiClient {
    public static void a(PersonalizeApiClient client, OnCompleteListener listener, PersonalizeRequest request, String url) {
    }

    public static void c(PersonalizeApiClient client, OnCompleteListener listener, PersonalizeRequest request, PersonalizeResponse response) {
    }

    /** Stand-in for the client's completion listener; the code calls none of its members. */
    public interface OnCompleteListener {
    }
}
