/*
 * Parses a JSON array of events into separate URL lists by event type. The getters expose these
 * lists to the tracking code in c_2 and a_2.
 */
package com.kakao.adfit.a

import org.json.JSONArray
import java.util.Locale

class e_2() {
    private val a = ArrayList<String>()
    private val b = ArrayList<String>()
    private val c = ArrayList<String>()
    private val d = ArrayList<String>()
    private val e = ArrayList<String>()

    constructor(events: JSONArray) : this() {
        val length = events.length()
        for (i in 0 until length) {
            // Entries that are not JSON objects are skipped.
            val event = events.optJSONObject(i)
            if (event != null) {
                val type = event.optString("type")
                if (type != null) {
                    val url = event.optString("url")
                    if (url != null) {
                        val locale = Locale.ENGLISH
                        // Lowercasing with the English locale keeps matching independent of the
                        // device locale, so "Click" and "CLICK" both go to the click list. Unknown
                        // types are dropped, and duplicate URLs are kept.
                        when (type.lowercase(locale)) {
                            "expose" -> c.add(url)
                            "rendered" -> a.add(url)
                            "hide" -> e.add(url)
                            "click" -> d.add(url)
                            "viewable" -> b.add(url)
                        }
                    }
                }
            }
        }
    }

    /**
     * Getter mapping: a() returns click, b() hide, c() rendered and d() viewable.
     */
    fun a(): ArrayList<String> {
        return d
    }

    fun b(): ArrayList<String> {
        return e
    }

    fun c(): ArrayList<String> {
        return a
    }

    fun d(): ArrayList<String> {
        return b
    }
}
