package com.jalnelia.mangolingo.data

import com.google.gson.JsonElement

// Strips the "M:" / "W:" speaker tags from a sentence element
class MergedSentenceFormatter : (JsonElement) -> CharSequence {
    /**
     * The element must be a JSON string. Tags are removed anywhere in it and spaces are kept, so
     * "M: Hi" becomes " Hi".
     */
    override fun invoke(element: JsonElement): CharSequence =
        Regex("M:|W:").replace(element.asString, "")
}
