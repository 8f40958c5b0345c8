/*
 * Two problem kinds, each carrying its string key.
 */
package com.jalnelia.mangolingo.fragments.topic.problem.card

import androidx.annotation.Keep

@Keep
enum class DraleDorType(val type: String) {
    A(type = "topic_a"),
    B(type = "topic_b");

    companion object
}
