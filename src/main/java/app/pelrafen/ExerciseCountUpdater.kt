/*
 * Shows a routine's total exercise count and, only when positive, the count just added.
 */
package app.pelrafen

import android.view.View
import com.jalnelia.mangolingo.fragments.home.welbevel.RoutineExercisesFragment
import java.util.Locale

internal class ExerciseCountUpdater(
    val counts: Pair<Int, Int>,
    val fragment: RoutineExercisesFragment
) {
    fun update() {
        val (totalCount, addedCount) = counts

        // Locale.US keeps the digits ASCII whatever the device locale.
        fragment.binding.totalExercisesValue.text = String.format(Locale.US, "%d", totalCount)

        fragment.binding.addedExercisesValue.apply {
            // INVISIBLE hides the value but keeps its layout space; zero or negative counts are
            // hidden.
            visibility = if (addedCount > 0) View.VISIBLE else View.INVISIBLE
            // When hidden, the old text is left as it was.
            if (addedCount > 0) {
                text = String.format(Locale.US, "%d", addedCount)
            }
        }
    }
}
