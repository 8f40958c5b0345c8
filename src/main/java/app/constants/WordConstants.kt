package app.constants

import app.util.LanguageCode

/** The language codes a word's translation can be shown in (those of [LanguageCode]). */
val LANG_NAME: List<String> = LanguageCode.values().map { it.code }

/** The part-of-speech tags of the dictionary's definitions; [PART_OF_SPEECH_NAME] holds, at the same index, what is shown. */
val PART_OF_SPEECH = listOf("noun", "verb", "adjective", "adverb", "pronoun", "preposition", "conjunction", "interjection")

val PART_OF_SPEECH_NAME = listOf("n.", "v.", "adj.", "adv.", "pron.", "prep.", "conj.", "interj.")
