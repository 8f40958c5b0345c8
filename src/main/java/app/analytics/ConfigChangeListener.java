package app.analytics;

import java.util.Collections;

/**
 * Dispatches a task when an enabled event brings a new key.
 */
public final class ConfigChangeListener implements SessionListener {

    public String apiKey;

    /**
     * This method is called when an event occurs.
     *
     * @param event the event carrying the key and its enabled flag.
     */
    @Override
    public void onEvent(Object event) {
        LevelTextDescriptionFragment changedEvent = (LevelTextDescriptionFragment) event;
        String key = changedEvent.key;
        boolean enabled = changedEvent.enabled;
        // Only an enabled, non-null key that differs from the last one is dispatched. A disabled
        // event leaves apiKey unchanged, so the same key is dispatched again once it is enabled.
        if (key != null && !key.equals(apiKey) && enabled) {
            int version = SettingsPayload.version;
            Collections.emptyMap();
            this.apiKey = key;
            NotificationParam param = new NotificationParam(key, enabled);
            ParamTask task = new ParamTask(param, 2);
            EventPipeline.getInstance().dispatch(task);
        }
    }
}
