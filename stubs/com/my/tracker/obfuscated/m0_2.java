package com.my.tracker.obfuscated;

import android.content.Context;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a myTracker SDK internal (not served by any registry): only the members this project calls; no-ops. */
public class m0_2 {
    public static void a(m0_2 handler, BillingResult result, List details) {
    }

    public static void g(ArrayList items, String type, b listener, Context context) {
    }

    /** Stand-in for the nested result listener type. */
    public static class b {
    }
}
