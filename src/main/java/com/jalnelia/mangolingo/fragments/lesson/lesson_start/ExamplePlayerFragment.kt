/*
 * Shows one pattern example as a page inside a pager: it renders the pattern, the example caption,
 * their translations unless the language code is "en", and a page counter, and wires the help,
 * drill-loop, bookmark, next and practice controls. Most state lives in activity-scoped view
 * models shared with the pager, so the page reads its pattern from recognitionController and
 * writes loop, pause and sentence values that other screens observe. onCreate must run before
 * onCreateView so that recognitionController is set when patternInfo and langCode are read.
 * Without an Int index argument or pattern info, the view is inflated but left unbound.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_start

import android.animation.ObjectAnimator
import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import app.lesson.patternintro.showDialog
import app.lesson.patternintro.showQuaroRio
import com.jalnelia.mangolingo.databinding.FragmentExamplePlayerBinding
import app.shared.core.ui.lesson.start.showHelpDialog
import app.shared.core.util.applyFontSizeScale
import app.util.setMarkupText as displayText
import app.util.dpToPx
import app.util.setMarkupText as markwon
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import app.shared.core.viewmodel.card.CardViewModel
import app.lesson.speaking.PatternIntroViewModel
import app.popup.getActivityViewModel
import app.lesson3.LessonViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import tooltip.ToolTipType as AudioSource
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import analytics2.Analytics.logEventWithSuffix as logEvent
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.db.setBookmark
import com.jalnelia.mangolingo.data.entity.lesson.SelectedPatternExampleInfo
import com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.intro.PatternIntroProblemViewModel

import kotlinx.coroutines.launch

class ExamplePlayerFragment : Fragment() {

    /**
     * Copy of the pager's pattern, taken in onCreateView; the bookmark and help handlers read it
     * later.
     */
    private var patternInfo: PatternInfo? = null
    /**
     * Assigned in onCreateView; onResume and every listener use it, so touching it before
     * inflation throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentExamplePlayerBinding
    /**
     * Screen-space bounds of the player frame, filled in on the frame's first layout with a
     * nonzero right edge.
     */
    var anchorRect: Rect? = null

    /**
     * Used for resumeLesson when the practice button is pressed.
     */
    private val tooltipViewModel: LessonViewModel by activityViewModels()
    val playerViewModel: LessonPlayerViewModel by activityViewModels()
    /**
     * Same type and scope as playerViewModel, so both names resolve to one activity-level
     * instance.
     */
    private val exampleViewModel: LessonPlayerViewModel by activityViewModels()
    private val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    /**
     * Controls tooltip visibility per AudioSource; the handlers below dismiss entries once the
     * user interacts.
     */
    private val patternTipViewModel: ToolTipViewModel by activityViewModels()
    /**
     * Its favorites stream also drives the bookmark icon, alongside the repository observer.
     */
    private val favoriteViewModel: CardViewModel by activityViewModels()

    /**
     * Last value from the bookmark repository, reapplied to the icon in onResume.
     */
    private var bookmarked = false
    @JvmField var started = false
    // The pending-reset flag; LiveDataObserver2 clears it as started when "video_kind_example_reset" emits.
    private var resetPending by this::started

    /** The pager's view model (activity-scoped): the pattern, the page index, the next page. */
    var recognitionController: PatternIntroViewModel? = null
    val noticeViewModel: QuaroRioViewModel by activityViewModels()
    /** The speaking state; the retry click (FragmentClickHandler case 1) cancels its speaking. */
    val introViewModel: PatternIntroProblemViewModel by activityViewModels()
    /** The example this page shows, set when the page is bound. */
    lateinit var example: SelectedPatternExampleInfo
    /** The microphone-permission dialog (showDialog), created on the first call. */
    var permissionDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved here, not lazily, because onCreateView reads its patternInfo and langCode right
        // away.
        recognitionController = getActivityViewModel()
    }

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Every emission, whatever its value, clears the flag, so the next onStart keeps the
        // current example.
        exampleViewModel.handle.getLiveData<Boolean>("video_kind_example_reset").observe(
            viewLifecycleOwner,
            Observer {
                resetPending = false
            }
        )
        // Inflated without a parent; the pager attaches the returned root.
        binding = FragmentExamplePlayerBinding.inflate(inflater)
        // The safe cast turns a missing or non-Int argument into null, which skips all binding
        // below.
        val index = arguments?.get("key_video_index") as? Int
        if (index != null) {
            recognitionController?.patternInfo?.let { info ->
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
                    this@ExamplePlayerFragment.example = example
                    // The lookup is keyed by the pattern id, so every example page of one pattern
                    // shares one bookmark state; tag mirrors isSelected because the click handler
                    // reads tag.
                    bookmarkViewModel.repository.isBookmarked(patternInfo!!.id, BookmarkType.Pattern).observe(
                        viewLifecycleOwner,
                        Observer { isBookmarked ->
                            bookmarked = isBookmarked
                            // Deferred until the page is started, so a value that arrives early is
                            // applied once the view is visible.
                            lifecycleScope.launchWhenStarted {
                                binding.bookmark.isSelected = isBookmarked
                                binding.bookmark.tag = isBookmarked
                            }
                        }
                    )
                    // The drill tooltip is asked for; it shows until it is marked done.
                    patternTipViewModel.updateVisibility(AudioSource.DRILL, true)
                    patternTipViewModel.observeVisibility(AudioSource.DRILL).observe(
                        viewLifecycleOwner,
                        Observer { showTooltip ->
                            lifecycleScope.launchWhenResumed {
                                // The isInflated check keeps a repeat emission from inflating the
                                // stub twice, since a stub can be inflated only once.
                                if (showTooltip == true && !binding.tooltipDrill.isInflated) {
                                    binding.tooltipDrill.viewStub?.inflate()
                                }
                            }
                        }
                    )

                    // displayText and markwon are both import aliases of setMarkupText.
                    binding.pattern.displayText(patternInfo?.displayString)
                    binding.caption.markwon(example.markdown)
                    binding.caption.applyFontSizeScale(18)
                    binding.captionTranslated.applyFontSizeScale(18)
                    // Three lesson pages come before the first example
                    binding.label.text =
                        "${index + 4}/${3 + (patternInfo?.selectedPatternExamples?.size
                            ?: 0)}"
                    // The clip label counts examples from 1.
                    binding.clip.text =
                        getString(R.string.example_player_label, index + 1)
                    if (recognitionController?.langCode == "en") {
                        binding.patternTranslated.visibility = View.GONE
                        binding.captionTranslated.visibility = View.GONE
                    } else {
                        binding.patternTranslated.displayText(patternInfo?.translatedPattern?.displayString)
                        // The translation is used only when it belongs to this example's id;
                        // otherwise null is passed to markwon.
                        val markdownExample = example.patternExampleInfo?.translatedPatternExample?.takeIf {
                            it?.patternExampleId == example.patternExampleInfo?.id
                        }
                        binding.captionTranslated.markwon(markdownExample?.text)
                    }
                    // Layout passes with a zero right edge are ignored; after the first real one
                    // the listener removes itself, so the rect is computed and the selectedIndex
                    // observer is registered a single time.
                    binding.playerFrame.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            if (view == null || right == 0) return
                            view.removeOnLayoutChangeListener(this)
                            val coords = IntArray(2)
                            view.getLocationOnScreen(coords)
                            // For a frame at screen (0, 200) laid out 1080 by 608, the rect is (0,
                            // 200, 1080, 808).
                            anchorRect = Rect(coords[0], coords[1], coords[0] + right - left, coords[1] + bottom - top)
                            // The clip is shown over the frame once the pager settles on this page.
                            recognitionController?.selectedIndex?.observe(viewLifecycleOwner) { onIndexChanged(it) }
                        }
                    })
                    // Any change of the pager's current index unchecks the help toggle, so it
                    // never stays checked on a page the user left.
                    recognitionController?.currentIndex?.observe(
                        viewLifecycleOwner,
                        Observer {
                            lifecycleScope.launchWhenResumed {
                                binding.questionToggle.isChecked = false
                            }
                        }
                    )
                    // The toggle has already flipped when the click arrives; only the checked
                    // state opens the dialog, and the dialog's callback unchecks it again.
                    binding.questionToggle.setOnClickListener {
                        lifecycleScope.launchWhenResumed {
                            if (binding.questionToggle.isChecked) {
                                patternInfo?.displayString?.let { displayString ->
                                    logEvent("click", "help_pattern")
                                    showHelpDialog(requireActivity(), displayString) {
                                        lifecycleScope.launchWhenResumed {
                                            binding.questionToggle.isChecked = false
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The lesson is resumed first, then the four lesson tooltips are dismissed so
                    // they do not reappear in practice.
                    binding.buttonGoPractice.setOnClickListener {
                        lifecycleScope.launchWhenResumed {
                            tooltipViewModel.resumeLesson()
                            listOf(
                                AudioSource.PATTERN,
                                AudioSource.WORD_CLASS,
                                AudioSource.DRILL,
                                AudioSource.BOOKMARK
                            ).forEach {
                                patternTipViewModel.dismiss(it)
                            }
                        }
                    }
                    binding.buttonNext.setOnClickListener {
                        // Moving on is left to the pager's view model; this page does not change
                        // its own buttons here.
                        recognitionController?.goNext()
                    }
                    // The switch state becomes the shared loop flag; the thumb slides 10 dp right
                    // when on and back to 0 when off over 200 ms.
                    binding.drillThumb.setOnCheckedChangeListener { buttonView, isChecked ->
                        lifecycleScope.launchWhenResumed {
                            if (isChecked) {
                                logEvent("click", "drill_pattern")
                            }
                            exampleViewModel.loopEnabled.value = isChecked
                            val distanceTranslation = resources.dpToPx(if (isChecked) 10 else 0).toFloat()
                            ObjectAnimator.ofFloat(
                                buttonView,
                                "translationX",
                                distanceTranslation
                            ).apply {
                                duration = 200
                                interpolator = AccelerateInterpolator(0.7f)
                            }.start()
                            // The drill tooltip is dismissed only if it was ever inflated on this
                            // page.
                            if (binding.tooltipDrill.isInflated) {
                                patternTipViewModel.dismiss(AudioSource.DRILL)
                            }
                        }
                    }
                    // Keeps the switch and hint in step with a loop flag changed elsewhere; a null
                    // value leaves them untouched.
                    exampleViewModel.loopEnabled.observe(
                        viewLifecycleOwner,
                        {
                            it?.let {
                                binding.drillThumb.isChecked = it
                                binding.drillMessage.visibility = if (!it) View.INVISIBLE else View.VISIBLE
                            }
                        }
                    )
                    // Pressing the drill hint hides it and asks the player to pause; release or
                    // cancel restores both, and returning true keeps the gesture so the release is
                    // delivered here.
                    binding.drillMessage.setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                            when (event?.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    binding.drillMessage.alpha = 0f
                                    playerViewModel.pauseRequest.value = true
                                }
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                    binding.drillMessage.alpha = 1f
                                    playerViewModel.pauseRequest.value = false
                                }
                            }
                            return true
                        }
                    })

                    binding.bookmark.setOnClickListener {
                        // The tag holds the current state set by the observers, and setBookmark
                        // receives it; before any observer has run the tag is not a Boolean and
                        // the repository is not touched.
                        if (it.tag is Boolean) {
                            if (patternInfo != null) {
                                setBookmark(bookmarkViewModel, patternInfo!!, it.tag as Boolean, binding.bookmark)
                            }
                        }
                        if (binding.tooltipBookmark.isInflated) {
                            patternTipViewModel.dismiss(AudioSource.BOOKMARK)
                        }
                        // The favorite is set from the tag as read after setBookmark, which may be
                        // null if no state was loaded.
                        favoriteViewModel.setFavorite(it.tag as Boolean?)
                    }
                    // A second source for the icon: whichever of this and the repository observer
                    // emits last decides what is shown.
                    favoriteViewModel.favorites.observe(
                        viewLifecycleOwner,
                        Observer { isLiked ->
                            lifecycleScope.launchWhenStarted {
                                isLiked?.let {
                                    binding.bookmark.isSelected = it
                                    binding.bookmark.tag = it
                                }
                            }
                        }
                    )
                    // Read after markwon has rendered the caption, so the shared sentence is the
                    // displayed text rather than the raw markdown.
                    val title = binding.caption.text.toString()
                    exampleViewModel.sentence = title
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the repository value on every resume, overriding a favorites value that
        // arrived while paused.
        binding.bookmark.isSelected = bookmarked
        binding.bookmark.tag = bookmarked
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // On the first start the flag is false, so nothing is cleared; on a later start the
            // example is cleared unless the reset signal fired in between.
            if (resetPending) {
                exampleViewModel.setExample(null)
            }
            // Set after the check, so only starts after this one can trigger a clear.
            resetPending = true
        }
    }

    /**
     * The pager settled on a video page (selectedIndex): the page at that position shows its clip
     * over its player frame (showQuaroRio).
     */
    fun onIndexChanged(index: Int?) {
        // Bundle.getInt returns 0 when "position" is absent, so such a page reacts to index 0.
        if (index != null && index == arguments?.getInt("position")) {
            lifecycleScope.launchWhenStarted { showQuaroRio() }
        }
    }

    /**
     * The mic click (ClickRouter case 6). This version of the page has no recognizer view of its
     * own: until RECORD_AUDIO is granted it shows the microphone-permission dialog.
     */
    fun startRecognition() {
        // When the permission is already granted, this method does nothing further.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            showDialog()
        }
    }

    /** After a speaking retry the mic is offered again: the permission dialog closes. */
    fun resetMicButtons() {
        // A no-op when the dialog was never created.
        permissionDialog?.dismiss()
    }

    companion object
}
