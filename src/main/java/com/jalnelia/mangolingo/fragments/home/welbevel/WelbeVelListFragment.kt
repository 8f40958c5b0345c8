/*
 * Builds the scrollable board of study-progress rows for the current round and routes taps on
 * those rows to the matching home card. onCreateView binds the layout and subscribes to the
 * repository's board LiveData for the round held in HomeCardViewModel, passing updates to a
 * LiveDataObserver. createItemView inflates one row per WelbeVelData. It picks the state icon,
 * label, divider lines, theme tint and a pulsing highlight from the item's type, its checked and
 * in-progress flags, the JSON payload in data.data, and whether updatedAt falls after checkDate.
 * Each row stores its data in its tag, and a click reads that tag back and passes it to
 * onClickItem. onClickItem maps the type to an ObveRioType and navigates to the home container.
 * The fragment's binding and its single layoutListener are shared by these methods, so rows can
 * only be built while the view exists.
 */
package com.jalnelia.mangolingo.fragments.home.welbevel

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.databinding.FragmentWelbeVelListBinding
import com.jalnelia.mangolingo.databinding.ItemWelbeVelBinding
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.db.isCompleteLessonPart
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.repositories.welbevel.CompleteLessonData
import com.jalnelia.mangolingo.repositories.welbevel.CompleteLessonPartData
import com.jalnelia.mangolingo.repositories.welbevel.WelbeVelPracticeData
import com.jalnelia.mangolingo.viewmodels.log.VisitViewModel
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import com.jalnelia.mangolingo.viewmodels.main.welbevel.WelbeVelViewModel
import com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.NavigationViewModel
import app.observers.LiveDataObserver
import app.pelrafen.ItemLayoutListener
import app.pelrafen.WelbeVelListFragmentBase
import app.pelrafen.WelbeVelTouchListener
import app.util.applyAlpha
import app.util.dpToPx
import app.util.parseBoldMarkup
import app.util.utcServerDateFormat
import java.util.Date

class WelbeVelListFragment : WelbeVelListFragmentBase() {
    /**
     * Assigned in onCreateView and read by createItemView as the inflate parent and by
     * registerLayoutListener, so both may only run between view creation and destruction.
     */
    var binding by autoCleared<FragmentWelbeVelListBinding>()

    private val navController: NavigationViewModel by activityViewModels()
    private val welbeVelViewModel: WelbeVelViewModel by activityViewModels()
    private val homeCardViewModel: HomeCardViewModel by activityViewModels()
    // The set-up coroutine and the observers read these.
    val viewModel: HomeCardViewModel get() = homeCardViewModel
    /**
     * visitViewModel below delegates to this same Lazy, so both resolve to one fragment-scoped
     * VisitViewModel.
     */
    @JvmField val visitViewModelLazy: Lazy<VisitViewModel> = viewModels()
    private val visitViewModel: VisitViewModel by visitViewModelLazy

    val patternInfoViewModel: PatternInfoViewModel by viewModels()

    /**
     * Lazy because resources can only be read once the fragment is attached; the colour is looked
     * up on first use and then cached.
     */
    val dark10Color by lazy { resources.getColor(R.color.dark_10, null) }
    private val dark60Color by lazy { resources.getColor(R.color.dark_60, null) }
    /**
     * The six lesson part types in display order, from warm-up through review.
     */
    val completeLessonTypes = listOf(WelbeVelType.CompleteLessonWarmUpPart,
        WelbeVelType.CompleteLessonGrammarVocabularyPart,
        WelbeVelType.CompleteLessonListeningPart,
        WelbeVelType.CompleteLessonSpeakingPart,
        WelbeVelType.CompleteLessonWritingPart,
        WelbeVelType.CompleteLessonReviewPart)

    /**
     * Holds at most one listener on the root's view tree; registerLayoutListener removes the
     * previous one before adding a new one.
     */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_study_board_list, container, false)
        binding = FragmentWelbeVelListBinding.bind(view)
        // Precondition: currentRound must already hold a value, or the non-null assertion throws
        // while the view is being created.
        val round = homeCardViewModel.currentRound.value!!
        // Observing with viewLifecycleOwner ties the subscription to this view instance, so a
        // recreated view subscribes afresh instead of stacking observers.
        welbeVelViewModel.welbeVelRepository.observeBoard(round).observe(viewLifecycleOwner, LiveDataObserver(this, 5))

        return binding.root
    }

    /**
     * Returns the launched Job. Types outside the mapping make the coroutine return without
     * navigating. For example, CompleteLessonListeningPart leads to LESSON_LISTENING, while
     * CompleteLesson falls into the else branch and does nothing.
     */
    fun onClickItem(data: WelbeVelData): Job {
        return lifecycleScope.launch {
            val target = when (data.type) {
                WelbeVelType.CompleteCheckupTest -> ObveRioType.CHECKUP_TEST
                WelbeVelType.CompleteLessonWarmUpPart -> ObveRioType.LESSON_WARM_UP
                WelbeVelType.CompleteLessonGrammarVocabularyPart -> ObveRioType.LESSON_GRAMMAR_VOCABULARY
                WelbeVelType.CompleteLessonListeningPart -> ObveRioType.LESSON_LISTENING
                WelbeVelType.CompleteLessonSpeakingPart -> ObveRioType.LESSON_SPEAKING
                WelbeVelType.CompleteLessonWritingPart -> ObveRioType.LESSON_WRITING
                WelbeVelType.CompleteLessonReviewPart -> ObveRioType.REVIEW
                WelbeVelType.CompleteExtraTraining -> {
                    // Extra training takes its target from the payload's part field. Gson returns
                    // null for a null or empty payload, and the coroutine then exits silently.
                    val practiceData = gson.fromJson(data.data, WelbeVelPracticeData::class.java) ?: return@launch
                    practiceData.part
                }
                else -> return@launch
            }
            // The bundle carries only the chosen target, wrapped in ObveRioInfo, for the
            // destination to read.
            val bundle = Bundle().apply {
                ObveRioInfo.putInBundle(this, ObveRioInfo(target))
            }
            navController.navigate(R.id.homeContainerFragment, bundle)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun createItemView(data: WelbeVelData, checkDate: Date, result: LearningResult?): View {
        val inflater = layoutInflater
        val view: View = inflater.inflate(R.layout.item_study_board, binding.itemContainer, false)
        val itemBinding = ItemWelbeVelBinding.bind(view)
        // The listener reads the item from the tag instead of capturing data, so it acts on
        // whatever WelbeVelData the tag holds when tapped.
        view.setOnClickListener { onClickItem(it.tag as WelbeVelData) }

        // The touch listener is attached to every type except the lesson header and the checkup
        // test.
        if (data.type != WelbeVelType.CompleteLesson && data.type != WelbeVelType.CompleteCheckupTest) {
            view.setOnTouchListener(WelbeVelTouchListener(this))
        }
        // The click handler reads the item back through the tag and casts it, so the tag must stay
        // a WelbeVelData.
        view.tag = data

        // False only for a review part whose payload has locked == true. A null payload, a missing
        // flag or false all give true. A checked, locked review part therefore gets neither the
        // checked icon nor the "+" prefix.
        val hadLock = data.type != WelbeVelType.CompleteLessonReviewPart
                || gson.fromJson(data.data, CompleteLessonPartData::class.java)?.locked != true

        // isCheckedOn applies the same lock rule and also requires updatedAt after checkDate, so
        // this branch marks items checked since the last visit.
        if (isCheckedOn(data, checkDate)) {
            val checkedColor = dark10Color
            // Runs inside lifecycleScope, so these view updates are tied to the fragment's
            // lifecycle.
            lifecycleScope.launch {
                // checked since the last visit: show the checked icon over a highlighted checkbox background
                itemBinding.checkboxAnimationBackground.setBackgroundColor(checkedColor)
                itemBinding.stateIcon.setImageResource(R.drawable.ic_study_checked_square)
            }
        } else {
            // Order matters: checked-and-unlocked wins over in-progress. For example, a locked
            // review part that is checked and in progress shows the in-progress icon.
            val resId = when {
                data.checked && hadLock -> R.drawable.ic_study_checked_square
                data.inProgress -> R.drawable.ic_study_in_progress_mono_square
                else -> R.drawable.ic_study_checked_not_square
            }
            itemBinding.stateIcon.setImageResource(resId)
        }

        // Covers the lesson header and its six parts; the checkup test and extra training take the
        // later branches.
        if (data.type.isCompleteLessonPart() || data.type == WelbeVelType.CompleteLesson) {
            view.setOnClickListener { onClickItem(it.tag as WelbeVelData) }
            val welbeVelIndex = visitViewModel.visitRepository.getWelbeVelMessageIndex(data.type)
            // Twenty dp converted to pixels. It is used as both the bottom line height and the
            // content bottom margin on the warm-up and writing parts.
            val separateViewMarginPadding = dpToPx(resources, 20)
            val content = when (data.type) {
                WelbeVelType.CompleteLesson -> {
                    // A malformed payload is caught and turned into null, so the header still
                    // renders from the fallback theme.
                    val lessonData = try {
                        gson.fromJson(data.data, CompleteLessonData::class.java)
                    } catch (e: Throwable) {
                        null
                    }
                    // Fallback order for the theme: the payload's mainTheme, then the result's
                    // currentTheme, then the view model's current mainTheme.
                    val theme = lessonData?.mainTheme
                        ?: (result?.currentTheme ?: homeCardViewModel.mainTheme.value)
                    val updatedTime = when {
                        // Theme id 0 shows the top_picks string, and the check below then keeps
                        // the title's default text colour.
                        theme?.id == 0 -> resources.getString(R.string.top_picks)
                        else -> theme?.title
                    }
                    itemBinding.stateIcon.isVisible = false
                    itemBinding.bottomDivider.isVisible = true
                    itemBinding.themeTitle.isVisible = true
                    itemBinding.themeTitle.text = updatedTime
                    // A null or unparseable colorCode makes parseColor throw, which falls back to
                    // the theme-0 main colour.
                    var themeColor = try {
                        Color.parseColor(theme?.colorCode)
                    } catch (e: Throwable) {
                        resources.getColor(R.color.pattern_intro_theme_0_main, null)
                    }
                    if (updatedTime != resources.getString(R.string.top_picks)) {
                        itemBinding.themeTitle.setTextColor(themeColor)
                    }
                    // The row background is the theme colour passed through applyAlpha(5), while
                    // the title uses the full colour.
                    view.setBackgroundColor(themeColor.applyAlpha(5))
                    view.setPadding(0, dpToPx(resources, 10), 0, 0)
                    // The label is the payload's pattern with bold markup parsed; a missing
                    // payload or pattern yields an empty label.
                    lessonData?.pattern.orEmpty().parseBoldMarkup()
                }
                // Warm-up opens the group, so it shows only the bottom connector line, lengthened
                // by the 20dp spacing.
                WelbeVelType.CompleteLessonWarmUpPart -> {
                    itemBinding.lineBottom.layoutParams =
                        (itemBinding.lineBottom.layoutParams as ConstraintLayout.LayoutParams)
                            .apply { height = separateViewMarginPadding }
                    itemBinding.content.layoutParams =
                        (itemBinding.content.layoutParams as ConstraintLayout.LayoutParams)
                            .apply { bottomMargin = separateViewMarginPadding }
                    itemBinding.lineBottom.isVisible = true
                    getString(R.string.card_lesson_warm_up_title)
                }
                // Middle parts show both connector lines with default spacing.
                WelbeVelType.CompleteLessonGrammarVocabularyPart -> {
                    itemBinding.lineTop.isVisible = true
                    itemBinding.lineBottom.isVisible = true
                    getString(R.string.card_lesson_grammar_vocabulary_label)
                }
                WelbeVelType.CompleteLessonListeningPart -> {
                    itemBinding.lineTop.isVisible = true
                    itemBinding.lineBottom.isVisible = true
                    getString(R.string.card_lesson_listening_label)
                }
                WelbeVelType.CompleteLessonSpeakingPart -> {
                    itemBinding.lineTop.isVisible = true
                    itemBinding.lineBottom.isVisible = true
                    getString(R.string.card_lesson_speaking_label)
                }
                // Writing shows both lines and also receives the same 20dp bottom line and margin
                // as warm-up.
                WelbeVelType.CompleteLessonWritingPart -> {
                    itemBinding.lineBottom.layoutParams =
                        (itemBinding.lineBottom.layoutParams as ConstraintLayout.LayoutParams)
                            .apply { height = separateViewMarginPadding }
                    itemBinding.content.layoutParams =
                        (itemBinding.content.layoutParams as ConstraintLayout.LayoutParams)
                            .apply { bottomMargin = separateViewMarginPadding }
                    itemBinding.lineTop.isVisible = true
                    itemBinding.lineBottom.isVisible = true
                    getString(R.string.card_lesson_writing_label)
                }
                // Review closes the group, so it shows only the top line.
                WelbeVelType.CompleteLessonReviewPart -> {
                    itemBinding.lineTop.isVisible = true
                    getString(R.string.card_lesson_review_title)
                }
                WelbeVelType.CompleteCheckupTest -> {
                    val strArray = resources.getStringArray(R.array.study_board_complete_checkup_message_array)
                    strArray[welbeVelIndex]
                }
                WelbeVelType.CompleteExtraTraining -> {
                    val strArray = resources.getStringArray(R.array.study_board_complete_extra_training_message_array)
                    val practiceData = gson.fromJson(data.data, WelbeVelPracticeData::class.java)
                    String.format(strArray[welbeVelIndex], practiceData.part)
                }
                else -> throw IllegalArgumentException("지원하지 않는 스터디보드")
            }

            // The "+" prefix is added only when the item is checked, not a locked review, and its
            // type's isFallback is true.
            val text = if (data.checked && hadLock && data.type.isFallback) {
                "+$content"
            } else {
                content
            }
            // The new icon starts hidden and is shown again below only for locked parts or parts
            // not yet started.
            itemBinding.newIcon.isVisible = false
            itemBinding.content.text = text

            if (data.type.isCompleteLessonPart()) {
                // 레슨
                itemBinding.stateIcon.layoutParams =
                    (itemBinding.stateIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Part rows indent their state icon by 38dp.
                        marginStart = dpToPx(resources, 38)
                    }
                val lesson = gson.fromJson(data.data, CompleteLessonPartData::class.java)
                // Locked takes precedence: grey text and a lock icon, with no new badge or pulse.
                // Only unlocked parts that are neither checked nor in progress reach the new-item
                // handling.
                if (lesson?.locked == true) {
                    itemBinding.content.setTextColor(dark60Color)
                    itemBinding.newIcon.isVisible = true
                    itemBinding.newIcon.setImageResource(R.drawable.ic_locked)
                } else if (!data.checked && !data.inProgress) {
                    // 진행중이 아닌 경우
                    itemBinding.newIcon.isVisible = true
                    itemBinding.newIcon.setImageResource(R.drawable.ic_new)
                    val updatedAtDate = utcServerDateFormat.parse(data.updatedAt)
                    // The pulse runs only for unstarted parts updated after checkDate; a null
                    // parse result counts as not updated.
                    if (updatedAtDate?.after(checkDate) == true) {
                        itemBinding.checkboxAnimationBackground.isVisible = true
                        // The background pulses from alpha 0 to 0.5 and back while scaling to
                        // 1.3x, and the state icon scales 1 to 1.1 and back. All repeat forever.
                        val labelAnimator = ObjectAnimator.ofFloat(itemBinding.checkboxAnimationBackground, "alpha", 0f, 0.5f, 0f).apply {
                            interpolator = DecelerateInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                        }
                        val scaleXAnimator = ObjectAnimator.ofFloat(itemBinding.checkboxAnimationBackground, "scaleX", 1f, 1.3f).apply {
                            interpolator = DecelerateInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                        }
                        val scaleYAnimator = ObjectAnimator.ofFloat(itemBinding.checkboxAnimationBackground, "scaleY", 1f, 1.3f).apply {
                            interpolator = DecelerateInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                        }
                        val contentScaleXAnimator = ObjectAnimator.ofFloat(itemBinding.stateIcon, "scaleX", 1f, 1.1f, 1f).apply {
                            interpolator = AccelerateDecelerateInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                        }
                        val contentScaleYAnimator = ObjectAnimator.ofFloat(itemBinding.stateIcon, "scaleY", 1f, 1.1f, 1f).apply {
                            interpolator = AccelerateDecelerateInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                        }

                        // 애니메이션 실행
                        val animatorSet = AnimatorSet().apply {
                            playTogether(labelAnimator, scaleXAnimator, scaleYAnimator, contentScaleXAnimator, contentScaleYAnimator)
                            // The set's duration applies to every child animator, so each cycle
                            // lasts 1500 ms.
                            duration = 1500
                        }
                        // Started at once. The attach listener then cancels the animation on
                        // detach, and since cancel clears isStarted, a later re-attach starts it
                        // again.
                        animatorSet.start()
                        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                                if (!animatorSet.isStarted) animatorSet.start()
                            }

                            override fun onViewDetachedFromWindow(v: View) {
                                animatorSet.cancel()
                            }
                        })
                    }
                }
            }
        } else if (data.type == WelbeVelType.CompleteCheckupTest) {
            // The checkup test renders as a header row with the "review" title, no state icon, a
            // divider and the theme-0 tint.
            itemBinding.newIcon.isVisible = false
            itemBinding.stateIcon.isVisible = false
            itemBinding.themeTitle.isVisible = true
            itemBinding.themeTitle.text = resources.getString(R.string.review)
            itemBinding.bottomDivider.isVisible = true
            view.setBackgroundColor(
                resources.getColor(R.color.pattern_intro_theme_0_main, null).applyAlpha(5)
            )
            view.setPadding(0, dpToPx(resources, 10), 0, 0)

            if (data.type.isCompleteLessonPart()) {
                itemBinding.stateIcon.layoutParams =
                    (itemBinding.stateIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Inside this branch the type is always CompleteCheckupTest, so this
                        // block's result depends on what isCompleteLessonPart returns for that
                        // type.
                        marginStart = dpToPx(resources, 54)
                    }
                if (!data.checked && !data.inProgress) {
                    itemBinding.newIcon.isVisible = true
                    itemBinding.newIcon.setImageResource(R.drawable.ic_new)
                }
            }
            // The label is always the fixed checkup_test string rather than a message from the
            // string arrays.
            itemBinding.content.text = getString(R.string.checkup_test)
        } else if (data.type== WelbeVelType.CompleteExtraTraining) {
            // Extra training uses the first entry of the message array, formatted with an English
            // part name.
            val strArray = resources.getStringArray(R.array.study_board_complete_extra_training_message_array)
                    val practiceData = gson.fromJson(data.data, WelbeVelPracticeData::class.java)
                    // A null payload or any other part returns the row early, with only its tag,
                    // listeners and state icon set.
                    val partName = when (practiceData?.part) {
                        ObveRioType.VOCABULARY_TRAINING -> "Vocabulary"
                        ObveRioType.GRAMMAR_TRAINING -> "Grammar"
                        ObveRioType.SPEAKING_TRAINING -> "Speaking"
                        ObveRioType.LISTENING_TRAINING -> "Listening"
                        else -> return view
                    }
                    // The extra icon is shown with a 16dp start margin.
                    itemBinding.extraIcon.isVisible = true
                    itemBinding.extraIcon.layoutParams =
                        (itemBinding.extraIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                         marginStart = dpToPx(resources, 16)
                     }
                    itemBinding.newIcon.isVisible = false
                    // The new badge appears only when the item is neither checked nor in progress.
                    if (!data.checked && !data.inProgress) {
                        itemBinding.newIcon.isVisible = true
                        itemBinding.newIcon.setImageResource(R.drawable.ic_new)
                    }
                    // For example, GRAMMAR_TRAINING yields the first message string with "Grammar"
                    // substituted.
                    itemBinding.content.text = String.format(strArray[0], partName)
        }
        return view
    }

    /**
     * Returns a vertical, full-width, wrap-height container; a null padding leaves the top padding
     * at zero.
     */
    fun createSectionLayout(padding: Int?): LinearLayout {
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (padding != null) layout.setPadding(0, padding, 0, 0)
        return layout
    }

    /**
     * Removing the old listener first keeps at most one ItemLayoutListener on the root's view
     * tree, no matter how often this is called.
     */
    fun registerLayoutListener(view: View) {
        layoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = ItemLayoutListener(this, view)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * True only when updatedAt parses and is strictly after checkDate, the item is checked, and it
     * is not a locked review part. For example, a checked warm-up part updated one minute after
     * checkDate gives true, while the same part updated exactly at checkDate gives false.
     */
    fun isCheckedOn(data: WelbeVelData, checkDate: Date): Boolean {
        val updatedDate = utcServerDateFormat.parse(data.updatedAt)
        val hadLock = data.type != WelbeVelType.CompleteLessonReviewPart
                || gson.fromJson(data.data, CompleteLessonPartData::class.java)?.locked != true
        return updatedDate?.after(checkDate) == true
                && data.checked
                && hadLock
    }
}
