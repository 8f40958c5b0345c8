package app.util

/**
 * Represents a span of text with a specific style.
 *
 * @property start the start index of the span.
 * @property end the end index of the span.
 * @property style the style of the span.
 */
class TextSpan(val start: Int, val end: Int, val style: MarkerStyle) {
    var text: String? = null
}
