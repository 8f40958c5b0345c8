package textstyle

/** Something ExTextView draws over its text, after the text itself. */
fun interface TextDecoration {
    fun draw()
}
