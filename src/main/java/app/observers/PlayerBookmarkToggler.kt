/*
 * Coroutine block that toggles a pattern example bookmark, reading activity.resumed as the current
 * state. When it is false, the icon is selected and the bookmark is added. When it is true, the
 * icon is cleared and the bookmark is deleted.
 */
package app.observers

import com.jalnelia.mangolingo.activities.PlayerActivity
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import kotlinx.coroutines.CoroutineScope

class PlayerBookmarkToggler(
    private val activity: PlayerActivity,
    private val pei: PatternExampleInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.bookmark.isSelected = !activity.resumed
        if (!activity.resumed) {
            activity.bookmarkViewModel.addPatternExampleBookmark(pei)
        } else {
            activity.bookmarkViewModel.deletePatternExampleBookmark(pei)
        }
    }
}
