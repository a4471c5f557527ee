package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's SkuDetailsResponseListener (not on the class path). */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List detailsList);
}
