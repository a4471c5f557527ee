package ru.rustore.sdk.review.model;

import android.os.Bundle;

/** Stand-in for RuStore's ReviewInfo (not served by any registry): the review flow's data as a Bundle. */
public final class ReviewInfo {
    private final Bundle bundle;

    public ReviewInfo(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle toBundle() {
        return bundle;
    }
}
