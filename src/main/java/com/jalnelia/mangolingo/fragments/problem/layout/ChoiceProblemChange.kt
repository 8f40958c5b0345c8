package com.jalnelia.mangolingo.fragments.problem.layout

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.injection.ChoiceMeanProblemObserver
import app.injection.ChoiceWordProblemObserver
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus

/*
 * The choice screens' observers of the current problem: a problem of theirs that starts fills the
 * two text views they hand in (the word and its pronunciation, or the sentence and its translation).
 */

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun ChoiceMeanFragment.onCurrentProblemChange(current: Any?, word: TextView, pronounce: TextView) {
    val result = current as? Result<Pair<ProblemInfo, ProblemInfoStatus>> ?: return
    lifecycleScope.launchWhenStarted { ChoiceMeanProblemObserver(this@onCurrentProblemChange, result)(this) }
}

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun ChoiceWordFragment.onCurrentProblemChange(current: Any?, translation: TextView, sentence: TextView) {
    ChoiceWordProblemObserver(this, current as? Result<Pair<ProblemInfo, ProblemInfoStatus>>).invokeSuspend()
}
