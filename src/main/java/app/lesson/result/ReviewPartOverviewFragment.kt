/*
 * Shows the results screen for a finished review part, built from the LearningResult in the
 * "learning_result" argument: a header, a passed or completed label, and child fragments for the
 * ad card, active time, score, patterns and exercises. After the view is built, a coroutine asks
 * LessonPartResultViewModel for the next available part. The main button then either opens that
 * part or, when there is none or it is hidden, shows certification notices one dialog at a time
 * and goes back after the last. The screen also acts as a ReadyCallbackRunner by running the
 * in-app review flow once it is resumed.
 */
package app.lesson.result

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import com.google.android.play.core.review.ReviewManagerFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotify
import app.binding.ToolbarFragmentBinding
import com.jalnelia.mangolingo.fragments.ad.NativeAdOverviewCardFragment
import com.jalnelia.mangolingo.viewmodels.ad.AdViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.log.VisitViewModel
import com.jalnelia.mangolingo.viewmodels.main.homecard.CertificationNotifyViewModel
import com.jalnelia.mangolingo.viewmodels.main.homecard.LessonPartResultViewModel
import tooltip.ToolTipType
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import analytics2.Analytics
import app.lesson3.LessonViewModelProvider
import app.lessonlog.resultTag
import app.notify.NotifyStateLabels
import app.obleza.ReadyCallbackRunner
import app.review.ReviewPatternsFragment
import app.util.TextSizeUtils
import app.util.debounce
import binding.autoCleared
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.callbacks.ReviewBannerCallback

class ReviewPartOverviewFragment : HiltReviewPartOverviewFragmentBase(), ReadyCallbackRunner {

    lateinit var lessonPlayerFactory: LessonViewModelProvider

    private val toolTipViewModel: ToolTipViewModel by activityViewModels()
    val visitViewModel: VisitViewModel by activityViewModels()
    var binding by autoCleared<ToolbarFragmentBinding>()

    private val lessonResultViewModel: LessonPartResultViewModel by viewModels()
    internal val certificationNotifyViewModel: CertificationNotifyViewModel by viewModels()

    /**
     * Holds the notice dialog now on screen. A newer dialog replaces it, and each dialog's dismiss
     * callback checks that it is still this one before chaining to the next notice.
     */
    private var certificationDialog: CertificationNotifyDialog? = null

    private val adViewModel: AdViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This is set only when the host activity itself implements the interface. Otherwise
        // readyCallbackRunner falls back to this fragment.
        if (context is ReadyCallbackRunner) {
            listener = context
        }
    }

    private var listener: ReadyCallbackRunner? = null

    /** The host's runner when it has one, else this screen's own (the in-app review before [action]). */
    val readyCallbackRunner: ReadyCallbackRunner? get() = listener ?: this
    /**
     * Holds the job started by runWhenReady.
     */
    private var reviewJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarFragmentBinding.inflate(inflater, container, false)

        // All result UI depends on this argument. Without it, only the tooltip hiding below runs
        // and a bare layout is returned.
        arguments?.getParcelable<LearningResult>("learning_result")?.let { result ->
            (result.lessonType as? LessonType.Normal)?.let {
                it.resultTag?.let { resultTag ->
                    Analytics.logEventWithSuffix("result", resultTag)
                }
            }

            // all() is true for an empty list, so a result with no problems also shows the passed
            // label.
            if (result.problemList.all { it.correct == null }) {
                binding.reviewPartOverview.setText(R.string.passed)
            } else {
                binding.reviewPartOverview.setText(R.string.completed)
            }

            // Child fragments are added only on a first creation. After recreation the child
            // fragment manager restores them, so adding them again would duplicate them.
            if (savedInstanceState == null) childFragmentManager.beginTransaction().apply {
                add(R.id.fragment_native_ad_card, NativeAdOverviewCardFragment::class.java, null, null)
                add(
                    R.id.learning_time,
                    LearningTimeFragment::class.java,
                    bundleOf("active_time" to result.activeTime.toInt()),
                    null
                )
                add(
                    R.id.score,
                    ReviewScoreFragment::class.java,
                    bundleOf(
                        "correct_problem_size" to result.problemList.count { it.correct == true },
                        "total_problem_size" to result.problemList.size
                    ),
                    null
                )
                add(
                    R.id.patterns,
                    ReviewPatternsFragment::class.java,
                    bundleOf(
                        "args_theme_color" to arguments?.get("args_theme_color"),
                        "pattern_list" to ArrayList(result.patternList)
                    ),
                    null
                )
                add(
                    R.id.exercise,
                    ReviewExerciseFragment::class.java,
                    bundleOf("problem_list" to result.problemList),
                    null
                )
            }.commit()

            TextSizeUtils.applyTextSize(binding.actionButton, 16)
            binding.title.text = when (val lessonType = result.lessonType) {
                is LessonType.Normal -> {
                    lessonType.getPartTitle()
                }
                is LessonType.CheckUpTest -> {
                    getString(R.string.routine_for_today)
                }
                else -> {
                    // When there are no patterns, the id falls back to 1.
                    val patternId = result.patternList.firstOrNull()?.id ?: 1
                    getString(R.string.pattern_id, patternId)
                }
            }

            binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            // This runs in the view lifecycle scope, so the suspend lookup is cancelled if the
            // view is destroyed before it returns.
            viewLifecycleOwner.lifecycleScope.launch {
                nextPartButton(result)
            }

            // The liveData block runs while the view lifecycle observes it, and its single emitted
            // value sets the visibility of the ad container.
            liveData {
                emit(adViewModel.shouldShowNativeAd())
            }.observe(viewLifecycleOwner) { showAd ->
                binding.root.findViewById<View>(R.id.fragment_native_ad_card)?.isVisible = showAd
            }
        }

        // These tooltips are hidden on every view creation, whether or not a result was passed.
        toolTipViewModel.updateVisibility(ToolTipType.TURTLE, false)
        toolTipViewModel.updateVisibility(ToolTipType.G3, false)
        toolTipViewModel.updateVisibility(ToolTipType.HINT, false)

        return binding.root
    }

    // These parts show their tag instead of a localized title.
    fun LessonType.Normal.getPartTitle(): String {
        return when (this) {
            is LessonType.Normal.MakeOneYourself,
            is LessonType.Normal.SayOutLoud,
            is LessonType.Normal.UseInSentences,
            is LessonType.Normal.ListenAndComprehend -> {
                this.tag
            }
            else -> {
                getString(this.titleResId)
            }
        }
    }

    /**
     * Sets up the main and secondary buttons in one of two modes. Either it points to the next
     * available part, or it shows a single "done" button that leads into the certification
     * notices.
     */
    private suspend fun nextPartButton(result: LearningResult) {
        val nextAvailablePart: LessonType.Normal? =
            lessonResultViewModel.getNextAvailableLessonPart(result)
        // A missing flag counts as false, so the next-part button shows whenever a next part
        // exists.
        val shouldHideNextButton = arguments?.getBoolean("hide_next_part_button") ?: false
        if (nextAvailablePart != null && !shouldHideNextButton) {
            val partTitle = nextAvailablePart.getPartTitle()
            val text = getString(R.string.go_next_lesson_part, partTitle)
            val textBuilder = SpannableStringBuilder(text)
            val foregroundSpan =
                ForegroundColorSpan(resources.getColor(R.color.color_tone_a10, null)) // 해당 색상 설정
            // Only the first occurrence of the title is coloured. For example, a 20-character
            // string with the title at index 12 and length 5 gets the span over 12 to 17.
            val startIndex = text.indexOf(partTitle)
            val endIndex = startIndex + partTitle.length
            textBuilder.setSpan(foregroundSpan, startIndex, endIndex, Spannable.SPAN_MARK_MARK)
            binding.actionButton.text = textBuilder
            // Both listeners are wrapped by debounce with the fragment's lifecycleScope.
            binding.actionButton.setOnClickListener(
                debounce(
                    lifecycleScope,
                    NextActionClickListener(this@ReviewPartOverviewFragment, nextAvailablePart, result)
                )
            )
            binding.subButton.setOnClickListener(
                debounce(
                    lifecycleScope,
                    PartOverviewNextClick(this@ReviewPartOverviewFragment)
                )
            )
        } else {
            binding.actionButton.text = getString(R.string.done)
            // This listener is not debounced. Each click fetches the notices for result.round and
            // starts a new chain.
            binding.actionButton.setOnClickListener {
                lifecycleScope.launch {
                    showCertification(certificationNotifyViewModel.getNotify(result.round))
                }
            }
            binding.subButton.visibility = View.GONE
        }
    }

    /**
     * Shows the first notice. When that dialog is dismissed, the notice is removed and the method
     * calls itself with the rest. With two notices, A is shown, then B, and the empty list then
     * triggers a back press.
     */
    fun showCertification(notifies: List<CertificationNotify>) {
        if (notifies.isEmpty()) {
            activity?.onBackPressed()
            return
        }

        val activity = activity ?: return
        // Copies the notices into a new mutable list owned by this chain, so later removals do not
        // touch the caller's list.
        val notifyList = notifies.map { it.copy() }.toMutableList()
        notifyList.firstOrNull()
            ?.let { certificationNotify ->
                val bundle = bundleOf("key_certification_notify" to certificationNotify)
                // Any dialog still open is dismissed before the next one is shown.
                certificationDialog?.dismissAllowingStateLoss()
                val dialog = CertificationNotifyDialog().apply {
                    arguments = bundle

                    onDismissCallback = {
                        if (certificationDialog === this) {
                            certificationDialog = null
                            notifyList.remove(certificationNotify)
                            showCertification(notifyList)
                        }
                    }
                }
                certificationDialog = dialog

                // Container id 0 adds the dialog without a parent view, in the activity's fragment
                // manager rather than this fragment's child manager.
                activity.supportFragmentManager.beginTransaction().add(0, dialog, null).commit()

                val stateString = NotifyStateLabels.stateLabel(certificationNotify)

                // One event is logged for each notice shown, tagged with its theme title and its
                // state label.
                Analytics.logSuffixedEvent(
                    "get", "certificate_notify",
                    bundleOf(
                        "theme_title" to certificationNotify.mainThemeTitle,
                        "state" to stateString
                    )
                )
            }
    }

    /**
     * Waits until the fragment is resumed, then requests the review flow. ReviewBannerCallback
     * receives the manager, this fragment and action. If the context is gone at that point, the
     * flow is skipped and action is never passed on.
     */
    override fun runWhenReady(action: () -> Unit) {
        reviewJob =
            lifecycleScope.launchWhenResumed {
                val context = context ?: return@launchWhenResumed
                val reviewManager = ReviewManagerFactory.create(context)

                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener(
                    ReviewBannerCallback(
                        reviewManager,
                        this@ReviewPartOverviewFragment,
                        action
                    )
                )
            }
    }

    override fun onDestroy() {
        // Clearing the callback stops a dialog dismissed after this point from starting the next
        // notice on a destroyed fragment.
        certificationDialog?.onDismissCallback = null
        certificationDialog = null
        super.onDestroy()
    }

    override fun onDetach() {
        // Once detached, readyCallbackRunner returns this fragment instead of the old host.
        listener = null
        super.onDetach()
    }

    override fun onPause() {
        // The button is looked up in the activity first, then in the view of this fragment's
        // grandparent. If neither has it, nothing is hidden.
        val vocButton =
            activity?.findViewById<View>(R.id.voc_button) ?: (parentFragment?.parentFragment?.view?.findViewById(
                R.id.voc_button
            ))
        vocButton?.visibility = View.GONE
        super.onPause()
    }
}
