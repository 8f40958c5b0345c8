package visibility

import oq.b1_2
import oq.c1_2

object PackageVisibility : c1_2("package", false) {
    override fun c(): c1_2 {
        return b1_2.g_2.c
    }

    override fun b(): String {
        return "public/*package*/"
    }

    /**
     * Ranks against itself as 0, the two listed b1_2 entries as 1, anything else -1.
     */
    override fun a(visibility: c1_2): Int? {
        if (this === visibility) {
            return 0
        }
        return if (visibility === b1_2.e_2.c || visibility === b1_2.f_2.c) 1 else -1
    }
}
