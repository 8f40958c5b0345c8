package app.ui

import com.jalnelia.mangolingo.data.entity.PracticeInfo

/**
 * PracticeInfo를 표시하는 Job 클래스
 *
 * @property info 표시할 PracticeInfo 데이터
 * @property fragment PracticeInfo를 표시할 CardPracticeFragment
 */
class PracticeScoreUpdateJob(
    private val info: PracticeInfo?,
    private val fragment: CardPracticeFragment
) {
    suspend operator fun invoke() {
        // Null means no record, so both fields show the same "-" used for unsupported pack types.
        if (info != null) {
            fragment.binding.maxScore.text = info.maxScore.toString()
            fragment.binding.playCount.text = info.playCount.toString()
        } else {
            fragment.binding.maxScore.text = "-"
            fragment.binding.playCount.text = "-"
        }
    }
}
