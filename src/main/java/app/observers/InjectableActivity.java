/*
 * Base activity that injects its members once, either through the context-available listener
 * registered in its constructor or through a direct injectMembers call, with injected2 as the
 * guard.
 */
package app.observers;

import com.jalnelia.mangolingo.activities.DraleDorActivity;

public abstract class InjectableActivity extends CardyActivity {
    public boolean injected2 = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    @Override
    public final void injectMembers() {
        if (!injected2) {
            injected2 = true;
            ((DraleDorInjector) generatedComponent()).inject((DraleDorActivity) this);
        }
    }
}
