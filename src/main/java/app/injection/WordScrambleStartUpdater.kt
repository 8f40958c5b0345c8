/*
 * Builds or refreshes the word box and the sentence row of the word scramble screen when a problem
 * starts. A restart or retry of a practice fill problem whose word box already has children takes
 * the first path: it reuses existing views when clearChildren reports no rebuild, and only resets
 * their state. Every other case clears both containers, waits until isRetrying is true, builds
 * every view anew, and then sets up the translation area. Both paths take words from the problem's
 * word list and slots from the answer sentence, and show the blank text wherever hiddenFlags.d is
 * true for a slot.
 */
package app.injection

import app.injection.ProblemWordViews.WordViewDefaults.getBlankText
import app.problem2.j
import app.problem2.d
import app.support.AppHelpers.getProblemInfo
import app.support.AppHelpers.isRetry
import app.support.AppHelpers.isRestart
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment
import kotlinx.coroutines.delay
import unnamed.hasAudio
import unnamed.isLanguageSupported
import unnamed.isPracticeFillType
import kotlin.math.max

internal suspend fun updateViewWhenProblemStarted(
    problemManageState: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    wordScrambleSingleTrialsFragment: WordScrambleSingleTrialsFragment,
) {
    // All four conditions must hold for the reuse path. A null state falls to the second branch,
    // which then only empties both containers.
    if (problemManageState != null
        && (isRestart(problemManageState) || isRetry(problemManageState))
        && isPracticeFillType(getProblemInfo(problemManageState), wordScrambleSingleTrialsFragment.problemViewModel?.lessonType)
        && wordScrambleSingleTrialsFragment.binding.wordBox.children.count() > 0
    ) {
        wordScrambleSingleTrialsFragment.run {
            val problemInfo = getProblemInfo(problemManageState) ?: return@run
            // hasAudio decides two things: whether the word box scroll is made INVISIBLE, which
            // keeps its space, and whether sentence views keep their padding.
            val isKeepWordBoxLayout = problemInfo.hasAudio()

            val wordList = problemInfo.wordList() ?: return@run
            val answerSentence = problemInfo.answerSentence() ?: return@run
            // Splitting on a single space makes every space a slot boundary, so two spaces in a
            // row give an empty slot.
            val splitWordList = answerSentence.split(" ")

            // hidden flag 가 기록되어있는 라이브 데이터로부터 데이터 불러오기
            val hiddenFlags = problemViewModel?.hiddenFlagsLive?.value ?: return@run
            // When hiddenFlags.j() is true, the existing views are left untouched.
            if (hiddenFlags.j()) return@run

            // Looping to the longer list lets one pass fill both containers. For example, 5 words
            // and 4 slots give 5 rounds, and the last round touches only the word box.
            val itemCount = max(wordList.size(), splitWordList.size)
            // A true result from clearChildren means the container is refilled with new views. A
            // false result means each existing child at index i is reset in place.
            val clearWordBox = clearChildren(binding.wordBox, wordList.size())
            val clearWordLayout = clearChildren(binding.sentence, splitWordList.size)
            for (i in 0 until itemCount) {
                if (i in 0 until wordList.size()) {
                    // WordBox 채우기
                    if (clearWordBox) {
                        val jsonWord = wordList[i]
                        // 1. WordView 생성 (재사용 가능한 메서드 사용)
                        val wordTextView = createWordView(
                            this,
                            parent = binding.sentence,
                            word = jsonWord.asString
                        )

                        // 3. 컨테이너에 추가
                        binding.wordBox.addView(wordTextView)
                    } else {
                        val word = binding.wordBox.getChildAt(i) as TextView
                        resetWordView(word)
                    }
                }

                if (i in 0 until splitWordList.size) {
                    // WordLayout 만들기
                    val splitWord = if (hiddenFlags.d(i)) {
                        getBlankText()
                    } else {
                        splitWordList[i]
                    }

                    if (clearWordLayout) {
                        val wordTextView = createSentenceWordView(
                            word = splitWord,
                            keepPadding = isKeepWordBoxLayout,
                        )
                        wordTextView.clearAnimation()
                        binding.sentence.addView(wordTextView)
                    } else {
                        // A sentence child that is missing or is not a TextView is skipped through
                        // the safe cast.
                        val word = binding.sentence.getChildAt(i) as? TextView
                            ?: continue
                        // The reused view gets the slot text or the blank text, together with the
                        // same hidden flag, so its alpha matches the hidden state.
                        bindWordStateAlpha(
                            word,
                            splitWord,
                            hiddenFlags.d(i),
                            false
                        )
                        // This stops any running animation on the reused view, matching the fresh
                        // views, which have theirs cleared before being added.
                        word.clearAnimation()
                    }
                }
            }

            binding.wordBoxScroll.visibility = if (isKeepWordBoxLayout) View.INVISIBLE else View.VISIBLE
            // The whole screen stays visible for practice fill problems or when hasAudio is true.
            // Otherwise it is GONE.
            binding.root.visibility =
                if (isPracticeFillType(problemInfo, problemViewModel?.lessonType) || isKeepWordBoxLayout) View.VISIBLE else View.GONE
        }
    } else {
        wordScrambleSingleTrialsFragment.run {
            binding.wordBox.removeAllViews()
            binding.sentence.removeAllViews()
            problemManageState?.let { result ->
                // 문제 정보 가져오기
                getProblemInfo(result)?.let { problemInfo ->
                    val problemInformationKeepingTranslationText = problemInfo.hasAudio()

                    // 단어 리스트와 정답 문장 가져오기
                    val wordList = problemInfo.wordList() ?: return
                    val answerSentence = problemInfo.answerSentence() ?: return
                    val splitWordList = answerSentence.split(" ")

                    // hidden flag 가 기록되어있는 라이브 데이터로부터 데이터 불러오기
                    val hiddenFlags = problemViewModel?.hiddenFlagsLive?.value ?: return

                    if (hiddenFlags.j()) return

                    // isRetrying 이 될 때까지 100ms 간격으로 대기
                    while (!isRetrying) {
                        delay(100L)
                    }

                    // Same single pass as the reuse path, but every view is new because both
                    // containers were emptied above.
                    val itemCount = max(wordList.size(), splitWordList.size)
                    for (i in 0 until itemCount) {
                        if (i in 0 until wordList.size()) {
                            val jsonWord = wordList[i]
                            // 1. WordView 생성 (재사용 가능한 메서드 사용)
                            val wordTextView = createWordView(
                                this,
                                parent = binding.sentence,
                                word = jsonWord.asString
                            )

                            // 3. 컨테이너에 추가
                            binding.wordBox.addView(wordTextView)
                        }

                        if (i in 0 until splitWordList.size) {
                            // WordLayout 만들기
                            val splitWord = if (hiddenFlags.d(i)) {
                                getBlankText()
                            } else {
                                splitWordList[i]
                            }

                            val wordTextView = createSentenceWordView(
                                word = splitWord,
                                keepPadding = problemInformationKeepingTranslationText,
                            )
                            binding.sentence.addView(wordTextView)
                        }
                    }

                    binding.wordBoxScroll.visibility = if (problemInformationKeepingTranslationText) View.INVISIBLE else View.VISIBLE
                    binding.root.visibility =
                        if (isPracticeFillType(problemInfo, problemViewModel?.lessonType) || problemInformationKeepingTranslationText) View.VISIBLE else View.GONE

                    // 모국어 레이아웃 업데이트
                    val isLanguageUnsupported = !isLanguageSupported(problemInfo)
                            || problemViewModel?.language == ""
                    binding.translationContainer.visibility = if (isLanguageUnsupported) View.GONE else View.VISIBLE
                    binding.translationBlank.visibility =
                        if (isLanguageUnsupported) View.VISIBLE else View.GONE
                    // Only the unsupported case changes the background color. The supported case
                    // keeps whatever color the layout already has.
                    if (isLanguageUnsupported) {
                        binding.translationBackground.setBackgroundColor(
                            resources.getColor(
                                R.color.white_alpha_1a,
                                null
                            )
                        )
                    }
                    // Set in both cases, even when the translation container is hidden. The value
                    // is null when any link in the chain is missing.
                    binding.exampleText.text = problemInfo.patternExampleInfo?.translatedPatternExample?.text
                }
            }
        }
    }
}
