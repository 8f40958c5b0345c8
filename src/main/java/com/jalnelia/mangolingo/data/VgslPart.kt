/*
 * Defines four practice parts, each with a one-letter code and a display name; fromCode turns a
 * code back into its constant.
 */
package com.jalnelia.mangolingo.data

enum class VgslPart(val code: String, val displayName: String, bgColor: Int, txtColor: Int) {
    /**
     * The color literals exceed Int.MAX_VALUE and so are Long; toInt keeps the low 32 bits, giving
     * a negative Int for these ARGB values.
     */
    PART_VOCABULARY("v", "Vocabulary", 0xFFFFEEC4.toInt(), 0xFF0D2F81.toInt()),
    PART_GRAMMAR("g", "Grammar", 0xFFFFDDCA.toInt(), 0xFF005744.toInt()),
    PART_SPEAKING("s", "Speaking", 0xFFFFDAF6.toInt(), 0xFF362285.toInt()),
    PART_LISTENING("l", "Listening", 0xFFFFFFA0.toInt(), 0xFF4400B9.toInt());

    companion object {
        /**
         * Matches the string exactly against each code, so "g" gives PART_GRAMMAR, while "G", an
         * empty string or any unknown code throws IllegalArgumentException.
         */
        fun fromCode(part: String): VgslPart {
            return when (part) {
                PART_VOCABULARY.code -> {
                    PART_VOCABULARY
                }
                PART_GRAMMAR.code -> {
                    PART_GRAMMAR
                }
                PART_SPEAKING.code -> {
                    PART_SPEAKING
                }
                PART_LISTENING.code -> {
                    PART_LISTENING
                }
                else -> {
                    throw IllegalArgumentException("practice part null")
                }
            }
        }
    }
}
