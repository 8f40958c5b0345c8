package visibility

import oq.b1_2
import oq.c1_2

/**
 * Keeps the base comparison; only c() and the rendered text are overridden.
 */
object ProtectedStaticVisibility : c1_2("protected_static", true) {
    override fun c(): c1_2 {
        return b1_2.g_2.c
    }

    override fun b(): String {
        return "protected/*protected static*/"
    }
}
