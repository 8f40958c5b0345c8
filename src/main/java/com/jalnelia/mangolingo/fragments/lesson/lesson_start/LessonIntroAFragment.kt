/*
 * Builds the first lesson intro card for the pattern currently held by the lesson view model,
 * filling pattern text, translations, usage tip and examples, then wiring the help toggle, the
 * next button and the bookmark button. Four activity-scoped view models supply the pattern,
 * bookmark, card and audio state shared with other lesson screens. LiveData observers record state
 * and start UI coroutines through lifecycleScope, which wait until the fragment is started or
 * resumed. onStart copies the last observed bookmark flag into the bookmark view's selected state
 * and tag, and the bookmark click listener later reads that tag.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.data.PatternInfo
import com.jalnelia.mangolingo.databinding.FragmentLessonIntroABinding
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.db.updateBookmark
import com.jalnelia.mangolingo.extensions.setLineLimit
import com.jalnelia.mangolingo.extensions.setMarkdown
import com.jalnelia.mangolingo.extensions.setTextOrGone
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.ui.lesson.intro.BookmarkCoroutine
import com.jalnelia.mangolingo.ui.lesson.intro.ShowCardCoroutine
import com.jalnelia.mangolingo.ui.lesson.intro.ShowHelpCoroutine
import com.jalnelia.mangolingo.ui.lesson.intro.ToggleCoroutine
import com.jalnelia.mangolingo.ui.lesson.intro.showHelpDialog
import com.jalnelia.mangolingo.viewmodel.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodel.audio.AudioSource
import com.jalnelia.mangolingo.viewmodel.audio.AudioViewModel
import com.jalnelia.mangolingo.viewmodel.card.CardViewModel
import com.jalnelia.mangolingo.viewmodel.lesson.LessonStep
import com.jalnelia.mangolingo.viewmodel.lesson.LessonViewModel

class LessonIntroAFragment : Fragment() {
    /**
     * Last value from the isBookmarked observer, applied to the bookmark view in onStart.
     */
    private var bookmarked = false
    private var patternInfo: PatternInfo? = null
    /**
     * Assigned first thing in onCreateView; onStart and the click handlers read it afterwards.
     */
    lateinit var binding: FragmentLessonIntroABinding
    private val introViewModel: LessonViewModel by activityViewModels()
    private val patternViewModel: BookmarkViewModel by activityViewModels()
    private val cardViewModel: CardViewModel by activityViewModels()
    private val audioViewModel: AudioViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLessonIntroABinding.inflate(inflater)
        val introViewModel = introViewModel
        //이 인트로 페이지는, 패턴이 지정되지 않았다면 자신의 역할을 할 수 없음
        patternInfo = introViewModel.currentPattern() ?: return binding.root

        // Reached only when a current pattern exists, so the non-null assertion holds; on the
        // early return above, no text, listeners or observers are set.
        patternViewModel.isBookmarked(patternInfo!!).observe(viewLifecycleOwner) { aBoolean ->
            bookmarked = aBoolean
            // Each emission schedules ToggleCoroutine, which runs only once the fragment is
            // resumed.
            lifecycleScope.launchWhenResumed { ToggleCoroutine(this@LessonIntroAFragment, aBoolean) }
        }

        // 패턴 나타내기
        binding.pattern.setTextOrGone(patternInfo?.displayString)

        //번역된 패턴과 번역된 예제 설정하기
        if (SettingPref.getSubLangCode(requireContext()) == "en") {
            // With an "en" sub-language code, both translated views are hidden instead of filled.
            binding.patternTranslated.visibility = View.GONE
            binding.exampleTranslated.visibility = View.GONE
        } else {
            val displayString = patternInfo?.translatedPattern?.displayString
            binding.patternTranslated.setTextOrGone(displayString)

            val guideExampleMarkdown = patternInfo?.translatedPattern?.guideExampleMarkdown
            binding.exampleTranslated.setMarkdown(guideExampleMarkdown)
            binding.exampleTranslated.setLineLimit()
        }

        //사용설명 설정하기
        binding.usageTip.setMarkdown(patternInfo?.usage)

        //예제 설정하기
        binding.example.setMarkdown(patternInfo?.markdown)
        binding.example.setLineLimit()

        // 카드 전체 개수를 합산합니다.
        val totalCards = 3 + (patternInfo?.selectedPatternExamples?.size ?: 0)
        // This page is card 1; for example, two selected examples give a total of 5 and the label
        // "1/5".
        binding.label.setText("1/$totalCards")

        // 이벤트 처리하기
        binding.questionToggle.setOnClickListener {
            lifecycleScope.launchWhenStarted {
                // The check runs inside the coroutine, so only a click that leaves the toggle
                // checked opens help; unchecking does nothing.
                if (!binding.questionToggle.isChecked) return@launchWhenStarted
                val displayString = patternInfo?.displayString ?: return@launchWhenStarted
                logEvent("click", "help_pattern")

                // When the dialog invokes its callback, ShowHelpCoroutine is started once the
                // fragment is started.
                showHelpDialog(requireActivity(), displayString) {
                    lifecycleScope.launchWhenStarted { ShowHelpCoroutine(this@LessonIntroAFragment) }
                }
            }
        }

        binding.nextButton.setOnClickListener {
            // Hands control to the INTRO_B step with 0 as the second argument.
            introViewModel.moveToStep(LessonStep.INTRO_B, 0)
        }

        // The tag holds the bookmark flag set in onStart; updateBookmark runs only when that tag
        // is a Boolean and a pattern is known.
        binding.bookmark.setOnClickListener { view: View ->
            if (view.tag is Boolean) {
                patternInfo?.let {
                    updateBookmark(
                        this,
                        patternViewModel,
                        it,
                        view.tag as Boolean,
                        binding.bookmark
                    )
                }
            }
            // The card state receives the same tag value, or null when no tag is set.
            cardViewModel.setCardState(view.tag as Boolean?)
        }

        cardViewModel.cardState().observe(viewLifecycleOwner) { aBoolean: Boolean ->
            lifecycleScope.launchWhenResumed { ShowCardCoroutine(this@LessonIntroAFragment, aBoolean) }
        }
        // Playing state for the PATTERN audio source drives BookmarkCoroutine once the fragment is
        // started.
        audioViewModel.playingState(AudioSource.PATTERN).observe(viewLifecycleOwner) { aBoolean ->
            lifecycleScope.launchWhenStarted { BookmarkCoroutine(this@LessonIntroAFragment, aBoolean) }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Restores the bookmark view from the cached flag, keeping its selected state and its tag
        // in step.
        binding.bookmark.isSelected = bookmarked
        binding.bookmark.tag = bookmarked
    }
}
