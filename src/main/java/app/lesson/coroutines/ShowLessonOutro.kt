/*
 * Decides what follows a finished lesson, then reports first-lesson statistics. A run with no
 * learning result finishes at once. Non-Normal and GetFamiliar lessons go to the result screen.
 * Other Normal lessons show an ad step when the ad model asks for one and an interstitial is
 * loaded: QuickPolish gets a paywall dialog and the others get the interstitial. Every other case
 * goes to the result screen.
 */
package app.lesson.coroutines

import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import app.lesson3.LessonViewModel
import analytics2.Analytics
import app.hilt.fragments.PaywallFragment

suspend fun LessonActivity.showLessonOutro() {
    // A run that keeps no learning result (a wrong-answer retry, a revisited problem) has no result page: it returns to its caller.
    val learningResult = (lessonVm as? LessonViewModel)?.learningResultLiveData?.value ?: return finish()
    // GetFamiliar is a Normal subtype, but it is grouped with the non-Normal lessons, so it never
    // reaches the ad check.
    if (learningResult.lessonType !is LessonType.Normal || learningResult.lessonType is LessonType.Normal.GetFamiliar) {
        onGoResult()
    } else if (adViewModel.value.shouldShowInterstitialTaskDone()) {
        Analytics.logEventWithSuffix(
            "visit",
            "ad_task_done"
        )
        if (interstitialAd != null) {
            // The paywall takes the interstitial's place for QuickPolish, yet this branch still
            // requires a loaded interstitial.
            if (lessonVm.lessonType is LessonType.Normal.QuickPolish) {
                dialogFragment?.dismissAllowingStateLoss()
                dialogFragment = PaywallFragment().also {
                    it.show(
                        supportFragmentManager,
                        PaywallFragment::class.java.simpleName
                    )
                }
                supportFragmentManager.executePendingTransactions()
                // Closing the paywall leads to choiceLessonRetry, not to the result screen.
                dialogFragment?.onDismissCallback = {
                    choiceLessonRetry()
                }
            } else {
                interstitialAd?.show()
            }
        } else {
            onGoResult()
        }
    } else {
        onGoResult()
    }
    // 첫 수업 체크
    val lessonInfo = (lessonVm as? LessonViewModel) ?: return
    // If the lesson info is missing or failed, or no stored result matches its id, the method
    // returns without reporting.
    val lessonResult = lessonInfo.lessonInfoLiveData.value?.getOrNull()?.let {
        lessonInfo.learningResultRepository.findLearningResultBySequence(LessonType.Lesson, lessonInfo.lessonSize, it.id)
    } ?: return
    // 건너뛴 문제 수, 총 문제 수, 힌트 보기 문제 수, 오답 후 재시도 문제 수
    val param = bundleOf(
        "skip_exercise_count" to lessonResult.problemList.filter { it.correct == null }.size,
        "total_exercise_count" to lessonResult.problemList.size,
        "hint_exercise_count" to lessonResult.problemList.filter { it.isHintUsed == true }.size,
        "retry_exercise_count" to lessonResult.problemList.filter { it.isRetry == true }.size
    )
    // For example, 10 stored problems with 2 null correct values and 3 hint uses give skip 2,
    // total 10 and hint 3.
    configViewModel.configRepository.checkFirstLesson(param)
}
