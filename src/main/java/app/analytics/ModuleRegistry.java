/*
 * Holds one instance of each analytics component, all created when the registry is constructed,
 * plus a static field for a shared registry.
 */
package app.analytics;

/**
 * Provide components module registry.
 *
 */
public final class ModuleRegistry {

    /**
     * Several fields share a class and differ only in the int argument, such as 0 here and 1 for
     * networkWatcher.
     */
    public SurveyGrammarLevelBinding sessionTracker = new SurveyGrammarLevelBinding(0);
    public Tracker eventTracker = new Tracker(1);
    public ErrorTracker errorTracker = new ErrorTracker(0);
    public DeviceInfoCollector deviceInfoCollector = new DeviceInfoCollector();
    public LocationCollector locationCollector = new LocationCollector();
    public Tracker userInfoTracker = new Tracker(0);
    public Reporter crashReporter = new Reporter(0);
    public AppInfoCollector appInfoCollector = new AppInfoCollector();
    public ConfigChangeListener configListener = new ConfigChangeListener();
    public Reporter pushReporter = new Reporter(1);
    public Watcher memoryWatcher = new Watcher(1);
    public Watcher batteryWatcher = new Watcher(0);
    public SurveyGrammarLevelBinding networkWatcher = new SurveyGrammarLevelBinding(1);
    public ErrorTracker storageWatcher = new ErrorTracker(1);
    public TimeProvider timeProvider = new TimeProvider();

    /**
     * Starts null, and nothing in this class assigns it.
     */
    public static ModuleRegistry instance;
}
