package app.util

/** Two words are the same when they match ignoring case and end punctuation. */
fun isSameWord(word: String, other: String): Boolean =
    word.trim().trim('.', '!', '?').equals(other.trim().trim('.', '!', '?'), ignoreCase = true)
