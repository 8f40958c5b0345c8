/*
 * Dismisses the turtle tooltip if it is showing. A null from isShown counts as not shown.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import tooltip.ToolTipType

internal suspend fun LessonActivity.checkTurtleToolTip() {
    if (toolTipViewModel.isShown(ToolTipType.TURTLE) == true) {
        toolTipViewModel.dismiss(ToolTipType.TURTLE)
    }
}
