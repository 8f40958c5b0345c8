/*
 * Declares callbacks for confirming a popup and for reporting a chosen answer string.
 */
package app.popup2

interface PopupActionListener {
    fun onConfirm()
    fun onAnswerSelected(answer: String)
}
