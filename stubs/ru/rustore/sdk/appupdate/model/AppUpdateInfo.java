package ru.rustore.sdk.appupdate.model;

/** Stand-in for RuStore's AppUpdateInfo (not served by any registry): only the members this project calls. */
public final class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private final int updateAvailability;
    private boolean used;

    public AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int getUpdateAvailability() {
        return updateAvailability;
    }

    /** True once an update flow was started with this info. */
    public boolean isUsed() {
        return used;
    }
}
