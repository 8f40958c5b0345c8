package app.events.deprecated

import app.crash.CrashReporter
import app.media.bundle.AppConfigStore
import com.facebook.appevents.AppEvent
import com.facebook.internal.Utility
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONObject

/**
 * Holds the filter state in one shared object: names from deprecatedEvents are dropped by
 * filterDeprecatedEvents, and loadDeprecatedEvents fills both collections.
 */
object DeprecatedEventFilter {
    class DeprecatedEventConfig(
        var eventName: String,
        var deprecatedParams: List<String>
    )

    val deprecatedParamConfigs = ArrayList<DeprecatedEventConfig>()
    val deprecatedEvents = HashSet<String>()
    var filterEnabled = false

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
        // Once CrashReporter retains this class, the list is returned untouched.
        if (CrashReporter.isRetained(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            // While filtering is off, every event is kept.
            if (!filterEnabled) {
                return
            }
            // Removal goes through the iterator because removing from the list while walking it
            // would throw ConcurrentModificationException.
            val it = events.iterator()
            while (it.hasNext()) {
                val event = it.next()
                if (deprecatedEvents.contains(event.d)) {
                    it.remove()
                }
            }
        } catch (t: Throwable) {
            // Failures are reported, not thrown, so the caller may get a partly filtered list.
            CrashReporter.report(t, DeprecatedEventFilter::class.java)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashReporter.isRetained(this)) return
        try {
            val applicationId = AppConfigStore.getApplicationId()
            // Without settings for this app id, the configs from the previous load stay as they
            // were.
            val settings = FetchedAppSettingsManager.queryAppSettings(applicationId, false) ?: return
            val implicitEventsString = settings.m
            if (implicitEventsString != null && implicitEventsString.isNotEmpty()) {
                // Malformed JSON lands in the silent Exception catch, keeping whatever entries
                // were added before the error.
                val implicitEvents = JSONObject(implicitEventsString)
                // Only the param configs are cleared; names already in deprecatedEvents stay from
                // earlier loads.
                deprecatedParamConfigs.clear()
                val keys = implicitEvents.keys() // event names
                while (keys.hasNext()) {
                    val event = keys.next()
                    val `object` = implicitEvents.getJSONObject(event)
                    if (`object` == null) continue
                    // A missing is_deprecated_event counts as false, so that event gets a param
                    // config instead.
                    val isDeprecated = `object`.optBoolean("is_deprecated_event")
                    if (isDeprecated) {
                        deprecatedEvents.add(event)
                    } else {
                        val deprecatedParams = `object`.optJSONArray("deprecated_param")
                        var deprecatedParamList: List<String> = ArrayList()
                        // The config starts with an empty list and keeps it when deprecated_param
                        // is absent. For example, {"e":{}} gives config("e", []).
                        val config = DeprecatedEventConfig(event, deprecatedParamList)
                        if (deprecatedParams != null) {
                            deprecatedParamList = Utility.convertJSONArrayToList(deprecatedParams)
                            config.deprecatedParams = deprecatedParamList
                        }
                        deprecatedParamConfigs.add(config)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashReporter.report(t, this)
        }
    }
}
