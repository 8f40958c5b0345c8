package util2

import app.util.stripQuotes

/** A word of a problem's word list as the word box shows it: without the quotes it is stored with. */
fun String.toDisplayText(): String = stripQuotes()
