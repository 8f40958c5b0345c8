package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override fun c(): Visibility {
        return Visibilities.Protected.c
    }

    override fun b(): String {
        return "public/*package*/"
    }

    /**
     * Ranks against itself as 0, the two listed Visibilities entries as 1, anything else -1.
     */
    override fun a(visibility: Visibility): Int? {
        // This is an identity check, so only this object ranks 0; for example,
        // Visibilities.Private.c gives 1 and ProtectedAndPackageVisibility gives -1.
        if (this === visibility) {
            return 0
        }
        return if (visibility === Visibilities.Private.c || visibility === Visibilities.PrivateToThis.c) 1 else -1
    }
}
