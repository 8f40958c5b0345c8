package app.injection

/** The word-view helpers of the problem screens under the names their bodies use. */
typealias ProblemViewHelper = ProblemWordViews.WordViewDefaults

typealias WordViewDefaults = ProblemWordViews.WordViewDefaults

/** A slot that shows the right answer plays the hint animation. */
internal fun android.view.View.highlightAnswer() = ProblemWordViews.WordViewDefaults.playScrambleHintAnimation(this)
