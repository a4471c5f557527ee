package com.vungle.ads.internal.protos;

/** Stand-in for Vungle's protobuf Sdk.SDKMetric (not served by any registry): only its builder type. */
public final class Sdk$SDKMetric {
    private Sdk$SDKMetric() {
    }

    /** The metric builder. */
    public static final class b {
    }
}
