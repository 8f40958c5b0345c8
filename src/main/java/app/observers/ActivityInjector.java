/*
 * Runs member injection for an InjectableActivity once its context becomes available. It casts the
 * generated component to DraleDorInjector and the activity to DraleDorActivity, and the shared
 * injected2 flag stops a second injection.
 */
package app.observers;

import android.content.Context;

import com.jalnelia.mangolingo.activities.DraleDorActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjector implements OnContextAvailableListener {
    public final InjectableActivity owner;

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectable = this.owner;
        if (!injectable.injected2) {
            injectable.injected2 = true;
            ((DraleDorInjector) injectable.generatedComponent()).inject((DraleDorActivity) injectable);
        }
    }

    public ActivityInjector(InjectableActivity injectable) {
        owner = injectable;
    }
}
