/*
 * Selects pairs whose Boolean second element is true, ignoring the first.
 */
package app.injection

internal object SuccessPredicate : (Pair<*, Boolean>) -> Boolean {
    override fun invoke(it: Pair<*, Boolean>): Boolean = it.second
}
