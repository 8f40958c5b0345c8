package app.shape

/**
 * Fields are mutable, and a() changes this instance in place.
 */
internal data class Vector(var x: Float = 0f, var y: Float = 0f) {

    // Adds v multiplied by scale to this vector.
    fun a(v: Vector, scale: Float) {
        x += v.x * scale
        y += v.y * scale
    }
}
