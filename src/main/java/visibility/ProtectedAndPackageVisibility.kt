package visibility

import oq.b1_2
import oq.c1_2

object ProtectedAndPackageVisibility : c1_2("protected_and_package", true) {
    override fun c(): c1_2 {
        return b1_2.g_2.c
    }

    override fun b(): String {
        return "protected/*protected and package*/"
    }

    override fun a(visibility: c1_2): Int? {
        if (this == visibility) {
            return 0
        }
        // This one pairing gives null rather than a rank.
        if (visibility === b1_2.b_2.c) {
            return null
        }
        // The other ranks match PackageVisibility.
        return if (visibility === b1_2.e_2.c || visibility === b1_2.f_2.c) {
            1
        } else {
            -1
        }
    }
}
