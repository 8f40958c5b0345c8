package app.analytics;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Provider that dispatches report events when session states change.
 */
public final class SessionReporter extends BaseProvider<ReportEvent> {


    public AtomicLong eventCount = new AtomicLong(0);
    public AtomicLong sessionCount = new AtomicLong(0);
    public AtomicBoolean firstRun = new AtomicBoolean(true);
    /**
     * Long.MIN_VALUE means no first run time has been recorded yet.
     */
    public long initialRunTime;

    /**
     * Sent as the time from the last event, but only for type 2 reports.
     */
    public long reportInterval;

    @SuppressWarnings("PMD.SingularField")
    public ReportingListener listener = new ReportingListener();
    @SuppressWarnings("PMD.SingularField")
    public ArrayList pending = new ArrayList<>();

    private final class ReportingListener implements SessionListener {
        /**
         * Submits a report task for the session states with ordinals 1 and 2.
         *
         * @param event the session state event.
         */
        @Override
        public void onEvent(Object event) {
            SessionStateEvent sessionStateEvent = (SessionStateEvent) event;
            // This switches on the ordinal, so reordering the state enum changes which states
            // trigger reports. State 1 queues a normal report and state 2 queues a forced one.
            switch (sessionStateEvent.state.ordinal()) {
                case 1:
                    submit(new ReportTask(SessionReporter.this, false));
                    return;
                case 2:
                    submit(new ForceReportTask(SessionReporter.this));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resets the initial run time so that the next report records a new one.
     */
    public static final class ResetRunTimeTask extends Task2 {
        public final SessionReporter reporter;

        public ResetRunTimeTask(SessionReporter reporter) {
            super();
            this.reporter = reporter;
        }

        @Override
        public void execute() throws Exception {
            // With the sentinel set, the next reportEvent records and saves a new first run time.
            reporter.initialRunTime = Long.MIN_VALUE;
        }
    }

    /**
     * Constructor for the reporting provider.
     */
    public SessionReporter(ListenerRegistry listenerRegistry) {
        super("ReportingProvider");
        listenerRegistry.register(this.listener);
        // Load the time of the first report.
        submit(new Task2() {
            @Override
            public void execute() {
                initialRunTime = Prefs.getLong("initial_run_time", Long.MIN_VALUE);
            }
        });
    }

    /**
     * Dispatches a report event.
     *
     * @param type     the report type.
     * @param counter  the count passed on to the report event.
     * @param reportId the flag passed on to the report event.
     */
    public static void reportEvent(SessionReporter sessionReporter, int type, int counter, boolean reportId) {
        // Remember the time of the first report.
        long eventTimestamp = System.currentTimeMillis();
        // The first report's time is saved to prefs so it survives restarts.
        if (sessionReporter.initialRunTime == Long.MIN_VALUE) {
            sessionReporter.initialRunTime = eventTimestamp;
            Prefs.putLong("initial_run_time", eventTimestamp);
        }

        long timeFromLastEvent;
        // Type 2 reports use reportInterval. All other types use a fixed 60000 ms (one minute).
        if (type == 2) {
            timeFromLastEvent = sessionReporter.reportInterval;
        } else {
            // Indicates all other events.
            timeFromLastEvent = 60000;
        }
        ReportEvent event = new ReportEvent(type, eventTimestamp, sessionReporter.initialRunTime, timeFromLastEvent, counter, reportId);
        sessionReporter.dispatch(event);
    }
}
