package app.util

/**
 * Represents a marker style in text.
 *
 * @property marker the marker character.
 */
enum class MarkerStyle(val marker: Char) {
    BOLD('*'),
    ITALIC('/'),
    SQUARE('['),
    ROUND('(');
}
