/*
 * Builds the second intro screen of a lesson for the current pattern, showing its text, an
 * optional translation, tags, two dialog lines, a step label, and bookmark, help and speaker
 * controls. onCreate creates the TextToSpeech engine and loads a recolored Lottie JSON;
 * onCreateView wires views only when the lesson has a current pattern; onResume re-applies the
 * bookmark view and attaches speaker listeners. Bookmark state is kept in the `bookmarked` field
 * and the bookmark view's tag, and both observers write them through setBookmarkState. onInit
 * configures the engine, and onPause and onDestroy stop or release it.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_start

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import base.app.core.databinding.FragmentLessonIntroBBinding
import base.app.core.ui.lesson.intro.SpeakerClickListener
import base.app.core.ui.lesson.intro.showHelpDialog
import base.app.core.util.TextViewUtils
import base.app.core.viewmodel.BookmarkViewModel
import base.app.core.viewmodel.audio.AudioSource
import base.app.core.viewmodel.audio.AudioViewModel
import base.app.core.viewmodel.card.CardViewModel
import base.app.core.viewmodel.lesson.LessonStep
import base.app.core.viewmodel.lesson.LessonViewModel
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.PatternInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.db.toggleBookmark
import com.jalnelia.mangolingo.prefs.SettingPref
import java.io.InputStreamReader
import java.util.Locale

/**
 * Registered as its own TextToSpeech init listener, so onInit runs once the engine created in
 * onCreate is ready or has failed.
 */
class LessonIntroBFragment : Fragment(), TextToSpeech.OnInitListener {
    private val introViewModel: LessonViewModel by activityViewModels()
    private val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    private val questionViewModel: AudioViewModel by activityViewModels()
    private val audioViewModel: CardViewModel by activityViewModels()

    lateinit var binding: FragmentLessonIntroBBinding

    var patternInfo: PatternInfo? = null
    var bookmarked = false

    private var tts: TextToSpeech? = null
    /**
     * Parsed from the raw loading animation and recolored once in onCreate, so it can be reused
     * without reparsing.
     */
    lateinit var lottieJson: JsonObject

    companion object {
        /**
         * Start index handed to the next lesson step when the user moves on.
         */
        private const val initialIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tts = TextToSpeech(requireContext(), this)
        lottieJson = InputStreamReader(resources.openRawResource(R.raw.lottie_loading)).use {
            gson.fromJson(it, JsonObject::class.java)
        }
        val color = resources.getColor(R.color.color_tone_b12, null)
        color.let { TextViewUtils.setLottieColor(lottieJson, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLessonIntroBBinding.inflate(inflater)

        // If there is no current pattern, only the empty layout is returned and no listeners or
        // observers are attached.
        val currentPatternInfo = introViewModel.currentPatternInfo()
        if (currentPatternInfo != null) {
            patternInfo = currentPatternInfo

            // Observed with the view lifecycle so recreated views do not stack observers; the UI
            // write waits until the fragment is started.
            bookmarkViewModel.bookmarkStateOf(patternInfo!!).observe(viewLifecycleOwner) {
                bookmarked = it
                lifecycleScope.launchWhenStarted { setBookmarkState(it) }
            }

            TextViewUtils.setNullableText(binding.pattern, patternInfo?.displayString)

            // For the "en" subtitle language the translated line is hidden; any other code shows
            // the translation, or clears the text when it is null.
            if (SettingPref.getSubLangCode(requireContext()) == "en") {
                binding.patternTranslated.visibility = View.GONE
            } else {
                TextViewUtils.setNullableText(
                    binding.patternTranslated,
                    patternInfo?.translatedPattern?.displayString
                )
            }

            // Counts examples plus three fixed steps, so a pattern with 2 selected examples shows
            // "2/5", and one with none shows "2/3".
            binding.label.text = "2/" + (3 + (patternInfo?.selectedPatternExamples?.size ?: 0))

            patternInfo?.tags?.let {
                binding.situations.text = it.joinToString(", ")
            }
            binding.situations.movementMethod = ScrollingMovementMethod.getInstance()

            // The help dialog opens only while the toggle is checked, and its dismiss callback
            // unchecks it again. Without a pattern or display string the coroutine returns early,
            // so the question audio is not played either.
            binding.questionToggle.setOnClickListener {
                lifecycleScope.launchWhenResumed {
                    if (binding.questionToggle.isChecked) {
                        val questionInfo = patternInfo ?: return@launchWhenResumed
                        val question = questionInfo.displayString ?: return@launchWhenResumed

                        logEvent("click", "help_pattern")
                        showHelpDialog(requireActivity(), question) {
                            lifecycleScope.launchWhenResumed { setQuestionToggleState(false) }
                        }
                    }
                    questionViewModel.play(AudioSource.QUESTION)
                }
            }

            binding.nextButton.setOnClickListener {
                introViewModel.moveTo(LessonStep.INTRO_C, initialIndex)
            }

            binding.bookmark.setOnClickListener {
                // The view tag holds the current bookmark state set by setBookmarkState, and
                // toggleBookmark receives it as the state to flip from.
                if (it.tag is Boolean && patternInfo != null) {
                    toggleBookmark(bookmarkViewModel, patternInfo!!, it.tag as Boolean, binding.bookmark)
                }
                audioViewModel.setBookmarked(it.tag as Boolean?)
            }

            audioViewModel.bookmarkedState().observe(viewLifecycleOwner) {
                lifecycleScope.launchWhenStarted { setBookmarkState(it) }
            }

            lifecycleScope.launchWhenStarted {
                // Dialogs stored on the pattern take priority; getOrNull leaves a line empty when
                // fewer than two dialogs exist.
                val dialogs = patternInfo?.dialogs ?: introViewModel.loadDialogs()
                binding.dialog1.text = dialogs?.getOrNull(0)
                binding.dialog2.text = dialogs?.getOrNull(1)
            }
        }

        return binding.root
    }

    /**
     * Releases the engine only when the fragment itself is destroyed, because it was created in
     * onCreate rather than with the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        tts?.stop()
        tts?.shutdown()
        tts = null
    }

    override fun onPause() {
        super.onPause()
        // Stops any utterance in progress and restores the static speaker icon so the animation
        // does not stay visible after pausing.
        tts?.stop()
        resetSpeakerView()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the last known bookmark state, since the view may have been recreated after
        // the observer last fired.
        binding.bookmark.apply {
            isSelected = bookmarked
            tag = bookmarked
        }
        listOf(
            binding.dialog2,
            binding.speaker
        ).forEach {
            it.setOnClickListener(SpeakerClickListener(this))
        }
    }

    override fun onInit(status: Int) {
        // The rate of 0.8 slows speech slightly below normal. Completion and error callbacks both
        // reset the speaker view, deferred until the fragment is resumed.
        if (status != TextToSpeech.ERROR) {
            tts?.apply {
                setSpeechRate(0.8f)
                setLanguage(Locale.US)
                setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) {}

                    override fun onDone(utteranceId: String?) {
                        lifecycleScope.launchWhenResumed {
                            resetSpeakerView()
                        }
                    }

                    override fun onError(utteranceId: String?) {
                        lifecycleScope.launchWhenResumed {
                            resetSpeakerView()
                        }
                    }
                })
            }
        } else {
            // 초기화에 실패하면 null 처리
            tts?.stop()
            tts?.shutdown()
            tts = null
        }
    }


    /**
     * Keeps the field, selection and tag in step so that onResume and the click handler read the
     * same value.
     */
    private fun setBookmarkState(marked: Boolean) {
        bookmarked = marked
        binding.bookmark.apply {
            isSelected = marked
            tag = marked
        }
    }

    /**
     * Shows the static speaker and hides and clears the animation view; called on pause and when
     * an utterance ends or fails.
     */
    fun resetSpeakerView() {
        binding.speaker.visibility = View.VISIBLE
        binding.speakerAnimation.apply {
            visibility = View.INVISIBLE
            c()
            clearAnimation()
        }
    }

    private fun setQuestionToggleState(checked: Boolean) {
        binding.questionToggle.apply {
            // Writes only on a real change, so an already unchecked toggle is left untouched.
            if (isChecked != checked) isChecked = checked
        }
    }

}
