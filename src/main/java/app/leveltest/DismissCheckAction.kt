/*
 * Routes the toolbar's close tap into the container's back handling.
 */
package app.leveltest

class DismissCheckAction(private val fragment: RetakeLevelTestContainerFragment) {
    fun execute() {
        fragment.handleBack()
    }
}
