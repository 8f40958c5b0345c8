package app.problem2

import androidx.collection.SparseArrayCompat

/*
 * The scramble screens' names for reading ProblemViewModel.scrambleStateLiveData (slot -> word, for
 * the slots to fill): whether a slot is one to fill, the slot itself (what removeScrambleAnswer
 * takes), and a slot's position among the slots (its child in a row that holds only those slots).
 */

fun SparseArrayCompat<*>.isAnswered(slot: Int) = containsKey(slot)

fun SparseArrayCompat<*>.isAnswerAt(slot: Int) = containsKey(slot)

fun SparseArrayCompat<*>.d(slot: Int) = containsKey(slot)

fun SparseArrayCompat<*>.answerAt(slot: Int) = keyAt(indexOfKey(slot))

fun SparseArrayCompat<*>.h(slot: Int) = keyAt(indexOfKey(slot))

fun SparseArrayCompat<*>.k(slot: Int) = indexOfKey(slot)

fun SparseArrayCompat<*>.findPosition(slot: Int) = indexOfKey(slot)

fun SparseArrayCompat<*>.indexAt(slot: Int) = indexOfKey(slot)

fun SparseArrayCompat<*>.lastIndex() = size() - 1

fun SparseArrayCompat<*>.toViewIndex(slot: Int) = indexOfKey(slot)

fun SparseArrayCompat<*>.childIndexAt(slot: Int) = indexOfKey(slot)

fun SparseArrayCompat<*>.maxIndex() = size() - 1

fun SparseArrayCompat<*>.j() = isEmpty()

/** Dictation problems (I1, I2). */
fun com.jalnelia.mangolingo.data.entity.problem.ProblemInfo.isDictationType() = type == "I1" || type == "I2"
