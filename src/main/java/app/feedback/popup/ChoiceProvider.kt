/*
 * Declares one method that supplies the available choices as a string array.
 */
package app.feedback.popup

interface ChoiceProvider {
    fun getChoices(): Array<String>
}
