package app.hilt.support

/** Speaks or shows a sentence for the screen that implements it (the result page's word list reads it aloud). */
interface ErrorListener {
    fun showError(sentence: String)
}
