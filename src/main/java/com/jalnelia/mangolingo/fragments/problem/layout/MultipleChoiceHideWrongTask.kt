/*
 * When hideChoices is false and the question type is B or D, this hides two choice rows picked at
 * random from those that ChildNotMatchingMapper and SuccessPredicate let through. A missing view
 * model, problem, problem info or answer word ends the task without hiding anything. A value of
 * true or null skips it entirely.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import kotlinx.coroutines.CoroutineScope
import app.support.AppHelpers
import app.injection.ChildNotMatchingMapper
import app.injection.SuccessPredicate

class MultipleChoiceHideWrongTask(
    private val hideChoices: Boolean?,
    private val multipleChoiceFragment: MultipleChoiceFragment
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (hideChoices == false) {
            val problemViewModel = multipleChoiceFragment.problemViewModel
                ?: return
            val currentProblem =
                problemViewModel.currentProblemLiveData?.value ?: return
            val problemInfo = AppHelpers.getProblemInfo(
                currentProblem
            ) ?: return
            // Other question types leave every choice visible.
            if (multipleChoiceFragment.questionType == "B" || multipleChoiceFragment.questionType == "D") {
                val answerWord = problemInfo.answerWord() ?: return
                val meaning = findWordMean(problemInfo)
                // Pick two of the filtered choices in random order and hide them.
                val hiddenChoices =
                    multipleChoiceFragment.binding.choiceBox.children
                        .mapIndexed(ChildNotMatchingMapper(answerWord, meaning))
                        .filter(SuccessPredicate)
                        .toList()
                        .shuffled()
                        .subList(0, 2)
                // At least two children must pass the filter, because subList(0, 2) needs two
                // elements. choice.first is the child index from mapIndexed, so if indexes 0, 2
                // and 3 pass, a shuffle might hide rows 3 and 0 with GONE, which also frees their
                // layout space.
                hiddenChoices.forEach { choice ->
                    (multipleChoiceFragment.binding.choiceBox.getChildAt(
                        choice.first
                    ) as LinearLayout).visibility = View.GONE
                }
            }
        }
    }
}
