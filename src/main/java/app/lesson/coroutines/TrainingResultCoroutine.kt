package app.lesson.coroutines

import analytics2.Analytics
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import practice.viewmodel.PracticeViewModel
import app.fragment.TrainingGameResultFragment

/**
 * Records the active time, logs the result event, runs the first-lesson tracker for a first
 * extra-training lesson, then shows the result screen.
 */
class TrainingResultCoroutine(private val activity: LessonActivity, private val lessonType: LessonType) {

    suspend fun run() {
        val analyticsVm = activity.activeTimeViewModel
        val lessonRound = activity.lessonRound
        val minElapsedMillis = activity.minElapsedMillis
        val isExtraTraining = activity.isExtraTraining
        // Extra training on a practice type records its time under TrainingGames, but the result
        // bundle still carries the original lessonType.
        val practiceType = if (lessonType is LessonType.PracticeType && isExtraTraining) {
            LessonType.Normal.TrainingGames
        } else lessonType
        // A null return from recordActiveTime is shown as 0 elapsed time instead of failing.
        analyticsVm.stopActiveTimeRecord(lessonType, 0, lessonRound, isExtraTraining)
        val elapsedTime = System.currentTimeMillis() - minElapsedMillis
        val resultBundle = bundleOf(
            Pair("is_extra_training", activity.isExtraTraining),
            Pair("lesson_type", lessonType),
            Pair("lesson_round", activity.lessonRound),
            Pair("elapsed_time", elapsedTime)
        )
        if (!activity.isExtraTraining) {
            val str = when (lessonType) {
                is LessonType.PracticeType.Vocabulary -> "voca_game"
                is LessonType.PracticeType.Grammar -> "grammar_game"
                is LessonType.PracticeType.Speaking -> "speaking_game"
                is LessonType.PracticeType.Listening -> "listening_game"
                else -> null
            }
            str?.let {
                Analytics.logEventWithSuffix("result", it)
            }
        } else {
            Analytics.logEventWithSuffix("result", "pattern_extra_A")
            // Extra training assumes a PracticeLessonViewModel; any other type throws
            // ClassCastException here.
            val lessonVm = activity.lessonVm as PracticeViewModel
            // Only an explicit true goes on to the first-lesson counts; false or null shows the
            // result right away.
            if (lessonVm.isFirstLesson.value != true) {
                showFragment(resultBundle)
                return
            }
            // With no stored learning result the tracker is skipped, but the result still shows.
            val info = lessonVm.learningResultRepository.findLearningResult(LessonType.Lesson, activity.lessonRound)
            info?.let {
                // A null correct counts as skipped; hint and retry need an explicit true. Three
                // problems with one null correct give skip 1, total 3.
                val skip_exercise_count = it.problemList.count { it.correct == null }
                val hint_exercise_count = it.problemList.count { it.isHintUsed == true }
                val retry_exercise_count = it.problemList.count { it.isRetry == true }
                val total_exercise_count = it.problemList.size
                val bundle = bundleOf(
                    Pair("skip_exercise_count", skip_exercise_count),
                    Pair("total_exercise_count", total_exercise_count),
                    Pair("hint_exercise_count", hint_exercise_count),
                    Pair("retry_exercise_count", retry_exercise_count)
                )
                activity.configViewModel.configRepository.checkFirstLesson(bundle)
            }
        }
        showFragment(resultBundle)
    }

    /**
     * Adds the result fragment, then moves the nav host to emptyFragment.
     */
    private fun showFragment(bundle: Bundle) {
        val trainingFragmentName = TrainingGameResultFragment::class.java
        val fragmentManager = activity.supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        beginTransaction.add(trainingFragmentName, bundle, null)
        beginTransaction.commit()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)

        navController.popBackStack()
        navController.navigate(R.id.emptyFragment, null, null)
    }
}
