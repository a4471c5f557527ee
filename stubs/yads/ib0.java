package yads;

import java.util.List;

/** Stand-in for a Yandex Mobile Ads internal (not served by any registry): only the members this project calls; no-ops. */
public class ib0 {
    public static void a(xe target, gg0 value, ze listener) {
    }

    public static void a(xe target, o20 value, ze listener) {
    }

    public static void a(xe target, rs1 value, ze listener) {
    }

    public static void a(xe target, List value, ze listener) {
    }

    public static void a(xe target, m83 value, ze listener) {
    }

    public static void a(xe target, ce2 value, ze listener) {
    }

    public static void a(xe target, hm1 value, ze listener) {
    }

    public void a(me2 value, ze listener, bw0 result) {
    }

    public static void a(xe target, mj3 value, ze listener) {
    }

    public static void a(xe target, je2 value, ze listener) {
    }

    public static void a(xe target, ze listener) {
    }

    public static void b(xe target, ze listener) {
    }

    public static void c(xe target, ze listener) {
    }

    public static void d(xe target, ze listener) {
    }

    public static void e(xe target, ze listener) {
    }

    public static void a(xe target, boolean enabled, ze listener) {
    }

    public static void b(xe target, boolean enabled, ze listener) {
    }

    public static void c(xe target, boolean enabled, ze listener) {
    }
}
