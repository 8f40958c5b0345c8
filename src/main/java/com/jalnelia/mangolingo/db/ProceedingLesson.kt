/*
 * Pairs a type string with an item id and its raw data; type is compared against the string
 * constants below, and itemId defaults to zero.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep

@Keep
data class ProceedingLesson(
    val type: String,
    val itemId: Int = 0,
    val rawData: String
) {
    companion object {
        const val PROCEEDING_LESSON = "lesson"
        /**
         * Has the same string as PROCEEDING_LESSON, so a check on type matches both constants
         * alike.
         */
        const val PROCEEDING_LESSON_REVISIT = "lesson"
        const val PROCEEDING_TOPIC = "topic"
        const val PROCEEDING_CHECK_UP_TEST = "check_up_test"
        const val PROCEEDING_TRAINING_VOCABULARY = "training_vocabulary"
        const val PROCEEDING_TRAINING_GRAMMAR = "training_grammar"
        const val PROCEEDING_TRAINING_SPEAKING = "training_speaking"
        const val PROCEEDING_TRAINING_LISTENING = "training_listening"
        const val PROCEEDING_LEVEL_TEST = "level_test"
        const val PROCEEDING_REVIEW_WRONG_ANSWER = "review_wrong_answer"
    }
}
