/*
 * Supplies the Application behind a ContextHolder's context, either on each get() call or through
 * the static method. A null result is never returned: Objects.requireNonNull throws
 * NullPointerException with the given message.
 */
package app.di.theme;

import android.app.Application;

import java.util.Objects;

public final class ApplicationModule implements javax.inject.Provider {
    private final context.ContextHolder contextHolder;

    public ApplicationModule(context.ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public Application get() {
        return provideApplication(contextHolder);
    }

    public static Application provideApplication(context.ContextHolder contextHolder) {
        return Objects.requireNonNull(
                dagger.hilt.android.internal.Contexts.getApplication(contextHolder.context),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
