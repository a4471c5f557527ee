package com.my.tracker.personalize;

/** Stand-in for myTracker's PersonalizeRequest (not served by any registry). */
public class PersonalizeRequest {
}
