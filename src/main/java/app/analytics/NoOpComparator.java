/*
 * Treats every pair as equal, so a stable sort leaves order unchanged.
 */
package app.analytics;

import java.util.Comparator;

public final class NoOpComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return 0;
    }
}
