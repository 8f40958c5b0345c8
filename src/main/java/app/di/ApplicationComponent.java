package app.di;

/**
 * Injects the application; HiltApplicationBase calls it once from onCreate.
 */
public interface ApplicationComponent {
    void inject();
}
