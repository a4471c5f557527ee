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

    /** No call of the app's API client is in flight (answers already posted to the main looper). */
    public static boolean quiet() {
        return ((okhttp3.OkHttpClient) ApiClientHolder.getClient().callFactory()).dispatcher().runningCallsCount() == 0;
    }

    /**
     * Stores the stand-in server's settings as the splash screen does (StickerAppPrefs
     * appSettingsList), for screens reached without the splash (AdsManager.showInterstitial reads them).
     */
    public static void storeSettings() {
        try {
            String json = new String(java.nio.file.Files.readAllBytes(
                    java.nio.file.Paths.get("stubs/server/data/settings.json")), "UTF-8");
            org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("StickerAppPrefs", 0)
                    .edit().putString("appSettingsList", "[" + json + "]").commit();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Points the app at a loopback server of the test's own that answers every request with the
     * given JSON (HTTP 200), for answers the stand-in server does not give; stop it after use.
     */
    public static com.sun.net.httpserver.HttpServer answering(String json) {
        try {
            com.sun.net.httpserver.HttpServer s = com.sun.net.httpserver.HttpServer.create(
                    new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ex -> {
                byte[] b = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json");
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
                ex.close();
            });
            s.start();
            String host = s.getAddress().getAddress().getHostAddress();
            System.setProperty("stickers.api.url", "http://" + (host.contains(":") ? "[" + host + "]" : host)
                    + ":" + s.getAddress().getPort() + "/");
            ApiClientHolder.clearCache();
            return s;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
