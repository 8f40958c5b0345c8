/*
 * Holds a size in dp with a mass and mass variance; construction throws IllegalArgumentException
 * when mass is zero.
 */
package app.shape

data class Size(
    val sizeInDp: Int,
    val mass: Float = 5f,
    val massVariance: Float = 0.2f,
) {
    init {
        require(mass != 0f) {
            "mass=$mass must be != 0"
        }
    }

    companion object {
        val e = Size(6, mass = 4f)
        val f = Size(8)
        val g = Size(10, mass = 6f)
    }
}
