package lifecycle

/** A source that hands out its value on request (what ThemeFileLoader's provider kind delegates to). */
interface Lifecycle {
    fun load(): Any?
}
