/*
 * Base activity that owns a lazily created Hilt ActivityComponentManager and wraps the default
 * ViewModel factory with Hilt's activity factory. Its injectMembers injects at most once, guarded
 * by the injected flag.
 */
package app.observers;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectingActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation below publishes a fully built manager across
     * threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public InjectingActivity() {
        addOnContextAvailableListener(new ContextCallbackAdapter(this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids locking once the manager exists. The locked recheck stops two
        // threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void injectMembers() {
        if (!injected) {
            injected = true;
            Callback callback = (Callback) generatedComponent();
            CardyActivity activity = (CardyActivity) this;
            callback.execute();
        }
    }
}
