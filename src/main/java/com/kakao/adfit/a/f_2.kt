/*
 * Reads an object's "events" array into an e_2 tracker, or returns an empty one when the array is
 * absent.
 */
package com.kakao.adfit.a

import org.json.JSONObject

fun a(): e_2 {
    return e_2()
}

fun JSONObject.a(): e_2 {
    val events = optJSONArray("events")
    val tracker = if (events == null) null else e_2(events)
    return tracker ?: com.kakao.adfit.a.a()
}
