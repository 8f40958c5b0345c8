/*
 * Builds a fragment that shows a scrolling row of round buttons, one for each round from 1 up to
 * one past the current round, and makes the round that is due next pulse. showRoundList rebuilds
 * that row from HomeCardViewModel's round values and a completion state. It wires each button to a
 * click handler that either opens NextRoutineTimerFragment or runs SwitchRoundAction, then scrolls
 * to a pending snap target held in WelbeVelViewModel. onCreateView starts observing completion
 * data and listens for an item height result that sets the top margins of the completed header.
 */
package app.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import analytics2.Analytics
import app.binding.WelbeVelBaseBinding
import app.binding.LottieCompleteBinding
import app.home.card.CardCompletionState
import app.home.card.SwitchRoundAction
import app.listener.NextRoutineTimerFragment
import app.util.colorStateList
import app.util.debounce
import app.util.formatOrdinal
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.ad.AdViewModel
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import com.jalnelia.mangolingo.viewmodels.main.welbevel.WelbeVelViewModel
import kotlinx.coroutines.launch

class CardWelbeVelFragment : ComponentFragment() {

    val homeCardViewModel: HomeCardViewModel by activityViewModels()
    /**
     * This holds the Lazy itself rather than delegating with by, so code reaches the view model
     * through .value, as the snap logic in showRoundList does.
     */
    val welbeVelViewModel = viewModels<WelbeVelViewModel>()
    val adViewModel: AdViewModel by activityViewModels()
    val rewardedAdViewModel: RewardedAdViewModel by activityViewModels()
    private val configModel: ConfigViewModel by activityViewModels()

    private val bindingHolder = AutoClearedValueFactory.create<WelbeVelBaseBinding>(this)
    var binding by bindingHolder
    var dialog: AlertDialog? = null
    /**
     * Stays null until the item height fragment result arrives; while it is null,
     * applyItemHeightMargins reassigns the layout params without changing any margin.
     */
    var itemHeight: Int? = null

    /**
     * When true, tapping the due round runs the switch action instead of adding another
     * NextRoutineTimerFragment.
     */
    var childSheetShown: Boolean = false

    /**
     * Each showRoundList pass overwrites this with the last pulse set it starts, and both rebuilds
     * and onDestroyView cancel it.
     */
    private var roundAnimatorSet: AnimatorSet? = null

    /** The completed header's "see result" button. */
    val seeResultOnClick = View.OnClickListener { lifecycleScope.launch { WelbeVelResultJob(this@CardWelbeVelFragment)() } }

    suspend fun showRoundList(
        completeData: CardCompletionState,
        isInProgress: Boolean,
    ) {
        val currentRound = homeCardViewModel.fetchCurrentRound()

        // The !! throws if currentRound has no value yet. Today counts as in progress only when
        // the fetched round equals this observed one.
        val progressRound = homeCardViewModel.currentRound.value!!
        val todayIsInProgress = currentRound == progressRound

        // The old pulse is cancelled before its views are removed, so it does not keep animating
        // views that have left the layout.
        roundAnimatorSet?.cancel()
        roundAnimatorSet = null
        binding.roundLayout.removeAllViews()
        val textColorLabel = resources.getColor(R.color.coaching_text, null)
        val textColorAlreadyRound = resources.getColor(R.color.dark_00, null)
        val buttonColor = resources.getColor(R.color.dark_10, null)

        // For example, with currentRound 3 this inflates four items, 1 to 4, and item 4 is the
        // not-yet-started next round.
        for (round in 1..currentRound + 1) {
            val roundItem =
                layoutInflater.inflate(R.layout.routine_round_item, binding.roundLayout, false)
            // If the item layout lacks any of these three views, the lookup throws
            // NullPointerException naming the missing id.
            val roundBadge = ViewBindings.findChildViewById<AppCompatImageView>(roundItem, R.id.new_mark)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + roundItem.resources.getResourceName(R.id.new_mark)
                )
            val roundText = ViewBindings.findChildViewById<AppCompatTextView>(roundItem, R.id.round)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + roundItem.resources.getResourceName(R.id.round)
                )
            val roundAnimationBackground =
                ViewBindings.findChildViewById<View>(roundItem, R.id.round_animation_background)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                                roundItem.resources.getResourceName(R.id.round_animation_background)
                    )

            // The row item's root must be a ConstraintLayout, or this cast throws.
            val constraint = roundItem as ConstraintLayout

            val roundForm = round.formatOrdinal()
            roundText.text = roundForm

            val onGoing = isInProgress && todayIsInProgress
            val upcomingRoundToday = homeCardViewModel.upcomingRound == round
            // Only the round equal to upcomingRound can qualify, and only when the card is
            // completed or today's round is ongoing. For example, with upcomingRound 4 and
            // COMPLETED_IN_TODAY, item 4 gets the badge and pulse.
            val nextRoundToday =
                upcomingRoundToday && (completeData == CardCompletionState.COMPLETED_IN_TODAY ||
                        completeData == CardCompletionState.COMPLETED_BEFORE_TODAY ||
                        onGoing)
            // INVISIBLE rather than GONE keeps the badge's space, so items with and without a
            // badge keep the same layout.
            roundBadge.visibility = if (nextRoundToday) View.VISIBLE else View.INVISIBLE

            if (nextRoundToday) {
                roundAnimationBackground.visibility = View.VISIBLE

                val fadeAnim = ObjectAnimator.ofFloat(roundAnimationBackground, "alpha", 0f, 0.5f, 0f).apply {
                    interpolator = DecelerateInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                }
                val scaleXAnim = ObjectAnimator.ofFloat(roundAnimationBackground, "scaleX", 1f, 1.2f).apply {
                    interpolator = DecelerateInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                }
                val scaleYAnim = ObjectAnimator.ofFloat(roundAnimationBackground, "scaleY", 1f, 1.2f).apply {
                    interpolator = DecelerateInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                }

                val scalePopXAnim = ObjectAnimator.ofFloat(roundText, "scaleX", 1f, 1.1f, 1f).apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                }
                val scalePopYAnim = ObjectAnimator.ofFloat(roundText, "scaleY", 1f, 1.1f, 1f).apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                }

                // The background fades 0 to 0.5 to 0 and grows to 1.2x, while the label pops to
                // 1.1x and back. All of them repeat forever, because the set's 1500 ms duration is
                // applied to every child animator.
                val animatorSet = AnimatorSet().apply {
                    playTogether(fadeAnim, scaleXAnim, scaleYAnim, scalePopXAnim, scalePopYAnim)
                    duration = 1500
                }
                animatorSet.start()
                roundAnimatorSet = animatorSet
            }

            // Only a tap on the newest round logs the start event. The switch runs in the view
            // model's scope, so it is not tied to this fragment's lifecycleScope.
            val action: () -> Unit = {
                if (round == currentRound + 1) {
                    Analytics.logEventWithSuffix("start", "routine_${(currentRound + 1).formatOrdinal()}")
                }
                val model = homeCardViewModel
                model.viewModelScope.launch {
                    SwitchRoundAction(round, model, nextRoundToday)(this)
                }
            }
            // A due round opens the timer sheet unless one is already marked shown; any other
            // round switches rounds directly.
            val roundBtn = debounce<View>(lifecycleScope) {
                if (nextRoundToday && !childSheetShown) {
                    childFragmentManager.beginTransaction()
                        .add(NextRoutineTimerFragment::class.java, null, null)
                        .commit()
                } else {
                    action()
                }
            }
            constraint.setOnClickListener(roundBtn)

            // For the newest round that is not due, the listener set above is replaced by one
            // built on NextRoundAction.
            if (round == currentRound + 1) { // 다음 회차
                if (nextRoundToday) {
                    roundText.setTextColor(textColorLabel)
                } else {
                    roundText.backgroundTintList = buttonColor.colorStateList()
                    roundText.setTextColor(textColorAlreadyRound)

                    val processorTap: () -> Unit = NextRoundAction(this)
                    val commonClickListener = RoundButtonClickListener(
                        nextRoundToday,
                        this,
                        processorTap,
                    )
                    val func = debounce<View>(lifecycleScope) { commonClickListener(it!!) }
                    constraint.setOnClickListener(func)
                }
            } else if (round == progressRound) {
                roundText.backgroundTintList = textColorLabel.colorStateList()
                roundText.setTextColor(textColorAlreadyRound)

                roundText.text = resources.getString(R.string.round_routine, roundForm)
            }

            binding.roundLayout.addView(constraint)
        }
        // Posting waits until the new children have been laid out, so their left and width are
        // measured before scrolling.
        binding.roundScrollView.post {
            welbeVelViewModel.value.pendingSnapTo?.let { desired ->
                // desired(회차) 뷰가 레이아웃에 붙어 있지 않을 수 있으니 안전 가드
                // roundLayout 자식 인덱스 규칙이 round 값과 일치한다고 가정
                val idx = desired.coerceAtLeast(1) - 1
                val target = binding.roundLayout.getChildAt(idx)

                target?.let {
                    val scrollView = binding.roundScrollView
                    val scrollViewHalfWidth = scrollView.width / 2
                    val targetCenter = it.left + (it.width / 2)
                    // This centres the target: with a 1000 px wide scroll view and a child at left
                    // 1200 and width 200, the centre is 1300 and scrollX is 800. A negative result
                    // is clamped to 0 below.
                    val scrollX = targetCenter - scrollViewHalfWidth

                    scrollView.smoothScrollTo(scrollX.coerceAtLeast(0), 0)
                }

                // 한번 적용했으면 비워두기
                welbeVelViewModel.value.pendingSnapTo = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to round 1 when the round has not been observed yet.
        val currentRound = homeCardViewModel.currentRound.value ?: 1
        configModel.configRepository.checkFirstVisitRoutine(currentRound)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WelbeVelBaseBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            observeCompleteData()
        }

        // The same string serves as both the request key and the bundle key, and margins are
        // applied as soon as a height arrives.
        setFragmentResultListener("lesson_study_board_item_height") { _, bundle ->
            itemHeight = bundle.getInt("lesson_study_board_item_height")
            applyItemHeightMargins()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RoutineBindCoroutine(this).run()
    }

    fun applyItemHeightMargins() {
        // This only works while the completed placeholder is visible and the stub has inflated a
        // LottieCompleteBinding; otherwise nothing changes. The placeholder and the header both
        // get the same top margin.
        if (binding.completedPlaceholder.isVisible) {
            val headerBinding = binding.completedStub.binding as? LottieCompleteBinding ?: return

            val placeholder = binding.completedPlaceholder
            val placeholderLayoutParams = placeholder.layoutParams as ConstraintLayout.LayoutParams
            itemHeight?.let { placeholderLayoutParams.topMargin = it }
            placeholder.layoutParams = placeholderLayoutParams

            val headerLayoutParams = headerBinding.root.layoutParams as ConstraintLayout.LayoutParams
            itemHeight?.let { headerLayoutParams.topMargin = it }
            headerBinding.root.layoutParams = headerLayoutParams
        }
    }

    /**
     * Cancelling here stops an infinite pulse from outliving the destroyed view.
     */
    override fun onDestroyView() {
        roundAnimatorSet?.cancel()
        roundAnimatorSet = null
        super.onDestroyView()
    }

    /**
     * The dialog is dismissed only when the fragment itself is destroyed, not when its view is.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    private fun observeCompleteData() {
        // Every emission launches a fresh WelbeVelCompletedJob; emissions are not checked for
        // repeats.
        homeCardViewModel.findCompleteData().observe(viewLifecycleOwner) {
            lifecycleScope.launch { WelbeVelCompletedJob(this@CardWelbeVelFragment)() }
        }
    }

    /**
     * Opens the round's result pages (StateObserver kind 0) with the result read now: seeDailyGoals has just finished the
     * lesson and saved it, after the board read the finished lesson as it was built.
     */
    fun seeResult() {
        // Each call registers one more observer, bound to the view lifecycle, so it is removed
        // when the view is destroyed.
        homeCardViewModel.findCompleteData().observe(viewLifecycleOwner, StateObserver(this, 0))
    }
}
