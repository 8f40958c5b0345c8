package com.jalnelia.mangolingo.fragments.lesson.lesson_start

import android.animation.ObjectAnimator
import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import app.shared.core.databinding.FragmentExamplePlayerBinding
import app.shared.core.ui.lesson.start.showHelpDialog
import app.shared.core.util.applyFontSizeScale
import app.shared.core.util.displayText
import app.shared.core.util.dpToPx
import app.shared.core.util.markwon
import app.shared.core.viewmodel.BookmarkViewModel
import app.shared.core.viewmodel.card.CardViewModel
import app.shared.core.viewmodel.lesson.AudioViewModel
import app.shared.core.viewmodel.lesson.LessonStep
import app.shared.core.viewmodel.lesson.LessonViewModel
import app.shared.core.viewmodel.lesson.NavigationViewModel
import app.shared.core.viewmodel.tooltip.AudioSource
import app.shared.core.viewmodel.tooltip.TooltipViewModel

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.PatternInfo
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.db.setBookmark
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.prefs.ToolTipPref

import kotlinx.coroutines.launch

class ExamplePlayerFragment : Fragment() {

    private var patternInfo: PatternInfo? = null
    internal lateinit var binding: FragmentExamplePlayerBinding
    private var viewBounds: Rect? = null

    private val tooltipViewModel: NavigationViewModel by activityViewModels()
    private val playerViewModel: LessonViewModel by activityViewModels()
    private val exampleViewModel: AudioViewModel by activityViewModels()
    private val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    private val patternTipViewModel: TooltipViewModel by activityViewModels()
    private val favoriteViewModel: CardViewModel by activityViewModels()

    private var bookmarked = false
    private var resetPending = false
    // LiveDataObserver2 clears the same flag under this name when "video_kind_example_reset" emits.
    internal var started by this::resetPending

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Clears the pending flag so the next onStart skips its reset; any emission on this key
        // counts, whatever its value.
        exampleViewModel.handle.getLiveData<Boolean>("video_kind_example_reset").observe(
            viewLifecycleOwner,
            Observer {
                resetPending = false
            }
        )
        binding = FragmentExamplePlayerBinding.inflate(inflater)
        // With no "video_index" argument nothing is bound and the bare layout is returned.
        val index = arguments?.get("video_index") as? Int
        if (index != null) {
            playerViewModel.currentPattern()?.let { info ->
                patternInfo = info
                // The last example (or an out-of-range index) leads on to practice
                if (patternInfo?.selectedPatternExamples.isNullOrEmpty() || index < 0 ||
                    info.selectedPatternExamples!!.size - 1 <= index
                ) {
                    binding.buttonGoPractice.visibility = View.VISIBLE
                    binding.buttonNext.visibility = View.GONE
                } else {
                    binding.buttonGoPractice.visibility = View.GONE
                    binding.buttonNext.visibility = View.VISIBLE
                }
                patternInfo?.selectedPatternExamples?.get(index)?.let { example ->
                    bookmarkViewModel.isBookmarked(patternInfo!!).observe(
                        viewLifecycleOwner,
                        Observer { isBookmarked ->
                            bookmarked = isBookmarked
                            lifecycleScope.l {
                                binding.bookmark.isSelected = isBookmarked
                                binding.bookmark.tag = isBookmarked
                            }
                        }
                    )
                    patternTipViewModel.shouldShowToolTip(AudioSource.DRILL).observe(
                        viewLifecycleOwner,
                        Observer { showTooltip ->
                            lifecycleScope.launchWhenResumed {
                                // A ViewStub can be inflated only once, so the tooltip is inflated
                                // only while it is not already shown.
                                if (showTooltip == true && !binding.tooltipDrill.isInflated) {
                                    binding.tooltipDrill.viewStub?.inflate()
                                }
                            }
                        }
                    )

                    binding.pattern.displayText(patternInfo?.displayString)
                    binding.caption.markwon(example.markdown)
                    binding.caption.applyFontSizeScale(18)
                    binding.captionTranslated.applyFontSizeScale(18)
                    // Three lesson pages come before the first example
                    binding.label.text =
                        "${index + 4}/${3 + (patternInfo?.selectedPatternExamples?.size
                            ?: 0)}"
                    binding.clip.text =
                        getString(R.string.example_player_label, index + 1)
                    // English subtitles need no translation, so both translated views are hidden.
                    if (SettingPref.getSubLangCode(requireContext()) == "en") {
                        binding.patternTranslated.visibility = View.GONE
                        binding.captionTranslated.visibility = View.GONE
                    } else {
                        binding.patternTranslated.displayText(patternInfo?.translatedPattern?.displayString)
                        // Translated examples are matched by example id. With no match the caption
                        // is given null.
                        val markdownExample = patternInfo?.translatedPatternExamples?.find {
                            it?.patternExampleId == example.patternExampleInfo?.id
                        }
                        binding.captionTranslated.markwon(markdownExample?.markdown)
                    }
                    binding.playerFrame.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // Layout passes before the frame has a width are ignored. After the
                            // first real pass the listener removes itself, so the bounds are
                            // captured once.
                            if (view == null || right == 0) return
                            view.removeOnLayoutChangeListener(this)
                            val coords = IntArray(2)
                            view.getLocationOnScreen(coords)
                            // Screen coordinates of the frame: origin from getLocationOnScreen,
                            // size from the layout edges, e.g. left 0, right 1080 at x 0 gives a
                            // width of 1080.
                            viewBounds = Rect(coords[0], coords[1], coords[0] + right - left, coords[1] + bottom - top)
                        }
                    })
                    // Any page change unchecks the help toggle, so it does not stay on for the
                    // next page.
                    playerViewModel.pageIndex.observe(
                        viewLifecycleOwner,
                        Observer {
                            lifecycleScope.launchWhenResumed {
                                binding.questionToggle.isChecked = false
                            }
                        }
                    )
                    binding.questionToggle.setOnClickListener {
                        lifecycleScope.launchWhenResumed {
                            if (binding.questionToggle.isChecked) {
                                patternInfo?.displayString?.let { displayString ->
                                    logEvent("click", "help_pattern")
                                    // Closing the dialog unchecks the toggle again.
                                    showHelpDialog(requireActivity(), displayString) {
                                        lifecycleScope.launchWhenResumed {
                                            binding.questionToggle.isChecked = false
                                        }
                                    }
                                }
                            }
                        }
                    }
                    binding.buttonGoPractice.setOnClickListener {
                        lifecycleScope.launchWhenResumed {
                            tooltipViewModel.goPractice()
                            // Leaving for practice marks all four tooltips done in one step.
                            listOf(
                                AudioSource.PATTERN,
                                AudioSource.QUESTION,
                                AudioSource.DRILL,
                                AudioSource.BOOKMARK
                            ).forEach {
                                ToolTipPref.setToolTipDone(patternTipViewModel.getApplication<Application>(), it)
                            }
                        }
                    }
                    binding.buttonNext.setOnClickListener {
                        playerViewModel.goNextStep(LessonStep.VIDEO, 1)
                    }
                    binding.drillThumb.setOnCheckedChangeListener { buttonView, isChecked ->
                        lifecycleScope.launchWhenResumed {
                            if (isChecked) {
                                logEvent("click", "drill_pattern")
                            }
                            exampleViewModel.setDrillMode(isChecked)
                            // Checked slides the thumb 10dp right; unchecked animates it back to
                            // its resting position.
                            val distanceTranslation = resources.dpToPx(if (isChecked) 10 else 0)
                            ObjectAnimator.ofFloat(
                                buttonView,
                                "translationX",
                                distanceTranslation
                            ).apply {
                                duration = 200
                                interpolator = AccelerateInterpolator(0.7f)
                            }.start()
                            // The drill tooltip is marked done only if it was actually shown.
                            if (binding.tooltipDrill.isInflated) {
                                patternTipViewModel.setToolTipDone(AudioSource.DRILL)
                            }
                        }
                    }
                    // Null states are ignored. Setting isChecked runs the checked-change listener
                    // only when the value changes, and that listener passes the value back to
                    // setDrillMode.
                    exampleViewModel.drillState.observe(
                        viewLifecycleOwner,
                        {
                            it?.let {
                                binding.drillThumb.isChecked = it
                                binding.drillMessage.visibility = if (!it) View.INVISIBLE else View.VISIBLE
                            }
                        }
                    )
                    // Returning true for every event consumes the gesture, which is what makes
                    // ACTION_UP arrive after ACTION_DOWN. The message is hidden while pressed and
                    // restored on release.
                    binding.drillMessage.setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                            when (event?.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    binding.drillMessage.alpha = 0f
                                    playerViewModel.drillTouch.value = true
                                }
                                MotionEvent.ACTION_UP -> {
                                    binding.drillMessage.alpha = 1f
                                    playerViewModel.drillTouch.value = false
                                }
                            }
                            return true
                        }
                    })

                    binding.bookmark.setOnClickListener {
                        // The tag holds the current bookmark state as a Boolean, written by the
                        // two observers below. Until one of them has run, no bookmark is written.
                        if (it.tag is Boolean) {
                            if (patternInfo != null) {
                                setBookmark(bookmarkViewModel, patternInfo!!, it.tag as Boolean, binding.bookmark)
                            }
                        }
                        if (binding.tooltipBookmark.isInflated) {
                            patternTipViewModel.setToolTipDone(AudioSource.BOOKMARK)
                        }
                        // Passes the state as it was before this click, or null if the tag is not
                        // yet set.
                        favoriteViewModel.setFavorite(it.tag as Boolean?)
                    }
                    // Both this observer and the isBookmarked observer write the same selected
                    // state and tag, so whichever emits last wins.
                    favoriteViewModel.favorites.observe(
                        viewLifecycleOwner,
                        Observer { isLiked ->
                            lifecycleScope.l {
                                isLiked?.let {
                                    binding.bookmark.isSelected = it
                                    binding.bookmark.tag = it
                                }
                            }
                        }
                    )
                    // Read after markwon has rendered the caption, so the name is the displayed
                    // text, not the raw markdown.
                    val title = binding.caption.text.toString()
                    exampleViewModel.setItemName(title)
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the last state seen by the isBookmarked observer when the fragment comes back
        // to the front.
        binding.bookmark.isSelected = bookmarked
        binding.bookmark.tag = bookmarked
    }

    /**
     * The first start only arms the flag. A later start calls reset unless the
     * "video_kind_example_reset" observer cleared the flag in between.
     */
    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            if (resetPending) {
                exampleViewModel.reset(null)
            }
            resetPending = true
        }
    }
}
