// Stand-in for Play Core's SplitInstallManager (com.google.android.play.core.splitinstall), not the real SDK:
// the app is installed whole, so no language split is installed apart from it.
package com.google.android.play.core.splitinstall;

import java.util.Collections;
import java.util.Set;

public class SplitInstallManager {
    public Set<String> getInstalledLanguages() {
        return Collections.emptySet();
    }
}
