package app.ui

/**
 * WelbeVelFragment의 결과 화면 표시 로직을 담당하는 Job 클래스
 *
 * @property fragment 결과를 표시할 CardWelbeVelFragment
 */
class WelbeVelResultJob(private val fragment: CardWelbeVelFragment) {
    suspend operator fun invoke() {
        // Daily goals are marked as seen before the result is shown.
        fragment.homeCardViewModel.seeDailyGoals()
        fragment.seeResult()
    }
}
