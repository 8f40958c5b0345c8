package app.events

import app.crash.CrashReporter
import app.media.bundle.AppConfigStore
import com.facebook.internal.Utility
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Process-wide cache of restrictive parameter rules, filled by loadRestrictiveParams from the app
 * settings and read by findRestrictiveParam.
 */
object RestrictiveParamCache {
    @JvmField
    var loaded: Boolean = false

    @JvmField
    val rules: MutableList<RestrictiveRule?> = ArrayList<RestrictiveRule?>()

    // Events whose settings carry a "process_event_name" entry
    @JvmField
    val processEventNames: MutableSet<String?> = CopyOnWriteArraySet<String?>()

    /**
     * One event's rules; params maps a parameter name to the value findRestrictiveParam returns
     * for it.
     */
    class RestrictiveRule(
        @JvmField var eventName: String,
        @JvmField var params: Map<String, String>
    )

    /**
     * Returns the value of the first rule in list order whose event and parameter names both
     * match, or null when none match or either argument is null.
     */
    fun findRestrictiveParam(eventName: String?, paramName: String?): String? {
        if (CrashReporter.isRetained(this)) {
            return null
        }
        try {
            // Iterate over a copy so a concurrent reload cannot disturb the lookup
            for (rule in rules.toList()) {
                if (rule != null && rule.eventName == eventName) {
                    val set: Set<String> = rule.params.keys
                    for (str in set) {
                        if (paramName == str) {
                            return rule.params[str]
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashReporter.report(t, this)
        }
        return null
    }

    fun loadRestrictiveParams() {
        if (CrashReporter.isRetained(this)) {
            return
        }
        try {
            val settings: FetchedAppSettings? = FetchedAppSettingsManager.queryAppSettings(AppConfigStore.applicationId(), false)
            if (settings != null) {
                val restrictiveSetting: String? = settings.m
                // A null or empty setting leaves the previous rules and event names untouched.
                if (restrictiveSetting != null && restrictiveSetting.length != 0) {
                    val restrictiveData: JSONObject = JSONObject(restrictiveSetting)
                    // Clearing happens only after the JSON has parsed, so malformed settings keep
                    // the old data.
                    rules.clear()
                    processEventNames.clear()
                    val iterator: Iterator<String> = restrictiveData.keys()
                    while (iterator.hasNext()) {
                        val eventName: String = iterator.next()
                        // getJSONObject throws if the value is not an object; the catch below
                        // swallows it, keeping only the events already read.
                        val eventJson: JSONObject? = restrictiveData.getJSONObject(eventName)
                        if (eventJson != null) {
                            val paramJson: JSONObject? = eventJson.optJSONObject("restrictive_param")
                            val rule: RestrictiveRule = RestrictiveRule(eventName, HashMap<String, String>())
                            // Only events with a restrictive_param object get a rule, but any
                            // event can still land in processEventNames.
                            if (paramJson != null) {
                                rule.params = Utility.convertJSONObjectToStringMap(paramJson)
                                rules.add(rule)
                            }
                            if (eventJson.has("process_event_name")) {
                                processEventNames.add(rule.eventName)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (th: Throwable) {
            CrashReporter.report(th, this)
        }
    }
}
