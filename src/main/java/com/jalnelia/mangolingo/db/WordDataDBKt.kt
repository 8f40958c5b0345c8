package com.jalnelia.mangolingo.db

import com.google.gson.JsonElement

// A definition entry is usable when it carries both a part of speech and a definition
val findAvailableDef: (JsonElement) -> Boolean = { jsonElement ->
    jsonElement.asJsonObject.has(Word.PART_OF_SPEECH) && jsonElement.asJsonObject.has(Word.DEFINITION)
}

/**
 * Returns the first matching entry's definition, or null when defJson is null or nothing matches.
 * An element that is not an object throws.
 */
fun Word.getAvailableDefinition(): String? {
    val definition = defJson?.find(findAvailableDef)?.asJsonObject?.get(Word.DEFINITION)?.asString

    return definition
}

/**
 * First word aid carrying trans_word, or null.
 */
fun Word.getWordAidTranslation(): String? {
    val trans = wordAidListJson?.find {
        it.asJsonObject.has(Word.MEAN)
    }?.asJsonObject?.get(Word.MEAN)?.asString
    return trans
}
