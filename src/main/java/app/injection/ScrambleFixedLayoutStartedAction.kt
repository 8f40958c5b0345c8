/*
 * Lays out a fixed-layout word scramble: a box of word views, and a sentence row that shows the
 * answer with blank text at the scrambled positions. On a restart or retry of a practice-fill
 * problem whose word box already has views, the existing views are either rebuilt or rebound in
 * place, and the method returns early. Otherwise both containers are emptied and refilled from
 * scratch once the fragment reports it is retrying. Both paths end by setting the word box and
 * root visibility from the checkable and practice-fill checks.
 */
package app.injection

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment
import kotlinx.coroutines.delay
import app.support.AppHelpers
import unnamed.isCheckableType
import unnamed.isPracticeFillTypeOrFalse as isPracticeFillType
import app.injection.ProblemViewHelper

/**
 * Holds the problem result and the fragment whose bindings it fills. invokeSuspend must run in a
 * coroutine because the rebuild path can suspend.
 */
class ScrambleFixedLayoutStartedAction(
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    private val fragment: ScrambleFixedLayoutFragment,
) {

    suspend fun invokeSuspend() {
        problemResult?.let {
            if (AppHelpers.isRestart(it) || AppHelpers.isRetry(it)) {
                if (AppHelpers.getProblemInfo(it).isPracticeFillType(
                        fragment.problemViewModel?.lessonType
                    )
                ) {
                    // Word views already exist: reuse them instead of rebuilding
                    if (fragment.binding.wordBox.children.count() > 0) {
                        AppHelpers.getProblemInfo(it)?.let { problemInfo ->
                            val checkable = problemInfo.isCheckableType()
                            problemInfo.wordList()?.let { words ->
                                problemInfo.answerSentence()?.split(" ")?.let { answerWords ->
                                    fragment.problemViewModel?.remainingCountLiveData?.value?.let { scramble ->
                                        if (scramble.isEmpty()) {
                                            // Because let is inline, this return leaves
                                            // invokeSuspend itself. An empty scramble map
                                            // therefore changes no views on this path and also
                                            // skips the full rebuild.
                                            return
                                        }
                                        val wordBoxChildCount = words.size()
                                        val sentenceChildCount = answerWords.size
                                        val maxIndex =
                                            if (wordBoxChildCount >= sentenceChildCount) wordBoxChildCount else sentenceChildCount
                                        // clearChildren's result decides, for each container,
                                        // whether views are recreated and appended or the existing
                                        // children at each index are rebound.
                                        val wordBoxCleared =
                                            ProblemViewHelper.clearChildren(
                                                fragment,
                                                fragment.binding.wordBox,
                                                wordBoxChildCount
                                            )
                                        val sentenceCleared =
                                            ProblemViewHelper.clearChildren(
                                                fragment,
                                                fragment.binding.sentence,
                                                sentenceChildCount
                                            )

                                        for (i in 0 until maxIndex) {
                                            if (i in 0 until wordBoxChildCount) {
                                                if (wordBoxCleared) {
                                                    ProblemViewHelper.createWordView(
                                                        fragment,
                                                        fragment,
                                                        fragment.binding.sentence,
                                                        words[i].asString
                                                    ).also {
                                                        fragment.binding.wordBox.addView(it)
                                                    }
                                                } else {
                                                    (fragment.binding.wordBox.getChildAt(i) as TextView).let {
                                                        // This branch casts without a safe call, so it needs
                                                        // word box child i to exist and be a TextView.
                                                        ProblemViewHelper.bindWordText(fragment, it)
                                                    }
                                                }
                                            }
                                            if (i in 0 until sentenceChildCount) {
                                                // A sentence position is blank when the scramble map
                                                // has it as a key. With keys 1 and 3, the sentence
                                                // above reads "I", blank, "green", blank.
                                                val isBlank = scramble.containsKey(i)
                                                val word = if (isBlank) {
                                                    ProblemViewHelper.getBlankText()
                                                } else {
                                                    answerWords[i]
                                                }
                                                if (sentenceCleared) {
                                                    fragment.createWordHolder(word, checkable).apply {
                                                        clearAnimation()
                                                        fragment.binding.sentence.addView(this)
                                                    }
                                                } else {
                                                    (fragment.binding.sentence.getChildAt(i) as? TextView)
                                                        ?.let {
                                                            // Existing sentence views are re-rendered with the
                                                            // current word and blank state, then their animation
                                                            // is cleared; children that are not TextViews are
                                                            // skipped.
                                                            fragment.renderWordState(
                                                                it,
                                                                word,
                                                                isBlank,
                                                                false
                                                            )
                                                            it.clearAnimation()
                                                        }
                                                }
                                            }
                                        }
                                        // INVISIBLE keeps the word box's space in the layout for
                                        // checkable problems. The root stays shown only for
                                        // practice-fill or checkable problems.
                                        fragment.binding.wordBoxScroll.visibility =
                                            if (checkable) View.INVISIBLE else View.VISIBLE
                                        fragment.binding.root.visibility =
                                            if (problemInfo.isPracticeFillType(fragment.problemViewModel?.lessonType) || checkable) {
                                                View.VISIBLE
                                            } else {
                                                View.GONE
                                            }
                                        // Returning here keeps the rebuild below from removing the
                                        // views just reused.
                                        return
                                    }
                                }
                            }
                        }
                        // Reached when any lookup in the reuse path came back null; the method
                        // still returns without rebuilding.
                        return
                    }
                }
            }
        }

        // Both containers are emptied before any check. A missing ProblemInfo, word list, answer
        // or scramble map, or an empty scramble map, therefore leaves them empty.
        fragment.binding.wordBox.removeAllViews()
        fragment.binding.sentence.removeAllViews()
        problemResult?.let { AppHelpers.getProblemInfo(it) }?.let { problemInfo ->
            val checkable = problemInfo.isCheckableType()
            problemInfo.wordList()?.let { words ->
                problemInfo.answerSentence()?.split(" ")?.let { answerWords ->
                    fragment.problemViewModel?.remainingCountLiveData?.value?.let { scramble ->
                        if (scramble.isEmpty()) {
                            return
                        }

                        // Poll every 100 ms until the fragment flag is set
                        while (!fragment.isRetrying) {
                            delay(100)
                        }

                        val wordBoxChildCount = words.size()
                        val sentenceChildCount = answerWords.size
                        val maxIndex =
                            if (wordBoxChildCount >= sentenceChildCount) wordBoxChildCount else sentenceChildCount

                        // Every view here is newly created. Word views go into the word box, and
                        // word holders go into the sentence, with blank text at the scramble keys.
                        for (i in 0 until maxIndex) {
                            if (i in 0 until wordBoxChildCount) {
                                ProblemViewHelper.createWordView(
                                    fragment,
                                    fragment,
                                    fragment.binding.sentence,
                                    words[i].asString
                                ).also {
                                    fragment.binding.wordBox.addView(it)
                                }
                            }
                            if (i in 0 until sentenceChildCount) {
                                val isBlank = scramble.containsKey(i)
                                val word = if (isBlank) {
                                    ProblemViewHelper.getBlankText()
                                } else {
                                    answerWords[i]
                                }
                                fragment.createWordHolder(word, checkable).also {
                                    fragment.binding.sentence.addView(it)
                                }
                            }
                        }
                        // Same visibility rules as the reuse path.
                        fragment.binding.wordBoxScroll.visibility =
                            if (checkable) View.INVISIBLE else View.VISIBLE
                        fragment.binding.root.visibility =
                            if (problemInfo.isPracticeFillType(fragment.problemViewModel?.lessonType) || checkable) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                }
            }
        }
    }
}
