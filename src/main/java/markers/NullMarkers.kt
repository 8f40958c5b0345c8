package markers

import kotlinx.coroutines.internal.Symbol

object NullMarkers {
    /**
     * A single Symbol labelled NULL, created on first access to the object.
     */
    val NULL_TYPE: Symbol = Symbol("NULL")
}
