package app.views

import android.view.View
import app.injection.ProblemWordViews
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment

/** The text of an empty slot of the fixed scramble. */
fun ScrambleFixedLayoutFragment.emptySlotText(): String = maskText

/** A slot that shows the right answer plays the hint animation. */
fun View.highlightAnswer() = ProblemWordViews.WordViewDefaults.playScrambleHintAnimation(this)
