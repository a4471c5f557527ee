package ru.rustore.sdk.appupdate.model;

/** Stand-in for RuStore's InstallState (not served by any registry): only the empty state. */
public final class InstallState {
    public static final Companion Companion = new Companion();

    /** Kotlin companion of InstallState, seen from Java with its internal member's mangled name. */
    public static final class Companion {
        public InstallState empty$sdk_public_appupdate_release() {
            return new InstallState();
        }
    }
}
