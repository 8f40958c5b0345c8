/*
 * Lists the bookmark kinds with the lowercase key stored for each, and maps a key back to its
 * entry.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import androidx.annotation.Keep

@Keep
enum class BookmarkType(val type: String) {
	All("all"),
	Pattern("pattern"),
	PatternExample("pattern_example"),
	Problem("problem"),
	TopicItem("topic_item"),
	Word("word");

	/**
	 * Returning the key means string templates produce the stored form, for example topic_item for
	 * TopicItem.
	 */
	override fun toString(): String {
		return type
	}

	companion object {
		// Returns null when no entry has the given type string
		fun fromType(type: String?): BookmarkType? {
			return when (type) {
				All.type -> All
				Pattern.type -> Pattern
				PatternExample.type -> PatternExample
				Problem.type -> Problem
				TopicItem.type -> TopicItem
				Word.type -> Word
				else -> null
			}
		}
	}
}
