package app.di.theme;

import android.app.Application;

import java.util.Objects;

public final class ApplicationModule implements javax.inject.Provider {

    /**
     * Throws NullPointerException with this message rather than ever returning null.
     */
    public static Application provideApplication(do_.a_2 contextHolder) {
        return Objects.requireNonNull(
                tm.e_2.h(contextHolder.a),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
