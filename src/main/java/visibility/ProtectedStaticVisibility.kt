package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

/**
 * Keeps the base comparison; only c() and the rendered text are overridden.
 */
object ProtectedStaticVisibility : Visibility("protected_static", true) {
    override fun c(): Visibility {
        return Visibilities.Protected.c
    }

    override fun b(): String {
        return "protected/*protected static*/"
    }
}
