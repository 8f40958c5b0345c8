package app.injection

import app.model.LiveValueState

// How the dictation row reads its expected words: none left, how many, and whether the word at a
// position is one to type.
internal fun LiveValueState.isFinishedState() = isEmpty()

internal fun LiveValueState.wordCount() = size()

internal fun LiveValueState.isCorrectAt(index: Int) = containsKey(index)
