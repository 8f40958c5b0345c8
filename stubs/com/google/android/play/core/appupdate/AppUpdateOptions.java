// Stand-in for Play Core's AppUpdateOptions (com.google.android.play.core.appupdate), not the real SDK.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    AppUpdateOptions() {}

    /**
     * Drops the type, which Play Core's options keep.
     */
    public static Builder newBuilder(int appUpdateType) {
        return new Builder();
    }

    public static class Builder {
        Builder() {}

        public Builder setAllowAssetPackDeletion(boolean allow) {
            return this;
        }

        public AppUpdateOptions build() {
            return new AppUpdateOptions();
        }
    }
}
