/*
 * Shows the end-of-lesson or checkup-test result screen: the score, a pass or fail title, medal
 * stars or a failure image, and for checkup tests a progress indicator scaled from the score.
 * onCreateView picks its data source in this order: a CompleteLessonData argument, then a
 * CompleteCheckupTestData argument, then the activity-scoped LessonEndViewModel. Each path ends in
 * setPassWithMedal or setFailWithScore, and both of those finish in animateScoreProgress. The view
 * model's resultShown flag stops the result sounds from playing again when the screen is rebuilt,
 * and the restart button reports back to the parent fragment through the "restart_lesson" fragment
 * result.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_end

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentReviewOverviewBinding
import com.jalnelia.mangolingo.db.createTorteNor
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.db.screenParams
import com.jalnelia.mangolingo.preferences.VocTipType
import com.jalnelia.mangolingo.receivers.SoundEffectReceiver
import com.jalnelia.mangolingo.repositories.CompleteCheckupTestData
import com.jalnelia.mangolingo.repositories.CompleteLessonData
import com.jalnelia.mangolingo.utils.colorStateList
import com.jalnelia.mangolingo.utils.dpToPx
import com.jalnelia.mangolingo.utils.setFormattedText
import com.jalnelia.mangolingo.utils.setTextSizeDp
import com.jalnelia.mangolingo.viewmodels.BaseLessonEndViewModel
import com.jalnelia.mangolingo.viewmodels.LessonEndViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReviewOverviewFragment : Fragment() {
    private lateinit var binding: FragmentReviewOverviewBinding
    /**
     * Holds the popup built in onResume; onDestroyView dismisses it so it does not outlive the
     * view it is anchored to.
     */
    var torteNor: PopupWindow? = null

    companion object {
        fun Fragment.applyReviewOverView(
            binding: FragmentReviewOverviewBinding,
            vm: BaseLessonEndViewModel,
            score: Int,
            medal: Int,
            pass: Boolean,
        ) = lifecycleScope.launch {
            binding.score.text = score.toString()
            // Only LessonEndViewModel counts as a lesson; any other BaseLessonEndViewModel subtype
            // gets the checkup-test label and the score-progress layout.
            val isLesson = vm is LessonEndViewModel
            if (isLesson) {
                // The !! throws if lessonInfoResult is still null, while a null result, pattern
                // info or display string just leaves the pattern text as it was.
                vm.lessonInfoResult!!.result?.patternInfo?.displayString?.let {
                    binding.pattern.setFormattedText(it)
                }
            } else
                binding.pattern.setText(R.string.checkup_test)
            if (pass) {
                // resultShown is false on the first display, so the medal sound plays; it is set
                // true at the end of this coroutine, so later calls on the same view model stay
                // silent.
                setPassWithMedal(binding, medal, vm.resultShown, score, isLesson)
                val color = resources.getColor(R.color.colorPrimary, null)
                binding.score.setTextColor(color)
                binding.restart.backgroundTintList = colorStateList(color)
            } else {
                // setFailWithScore plays no sound of its own, so the failure sound is played here,
                // only before resultShown has been set.
                if (!vm.resultShown)
                    SoundEffectReceiver.playSound(activity, R.raw.pad_glow_prompt)
                setFailWithScore(binding, score, true, isLesson)
            }
            // Set after both branches so that every later call on this view model, for example
            // after the view is recreated, skips the sounds.
            vm.resultShown = true
        }

        /**
         * Applies the failure styling: the wrong-answer colour on the score and restart button,
         * the failed title, all three star groups hidden, and the scribble drawable passed on as
         * the result image.
         */
        fun Fragment.setFailWithScore(binding: FragmentReviewOverviewBinding, score: Int, alreadyShown: Boolean, isLesson: Boolean) {
            binding.lessonResult.setTextSizeDp(40)
            val color = resources.getColor(R.color.problem_wrong_answer_popup, null)
            binding.restart.backgroundTintList = colorStateList(color)
            binding.score.setTextColor(color)
            binding.lessonResult.setText(R.string.lesson_failed)
            binding.score.text = score.toString()
            binding.starGold.visibility = View.GONE
            binding.starSilver.visibility = View.GONE
            binding.starBronze.visibility = View.GONE
            // alreadyShown is forwarded unchanged; every call to this method in this class passes
            // true.
            animateScoreProgress(score, R.drawable.ic_scribble, alreadyShown, binding, isLesson)

            if (isLesson) {
                // Bounce the result image shortly after it is shown
                lifecycleScope.launchWhenStarted {
                    val animation = AnimationUtils.loadAnimation(context, R.anim.bounce)
                    // The 500 ms wait starts only once the fragment is at least STARTED, because
                    // launchWhenStarted holds the coroutine until then.
                    delay(500)
                    binding.resultImage.startAnimation(animation)
                }
            }
        }

        /**
         * Chooses the title, trophy drawable, star group and sound from medal. For example, medal
         * 3 starts four gold stars at 0, 375, 750 and 1125 ms, and medal 2 starts three silver
         * stars at 0, 500 and 1000 ms. Medal 1, 0 or any other value gives two bronze stars at 0
         * and 750 ms.
         */
        fun Fragment.setPassWithMedal(binding: FragmentReviewOverviewBinding, medal: Int, alreadyShown: Boolean, score: Int, isLesson: Boolean) {
            binding.lessonResult.setTextSizeDp(40)
            // Assigned in every branch of the when below, so it is always set before
            // animateScoreProgress reads it.
            var resId: Int
            // 3 = gold, 2 = silver, anything else = bronze
            when (medal) {
                3 -> {
                    binding.lessonResult.setText(R.string.lesson_passed_gold)
                    resId = R.drawable.ic_trophy_gold
                    binding.starGold.visibility = View.VISIBLE
                    lifecycleScope.launchWhenStarted {
                        binding.starGold1.playAnimation()
                        delay(375)
                        binding.starGold2.playAnimation()
                        delay(375)
                        binding.starGold3.playAnimation()
                        delay(375)
                        binding.starGold4.playAnimation()
                    }
                    // The onCreateView and checkup paths pass true here, so only
                    // applyReviewOverView can make a medal sound play.
                    if (!alreadyShown)
                        SoundEffectReceiver.playSound(activity, R.raw.pad_hi_success)
                }
                2 -> {
                    binding.lessonResult.setText(R.string.lesson_passed_silver)
                    resId = R.drawable.ic_trophy_silver
                    binding.starSilver.visibility = View.VISIBLE
                    lifecycleScope.launchWhenStarted {
                        binding.starSilver1.playAnimation()
                        delay(500)
                        binding.starSilver2.playAnimation()
                        delay(500)
                        binding.starSilver3.playAnimation()
                    }
                    if (!alreadyShown)
                        SoundEffectReceiver.playSound(activity, R.raw.pad_glow_welcome1)
                }
                else -> {
                    binding.lessonResult.setText(R.string.lesson_passed_bronze)
                    resId = R.drawable.ic_trophy_bronze
                    binding.starBronze.visibility = View.VISIBLE
                    lifecycleScope.launchWhenStarted {
                        binding.starBronze1.playAnimation()
                        delay(750)
                        binding.starBronze2.playAnimation()
                    }
                    if (!alreadyShown)
                        SoundEffectReceiver.playSound(activity, R.raw.pad_glow_welcome1)
                }
            }
            animateScoreProgress(score, resId, alreadyShown, binding, isLesson)
        }

        /**
         * For lessons, the result drawable is shown, the progress background is hidden and
         * scoreProgress stays at 0. For checkup tests, the background is shown, the score label is
         * moved and the progress is set to score times 7.
         */
        fun animateScoreProgress(score: Int, resId: Int, alreadyShown: Boolean, binding: FragmentReviewOverviewBinding, isLesson: Boolean) {
            binding.progressBackground.visibility = if (isLesson) View.GONE else View.VISIBLE
            if (isLesson) {
                binding.resultImage.setImageResource(resId)
                binding.scoreProgress.progress = 0f
            } else {
                // Pin the score label to the top of the parent
                val layoutParams = binding.scoreLabel.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                // dpToPx turns 171 dp into pixels for the current screen density, and assigning
                // layoutParams back makes the label lay itself out again.
                layoutParams.topMargin = binding.scoreLabel.context.resources.dpToPx(171)
                binding.scoreLabel.layoutParams = layoutParams
                if (!alreadyShown)
                    binding.scoreProgress.progress = score * 7f
                else {
                    // Runs from 0 to score * 7, so a score of 12 ends at 84f, and the first frame
                    // comes 700 ms after start(); values that are not Float are ignored.
                    val animator = ValueAnimator.ofFloat(0f, score * 7f).apply {
                        addUpdateListener { valueAnimator ->
                            val animatedValue = valueAnimator.animatedValue
                            if (animatedValue is Float) binding.scoreProgress.progress = animatedValue
                        }
                        startDelay = 700
                    }
                    animator.start()
                }
            }
        }

        /**
         * Shows a checkup result passed in as an argument. alreadyShown is always true on this
         * path, so no sound plays.
         */
        fun Fragment.applyCheckupTest(binding: FragmentReviewOverviewBinding, completeCheckupTestData: CompleteCheckupTestData) {
            binding.pattern.setText(R.string.checkup_test)
            if (completeCheckupTestData.pass) {
                setPassWithMedal(binding, completeCheckupTestData.medal, true, completeCheckupTestData.score, false)
                val color = resources.getColor(R.color.colorPrimary, null)
                binding.score.setTextColor(color)
                binding.restart.backgroundTintList = colorStateList(color)
                // setPassWithMedal never writes the score text, so it is set here; on failure,
                // setFailWithScore writes it itself.
                binding.score.text = completeCheckupTestData.score.toString()
            } else
                setFailWithScore(binding, completeCheckupTestData.score, true, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReviewOverviewBinding.inflate(inflater)
        lifecycleScope.launch {
            // Both keys are read; if both are present, the lesson data wins and the checkup data
            // is ignored.
            val completeLessonData = arguments?.getParcelable<CompleteLessonData>("complete_lesson_data")
            val completeCheckupTestData = arguments?.getParcelable<CompleteCheckupTestData>("complete_checkup_test_data")

            if (completeLessonData != null) {
                binding.pattern.setFormattedText(completeLessonData.pattern)
                if (completeLessonData.pass) {
                    setPassWithMedal(binding, completeLessonData.medal, true, completeLessonData.score, true)
                    val color = resources.getColor(R.color.colorPrimary, null)
                    binding.score.setTextColor(color)
                    binding.restart.backgroundTintList = colorStateList(color)
                    binding.score.text = completeLessonData.score.toString()
                } else
                    setFailWithScore(binding, completeLessonData.score, true, true)
            } else if (completeCheckupTestData != null) {
                applyCheckupTest(binding, completeCheckupTestData)
            } else {
                // No arguments: take the result from the activity's lesson end view model
                val vm: BaseLessonEndViewModel = ViewModelProvider(requireActivity())[LessonEndViewModel::class.java]
                // The finish info is the second element of the result pair; if any link in the
                // chain is null, the coroutine returns and the layout keeps its defaults.
                val lessonFinishInfo = vm.lessonFinishResult?.value?.result?.second ?: return@launch
                applyReviewOverView(binding, vm, lessonFinishInfo.score, lessonFinishInfo.medal, lessonFinishInfo.pass)
            }
        }
        // The click restarts nothing here; it only posts "restart_lesson" to the parent fragment
        // once this fragment is started.
        binding.restart.setOnClickListener {
            lifecycleScope.launchWhenStarted {
                parentFragment?.setFragmentResult("restart_lesson", Bundle())
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the popup does not stay on screen after the view it is anchored to has
        // gone.
        torteNor?.dismiss()
        // Looks first in the activity's views, then in the grandparent fragment's view; if neither
        // has the button, nothing is hidden.
        val vocButton = activity?.findViewById<View>(R.id.voc_button) ?: parentFragment?.parentFragment?.view?.findViewById(R.id.voc_button)
        vocButton?.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        // A new popup is built on every resume, so torteNor always holds the latest one.
        torteNor = createTorteNor(binding.root, binding.vocTipAnchor, VocTipType.VOC_FIRST_DONE_LESSON_RESULT)
        // Logs a visit on every resume, not once per creation.
        logEvent("visit", screenParams("result_lesson", 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A "restart_lesson" result set on the parent fragment manager is passed up to the parent
        // fragment; because it is bound to viewLifecycleOwner, the listener is removed when the
        // view is destroyed.
        parentFragmentManager.setFragmentResultListener("restart_lesson", viewLifecycleOwner) { _, _ ->
            parentFragment?.setFragmentResult("restart_lesson", Bundle())
        }

        // Marks the arguments with lesson = true before they are published as "review_data"; with
        // no arguments, nothing is marked and an empty Bundle is sent.
        arguments?.putBoolean("lesson", true)
        parentFragmentManager.setFragmentResult("review_data", arguments ?: Bundle())
    }
}
