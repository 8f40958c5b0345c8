/*
 * Single-method callback that hands a boolean, named isFree, to its implementer.
 */
package app.lesson.result

interface BooleanListener {
    fun onChanged(isFree: Boolean)
}
