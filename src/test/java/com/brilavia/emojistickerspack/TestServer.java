package com.brilavia.emojistickerspack;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import di.ApiClientHolder;
import server.StandInServer;

/**
 * Points the app at the stand-in server (stubs/server) and waits for answers on the main looper.
 */
public final class TestServer {
    private TestServer() {
    }

    /** Starts the server on a free loopback port and points the app's settings at it. */
    public static String start() {
        try {
            System.setProperty("server.port", "0");
            String base = StandInServer.start();
            System.setProperty("stickers.api.url", base);
            System.setProperty("tenor.api.url", StandInServer.tenorUrl());
            System.setProperty("tenor.api.key", "standin");
            ApiClientHolder.clearCache();
            return base;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
