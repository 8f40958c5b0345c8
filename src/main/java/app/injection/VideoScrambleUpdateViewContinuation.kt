/*
 * Builds or rebinds the two word rows of a video scramble problem from a problem result: the word
 * box of choices and the sentence of slots. A result with audio is skipped through the view model
 * instead of being shown. A restart or retry of a practice-fill problem whose word box already has
 * children lets a helper decide, per row, whether to recreate views or rebind the existing ones.
 * Any other case clears both rows, waits for the view and builds both rows from scratch.
 */
package app.injection

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.support.AppHelpers
import unnamed.hasAudio
import unnamed.isPracticeFillTypeOrFalse
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment

/*
 * Fills the word box and the sentence when a problem starts; on a restart or retry the existing views are reused.
 */
suspend fun VideoScrambleMultipleTrialsFragment.videoScrambleUpdateViewContinuation(
    problemStatus: Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) {
    // Without a view model there is nothing to bind or skip, so the update ends here.
    if (problemViewModel == null) return
    val problemInfoAndStatus = problemStatus ?: return
    val problemInfo = AppHelpers.getProblemInfo(problemInfoAndStatus) ?: return

    // Audio problems are not laid out here; the view model moves past them and no views change.
    if (problemInfo.hasAudio()) {
        problemViewModel?.skipProblem()
        return
    }

    // The anchor is shown and given the layout listener before either branch runs, so it stays
    // attached even if a later early return fires.
    binding.problemPlayerAnchor.visibility = View.VISIBLE
    binding.problemPlayerAnchor
        .addOnLayoutChangeListener(anchorLayoutListener)

    // All three must hold: a restart or retry status, a practice-fill problem for the current
    // lesson type, and a word box that already has children; otherwise the full rebuild path runs.
    val isRestartOrRetry = (
            AppHelpers.isRestart(problemInfoAndStatus) ||
                    AppHelpers.isRetry(problemInfoAndStatus)
            )
            &&
            AppHelpers.getProblemInfo(problemInfoAndStatus).isPracticeFillTypeOrFalse(problemViewModel?.lessonType)
            &&
            binding.wordBox.childCount > 0


    if (isRestartOrRetry) {
        val problem = AppHelpers.getProblemInfo(problemInfoAndStatus) ?: return
        val hasAudio = problem.hasAudio()
        val wordList = problem.wordList() ?: return
        val answerList = problem.answerSentence()?.split(" ") ?: return

        // Slot state decides which sentence positions show the blank placeholder; an empty or
        // missing state stops before any view is touched.
        val problemState = problemViewModel?.wordSlots?.value ?: return
        if (problemState.isEmpty()) return

        val prevAnswerCount = wordList.size()
        val currentAnswerCount = answerList.size

        // The loop runs to the longer of the two lists, so 6 choice words and 4 answer words give
        // 6 passes, with indices 4 and 5 touching only the word box.
        val maxVisualElements = if (prevAnswerCount >= currentAnswerCount) {
            prevAnswerCount
        } else {
            currentAnswerCount
        }

        // When the helper returns true, new views are appended to the row; when it returns false,
        // the existing child at each index is rebound in place.
        val shouldCreateNewAnswer = ProblemViewHelper.clearChildren(
            fragment = this@videoScrambleUpdateViewContinuation,
            flowLayout = binding.wordBox, limit = prevAnswerCount
        )
        val shouldCreateNewSentence = ProblemViewHelper.clearChildren(
            fragment = this@videoScrambleUpdateViewContinuation,
            flowLayout = binding.sentence, limit = currentAnswerCount
        )

        for (i in 0..<maxVisualElements) {
            if (i in 0..<prevAnswerCount) {
                if (shouldCreateNewAnswer) {
                    val word = wordList[i].asString
                    val view = ProblemViewHelper.createWordViewDefault(
                        fragment = this@videoScrambleUpdateViewContinuation,
                        listener = this@videoScrambleUpdateViewContinuation,
                        parent = binding.sentence,
                        rawWord = word
                    )
                    binding.wordBox.addView(view)
                } else {
                    // A child that is missing or is not a TextView is left unbound.
                    val view = binding.wordBox.getChildAt(i) as? TextView
                    view?.run {
                        ProblemViewHelper.bindWordTextDefault(
                            fragment = this@videoScrambleUpdateViewContinuation,
                            textView = this,
                        )
                    }
                }
            }

            if (i in 0..<currentAnswerCount) {
                // Positions that the slot state marks blank show the helper's blank text instead
                // of the answer word.
                val word =
                    if (problemState.isBlank(i)) ProblemViewHelper.getBlankText()
                    else answerList[i]
                if (shouldCreateNewSentence) {
                    val view = ProblemViewHelper.createWordHolderViewDefault(
                        fragment = this@videoScrambleUpdateViewContinuation,
                        listener = this@videoScrambleUpdateViewContinuation,
                        parent = binding.sentence,
                        rawWord = word,
                        isAudio = hasAudio
                    )
                    binding.sentence.addView(view)
                } else {
                    val view = binding.sentence.getChildAt(i) as? Button
                    view?.run {
                        ProblemViewHelper.bindWordStateAlpha(
                            fragment = this@videoScrambleUpdateViewContinuation,
                            button = this,
                            rawWord = word,
                            isFilled = !problemState.isBlank(i),
                            isAudio = hasAudio
                        )
                    }
                }
            }
        }
        // The word box stays invisible but keeps its space when the problem has audio, and the
        // whole root is shown only for practice-fill or audio problems.
        binding.wordBoxScroll.visibility = if (hasAudio) View.INVISIBLE else View.VISIBLE
        binding.root.visibility =
            if (problem.isPracticeFillTypeOrFalse(problemViewModel?.lessonType) || hasAudio) View.VISIBLE
            else View.GONE
    } else {
        // Both rows are emptied before the view is awaited, so no old words remain while it
        // suspends.
        binding.wordBox.removeAllViews()
        binding.sentence.removeAllViews()
        awaitViewReady()

        val problem = AppHelpers.getProblemInfo(problemInfoAndStatus) ?: return
        val hasAudio = problem.hasAudio()
        // In this branch the choice words are named answerList and the split answer sentence is
        // named wordList; the choices fill the word box and the sentence words fill the slots.
        val answerList = problem.wordList() ?: return
        val wordList = problem.answerSentence()?.split(" ") ?: return

        val problemState = problemViewModel?.wordSlots?.value ?: return
        if (problemState.isEmpty()) return

        val answerCount = answerList.size()
        val wordCount = wordList.size
        val maxCount = if (answerCount >= wordCount) {
            answerCount
        } else {
            wordCount
        }

        for (i in 0..<maxCount) {
            if (i in 0..<answerCount) {
                val word = answerList[i].asString
                val view = ProblemViewHelper.createWordViewDefault(
                    fragment = this@videoScrambleUpdateViewContinuation,
                    listener = this@videoScrambleUpdateViewContinuation,
                    parent = binding.sentence,
                    rawWord = word
                )
                binding.wordBox.addView(view)
            }

            if (i in 0..<wordCount) {
                val word =
                    if (problemState.isBlank(i)) ProblemViewHelper.getBlankText()
                    else wordList[i]

                val view = ProblemViewHelper.createWordHolderViewDefault(
                    fragment = this@videoScrambleUpdateViewContinuation,
                    listener = this@videoScrambleUpdateViewContinuation,
                    parent = binding.sentence,
                    rawWord = word,
                    isAudio = hasAudio
                )
                binding.sentence.addView(view)
            }
        }
        // Only the full rebuild path sets the word box background to this color.
        binding.wordBoxScroll.setBackgroundColor(turtleTipAllowed)
    }
}
