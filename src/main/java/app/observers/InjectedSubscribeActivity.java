/*
 * Runs the generated component's inject at most once: the constructor's context-available listener
 * and injectMembers both check and set componentInjected first.
 */
package app.observers;

import com.jalnelia.mangolingo.activities.SubscribeActivity;

public abstract class InjectedSubscribeActivity extends CardyActivity {

    public boolean componentInjected = false;

    public InjectedSubscribeActivity() {
        addOnContextAvailableListener(new SubscribeComponentListener(this));
    }

    @Override
    public final void injectMembers() {
        if (!componentInjected) {
            // The flag is set before injecting, so a later call does nothing.
            componentInjected = true;
            SubscribeInjector injector = (SubscribeInjector) generatedComponent();
            SubscribeActivity activity = (SubscribeActivity) this;
            injector.inject();
        }
    }

}
