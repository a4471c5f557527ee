package ru.rustore.sdk.appupdate.model;

/** Stand-in for RuStore's AppUpdateOptions (not served by any registry): only the members this project calls. */
public final class AppUpdateOptions {
    private final int appUpdateType;

    AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public int getAppUpdateType() {
        return appUpdateType;
    }

    /** Builds options; the type defaults to 0. */
    public static final class Builder {
        private int appUpdateType;

        public Builder appUpdateType(int appUpdateType) {
            this.appUpdateType = appUpdateType;
            return this;
        }

        public AppUpdateOptions build() {
            return new AppUpdateOptions(appUpdateType);
        }
    }
}
