package app.observers;

import com.jalnelia.mangolingo.activities.DraleDorActivity;

/**
 * Entry point that injects members into a DraleDorActivity instance.
 */
public interface DraleDorInjector {
    void inject(DraleDorActivity activity);
}
