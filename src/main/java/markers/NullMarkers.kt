package markers

import ts.q_2

object NullMarkers {
    /**
     * A single q_2 labelled NULL, created on first access to the object.
     */
    val NULL_TYPE: q_2 = q_2("NULL")
}
