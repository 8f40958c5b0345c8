package app.lesson.coroutines

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import app.binding.ToggleStateBaseBinding
import practice.viewmodel.PracticeInfoViewModel
import practice.viewmodel.PracticeViewModel

class ScoreChangeAnimation(
    private val scores: Triple<Int, Int, Int>?,
    private val activity: LessonActivity,
    private val board: PracticeInfoViewModel
) {

    suspend fun run() {
        // The Triple is read as (remaining, score, scoreDelta); null scores do nothing.
        val (remaining, score, scoreDelta) = scores ?: return
        (activity.binding.topBoard.practiceBoardStub.binding as ToggleStateBaseBinding).also {
            it.setLabel(score.toString())
            it.setStep(remaining)
        }

        val v = activity.binding.scoreChange
        // Alpha falls from 0.6 to 0 over 2 s while the view slides 12 px up to rest in 0.5 s.
        val fadeIn = ObjectAnimator.ofFloat(v, "alpha", 0.6f, 0.0f)
        val translationY = ObjectAnimator.ofFloat(v, "translationY", 12f, 0f)
        fadeIn.duration = 2000
        translationY.duration = 500
        val set = AnimatorSet().also { anim ->
            anim.playTogether(fadeIn, translationY)
            anim.addListener(ScoreDeltaListener(scoreDelta, v))
        }
        set.start()

        // The round's training mission is checked against the game so far (the longest run of right answers, the score),
        // before the game's end reads the round's board.
        (activity.lessonVm as PracticeViewModel).checkMissionComplete(activity.lessonRound, activity.isExtraTraining, activity.problemVm.bestStreak, score)

        // no practice left: hide the skip button and finish the practice
        if (remaining == 0) {
            activity.binding.topBoard.skip.visibility = View.GONE
            board.whenPracticeDone()
        }
    }
}
