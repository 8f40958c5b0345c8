package app.util

import com.jalnelia.mangolingo.data.wordPattern

/** Where a phrase stands in a sentence: [start] inclusive, [end] exclusive; -1, -1 when absent. */
data class WordRange(val start: Int, val end: Int)

/**
 * The [index]-th (0-based) occurrence of the phrase [word] in [sentence], its words matched as
 * consecutive wordPattern tokens, compared case-insensitively.
 */
fun findWordRange(sentence: String?, word: String, index: Int): WordRange {
    if (sentence.isNullOrEmpty() || word.isEmpty()) return WordRange(-1, -1)
    val targetWords = word.split(" ")
    val matcher = wordPattern.matcher(sentence)
    var target = 0
    var start = 0
    var count = 0
    while (matcher.find()) {
        if (matcher.group().equals(targetWords[target], ignoreCase = true)) {
            if (target == 0) start = matcher.start()
            target++
            if (target == targetWords.size) {
                target = 0
                if (count == index) return WordRange(start, matcher.end())
                count++
            }
        } else {
            target = 0
            if (matcher.group().equals(targetWords[0], ignoreCase = true)) {
                start = matcher.start()
                target = 1
            }
        }
    }
    return WordRange(-1, -1)
}
