/*
 * Sets the example player's rectangle from the anchor rectangle and loads the pattern example.
 * When isFirstVisit returns false, the clip notice is shown first.
 */
package app.lesson.patternintro

import app.quarorio.QuaroRioFragment
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.ExamplePlayerFragment
import app.quarorio.QuaroRioType

suspend fun ExamplePlayerFragment.showQuaroRio() {
    val noticeVm = noticeViewModel
    // The !! throws if the layout listener has not stored anchorRect yet. In the notice branch,
    // showRect runs only inside the notice's callback.
    if (!noticeVm.isFirstVisit(QuaroRioType.TYPE_CLIP)) {
        QuaroRioFragment.show(activity, QuaroRioType.TYPE_CLIP) {
            playerViewModel.apply {
                showRect(anchorRect!!)
                setExample(example.patternExampleInfo)
            }
        }
    } else {
        playerViewModel.apply {
            viewRect.value = anchorRect!!
            setExample(example.patternExampleInfo)
        }
    }
}
