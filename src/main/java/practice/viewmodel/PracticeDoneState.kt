/*
 * Two states that setPracticeDoneState publishes through the view model's doneStateLiveData.
 */
package practice.viewmodel

enum class PracticeDoneState {
    READY,
    SET
}
