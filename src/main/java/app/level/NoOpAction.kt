/*
 * A shared singleton function value whose invocation does nothing.
 */
package app.level

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
