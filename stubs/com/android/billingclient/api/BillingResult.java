package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingResult (not on the class path): the code calls none of its members. */
public class BillingResult {
}
