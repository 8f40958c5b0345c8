/*
 * Lists the bookmark categories, each tied to the lowercase string used in stored rows. toString
 * and fromString convert between the two.
 */
package com.jalnelia.mangolingo.data

enum class BookmarkType(private val string: String) {
    All("all"),
    Pattern("pattern"),
    PatternExample("pattern_example"),
    Problem("problem"),
    TopicItem("topic_item"),
    Word("word");

    companion object {
        /**
         * Reverses toString, so fromString("topic_item") gives TopicItem. A null or unknown string
         * gives null.
         */
        fun fromString(type: String?): BookmarkType? {
            return when (type) {
                "all" -> All
                "pattern" -> Pattern
                "pattern_example" -> PatternExample
                "problem" -> Problem
                "topic_item" -> TopicItem
                "word" -> Word
                else -> null
            }
        }
    }

    override fun toString(): String {
        return string
    }
}
