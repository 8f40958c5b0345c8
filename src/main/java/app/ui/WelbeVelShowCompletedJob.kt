package app.ui

import androidx.lifecycle.lifecycleScope
import app.ui.effects.PlaySoundCoroutine
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.launch

/**
 * WelbeVelFragment의 완료 화면을 표시하는 Job 클래스
 *
 * @property fragment 완료 화면을 표시할 CardWelbeVelFragment
 */
class WelbeVelShowCompletedJob(private val fragment: CardWelbeVelFragment) {

    suspend operator fun invoke() {
        // 완료 사운드 재생
        fragment.activity?.let { activity ->
            activity.lifecycleScope.launch {
                PlaySoundCoroutine(activity, R.raw.pad_glow_welcome2).invoke()
            }
        }
    }
}
