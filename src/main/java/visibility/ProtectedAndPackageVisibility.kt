package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun c(): Visibility {
        return Visibilities.Protected.c
    }

    override fun b(): String {
        return "protected/*protected and package*/"
    }

    override fun a(visibility: Visibility): Int? {
        if (this == visibility) {
            return 0
        }
        // Internal.c gets null rather than a rank, and is checked before the private pair; every
        // other visibility falls to -1.
        if (visibility === Visibilities.Internal.c) {
            return null
        }
        return if (visibility === Visibilities.Private.c || visibility === Visibilities.PrivateToThis.c) {
            1
        } else {
            -1
        }
    }
}
