package app.ui

/**
 * CardPracticeFragment의 로딩 다이얼로그를 닫는 Job 클래스
 *
 * @property fragment 로딩 다이얼로그를 닫을 CardPracticeFragment
 */
class PracticeDismissLoadingJob(private val fragment: CardPracticeFragment) {

    suspend operator fun invoke() {
        // Does nothing when no loading dialog exists.
        fragment.loadingDialog?.dismiss()
    }
}
