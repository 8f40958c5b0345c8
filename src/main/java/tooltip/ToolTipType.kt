package tooltip

/** The tooltips a lesson screen can show. */
enum class ToolTipType {
    TURTLE,
    G3,
    HINT,
    WORD_CLASS,
    PATTERN,
    DRILL,
    BOOKMARK,
}
