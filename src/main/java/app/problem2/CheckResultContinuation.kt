/*
 * Checks the arranged sentence. A correct answer is submitted; a wrong one costs a heart and
 * resets the arrangement to its correct words, or is submitted when no hearts remain. Kept words
 * come from pairing wordIndices values with wordSlots values in key order, filtering them with
 * isWordCorrect, and placing each at its index in the space-split answer sentence. wordIndices is
 * then rebuilt from those words, wrongWordsLiveData receives them, and the problem goes back to
 * PLAYING.
 */
package app.problem2

import androidx.collection.SparseArrayCompat
import app.support.AppHelpers
import app.util.stripQuotes

fun ProblemViewModel.checkResult() {
    val problem = currentProblemLiveData.value ?: return
    val sentence = AppHelpers.getProblemInfo(problem)
        ?.wordList()
        ?: return
    val slots = wordSlots.value ?: return
    val pool = sentence.map { it.asString.stripQuotes() }
    if (AppHelpers.getProblemInfo(problem)?.correct == true) {
        submit()
    } else {
        val hearts = heartLiveData.value ?: 0
        if (hearts > 0) {
            decreaseHeart()
            // words that pass the check, keyed by their position in the answer sentence
            val kept = SparseArrayCompat<String>()
            val current = currentProblemLiveData.value
            if (current != null) {
                val chosenSlots = wordSlots.value
                if (chosenSlots != null) {
                    val poolIndices = arrayListOf<Int>()
                    val words = arrayListOf<String>()
                    for (i in 0 until wordIndices.size()) {
                        poolIndices.add(wordIndices.valueAt(i))
                    }
                    for (i in 0 until chosenSlots.size()) {
                        words.add(chosenSlots.valueAt(i))
                    }
                    // Pairs are formed by iteration order, so both arrays must list their entries
                    // in the same key order; zip stops at the shorter one.
                    poolIndices.zip(words)
                        .filter { (poolIndex, word) -> isWordCorrect(word, poolIndex) }
                        .forEach { (_, word) ->
                            val position = AppHelpers.getProblemInfo(current)
                                ?.answerSentence()
                                ?.split(" ")
                                ?.indexOf(word)
                            if (position != null) {
                                kept.put(position, word)
                            }
                        }
                }
            }
            // Cleared before the refill, so only the kept words stay placed.
            wordIndices.clear()
            val wrongWords = arrayListOf<Triple<Int, Int, String>>()
            for (i in 0 until kept.size()) {
                val position = kept.keyAt(i)
                val word = kept.valueAt(i)
                // first throws if the word is absent from the pool, and a word that appears twice
                // always takes its first pool index.
                val poolIndex = pool.indices.first { word == pool[it] }
                // keyed by the word's position in the answer sentence.
                wordIndices.put(position, poolIndex)
                wrongWords.add(Triple(poolIndex, position, word))
            }
            wrongWordsLiveData.value = wrongWords
            val updated = currentProblemLiveData.value
            updated?.getOrNull()?.second?.problemState =
                ProblemState.PLAYING
            currentProblemLiveData.value = updated
        } else {
            submit()
        }
    }
}
