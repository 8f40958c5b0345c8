/*
 * Callback interface with a single hook, onDismiss, run when a dismissal happens.
 */
package app.popup

interface DismissCallback {
    fun onDismiss()
}
