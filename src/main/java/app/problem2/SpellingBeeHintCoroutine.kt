/*
 * Reveals spelling-bee hint letters by locking target positions to matching scrambled tiles in
 * spellingBeeMatchMap. That map is not cleared here, so locks from earlier calls stay.
 * scrambleAnswerMap is rebuilt from all the locks before checkAllAnswered runs and both maps are
 * published.
 */
package app.problem2

fun ProblemViewModel.spellingBeeShowHint() {
    val targetWordLength = scrambleTargetWord.length
    // Words of 1 to 4 letters get one locked letter, 5 to 7 get two, and others get three. A
    // 6-letter word locks index 0 plus one random index from 1 to 5.
    val lockSize = when {
        targetWordLength in 1..4 -> 1
        targetWordLength in 5..7 -> 2
        else -> 3
    }
    scrambleAnswerMap.clear()
    // The first letter is always revealed, the others are picked at random
    val targetIndexList: List<Int> =
        ArrayList<Int>().apply {
            add(0)
            addAll((1 until targetWordLength).toList().shuffled()
                .subList(0, lockSize - 1)
            )
        }
    targetIndexList.forEach { targetIndex ->
        val char = scrambleTargetWord[targetIndex]
        scrambleChars.forEachIndexed { originIndex, item ->
            if (item == char) {
                // A tile is locked only if neither the tile nor the position is already taken.
                // Each position therefore gets the first free tile that has its letter, and one
                // tile never fills two positions.
                if (!spellingBeeMatchMap.containsKey(originIndex) && !spellingBeeMatchMap.containsValue(
                        targetIndex
                    )
                ) {
                    spellingBeeMatchMap[originIndex] = targetIndex
                }
            }
        }
    }

    spellingBeeMatchMap.forEach { entry ->
        val originIndex = entry.key
        val targetIndex = entry.value
        var prevAnswerIndex = -1
        // Drops any other tile that already claims this position, so each position holds at most
        // one tile in the answer.
        scrambleAnswerMap.forEach { entry ->
            if (entry.value == targetIndex && entry.key != originIndex) {
                prevAnswerIndex = entry.key
            }
        }
        if (prevAnswerIndex >= 0) {
            scrambleAnswerMap.remove(prevAnswerIndex)
        }
        scrambleAnswerMap[originIndex] = targetIndex
    }
    checkAllAnswered()
    spellingBeeLiveData.value = Pair(scrambleAnswerMap, spellingBeeMatchMap)
}
