/*
 * Holds a no-argument action and runs it synchronously from invokeSuspend.
 */
package app.hilt.fragments2

class InvokeActionCoroutine(
    val action: () -> Unit,
) {
    fun invokeSuspend() {
        action.invoke()
    }
}
