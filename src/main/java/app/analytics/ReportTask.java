package app.analytics;

public final class ReportTask extends Task2 {
    public final SessionReporter reporter;
    public final int type;
    public final boolean forced;

    public ReportTask(SessionReporter reporter, boolean forceSend) {
        super();
        this.reporter = reporter;
        // The type is always 2, so reportEvent uses the reporter's reportInterval as the time from
        // the last event.
        type = 2;
        forced = forceSend;
    }

    /**
     * Passes the type to {@link ReportSender} and reports one event of that type.
     */
    @Override
    public void execute() throws Exception {
        // The sender runs before the report event is dispatched.
        ReportSender.send(type);
        SessionReporter.reportEvent(reporter, this.type, 1, this.forced);
    }
}
