package io.appmetrica.analytics.coreapi.internal.backport;

/** Stand-in for AppMetrica's FunctionWithThrowable (AppMetrica is not on the class path). */
public interface FunctionWithThrowable {
    Object apply(Object input) throws Throwable;
}
