/*
 * Builds every analytics component once and shares them through a lazily created process-wide
 * instance. The constructor orders creation by dependency: Storage first, then the
 * ListenerRegistry that several components take, then components needing others, such as
 * CrashHandler. NetworkMonitor and SessionTracker are initialized only after all fields are
 * assigned, and the requireNonNull calls throw if any field is null.
 */
package app.analytics;

import java.util.Objects;

public final class Components
{
  /**
   * Starts null; getInstance fills it on its first call.
   */
  public static Components instance;
  public AgentInfo agentInfo;
  public ClientKeyStore clientKeys;
  public ConnectivityMonitor connectivityMonitor;
  public TimeZoneProvider clock;
  public CrashHandler crashHandler;
  public EventSender eventSender;
  public ListenerRegistry listenerRegistry;
  public LocationCriteria locationCriteria;
  public LocationProvider locationProvider;
  public Storage storage;
  public NetworkMonitor networkMonitor;
  public Reporter reporter;
  public SessionTracker sessionTracker;
  public LocaleProvider sensors;
  public TelephonyMonitor telephonyMonitor;
  public UserSettings userSettings;
  
  public Components()
  {
    this.storage = new Storage();
    this.sensors = new LocaleProvider();
    this.clock = new TimeZoneProvider();
    this.clientKeys = new ClientKeyStore();
    this.networkMonitor = new NetworkMonitor(this.storage);
    // Shared by six of the components built below.
    this.listenerRegistry = new ListenerRegistry(this.storage);
    this.sessionTracker = new SessionTracker(this.listenerRegistry);
    this.eventSender = new EventSender(this.listenerRegistry);
    this.reporter = new Reporter(this.networkMonitor, this.listenerRegistry);
    this.locationProvider = new LocationProvider(this.listenerRegistry);
    this.telephonyMonitor = new TelephonyMonitor(this.listenerRegistry);
    this.connectivityMonitor = new ConnectivityMonitor(this.listenerRegistry);
    this.userSettings = new UserSettings();
    // Built after both monitors it takes.
    this.crashHandler = new CrashHandler(this.connectivityMonitor, this.networkMonitor);
    this.locationCriteria = new LocationCriteria();
    this.agentInfo = new AgentInfo();
    Objects.requireNonNull(this.eventSender);
    Objects.requireNonNull(this.storage);
    Objects.requireNonNull(this.sensors);
    Objects.requireNonNull(this.clock);
    Objects.requireNonNull(this.clientKeys);
    this.networkMonitor.initialize();
    Objects.requireNonNull(this.listenerRegistry);
    this.sessionTracker.initialize();
    Objects.requireNonNull(this.reporter);
    Objects.requireNonNull(this.locationProvider);
    Objects.requireNonNull(this.telephonyMonitor);
    Objects.requireNonNull(this.connectivityMonitor);
    Objects.requireNonNull(this.userSettings);
    Objects.requireNonNull(this.crashHandler);
    Objects.requireNonNull(this.locationCriteria);
    Objects.requireNonNull(this.agentInfo);
  }
  
  /**
   * Synchronized so concurrent first calls share a single construction; later calls return the
   * stored instance.
   */
  public static synchronized Components getInstance()
  {
    if (instance == null) {
      instance = new Components();
    }
    return instance;
  }
}
