/*
 * Finishes the host activity, and does nothing if the fragment is no longer attached.
 */
package levelend

import com.jalnelia.mangolingo.fragments.lesson.level_test_end.LevelTestEndFragment

class LevelTestEndFinishContinuation(
    private val fragment: LevelTestEndFragment,
) {
    fun invokeSuspend() {
        fragment.activity?.finish()
    }
}
