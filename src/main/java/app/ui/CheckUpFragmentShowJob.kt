package app.ui

import androidx.fragment.app.commit
import app.listener.NextRoutineTimerFragment

/**
 * CardCheckUpTestFragment의 Next Routine Timer 표시 로직을 담당하는 Job 클래스
 *
 * @property fragment Timer를 표시할 CardCheckUpTestFragment
 */
class CheckUpFragmentShowJob(private val fragment: CardCheckUpTestFragment) {
    suspend operator fun invoke() {
        fragment.childFragmentManager.commit {
            // No arguments and no tag; with no container ID, its view is not placed in the layout.
            add(NextRoutineTimerFragment::class.java, null, null)
        }
    }
}
