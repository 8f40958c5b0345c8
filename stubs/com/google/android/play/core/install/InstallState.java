// Stand-in for Play Core's InstallState (com.google.android.play.core.install), not the real SDK.
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;
    private final String packageName;

    public InstallState(int installStatus, String packageName) {
        this.installStatus = installStatus;
        this.packageName = packageName;
    }

    public int installStatus() {
        return installStatus;
    }

    public String packageName() {
        return packageName;
    }
}
