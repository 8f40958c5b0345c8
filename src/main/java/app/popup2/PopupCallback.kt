/*
 * Declares popup callbacks for retry, continue, dismiss and an integer error code.
 */
package app.popup2

interface PopupCallback {
    fun onRetry()
    fun onContinue2()
    fun onDismiss()
    fun onError(errorCode: Int)
}
