package app.problem2

import androidx.collection.keyIterator
import androidx.collection.isNotEmpty
import kotlin.math.ceil
import kotlin.math.max

internal suspend fun ProblemViewModel.requestShowDictationHint() {
    val problemInfo = currentProblemLiveData.value?.getProblemInfo() ?: return
    if (problemInfo.isDictationType().not()) return
    // The hint is shown at most once while dictationHintUsed stays true.
    if (dictationHintUsed.value == true) return

    wordIdsLiveData.value
        ?.takeIf { it.isNotEmpty() }
        ?.let { wordIds ->
            val dictScript = ArrayList<Int>()
            for (key in wordIds.keyIterator()) {
                dictScript.add(key)
            }
            dictScript.addAll(speakingWellComments(problemInfo))
            // show at least one word, otherwise 20 percent of them
            val percent = 20.0
            // With 12 entries, ceil(2.4) gives 3. With 3 entries, ceil(0.6) gives 1, so at least
            // one is shown.
            val showCount = max(ceil(dictScript.size * percent / 100.0), 1.0).toInt()
            // The first showCount entries are taken, with word-id keys first.
            dictationWords.value = dictScript.subList(0, showCount)
            dictationHintUsed.value = true
        }
}
