package tooltip

/** The tooltips a lesson screen can show. */
enum class ToolTipType {
    TURTLE,
    G3,
    HINT,
    WORD_CLASS,
    PATTERN,
    DRILL,
    BOOKMARK;

    /** The saved-state key of the tooltip's visibility (ToolTipViewModel). */
    val key: String get() = "tooltip_" + name.lowercase()
}
