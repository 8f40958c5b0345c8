/*
 * Counter whose type is always USER_PROPERTY; the static counter starts at 0 and is shared by all
 * instances.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicInteger;

public final class UserPropertyCounter extends CounterBase {
    public static final AtomicInteger counter = new AtomicInteger(0);

    public UserPropertyCounter(ReportParam recordType) {
        super(recordType);
    }

    @Override
    public ReportType getType() {
        return ReportType.USER_PROPERTY;
    }
}
