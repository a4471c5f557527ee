package com.my.tracker.personalize;

/** Stand-in for myTracker's PersonalizeResponse (not served by any registry). */
public class PersonalizeResponse {
}
