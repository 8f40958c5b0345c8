package app.model

import androidx.collection.SparseArrayCompat

/** The words a dictation expects, by their position in the answer sentence. */
typealias LiveValueState = SparseArrayCompat<String>
