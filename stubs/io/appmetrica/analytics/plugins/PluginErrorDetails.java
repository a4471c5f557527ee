package io.appmetrica.analytics.plugins;

/** Stand-in for AppMetrica's PluginErrorDetails (AppMetrica is not on the class path). */
public class PluginErrorDetails {
}
