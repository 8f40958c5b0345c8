package app.di;

import builder.SingletonScopeBuilder;

/**
 * Keeps only the singleton component it was created from.
 */
public final class ViewModelComponentBuilderImpl implements SingletonScopeBuilder {
    public final AppComponent singletonImpl;

    public ViewModelComponentBuilderImpl(
            AppComponent singletonImpl) {
        this.singletonImpl = singletonImpl;
    }
}
