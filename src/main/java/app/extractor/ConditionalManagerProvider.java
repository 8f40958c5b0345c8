/*
 * Supplies a manager object whose construction depends on kind. Kind 0 picks between two providers
 * based on whether the app declares local_testing_dir meta-data. Any other kind builds a
 * DefaultManager from a Context.
 */
package app.extractor;

import android.content.Context;

import java.io.File;

/**
 * Kind 0 returns the primary manager, or the fallback one when the app declares a local testing
 * directory. Other kinds build a {@link managers.DefaultManager}.
 */
public final class ConditionalManagerProvider implements internal.Lifecycle {

  public final internal.Lifecycle contextProvider;
  public final internal.Lifecycle primaryProvider;
  public final internal.Lifecycle fallbackProvider;
    /**
     * The meaning of the three providers depends on kind, so the casts in get only hold for
     * providers that match it.
     */
    public final int kind;

    public ConditionalManagerProvider(internal.Lifecycle contextProvider, internal.Lifecycle primaryProvider, internal.Lifecycle fallbackProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                StrategyManager strategyManager;
                Context context = ((ContextProvider) this.contextProvider).get();
                // Both candidates are wrapped lazily, so only the branch that is taken resolves
                // its provider.
                internal.LazyValue primaryLazy = internal.Providers.lazy(this.primaryProvider);
                internal.LazyValue fallbackLazy = internal.Providers.lazy(this.fallbackProvider);
                // With no local_testing_dir meta-data, or with an unknown package, the primary
                // manager is chosen.
                if (LocalTestingConfig.readLocalTestingDir(context) == null) {
                    strategyManager = (StrategyManager) primaryLazy.get();
                } else {
                    strategyManager = (StrategyManager) fallbackLazy.get();
                }
                // Fails if the chosen provider produced null, so callers never receive a null
                // manager.
                internal.ExecutorUtils.checkNotNull(strategyManager);
                return strategyManager;
            }
            default: {
                // This branch expects an environment.ContextSource, not the ContextProvider cast
                // used for kind 0.
                Context context = ((environment.ContextSource) this.contextProvider).get();
                // The file and settings are resolved but not passed on.
                File file = (File) this.primaryProvider.get();
                environment.EnvironmentSettings settings = (environment.EnvironmentSettings) this.fallbackProvider.get();
                return new managers.DefaultManager(context);
            }
        }
    }
}
