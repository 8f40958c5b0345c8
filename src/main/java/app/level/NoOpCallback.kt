/*
 * A shared callback whose invoke does nothing, for use wherever a callback is required.
 */
package app.level

internal object NoOpCallback : () -> Unit { override fun invoke() {} }
