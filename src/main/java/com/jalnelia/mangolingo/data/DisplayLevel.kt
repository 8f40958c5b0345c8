/*
 * Reading levels, each with a one-letter code, looked up by position or by code.
 */
package com.jalnelia.mangolingo.data

/**
 * capitalized has no val, so it is not kept as a property.
 */
enum class DisplayLevel(capitalized: String, @JvmField val code: String) {
    BASIC("Basic", "B"),
    INTERMEDIATE("Intermediate", "I"),
    UPPER_INTERMEDIATE("Upper-Intermediate", "U"),
    ADVANCED("Advanced", "A");

    companion object {
        /**
         * Any index other than 0, 1 or 2, including negatives such as -1 or large values such as
         * 7, yields ADVANCED.
         */
        fun fromIndex(index: Int): DisplayLevel =
            when (index) {
                0 -> BASIC
                1 -> INTERMEDIATE
                2 -> UPPER_INTERMEDIATE
                else -> ADVANCED
            }

        /**
         * Matching is case-sensitive, so "b" or null gives null.
         */
        fun fromCode(code: String?): DisplayLevel? =
            when (code) {
                "B" -> BASIC
                "I" -> INTERMEDIATE
                "U" -> UPPER_INTERMEDIATE
                "A" -> ADVANCED
                else -> null
            }
    }
}
