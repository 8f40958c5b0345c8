/*
 * Wires the extractor's object graph in its constructor. Each provider is built from a factory,
 * wrapped with Providers.singleton, and stored in a field or passed on to later factories in
 * dependency order. Two DeferredProviders, contextDelegate and stateDelegate, are created empty
 * and handed to factories before their targets exist, then bound further down. This lets objects
 * that depend on each other be wired without a construction cycle. Each delegate is checked before
 * binding and throws IllegalStateException if it is already bound.
 */
package app.extractor;

import java.util.concurrent.Executor;

public final class SplitInstallComponent {
  public final LocalTestingConfig module;
  public ContextProvider contextModule;
  public internal.Lifecycle<StorageOptions> optionsProvider;
  public internal.Lifecycle<DialogHost> managerProvider;
  public internal.Lifecycle<FragmentViewModelLazy> registryProvider;
  public internal.Lifecycle<FacebookEventConfigStore> coreManagerProvider;
  public internal.Lifecycle<String> packageNameProvider;
  public internal.Lifecycle<ListenerHolder> listenerProvider;
  public internal.Lifecycle<SessionStateHolder> sessionStateProvider;
  public internal.Lifecycle<ChunkProvider> chunkProvider;
  public internal.Lifecycle<Executor> executorProvider;
  public internal.Lifecycle<MainThemeMapper> stateProvider;
  public internal.Lifecycle<ModuleProvider> moduleProvider;
  public internal.Lifecycle<assets.AssetProvider> assetProvider;
  public internal.Lifecycle<CompletionProvider> completionProvider;
  public internal.Lifecycle<ExtractorLooper> splitInstallProvider;
  public internal.Lifecycle<DismissCallback> dependencyProvider;
  public internal.DeferredProvider contextDelegate;
  public internal.DeferredProvider stateDelegate;
  public internal.Lifecycle<ListenerDispatcher> listenerDispatcherProvider;

  public SplitInstallComponent(LocalTestingConfig module) {
    this.module = module;
    // Every factory that needs a Context gets this provider, so they all share the Context held by
    // the given LocalTestingConfig.
    this.contextModule = new ContextProvider(module);
    this.optionsProvider = internal.Providers.singleton(new StorageOptionsFactory(this.contextModule,
     0));
  internal.Lifecycle<StorageOptions> asyncLifecycle = this.optionsProvider;
    // The dialog host provider, kept as managerProvider, depends on the context and storage
    // options, and is the base for the session state, chunk, module and completion providers.
    internal.Lifecycle billingLifecycle = internal.Providers.singleton(new dialogs.DialogHostFactory(this.contextModule, asyncLifecycle, 4));
    managerProvider = billingLifecycle;
    // This provider, kept as registryProvider, is reused by the state, listener, module, storage
    // directory and dispatcher factories.
    internal.Lifecycle homeLifecycle = internal.Providers.singleton(ChildFragmentHost.INSTANCE);
    this.registryProvider = homeLifecycle;
    internal.Lifecycle saveLifecycle = internal.Providers.singleton(new factories.CoreManagerFactory(this.contextModule,
     homeLifecycle, 1));
    this.coreManagerProvider = saveLifecycle;
    internal.Lifecycle profileLifecycle = internal.Providers.singleton(new factories.PackageNameFactory(this.contextModule, 1));
    this.packageNameProvider = profileLifecycle;
    // Left unbound here and passed to many factories below. It is bound at the end to the kind-0
    // ConditionalManagerProvider, so those factories get the manager through it.
    this.contextDelegate = new internal.DeferredProvider();
    internal.Lifecycle authLifecycle = internal.Providers.singleton(ExecutorHolder.executor);
    this.executorProvider = authLifecycle;
    // The state provider takes contextDelegate while it is still unbound.
    internal.Lifecycle lessonLifecycle = internal.Providers.singleton(new state.StateFactory(managerProvider, this.contextDelegate, homeLifecycle, authLifecycle));
    this.stateProvider = lessonLifecycle;
    // The same object is stored as stateDelegate and passed to ListenerFactory. It is later bound
    // to the LoadState provider.
    internal.DeferredProvider courseDelegate = new internal.DeferredProvider();
    this.stateDelegate = courseDelegate;
    internal.Lifecycle catalogLifecycle = internal.Providers.singleton(new listeners.ListenerFactory(billingLifecycle, this.contextDelegate, courseDelegate, homeLifecycle));
    this.listenerProvider = catalogLifecycle;
    // The same LazyValueProvider class serves two roles over the dialog host provider: kind 1
    // gives the session state holder and kind 0 gives the chunk provider.
    internal.Lifecycle sessionStateLifecycle = internal.Providers.singleton(new LazyValueProvider(billingLifecycle, 1));
    this.sessionStateProvider = sessionStateLifecycle;
    this.chunkProvider = internal.Providers.singleton(new LazyValueProvider(billingLifecycle, 0));
    internal.Lifecycle podcastsLifecycle = internal.Providers.singleton(new ModuleProviderFactory(billingLifecycle, this.contextDelegate, lessonLifecycle, authLifecycle, homeLifecycle));
    this.moduleProvider = podcastsLifecycle;
    internal.Lifecycle assetLifecycle = internal.Providers.singleton(assets.AssetProviderFactory.INSTANCE);
    this.assetProvider = assetLifecycle;
    internal.Lifecycle completionLifecycle = internal.Providers.singleton(new completion.CompletionProviderFactory(billingLifecycle, this.contextDelegate, assetLifecycle, 3));
    this.completionProvider = completionLifecycle;
    // The locals from here to the b_2 construction are aliases of fields and providers built
    // above, not new objects. In particular, splitInstallLifecycle is the state provider.
    internal.DeferredProvider userDelegate = this.contextDelegate;
    internal.Lifecycle countingLifecycle = internal.Providers.singleton(new factories.DelegateFactory(userDelegate, 2));
    internal.Lifecycle gcoreClientLifecycle = lessonLifecycle;
    internal.Lifecycle paymentSettingsLifecycle = internal.Providers.singleton(new SplitInstallProviderFactory(gcoreClientLifecycle, billingLifecycle, countingLifecycle, 0));
    internal.Lifecycle splitInstallLifecycle = gcoreClientLifecycle;
    internal.DeferredProvider paymentSettingsDelegate = this.contextDelegate;
    internal.Lifecycle<ListenerHolder> billingClientLifecycle = this.listenerProvider;
    internal.Lifecycle<SessionStateHolder> sessionStates = this.sessionStateProvider;
    internal.Lifecycle<ChunkProvider> chunks = this.chunkProvider;
    internal.Lifecycle<ModuleProvider> modules = this.moduleProvider;
    internal.Lifecycle<CompletionProvider> completions = this.completionProvider;
    // Receives the state provider, contextDelegate, the listener, session state, chunk, module and
    // completion providers, and the SplitInstallProviderFactory result. Its singleton becomes
    // splitInstallProvider.
    com.google.android.material.datepicker.b_2 splitInstallFactory = new com.google.android.material.datepicker.b_2(splitInstallLifecycle, paymentSettingsDelegate, billingClientLifecycle, sessionStates, chunks, modules, completions, paymentSettingsLifecycle);
    internal.Lifecycle liveDataLifecycle2 = internal.Providers.singleton(splitInstallFactory);
    this.splitInstallProvider = liveDataLifecycle2;
    this.dependencyProvider = internal.Providers.singleton(DefaultInstanceHolder.instance);
    internal.Lifecycle preferencesLifecycle2 = internal.Providers.singleton(DefaultPolicyHolder.defaultPolicy);
    internal.DeferredProvider prefsDelegate2 = this.stateDelegate;
    // LoadState combines nine providers, including the still-unbound contextDelegate and the split
    // install provider.
    internal.Lifecycle validationLifecycle = internal.Providers.singleton(new LoadState(this.contextModule, this.stateProvider, liveDataLifecycle2, this.contextDelegate, this.registryProvider, this.dependencyProvider, this.assetProvider, this.executorProvider, preferencesLifecycle2));
    internal.Lifecycle signUpLifecycle2 = validationLifecycle;
      // A deferred provider may be bound only once.
      if (prefsDelegate2.delegate != null) {
          throw new IllegalStateException();
      }
    // Binding stateDelegate to the LoadState provider completes the wiring of ListenerFactory and
    // of every other user of stateDelegate.
    prefsDelegate2.delegate = signUpLifecycle2;
    // stateDelegate fills the ChildHost slot, and contextModule satisfies the ContextProvider cast
    // in ExternalStorageDirProvider.get.
    internal.Lifecycle notificationSettingsLifecycle = internal.Providers.singleton(new ExternalStorageDirProvider(this.packageNameProvider, this.stateDelegate, this.registryProvider, this.contextModule, this.optionsProvider, this.executorProvider));
    internal.DeferredProvider paywallDelegate = this.contextDelegate;
    // The manager is the core manager unless the app declares local_testing_dir, in which case the
    // external-storage provider is used instead.
    internal.Lifecycle changePasswordLifecycle2 = internal.Providers.singleton(new app.extractor.ConditionalManagerProvider(this.contextModule, this.coreManagerProvider, notificationSettingsLifecycle,0));
    // The same bind-once check applies to contextDelegate.
    if (paywallDelegate.delegate != null) {
      throw new IllegalStateException();
    }
    paywallDelegate.delegate = changePasswordLifecycle2;
    internal.Lifecycle signUpLifecycle = internal.Providers.singleton(new factories.DelegateFactory(this.contextModule, 4));
    // The dispatcher uses both delegates, so it must be created after both have been bound.
    internal.Lifecycle liveDataLifecycle = internal.Providers.singleton(new ListenerDispatcherFactory(this.managerProvider, this.contextDelegate, this.stateDelegate, signUpLifecycle, this.stateProvider, this.registryProvider, this.dependencyProvider, this.executorProvider));
    this.listenerDispatcherProvider = liveDataLifecycle;
    internal.Providers.singleton(new registration.ListenerRegistration(liveDataLifecycle, this.contextModule));
  }

}
