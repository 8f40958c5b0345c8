/*
 * Closes the given level description dialog when execute runs.
 */
package app.level

/** Dialog를 닫는다. */
internal class DismissLevelDialogJob(
    private val dialog: LevelDescriptionDialogFragment
) {
    suspend fun execute() {
        dialog.dismiss()
    }
}
