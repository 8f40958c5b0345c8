package app.injection

import androidx.collection.SparseArrayCompat

// The scramble's slots (position in the sentence -> word) as the removal body reads them: the
// last slot's rank and the sentence position of a rank.
internal fun SparseArrayCompat<String>.lastIndex() = size() - 1

internal fun SparseArrayCompat<String>.indexAt(rank: Int) = keyAt(rank)
