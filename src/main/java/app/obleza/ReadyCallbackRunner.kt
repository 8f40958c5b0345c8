/*
 * A functional interface, so a lambda can implement runWhenReady.
 */
package app.obleza

fun interface ReadyCallbackRunner {
    fun runWhenReady(callback: () -> Unit)
}
